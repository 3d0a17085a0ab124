/*
 * Handles the confirm button of a call dialog. It marks the web activity as allowed to act and no
 * longer pending a call, registers a callback that dials the stored number, and then requests the
 * phone-call permission with an explanation text.
 */
package com.common.activities;

import android.content.DialogInterface;

class CallConfirmPermissionListener
implements DialogInterface.OnClickListener {
    final CommonWebViewActivity webActivity;
    final String phoneNumber;

    CallConfirmPermissionListener(CommonWebViewActivity webActivity, String phoneNumber) {
        this.webActivity = webActivity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        CommonWebViewActivity commonWebViewActivity = this.webActivity;
        commonWebViewActivity.actionAllowed = true;
        commonWebViewActivity.isCallPending = false;
        // The callback is registered before the request is made, and it reads both the activity
        // and the number back from this listener.
        commonWebViewActivity.setOnCallbackListener(new CallConfirmPermissionCallback(this));
        this.webActivity.RequestForPermissions(new String[]{"android.permission.CALL_PHONE"}, "Allow App to make and manage phone calls");
    }

}
