/*
 * Stand-in for Bubble-Picker's com.igalata.bubblepicker.rendering.BubblePicker (igalata, 0.2.x; served
 * only from JitPack, not here). A renderer: instead of the library's animated OpenGL bubbles, this plain
 * view reads the adapter's items once it is set, lays them out as still circles in a grid (each with
 * its selected or unselected image and title), and on a tap, or toggle(index), selects or deselects a
 * bubble within the maximum selected count and tells the listener. The selection is each item's
 * isSelected.
 */
package com.igalata.bubblepicker.rendering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.igalata.bubblepicker.BubblePickerListener;
import com.igalata.bubblepicker.adapter.BubblePickerAdapter;
import com.igalata.bubblepicker.model.PickerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BubblePicker extends View {
    private final List<PickerItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BubblePickerListener listener;
    private int maxSelectedCount = -1;
    private int bubbleSize = 50;
    private int background = Color.WHITE;

    public BubblePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BubblePickerAdapter adapter) {
        items.clear();
        if (adapter != null) {
            int n = adapter.getTotalCount();
            for (int i = 0; i < n; i++) {
                items.add(adapter.getItem(i));
            }
        }
        invalidate();
    }

    public List<PickerItem> getItems() {
        return Collections.unmodifiableList(items);
    }

    public void setListener(BubblePickerListener listener) {
        this.listener = listener;
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        this.maxSelectedCount = maxSelectedCount;
    }

    /** Bubble size, 1..100. */
    public void setBubbleSize(int bubbleSize) {
        this.bubbleSize = Math.max(1, Math.min(100, bubbleSize));
        invalidate();
    }

    /** The colour behind the bubbles. */
    public void setBackground(int color) {
        this.background = color;
        invalidate();
    }

    public List<PickerItem> getSelectedItems() {
        List<PickerItem> selected = new ArrayList<>();
        for (PickerItem item : items) {
            if (item.isSelected()) selected.add(item);
        }
        return selected;
    }

    /**
     * Selects or deselects the bubble at index, as a tap on it does, and tells the listener. A
     * selection beyond the maximum count is refused. Returns whether anything changed.
     */
    public boolean toggle(int index) {
        if (index < 0 || index >= items.size()) return false;
        PickerItem item = items.get(index);
        if (item.isSelected()) {
            item.setSelected(false);
            invalidate();
            if (listener != null) listener.onBubbleDeselected(item);
            return true;
        }
        if (maxSelectedCount > 0 && getSelectedItems().size() >= maxSelectedCount) {
            return false;
        }
        item.setSelected(true);
        invalidate();
        if (listener != null) listener.onBubbleSelected(item);
        return true;
    }

    private int columns() {
        return Math.max(1, (int) Math.ceil(Math.sqrt(items.size())));
    }

    private float cellSize() {
        int cols = columns();
        int rows = Math.max(1, (int) Math.ceil(items.size() / (double) cols));
        return Math.min(getWidth() / (float) cols, getHeight() / (float) rows);
    }

    private float radius() {
        return cellSize() / 2f * (0.5f + bubbleSize / 200f);
    }

    private float centerX(int i) {
        return (i % columns() + 0.5f) * cellSize();
    }

    private float centerY(int i) {
        return (i / columns() + 0.5f) * cellSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(background);
        if (items.isEmpty() || getWidth() == 0 || getHeight() == 0) return;
        float r = radius();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.max(10f, r / 3f));
        for (int i = 0; i < items.size(); i++) {
            PickerItem item = items.get(i);
            float cx = centerX(i), cy = centerY(i);
            Drawable image = item.isSelected() ? item.getBackgroundImageSel() : item.getBackgroundImageUnSel();
            if (image != null) {
                image.setBounds((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r));
                image.draw(canvas);
            } else {
                paint.setColor(item.isSelected() ? Color.rgb(0x1E, 0x88, 0xE5) : Color.LTGRAY);
                canvas.drawCircle(cx, cy, r, paint);
            }
            if (item.getTitle() != null) {
                paint.setColor(item.isSelected() ? Color.WHITE : Color.BLACK);
                canvas.drawText(item.getTitle(), cx, cy + paint.getTextSize() / 3f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        float r = radius();
        for (int i = 0; i < items.size(); i++) {
            float dx = event.getX() - centerX(i), dy = event.getY() - centerY(i);
            if (dx * dx + dy * dy <= r * r) {
                toggle(i);
                break;
            }
        }
        performClick();
        return true;
    }
}
