/*
 * Permission result callback that dials the listener's stored phone number once CALL_PHONE is
 * reported; any other permission name is ignored.
 */
package com.common.activities;

import android.Manifest;

import com.game.classes.ComInterfaces;

class CallPhonePermissionCallback implements ComInterfaces.ActivityActionLister {

  final CallPhonePermissionListener l;

  CallPhonePermissionCallback(CallPhonePermissionListener l) {
    this.l = l;
  }

  @Override
  public void InvokeRequiredMethod(String PermissionName) {
    if (PermissionName.equals(Manifest.permission.CALL_PHONE)) {
      l.owner.launchDialer(this.l.phoneNumber);
    }
  }
}
