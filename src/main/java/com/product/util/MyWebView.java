package com.product.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's content WebView, made in code or from a layout.
 */
public class MyWebView extends WebView
{
	public MyWebView(Context context)
	{
		super(context);
	}

	public MyWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MyWebView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}
}
