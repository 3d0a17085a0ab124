/*
 * A TextView subclass whose constructors each run the superclass constructor first, then reapply
 * the current typeface in the bold style.
 */
package com.velverio.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's bold text: the default typeface in its bold style.
 */
public class TextView_Bold extends TextView
{
	public TextView_Bold(Context context)
	{
		super(context);
		// If getTypeface() is null, setTypeface picks the default family in the bold style.
		setTypeface(getTypeface(), Typeface.BOLD);
	}

	public TextView_Bold(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setTypeface(getTypeface(), Typeface.BOLD);
	}

	public TextView_Bold(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		setTypeface(getTypeface(), Typeface.BOLD);
	}
}
