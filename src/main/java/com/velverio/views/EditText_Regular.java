/*
 * An EditText subclass whose three constructors only forward to the matching superclass
 * constructor, so a layout naming it behaves as a plain EditText.
 */
package com.velverio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's regular-weight input field, in the default typeface.
 */
public class EditText_Regular extends EditText
{
	public EditText_Regular(Context context)
	{
		super(context);
	}

	public EditText_Regular(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public EditText_Regular(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
}
