/*
 * Drives the PIN entry page shown in a WebView for MembershipDetails. It keeps the owner's
 * loadingFinished, redirect and pageLoadCompleted flags in step with page loads and reveals the
 * PIN views once progress reaches 100. When stored encrypted credentials exist and biometrics were
 * requested, it launches the owner's biometric prompt, whose outcome PinBiometricCallback handles.
 * Links tapped in the page act as commands: the close link tears the PIN screen down, and a link
 * with a query string is sent for PIN verification, with the result checked 300 ms later. Load
 * errors replace the page with a formatted message.
 */
package com.common.activities;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.biometric.BiometricManager;

import com.product.util.Cryptor;
import com.velverio.patron.CommApp;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;

class PinWebViewClient extends WebViewClient {
    final MembershipDetails owner;
    /**
     * Copied into owner.flag10 before biometric authentication so the biometric callback passes
     * the same value to the points task.
     */
    final boolean flag10;
    final boolean useBiometric;

    PinWebViewClient(MembershipDetails details, boolean flag10, boolean useBiometric) {
        owner = details;
        this.flag10 = flag10;
        this.useBiometric = useBiometric;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        int progress = view.getProgress();
        // Below 100 the page is still loading, so the PIN views stay hidden behind the loading
        // screen.
        if (progress < 100) {
            owner.linearLayout48.setVisibility(View.INVISIBLE);
            owner.pinWebView.setVisibility(View.INVISIBLE);
            owner.showOrHideCommLoadingScreen(MembershipDetails.getActivityContext,true, true);
        } else if (progress == 100) {
            owner.pageLoading = false;
            owner.showOrHideCommLoadingScreen(MembershipDetails.getActivityContext,false, true);

            // redirect is set when a URL is overridden before a load finishes; such a finish
            // clears redirect instead of marking the page complete.
            if (!owner.redirect) {
                owner.loadingFinished=true;
            }
            if (owner.loadingFinished && (!owner.redirect)) {
                owner.pageLoadCompleted = true;
            } else {
                owner.redirect = false;
            }

            BiometricManager biometricManager = BiometricManager.from(owner.getApplicationContext());
            biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);

            //Biometric - handling

            final String encryptedKeyIv = owner.prefs.getString("encryptedKeyIv", "null");
            String encryptedData = owner.prefs.getString("encryptedPassword", "");
            try {
                Cryptor cryptor = new Cryptor();
                cryptor.initKeyStore();
                cryptor.decryptText(encryptedData, encryptedKeyIv);
            } catch (KeyStoreException e) {
                e.printStackTrace();
            } catch (CertificateException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            //Show the PIN views and hide the floating views once the page has finished loading
            owner.webView1 = view;
            owner.linearLayout48.setVisibility(View.VISIBLE);
            owner.pinWebView.setVisibility(View.VISIBLE);

            // Transparent backgrounds let the activity show through behind the PIN page.
            owner.pinWebView.setBackgroundColor(0x00000000);//fully transparent
            owner.linearLayout48.setBackgroundColor(0x00000000);
            owner.handleNullViewAndSetVisibility(owner._movableFloatingActionBtn,View.GONE);
            owner.handleNullViewAndSetVisibility(owner.auxiliaryActionView,View.GONE);
            // Prompts only when both stored values are non-empty and biometrics were requested;
            // since the IV defaults to "null", a missing IV alone does not block it.
            if(encryptedKeyIv.length()>0 && encryptedData.length()>0 && useBiometric) {
                owner.flag10 = flag10;
                owner.biometricPrompt.authenticate(owner.biometricPromptInfo);
            }

        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        owner.loadingFinished = false;
    }

    /**
     * Hides the loading screen and shows the error description in the same WebView.
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        owner.showOrHideCommLoadingScreen(MembershipDetails.getActivityContext,false, true);
        String webViewContent = "The web page could not be loaded because:\n" + description;
        webViewContent = owner.formatWebViewContent( webViewContent, false);

        // Relative asset and font references resolve against the bundled assets, or against the
        // copied Fonts folder in app files when local data fonts are supported.
        String pathToAssets="";
        if(!CommApp.isSupportLocalDataFont) {
            pathToAssets="file:///android_asset/";
        }
        else{
            String pathToCopy = owner.getFilesDir().getAbsolutePath() + "/Fonts/";
            pathToAssets="file://" + pathToCopy;
        }
        view.setVisibility(WebView.VISIBLE);
        view.loadDataWithBaseURL(pathToAssets, webViewContent, "text/html", "utf-8", "");
        CommApp.RxCommLog(description + "-" + errorCode);
    }

    /**
     * Returning false leaves every key event to the WebView.
     */
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        super.shouldOverrideKeyEvent(view, event);
        return false;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // A URL override arriving before onPageFinished marks this load as a redirect.
        if (!owner.loadingFinished)
        {
            owner.redirect = true;
        }

        // The close command clears the entered PIN, restores the floating views, hides the
        // keyboard and PIN views, and goes home.
        if (url.startsWith("buttontap://PINCLOSE")) {
            CommApp.isInPinValidationPage = false;
            owner.currentPin = "";
            owner.handleNullViewAndSetVisibility(owner._movableFloatingActionBtn,View.VISIBLE);
            owner.handleNullViewAndSetVisibility(owner.auxiliaryActionView,View.VISIBLE);
            owner.hideProfileKeyboard();
            owner.handleNullViewAndSetVisibility(owner.linearLayout48,View.GONE);
            owner.handleNullViewAndSetVisibility(owner.pinWebView,View.GONE);
            owner.toGoHome();
        }
        else {

            // Any other URL with a query part is a PIN submission, and the part after the first
            // '?' is passed to verification.
            String[] urlParts = url.split("\\?");
            // A URL without '?' is ignored, and returning true keeps the WebView from navigating
            // to it; for "submit?pin=1234", strQueries is "pin=1234".
            if (urlParts.length < 2) {
                owner.loadingFinished = false;
                return true;
            }
            String strQueries = urlParts[1];
            owner.verifyPinWithWebView(view, strQueries);
            // The verification result is checked once after 300 ms; if pinVerificationResult is
            // still empty, nothing happens.
            owner.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (owner.pinVerificationResult.length()>0) {
                        // The result has the form flag|query, and the limit of -1 keeps a trailing
                        // empty field; "1|pin=1234" gives flag "1", and parsing "?pin=1234" yields
                        // pin "1234".
                        String[] flagAndUrl = owner.pinVerificationResult.split("\\|", -1);
                        String flag = flagAndUrl[0];
                        String queryString = CommApp.ReplaceNullsWithEmpty(flagAndUrl.length > 1 ? flagAndUrl[1] : "");
                        if (flag.equals("1")) {
                            String pinValue = "";
                            if (queryString.length() > 0) {
                                HashMap<String, Object> theme = null;
                                String myQueries = "?" + queryString;
                                theme = CommApp.parseQueryString(myQueries);

                                if (theme != null) {
                                    Object pinObj = theme.get("pin");
                                    if (pinObj != null)
                                        pinValue = pinObj.toString();
                                }

                            }
                            // Uses this client's flag10, and starts only for flag "1"; the PIN may
                            // be empty when no query or pin key came back.
                            owner.new GetPointsAsyncTask(false, pinValue, flag10).execute();
                        }
                    }
                }
            }, 300);
        }

        // Resetting lets the next override before a finish count as a redirect; returning true
        // stops the WebView from loading the URL itself.
        owner.loadingFinished = false;
        return true;
    }
}
