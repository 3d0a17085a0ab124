/*
 * Background thread whose only work is posting LoginRunnable, which carries the decrypted
 * password, to the UI thread of BaseActivity.getActivityContext.
 */
package com.common.activities;

class DecryptPasswordThread extends Thread {

  final BiometricAuthCallback callback;
  final String password;

  DecryptPasswordThread(BiometricAuthCallback callback, String password) {
    this.callback = callback;
    this.password = password;
  }

  public void run() {
    BaseActivity.getActivityContext.runOnUiThread(new LoginRunnable(DecryptPasswordThread.this));
  }
}
