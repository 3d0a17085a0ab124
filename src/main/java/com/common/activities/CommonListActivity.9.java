package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.database.DatabaseHelper;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import java.util.ArrayList;
import java.util.HashMap;
import velverio.patron.common.R;

/**
 * List screen whose content depends on the "activity-id" and "item-id" extras. It keeps a stack of
 * visited list levels in navigationStack, and publishes the running instance through a static
 * field.
 */
public class CommonListActivity extends BaseActivity implements
        View.OnClickListener, View.OnTouchListener, ComponentCallbacks2 {
    /**
     * Set in onCreate to the most recently created instance. Every later creation replaces it.
     */
    public static CommonListActivity getActivityContext;

    LinearLayout llD1, llD2, llDummyPoints, llMyPoints, llPoints, llRefreshPoints, llRefreshWallet, llPatronWallet,
            llExtraCredit, llPointsandExtra, llTabOne, llTabTwo, activitiesLayout, commonListLayout, contactUsLayout,
            listParentLayout, llBtnView;
    private LinearLayout lContentFooterLay, lFooterLay, llCommListContent;
    private FrameLayout headerImageLay;
    FrameLayout flPointsOrWallet, commListContentFrame;
    RelativeLayout rlPatronWallet, listContainer;
    RecyclerView walletRecyclerView;

    WebView webView;

    private ImageView headerImage, imgNoItemOffers;
    public ImageView imgviewPbArrowFwd, imgviewPbArrowBwd;
    ImageView imgViewRefreshPoints, imgViewRefreshWallet, clImgOne, clImgTwo, clImgThree, imgHeaderInfo, imgShareLink;

    Button footerActivitiesButton, footerMoreButton, footerContactButton, viewMoreButton, footerInfoButton,
            footerFacility6Button, facility3Button, footerFacility4Button, footerEventsButton, footerPromotionsButton,
            footerProfileButton, footerOffersButton, footerProductsButton, footerHomeButton, footerBookOnlineButton,
            favoritesButton, footerVenueButton, headerButton;

    private TextView tv_header_1;
    TextView pointsLabel, editPointsText, extraPointText, editExtraPointsText, headerTextView, tvTabOne, tvTabTwo,
            tvNoClaimedOffers;

    View viewTabOne, viewTabTwo, testView;

    PullToRefreshListView listView;
    DisplayImageOptions displayOptions, fallbackDisplayOptions;
    ImageLoader imageLoader;
    String headerTitle = "";
    boolean listInitialized = false;

    ArrayList<HashMap<String, Object>> navigationStack = new ArrayList<HashMap<String, Object>>();
    String backTitle = "";
    String venueId = "";
    public int activityInt, itemInt;

    int screenWidth, screenHeight;
    int[] screenSize;
    public boolean goToWebFromList = false;
    boolean isStandardEntry = false;
    int horizontalScrollWidth = 0;

    CommApp commApp;
    DatabaseHelper db;
    String[] documentExtensions;

    /**
     * A restored instance never builds its own views: it resets beacon state and relaunches the
     * splash screen. A fresh instance builds the image loader, binds the views, pushes level 1
     * onto navigationStack and loads the list.
     */
    @Override
    @SuppressLint({"InlinedApi", "WrongViewCast"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commApp = (CommApp) getApplication();
        getActivityContext = this;
        String systemId = "";
        if(commApp != null){
            systemId = commApp.getAppSystemId();
        }

        // Layout without limits is applied only for systems that support full-screen list pages,
        // and only from API 23 (M) upward.
        if(Constant.isAppSupportFullScreenListPages(systemId)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }

        }


        // Recreated from saved state: restart the app from its splash screen
        if (savedInstanceState != null) {

            // The package name is needed both to check that a launcher entry exists and to address
            // the splash component. Without a launch intent, no relaunch happens.
            packageInfo = CommApp.getAppPackageInfo(this);


            /****** Reset iBeacon data ********/

            if (CommApp.beaconManager != null) {
                // The static manager field is cleared even when commApp is null. In that case the
                // stop call is skipped.
                if(commApp != null){
                    commApp.stopiBeaconManager();
                }

                CommApp.beaconManager = null;
            }
            BaseActivity.monitoringTimerProcessFlag = false;
            if (commApp != null) {
                commApp.saveToPref("PromptForBT", "1");
            }
            /****** END ********/


            if (getPackageManager().getLaunchIntentForPackage(packageInfo.packageName) != null) {
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(packageInfo.packageName, "com.common.activity.SplashActivity"));
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.putExtra("FromAppRestart", "1");
                    // After this, getIntent() on this instance returns null.
                    this.setIntent(null);
                    // CLEAR_TASK works only together with NEW_TASK. Together they empty the task,
                    // so the splash starts alone with "FromAppRestart" set to "1".
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } catch (ActivityNotFoundException e) {

                }
            }

        } else {
            CommApp.isMemberPageFromHome = false;
            CommApp.isVenuePage = false;
            CommApp.isPreferencesPage = false;
            db = new DatabaseHelper(getActivityContext);
            commApp = (CommApp) getApplication();
            CommApp.isOnCreate = false;
            BaseActivity.refreshPageUponResume = false;
            goToWebFromList = false;
            listInitialized = true;
            isStandardEntry = true;

            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivityContext);

            if(commApp != null){
                commApp.hideKeyBoard(getActivityContext);
            }

            // ImageLoader is a process-wide singleton, and init() on an initialised instance keeps
            // the old configuration. Destroying it first makes the configuration below take effect
            // with this activity as context.
            if (ImageLoader.getInstance().isInited()) {
                ImageLoader.getInstance().destroy();
            }
            int resId = R.drawable.img_bg_default;

            // Priority NORM_PRIORITY - 2 is 3. LIFO order loads the most recently requested images
            // first, which favours rows that just scrolled into view. Only one decoded size per
            // image is kept in memory.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    getActivityContext)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .discCacheFileNameGenerator(
                            new HashCodeFileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();
            ImageLoader.getInstance().init(config);
            imageLoader = ImageLoader.getInstance();

            // Loading, empty-URI and failed images all show the default background.
            // IN_SAMPLE_POWER_OF_2 decodes at reduced size by halving steps, e.g. 1/2 or 1/4.
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(resId)
                    .showImageForEmptyUri(resId)
                    .showImageOnFail(resId)
                    .cacheInMemory(true)
                    .considerExifParams(false)
                    .imageScaleType(
                            ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .displayer(new SimpleBitmapDisplayer()).build();
            // Same as displayOptions except that nothing is shown while loading, for an empty URI
            // or on failure.
            fallbackDisplayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(null)
                    .showImageForEmptyUri(null)
                    .showImageOnFail(null)
                    .cacheInMemory(true)
                    .considerExifParams(false)
                    .imageScaleType(
                            ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .displayer(new SimpleBitmapDisplayer()).build();

            int layoutId = R.layout.activity_common_list;

            setContentView(layoutId);
            // Suffixes are matched by exact case, so only all-lower and all-upper forms are
            // listed. A mixed form such as ".Pdf" is not in the array.
            documentExtensions = new String[]{
                    ".pdf", ".txt", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx",
                    ".xps", ".pages", ".psd", ".tiff", ".ai", ".dxf", ".svg", ".eps", ".ps",
                    ".ttf", ".otf", ".PDF", ".TXT", ".DOC", ".DOCX", ".XLS", ".XLSX", ".PPT",
                    ".PPTX", ".PAGES", ".PSD", ".TIFF", ".AI", ".DXF", ".SVG", ".EPS", ".PS",
                    ".TTF", ".OTF",".XPS",
            };

            RXProgressDialog commonProgresLoading = new RXProgressDialog(
                    getActivityContext);
            commonProgresLoading.setTitle("Loading");
            commonProgresLoading.setMessage("Please wait");

            if (getIntent().hasExtra("title-string")) {
                getIntent().getStringExtra("title-string");
            }

            // The default of true is never used here, because the extra is known to be present.
            if (getIntent().hasExtra("is_fav")) {
                boolean isFav = getIntent().getBooleanExtra("is_fav", true);
                isFavorite = isFav;
            }


            if (commApp != null) {
                // screenSize holds the width at index 0 and the height at index 1.
                int[] i = commApp
                        .screenResolution(getActivityContext);
                screenSize = i;
            }
            screenWidth = screenSize[0];
            screenHeight = screenSize[1];

            // goList() runs only when the screen was not reached with the "isMoreViaNavigation"
            // extra.
            if (!getIntent().hasExtra("isMoreViaNavigation")) {
                Util.sharedInstance(getActivityContext).goList();
            }

            // Both ids are -1 when the extra is absent.
            activityInt = getIntent().getIntExtra("activity-id", -1);
            itemInt = getIntent().getIntExtra("item-id", -1);

            venueId = "";

            if (getIntent().hasExtra("venueid")) {
                // An empty "venueid" leaves venueId as "". Later, an empty venueId selects the
                // current app system.
                if (getIntent().getStringExtra("venueid")
                        .length() > 0) {
                    venueId = getIntent()
                            .getStringExtra("venueid");
                }

            }
            CommApp.RxCommLog(" venueid " + venueId);

            if (activityInt == 7) {

                // For activityInt 7, either extra equal to "1" marks a non-standard entry. Any
                // other value leaves isStandardEntry true.
                if (getIntent().hasExtra("isMoreViaProfileNavigation")) {
                    String fromProfileNavigation = getIntent().getStringExtra("isMoreViaProfileNavigation");
                    if (fromProfileNavigation.equals("1"))
                        isStandardEntry = false;
                }

                if (getIntent().hasExtra("isMoreFromHome")) {
                    String fromHome = getIntent().getStringExtra("isMoreFromHome");
                    if (fromHome.equals("1"))
                        isStandardEntry = false;
                }


            }

            headerImageLay = (FrameLayout) findViewById(R.id.header_with_image);
            headerImage = (ImageView) findViewById(R.id.header_image);
            tv_header_1 = (TextView) findViewById(R.id.tv_header_1);

            headerLay = (FrameLayout) findViewById(R.id.lay_header);
            headerParentImage = (ImageView) findViewById(R.id.header_parent_image);
            lContentFooterLay = (LinearLayout) findViewById(R.id.content_footer_lay);
            lFooterLay = (LinearLayout) findViewById(R.id.lay_footer);
            listView = (PullToRefreshListView) findViewById(R.id.lv_commonlist);
            commonListLayout = (LinearLayout) findViewById(R.id.ll_common_list);
            listContainer = (RelativeLayout) findViewById(R.id.rl_comm_list);
            listParentLayout = (LinearLayout) findViewById(R.id.ll_List_parent);
            commListContentFrame = (FrameLayout) findViewById(R.id.flCommListContent);
            llCommListContent = (LinearLayout) findViewById(R.id.llCommListContent);


            headerTextView = (TextView) findViewById(R.id.tv_header);

            backButton = (Button) findViewById(R.id.btn_back);
            headerButton = (Button) findViewById(R.id.btn_header);
            viewMoreButton = (Button) findViewById(R.id.view_more);

            activitiesLayout = (LinearLayout) findViewById(R.id.lay_activities);
            contactUsLayout = (LinearLayout) findViewById(R.id.lay_contactus);
            footerPromotionsButton = (Button) findViewById(R.id.btn_footer_promotions);
            footerEventsButton = (Button) findViewById(R.id.btn_footer_events);
            footerProfileButton = (Button) findViewById(R.id.btn_footer_profile);
            footerOffersButton = (Button) findViewById(R.id.btn_footer_offers);
            footerProductsButton = (Button) findViewById(R.id.btn_footer_products);
            footerHomeButton = (Button) findViewById(R.id.btn_footer_home);

            footerActivitiesButton = (Button) findViewById(R.id.btn_footer_activities);
            footerMoreButton = (Button) findViewById(R.id.btn_footer_more);
            footerContactButton = (Button) findViewById(R.id.btn_footer_contact);
            footerBookOnlineButton = (Button) findViewById(R.id.btn_footer_bookonline);
            footerInfoButton = (Button) findViewById(R.id.btn_footer_info);
            footerFacility6Button = (Button) findViewById(R.id.btn_footer_facility6);
            facility3Button = (Button) findViewById(R.id.btn_footer_facility3);
            footerFacility4Button = (Button) findViewById(R.id.btn_footer_facility4);
            favoritesButton = (Button) findViewById(R.id.btn_footer_favorites);
            footerVenueButton = (Button) findViewById(R.id.btn_footer_venue);

            webView = (WebView) findViewById(R.id.wv_contactus);

            imgHeaderInfo = (ImageView) findViewById(R.id.imgHeaderInfo);
            imgShareLink = (ImageView) findViewById(R.id.imgShareLink);
            imgHeaderMore = (ImageView) findViewById(R.id.imgHeaderMore);

            llBtnView = (LinearLayout) findViewById(R.id.llBtnView);
            clImgOne = (ImageView) findViewById(R.id.clImgOne);

            clImgTwo = (ImageView) findViewById(R.id.clImgTwo);
            clImgThree = (ImageView) findViewById(R.id.clImgThree);

            tvNoClaimedOffers = (TextView) findViewById(R.id.tvNoClaimedOffers);
            imgNoItemOffers = (ImageView) findViewById(R.id.imgNoItemOffers);

            tabViewLayout = (LinearLayout) findViewById(R.id.llTabView);
            llTabOne = (LinearLayout) findViewById(R.id.llTabOne);
            llTabTwo = (LinearLayout) findViewById(R.id.llTabTwo);
            tvTabOne = (TextView) findViewById(R.id.tvTabOne);
            tvTabTwo = (TextView) findViewById(R.id.tvTabTwo);
            viewTabOne = findViewById(R.id.viewTabOne);
            viewTabTwo = findViewById(R.id.viewTabTwo);

            testView = findViewById(R.id.testV);
            llMyPoints = (LinearLayout)findViewById(R.id.llMyPoints);

            flPointsOrWallet = (FrameLayout) findViewById(R.id.flPointsOrWallet);
            llPatronWallet = (LinearLayout) findViewById(R.id.llPatronWallet);
            rlPatronWallet = (RelativeLayout)findViewById(R.id.rlPatronWallet);
            llRefreshWallet = (LinearLayout) findViewById(R.id.llRefreshWallet);
            imgViewRefreshWallet = (ImageView) findViewById(R.id.imgViewRefreshWallet);
            walletRecyclerView = (RecyclerView) findViewById(R.id.recycler_viewWallet);
            imgviewPbArrowFwd = (ImageView)findViewById(R.id.imgPbArrow_Fwd);
            imgviewPbArrowBwd = (ImageView)findViewById(R.id.imgPbArrow_Bwd);

            llPoints = (LinearLayout)findViewById(R.id.llPoints);
            llRefreshPoints = (LinearLayout)findViewById(R.id.llRefreshPoints);
            pointsLabel = (TextView)findViewById(R.id.point);
            editPointsText = (TextView)findViewById(R.id.edit_points);
            imgViewRefreshPoints = (ImageView)findViewById(R.id.imgViewRefreshPoints);

            llExtraCredit = (LinearLayout)findViewById(R.id.llExtraCredit);
            extraPointText = (TextView)findViewById(R.id.extra_point_text);
            editExtraPointsText = (TextView)findViewById(R.id.edit_exrta_points);

            llDummyPoints = (LinearLayout)findViewById(R.id.llDummyPoints);
            llPointsandExtra = (LinearLayout)findViewById(R.id.llPointsandExtra);
            llD1 = (LinearLayout)findViewById(R.id.llD1);
            llD2 = (LinearLayout)findViewById(R.id.llD2);

            horizontalScrollView = (HorizontalScrollView) this.findViewById(R.id.h_scroll_view);

            logoutHeaderLayout = (LinearLayout)findViewById(R.id.llLogoutHeader);
            logoutHeaderImage = (ImageView)findViewById(R.id.imgLogoutHeader);
            logoutHeaderText = (TextView)findViewById(R.id.tvLogoutHeader);
            handleNullViewAndSetVisibility(logoutHeaderLayout, View.GONE);
            handleNullViewAndSetVisibility(logoutHeaderImage, View.GONE);
            handleNullViewAndSetVisibility(logoutHeaderText, View.GONE);


            if (Constant.isAppSupportFooterWithScrolling(systemId)) {
                // This one-shot listener removes itself first, so the padding and button state are
                // applied once, after the first layout, when widths are known.
                final ViewTreeObserver observer= horizontalScrollView.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        horizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int displayWidth = getResources().getDisplayMetrics().widthPixels;
                        // Half the display width of padding on each side, with clipping off, lets
                        // the first and last footer buttons scroll to the centre. For example, a
                        // 1080 px display gets 540 px on each side.
                        int padding = displayWidth / 2;
                        horizontalScrollView.setPadding(padding, 0, padding, 0);
                        horizontalScrollView.setClipToPadding(false);
                        horizontalScrollWidth = horizontalScrollView.getWidth();

                        int enabledButton = CommApp.getUtilEnabledButton();
                        // footerButtonArray and llFooterBtnArray are parallel arrays indexed
                        // together. Button positions passed on are 1-based (i + 1). Only the
                        // button whose id equals the enabled id is drawn as clicked.
                        for (int i = 0; i < footerButtonArray.length; i++) {
                            Button v = (Button) findViewById(footerButtonArray[i]);
                            LinearLayout ll = (LinearLayout) findViewById(llFooterBtnArray[i]);
                            if (enabledButton == footerButtonArray[i]) {
                                v.setClickable(true);
                                setFooterButtonClicked(v, ll, (i + 1), horizontalScrollView);
                            } else {
                                setFooterButtonNormal(v, ll, (i + 1));
                            }
                        }
                    }
                });
            }
            // These run at once, before the layout listener above fires.
            BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
            BaseActivity.getActivityContext.loadFooterClick(this);
            if(commApp != null){
                commApp.getDafAlone();
            }
            if(!CommApp.isGameView){
                setFloatingActionButton();
            }

            listView.setDividerDrawable(null);

            if(Constant.isAppSupportTabViewInList(systemId)){
                tabViewLayout = (LinearLayout) findViewById(R.id.llTabView);
                tabViewLayout.setVisibility(View.GONE);
            }

            headerButton.setVisibility(View.INVISIBLE);
            backButton.setVisibility(View.VISIBLE);

            CommApp.loadCommAppJNILib();
            BaseActivity.getActivityContext.setFooterText();
            if (getIntent().hasExtra("title-string")) {
                headerTitle = getIntent().getStringExtra("title-string");
            }

            // The ids 9, 14 and 32 are distinct, so at most one override replaces the
            // "title-string" header.
            headerText = headerTitle;
            if (activityInt == 9) {
                headerText = CommApp.tab_contactUs_text;
            }


            if(activityInt == 14){
                headerText = CommApp.tab_directLink_text;
            }
            // gift card home page...
            if (activityInt == 32) {
                headerText = getGiftShopTitle();
            }
            setHeaderText(getActivityContext, headerText);

            if (savedInstanceState == null) {
                // "Home" stays the back title when the extra is missing or null.
                backTitle = "Home";
                if (getIntent().hasExtra("backTitle")) {
                    if (getIntent().getStringExtra(
                            "backTitle") != null) {
                        backTitle = getIntent().getStringExtra(
                                "backTitle");
                    }
                }
                BaseActivity.getActivityContext.setBackButtonText(backButton, backTitle);
                String secondSystem = venueId;
                HashMap<String, Object> map = new HashMap<String, Object>();

                CommApp.RxCommLog(" currApp " + commApp.getCurrAppSystemId() + " venueid " + venueId);


                // Without a venue id, the list belongs to the current app system, or to "" when
                // commApp is null.
                if (venueId.length() == 0) {
                    secondSystem = commApp != null ? commApp
                            .getCurrAppSystemId() : "";
                }

                if (Constant.isAppSupportFooterItemsForMainAndSubSystems(systemId)) {
                    // For these items on systems with main and sub-system footers, item 88 uses
                    // the main app system. The others use the saved "SelectedVenue", with null
                    // turned into "".
                    if (itemInt == 89 || itemInt == 51 || itemInt == 34 || itemInt == 88) {

                        if (itemInt == 88) {
                            secondSystem = commApp.getAppSystemId();
                        } else {
                            secondSystem = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("SelectedVenue"));
                        }


                    }
                }


                // Levels are 1-based and every key is prefixed with "l" and the level. The first
                // entry stores "level" = "1", "l1activityInt", "l1itemInt" and so on. "level" is
                // stored as a String, while the ids are stored as Integers.
                int level = navigationStack.size() + 1;
                map.put("level", "" + level);
                map.put("l" + level + "activityInt", activityInt);
                map.put("l" + level + "itemInt", itemInt);
                map.put("l" + level + "back-title", "" + backTitle);
                map.put("l" + level + "header-title", "" + headerTitle);
                map.put("l" + level + "last_selected_pos", 0);
                map.put("l" + level + "system", secondSystem);


                navigationStack.add(map);


            }

            else {
                CommApp.tab_myOffer_text = savedInstanceState.getString("tab_myOffer_text");
                CommApp.tab_events_text = savedInstanceState.getString("tab_events_text");
                CommApp.tab_activities_text = savedInstanceState.getString("tab_activities_text");
                CommApp.tab_more_text = savedInstanceState.getString("tab_more_text");
                navigationStack = (ArrayList<HashMap<String, Object>>) savedInstanceState
                        .getSerializable("loadedListPageStack");
            }

            // Both refresh icons trigger the same reload. Each listener is attached only if that
            // view exists in the layout.
            if(imgViewRefreshWallet != null){
                imgViewRefreshWallet.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        loadWalletOrPoints();
                    }
                });
            }

            if(imgViewRefreshPoints != null){
                imgViewRefreshPoints.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        loadWalletOrPoints();
                    }
                });
            }

            // The third argument is 1 only for activityInt 8, and 0 otherwise.
            loadListData(false, false, (activityInt==8?1:0));
        }
    }//onCreate()


}//class
