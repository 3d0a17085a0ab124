/*
 * Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.listener.OnTapListener (barteksc, 2.8-era
 * API), which is not served here. Called on a single tap; true when handled. The stand-in PDFView
 * takes no taps and never calls it.
 */
package com.github.barteksc.pdfviewer.listener;

import android.view.MotionEvent;

public interface OnTapListener {
    boolean onTap(MotionEvent e);
}
