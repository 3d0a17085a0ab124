/*
 * A TextView subclass whose three constructors only forward to the matching superclass
 * constructor, so a layout naming it behaves as a plain TextView.
 */
package com.velverio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's regular-weight text, in the default typeface.
 */
public class TextView_Regular extends TextView
{
	public TextView_Regular(Context context)
	{
		super(context);
	}

	public TextView_Regular(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public TextView_Regular(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
}
