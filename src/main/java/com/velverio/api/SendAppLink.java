package com.velverio.api;

import android.app.Dialog;

/**
 * The send-app-link view. Whoever shows it keeps it in dialog, so that it can be closed from
 * anywhere through dismissSALView.
 */
public class SendAppLink {

    public static Dialog dialog;

    /**
     * Closes the view when it is showing; does nothing when it was never shown.
     */
    public static void dismissSALView() {
        Dialog salDialog = dialog;
        if (salDialog != null && salDialog.isShowing()) {
            salDialog.dismiss();
        }
        dialog = null;
    }
}
