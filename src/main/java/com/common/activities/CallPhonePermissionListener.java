/*
 * Dialog click handler that marks the owner's page as finished with no redirect, then registers a
 * CallPhonePermissionCallback for the stored number. Only after that does it request CALL_PHONE,
 * so the callback is already in place for the result.
 */
package com.common.activities;

import android.Manifest;
import android.content.DialogInterface;

class CallPhonePermissionListener implements DialogInterface.OnClickListener {

  final BaseActivity owner;
  final String phoneNumber;

  CallPhonePermissionListener(BaseActivity activity, String str) {
    this.owner = activity;
    this.phoneNumber = str;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.owner.loadingFinished = true;
    this.owner.redirect = false;
    this.owner.setOnCallbackListener(new CallPhonePermissionCallback(CallPhonePermissionListener.this));
    owner.RequestForPermissions(new String[]{Manifest.permission.CALL_PHONE}, "Allow App to make and manage phone calls");
  }
}
