/*
 * Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.PDFView and its Configurator
 * (barteksc, 2.8-era API), which is not served here. A renderer: this view takes the settings and
 * listeners it is given and checks that the file is a PDF; once it is, it calls onRender and then the
 * draw listeners once, with a blank canvas the size of the view. No page is rendered or shown. A file
 * it can't read as a PDF is reported to onPageError for the page that was to be shown.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Configurator config;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void setSwipeVertical(boolean swipeVertical) {
    }

    private void open(final Configurator c) {
        config = c;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                String text;
                try {
                    text = readLatin1(c.file);
                } catch (IOException e) {
                    failed(c, e);
                    return;
                }
                if (!text.startsWith("%PDF-")) {
                    failed(c, new IOException("File is not a PDF: " + c.file));
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (config != c) return;
                        if (c.onRenderListener != null) {
                            c.onRenderListener.onInitiallyRendered(1, getWidth(), getHeight());
                        }
                        drawPage();
                    }
                });
            }
        }, "PDFView");
        worker.setDaemon(true);
        worker.start();
    }

    private void failed(final Configurator c, final Exception e) {
        Log.e(TAG, "load pdf error", e);
        // With no page to show, the page that was to be shown is reported as failed.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (config == c && c.onPageErrorListener != null) {
                    c.onPageErrorListener.onPageError(Math.max(0, c.defaultPage), e);
                }
            }
        });
    }

    /** Tells the draw listeners, with a blank canvas the size of the view. */
    private void drawPage() {
        int w = Math.max(1, getWidth());
        int h = Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int page = Math.max(0, config.defaultPage);
        if (config.onDrawListener != null) {
            config.onDrawListener.onLayerDrawn(canvas, w, h, page);
        }
        if (config.onDrawAllListener != null) {
            config.onDrawAllListener.onLayerDrawn(canvas, w, h, page);
        }
    }

    private static String readLatin1(File file) throws IOException {
        if (file == null || !file.isFile()) {
            throw new IOException("File not found: " + file);
        }
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0, n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) off += n;
        }
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    /** The settings and listeners for one document; load() shows it in the view. */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnDrawListener onDrawListener;
        private OnDrawListener onDrawAllListener;
        private OnPageErrorListener onPageErrorListener;
        private OnRenderListener onRenderListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator invalidPageColor(int invalidPageColor) {
            return this;
        }

        public Configurator onDraw(OnDrawListener onDrawListener) {
            this.onDrawListener = onDrawListener;
            return this;
        }

        public Configurator onDrawAll(OnDrawListener onDrawAllListener) {
            this.onDrawAllListener = onDrawAllListener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            return this;
        }

        public Configurator onTap(OnTapListener onTapListener) {
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public void load() {
            open(this);
        }
    }
}
