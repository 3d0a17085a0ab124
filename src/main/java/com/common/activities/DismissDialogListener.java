/*
 * Dialog button handler that only dismisses the dialog it was clicked in.
 */
package com.common.activities;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
