package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.webkit.ValueCallback;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.UrlQuerySanitizer;
import android.view.ViewGroup;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.res.AssetManager;
import android.view.WindowManager;
import androidx.annotation.RequiresApi;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import androidx.preference.PreferenceManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.webkit.JsResult;

import com.github.barteksc.pdfviewer.PDFView;
import com.product.util.MyLayout;
import com.product.util.MyWebView;
import com.velverio.database.DatabaseHelper;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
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
import com.product.util.Util;
import com.velverio.views.TextView_Bold;
import velverio.patron.common.R;
import com.velverio.api.PatronAdditionData;
import com.velverio.patron.MemberInfo;
import com.velverio.api.NMCData;
import com.velverio.api.PopupData;
import com.velverio.database.UIMsgStack;
import com.velverio.dialogs.MessageDialog;
import com.velverio.api.SALModule_InputData;
import com.velverio.patron.DAF;
import com.velverio.patron.DeviceAppFeatures;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.velverio.services.PatronQr_UI_Service;
import com.velverio.patron.Item;
import com.velverio.patron.ItemFileInfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.io.File;
import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Set;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.HttpURLConnection;

/**
 * Footer buttons and header icons use this activity as their OnTouchListener (onTouch debounces
 * and forwards to onClick), and ComponentCallbacks2 supplies onTrimMemory. The static
 * getActivityContext is set to the newest instance in onCreate and serves as the Context for
 * dialogs, loaders and tasks throughout the class.
 */
@SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
public class CommonWebViewActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2
{
    DatabaseHelper databaseHelper;
    CommApp commApp;
    SharedPreferences sharedPreferences;
    // Cleared when any page starts loading and after a link has been handled; set again when a
    // page finishes with no link held, when the call dialog is cancelled, or when the dialer, SMS
    // or mail app is launched. While it is false, a link arriving in either client sets
    // isCallPending.
    boolean actionAllowed = true;
    // Marks a link that arrived while actionAllowed was false. myWebClient's delayed finish
    // handler consumes it: when a link is held it only clears this flag and leaves actionAllowed
    // false until the next finished page.
    boolean isCallPending = false;
    boolean isLoadAllowed = true;
    // Set by openUrlInNewView and cleared by most link handlers. The soft-keyboard listeners in
    // onCreate restore the back caption only while it is false, so an open layer keeps its "Back"
    // caption.
    boolean actionPending = false;
    boolean isPageLoaded = false;
    // Set when a layer opens in the header-only layout and cleared when navigateBack closes the
    // last layer. While true, setShareLink hides the share icons, and the full-view layout gives
    // the content a weight of 9 instead of 10.
    boolean canGoBack = false;
    // Last URL seen by a layer WebView's shouldOverrideUrlLoading. The layer's onReceivedError
    // replaces the page with an error message only when the failing request equals this value, so
    // failures of images or scripts on the page are only logged.
    String currentUrl = "";
    String baseUrl = "";
    String contentType = "";
    String currentLevel = "0";
    String maxVersion = "0";
    String fullHtml = "";
    String footerHtml = "";
    String htmlContent = "";
    String backgroundCss = "";
    String combinedCss = "";
    String contentKey = "";
    String externalUrl = "";
    // Same role as currentUrl, for the main WebView while myWebClient is its client.
    String currentUrl2 = "";
    String backTitle = "Back";
    String headerTitle = "";
    String dafName = "";
    String errorMessage = "";
    String venueId = "";
    String redirectUrl = "";
    int itemType = 0;
    // Back-navigation history. Each entry is a map whose keys carry the prefix "l" + level, where
    // level was the list size plus one when it was pushed, e.g. "l2header-title" for the second
    // entry. restorePage rebuilds the prefix from the current size, so entries are only added at
    // the end and removed from the end; the keys of an entry no longer match once one before it is
    // removed. The list is saved in onSaveInstanceState, so its values are kept to Strings,
    // Integers and Booleans.
    ArrayList<HashMap<String, Object>> historyStack = new ArrayList<>();
    String jsonData = "";
    String transactionId = "";
    String adDetailId = "";
    String popupSource = "";
    String siteUrl = "";
    // Cached size of historyStack, -1 until restorePage or navigateBack computes it. restorePage
    // loads without animation only when it is 1 and the call is not a back press.
    int historyCount = -1;
    // Position inside contentContainer of the layer navigateBack is removing. It is written before
    // the delayed runnable is scheduled and read when the runnable fires; -1 tells the runnable
    // there is no layer, so it restores the previous history entry instead.
    int activeLayerIndex = -1;
    int itemPos = -1;
    // Set by ACTION_DOWN touch listeners on the WebViews and cleared when a page finishes. A link
    // seen while it is true counts as a user tap and opens in a new layer; a link seen while it is
    // false, such as a script or server redirect, loads in place.
    boolean webViewTouched = false;
    boolean isExternalUrl = false;
    boolean isClickable = false;
    boolean isForInfoContent = false;
    boolean isCached = false;
    boolean isDaf = false;
    boolean isSelected = false;
    boolean isEnabled = false;
    // ARGB hex strings for Color.parseColor. backgroundColor is opaque white; backgroundColor2 has
    // alpha 01, so it is almost fully transparent and lets the layout's background show through
    // the WebView.
    String backgroundColor = "#FFFFFFFF";
    String backgroundColor2 = "#01000000";
    String extraInfo1 = "";
    String extraInfo2 = "";
    String extraInfo3 = "";
    String dafLinkUrl = "";
    String buttonLabel = "";
    String buttonAction = "";
    String extraData = "";
    String extraInfo = "";
    boolean isPortrait = false;
    boolean isFullScreen = false;
    boolean isMyOfferGameData = false;
    boolean isGridBookNow = false;
    boolean isOrderNow = false;
    boolean isBackEnabled = false;
    String bookPlusItemUrl = "";
    // Prefix of the scan-to-win link; both WebView clients and PerformRedirectionTask compare URLs
    // with startsWith, so any suffix after it still matches.
    String scanButtonPrefix = "buttontap://SCANTOWIN";
    String gameRequestData = "";
    int retryCount = 0;
    RXProgressDialog progressDialog;
    RXProgressDialog progressDialog2;
    // Starts the HTML download when a message with what == 1 arrives
    Handler downloadHandler = new Handler()
    {
        @Override
        public void handleMessage(Message message)
        {
            super.handleMessage(message);
            if (message.what == 1)
            {
                CommonWebViewActivity.this.downloadHtml();
            }
        }
    };
    // Debounce for footer touches: onTouch clears it before dispatching to onClick and a posted
    // runnable sets it back after btnTouchDelay milliseconds; touches in between are consumed and
    // ignored.
    boolean isReloadEnabled = true;
    Handler handler = new Handler();
    FrameLayout backgroundFrame;
    // Holds the stacked layers made by openUrlInNewView, one plain FrameLayout per layer, newest
    // last. navigateBack counts its children to decide whether back closes a layer or a history
    // entry.
    FrameLayout contentContainer;
    FrameLayout bottomContainer;
    // Container of the main page; PerformRedirectionTask hides it while resolving an item, and
    // loadPage and loadHtmlData show it again.
    FrameLayout contentContainer2;
    RelativeLayout browserLayout;
    LinearLayout backgroundLayout;
    MyWebView webView;
    PDFView pdfView;
    TextView errorText;
    ImageView backImage;
    // WebView of the newest layer. The feature loaders blank and resume it before clearing
    // contentContainer, and onClick pauses it before leaving the activity.
    WebView secondaryWebView;
    MyLayout contentLayout;
    FrameLayout frameContainer;
    View firstDivider;
    View footerLayout;
    Button activitiesButton;
    Button mapButton;
    Button button3;
    Button button4;
    Button button5;
    Button button6;
    Button button7;
    Button button8;
    Button button9;
    Button button10;
    Button button11;
    Button actionButton;
    Button button13;
    Button button14;
    Button actionButton2;
    TextView headerTextView;
    String pageUrl;
    String firstUrl;
    // Fullscreen video support for MyChromeClient: mTargetView receives the custom view,
    // mCustomView is the view now shown there (null when none) and mCustomViewCallback tells the
    // WebView when it is hidden.
    private FrameLayout mTargetView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private View mCustomView;
    private MyChromeClient myWebChromeClient;
    // File endings that are shown through the Google Docs viewer instead of being loaded directly;
    // filled in onCreate. Matching uses endsWith, so a URL with a query after the extension does
    // not match.
    String[] documentExtensions;
    // Passed to LocalAsyncTask as its selected id, where it is narrowed to int.
    long lastClickTime;
    int layoutId;
    // Static reference to the most recent instance, set at the start of onCreate. Inner classes
    // and listeners use it as their Context, so it must be assigned before any loader or task
    // runs.
    public static CommonWebViewActivity getActivityContext;

    // URL-decodes with UTF-8, which every Java platform supports, so the checked exception cannot
    // occur in practice. Percent escapes and "+" are decoded, e.g. "a%3Db+c" becomes "a=b c"; a
    // malformed escape such as "%G1" makes URLDecoder throw IllegalArgumentException, which is not
    // caught here.
    public static String decodeValue(String data)
    {
        try
        {
            return URLDecoder.decode(data, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e.getCause());
        }
    }

    // Reads a whole text file with the platform default charset, appending the system line
    // separator after every line, including the last. Any IOException, a missing file included, is
    // logged and turned into an empty string, so callers cannot tell a missing file from an empty
    // one. Both readers are closed by try-with-resources.
    private String getFileContent(String filenameWithPath)
    {
        try (FileInputStream fis = new FileInputStream(filenameWithPath);
             BufferedReader reader = new BufferedReader(new InputStreamReader(fis)))
        {
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null)
            {
                stringBuilder.append(line + System.lineSeparator());
            }
            return stringBuilder.toString();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return "";
        }
    }

    // Treats a URL whose host starts with a digit as an IP-address URL
    public static boolean isUrlWithIpAddress(String url)
    {
        String lUrl = "";
        if (url.contains("http://"))
        {
            lUrl = url.substring("http://".length());
        }
        if (url.contains("https://"))
        {
            lUrl = url.substring("https://".length());
        }
        boolean isTrue = false;
        if (lUrl.startsWith("0") || lUrl.startsWith("1") || lUrl.startsWith("2") || lUrl.startsWith("3") || lUrl.startsWith("4") || lUrl.startsWith("5") || lUrl.startsWith("6") || lUrl.startsWith("7") || lUrl.startsWith("8") || lUrl.startsWith("9"))
        {
            isTrue = true;
            // This static flag stays true until navigateBack closes the activity; while it is set,
            // tapped links inside a layer load in place instead of opening new layers.
            CommApp.isWebViewLoadedViaIpUrl = true;
        }
        return isTrue;
    }

    // Invokes a no-argument WebView method by name via reflection
    private void toggleWebViewState(String methodName, WebView view)
    {
        try
        {
            // Looks up the public no-argument method by name (onPause or onResume here) and
            // invokes it. Every failure is swallowed, a null view included, so the call does
            // nothing when the target is missing.
            Class.forName("android.webkit.WebView").getMethod(methodName).invoke(view);
        }
        catch (Exception e)
        {
        }
    }


    // Opens url as a new layer over the main page. A plain FrameLayout with a white background is
    // added to contentContainer; URLs containing "pdf" or "PDF" are downloaded and shown in a
    // PDFView, all others in a new MyWebView with its own WebViewClient. The layer stays until
    // navigateBack removes it, and each tapped link inside it opens one more layer. Any exception
    // ends the method silently, leaving the views already added in place.
    void openUrlInNewView(String url) {
        // A null or empty URL changes nothing.
        if (url == null || url.length() == 0) {
            return;
        }
        // The main page is hidden and paused through reflection while covered. The header share
        // icon is hidden; navigateBack shows it again when the last layer closes and sharing is
        // enabled.
        webView.setVisibility(View.INVISIBLE);

        imgShareLink.setVisibility(View.GONE);
        if(Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(commApp.getAppSystemId())){
            imgShareLinkInternal.setVisibility(View.INVISIBLE);
        }

        alignHeaderLayout(headerTextView, backButton, imgInfo, imgShareLink);
        toggleWebViewState("onPause", webView);

        // In the header-only layout the divider is shown and canGoBack set, which keeps the share
        // icons hidden in setShareLink and changes the full-view weight.
        if(Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(commApp.getAppSystemId())){
            firstDivider.setVisibility(View.VISIBLE);
            canGoBack = true;
        }

        try {
            // actionPending stops the keyboard listeners from overwriting the "Back" caption;
            // isPortrait is passed to buildErrorHtml for this layer's error pages.
            actionPending = true;
            setBackButtonText(backButton, "Back");
            isPortrait = true;
            webViewTouched = false;
            contentContainer.setVisibility(View.VISIBLE);

            // A new FrameLayout is made on every call. navigateBack finds layers by their position
            // in contentContainer and by exact class FrameLayout, so a layer must stay a plain
            // FrameLayout.
            bottomContainer = new FrameLayout(getActivityContext);
            bottomContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            bottomContainer.setBackgroundColor(Color.parseColor("#ffffff"));
            contentContainer.addView(bottomContainer);

            final PDFView pdfView = new PDFView(getActivityContext, null);
            final MyWebView newWebView = new MyWebView(getActivityContext);

            // Chosen by a case-sensitive substring test for "pdf" or "PDF" anywhere in the URL,
            // not only at the end; loadPage's test requires the dot.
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
                centeredTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.itempage_title) + 3);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                int dp200 = 200;
                layoutParams.setMargins(100, dp200, 100, 10);
                centeredTextView.setLayoutParams(layoutParams);
                bottomContainer.addView(centeredTextView);

                // FileLoader fetches the file into the "PDFFiles" directory; onLoad opens it in
                // the PDFView, and onError shows the text view with a message instead.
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
                                        showOrHideCommLoadingScreen(getActivityContext, false, true);

                                        // Message rule shared by every PDF path in this class:
                                        // with internet and a failure message containing "The
                                        // specified blob", the file is reported as missing; with
                                        // internet and any other failure, a generic load failure;
                                        // without internet, the disconnected message.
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
                                    // Runs once after the first render: hides the loading screen,
                                    // moves the view down by 40 dp converted to pixels, and
                                    // switches to vertical swiping with both scroll bars on.
                                    @Override
                                    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
                                        showOrHideCommLoadingScreen(getActivityContext, false, true);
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
                // Layer WebView settings: third-party cookies, JavaScript and DOM storage on; wide
                // viewport with overview mode so pages fit the screen width; no caching, so each
                // layer fetches fresh content; setSafeBrowsingEnabled(true) from Android 8.0 on.
                CookieManager.getInstance().setAcceptThirdPartyCookies(newWebView, true);

                newWebView.getSettings().setJavaScriptEnabled(true);
                newWebView.getSettings().setUseWideViewPort(true);
                newWebView.getSettings().setLoadWithOverviewMode(true);
                newWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                newWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                newWebView.getSettings().setDomStorageEnabled(true);
                newWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
                newWebView.setScrollbarFadingEnabled(true);
                newWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                newWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    newWebView.getSettings().setSafeBrowsingEnabled(true);
                }

                // The content description "newWeb" is how the touch listener below recognises a
                // layer WebView.
                newWebView.setContentDescription("newWeb");
                // Remembered so the feature loaders can blank and resume the newest layer before
                // clearing contentContainer.
                secondaryWebView = newWebView;

                // The "View More" button starts invisible and is shown only when a map link is
                // detected; its click opens externalUrl in another app.
                final Button viewMoreButton = new Button(getActivityContext);
                viewMoreButton.setGravity(Gravity.CENTER);
                viewMoreButton.setVisibility(View.INVISIBLE);
                viewMoreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.footer_text) + 5);
                viewMoreButton.setBackgroundResource(R.drawable.img_btn_bkg);
                viewMoreButton.setText("View More");//map viewMore
                viewMoreButton.setTextColor(Color.WHITE);
                // Copies the typeface of mapButton, which onCreate binds, so this method needs
                // onCreate to have run.
                viewMoreButton.setTypeface(mapButton.getTypeface());

                // The chrome client receives the activity's progressDialog; when that is null the
                // client starts no auto-hide timer.
                newWebView.setWebChromeClient(myWebChromeClient = new CommonWebViewActivity.MyChromeClient(progressDialog));
                newWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {

                        // Clearing the touch flag after each finish makes following redirects load
                        // in place; only a new tap makes the next link open another layer.
                        webViewTouched = false;
                        if (progressDialog2 != null && progressDialog2.isShowing()) {
                            progressDialog2.dismiss();
                        }
                        showOrHideCommLoadingScreen(getActivityContext, false, true);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                        // Every error is logged, but the page is replaced only when the failing
                        // request is the URL last seen by shouldOverrideUrlLoading. The error HTML
                        // uses the assets folder as base URL or, with local font support, the
                        // app's Fonts folder, so the page can reference files there.
                        super.onReceivedError(view, req, rerr);
                        showOrHideCommLoadingScreen(getActivityContext, false, true);

                        String errorInfoStr = view.getUrl() + "3417 " + rerr.getDescription();
                        CommApp.RxCommLog(errorInfoStr);
                        if (req.getUrl().toString().equals(currentUrl)) {

                            String networkErrorMsg = "The web page could not be loaded because:\n" + rerr.getDescription();
                            String blankPage = buildErrorHtml(networkErrorMsg, isPortrait);
                            view.setVisibility(View.VISIBLE);
                            view.setHorizontalScrollBarEnabled(false);
                            view.setVerticalScrollBarEnabled(false);

                            String encoding = "utf-8";
                            String type = "text/html";
                            String baseURL;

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

                        currentUrl = url;
                        CommApp.RxCommLog("url newView " + url);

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
                            // Renewal results are applied by handleMembershipRenewalPageResponse
                            // and never loaded as pages.
                            actionPending = false;
                            handleMembershipRenewalPageResponse(url);
                            return true;
                        }
                        else if(url.startsWith("buttontap://actionButton/CALLME") || url.startsWith("tel:")){
                            // The number is taken after "=" for CALLME links and after ":" for
                            // tel: links, with only %20 turned into a space; e.g. "tel:02%201234"
                            // gives "02 1234". showCallConfirmDialog asks before dialing.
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

                        // URLs that URLUtil rejects are dropped after hiding the loading screen.
                        boolean isValidUrl = URLUtil.isValidUrl(url);
                        if(! isValidUrl) {
                            showOrHideCommLoadingScreen(getActivityContext, false, true);
                            return true;
                        }

                        // The loading screen shown here is hidden by onPageFinished,
                        // onReceivedError or the PDF callbacks.
                        showOrHideCommLoadingScreen(getActivityContext, true, true);
                        // A tapped link pauses this layer and opens another layer on top.
                        // IP-address URLs load in place instead, and so does every URL once an
                        // IP-address URL has been seen, because the flag is static and sticky.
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
                        for (int i = 0; i < documentExtensions.length; i++) {
                            if (url.endsWith(documentExtensions[i]) && !url.startsWith("https://docs.google.com/gview?embedded=true&url=")) {
                                isExternalApp = true;
                                view.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
                                break;
                            }
                        }
                        // Map links (a "q=" query, a maps host or a "/maps/" path) store
                        // externalUrl and show the View More button; loading still continues
                        // below.
                        if (url.startsWith("q=") || url.startsWith("http://maps.apple.com/?q=") || url.startsWith("http://maps.google.com/?q=") || url.contains("maps.google.com") || url.contains("/maps/")) {
                            externalUrl = url;
                            if (viewMoreButton != null) {
                                viewMoreButton.setVisibility(View.VISIBLE);
                            }
                        }
                        // Pages ending in ".html" load directly; anything else is first probed
                        // with a HEAD request in LoadUrlAsyncTask, which picks by content type
                        // whether to show a PDF, an image page, the URL itself or an error page.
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

                // The View More button sits in a RelativeLayout over the WebView, aligned
                // bottom-right with 20 px right and bottom margins.
                RelativeLayout buttonLayout = new RelativeLayout(bottomContainer.getContext());

                RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                Params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                bottomContainer.addView(buttonLayout);

                buttonLayout.addView(viewMoreButton);
                viewMoreButton.setLayoutParams(Params);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewMoreButton.getLayoutParams();
                layoutParams.setMargins(0, 0, 20, 20);
                viewMoreButton.setLayoutParams(layoutParams);

                // The URL that opened the layer may itself be a mail or phone link; those launch
                // their app or the call dialog and need no network load, so isRequireInternet is
                // cleared.
                boolean isRequireInternet = true;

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

                // Online: the first URL is routed with the same document, map and .html rules that
                // shouldOverrideUrlLoading applies to later links.
                if(isRequireInternet){
                    if (Util.sharedInstance(getActivityContext).isDeviceHasInternet) {
                        boolean isExternalApp = false;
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
                            // Offline: the layer shows the disconnected message as an HTML page
                            // built by buildErrorHtml.
                            String errorMsg = "The web page could not be loaded because:\nnet:: ERR_INTERNET_DISCONNECTED";
                            String err = buildErrorHtml(errorMsg, isPortrait);
                            newWebView.setVisibility(View.VISIBLE);

                            String baseURL;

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

                // ACTION_DOWN on a layer WebView marks the next link as user-initiated; returning
                // false leaves the event to the WebView for scrolling and clicks.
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

                // The new layer slides in with the slide_left_child animation.
                Animation animation = AnimationUtils.loadAnimation(getActivityContext, R.anim.slide_left_child);
                bottomContainer.startAnimation(animation);

                viewMoreButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl.toString()));
                        startActivity(intent);
                    }
                });
            }

        } catch (Exception e) {
            e.toString();

        }
    }



	// Preview image URL from the "Url" extra or from popup data; buildPerformActionValues copies
	// it into PerformActionImageURL and openScanPage passes it to the scanner.
	String imageUrl = "";

	// Holds the history entry's imgUrl in restorePage and, in loadHtmlData, the text of the CSS
	// file that is placed before the page.
	String lastPage = "";

	String pageContent = "";
	
	// Builds the pipe-separated record sent to the page's Update_Info script. gameData holds up to
	// three "~"-separated parts (registration, attendance and my-offer game data) and contentParam
	// picks one with "GAME_APPREG", "ATTENDANCEHTMLGAME" or "MO_GAME"; any other value selects
	// nothing. For example gameData "A~B~C" with "MO_GAME" selects "C", which is decoded as Base64
	// JSON to get the transaction IDs.
	String buildUpdateInfo(String gameData, String contentParam){
		int isregistered = 0;
		int isreg = commApp.IsMemberRegistered();

    	// Only a result of 1 from IsMemberRegistered counts as registered; the member flag is
    	// asked only for registered users.
    	if(isreg == 1)
    		isregistered = 1;


    	
		String isregisteredStr = "0"; 
		String ismemberStr = "0";
		
		isregisteredStr = ((isregistered==0)? "0" : "1");
		if(isregisteredStr.equals("1")) ismemberStr = (commApp.isRegisteredAsMember() ? "1" : "0");
		
		String sAccountID= "";
		String sMemberId = "";
		// Account and member IDs stay empty for unregistered users or when no member info is
		// stored.
		if(isregisteredStr.equals("1")){
			MemberInfo memberInfo = commApp.getMemberInfo();
			if(memberInfo!=null){
				sAccountID = memberInfo.szAccountID;
				sMemberId = memberInfo.szMemberID;
			}
		}
		String deviceId = commApp.getSerialNoFromPreferenceOrOS();		
        
		String appRegisterGameData = "";
		String appAttendanceHtmlGameData = "";
		String moGameMessageData = "";
		
		if (gameData != null && gameData.length() > 0){
			// String.split drops trailing empty parts, so "A~~" yields one element; parts missing
			// at the end leave their variables empty.
			String[] tmpStringArray = gameData.split("\\~");
			if (tmpStringArray != null) {
				for (int j = 0; j < tmpStringArray.length; j++) {
					switch (j) {
					case 0:
						appRegisterGameData = tmpStringArray[j];
						break;

					case 1:
						appAttendanceHtmlGameData = tmpStringArray[j];
						break;

					case 2:
						moGameMessageData = tmpStringArray[j];
						break;
					}
				}
			}
		}
		
		//Base64 Decode ~ Extract TxID, TxDID, GameTxID in GameData
		String txid = "";
		String txdid = "";
		String gametxid = "";
		String selectedGameData = "";
		
		if (appRegisterGameData != null && appRegisterGameData.length() > 0 && contentParam != null && contentParam.length() > 0
				&& contentParam.equals("GAME_APPREG"))
			selectedGameData = appRegisterGameData;
		if (appAttendanceHtmlGameData != null && appAttendanceHtmlGameData.length() > 0 && contentParam != null && contentParam.length() > 0
				&& contentParam.equals("ATTENDANCEHTMLGAME"))
			selectedGameData = appAttendanceHtmlGameData;
		if (moGameMessageData != null && moGameMessageData.length() > 0 && contentParam != null && contentParam.length() > 0
				&& contentParam.equals("MO_GAME"))
			selectedGameData = moGameMessageData;

		PatronAdditionData ariData = decodeGameDataUponRegistrationJsonB64(selectedGameData);
		
		if (ariData != null && ariData.GameData != null && ariData.GameData.size() > 0) {
			// Only the first GameData entry is used; missing or empty IDs become empty strings.
			txid = (ariData.GameData.get(0).TxID != null && ariData.GameData.get(0).TxID.length() > 0 ? CommApp.ReplaceNullsWithEmpty(ariData.GameData.get(0).TxID) : "");
			txdid = (ariData.GameData.get(0).TxDID != null && ariData.GameData.get(0).TxDID.length() > 0 ? CommApp.ReplaceNullsWithEmpty(ariData.GameData.get(0).TxDID) : "");
			gametxid = (ariData.GameData.get(0).GameTxID != null && ariData.GameData.get(0).GameTxID.length() > 0 ? CommApp.ReplaceNullsWithEmpty(ariData.GameData.get(0).GameTxID) : "");
		}
		
		String itemTextInfo = "";
		// Item text is looked up only for positive item types.
		if (itemType > 0)
			itemTextInfo = commApp.GetItemText(itemType);
		
		String merchantId = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("MerchantID"));
     	
		// Sixteen fields in fixed order: account ID, device ID, registered flag, member flag,
		// member ID, item text, the three extra info values, the literal RXMEMBER, device ID
		// again, TxID, TxDID, an empty field, GameTxID and merchant ID. Fields are known only by
		// position, so inserting one shifts every later field. callJsUpdateInfo embeds the result
		// verbatim inside single quotes.
		String temp = sAccountID + "|" + deviceId + "|" + isregisteredStr + "|" + ismemberStr + "|" + sMemberId
			+ "|" + itemTextInfo + "|" + extraInfo1
			+ "|" + extraInfo2
			+ "|" + extraInfo3
			+ "|" + "RXMEMBER"
			+ "|" + deviceId
			+ "|" + txid
			+ "|" + txdid
			+ "|"
			+ "|" + gametxid				
			+ "|" + merchantId;
		
		CommApp.RxCommLog("UpdateInfo : " + temp);
        
        return temp;

	}
	
    // Restores the header to match headerTitle and backTitle without touching the history: margins
    // cleared, title centred, every layer removed from contentContainer, the info icon hidden for
    // info content, and the share icons shown or hidden by the share-link setting. Used before the
    // feature loaders run and when they fail.
    void resetHeaderLayout(){

    	String appSystemId = commApp.getAppSystemId();
    	
    	// Reset header text margins
    	if(Constant.isAppSupportTabViewInList(appSystemId)){
    		// The header text's parent differs by layout, a FrameLayout when tab view is supported
    		// and a RelativeLayout otherwise, so the cast must follow the same test or it throws
    		// ClassCastException.
    		FrameLayout.LayoutParams headerTextViewLcp = (FrameLayout.LayoutParams)headerTextView.getLayoutParams();
        	headerTextViewLcp.setMargins(0 , 0, 0, 0);
		}else{
    		RelativeLayout.LayoutParams headerTextViewLcp = (RelativeLayout.LayoutParams)headerTextView.getLayoutParams();
			headerTextViewLcp.setMargins(0 , 0, 0, 0);	
		}
    	
    	headerTextView.setGravity(Gravity.CENTER);
		contentContainer.removeAllViews();
		
		backButton.setVisibility(View.VISIBLE);

		// Reset default header text
		if(isForInfoContent &&  imgInfo!=null) imgInfo.setVisibility(View.GONE);
		else if(imgInfo!=null) imgInfo.setVisibility(View.VISIBLE);
		
		handleNullViewAndSetVisibility(imgHeaderMore, View.GONE);
		headerText = headerTitle;
		setHeaderText(getActivityContext, headerText);
		setBackButtonText(backButton, backTitle);
		if (CommApp.isShareLinkEnabled()) {
				
				imgShareLink.setVisibility(View.VISIBLE); //(header share button)
				if(Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(appSystemId)){	
					imgShareLinkInternal.setVisibility(View.VISIBLE); //(same page share button)
			}
			}else {			
				imgShareLink.setVisibility(View.GONE); //(header share button)
				if(Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(appSystemId)){	
				imgShareLinkInternal.setVisibility(View.INVISIBLE); //(same page share button)
		}
			}
		
		alignHeader();		
	}

	// Starts the animation on view at once (skipped for a null view) and runs task on the UI
	// thread after delay milliseconds. A one-shot Timer thread does the waiting and cancels itself
	// after firing, so no thread is left running. navigateBack uses 500 ms so the slide-out
	// finishes before the layer is removed.
	void scheduleAnimatedRun(final Runnable task, int delay, int anim, View view) {
		final Timer timer = new Timer();
		TimerTask pextask = new TimerTask() {
			@Override
			public void run() {
				CommonWebViewActivity.this.runOnUiThread(task);
				timer.cancel();
			}
		};

		timer.schedule(pextask, delay);

		Animation animCopy = AnimationUtils.loadAnimation(getActivityContext, anim);

		if(view!=null) view.startAnimation(animCopy);
	}

	// Calls the page's Update_Info function with the record from buildUpdateInfo, wrapped in
	// single quotes as a JavaScript string literal; the returned value is ignored.
	void callJsUpdateInfo(WebView view, String gameData, String contentParam){
		String updateInfo = buildUpdateInfo(gameData, contentParam);
        
		view.evaluateJavascript("javascript:Update_Info('" + updateInfo + "')", new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String s) {
			}
		});
	}
	
	// Loads the page described by the newest history entry. It clears the layers and per-page
	// fields, copies the entry's values into activity fields, updates the header and share icons,
	// then loads an external URL through loadExternalUrl, the Contact Us page, or the item HTML
	// through listClickAsyncTask. Back presses and every entry after the first load after a 500 ms
	// slide animation.
	void restorePage(boolean backPressTriggered) {
		try {

			String appSystemId = commApp.getAppSystemId();
			
			// Reset header text margins
			if(Constant.isAppSupportTabViewInList(appSystemId)){
				FrameLayout.LayoutParams headerTextViewLcp = (FrameLayout.LayoutParams)headerTextView.getLayoutParams();
				headerTextViewLcp.setMargins(0 , 0, 0, 0);
			}else{		    	
				RelativeLayout.LayoutParams headerTextViewLcp = (RelativeLayout.LayoutParams)headerTextView.getLayoutParams();
				headerTextViewLcp.setMargins(0 , 0, 0, 0);		
			}	
			
			headerTextView.setGravity(Gravity.CENTER);
			contentContainer.removeAllViews();

			String itemDesc = "";

			// These fields are reset before reading, so an entry without the matching optional key
			// leaves them at their defaults; transactionId, adDetailId, popupSource and venueId
			// are not reset and keep their earlier values when the entry lacks them.
			isExternalUrl = false;
			siteUrl = "";
			itemPos = -1;
			errorMessage = "";
			
			isClickable = false;
			
			// Restore the last page from the back navigation history
			if (historyStack != null) {
				historyCount = historyStack.size();
				if (historyCount > 0) {
					HashMap<String, Object> obj = historyStack.get(historyCount - 1);
					if (obj != null) {
						// The prefix "l" + size must match how the entry was pushed, e.g.
						// "l3item-type" for the third entry. item-type and isExtUrl are unboxed,
						// so every entry must hold an Integer and a Boolean there; a missing key
						// lands in the catch below and no page is loaded.
						int tempItemType = (Integer) obj.get("l" + historyCount + "item-type");
						String tempLastPage = obj.get("l" + historyCount + "imgUrl").toString();
						String tempBackTitle = obj.get("l" + historyCount + "back-title").toString();
						String tempHeaderTitle = obj.get("l" + historyCount + "header-title").toString();
						boolean tempIsExternalUrl = (Boolean) obj.get("l" + historyCount + "isExtUrl");
						String tempSiteUrl = obj.get("l" + historyCount + "siteUrl").toString();
						// item-pos is stored as a String, so it is parsed back to an int here.
						itemPos = CommApp.parseStringToInteger(obj.get("l" + historyCount + "item-pos").toString());
						
						// Optional keys: isForContactUs selects the Contact Us loader,
						// isForInfoContent hides the info icon, and isForDirectLink sets isCached,
						// which PerformRedirectionTask copies into the entries it pushes.
						Object objClickable = obj.get("l" + historyCount  + "isForContactUs");
						Object objIsForInfoContent = obj.get("l" + historyCount  + "isForInfoContent");
						Object objIsCached = obj.get("l" + historyCount  + "isForDirectLink");
						
						Object objErrorMessage = obj.get("l" + historyCount + "itemDesc");
						Object objTransactionId = obj.get("l" + historyCount + "transacID");
						Object objAdDetailId = obj.get("l" + historyCount + "transacDetailID");
						Object objPopupSource = obj.get("l" + historyCount + "popupsource");
						Object objVenueId = obj.get("l" + historyCount + "venueid");						
						
						if (objErrorMessage != null) {
							itemDesc = objErrorMessage.toString();
							errorMessage = itemDesc;
						}
						
						if (objTransactionId != null)
							transactionId = objTransactionId.toString();
						if (objAdDetailId != null)
							adDetailId = objAdDetailId.toString();
						if (objPopupSource != null)
							popupSource = objPopupSource.toString();
						
						if(objVenueId != null)
							venueId = objVenueId.toString();
						
						if (objClickable != null)
							isClickable = (Boolean) objClickable;
						
						if (objIsForInfoContent != null)
							isForInfoContent = (Boolean) objIsForInfoContent;
						else 
							isForInfoContent = false;
						
						if (objIsCached != null)
							isCached = (Boolean) objIsCached;
						else 
							isCached = false;
						
						itemType = tempItemType;
						lastPage = tempLastPage;
						CommApp.selectedItemType = tempItemType;
						backTitle = tempBackTitle;
						headerTitle = tempHeaderTitle;
						isExternalUrl = tempIsExternalUrl;
						siteUrl = tempSiteUrl;
					}
				}
			}

			backButton.setVisibility(View.VISIBLE);

			// Reset default header text
			if(isForInfoContent &&  imgInfo!=null) imgInfo.setVisibility(View.GONE);
			else if(imgInfo!=null) imgInfo.setVisibility(View.VISIBLE);
		
			handleNullViewAndSetVisibility(imgHeaderMore, View.GONE);
			headerText = headerTitle;
			setHeaderText(getActivityContext, headerText);
			setBackButtonText(backButton, backTitle);
			if (CommApp.isShareLinkEnabled()) {
				
				imgShareLink.setVisibility(View.VISIBLE); //(header share button)
			
				if(Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(appSystemId)){	
					imgShareLinkInternal.setVisibility(View.VISIBLE); //(same page share button)
			}
			}else {			
				imgShareLink.setVisibility(View.GONE); //(header share button)
		
				if(Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(appSystemId)){	
					imgShareLinkInternal.setVisibility(View.INVISIBLE); //(same page share button)
			}
			}
			
			// These pages don't need a share button.
			if(itemDesc.toUpperCase().equals("FEEDBACK")||itemDesc.toUpperCase().equals("MEMBERSHIPEXPIRY") || itemDesc.toUpperCase().equals("GSL") || itemDesc.toUpperCase().equals("JOIN")){
				if(itemDesc.toUpperCase().equals("MEMBERSHIPEXPIRY")) CommApp.isMRPage = true;
				imgShareLink.setVisibility(View.GONE); //(header share button)
				
				if(Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(appSystemId)){	
					imgShareLinkInternal.setVisibility(View.INVISIBLE); //(same page share button)
			}
			}
			
			alignHeader();
					
			// Only the first page opened, and not by a back press, loads at once. Later pages and
			// all back presses load after a 500 ms animation: slide_left_child going forward and
			// slide_right going back.
			if (!backPressTriggered && historyCount == 1) {
			if (isExternalUrl) {
				loadExternalUrl(siteUrl, popupSource);
			} else {
				if (isClickable)
					loadContactUsFromDAF();
				else {
					new listClickAsyncTask(itemPos, itemType, venueId).execute();
				}	
				}	
			} else {
				Runnable run = new Runnable() {
					public void run() {
						if (isExternalUrl) {
							loadExternalUrl(siteUrl, popupSource);
						} else {
							if (isClickable)
								loadContactUsFromDAF();
							else {
								new listClickAsyncTask(itemPos, itemType, venueId).execute();
							}
						}
					}
				};

				int anim = R.anim.slide_left_child;

				if (backPressTriggered)
					anim = R.anim.slide_right;

				scheduleAnimatedRun(run, 500, anim, contentLayout);
			}			
			
			// The main WebView is recognised by its id; ACTION_DOWN marks the next link as a user
			// tap, and returning false lets the WebView handle the touch.
			webView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					if (v.getId() == R.id.wv_common) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							webViewTouched = true;
						}
					}
					return false;
				}
			});
		} catch (Exception e) {
			e.toString();
		}
	}

	/*****************************************************
	 * webView Controller
	 ******************************************************/
	private class myWebClient extends WebViewClient
	{
		/**
		 * myWebClient serves external sites loaded by loadPage: it reveals the page only after
		 * loading completes plus a delay, sends game data to the page's Update_Info script, and
		 * routes special links before letting a URL load.
		 */
		@Override
		public void onPageFinished(final WebView view, String url)
		{
			super.onPageFinished(view, url);
			// A finish with progress below 100 is an early one, for example during a redirect: the
			// WebView stays hidden and the loading screen up until a later finish reaches 100.
			int progress = view.getProgress();
			if (progress < 100)
			{
				webView.setVisibility(webView.INVISIBLE);
				showOrHideCommLoadingScreen(getActivityContext,true,true);
			}
			else if (progress == 100)
			{
				// add delay for scratch card to load
				long delay=2000;
				// At 100 the page stays hidden for 2000 ms, or 7000 ms while CommApp.isGameView is
				// set, before it is shown and the game data is sent.
				if(CommApp.isGameView)//if game
				{
					delay=7000;
				}
				new Handler().postDelayed(new Runnable() 
				{             // Using handler with postDelayed called runnable run method
				     @Override
				     public void run() 
				     {
						showOrHideCommLoadingScreen(getActivityContext, false, true);
						webView.setVisibility(webView.VISIBLE);

						// With no held link, actions are allowed again. With a held link, the held
						// flag is cleared but actionAllowed keeps its false value until the next
						// page finishes.
						if (!isCallPending)
						{
							actionAllowed = true;
						}
						if (actionAllowed && !isCallPending)
						{
							if (progressDialog != null)
							{
								progressDialog.isShowing();
							}

						}
						else
						{
							isCallPending = false;
						}
						// Each game preference is stored as "data~name" (the close button in
						// onCreate saves it that way), so only the part before the first "~" is
						// kept. The three are joined as "reg~att~myoffer", the layout
						// buildUpdateInfo splits, and gameRequestData chooses which part it
						// decodes. Example: RegGameData "R1~GAME_APPREG" with nothing else stored
						// gives "R1~~".
						String regGameData="",attGameData="",myoffersGameData="";

						if(CommApp.getValueFromPref("RegGameData")!=null&&CommApp.getValueFromPref("RegGameData").length()>0)
						{
							String[] strArr=CommApp.getValueFromPref("RegGameData").split("\\~");
							if(strArr!=null)
							{
								for(int j=0;j<strArr.length;j++)
								{
									if(j==0)
									{
										regGameData=strArr[0];
									}

									if(j==1)
									{
										strArr[1] =strArr[1];
									}
								}
							}
						}
						if(CommApp.getValueFromPref("AttGameData")!=null&&CommApp.getValueFromPref("AttGameData").length()>0)
						{
							String[] strArr=CommApp.getValueFromPref("AttGameData").split("\\~");
							if(strArr!=null)
							{
								for(int j=0;j<strArr.length;j++)
								{
									if(j==0)
									{
										attGameData=strArr[0];
									}
									if(j==1)
									{
										strArr[1] =strArr[1];
									}
								}
							}

						}
						if(CommApp.getValueFromPref("MyOfferGameData")!=null&&CommApp.getValueFromPref("MyOfferGameData").length()>0)
						{
							String[] strArr=CommApp.getValueFromPref("MyOfferGameData").split("\\~");
							if(strArr!=null)
							{
								for(int j=0;j<strArr.length;j++)
								{
									if(j==0)
									{
										myoffersGameData=strArr[0];
									}
									if(j==1)
									{
										strArr[1] =strArr[1];
									}
								}
							}

						}
						String gameCurrencysDataString=regGameData+"~"+attGameData+"~"+myoffersGameData;
						callJsUpdateInfo(view, gameCurrencysDataString, gameRequestData);
					}
				}, delay);//if game then delay in intial call
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			// Any page start blocks actions; links arriving before the page finishes are recorded
			// as held.
			actionAllowed = false;
		}
		
		@Override
		public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr)
		{
			super.onReceivedError(view, req, rerr);
			CommApp.RxCommLog(rerr.getDescription() + " " + req.getUrl() + " 2814 " + rerr.getErrorCode());
			
			showOrHideCommLoadingScreen(getActivityContext, false, true);
			// Only a failure of the URL last seen by shouldOverrideUrlLoading replaces the page
			// with an error message; other failures are only logged.
			if (req.getUrl().toString().equals(currentUrl2))
			{
				String message = "The web page could not be loaded because:\n" + rerr.getDescription();
				String html = buildMessageHtml(message, true);
				view.setVisibility(View.VISIBLE);
				view.setVerticalScrollBarEnabled(false);
				view.setNestedScrollingEnabled(false);
				String baseUrl = "";
				if (!CommApp.isSupportLocalDataFont)
				{
					baseUrl = "file:///android_asset/";
				}
				else
				{
					baseUrl = "file://" + getFilesDir().getAbsolutePath()+"/Fonts/";
				}
				view.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", "");
			}
		}

		/**
		 * Routes every link the external page opens. The first chain handles intent URLs, the
		 * registration choice buttons, the home link and NMC messages; except for intent URLs it
		 * does not return, so every URL continues to the second chain, which handles store links,
		 * scanning, redirects, renewal, games, mail, phone and web URLs. Whatever reaches the end
		 * blocks further actions until the next page finishes.
		 */
		public boolean shouldOverrideUrlLoading(WebView wview, String url)
		{
			currentUrl2 = url;
			CommApp.RxCommLog("url myBorwser "+url);
			// A link arriving while a page is still loading is recorded as held.
			if (!actionAllowed)
			{
				isCallPending = true;
			}
			
			if (url.startsWith("intent://"))
			{
				Intent intent = null;
				try
				{
					intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				}
				catch (URISyntaxException e)
				{
					e.printStackTrace();
				}
				if (intent != null)
				{
					String fallbackUrl = intent.getStringExtra("browser_fallback_url");
					if (fallbackUrl != null && URLUtil.isNetworkUrl(fallbackUrl))
					{
						wview.loadUrl(fallbackUrl);
						return true;
					}
					return false;
				}
			}
			else if (url.contains("YesButton"))
			{
				// A URL containing "YesButton" opens member registration. The origin passed on
				// follows this activity's own intent: home_screen gives is_home, otherwise the
				// first of more_screen, myoffer_screen, event_screen and offer_screen that is
				// true.
				CommonWebViewActivity.this.setOrResetUtilEnableButton(true);
				commApp.saveToPrefbool("isRegviaOrderNow", false);
				Intent actionAllowedIdent = new Intent(CommonWebViewActivity.this.getActivityContext, MemberRegistration.class);
				if (!CommonWebViewActivity.this.getIntent().getBooleanExtra("home_screen",false))
				{
					if (CommonWebViewActivity.this.getIntent().getBooleanExtra("more_screen", false))
					{
						actionAllowedIdent.putExtra("is_more", true);
					}
					else if (CommonWebViewActivity.this.getIntent().getBooleanExtra("myoffer_screen", false))
					{
						actionAllowedIdent.putExtra("is_myoffer", true);
					}
					else if (CommonWebViewActivity.this.getIntent().getBooleanExtra("event_screen", false))
					{
						actionAllowedIdent.putExtra("is_event", true);
					}
					else if (CommonWebViewActivity.this.getIntent().getBooleanExtra("offer_screen", false))
					{
						actionAllowedIdent.putExtra("is_offer", true);
					}
				}
				else
				{
					actionAllowedIdent.putExtra("is_home", true);
				}
				
				startActivity(actionAllowedIdent);
				CommonWebViewActivity.this.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
			}
			else if (url.contains("NoButton"))
			{
				// NoButton works the same way but opens guest registration.
				commApp.saveToPrefbool("isRegviaOrderNow", false);
				CommonWebViewActivity.this.setOrResetUtilEnableButton(true);
				Intent actionAllowedIdent = new Intent(CommonWebViewActivity.this.getActivityContext, GuestRegistration.class);
				if (!CommonWebViewActivity.this.getIntent().getBooleanExtra("home_screen",false))
				{
					if (CommonWebViewActivity.this.getIntent().getBooleanExtra("more_screen", false))
					{
						actionAllowedIdent.putExtra("is_more", true);
					}
					else if (CommonWebViewActivity.this.getIntent().getBooleanExtra("myoffer_screen", false))
					{
						actionAllowedIdent.putExtra("is_myoffer", true);
					}
					else if (CommonWebViewActivity.this.getIntent().getBooleanExtra("event_screen", false))
					{
						actionAllowedIdent.putExtra("is_event", true);
					}
					else if (CommonWebViewActivity.this.getIntent().getBooleanExtra("offer_screen", false))
					{
						actionAllowedIdent.putExtra("is_offer", true);
					}
				}
				else
				{
					actionAllowedIdent.putExtra("is_home", true);
				}
				startActivity(actionAllowedIdent);
				CommonWebViewActivity.this.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
			}
			else if (url.startsWith("buttontap://DISPLAYHOME"))
			{
				// Returns to a fresh home screen: the NMC flags are cleared, HomeActivity starts
				// as a new task clearing the old one, and this activity and the list activities
				// are finished.
				CommApp.isNmcHtmlPage = false;
				CommApp.isNmcHtmlPageFromHome = false;
				
				Intent actionAllowedIdent = new Intent(CommonWebViewActivity.this.getActivityContext, HomeActivity.class);
				actionAllowedIdent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(actionAllowedIdent);
				finish();
				commApp.finishList();
				Util.sharedInstance(CommonWebViewActivity.this.getActivityContext).goHome();
				overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
			}
			else if (url.startsWith("buttontap://NMCHTML?"))
			{
				// NMC links carry a Base64 JSON "nmcdata" parameter. The code uses D5 as the
				// message, D11 as optional game data, F1 as the venue ID and F3 as the item type.
				// Nothing happens when the parameter is missing or is not valid Base64.
				actionPending = false;
				UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
				sanitizer.setAllowUnregisteredParamaters(true);
				sanitizer.parseUrl(url);
				if (sanitizer.getParameterSet().contains("nmcdata"))
				{
					String rawValueNMC = sanitizer.getValue("nmcdata");
					rawValueNMC = rawValueNMC != null && rawValueNMC.length() > 0 ? rawValueNMC : "";
					rawValueNMC = CommApp.ReplaceNullsWithEmpty(rawValueNMC);
					if(CommApp.isValidBase64(rawValueNMC))
					{
						NMCData nmcData = decodeNMCJsonB64(rawValueNMC);
	
						String nmcDesc = "", advGameDataIndexB64= "", venueid ="",itemtype ="", strPatronWalletTypesB64 = "";
						if (nmcData != null)
						{
							nmcDesc = nmcData.D5 != null && nmcData.D5.length() > 0 ? nmcData.D5 : "";
	
							//if tag contain then load advertisingGame data
							advGameDataIndexB64 = nmcData.D11 != null && nmcData.D11.length() > 0 ? nmcData.D11 : "";
							venueid = nmcData.F1 != null && nmcData.F1.length() > 0 ? nmcData.F1 : "";
							itemtype = nmcData.F3 != null && nmcData.F3.length() > 0 ? nmcData.F3 : "";
	
						}
						// Game data with at least one entry is saved under GAME_APPREG; its wallet
						// types are passed on to the item task.
						if(CommApp.isValidBase64(advGameDataIndexB64))
						{
							PatronAdditionData patAdditionData=decodeGameDataUponRegistrationJsonB64(advGameDataIndexB64);
							if(patAdditionData!=null)
							{
								if(patAdditionData.GameData!=null&&patAdditionData.GameData.size()>0)
								{
									commApp.saveToPref("GAME_APPREG", advGameDataIndexB64);
								}
								strPatronWalletTypesB64 = patAdditionData.PatronWalletTypesB64 != null && patAdditionData.PatronWalletTypesB64.length() > 0 ? patAdditionData.PatronWalletTypesB64 : "";
							}
						}
						// A venue ID of "0" together with an item type fetches items with
						// InternalGetItemsTaskForNMC; any other case shows the message in a
						// non-cancellable alert stored as the shared alert dialog.
						if (venueid.equals("0") && itemtype != null && itemtype.length() > 0)
						{
							new InternalGetItemsTaskForNMC(88, venueid, itemtype, strPatronWalletTypesB64, nmcDesc).execute();
						}
						else
						{
							String alertTitle = getSystemName();
	
							AlertDialog.Builder diag = new AlertDialog.Builder(CommonWebViewActivity.this.getActivityContext);
							diag.setTitle(alertTitle).setMessage(nmcDesc).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dlg, int arg1)
								{
									dlg.dismiss();
								}
							});
	
							AlertDialog card = diag.create();
							card.setCanceledOnTouchOutside(false);
							CommApp.commAlertDialog = card;
							card.show();
						}
					}
				}
	
			}

			// Same Play Store handling as in the layer client; the link is always consumed.
			if (url.contains("play.google.com") || url.contains("play.app.goo.gl"))
			{
				if (url.startsWith("https://play.google.com"))
				{
					CommApp.OpenInPlayStore(url, CommonWebViewActivity.this.getActivityContext);
				}
				else
				{

					String appId = decodeValue(url);

					if (appId != null && appId.length() > 0)
					{
						String[] array = appId.split("link=");
						if((array.length > 0 && array[0].length() > 0 && array[0].contains("play.google.com")) || array[0].startsWith("https://play.google.com"))
						{
							actionPending = false;
							CommApp.OpenInPlayStore(array[0], CommonWebViewActivity.this.getActivityContext);

						}
						else if (array.length > 1 && ((array[1].length() > 0 && array[1].contains("play.google.com")) || array[1].startsWith("https://play.google.com")))
						{
							actionPending = false;
							CommApp.OpenInPlayStore(array[1], CommonWebViewActivity.this.getActivityContext);

						}
					}

				}
				return true;
			}

			else if (url.startsWith(scanButtonPrefix))
			{
				openScanPage(url);
			}

			else if (url.startsWith("buttontap://actionButton/CompRedirect"))
			{
				// The current page is blanked before PerformRedirectionTask resolves the item, and
				// the resolved page is shown with a slide animation.
				wview.loadUrl("");
				new PerformRedirectionTask(url, true, false).execute();

			}
			else if (url.startsWith("buttontap://MEMBERSHIPEXPIRY"))
			{
				actionPending = false;
				handleMembershipRenewalPageResponse(url);
				return true;
			}

			else if (url.startsWith("buttontap://HTMLGAME"))
			{

				// Game results go to handleGameResponseData with gameRequestData as the category,
				// which decides which stored game data is cleared.
				actionPending = false;
				handleGameResponseData(url,gameRequestData,gameUserData,gameUserExtras,venueId);
				return true;
			}
			else if (url.startsWith("buttontap://actionButton/EMAIL") || url.startsWith("mailto:"))
			{
				// Mail links split on ":"; an address of one character or less is ignored and the
				// URL falls through to the end of the method.
				showOrHideCommLoadingScreen(CommonWebViewActivity.this.getActivityContext, false, true);
				actionPending = false;
				String email = "";
				String[] array = url.split("\\:");
				if (array.length > 1)
				{
					email = array[1];
				}
				if (email.length() > 1)
				{
					launchEmailApp(email, headerTitle);
					return true;
				}
			}

			else if (url.startsWith("buttontap://actionButton/CALLME") || url.startsWith("tel:"))
			{
				showOrHideCommLoadingScreen(CommonWebViewActivity.this.getActivityContext, false, true);
				actionPending = false;
				String phoneNo = "";
				if (url.startsWith("buttontap://actionButton/CALLME"))
				{
					String[] phoneNumber = url.split("\\=");
					if (phoneNumber.length > 1)
					{
						phoneNo = phoneNumber[1];
						if (phoneNo.contains("%20"))
						{
							phoneNo = phoneNo.replace("%20", " ");
						}
					}
				}
				else
				{
					String[] phoneNumber = url.split("\\:");
					if (phoneNumber.length > 1)
					{
						phoneNo = phoneNumber[1];
						if (phoneNo.contains("%20"))
						{
							phoneNo = phoneNo.replace("%20", " ");
						}
					}
				}
				showCallConfirmDialog(phoneNo);
				return true;

			}

			else if (URLUtil.isValidUrl(url))
			{

				// Valid web URLs open a new layer only when the user tapped and none of the
				// order-up, order-now, book-plus or back-enabled modes is active; in those modes
				// links always load in this WebView, and navigateBack ignores layers for them too.
				if ((!CommApp.isOrderupPage && (!isOrderNow&& !CommApp.isBookPlus && !isBackEnabled)) && webViewTouched)
				{
					openUrlInNewView(url);
					return true;
				}
				else
				{
					wview.loadUrl(url);
				}

			}
			else
			{
				// Anything else is dropped after hiding the loading screen.
				showOrHideCommLoadingScreen(CommonWebViewActivity.this.getActivityContext, false, true);
				return true;
			}
			// Every handled link that did not return earlier blocks further actions until the next
			// page finishes.
			actionAllowed = false;
			return true;
		}
	}

	// Loads url into the main WebView, or into the PDFView when it contains ".pdf", after setting
	// the background colours for the current mode. It installs MyChromeClient and myWebClient,
	// normalises the scheme, and wires the done, map and back buttons. gameRequestData is kept for
	// myWebClient's Update_Info call. All exceptions are swallowed.
	void loadPage(String url,String gameRequestData1)
	{
		// Nulls become empty strings, so the contains and startsWith checks below never see null.
		url = CommApp.ReplaceNullsWithEmpty(url);
		gameRequestData = CommApp.ReplaceNullsWithEmpty(gameRequestData1);
		try
		{
			contentContainer.removeAllViews();
			contentContainer2.setVisibility(View.VISIBLE);
			webView.setVisibility(View.INVISIBLE);
			// Background choice: full screen in game view for a registered user with server themes
			// makes the WebView transparent and, with multiple-command support, draws the venue
			// background image on it; full screen in game view otherwise uses the almost
			// transparent colour everywhere; all other cases use an opaque white frame and WebView
			// over an almost transparent browser layout.
			if(isFullScreen)
			{
				if(CommApp.isGameView)
				{
					if(commApp.isUserRegistered() && Constant.isAppSupportAppThemeFromServer(commApp.getAppSystemId()))
					{
						webView.setBackgroundColor(Color.TRANSPARENT);

						if(Constant.isAppSupportMultipleCommandCall(commApp.getAppSystemId())) {
							Drawable drawable = setBackgroundImage(venueId, backgroundLayout, itemType);
							webView.setBackground(drawable);
						}
					}
					else
					{
						backgroundFrame.setBackgroundColor(Color.parseColor(backgroundColor2));
						webView.setBackgroundColor(Color.parseColor(backgroundColor2));
						browserLayout.setBackgroundColor(Color.parseColor(backgroundColor2));
					}
				}
				else
				{
					backgroundFrame.setBackgroundColor(Color.parseColor(backgroundColor));
					webView.setBackgroundColor(Color.parseColor(backgroundColor));
					browserLayout.setBackgroundColor(Color.parseColor(backgroundColor2));
				}
			}
			else
			{
				backgroundFrame.setBackgroundColor(Color.parseColor(backgroundColor));
				webView.setBackgroundColor(Color.parseColor(backgroundColor));
				browserLayout.setBackgroundColor(Color.parseColor(backgroundColor2));
			}


			// Unlike openUrlInNewView, this test needs the dot, so ".pdf" or ".PDF" must appear in
			// the URL.
			if (url.contains(".pdf") || url.contains(".PDF"))
			{
				showOrHideCommLoadingScreen(getActivityContext, true, true);
				pdfView.setVisibility(View.VISIBLE);
				errorText.setVisibility(View.GONE);
				errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.itempage_title) + 6);
				FileLoader.with(getActivityContext).load(url).fromDirectory("PDFFiles", 1).asFile(new FileRequestListener<File>()
						{
					@Override
					public void onError(FileLoadRequest request, Throwable e)
					{
						// Same message rule as the other PDF paths; the error text replaces both
						// the PDF view and the WebView.
						showOrHideCommLoadingScreen(getActivityContext, false, true);
						String errorMessage = "";

						if (Util.sharedInstance(getActivityContext).isDeviceHasInternet)
						{
							if (e.getMessage().contains("The specified blob"))
							{
								errorMessage = "Failed to download file :\nThe specified file does not exist.";
							}
							else
							{
								errorMessage = "The web page could not be loaded because:\nUnable to load the page";
							}
						}
						else
						{
							errorMessage = "The web page could not be loaded because:\n" + "net::\nERR_INTERNET_DISCONNECTED";
						}
						pdfView.setVisibility(View.GONE);
						webView.setVisibility(View.GONE);
						errorText.setVisibility(View.VISIBLE);
						errorText.setBackgroundColor(Color.WHITE);
						errorText.setTextColor(Color.BLACK);
						errorText.setText(errorMessage);
					}

					@Override
					public void onLoad(FileLoadRequest request, FileResponse<File> response)
					{
						// The downloaded file replaces the WebView and error text in the PDFView.
						pdfView.setVisibility(View.VISIBLE);
						webView.setVisibility(View.GONE);
						errorText.setVisibility(View.GONE);
						File pdffile = response.getBody();
						pdfView.fromFile(pdffile)
						.password(null).defaultPage(0).enableSwipe(true).swipeHorizontal(true).enableDoubletap(true).enableAntialiasing(true).onDraw(new OnDrawListener()
								{
									@Override
									public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage)
									{
									}
								}).onDrawAll(new OnDrawListener()
							{
									@Override
									public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage)
									{
									}
								}).onPageError(new OnPageErrorListener()
								{
								@Override
								public void onPageError(int page, Throwable t)
								{
									showOrHideCommLoadingScreen(getActivityContext, false, true);
									String errorMessage = "";

									if (Util.sharedInstance(getActivityContext).isDeviceHasInternet)
									{
										if (t.getMessage().contains("The specified blob"))
										{
											errorMessage = "Failed to download file :\nThe specified file does not exist.";
										}
										else
										{
											errorMessage = "The web page could not be loaded because:\nUnable to load the page";
										}
									}
									else
									{
										errorMessage = "The web page could not be loaded because:\n" + "net::\nERR_INTERNET_DISCONNECTED";
									}
									pdfView.setVisibility(View.GONE);
									webView.setVisibility(View.GONE);
									errorText.setVisibility(View.VISIBLE);
									errorText.setBackgroundColor(Color.WHITE);
									errorText.setTextColor(Color.BLACK);
									errorText.setText(errorMessage);
								}
							}).onPageChange(new OnPageChangeListener()
							{
								@Override
								public void onPageChanged(int page, int pageCount)
								{
								}
							}).onTap(new OnTapListener()
							{
								@Override
								public boolean onTap(MotionEvent e)
								{
									return true;
								}
							}).onRender(new OnRenderListener()
							{
								@Override
								public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight)
								{
									showOrHideCommLoadingScreen(getActivityContext, false, true);
									pdfView.setTop(convertDpToPixels(40, BaseActivity.getActivityContext));
									pdfView.setSwipeVertical(true);
									pdfView.setFitsSystemWindows(true);
									pdfView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
									pdfView.setHorizontalScrollBarEnabled(true);
									pdfView.setVerticalScrollBarEnabled(true);
								}
							}).enableAnnotationRendering(true).invalidPageColor(Color.WHITE).load();
					}

						});

			}

			else
			{
				pdfView.setVisibility(View.GONE);
				errorText.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				setBackButtonText(backButton, backTitle);

				// Online: a new MyChromeClient and myWebClient are installed on every call, so
				// state held by earlier client instances does not carry over.
				if (Util.sharedInstance(getActivityContext).isDeviceHasInternet)
				{
					showOrHideCommLoadingScreen(CommonWebViewActivity.getActivityContext, true, true);
					myWebChromeClient = new MyChromeClient(progressDialog);
					webView.setWebChromeClient(myWebChromeClient);
					webView.setWebViewClient(new myWebClient());

					if (url.startsWith("www"))
					{
						url = "http://" + url;
					}
					if (!url.startsWith("http"))
					{
						url = "http://" + url;
					}

					// isPdf becomes true only on a match, which also breaks the loop; a matching
					// document is shown through the Google Docs viewer.
					boolean isPdf = false;
					for (int i = 0; i < documentExtensions.length; i++)
					{
						if (url.endsWith(documentExtensions[i]) && !url.startsWith("https://docs.google.com/gview?embedded=true&url="))
						{
							isPdf = true;
							pdfView.setVisibility(View.INVISIBLE);
							errorText.setVisibility(View.INVISIBLE);
							webView.setVisibility(View.VISIBLE);
							webView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + url);
							break;
						}
						else
						{
							isPdf = false;
						}
					}
					// Map links show the map button at the bottom end with 40 px margins; its
					// click opens externalUrl in another app.
					if (url.startsWith("q=") || url.startsWith("http://maps.apple.com/?q=") || url.startsWith("http://maps.google.com/?q=") || url.contains("maps.google.com") || url.contains("/maps/"))
					{
						externalUrl = url;
						if (mapButton != null)
						{
							FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							lparams.gravity = Gravity.BOTTOM | Gravity.END;
							lparams.bottomMargin = 40;
							lparams.rightMargin = 40;

							mapButton.setLayoutParams(lparams);
							mapButton.setVisibility(View.VISIBLE);
						}
					}

					// Non-documents: .html loads directly, everything else goes through the HEAD
					// probe in LoadUrlAsyncTask.
					if (!isPdf)
					{
						if (isPdf || (!isPdf && url.endsWith(".html")))
						{
							webView.loadUrl(url);
						}
						else
						{
							new LoadUrlAsyncTask(url, webView).execute();
						}

					}

					// The done button first leaves fullscreen video when one shows; otherwise it
					// closes the activity. A new MyChromeClient can hide the video because the
					// custom-view state lives in activity fields.
					Button reload = (Button) findViewById(R.id.done);
					reload.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v1)
						{
							if (mCustomView != null)
							{
								new MyChromeClient(null).onHideCustomView();
							}
							else
							{
								finish();
							}
						}
					});
				}
				else
				{
					// Offline: the disconnected message is rendered as HTML with the same base-URL
					// choice as the error pages.
					String errorMessage = "The web page could not be loaded because:\n" + "net:: ERR_INTERNET_DISCONNECTED";

					String html = buildMessageHtml(errorMessage, true);
					webView.setVisibility(webView.VISIBLE);
					String baseUrl = "";
					if (!CommApp.isSupportLocalDataFont)
					{
						baseUrl = "file:///android_asset/";
					}
					else
					{
						baseUrl = "file://" + getFilesDir().getAbsolutePath()+"/Fonts/";
					}
					webView.loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", "");
				}
			}

			mapButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v2)
				{
					String str = externalUrl;
					startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(str)));
				}
			});

			backButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Back clears the NMC flags, does nothing while the auth-code page shows on
					// home, and otherwise hides the loading screen and calls navigateBack.
					CommApp.isNmcHtmlPage=false;
					CommApp.isNmcHtmlPageFromHome=false;
					
					if(CommApp.isToShowAuthCodeHtmlInHome)
					{
						return;
					}
					
					showOrHideCommLoadingScreen(getActivityContext, false, false);
					navigateBack();
					
					

				}
			});
		}

		catch (Exception e)
		{
		}

	}

    // Undoes one step of navigation. With layers open, and none of the order or booking modes
    // active, it slides the newest plain FrameLayout layer out and, 500 ms later, destroys its
    // WebViews and removes it. Otherwise it pops the newest history entry; if entries remain the
    // previous one is reloaded after 100 ms, and if none remain the activity finishes. All
    // exceptions are swallowed.
    void navigateBack() {
        try {
            String systemID = commApp != null ? commApp.getAppSystemId() : "";

            if (mapButton != null) {
                if (mapButton.isShown()) {
                    mapButton.setVisibility(View.INVISIBLE);
                }
            }

            webView.setVisibility(View.VISIBLE);

            // Reset first; the layer search below sets it when a layer is found, and the runnable
            // reads it only when it fires.
            activeLayerIndex = -1;
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    // The main WebView is resumed in both cases, before the layer is removed or
                    // the page restored.
                    toggleWebViewState("onResume", webView);

                    if (activeLayerIndex > -1) {
                        if (contentContainer != null) {
                            View layerView = contentContainer.getChildAt(activeLayerIndex);

                            if (layerView != null) {
                                // Exact class match: subclasses of FrameLayout are not treated as
                                // layers here.
                                if (layerView.getClass() == FrameLayout.class) {
                                    FrameLayout myViewLayer = (FrameLayout) layerView;
                                    int childCount = myViewLayer.getChildCount();
                                    View tmpView;

                                    if (childCount > 0) {
                                        for (int i = 0; i < childCount; i++) {
                                            tmpView = myViewLayer.getChildAt(i);
                                            if (tmpView instanceof WebView) {
                                                WebView tmpWebView = (WebView) tmpView;
                                                // Each WebView in the closing layer is paused and
                                                // destroyed before the layer leaves the hierarchy,
                                                // which stops its media and scripts.
                                                toggleWebViewState("onPause", tmpWebView);
                                                tmpWebView.destroy();
                                            }
                                        }
                                    }
                                    myViewLayer.destroyDrawingCache();
                                }

                                // The removal uses the position recorded when the animation was
                                // scheduled, so the layer must still be there when the timer
                                // fires.
                                contentContainer.removeViewAt(activeLayerIndex);

                                if (contentContainer != null) {
                                    int childCount = contentContainer.getChildCount();
                                    View tmpView;

                                    // The layer now on top, if it is a plain FrameLayout, has its
                                    // WebViews resumed so its media and timers continue.
                                    if (childCount > 0) {
                                        tmpView = contentContainer.getChildAt(childCount - 1);

                                        if (tmpView != null) {
                                            if (tmpView.getClass() == FrameLayout.class) {
                                                FrameLayout myView = (FrameLayout) tmpView;
                                                childCount = myView.getChildCount();

                                                if (childCount > 0) {
                                                    for (int i = 0; i < childCount; i++) {
                                                        tmpView = myView.getChildAt(i);
                                                        if (tmpView instanceof WebView) {
                                                            WebView tmpWebView = (WebView) tmpView;
                                                            toggleWebViewState("onResume", tmpWebView);
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    } else {
                                        // The last layer is gone: the main page shows again, and
                                        // webViewTouched is set so the next link from the main
                                        // page opens as a layer even without a new touch.
                                        webViewTouched = true;
                                        contentContainer.setVisibility(View.INVISIBLE);
                                        webView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    } else {
                        // History case: the main WebView is blanked and reset to the almost
                        // transparent colour, then restorePage(true) reloads the entry now on top
                        // with the back animation.
                        contentContainer.setVisibility(View.INVISIBLE);
                        webView.setVisibility(View.VISIBLE);
                        webView.setBackgroundColor(Color.parseColor(backgroundColor2));
                        backgroundFrame.setBackgroundColor(Color.parseColor(backgroundColor2));
                        browserLayout.setBackgroundColor(Color.parseColor(backgroundColor2));
                        webView.loadUrl("");

                        restorePage(true);
                    }
                }
            };

            int layerCount = 0;
            if (contentContainer != null) {
                // In order-up, order-now, book-plus and back-enabled modes layers are ignored, so
                // back always goes through the history.
                layerCount = contentContainer.getChildCount();
                // Ignore layers for these page types
                if (CommApp.isOrderupPage || isOrderNow || CommApp.isBookPlus || isBackEnabled) {
                    layerCount = 0;
                }
            }

            // Caption after this step: with one layer and a page opened through an external URL
            // from home it becomes "Home" once, since the flag is consumed; with one layer and no
            // such flag it is unchanged; any other count, none included, sets "Back".
            if (layerCount == 1) {
                if (isExURLFromHome) {
                    isExURLFromHome = false;
                    backTitle = "Home";
                }
            } else {
                backTitle = "Back";
            }

            if (layerCount > 0) {
                // Closing the only layer: actions are released, canGoBack cleared and the share
                // icons restored by the share-link setting.
                if (layerCount == 1) {
                    actionPending = false;
                    canGoBack = false;
                    if (CommApp.isShareLinkEnabled()) {
                        //Show Share Link
                        imgShareLink.setVisibility(View.VISIBLE);
                        if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(systemID)) {
                            //Show Share Link Internal
                            imgShareLinkInternal.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //Hide Share Link
                        imgShareLink.setVisibility(View.GONE);
                        if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(systemID)) {
                            //Hide Share Link Internal
                            imgShareLinkInternal.setVisibility(View.INVISIBLE);
                        }
                    }
                    setBackButtonText(backButton, backTitle);
                    alignHeader();
                }

                View tmpView = null;
                FrameLayout myViewLayer = null;
                // Searches from the top for the newest child whose class is exactly FrameLayout.
                // With three layers, position 2 is animated out with slide_right_child and removed
                // 500 ms later.
                for (int i = (layerCount - 1); i >= 0; i--) {
                    tmpView = null;
                    if (contentContainer != null) {
                        tmpView = contentContainer.getChildAt(i);
                    }
                    if (tmpView.getClass() == FrameLayout.class) {
                        myViewLayer = (FrameLayout) tmpView;

                        //Set Current layer as active layer
                        activeLayerIndex = i;
                        int delay = 500;
                        scheduleAnimatedRun(r, delay, R.anim.slide_right_child, tmpView);

                        if (contentContainer != null) {
                            contentContainer.getChildCount();
                        }
                        break;
                    }
                }
            } else {
                // No layers: the newest history entry is popped. In the order and booking modes
                // the whole history is cleared, so back closes the activity.
                if (historyStack != null) {
                    int stackSize = historyStack.size();
                    if (stackSize > 0) {
                        historyStack.remove(stackSize - 1);
                    }

                    historyCount = historyStack.size();

                    if (CommApp.isOrderupPage || isOrderNow || CommApp.isBookPlus || isBackEnabled) {
                        if (historyCount > 0) {
                            historyStack.clear();
                            historyCount = 0;
                        }
                    }
                }

                // Entries remain: the main content is hidden and blanked, and the runnable, with
                // activeLayerIndex still -1, restores the previous page after 100 ms.
                if (historyCount > 0) {
                    contentContainer2.setVisibility(View.INVISIBLE);
                    webView.setBackgroundColor(Color.parseColor(backgroundColor2));
                    backgroundFrame.setBackgroundColor(Color.parseColor(backgroundColor2));
                    browserLayout.setBackgroundColor(Color.parseColor(backgroundColor2));
                    webView.loadUrl("");
                    int delay = 100;
                    scheduleAnimatedRun(r, delay, R.anim.slide_right_child, contentLayout);
                } else {
                    // No history left: close the activity
                    if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(systemID)) {
                        clearFnbdata();
                    }
                    // Before finishing, the smart-link system ID, the deep-link preference and
                    // static flags are reset, the IP-URL flag from isUrlWithIpAddress included.
                    commApp.systemIDFromSmartLink = "";
                    commApp.saveToPrefbool("isfromDeepLink", false);
                    CommApp.isMemberPageWvFooter = true;
                    CommApp.isWebViewLoadedViaIpUrl = false;
                    finish();
                    overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);//Back from WebView
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public String UrlFromHtml(String webpageHtml) {
        String urlToReturn = "";
        if (webpageHtml.contains("window.location")) {
            urlToReturn = webpageHtml.split("window.location")[1].split("\\=")[1].split("\\\"", 3)[1];
        }
        return urlToReturn;
    }

    // Row values for the UI message stack after a game action. itemTitle fills the ItemType
    // column, itemLink fills ItemTitle and type fills SystemId; of the attendance columns only
    // AttendanceGameInfo is filled, and the time comes from GetCurrentDateTime_TimeStamp.
    ContentValues buildGameActionValues(String popupSource, String awardPoint, String itemTitle, String itemLink, String type) {
        ContentValues values = new ContentValues();
        values.put("PopupSource", popupSource);
        values.put("AttendancePoints", "");
        values.put("AttendanceGameInfo", awardPoint);
        values.put("NodeID", "");
        values.put("GamePoints", "");
        values.put("PerformActionMessage", "");// There is no message so send empty.
        values.put("ItemType", itemTitle);
        values.put("ItemTitle", itemLink);
        values.put("RecordedDateTime", CommApp.GetCurrentDateTime_TimeStamp());
        values.put("AttendanceTicketsCount", "");
        values.put("PerformActionImageURL", "");
        values.put("SystemId", type);
        return values;
    }

    // Row values for a PERFORMACTION message: categoryLink fills ItemType, categoryTitle fills
    // ItemTitle, and the image comes from the imageUrl field, so callers set imageUrl first, as
    // handleMembershipRenewalPageResponse does.
    ContentValues buildPerformActionValues(String message, String categoryTitle, String categoryLink, String gamePoints, String systemID) {
        ContentValues values = new ContentValues();
        values.put("PopupSource", "PERFORMACTION");
        values.put("AttendancePoints", "");
        values.put("AttendanceGameInfo", "");
        values.put("NodeID", "");
        values.put("GamePoints", gamePoints);
        values.put("PerformActionMessage", message);
        values.put("ItemType", categoryLink);
        values.put("ItemTitle", categoryTitle);
        values.put("RecordedDateTime", CommApp.GetCurrentDateTime_TimeStamp());
        values.put("AttendanceTicketsCount", "");
        values.put("PerformActionImageURL", "" + imageUrl);
        values.put("SystemId", "" + systemID);
        return values;
    }

    // Clears the three values buildUpdateInfo sends as extra info; feature loaders call it first,
    // and loadRenewContentFromDaf fills them again afterwards.
    void clearPendingData() {
        extraInfo2 = "";
        extraInfo1 = "";
        extraInfo3 = "";
    }

    void alignHeader() {
        alignHeaderLayout(headerTextView, backButton, imgInfo, imgShareLink);
    }

    // Shows an error message unless the activity is finishing. Dismissing it runs navigateBack, so
    // an error page removes itself: PerformRedirectionTask pushes a placeholder entry before
    // showing "No Data Available", and this back step pops it again.
    void showErrorDialog(String message) {
        boolean check = isFinishing();
        if (!check) {
            CommApp.comWebErrDialog = new MessageDialog(getActivityContext, message);
            CommApp.comWebErrDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {

                    boolean check = isFinishing();
                    if (!check) {
                        dialog.dismiss();
                        navigateBack();
                    }

                }
            });
            if (!isFinishing()) {
                CommApp.comWebErrDialog.show();
            }
        }
    }

    public void downloadHtml() {
        // Execute Command for getting HTML from url while executing JAVA Script
        new CallHtmlDownloadCommand(itemType, venueId).execute();
    }

    // Asks before dialing. "Call" is handled by CallConfirmPermissionListener, and "Cancel"
    // releases held actions. A shared alert already showing is dismissed without its dismiss
    // listener, so this dialog becomes CommApp.commAlertDialog.
    @Override
    void showCallConfirmDialog(final String call) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(call).setCancelable(false).setPositiveButton("Call", new CallConfirmPermissionListener(this, call));
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                actionAllowed = true;
                isCallPending = false;
                dialog.cancel();
            }
        });

        AlertDialog alert11 = builder.create();
        alert11.setCanceledOnTouchOutside(false);

        if (CommApp.commAlertDialog != null) {
            if (!isActivityFinishing(getActivityContext)) {
                if (CommApp.commAlertDialog.isShowing()) {
                    if (!isActivityFinishing(getActivityContext)) {
                        CommApp.commAlertDialog.setOnDismissListener(null);
                        CommApp.commAlertDialog.dismiss();
                        CommApp.commAlertDialog = null;
                    }
                }
            }
        }
        CommApp.commAlertDialog = alert11;
        CommApp.commAlertDialog.show();
    }

    // Shows the offline message; dismissing it steps back with navigateBack.
    public void finishActivity() {
        CommApp.comWebErrDialog = new MessageDialog(getActivityContext, "The Internet Connection appears to be offline");
        CommApp.comWebErrDialog.show();
        CommApp.comWebErrDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                navigateBack();
            }
        });
    }

    // Applies a game result from an HTML game page. The three stored game data values are read
    // first, so the recorded row carries them as they were before this call. A_GAME and R_GAME
    // flags equal to "1" clear their data, and the category named by categoryLink clears its own
    // data and removes from Constant.finalGameFiltered the first game whose values contain
    // itemTitle. A GAME_PERFORMACTION row is then built and InternalGetItemsTaskForGame runs with
    // it.
    public void handleGameResponseData(String response, String categoryLink, String itemTitle, String itemLink, String type) {
        UIMsgStack.DeleteUIMsgStack(UIMsgStack.lastUIMsgStackID);
        String actvtyGame = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("A_GAME"));
        String regGame = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("R_GAME"));

        String appRegGameData = CommApp.getValueFromPref("RegGameData");
        String appAttGameData = CommApp.getValueFromPref("AttGameData");
        String appMyOfferGameData = CommApp.getValueFromPref("MyOfferGameData");
        HashMap<String, String> data;
        if (actvtyGame.equals("1")) {
            commApp.saveToPref("A_GAME", "");
            commApp.saveToPref("AttGameData", "");
        }

        if (regGame.equals("1")) {
            commApp.saveToPref("R_GAME", "");
            commApp.saveToPref("RegGameData", "");
        }

        if (categoryLink.toUpperCase().equals("GAME_APPREG")) {
            commApp.saveToPref("R_GAME", "");
            commApp.saveToPref("RegGameData", "");

            // Only the first matching game is removed; the loop breaks right after remove, so the
            // shifted positions are never used.
            if (Constant.finalGameFiltered != null && Constant.finalGameFiltered.size() > 0) {
                for (int i = 0; i < Constant.finalGameFiltered.size(); i++) {
                    data = Constant.finalGameFiltered.get(i);
                    if (data != null) {
                        if (data.containsValue(itemTitle)) {
                            Constant.finalGameFiltered.remove(i);
                            break;
                        }
                    }
                }
            }
        }

        if (categoryLink.toUpperCase().equals("ATTENDANCEHTMLGAME")) {
            commApp.saveToPref("A_GAME", "");
            commApp.saveToPref("AttGameData", "");

            if (Constant.finalGameFiltered != null && Constant.finalGameFiltered.size() > 0) {
                for (int i = 0; i < Constant.finalGameFiltered.size(); i++) {
                    data = Constant.finalGameFiltered.get(i);
                    if (data != null) {
                        if (data.containsValue(itemTitle)) {
                            Constant.finalGameFiltered.remove(i);
                            break;
                        }
                    }
                }
            }
        }

        // AttendanceGameInfo has five pipe-separated parts: the response, the registration,
        // attendance and my-offer data read at the top, and categoryLink.
        ContentValues values = buildGameActionValues("GAME_PERFORMACTION", response + "|" + appRegGameData + "|" + appAttGameData + "|" + appMyOfferGameData + "|" + categoryLink, itemTitle, itemLink, type);

        new InternalGetItemsTaskForGame(88, true, values, type).execute();
    }

    // Applies the result of a membership renewal page from its query: duetorenew, membershipexpiry
    // (stored only when non-empty) and points are written to the stored member info; popupdata
    // adds a PERFORMACTION message, flags the list screen for refresh when this page came from it,
    // and runs InternalGetItemsTaskForMR. The URL must contain "?", since the part after it is
    // read without a check.
    public void handleMembershipRenewalPageResponse(String url) {
        actionPending = false;

        String queryString = "", pointsUpdatedValue = "", duetoRenew = "";

        queryString = url;
        String[] pageArray = queryString.split("\\?");
        queryString = "";
        queryString = pageArray[1];

        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer();
        urlQuerySanitizer.setAllowUnregisteredParamaters(true);
        urlQuerySanitizer.parseUrl(url);

        Set<String> mySet = urlQuerySanitizer.getParameterSet();

        String memberExpiryDate = "";
        // retrieving due to renew from parameter
        if (mySet.contains("duetorenew")) {
            // duetorenew is stored even when its value is empty, unlike the expiry date.
            duetoRenew = CommApp.ReplaceNullsWithEmpty((urlQuerySanitizer.getValue("duetorenew") != null && urlQuerySanitizer.getValue("duetorenew").length() > 0 ? urlQuerySanitizer.getValue("duetorenew") : ""));
            // updating to local db
            commApp.UpdateMemberInfo("DueToRenew", duetoRenew);
        }

        // retrieving flag renew from parameter
        if (mySet.contains("mrnotified") && urlQuerySanitizer.getValue("mrnotified") != null && urlQuerySanitizer.getValue("mrnotified").length() > 0) {
            urlQuerySanitizer.getValue("notified");
        }

        // retrieving membership expiry date from parameter
        if (mySet.contains("membershipexpiry")) {
            memberExpiryDate = CommApp.ReplaceNullsWithEmpty((urlQuerySanitizer.getValue("membershipexpiry") != null && urlQuerySanitizer.getValue("membershipexpiry").length() > 0 ? urlQuerySanitizer.getValue("membershipexpiry") : ""));
            if (memberExpiryDate.length() > 0) {
                // updating to local db
                commApp.UpdateMemberInfo("ExpiryDate", memberExpiryDate);
            }
        }

        // retrieving points from parameter
        if (mySet.contains("points")) {
            pointsUpdatedValue = CommApp.ReplaceNullsWithEmpty(urlQuerySanitizer.getValue("points") != null && urlQuerySanitizer.getValue("points").length() > 0 ? urlQuerySanitizer.getValue("points") : "");
            // updating to local db
            commApp.UpdateMemberInfo("Points", pointsUpdatedValue);
        }

        if (mySet.contains("popupdata")) {
            String popUpData = (urlQuerySanitizer.getValue("popupdata") != null && urlQuerySanitizer.getValue("popupdata").length() > 0 ? urlQuerySanitizer.getValue("popupdata") : "");

            PopupData popUp = PopupData.getPopupData(popUpData, commApp);
            if (popUp != null) {
                // imageUrl is set before buildPerformActionValues, which reads it for the image
                // column.
                imageUrl = popUp.previewImgUrl;
                ContentValues values = buildPerformActionValues(popUp.message, popUp.title, Integer.toString(itemType), "", commApp.getAppSystemId());
                UIMsgStack.InsertUIMsgStack(values);
            }

            // isEnabled is true when the page was opened from the list screen (isFromCL); the list
            // is then marked to reload when it resumes.
            if (isEnabled) {
                if (CommonListActivity.getActivityContext != null) {
                    commApp.saveToPref("PushSystemID", commApp.getCurrAppSystemId());
                    CommonListActivity.getActivityContext.goToWebFromList = true;
                    refreshPageUponResume = true;
                }
            }

            //notify here
            new InternalGetItemsTaskForMR(88).execute();
        }

        if (mySet.contains("success")) {
            boolean success = false;
            String successString = "";
            successString = CommApp.ReplaceNullsWithEmpty((urlQuerySanitizer.getValue("success") != null && urlQuerySanitizer.getValue("success").length() > 0 ? urlQuerySanitizer.getValue("success") : ""));
            success = successString.equals("1");
        }
    }

    // Opens the messaging app with the number and text through ACTION_VIEW and the
    // vnd.android-dir/mms-sms type; any failure, such as no matching app, is ignored. Held actions
    // are released first.
    public void invokeSMSApp(String phoneNumber, String shortMessage) {
        actionPending = false;
        actionAllowed = true;
        isCallPending = false;

        try {
            Intent smsIntent = new Intent(android.content.Intent.ACTION_VIEW);
            smsIntent.putExtra("sms_body", shortMessage);
            smsIntent.putExtra("address", phoneNumber);
            smsIntent.setType("vnd.android-dir/mms-sms");

            startActivity(smsIntent);
        } catch (Exception e) {
        }
    }

    // Dials at once with ACTION_CALL, which needs the CALL_PHONE permission; a SecurityException
    // or a missing dialer is caught and ignored.
    @Override
    public void launchDialer(String number) {
        actionPending = false;
        actionAllowed = true;
        isCallPending = false;
        String uri = "";

        try {
            uri = "tel:" + number;
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));

            startActivity(callIntent);
        } catch (Exception e) {
        }
    }

    @Override
    @SuppressLint("QueryPermissionsNeeded")
    public void launchEmailApp(String email, String subject) {
        actionAllowed = true;
        isCallPending = false;

        String uri = "mailto:" + email + "?subject=" + subject;

        try {
            Intent goEmailIntent = new Intent(Intent.ACTION_SENDTO);
            goEmailIntent.setData(Uri.parse(uri));
            // If no app handles mailto, the chooser fallback below runs.
            if (goEmailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(goEmailIntent);
            } else {
                throw new ActivityNotFoundException();
            }
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, "Choose an Email client :"));
        } catch (Exception e) {
        }
    }


    /**
     * Direct link
     */
    public void loadDirectLink() {
        resetHeaderLayout();
        boolean isErr = false;
        String type = "";
        String url = "";

        dafName = "";
        clearPendingData();

        try {
            // Refreshes commApp.dvcAppFeatures before it is read.
            commApp.getDeviceAppFeatures(getActivityContext, false);

            if(commApp.dvcAppFeatures != null) {
                if (commApp.dvcAppFeatures.BookOnline != null) {
                    if (commApp.dvcAppFeatures.BookOnline.FLAG) {
                        String title = "";
                        if(commApp.dvcAppFeatures.BookOnline.Name != null && commApp.dvcAppFeatures.BookOnline.Name.length() > 0){
                            title = commApp.dvcAppFeatures.BookOnline.Name;

                            dafName = title;
                        }
                        if(commApp.dvcAppFeatures.BookOnline.VALUE != null && commApp.dvcAppFeatures.BookOnline.VALUE.length() > 0) title = commApp.dvcAppFeatures.BookOnline.VALUE;

                        commApp.saveToPref("tab_dl_text", title);

                        if(commApp.dvcAppFeatures.BookOnline.MESSAGE != null && commApp.dvcAppFeatures.BookOnline.MESSAGE.length() > 0) {
                            // Only the first two "^" parts are used: part 0 is the type and part 1
                            // the URL; further parts are ignored.
                            String[] dataTemp = commApp.dvcAppFeatures.BookOnline.MESSAGE.split("\\^"); // split by ^
                            if (dataTemp != null && dataTemp.length > 0) {
                                for (int i = 0; i < dataTemp.length; i++) {
                                    switch (i) {
                                        case 0:
                                            type = dataTemp[i];
                                            break;
                                        case 1:
                                            url = dataTemp[i];
                                            break;
                                    }
                                }
                            }
                        }else{
                            // Missing data shows a dialog whose dismissal finishes the activity
                            // (see showDialog).
                            isErr = true;
                            showDialog("No '"+ title + "' data." , true);
                            return;
                        }

                    } else {
                        if(commApp.dvcAppFeatures.BookOnline.MESSAGE != null && commApp.dvcAppFeatures.BookOnline.MESSAGE.length() > 0){
                            showDialog(commApp.dvcAppFeatures.BookOnline.MESSAGE, true);
                        }
                        resetHeaderLayout();
                        return;
                    }
                }else{
                    isErr = true;
                }
            }else{
                isErr = true;
            }
            boolean isExternalUrl = type.toUpperCase().equals("EXTERNALURLS");

            HashMap<String, Object> temp = new HashMap<>();
            int currentIndex = historyStack.size();
            int level = currentIndex + 1;
            temp.put("level", ""+level);
            temp.put("l"+level+"item-type", 0);
            temp.put("l"+level+"imgUrl","");
            temp.put("l"+level+"back-title", "Home");
            temp.put("l"+level+"header-title", ""+commApp.getValueFromPref("tab_dl_text"));
            temp.put("l"+level+"isExtUrl", isExternalUrl);
            temp.put("l"+level+"siteUrl",""+url);
            temp.put("l"+level+"item-pos","");
            temp.put("l"+level+"isForInfoContent", false);
            temp.put("l"+level+"isForDirectLink", true);
            historyStack.add(temp);

            restorePage(false);
        } catch (Exception e) {
            isErr = true;
        } finally {
            if(isErr)resetHeaderLayout();
        }
    }

    /**
     * F3 - DAF
     */
    public void loadF3FromDaf() {
        // Reads dvcAppFeatures.F3. Open layers and both WebViews are cleared first. An
        // EXTERNALURLS type pushes a history entry that restorePage loads; any other type becomes
        // "type?url" for PerformRedirectionTask, e.g. "CONTENTREDIRECT^ITEMTYPE=X&TXID=Y" gives
        // "CONTENTREDIRECT?ITEMTYPE=X&TXID=Y". Unlike the BookOnline loader, no FLAG is checked.
        resetHeaderLayout();
        boolean isErr = false;
        String title = "";
        String type = "";
        String url = "";

        dafName = "";
        clearPendingData();

        try {
            // The main and newest layer WebViews are resumed and blanked before the layers are
            // removed, so nothing keeps playing from the previous page.
            toggleWebViewState("onResume", webView);
            if (contentContainer != null) {
                if (secondaryWebView != null) {
                    secondaryWebView.loadUrl("");
                    toggleWebViewState("onResume", secondaryWebView);
                }
                contentContainer.removeAllViews();
                contentContainer.setVisibility(View.INVISIBLE);
            }
            webView.loadUrl("");

            commApp.getDeviceAppFeatures(getActivityContext, false);

            if(commApp.dvcAppFeatures != null) {
                if (commApp.dvcAppFeatures.F3 != null) {
                    title = commApp.dvcAppFeatures.F3.Name;
                    dafName = title;
                    headerTitle = title;
                    if(commApp.dvcAppFeatures.F3.VALUE != null && commApp.dvcAppFeatures.F3.VALUE.length() > 0) {
                        title = commApp.dvcAppFeatures.F3.VALUE;
                        headerTitle = title;
                    }
                    commApp.saveToPref("tab_f3_text", title);

                    if(commApp.dvcAppFeatures.F3.MESSAGE != null && commApp.dvcAppFeatures.F3.MESSAGE.length() > 0) {
                        String[] dataTemp = commApp.dvcAppFeatures.F3.MESSAGE.split("\\^"); // split by ^
                        if (dataTemp != null && dataTemp.length > 0) {
                            for (int i = 0; i < dataTemp.length; i++) {
                                switch (i) {
                                    case 0:
                                        type = dataTemp[i];
                                        break;
                                    case 1:
                                        url = dataTemp[i];
                                        break;
                                }
                            }
                        }
                    }else{
                        isErr = true;
                        showDialog("No '"+ title + "' data." , true);
                        return;
                    }
                }else{
                    isErr = true;
                }
            }else{
                isErr = true;
            }

            // A blank URL shows the "No data" dialog, which finishes the activity when dismissed.
            if(url != null && url.trim().length() != 0) {
                boolean isExternalUrl = type.toUpperCase().equals("EXTERNALURLS");
                if (isExternalUrl) {
                    HashMap<String, Object> temp = new HashMap<>();
                    int currentIndex = historyStack.size();
                    int level = currentIndex + 1;
                    temp.put("level", ""+level);
                    temp.put("l"+level+"item-type", 0);
                    temp.put("l"+level+"imgUrl","");
                    temp.put("l"+level+"back-title", "Home");
                    temp.put("l"+level+"header-title", ""+headerTitle);
                    temp.put("l"+level+"isExtUrl", true);
                    temp.put("l"+level+"siteUrl", ""+url);
                    temp.put("l"+level+"item-pos","");
                    temp.put("l"+level+"isForF3DAF", false);
                    historyStack.add(temp);

                    restorePage(false);
                } else {
                    if(url.length() > 0) url = type+"?"+url;
                    webView.loadUrl("");
                    PerformRedirectionTask mPerformRedirectionTask = new PerformRedirectionTask(url, false, true);
                    mPerformRedirectionTask.execute();
                }
            }else{
                showDialog("No '"+ title + "' data." , true);
            }
        } catch (Exception e) {
            isErr = true;
        } finally {
            if(isErr)resetHeaderLayout();
        }
    }

    /**
     * F4 - DAF
     */
    public void loadF4FromDaf() {
        // Same flow as loadF3FromDaf, reading dvcAppFeatures.F4; the title is saved under
        // tab_f4_text and the entry carries an isForF4DAF key that restorePage does not read.
        resetHeaderLayout();
        boolean isErr = false;
        String title = "";
        String type = "";
        String url = "";

        dafName = "";
        clearPendingData();

        try {
            toggleWebViewState("onResume", webView);
            if (contentContainer != null) {
                if (secondaryWebView != null) {
                    secondaryWebView.loadUrl("");
                    toggleWebViewState("onResume", secondaryWebView);
                }
                contentContainer.removeAllViews();
                contentContainer.setVisibility(View.INVISIBLE);
            }
            webView.loadUrl("");

            commApp.getDeviceAppFeatures(getActivityContext, false);

            if(commApp.dvcAppFeatures != null) {
                if (commApp.dvcAppFeatures.F4 != null) {
                    title = commApp.dvcAppFeatures.F4.Name;
                    dafName = title;
                    headerTitle = title;
                    if(commApp.dvcAppFeatures.F4.VALUE != null && commApp.dvcAppFeatures.F4.VALUE.length() > 0) {
                        title = commApp.dvcAppFeatures.F4.VALUE;
                        headerTitle = title;
                    }
                    commApp.saveToPref("tab_f4_text", title);

                    if(commApp.dvcAppFeatures.F4.MESSAGE != null && commApp.dvcAppFeatures.F4.MESSAGE.length() > 0) {
                        String[] dataTemp = commApp.dvcAppFeatures.F4.MESSAGE.split("\\^"); // split by ^
                        if (dataTemp != null && dataTemp.length > 0) {
                            for (int i = 0; i < dataTemp.length; i++) {
                                switch (i) {
                                    case 0:
                                        type = dataTemp[i];
                                        break;
                                    case 1:
                                        url = dataTemp[i];
                                        break;
                                }
                            }
                        }
                    }else{
                        isErr = true;
                        showDialog("No '"+ title + "' data." , true);
                        return;
                    }
                }else{
                    isErr = true;
                }
            }else{
                isErr = true;
            }

            if(url != null && url.trim().length() != 0) {
                boolean isExternalUrl = type.toUpperCase().equals("EXTERNALURLS");
                if (isExternalUrl) {
                    HashMap<String, Object> temp = new HashMap<>();
                    int currentIndex = historyStack.size();
                    int level = currentIndex + 1;
                    temp.put("level", ""+level);
                    temp.put("l"+level+"item-type", 0);
                    temp.put("l"+level+"imgUrl","");
                    temp.put("l"+level+"back-title", "Home");
                    temp.put("l"+level+"header-title", ""+headerTitle);
                    temp.put("l"+level+"isExtUrl", true);
                    temp.put("l"+level+"siteUrl", ""+url);
                    temp.put("l"+level+"item-pos","");
                    temp.put("l"+level+"isForF4DAF", false);
                    historyStack.add(temp);

                    restorePage(false);
                } else {
                    if(url.length() > 0) url = type+"?"+url;
                    webView.loadUrl("");
                    PerformRedirectionTask mPerformRedirectionTask = new PerformRedirectionTask(url, false, true);
                    mPerformRedirectionTask.execute();
                }
            }else{
                showDialog("No '"+ title + "' data." , true);
            }
        } catch (Exception e) {
            isErr = true;
        } finally {
            if(isErr)resetHeaderLayout();
        }
    }

    /**
     * Contact Us - DAF
     */
    public void loadContactUsFromDAF() {
        // Reads dvcAppFeatures.ContactUs. When FLAG is set, MESSAGE parts 1 and 2 are the page and
        // stylesheet locations, each prefixed with the app storage root, and ContactAsyncTask
        // fetches and shows them. When FLAG is clear, the message is shown and nothing loads.
        resetHeaderLayout();
        boolean isErr = false;
        String name = "";

        String urlFile = "";
        String contactFile = "";
        dafName = "";
        clearPendingData();

        try {
            commApp.getDeviceAppFeatures(getActivityContext,false);

            if(commApp.dvcAppFeatures != null) {
                if (commApp.dvcAppFeatures.ContactUs != null) {
                    if (commApp.dvcAppFeatures.ContactUs.FLAG) {

                        String title = "";
                        if(commApp.dvcAppFeatures.ContactUs.Name != null && commApp.dvcAppFeatures.ContactUs.Name.length() > 0) title = commApp.dvcAppFeatures.ContactUs.Name;
                        name = title;
                        if(commApp.dvcAppFeatures.ContactUs.VALUE != null && commApp.dvcAppFeatures.ContactUs.VALUE.length() > 0) title = commApp.dvcAppFeatures.ContactUs.VALUE;

                        commApp.saveToPref("tab_cu_text", title);

                        if(commApp.dvcAppFeatures.ContactUs.MESSAGE != null && commApp.dvcAppFeatures.ContactUs.MESSAGE.length() > 0) {
                            String[] dataTemp = commApp.dvcAppFeatures.ContactUs.MESSAGE.split("\\^"); // split by ^
                            if (dataTemp != null && dataTemp.length > 0) {
                                for (int i = 0; i < dataTemp.length; i++) {
                                    switch (i) {
                                        case 0:
                                            break;
                                        case 1:
                                            urlFile = dataTemp[i];
                                            break;
                                        case 2:
                                            contactFile = dataTemp[i];
                                            break;
                                    }
                                }
                            }
                        }else{
                            isErr = true;
                            showDialog("No '"+ title + "' data." , true);
                            return;
                        }
                    } else {
                        if(commApp.dvcAppFeatures.ContactUs.MESSAGE != null && commApp.dvcAppFeatures.ContactUs.MESSAGE.length() > 0){
                            showDialog(commApp.dvcAppFeatures.ContactUs.MESSAGE, true);
                        }
                        resetHeaderLayout();
                        return;
                    }
                }else{
                    isErr = true;
                }
            }else{
                isErr = true;
            }

            dafName = name;
            // Both start as empty strings, so the storage root is prepended even when MESSAGE has
            // fewer than three parts.
            if(urlFile != null){
                urlFile = commApp.getAppStorageRootPath() + urlFile;
            }else{
                urlFile = "";
            }

            if(contactFile != null){
                contactFile = commApp.getAppStorageRootPath() + contactFile;
            }else{
                contactFile = "";
            }

            Void[] params = new Void[0];
            // ContactAsyncTask takes the stylesheet location first and the page location second.
            ContactAsyncTask send = new ContactAsyncTask(contactFile, urlFile);
            send.execute(params);
        }catch (Exception e){

            isErr = true;
        } finally {
            if(isErr)resetHeaderLayout();
        }
    }

    /**
     * H2 - Direct Link from DAF
     */
    public void loadH2_DirectLink_FromHeaderButton() {
        // Reads dvcAppFeatures.H2 and opens it as a history entry, like loadDirectLink, but
        // without resetting the header first. The entry's title is VALUE and its back caption
        // "Home"; the type decides whether restorePage treats the URL as external.
        boolean isErr = false;
        String title = "";
        String type = "";
        String url = "";

        dafName = "";
        clearPendingData();

        try {
            commApp.getDeviceAppFeatures(getActivityContext, false);

            if(commApp.dvcAppFeatures != null) {
                if (commApp.dvcAppFeatures.H2 != null) {
                    if (commApp.dvcAppFeatures.H2.FLAG) {
                        if(commApp.dvcAppFeatures.H2.Name != null && commApp.dvcAppFeatures.H2.Name.length() > 0){
                            dafName = commApp.dvcAppFeatures.H2.Name;
                        }
                        if(commApp.dvcAppFeatures.H2.VALUE != null && commApp.dvcAppFeatures.H2.VALUE.length() > 0) title = commApp.dvcAppFeatures.H2.VALUE;

                        if(commApp.dvcAppFeatures.H2.MESSAGE != null && commApp.dvcAppFeatures.H2.MESSAGE.length() > 0) {
                            String[] dataTemp = commApp.dvcAppFeatures.H2.MESSAGE.split("\\^"); // split by ^
                            if (dataTemp != null && dataTemp.length > 0) {
                                for (int i = 0; i < dataTemp.length; i++) {
                                    switch (i) {
                                        case 0:
                                            type = dataTemp[i];
                                            break;
                                        case 1:
                                            url = dataTemp[i];
                                            break;
                                    }
                                }
                            }
                        }else{
                            isErr = true;
                            showDialog("No '"+ title + "' data." , true);
                            return;
                        }
                    } else {
                        if(commApp.dvcAppFeatures.H2.MESSAGE != null && commApp.dvcAppFeatures.H2.MESSAGE.length() > 0){
                            showDialog(commApp.dvcAppFeatures.H2.MESSAGE, true);
                        }
                        resetHeaderLayout();
                        return;
                    }
                }else{
                    isErr = true;
                }
            }else{
                isErr = true;
            }
            boolean isExternalUrl = type.toUpperCase().equals("EXTERNALURLS");

            HashMap<String, Object> temp = new HashMap<>();
            int currentIndex = historyStack.size();
            int level = currentIndex + 1;
            temp.put("level", ""+level);
            temp.put("l"+level+"item-type", 0);
            temp.put("l"+level+"imgUrl","");
            temp.put("l"+level+"back-title", "Home");
            temp.put("l"+level+"header-title", ""+title);
            temp.put("l"+level+"isExtUrl", isExternalUrl);
            temp.put("l"+level+"siteUrl",""+url);
            temp.put("l"+level+"item-pos","");
            temp.put("l"+level+"isForInfoContent", false);
            temp.put("l"+level+"isH2FromDAF", true);
            historyStack.add(temp);

            restorePage(false);
        } catch (Exception e) {
            isErr = true;
        } finally {
            if(isErr)resetHeaderLayout();
        }
    }

	// Cleared by loadHtmlData and set by MyWebViewclient, so the item view is logged once per
	// loaded item page, not on every finished load.
	boolean detailsLogged = false;

	// Path of the local CSS file for the current item; ContactAsyncTask and the list tasks set it,
	// and loadHtmlData reads the file.
	String cssContent;

	// Holds the site_url intent extra; the internal share button shares it unless a DAF link or an
	// order-now page replaces it.
	String cookies = "";

	// Reads dvcAppFeatures.H3 and follows the F3 flow with a "Back" caption. Once MESSAGE is known
	// to be non-empty the header is no longer reset at the end, even when the URL part is blank
	// and the "No data" dialog shows.
	public void loadH3FromDaf() {

		resetHeaderLayout();
		dafName = "";
		clearPendingData();

		// The header layout is reset at the end unless the DAF message is parsed
		boolean isResetNeeded = true;
		String featureValue = "";
		String ActDes = "";
		String UrlToLaunch = "";
		try {
			toggleWebViewState("onResume", webView);
			if (contentContainer != null) {
				WebView view = secondaryWebView;
				if (view != null) {
					view.loadUrl("");
					toggleWebViewState("onResume", secondaryWebView);
				}
				contentContainer.removeAllViews();
				contentContainer.setVisibility(View.INVISIBLE);
			}
			webView.loadUrl("");
			commApp.getDeviceAppFeatures(CommonWebViewActivity.getActivityContext, false);
			DeviceAppFeatures dvcAppfeatures = CommApp.dvcAppFeatures;

			if (dvcAppfeatures != null && dvcAppfeatures.H3 != null) {
				DAF dvcAppfeature = dvcAppfeatures.H3;
				dafName = dvcAppfeature.Name;

				if (dvcAppfeature.VALUE != null && dvcAppfeature.VALUE.length() > 0) {
					featureValue = dvcAppfeature.VALUE;
					headerTitle = featureValue;
				}

				String msg = dvcAppfeature.MESSAGE;
				if (msg == null || msg.length() == 0) {
					showDialog("No '" + featureValue + "' data.", true);
					return;
				}

				isResetNeeded = false;
				msg = dvcAppfeature.MESSAGE;
				if (msg != null && msg.length() > 0) {
					String[] msgs = dvcAppfeature.MESSAGE.split("\\^");
					if (msgs != null && msgs.length > 0) {
						for (int i = 0; i < msgs.length; i++) {
							if (i == 0) {
								//Action
								ActDes = msgs[i];
							} else if (i == 1) {
								//URL
								UrlToLaunch = msgs[i];
							}
						}
					}
				}
			}

			// An EXTERNALURLS type, in any letter case, pushes an entry for restorePage; other
			// types become "type?url" for PerformRedirectionTask.
			if (UrlToLaunch != null && UrlToLaunch.trim().length() > 0) {
				if (ActDes.toUpperCase().equals("EXTERNALURLS")) {
					// Add a new history level for the external URL
					HashMap<String, Object> lMap = new HashMap<>();
					int newLevel = historyStack.size() + 1;
					lMap.put("level", "" + newLevel);
					lMap.put("l" + newLevel + "item-type", 0);
					lMap.put("l" + newLevel + "imgUrl", "");
					lMap.put("l" + newLevel + "back-title", "Back");
					lMap.put("l" + newLevel + "header-title", "" + headerTitle);
					lMap.put("l" + newLevel + "isExtUrl", Boolean.TRUE);
					lMap.put("l" + newLevel + "siteUrl", "" + UrlToLaunch);
					lMap.put("l" + newLevel + "item-pos", "");
					lMap.put("l" + newLevel + "isForH3DAF", Boolean.FALSE);
					historyStack.add(lMap);

					restorePage(false);

				} else {

					String launchableUrl = "";

					if (UrlToLaunch != null && UrlToLaunch.length() > 0) {
						launchableUrl = ActDes + "?" + UrlToLaunch;
					}
					// Also clear current page before launching new data
					webView.loadUrl("");
					(new PerformRedirectionTask(launchableUrl, false, true)).execute(new Void[0]);
				}
			} else {
				showDialog("No '" + featureValue + "' data.", true);
			}
		} catch (Exception e) {
			// ignored
		} finally {
			if (isResetNeeded) {
				resetHeaderLayout();
			}
		}
	}

	// Same flow as loadH3FromDaf, reading dvcAppFeatures.H4.
	public void loadH4FromDaf() {

		resetHeaderLayout();
		dafName = "";
		clearPendingData();

		// The header layout is reset at the end unless the DAF message is parsed
		boolean isResetNeeded = true;
		String featureValue = "";
		String ActDes = "";
		String UrlToLaunch = "";
		try {
			toggleWebViewState("onResume", webView);
			if (contentContainer != null) {
				WebView view = secondaryWebView;
				if (view != null) {
					view.loadUrl("");
					toggleWebViewState("onResume", secondaryWebView);
				}
				contentContainer.removeAllViews();
				contentContainer.setVisibility(View.INVISIBLE);
			}
			webView.loadUrl("");
			commApp.getDeviceAppFeatures(CommonWebViewActivity.getActivityContext, false);
			DeviceAppFeatures dvcAppfeatures = CommApp.dvcAppFeatures;

			if (dvcAppfeatures != null && dvcAppfeatures.H4 != null) {
				DAF dvcAppfeature = dvcAppfeatures.H4;
				dafName = dvcAppfeature.Name;

				if (dvcAppfeature.VALUE != null && dvcAppfeature.VALUE.length() > 0) {
					featureValue = dvcAppfeature.VALUE;
					headerTitle = featureValue;
				}

				String msg = dvcAppfeature.MESSAGE;
				if (msg == null || msg.length() == 0) {
					showDialog("No '" + featureValue + "' data.", true);
					return;
				}

				isResetNeeded = false;
				msg = dvcAppfeature.MESSAGE;
				if (msg != null && msg.length() > 0) {
					String[] msgs = dvcAppfeature.MESSAGE.split("\\^");
					if (msgs != null && msgs.length > 0) {
						for (int i = 0; i < msgs.length; i++) {
							if (i == 0) {
								//Action
								ActDes = msgs[i];
							} else if (i == 1) {
								//URL
								UrlToLaunch = msgs[i];
							}
						}
					}
				}
			}

			if (UrlToLaunch != null && UrlToLaunch.trim().length() > 0) {
				if (ActDes.toUpperCase().equals("EXTERNALURLS")) {
					// Add a new history level for the external URL
					HashMap<String, Object> lMap = new HashMap<>();
					int newLevel = historyStack.size() + 1;
					lMap.put("level", "" + newLevel);
					lMap.put("l" + newLevel + "item-type", 0);
					lMap.put("l" + newLevel + "imgUrl", "");
					lMap.put("l" + newLevel + "back-title", "Back");
					lMap.put("l" + newLevel + "header-title", "" + headerTitle);
					lMap.put("l" + newLevel + "isExtUrl", Boolean.TRUE);
					lMap.put("l" + newLevel + "siteUrl", "" + UrlToLaunch);
					lMap.put("l" + newLevel + "item-pos", "");
					lMap.put("l" + newLevel + "isForH4DAF", Boolean.FALSE);
					historyStack.add(lMap);

					restorePage(false);

				} else {

					String launchableUrl = "";

					if (UrlToLaunch != null && UrlToLaunch.length() > 0) {
						launchableUrl = ActDes + "?" + UrlToLaunch;
					}
					// Also clear current page before launching new data
					webView.loadUrl("");
					(new PerformRedirectionTask(launchableUrl, false, true)).execute(new Void[0]);
				}
			} else {
				showDialog("No '" + featureValue + "' data.", true);
			}
		} catch (Exception e) {
			// ignored
		} finally {
			if (isResetNeeded) {
				resetHeaderLayout();
			}
		}
	}

	// Same flow as loadH3FromDaf, reading dvcAppFeatures.H5; the entry's isForH5DAF key is not
	// read by restorePage.
	public void loadH5FromDaf() {

		resetHeaderLayout();
		dafName = "";
		clearPendingData();

		// The header layout is reset at the end unless the DAF message is parsed
		boolean isResetNeeded = true;
		String featureValue = "";
		String ActDes = "";
		String UrlToLaunch = "";
		try {
			toggleWebViewState("onResume", webView);
			if (contentContainer != null) {
				WebView view = secondaryWebView;
				if (view != null) {
					view.loadUrl("");
					toggleWebViewState("onResume", secondaryWebView);
				}
				contentContainer.removeAllViews();
				contentContainer.setVisibility(View.INVISIBLE);
			}
			webView.loadUrl("");
			commApp.getDeviceAppFeatures(CommonWebViewActivity.getActivityContext, false);
			DeviceAppFeatures dvcAppfeatures = CommApp.dvcAppFeatures;

			if (dvcAppfeatures != null && dvcAppfeatures.H5 != null) {
				DAF dvcAppfeature = dvcAppfeatures.H5;
				dafName = dvcAppfeature.Name;

				if (dvcAppfeature.VALUE != null && dvcAppfeature.VALUE.length() > 0) {
					featureValue = dvcAppfeature.VALUE;
					headerTitle = featureValue;
				}

				String msg = dvcAppfeature.MESSAGE;
				if (msg == null || msg.length() == 0) {
					showDialog("No '" + featureValue + "' data.", true);
					return;
				}

				isResetNeeded = false;
				msg = dvcAppfeature.MESSAGE;
				if (msg != null && msg.length() > 0) {
					String[] msgs = dvcAppfeature.MESSAGE.split("\\^");
					if (msgs != null && msgs.length > 0) {
						for (int i = 0; i < msgs.length; i++) {
							if (i == 0) {
								//Action
								ActDes = msgs[i];
							} else if (i == 1) {
								//URL
								UrlToLaunch = msgs[i];
							}
						}
					}
				}
			}

			if (UrlToLaunch != null && UrlToLaunch.trim().length() > 0) {
				if (ActDes.toUpperCase().equals("EXTERNALURLS")) {
					// Add a new history level for the external URL
					HashMap<String, Object> lMap = new HashMap<>();
					int newLevel = historyStack.size() + 1;
					lMap.put("level", "" + newLevel);
					lMap.put("l" + newLevel + "item-type", 0);
					lMap.put("l" + newLevel + "imgUrl", "");
					lMap.put("l" + newLevel + "back-title", "Back");
					lMap.put("l" + newLevel + "header-title", "" + headerTitle);
					lMap.put("l" + newLevel + "isExtUrl", Boolean.TRUE);
					lMap.put("l" + newLevel + "siteUrl", "" + UrlToLaunch);
					lMap.put("l" + newLevel + "item-pos", "");
					lMap.put("l" + newLevel + "isForH5DAF", Boolean.FALSE);
					historyStack.add(lMap);

					restorePage(false);

				} else {

					String launchableUrl = "";

					if (UrlToLaunch != null && UrlToLaunch.length() > 0) {
						launchableUrl = ActDes + "?" + UrlToLaunch;
					}
					// Also clear current page before launching new data
					webView.loadUrl("");
					(new PerformRedirectionTask(launchableUrl, false, true)).execute(new Void[0]);
				}
			} else {
				showDialog("No '" + featureValue + "' data.", true);
			}
		} catch (Exception e) {
			// ignored
		} finally {
			if (isResetNeeded) {
				resetHeaderLayout();
			}
		}
	}

	// Shows the current item's page from the local files whose paths are in firstUrl and
	// cssContent. Pages with an INPUTFORM action load contentKey directly with file access
	// widened; pages that redirect through window.location, other than item types 34, 51 and 130,
	// load the extracted URL; all others are built by placing the CSS before the HTML and loaded
	// with a local base URL. It then installs MyChromeClient and wires the done, map, back, close
	// and internal share buttons.
	public void loadHtmlData() {
		contentContainer2.setVisibility(View.VISIBLE);
		// The almost transparent background lets the layout's background show behind the page.
		webView.setBackgroundColor(Color.parseColor("#01000000"));
		webView.setVisibility(View.VISIBLE);

		detailsLogged = false;
		// ADJUST_RESIZE resizes the window when the soft keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		MemberInfo lMemberInfo = null;

		// MyWebViewclient gets member info only for registered users; otherwise null.
		if (commApp.isUserRegistered()) {
			lMemberInfo = commApp.getMemberInfo();
		}

		//chking whether we are comming from home or another page
		boolean isHome = getIntent().getBooleanExtra("is_from_home",false);
		if (isHome){
			setBackButtonText(backButton,  "Home");
		}
		else{
			setBackButtonText(backButton,  backTitle);
		}

		AssetManager am = getAssets();

		// prepare progress dialog for main webview
		final RXProgressDialog aProgressDlgWebView = new RXProgressDialog(
				CommonWebViewActivity.this);
		aProgressDlgWebView.setTitle("Loading");
		aProgressDlgWebView.setMessage("Please wait");
		aProgressDlgWebView.setCancelable(false);
		aProgressDlgWebView.setCanceledOnTouchOutside(false);
		CommApp.isProgressDlgShowing = true;

		if ((firstUrl != null) && (firstUrl.length() > 0)) {
			htmlContent = getFileContent(firstUrl);

			// A file ending in "</script" without ">" is repaired, e.g. "...</script" becomes
			// "...</script>". The replace affects every occurrence, so it runs only when no
			// complete closing tag exists anywhere.
			if (!htmlContent.contains("</script>") && htmlContent.contains("</script")) {
				htmlContent = htmlContent.replace("</script", "</script>");
			}

		}

		if ((cssContent != null) && (cssContent.length() > 0)) {
			lastPage = getFileContent(cssContent);

			// Same repair for an unterminated "</style".
			if (!lastPage.contains("</style>") && lastPage.contains("</style")) {
				lastPage = lastPage.replace("</style", "</style>");
			}
		}


		String parsedCustUrl = "";

		// Item types 34, 51 and 130 are never redirected, even when their HTML contains
		// window.location.
		if (itemType != 34 && itemType != 51
				&& htmlContent.contains("window.location")
				&& itemType != 130) {
			parsedCustUrl = UrlFromHtml(htmlContent);
		}

		webView.setWebViewClient(new MyWebViewclient(lMemberInfo));

		// Input-form pages load from contentKey; on Android 6.0 and later file URLs may then read
		// other file and network URLs, which onCreate otherwise disables.
		if (htmlContent.contains("buttontap://actionButton/INPUTFORM")) {
			if (Build.VERSION.SDK_INT >= 23) {
				webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
				webView.getSettings().setAllowFileAccessFromFileURLs(true);
			}
			webView.loadUrl(contentKey);
			
		} else if (parsedCustUrl != null && parsedCustUrl.length() > 0) {
			webView.loadUrl(parsedCustUrl);
		} else {

			// Combine the two HTML
			if (CommApp.isSupportLocalDataFont) {

				// With local fonts the CSS text is placed directly before the HTML and the app's
				// Fonts folder is the base URL, so relative font references resolve there.
				combinedCss = lastPage;

				fullHtml = combinedCss + htmlContent;
				String internalFilePath = "file://" + getFilesDir().getAbsolutePath() + "/Fonts/";

				webView.loadDataWithBaseURL(internalFilePath, fullHtml,
						"text/html", "UTF-8", null);
			} else {
				// Without local fonts, Background.css from the assets is read whole, using
				// available() as its size, and placed before the item CSS; a read failure leaves
				// backgroundCss as it was.
				try {
					InputStream is = am.open("Background.css");
					int size = is.available();
					byte[] buffer = new byte[size];
					is.read(buffer);
					is.close();
					backgroundCss = new String(buffer);
				} catch (IOException e) {
					e.printStackTrace();
				}

				combinedCss = backgroundCss + lastPage;
				fullHtml = combinedCss + htmlContent;

				webView.loadDataWithBaseURL("file:///android_asset/",
						fullHtml, "text/html", "UTF-8", null);
			}

		}

		// This dialog is created but not shown here; the client's 4-second timer still hides the
		// loading screen and reveals the WebView.
		myWebChromeClient = new MyChromeClient(aProgressDlgWebView);
		webView.setWebChromeClient(myWebChromeClient);

		final Button aDoneButton = ((Button) findViewById(R.id.done));
		aDoneButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mCustomView != null) {
					MyChromeClient base = new MyChromeClient(aProgressDlgWebView);
					base.onHideCustomView();
				} else {
					CommonWebViewActivity.this.finish();
				}
			}
		});

		mapButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v123) {
				CommonWebViewActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(externalUrl)));
			}

		});

		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v123) {

				// While the auth-code page shows on home, back does nothing.
				if (commApp.isToShowAuthCodeHtmlInHome) return;

				showOrHideCommLoadingScreen(CommonWebViewActivity.getActivityContext, false, false);
				navigateBack();
			}

		});

		if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(commApp.getAppSystemId())) {
			// Closing back image button...
			backImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					if (commApp.isToShowAuthCodeHtmlInHome) return;

					// The close image acts like back, followed by a slide-right transition.
					showOrHideCommLoadingScreen(CommonWebViewActivity.getActivityContext, false, false);
					navigateBack();
					overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
				}
			});

			imgShareLinkInternal.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {

				// Sharing needs a registered user; otherwise the register alert shows with code 4
				// for item type 51, 5 for item type 34 and 0 for the rest.
				if (commApp.isUserRegistered()) {
						String ActDes = "";//ActionBased
						String finalParsedCustUrl = cookies;
						String systemId;
						// Share type: DAF pages share their DAF link, which is cleared so it is
						// shared once; the titles "ORDER NOW", "BOOK NOW" and "BOOKING" map to
						// their types, and everything else is COMPS. The shared URL defaults to
						// the site_url extra and is emptied for order-now.
						if(isDaf) {
							finalParsedCustUrl = dafLinkUrl;
							dafLinkUrl = "";
							ActDes = "DAF";
						}
						else if (headerTitle.equals("ORDER NOW")) {
							ActDes = Constant.ACTDES_ORDERNOW;
						}
						else if (headerTitle.equals("BOOK NOW")) {
							ActDes = "EXTERNALURLS";
						}
						else if (headerTitle.equals("BOOKING")) {
							ActDes = Constant.ACTDES_BOOKING;
						}
						else {
							ActDes = "COMPS";
						}

					// Apps that share per venue use the venue's system ID; others use the app's.
					if (Constant.isAppSupportShareLinkSubsystemVenue(commApp.getAppSystemId())) {
						systemId = getVenueSystemIDforFnb(venueId);
					}else {
						systemId =  commApp.getAppSystemId();
					}

					CommApp.RxCommLog(" sysID " + systemId);

						if (ActDes.equalsIgnoreCase(Constant.ACTDES_ORDERNOW)){
						    finalParsedCustUrl = "";// empty for ordernow
                        }

					SALModule_InputData iData = new SALModule_InputData();
					iData.SalTitleText = headerTitle;
					iData.SalInputMobileNum = "";
					iData.SalInputTXID = transactionId;
					iData.SalPurpose = "SHARELINKS";
					iData.SalIsMember = false;
					iData.SalItemType = itemType;
					iData.SalStausMsg = "Mobile Phone Number";
					iData.sLType = ActDes;
					iData.sLDAF = dafName;
					iData.systemID = systemId;
					iData.SLTitle = headerTitle;
					iData.sLURL = finalParsedCustUrl;

					HandleSendAppLinkTrigger(iData);
				}
					else {

					int itemType = CommonWebViewActivity.this.itemType;
								int comeFrom = 0;
								if (itemType == 51){
									comeFrom = 4;
								}else if (itemType == 34){
									comeFrom = 5;
								}
								showRegisterAlert(comeFrom);
							}

					}
			});

		}
	}

    String clickedItemPosition = "";

    // Handles the scan result. A scan with contents that did not end through the scanner's close
    // button is logged and checked: the text before the first "-", trimmed, must equal the member
    // ID. For member "12345", the scan "12345-ABC" runs LocalAsyncTask with the query saved by
    // openScanPage, while "999-ABC", an empty member ID or a parsing failure shows the scan-to-win
    // alert. Other results go to super.
    @Override
    @RequiresApi(api = 29)
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode,
                intent);
        CommApp.RxCommLog(" venueID " + venueId);
        // A null result means the request was not a scan, so it goes to super, as does a scan
        // closed through the scanner close button or cancelled without contents.
        if (intentResult != null && intentResult.getContents() != null && !CommApp.isViaScannerCloseButton) {
            String response = intentResult.getContents();
            if (databaseHelper == null)
                databaseHelper = new DatabaseHelper(getActivityContext);
            databaseHelper.logDetails("SCANTOWIN_" + response + "_" + venueId, getIntent().getStringExtra("ad_id"), "", false);
            MemberInfo memberInfo = commApp.getMemberInfo();
            memberInfo.ApplyMemberInfoNullCheck();
            String memberID = CommApp.ReplaceNullsWithEmpty(memberInfo.szMemberID);
            CommApp.isListLoadFromScanPrintResponse = false;
            CommApp.isInScanScreen = false;
            CommApp.RxCommLog(response + " response  " + memberID + " " + response.contains(memberID));
            if (memberID != null && memberID.trim().length() > 0) {
                try {
                    String mid = response.split("-")[0].toString().trim();
                    CommApp.RxCommLog(memberID + " mid " + mid);
                    if (mid != null && mid.length() > 0) {
                        if (memberID.equals(mid)) {
                            CommApp.RxCommLog(" success ");
                            new LocalAsyncTask(itemType, lastClickTime, baseUrl, headerTitle,
                                    "", venueId).execute();
                        } else {
                            showScantoWinAlert();
                        }
                    } else
                        showScantoWinAlert();
                } catch (Exception e) {
                    showScantoWinAlert();
                }
            } else {
                showScantoWinAlert();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }


    // Reads dvcAppFeatures.H2 for info content. A clear FLAG shows its message and stops; the
    // title is VALUE or else Name, saved under tab_membership_text. Only a CONTENTREDIRECT type is
    // accepted and becomes "CONTENTREDIRECT?url" for PerformRedirectionTask; any other type shows
    // an "Invalid" dialog that finishes the activity.
    public void loadInfoContentFromDaf() {
        // 1 while the header layout has to be reset when this method ends
        int loadContentFromDaf = 1;
        dafName = "";
        clearPendingData();
        try {
            toggleWebViewState("onResume", webView);
            DAF daf = null;
            if (contentContainer != null) {
                if (secondaryWebView != null) {
                    secondaryWebView.loadUrl("");
                    toggleWebViewState("onResume", secondaryWebView);
                }
                contentContainer.removeAllViews();
                contentContainer.setVisibility(View.INVISIBLE);
            }
            webView.loadUrl("");
            commApp.getDeviceAppFeatures(getActivityContext, false);
            DeviceAppFeatures h = CommApp.dvcAppFeatures;
            String dafValue = "";
            String url = "";
            String baseUrl2 = "";
            if (h != null) {
                daf = h.H2;
                if (daf != null) {
                    if (!daf.FLAG) {
                        if (daf.MESSAGE != null && daf.MESSAGE.length() > 0) {
                            showDialog(daf.MESSAGE, true);
                        }
                        return;
                    }
                    if (daf.Name != null && daf.Name.length() > 0) {
                        dafName = daf.Name;
                    }
                    if (daf.VALUE != null && daf.VALUE.length() > 0) {
                        dafValue = daf.VALUE;
                        commApp.saveToPref("tab_membership_text", dafValue);
                    } else if (daf.Name != null && daf.Name.length() > 0) {
                        dafValue = daf.Name;
                        commApp.saveToPref("tab_membership_text", dafValue);
                    }
                    if (daf.MESSAGE == null || daf.MESSAGE.length() == 0) {
                        showDialog("No '" + dafValue + "' data.", true);
                        return;
                    }

                    // From here the header is not reset in finally; the redirect or the dialog
                    // decides what shows.
                    loadContentFromDaf = 0;

                    if (daf.MESSAGE != null && daf.MESSAGE.length() > 0) {
                        String[] message = daf.MESSAGE.split("\\^");
                        if (message != null && message.length > 0) {
                            url = "";
                            baseUrl2 = "";
                            for (int x = 0; x < message.length; x++) {
                                switch (x) {
                                    case 0:
                                        baseUrl2 = message[x];
                                        break;
                                    case 1:
                                        url = message[x];
                                        break;
                                }
                            }

                        } else
                            url = "";
                    } else
                        url = "";
                }
            }

            if (baseUrl2.toUpperCase().equals("CONTENTREDIRECT")) {
                if (url != null && url.length() > 0) {
                    url = baseUrl2 + "?" + url;
                }

                webView.loadUrl("");
                new PerformRedirectionTask(url, false, true).execute();
            } else {
                showDialog("Invalid '" + dafValue + "' data.", true);
            }
        } catch (Exception e) {
            // ignored; the header is reset in finally when needed
        } finally {
            if (loadContentFromDaf == 1) {
                resetHeaderLayout();
            }
        }
    }

    // Reads dvcAppFeatures.F5. The title is Name, or VALUE when present, saved under
    // tab_membership_text. EXTERNALURLS pushes an entry with the caption "Back" for restorePage;
    // any other type goes to PerformRedirectionTask as "type?url". No FLAG is checked.
    public void loadMembershipFromDaf() {
        // 1 while the header layout has to be reset when this method ends
        int loadMembershipFromDaf = 1;
        resetHeaderLayout();
        dafName = "";
        clearPendingData();
        try {
            toggleWebViewState("onResume", webView);
            if (contentContainer != null) {
                if (secondaryWebView != null) {
                    secondaryWebView.loadUrl("");
                    toggleWebViewState("onResume", secondaryWebView);
                }
                contentContainer.removeAllViews();
                contentContainer.setVisibility(View.INVISIBLE);
            }
            DAF daf = null;
            webView.loadUrl("");
            commApp.getDeviceAppFeatures(getActivityContext, false);
            DeviceAppFeatures h = CommApp.dvcAppFeatures;
            String dafValue = "";
            String url = "";
            String baseUrl2 = "";
            if (h != null) {
                daf = h.F5;
                if (daf != null) {
                    dafValue = daf.Name;
                    dafName = dafValue;
                    headerTitle = dafValue;
                    if (daf.VALUE != null && daf.VALUE.length() > 0) {
                        dafValue = daf.VALUE;
                        headerTitle = dafValue;
                    }
                    commApp.saveToPref("tab_membership_text", dafValue);
                    if (daf.MESSAGE == null || daf.MESSAGE.length() == 0) {
                        showDialog("No '" + dafValue + "' data.", true);
                        return;
                    }

                    loadMembershipFromDaf = 0;

                    if (daf.MESSAGE != null && daf.MESSAGE.length() > 0) {
                        String[] message = daf.MESSAGE.split("\\^");
                        if (message != null && message.length > 0) {
                            url = "";
                            baseUrl2 = "";
                            for (int x = 0; x < message.length; x++) {
                                switch (x) {
                                    case 0:
                                        baseUrl2 = message[x];
                                        break;
                                    case 1:
                                        url = message[x];
                                        break;
                                }
                            }

                        } else
                            url = "";
                    } else
                        url = "";
                }
            }

            if (url != null && url.trim().length() != 0) {
                if (baseUrl2.toUpperCase().equals("EXTERNALURLS")) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    int index = historyStack.size() + 1;
                    map.put("level", "" + index);
                    map.put("l" + index + "item-type", 0);
                    map.put("l" + index + "imgUrl", "");
                    map.put("l" + index + "back-title", "Back");
                    map.put("l" + index + "header-title", "" + headerTitle);
                    map.put("l" + index + "isExtUrl", true);
                    map.put("l" + index + "siteUrl", "" + url);
                    map.put("l" + index + "item-pos", "");
                    map.put("l" + index + "isForF5DAF", false);
                    historyStack.add(map);
                    restorePage(false);
                } else {
                    if (url != null && url.length() > 0)
                        url = baseUrl2 + "?" + url;

                    webView.loadUrl("");
                    new PerformRedirectionTask(url, false, true).execute();
                }

            } else {
                showDialog("No '" + dafValue + "' data.", true);
            }
        } catch (Exception e) {
            // ignored; the header is reset in finally when needed
        } finally {
            if (loadMembershipFromDaf == 1) {
                resetHeaderLayout();
            }
        }
    }

    // Reads dvcAppFeatures.PROFILEQUICKVIEWS. The type test is the reverse of the other loaders:
    // every type except CONTENTREDIRECT is treated as an external URL and pushed as an entry
    // marked isProfileQuickView, while CONTENTREDIRECT goes to PerformRedirectionTask.
    public void loadProfileQuickViewFromDaf() {
        // 1 while the header layout has to be reset when this method ends
        int loadProfileQuickViewFromDaf = 1;
        resetHeaderLayout();
        dafName = "";
        clearPendingData();
        try {
            toggleWebViewState("onResume", webView);
            DAF daf = null;
            if (contentContainer != null) {
                if (secondaryWebView != null) {
                    secondaryWebView.loadUrl("");
                    toggleWebViewState("onResume", secondaryWebView);
                }
                contentContainer.removeAllViews();
                contentContainer.setVisibility(View.INVISIBLE);
            }
            webView.loadUrl("");
            commApp.getDeviceAppFeatures(getActivityContext, false);
            DeviceAppFeatures h = CommApp.dvcAppFeatures;
            String dafValue = "";
            String url = "";
            String baseUrl2 = "";
            if (h != null) {
                daf = h.PROFILEQUICKVIEWS;
                if (daf != null) {
                    dafName = daf.Name;
                    if (daf.VALUE != null && daf.VALUE.length() > 0) {
                        dafValue = daf.VALUE;
                        headerTitle = dafValue;
                    }
                    if (daf.MESSAGE == null || daf.MESSAGE.length() == 0) {
                        showDialog("No '" + dafValue + "' data.", true);
                        return;
                    }

                    loadProfileQuickViewFromDaf = 0;

                    if (daf.MESSAGE != null && daf.MESSAGE.length() > 0) {
                        String[] message = daf.MESSAGE.split("\\^");
                        if (message != null && message.length > 0) {
                            url = "";
                            baseUrl2 = "";
                            for (int x = 0; x < message.length; x++) {
                                switch (x) {
                                    case 0:
                                        baseUrl2 = message[x];
                                        break;
                                    case 1:
                                        url = message[x];
                                        break;
                                }
                            }

                        } else
                            url = "";
                    } else
                        url = "";
                }
            }

            if (url != null && url.trim().length() != 0) {
                if (!baseUrl2.toUpperCase().equals("CONTENTREDIRECT")) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    int index = historyStack.size() + 1;
                    map.put("level", "" + index);
                    map.put("l" + index + "item-type", 0);
                    map.put("l" + index + "imgUrl", "");
                    map.put("l" + index + "back-title", "Back");
                    map.put("l" + index + "header-title", "" + headerTitle);
                    map.put("l" + index + "isExtUrl", true);
                    map.put("l" + index + "siteUrl", "" + url);
                    map.put("l" + index + "item-pos", "");
                    map.put("l" + index + "isForInfoContent", false);
                    map.put("l" + index + "isForDirectLink", false);
                    map.put("l" + index + "isProfileQuickView", true);
                    historyStack.add(map);
                    restorePage(false);
                } else {
                    if (url != null && url.length() > 0) {
                        url = baseUrl2 + "?" + url;
                    }

                    webView.loadUrl("");
                    new PerformRedirectionTask(url, false, true).execute();
                }

            } else {
                showDialog("No '" + dafValue + "' data.", true);
            }
        } catch (Exception e) {
            // ignored; the header is reset in finally when needed
        } finally {
            if (loadProfileQuickViewFromDaf == 1) {
                resetHeaderLayout();
            }
        }
    }

    // Reads dvcAppFeatures.MR for membership renewal. MESSAGE has up to five "^" parts: type, URL,
    // membership number, expiry date and description. Only EXTERNALURLS or MEMBERSHIPEXPIRY types
    // load; any other type does nothing. The last three parts go to extraInfo1 to extraInfo3,
    // which buildUpdateInfo sends to the page.
    public void loadRenewContentFromDaf() {
        // 1 while the header layout has to be reset when this method ends
        int loadRenewContentFromDaf = 1;
        resetHeaderLayout();
        dafName = "";
        clearPendingData();
        try {
            toggleWebViewState("onResume", webView);
            DAF daf = null;
            if (contentContainer != null) {
                if (secondaryWebView != null) {
                    secondaryWebView.loadUrl("");
                    toggleWebViewState("onResume", secondaryWebView);
                }
                contentContainer.removeAllViews();
                contentContainer.setVisibility(View.INVISIBLE);
            }
            webView.loadUrl("");
            commApp.getDeviceAppFeatures(getActivityContext, false);
            DeviceAppFeatures h = CommApp.dvcAppFeatures;
            String dafValue = "";
            String url = "";
            String baseUrl2 = "";
            String membershipNum = "";
            String expiryDate = "";
            String membershipDesc = "";
            if (h != null) {
                daf = h.MR;
                if (daf != null) {
                    dafName = daf.Name;
                    if (daf.VALUE != null && daf.VALUE.length() > 0) {
                        dafValue = daf.VALUE;
                        headerTitle = dafValue;
                    }
                    if (daf.MESSAGE == null || daf.MESSAGE.length() == 0) {
                        showDialog("No '" + dafValue + "' data.", true);
                        return;
                    }

                    loadRenewContentFromDaf = 0;

                    if (daf.MESSAGE != null && daf.MESSAGE.length() > 0) {
                        String[] message = daf.MESSAGE.split("\\^");
                        if (message != null && message.length > 0) {
                            url = "";
                            baseUrl2 = "";
                            membershipNum = "";
                            expiryDate = "";
                            membershipDesc = "";
                            for (int x = 0; x < message.length; x++) {
                                switch (x) {
                                    case 0:
                                        baseUrl2 = message[x];
                                        break;
                                    case 1:
                                        url = message[x];
                                        break;
                                    case 2:
                                        membershipNum = message[x];
                                        break;
                                    case 3:
                                        expiryDate = message[x];
                                        break;
                                    case 4:
                                        membershipDesc = message[x];
                                        break;
                                }
                            }
                        } else
                            url = "";
                    } else
                        url = "";
                }
            }

            if (url != null && url.trim().length() != 0) {
                if (baseUrl2.toUpperCase().equals("EXTERNALURLS")
                        || baseUrl2.toUpperCase().equals("MEMBERSHIPEXPIRY")) {
                    extraInfo2 = expiryDate;
                    extraInfo1 = membershipNum;
                    extraInfo3 = membershipDesc;

                    HashMap<String, Object> map = new HashMap<String, Object>();
                    int index = historyStack.size() + 1;
                    // The entry records the list item type only when opened from the list
                    // (isEnabled), otherwise 0. itemDesc MEMBERSHIPEXPIRY makes restorePage hide
                    // sharing and set isMRPage.
                    String itemTypeStr = isEnabled ? itemType + "" : "0";
                    map.put("level", "" + index);
                    map.put("l" + index + "item-type", Integer.parseInt(itemTypeStr));
                    map.put("l" + index + "imgUrl", "");
                    map.put("l" + index + "back-title", "Back");
                    map.put("l" + index + "header-title", "" + headerTitle);
                    map.put("l" + index + "itemDesc", "MEMBERSHIPEXPIRY");
                    map.put("l" + index + "isExtUrl", true);
                    map.put("l" + index + "siteUrl", "" + url);
                    map.put("l" + index + "item-pos", "");
                    map.put("l" + index + "isForInfoContent", false);
                    map.put("l" + index + "isProfileQuickView", true);
                    map.put("l" + index + "isRenew", true);
                    historyStack.add(map);
                    restorePage(false);
                }
            } else {
                showDialog("No '" + dafValue + "' data.", true);
            }
        } catch (Exception e) {
            // ignored; the header is reset in finally when needed
        } finally {
            if (loadRenewContentFromDaf == 1) {
                resetHeaderLayout();
            }
        }
    }

	SharedPreferences preferences;

	// Back goes through navigateBack, which closes a layer, returns to the previous entry or
	// finishes; the loading screen is then hidden.
	@Override
	public void onBackPressed()  // run when Back is pressed  
	{ 
		CommApp.RxCommLog(" browser go back "+canGoBack);
		navigateBack();
		Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(commApp.getAppSystemId());
		CommonWebViewActivity ref = getActivityContext;
		if(ref != null) showOrHideCommLoadingScreen(ref, false, false);
	}

	// Handles footer and header icon taps forwarded by onTouch. It hides the loading screen,
	// pauses the newest layer, remembers the tapped button (except the info and share icons) and
	// resets the current sub-system ID (except for the share icons). List tabs fill the intent and
	// set openList; contact, book online, info and share return early; every other branch reaches
	// the final finish, so this page closes after the new screen starts.
	public void onClick(View v) {
		showOrHideCommLoadingScreen(getActivityContext,false, false);

		Intent intent = new Intent(this,CommonListActivity.class); 
		CommApp.quickViewLink = false;
		
		// pause the web view before leaving this activity
		toggleWebViewState("onPause", secondaryWebView);

		commApp.errorCodes(getActivityContext);
		
		if((v.getId()!=R.id.imgHeaderInfo) && v.getId()!=R.id.imgShareLink && v.getId()!=R.id.imgShareLinkInternal){
		CommApp.saveUtilEnableButton(v.getId());
		}
		
		if(v.getId()!=R.id.imgShareLink && (v.getId() != R.id.imgShareLinkInternal)){
			// reset the current app subsystem id
			commApp.ResetCurrAppSystemId();
		}

		// set by the branches that open the list activity with the prepared intent
		boolean openList = false;
		if(v.getId() == R.id.btn_footer_home) {

			v.setSelected(true);
			// Home: when no home screen exists one is started; in every case the list screens are
			// finished and the app goes home.
			if(null == HomeActivity.getActivityContext)
			{
				CommApp.finishListActivities();
				startActivity(new Intent(getActivityContext, HomeActivity.class));
				Util.sharedInstance(getActivityContext).goHome();
				overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
			}
			commApp.finishList();
			Util.sharedInstance(getActivityContext).goHome();
			overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
		} else if (v.getId() == R.id.btn_footer_offers) {
			// Offers open list activity 8 for item 88 in the scroll-in layout when the footer
			// supports it; otherwise the promotions list, activity 1 for item 34.
			if(preferences.getString("scrollinLayout", "").equals("1") && Constant.isSupportFooterMO(commApp.getAppSystemId())){
				// scroll-in layout
				v.setSelected(true);
				intent.putExtra("activity-id", 8);
				intent.putExtra("title-string", commApp.getItemTypeText(88, 1));
				intent.putExtra("item-id", 88);
				CommApp.finishListActivities();
				startActivity(intent);
				finish();
				overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
			} else {
				v.setSelected(true);
				intent.putExtra("activity-id", 1);
				intent.putExtra("title-string", commApp.getItemTypeText(34, 1));
				intent.putExtra("item-id", 34);
				openList = true;
			}
		} else if (v.getId() == R.id.btn_footer_contact) {
			// Contact and book online load inside this activity and only when not already
			// selected; onTouch leaves these two unselected so the check passes on the first tap.
			if (!v.isSelected()) {
				v.setSelected(true);
				loadContactUs();
			}
			return;
		} else if (v.getId() == R.id.btn_footer_bookonline) {
			if (!v.isSelected()) {
				v.setSelected(true);
				loadBookOnlineDirectLink();
			}
			return;
		} else if (v.getId() == R.id.btn_footer_membership) {
			loadMembership();
		} else if (v.getId() == R.id.btn_footer_f4) {
			load_DAF_F4_ForDining();
		} else if (v.getId() == R.id.btn_footer_f3) {
			load_DAF_F3_ForTabatinga();
		} else if (v.getId() == R.id.btn_footer_events) {
			v.setSelected(true);
			intent.putExtra("activity-id", 2);
			intent.putExtra("title-string", commApp.getItemTypeText(51, 1));
			intent.putExtra("item-id", 51);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_promotions) {
			v.setSelected(true);
			intent.putExtra("activity-id", 1);
			intent.putExtra("title-string", commApp.getItemTypeText(34, 1));
			intent.putExtra("item-id", 34);
			intent.putExtra("is_fav", false);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_favorites) {
			v.setSelected(true);
			intent.putExtra("activity-id", 1);
			intent.putExtra("title-string", CommApp.tab_favorites_text);
			intent.putExtra("item-id", 34);
			intent.putExtra("is_fav", true);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_venue) {
			// Users who registered and logged out get the register alert (4 for item type 51, 5
			// for 34, else 0); others open favourite venues with their tag list, the member's tags
			// when registered, otherwise the stored preference selection.
			v.setSelected(true);
			//check if not registered yet and prompt to register
			if (commApp.isUserRegisteredLoggedOut()) {
				showRegisterAlert((itemType==51)?4:((itemType==34)?5:0));
			} else {
				String venuePrefJsonB64List = "";
				if(commApp.isUserRegistered()) { //updated if logged in
					venuePrefJsonB64List = commApp.getMemberInfo().szPatronTagsB64;
				} else {
					venuePrefJsonB64List = CommApp.getValueFromPref("prefsysint_selected_jsonb64");
				}
				Intent favIntent = new Intent(getActivityContext, FavouriteVenueActivity.class);
				favIntent.putExtra("venuePrefJsonB64List", venuePrefJsonB64List);
				favIntent.putExtra("fromlistpage", true);
				startActivity(favIntent);
				overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
			}
		} else if (v.getId() == R.id.btn_footer_activities) {
			v.setSelected(true);
			intent.putExtra("activity-id", 3);
			intent.putExtra("title-string", commApp.getItemTypeText(85, 1));
			intent.putExtra("item-id", 85);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_iconnect) {
			v.setSelected(true);
			intent.putExtra("activity-id", 6);
			intent.putExtra("title-string", commApp.getItemTypeText(86, 1));
			intent.putExtra("item-id", 86);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_more || v.getId() == R.id.imgHeaderMore) {
			v.setSelected(true);
			intent.putExtra("activity-id", 7);
			intent.putExtra("title-string", commApp.getItemTypeText(87, 1));
			intent.putExtra("item-id", 87);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_products) {
			v.setSelected(true);
			intent.putExtra("activity-id", 11);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_product_text"));
			intent.putExtra("item-id", 89);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_info) {
			v.setSelected(true);
			intent.putExtra("activity-id", 10);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_info_text"));
			intent.putExtra("item-id", 96);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_bottleshop) {
			v.setSelected(true);
			intent.putExtra("activity-id", 13);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_bottleshop_text"));
			intent.putExtra("item-id", 99);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_facility6) {
			v.setSelected(true);
			intent.putExtra("activity-id", 21);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_facility6_text"));
			intent.putExtra("item-id", 112);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_facility3) {
			v.setSelected(true);
			intent.putExtra("activity-id", 18);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_facility3_text"));
			intent.putExtra("item-id", 103);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_facility4) {
			v.setSelected(true);
			intent.putExtra("activity-id", 19);
			intent.putExtra("title-string", CommApp.getValueFromPref("tab_facility4_text"));
			intent.putExtra("item-id", 104);
			openList = true;
		} else if (v.getId() == R.id.btn_footer_profile) {
			CommApp.isMemberPageWvFooter=true;
			loadMyProfile();
		} else if (v.getId() == R.id.imgHeaderInfo) {
			loadInfoContentFromDaf();
			return;
		} else if(v.getId() == R.id.btn_footer_f4) {
			load_DAF_F4_ForDining();
		} else if(v.getId() == R.id.btn_footer_f3) {
			load_DAF_F3_ForTabatinga();
		} else if (v.getId() == R.id.imgShareLink || v.getId() == R.id.imgShareLinkInternal) {
				// Share: same type rules as the internal share button, except that order-now and
				// booking follow the isOrderNow and isBackEnabled flags; the shared URL is the
				// book-plus item URL, emptied for order-now.
				if (commApp.isUserRegistered()) {
					String eventType;
					if (isDaf) {
						dafLinkUrl = "";
						eventType = "DAF";
					} else if (isOrderNow) {
						eventType = Constant.ACTDES_ORDERNOW;
					} else if (headerTitle.equals("BOOK NOW")) {
						eventType = "EXTERNALURLS";
					} else if (isBackEnabled) {
						eventType = Constant.ACTDES_BOOKING;
					} else {
						eventType = "COMPS";
					}
					String ifirsturlext = bookPlusItemUrl;
					String systemID;
					if(Constant.isAppSupportShareLinkSubsystemVenue(commApp.getAppSystemId())) {
						systemID = getVenueSystemIDforFnb(venueId);
					} else {
						systemID = commApp.getAppSystemId();
					}
					CommApp.RxCommLog(" sysID "+systemID);
					if(eventType.equalsIgnoreCase(Constant.ACTDES_ORDERNOW)) {
						ifirsturlext = "";
					}
					SALModule_InputData inputData = new SALModule_InputData();
					inputData.SalTitleText = headerTitle;
					inputData.SalInputMobileNum = "";
					inputData.SalInputTXID = transactionId;
					inputData.SalPurpose = "SHARELINKS";
					inputData.SalIsMember = false;
					inputData.SalItemType = itemType;
					inputData.SalStausMsg = "Mobile Phone Number";
					inputData.sLType = eventType;
					inputData.sLDAF = dafName;
					inputData.systemID = systemID;
					inputData.SLTitle = headerTitle;
					inputData.sLURL = ifirsturlext;
					HandleSendAppLinkTrigger(inputData);
					
				} else {
					showRegisterAlert((itemType==51)?4:((itemType==34)?5:0));
				}
				return;
		}

		// List tabs finish the other list screens and this activity and start the list.
		if (openList) {
			CommApp.finishListActivities();
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
		}
		if (v.getId() == R.id.btn_footer_home) {
			Util.sharedInstance(getActivityContext).goHome();
			overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
		}
		finish();
		overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
	}

    // Aliases bound in onCreate: childLayout is contentContainer2, childLayout2 is
    // contentContainer, layoutChild22 is backgroundFrame, layout is browserLayout and button1 is
    // mapButton; children is the MyLayout root that reports the soft keyboard.
    FrameLayout childLayout;

    FrameLayout childLayout2;

    FrameLayout layoutChild22;

    RelativeLayout layout;

    MyLayout children;

    FrameLayout recFrame;

    View headerView;

    View footerView;

    Button button1;

    Button button2;

    Button headerButton;

    Button homeButton;

    Button myOfferButton;

    Button venueButton;

    Button faButton;

    Button venueButton3;

    // Builds the screen. When the system recreates the activity from saved state the page is not
    // rebuilt: the beacon manager is stopped and the app restarts at its splash screen. A fresh
    // start binds views, sets up the main WebView, reads the launch extras, and then runs the
    // feature loader picked by a DAF flag or pushes the first history entry and calls restorePage.
    @SuppressLint("NewApi") 
	@Override
    protected void onCreate(Bundle savedInstanceState) {
       
        super.onCreate(savedInstanceState);
        getActivityContext = this;
        commApp = (CommApp) getApplication();
        String systemId = commApp.getAppSystemId();

        // Recreated from saved state: the app relaunches through SplashActivity with
        // FromAppRestart set, clearing the task. The method returns before setContentView in every
        // case, so no view fields are bound.
        if (savedInstanceState != null) {
            packageInfo = CommApp.getAppPackageInfo(CommonWebViewActivity.this);
            if(CommApp.beaconManager!=null) {
                if(commApp!=null)
                    commApp.stopiBeaconManager();
                CommApp.beaconManager = null;
            }
            monitoringTimerProcessFlag = false;
            commApp.saveToPref("PromptForBT", "1");
            
            if (getPackageManager().getLaunchIntentForPackage(packageInfo.packageName) != null) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(
                            packageInfo.packageName,
                            "com.common.activity.SplashActivity"));
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.putExtra("FromAppRestart", "1");
                    setIntent(null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();

                } catch (ActivityNotFoundException e) {
                }
            }
            return;
        } else {
            CommApp.isFromDeepLink = false;
            CommApp.isMemberPageFromHome = false;
            CommApp.isMemberPageFromList = false;
            CommApp.isOnCreate = false;
            isEnabled = false;
            extraData = "";
            extraInfo = "";
            // Both letter cases are listed because matching with endsWith is case-sensitive.
            documentExtensions = new String[] { ".pdf", ".txt", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".xps", ".pages", ".psd", ".tiff", ".ai", ".dxf", ".svg", ".eps", ".ps", ".ttf", ".otf", ".PDF", ".TXT", ".DOC", ".DOCX", ".XLS", ".XLSX", ".PPT", ".PPTX", ".PAGES", ".PSD",".TIFF",".AI",".DXF",".SVG", ".EPS", ".PS", ".TTF", ".OTF", ".XPS" };
            preferences = PreferenceManager.getDefaultSharedPreferences(getActivityContext);
            commApp.hideKeyBoard(getActivityContext);
            setContentView(layoutId = R.layout.activity_common_webview);
            Util.sharedInstance(this).enableCaching(this);
            // progressDialog2 is the shared loading dialog shown by the list and action tasks and
            // dismissed by the item page client.
            if (progressDialog2 == null) {
                progressDialog2 = new RXProgressDialog(getActivityContext);
                progressDialog2.setTitle("Loading");
                progressDialog2.setMessage("Please wait");
                progressDialog2.setCancelable(false);
                progressDialog2.setCanceledOnTouchOutside(false);
            }
            backgroundLayout = (LinearLayout) findViewById(R.id.ll_webview);
            webView = (MyWebView) findViewById(R.id.wv_common);
            pdfView = (PDFView) findViewById(R.id.pdfView);
            errorText = (TextView) findViewById(R.id.tvError);
            headerTextView = (TextView) findViewById(R.id.tv_header);

            headerButton = (Button) findViewById(R.id.btn_header);
            backButton = (Button) findViewById(R.id.btn_back);
            mapButton = button1 = (Button) findViewById(R.id.view_more);
            button2 = (Button) findViewById(R.id.btn_footer_contact);
            button3 = (Button) findViewById(R.id.btn_footer_facility6);
            button4 = (Button) findViewById(R.id.btn_footer_facility3);
            button5 = (Button) findViewById(R.id.btn_footer_facility4);
            button6 = (Button) findViewById(R.id.btn_footer_activities);
            button7 = (Button) findViewById(R.id.btn_footer_promotions);
            button8 = (Button) findViewById(R.id.btn_footer_events);
            button9 = (Button) findViewById(R.id.btn_footer_profile);
            homeButton = (Button) findViewById(R.id.btn_footer_offers);
            myOfferButton = (Button) findViewById(R.id.btn_footer_products);
            venueButton = (Button) findViewById(R.id.btn_footer_home);
            faButton = (Button) findViewById(R.id.btn_footer_favorites);
            venueButton3 = (Button) findViewById(R.id.btn_footer_venue);

            mTargetView = (FrameLayout) findViewById(R.id.target_view);
            children = (MyLayout) findViewById(R.id.ml);
            recFrame = (FrameLayout) findViewById(R.id.fl_webviewParent);
            headerView = findViewById(R.id.lay_header);
            footerView = findViewById(R.id.lay_footer);
            contentContainer2 = childLayout = (FrameLayout) findViewById(R.id.main_content);
            browserLayout = layout = (RelativeLayout) findViewById(R.id.mainBrowserLayout);
            contentContainer = childLayout2 = (FrameLayout) findViewById(R.id.childLayout);
            backgroundFrame = layoutChild22 = (FrameLayout) findViewById(R.id.f);
            imgInfo = (ImageView) findViewById(R.id.imgHeaderInfo);
            imgShareLink = (ImageView) findViewById(R.id.imgShareLink);
            imgHeaderMore = (ImageView) findViewById(R.id.imgHeaderMore);
            imgHeaderHome = (ImageView) findViewById(R.id.imgHeaderHome);
            imgCloseFullView = (ImageView) findViewById(R.id.imgClose);
            horizontalScrollView = (HorizontalScrollView) findViewById(R.id.h_scroll_view);
            // The header-only layout tints its close and share icons with the venue theme colours
            // loaded by getVenueThemeforNavigationHeader.
            if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(commApp.getAppSystemId())) {
                backImage = (ImageView) findViewById(R.id.imgContentPageClose);
                getVenueThemeforNavigationHeader();
                backImage.setColorFilter(Color.parseColor(headerIconColor));
                imgShareLinkInternal = (ImageView) findViewById(R.id.imgShareLinkInternal);
                imgShareLinkInternal.setColorFilter(Color.parseColor(shareIconColor));
                imgShareLink.setColorFilter(Color.parseColor(shareIconColor));

            }

            logoutHeaderLayout = (LinearLayout) findViewById(R.id.llLogoutHeader);
            logoutHeaderImage = (ImageView) findViewById(R.id.imgLogoutHeader);
            logoutHeaderText = (TextView) findViewById(R.id.tvLogoutHeader);
            handleNullViewAndSetVisibility(logoutHeaderLayout, View.GONE);
            handleNullViewAndSetVisibility(logoutHeaderImage, View.GONE);
            handleNullViewAndSetVisibility(logoutHeaderText, View.GONE);
            // Scrolling footer: after the first layout the scroll view is padded by half the
            // screen width on each side, 540 px on a 1080 px wide screen, so the first and last
            // buttons can scroll to the centre, and the remembered button is drawn as selected.
            // The listener removes itself, so this runs once.
            if (Constant.isAppSupportFooterWithScrolling(systemId)) {
                horizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                horizontalScrollView.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                int padding = getResources().getDisplayMetrics().widthPixels / 2;
                                horizontalScrollView.setPadding(padding, 0, padding, 0);
                                horizontalScrollView.setClipToPadding(false);
                                int calledEnableButton = CommApp
                                        .getUtilEnabledButton();
                                for (int a = 0; a < footerButtonArray.length; a++) {
                                    final Button button = (Button)findViewById(footerButtonArray[a]);
                                    final LinearLayout lLayout = (LinearLayout) findViewById(llFooterBtnArray[a]);
                                    if (calledEnableButton == footerButtonArray[a]) {
                                        setFooterButtonClicked(button, lLayout, a + 1,
                                                horizontalScrollView);
                                    } else {
                                        setFooterButtonNormal( button,
                                                lLayout,  a + 1);
                                    }
                                }
                            }
                        });
            }
            commApp.getDafAlone();
            if (!CommApp.isGameView) {
                setFloatingActionButton();
            }
            CommApp.loadCommAppJNILib();

            if (Constant.isAppSupportTabViewInList(systemId)) {
                tabViewLayout = (LinearLayout) findViewById(R.id.llTabView);
                tabViewLayout.setVisibility(View.GONE);
            }

            headerButton.setVisibility(View.INVISIBLE);
            backButton.setVisibility(View.VISIBLE);

            // Registered users get currentLevel "1"; maxVersion becomes "1" unless the isGuest
            // preference is non-zero.
            if (commApp.isUserRegistered()) {
                currentLevel = "1";
                if (preferences.getInt("isGuest", 0) == 0) {
                    maxVersion = "1";
                }
            }
            boolean isWebUrl = false;
            String url = "";

            // An external_url launch marks the page as opened from home, and site_url is both the
            // first URL and the default shared URL.
            if (getIntent().hasExtra("external_url")) {
                isExURLFromHome = true;
                isWebUrl = getIntent().getBooleanExtra("external_url", false);
                url = getIntent().getStringExtra("site_url");
                cookies = url;
            }

            CommApp.RxCommLog(url + " extrnl_url " + cookies);
            if(getIntent().hasExtra("ordernow")){
                isOrderNow = getIntent().getBooleanExtra("ordernow", false);
            }
            if(getIntent().hasExtra("bookplus")){
                isBackEnabled = getIntent().getBooleanExtra("bookplus", false);
            }
            if(getIntent().hasExtra("bookplus_item_exurl")){
                bookPlusItemUrl = getIntent().getStringExtra("bookplus_item_exurl");
            }

            if(getIntent().hasExtra("from_more_sidemenu")) {
                extraData = getIntent().getStringExtra("from_more_sidemenu");
            }
            if(getIntent().hasExtra("from_profile_sidemenu")) {
                extraInfo = getIntent().getStringExtra("from_profile_sidemenu");
            }

            // for dafName and Link Url
            dafName = "";
            dafLinkUrl = "";
            if (getIntent().hasExtra("dafname")) {
                if (getIntent().getStringExtra("dafname").length() > 0) {
                    dafName = getIntent().getStringExtra("dafname");
                }
            }
            if (getIntent().hasExtra("slurl")) {
                if (getIntent().getStringExtra("slurl").length() > 0) {
                    dafLinkUrl = getIntent().getStringExtra("slurl");
                }
            }
            if (getIntent().hasExtra("venueid")) {
                if (getIntent().getStringExtra("venueid").length() > 0) {
                    venueId = getIntent().getStringExtra("venueid");
                }
            }

            webView.setBackgroundColor(Color.parseColor(backgroundColor2));
            // With server themes and a venue, the venue background image is set; in game view for
            // a registered user the WebView becomes transparent and, with multiple-command
            // support, carries the background itself.
            if (Constant.isAppSupportAppThemeFromServer(systemId)
                    && (commApp.getVenueSystemID().length() > 0
                        || venueId.length() > 0)) {
                setBackgroundImage(venueId, backgroundLayout, 7);
                if (CommApp.isGameView && commApp.isUserRegistered()
                        && Constant.isAppSupportAppThemeFromServer(systemId)) {
                    webView.setBackgroundColor(Color.TRANSPARENT);
                    if (Constant.isAppSupportMultipleCommandCall(systemId)) {
                        Drawable draw = setBackgroundImage(venueId,
                                backgroundLayout, itemType);
                        webView.setBackground(draw);
                    }
                }
            }
            setFooterText();

            CookieManager.getInstance()
                    .setAcceptThirdPartyCookies(webView, true);
            // Main WebView settings: wide viewport and overview mode only for external sites,
            // single-column layout, default caching, DOM storage, and file URLs kept from reading
            // other file or network URLs (loadHtmlData widens this for input forms).
            webView.getSettings().setJavaScriptEnabled(true);
            WebSettings webSettings = webView.getSettings();
            if (isWebUrl) {
                webSettings.setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
            } else {
                webSettings.setUseWideViewPort(false);
            }
            webView.getSettings().setLayoutAlgorithm(
                    WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView.getSettings().setSafeBrowsingEnabled(true);
            }
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setAllowFileAccessFromFileURLs(false);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                webView.getSettings().setSafeBrowsingEnabled(true);
            }
            webView.getSettings().setDefaultTextEncodingName("utf-8");

            setOrResetUtilEnableButton(true);
            backButton.setClickable(true);
            
                venueButton.setOnClickListener(new View.OnClickListener() {
    
                    @Override
                    public void onClick(View v) {
                    if (HomeActivity.getActivityContext == null) {
                        CommApp.finishListActivities();
                        startActivity(new Intent(getActivityContext,
                                HomeActivity.class));
                        Util.sharedInstance(getActivityContext).goHome();
                        overridePendingTransition(
                                R.anim.slideinright,
                                R.anim.slideoutright);
    
                    }
                    Util.sharedInstance(getActivityContext).goHome();
                    overridePendingTransition(R.anim.slideinright,
                            R.anim.slideoutright);
                }
            });

            loadFooterClick(this);

            setOrResetUtilEnableButton(true);

            if (getIntent().hasExtra("game_data")) {
                buttonLabel = getIntent().getStringExtra("game_data");
            }
            if (getIntent().hasExtra("popupsource")) {
                buttonAction = getIntent().getStringExtra("popupsource");
            }

            // My-offer game mode takes its item type, list origin and ad IDs from the extras and
            // stores the game data under MyOfferGameData.
            if (getIntent().hasExtra("myoffer_game_data") && getIntent().getBooleanExtra("myoffer_game_data", false)) {
                isMyOfferGameData = true;
            }

            if(isMyOfferGameData){
                if (getIntent().hasExtra("clItemType")) {
                    CommApp.selectedItemType = itemType = getIntent().getIntExtra("clItemType", -1);
                }
                if (getIntent().hasExtra("isFromCL")) {
                isEnabled = getIntent().getBooleanExtra("isFromCL", false);
                }
                if (getIntent().hasExtra("ad_id")) {
                    BaseActivity.selectedAdId = getIntent().getStringExtra("ad_id");
                    transactionId = getIntent().getStringExtra("ad_id");
                }
                if (getIntent().hasExtra("ad_detail_id")) {
                    BaseActivity.selectedAdDetailId = getIntent().getStringExtra("ad_detail_id");
                }
                commApp.saveToPref("MyOfferGameData", buttonLabel);
            }

            // Close button of the full view. For games other than my-offer games the game data is
            // saved by its name, the second "~" part: "X~GAME_APPREG" goes to RegGameData and
            // "X~ATTENDANCEHTMLGAME" to AttGameData; the last UI message is deleted and the
            // membership screen updates its game icon. The game flags are then cleared and the
            // activity finishes.
            imgCloseFullView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String gameName = "";
                    if (!isMyOfferGameData) {

                        // The game name is the second "~"-separated field of the game data
                        if (buttonLabel != null && buttonLabel.length() > 0) {
                            String offerItemArr[] = buttonLabel.split("\\~");
                            for (int i = 0; i < offerItemArr.length; i++) {
                                if (i == 1) {
                                    gameName = offerItemArr[i];
                                }
                            }
                        } else {
                            gameName = "";
                        }

                        if (gameName != null && gameName.trim().equals("GAME_APPREG")) {
                            commApp.saveToPref("RegGameData", buttonLabel);
                        }
                        if (gameName != null && gameName.trim().equals("ATTENDANCEHTMLGAME")) {
                            commApp.saveToPref("AttGameData", buttonLabel);
                        }

                        UIMsgStack.DeleteUIMsgStack(UIMsgStack.lastUIMsgStackID);
                        if (MembershipDetails.getActivityContext != null) {
                            MembershipDetails.getActivityContext.showOrHideGameIcon();
                        }

                    }
                    CommApp.isForMyOfferListFromGameView=true;
                    CommApp.isPreviewHTMLShowing = false;
                    CommApp.isGameView = false;
					 commApp.saveToPref("R_GAME", "");
                   commApp.saveToPref("A_GAME", "");
                    finish();
                }
            });

            if(getIntent().hasExtra("is_grid_book_now") && getIntent().getBooleanExtra("is_grid_book_now",false)) {
                isGridBookNow = true;
            } else {
                isGridBookNow = false;
            }
            // Full-view support: a fullscreen launch hides header and footer and shows the close
            // button.
            if (Constant.isAppSupportContentPageFullView(systemId)){
                if (getIntent().hasExtra("webview_fullscreen") && getIntent().getBooleanExtra("webview_fullscreen", false)) {
                    isFullScreen = true;
                    findViewById(R.id.lay_header).setVisibility(View.GONE);
                    findViewById(R.id.lay_footer).setVisibility(View.GONE);
                    findViewById(R.id.imgClose).setVisibility(View.VISIBLE);

                    if (!CommApp.isGameView) {
                        setFloatingActionButton();
                    }

                    if (Constant.isAppSupportContentPageFullView(commApp.getAppSystemId()) && !CommApp.isGameView) {
                        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                        if (statusBarId > 0) {
                            getResources().getDimensionPixelSize(statusBarId);
                        }
                        int navigationBarId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                        if (navigationBarId > 0) {
                            getResources().getDimensionPixelSize(navigationBarId);
                        }

                        if (hasSoftNavigationBar(getResources())) {
                            if (hasSoftKeys()) {
                                convertDpToPixels(2.0f, getActivityContext);
                                convertDpToPixels(2.0f, getActivityContext);
                            }
                        }

                        LinearLayout.LayoutParams recParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                0);
                        // The content weight is 9 for an external URL or an open layer, otherwise
                        // 10.
                        float weight = (isWebUrl || canGoBack) ? 9.0f : 10.0f;
                        recParams.weight = weight;
                        layoutChild22.setLayoutParams(recParams);

                    } else {
                        if (Constant.isAppSupportContentPageFullView(commApp.getAppSystemId())) {
                            findViewById(R.id.internalHeader).setVisibility(View.GONE);
                        }
                        LinearLayout.LayoutParams recParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutChild22.setLayoutParams(recParams);
                    }
                }
                final boolean isExternalUrl = isWebUrl;
                children = (MyLayout) findViewById(R.id.ml);
                children.setOnSoftKeyboardListener(new MyLayout.OnSoftKeyboardListener() {
                    // Keyboard shown: header and footer hide and the content fills the screen.
                    @Override
                    public void onShown() {
                        actionPending = false;
                        findViewById(R.id.lay_header).setVisibility(View.GONE);
                        findViewById(R.id.lay_footer).setVisibility(View.GONE);
                        LinearLayout.LayoutParams recParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutChild22.setLayoutParams(recParams);

                    }

                    // Keyboard hidden: internal pages, game view or no full-view support go back
                    // to the full view, showing the internal header outside game view; external
                    // URLs and open layers get the normal header instead. When not full screen,
                    // the header and back caption return with weight 9 beside the internal header,
                    // or 7.9 with header and footer.
                    @SuppressLint({"NewApi", "LocalSuppress"}) @Override
                    public void onHidden() {
                        if (!(isExternalUrl || canGoBack) || CommApp.isGameView || !Constant.isAppSupportContentPageFullView(commApp.getAppSystemId())) {
                            if (!CommApp.isGameView) {
                                isFullScreen = true;
                                findViewById(R.id.lay_header).setVisibility(View.GONE);
                                findViewById(R.id.imgClose).setVisibility(View.GONE);
                                if (Constant.isAppSupportContentPageFullView(commApp.getAppSystemId())) {
                                    findViewById(R.id.internalHeader).setVisibility(View.VISIBLE);
                                    LinearLayout.LayoutParams recParams;
                                    int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                                    if (statusBarId > 0) {
                                        getResources().getDimensionPixelSize(statusBarId);
                                    }
                                    int navigationBarId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                                    if (navigationBarId > 0) {
                                        getResources().getDimensionPixelSize(navigationBarId);
                                    }
                                    if (hasSoftNavigationBar(getResources())) {
                                        if (hasSoftKeys()) {
                                            convertDpToPixels(2.0f, getActivityContext);
                                            convertDpToPixels(2.0f, getActivityContext);
                                        }
                                    }
                                    float weight = (isExternalUrl || canGoBack) ? 9.0f : 10.0f;
                                    recParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                            0);
                                    recParams.weight = weight;
                                    layoutChild22.setLayoutParams(recParams);
                                }
                            } else {
                                if (Constant.isAppSupportContentPageFullView(commApp.getAppSystemId())){
                                    findViewById(R.id.internalHeader).setVisibility(View.GONE);
                                }
                            }
                        } else {
                            isFullScreen = false;
                            findViewById(R.id.lay_header).setVisibility(View.VISIBLE);
                            if (Constant.isAppSupportContentPageFullView(commApp.getAppSystemId())) {
                                findViewById(R.id.internalHeader).setVisibility(View.GONE);
                            }
                            findViewById(R.id.imgClose).setVisibility(View.GONE);
                        }
                        if (!isFullScreen) {
                            CommApp.noCommWeb++;
                            findViewById(R.id.lay_header).setVisibility(View.VISIBLE);
                            ImageView imgHeaderHome = (ImageView) findViewById(R.id.imgHeaderHome);
                            if (Constant.isAppSupportContentPageFullView(systemId)) {
                                findViewById(R.id.lay_footer).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.lay_footer).setVisibility(View.VISIBLE);
                            }
                            Button backButton = (Button) findViewById(R.id.btn_back);
                            backButton.setVisibility(View.VISIBLE);
                            backButton.setGravity(Gravity.CENTER_VERTICAL);
                            if (!actionPending) {
                                backButton.setText(backTitle);
                                setBackButtonText(backButton, backTitle);
                            }
                            LinearLayout.LayoutParams recParams;
                            if (Constant.isAppSupportContentPageFullView(systemId)) {
                                recParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 9.0f);
                            } else {
                                recParams = (new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 7.9f));
                            }

                            layoutChild22.setLayoutParams(recParams);
                        }
                    }
                });
            } else {
                // Without full-view support only a fullscreen launch hides header and footer;
                // after the keyboard closes, pages that are not full screen get header, footer and
                // the 7.9 weight back.
                if (getIntent().hasExtra("webview_fullscreen") && getIntent().getBooleanExtra("webview_fullscreen", false)) {
                    isFullScreen = true;
                    findViewById(R.id.lay_header).setVisibility(View.GONE);
                    findViewById(R.id.lay_footer).setVisibility(View.GONE);
                    findViewById(R.id.imgClose).setVisibility(View.VISIBLE);

                    if (!CommApp.isGameView) {
                        setFloatingActionButton();
                    }

                    LinearLayout.LayoutParams recParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutChild22.setLayoutParams(recParams);
                }
                children = (MyLayout) findViewById(R.id.ml);
                children.setOnSoftKeyboardListener(new MyLayout.OnSoftKeyboardListener() {
                    @Override
                    public void onShown() {
                        actionPending = false;
                        findViewById(R.id.lay_header).setVisibility(View.GONE);
                        findViewById(R.id.lay_footer).setVisibility(View.GONE);
                        LinearLayout.LayoutParams recParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutChild22.setLayoutParams(recParams);

                    }

                    @Override
                    public void onHidden() {
                        if (!isFullScreen) {
                            CommApp.noCommWeb++;
                            findViewById(R.id.lay_header).setVisibility(View.VISIBLE);
                            ImageView imgHeaderHome = (ImageView) findViewById(R.id.imgHeaderHome);
                            Button backButton = (Button) findViewById(R.id.btn_back);
                            backButton.setVisibility(View.VISIBLE);
                            backButton.setGravity(Gravity.CENTER_VERTICAL);
                            if (!actionPending) {
                                backButton.setText(backTitle);
                                setBackButtonText(backButton, backTitle);
                            }
                            LinearLayout.LayoutParams recParams = (new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 7.9f));
                            layoutChild22.setLayoutParams(recParams);
                            findViewById(R.id.lay_footer).setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            extraInfo1 = "";
            extraInfo2 = "";
            extraInfo3 = "";
            if (savedInstanceState == null) {
                backTitle = getIntent().getStringExtra("typetitle-via-intent");
                headerTitle = getIntent().getStringExtra("title-via-intent");
                transactionId = getIntent().getStringExtra("ad_id");
                adDetailId = getIntent().getStringExtra("ad_detail_id");
                // Only the first true DAF flag in this order counts; each loader pushes its own
                // entry and returns. Contact Us only sets isClickable and continues, so the entry
                // pushed below makes restorePage call loadContactUsFromDAF.
                if (getIntent().hasExtra("isFromDAF")
                        && getIntent().getBooleanExtra("isFromDAF", false)) {
                    isDaf = true;

                }
                if ((getIntent().hasExtra("isInfoContentFromDAF")
                        && getIntent().getBooleanExtra("isInfoContentFromDAF", false))) {
                    loadInfoContentFromDaf();
                    return;
                } else if ((getIntent().hasExtra("isProfileQuickView")
                        && getIntent().getBooleanExtra("isProfileQuickView", false))) {
                    loadProfileQuickViewFromDaf();
                    return;
                } else if ((getIntent().hasExtra("isDirectLinkFromDAF")
                        && getIntent().getBooleanExtra("isDirectLinkFromDAF", false))) {
                    loadDirectLink();
                    return;
                } else if ((getIntent().hasExtra("isH2FromDAF")
                        && getIntent().getBooleanExtra("isH2FromDAF", false))) {
                    loadH2_DirectLink_FromHeaderButton();
                    return;
                } else if ((getIntent().hasExtra("isContactUsFromDAF")
                        && getIntent().getBooleanExtra("isContactUsFromDAF", false))) {
                    isClickable = true;

                } else if ((getIntent().hasExtra("isH3FromDAF")
                        && getIntent().getBooleanExtra("isH3FromDAF", false))) {
                    loadH3FromDaf();
                    return;
                } else if ((getIntent().hasExtra("isH4FromDAF")
                        && getIntent().getBooleanExtra("isH4FromDAF", false))) {
                    loadH4FromDaf();
                    return;
                } else if ((getIntent().hasExtra("isH5FromDAF")
                        && getIntent().getBooleanExtra("isH5FromDAF", false))) {
                    loadH5FromDaf();
                    return;
                } else if ((getIntent().hasExtra("isDiningDAF")
                        && getIntent().getBooleanExtra("isDiningDAF", false))) {
                    loadF4FromDaf();
                    return;
                } else if ((getIntent().hasExtra("isTabatingaDAF")
                        && getIntent().getBooleanExtra("isTabatingaDAF", false))) {
                    loadF3FromDaf();
                    return;
                } else if ((getIntent().hasExtra("isMembershipDAF")
                        && getIntent().getBooleanExtra("isMembershipDAF", false))) {
                    loadMembershipFromDaf();
                    return;
                } else if ((getIntent().hasExtra("isRenew")
                        && getIntent().getBooleanExtra("isRenew", false))) {
                    if (getIntent().hasExtra("clItemType")) {
                        CommApp.selectedItemType = itemType = getIntent()
                                .getIntExtra("clItemType", -1);
                    }
                    if (getIntent().hasExtra("isFromCL")) {
                        isEnabled = getIntent().getBooleanExtra("isFromCL", false);
                    }
                    loadRenewContentFromDaf();
                    return;
                }

                // The first history entry, at level 1 for a fresh activity. item_id becomes the
                // item position string; a missing extra is stored as the text "null".
                if (!isMyOfferGameData) {
                    itemType = getIntent().getIntExtra("item_type", -1);
                }
                imageUrl = getIntent().getStringExtra("Url");
                String desc = "";
                if (getIntent().getStringExtra("itemDesc") != null) {
                    desc = getIntent().getStringExtra("itemDesc");
                }
                CommApp.selectedItemType = itemType;
                HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("level", "" + (historyStack.size() + 1));
                hashMap.put("l" + (historyStack.size() + 1) + "item-type",
                        itemType);
                hashMap.put("l" + (historyStack.size() + 1) + "item-pos", ""
                        + getIntent().getStringExtra("item_id"));
                hashMap.put("l" + (historyStack.size() + 1) + "imgUrl", ""
                        + imageUrl);
                hashMap.put("l" + (historyStack.size() + 1) + "back-title", ""
                        + backTitle);
                hashMap.put("l" + (historyStack.size() + 1) + "header-title", ""
                        + headerTitle);
                hashMap.put("l" + (historyStack.size() + 1) + "isExtUrl",
                        isWebUrl);
                hashMap.put("l" + (historyStack.size() + 1) + "siteUrl", ""
                        + url);
                hashMap.put("l" + (historyStack.size() + 1) + "itemDesc", ""
                        + desc);
                hashMap.put("l" + (historyStack.size() + 1) + "transacID", ""
                        + transactionId);
                hashMap.put("l" + (historyStack.size() + 1) + "transacDetailID", ""
                        + adDetailId);
                hashMap.put("l" + (historyStack.size() + 1) + "isForContactUs",
                        isClickable);
                hashMap.put("l" + (historyStack.size() + 1) + "popupsource",
                        buttonAction);
                hashMap.put("l" + (historyStack.size() + 1) + "venueid",
                        venueId);
                historyStack.add(hashMap);
            } else {
                firstUrl = savedInstanceState.getString("html");
                cssContent = savedInstanceState.getString("css");
                contentKey = savedInstanceState.getString("htmlviaintent");
                layoutId = savedInstanceState.getInt("lay");
                CommApp.tab_myOffer_text = savedInstanceState.getString("tab_myOffer_text");
                CommApp.tab_events_text = savedInstanceState.getString("tab_events_text");
                CommApp.tab_activities_text = savedInstanceState.getString("tab_activities_text");
                CommApp.tab_more_text = savedInstanceState.getString("tab_more_text");
                historyStack = (ArrayList<HashMap<String, Object>>) savedInstanceState.getSerializable("loadedPageStack");
            }
            // With one entry and no back press, restorePage loads without animation.
            restorePage(false);

        }
    }

    boolean needsDownload = true;

    // Runs clearFnbdata unless the page came from a deep link, and dismisses both loading dialogs
    // so none stays attached to the destroyed window.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!CommApp.isFromDeepLink) {
            clearFnbdata();
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                CommApp.isProgressDlgShowing = false;
            }
            progressDialog = null;
        }
        if (progressDialog2 != null) {
            if (progressDialog2.isShowing()) {
                progressDialog2.dismiss();
                CommApp.isProgressDlgShowing = false;
            }
            progressDialog2 = null;
        }
    }

    // Hides the overlay QR button and the floating action button while away, pauses the main
    // WebView, and dismisses the loading dialogs unless a server command is still running, in
    // which case its task dismisses them.
    @Override
    protected void onPause() {

        super.onPause();
        if (PatronQr_UI_Service.overlayedButton != null)
            PatronQr_UI_Service.overlayedButton.setVisibility(View.INVISIBLE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (_movableFloatingActionBtn != null) {
                _movableFloatingActionBtn.setVisibility(View.GONE);
                RelativeLayout mRootLayout = (RelativeLayout) findViewById(R.id.rootFloatBtnLayout);
                if (mRootLayout != null) {
                    mRootLayout.removeAllViews();
                }
            }
        }

        toggleWebViewState("onPause", webView);

        if (!CommApp.isProcessing) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    CommApp.isProgressDlgShowing = false;
                }
            }

            if (progressDialog2 != null) {
                if (progressDialog2.isShowing()) {
                    progressDialog2.dismiss();
                    CommApp.isProgressDlgShowing = false;
                }
            }
        }
    }

    // Reverses onPause: beacon restart, overlay and floating buttons, WebView resume. It then
    // restores the back caption from the open layers ("Home" for one layer opened from home,
    // "Back" for more, "Back" whenever layers are visible) and the header title.
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onResume() {
        super.onResume();

        if (commApp != null) commApp.restartBeaconUponLocEnable();

        if (PatronQr_UI_Service.overlayedButton != null)
            PatronQr_UI_Service.overlayedButton.setVisibility(View.VISIBLE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!CommApp.isGameView) setFloatingActionButton();
        }

        toggleWebViewState("onResume", webView);

        commApp.setCurrentActivity(this);
        CommApp.loadCommAppJNILib();
        commApp.errorCodes(getActivityContext);

        if (!isFinishing() && BaseActivity.getActivityContext != null) {

            setFooterText();

            int count = contentContainer != null ? contentContainer.getChildCount() : 0;
            if (count > 0) {
                if (count == 1) {
                    if (isExURLFromHome) {
                        backTitle = "Home";
                    }
                } else {
                    backTitle = "Back";
                }
            }
            if (backTitle.length() > 0) {
                setBackButtonText(backButton, backTitle);
            }
            if (contentContainer.getVisibility() == View.VISIBLE) {
                setBackButtonText(backButton, "Back");
            }
        }
        if (headerTitle != null && headerTitle.length() > 0) {
            headerText = headerTitle;
            setHeaderText(getActivityContext, headerText);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            firstUrl = savedInstanceState.getString("html");
            cssContent = savedInstanceState.getString("css");
            contentKey = savedInstanceState.getString("htmlviaintent");

            layoutId = savedInstanceState.getInt("lay");

            CommApp.tab_myOffer_text = savedInstanceState.getString("tab_myOffer_text");
            CommApp.tab_events_text = savedInstanceState.getString("tab_events_text");
            CommApp.tab_activities_text = savedInstanceState.getString("tab_activities_text");
            CommApp.tab_more_text = savedInstanceState.getString("tab_more_text");
            historyStack = (ArrayList<HashMap<String, Object>>) savedInstanceState.getSerializable("loadedPageStack");
        }
    }

    // Saves the local file paths, layout, tab titles and the history; history entries hold only
    // Strings, Integers and Booleans, so the list is serialisable.
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("html", firstUrl);
        savedInstanceState.putString("css", cssContent);
        savedInstanceState.putString("htmlviaintent", contentKey);

        savedInstanceState.putInt("lay", layoutId);

        savedInstanceState.putString("tab_myOffer_text", CommApp.tab_myOffer_text);
        savedInstanceState.putString("tab_events_text", CommApp.tab_events_text);
        savedInstanceState.putString("tab_activities_text", CommApp.tab_activities_text);
        savedInstanceState.putString("tab_more_text", CommApp.tab_more_text);

        savedInstanceState.putSerializable("loadedPageStack", historyStack);
    }

    // Footer touch handling: only ACTION_DOWN acts; the tapped view is selected and passed to
    // onClick, and further touches are ignored for btnTouchDelay ms. Returning true consumes every
    // event, so these views get no separate click. All touches are ignored while the auth-code
    // page shows on home.
    @Override
    public boolean onTouch(View pView, MotionEvent pEvent) {

        if (CommApp.isToShowAuthCodeHtmlInHome) return true;

        CommApp.isMRPage = false;
        CommApp.isNmcHtmlPage = false;
        CommApp.isNmcHtmlPageFromHome = false;

        if (pEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (!isReloadEnabled) return true;

            // Other footer selections are cleared unless the view is a header icon or already
            // selected.
            if ((pView.getId() != R.id.imgHeaderInfo) && (pView.getId() != R.id.imgShareLink) && (pView.getId() != R.id.imgShareLinkInternal) && (pView.getId() != R.id.imgHeaderMore)) {
                if (!pView.isSelected()) {
                    setOrResetUtilEnableButton(false);
                }
            }
            // Contact and book online are left unselected here so onClick's first-tap check
            // passes.
            if (pView.getId() != R.id.btn_footer_bookonline && pView.getId() != R.id.btn_footer_contact) {
                pView.setSelected(true);
            }
            isReloadEnabled = false;
            onClick(pView);
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        isReloadEnabled = true;
                    }
                }, btnTouchDelay);
            }
        }
        return true;
    }

    // Only levels above TRIM_MEMORY_UI_HIDDEN (20), the background, moderate and complete levels
    // 40, 60 and 80, reload the native library; the running-low levels are below 20.
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level > TRIM_MEMORY_UI_HIDDEN) {
            CommApp.loadCommAppJNILib();
        }
    }

    // Starts scan-to-win for registered users. The part after the first "?" is kept in baseUrl and
    // sent with a matching scan from onActivityResult, so the URL must contain "?". The scanner
    // runs through IntentIntegrator with ScannerActivity as capture screen, all barcode formats
    // and locked orientation. Unregistered users see the register alert instead.
    public void openScanPage(String url) {
        if (commApp.isUserRegistered()) {
            String split[] = url.split("\\?");
            baseUrl = split[1];
            compTitle = headerTitle;
            compPrevImageUrl = imageUrl;
            compItemType = itemType;

            CommApp.rxSmartCodeValue = "";
            CommApp.isInScanScreen = true;
            CommApp.isInScanScreenToSaveUpdate = true;
            Intent intent = new Intent(getActivityContext, ScannerActivity.class);
            intent.putExtra("itemtitle", headerTitle);
            CommApp.isViaScannerCloseButton = false;
            IntentIntegrator intentIntegrator = new IntentIntegrator(getActivityContext);
            intentIntegrator.setPrompt("Scan");
            intentIntegrator.setBeepEnabled(true);
            intentIntegrator.addExtra("itemtitle", headerTitle);
            intentIntegrator.addExtra("imageurl", imageUrl);
            intentIntegrator.addExtra("itemtype", itemType);
            intentIntegrator.addExtra("rxsmartcode", "");
            intentIntegrator.addExtra("venueid", venueId);
            intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
            intentIntegrator.setCaptureActivity(ScannerActivity.class);
            intentIntegrator.setOrientationLocked(true);
            intentIntegrator.setBarcodeImageEnabled(true);
            intentIntegrator.initiateScan();
        } else {
            //show alert
            int alertCode = 0;
            if (itemType == 51) {
                alertCode = 4;
            } else if (itemType == 34)
            {
                alertCode = 5;
            }
            showRegisterAlert(alertCode);
        }
    }

    // Opens url in whichever app handles ACTION_VIEW.
    public void openYouTube(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    // Refreshes the header for the current page: cleared margins, title and back caption, the info
    // icon when the app supports info content, and share icons only when sharing is on and no
    // layer is open. Feedback, renewal, GSL and join pages never show them.
    public void setShareLink() {
        final String systemId = commApp.getAppSystemId();
        if (Constant.isAppSupportTabViewInList(systemId)) {
            FrameLayout.LayoutParams relParam = (FrameLayout.LayoutParams) headerTextView.getLayoutParams();
            relParam.setMargins(0, 0, 0, 0);
        } else {
            RelativeLayout.LayoutParams relParam = (RelativeLayout.LayoutParams) headerTextView.getLayoutParams();
            relParam.setMargins(0, 0, 0, 0);
        }

        headerTextView.setGravity(Gravity.CENTER);
        backButton.setVisibility(View.VISIBLE);

        if (isForInfoContent) {
            if (imgInfo != null) imgInfo.setVisibility(View.GONE);
        } else {
            if (Constant.isAppSupportInfoContent(systemId)) {// checking whether to show the info image or not
                if (imgInfo != null) imgInfo.setVisibility(View.VISIBLE);
            }
        }
        handleNullViewAndSetVisibility(imgHeaderMore,View.GONE);

        headerText = headerTitle;
        setHeaderText(getActivityContext, headerText);

        setBackButtonText(backButton, backTitle);
        if (CommApp.isShareLinkEnabled() && !canGoBack) {
            imgShareLink.setVisibility(View.VISIBLE);
            if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(systemId))
                imgShareLinkInternal.setVisibility(View.VISIBLE);

        } else {
            imgShareLink.setVisibility(View.GONE);
            if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(systemId))
                imgShareLinkInternal.setVisibility(View.INVISIBLE);
        }

        if (errorMessage.toUpperCase().equals("FEEDBACK") || errorMessage.toUpperCase().equals("MEMBERSHIPEXPIRY") || errorMessage.toUpperCase().equals("GSL") || errorMessage.toUpperCase().equals("JOIN")) {
            if (errorMessage.toUpperCase().equals("MEMBERSHIPEXPIRY"))
                CommApp.isMRPage = true;

            imgShareLink.setVisibility(View.GONE);
            if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(systemId))
                imgShareLinkInternal.setVisibility(View.INVISIBLE);
        }
        alignHeader();
    }

    // Shows errMsg in a dialog that cannot be cancelled; dismissing it finishes the activity.
    // Nothing happens when isToShow is false, and any exception is ignored.
    @Override
    public void showDialog(String errMsg, boolean isToShow) {
        try {

            if (isToShow) {

                CommApp.comWebErrDialog = new MessageDialog(CommonWebViewActivity.getActivityContext, errMsg);
                if (CommApp.comWebErrDialog != null) {
                    CommApp.comWebErrDialog.setCanceledOnTouchOutside(false);
                    CommApp.comWebErrDialog.setCancelable(false);
                    CommApp.comWebErrDialog.show();
                    if (CommApp.comWebErrDialog != null) {
                        CommApp.comWebErrDialog
                                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    public void onDismiss(
                                            DialogInterface paramDialogInterface) {
                                        paramDialogInterface.dismiss();
                                        finish();
                                        overridePendingTransition(
                                                R.anim.slideinright,
                                                R.anim.slideoutright);
                                    }
                                });
                    }
                }
            }

        } catch (Exception ef) {
        }
    }

    // Shows the scan-to-win failure message from commApp._1236ErrorCode, titled with the system
    // name.
    public void showScantoWinAlert() {
        String message = commApp._1236ErrorCode();

        final AlertDialog.Builder scantoWinAlert = new AlertDialog.Builder(getActivityContext);
        scantoWinAlert.setTitle(getSystemName()).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = scantoWinAlert.create();
        alert.setCanceledOnTouchOutside(false);
        CommApp.commAlertDialog = alert;
        alert.show();
    }

    // Loads the Contact Us page. Before the work a dialog shows and the ContactUS folder in the
    // app's files is created. The background step downloads the HTML and CSS only when no local
    // copy exists; afterwards the page is shown through loadHtmlData, or an error dialog closes
    // the activity.
    class ContactAsyncTask extends AsyncTask<Void, Void, Void> {
        String cssUrlText, htmlUrlText;
        String htmlFileName = "";
        String cssFileName = "";
        String cssContent = "";
        String spareText = "";
        String placeholderText = "";
        String htmlContent = "";
        File contactDir;
        File htmlFile;
        File cssFile;
        URL htmlUrl;
        URL cssUrl;
        boolean downloadSucceeded = false;
        RXProgressDialog loadingDialog;
        RXProgressDialog preDialog;

        public ContactAsyncTask(String cssText, String htmlText) {

            this.cssUrlText = cssText;
            this.htmlUrlText = htmlText;
            Util.sharedInstance(getActivityContext).enableCaching(CommonWebViewActivity.this);

        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            loadingDialog = new RXProgressDialog(CommonWebViewActivity.this);
            loadingDialog.setTitle("Loading");
            loadingDialog.setMessage("Please wait");
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);


            preDialog = new RXProgressDialog(CommonWebViewActivity.this);
            preDialog.setTitle("Loading");
            preDialog.setMessage("Please wait");
            preDialog.setCancelable(false);
            preDialog.setCanceledOnTouchOutside(false);

            loadingDialog.show();
            CommApp.isProgressDlgShowing = true;

            htmlFileName = "ContactUs.html";
            cssFileName = "Common.css";

            contactDir = new File(getFilesDir() + File.separator + "ContactUS");
            // mkdir returns false when the folder already exists, which is ignored.
            contactDir.mkdir();
            htmlFile = new File(contactDir, htmlFileName);
            cssFile = new File(contactDir, cssFileName);
        }

        @Override
        protected Void doInBackground(Void... params) {


            // The stylesheet is fetched only when no copy exists in the ContactUS folder, so a
            // cached file is reused and never refreshed. The write below runs only after a
            // complete read, so a failed read saves nothing and is tried again next time.
            if (!cssFile.exists()) {
                boolean cssDownloaded = false;
                try {
                    cssUrl = new URL(cssUrlText);
                    BufferedReader in = new BufferedReader(new InputStreamReader(cssUrl.openStream()));
                    try {
                        String inputLine;
                        while ((inputLine = in.readLine()) != null)
                            cssContent += inputLine;
                    } finally {
                        in.close();
                    }
                    cssDownloaded = true;
                } catch (IOException e) {
                }

                try {
                    if (cssDownloaded) {
                        // getBytes uses the platform default charset.
                        FileOutputStream fos = new FileOutputStream(cssFile);
                        fos.write(cssContent.getBytes());
                        fos.close();
                    }

                } catch (Exception e) {
                }

            }

            // The HTML follows the same rule: an existing file counts as success without a
            // download. readLine removes line breaks, so downloaded text is saved as one line.
            if (!htmlFile.exists()) {

                try {
                    htmlUrl = new URL(htmlUrlText);
                    BufferedReader in = new BufferedReader(new InputStreamReader(htmlUrl.openStream()));

                    String inputLine;
                    while ((inputLine = in.readLine()) != null)
                        htmlContent += inputLine;
                    in.close();
                    downloadSucceeded = true;

                } catch (Exception e) {
                }

                try {
                    if (downloadSucceeded) {
                        FileOutputStream fos = new FileOutputStream(htmlFile);
                        fos.write(htmlContent.getBytes());
                        fos.close();
                    }
                } catch (Exception e) {
                }
            } else downloadSucceeded = true;

            return null;
        }


        @Override
        protected void onPostExecute(final Void result) {
            super.onPostExecute(result);

            // Download failure: the message for error code 211 is shown, and dismissing it
            // finishes the activity.
            if (!downloadSucceeded) {
                String errorMessage = commApp.get211ErrorCodeMessage("211");
                AlertDialog failureDialog = new MessageDialog(getActivityContext, errorMessage);
                failureDialog.show();

                failureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface paramDialogInterface) {

                        paramDialogInterface.dismiss();
                        finish();
                        overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);

                    }
                });

                dismissProgressDialog(CommonWebViewActivity.this, loadingDialog);
                CommApp.isProgressDlgShowing = false;
                return;
            }

            dismissProgressDialog(CommonWebViewActivity.this, loadingDialog);
            CommApp.isProgressDlgShowing = false;
            // The paths are set even when the CSS file is absent; getFileContent then yields an
            // empty stylesheet.
            firstUrl = "" + htmlFile.getAbsolutePath();
            CommonWebViewActivity.this.cssContent = "" + cssFile.getAbsolutePath();
            if (firstUrl != null && firstUrl.length() > 0 && new File(firstUrl).exists()) {
                needsDownload = false;
                if (Constant.isAppSupportTabViewInList(commApp.getAppSystemId())) {
                    FrameLayout.LayoutParams relParam = (FrameLayout.LayoutParams) headerTextView.getLayoutParams();
                    relParam.setMargins(0, 0, 0, 0);
                } else {
                    RelativeLayout.LayoutParams relParam = (RelativeLayout.LayoutParams) headerTextView.getLayoutParams();
                    relParam.setMargins(0, 0, 0, 0);
                }

                headerTextView.setGravity(Gravity.CENTER);
                contentContainer.removeAllViews();
                backButton.setVisibility(View.VISIBLE);
                imgShareLink.setVisibility(View.VISIBLE);
                if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(commApp.getAppSystemId()))
                    imgShareLinkInternal.setVisibility(View.VISIBLE);

                alignHeader();
                loadHtmlData();
                webView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (v.getId() == R.id.wv_common) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                webViewTouched = true;
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }

	// Chooses how to show a URL from its Content-Type, fetched with a HEAD request in the
	// background. PDF types or URLs go to the activity's PDFView, images to a small centring HTML
	// page, HTML, plain text and application types to the WebView itself, and anything else to an
	// error page. When the probe fails the URL loads directly unless it ends in ".pdf".
	private class LoadUrlAsyncTask extends AsyncTask<Void, Void, Void> {

		String contentType = "";
		String url = "";
		WebView webView;

		public LoadUrlAsyncTask(String url, WebView awebView) {
			this.url = url;
			this.webView = awebView;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				URL url = new URL(this.url);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				// HEAD fetches only the headers; getContentType opens the connection. Any failure
				// leaves contentType empty.
				connection.setRequestMethod("HEAD");
				contentType = connection.getContentType();
				contentType = CommApp.ReplaceNullsWithEmpty(contentType);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			CommApp.isDlExUrlRedirectSuccess = true;
			if (contentType != null && contentType.length() > 0) {
				String content = contentType.toUpperCase();
				// PDF is tested first, so "application/pdf", which also contains "APPLICATION/",
				// is shown in the PDFView.
				if (content.contains("PDF") || url.contains(".PDF")||url.contains(".pdf")) {
					// Download the PDF and show it in the PDFView
					CommonWebViewActivity.this.showOrHideCommLoadingScreen(CommonWebViewActivity.getActivityContext, true, true);
					// The activity's PDFView and error text are used even when the probe came from
					// a layer; the given WebView is hidden when the file arrives or fails.
					pdfView.setVisibility(View.VISIBLE);
					errorText.setVisibility(View.GONE);

					errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX,  getResources().getDimension(R.dimen.itempage_title)+6);

					FileLoader.with(CommonWebViewActivity.getActivityContext)
							.load(url)
							.fromDirectory("PDFFiles", 1)
							.asFile(new FileRequestListener<File>()
							{
								@Override
								public void onError(FileLoadRequest fileLoadRequest, Throwable throwable)
								{
									CommonWebViewActivity.this.showOrHideCommLoadingScreen(CommonWebViewActivity.getActivityContext, false,
                                            true);
									String message = Util.sharedInstance(CommonWebViewActivity.getActivityContext).isDeviceHasInternet ?
											((throwable.getMessage().contains("The specified blob") ? "Failed to download file :\nThe specified file does not exist.":"The web page could not be loaded because:\nUnable to load the page"))
									: "The web page could not be loaded because:\nnet::\nERR_INTERNET_DISCONNECTED";

									pdfView.setVisibility(View.GONE);


									webView.setVisibility(View.GONE);

									errorText.setVisibility(View.VISIBLE);
									errorText.setBackgroundColor(Color.WHITE);
									errorText.setTextColor(Color.BLACK);
									errorText.setText(message);
								}

								@Override
								public void onLoad(FileLoadRequest fileLoadRequest, FileResponse<File> fileResponse)
								{
									pdfView.setVisibility(View.VISIBLE);
									webView.setVisibility(View.GONE);
									errorText.setVisibility(View.GONE);
									File body = fileResponse.getBody();

									pdfView.fromFile(body)
											.password(null)
											.defaultPage(0)
											.enableSwipe(true)
											.swipeHorizontal(true)
											.enableDoubletap(true)
											.enableAntialiasing(true)
											.onDraw(new OnDrawListener() {
												@Override
												public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

												}
											})
											.onDrawAll(new OnDrawListener() {
												@Override
												public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

												}
											})
											.onPageError(new OnPageErrorListener() {
												@Override
												public void onPageError(int page, Throwable t) {
													CommonWebViewActivity.this.showOrHideCommLoadingScreen(CommonWebViewActivity.getActivityContext, false,
                                                            true);
													String message = Util.sharedInstance(CommonWebViewActivity.getActivityContext).isDeviceHasInternet ?
															((t.getMessage().contains("The specified blob") ? "Failed to download file :\nThe specified file does not exist.":"The web page could not be loaded because:\nUnable to load the page"))
															: "The web page could not be loaded because:\nnet::\nERR_INTERNET_DISCONNECTED";

													pdfView.setVisibility(View.GONE);


													webView.setVisibility(View.GONE);

													errorText.setVisibility(View.VISIBLE);
													errorText.setBackgroundColor(Color.WHITE);
													errorText.setTextColor(Color.BLACK);
													errorText.setText(message);
												}
											})
											.onPageChange(new OnPageChangeListener() {
												@Override
												public void onPageChanged(int pageNumber,int pageNumberv1) {

												}
											})
											.onTap(new OnTapListener() {
												@Override
												public boolean onTap(MotionEvent motionEvent) {
													return true;
												}
											})
											.onRender(new OnRenderListener() {
												@Override
												public void onInitiallyRendered(int arg0, float arg1,float arg2) {
													CommonWebViewActivity.this.showOrHideCommLoadingScreen(CommonWebViewActivity.getActivityContext, false,
                                                            true);
													pdfView.setTop(convertDpToPixels(40.0F, BaseActivity.getActivityContext));
													pdfView.setSwipeVertical(true);
													pdfView.setFitsSystemWindows(true);
													pdfView.setGravity(Gravity.CENTER);
													pdfView.setHorizontalScrollBarEnabled(true);
													pdfView.setVerticalScrollBarEnabled(true);
												}
											})
											.enableAnnotationRendering(true)
											.invalidPageColor(Color.WHITE)
											.load();
								}
							});

				} else if (content.contains("IMAGE")) {
					// The image is centred with absolute positioning and translate(-50%, -50%) and
					// limited to the screen width; htmlEncode escapes the URL for the src
					// attribute.
					String myhtmlimg = "<html><body>" + "<style>" + "img {"
							+ "max-width:100%;" + "position: absolute;"
							+ "top: 50%;" + "left: 50%;"
							+ "-webkit-transform: translate(-50%, -50%);"
							+ "-moz-transform: translate(-50%, -50%);"
							+ "-o-transform: translate(-50%, -50%);"
							+ "-ms-transform: translate(-50%, -50%);"
							+ "transform: translate(-50%, -50%);}</style>"
							+ "<img src='" + TextUtils.htmlEncode(url) + "'/></body></html>";
					webView.loadData(myhtmlimg, "text/html", null);
				} else if (content.contains("HTML")
						|| contentType.toUpperCase().contains("TEXT/PLAIN")
						|| contentType.toUpperCase()
								.contains("APPLICATION/")) {
					// HTML, text/plain and any application/ type load directly.
					webView.loadUrl(url);
				} else {
					// Error text comes from code 113 unless it starts with "unknown" and ends with
					// "response" or "response.", which becomes the generic text; e.g. "Unknown
					// response." gives "Unable to load the page" while "Unknown error" is kept.
					String errorDesc = "Unable to load the page";
					if (commApp != null) {
						try {
							String temp = commApp
									.GetErrorCodeDescription("113");
							String tempInLowerCase = temp.toLowerCase();
							if (tempInLowerCase.startsWith("unknown")) {
								if (tempInLowerCase.endsWith("response")
										|| tempInLowerCase.endsWith("response.")) {
									errorDesc = "Unable to load the page";
								} else {
									errorDesc = temp;
								}
							} else {
								errorDesc = temp;
							}
						} catch (Exception exception) {
						}
					} else {
						errorDesc = "";
					}
					errorDesc = buildErrorHtml(errorDesc, false);
					if (!CommApp.isSupportLocalDataFont) {
						webView.loadDataWithBaseURL("file:///android_asset/",
								errorDesc, "text/html", "utf-8", "");
					} else {
						String path = getFilesDir().getAbsolutePath() + "/Fonts/";
						webView.loadDataWithBaseURL("file://" + path,
								errorDesc, "text/html", "utf-8", "");
					}
				}
			} else {
				if (!url.endsWith(".pdf"))
					webView.loadUrl(url);
			}

		}
	}

	// Resolves a redirect link to an item. CONTENTREDIRECT and CompRedirect URLs carry ITEMTYPE,
	// TXID and TXDID parameters; the item type text is turned into its number, the item list is
	// fetched with a server command, and the item whose transaction ID equals TXID gives the
	// title, image, description and external URL of a new history entry that restorePage loads.
	// Without a match a placeholder entry is pushed and "No Data Available" is shown.
	class PerformRedirectionTask extends AsyncTask<Void, Void, Void> {
		String itemType, transactionId;
		RXProgressDialog progressDialog;
		int selectedItemType = 0;
		String headerTitle, imageUrl = "", description = "",
				actionDescription = "", extUrl = "";
		int itemPosition = -1;
		String redirectUrl;
		boolean animated = false;
		boolean forInfoContent = false;

		String[] commandResult;

		public PerformRedirectionTask(String redirectUrl, boolean _animated,
				boolean forDPContent) {
			this.redirectUrl = redirectUrl;
			this.animated = _animated;
			this.forInfoContent = forDPContent;
			Util.sharedInstance(getActivityContext).enableCaching(
					getActivityContext);

			CommApp.RxCommLog("PerformRedirectionTask " + redirectUrl);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The main content is hidden while resolving; loadPage or loadHtmlData show it again.
			contentContainer2.setVisibility(View.INVISIBLE);
			progressDialog = new RXProgressDialog(BaseActivity.getActivityContext);
			progressDialog.setTitle("Loading");
			progressDialog.setMessage("Please wait");
			progressDialog.show();
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			CommApp.isProgressDlgShowing = true;
		}

		@Override
		protected Void doInBackground(Void... params) {
			if(redirectUrl.startsWith(scanButtonPrefix)) {
				openScanPage(redirectUrl);
			}
			else if (redirectUrl
					.startsWith("buttontap://actionButton/CompRedirect")
					|| redirectUrl.toUpperCase().startsWith("CONTENTREDIRECT")) {
				HashMap<String, Object> hashmap = CommApp.parseQueryString(redirectUrl);
				Object itemTypeObj;
				Object transactionIdObj;
				Object jsondataObj;
				if (hashmap != null && hashmap.size() > 0) {
					itemTypeObj = hashmap.get("ITEMTYPE");
					transactionIdObj = hashmap.get("TXID");
					jsondataObj = hashmap.get("TXDID");
					if (itemTypeObj != null) {
						itemType = itemTypeObj.toString();
					}
					if (transactionIdObj != null) {
						transactionId = transactionIdObj.toString();
					}
					if (jsondataObj != null) {
						jsonData = jsondataObj.toString();
					}
				}
				// Both ITEMTYPE and TXID are needed; an item type text that getItemTypeFromText
				// maps to 0 stops the lookup.
				if (itemType != null && itemType.length() != 0
						&& transactionId != null && transactionId.length() != 0) {
					selectedItemType = CommApp.getItemTypeFromText(itemType);
					if (selectedItemType != 0) {
						commApp.m_SelectedItemType = selectedItemType;
						commApp.m_SelectedItemString = commApp
								.GetItemText(selectedItemType);
						commApp.m_Data = Integer
								.toString(commApp.m_SelectedItemType);
						commApp.m_Data1 = "0";
						commandResult = commApp.Perform_Command(
								243, "");
						// A first result element of "0" means the command succeeded; the first
						// item with a matching transaction ID wins.
						if (commandResult[0].equals("0")) {
							Item[] multipleItems = CommonWebViewActivity.this.commApp
									.getItem();
							if (multipleItems != null) {
								if (multipleItems.length > 0) {
									for (int i = 0; i < multipleItems.length; i++) {
										Item item = multipleItems[i];
										if (item != null) {
											item.ApplyItemNullChecks();
											if (item.szTransactionID
													.equals(transactionId)) {
												itemPosition = i;

												headerTitle = item.szText;
												imageUrl = item.szImageURL;
												description = item.szDescription;
												actionDescription = item.szActionDescription;
												extUrl = item.szExtURL;
												break;
											}
										}
									}
								}
							}
						}
					}
				}

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (selectedItemType != 0 && itemType != null
					&& itemType.length() != 0 && transactionId != null
					&& transactionId.length() != 0) {
			}

			if (itemPosition >= 0) {

				int actItemType = CommApp.getItemTypeFromText(itemType);

				HashMap<String, Object> dP = new HashMap<String, Object>();

				int level = (historyStack.size() + 1);
				dP.put("level", "" + level);
				dP.put("l" + (level) + "item-type", actItemType);
				dP.put("l" + (level) + "imgUrl", "" + imageUrl);
				dP.put("l" + (level) + "back-title", "Back");
				dP.put("l" + (level) + "header-title", "" + headerTitle);
				dP.put("l" + (level) + "transacID", "" + transactionId);

				// External-URL rule: without action-description support, a description of
				// EXTERNALURLS or item type 86 marks the entry external; with it, only an action
				// description of EXTERNALURLS does.
				boolean isExtUrl = false;
				if (!Constant
						.isSupportActionDescription(commApp.getAppSystemId())) {
					if (description.equals("EXTERNALURLS")
							|| actItemType == 86) {
						isExtUrl = true;
					}
				} else {
					if (actionDescription.equals("EXTERNALURLS")) {
						isExtUrl = true;
					}
				}
				dP.put("l" + (level) + "isExtUrl", isExtUrl);
				dP.put("l" + (level) + "siteUrl", "" + extUrl);
				dP.put("l" + (level) + "item-pos", "" + itemPosition);
				dP.put("l" + (level) + "isForInfoContent", forInfoContent);
				// isForDirectLink copies the activity's isCached, taken from the entry that was
				// current when this redirect started.
				dP.put("l" + (level) + "isForDirectLink", isCached);

				historyStack.add(dP);

				if (!animated) {
					restorePage(false);
				} else {
					positionsAnimatedRun(new Runnable() {

						@Override
						public void run() {
							CommonWebViewActivity.this.restorePage(false);
						}
					}, 100, R.anim.slide_left, contentLayout);
				}
			} else {
				// No match: a placeholder entry is pushed because showErrorDialog steps back when
				// dismissed, and that step pops the placeholder, leaving the history as before.
				// Beyond the first level the dialog appears after the slide animation.
				HashMap<String, Object> dP = new HashMap<String, Object>();
				int level = (historyStack.size() + 1);
				dP.put("level", "" + level);
				dP.put("l" + (level) + "item-type", 0);
				dP.put("l" + (level) + "imgUrl", "");

				dP.put("l" + (level) + "back-title", "Back");
				dP.put("l" + (level) + "header-title", "");
				dP.put("l" + (level) + "transacID", "");
				dP.put("l" + (level) + "isExtUrl", false);
				dP.put("l" + (level) + "siteUrl", "");
				dP.put("l" + (level) + "item-pos", "-1");
				dP.put("l" + (level) + "isForInfoContent", forInfoContent);
				dP.put("l" + (level) + "isForDirectLink", isCached);

				historyStack.add(dP);
				
				if(level > 1){
					positionsAnimatedRun(
							new Runnable() {
								@Override
								public void run() {
									showErrorDialog("No Data Available");
								}
							}, 100, R.anim.slide_left, contentLayout);
				}else{
					showErrorDialog("No Data Available");
				}
			}

			// The dialog is dismissed and pending system updates handled whichever way resolution
			// ended.
			dismissProgressDialog(CommonWebViewActivity.this,progressDialog);
			CommApp.isProgressDlgShowing = false;
			handleSystemUpdates();
		}
	}

	// Refreshes the item list of one item type after a page finishes with an update payload,
	// showing a blocking "Updating" dialog meanwhile; the payload is cleared after the command.
	public class UpdateListAfterHtmlLoad extends AsyncTask<Void, Void, Void> {

		RXProgressDialog progressDialog;
		int selectedItemType;
		String[] commandResult;

		public UpdateListAfterHtmlLoad(int paramSelectedCategoryType) {
			selectedItemType = paramSelectedCategoryType;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new RXProgressDialog(getActivityContext);
			progressDialog.setTitle("Updating");
			progressDialog.setMessage("please wait");
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			CommApp.isProgressDlgShowing = true;
		}

		@Override
		protected Void doInBackground(Void... params) {
			commApp.m_SelectedItemType = selectedItemType;
			commApp.m_SelectedItemString = commApp
					.GetItemText(selectedItemType);
			commApp.m_Data = Integer.toString(commApp.m_SelectedItemType);
			commApp.m_Data1 = "1";
			commandResult = commApp.Perform_Command(
					243, "");
			CommApp.payLoad = "";
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			dismissProgressDialog(CommonWebViewActivity.this,progressDialog);
			CommApp.isProgressDlgShowing = false;
			handleSystemUpdates();
		}
	}

    // Runs an item action on the server; pay with points, RSVP, input forms and scan-to-win send
    // it. data2 is Base64-encoded with flag 0 (Base64.DEFAULT, which wraps long output with line
    // breaks). The command and follow-up refreshes depend on multiple-venue support and on whether
    // the activity's item type is 130. On success a message row goes to the UI message stack; on
    // failure result[1] is shown.
    class LocalAsyncTask extends AsyncTask<Void, Void, Void> {
        int itemType;
        String venue;
        String data2, info, label;
        int selectedId;
        String[] result;

        public LocalAsyncTask(int type, long selectedId, String data2,
                              String info, String label, String venue) {
            this.itemType = type;
            // selectedId is narrowed from long to int.
            this.selectedId = (int) selectedId;
            this.data2 = data2;
            this.info = info;
            this.label = label;
            this.venue = venue;
            Util.sharedInstance(getActivityContext).enableCaching(CommonWebViewActivity.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommApp.isProcessing = true;
            CommApp.DismissAlertPopups("");
            CommApp.DismissDialogPopups("pc");
            if (progressDialog2 != null) {
                if (!isFinishing()) {
                    progressDialog2.show();
                }
                progressDialog2.setCanceledOnTouchOutside(false);
                CommApp.isProgressDlgShowing = true;
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            commApp.m_SelectedItemType = itemType;
            commApp.m_Data = Integer.toString(itemType);
            commApp.m_Data1 = Integer.toString(selectedId);
            commApp.m_Data2 = data2;
            commApp.m_Data2 = Base64.encodeToString(commApp.m_Data2.getBytes(), 0);
            commApp.m_Data = Integer.toString(itemType);
            commApp.getMemberInfo();
            // 130 is the gift shop item type; it uses command 53 instead of 33
            if (Constant.isAppSupportMultipleCommandCall(commApp.getAppSystemId())) {
                if (CommonWebViewActivity.this.itemType == 130) {
                    result = commApp.Perform_Command_MultipleVenue(53, commApp.getDeviceInformation(getActivityContext, getActivityContext), venue);
                } else {
                    result = commApp.Perform_Command_MultipleVenue(33, commApp.getDeviceInformation(getActivityContext, getActivityContext), venue);
                }
                // Multiple-venue success refreshes the gift shop for item type 130, otherwise my
                // offers, plus the gift shop when result[3] names POINTS: for "X|POINTS" the part
                // after "|" is compared, and without "|" the whole value.
                if (result[0].equals("0")) {
                    if (CommonWebViewActivity.this.itemType == 130) {
                        commApp.performCmdMyGiftShop_GSID(true);
                    } else {
                        commApp.performCmdMyOffers_GSID();
                        if (result[3] != null && result[3].length() > 0) {
                            String tempVal = result[3].contains("|") ? CommApp.ReplaceNullsWithEmpty(result[3].split("\\|")[1]) : result[3];
                            if (tempVal.toUpperCase().equals("POINTS")) {
                                commApp.performCmdMyGiftShop_GSID(false);
                            }
                        }
                    }
                }
            } else {
                if (CommonWebViewActivity.this.itemType == 130) {
                    result = commApp.Perform_Command(53, commApp.getDeviceInformation(getActivityContext, getActivityContext));
                } else {
                    result = commApp.Perform_Command(33, commApp.getDeviceInformation(getActivityContext, getActivityContext));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dismissProgressDialog(CommonWebViewActivity.this, progressDialog2);
            // On success an empty message gets a default text for item types 34 and 51. The UI
            // message uses the header title, the item type and the venue; gift shop claims store
            // "TICKETS" as game points and collapse the points widget, other items store
            // result[3].
            if (this.result[0].equals("0")) {
                checkBalancePointsForExpandOrCollapseWidget();
                CommApp.isClaimedFromHTML = true;
                if (this.result[2].length() <= 0) {
                    if (CommonWebViewActivity.this.itemType == 34)
                        this.result[2] = "Promotion offered successfully.";
                    else if (CommonWebViewActivity.this.itemType == 51)
                        this.result[2] = "Event registered successfully.";
                }
                int activityItemType = CommonWebViewActivity.this.itemType;
                if (activityItemType == 130) {
                    CommApp.isGiftShopClaim = true;
                    Constant.isPointBalance_Expand = false;
                    UIMsgStack.InsertUIMsgStack(buildPerformActionValues(this.result[2],
                            this.info, Integer.toString(activityItemType), "TICKETS", venue));
                } else {
                    UIMsgStack.InsertUIMsgStack(buildPerformActionValues(this.result[2],
                            this.info, Integer.toString(activityItemType), this.result[3], venue));
                }
            } else {
                System.out.println(this.result[1]);
                CommApp.mesgDialog = new MessageDialog(getActivityContext, this.result[1]);
                CommApp.mesgDialog.show();
                CommApp.mesgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
            }
            // Processing flags are cleared and system updates applied in both outcomes.
            resetMemberNameinSharedPref();
            CommApp.isProgressDlgShowing = false;
            CommApp.isProcessing = false;
            commApp.HandleAppSystemUpdates(getActivityContext, true);
        }
    }

    // Fetches the file information of the item at position data1 with a server command. When the
    // local HTML exists it is shown through loadHtmlData; when only the remote path exists,
    // CallHtmlDownloadCommand downloads it and finishes the flow; with no path or a failed command
    // an error dialog steps back.
    class listClickAsyncTask extends AsyncTask<Void, Void, Void> {
        String[] result;
        ItemFileInfo fileInfo;
        int itemType, data1;
        boolean finished = false;
        String venue = "";

        public listClickAsyncTask(int info, int type, String venue) {
            this.data1 = info;
            this.itemType = type;
            this.venue = venue;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // isProcessing keeps onPause from dismissing the loading dialog while the command
            // runs.
            CommApp.isProcessing = true;
            isSelected = true;
            if (progressDialog2 != null) {
                progressDialog2.show();
                progressDialog2.setCanceledOnTouchOutside(false);
                CommApp.isProgressDlgShowing = true;
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            commApp.m_SelectedItemType = itemType;
            commApp.m_Data = Integer.toString(itemType);
            commApp.m_Data1 = Integer.toString(data1);
            publishProgress();
            if (Constant.isAppSupportMultipleCommandCall(commApp.getAppSystemId()))
                result = commApp.Perform_Command_MultipleVenue(32,
                        "", venue);
            else
                result = commApp.Perform_Command(32,
                        "");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            commApp.HandleAppSystemUpdates(getActivityContext, true);
            if (this.result[0].equals("0")) {
                fileInfo = commApp.getItemFileInfo();
                if (fileInfo == null) {
                    finished = true;
                } else {
                    fileInfo.ApplyItemFileInfoNullCheck();
                    firstUrl = fileInfo.szHtmlLocalPath;
                    cssContent = fileInfo.szCssLocalPath;
                    contentKey = fileInfo.szHtmlFilePath;
                    if (contentKey != null && contentKey.length() > 0) {
                        if (firstUrl == null || firstUrl.length() == 0
                                || !(new File(firstUrl).exists())) {
                            // local HTML missing: download it, the download task finishes the flow
                            CallHtmlDownloadCommand callCommand = new CallHtmlDownloadCommand(itemType, venue);
                            callCommand.execute();
                            // Returns without dismissing the dialog or clearing isProcessing; the
                            // download task does both when it finishes.
                            return;
                        } else {
                            finished = true;
                            needsDownload = false;
                            loadHtmlData();
                        }
                    } else {
                        finished = true;
                        showErrorDialog("No Data Available");
                    }
                }
            } else {
                finished = true;
                showErrorDialog(this.result[1]);
            }
            dismissProgressDialog(CommonWebViewActivity.this, progressDialog2);
            CommApp.isProgressDlgShowing = false;
            // finished is false only on the download path, which leaves isProcessing to the
            // download task.
            if (finished) {
                isSelected = false;
                CommApp.isProcessing = false;
            }
            commApp.HandleAppSystemUpdates(getActivityContext, true);
        }
    }

    // Downloads the item's files with a server command, then shows them with loadHtmlData, or
    // shows "No Data Available", which steps back, when no local file results. The item type comes
    // from commApp.m_SelectedItemType as set by the task that ran before, not from the constructor
    // argument.
    class CallHtmlDownloadCommand extends AsyncTask<Void, Integer, Void> {
        String[] result;
        ItemFileInfo fileInfo;
        String venue = "";

        public CallHtmlDownloadCommand(int itemType, String venue) {
            Util.sharedInstance(getActivityContext).enableCaching(CommonWebViewActivity.this);
            this.venue = venue;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommApp.isProcessing = true;
        }

        @Override
        protected Void doInBackground(Void... params) {
            publishProgress(1);
            // m_Data is built from m_SelectedItemType at the moment the task runs.
            commApp.m_Data = "" + commApp.m_SelectedItemType;
            if (Constant.isAppSupportMultipleCommandCall(commApp.getAppSystemId())) {
                result = commApp.Perform_Command_MultipleVenue(25,
                        "", venue);
            } else {
                result = commApp.Perform_Command(25,
                        "");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (this.result[0].equals("0")) {
                fileInfo = commApp.getItemFileInfo();
                if (fileInfo != null) {
                    fileInfo.ApplyItemFileInfoNullCheck();
                    firstUrl = fileInfo.szHtmlLocalPath;
                    cssContent = fileInfo.szCssLocalPath;
                    contentKey = fileInfo.szHtmlFilePath;
                    if (firstUrl != null && firstUrl.length() > 0) {
                        if (!(new File(firstUrl).exists()))
                        {
                            if (progressDialog2 != null
                                    && progressDialog2.isShowing())
                                progressDialog2.dismiss();
                            CommApp.isProgressDlgShowing = false;
                            showErrorDialog("No Data Available");

                        } else {
                            loadHtmlData();
                        }
                    } else {
                        if (progressDialog2 != null
                                && progressDialog2.isShowing())
                            progressDialog2.dismiss();
                        CommApp.isProgressDlgShowing = false;
                        showErrorDialog("No Data Available");
                    }
                }
                dismissProgressDialog(CommonWebViewActivity.this, progressDialog2);
                CommApp.isProgressDlgShowing = false;
            } else {
                dismissProgressDialog(CommonWebViewActivity.this, progressDialog2);
                CommApp.isProgressDlgShowing = false;
                showErrorDialog(this.result[1]);
            }
            // Processing and dialog flags are cleared on every path.
            CommApp.isProgressDlgShowing = false;
            CommApp.isProcessing = false;
            commApp.HandleAppSystemUpdates(getActivityContext, true);
        }
    }

	String phone = "";

	String extraText = "";

	// WebViewClient for item pages built by loadHtmlData. It dismisses the loading dialog when a
	// page finishes, sends Update_Info to pages that mention it, logs the item view once, applies
	// pending system-update payloads, and routes the page's action links.
	class MyWebViewclient extends WebViewClient {

		MemberInfo memberInfo = null;

		public MyWebViewclient(MemberInfo memberInfo) {
			if (memberInfo != null) {
				memberInfo.ApplyMemberInfoNullCheck();
			}
			this.memberInfo = memberInfo;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Clearing the touch flag makes following redirects load in place.
			webViewTouched = false;
			if (progressDialog2 != null) {
				if (progressDialog2.isShowing()) {
					progressDialog2.dismiss();
					CommApp.isProgressDlgShowing = false;
				}
			}

			showOrHideCommLoadingScreen(getActivityContext, false, true);
			if(url.startsWith("https://maps.google.com/?q=")){
				mapButton.setVisibility(View.VISIBLE);
			}

			// Update_Info is called only when the page text mentions it, with empty game data and
			// category.
			if(htmlContent.contains("Update_Info")){
				callJsUpdateInfo(view, "", "");
			}

			if (databaseHelper == null) {
				databaseHelper = new DatabaseHelper(getActivityContext);
			}
			// The view is logged once per loadHtmlData, and only for positive item types.
			if (!detailsLogged) {
				detailsLogged = true;
				if (itemType > 0) {
					databaseHelper.logDetails(
							commApp.GetItemText(itemType),
							getIntent().getStringExtra("ad_id"),
							"", true);
				}
			}
			// payLoadWithComp is cleared first, so a payload is acted on once per flag; each
			// recognised payload value runs its own update, such as the app lock preference, cache
			// removal, a list refresh or a SystemInfo flag.
			if (CommApp.payLoadWithComp) {
				CommApp.payLoadWithComp = false;
				if (CommApp.payLoad != null && CommApp.payLoad.length() > 0) {
					if (CommApp.payLoad.equals("4|4")) {
						CommApp.payLoad = "";
						saveAppLockSystemUpdateToPref(getActivityContext);
					} else if (CommApp.payLoad.equals("4|8")) {
						commApp = (CommApp) getActivityContext.getApplication();
						commApp.deleteCache(getActivityContext);
						CommApp.payLoad = "";
					} else if (CommApp.payLoad.startsWith("2")
							|| CommApp.payLoad.startsWith("4|16")
							|| CommApp.payLoad.startsWith("1")) {
						int messageReceivedItemType = commApp
								.getItemTypeByUpdateRecord(CommApp.payLoad);
						CommApp.payLoad = "";
						if (messageReceivedItemType != 0) {
							new UpdateListAfterHtmlLoad(messageReceivedItemType)
									.execute();
						}
					} else if (CommApp.payLoad.equals("4|64")) {
						CommApp.payLoad = "";
						DatabaseHelper databaseHelper = new DatabaseHelper(
								BaseActivity.getActivityContext);
						ContentValues contentValue = new ContentValues();
						contentValue.put("su802Flag", "1");
						databaseHelper.update("SystemInfo",
								contentValue);
					} else if (CommApp.payLoad.equals("4|128")) {
						CommApp.payLoad = "";
						DatabaseHelper databaseHelper = new DatabaseHelper(
								BaseActivity.getActivityContext);
						ContentValues contentValue = new ContentValues();
						contentValue.put("su713Flag", "1");
						databaseHelper.update("SystemInfo",
								contentValue);
					} else if (CommApp.payLoad.equals("4|32")) {
						DatabaseHelper dbHelper = new DatabaseHelper(
								BaseActivity.getActivityContext);
						ContentValues contentValue = new ContentValues();
						contentValue.put("SuccessFlag803", "2");
						dbHelper.update("SystemInfo",
								contentValue);
						CommApp.payLoad = "";
					} else if (CommApp.payLoad.equals("4|512")) {
						if (BaseActivity.getActivityContext != null) {
							callHandleForeReRegisterUpdate();
						}
					}
				}
			}

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			actionAllowed = false;

		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request,
				WebResourceError error) {

			super.onReceivedError(view, request, error);
			showOrHideCommLoadingScreen(getActivityContext, false, true);
			CommApp.RxCommLog(error.getDescription() + "-"
					+ error.getErrorCode());

		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			super.shouldOverrideKeyEvent(view, event);
			return false;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			if (!actionAllowed) {
				isCallPending = true;
			}
			CommApp.RxCommLog("url mywebviewclient " + url);

			if (url.startsWith("file:///android_asset/") && (url.contains("http") || url.contains("www"))) {
				url = url.split("file:///android_asset/")[1];
			}
			String asremovedurl = url;

			// A web URL while the main WebView is hidden is ignored; a tapped one on any page but
			// the feedback page hides the WebView ahead of the new layer, except Play Store links,
			// which open in the store.
			if (asremovedurl.length() > 0
					&& (asremovedurl.startsWith("http:")
					|| asremovedurl.startsWith("https:") || asremovedurl
					.startsWith("www"))) {
				if (webView.getVisibility() != View.VISIBLE) {
					return true;
				}
				if (webViewTouched && !firstUrl.contains("Feedback.html")) {
					if (!asremovedurl.contains("play.google.com")
							&& !asremovedurl.contains("play.app.goo.gl")) { // play store links are handled natively below
						webView.setVisibility(View.GONE);
					}
				}
			}

			if (asremovedurl.startsWith(scanButtonPrefix)) {
				openScanPage(asremovedurl);
			} else if (asremovedurl.startsWith("buttontap://actionButton/CompRedirect")) {
				actionPending = false;
				webViewTouched = false;
				view.loadUrl("");
				new PerformRedirectionTask(asremovedurl, true, false)
						.execute();
			} else if (asremovedurl
					.startsWith("buttontap://actionButton/PAYWITHPOINTS?")) {
				// Pay with points: registered members run LocalAsyncTask with the query after "?"
				// as data; registered non-members see the text of error code 116; unregistered
				// users see the register alert.
				actionPending = false;
				if (commApp.isUserRegistered()) {
					if (commApp.isRegisteredAsMember()) {
						String param[] = asremovedurl.split("\\?");
						new LocalAsyncTask(itemType, lastClickTime,
								param[1], headerTitle, "pwp", venueId)
								.execute();

					} else {
						CommApp.mesgDialog = new MessageDialog(
								getActivityContext,
								commApp.GetErrorCodeDescription("116"));
						CommApp.mesgDialog.show();
					}

				} else {

					// Need to display login option here...

					// item types 51 and 34 have their own register alerts
					int alertType = itemType == 51 ? 4 : itemType == 34 ? 5 : 0;
					showRegisterAlert(alertType);

				}
			} else if (asremovedurl
					.startsWith("buttontap://actionButton/RSVP?")) {
				// RSVP needs only registration; the query after "?" is the task data.
				actionPending = false;
				if (commApp.isUserRegistered()) {

					String param[] = asremovedurl.split("\\?");

					new LocalAsyncTask(itemType, lastClickTime,
							param[1], headerTitle, "like", venueId)
							.execute();

				} else {

					// Need to display login option here...

					int alertType = itemType == 51 ? 4 : itemType == 34 ? 5 : 0;
					showRegisterAlert(alertType);

				}
			} else if (asremovedurl.startsWith(
					"buttontap://actionButton/INPUTFORM")) {

				// Input forms read IsR, IsM and WEC, defaulting to "0", "0" and "116". IsR=1
				// requires registration; IsM=1 requires a member, otherwise the text of the WEC
				// code shows. Example: "...INPUTFORM?IsR=1&IsM=1&WEC=120" for a registered
				// non-member shows the text of code 120, while a member runs LocalAsyncTask with
				// "regForm".
				actionPending = false;

				String param[] = asremovedurl.split("\\?");

				// Parse it for IsR and IsM and WEC

				UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
				sanitizer.setAllowUnregisteredParamaters(true);

				sanitizer.parseUrl(asremovedurl);
				Set<String> set = sanitizer.getParameterSet();

				String isRegistration = "0";
				String isMember = "0";
				String wec = "116";

				if (set.contains("IsR")) {
					if (sanitizer.getValue("IsR") != null
							&& sanitizer.getValue("IsR").length() > 0) {
						isRegistration = sanitizer.getValue("IsR");
					}
				}

				if (set.contains("IsM")) {
					if (sanitizer.getValue("IsM") != null
							&& sanitizer.getValue("IsM").length() > 0) {
						isMember = sanitizer.getValue("IsM");
					}
				}

				if (set.contains("WEC")) {
					if (sanitizer.getValue("WEC") != null
							&& sanitizer.getValue("WEC").length() > 0) {
						wec = sanitizer.getValue("WEC");
					}
				}

				if (isRegistration.equals("1")) {

					int alertType = itemType == 51 ? 4 : itemType == 34 ? 5 : 0;

					if (!commApp.isUserRegistered()) {
						showRegisterAlert(alertType);
						return true;
					}
				}

				if (isMember.equals("1") && commApp.isUserRegistered()
						&& !commApp.isRegisteredAsMember()) {

					CommApp.mesgDialog = new MessageDialog(
							getActivityContext,
							commApp.GetErrorCodeDescription(wec));
					CommApp.mesgDialog.show();
					return true;

				} else {
					new LocalAsyncTask(itemType, lastClickTime,
							param[1], headerTitle, "regForm", venueId)
							.execute();
				}

			} else if (asremovedurl.startsWith(
					"buttontap://actionButton/MEMBERSHIPEXPIRY")) {
				// Renewal runs loadRenewContentFromDaf only for registered users whose renewal is
				// available; the link is always consumed.
				actionPending = false;

				if (commApp.isUserRegistered()) {

					MemberInfo memberInfo = commApp.getMemberInfo();
					if (memberInfo != null) {
						memberInfo.ApplyMemberInfoNullCheck();
						if (commApp.isRenewNowAvailable(memberInfo)) {
							webViewTouched = false;
							view.loadUrl("");
							loadRenewContentFromDaf();
						}
					}
				}
				return true;
			} else if (asremovedurl.startsWith(
					"buttontap://MEMBERSHIPEXPIRY")) {
				actionPending = false;
				handleMembershipRenewalPageResponse(asremovedurl);
				return true;
			} else if (asremovedurl
					.startsWith("buttontap://actionButton/EMAIL")
					|| asremovedurl.startsWith("mailto:")) {
				actionPending = false;
				// email call intent

				String nameVal[] = asremovedurl
						.split(asremovedurl.startsWith("mailto:") ? "\\:" : "\\=");
				String email = "";
				if (nameVal != null && nameVal.length > 1) {
					email = nameVal[1];
				}
				if (CommApp.ReplaceNullsWithEmpty(email).length() > 0) {
					launchEmailApp(email, headerTitle);
				}
				return true;
			} else if (asremovedurl
					.startsWith("buttontap://actionButton/CALLME")
					|| asremovedurl.startsWith("tel:")) {
				// call intent
				actionPending = false;
				// Same number rule as the other clients: after "=" for CALLME, after ":" for tel:,
				// with %20 turned into a space.
				String phone = "";

				if (asremovedurl
						.startsWith("buttontap://actionButton/CALLME")) {
					String nameVal[] = asremovedurl.split("\\=");

					if (nameVal.length > 1) {
						phone = nameVal[1];
						phone = (phone.contains("%20")) ? (phone.replace(
								"%20", " ")) : phone;
					}

				} else {
					String nameVal[] = asremovedurl.split("\\:");

					if (nameVal.length > 1) {
						phone = nameVal[1];
						phone = (phone.contains("%20")) ? (phone.replace(
								"%20", " ")) : phone;
					}

				}

				showCallConfirmDialog(phone);
				return true;
			} else if (asremovedurl
					.startsWith("buttontap://actionButton/SMS")) {
				actionPending = false;
				// The limit 3 keeps everything after the second "=" as the message:
				// "...SMS?n=0412&b=Hi" splits into "...SMS?n", "0412&b" and "Hi", so the number is
				// "0412" and the message "Hi". The link must contain two "=" signs.
				String nameVal[] = asremovedurl.split("\\=", 3);

				String phonePartial = nameVal[1];
				String message = nameVal[2];

				String phone = phonePartial.split("\\&")[0];

				invokeSMSApp(phone, message);
				return true;
			} else if (asremovedurl
					.startsWith("buttontap://actionButton/SENDAPPLINK")) {

				// Send App Link needs a registered user; others see the register alert.
				actionPending = false;

				SALModule_InputData InputData = new SALModule_InputData();

				InputData.SalTitleText = "Send App Link";
				InputData.SalInputMobileNum = "";
				InputData.SalPurpose = "RXMEMBERADL";
				InputData.SalIsMember = false;
				InputData.SalStausMsg = "Mobile Phone Number";

				if (commApp.isUserRegistered()) {

					HandleSendAppLinkTrigger(InputData);
				} else {

					int alertType = itemType == 51 ? 4 : itemType == 34 ? 5 : 0;
					showRegisterAlert(alertType);

				}
				return true;
			} else if (asremovedurl.length() > 0
					&& (asremovedurl.startsWith("http:")
					|| asremovedurl.startsWith("https:") || asremovedurl
					.startsWith("www"))) {

				// Same Play Store rules as the other clients; always consumed.
				if (asremovedurl.contains("play.google.com")
						|| asremovedurl.contains("play.app.goo.gl")) {

					if (asremovedurl.startsWith("https://play.google.com")) {
						CommApp.OpenInPlayStore(asremovedurl, getActivityContext);
					} else {

						String decodedUrl = decodeValue(asremovedurl);
						if (decodedUrl != null && decodedUrl.length() > 0) {
							String param[] = decodedUrl.split("link=");
							if (param.length > 0 && param[0].length() > 0
									&& param[0].contains("play.google.com")
									|| param[0].startsWith("https://play.google.com")) {
								actionPending = false;
								CommApp.OpenInPlayStore(param[0],
										getActivityContext);
							} else if (param.length > 1
									&& (param[1].length() > 0
									&& param[1].contains("play.google.com")
									|| param[1].startsWith("https://play.google.com"))) {
								actionPending = false;
								CommApp.OpenInPlayStore(param[1],
										getActivityContext);
							}
						}
					}
					return true;
				} else if (asremovedurl.startsWith("q=")|| asremovedurl.startsWith("http://maps.apple.com/?q=") || 
						asremovedurl.startsWith("http://maps.google.com/?q=")|| asremovedurl.contains("maps.google.com") || 
						asremovedurl.contains("/maps/")){
					// Map links show the map button and keep loading below.
					externalUrl = asremovedurl;
					if(mapButton!=null){
						mapButton.setVisibility(View.VISIBLE);

					}
				}
				// The feedback page keeps its links in place and shows no loading screen; on other
				// pages tapped links open in layers.
				if (!firstUrl.contains("Feedback.html"))
					showOrHideCommLoadingScreen(getActivityContext, true, true);
				if (webViewTouched && !firstUrl.contains("Feedback.html")) {
					webView.setVisibility(View.GONE);
					openUrlInNewView(asremovedurl);
					return true;
				} else {

					// Documents go through the viewer and are consumed; .html loads directly;
					// anything else is probed by LoadUrlAsyncTask.
					boolean isDocumentExtension = false;
					for (int i = 0; i < documentExtensions.length; i++) {
						if (asremovedurl.endsWith(documentExtensions[i])
								&& !asremovedurl.startsWith("https://docs.google.com/gview?embedded=true&url=")) {
							// for extensions like pdf of doc type that need
							// to be redirected to google
							isDocumentExtension = true;
							view.loadUrl("http://docs.google.com/gview?embedded=true&url="
									+ asremovedurl);
							break;
						}
					}

					if (isDocumentExtension) {
						return true;
					} else if (!isDocumentExtension
							&& asremovedurl.endsWith(".html")) {
						view.loadUrl(asremovedurl);
					} else {
						new LoadUrlAsyncTask(asremovedurl, view)
								.execute();
					}
				}
			}

			// Every handled link that did not return earlier blocks actions until the next page
			// finishes.
			actionAllowed = false;

			return true;
		}
	}

	// Chrome client for the WebViews here: hides the loading indicators after a delay, shows
	// fullscreen video in mTargetView, and turns JavaScript alerts into native dialogs. The
	// custom-view state lives in activity fields, so any instance can hide the video another one
	// showed.
	class MyChromeClient extends WebChromeClient implements
			MediaPlayer.OnCompletionListener {
		RXProgressDialog progressDialog;
		Handler handler = new Handler();
		boolean cancelled = false;
		private View mVideoProgressView;

		/**
		 * A null dialog leaves the client without an auto-hide timer; the done buttons create such
		 * an instance only to hide video.
		 */
		public MyChromeClient(RXProgressDialog pd) {
			if (pd == null) {
				return;
			}
			progressDialog = pd;
			cancelled = false;

			// Hide the loading indicators after a fixed delay
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					hideLoading();
				}
			}, 4000);

		}

		/**
		 * Skipped when cancelled is set; otherwise dismisses the dialog if showing, hides the
		 * loading screen and reveals the main WebView.
		 */
		void hideLoading() {
			if (cancelled)
				return;
			if (progressDialog != null) {
				if (progressDialog.isShowing())
					progressDialog.dismiss();
				CommApp.isProgressDlgShowing = false;
			}
			CommonWebViewActivity.this.showOrHideCommLoadingScreen(
					CommonWebViewActivity.getActivityContext, false, true);
			webView.setVisibility(View.VISIBLE);
		}

		/**
		 * The progress view is inflated once and reused.
		 */
		@Override
		public View getVideoLoadingProgressView() {
			if (mVideoProgressView == null) {
				LayoutInflater inflater = LayoutInflater
						.from(CommonWebViewActivity.getActivityContext);
				mVideoProgressView = inflater.inflate(
						velverio.patron.common.R.layout.video_loading_progress,
						null);
			}
			return mVideoProgressView;
		}

		/**
		 * When playback ends the player is stopped and fullscreen is left.
		 */
		@Override
		public void onCompletion(MediaPlayer mp) {
			mp.stop();
			mTargetView.setVisibility(View.GONE);
			onHideCustomView();
		}

		/**
		 * Removes the fullscreen view, tells the WebView through the saved callback, and shows the
		 * content again; does nothing when no view is showing.
		 */
		@Override
		public void onHideCustomView() {
			if (mCustomView == null)
				return;
			mCustomView.setVisibility(View.GONE);
			mTargetView.removeView(mCustomView);
			mCustomView = null;
			mTargetView.setVisibility(View.GONE);
			mCustomViewCallback.onCustomViewHidden();
			contentLayout.setVisibility(View.VISIBLE);
		}

		/**
		 * Shows a JavaScript alert as a non-cancellable dialog titled with the system name; the
		 * third argument is the alert text. OK confirms the JsResult, which the page waits for,
		 * and returning true tells the WebView the alert is handled.
		 */
		@Override
		public boolean onJsAlert(WebView arg0, String arg1, String title,
				final JsResult result) {

			String systemName = getSystemName();

			AlertDialog.Builder builder = new AlertDialog.Builder(
					CommonWebViewActivity.getActivityContext);
			builder.setTitle(systemName)
					.setMessage(title)
					.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									result.confirm();
								}
							}).setCancelable(false);
			AlertDialog alertDlg = builder.create();
			alertDlg.setCanceledOnTouchOutside(false);
			CommApp.commAlertDialog = alertDlg;
			alertDlg.show();

			return true;
		}

		/**
		 * Shows fullscreen video: the view goes into mTargetView, the content is hidden, and the
		 * done button is brought to the front so the user can leave.
		 */
		@Override
		public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
			mCustomViewCallback = callback;
			mTargetView.addView(view);
			mCustomView = view;
			contentLayout.setVisibility(View.GONE);
			mTargetView.setVisibility(View.VISIBLE);
			mTargetView.bringToFront();
			Button doneButton = (Button) findViewById(velverio.patron.common.R.id.done);
			doneButton.bringToFront();
		}

	}
}
