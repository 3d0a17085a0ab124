/*
 * Handles, on the handler's thread, the reply that the background command task posts. The bundle's
 * "response" array holds "0" in its first slot on success. In that case the app's file info sets
 * the web activity's page path, stylesheet path and content key, and the HTML is loaded. Any other
 * first slot shows the second slot as an error. Once a response is present, the progress dialog is
 * closed, the progress and processing flags are cleared, and the app's system-update handling
 * runs.
 */
package com.common.activities;

import android.os.Handler;
import android.os.Message;

import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.ItemFileInfo;

import java.io.File;

class CommonWebViewActivity$23$1
extends Handler {
    /**
     * The handler reaches the activity only through this task, so the creator must assign it
     * before any message arrives.
     */
    CommonWebViewActivity$23 task;

    CommonWebViewActivity$23$1() {
    }

    @Override
    public void handleMessage(Message message) {
        String[] string = message.getData().getStringArray("response");
        // A message without a "response" array is dropped, and no flags are cleared.
        if (string == null) return;
        if (string[0].equals("0")) {
            ItemFileInfo itemFileInfo = this.task.webActivity.commApp.getItemFileInfo();
            // A null file info loads nothing and shows no error; only the progress dialog is
            // closed below.
            if (itemFileInfo != null) {
                itemFileInfo.ApplyItemFileInfoNullCheck();
                this.task.webActivity.firstUrl = itemFileInfo.szHtmlLocalPath;
                this.task.webActivity.cssContent = itemFileInfo.szCssLocalPath;
                this.task.webActivity.contentKey = itemFileInfo.szHtmlFilePath;
                // An empty or null HTML path is handled like a file missing from disk: the dialog
                // closes and "No Data Available" is shown.
                if (this.task.webActivity.firstUrl != null && this.task.webActivity.firstUrl.length() > 0) {
                    if (new File(this.task.webActivity.firstUrl).exists()) {
                        this.task.webActivity.loadHtmlData();
                    } else {
                        RXProgressDialog rXProgressDialog = this.task.webActivity.progressDialog2;
                        if (rXProgressDialog != null && rXProgressDialog.isShowing()) {
                            this.task.webActivity.progressDialog2.dismiss();
                        }
                        CommApp.isProgressDlgShowing = false;
                        this.task.webActivity.showErrorDialog("No Data Available");
                    }
                } else {
                    RXProgressDialog rXProgressDialog = this.task.webActivity.progressDialog2;
                    if (rXProgressDialog != null && rXProgressDialog.isShowing()) {
                        this.task.webActivity.progressDialog2.dismiss();
                    }
                    CommApp.isProgressDlgShowing = false;
                    this.task.webActivity.showErrorDialog("No Data Available");
                }
            }
            // This also runs after a successful load, so the progress dialog is closed in every
            // success branch.
            CommonWebViewActivity commonWebViewActivity = this.task.webActivity;
            commonWebViewActivity.dismissProgressDialog(commonWebViewActivity, commonWebViewActivity.progressDialog2);
            CommApp.isProgressDlgShowing = false;
        } else {
            CommonWebViewActivity commonWebViewActivity = this.task.webActivity;
            commonWebViewActivity.dismissProgressDialog(commonWebViewActivity, commonWebViewActivity.progressDialog2);
            CommApp.isProgressDlgShowing = false;
            // On failure the second element carries the message text, so a failure reply needs at
            // least two elements.
            this.task.webActivity.showErrorDialog(string[1]);
        }
        CommApp.isProgressDlgShowing = false;
        CommApp.isProcessing = false;
        // System updates are handled after every reply that reaches this point, whether it
        // succeeded or failed.
        this.task.webActivity.commApp.HandleAppSystemUpdates(CommonWebViewActivity.getActivityContext, true);
    }
}
