package com.velverio.dialogs;

import android.content.Context;

/**
 * An RXDialog that also records which queued popup it shows, for the popup-closing code in
 * CommApp.
 */
public class RxPopupDialog extends RXDialog
{
	/** The PopupSource of the queued popup shown ("SWIPE", "LOCATIONOFFER_1_42"...); "" if none. */
	public String dialogPopupSource = "";
	/** When set, CommApp closing a SWIPE popup keeps the queued SWIPE rows. */
	public boolean goHomeForSwipe = false;

	public RxPopupDialog(Context context)
	{
		super(context);
	}

	public RxPopupDialog(Context context, int theme)
	{
		super(context, theme);
	}
}
