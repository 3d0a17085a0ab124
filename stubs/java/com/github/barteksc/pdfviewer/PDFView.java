/*
 * Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.PDFView and its Configurator
 * (barteksc, 2.8-era API), which is not served here. A renderer: this view keeps what it is given
 * (file, password, default page, swipe and colour settings, listeners), checks that the file is a PDF,
 * counts its pages and reads the first page size from the file's text, and shows a plain placeholder
 * page. It calls onRender and onPageChange once loaded, the draw listeners each time a page is drawn,
 * onTap on a tap, and moves between pages on a swipe or jumpTo. No page content is rendered. A file
 * it can't read as a PDF is reported to onPageError for the page that was to be shown.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[0-9.]+)\\s+(-?[0-9.]+)\\s+(-?[0-9.]+)\\s+(-?[0-9.]+)\\s*\\]");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Configurator config;
    private boolean swipeVertical = true;
    private int pageCount;
    private int currentPage;
    private float pageWidthPt = 612f, pageHeightPt = 792f;
    private Bitmap pageBitmap;
    private boolean loaded;
    private float downX, downY;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void setSwipeVertical(boolean swipeVertical) {
        this.swipeVertical = swipeVertical;
    }

    /** Shows the given page (0-based), telling the page-change listener. */
    public void jumpTo(int page) {
        if (!loaded) return;
        int p = Math.max(0, Math.min(page, pageCount - 1));
        if (p == currentPage && pageBitmap != null) return;
        currentPage = p;
        if (config.onPageChangeListener != null) {
            config.onPageChangeListener.onPageChanged(currentPage, pageCount);
        }
        drawPage();
    }

    public void recycle() {
        loaded = false;
        config = null;
        pageCount = 0;
        currentPage = 0;
        pageBitmap = null;
        invalidate();
    }

    private void open(final Configurator c) {
        config = c;
        loaded = false;
        pageBitmap = null;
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
                int pages = 0;
                Matcher m = PAGE.matcher(text);
                while (m.find()) pages++;
                float w = 612f, h = 792f;
                Matcher box = MEDIA_BOX.matcher(text);
                if (box.find()) {
                    try {
                        w = Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
                        h = Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
                    } catch (NumberFormatException ignored) {
                    }
                }
                final int count = Math.max(pages, 1);
                final float pw = w > 0 ? w : 612f, ph = h > 0 ? h : 792f;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (config != c) return;
                        pageCount = count;
                        pageWidthPt = pw;
                        pageHeightPt = ph;
                        currentPage = Math.max(0, Math.min(c.defaultPage, count - 1));
                        loaded = true;
                        if (c.onRenderListener != null) {
                            c.onRenderListener.onInitiallyRendered(pageCount, shownWidth(), shownHeight());
                        }
                        if (c.onPageChangeListener != null) {
                            c.onPageChangeListener.onPageChanged(currentPage, pageCount);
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

    private float shownWidth() {
        return getWidth() > 0 ? getWidth() : pageWidthPt;
    }

    private float shownHeight() {
        return shownWidth() * pageHeightPt / pageWidthPt;
    }

    /** Draws the current page's placeholder layer and tells the draw listeners. */
    private void drawPage() {
        int w = Math.max(1, Math.round(shownWidth()));
        int h = Math.max(1, Math.round(shownHeight()));
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(config.antialiasing ? Paint.ANTI_ALIAS_FLAG : 0);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(Math.max(12f, w / 24f));
        canvas.drawText((currentPage + 1) + " / " + pageCount, w / 20f, h / 10f, paint);
        if (config.onDrawListener != null) {
            config.onDrawListener.onLayerDrawn(canvas, w, h, currentPage);
        }
        if (config.onDrawAllListener != null) {
            config.onDrawAllListener.onLayerDrawn(canvas, w, h, currentPage);
        }
        pageBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!loaded) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX, dy = event.getY() - downY;
                float slop = 24 * getResources().getDisplayMetrics().density;
                if (Math.abs(dx) < slop && Math.abs(dy) < slop) {
                    if (config.onTapListener != null) config.onTapListener.onTap(event);
                    performClick();
                } else if (config.enableSwipe) {
                    float d = swipeVertical ? dy : dx;
                    if (Math.abs(d) >= slop) jumpTo(currentPage + (d < 0 ? 1 : -1));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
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
        private String password;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;
        private boolean antialiasing = true;
        private boolean annotationRendering;
        private int invalidPageColor = Color.WHITE;
        private OnDrawListener onDrawListener;
        private OnDrawListener onDrawAllListener;
        private OnPageErrorListener onPageErrorListener;
        private OnPageChangeListener onPageChangeListener;
        private OnTapListener onTapListener;
        private OnRenderListener onRenderListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator invalidPageColor(int invalidPageColor) {
            this.invalidPageColor = invalidPageColor;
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
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onTap(OnTapListener onTapListener) {
            this.onTapListener = onTapListener;
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public void load() {
            PDFView.this.swipeVertical = !swipeHorizontal;
            open(this);
        }
    }
}
