package com.common.activities;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velverio.patron.CommApp;

class AuthCodeWebViewClient extends WebViewClient {

  final BaseActivity owner;
  final String memberFlag;
  final String uniqueId;

  AuthCodeWebViewClient(BaseActivity activity, String strMemberFlag, String strUniqueId) {
    this.owner = activity;
    this.memberFlag = strMemberFlag;
    this.uniqueId = strUniqueId;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    if (view.getProgress() >= 100) {
      // Only a progress of exactly 100 is acted on. A finish while redirect is set clears redirect
      // and leaves pageLoaded unchanged.
      if (view.getProgress() == 100) {
        if (owner.webViewLoading) {
          owner.webViewLoading = false;
        }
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
    // Each new load resets loadingFinished, so a URL intercepted before the next finish counts as
    // a redirect.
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
      CommApp.isForAuthCodeHTMLScreen = false;
      HomeActivity.getActivityContext.isSingleTouchHome = true;
      owner.toGoHome();
      owner.llWebView.setVisibility(View.GONE);
      owner.homeScreen.setVisibility(View.VISIBLE);
      // The floating button and its label are shown together only when checkWheelMenuDAF is true;
      // otherwise both are hidden.
      if (owner.AppObj.checkWheelMenuDAF()) {
        owner.handleNullViewAndSetVisibility(owner.floatButtonLay, View.VISIBLE);
        owner.handleNullViewAndSetVisibility(owner.floatButtonText, View.VISIBLE);
      } else {
        owner.handleNullViewAndSetVisibility(owner.floatButtonLay, View.GONE);
        owner.handleNullViewAndSetVisibility(owner.floatButtonText, View.GONE);
      }
    } else {
      // For any other URL that contains "?", its query goes to the owner, and registration runs
      // 300 ms later on authCodeHandler.
      final String[] strPart = url.split("\\?");
      if (strPart.length > 1) {
        owner.authCodeQuery = strPart[1];
        owner.handleAuthCodeQuery(view, owner.authCodeQuery);
        owner.authCodeHandler.postDelayed(new AuthCodeRegisterRunnable(AuthCodeWebViewClient.this), 300);
      }
    }
    owner.loadingFinished = false;
    return true;
  }
}
