/*
 * UI-thread step of biometric login that compares the decrypted password with the member's date of
 * birth as formatted by GetDateFormatForLoginPin. On a match it logs in, stores the password again
 * with encryption, dismisses the login dialog, records viaLogin "1", opens the profile and inserts
 * a LOGIN record. On a mismatch it does nothing.
 */
package com.common.activities;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.velverio.patron.CommApp;
import com.velverio.patron.MemberInfo;

class LoginRunnable implements Runnable {

  final DecryptPasswordThread t;

  LoginRunnable(DecryptPasswordThread t) {
    this.t = t;
  }

  @RequiresApi(api = Build.VERSION_CODES.P)
  @Override
  public void run() {
    MemberInfo app_m = t.callback.owner.AppObj.getMemberInfo();
    app_m.ApplyMemberInfoNullCheck();

    String act_dob = CommApp.GetDateFormatForLoginPin(app_m.szDOB);
    if (act_dob.equals(t.password)) {
      t.callback.owner.AppObj.LogIn();
      t.callback.owner.storePasswordWithEncryption(t.password);
      CommApp.loginDialog.dismiss();
      HomeActivity.getActivityContext.isSingleTouchHome = true;
      t.callback.owner.AppObj.saveToPref("viaLogin", "1");
      t.callback.owner.navigateToMyProfileForLogin("", "");
      t.callback.owner.InsertPatronData("LOGIN");
    }
  }
}
