package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.preference.PreferenceManager;

import com.github.barteksc.pdfviewer.PDFView;
import com.product.util.Constant;
import com.product.util.MyLayout;
import com.product.util.MyWebView;
import com.product.util.Util;
import com.velverio.database.UIMsgStack;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import java.util.ArrayList;
import java.util.HashMap;

import velverio.patron.common.R;

/**
 * Shows content in a WebView, with a PDFView and error text in the same layout, between a header
 * and a footer. Each loaded level is kept as an entry in historyStack.
 */
@SuppressLint({"SetJavaScriptEnabled", "SdCardPath"}) public class CommonWebViewActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2 {
    // Document file extensions
    String[] fileExtensions;
    // Static and reassigned by each onCreate, so it refers to the most recently created instance.
    public static CommonWebViewActivity getActivityContext = null;

    SharedPreferences preferences;
    CommApp commApp;
    boolean actionPending = false, canGoBack = false;
    String imageUrl = "", currentLevel = "0";
    String maxVersion = "0";
    String contentKey = "";
    String backTitle = "Back";
    String headerTitle = "";
    String dafName = "";
    String cssContent;
    String venueId = "";
    String cookies = "";
    int itemType = 0;
    RXProgressDialog progressDialog2;
    // One map per visited level; its keys carry the "l<n>" prefix of that level.
    ArrayList<HashMap<String, Object>> historyStack = new ArrayList<HashMap<String, Object>>();
    String transactionId = "", adDetailId = "", firstUrl;
    boolean isClickable = false, isDaf = false, isEnabled = false;
    String backgroundColor2 = "#01000000";
    String extraInfo1 = "", extraInfo2 = "", extraInfo3 = "";
    String dafLinkUrl = "";
    String buttonLabel = "", buttonAction = "";
    String extraData = "", extraInfo = "";
    int layoutId;

    FrameLayout childLayout;
    FrameLayout childLayout2;
    FrameLayout layoutChild22;
    RelativeLayout layout;
    LinearLayout backgroundLayout;
    MyWebView webView;
    PDFView pdfView;
    TextView errorText;
    ImageView backImage;
    MyLayout children;
    FrameLayout recFrame;
    View headerView;
    View footerView;
    Button button1;
    Button button2;
    Button button3;
    Button button4;
    Button button5;
    Button button6;
    Button button7;
    Button button8;
    Button button9;
    Button headerButton;
    Button homeButton;
    Button myOfferButton;
    Button venueButton;
    private FrameLayout mTargetView;
    Button faButton;
    Button venueButton3;
    TextView headerTextView;

    boolean isFullScreen = false;
	boolean isMyOfferGameData = false;
	boolean isGridBookNow = false;
    boolean isOrderNow = false;
    boolean isBackEnabled = false;
    String bookPlusItemUrl = "";

    @SuppressLint("NewApi") 
	@Override
    protected void onCreate(Bundle savedInstanceState) {
       
        super.onCreate(savedInstanceState);
        // Assigned before anything below passes getActivityContext as a Context.
        getActivityContext = this;
        commApp = (CommApp) getApplication();
        String systemId = commApp.getAppSystemId();

        // When the system recreates this activity from saved state, the page is not rebuilt.
        // Beacon monitoring stops, the Bluetooth prompt flag is set, and the app is relaunched
        // from SplashActivity. The method then returns, so nothing in the else branch runs and no
        // content view is set.
        if (savedInstanceState != null) {
            packageInfo = CommApp.getAppPackageInfo(CommonWebViewActivity.this);
            if(CommApp.beaconManager!=null) {
                if(commApp!=null)
                    commApp.stopiBeaconManager();
                CommApp.beaconManager = null;
            }
            monitoringTimerProcessFlag = false;
            commApp.saveToPref("PromptForBT", "1");
            
            // The relaunch is tried only when the package has a launch intent. Without one the
            // method simply returns.
            if (getPackageManager().getLaunchIntentForPackage(packageInfo.packageName) != null) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(
                            packageInfo.packageName,
                            "com.common.activity.SplashActivity"));
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.putExtra("FromAppRestart", "1");
                    // After this call getIntent() returns null, so nothing that reads extras may
                    // run on this path.
                    setIntent(null);
                    // NEW_TASK together with CLEAR_TASK removes every activity of the current
                    // task, so the relaunched app starts from the splash screen rather than on top
                    // of stale screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();

                } catch (ActivityNotFoundException e) {
                }
            }
            return;
        } else {
            // These CommApp navigation flags are reset on every fresh create.
            CommApp.isFromDeepLink = false;
            CommApp.isMemberPageFromHome = false;
            CommApp.isMemberPageFromList = false;
            CommApp.isOnCreate = false;
            isEnabled = false;
            extraData = "";
            extraInfo = "";
            // Lower- and upper-case spellings are listed separately, so an exact comparison
            // matches either form. A mixed-case extension such as ".Pdf" matches neither.
            fileExtensions = new String[] { ".pdf", ".txt", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".xps", ".pages", ".psd", ".tiff", ".ai", ".dxf", ".svg", ".eps", ".ps", ".ttf", ".otf", ".PDF", ".TXT", ".DOC", ".DOCX", ".XLS", ".XLSX", ".PPT", ".PPTX", ".PAGES", ".PSD",".TIFF",".AI",".DXF",".SVG", ".EPS", ".PS", ".TTF", ".OTF", ".XPS" };
            preferences = PreferenceManager.getDefaultSharedPreferences(getActivityContext);
            commApp.hideKeyBoard(getActivityContext);
            setContentView(layoutId = R.layout.activity_common_webview);
            Util.sharedInstance(this).enableCaching(this);
            // On a new instance the field is always null, so the dialog is built here. It cannot
            // be cancelled by the back key or by touching outside, so it stays until the code
            // dismisses it.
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
            button1 = (Button) findViewById(R.id.view_more);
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
            childLayout = (FrameLayout) findViewById(R.id.main_content);
            layout = (RelativeLayout) findViewById(R.id.mainBrowserLayout);
            childLayout2 = (FrameLayout) findViewById(R.id.childLayout);
            layoutChild22 = (FrameLayout) findViewById(R.id.f);
            imgInfo = (ImageView) findViewById(R.id.imgHeaderInfo);
            imgShareLink = (ImageView) findViewById(R.id.imgShareLink);
            imgHeaderMore = (ImageView) findViewById(R.id.imgHeaderMore);
            imgHeaderHome = (ImageView) findViewById(R.id.imgHeaderHome);
            imgCloseFullView = (ImageView) findViewById(R.id.imgClose);
            horizontalScrollView = (HorizontalScrollView) findViewById(R.id.h_scroll_view);
            // Only apps with header-only external pages tint the close and share icons.
            // Color.parseColor throws IllegalArgumentException if headerIconColor or
            // shareIconColor is not a valid color string.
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
            // The logout header pieces start out hidden.
            handleNullViewAndSetVisibility(logoutHeaderLayout, View.GONE);
            handleNullViewAndSetVisibility(logoutHeaderImage, View.GONE);
            handleNullViewAndSetVisibility(logoutHeaderText, View.GONE);
            if (Constant.isAppSupportFooterWithScrolling(systemId)) {
                // The listener removes itself on the first layout pass, since the padding and
                // footer state need the laid-out scroll view only once. Half the screen width of
                // padding on each side lets the first and last footer buttons scroll to the
                // centre. For example, a 1080-pixel-wide screen gets 540 pixels on each side.
                // Turning clipToPadding off keeps the buttons drawn inside that padding.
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
                                // footerButtonArray and llFooterBtnArray are read with the same
                                // index, so both must list the footer in the same order and with
                                // the same length. The button whose id equals the stored enabled
                                // button is drawn selected and the rest are drawn normal, each
                                // with its 1-based position a + 1.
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
            // The floating action button is not added while a game view is showing.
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

            // Every registered user gets currentLevel "1". maxVersion becomes "1" only when the
            // isGuest preference is 0 or missing.
            if (commApp.isUserRegistered()) {
                currentLevel = "1";
                if (preferences.getInt("isGuest", 0) == 0) {
                    maxVersion = "1";
                }
            }
            boolean isWebUrl = false;
            String url = "";

            // The "external_url" boolean decides the viewport settings below. site_url gives the
            // address, which is also copied into cookies.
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
            // An extra that is present but empty leaves the field at its default. dafName and
            // dafLinkUrl were reset just above, and venueId keeps its initial value.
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

            // The default is nearly transparent black (alpha 1 of 255); the server theme below may
            // replace it.
            webView.setBackgroundColor(Color.parseColor(backgroundColor2));
            // The server theme applies only when a venue is known, either from the app's venue
            // system id or from the venueid extra. For a registered user in a game view the
            // WebView becomes fully transparent so the themed layout shows through. With multiple
            // command calls, the theme drawable is also set on the WebView itself.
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

            // Third-party cookies are off by default for each WebView on current Android versions
            // and must be enabled per view.
            CookieManager.getInstance()
                    .setAcceptThirdPartyCookies(webView, true);
            webView.getSettings().setJavaScriptEnabled(true);
            WebSettings webSettings = webView.getSettings();
            // Only external web pages get a wide viewport with overview mode, so they are laid out
            // like a desktop page and zoomed to fit. Internal content keeps the device width.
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
            // With JavaScript enabled, file URLs are still kept from reading other files or other
            // origins.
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
                    // With no HomeActivity instance recorded, list screens are closed and
                    // HomeActivity is started first. goHome and the slide animation then run in
                    // either case.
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

            // Only when "myoffer_game_data" is present and true are the item type, the CL flag and
            // the ad ids read, and the game data saved to preferences.
            if (getIntent().hasExtra("myoffer_game_data") && getIntent().getBooleanExtra("myoffer_game_data", false)) {
                isMyOfferGameData = true;
            }

            if(isMyOfferGameData){
                if (getIntent().hasExtra("clItemType")) {
                    // Sets both CommApp.selectedItemType and the field from the same extra.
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

            imgCloseFullView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String gameName = "";
                    if (!isMyOfferGameData) {

                        // The game name is the second "~"-separated field of the game data
                        if (buttonLabel != null && buttonLabel.length() > 0) {
                            // For game data "a~b~c" the loop picks "b". With fewer than two fields
                            // gameName stays "".
                            String offerItemArr[] = buttonLabel.split("\\~");
                            for (int i = 0; i < offerItemArr.length; i++) {
                                if (i == 1) {
                                    gameName = offerItemArr[i];
                                }
                            }
                        } else {
                            gameName = "";
                        }

                        // Registration and attendance game data are saved under their own
                        // preference keys before the screen closes.
                        if (gameName != null && gameName.trim().equals("GAME_APPREG")) {
                            commApp.saveToPref("RegGameData", buttonLabel);
                        }
                        if (gameName != null && gameName.trim().equals("ATTENDANCEHTMLGAME")) {
                            commApp.saveToPref("AttGameData", buttonLabel);
                        }

                        // Drops the UI message stack entry recorded last, and refreshes the game
                        // icon on MembershipDetails when that screen has an instance.
                        UIMsgStack.DeleteUIMsgStack(UIMsgStack.lastUIMsgStackID);
                        if (MembershipDetails.getActivityContext != null) {
                            MembershipDetails.getActivityContext.showOrHideGameIcon();
                        }

                    }
                    // These game flags are cleared and R_GAME and A_GAME are emptied on every
                    // close, including for my-offer game data.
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
                        // Height 0 lets the weight decide the content size. The weight is 9 for an
                        // external URL or when canGoBack is set, and 10 otherwise. canGoBack is
                        // still false at this point, so here only isWebUrl matters.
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
                // Copied to a final local so the keyboard listener can read it after onCreate
                // returns.
                final boolean isExternalUrl = isWebUrl;
                children = (MyLayout) findViewById(R.id.ml);
                // While the keyboard is up, the header and footer are hidden and the content fills
                // its parent. actionPending is cleared so that onHidden rewrites the back button
                // title.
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

                    @SuppressLint({"NewApi", "LocalSuppress"}) @Override
                    public void onHidden() {
                        // When the keyboard hides, a page that is neither an external URL nor has
                        // back history goes full screen with the internal header, unless a game
                        // view is showing. A game view only hides the internal header. An external
                        // page or one with back history gets the normal header back instead.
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
                        // The normal header, back button and content weight come back only when
                        // the page is not full screen. Each such restore increments noCommWeb.
                        // Apps with full view keep the footer hidden and give the content weight
                        // 9; other apps show the footer and use 7.9.
                        if (!isFullScreen) {
                            CommApp.noCommWeb++;
                            findViewById(R.id.lay_header).setVisibility(View.VISIBLE);
                            ImageView imgHeaderHome = (ImageView) findViewById(R.id.imgHeaderHome);
                            if (Constant.isAppSupportContentPageFullView(systemId)) {
                                findViewById(R.id.lay_footer).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.lay_footer).setVisibility(View.VISIBLE);
                            }
                            // This local lookup returns the same btn_back view that the backButton
                            // field holds.
                            Button backButton = (Button) findViewById(R.id.btn_back);
                            backButton.setVisibility(View.VISIBLE);
                            backButton.setGravity(Gravity.CENTER_VERTICAL);
                            // The back title is reapplied only when nothing has set actionPending
                            // since the keyboard opened.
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
                        // Here a page opened full screen by the intent keeps its full-size layout
                        // after the keyboard closes. Otherwise the header, the back button, the
                        // 7.9 content weight and the footer are restored.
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
                if (getIntent().hasExtra("isFromDAF")
                        && getIntent().getBooleanExtra("isFromDAF", false)) {
                    isDaf = true;

                }
                // The DAF entry flags are tested in this order, and the first one that is true
                // wins. Each loader returns from onCreate, so no history entry is pushed and
                // restorePage is not called. Contact-us is the exception: it only marks the page
                // as contact-us and falls through to the normal load.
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

                // When my-offer game data is shown, itemType already came from clItemType, so
                // item_type is read only otherwise. A missing item_type gives -1.
                if (!isMyOfferGameData) {
                    itemType = getIntent().getIntExtra("item_type", -1);
                }
                imageUrl = getIntent().getStringExtra("Url");
                String desc = "";
                if (getIntent().getStringExtra("itemDesc") != null) {
                    desc = getIntent().getStringExtra("itemDesc");
                }
                CommApp.selectedItemType = itemType;
                // Every key of a history entry is prefixed with "l" plus the entry's 1-based
                // level. On an empty stack the entry gets "level" = "1" and keys such as
                // "l1item-type" and "l1siteUrl". Values built with "" + are strings, so a missing
                // extra is stored as the text "null" and never as a null reference. item-type,
                // isExtUrl and isForContactUs are stored as an Integer and Booleans.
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
            // Runs only after the history stack holds the entry pushed above.
            restorePage(false);

        }
    }
}
