package com.velverio.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.common.activities.BaseActivity;

import velverio.patron.common.R;

/**
 * A plain message with an OK button, titled with the system name. OK, back and an outside tap
 * all dismiss it, so the caller's dismiss listener runs on each.
 */
public class MessageDialog extends AlertDialog
{
	public MessageDialog(Context context, String message)
	{
		super(context);
		// The current activity's system name, when there is one, replaces the resource name.
		String systemName = context.getResources().getString(R.string.system_name);
		if (BaseActivity.getActivityContext != null)
			systemName = BaseActivity.getActivityContext.getSystemName();
		setTitle(systemName);
		setMessage(message);
		setButton(BUTTON_POSITIVE, "OK", new OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				onOk();
			}
		});
	}

	/**
	 * Run by the OK button.
	 */
	protected void onOk()
	{
		dismiss();
	}
}
