/*
 * Receives the result of a file download for the list activity's preview dialog and shows either
 * the PDF or an error text. On error it builds a message from the connectivity state and the
 * exception, closes the progress dialog, and shows only the text view. On success it loads the
 * file into the PDF view. The progress dialog closes once pages are drawn, and a page error
 * switches to the same text display. Both paths show the shared enhanced preview dialog, so it and
 * all view fields must be set before a callback arrives.
 */
package com.common.activities;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.product.util.Util;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;

import java.io.File;

class PreviewFileRequestListener
implements FileRequestListener<File> {
    PDFView pdfView;
    CommonListActivity parentActivity;
    ProgressBar progressBar;
    WebView webView;
    TextView textView;

    PreviewFileRequestListener() {
    }

    @Override
    public void onError(FileLoadRequest fileLoadRequest, Throwable throwable) {
        String message;
        // When the device is offline, a fixed disconnected message replaces the exception text,
        // whatever was thrown.
        if (Util.sharedInstance(CommonListActivity.getActivityContext).isDeviceHasInternet) {
            // If getMessage returns null, toString is used instead, so the message is never null
            // here.
            message = throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
            // Known error texts are replaced with friendlier ones; for example, a message starting
            // with "unexpected url" becomes the generic download-error text. Any other message is
            // shown unchanged.
            if (message.contains("The specified blob")) {
                message = "Failed to download file :\nThe specified file does not exist.";
            } else if (message.startsWith("unexpected url")) {
                message = "Failed to download file :\nWe found some error while downloading file.";
            }
        } else {
            message = "The web page could not be loaded because:\nnet:: ERR_INTERNET_DISCONNECTED";
        }
        RXProgressDialog rXProgressDialog = this.parentActivity.progress1;
        // The preview flags are cleared only when the progress dialog was still showing.
        if (rXProgressDialog != null && rXProgressDialog.isShowing()) {
            this.parentActivity.progress1.dismiss();
            CommApp.isPreviewHTMLShowing = false;
            CommApp.isEPreviewClicked = false;
        }
        // Only the text view stays visible to show the error.
        this.pdfView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        this.webView.setVisibility(View.GONE);
        this.textView.setVisibility(View.VISIBLE);
        this.textView.setBackgroundColor(Color.WHITE);
        this.textView.setTextColor(Color.BLACK);
        this.textView.setText(message);
        // The dialog is shown even on error, because the message is displayed inside it.
        CommApp.enhancedPreviewDialog.show();
    }

    @Override
    public void onLoad(FileLoadRequest fileLoadRequest, FileResponse<File> fileResponse) {
        this.pdfView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.textView.setVisibility(View.GONE);
        this.webView.setVisibility(View.GONE);
        // Page indexes in this library start at 0, so defaultPage(0) opens the first page.
        this.pdfView.fromFile(fileResponse.getBody()).password(null).defaultPage(0).enableSwipe(true).swipeHorizontal(true).enableDoubletap(true).onDraw(new OnDrawListener(){

            @Override
            public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
            }
        }).onDrawAll(new OnDrawListener(){

            @Override
            public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
                // Drawing happens for each page; the first call closes the progress dialog, and
                // later calls find it not showing and do nothing.
                RXProgressDialog rXProgressDialog = PreviewFileRequestListener.this.parentActivity.progress1;
                if (rXProgressDialog != null && rXProgressDialog.isShowing()) {
                    PreviewFileRequestListener.this.parentActivity.progress1.dismiss();
                    CommApp.isPreviewHTMLShowing = false;
                    CommApp.isEPreviewClicked = false;
                }
            }
        }).onPageError(new OnPageErrorListener(){

            @Override
            public void onPageError(int page, Throwable throwable) {
                // When online, the page error's own message is shown, without the replacements
                // used in onError.
                String message = Util.sharedInstance(CommonListActivity.getActivityContext).isDeviceHasInternet ? throwable.getMessage()
                                                                                                               : "The web page could not be loaded because:\nnet:: ERR_INTERNET_DISCONNECTED";
                RXProgressDialog rXProgressDialog = PreviewFileRequestListener.this.parentActivity.progress1;
                if (rXProgressDialog != null && rXProgressDialog.isShowing()) {
                    PreviewFileRequestListener.this.parentActivity.progress1.dismiss();
                    CommApp.isPreviewHTMLShowing = false;
                    CommApp.isEPreviewClicked = false;
                }
                // This applies the same view switch as onError but does not call show, since
                // onLoad shows the dialog.
                PreviewFileRequestListener.this.pdfView.setVisibility(View.GONE);
                PreviewFileRequestListener.this.progressBar.setVisibility(View.GONE);
                PreviewFileRequestListener.this.webView.setVisibility(View.GONE);
                PreviewFileRequestListener.this.textView.setVisibility(View.VISIBLE);
                PreviewFileRequestListener.this.textView.setBackgroundColor(Color.WHITE);
                PreviewFileRequestListener.this.textView.setTextColor(Color.BLACK);
                PreviewFileRequestListener.this.textView.setText(message);
            }
        }).onPageChange(new OnPageChangeListener(){

            @Override
            public void onPageChanged(int page, int pageCount) {
            }
        }).onTap(new OnTapListener(){

            @Override
            public boolean onTap(MotionEvent motionEvent) {
                // Returning true consumes every tap on the PDF view.
                return true;
            }
        }).onRender(new OnRenderListener(){

            @Override
            public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                // After the first render, the view is pushed down by 40dp converted to pixels. It
                // is also switched to vertical swiping, which replaces the horizontal setting
                // given to the builder.
                PreviewFileRequestListener.this.pdfView.setTop(BaseActivity.convertDpToPixels(40.0f, BaseActivity.getActivityContext));
                PreviewFileRequestListener.this.pdfView.setSwipeVertical(true);
                PreviewFileRequestListener.this.pdfView.setFitsSystemWindows(true);
                PreviewFileRequestListener.this.pdfView.setGravity(Gravity.CENTER);
                PreviewFileRequestListener.this.pdfView.setHorizontalScrollBarEnabled(true);
                PreviewFileRequestListener.this.pdfView.setVerticalScrollBarEnabled(true);
            }
        }).enableAnnotationRendering(true).invalidPageColor(Color.WHITE).load();
        // The dialog is shown right after loading starts, so it can appear before the first page
        // has been drawn.
        CommApp.enhancedPreviewDialog.show();
    }

}
