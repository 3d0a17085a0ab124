package com.common.activities;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velverio.patron.CommApp;

class AuthCodeDismissWebViewClient extends WebViewClient {
  final BaseActivity owner;
  final String memberFlag;
  final String uniqueId;

  AuthCodeDismissWebViewClient(BaseActivity activity, String strMemberFlag, String strUniqueId) {
    this.owner = activity;
    this.memberFlag = strMemberFlag;
    this.uniqueId = strUniqueId;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    if (view.getProgress() >= 100) {
      if (view.getProgress() == 100) {
        if (owner.webViewLoading) {
          owner.webViewLoading = false;
        }
        // If a load was intercepted before loadingFinished became true, redirect is set, so this
        // finish only clears redirect and does not mark pageLoaded.
        if (!owner.redirect) {
          owner.loadingFinished = true;
        }
        if (owner.loadingFinished && !owner.redirect) {
          owner.pageLoaded = true;
        } else {
          owner.redirect = false;
        }
      }
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    owner.loadingFinished = false;
  }

  @Override
  public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
    super.shouldOverrideKeyEvent(view, event);
    return false;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (!owner.loadingFinished) {
      owner.redirect = true;
    }

    if (url.startsWith("buttontap://AUTHCODECLOSE")) {
      CommApp.isFromDeepLink = false;
      CommApp.isForAuthCodeHTMLScreen = false;
      CommApp.authCodeHTMLDialog.dismiss();
      HomeActivity.getActivityContext.isSingleTouchHome = true;

      owner.toGoHome();
    } else {
      // Any other URL is handled only if it contains "?". Registration runs 300 ms later on authCodeHandler.
      final String[] strPart = url.split("\\?");
      if (strPart.length > 1) {
        owner.authCodeQuery = strPart[1];
        owner.handleAuthCodeQuery(view, owner.authCodeQuery);
        owner.authCodeHandler.postDelayed(new AuthCodeDismissRegisterRunnable(AuthCodeDismissWebViewClient.this), 300);
      }
    }
    owner.loadingFinished = false;
    // Returning true means the web view never navigates to a URL itself, so every load goes
    // through the branches above.
    return true;
  }
}
