/*
 * Closes the enhanced preview dialog and resets the preview flags. The HTML-showing flag is
 * cleared when preview progress is at most 100, or whenever the dialog exists.
 */
package com.common.activities;

import android.view.View;

import com.velverio.patron.CommApp;

class PreviewCloseListener
implements View.OnClickListener {
    PreviewCloseListener() {
    }

    @Override
    public void onClick(View view) {
        CommApp.isEPreviewClicked = false;
        if (CommApp.isPreviewInProgress <= 100) {
            CommApp.isPreviewHTMLShowing = false;
        }
        if (CommApp.enhancedPreviewDialog != null) {
            CommApp.isPreviewHTMLShowing = false;
            CommApp.enhancedPreviewDialog.dismiss();
        }
    }
}
