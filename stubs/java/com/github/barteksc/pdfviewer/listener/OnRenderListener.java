/*
 * Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.listener.OnRenderListener (barteksc, 2.8-era
 * API), which is not served here. Called once the document is first shown.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
