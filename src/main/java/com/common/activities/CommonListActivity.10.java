package com.common.activities;
import android.content.ComponentCallbacks2;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.adapter.PatronWallet_HLVAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.product.util.BackgroundTask;
import com.product.util.Constant;
import com.velverio.api.PatronWalletTypes;
import com.velverio.api.PatronWalletTypesRoot;
import com.velverio.patron.CommApp;
import com.velverio.patron.TicketRecord;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import velverio.patron.common.R;

public class CommonListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ComponentCallbacks2 {

    /**
     * Several lifecycle and rendering paths return early while this static reference is null.
     */
    public static CommonListActivity getActivityContext;
    View contentView, overlayView;
    LinearLayout sortLayout, bottomLayout, bottomBarLayout;
    FrameLayout frameContainer;
    LinearLayout balanceDetailPanel;
    String headerTitle = "";
    String backTitle = "";

    /**
     * Saved into the Bundle under "loadedListPageStack", so every value stored in these maps must
     * be serializable, or saving state fails.
     */
    ArrayList<HashMap<String, Object>> navigationStack = new ArrayList<>();
    public boolean isSingleTouch = true, goToWebFromList = false;
    public boolean isListMultipleLevelEnabled = false;
    boolean headerHidden = true, autoSelectEnabled = true;
    public int activityInt, itemInt;
    /**
     * Created with the constructing thread's looper, so the footer re-enable runnable runs on that
     * thread.
     */
    Handler delayHandler = new Handler();

    @Override
    protected void onPause() {
        super.onPause();

        if (getActivityContext == null) {
            return;
        }

        BackgroundTask.backgroundActivity = this;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            CommApp.tab_myOffer_text = savedInstanceState.getString("tab_myOffer_text");
            CommApp.tab_events_text = savedInstanceState.getString("tab_events_text");
            CommApp.tab_activities_text = savedInstanceState.getString("tab_activities_text");
            CommApp.tab_more_text = savedInstanceState.getString("tab_more_text");
            this.isListMultipleLevelEnabled = savedInstanceState.getBoolean("multiple_level_enabled");
            navigationStack = (ArrayList<HashMap<String,Object>>)(savedInstanceState.getSerializable("loadedListPageStack"));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q) @Override
    protected void onResume() {
        super.onResume();

        if(commApp != null) {
            commApp.restartBeaconUponLocEnable();
        }

        // The beacon restart above runs even during an HTTP post. Everything below is skipped
        // while a post is in progress or the static context is unset.
        if(CommApp.httpPostInProgress) {
            return;
        }

        if(getActivityContext == null) {
            return;
        }

        if(commApp != null) {
            commApp.setCurrentActivity(this);
        }

        CommApp.loadCommAppJNILib();

        if(commApp != null) {
            commApp.errorCodes(getActivityContext);
        }

        isSingleTouch = true;
        goToWebFromList = false;

        //region ********* Active Button
        int activateButton = CommApp.getUtilEnabledButton();

        // Only footer buttons other than the one reported as enabled are deselected. The enabled
        // one keeps whatever selection state it has.
        for (int i=0;i< footer_Array.length;i++) {

            Button button =  findViewById(footer_Array[i]);

            if(activateButton != footer_Array[i]){
                button.setSelected(false);
            }
        }
        //endregion

        setFooterText();
        setOrResetUtilEnableButton(true);

        // For activityInt 8, an unregistered user returning to this same activity gets the My
        // Offers alert. This does not apply when coming from the auth-code HTML screen. The rest
        // of resume is skipped, including setting m_SelectedItemType.
        if(activityInt == 8) {

            if(!commApp.isUserRegistered() && BackgroundTask.backgroundActivity == this && !CommApp.isForAuthCodeHTMLScreen) {

                showMyOffersAlert(true, 3);
                return;
            }
        }
        else {

            // The flag is one-shot and is cleared before reloading, so one request causes one
            // reload.
            if(refreshPageUponResume)
            {
                refreshPageUponResume = false;
                loadListData(false, false, 2);
            }
        }

        if(commApp != null) {
            commApp.m_SelectedItemType = itemInt;
        }
    }

    /**
     * Keys must match onRestoreInstanceState.
     */
    @Override public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        savedInstanceState.putString("tab_myOffer_text", CommApp.tab_myOffer_text);
        savedInstanceState.putString("tab_events_text", CommApp.tab_events_text);
        savedInstanceState.putString("tab_activities_text", CommApp.tab_activities_text);
        savedInstanceState.putString("tab_more_text", CommApp.tab_more_text);
        savedInstanceState.putBoolean("multiple_level_enabled", this.isListMultipleLevelEnabled);
        savedInstanceState.putSerializable("loadedListPageStack", navigationStack);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through backButton's click handler, so hardware back and the on-screen
        // button share the same handling. super is still called afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            backButton.performClick();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the auth-code HTML is shown on home, every touch is consumed and the page flags
        // below are left as they are.
        if(CommApp.isToShowAuthCodeHtmlInHome)
        {
            return true;
        }

        // Every other touch, on any view, clears these page flags before the footer check.
        CommApp.isMRPage = false;
        CommApp.isNmcHtmlPage = false;
        CommApp.isNmcHtmlPageFromHome = false;

        // Only ACTION_DOWN navigates. Other actions fall through to return false, so the touched
        // view still runs its own touch handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (v.getId() == R.id.btn_footer_home || v.getId() == R.id.btn_footer_offers || v.getId() == R.id.btn_footer_contact
                    || v.getId() == R.id.btn_footer_events || v.getId() == R.id.btn_footer_activities || v.getId() == R.id.btn_footer_more
                    || v.getId() == R.id.btn_footer_promotions || v.getId() == R.id.btn_footer_iconnect || v.getId() == R.id.btn_footer_bookonline
                    || v.getId() == R.id.btn_footer_membership || v.getId() == R.id.btn_footer_products || v.getId() == R.id.btn_footer_profile
                    || v.getId() == R.id.imgHeaderInfo  || v.getId() == R.id.btn_footer_bottleshop
                    || v.getId() == R.id.btn_footer_info || v.getId() == R.id.btn_footer_facility6 || v.getId() == R.id.btn_footer_f4
                    || v.getId() == R.id.btn_footer_facility3 || v.getId() == R.id.btn_footer_f3 || v.getId() == R.id.imgHeaderMore
                    || v.getId() == R.id.btn_footer_facility4 || v.getId() == R.id.btn_footer_favorites || v.getId() == R.id.btn_footer_venue
            ) {

                if(CommApp.isEPreviewClicked)
                {

                    return true;
                }

                if(v.getId() == R.id.btn_footer_offers)
                {
                    CommApp.isPreviewHTMLShowing = false;
                }

                if ((v.isSelected() && !v.isSelected())) {
                    return false;
                }

                // autoSelectEnabled works as a debounce. The first accepted footer press clears
                // it, and the runnable below restores it btnTouchDelay ms later. Footer presses in
                // between are consumed and do nothing.
                if (!autoSelectEnabled) {
                    return true;
                }

                // In either branch, the header info and more icons leave the enabled-button state
                // as it is. Every other footer button resets it.
                if(Constant.isAppSupportMoreViaHeaderNavigation(this.commApp != null ? this.commApp.getAppSystemId() : "")) {
                    if(v.getId() != R.id.imgHeaderInfo && v.getId() != R.id.imgHeaderMore) {
                        BaseActivity.getActivityContext.setOrResetUtilEnableButton(false);
                    }
                }
                else
                {
                    if(v.getId() != R.id.imgHeaderInfo && v.getId() != R.id.imgHeaderMore) {
                        BaseActivity.getActivityContext.setOrResetUtilEnableButton(false);
                    }
                }

                autoSelectEnabled = false;

                if (getActivityContext != null) {
                    handleFooterClick(v);
                }

                if (delayHandler == null) {
                    return false;
                }
                // Re-enable footer touches after the touch delay
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoSelectEnabled = true;
                    }
                }, btnTouchDelay);
            }
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only background-level trims (40, 60 and 80) reload the native library. Running-level
        // trims (5, 10, 15) and UI_HIDDEN (20) do not.
        if(level > TRIM_MEMORY_UI_HIDDEN) {

            CommApp.loadCommAppJNILib();
        }
    }

    /**
     * The null checks run before any field is read. szVenueID is lower-cased here and would throw
     * if it were still null. Integer fields become decimal strings, e.g. 3 becomes "3". The comp
     * type is stored under both "comp_type" and "compType".
     */
    HashMap<String, String> ticketRecordToMap(TicketRecord ticketRecord) {
        HashMap<String, String> map = new HashMap<>();

        ticketRecord.ApplyTicketRecNullChecks();


        String myOfferTicket = Integer.toString(ticketRecord.iAvailableTicketsCount);
        String isPrintable = Integer.toString(ticketRecord.uiIsPrintable);

        map.put("image_url", ticketRecord.szPreviewImagePath);
        map.put("title", ticketRecord.szContestName);
        map.put("description", ticketRecord.szDescription);
        map.put("status", ticketRecord.szStatus);
        map.put("ticket", myOfferTicket);
        map.put("action_type", ticketRecord.szActionType);
        map.put("isPrintable",isPrintable);
        map.put("transac_id",ticketRecord.szTransactionID);
        map.put("comp_type",ticketRecord.szCompType);
        map.put("enhancedPrevURL", ticketRecord.EnhancedPreviewURL);
        map.put("enhancedPrevCSS", ticketRecord.EnhancedPreviewCSS);
        map.put("compType", ticketRecord.szCompType);
        map.put("myofferGameData", ticketRecord.szGameData);
        map.put("rxSmartCode", ticketRecord.szRxSmartCode);
        map.put("printLocation", ticketRecord.szCategory);
        map.put("duid", ticketRecord.szSmartPRNTLocationData);
        map.put("venueid", ticketRecord.szVenueID.toLowerCase());
        map.put("validto", ticketRecord.szValidTo);
        map.put("comptags", ticketRecord.szCompTags);
        map.put("tprrefid", ticketRecord.szTPReferenceID);
        map.put("voucherData", ticketRecord.szVoucherData);

        return map;
    }

    TextView eventsTabView, errorText;
    CommApp commApp;
    TextView pointsLabel, editPointsText;
    ImageView arrowImageView,bannerImage;
    RelativeLayout emptyStateLayout;

    int screenWidth, screenHeight;
    RecyclerView walletRecyclerView;

    List<PatronWalletTypes> patronWalletTypes = new ArrayList<>();

    public ImageView imgviewPbArrowBwd,imgviewPbArrowFwd;
    Uri photoUri = null;
    String appDataParam = "";

    public String currentListSystemID = "";

    void updatePatronWalletView(String masterDataBase64, final String pointBal, final String patronWalletTypeData, final String patronWalletRoundedBal) {

        if(this.commApp.isUserRegistered() && this.commApp != null)  {
            this.commApp.getMemberInfo().ApplyMemberInfoNullCheck();
        }

        String appSystemId = this.commApp != null ? this.commApp.getAppSystemId() : "";


        String decodedJSONStr = "";
        List<PatronWalletTypes> jsonArray = new ArrayList<>();
        List<PatronWalletTypes> walletTypeFromBalJsonArray = new ArrayList<>();

        // A fresh list on every call keeps entries from piling up across refreshes.
        patronWalletTypes = new ArrayList<>();

        // The master list supplies only captions and URLs, read from the stored preference.
        // Balances come from patronWalletTypeData.
        masterDataBase64 = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("PatronWalletTypeMasterData")).trim();

        if(CommApp.isValidBase64(masterDataBase64)) {

            if (masterDataBase64.length() > 0) {

                decodedJSONStr = CommApp.decodeFromBase64(masterDataBase64);

                if (CommApp.isValidJSON(decodedJSONStr)) {
                    final Gson gson = new Gson();

                    PatronWalletTypesRoot patronWalletTypesRoot = null;

                    try {
                        patronWalletTypesRoot = gson.fromJson(decodedJSONStr, PatronWalletTypesRoot.class);
                    } catch (Exception e) {
                        e.getMessage().toString();
                    }

                    if(patronWalletTypesRoot != null) {

                        jsonArray = com.velverio.api.PatronWalletTypes;
                    }
                }
            }
        }


        if(CommApp.isValidBase64(patronWalletTypeData)) {

            if (patronWalletTypeData.length() > 0) {

                decodedJSONStr = CommApp.decodeFromBase64(patronWalletTypeData);

                Gson jsonObjectToList = new GsonBuilder().create();
                Type type = new TypeToken<Collection<PatronWalletTypes>>() {
                }.getType();

                if (CommApp.isValidJSON(decodedJSONStr)) {
                    walletTypeFromBalJsonArray = jsonObjectToList.fromJson(decodedJSONStr, type);
                }
            }
        }


        // Wallet items are built only when both lists are non-empty. Order and balances follow the
        // balance data; caption and URL are looked up by ID in the master list.
        if (jsonArray != null && jsonArray.size() > 0) {

            if (walletTypeFromBalJsonArray != null && walletTypeFromBalJsonArray.size() > 0) {

                for (PatronWalletTypes walletType : walletTypeFromBalJsonArray) {
                    PatronWalletTypes currentWalletTypeItem = new PatronWalletTypes();

                    String caption = getNewListCaption(walletType.ID, walletType.Cap, jsonArray);
                    String url = getNewListURL(walletType.ID, jsonArray);

                    currentWalletTypeItem.Cap = caption;
                    currentWalletTypeItem.URL = url;
                    currentWalletTypeItem.Bal = walletType.Bal;

                    patronWalletTypes.add(currentWalletTypeItem);
                }
            }
        }


        boolean isPatronWalletEnabled = CommApp.isPatronWalletEnabled();
        boolean isPointsEnabled = CommApp.isPointsEnabled();


        // When the wallet is enabled and has items, it shows the horizontal wallet list and
        // returns early, skipping the points-layout block below. When the wallet is enabled but
        // empty, it falls back to the points label.
        if (isPatronWalletEnabled) {
            if(patronWalletTypes.size() > 0) {

                //region wallet arrows
                if (patronWalletTypes.size() > 2) {
                    imgviewPbArrowBwd.setVisibility(View.VISIBLE);
                    imgviewPbArrowFwd.setVisibility(View.VISIBLE);
                } else {
                    imgviewPbArrowBwd.setVisibility(View.INVISIBLE);
                    imgviewPbArrowFwd.setVisibility(View.INVISIBLE);
                }
                //endregion
                headerHidden = false;

                if(getActivityContext == null) {
                    return;
                }

                // ImageLoader is a process-wide singleton. It is torn down and re-initialised with
                // this configuration, and later callers anywhere in the app get this configuration
                // until it is initialised again.
                if (ImageLoader.getInstance().isInited()){
                    ImageLoader.getInstance().destroy();
                }

                ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivityContext)
                        .threadPriority(Thread.NORM_PRIORITY - 2)
                        .denyCacheImageMultipleSizesInMemory()
                        .discCacheFileNameGenerator(new HashCodeFileNameGenerator())
                        .tasksProcessingOrder(QueueProcessingType.LIFO)
                        .build();

                if(config != null) {
                    ImageLoader.getInstance().init(config);
                }

                ImageLoader imageLoader = ImageLoader.getInstance();

                // The same placeholder image is used while loading, for an empty URI and on
                // failure.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.img_prof_qv_de)
                        .showImageForEmptyUri(R.drawable.img_prof_qv_de)
                        .showImageOnFail(R.drawable.img_prof_qv_de)
                        .cacheInMemory(true)
                        .considerExifParams(false)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                        .displayer(new SimpleBitmapDisplayer())
                        .build();

                //region handleNullViewAndSetVisibility - View.VISIBLE
                handleNullViewAndSetVisibility(frameContainer, View.VISIBLE);
                //endregion

                //region handleNullViewAndSetVisibility - View.GONE
                handleNullViewAndSetVisibility(sortLayout, View.GONE);
                handleNullViewAndSetVisibility(pointsLabel, View.GONE);
                handleNullViewAndSetVisibility(editPointsText, View.GONE);
                handleNullViewAndSetVisibility(bottomLayout, View.GONE);
                handleNullViewAndSetVisibility(arrowImageView, View.GONE);
                //endregion


                //region balanceDetailPanel
                handleNullViewAndSetVisibility(this.balanceDetailPanel, View.VISIBLE);

                balanceDetailPanel.setGravity(Gravity.CENTER);

                handleNullViewAndSetVisibility(this.emptyStateLayout, View.VISIBLE);
                handleNullViewAndSetVisibility(this.bottomBarLayout, View.VISIBLE);
                handleNullViewAndSetVisibility(this.bannerImage, View.VISIBLE);
                handleNullViewAndSetVisibility(this.walletRecyclerView, View.VISIBLE);
                //endregion



                walletRecyclerView.setHasFixedSize(false);

                RecyclerView.LayoutManager layoutManager;


                if (screenWidth == 720 && screenHeight > 1280){

                }else if(screenWidth == 1080 && screenHeight > 1920) {

                }

                layoutManager = new LinearLayoutManager(CommonListActivity.this, LinearLayoutManager.HORIZONTAL, false);

                walletRecyclerView.setLayoutManager(layoutManager);

                getVenueThemeforPatronWallet();
                PatronWallet_HLVAdapter patronWalletAdapter = new PatronWallet_HLVAdapter(getActivityContext, patronWalletTypes, imageLoader, options, true, walletThemeBackground, walletThemeCaption, walletThemeBalance, walletThemeBorder);
                walletRecyclerView.setAdapter(patronWalletAdapter);


                hideProfileKeyboard();

                return;
            }
            else {
                // The initial "My Points" is always overwritten. Access Points takes precedence,
                // then My Points, and POINTS is the fallback.
                String pointsLabel = "My Points";

                headerHidden = false;

                setPointValue(pointBal);

                if (Constant.isAppSupportPointsTextAsAccessPoints(appSystemId)) {
                    pointsLabel = "Access Points";

                } else if (Constant.isAppSupportPointsTextAsMyPoints(appSystemId)) {
                    pointsLabel = "My Points";

                } else {

                    pointsLabel = "POINTS";
                }

                this.pointsLabel.setText(pointsLabel);
            }
        }
        else if (isPointsEnabled) {


            String pointsLabel = "My Points";

            headerHidden = false;

            setPointValue(pointBal);

            if (Constant.isAppSupportPointsTextAsAccessPoints(appSystemId)) {
                pointsLabel = "Access Points";

            } else if (Constant.isAppSupportPointsTextAsMyPoints(appSystemId)) {
                pointsLabel = "My Points";

            } else {

                pointsLabel = "POINTS";
            }

            this.pointsLabel.setText(pointsLabel);
        }
        else {
            // With neither wallet nor points enabled, the header shows only when the current
            // list's system ID supports a header button.
            if(Constant.isMyOffersListSupportHeaderBtn(this.currentListSystemID)) {

                headerHidden = false;
            }
            else {
                headerHidden = true;
            }
        }

        // The points balance layout is only shown when wallet or points are enabled
        if (isPatronWalletEnabled || isPointsEnabled) {
            //region handleNullViewAndSetVisibility - View.VISIBLE
            handleNullViewAndSetVisibility(frameContainer, View.VISIBLE);

            handleNullViewAndSetVisibility(this.sortLayout, View.VISIBLE);
            handleNullViewAndSetVisibility(this.pointsLabel, View.VISIBLE);
            handleNullViewAndSetVisibility(this.editPointsText, View.VISIBLE);
            handleNullViewAndSetVisibility(this.bottomLayout, View.VISIBLE);
            handleNullViewAndSetVisibility(this.arrowImageView, View.VISIBLE);
            //endregion

            //region handleNullViewAndSetVisibility - View.GONE
            handleNullViewAndSetVisibility(this.balanceDetailPanel, View.GONE);

            handleNullViewAndSetVisibility(this.emptyStateLayout, View.GONE);
            handleNullViewAndSetVisibility(this.bottomBarLayout, View.GONE);
            handleNullViewAndSetVisibility(this.bannerImage, View.GONE);
            handleNullViewAndSetVisibility(this.walletRecyclerView, View.GONE);

            handleNullViewAndSetVisibility(this.imgviewPbArrowBwd, View.INVISIBLE);
            handleNullViewAndSetVisibility(this.imgviewPbArrowFwd, View.INVISIBLE);
            //endregion
        }

        // The list layout is reconfigured only when the header ends up hidden.
        if(headerHidden){
            configureListLayout();
        }
    }

    void updateTabHighlight() {

        View newTab = contentView;
        // activityInt 1 highlights overlayView; every other value highlights contentView. When
        // neither tab ID matches, both tabs stay transparent.
        if (activityInt != 2) {
            if (activityInt == 1) {
                newTab = overlayView;
            }
        }


        int ids[] = {R.id.viewTabOne, R.id.viewTabTwo};
        for (int i = 0; i < 2; i++) {
            int id = ids[i];
            View tabView = findViewById(id);
            if (newTab.getId() == id) {
                tabView.setBackgroundColor(getResources().getColor(R.color.tab_selection_color, getTheme()));
            } else {
                tabView.setBackgroundColor(getResources().getColor(R.color.transparent, getTheme()));
            }
        }
    }

    void restoreTabTitles() {
        if (getActivityContext == null) {
            return;
        }
        // Missing keys give empty tab titles.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivityContext);
        String eTitle = sharedPreferences.getString("tab_events_text", "");
        handleNullViewAndSetText(eventsTabView, eTitle);
        String aTitle = sharedPreferences.getString("tab_offer_text", "");
        handleNullViewAndSetText(errorText, aTitle);
    }

    /**
     * activityInt 9, 14 and 32 take their titles from CommApp or the gift shop, and the rest use
     * headerTitle. Any exception is swallowed, which leaves the header and back titles as they
     * were.
     */
    public void setHeaderAndBackTitle() {
        try {
            if (activityInt == 9) {
                headerText = CommApp.tab_contactUs_text;
            }else if(activityInt == 14) {
                headerText = CommApp.tab_directLink_text;
            }
            else if(activityInt == 32) {
                headerText  = getGiftShopTitle();
            }
            else {
                headerText = this.headerTitle;
            }

            //region Header
            setHeaderText(CommonListActivity.getActivityContext, headerText);
            //endregion

            //region BackTitle
            setBackButtonText(backButton, backTitle);
            //endregion
        }
        catch (Exception e) {
        }
    }

    /**
     * Shows a positive balance truncated to a whole number; "125.9" shows as "125". Zero,
     * negative, empty, null and "--" values show "0", and so does "0.5", since it truncates to 0.
     * When neither points nor wallet is enabled, a positive value leaves the text unchanged.
     * Exceptions are swallowed.
     */
    public void setPointValue(String point) {
        try {
            if (point != null && point.length() > 0) {

                boolean isContainsNull_Null = (point.contains("null") && point.contains("NULL"));
                boolean isContainsDefaultValueOfHyphen = (point.contains("--"));

                if (!isContainsNull_Null && !isContainsDefaultValueOfHyphen) {

                    int count = (int)CommApp.parseStringToDouble(point);

                    if (count > 0) {
                        point = count + "";

                        if (!CommApp.isPointsEnabled() && !CommApp.isPatronWalletEnabled())
                        {
                            return;
                        }

                        editPointsText.setVisibility(View.VISIBLE);
                        editPointsText.setText(point);
                        return;
                    }
                }
            }

            setPointsBalanceZero();

        } catch (Exception e) {

        }
    }

    public void setPointsBalanceZero() {

        String tempDefaultZero = "0";

        editPointsText.setText(tempDefaultZero);
    }

    /**
     * Returns the DUID carried in the base64 "appdata" query parameter, or "" when anything is
     * missing. The decoded text must start with SMARTPRNTREDIRECT, and its second caret-separated
     * segment is parsed as a query string. Example: "SMARTPRNTREDIRECT^DUID=abc&x=1" becomes
     * "?DUID=abc&x=1", which yields "abc".
     */
    public String parseAndGetDUIDfromReceivedLongURL(String urlStr){

        String duid = "";

        if(urlStr!=null && urlStr.length()>0){

            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
            sanitizer.setAllowUnregisteredParamaters(true);
            sanitizer.parseUrl(urlStr);
            Set<String> parameterlist = sanitizer.getParameterSet();
            String SmartPRNTRedirectType = "SMARTPRNTREDIRECT";

            try{

                if(parameterlist.contains("appdata")) {

                    String value = sanitizer.getValue("appdata");

                    if(value!=null && value.length()>0){

                        appDataParam = sanitizer.getValue("appdata");
                    }

                    appDataParam = CommApp.ReplaceNullsWithEmpty(appDataParam);


                    if(appDataParam.length() > 0){

                        byte[] decoded = Base64.decode(appDataParam, Base64.DEFAULT);
                        String decodedStr = new String(decoded);
                        StringBuilder stringBuilder;

                        // The caret is escaped because split takes a regular expression.
                        String[] decodedStrArr  = decodedStr.split("\\^");

                        if(decodedStr.startsWith(SmartPRNTRedirectType)) {

                            if (decodedStrArr[0]!= null && decodedStrArr[0].length() > 0) {

                                if (decodedStrArr[1]!= null && decodedStrArr[1].length() > 0) {

                                    stringBuilder = new StringBuilder();
                                    stringBuilder.append("?");
                                    stringBuilder.append(decodedStrArr[1]);
                                    String redirectParams = stringBuilder.toString();

                                    // Parse the decoded redirect parameters to find the DUID.
                                    HashMap<String, Object> keyValueMap = CommApp.parseQueryString(redirectParams);

                                    if(keyValueMap!=null && keyValueMap.size()>0){

                                        Object temp = keyValueMap.get("DUID");

                                        if(temp!=null) {
                                            duid = temp.toString();
                                        }
                                    }
                                }
                            }
                        }
                    }

                }

            }catch (Exception e){
                e.toString();
            }
        }

        return duid;
    }

}
