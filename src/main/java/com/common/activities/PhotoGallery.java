/*
 * Shows a gallery of image URIs passed in the launching intent as a grid of thumbnails plus one
 * large image, falling back to a single default drawable when the list is empty. Universal Image
 * Loader is torn down and re-initialized in each onCreate and then loads both the thumbnails and
 * the large image. A registered user can use the contribute button to take a camera picture, which
 * a background task writes as PNG to a CommApp path before running a CommApp command and showing
 * its reply. Footer and header touches pass through onTouch, which debounces them, into onClick,
 * which routes to the next screen. A restored instance restarts the app from its splash activity
 * instead of building its views.
 */
package com.common.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.preference.PreferenceManager;

import com.game.classes.ComInterfaces;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import velverio.patron.common.R;

/**
 * Implements OnTouchListener so that touches go through the debounced onTouch into onClick, and
 * ComponentCallbacks2 so that onTrimMemory can react to memory pressure levels.
 */
public class PhotoGallery extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2 {

    TextView headerTitle;

    /**
     * Footer and header buttons bound by id in onCreate; of these, only homeButton is touched
     * again in this class, when it is selected for the is_home launch.
     */
    Button headerButton;
    Button contactButton;
    Button promotionsButton;
    Button eventsButton;
    Button profileButton;
    Button offersButton;
    Button productsButton;
    Button homeButton;
    Button facility6Button;
    Button facility3Button;
    Button facility4Button;
    Button activitiesButton;
    Button contributeButton;

    Button favoritesButton;
    Button venueButton;

    ImageView headerInfoImage;
    ImageView shareLinkImage;
    LinearLayout rootLayout;

    /**
     * Only one of the two adapters is built by refreshPhotoGallery: mAdapter when imagelist has
     * entries, mAdapter1 when it is empty.
     */
    public GridviewAdapter mAdapter;
    public DefaultGridviewAdapter mAdapter1;

    public ImageView imageView;
    /**
     * Set from the "images" extra in onCreate; the same list backs GridviewAdapter, the grid click
     * listener and the first image shown by refreshPhotoGallery.
     */
    public ArrayList<String> imagelist;
    /**
     * Receives exactly one drawable id in onCreate and is the data for DefaultGridviewAdapter, so
     * an empty gallery shows one placeholder cell.
     */
    public ArrayList<Integer> defaultlist = new ArrayList<Integer>();
    public GridView gridView;

    CommApp commApp;
    /**
     * Written by doInBackground on the worker thread and read by onPostExecute on the UI thread;
     * element 0 equal to "0" marks success, with element 2 then shown, otherwise element 1 is
     * shown.
     */
    String[] commandResult;
    SharedPreferences prefs;
    /**
     * Static reference to the most recently created instance, set in onCreate and used throughout
     * as the Context for dialogs, intents, Util calls and the grid inflater.
     */
    public static PhotoGallery getActivityContext = null;
    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Request code passed to startActivityForResult for the capture intent and matched in
     * onActivityResult.
     */
    public final int REQUEST_CAMERA = 0;
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout2;
    private LinearLayout linearLayout3;
    private LinearLayout linearLayout4;
    private LinearLayout linearLayout5;
    private LinearLayout hornCondainer;
    /**
     * Stays -1 unless the launch intent sets is_more (6) or is_home (1); passed to
     * showRegisterAlert when an unregistered user taps contribute or a logged-out one taps the
     * venue button.
     */
    int registerAlertType = -1;

    /**
     * Half the screen width, set once after the footer scroll view is laid out and applied as left
     * and right padding.
     */
    private int scPadding = 0;
    int scrollViewWidth = 0;
    /**
     * Debounce flag for onTouch: cleared on each accepted ACTION_DOWN and set back by touchHandler
     * after btnTouchDelay, so taps in between are swallowed.
     */
    boolean touchEnabled = true;
    Handler touchHandler = new Handler();

    /**
     * Acts only on RESULT_OK for REQUEST_CAMERA; any other request or result code is handled by
     * super alone.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA) {
                // onPreExecute runs on the UI thread and shows a non-cancelable progress dialog,
                // doInBackground writes the photo and runs the command off the UI thread, and
                // onPostExecute shows the reply and clears the CommApp busy flags set at the
                // start.
                new AsyncTask<Void, Void, Void>() {
                    RXProgressDialog progressDialog;

                    @Override
                    protected void onPreExecute() {
                        // Both CommApp flags set here stay true until onPostExecute resets them.
                        CommApp.isProcessing = true;

                        progressDialog = new RXProgressDialog(PhotoGallery.getActivityContext);
                        progressDialog.setTitle("Loading");
                        progressDialog.setMessage("Please wait");
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.show();
                        CommApp.isProgressDlgShowing = true;
                    }

                    @Override
                    protected Void doInBackground(Void... params) {

                        // ACTION_IMAGE_CAPTURE without an output URI, as the contribute button
                        // builds it, returns a small Bitmap in the "data" extra rather than a
                        // full-size file.
                        Bitmap photo = (Bitmap) data.getExtras().get("data");

                        // The PNG always goes to this single CommApp path; a new FileOutputStream
                        // truncates the file, so each capture replaces the previous one.
                        String contributingPhotoName = commApp.Get_Photo_Gallery_Contributing_Photo_Path();

                        System.out.println(contributingPhotoName);

                        if (photo != null) {
                            FileOutputStream outStream = null;
                            try {

                                File file = new File(contributingPhotoName);

                                outStream = new FileOutputStream(file);
                                // PNG is lossless, so Bitmap.compress ignores the quality value of
                                // 100.
                                photo.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                                outStream.flush();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (outStream != null) {
                                    try {
                                        outStream.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        // Both shared CommApp fields are assigned before Perform_Command(25, "")
                        // is called on this worker thread; its returned array is kept in
                        // commandResult for onPostExecute.
                        commApp.m_SelectedItemType = 23;

                        commApp.m_Data = Integer.toString(23);

                        commandResult = commApp.Perform_Command(25, "");

                        if ((commandResult[0]).equals("0")) {
                            System.out.println("200 success");
                        } else {
                            System.out.println(commandResult[1]);
                        }
                        // The bitmap is recycled only after both the file write and the command,
                        // since nothing reads it afterwards.
                        if (photo != null) {
                            photo.recycle();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {

                        // Success shows element 2 of the reply, failure shows element 1; the
                        // dialog is kept in CommApp.mesgDialog and shown before the progress
                        // dialog is dismissed.
                        if ((commandResult[0]).equals("0")) {
                            CommApp.mesgDialog = new MessageDialog(PhotoGallery.getActivityContext, commandResult[2]);
                        } else {
                            CommApp.mesgDialog = new MessageDialog(PhotoGallery.getActivityContext, commandResult[1]);
                        }
                        CommApp.mesgDialog.show();
                        dismissProgressDialog(PhotoGallery.getActivityContext, progressDialog);
                        CommApp.isProgressDlgShowing = false;
                        CommApp.isProcessing = false;
                        // Runs after the busy flags are cleared, once the upload reply has been
                        // shown.
                        commApp.HandleAppSystemUpdates(PhotoGallery.getActivityContext, true);
                    }

                }.execute();
            }
        }
    }

    /**
     * Central router for footer and header views, reached from onTouch. Each branch either starts
     * its own screen and returns, or only fills extras on the CommonListActivity intent and falls
     * through to the shared start, finish and slide-left transition at the end. Unknown ids return
     * without navigating.
     */
    public void onClick(View v) {
        CommApp.quickViewLink = false;
        commApp.errorCodes(PhotoGallery.getActivityContext);

        // The header info and more images are not stored as the enabled footer button, so the
        // remembered footer selection stays on the previous footer tab.
        if (v.getId() != R.id.imgHeaderInfo && v.getId() != R.id.imgHeaderMore) {
            CommApp.saveUtilEnableButton(v.getId());
        }
        commApp.ResetCurrAppSystemId();

        // Default target for the fall-through branches, which add "activity-id", "title-string"
        // and "item-id" extras before the shared startActivity at the end.
        Intent intent = new Intent(PhotoGallery.getActivityContext, CommonListActivity.class);
        if (v.getId() == R.id.btn_footer_home) {

            commApp.finishList();
            v.setSelected(true);
            // A new HomeActivity is started only when no instance is recorded; in both cases the
            // Util goHome call that follows is still made.
            if (HomeActivity.getActivityContext == null) {
                finishAndNullCommonList();
                intent = new Intent(PhotoGallery.getActivityContext, HomeActivity.class);
                startActivity(intent);

                Util.sharedInstance(PhotoGallery.getActivityContext).goHome();

                overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
            }
            // The remaining home steps use the static reference as a Context, so they are skipped
            // when it is null.
            if (getActivityContext == null) {
                return;
            }
            Util.sharedInstance(this).goHome();
            Util.sharedInstance(PhotoGallery.getActivityContext).enableFooterIcon(PhotoGallery.getActivityContext);

            overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
            return;

        } else if (v.getId() == R.id.btn_footer_offers) {
            // With the "scrollinLayout" pref equal to "1" and footer MO support for this app
            // system id, the list opens with activity-id 8 and item-id 88; otherwise, for example
            // with the pref empty, it opens the promotions list with activity-id 1 and item-id 34
            // and slides right.
            String logout = prefs.getString("scrollinLayout", "");

            if (logout.equals("1") && Constant.isSupportFooterMO(commApp.getAppSystemId())) {
                finishAndNullCommonList();
                intent.putExtra("activity-id", 8); //Mo more list
                intent.putExtra("title-string", commApp.getItemTypeText(88, 1));
                intent.putExtra("item-id", 88);
                startActivity(intent);
                finish();

                overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
            } else {
                v.setSelected(true);
                finishAndNullCommonList();
                intent.putExtra("activity-id", 1); //Promotions
                intent.putExtra("title-string", commApp.getItemTypeText(34, 1));

                intent.putExtra("item-id", 34);
                startActivity(intent);
                finish();

                Util.sharedInstance(PhotoGallery.getActivityContext).goList();

                overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
            }
            return;
        } else if (v.getId() == R.id.btn_footer_contact) {
            loadContactUs();
            return;
        } else if (v.getId() == R.id.btn_footer_bookonline) {

            loadBookOnlineDirectLink();
            return;

        } else if (v.getId() == R.id.btn_footer_membership) {
            loadMembership();
            return;
        } else if (v.getId() == R.id.btn_footer_f4) {
            load_DAF_F4_ForDining();
            return;
        } else if (v.getId() == R.id.btn_footer_f3) {
            load_DAF_F3_ForTabatinga();
            return;
        } else if (v.getId() == R.id.btn_footer_events) {
            finishAndNullCommonList();
            intent.putExtra("activity-id", 2); //Events
            intent.putExtra("title-string", commApp.getItemTypeText(51, 1));
            intent.putExtra("item-id", 51);
            startActivity(intent);
            finish();

            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
            return;
        } else if (v.getId() == R.id.btn_footer_promotions) {
            finishAndNullCommonList();
            intent.putExtra("activity-id", 1); //Promotions
            intent.putExtra("title-string", commApp.getItemTypeText(34, 1));
            intent.putExtra("item-id", 34);
            intent.putExtra("is_fav", false);
        } else if (v.getId() == R.id.btn_footer_favorites) {
            finishAndNullCommonList();
            intent.putExtra("activity-id", 1); //Favorites
            intent.putExtra("title-string", CommApp.tab_favorites_text);
            intent.putExtra("item-id", 34);
            intent.putExtra("is_fav", true);
        } else if (v.getId() == R.id.btn_footer_venue) {

            // A registered but logged-out user sees the register alert and stays on this screen.
            if(commApp.isUserRegisteredLoggedOut())
            {
                showRegisterAlert(registerAlertType);
                return;

            } else {

                String patronTagB64 = "";

                // Registered users pass the Base64 patron tags from their member info; anyone else
                // passes the value stored under the selected-json preference.
                if (commApp.isUserRegistered()) {
                    patronTagB64 = commApp.getMemberInfo().szPatronTagsB64;

                } else {
                    patronTagB64 = CommApp.getValueFromPref("prefsysint_selected_jsonb64");
                }

                Intent in = new Intent(PhotoGallery.getActivityContext, FavouriteVenueActivity.class);
                in.putExtra("venuePrefJsonB64List", patronTagB64);
                in.putExtra("fromlistpage", true);
                startActivity(in);
                finish();

                overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
                return;
            }

        } else if (v.getId() == R.id.btn_footer_activities) {
            finishAndNullCommonList();
            intent.putExtra("activity-id", 3); //Activities
            intent.putExtra("title-string", commApp.getItemTypeText(85, 1));
            intent.putExtra("item-id", 85);
        } else if (v.getId() == R.id.btn_footer_iconnect) {
            finishAndNullCommonList();
            intent.putExtra("activity-id", 6); //I Connect
            intent.putExtra("title-string", commApp.getItemTypeText(86, 1));
            intent.putExtra("item-id", 86);
        } else if (v.getId() == R.id.btn_footer_more) {
            finishAndNullCommonList();
            intent.putExtra("activity-id", 7); //More
            intent.putExtra("title-string", commApp.getItemTypeText(87, 1));
            intent.putExtra("item-id", 87);

        } else if (v.getId() == R.id.imgHeaderMore) {
            finishAndNullCommonList();
            intent.putExtra("activity-id", 7); //More
            intent.putExtra("title-string", commApp.getItemTypeText(87, 1));
            intent.putExtra("item-id", 87);
            intent.putExtra("isMoreViaNavigation", "1");
            startActivity(intent);

            Util.sharedInstance(PhotoGallery.getActivityContext).goListWithActivity(PhotoGallery.getActivityContext);

            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
            return;
        } else if (v.getId() == R.id.btn_footer_products) {
            finishAndNullCommonList();
            intent.putExtra("activity-id", 11); //product
            intent.putExtra("title-string", CommApp.getValueFromPref("tab_product_text"));
            intent.putExtra("item-id", 89);
        } else if (v.getId() == R.id.btn_footer_info) {
            finishAndNullCommonList();
            intent.putExtra("activity-id", 10); //info
            intent.putExtra("title-string", CommApp.getValueFromPref("tab_info_text"));
            intent.putExtra("item-id", 96);
        } else if (v.getId() == R.id.btn_footer_bottleshop) {
            finishAndNullCommonList();
            intent.putExtra("activity-id", 13); //bottleshop
            intent.putExtra("title-string", CommApp.getValueFromPref("tab_bottleshop_text"));
            intent.putExtra("item-id", 99);
        } else if (v.getId() == R.id.btn_footer_facility6) {
            finishAndNullCommonList();
            intent.putExtra("activity-id", 21); //facility6
            intent.putExtra("title-string", CommApp.getValueFromPref("tab_facility6_text"));
            intent.putExtra("item-id", 112);
            startActivity(intent);
            finish();
            Util.sharedInstance(PhotoGallery.getActivityContext).goList();

            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
            return;
        } else if (v.getId() == R.id.btn_footer_facility3) {
            finishAndNullCommonList();
            intent.putExtra("activity-id", 18); //facility3
            intent.putExtra("title-string", CommApp.getValueFromPref("tab_facility3_text"));
            intent.putExtra("item-id", 103);
            startActivity(intent);
            finish();
            Util.sharedInstance(PhotoGallery.getActivityContext).goList();

            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
            return;
        } else if (v.getId() == R.id.btn_footer_facility4) {
            finishAndNullCommonList();
            intent.putExtra("activity-id", 19); //facility4
            intent.putExtra("title-string", CommApp.getValueFromPref("tab_facility4_text"));
            intent.putExtra("item-id", 104);
            startActivity(intent);
            finish();
            Util.sharedInstance(PhotoGallery.getActivityContext).goList();

            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
            return;
        } else if (v.getId() == R.id.btn_footer_profile) {
            // The flag is set before loadMyProfile so it is already in place when the profile
            // screen is opened from here.
            CommApp.isMemberPageFromPhotoGallery = true;
            loadMyProfile();
            return;
        } else if (v.getId() == R.id.imgHeaderInfo) {
            loadInfoContent();
            return;
        } else {
            return;
        }

        // Shared tail for branches that only filled in extras: start the list, close this gallery
        // and slide left.
        startActivity(intent);
        finish();

        overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
    }

    /**
     * On a restored instance, no views are bound and the app is relaunched through its splash
     * activity. On a fresh start the order matters: the layout and static context first, then the
     * image loader, then the intent data, the view binding and the header setup, then
     * refreshPhotoGallery, the listeners and the footer layout pass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        commApp = (CommApp) getApplication();

        // Ensure this is the root of the tasks else restart from splash screen
        if (savedInstanceState != null) {
            packageInfo = CommApp.getAppPackageInfo(this);
            if (CommApp.beaconManager != null && commApp != null) {
                commApp.stopiBeaconManager();

            }

            CommApp.beaconManager = null;
            monitoringTimerProcessFlag = false;

            commApp.saveToPref("PromptForBT", "1");

            Intent pckgIntent = getPackageManager().getLaunchIntentForPackage(packageInfo.packageName);

            if (pckgIntent != null) {
                try {
                    // The launch intent is used only to check that the package can be launched; an
                    // explicit intent for SplashActivity replaces it, with "FromAppRestart" set to
                    // "1".
                    pckgIntent = new Intent();
                    pckgIntent.setComponent(new ComponentName(packageInfo.packageName, "com.common.activity.SplashActivity"));
                    pckgIntent.setAction(Intent.ACTION_MAIN);
                    pckgIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    pckgIntent.putExtra("FromAppRestart", "1");
                    setIntent(null);

                    // NEW_TASK together with CLEAR_TASK clears every activity in the existing task
                    // before the splash starts, this one included.
                    pckgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);

                    startActivity(pckgIntent);

                    finish();
                }
                catch (ActivityNotFoundException e)
                {

                }
                return;
            }

            return;
        }
        setContentView(R.layout.activity_photogallery);
        getActivityContext = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        CommApp.isOnCreate = false;
        // The global ImageLoader is destroyed if already set up and re-initialized with this
        // instance's context; LIFO processing loads the newest requests first, and one decoded
        // size per URI is kept in the memory cache.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(PhotoGallery.getActivityContext).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new HashCodeFileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
        imageLoader = ImageLoader.getInstance();
        // The same default drawable covers loading, an empty URI and a failed load;
        // IN_SAMPLE_POWER_OF_2 decodes at power-of-two reductions such as 1/2 or 1/4 of the source
        // size.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_bg_default).showImageForEmptyUri(R.drawable.img_bg_default).showImageOnFail(R.drawable.img_bg_default).cacheInMemory(true).considerExifParams(false).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).displayer(new SimpleBitmapDisplayer()).build();

        commApp.hideKeyBoard(getActivityContext);
        Intent i = getIntent();
        // The launching intent must carry extras with an "images" list, because
        // refreshPhotoGallery calls size() on it.
        imagelist = i.getExtras().getStringArrayList("images");
        defaultlist.add(R.drawable.default_photo);
        // When both flags are set, is_more takes precedence, giving 6 rather than 1.
        if (i.getBooleanExtra("is_more", false)) {
            registerAlertType = 6;
        } else if (i.getBooleanExtra("is_home", false)) {
            registerAlertType = 1;
        }

        imageView = (ImageView) findViewById(R.id.gridviewimage);
        gridView = (GridView) findViewById(R.id.gridView1);
        contributeButton = (Button) findViewById(R.id.btn_membercontribute);

        headerTitle = (TextView) findViewById(R.id.tv_header);
        backButton = (Button) findViewById(R.id.btn_back);

        headerButton = (Button) findViewById(R.id.btn_header);
        contactButton = (Button) findViewById(R.id.btn_footer_contact);
        promotionsButton = (Button) findViewById(R.id.btn_footer_promotions);
        eventsButton = (Button) findViewById(R.id.btn_footer_events);
        profileButton = (Button) findViewById(R.id.btn_footer_profile);
        offersButton = (Button) findViewById(R.id.btn_footer_offers);
        productsButton = (Button) findViewById(R.id.btn_footer_products);
        homeButton = (Button) findViewById(R.id.btn_footer_home);
        facility6Button = (Button) findViewById(R.id.btn_footer_facility6);
        facility3Button = (Button) findViewById(R.id.btn_footer_facility3);
        facility4Button = (Button) findViewById(R.id.btn_footer_facility4);
        activitiesButton = (Button) findViewById(R.id.btn_footer_activities);

        favoritesButton = (Button) findViewById(R.id.btn_footer_favorites);
        venueButton = (Button) findViewById(R.id.btn_footer_venue);
        headerInfoImage = (ImageView) findViewById(R.id.imgHeaderInfo);
        shareLinkImage = (ImageView) findViewById(R.id.imgShareLink);
        rootLayout = (LinearLayout) findViewById(R.id.rootPgLayout);

        imgHeaderMore = (ImageView) findViewById(R.id.imgHeaderMore);
        imgHeaderHome = (ImageView) findViewById(R.id.imgHeaderHome);
        linearLayout1 = (LinearLayout) findViewById(R.id.lay1);
        linearLayout2 = (LinearLayout) findViewById(R.id.lay2);
        linearLayout3 = (LinearLayout) findViewById(R.id.lay3);
        linearLayout4 = (LinearLayout) findViewById(R.id.lay4);
        linearLayout5 = (LinearLayout) findViewById(R.id.lay5);
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.h_scroll_view);
        hornCondainer = (LinearLayout) findViewById(R.id.horizontalContainer);

        flLogoutIcon = (LinearLayout) findViewById(R.id.llLogoutHeader);
        imgLogoutIcon = (ImageView) findViewById(R.id.imgLogoutHeader);
        tv_LogoutLabel = (TextView) findViewById(R.id.tvLogoutHeader);

        // The logout header views are hidden on this screen.
        handleNullViewAndSetVisibility(flLogoutIcon, View.GONE);
        handleNullViewAndSetVisibility(imgLogoutIcon, View.GONE);
        handleNullViewAndSetVisibility(tv_LogoutLabel, View.GONE);
        commApp.getDafAlone();

        if (!CommApp.isGameView) {
            setFloatingActionButton();
        }

        // Apps that support a tab view in lists have that tab row hidden here.
        if (Constant.isAppSupportTabViewInList(commApp.getAppSystemId())) {
            tabViewLayout = (LinearLayout) findViewById(R.id.llTabView);
            tabViewLayout.setVisibility(View.GONE);
        }
        headerTitle.setText(getIntent().getStringExtra("title"));

        handleNullViewAndSetVisibility(backButton, View.VISIBLE);
        handleNullViewAndSetVisibility(headerButton, View.INVISIBLE);

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        BaseActivity.getActivityContext.showOrHideInfoAtHeader(headerInfoImage);
        handleNullViewAndSetVisibility(imgHeaderMore, View.VISIBLE);

        BaseActivity.getActivityContext.alignHeaderLayout(headerTitle, backButton, headerInfoImage, shareLinkImage);
        BaseActivity.getActivityContext.setFooterText();

        // The back button label follows the same is_more over is_home precedence as
        // registerAlertType.
        if (getIntent().getBooleanExtra("is_more", false)) {
            BaseActivity.getActivityContext.setBackButtonText(backButton, "More");
            handleNullViewAndSetVisibility(backButton, View.VISIBLE);

        } else if (getIntent().getBooleanExtra("is_home", false)) {
            homeButton.setSelected(true);
            BaseActivity.getActivityContext.setBackButtonText(backButton, "Home");
            handleNullViewAndSetVisibility(backButton, View.VISIBLE);

        }
        // Called only after gridView, imageView, imageLoader and options exist, since it uses all
        // four.
        refreshPhotoGallery();


        // position indexes imagelist directly; when the list is empty, the grid shows the default
        // adapter and a click changes nothing.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (imagelist.size() > 0) {
                    imageLoader.displayImage(imagelist.get(position), imageView, options);
                }

            }
        });


        // Back is ignored while the auth-code HTML is being shown in home.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommApp.isToShowAuthCodeHtmlInHome) {
                    return;
                }

                finish();
                overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);


            }
        });


        // Unregistered users get the register alert. For registered users, the callback is set
        // before RequestForPermissions so that it is in place when the permission request reports
        // CAMERA.
        contributeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommApp.isToShowAuthCodeHtmlInHome) {
                    return;
                }

                if (commApp.isUserRegistered()) {
                    setOnCallbackListener(new ComInterfaces.ActivityActionLister() {
                        @Override
                        public void InvokeRequiredMethod(String methodName) {


                            // The callback receives the permission name and acts only on CAMERA.
                            if (methodName.equals(android.Manifest.permission.CAMERA)) {
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // resolveActivity checks for a camera app before starting one, and
                                // shows a message dialog when there is none.
                                if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                                    PhotoGallery.this.startActivityForResult(cameraIntent, REQUEST_CAMERA);
                                } else {
                                    CommApp.cancelDialog = new MessageDialog(PhotoGallery.getActivityContext, "Camera is not available");
                                    CommApp.cancelDialog.show();
                                }
                            }
                        }


                    });


                    RequestForPermissions(new String[]{android.Manifest.permission.CAMERA}, "Allow App to take pictures and record video");

                } else {
                    showRegisterAlert(registerAlertType);
                    return;
                }


            }
        });



        loadFooterClick(this);
        BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);

        // Runs once, on the first global layout, because the listener removes itself. With a
        // 1080-pixel-wide screen, for example, 540 pixels of padding go on each side and clipping
        // to padding is off. footerButtonArray and llFooterBtnArray are walked in parallel by
        // index: the button whose id matches the stored enabled button is marked clicked with its
        // 1-based position, and every other one is reset to normal.
        if (Constant.isAppSupportFooterWithScrolling(commApp.getAppSystemId())) {
            horizontalScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    horizontalScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int padding = getResources().getDisplayMetrics().widthPixels / 2;
                    scPadding = padding;
                    horizontalScrollView.setPadding(padding, 0, padding, 0);
                    horizontalScrollView.setClipToPadding(false);

                    scrollViewWidth = horizontalScrollView.getWidth();
                    int btnUtil = CommApp.getUtilEnabledButton();

                    for (int i = 0; i < footerButtonArray.length; i++) {
                        Button button = findViewById(footerButtonArray[i]);
                        LinearLayout linearLayout = findViewById(llFooterBtnArray[i]);

                        if (btnUtil == footerButtonArray[i]) {
                            setFooterButtonClicked(button, linearLayout, i + 1, horizontalScrollView);
                        }
                        else {
                            setFooterButtonNormal(button, linearLayout, i + 1);
                        }
                    }

                }
            });

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * On each resume, beacons are restarted when location is enabled, the native library is loaded
     * through CommApp, and this instance is registered as the current activity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(commApp!=null){
            commApp.restartBeaconUponLocEnable();

        }


        CommApp.loadCommAppJNILib();
        commApp.errorCodes(getActivityContext);

        commApp.setCurrentActivity(this);


    }

    /**
     * Always returns true, so every event is consumed. The page flags are reset for any action,
     * but navigation happens only on ACTION_DOWN while touchEnabled is true.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(CommApp.isToShowAuthCodeHtmlInHome) {
            return true;
        }

        CommApp.isMRPage = false;
        CommApp.isNmcHtmlPage = false;
        CommApp.isNmcHtmlPageFromHome = false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!touchEnabled) {
                return true;
            }

            // Same exclusion as in onClick: the header info and more images leave the util enable
            // button state unchanged.
            if (v.getId() != R.id.imgHeaderInfo && v.getId() != R.id.imgHeaderMore) {
                BaseActivity.getActivityContext.setOrResetUtilEnableButton(false);
            }

            touchEnabled = false;
            v.setSelected(true);
            onClick(v);

            // Re-enable touch handling after the button delay
            if (touchHandler != null) {
                // Touch is enabled again after btnTouchDelay milliseconds on the main-thread
                // handler, so a second tap inside that window is swallowed.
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

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // 20 is TRIM_MEMORY_UI_HIDDEN, so the native library is reloaded only for BACKGROUND (40),
        // MODERATE (60) and COMPLETE (80), not for the RUNNING levels 5, 10 and 15.
        if(level > 20) {
            CommApp.loadCommAppJNILib();
        }
    }

    /**
     * Grid adapter over the image URI strings; every item reports id 0, and thumbnails are loaded
     * asynchronously with the activity's shared imageLoader and options.
     */
    public class GridviewAdapter extends BaseAdapter {
        LayoutInflater inflater;
        private ArrayList<String> imagelist;

        public GridviewAdapter(Activity activity, ArrayList<String> imagelist) {
            this.imagelist = imagelist;
            // The inflater is fetched once per adapter from the static activity reference.
            inflater = (LayoutInflater) getActivityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imagelist.size();
        }

        @Override
        public String getItem(int position) {
            return imagelist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            View vi = convertView;

            // A row is inflated only when there is no view to recycle; the ViewHolder in the tag
            // keeps the thumbnail lookup to one findViewById per row.
            if(convertView==null) {
                holder = new ViewHolder();
                vi = inflater.inflate(R.layout.gridview_row, parent, false);
                holder.thumbnail = (ImageView) vi.findViewById(R.id.imageView1);
                holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
                vi.setTag(holder);
            } else holder = (ViewHolder) vi.getTag();

            // The image request is made on every bind, so a recycled row is pointed at the URI for
            // its new position.
            imageLoader.displayImage(imagelist.get(position), holder.thumbnail, options);


            return vi;
        }

        public class ViewHolder {
            ImageView thumbnail;

        }
    }

    /**
     * Grid adapter over drawable resource ids, used only for the one-entry defaultlist when there
     * are no images.
     */
    public class DefaultGridviewAdapter extends BaseAdapter {
        private ArrayList<Integer> imagelist;

        public DefaultGridviewAdapter(Activity activity, ArrayList<Integer> imagelist) {
            super();
            this.imagelist = imagelist;

        }

        @Override
        public int getCount() {
            return imagelist.size();
        }

        @Override
        public Integer getItem(int position) {
            return imagelist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DefaultGridviewAdapter.ViewHolder holder;
            if (convertView == null) {
                holder = new DefaultGridviewAdapter.ViewHolder();
                LayoutInflater inflater = getLayoutInflater();
                // The cast requires the gridview_row root to be a RelativeLayout; any other root
                // type throws ClassCastException here.
                convertView = (RelativeLayout) inflater.inflate(R.layout.gridview_row, parent, false);
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.imageView1);
                convertView.setTag(holder);
            } else holder = (DefaultGridviewAdapter.ViewHolder) convertView.getTag();
            Integer video = getItem(position);
            holder.thumbnail.setImageResource(video);
            return convertView;
        }

        public class ViewHolder {
            ImageView thumbnail;

        }
    }

    /**
     * With three URIs, for example, the grid gets a three-cell GridviewAdapter and the large view
     * loads the first URI. With none, it gets a one-cell DefaultGridviewAdapter and the large view
     * shows default_photo directly.
     */
    public void refreshPhotoGallery() {
        if (imagelist.size() > 0) {
            mAdapter = new GridviewAdapter(this, imagelist);
        } else {
            mAdapter1 = new DefaultGridviewAdapter(this, defaultlist);
        }

        gridView.setAdapter(imagelist.size() > 0 ? mAdapter : mAdapter1);

        if (imagelist.size() > 0) {
            imageLoader.displayImage(imagelist.get(0), imageView, options);
        } else {
            imageView.setImageResource(R.drawable.default_photo);
        }
    }
}
