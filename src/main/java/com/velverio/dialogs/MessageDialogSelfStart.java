package com.velverio.dialogs;

import android.content.Context;

import com.velverio.database.UIMsgStack;
import com.velverio.patron.CommApp;

/**
 * The venue's self-start message, shown from the popup queue. Back and outside taps do not close
 * it; OK also removes the message from the queue, so it is not shown again.
 */
public class MessageDialogSelfStart extends MessageDialog
{
	public MessageDialogSelfStart(Context context, String message)
	{
		super(context, message);
		setCancelable(false);
	}

	@Override
	protected void onOk()
	{
		UIMsgStack.DeleteUIMsgStack(UIMsgStack.lastUIMsgStackID);
		UIMsgStack.lastUIMsgStackID = "";
		CommApp.mesgDialogSelfStart = null;
		super.onOk();
	}
}
