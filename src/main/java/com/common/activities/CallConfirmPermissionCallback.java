/*
 * Dials the phone number held by the confirming dialog listener when this callback is invoked with
 * the phone-call permission, and otherwise does nothing.
 */
package com.common.activities;

import com.game.classes.ComInterfaces;

class CallConfirmPermissionCallback
implements ComInterfaces.ActivityActionLister {
    final CallConfirmPermissionListener dialogListener;

    CallConfirmPermissionCallback(CallConfirmPermissionListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void InvokeRequiredMethod(String string) {
        // Any other permission string is ignored, so this callback only acts for CALL_PHONE.
        if (string.equals("android.permission.CALL_PHONE")) {
            CallConfirmPermissionListener listener = this.dialogListener;
            listener.webActivity.launchDialer(listener.phoneNumber);
        }
    }
}
