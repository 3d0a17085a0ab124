/*
 * Shows a pull-to-refresh game list under a fixed "Play to Win" header, with a footer of
 * navigation buttons that open other screens. onCreate takes one of two paths. If saved state is
 * present, it relaunches the app's splash screen in a fresh task and returns. Otherwise it
 * inflates the layout, looks up views, sets up the optional scrolling footer, picks the back
 * button label from intent extras and hooks pull-to-refresh. Footer taps reach onTouch, which
 * ignores further taps for btnTouchDelay and passes the view to onClick. onClick maps the view id
 * to a launch of CommonListActivity through the shared listIntent, or to another screen, and
 * usually finishes this one.
 */
package com.common.activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.preference.PreferenceManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.database.DatabaseHelper;
import com.velverio.dialogs.MessageDialog;
import com.velverio.patron.CommApp;

import velverio.patron.common.R;

public class GamelistActivity extends BaseActivity implements View.OnTouchListener,ComponentCallbacks2, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Static handle to the latest instance, assigned at the start of onCreate. It is the Context
     * for Util.sharedInstance calls and for intents built in onClick, and the home branch
     * re-checks it for null before using it.
     */
    public static GamelistActivity getActivityContext;
    Button backButton, contactButton,facility6Button,facility3Button,facility4Button,activitiesButton,eventsButton,promotionsButton, profileButton, offersButton, productsButton, homeButton, favoritesButton, venueButton  ;
    TextView headerTextView, emptyMessageText;
    DatabaseHelper databaseHelper;
    /**
     * Debounce flag for onTouch: cleared on an accepted ACTION_DOWN and set again by a runnable
     * posted on touchHandler after btnTouchDelay.
     */
    boolean touchEnabled = true;
    CommApp commApp;

    ImageView infoImage,shareImage;

    SharedPreferences preferences;
    Intent listIntent;
    PackageInfo packageInfo;
    View footerLayout;


    /**
     * Filled with the footer scroll view's width inside the one-shot layout listener in onCreate,
     * so it stays 0 until the first layout pass and also stays 0 when the app has no scrolling
     * footer.
     */
    int headerWidth = 0;

    LinearLayout gameListLayout;

    /**
     * Created with the activity and used only to post the delayed runnable that re-enables touch.
     */
    Handler touchHandler = new Handler();

    /**
     * Back always routes home through Util.goHome. HomeActivity is started only when no instance
     * of it is recorded; otherwise finishing this screen with a right slide reveals the existing
     * one.
     */
    @Override
    public void onBackPressed() {
        Util.sharedInstance(getActivityContext).goHome();

        CommApp.RxCommLog(" KEYCODE BACK");
        if (HomeActivity.getActivityContext == null) {
            Intent i = new Intent(getActivityContext, HomeActivity.class);
            startActivity(i);
        }
        overridePendingTransition(R.anim.slideinright,R.anim.slideoutright);
        finish();
    }

    /**
     * Every tap first clears CommApp.quickViewLink, reloads error codes and resets the current app
     * system id, then branches on the view id. listIntent is one object reused by all branches, so
     * extras from an earlier tap stay on it unless a later branch overwrites the same key.
     */
    public void onClick(View view) {
        CommApp.quickViewLink = false;
        commApp.errorCodes(getActivityContext);
        commApp.ResetCurrAppSystemId();

        // Home finishes this screen first. HomeActivity is launched only when no instance of it is
        // recorded, and the static context is then checked so Util and the new intent never get a
        // null Context.
        if (view.getId() == R.id.btn_footer_home) {
            finish();
            view.setSelected(true);
            if (HomeActivity.getActivityContext == null) {
                finishAndNullCommonList();
                if (GamelistActivity.getActivityContext == null) {
                    return;
                } else {
                    Intent i = new Intent(GamelistActivity.getActivityContext, HomeActivity.class);
                    startActivity(i);
                    Util.sharedInstance(GamelistActivity.getActivityContext).goHome();
                    overridePendingTransition(R.anim.slideinright,R.anim.slideoutright);
                }
            }
            if (GamelistActivity.getActivityContext == null) {
                return;
            }
            Util.sharedInstance(GamelistActivity.getActivityContext).goHome();
            Util.sharedInstance(GamelistActivity.getActivityContext).enableFooterIcon(GamelistActivity.getActivityContext);
            overridePendingTransition(R.anim.slideinright,R.anim.slideoutright);
        }
        else if (view.getId() == R.id.btn_footer_offers) {
            // The offers button has two targets. If the "scrollinLayout" preference is anything
            // other than "1", or the app does not support the MO footer, it opens list type 1 with
            // item 34 and slides right. Otherwise it opens type 8 with item 88 and slides left.
            // Example: "scrollinLayout" = "1" with MO support gives activity-id 8, item-id 88.
            if (!preferences.getString("scrollinLayout", "").equals("1") || !Constant.isSupportFooterMO(commApp.getAppSystemId())) {
                view.setSelected(true);
                finishAndNullCommonList();
                listIntent.putExtra("activity-id", 1);
                listIntent.putExtra("title-string", commApp.getItemTypeText(34,1));
                listIntent.putExtra("item-id", 34);
                startActivity(listIntent);

                finish();
                Util.sharedInstance(GamelistActivity.getActivityContext).goList();
                overridePendingTransition(R.anim.slideinright,R.anim.slideoutright);
            }
            else {
                    finishAndNullCommonList();
                    listIntent.putExtra("activity-id", 8);
                    listIntent.putExtra("title-string", commApp.getItemTypeText(88, 1));
                    listIntent.putExtra("item-id", 88);
                    startActivity(listIntent);
                    finish();

                    overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
            }


        } else if (view.getId() == R.id.btn_footer_contact) {
            loadContactUs();
        } else if (view.getId() == R.id.btn_footer_bookonline) {
            loadBookOnlineDirectLink();
        } else if (view.getId() == R.id.btn_footer_membership) {
            loadMembership();
        } else if (view.getId() == R.id.btn_footer_f4) {
            load_DAF_F4_ForDining();
        } else if (view.getId() == R.id.btn_footer_f3) {
            load_DAF_F3_ForTabatinga();
        } else if (view.getId() == R.id.btn_footer_events) {

            finishAndNullCommonList();
            listIntent.putExtra("activity-id", 2);
            listIntent.putExtra("title-string", commApp.getItemTypeText(51, 1));
            listIntent.putExtra("item-id", 51);
            startActivity(listIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        }

        else if (view.getId() == R.id.btn_footer_promotions) {
            finishAndNullCommonList();
            listIntent.putExtra("activity-id", 1);
            listIntent.putExtra("title-string", commApp.getItemTypeText(34,1));
            listIntent.putExtra("item-id", 34);
            listIntent.putExtra("is_fav",false);
            startActivity(listIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        }  else if (view.getId() == R.id.btn_footer_favorites) {
            finishAndNullCommonList();
            listIntent.putExtra("activity-id", 1);
            listIntent.putExtra("title-string", CommApp.tab_favorites_text);
            listIntent.putExtra("item-id", 34);
            listIntent.putExtra("is_fav",true);
            startActivity(listIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        }
        else if (view.getId() == R.id.btn_footer_venue) {
            // Users who are registered but logged out get the register alert. Everyone else opens
            // FavouriteVenueActivity with a venue list: from member info when registered,
            // otherwise from the stored "prefsysint_selected_jsonb64" preference.
            finishAndNullCommonList();
            if(commApp.isUserRegisteredLoggedOut()){
                showRegisterAlert(1);
            }else {
                String venuePref = (commApp.isUserRegistered()) ? commApp.getMemberInfo().szPatronTagsB64 : CommApp.getValueFromPref("prefsysint_selected_jsonb64");
                Intent intent = new Intent(GamelistActivity.getActivityContext, FavouriteVenueActivity.class);
                intent.putExtra("venuePrefJsonB64List", venuePref);
                intent.putExtra("fromlistpage", true);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
            }
        }
        else if (view.getId() == R.id.btn_footer_activities) {
            finishAndNullCommonList();
            listIntent.putExtra("activity-id", 3);
            listIntent.putExtra("title-string", commApp.getItemTypeText(85,1));
            listIntent.putExtra("item-id", 85);
            startActivity(listIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        } else if (view.getId() == R.id.btn_footer_iconnect) {
            finishAndNullCommonList();
            listIntent.putExtra("activity-id", 6);
            listIntent.putExtra("title-string", commApp.getItemTypeText(86,1));
            listIntent.putExtra("item-id", 86);
            startActivity(listIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        } else if (view.getId() == R.id.btn_footer_more) {
            finishAndNullCommonList();
            listIntent.putExtra("activity-id", 7);
            listIntent.putExtra("title-string", commApp.getItemTypeText(87,1));
            listIntent.putExtra("item-id", 87);
            startActivity(listIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        } else if (view.getId() == R.id.imgHeaderMore) {
            finishAndNullCommonList();
            listIntent.putExtra("activity-id", 7);
            listIntent.putExtra("title-string", commApp.getItemTypeText(87,1));
            listIntent.putExtra("item-id", 87);
            listIntent.putExtra("isMoreViaNavigation", "1");
            startActivity(listIntent);
            Util.sharedInstance(GamelistActivity.getActivityContext).goListWithActivity(GamelistActivity.getActivityContext);
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
            return;
        }
        else if (view.getId() == R.id.btn_footer_products) {
            finishAndNullCommonList();
            listIntent.putExtra("activity-id", 11);
            listIntent.putExtra("title-string", CommApp.getValueFromPref("tab_product_text"));
            listIntent.putExtra("item-id", 89);
            startActivity(listIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        }else if (view.getId() == R.id.btn_footer_info) {
            finishAndNullCommonList();
            listIntent.putExtra("activity-id", 10);
            listIntent.putExtra("title-string", CommApp.getValueFromPref("tab_info_text"));
            listIntent.putExtra("item-id", 96);
            startActivity(listIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        }
        else if (view.getId() == R.id.btn_footer_bottleshop) {
            finishAndNullCommonList();
            listIntent.putExtra("activity-id", 13);
            listIntent.putExtra("title-string", CommApp.getValueFromPref("tab_bottleshop_text"));
            listIntent.putExtra("item-id", 99);
            startActivity(listIntent);
            finish();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        }
        else if (view.getId() == R.id.btn_footer_facility6) {
            finishAndNullCommonList();
            listIntent.putExtra("activity-id", 21);
            listIntent.putExtra("title-string", CommApp.getValueFromPref("tab_facility6_text"));
            listIntent.putExtra("item-id", 112);
            startActivity(listIntent);
            finish();
            Util.sharedInstance(GamelistActivity.getActivityContext).goList();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        }
        else if (view.getId() == R.id.btn_footer_facility3) {
            finishAndNullCommonList();
            listIntent.putExtra("activity-id", 18);
            listIntent.putExtra("title-string", CommApp.getValueFromPref("tab_facility3_text"));
            listIntent.putExtra("item-id", 103);
            startActivity(listIntent);
            finish();
            Util.sharedInstance(GamelistActivity.getActivityContext).goList();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        }
        else if (view.getId() == R.id.btn_footer_facility4) {
            finishAndNullCommonList();
            listIntent.putExtra("activity-id", 19);
            listIntent.putExtra("title-string", CommApp.getValueFromPref("tab_facility4_text"));
            listIntent.putExtra("item-id", 104);
            startActivity(listIntent);
            finish();
            Util.sharedInstance(GamelistActivity.getActivityContext).goList();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        }

        else if (view.getId() == R.id.btn_footer_profile) {
            Button profileButton = (Button) findViewById(R.id.btn_footer_profile);
            if (profileButton != null || profileButton.getVisibility() == View.VISIBLE) {
                CommApp.saveUtilEnableButton(R.id.btn_footer_profile);
            }

            finish();
            loadMyProfile();
        } else if (view.getId() == R.id.imgHeaderInfo) {
            loadInfoContent();
        }
    }

    /**
     * The two paths are exclusive: the saved-state path returns before setContentView, so none of
     * the view fields or listIntent are assigned on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Assigned before anything else because the helpers and intents below take the static
        // context.
        getActivityContext = this;
        commApp = (CommApp) getApplication();
        commApp.saveToPref("ReRegisterFlag", "");

        // Non-null saved state means the activity is being recreated. Instead of rebuilding the
        // screen, it stops and clears the beacon manager, sets "PromptForBT" to "1" and restarts
        // the app from its splash screen.
        if (null != savedInstanceState) {
            packageInfo = CommApp.getAppPackageInfo(this);

            if (CommApp.beaconManager != null) {
                commApp.stopiBeaconManager();
                CommApp.beaconManager = null;
            }
            monitoringTimerProcessFlag = false;
            commApp.saveToPref("PromptForBT", "1");


            PackageManager manager = getPackageManager();
            // The package's launch intent only gates the restart. The intent actually started
            // names the splash component directly and carries FromAppRestart = "1".
            Intent intent = manager.getLaunchIntentForPackage(packageInfo.packageName);
            if (intent != null) {
                try {
                    Intent appLauncIntent = new Intent();
                    ComponentName cn = new ComponentName(packageInfo.packageName, "com.common.activity.SplashActivity");
                    appLauncIntent.setComponent(cn);
                    appLauncIntent.setAction(Intent.ACTION_MAIN);
                    appLauncIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    appLauncIntent.putExtra("FromAppRestart", "1");
                    setIntent(null);
                    // NEW_TASK together with CLEAR_TASK clears the existing task so the splash
                    // starts a fresh back stack. If the component is missing, the exception is
                    // swallowed and this activity stays open with no content view.
                    appLauncIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(appLauncIntent);
                    finish();
                } catch (ActivityNotFoundException ex) {
                }
            }
            return;
        }

        if (HomeActivity.isForBeacon) {
            HomeActivity.isForBeacon = false;
        }

        // Built once and reused by every list branch of onClick; only its extras change between
        // taps.
        listIntent = new Intent(this, CommonListActivity.class);
        databaseHelper = new DatabaseHelper(getActivityContext);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivityContext);
        commApp.hideKeyBoard(getActivityContext);
        CommApp.isOnCreate = false;
        setContentView(R.layout.activity_game_list);

        // noDataLayout, gameListView, horizontalScrollView, the logout header views and gameLayout
        // are inherited fields that are filled in here.
        gameListLayout = (LinearLayout) findViewById(R.id.llGamelist);
        gameListView = (PullToRefreshListView) findViewById(R.id.gameRecyclerView);
        backButton = (Button) findViewById(R.id.btn_back);
         noDataLayout = (FrameLayout) findViewById(R.id.fl_noData);
        emptyMessageText = (TextView) findViewById(R.id.tv_NoGame);
        headerTextView = (TextView) findViewById(R.id.tv_header);
        backButton = (Button) findViewById(R.id.btn_back);

        View headerImage = findViewById(R.id.header_with_image);
        View headerWebView = findViewById(R.id.header_webview);


        infoImage = (ImageView) findViewById(R.id.imgHeaderInfo);
        shareImage =  (ImageView) findViewById(R.id.imgShareLink);

        contactButton =  (Button) findViewById(R.id.btn_footer_contact);
        promotionsButton =  (Button) findViewById(R.id.btn_footer_promotions);
        eventsButton = (Button) findViewById(R.id.btn_footer_events);

        profileButton = (Button) findViewById(R.id.btn_footer_profile);
        offersButton = (Button) findViewById(R.id.btn_footer_offers);
        productsButton = (Button) findViewById(R.id.btn_footer_products);

        homeButton = (Button) findViewById(R.id.btn_footer_home);

        facility6Button =  (Button) findViewById(R.id.btn_footer_facility6);
        facility3Button =  (Button) findViewById(R.id.btn_footer_facility3);
        facility4Button =  (Button) findViewById(R.id.btn_footer_facility4);

        activitiesButton =  (Button) findViewById(R.id.btn_footer_activities);
        favoritesButton =  (Button) findViewById(R.id.btn_footer_favorites);
        venueButton =  (Button) findViewById(R.id.btn_footer_venue);

        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.h_scroll_view);
        footerLayout = (View) findViewById(R.id.lay_footer);

        logoutHeaderLayout = (LinearLayout) findViewById(R.id.llLogoutHeader);
        logoutHeaderImage = (ImageView) findViewById(R.id.imgLogoutHeader);
        logoutHeaderText = (TextView) findViewById(R.id.tvLogoutHeader);

        gameLayout = (LinearLayout) findViewById(R.id.flGame);

        // The logout header is always hidden on this screen, and the header shows its web view
        // instead of the image.
        handleNullViewAndSetVisibility(logoutHeaderLayout, View.GONE);
        handleNullViewAndSetVisibility(logoutHeaderImage,View.GONE);
        handleNullViewAndSetVisibility(logoutHeaderText,View.GONE);

        handleNullViewAndSetVisibility(headerWebView, View.VISIBLE);
        handleNullViewAndSetVisibility(headerImage, View.GONE);

        String appSystemId = commApp.getAppSystemId();
        String homeSystemId = commApp.getVenueSystemID();

        // The server theme background is applied only when the app supports it and the venue
        // system id is non-empty.
        if (Constant.isAppSupportAppThemeFromServer(appSystemId) && homeSystemId.length() > 0) {
            setBackgroundImage(homeSystemId, gameLayout, 7);
        }

        // For apps with a scrolling footer, the listener removes itself on its first call, so the
        // padding and highlighting run once after the first layout. Each side gets half the screen
        // width as padding, with clipToPadding off, so the end buttons can scroll to the middle.
        // Example: a 1080 px wide screen gives 540 px on each side.
        if (Constant.isAppSupportFooterWithScrolling(appSystemId)) {
            horizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    horizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener (this);
                    int i = getResources().getDisplayMetrics().widthPixels / 2;
                    horizontalScrollView.setPadding(i, 0, i, 0);
                    horizontalScrollView.setClipToPadding(false);
                    headerWidth = horizontalScrollView.getWidth();

                    int selectedButton = CommApp.getUtilEnabledButton();
                    // footerButtonArray and llFooterBtnArray are walked in step, so both must line
                    // up by index. Each button gets a 1-based position: index 0 is passed as 1.
                    // Only the button matching the stored enabled id is drawn as clicked.
                    for (int index = 0; index < footerButtonArray.length; index++) {
                        Button button = (Button) findViewById(footerButtonArray[index]);
                        LinearLayout linearLayout = (LinearLayout) findViewById(llFooterBtnArray[index]);

                        if (selectedButton == footerButtonArray[index]) {
                            setFooterButtonClicked(button, linearLayout, index + 1, horizontalScrollView);
                        }
                        else {
                            setFooterButtonNormal(button, linearLayout, index + 1);
                        }
                    }
                }
            });
        }

        commApp.getDafAlone();
        setFloatingActionButton();
        // When the app supports a tab view in lists, the tab layout is looked up and kept hidden
        // on this screen.
        if (Constant.isAppSupportTabViewInList(appSystemId)) {
            tabViewLayout = (LinearLayout) findViewById(R.id.llTabView);
            // hide the tabbed header
            tabViewLayout.setVisibility(View.GONE);
        }

        // set the values of header list
        headerText = getNotificationInboxTitle();

        setHeaderText(getActivityContext, headerText);

        handleNullViewAndSetVisibility(backButton, View.VISIBLE);

        // Label precedence: from_more gives "More"; otherwise from_home or from_myoffer gives
        // "Home"; anything else gives "Back".
        if (getIntent().hasExtra("from_more") && getIntent().getBooleanExtra("from_more", false)) {
            setBackButtonText(backButton, "More");
        } else if ((getIntent().hasExtra("from_home") && getIntent().getBooleanExtra("from_home", false)) || (getIntent().hasExtra("from_myoffer") && getIntent().getBooleanExtra("from_myoffer", false))) {
            setBackButtonText(backButton, "Home");
        } else {
            setBackButtonText(backButton, "Back");
        }
        // The helper decides the info icon's state first, but when the icon exists it is then
        // forced to GONE.
        showOrHideInfoAtHeader(infoImage);
        if (null != infoImage)
            handleNullViewAndSetVisibility(infoImage, View.GONE);

        setOrResetUtilEnableButton(true);
        headerTextView.setText("Play to Win");
        alignHeaderLayout(headerTextView, backButton, infoImage,shareImage);

        setFooterText();
        packageInfo = CommApp.getAppPackageInfo(getActivityContext);
        setOrResetUtilEnableButton(true);
        // The back button follows three flows. Apps with sign-in authentication just finish. Apps
        // with terms at registration and a footer profile, while IAgreeActivity.showMsgDlg_TEST is
        // true, store the profile button id and then act on the static member-page origin flags.
        // All other apps check the auth-code alert flag and the from-list flag.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommApp.isFromDeepLink = false;

                if (Constant.isAppSupportSignInAuthentications(appSystemId)) {
                    finish();
                } else if (Constant.isAppSupportTermsAndConditionAtRegPage(appSystemId) && Constant.isAppSupportFooterMyProfile(appSystemId) && IAgreeActivity.showMsgDlg_TEST == true) {
                    Button buttonProfile = (Button) findViewById(R.id.btn_footer_profile);
                    CommApp.saveUtilEnableButton(buttonProfile.getId());
                    // Coming from the photo gallery, the web-view footer or a list, with MO
                    // support, clears all four origin flags and goes home. Coming from home only
                    // finishes. HTML member and guest registration goes home. Otherwise the press
                    // does nothing.
                    if ((CommApp.isMemberPageFromPhotoGallery || CommApp.isMemberPageWvFooter  || CommApp.isMemberPageFromList) && Constant.isSupportFooterMO(appSystemId)) {
                        if (CommApp.isMemberPageFromList) CommApp.isMemberPageFromList = false;
                        if (CommApp.isMemberPageWvFooter) CommApp.isMemberPageWvFooter = false;
                        if (CommApp.isMemberPageFromPhotoGallery) CommApp.isMemberPageFromPhotoGallery = false;
                        CommApp.isMemberPageFromHome = false;
                        toGoHome();
                        return;
                    } else if (CommApp.isMemberPageFromHome && Constant.isAppSupportFooterMyProfile(appSystemId)) {
                        if (CommApp.isMemberPageFromHome) CommApp.isMemberPageFromHome = false;
                        CommApp.isMemberPageFromList = false;
                        finish();
                    } else if (Constant.isAppSupportMemberAndGuestRegistrationAsHTML(appSystemId)) {
                        toGoHome();
                    } else {
                        return;
                    }

                }  else {
                    if (CommApp.isAuthCodeHTMLFromRegAlert) {
                        CommApp.isAuthCodeHTMLFromRegAlert = false;
                        toGoHome();
                        return;
                    } else if (CommApp.isMemberPageFromList && Constant.isSupportFooterMO(appSystemId)) {
                        if (CommApp.isMemberPageFromList) CommApp.isMemberPageFromList = false;
                        CommApp.isMemberPageFromHome = false;
                        toGoHome();
                        return;
                    } else {
                        if (CommApp.isMemberPageFromHome) CommApp.isMemberPageFromHome = false;
                        CommApp.isMemberPageFromList = false;
                        finish();
                    }
                }
                    // Only the paths that do not return early reach this right-slide transition.
                    overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
            }
        });

        // Realigned after the back button text is set, since the label can change the button's
        // width.
        alignHeaderLayout(headerTextView, backButton, infoImage,shareImage);

        // call method to make footer button List
        loadFooterClick(this);
        setOrResetUtilEnableButton(true);

        // Logs the size of the shared Constant.finalGameFiltered list, which the grouping call
        // below works from.
        CommApp.RxCommLog( "finalGameFiltered "+Constant.finalGameFiltered.size());

        setGroupingItems(false, true);

        ///region OnRefresh
        gameListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (Util.sharedInstance(getActivityContext).isDeviceHasInternet)
                    //Pull-To-Refresh
                    (new TriggerCmdToGetGameOnPulltoRefresh(true)).execute();
                else {
                    // The message falls back to an empty string when commApp is null.
                    String errorMsg = (null != commApp) ? commApp.get100ErrorCodeMessage() : "";
                    CommApp.cancelDialog = new MessageDialog(getActivityContext, errorMsg);
                    CommApp.cancelDialog.setCanceledOnTouchOutside(false);
                    CommApp.cancelDialog.show();
                    if (CommApp.cancelDialog != null) {
                        CommApp.cancelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                dialog.dismiss();
                                finish();
                                overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                            }
                        });
                    }
                }
            }
        });
        ///endregion
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Each resume restarts beacons if location has been re-enabled, registers this activity as the
     * current one, reloads the native library and reloads the error codes.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onResume() {
        super.onResume();

        if(commApp != null){
            commApp.restartBeaconUponLocEnable();
        }

        commApp.setCurrentActivity(this);
        CommApp.loadCommAppJNILib();
        commApp.errorCodes(getActivityContext);
    }

    /**
     * Only ACTION_DOWN acts, and every event is consumed (true is returned). Views using this
     * listener are therefore routed to onClick directly from the touch. A second ACTION_DOWN
     * inside btnTouchDelay is swallowed. Example: with a 500 ms delay, a second tap 200 ms after
     * the first does nothing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CommApp.isFromDeepLink = false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!touchEnabled) {
                return true;
            }

            // The header info and more icons skip the enabled-button reset, so the footer
            // selection survives them.
            if (v.getId() != R.id.imgHeaderInfo && v.getId() !=R.id.imgHeaderMore) {
                setOrResetUtilEnableButton(false);
            }
            touchEnabled = false;
            v.setSelected(true);
            onClick(v);

            if (touchHandler != null) {
                touchHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        touchEnabled = true;
                    }
                }, btnTouchDelay);
            }
        }
        return true;
    }

    /**
     * TRIM_MEMORY_UI_HIDDEN is 20. Levels above it are the background levels 40, 60 and 80, which
     * reload the native library. The running-low levels 5, 10 and 15 are below 20 and do not.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level > TRIM_MEMORY_UI_HIDDEN) {
            CommApp.loadCommAppJNILib();
        }
    }
}
