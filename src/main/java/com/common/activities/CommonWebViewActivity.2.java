package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.krishna.fileloader.FileLoader;
import com.krishna.fileloader.listener.FileRequestListener;
import com.krishna.fileloader.pojo.FileResponse;
import com.krishna.fileloader.request.FileLoadRequest;
import com.product.util.Constant;
import com.product.util.MyWebView;
import com.product.util.Util;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.views.TextView_Bold;
import java.io.File;
import java.net.URISyntaxException;

import velverio.patron.common.R;

@SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
public class CommonWebViewActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2 {

    public static CommonWebViewActivity getActivityContext;
    String[] documentExtensions;
    CommApp commApp;
    RXProgressDialog progressDialog;
    RXProgressDialog progressDialog2;
    FrameLayout contentContainer;
    FrameLayout bottomContainer;
    MyWebView webView;
    WebView secondaryWebView;
    View firstDivider;
    Button mapButton;
    Button button9;
    private MyChromeClient myWebChromeClient;
    TextView headerTextView;

    boolean actionPending = false;
    boolean canGoBack = false;
    String currentUrl = "";
    String contentKey = "";
    String externalUrl = "";
    String headerTitle = "";
    boolean webViewTouched = false;
    boolean isPortrait = false;


    // Covers the current page with a new full-size layer instead of navigating in place: the main
    // web view is hidden and paused, and a fresh container holding either a PDF viewer or a new
    // web view is added on top. A null or empty url returns before anything is hidden.
    void openUrlInNewView(String url) {
        if (url == null || url.length() == 0) {
            return;
        }
        webView.setVisibility(View.INVISIBLE);

        imgShareLink.setVisibility(View.GONE);
        // Apps with a header-only external view also hide the internal share button. The same
        // check below shows the divider and enables going back.
        if(Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(commApp.getAppSystemId())){
            imgShareLinkInternal.setVisibility(View.INVISIBLE);
        }

        alignHeaderLayout(headerTextView, backButton, imgInfo, imgShareLink);
        // Pauses the covered view so it does not keep running while hidden.
        toggleWebViewState("onPause", webView);

        if(Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(commApp.getAppSystemId())){
            firstDivider.setVisibility(View.VISIBLE);
            canGoBack = true;
        }

        try {
            actionPending = true;
            // Stays true while the layer is open. It is cleared only when an email, call, Play or
            // membership action is handled.
            setBackButtonText(backButton, "Back");
            isPortrait = true;
            webViewTouched = false;
            contentContainer.setVisibility(View.VISIBLE);

            // Each call adds a new container. Earlier layers stay in contentContainer underneath
            // it.
            bottomContainer = new FrameLayout(getActivityContext);
            bottomContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            bottomContainer.setBackgroundColor(Color.parseColor("#ffffff"));
            contentContainer.addView(bottomContainer);

            final PDFView pdfView = new PDFView(getActivityContext, null);
            final MyWebView newWebView = new MyWebView(getActivityContext);

            // Matches "pdf" or "PDF" anywhere in the URL, not only in the extension, so a path
            // such as ".../pdfs/page" also takes this branch. Mixed case such as "Pdf" does not.
            if (url.contains("pdf") || url.contains("PDF")) {
                /*
                 * PDF loading.
                 */
                newWebView.setVisibility(View.INVISIBLE);
                pdfView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams Params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                pdfView.setLayoutParams(Params2);
                bottomContainer.addView(pdfView);

                // Shows a message in place of the document when it cannot be loaded.
                final TextView_Bold centeredTextView = new TextView_Bold(bottomContainer.getContext());
                centeredTextView.setGravity(Gravity.CENTER);
                // Text size is the dimension in pixels plus 3 px.
                centeredTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.itempage_title) + 3);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                int dp200 = 200;
                // setMargins takes pixels, so these margins are 100, 200, 100 and 10 px at any
                // density.
                layoutParams.setMargins(100, dp200, 100, 10);
                centeredTextView.setLayoutParams(layoutParams);
                bottomContainer.addView(centeredTextView);

                // The file is first downloaded into the "PDFFiles" directory, and PDFView then
                // renders it from the local file.
                FileLoader.with(getActivityContext).load(url).fromDirectory("PDFFiles", 1).asFile(new FileRequestListener<File>() {
                    @Override
                    public void onLoad(FileLoadRequest request, FileResponse<File> response) {
                        pdfView.setVisibility(View.VISIBLE);
                        centeredTextView.setVisibility(View.GONE);
                        File pdfFile = response.getBody();
                        pdfView.fromFile(pdfFile)
                                .password(null)
                                .defaultPage(0)
                                .onPageError(new OnPageErrorListener() {
                                    @Override
                                    public void onPageError(int page, Throwable t) {
                                        // The loading screen is hidden on every outcome. The
                                        // message depends on the shared connectivity flag first
                                        // and then on the error text.
                                        showOrHideCommLoadingScreen(getActivityContext, false, true);

                                        boolean hasInternet = Util.sharedInstance(getActivityContext).isDeviceHasInternet;
                                        String info = "";

                                        if(hasInternet){
                                            String msg = t.getMessage();
                                            if(msg.contains("The specified blob")){
                                                info = "Failed to download file :\nThe specified file does not exist.";
                                            }else{
                                                info = "The web page could not be loaded because:\nUnable to load the page";
                                            }
                                        }else{
                                            info = "The web page could not be loaded because:\nnet::\nERR_INTERNET_DISCONNECTED";
                                        }

                                        pdfView.setVisibility(View.GONE);
                                        centeredTextView.setVisibility(View.VISIBLE);
                                        centeredTextView.setBackgroundColor(Color.WHITE);
                                        centeredTextView.setTextColor(Color.BLACK);
                                        centeredTextView.setText(info);

                                    }
                                })
                                .onPageChange(new OnPageChangeListener() {
                                    @Override
                                    public void onPageChanged(int page, int pageCount) {

                                    }
                                })
                                .onTap(new OnTapListener() {
                                    @Override
                                    public boolean onTap(MotionEvent e) {
                                        return true;
                                    }
                                })
                                .onRender(new OnRenderListener() {
                                    @Override
                                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                                        showOrHideCommLoadingScreen(getActivityContext, false, true);
                                        // The rendered PDF is moved down by 40dp, converted to
                                        // pixels.
                                        pdfView.setTop(BaseActivity.convertDpToPixels(40.0F, BaseActivity.getActivityContext));
                                        pdfView.setSwipeVertical(true);
                                        pdfView.setFitsSystemWindows(true);
                                        pdfView.setGravity(Gravity.CENTER);
                                        pdfView.setHorizontalScrollBarEnabled(true);
                                        pdfView.setVerticalScrollBarEnabled(true);
                                    }
                                }) // called after document is rendered for the first time
                                .enableAnnotationRendering(true)
                                .invalidPageColor(android.graphics.Color.WHITE)
                                .enableSwipe(true)
                                .swipeHorizontal(true)
                                .enableDoubletap(true)
                                .enableAntialiasing(true)
                                .onDraw(new OnDrawListener() {
                                    @Override
                                    public void onLayerDrawn(Canvas canvas, float pageWidth,
                                                             float pageHeight, int displayedPage) {

                                    }
                                })
                                .onDrawAll(new OnDrawListener() {
                                    @Override
                                    public void onLayerDrawn(Canvas canvas, float pageWidth,
                                                             float pageHeight, int displayedPage) {

                                    }
                                })
                                .load();
                    }

                    @Override
                    public void onError(FileLoadRequest request, Throwable t) {
                        // Same message choice as in onPageError; keep the two in step.
                        showOrHideCommLoadingScreen(getActivityContext, false, true);

                        boolean hasInternet = Util.sharedInstance(getActivityContext).isDeviceHasInternet;
                        String info = "";

                        if(hasInternet){
                            String msg = t.getMessage();
                            if(msg.contains("The specified blob")){
                                info = "Failed to download file :\nThe specified file does not exist.";
                            }else{
                                info = "The web page could not be loaded because:\nUnable to load the page";
                            }
                        }else{
                            info = "The web page could not be loaded because:\nnet::\nERR_INTERNET_DISCONNECTED";
                        }
                        pdfView.setVisibility(View.GONE);
                        centeredTextView.setVisibility(View.VISIBLE);
                        centeredTextView.setBackgroundColor(Color.WHITE);
                        centeredTextView.setTextColor(Color.BLACK);
                        centeredTextView.setText(info);

                    }
                });
            }
            else {
                newWebView.setVisibility(View.VISIBLE);
                pdfView.setVisibility(View.INVISIBLE);
                // Third-party cookies are accepted for this view only.
                CookieManager.getInstance().setAcceptThirdPartyCookies(newWebView, true);

                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setUseWideViewPort(true);
                newWebView.getSettings().setLoadWithOverviewMode(true);
                newWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                // No cache is used, so every load goes to the network.
                newWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                newWebView.getSettings().setDomStorageEnabled(true);
                newWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                newWebView.setScrollbarFadingEnabled(true);
                newWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                newWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // setSafeBrowsingEnabled exists only from API 26.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    newWebView.getSettings().setSafeBrowsingEnabled(true);
                }

                // The touch listener checks this tag. Changing it stops tapped links from opening
                // new layers.
                newWebView.setContentDescription("newWeb");
                // Only the web branch updates this reference, so opening a PDF leaves it pointing
                // at the previous web view.
                secondaryWebView = newWebView;

                final Button viewMoreButton = new Button(getActivityContext);
                viewMoreButton.setGravity(Gravity.CENTER);
                viewMoreButton.setVisibility(View.INVISIBLE);
                viewMoreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.footer_text) + 5);
                viewMoreButton.setBackgroundResource(R.drawable.img_btn_bkg);
                viewMoreButton.setText("View More");//map viewMore
                viewMoreButton.setTextColor(Color.WHITE);
                viewMoreButton.setTypeface(mapButton.getTypeface());

                // Each new layer replaces the activity's chrome client reference with its own.
                newWebView.setWebChromeClient(myWebChromeClient = new CommonWebViewActivity.MyChromeClient(progressDialog));
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {

                        // Cleared after each finished page, so a later navigation counts as a tap
                        // only if a new touch happens.
                        webViewTouched = false;
                        if (progressDialog2 != null && progressDialog2.isShowing()) {
                            progressDialog2.dismiss();
                        }
                        showOrHideCommLoadingScreen(getActivityContext, false, true);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                        super.onReceivedError(view, req, rerr);
                        showOrHideCommLoadingScreen(getActivityContext, false, true);

                        String errorInfoStr = view.getUrl() + "3417 " + rerr.getDescription();
                        CommApp.RxCommLog(errorInfoStr);
                        // Only a failure of the URL last seen by shouldOverrideUrlLoading replaces
                        // the page with the error HTML. Failed sub-resources are only logged.
                        if (req.getUrl().toString().equals(currentUrl)) {

                            String networkErrorMsg = "The web page could not be loaded because:\n" + rerr.getDescription();
                            String blankPage = buildErrorHtml(networkErrorMsg, isPortrait);
                            view.setVisibility(View.VISIBLE);
                            view.setHorizontalScrollBarEnabled(false);
                            view.setVerticalScrollBarEnabled(false);

                            String encoding = "utf-8";
                            String type = "text/html";
                            String baseURL;

                            // The base URL decides where relative font references in the error
                            // HTML resolve: the bundled assets, or a Fonts folder under the app's
                            // files directory.
                            if (!CommApp.isSupportLocalDataFont) {
                                baseURL = "file:///android_asset/";
                            } else {
                                String fontPath = getFilesDir().getAbsolutePath() + "/Fonts/";
                                baseURL = "file://" + fontPath;
                            }

                            String erheader = req.getUrl().toString();
                            view.loadDataWithBaseURL(baseURL, blankPage, type, encoding, "");
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        // Recorded before any branching so that onReceivedError can compare
                        // against it and tell a failure of the page itself from a failure of one
                        // of its resources.
                        currentUrl = url;
                        CommApp.RxCommLog("url newView " + url);

                        // If the intent URI parses and carries browser_fallback_url, that URL
                        // loads in this view. Without one, returning false hands the URL back to
                        // the WebView. If parsing fails, intent stays null and the URL falls
                        // through to the checks below.
                        if (url.startsWith("intent://")) {
                            Intent intent = null;
                            try {
                                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                            if (intent != null) {
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                if (fallbackUrl != null) {
                                    view.loadUrl(fallbackUrl);
                                    return true;
                                }
                                return false;
                            }
                        }

                        if(url.startsWith("buttontap://actionButton/EMAIL") || url.startsWith("mailto:")){
                            showOrHideCommLoadingScreen(getActivityContext, false, true);
                            actionPending = false;
                            String[] emailArray = url.split("\\" + ":");
                            String email = "";
                            if (emailArray.length > 1) {
                                email = emailArray[1];
                                launchEmailApp(email,headerTitle);
                                return true;
                            }
                        }
                        else if(url.startsWith("buttontap://MEMBERSHIPEXPIRY")){
                            actionPending = false;
                            handleMembershipRenewalPageResponse(url);
                            return true;
                        }
                        else if(url.startsWith("buttontap://actionButton/CALLME") || url.startsWith("tel:")){
                            showOrHideCommLoadingScreen(getActivityContext, false, true);
                            actionPending = false;
                            String phoneNumber = "";
                            if (url.startsWith("buttontap://actionButton/CALLME")) {
                                // The number is whatever follows the first "=", e.g.
                                // "...CALLME?n=555%20123" gives "555 123". Only %20 is decoded,
                                // and text after a second "=" is dropped.
                                String[] phoneNumberArray = url.split("\\" + "=");
                                if (phoneNumberArray.length > 1) {
                                    phoneNumber = phoneNumberArray[1];
                                    if (phoneNumber.contains("%20")) {
                                        phoneNumber = phoneNumber.replace("%20", " ");
                                    }

                                }
                            }
                            else {
                                String[] phoneNumberArray = url.split("\\" + ":");

                                if (phoneNumberArray.length > 1) {
                                    phoneNumber = phoneNumberArray[1];
                                    if (phoneNumber.contains("%20")) {
                                        phoneNumber = phoneNumber.replace("%20", " ");
                                    }
                                }
                            }
                            showCallConfirmDialog(phoneNumber);
                            return true;
                        }

                        if (url.contains("play.google.com") || url.contains("play.app.goo.gl")) {

                                if (url.startsWith("https://play.google.com")) {
                                    CommApp.OpenInPlayStore(url,CommonWebViewActivity.getActivityContext);
                                }
                                else {
                                    String urlDec = decodeValue(url);
                                    if (urlDec != null && urlDec.length() > 0) {
                                        String[] fallKey = urlDec.split("link=");
                                        if (fallKey.length > 0) {
                                            if ((fallKey[0].length() > 0 && fallKey[0].contains("play.google.com")) || fallKey[0].startsWith("https://play.google.com")) {
                                                actionPending = false;
                                                CommApp.OpenInPlayStore(fallKey[0], CommonWebViewActivity.getActivityContext);
                                                return true;
                                            } else if (fallKey.length > 1 && ((fallKey[1].length() > 0 && fallKey[1].contains("play.google.com")) || fallKey[1].startsWith("https://play.google.com"))) {
                                                actionPending = false;
                                                CommApp.OpenInPlayStore(fallKey[1], CommonWebViewActivity.getActivityContext);
                                                return true;
                                            }
                                        }
                                    }
                                }

                            return true;
                        }

                        // Schemes not handled above and malformed URLs are consumed without
                        // loading, and the loading screen is hidden.
                        boolean isValidUrl = URLUtil.isValidUrl(url);
                        if(! isValidUrl) {
                            showOrHideCommLoadingScreen(getActivityContext, false, true);
                            return true;
                        }

                        // Shown for every real load. It is hidden again only in onPageFinished,
                        // onReceivedError or the no-load branches above.
                        showOrHideCommLoadingScreen(getActivityContext, true, true);
                        // webViewTouched is set only on ACTION_DOWN in the touch listener below
                        // and cleared in onPageFinished. A link the user tapped therefore opens
                        // another stacked layer, while redirects and script-driven navigations
                        // load in place. IP-address URLs, or a global IP-load flag, always stay in
                        // the same view.
                        if(webViewTouched) {

                            if(isUrlWithIpAddress(url) || CommApp.isWebViewLoadedViaIpUrl){
                                view.loadUrl(url);
                            }
                            else {
                                toggleWebViewState("onPause", newWebView);
                                openUrlInNewView(url);
                            }
                            return true;
                        }
                        boolean isExternalApp = false;
                        // URLs ending in a listed document extension are loaded through the Google
                        // Docs gview embed URL rather than directly, and then skip the normal load
                        // below.
                        for (int i = 0; i < documentExtensions.length; i++) {
                            if (url.endsWith(documentExtensions[i]) && !url.startsWith("https://docs.google.com/gview?embedded=true&url=")) {
                                isExternalApp = true;
                                view.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
                                break;
                            }
                        }
                        // Map-like URLs still load in the view. Their URL is also kept in
                        // externalUrl, and the View More button is revealed so the user can open
                        // it outside the app.
                        if (url.startsWith("q=") || url.startsWith("http://maps.apple.com/?q=") || url.startsWith("http://maps.google.com/?q=") || url.contains("maps.google.com") || url.contains("/maps/")) {
                            externalUrl = url;
                            if (viewMoreButton != null) {
                                viewMoreButton.setVisibility(View.VISIBLE);
                            }
                        }
                        // .html URLs load directly. Everything else goes through LoadUrlAsyncTask.
                        if (!isExternalApp) {
                            if (!isExternalApp && url.endsWith(".html")) {
                                view.loadUrl(url);
                            } else {
                                new LoadUrlAsyncTask(url, view).execute();
                            }
                        }
                        return true;
                    }
                });

                newWebView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                bottomContainer.addView(newWebView);

                RelativeLayout buttonLayout = new RelativeLayout(bottomContainer.getContext());

                RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                bottomContainer.addView(buttonLayout);

                buttonLayout.addView(viewMoreButton);
                // Params must be set after the button is added, because the margins below are
                // applied by reading them back from the button.
                viewMoreButton.setLayoutParams(Params);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewMoreButton.getLayoutParams();
                // Keeps View More 20 px clear of the right and bottom edges.
                layoutParams.setMargins(0, 0, 20, 20);
                viewMoreButton.setLayoutParams(layoutParams);

                // Email and call URLs are handled locally without loading a page, so the network
                // load below is skipped for them.
                boolean isRequireInternet = true;

                // Repeats the email and call handling from shouldOverrideUrlLoading for the first
                // URL of the layer; keep both in step.
                if (!url.startsWith("buttontap://actionButton/EMAIL") && !url.startsWith("mailto:")) {
                    if (url.startsWith("buttontap://actionButton/CALLME") || url.startsWith("tel:")) {
                        showOrHideCommLoadingScreen(getActivityContext, false, true);
                        actionPending = false;
                        String phoneNumber = "";
                        if (url.startsWith("buttontap://actionButton/CALLME")) {

                            String[] phoneNumberArray = url.split("\\" + "=");
                            if (phoneNumberArray.length > 1) {
                                phoneNumber = phoneNumberArray[1];
                                if (phoneNumber.contains("%20")) {
                                    phoneNumber = phoneNumber.replace("%20", " ");
                                }
                            }
                        } else {

                            String[] phoneNumberArray = url.split("\\" + ":");
                            if (phoneNumberArray.length > 1) {
                                phoneNumber = phoneNumberArray[1];
                                if (phoneNumber.contains("%20")) {
                                    phoneNumber = phoneNumber.replace("%20", " ");
                                }
                            }
                        }

                        showCallConfirmDialog(phoneNumber);
                        isRequireInternet = false;
                    }
                }
                else {
                    showOrHideCommLoadingScreen(getActivityContext, false, true);
                    actionPending = false;
                    String[] emailArray = url.split("\\" + ":");
                    String email = "";
                    if (emailArray.length > 1) {
                        email = emailArray[1];
                        launchEmailApp(email,headerTitle);
                    }
                    isRequireInternet = false;
                }

                if(isRequireInternet){
                    // Offline, no load is attempted. The error HTML is rendered into the new view
                    // instead.
                    if (Util.sharedInstance(getActivityContext).isDeviceHasInternet) {
                        boolean isExternalApp = false;
                        // Same document, map and .html routing as in shouldOverrideUrlLoading,
                        // applied to the first URL of the layer.
                        for (int i = 0; i < documentExtensions.length; i++) {
                            if (url.endsWith(documentExtensions[i]) && !url.startsWith("https://docs.google.com/gview?embedded=true&url=")) {
                                isExternalApp = true;
                                newWebView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
                                break;
                            }
                        }
                        if (url.startsWith("q=") || url.startsWith("http://maps.apple.com/?q=") || url.startsWith("http://maps.google.com/?q=") || url.contains("maps.google.com") || url.contains("/maps/")) {
                            externalUrl = url;
                            if (viewMoreButton != null) {
                                viewMoreButton.setVisibility(View.VISIBLE);
                            }
                        }

                        if (!isExternalApp) {
                            if (!isExternalApp && url.endsWith(".html")) {
                                newWebView.loadUrl(url);
                            } else {
                                new LoadUrlAsyncTask(url, newWebView).execute();
                            }
                        }
                    } else {
                        if(!url.endsWith("jpg") || !url.endsWith("png") || !url.endsWith("jpeg")){
                            String errorMsg = "The web page could not be loaded because:\nnet:: ERR_INTERNET_DISCONNECTED";
                            String err = buildErrorHtml(errorMsg, isPortrait);
                            newWebView.setVisibility(View.VISIBLE);

                            String baseURL;

                            // Same base-URL choice as in onReceivedError; keep the two in step.
                            if (!CommApp.isSupportLocalDataFont) {
                                baseURL = "file:///android_asset/";
                            }
                            else {
                                String fontPath = getFilesDir().getAbsolutePath() + "/Fonts/";
                                baseURL = "file://" + fontPath;
                            }

                            newWebView.loadDataWithBaseURL(baseURL, err, "text/html", "utf-8", "");
                        }
                    }
                }

                newWebView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        String tagName = ""+v.getContentDescription();
                        if(tagName.startsWith("newWeb") && event.getAction() == MotionEvent.ACTION_DOWN) {

                            webViewTouched = true;
                        }
                        return false;
                    }
                });

                Animation animation = AnimationUtils.loadAnimation(getActivityContext, R.anim.slide_left_child);
                // Slides the new layer in over the covered page.
                bottomContainer.startAnimation(animation);

                viewMoreButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // externalUrl holds the last map-like URL recorded. The button is visible
                        // only after one has been set.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl.toString()));
                        startActivity(intent);
                    }
                });
            }

        } catch (Exception e) {
            // Any exception while building the layer is swallowed. Views added before the failure
            // remain in place.
            e.toString();

        }
    }
}
