/*
 * Runs command 25 on a worker thread and hands its string-array result to the handler under the
 * "response" key. The app's processing flag is raised before the call and is cleared here only if
 * the call throws; after a reply, the handler clears it.
 */
package com.common.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velverio.patron.CommApp;

class CommonWebViewActivity$23
implements Runnable {
    CommonWebViewActivity webActivity;
    Handler handler;

    CommonWebViewActivity$23() {
    }

    /**
     * A null result sends no message, so no reply reaches the handler.
     */
    private void threadMsg(String[] object2) {
        if (object2 == null) return;
        Message message2 = this.handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putStringArray("response", object2);
        message2.setData(bundle);
        this.handler.sendMessage(message2);
    }

    @Override
    public void run() {
        try {
            CommApp.isProcessing = true;
            // The webActivity and handler fields must be set by the creator before the thread
            // starts.
            this.threadMsg(this.webActivity.commApp.Perform_Command(25, ""));
            return;
        }
        catch (Throwable throwable) {
            CommApp.isProcessing = false;
            return;
        }
    }
}
