/*
 * Biometric prompt callback. On success it hides the profile keyboard, decrypts the stored
 * password from the owner's preferences and passes it to DecryptPasswordThread, which posts
 * LoginRunnable to the UI thread. Errors are logged only for ERROR_NO_BIOMETRICS, and failed
 * attempts do nothing beyond the base class.
 */
package com.common.activities;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.product.util.Cryptor;
import com.velverio.patron.CommApp;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {
  final BaseActivity owner;

  BiometricAuthCallback(BaseActivity a) {
    this.owner = a;
  }

  @Override
  public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
    super.onAuthenticationError(errorCode, errString);
    if (errorCode != BiometricPrompt.ERROR_HW_UNAVAILABLE && errorCode != BiometricPrompt.ERROR_HW_NOT_PRESENT
        && errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
      CommApp.RxCommLog("No fingerprints enrolled.");
    }
  }

  @Override
  public void onAuthenticationFailed() {
    super.onAuthenticationFailed();
  }

  @Override
  public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
    super.onAuthenticationSucceeded(result);

    owner.hideProfileKeyboard();
    // Missing preferences fall back to "null" for the IV and "" for the ciphertext. The key store
    // must be initialised before decryptText is called.
    final String strEncryptedKeyIv = owner.prefs.getString("encryptedKeyIv", "null");
    String get_enc_key = owner.prefs.getString("encryptedPassword", "");
    try {
      Cryptor cryptor = new Cryptor();
      cryptor.initKeyStore();
      String decrypt_password = cryptor.decryptText(get_enc_key, strEncryptedKeyIv);

      DecryptPasswordThread decrypt_thread = new DecryptPasswordThread(BiometricAuthCallback.this, decrypt_password);
      decrypt_thread.start();

    } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
      // On a key store, certificate, algorithm or I/O exception the trace is printed and no login
      // thread starts.
      e.printStackTrace();
    }
  }
}
