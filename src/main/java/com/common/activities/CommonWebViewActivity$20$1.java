package com.common.activities;

import com.game.classes.ComInterfaces;

class CommonWebViewActivity$20$1
implements ComInterfaces.ActivityActionLister {
    final CommonWebViewActivity$20 dialogListener;

    CommonWebViewActivity$20$1(CommonWebViewActivity$20 dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void InvokeRequiredMethod(String string) {
        // Only a result for the phone-call permission opens the dialer; other permission names are
        // ignored.
        if (string.equals("android.permission.CALL_PHONE")) {
            CommonWebViewActivity$20 listener = this.dialogListener;
            listener.webActivity.launchDialer(listener.phoneNumber);
        }
    }
}
