/*
 * Builds the patron dashboard and keeps it current. onCreate binds the views, gives each widget
 * strip a horizontal layout, fills the header and profile texts, and starts GetHomeWidgetsTask.
 * That task runs the library commands and reads prefs and the local inbox table on a background
 * thread, then attaches one adapter per strip on the UI thread and hides any strip left empty.
 * onResume reruns the task when a refresh flag is raised, and each resume starts the auto-scroll
 * loops on one shared main-thread Handler, which onPause and onDestroy clear. The static helpers
 * restartFromSplash, openFromFooter and the two decoders take their inputs as arguments, so other
 * screens can call them without a Home instance.
 */
package com.common.activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.adapter.ContactUsWidgetAdapter;
import com.common.adapter.DiningWidgetAdapterWithOutVenue;
import com.common.adapter.HLVAdapter;
import com.common.adapter.HomeMyGiftShopAdapter;
import com.common.adapter.HomeMyRewardsAdapter;
import com.common.adapter.InboxAdapter;
import com.common.adapter.PatronWallet_HLVAdapter;
import com.common.adapter.PlayToWinAdapter;
import com.common.interfaces.ContactListInterface;
import com.common.interfaces.ListInterface;
import com.common.model.BookingModel;
import com.common.model.DiningModel;
import com.game.classes.PatronItems;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.api.Dining;
import com.velverio.api.InboxData;
import com.velverio.api.PatronWalletTypes;
import com.velverio.database.NotificationInbox;
import com.velverio.patron.CommApp;
import com.velverio.patron.GiftShopComp;
import com.velverio.patron.Item;
import com.velverio.patron.MemberInfo;
import com.velverio.patron.SystemInfo;
import com.velverio.patron.TicketRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import velverio.patron.common.R;

/**
 * The dashboard: the patron's name and points, the profile tile, and the home widgets (quick views, My
 * Offers, play to win, gift shop, wallet, inbox, contact us, dining), with the footer. Started by
 * Splash, IAgree, toGoHome and the footers; a tapped beacon notification comes here with
 * "is_beacon_ln", a push with "is-push-received".
 */
public class HomeActivity extends BaseActivity implements View.OnTouchListener, ContactListInterface, ListInterface {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so an
     * older Home being destroyed cannot clear the reference a newer Home has just set.
     */
    public static HomeActivity getActivityContext;
    // The caption of the profile tile (set from the venue's PROFILE item, "My Profile" by default).
    public static String myPointsText = "";
    // Set while Home was opened from a beacon notification; other screens clear it.
    public static boolean isForBeacon = false;
    // An app update arrived while another screen was in front; it is shown once Home resumes.
    public static boolean isAppUpdateRecivedForHome = false;
    // Cleared by the first touch on a tile until Home resumes, so one touch opens one screen.
    public boolean isSingleTouchHome = true;

    /**
     * The application object, cached once in onCreate; the command, pref and member-info calls
     * below all go through it.
     */
    CommApp commApp;
    TextView headerTextView, memberNameText, pointsText;
    TextView rewardsTitle, playToWinTitle, giftShopTitle, walletTitle, inboxTitle, contactUsTitle, diningTitle;
    Button profileButton;
    ImageView inboxIcon, inboxDot;
    RecyclerView quickViewsList, rewardsList, playToWinList, giftShopList, walletList, inboxList, contactUsList, diningList;
    // The venue's dining places (its F&B items), each with its booking page.
    ArrayList<BookingModel> bookings = new ArrayList<BookingModel>();
    /**
     * The shared image loader and its display options are handed to every strip adapter; the
     * options keep decoded images in memory.
     */
    ImageLoader imageLoader;
    DisplayImageOptions options;
    /**
     * Bound to the main looper, so every scroller runs on the UI thread and may touch the
     * RecyclerViews. All three loops share this one handler, so stopAutoScrolling can remove them
     * with a single call.
     */
    Handler scrollHandler = new Handler(Looper.getMainLooper());
    /**
     * Each start method keeps its runnable so it can remove the previous one before posting a new
     * one. Without this, every resume would add another loop to the same strip.
     */
    Runnable rewardsScroller, giftShopScroller, walletSlider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commApp = (CommApp) getApplication();
        // Set before the restart check, so the static reference exists even when onCreate returns
        // early; onDestroy clears it again.
        getActivityContext = this;

        // When this returns true the activity has already called finish(), so layout and view
        // binding are skipped. The framework then goes to onDestroy without calling onResume, and
        // the code that needs the views is never reached.
        if (restartFromSplash(this, savedInstanceState))
            return;

        setContentView(R.layout.activity_home);
        headerTextView = (TextView) findViewById(R.id.tv_header);
        // Inherited fields are assigned here along with this class's own views, so the base
        // screen's header, web view and floating-button helpers work on Home too.
        imgInfo = (ImageView) findViewById(R.id.imgHeaderInfo);
        inboxIcon = (ImageView) findViewById(R.id.imgHomeInbox);
        inboxDot = (ImageView) findViewById(R.id.imgHomeInboxDot);
        homeScreen = findViewById(R.id.home_screen);
        llWebView = (LinearLayout) findViewById(R.id.llWebView);
        floatButtonLay = findViewById(R.id.floatButtonLay);
        floatButtonText = (TextView) findViewById(R.id.floatButtonText);
        horizontalScrollView = findViewById(R.id.h_scroll_view);
        memberNameText = (TextView) findViewById(R.id.tvHomeMemberName);
        pointsText = (TextView) findViewById(R.id.tvHomePoints);
        profileButton = (Button) findViewById(R.id.btnHomeProfile);
        rewardsTitle = (TextView) findViewById(R.id.tvHomeRewardsTitle);
        playToWinTitle = (TextView) findViewById(R.id.tvHomePlayToWinTitle);
        giftShopTitle = (TextView) findViewById(R.id.tvHomeGiftShopTitle);
        walletTitle = (TextView) findViewById(R.id.tvHomeWalletTitle);
        inboxTitle = (TextView) findViewById(R.id.tvHomeInboxTitle);
        contactUsTitle = (TextView) findViewById(R.id.tvHomeContactUsTitle);
        diningTitle = (TextView) findViewById(R.id.tvHomeDiningTitle);
        // Every strip gets a horizontal LinearLayoutManager from initWidgetList. autoScroll casts
        // the layout manager to that type, so a strip given another manager would break the cast.
        quickViewsList = initWidgetList(R.id.rvHomeQuickViews);
        rewardsList = initWidgetList(R.id.rvHomeRewards);
        playToWinList = initWidgetList(R.id.rvHomePlayToWin);
        giftShopList = initWidgetList(R.id.rvHomeGiftShop);
        walletList = initWidgetList(R.id.rvHomeWallet);
        inboxList = initWidgetList(R.id.rvHomeInbox);
        contactUsList = initWidgetList(R.id.rvHomeContactUs);
        diningList = initWidgetList(R.id.rvHomeDining);

        // The loader is a process-wide singleton that another screen may already have configured.
        // Initialising it only when it is not yet set avoids configuring it twice, and ensures it
        // is ready before any adapter asks it for an image.
        if (!ImageLoader.getInstance().isInited())
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder().cacheInMemory(true).build();

        // Touch listeners are used rather than click listeners. onTouch acts on the first
        // ACTION_DOWN and consumes the whole gesture.
        profileButton.setOnTouchListener(this);
        inboxIcon.setOnTouchListener(this);
        CommApp.saveUtilEnableButton(R.id.btn_footer_home);
        loadFooterClick(this);
        setFooterText();
        setOrResetUtilEnableButton(true);
        setFloatingActionButton();

        // Texts are filled first so the screen shows something straight away.
        // refreshHomeWidgetsData then fills the strips later from its background task.
        setHomeImagesAndText();
        setTitleForHomeWidgetItems();
        setWheelFloatButtonText();
        showOrHideNotificationInboxIcon();
        refreshHomeWidgetsData();
    }

    /**
     * A saved state means the process was recreated: beacons stop and the app restarts from its
     * splash screen (true when it does). Also used by the profile, terms and mobile screens.
     */
    static boolean restartFromSplash(BaseActivity activity, Bundle savedInstanceState) {
        // No saved state means a normal launch, and Home builds itself as usual.
        if (savedInstanceState == null)
            return false;
        CommApp app = (CommApp) activity.getApplication();
        // The beacon manager is stopped and its static reference dropped, so the splash screen
        // starts a new one instead of reusing the old instance.
        if (CommApp.beaconManager != null) {
            app.stopiBeaconManager();
            CommApp.beaconManager = null;
        }
        monitoringTimerProcessFlag = false;
        app.saveToPref("PromptForBT", "1");
        try {
            Intent i = new Intent();
            // The target is named by package and class-name string. NEW_TASK with CLEAR_TASK
            // removes every activity in the task, so the splash screen becomes its only one.
            i.setComponent(new ComponentName(activity.C.packageName, "com.common.activity.SplashActivity"));
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.putExtra("FromAppRestart", "1");
            // Clearing the intent drops any notification extras, so this dying instance cannot act
            // on them.
            activity.setIntent(null);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(i);
            activity.finish();
        } catch (ActivityNotFoundException e) {
            activity.finish();
        }
        return true;
    }

    RecyclerView initWidgetList(int id) {
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommApp.loadCommAppJNILib();
        commApp.restartBeaconUponLocEnable();
        commApp.errorCodes(this);
        // Re-arms the tiles after returning from a screen a tile opened, because onClick cleared
        // this flag.
        isSingleTouchHome = true;
        // When the app decides to end itself here, nothing else on this screen is refreshed.
        if (commApp.CheckForSelfKill(this))
            return;

        if (isAppUpdateRecivedForHome) {
            // The flag is cleared before the dialog is shown, so the pending update is shown on
            // one resume only.
            isAppUpdateRecivedForHome = false;
            CommApp.toGoHome = false;
            commApp.CheckAndShowForAppUpdateDialog(this, this);
        }
        // A command that changed the patron's items (a registration, say) raised "istoRefreshPQVs".
        if (refreshPageUponResume || CommApp.getValueFromPref("IsToRefreshQuickView").equals("1") || CommApp.getValueFromPref("istoRefreshPQVs").equals("1")) {
            // All three flags are reset before the task starts, so a single raise causes a single
            // reload rather than one on every later resume.
            refreshPageUponResume = false;
            commApp.saveToPref("IsToRefreshQuickView", "");
            commApp.saveToPref("istoRefreshPQVs", "");
            refreshHomeWidgetsData();
        }
        // The features and terminal parameters (the attendance date the monitoring timer checks),
        // as every screen reloads them.
        commApp.getDafAlone();
        // Texts are refreshed on every resume because the member info may have changed on another
        // screen.
        setHomeImagesAndText();
        // Each start method first removes its own previous runnable, so calling them on every
        // resume does not stack loops. Rewards and the gift shop move every 3000 ms; the wallet
        // with 5 moves every 5000 ms.
        startAutoScrolling();
        startAutoScrolling_right();
        startAutoSliding(5);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every loop while Home is hidden; onResume starts them again.
        stopAutoScrolling();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopAutoScrolling();
        // Compares with this instance, so a newer Home that has already replaced the reference
        // keeps it.
        if (getActivityContext == this)
            getActivityContext = null;
    }

    //region Auto scrolling of the widget strips
    Runnable autoScroll(final RecyclerView list, final int delay) {
        // Moves the strip one item forward and reposts itself, so the loop runs until its
        // callbacks are removed. Example: 4 items, first visible 3 gives (3 + 1) % 4 = 0, which
        // wraps back to the start. With no adapter or a single item nothing moves, but the loop
        // keeps posting, so a strip filled later starts moving without a restart.
        Runnable scroller = new Runnable() {
            @Override
            public void run() {
                RecyclerView.Adapter adapter = list.getAdapter();
                if (adapter != null && adapter.getItemCount() > 1) {
                    int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
                    // When no item is laid out, findFirstVisibleItemPosition returns NO_POSITION
                    // (-1), and (-1 + 1) % count gives 0.
                    list.smoothScrollToPosition((first + 1) % adapter.getItemCount());
                }
                scrollHandler.postDelayed(this, delay);
            }
        };
        // The first move comes one delay after starting, not immediately. The returned runnable is
        // the handle the start methods remove.
        scrollHandler.postDelayed(scroller, delay);
        return scroller;
    }

    public void startAutoScrolling() {
        scrollHandler.removeCallbacks(rewardsScroller);
        rewardsScroller = autoScroll(rewardsList, 3000);
    }

    public void startAutoScrolling_right() {
        scrollHandler.removeCallbacks(giftShopScroller);
        giftShopScroller = autoScroll(giftShopList, 3000);
    }

    public void startAutoSliding(int seconds) {
        scrollHandler.removeCallbacks(walletSlider);
        walletSlider = autoScroll(walletList, seconds * 1000);
    }

    void stopAutoScrolling() {
        // A null token removes every runnable and message on scrollHandler, which stops all three
        // strips at once.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Restarts the strips when a dialog over Home closes (unless Home is closing).
     */
    static class RestartScrollingOnDismiss implements DialogInterface.OnDismissListener {
        HomeActivity activity;

        RestartScrollingOnDismiss(HomeActivity activity) {
            this.activity = activity;
        }

        public void onDismiss(DialogInterface dialog) {
            // Skips restarting the scrolling and sliding when the activity is already closing.
            if (activity.isFinishing()) {
                return;
            }
            dialog.dismiss();
            // The same three loops with the same delays that onResume starts.
            activity.startAutoScrolling();
            activity.startAutoScrolling_right();
            activity.startAutoSliding(5);
        }
    }
    //endregion

    //region What other classes call on Home
    public void updateBeaconDetectedInfo(int imageResId) {
        // The view can be null when the layout was never bound, so the call is skipped then.
        if (imgInfo != null)
            imgInfo.setImageResource(imageResId);
    }

    /**
     * Shows the notification dot while the system info holds a pending push or attendance game.
     */
    public void enableNotification(SystemInfo systemInfo) {
        // Example: PushUpdate "" and AttendanceGameInfo "" gives GONE; a null systemInfo also
        // gives GONE.
        boolean pending = systemInfo != null && (systemInfo.PushUpdate.length() > 0 || systemInfo.AttendanceGameInfo.length() > 0);
        handleNullViewAndSetVisibility(inboxDot, pending ? View.VISIBLE : View.GONE);
    }

    public void refreshUponUc(boolean isToRefresh) {
        // Texts are always updated; the strips reload only when isToRefresh is true, because that
        // reload runs library commands.
        setHomeImagesAndText();
        if (isToRefresh)
            refreshHomeWidgetsData();
    }

    public void setHomeImagesAndText() {
        headerTextView.setText(getSystemName());
        // The caption is cached in a static field and fetched only while it is empty, so later
        // Home instances reuse it.
        if (myPointsText == null || myPointsText.length() == 0)
            myPointsText = commApp.getMyProfileText(this);
        profileButton.setText(myPointsText);
        String name = "", points = "";
        if (commApp.isUserRegistered()) {
            MemberInfo memberInfo = commApp.getMemberInfo();
            memberInfo.ApplyMemberInfoNullCheck();
            // Joined and trimmed, so first name "Ann" with an empty last name gives "Ann" with no
            // trailing space.
            name = (memberInfo.szFirstName + " " + memberInfo.szLastName).trim();
            // Points are shown only for a registered member with points enabled. In every other
            // case both labels get empty text.
            if (CommApp.isPointsEnabled())
                points = memberInfo.szPoints + " " + getString(R.string.points);
        }
        handleNullViewAndSetText(memberNameText, name);
        handleNullViewAndSetText(pointsText, points);
    }

    public void setWheelFloatButtonText() {
        String text = "";
        // The feature's VALUE wins when it is non-empty, otherwise its Name is used; with no
        // feature the label is blank.
        if (CommApp.dvcAppFeatures != null && CommApp.dvcAppFeatures.RXWheelMenu != null)
            text = CommApp.dvcAppFeatures.RXWheelMenu.VALUE.length() > 0 ? CommApp.dvcAppFeatures.RXWheelMenu.VALUE : CommApp.dvcAppFeatures.RXWheelMenu.Name;
        handleNullViewAndSetText(floatButtonText, text);
        // The floating wheel button appears only when the feature is on and the app's system id
        // supports the wheel menu.
        boolean show = commApp.checkWheelMenuDAF() && Constant.isAppSupportWheelMenu(commApp.getAppSystemId());
        handleNullViewAndSetVisibility(floatButtonLay, show ? View.VISIBLE : View.GONE);
    }

    public void showOrHideNotificationInboxIcon() {
        handleNullViewAndSetVisibility(inboxIcon, CommApp.isRXInboxEnabled() ? View.VISIBLE : View.GONE);
    }

    public void setTitleForHomeWidgetItems() {
        handleNullViewAndSetText(rewardsTitle, commApp.getItemTypeText(88, 1));
        handleNullViewAndSetText(playToWinTitle, getString(R.string.home_playtowin_title));
        handleNullViewAndSetText(giftShopTitle, getGiftShopTitle());
        handleNullViewAndSetText(walletTitle, getString(R.string.home_wallet_title));
        handleNullViewAndSetText(inboxTitle, getNotificationInboxTitle());
        String contactUs = CommApp.getValueFromPref("tab_cu_text");
        // The contact-us caption saved in prefs wins; an empty pref falls back to the static
        // default text.
        handleNullViewAndSetText(contactUsTitle, contactUs.length() > 0 ? contactUs : CommApp.tab_contactUs_text);
        handleNullViewAndSetText(diningTitle, commApp.getItemTypeText(89, 1));
    }

    /**
     * Reloads the widgets: My Offers (88), the gift shop (130) and contact us (96) from the
     * venue, the wallet from the member info, the quick views from the PatronItemsJsonB64 pref,
     * the inbox from the local table, the dining places from the venue's F&B items (89).
     */
    @Override
    public void refreshHomeWidgetsData() {
        // AsyncTask.execute runs tasks one at a time on the default serial executor, so refreshes
        // requested close together queue up instead of overlapping.
        new GetHomeWidgetsTask().execute();
    }
    //endregion

    /**
     * Command 243 (master data) for one item type; the items are then read from the library.
     */
    String[] runItemTypeCommand(int itemType) {
        // Perform_Command reads these app fields, so they must be set before it runs, and each
        // call replaces the previous selection. Callers treat "0" in the result's first element as
        // success before they read the items.
        commApp.m_SelectedItemType = itemType;
        commApp.m_SelectedItemString = commApp.GetItemText(itemType);
        commApp.m_Data = Integer.toString(itemType);
        commApp.m_Data1 = "1";
        return commApp.Perform_Command(243, "");
    }

    class GetHomeWidgetsTask extends AsyncTask<Void, Void, Void> {
        /**
         * Every list starts empty, so any section that is skipped or fails ends with size 0 and
         * showWidget hides its strip.
         */
        ArrayList<PatronItems> quickViews = new ArrayList<PatronItems>();
        ArrayList<HashMap<String, String>> rewards = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> games = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> giftShop = new ArrayList<HashMap<String, String>>();
        ArrayList<HashMap<String, String>> contactUs = new ArrayList<HashMap<String, String>>();
        List<PatronWalletTypes> wallet = new ArrayList<PatronWalletTypes>();
        ArrayList<InboxData> inbox = new ArrayList<InboxData>();
        ArrayList<BookingModel> dining = new ArrayList<BookingModel>();

        @Override
        protected Void doInBackground(Void... voids) {
            String appSystemId = commApp.getAppSystemId();
            // An unregistered user gets no quick views, offers, games or wallet; the gift shop,
            // contact-us, dining and inbox sections below still load.
            if (commApp.isUserRegistered()) {
                quickViews = decodePatronItems(CommApp.getValueFromPref("PatronItemsJsonB64"));
                // My Offers as the app loads it, which builds the game list (Constant.finalGameFiltered)
                commApp.performCmdMyOffers_GSID();
                if (runItemTypeCommand(88)[0].equals("0")) {
                    TicketRecord[] ticketRecords = commApp.getTicketRecord();
                    // Null records are skipped. ApplyTicketRecNullChecks runs before the map is
                    // built from the record.
                    for (int t = 0; ticketRecords != null && t < ticketRecords.length; t++) {
                        if (ticketRecords[t] == null)
                            continue;
                        ticketRecords[t].ApplyTicketRecNullChecks();
                        HashMap<String, String> ticketMap = buildTicketHashMap(ticketRecords[t]);
                        // The compType test ignores case, so "game" and "GAME" both go to play to
                        // win; a missing compType becomes "" and the record counts as a reward.
                        if (CommApp.ReplaceNullsWithEmpty(ticketMap.get("compType")).equalsIgnoreCase("GAME"))
                            games.add(ticketMap);
                        else
                            rewards.add(ticketMap);
                    }
                }

                MemberInfo memberInfo = commApp.getMemberInfo();
                memberInfo.ApplyMemberInfoNullCheck();
                wallet = decodePatronWalletTypes(memberInfo.szPatronWalletTypesB64);
            }

            // The gift shop loads for every user, registered or not.
            if (runItemTypeCommand(130)[0].equals("0")) {
                GiftShopComp[] giftShopComps = commApp.getGiftShopItemforSystemID(130, appSystemId);
                if (giftShopComps != null && giftShopComps.length > 0)
                    giftShop = buildGiftShopHashMapList(giftShopComps, giftShop, false);
            }

            // Contact-us items load only for apps whose system id supports the widget. A null map
            // from buildItemHashMap is left out.
            if (Constant.isAppSupportContactusInHomeWidget(appSystemId)) {
                if (runItemTypeCommand(96)[0].equals("0")) {
                    Item[] items = commApp.getItem();
                    for (int i = 0; items != null && i < items.length; i++) {
                        if (items[i] == null)
                            continue;
                        items[i].ApplyItemNullChecks();
                        HashMap<String, String> itemMap = buildItemHashMap(items[i], false, i);
                        if (itemMap != null)
                            contactUs.add(itemMap);
                    }
                }
            }

            // Each F&B item is a dining place: its category the topic (tile), its link the booking page.
            Item[] places = commApp.getItemForItemType(89, appSystemId);
            for (int i = 0; places != null && i < places.length; i++) {
                if (places[i] == null)
                    continue;
                places[i].ApplyItemNullChecks();
                BookingModel booking = new BookingModel();
                booking.Name = places[i].szText;
                booking.IMG = places[i].szCategoryImagePath;
                booking.PIMG = places[i].szImageURL;
                booking.URL = places[i].szExtURL;
                booking.topic = places[i].szCategory;
                booking.sId = places[i].szVenueSystemID;
                dining.add(booking);
            }

            if (CommApp.isRXInboxEnabled()) {
                ArrayList<InboxData> records = NotificationInbox.GetNotificationInboxWithSystemID();
                // A null result keeps the empty list, so the inbox strip is hidden.
                if (records != null)
                    inbox = records;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A finishing activity gets no adapters, and the launching intent is not handled.
            if (isFinishing())
                return;
            String titleColor = getString(R.color.item_title);
            String borderColor = getString(R.color.divider);
            // The quick-views strip has no title view, so null is passed as its title.
            showWidget(null, quickViewsList, quickViews.size(), new HLVAdapter(HomeActivity.this, quickViews, imageLoader, options, options,
                    getString(R.color.text_on_primary), getString(R.color.text_secondary), getString(R.color.section_bg)));
            showWidget(rewardsTitle, rewardsList, rewards.size(), new HomeMyRewardsAdapter(HomeActivity.this, "", rewards, imageLoader, options, borderColor, titleColor));
            showWidget(playToWinTitle, playToWinList, games.size(), new PlayToWinAdapter(HomeActivity.this, "", games, imageLoader, options, x_width, borderColor, titleColor));
            showWidget(giftShopTitle, giftShopList, giftShop.size(), new HomeMyGiftShopAdapter(HomeActivity.this, giftShop, imageLoader, options, borderColor, titleColor));
            showWidget(walletTitle, walletList, wallet.size(), new PatronWallet_HLVAdapter(HomeActivity.this, wallet, imageLoader, options, false,
                    getString(R.color.item_title), getString(R.color.card_bg), getString(R.color.primary), getString(R.color.primary)));
            showWidget(inboxTitle, inboxList, inbox.size(), new InboxAdapter(HomeActivity.this, inbox));
            showWidget(contactUsTitle, contactUsList, contactUs.size(), new ContactUsWidgetAdapter(HomeActivity.this, HomeActivity.this, contactUs, imageLoader, options,
                    x_width / 3, getString(R.color.primary), getString(R.color.text_on_primary), getString(R.color.text_secondary), getString(R.color.text_secondary)));
            // One tile per topic.
            bookings = dining;
            ArrayList<DiningModel> topics = new ArrayList<DiningModel>();
            ArrayList<String> seen = new ArrayList<String>();
            // One tile per distinct topic, in first-seen order, using the image and name of the
            // topic's first place. Example: topics Bars, Cafe, Bars give two tiles, Bars and Cafe.
            for (BookingModel booking : dining) {
                if (!seen.contains(booking.topic)) {
                    seen.add(booking.topic);
                    topics.add(new DiningModel(booking.topic, booking.topic, booking.IMG, R.drawable.img_bg_default, booking.Name));
                }
            }
            showWidget(diningTitle, diningList, topics.size(), new DiningWidgetAdapterWithOutVenue(HomeActivity.this, topics, HomeActivity.this, x_width / 3, options, imageLoader,
                    borderColor, titleColor, getString(R.color.card_bg), getString(R.color.card_bg)));
            // Runs again after the commands, because they may have updated the member info behind
            // the name and points.
            setHomeImagesAndText();
            // a tapped notification that opened Home shows once Home's own commands, which close popups, are done
            handleIntent(getIntent());
            // Removing the extras stops a later refresh, such as one from onResume, from handling
            // the same notification again.
            getIntent().removeExtra("is-push-received");
            getIntent().removeExtra("is_beacon_ln");
        }
    }

    void showWidget(TextView title, RecyclerView list, int count, RecyclerView.Adapter adapter) {
        // The title and list are shown or hidden together. The adapter is set even for an empty
        // list, so a strip's old items never stay on screen after a reload.
        int visibility = count > 0 ? View.VISIBLE : View.GONE;
        handleNullViewAndSetVisibility(title, visibility);
        handleNullViewAndSetVisibility(list, visibility);
        list.setAdapter(adapter);
    }

    /**
     * A contact-us tile with a tel: link asks to call (Home's strips pause meanwhile); any other
     * opens the item page.
     */
    @Override
    public void onContactUsItemClick(HashMap<String, String> map, int position) {
        // Example: "tel:+1234" gives "+1234" to the call dialog.
        String url = CommApp.ReplaceNullsWithEmpty(map.get("next_url"));
        if (url.startsWith("tel:")) {
            // The strips pause while the dialog is up. The dismiss listener goes on the app's
            // shared dialog after showCallConfirmDialog, and it restarts the strips when that
            // dialog closes.
            stopAutoScrolling();
            showCallConfirmDialog(url.substring(4));
            CommApp.commAlertDialog.setOnDismissListener(new RestartScrollingOnDismiss(this));
            return;
        }
        Intent intent = new Intent(this, CommonWebViewActivity.class);
        // The tapped position is sent as a string under "item_id". "Url" carries the item's
        // image_url value, not next_url.
        intent.putExtra("item_id", Integer.toString(position));
        intent.putExtra("item_type", 96);
        intent.putExtra("title-via-intent", CommApp.ReplaceNullsWithEmpty(map.get("title")));
        intent.putExtra("typetitle-via-intent", "Home");
        intent.putExtra("ad_id", CommApp.ReplaceNullsWithEmpty(map.get("transac_id")));
        intent.putExtra("Url", CommApp.ReplaceNullsWithEmpty(map.get("image_url")));
        intent.putExtra("itemDesc", CommApp.ReplaceNullsWithEmpty(map.get("description")));
        intent.putExtra("venueid", CommApp.ReplaceNullsWithEmpty(map.get("venueid")));
        startActivity(intent);
        overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
    }

    /**
     * A dining tile opens the booking grid with the dining places of its topic.
     */
    @Override
    public void DiningWidgetItemClick(DiningModel diningModel) {
        ArrayList<BookingModel> book = new ArrayList<BookingModel>();
        // Keeps only the places whose topic equals the tile's topic, the same key the tiles were
        // grouped by.
        for (BookingModel booking : bookings) {
            if (booking.topic.equals(diningModel.getTopic()))
                book.add(booking);
        }
        Bundle bundle = new Bundle();
        // The list goes through a Bundle as a Serializable, so BookingModel must stay serializable
        // for the grid screen to receive it.
        bundle.putSerializable("book", book);
        bundle.putString("title", diningModel.getTitle());
        Intent intent = new Intent(this, DiningGridActivity.class);
        intent.putExtra("BUNDLE", bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
    }

    @Override
    public void DiningItemClickFromGrid(BookingModel bookingModel) {

    }

    @Override
    public void DiningWidgetOrderNowClickForItsVenue(Dining dining) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press-down acts, and only while the single-touch flag is set. Returning true
        // for every event consumes it, so the view's own click handling never runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isSingleTouchHome) {
            CommApp.isFromDeepLink = false;
            onClick(v);
        }
        return true;
    }

    /**
     * The footer, the profile tile, the inbox icon and the header info icon.
     */
    public void onClick(View v) {
        int id = v.getId();
        CommApp.quickViewLink = false;
        commApp.errorCodes(this);
        commApp.ResetCurrAppSystemId();
        // The home button does nothing on Home and leaves the single-touch flag set.
        if (id == R.id.btn_footer_home) {
            return;
        }
        // Cleared before anything opens, so a second touch on a tile cannot open a second screen;
        // onResume sets it again.
        isSingleTouchHome = false;
        if (id == R.id.btnHomeProfile) {
            Util.sharedInstance(this).profileCheck(1, this, this);
        } else if (id == R.id.imgHomeInbox) {
            startActivity(new Intent(this, NotificationInboxActivity.class));
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else if (!openFromFooter(this, id)) {
            // An id no branch handled opens nothing, so the flag is restored and later touches
            // still work.
            isSingleTouchHome = true;
        }
    }

    /**
     * Opens what a footer button (or the header info and more icons) stands for; false for any
     * other view. Also used by the profile screen.
     */
    static boolean openFromFooter(BaseActivity from, int id) {
        CommApp app = (CommApp) from.getApplication();
        if (id == R.id.btn_footer_profile) {
            // Each load method runs on the calling screen, so the same branch works whether Home
            // or another screen calls it.
            from.loadMyProfile();
        } else if (id == R.id.btn_footer_contact) {
            from.loadContactUs();
        } else if (id == R.id.btn_footer_bookonline) {
            from.loadBookOnlineDirectLink();
        } else if (id == R.id.btn_footer_membership) {
            from.loadMembership();
        } else if (id == R.id.btn_footer_f4) {
            from.load_DAF_F4_ForDining();
        } else if (id == R.id.btn_footer_f3) {
            from.load_DAF_F3_ForTabatinga();
        } else if (id == R.id.imgHeaderInfo) {
            from.loadInfoContent();
        } else if (id == R.id.btn_footer_venue) {
            Intent intent = new Intent(from, FavouriteVenueActivity.class);
            // A registered member's own venue tags are passed; otherwise the venue selection saved
            // in prefs is passed.
            intent.putExtra("venuePrefJsonB64List", app.isUserRegistered() ? app.getMemberInfo().szPatronTagsB64 : CommApp.getValueFromPref("prefsysint_selected_jsonb64"));
            intent.putExtra("fromlistpage", true);
            from.startActivity(intent);
            from.overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else {
            // The list buttons: each opens CommonListActivity with its activity id.
            int[] listButtons = { R.id.btn_footer_offers, R.id.btn_footer_promotions, R.id.btn_footer_favorites, R.id.btn_footer_events,
                    R.id.btn_footer_activities, R.id.btn_footer_iconnect, R.id.btn_footer_more, R.id.imgHeaderMore, R.id.btn_footer_products,
                    R.id.btn_footer_info, R.id.btn_footer_bottleshop, R.id.btn_footer_facility6, R.id.btn_footer_facility3, R.id.btn_footer_facility4 };
            // Read side by side with listButtons by index, so a new button needs an entry at the
            // same index in both arrays. Example: btn_footer_events sits at index 3 and gives 2;
            // btn_footer_more and imgHeaderMore both give 7.
            int[] activityIds = { 1, 1, 1, 2, 3, 6, 7, 7, 11, 10, 13, 21, 18, 19 };
            for (int i = 0; i < listButtons.length; i++) {
                if (id != listButtons[i])
                    continue;
                int activityId = activityIds[i];
                // With the scrolling layout the offers button opens My Offers.
                if (id == R.id.btn_footer_offers && CommApp.getValueFromPref("scrollinLayout").equals("1") && Constant.isSupportFooterMO(app.getAppSystemId()))
                    activityId = 8;
                // Set for every list button, so the favourites flag is false again after any other
                // list opens.
                from.isFavouriteList = (id == R.id.btn_footer_favorites);
                from.finishAndNullCommonList();
                CommApp.saveUtilEnableButton(id);
                String title = from.isFavouriteList ? CommApp.tab_favorites_text : app.getItemTypeText(CommApp.getItemTypeFromActivityInt(activityId), 1);
                // Facilities 3, 4 and 6 are titled by their footer texts, as every other screen titles them.
                if (activityId == 18 || activityId == 19 || activityId == 21)
                    title = CommApp.getValueFromPref(activityId == 18 ? "tab_facility3_text" : activityId == 19 ? "tab_facility4_text" : "tab_facility6_text");
                from.openListByType(activityId, title, "Home", "");
                return true;
            }
            // No list button matched, so the caller learns that nothing was opened.
            return false;
        }
        // Reached after any of the named branches above, which each open something.
        return true;
    }

    /**
     * The patron's quick views: base64 of {"PatronItems":[{T,AD,PIU,U,DAF}...]}; empty when absent
     * or when the PROFILEQUICKVIEWS feature is off.
     */
    static ArrayList<PatronItems> decodePatronItems(String itemsB64) {
        ArrayList<PatronItems> items = new ArrayList<PatronItems>();
        itemsB64 = CommApp.ReplaceNullsWithEmpty(itemsB64).trim();
        // Each gate, in order: feature on, non-empty text, valid base64, then valid JSON. Failing
        // any of them returns the empty list rather than throwing.
        if (CommApp.isProfileQuickViewsEnabled() && itemsB64.length() > 0 && CommApp.isValidBase64(itemsB64)) {
            String json = CommApp.decodeFromBase64(itemsB64);
            if (CommApp.isValidJSON(json)) {
                JsonElement list = JsonParser.parseString(json).getAsJsonObject().get("PatronItems");
                // A JSON object without the "PatronItems" key also gives the empty list.
                if (list != null)
                    items.addAll(Arrays.asList(new Gson().fromJson(list, PatronItems[].class)));
            }
        }
        return items;
    }

    /**
     * The patron's wallet types: base64 of a JSON array of {ID, Cap, URL, Bal}; empty when absent.
     */
    static List<PatronWalletTypes> decodePatronWalletTypes(String walletB64) {
        walletB64 = CommApp.ReplaceNullsWithEmpty(walletB64).trim();
        if (CommApp.isPatronWalletEnabled() && walletB64.length() > 0 && CommApp.isValidBase64(walletB64)) {
            String json = CommApp.decodeFromBase64(walletB64);
            if (CommApp.isValidJSON(json)) {
                // When Gson returns null, the code falls through to the empty list.
                PatronWalletTypes[] types = new Gson().fromJson(json, PatronWalletTypes[].class);
                if (types != null)
                    return Arrays.asList(types);
            }
        }
        return new ArrayList<PatronWalletTypes>();
    }
}
