/*
 * Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.listener.OnDrawListener (barteksc, 2.8-era
 * API), which is not served here. Called with the canvas a page layer is drawn on.
 */
package com.github.barteksc.pdfviewer.listener;

import android.graphics.Canvas;

public interface OnDrawListener {
    void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage);
}
