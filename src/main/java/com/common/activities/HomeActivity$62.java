package com.common.activities;

import android.content.DialogInterface;

import com.game.classes.ComInterfaces;

class HomeActivity$62 implements DialogInterface.OnClickListener {
    final HomeActivity this$0;
    final String val$phoneNumber;

    HomeActivity$62(HomeActivity activity, String phoneNumber) {
        this$0 = activity;
        val$phoneNumber = phoneNumber;
    }

    public void onClick(DialogInterface arg0, int arg1) {
        this$0.loadingFinished = true;
        this$0.redirect = false;
        // The listener is registered before the permission request so that a granted CALL_PHONE
        // permission opens the dialer with the captured number.
        this$0.setOnCallbackListener(new ComInterfaces.ActivityActionLister() {
            public void InvokeRequiredMethod(String permission) {
                if ((permission.equals("android.permission.CALL_PHONE"))) {
                    this$0.launchDialer(val$phoneNumber);
                }
            }

        });
        this$0.RequestForPermissions(new String[] {"android.permission.CALL_PHONE"}, "Allow App to make and manage phone calls");
    }

}
