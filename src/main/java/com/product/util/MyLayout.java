package com.product.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that tells its listener when the soft keyboard opens or closes. With the window
 * resized for the keyboard, the layout is measured shorter than its tallest height at the same
 * width while the keyboard is up.
 */
public class MyLayout extends LinearLayout
{
	public interface OnSoftKeyboardListener
	{
		void onShown();
		void onHidden();
	}

	// A drop smaller than this (in dp) is taken for a bar, not the keyboard.
	private static final int KEYBOARD_MIN_HEIGHT_DP = 100;

	private OnSoftKeyboardListener onSoftKeyboardListener;
	private int tallestHeight = 0;
	private int lastWidth = 0;
	private boolean keyboardShown = false;

	public MyLayout(Context context)
	{
		super(context);
	}

	public MyLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MyLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public final void setOnSoftKeyboardListener(OnSoftKeyboardListener listener)
	{
		onSoftKeyboardListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// A new width (rotation) starts the tallest height over.
		if (width != lastWidth) {
			lastWidth = width;
			tallestHeight = height;
		}
		if (height > tallestHeight)
			tallestHeight = height;

		float density = getResources().getDisplayMetrics().density;
		boolean shown = tallestHeight - height > KEYBOARD_MIN_HEIGHT_DP * density;

		// The listener hears only changes, so its own layout changes cannot call it again.
		if (shown != keyboardShown) {
			keyboardShown = shown;
			if (onSoftKeyboardListener != null) {
				if (shown)
					onSoftKeyboardListener.onShown();
				else
					onSoftKeyboardListener.onHidden();
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
