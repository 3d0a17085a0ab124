package com.common.activities;

import android.content.DialogInterface;

class HomeActivity$57 implements DialogInterface.OnDismissListener {
    HomeActivity activity;
    public void onDismiss(DialogInterface dialog) {
        // Skips restarting the scrolling and sliding when the activity is already closing.
        if (activity.isFinishing()) {
            return;
        }
        dialog.dismiss();
        activity.startAutoScrolling();
        activity.startAutoScrolling_right();
        activity.startAutoSliding(5);
    }

}
