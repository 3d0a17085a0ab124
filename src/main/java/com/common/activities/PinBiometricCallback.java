/*
 * Handles biometric prompt outcomes for MembershipDetails. Missing hardware, no enrolled
 * biometrics and unsupported devices are logged and shown in a dialog; other errors and
 * unrecognised attempts are only logged. On success it reads the encrypted PIN and its IV from the
 * owner's preferences and decrypts them with Cryptor. It then enters the PIN into the owner's web
 * view and starts the points lookup on the UI thread.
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

class PinBiometricCallback extends BiometricPrompt.AuthenticationCallback {
    /**
     * The activity whose dialogs, preferences, web view and flags this callback uses.
     */
    final MembershipDetails owner;

    PinBiometricCallback(MembershipDetails details) {
        owner = details;
    }

    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        if (errorCode == BiometricPrompt.ERROR_HW_UNAVAILABLE) {
            CommApp.RxCommLog("Your device do not have the hardware to support this feature");
            owner.showMessageDialog("Your device do not have the hardware to support this feature");
        } else if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
            CommApp.RxCommLog("No fingerprints enrolled.");
            owner.showMessageDialog("Please register your device with Touch ID or Face ID.");
        } else if (errorCode == BiometricPrompt.ERROR_HW_NOT_PRESENT) {
            CommApp.RxCommLog("Your device will not support this feature.");
            owner.showMessageDialog("Your device will not support this feature.");
        } else {
            CommApp.RxCommLog("An unrecoverable error occurred");
        }
    }


    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        CommApp.RxCommLog("Fingerprint not recognised");
    }

    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        CommApp.RxCommLog("Fingerprint recognised successfully");
        // The IV defaults to the text "null" and the data to an empty string when they were never
        // stored.
        final String encryptedKeyIv = owner.prefs.getString("encryptedKeyIv", "null");
        final String encryptedData = owner.prefs.getString("encryptedPassword", "");
        // Any of the four caught key-store exceptions is only printed, so no dialog appears and no
        // points lookup starts.
        try {
            Cryptor cryptor = new Cryptor();
            cryptor.initKeyStore();
            final String decrypted = cryptor.decryptText(encryptedData, encryptedKeyIv);

            // The thread only posts back to the UI thread, so the web view and the AsyncTask are
            // touched on the main thread.
            new Thread() {
                public void run() {
                    owner.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An empty decrypted PIN is not typed into the page, but the points
                            // task still runs with it.
                            if (decrypted.length() > 0) {
                                owner.enterPinInWebView(owner.webView1, decrypted);
                            }
                            // owner.flag10 holds the value PinWebViewClient copied in just before
                            // calling authenticate.
                            owner.new GetPointsAsyncTask(false, decrypted, owner.flag10).execute();
                        }
                    });
                }
            }.start();


        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
