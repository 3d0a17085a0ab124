/*
 * Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.listener.OnPageChangeListener (barteksc, 2.8-era
 * API), which is not served here. Called when the shown page changes (0-based); the stand-in PDFView
 * shows no pages and never calls it.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
