package com.common.activities;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.common.adapter.PatronWallet_HLVAdapter;
import com.common.adapter.TagAdapter;
import com.common.model.TagModel;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.product.util.BackgroundTask;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.api.DeviceLocationData;
import com.velverio.api.Interest;
import com.velverio.api.OutputData;
import com.velverio.api.PatronWalletTypes;
import com.velverio.api.PatronWalletTypesRoot;
import com.velverio.api.SALModule_InputData;
import com.velverio.api.VenueTheme;
import com.velverio.database.DatabaseHelper;
import com.velverio.database.UIMsgStack;
import com.velverio.dialogs.CustomDialog;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.DAF;
import com.velverio.patron.DeviceAppFeatures;
import com.velverio.patron.GiftShopComp;
import com.velverio.patron.Item;
import com.velverio.patron.MemberInfo;
import com.velverio.patron.TicketRecord;
import com.velverio.views.TextView_Regular;
import org.apache.commons.collections4.ListUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import velverio.patron.common.R;

/**
 * List screen that fills a PullToRefreshListView from the results it is handed, and otherwise
 * shows an empty state, an error dialog or sends the user home. The update methods pick their
 * behaviour from an integer tag: 88 and 121 are the smart-redemption lists, 34 and 51 the two tab
 * lists, and 130 the single-level list.
 */
public class CommonListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ComponentCallbacks2 {
    /**
     * Static reference to the current instance. Adapters are attached only while it is non-null,
     * and the dev-scan alert is built on it.
     */
    public static CommonListActivity getActivityContext;

    public static String eventsText = "Events", promoText = "Promotions";

    LinearLayout button2Layout;
    LinearLayout balanceDetailPanel;
    LinearLayout clickableLayout;
    LinearLayout dummyPointsLayout;
    LinearLayout bottomBarLayout;
    LinearLayout extraCreditLinePanel;
    LinearLayout filterLayout;
    CommApp commApp;
    TextView headerTextView;
    String[] documentExtensions;
    TextView errorText;
    ImageLoader imageLoader;
    ImageView emptyIcon;
    DisplayImageOptions displayOptions;
    ImageView bannerImage;
    DisplayImageOptions bannerOptions;
    RelativeLayout emptyStateLayout;
    DisplayImageOptions fallbackDisplayOptions;
    RecyclerView walletRecyclerView;
    DatabaseHelper databaseHelper;
    FrameLayout frameContainer;
    LinearLayout sortLayout;
    TextView balanceText;
    TextView tierText;
    LinearLayout contactUsLayout;
    RelativeLayout listContainer;
    FrameLayout commListContentFrame;
    Button footerProfileButton;
    Button footerMoreButton;
    Button footerVenueButton;
    Button footerContactButton;
    Button footerPromotionsButton;
    Button footerInfoButton;
    Button facility3Button;
    public int activityInt;
    Button footerFacility4Button;
    int[] selectedPositions;
    Button footerFacility6Button;
    int screenWidth;
    Button actionButton;
    int screenHeight;
    Button actionButton2;
    Button claimButton;
    Button cancelButton;
    Button confirmButton;
    private ImageView headerImage;
    private FrameLayout headerImageLay;
    Button deleteButton;
    private ImageView imgNoItemOffers;
    public ImageView imgviewPbArrowBwd, imgviewPbArrowFwd;
    public int itemInt;
    Button favoritesButton;
    Button activitiesButton;
    RXProgressDialog progressDialogCore;
    String[] itemTitles;
    ImageView headerImageTwo;
    private LinearLayout lContentFooterLay;
    private LinearLayout lFooterLay;
    private LinearLayout llCommListContent;
    ImageView headerImageThree;
    RXProgressDialog progressDialog;
    ImageView arrowIcon;
    LinearLayout tabLayout;
    LinearLayout headerLayout;
    TextView pointsLabel;
    TextView webTextView;
    TextView emptyMessageText;
    TextView eventsTabView;
    Button backButton;
    View contentView;
    PullToRefreshListView listView;
    View overlayView;
    private TextView tv_header_1;
    LinearLayout contentLayout2;
    ImageView userImageView;
    LinearLayout contentLayout;
    ImageView logoImageView;
    LinearLayout bottomLayout;
    WebView webView;
    LinearLayout bottomLayout2;
    View loadingOverlay;
    LinearLayout bottomLayout3;
    LinearLayout button1Layout;
    int currentDisplayIndex = 0;
    int lastSelectedPos = 0;
    int totalItemCount = 0;
    int visibleItemCount = 0;
    int firstVisibleItem = 0;
    int pageIndex = 0;
    String headerTitle = "";
    boolean canNavigate = true;
    boolean navigationLock = false;
    boolean isLoading = false;
    public boolean isSingleTouch = true;
    public ArrayList<HashMap<String, String>> finalItemHashMapList = new ArrayList<HashMap<String, String>>(),
            finalVenueItemHashMapList = new ArrayList<HashMap<String, String>>(),
            finalGVItemHashMapList = new ArrayList<HashMap<String, String>>(),
            finalTicketHashMapList = new ArrayList<HashMap<String, String>>(),
            finalVenueTicketHashMapList = new ArrayList<HashMap<String, String>>(),
            finalGVTicketHashMapList = new ArrayList<HashMap<String, String>>(),
            finalGameFiltered = new ArrayList<HashMap<String, String>>(),
            finalGiftShopHashMapList = new ArrayList<HashMap<String, String>>(),
            finalVenueGiftShopHashMapList = new ArrayList<HashMap<String, String>>(),
            finalGVGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> listItems = new ArrayList<HashMap<String, String>>(), displayList = new ArrayList<HashMap<String, String>>(), activityItems = new ArrayList<>();
    ArrayList<String> allItemKeys = new ArrayList<String>(), allItemValues = new ArrayList<String>();
    ArrayList<String> itemIdList = new ArrayList<>(),
            ticketIdList = new ArrayList<>();
    ArrayList<RXProgressDialog> progressDialogs = new ArrayList<>();
    boolean autoSelectEnabled = true;
    ArrayList<HashMap<String, Object>> navigationStack = new ArrayList<HashMap<String, Object>>();
    ArrayList<HashMap<String, String>> listData = new ArrayList<HashMap<String, String>>();
    public int pageLevel = -1;
    String backTitle = "";
    String lastFilterQuery = "";
    public boolean isListMultipleLevelEnabled = false;
    public boolean goToWebFromList = false;
    int selectedTabIndex = 0;
    public boolean isMyOffersWhileAtt = false;
    public String currentListSystemID = "";
    boolean hasExtraItems = false, hasMoreData = false, firstTabSelected = false, secondTabPending = false, firstTabPending = false;
    String eventsTitle = "", firstTabText = "";
    boolean isPaused = false;

    public boolean IsCommunicationInProcess = false;
    private String mainSID = "";
    private String subSID1 = "";
    private String subSID2 = "";
    private String subSID3 = "";
    private String subSID4 = "";
    private String subSID5 = "";
    private String sidToPrint = "";

    int scrollPosition = 0;
    VenueTheme venueTheme = null;
    String categoryQuery = "";
    String localDuid = "";
    String selectedVenueId = "";
    String selectedCategoryId = "";
    boolean isFirstLoad = true;
    boolean isListRefreshEnabled = true;
    Handler delayHandler = new Handler();
    String lastErrorMessage = "";
    boolean isLoadMoreClicked = false;
    String walletType = "";
    List<PatronWalletTypes> walletTypes = new ArrayList<>();
    String deepLinkType = "";
    String deepLinkId = "";
    Uri deepLinkUri = null;
    String promoCode = "";
    String offerId = "";
    String offerTitle = "";
    String shareText = "";
    String shareUrl = "";

    // Reads the text at the given URL line by line (line breaks are not kept) and writes it to the file.
    @Override
    boolean downloadUrlToFile(String urlString, File file) {
        // Every line is read into memory before the output file is opened, so a failed download
        // never creates or truncates the file. Any exception returns false.
        try {
            URL url = new URL(urlString);
            BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
            String content = "";
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                content = content + line;
            }
            reader.close();
            FileOutputStream stream = new FileOutputStream(file);
            // getBytes() with no argument encodes in the platform default charset, whatever
            // charset the server used.
            stream.write(content.getBytes());
            stream.close();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Opens the content page for a list row. A negative position is ignored, and the position
     * itself is sent as the string extra "item_id".
     */
    public void HandleItemClick(int itemType, int position, String title, String typeTitle, String promotion_Id,
                                 String imgUrl, String contentText, String categoryName, String siteUrl, String venue_id) {
        if (position < 0)
        {
            return;
        }
        // Runs before the new web screen is started, so it is not caught by this call.
        CommApp.finishWebActivities();
        Intent obj_Intent = new Intent(getApplicationContext(), CommonWebViewActivity.class);
        obj_Intent.putExtra("item_id", Integer.toString(position));
        obj_Intent.putExtra("item_type", itemType);
        obj_Intent.putExtra("title-via-intent", title);
        obj_Intent.putExtra("typetitle-via-intent", typeTitle);
        obj_Intent.putExtra("ad_id", promotion_Id);
        obj_Intent.putExtra("Url", imgUrl);
        obj_Intent.putExtra("itemDesc", contentText);
        obj_Intent.putExtra("venueid", venue_id);
        if(Constant.isAppSupportContentPageFullView(commApp.getAppSystemId()))
            obj_Intent.putExtra("webview_fullscreen", true);

        // Item types 6 and 86 count as external links whatever their category. For any other type
        // categoryName must be non-null, because it is dereferenced here.
        if (itemType == 6 || itemType == 86 || categoryName.equalsIgnoreCase("EXTERNALURLS")) {
            obj_Intent.putExtra("site_url", siteUrl);
            obj_Intent.putExtra("external_url", true);
            obj_Intent.putExtra("is_grid_book_now", true);
        }
        startActivity(obj_Intent);
        overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        // Set only after the web screen has been started.
        goToWebFromList = true;
    }
    /**
     * True only when one row has both a matching "transac_id" and a "venueid" equal to item_id. A
     * null or empty list gives false. Every row must carry both keys, or the lookup throws.
     */
    public boolean CheckIteminGiftshop(String transac_id, ArrayList<HashMap<String, String>> GiftShopHashMapList,
                                       String item_id) {
        if (GiftShopHashMapList != null && GiftShopHashMapList.size() > 0) {
            for (int k = 0; k < GiftShopHashMapList.size(); k++) {
                if (GiftShopHashMapList.get(k).get("transac_id").equals(transac_id) && GiftShopHashMapList.get(k).get("venueid").equals(item_id))
                    return true;
            }


        }
        return false;
    }
    /**
     * Shows the result for the list identified by tag. Smart-redemption tags use items, and may
     * use gVitems for a dev-scan deep link. Tag 130 shows items or the empty state. Any other tag
     * does nothing unless the app supports content-list descriptions.
     */
    void updateListItems(int tag, ArrayList<HashMap<String, String>> items, Item[] result, TicketRecord[] ticketrecord, boolean isInternalLoading, RXProgressDialog obj_Dialog, ArrayList<HashMap<String, String>> gVitems) {
        String gotoErrorTxt = "No " + headerTitle;
        String appSystemId = "";
        String currAppVer = "";
        if(commApp != null)
        {
            currAppVer = commApp.getCurrAppSystemId();
            appSystemId = commApp.getAppSystemId();
        }
        // Tags 34 and 51 always take the content-list path, even when the app flag is off.
        boolean isContentListDescription = Constant.isAppSupportContentListDescriptionExceptMoreMenu(appSystemId) || tag == 34 || tag == 51;
        boolean isRXSmartRedemption = tag == 88 || tag == 121;
        boolean isSingleLevelItemWithoutMenu = tag == 130;
        if(isRXSmartRedemption && commApp != null){
            // Smart-redemption lists replace the generic "No <header>" text with the server error
            // message.
            gotoErrorTxt = commApp.get245ErrorCodeMessage();
        }
        if (!isSingleLevelItemWithoutMenu) {
            if (isRXSmartRedemption) {
                boolean isRXSmartRedemptionEnabled = CommApp.isRXSmartRedemptionEnabled();
                // With no commApp the smart-redemption branch leaves the list as it is.
                if (commApp != null) {
                    // Ticket records alone are not shown. If ticketrecord is non-empty but items
                    // is empty, the empty or error path below runs.
                    if ((ticketrecord != null && ticketrecord.length > 0) || (items != null && items.size() > 0)) {
                        if (items != null && items.size() > 0) {
                            showListView();
                            // For a dev-scan deep link, gVitems decides the outcome. With 0 rows,
                            // an alert is shown and the full list appears only after OK. With 1
                            // row, only that row is shown. Any other size, including a null
                            // gVitems, shows gVitems as is.
                            if (commApp.isFromDevScanDeepLink && isRXSmartRedemptionEnabled) {
                                if (gVitems != null && gVitems.size() == 0) {
                                    // Both deep-link flags are cleared before the alert is shown,
                                    // so a later call does not raise it again.
                                    commApp.isFromDevScanDeepLink = false;
                                    CommApp.isFromDeepLink = false;
                                    listItems = items;
                                    String header = getSystemName();
                                    String alertMsg = commApp._1220ErrorCodeMessage();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext);
                                    builder.setTitle(header);
                                    builder.setMessage(alertMsg).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            if (getActivityContext != null) {
                                                // listItems is read when OK is tapped, so a list
                                                // loaded in the meantime is the one shown.
                                                listView.setAdapter(new SimpleListAdapter(CommonListActivity.this, listItems));
                                            }
                                        }
                                    });
                                    AlertDialog alertMAsg = builder.create();
                                    alertMAsg.setCanceledOnTouchOutside(false);
                                    CommApp.commAlertDialog = alertMAsg;
                                    alertMAsg.show();
                                } else if (gVitems != null && gVitems.size() == 1) {
                                    listItems = gVitems;
                                    if (getActivityContext != null) {
                                        listView.setAdapter(new SimpleListAdapter(CommonListActivity.this, listItems));
                                    }
                                } else {
                                    commApp.isFromDevScanDeepLink = false;
                                    listItems = gVitems;
                                    if (getActivityContext != null) {
                                        listView.setAdapter(new SimpleListAdapter(CommonListActivity.this, listItems));
                                    }
                                }
                            } else {
                                commApp.isFromDevScanDeepLink = false;
                                listItems = items;
                                if (getActivityContext != null) {
                                    listView.setAdapter(new SimpleListAdapter(CommonListActivity.this, listItems));
                                }
                            }
                        } else {
                            commApp.isFromDevScanDeepLink = false;
                            CommApp.isFromDeepLink = false;
                            listView.setAdapter(null);
                            // One-shot flag: when set, an empty result dismisses the dialogs and
                            // goes home instead of showing the empty state.
                            if (isMyOffersWhileAtt) {
                                isMyOffersWhileAtt = false;
                                dismissProgressDialog(getActivityContext, obj_Dialog);
                                CommApp.DismissDialogPopups("");
                                BaseActivity.getActivityContext.toGoHome();
                            } else {
                                // This feature check is keyed on getCurrAppSystemId, while the
                                // others use getAppSystemId.
                                if (!Constant.isAppSupportMyOffersNoClaimedOffersText(currAppVer)) {
                                    showDialogList(gotoErrorTxt, isInternalLoading);
                                    listView.setVisibility(View.GONE);
                                } else {
                                    showEmptyState(tag, headerTitle);
                                    listView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        commApp.isFromDevScanDeepLink = false;
                        CommApp.isFromDeepLink = false;
                        listView.setAdapter(null);
                        if (isMyOffersWhileAtt) {
                            isMyOffersWhileAtt = false;
                            dismissProgressDialog(getActivityContext, obj_Dialog);
                            CommApp.DismissDialogPopups("");
                            BaseActivity.getActivityContext.toGoHome();
                        } else {
                            if (!Constant.isAppSupportMyOffersNoClaimedOffersText(currAppVer)) {
                                showDialogList(gotoErrorTxt, isInternalLoading);
                                listView.setVisibility(View.GONE);
                            } else {
                                showEmptyState(tag, headerTitle);
                                listView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } else if (!isContentListDescription) {
                return;
            }else {
                // A non-empty result array with empty items still counts as "no items" below. Only
                // items is ever shown.
                if (result != null && result.length > 0 || items != null && items.size() > 0) {
                    if (items != null && items.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        contentLayout2.setVisibility(View.GONE);
                        listItems = items;
                        if (getActivityContext != null) {
                            listView.setAdapter(new SimpleListAdapter(this, listItems));
                        }
                    } else {
                        listView.setAdapter(null);
                        if (!Constant.isAppSupportMyOffersNoClaimedOffersText(currAppVer)) {
                            showDialogList(gotoErrorTxt, isInternalLoading);
                        } else {
                            showEmptyState(tag, headerTitle);
                        }
                    }
                } else {
                    listView.setAdapter(null);
                    // Tab lists get a per-tab "No <title>" message and always end in
                    // showEmptyState. Other lists either show the error dialog or the empty state,
                    // depending on the app flag.
                    if(Constant.isAppSupportTabViewInList(appSystemId) && (secondTabPending || firstTabPending || tag == 51 || tag == 34)){
                        if(secondTabPending || tag == 51){
                            emptyMessageText.setText("No " + eventsTitle);
                            emptyMessageText.setTextColor(getResources().getColor(R.color.noclaimedoffers_text, getTheme()));
                            secondTabPending = false;
                            firstTabPending = false;
                        }
                        // The block above clears firstTabPending, so after a second-tab miss this
                        // block runs only for tag 34.
                        if(firstTabPending || tag == 34){
                            emptyMessageText.setText("No " + firstTabText);
                            emptyMessageText.setTextColor(getResources().getColor(R.color.noclaimedoffers_text, getTheme()));
                            firstTabPending = false;
                            secondTabPending = false;
                            showEmptyState(tag, headerTitle);
                        }else{
                            showEmptyState(tag, headerTitle);
                        }
                    }else {
                        if (!Constant.isAppSupportMyOffersNoClaimedOffersText(currAppVer)) {
                            showDialogList(gotoErrorTxt, isInternalLoading);
                        } else {
                            showEmptyState(tag, headerTitle);
                        }
                    }
                }
            }
        } else {
            // Tag 130 never shows the error dialog, and on empty it leaves the list view's
            // visibility as it was.
            if (items != null && items.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                contentLayout2.setVisibility(View.GONE);
                listItems = items;
                if (getActivityContext != null && listItems.size() > 0) {
                    listView.setAdapter(new SimpleListAdapter(this, listItems));
                }
            }else {
                showEmptyState(tag, headerTitle);
            }
        }
    }

    /**
     * Same decisions as updateListItems, with three differences. The smart-redemption tags read
     * venueItems instead of items. Tag 130 goes through the content-list path, where an empty
     * result may show the error dialog. Other tags without content-list support fall through and
     * do nothing.
     */
    void updateListItemsWithVenue(int tag, ArrayList<HashMap<String, String>> items, ArrayList<HashMap<String, String>> venueItems, Item[] result, TicketRecord[] ticketrecord,
                                      boolean isInternalLoading, RXProgressDialog obj_Dialog,
                                      ArrayList<HashMap<String, String>> gVitems) {
        String gotoErrorTxt = "No " + headerTitle;
        String appSystemId = "";
        String currAppVer = "";
        if (commApp != null) {
            currAppVer = commApp.getCurrAppSystemId();
            appSystemId = commApp.getAppSystemId();
        }
        boolean isContentListDescription = Constant.isAppSupportContentListDescriptionExceptMoreMenu(appSystemId)
                || tag == 34 || tag == 51 || tag == 130;
        boolean isRXSmartRedemption=tag==88||tag==121;
        if(isRXSmartRedemption && commApp != null){
            gotoErrorTxt = commApp.get245ErrorCodeMessage();
        }
        if(isRXSmartRedemption){
            boolean isRXSmartRedemptionEnabled=CommApp.isRXSmartRedemptionEnabled();
            if (commApp != null) {
                // Only venueItems and ticketrecord are checked here. items is ignored for the
                // smart-redemption tags.
                if ((ticketrecord != null && ticketrecord.length > 0)|| (venueItems != null && venueItems.size() > 0)) {
                    if(venueItems != null && venueItems.size() > 0){
                        showListView();
                        if (commApp.isFromDevScanDeepLink && isRXSmartRedemptionEnabled) {
                            // As in updateListItems: 0 rows raises the alert, 1 row shows just
                            // that row, and anything else, null included, shows gVitems directly.
                            if(gVitems != null && gVitems.size() == 0){
                                commApp.isFromDevScanDeepLink = false;
                                CommApp.isFromDeepLink = false;
                                listItems = venueItems;
                                String header = getSystemName();
                                String alertMsg = commApp._1220ErrorCodeMessage();
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext);
                                builder.setTitle(header);
                                builder.setMessage(alertMsg).setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                if (getActivityContext != null) {
                                                    listView.setAdapter(new SimpleListAdapter(CommonListActivity.this, listItems));
                                                }
                                            }
                                        });
                                AlertDialog alertMAsg = builder.create();
                                alertMAsg.setCanceledOnTouchOutside(false);
                                CommApp.commAlertDialog = alertMAsg;
                                alertMAsg.show();
                            }else if(gVitems != null && gVitems.size() == 1){
                                listItems = gVitems;
                                if (getActivityContext != null) {
                                    listView.setAdapter(new SimpleListAdapter(CommonListActivity.this, listItems));
                                }
                            }else {
                                commApp.isFromDevScanDeepLink = false;
                                listItems = gVitems;
                                if (getActivityContext != null) {
                                    listView.setAdapter(new SimpleListAdapter(CommonListActivity.this, listItems));
                                }
                            }
                        }else{
                            commApp.isFromDevScanDeepLink = false;
                            listItems = venueItems;
                            if (getActivityContext != null) {
                                listView.setAdapter(new SimpleListAdapter(CommonListActivity.this, listItems));
                            }
                        }
                    }else {
                        commApp.isFromDevScanDeepLink = false;
                        CommApp.isFromDeepLink = false;
                        listView.setAdapter(null);
                        // One-shot flag, cleared before going home so the next empty result takes
                        // the normal path.
                        if (isMyOffersWhileAtt) {
                            isMyOffersWhileAtt = false;
                            dismissProgressDialog(getActivityContext, obj_Dialog);
                            CommApp.DismissDialogPopups("");
                            BaseActivity.getActivityContext.toGoHome();
                        } else {
                            if(!Constant.isAppSupportMyOffersNoClaimedOffersText(currAppVer)) {
                                showDialogList(gotoErrorTxt, isInternalLoading);
                                listView.setVisibility(View.GONE);
                            }else{
                                showEmptyState(tag, headerTitle);
                                listView.setVisibility(View.GONE);
                            }
                        }
                    }
                }else {
                    commApp.isFromDevScanDeepLink = false;
                    CommApp.isFromDeepLink = false;
                    listView.setAdapter(null);
                    if (isMyOffersWhileAtt) {
                        isMyOffersWhileAtt = false;
                        dismissProgressDialog(getActivityContext, obj_Dialog);
                        CommApp.DismissDialogPopups("");
                        BaseActivity.getActivityContext.toGoHome();
                    } else {
                        if(!Constant.isAppSupportMyOffersNoClaimedOffersText(currAppVer)) {
                            showDialogList(gotoErrorTxt, isInternalLoading);
                            listView.setVisibility(View.GONE);
                        }else{
                            showEmptyState(tag, headerTitle);
                            listView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }else if(isContentListDescription) {
            if ((result != null && result.length > 0)|| (items!= null && items.size() > 0)) {
                if(items != null && items.size() > 0){
                    listView.setVisibility(View.VISIBLE);
                    contentLayout2.setVisibility(View.GONE);
                    listItems = items;
                    if (getActivityContext != null) {
                        listView.setAdapter(new SimpleListAdapter(CommonListActivity.this, listItems));
                    }
                }else {
                    listView.setAdapter(null);
                    if(!Constant.isAppSupportMyOffersNoClaimedOffersText(currAppVer)) {
                        showDialogList(gotoErrorTxt, isInternalLoading);
                    }else{
                        showEmptyState(tag, headerTitle);
                    }
                }
            } else {
                listView.setAdapter(null);
                // Only tags 34 and 51, or a pending tab switch, get the per-tab message. Tag 130
                // uses the dialog or empty-state choice below.
                if(Constant.isAppSupportTabViewInList(appSystemId) && (secondTabPending || firstTabPending || tag == 51 || tag == 34)){
                    if(secondTabPending || tag == 51){
                        emptyMessageText.setText("No " + eventsTitle);
                        emptyMessageText.setTextColor(getResources().getColor(R.color.noclaimedoffers_text, getTheme()));
                        secondTabPending = false;
                        firstTabPending = false;
                    }
                    // The block above clears firstTabPending, so after a second-tab miss this
                    // block runs only for tag 34.
                    if(firstTabPending || tag == 34){
                        emptyMessageText.setText("No " + firstTabText);
                        emptyMessageText.setTextColor(getResources().getColor(R.color.noclaimedoffers_text, getTheme()));
                        firstTabPending = false;
                        secondTabPending = false;
                        showEmptyState(tag, headerTitle);
                    }else{
                        showEmptyState(tag, headerTitle);
                    }
                }else {
                    if (!Constant.isAppSupportMyOffersNoClaimedOffersText(currAppVer)) {
                        showDialogList(gotoErrorTxt, isInternalLoading);
                    } else {
                        showEmptyState(tag, headerTitle);
                    }
                }
            }
        }
    }
    String duid = "";
    Uri photoUri = null;
    String emptyTextColor = "";
    String emptyImageTint = "";


    void showList(){

        listView.setVisibility(View.VISIBLE);
        contentLayout2.setVisibility(View.GONE);
        emptyMessageText.setVisibility(View.GONE);
        imgNoItemOffers.setVisibility(View.GONE);

    }

    void showEmptyState(int listType, String title){

        String appSystemID = "";
        listView.setVisibility(View.GONE);
        contentLayout2.setVisibility(View.GONE);
        emptyMessageText.setVisibility(View.VISIBLE);

        if(commApp != null)
            appSystemID = commApp.getAppSystemId();

        // This must run first: Color.parseColor throws IllegalArgumentException on an empty or
        // unparseable string, and both colours start as "".
        getVenueThemeforEmptyList();

        emptyMessageText.setTextColor(Color.parseColor(emptyTextColor));

        String ermessage = commApp.get1229ErrorCodeMessage();
        ermessage = ermessage.toUpperCase();

        // The picture-and-text empty state needs both flags. With only the claimed-offers flag,
        // just the text is shown.
        if (Constant.isAppSupportNoItemTextWithImageInList(appSystemID)
                && Constant.isAppSupportMyOffersNoClaimedOffersText(appSystemID)) {

            //Sports
            boolean isSportsVenue = false;

            imgNoItemOffers.setVisibility(View.VISIBLE);

            if (appSystemID.equals("mtg") || appSystemID.equals("twinstars") || appSystemID.equals("ksharks") ) {
                isSportsVenue = true;
            }

            if(listType == 85)
            {
                imgNoItemOffers.setImageResource(R.drawable.more_whatson_icon);
                emptyMessageText.setText(ermessage);

            }
            else if (listType == 87) {

                imgNoItemOffers.setImageResource(R.drawable.more_noitem);
                emptyMessageText.setText(ermessage);

            }
            else if (listType == 34 && isFavouritesList) {

                ermessage = commApp.get1228ErrorCodeMessage();
                ermessage = ermessage.toUpperCase();
                imgNoItemOffers.setImageResource(R.drawable.favourites_noitem);
                emptyMessageText.setText(ermessage);


            } else if (listType == 34 && !isFavouritesList) {

                imgNoItemOffers.setImageResource(R.drawable.promotions_noitem);
                emptyMessageText.setText(ermessage);

            }else if(listType == 88){

                ermessage = commApp.get245ErrorCodeMessage();
                ermessage = ermessage.toUpperCase();
                imgNoItemOffers.setImageResource(R.drawable.myrewards_noitem);
                emptyMessageText.setText(ermessage);

            }
            else if(listType == 130){

                imgNoItemOffers.setImageResource(R.drawable.giftshop_noitem);
                emptyMessageText.setText(ermessage);

            } else if (listType == 89 && isSportsVenue) {

                imgNoItemOffers.setImageResource(R.drawable.dining_noitems_icon);
                emptyMessageText.setText(ermessage);


            } else {
                emptyMessageText.setText("");
                imgNoItemOffers.setVisibility(View.GONE);
                showDialogList("No " + headerTitle, true);
            }

        } else if (Constant.isAppSupportMyOffersNoClaimedOffersText(appSystemID)) {

            String ermessgeNOClaimedOffers = "";

            imgNoItemOffers.setVisibility(View.GONE);

            if (commApp != null)
                ermessgeNOClaimedOffers = commApp.get245ErrorCodeMessage();

            if (CommApp.ReplaceNullsWithEmpty(ermessgeNOClaimedOffers).length() > 0)
                emptyMessageText.setText(ermessgeNOClaimedOffers);

        } else {

            emptyMessageText.setText("");
            imgNoItemOffers.setVisibility(View.GONE);
            showDialogList("No " + headerTitle, true);

        }
        // The image tint is applied only when gradient buttons are not supported.
        if(!Constant.isAppSupportGradientInButton(appSystemID)) {
            imgNoItemOffers.setColorFilter(Color.parseColor(emptyImageTint));
        }
    }

    /**
     * Inserts a header map ahead of the first item of each grouping text. Items without grouping
     * text are dropped. Headers are added only on first sight, so input A1,B1,A2 becomes [hdrA,
     * A1, hdrB, B1, A2]. allItemValues must be at least as long as allItemKeys because both are
     * read by the same index.
     */
    ArrayList<HashMap<String, String>> addGroupHeaders(ArrayList<HashMap<String,String>> itemArray) {

        if(allItemKeys == null) return itemArray;
        if(allItemKeys.size() <= 0) return itemArray;

        ArrayList<HashMap<String, String>> groupArray = new ArrayList<HashMap<String, String>>();
        ArrayList<String> captionEncountered = new ArrayList<String>();
        for (HashMap<String, String> itemObject : itemArray) {

            if(itemObject == null) continue;;
            String groupingText = itemObject.get("groupingText");
            groupingText = CommApp.ReplaceNullsWithEmpty(groupingText);
            if(groupingText.length() <= 0) continue;

            boolean grpheaderAdded = false;
            for (int i = 0; i < allItemKeys.size(); i++)
            {
                String key = allItemKeys.get(i);
                key = CommApp.ReplaceNullsWithEmpty(key);

                String url = allItemValues.get(i);
                url = CommApp.ReplaceNullsWithEmpty(url);

                if(key.length() <= 0) continue;;

                // The key matches ignoring case, but the header takes the casing of allItemKeys.
                // The duplicate check below is case-sensitive, so "Food" and "food" each get a
                // header.
                if (groupingText.equalsIgnoreCase(key))
                {
                    boolean alreadyexist = alreadyExists(groupingText, captionEncountered);
                    if (!alreadyexist) {

                        captionEncountered.add(groupingText);

                        HashMap<String, String> groupObj = new HashMap<String, String>();
                        groupObj.put("group", key);
                        groupObj.put("group_image_url",url);
                        groupArray.add(groupObj);
                    }
                    groupArray.add(itemObject);
                    grpheaderAdded = true;
                    break;
                }
            }
            if(!grpheaderAdded)
            {
                boolean alreadyexist = alreadyExists(groupingText, captionEncountered);
                if (!alreadyexist) {

                    captionEncountered.add(groupingText);

                    HashMap<String, String> groupObj = new HashMap<String, String>();
                    // A grouping text with no matching key gets a header whose group and image URL
                    // are a single space.
                    groupObj.put("group", " ");
                    groupObj.put("group_image_url", " ");
                    groupArray.add(groupObj);
                }
                groupArray.add(itemObject);
            }
        }
        return groupArray;
    }

    /**
     * Returns null when the item is hidden (szIsShowInApp is "0") or its lowercased venue ID does
     * not equal the target system ID exactly. Otherwise it returns the adapter map, filtered by
     * interest tags only for the promotions list (itemInt 34) when the app uses favourite-based
     * promotions and the list was not opened from a deep link.
     */
    HashMap<String, String> buildItemMap(Item itemObj, boolean isSubSystemList, int position) {

        boolean valid = false;
        String imageURL = frameURLWithStorageRoot(itemObj.szImageURL);

        HashMap<String, String> mapObj = new HashMap<String, String>();

        String isShowInApp = itemObj.szIsShowInApp;
        isShowInApp = CommApp.ReplaceNullsWithEmpty(isShowInApp);
        // Any other value, including null or empty, counts as visible.
        if (!isShowInApp.equals("0")) {
            valid = true;
        }

        String venueid = itemObj.szVenueSystemID.toLowerCase();
        String appsystemID;
        String boothheaderFilter = "";

        if (isSubSystemList){
            appsystemID = commApp.getAppSystemId();

            // For sub-system lists the target is the app system ID, or the current list system ID
            // when the app supports sub-system lists and the item's venue matches that ID ignoring
            // case.
            if(Constant.isAppSupport_MoreSubSystemList(appsystemID))
            {
                if (currentListSystemID.length() > 0) {
                    boothheaderFilter = currentListSystemID;
                    if (venueid.equalsIgnoreCase(boothheaderFilter)) {
                        appsystemID = currentListSystemID;
                    }
                }

            }

        } else {
            appsystemID = commApp.getVenueSystemID();
        }

        if (!(valid && venueid.equals(appsystemID))) {

            //item list object not added as its as per subsystemid
            return null;
        } else {

            mapObj.put("image_url", imageURL);
            mapObj.put("title", itemObj.szText);
            mapObj.put("description", itemObj.szDescription);
            mapObj.put("action_description", itemObj.szActionDescription);
            mapObj.put("transac_id", itemObj.szTransactionID);
            mapObj.put("next_url", itemObj.szExtURL);
            mapObj.put("quick_url", itemObj.szQuickViewURL);
            mapObj.put("start_date", itemObj.szStartDate);
            mapObj.put("end_date", itemObj.szEndDate);
            mapObj.put("itemType", itemObj.szItemType);
            mapObj.put("venueid", itemObj.szVenueSystemID.toLowerCase());
            mapObj.put("ishowinapp", itemObj.szIsShowInApp);
            mapObj.put("isfavourite", itemObj.szIsFavourite);
            mapObj.put("comptags", itemObj.szCompTags);
            mapObj.put("itemtype", itemObj.szItemType);
            mapObj.put("file_pos", "" + position);

            boolean isPromotionsListType = (itemInt == 34);

            boolean isPromotionItemsBasedOnFavourites = Constant.isAppSupportPromotionItemsBasedOnFavourites(commApp.getAppSystemId());
            if (isPromotionItemsBasedOnFavourites && !(CommApp.isFromDeepLink) && isPromotionsListType) {

                String comp_tags = CommApp.decodeFromBase64(itemObj.szCompTags);
                String mPatron_tags = CommApp.getValueFromPref("interest_selected_json");
                String szPatronTagB64 = "";

                if (mPatron_tags.equals("")) {
                    if (commApp != null && commApp.isUserRegistered()) {
                        MemberInfo mi = commApp.getMemberInfo();
                        mi.ApplyMemberInfoNullCheck();
                        szPatronTagB64 = mi.szPatronTagsB64;
                    }
                }

                if (szPatronTagB64 != null && szPatronTagB64.length() > 0) {

                    if(CommApp.isValidBase64(szPatronTagB64)) {

                        List<Interest> Interestslist = decodeMemberPatronTagsJsonBase64(szPatronTagB64).Interest;

                        if (Interestslist != null) {
                            List[] myArrayList = null;

                            if (Interestslist != null && Interestslist.size() > 0) {
                                myArrayList = new List[]{Interestslist};
                            }
                            if (myArrayList != null && myArrayList.length > 0) {
                                mPatron_tags = framePreferredInterestJson((List<Interest>) myArrayList[0]);
                            }
                        }
                    }
                }

                CommApp.RxCommLog(comp_tags + " mPatron_tags " + mPatron_tags);
                // The patron tags come from the "interest_selected_json" preference first. The
                // member's Base64 tags are read only when that preference is empty. From here: no
                // patron tags on a favourites list drops the item. A missing tag set on either
                // side of a non-favourites list keeps it. Both sets present falls through to the
                // tag matching below. The remaining case, a favourites list with patron tags but
                // no item tags, drops it.
                if (mPatron_tags.trim().equals("") && isFavouritesList)
                    return null;
                else if ((mPatron_tags.trim().equals("") || comp_tags.trim().equals("")) && !isFavouritesList)
                    return mapObj;
                else if (!mPatron_tags.trim().equals("") && !comp_tags.trim().equals("")) {
                } else
                    return null;

                JSONObject jsonObjPatronTags = null;
                JSONArray PtronInterestsArray = null;
                JSONObject jsonObjItemTags = null;
                JSONArray ItemInterestsArray = null;
                String csvStringComptags = "";
                try {

                    jsonObjPatronTags = new JSONObject(mPatron_tags);
                    PtronInterestsArray = jsonObjPatronTags.getJSONArray("Interest");

                    jsonObjItemTags = new JSONObject(comp_tags);
                    ItemInterestsArray = jsonObjItemTags.getJSONArray("Interest");

                    for (int i = 0; i < ItemInterestsArray.length(); i++) {

                        // Builds a comma list of the item's interests, e.g. ["Golf","Dining"]
                        // gives ",Golf,Dining", and the next line strips the leading comma to
                        // "Golf,Dining".
                        csvStringComptags = csvStringComptags + "," + ItemInterestsArray.get(i);
                    }

                    csvStringComptags = csvStringComptags.replaceFirst(",", "");

                    JSONArray largejsonarray = null;
                    JSONArray smalljsonarray = null;

                    // Whichever array is shorter goes first to TagArrayforFav. On a non-favourites
                    // list, a true result from it drops the item.
                    if (ItemInterestsArray.length() < PtronInterestsArray.length()) {
                        smalljsonarray = ItemInterestsArray;
                        largejsonarray = PtronInterestsArray;
                    } else {
                        largejsonarray = ItemInterestsArray;
                        smalljsonarray = PtronInterestsArray;
                    }

                    // If either interest array is empty, the item is dropped.
                    if(PtronInterestsArray.length() > 0 && ItemInterestsArray.length() > 0) {
                        if (isFavouritesList) {
                            for (int j = 0; j < PtronInterestsArray.length(); j++) {

                                // This is a substring test on the comma list, so a patron "Cap" of
                                // "Golf" also matches an item tag "MiniGolf". One hit keeps the
                                // item; no hit drops it.
                                if (csvStringComptags.contains(PtronInterestsArray.getJSONObject(j).getString("Cap")) && isFavouritesList) {

                                    return mapObj;
                                }
                            }

                            return null;

                        } else if (!isFavouritesList) {
                            if (TagArrayforFav(smalljsonarray, largejsonarray)) {

                                return null;

                            }
                        } else {

                            return null;

                        }

                    }
                    else{
                        return null;
                    }

                } catch (JSONException e) {

                    return null;
                }
            }
            return mapObj;
        }
    }

    String buildSmartCodeRequestJson(String transactionID) {

        String SID = CommApp.sidToSmartPrint;

        String deviceID = "";
        if(commApp != null){
            deviceID = commApp.getSerialNoFromPreferenceOrOS();
        }

        String ticketUUID = CommApp.rxSmartCodeValue;

        String jsonString = "";

        try {

            // Produces {"InputData":{...}}. Key order is not fixed because HashMap is used.
            HashMap<String, Object> map= new HashMap<String,Object>();
            map.put("SID",SID);
            map.put("Source","QRC");
            map.put("SourceUUID",transactionID);
            map.put("DeviceType","RXMEMBER");
            map.put("DeviceID",deviceID);
            map.put("TicketUUID",ticketUUID);

            HashMap<String, Object> mapInputdata= new HashMap<String,Object>();
            mapInputdata.put("InputData",map);

            Type type = new TypeToken<HashMap<String, Object>>(){}.getType();
            jsonString = new Gson().toJson(mapInputdata, type);

        } catch (Exception ex) {

        }
        // Returns "" if serialization throws.
        return jsonString;
    }

    void handleDynamicLink(Uri uri) {

        // Cleared before the async lookup so a link from an earlier call is not reused. A null
        // result leaves it null and shows nothing.
        photoUri = null;
        FirebaseDynamicLinks.getInstance().getDynamicLink(uri)
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

                        if (pendingDynamicLinkData != null) {

                            photoUri = pendingDynamicLinkData.getLink();

                            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                            // Vibrates for 500 ms. API 26 and up need VibrationEffect; older
                            // versions use the long overload.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                vibrator.vibrate(500);
                            }

                            duid = parseAndGetDUIDfromReceivedLongURL("" + photoUri);
                            if (duid != null && duid.length() > 0) {
                                showResultDialogue(duid);
                            } else {
                                String errorCode = "";
                                if (commApp != null)
                                    errorCode = commApp._1219ErrorCode();
                                showErrorCodeDialog(errorCode);
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w("FAIL", "getDynamicLink:onFailure", e);
                    }
                });
    }

    void reloadList(String venueSystemID, int currentListType) {

        updateHeaderButtonImages(venueSystemID);

        boolean isSiDwiseFiltering = Constant.isAppSupportSidBaseListLayout(currentListSystemID);

        boolean isItemTypeWiseFiltering = Constant.isAppSupportItemTypeBaseListLayout(currentListSystemID);

        getItemArrayList.clear();

        // The adapter is cleared before the reload so the old rows are not shown while new data
        // loads.
        listView.setAdapter(null);

        // Records the chosen filter in the top stack entry under keys prefixed "l" plus the stack
        // size, e.g. "l3system" or "l3itemInt". navigateBack reads these same keys.
        if (navigationStack != null && navigationStack.size() > 0) {

            int pageno = navigationStack.size();
            pageLevel = pageno;
            HashMap<String, Object> lastlistPageObj = navigationStack.get(pageno - 1);
            if(isMyRewardsType(itemInt))
            {
                updateHeaderButtonImages(venueSystemID);
                lastlistPageObj.put("l" + pageno + "system", venueSystemID);
            }
            else if(isFavouritesType(itemInt)) {

                updateTabHighlight();

                lastlistPageObj.put("l" + pageno + "itemInt", currentListType);
                lastlistPageObj.put("l" + pageno + "activityInt", activityInt);
            }

            navigationStack.set(pageno - 1, lastlistPageObj);
        }

        // activityInt 8 loads with mode 1, everything else with mode 0, the same rule navigateBack
        // applies at level 1.
        loadListData(false, false, activityInt == 8 ? 1 : 0);

    }

    /**
     * The animation starts at once; the runnable runs on the UI thread after delay ms. Each call
     * starts its own Timer thread. getActivityContext must be set before this is called.
     */
    void runDelayedWithAnimation(final Runnable runnable, int delay, int animationID, View viewToAnimate) {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(runnable);
            }
        };
        Timer timer;
        timer = new Timer();
        timer.schedule(task, delay);

        Animation animation = AnimationUtils.loadAnimation(getActivityContext, animationID);
        if (viewToAnimate != null)
            viewToAnimate.startAnimation(animation);

    }

    boolean isFavouritesType(int type){

        boolean isFavTypeList = false;

        if(type == 34)
            isFavTypeList = true;
        if(type == 51)
            isFavTypeList = true;


        return isFavTypeList;

    }

    boolean isMyRewardsType(int type){

        boolean isMyRewardsType = false;

        if(type == 88)
            isMyRewardsType = true;


        return isMyRewardsType;

    }

    boolean isKnownListSystemId(String venueId) {
        boolean known = false;
        String knownSystemIDs[] = {"ABOUTUS", "MYCLUB", "MYOFFERS", "STAMPIT", "ICONNECT", "PROMOTIONS", "PROMOTION",
                "Events", "Event", "WHATSUP", "FnB", "INFO", "GIFTSHOP"};
        for (String sysid : knownSystemIDs) {
            if (venueId.equalsIgnoreCase(sysid)) {
                known = true;
                return true;
            }
        }
        if (!known) {
            // Matches FACILITIES1 to FACILITIES12 ignoring case, so "facilities7" is known but
            // "FACILITIES0" and "FACILITIES13" are not.
            for (int i = 1; i <= 12; i++) {
                String fsysid = "FACILITIES" + i;
                if (venueId.equalsIgnoreCase(fsysid)) {
                    return true;
                }
            }
        }
        return known;
    }

    public boolean alreadyExists(String str, ArrayList<String> strs) {
        return strs.contains(str);
    }

    void loadWalletOrPoints() {

        // Loads only when this activity is the current one registered in BaseActivity. Wallet and
        // points are mutually exclusive.
        if (CommonListActivity.getActivityContext != null && BaseActivity.getActivityContext != null &&
                BaseActivity.getActivityContext == CommonListActivity.getActivityContext) {

            if (CommApp.isPatronWalletEnabled()) {
                new GetPatronWalletAsyncTask().execute();
            } else {
                new CommonListActivity.GetPointsAsyncTask().execute();
            }

        }

    }

    void navigateBack() {

        CommApp.isFromDeepLink = false;
        commApp.saveToPrefbool("isfromDeepLink", false);
        try {
            String intKey = "itemInt";
            String activityKey = "activityInt";
            int currentListType = 0;
            int currentActivityListType = 0;
            String appsystemID = "";


            if (navigationStack != null) {

                int pageno = navigationStack.size();
                if (pageno > 0) {

                    HashMap<String, Object> lastlistPageObj = navigationStack.get(pageno - 1);
                    if (lastlistPageObj != null) {
                        // The page keys are built from the stack size before the pop, e.g. size 2
                        // reads "l2activityInt". A missing key fails the Integer unboxing and
                        // lands in the catch at the end, which swallows it, so the back action
                        // does nothing.
                        currentActivityListType = (Integer) lastlistPageObj.get("l" + pageno + activityKey);
                    }
                }

                if (commApp != null) {

                    appsystemID = commApp.getAppSystemId();

                }
                if (pageno > 1) {

                    HashMap<String, Object> lastlistPageObj = navigationStack.get(pageno - 1);
                    if (lastlistPageObj != null) {
                        currentListType = (Integer) lastlistPageObj.get("l" + pageno + intKey);
                        currentActivityListType = (Integer) lastlistPageObj.get("l" + pageno + activityKey);
                        if (currentListType == 85 && !Constant.isSupportActivitiesList(appsystemID)) {
                            contentLayout2.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                // Pops the top page. pageLevel then equals the number of pages left.
                if (pageno > 0)
                    navigationStack.remove(pageno - 1);

                pageLevel = navigationStack.size();
            }


            if (pageLevel >= 1) {

                // On tab-view apps, isPaused marks a return to level 1. The next back at level 0
                // then goes home through Util instead of finishing.
                if ((pageLevel == 1) && Constant.isAppSupportTabViewInList(appsystemID)) {

                    isPaused = true;
                }

                if (pageLevel == 1) {

                    HashMap<String, Object> lastlistPageObj = navigationStack.get(pageLevel - 1);
                    if (lastlistPageObj != null) {

                        int activityListType = (Integer) lastlistPageObj.get("l" + pageLevel + activityKey);
                        if (activityListType == 8) {
                            loadListData(true, true, 1);

                        } else {
                            loadListData(true, true, 0);

                        }

                    } else
                        loadListData(true, true, 0);

                } else
                    loadListData(true, true, 0);

                return;
            } else {

                CommApp.isToRefreshProfileViaMoreNavigation = true;

                if (isPaused && Constant.isAppSupportTabViewInList(appsystemID)) {

                    isPaused = false;
                    if (CommonListActivity.getActivityContext == null)
                        return;
                    Util.sharedInstance(CommonListActivity.getActivityContext).goHome();
                    Util.sharedInstance(CommonListActivity.getActivityContext).enableFooterIcon(CommonListActivity.getActivityContext);

                    overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                } else {
                    Log.i("On Destroy Called", "pageLevel < 1 finish() " + pageLevel);
                    // Restarts HomeActivity before finishing if it no longer exists, so the user
                    // is not left without a screen.
                    if (HomeActivity.getActivityContext == null) {
                        Log.i("On Destroy Called", "HomeActivity null");
                        // restart app
                        Intent i = new Intent(CommonListActivity.this, HomeActivity.class);
                        startActivity(i);
                    }
                    finish();
                    overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                }
                return;

            }
        } catch (Exception ex) {
            ex.toString();
        }
    }
	boolean isBusy = false;

	// Handles clicks on the footer buttons and the header buttons of the list page.
	void handleFooterClick(View v) {

		// Cleared on every footer or header tap, before any branch runs.
		CommApp.quickViewLink = false;

		if (commApp != null) {
			commApp.errorCodes(getActivityContext);
			commApp.ResetCurrAppSystemId();
		}
		// Falls back to an empty system id when commApp is null, so the Constant checks still get
		// a non-null value.
		String appSystemId = commApp != null ? commApp.getAppSystemId() : "";
		// A view that is already selected is the tab now showing, so that tap closes this page
		// (the else branch) instead of reloading it; only unselected views switch sections here.
		if (!v.isSelected()) {

			// The header Info and More images are not footer buttons, so they are never saved as
			// the enabled button.
			if (v.getId() != R.id.imgHeaderInfo && v.getId() != R.id.imgHeaderMore)
				CommApp.saveUtilEnableButton(v.getId());

			// Apps with a scrolling footer keep image buttons, so they need the image-button
			// reset; the rest use the plain button reset.
			if (Constant.isAppSupportFooterWithScrolling(appSystemId))
				setOrResetUtilEnableImageButton(true);
			else
				setOrResetUtilEnableButton(true); // also update selected button

			// The activity is finished first; HomeActivity is only started when it has no live
			// context, otherwise the existing one is brought back via goHome.
			if (v.getId() == R.id.btn_footer_home) {
				finish();
				v.setSelected(true);
				if (HomeActivity.getActivityContext == null) {
					finishAndNullCommonList();
					if (CommonListActivity.getActivityContext != null) {
						startActivity(new Intent(CommonListActivity.getActivityContext, HomeActivity.class));
						Util.sharedInstance(CommonListActivity.getActivityContext).goHome();
						overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
					}
				}

				if (CommonListActivity.getActivityContext != null) {
					Util.sharedInstance(CommonListActivity.getActivityContext).goHome();
					Util.sharedInstance(CommonListActivity.getActivityContext).enableFooterIcon(CommonListActivity.getActivityContext);
					overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
				}
			} else if (v.getId() == R.id.btn_footer_offers) {
				// When the stored "scrollinLayout" value is not "1", the offers button behaves
				// like the plain promotions list.
				if (p.getString("scrollinLayout", "").equals("1")) {
					if (Constant.isSupportFooterMO(appSystemId)) {
						boolean isRegistered = commApp.isUserRegistered();
						v.setSelected(true);
						activityInt = 8;
						itemInt = 88;
						headerTitle = CommApp.getValueFromPref("tab_myOffer_text");

						// Registered users get the offers list loaded; others get the same empty
						// list layout plus an alert, and no data is loaded.
						if (isRegistered) {
							headerTextView.setText(headerTitle);
							isPaused = true;
							alignHeader(itemInt);
							getItemArrayList.clear();
							listView.setAdapter(null);
							listView.setVisibility(View.VISIBLE);
							// Apps with points and wallet show the balance panel and empty-state
							// layout; apps with only the points layout show the filter bar
							// instead.
							if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appSystemId)) {
								balanceDetailPanel.setVisibility(View.VISIBLE);
								balanceDetailPanel.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
								emptyStateLayout.setVisibility(View.VISIBLE);

							} else if (Constant.isMyOffersListSupportPointsLayout(appSystemId))
								filterLayout.setVisibility(View.VISIBLE);

							contentLayout2.setVisibility(View.GONE);
							contactUsLayout.setVisibility(View.GONE);

							if (getActivityContext != null) {
								Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
							}

							pushHomeLevel();
							// activityInt was set to 8 just above, so this always passes type 1.
							loadListData(false, false, (activityInt == 8) ? 1 : 0);

						} else {
							headerTextView.setText(headerTitle);
							isPaused = true;
							alignHeader(itemInt);
							getItemArrayList.clear();
							listView.setAdapter(null);
							listView.setVisibility(View.VISIBLE);
							contentLayout2.setVisibility(View.GONE);
							contactUsLayout.setVisibility(View.GONE);

							if (getActivityContext != null) {
								Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
							}

							pushHomeLevel();

							showMyOffersAlert(true, 3);

							Util.fromHome = false;
						}
					} else {
						v.setSelected(true);
						activityInt = 1;
						itemInt = 34;
						listView.setAdapter(null);
						headerTitle = CommApp.getValueFromPref("tab_offer_text");
						headerTextView.setText(headerTitle);
						isPaused = true;
						alignHeader(itemInt);
						listView.setVisibility(View.VISIBLE);
						contentLayout2.setVisibility(View.GONE);
						contactUsLayout.setVisibility(View.GONE);

						pushHomeLevel();

						loadListData(false, false, 0);

						if (getActivityContext != null) {
							Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
						}
					}
				} else {
					v.setSelected(true);
					activityInt = 1;
					itemInt = 34;
					listView.setAdapter(null);
					headerTitle = CommApp.getValueFromPref("tab_offer_text");
					headerTextView.setText(headerTitle);
					isPaused = true;
					alignHeader(itemInt);
					listView.setVisibility(View.VISIBLE);
					contentLayout2.setVisibility(View.GONE);
					contactUsLayout.setVisibility(View.GONE);

					pushHomeLevel();

					loadListData(false, false, 0);

					if (getActivityContext != null) {
						Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
					}
				}
			} else if (v.getId() == R.id.btn_footer_contact) {

				loadContactUs();

			} else if (v.getId() == R.id.btn_footer_bookonline) {

				loadBookOnlineDirectLink();

			} else if (v.getId() == R.id.btn_footer_membership) {

				loadMembership();

			} else if (v.getId() == R.id.btn_footer_f4) {
				load_DAF_F4_ForDining();

			} else if (v.getId() == R.id.btn_footer_f3) {
				load_DAF_F3_ForTabatinga();

			} else if (v.getId() == R.id.btn_footer_events) {
				v.setSelected(true);
				activityInt = 2;
				itemInt = 51;
				headerTitle = CommApp.getValueFromPref("tab_events_text");
				headerTextView.setText(headerTitle);
				isPaused = true;
				alignHeader(itemInt);
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_promotions) {
				v.setSelected(true);
				activityInt = 1;
				itemInt = 34;
				listView.setAdapter(null);
				// Promotions and favorites share activityInt 1 and itemInt 34; this flag alone
				// tells them apart.
				isFavoritesOnly = false;
				headerTitle = CommApp.getValueFromPref("tab_offer_text");
				headerTextView.setText(headerTitle);
				isPaused = true;
				alignHeader(itemInt);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_favorites) {
				v.setSelected(true);
				activityInt = 1;
				itemInt = 34;
				listView.setAdapter(null);
				isFavoritesOnly = true;
				headerTitle = CommApp.getValueFromPref("tab_favorites_text");
				headerTextView.setText(headerTitle);
				isPaused = true;
				alignHeader(itemInt);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_venue) {

				// Registered but logged-out users only get the alert; everyone else opens the
				// venue page.
				if (commApp.isUserRegisteredLoggedOut()) {
					IAgreeActivity.showMsgDlg_TEST = true;
					showMyOffersAlert(false, 3);
				} else {
					String brandPreferencesJsonB64 = "";

					// Registered users send their member tag data; others send the selection kept
					// in preferences.
					if (commApp.isUserRegistered()) {
						brandPreferencesJsonB64 = commApp.getMemberInfo().szPatronTagsB64;
					} else {
						brandPreferencesJsonB64 = CommApp.getValueFromPref("prefsysint_selected_jsonb64");
					}

					Intent i_push = new Intent(getActivityContext, FavouriteVenueActivity.class);
					i_push.putExtra("venuePrefJsonB64List", brandPreferencesJsonB64);
					i_push.putExtra("fromlistpage", true);
					startActivity(i_push);
					// Runs after startActivity so the venue page is already queued when the other
					// pages close.
					CommApp.finishAllExceptHome();
					overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
				}

				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_activities) {
				v.setSelected(true);
				activityInt = 3;
				itemInt = 85;
				listView.setAdapter(null);
				isPaused = true;

				// Apps without the activities list show contentLayout2 in place of the list.
				if (Constant.isSupportActivitiesList(appSystemId)) {
					listView.setVisibility(View.VISIBLE);
					contentLayout2.setVisibility(View.GONE);

				} else {
					listView.setVisibility(View.GONE);
					contentLayout2.setVisibility(View.VISIBLE);
				}

				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_activities_text");
				headerTextView.setText(headerTitle);
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}

			} else if (v.getId() == R.id.btn_footer_iconnect) {

				v.setSelected(true);
				activityInt = 6;
				itemInt = 86;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_ic_text");
				headerTextView.setText(headerTitle);
				isPaused = true;
				alignHeader(itemInt);

				pushHomeLevel();

				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_more) {
				v.setSelected(true);
				activityInt = 7;
				itemInt = 87;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_more_text");
				headerTextView.setText(headerTitle);
				isPaused = true;
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if ((v.getId() == R.id.imgHeaderMore)) {
				if (Constant.isAppSupportMoreViaHeaderNavigation(appSystemId)) {
					// headerTitle is assigned inside the argument, so the field and the new
					// level's title hold the same text.
					pushNavigationLevel(7, headerTitle = CommApp.getValueFromPref("tab_more_text"), "Back", appSystemId);
				} else {
					// Home is saved as the enabled footer button, so the footer highlights Home
					// while More is shown from the header.
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);

					if (Constant.isAppSupportFooterWithScrolling(appSystemId))
						setOrResetUtilEnableImageButton(true);
					else
						setOrResetUtilEnableButton(true); // also update selected button
					isPaused = true;
					v.setSelected(true);
					activityInt = 7;
					itemInt = 87;
					listView.setAdapter(null);
					listView.setVisibility(View.VISIBLE);
					contentLayout2.setVisibility(View.GONE);
					contactUsLayout.setVisibility(View.GONE);
					headerTitle = CommApp.getValueFromPref("tab_more_text");
					headerTextView.setText(headerTitle);
					alignHeader(itemInt);

					pushHomeLevel();

					loadListData(false, false, 0);
					if (getActivityContext != null) {
						Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
					}
				}
			} else if (v.getId() == R.id.btn_footer_products) {
				v.setSelected(true);
				activityInt = 11;
				itemInt = 89;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_product_text");
				isPaused = true;
				headerTextView.setText(headerTitle);
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_info) {
				v.setSelected(true);
				activityInt = 10;
				itemInt = 96;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_info_text");
				isPaused = true;
				headerTextView.setText(headerTitle);
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_bottleshop) {
				v.setSelected(true);
				activityInt = 13;
				itemInt = 99;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_bottleshop_text");
				isPaused = true;
				headerTextView.setText(headerTitle);
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {

					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_facility6) {
				v.setSelected(true);
				activityInt = 21;
				itemInt = 112;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_facility6_text");
				isPaused = true;
				headerTextView.setText(headerTitle);
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_facility3) {
				v.setSelected(true);
				activityInt = 18;
				itemInt = 103;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_facility3_text");
				isPaused = true;
				headerTextView.setText(headerTitle);
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_facility4) {
				v.setSelected(true);
				activityInt = 19;
				itemInt = 104;
				listView.setAdapter(null);
				listView.setVisibility(View.VISIBLE);
				contentLayout2.setVisibility(View.GONE);
				contactUsLayout.setVisibility(View.GONE);
				headerTitle = CommApp.getValueFromPref("tab_facility4_text");
				isPaused = true;
				headerTextView.setText(headerTitle);
				alignHeader(itemInt);
				pushHomeLevel();
				loadListData(false, false, 0);
				if (getActivityContext != null) {
					Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
				}
			} else if (v.getId() == R.id.btn_footer_profile) {

				CommApp.isMemberPageFromList = true;
				loadMyProfile();

			}
			else if (v.getId() == R.id.imgHeaderInfo) {

				loadInfoContent();
			}
		} else {
			if ((v.getId() == R.id.imgHeaderMore)) {

				// A selected header More only acts when More (7) is not already showing; the
				// navigation-header variant goes back a level instead of loading More.
				if (activityInt != 7) {
					if (Constant.isAppSupportMoreViaHeaderNavigation(appSystemId)) {

						navigateBack();

					} else {
						// include highlight home in tab
						CommApp.saveUtilEnableButton(R.id.btn_footer_home);

						if (Constant.isAppSupportFooterWithScrolling(appSystemId))
							setOrResetUtilEnableImageButton(true);
						else
							setOrResetUtilEnableButton(true); // also update selected button

						v.setSelected(true);
						activityInt = 7;
						itemInt = 87;
						listView.setAdapter(null);
						listView.setVisibility(View.VISIBLE);
						contentLayout2.setVisibility(View.GONE);
						contactUsLayout.setVisibility(View.GONE);
						headerTitle = CommApp.getValueFromPref("tab_more_text");
						isPaused = true;
						headerTextView.setText(headerTitle);
						alignHeader(itemInt);
						pushHomeLevel();
						loadListData(false, false, 0);
						if (getActivityContext != null) {
							Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
						}
					}
				}
			}

			if (v.getId() == R.id.btn_footer_home) {
				Util.sharedInstance(getActivityContext).goHome();
				overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
			}

			// Every tap on an already selected view ends here, including the header More path that
			// has just loaded the More list.
			finish();
			overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
		}

		// Reset on every path so the next tap is handled.
		isSingleTouch = true;
	}

	// Pushes a new navigation level onto the stack and reloads the list for it.
	void pushNavigationLevel(int _activityInt, String _headerTitle, String _backTitle, String _theSystemId) {
		// Levels pushed here clear isPaused, while the footer switches set it.
		isPaused = false;
		int _itemInt = CommApp.getItemTypeFromActivityInt(_activityInt);
		HashMap<String, Object> mapToAdd = new HashMap<String, Object>();
		// Levels are numbered from 1 by stack size, and every key carries that number: on an empty
		// stack the keys are "l1activityInt", "l1itemInt" and so on, and the next push writes
		// "l2…" keys.
		int levelNum = navigationStack.size() + 1;
		mapToAdd.put("level", "" + levelNum); // String
		mapToAdd.put("l" + levelNum + "activityInt", _activityInt); // int
		mapToAdd.put("l" + levelNum + "itemInt", _itemInt); // int
		mapToAdd.put("l" + levelNum + "back-title", "" + _backTitle); // String
		mapToAdd.put("l" + levelNum + "header-title", "" + _headerTitle); // String
		// A new level starts with its saved list position at the top.
		mapToAdd.put("l" + levelNum + "last_selected_pos", 0); // int
		mapToAdd.put("l" + levelNum + "system", _theSystemId); // String
		navigationStack.add(mapToAdd);
		isListMultipleLevelEnabled = true;

		String appSystemId = commApp != null ? commApp.getAppSystemId() : "";
		// For points-layout apps the old adapter and filter bar are cleared before the new level
		// loads.
		if (Constant.isMyOffersListSupportPointsLayout(appSystemId)) {
			listView.setAdapter(null);
			handleNullViewAndSetVisibility(filterLayout, View.GONE);
		}
		// Only activityInt 8 loads list type 1; every other section passes 0.
		int myOfferTypeInt = (_activityInt == 8) ? 1 : 0;

		// The titles of the events (2) and first (1) sections are kept for later use.
		if (_activityInt == 2)
			eventsTitle = _headerTitle;
		if (_activityInt == 1)
			firstTabText = _headerTitle;

		// Unlike the footer switches, this load passes true as the second flag.
		loadListData(false, true, myOfferTypeInt);
	}

	/**
	 * Resets the navigation and busy flags, then opens a chooser for an email addressed to toEmail
	 * with fixed subject and body text; the message/rfc822 type limits the choices to apps that
	 * handle mail messages.
	 */
	public void emailSending(String toEmail) {
		canNavigate = true;
		isBusy = false;
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{toEmail});
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "message");
		emailIntent.setType("message/rfc822");
		startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
	}

	boolean listInitialized = false;
	String leicscColor = "";
	String cardNumber = "";

	/**
	 * Makes the record for a popup action. Attendance and game fields are always stored as empty
	 * strings, and the time is taken when the record is built.
	 */
	ContentValues buildContentValues(String szPopupTitle,
			String szpreviousnextImageURL, String szItemType, String szPopupMsg,
			String szPopupSource) {
		ContentValues contentValues = new ContentValues();

		contentValues.put("PopupSource", szPopupSource);
		contentValues.put("AttendancePoints", "");

		contentValues.put("AttendanceGameInfo", "");
		contentValues.put("NodeID", "");
		contentValues.put("GamePoints", "");
		contentValues.put("PerformActionMessage", szPopupMsg);
		contentValues.put("ItemType", szItemType);

		contentValues.put("ItemTitle", szPopupTitle);

		contentValues.put("RecordedDateTime",
				CommApp.GetCurrentDateTime_TimeStamp());

		contentValues.put("AttendanceTicketsCount", "");
		contentValues.put("PerformActionImageURL", szpreviousnextImageURL);

		return contentValues;
	}

	/**
	 * Replaces the navigation stack with a single level-1 entry for the current activity and item.
	 * Its keys carry the level as a prefix, so level 1 gives "l1activityInt", "l1itemInt" and so
	 * on.
	 */
	void pushHomeLevel() {
		listInitialized = true;
		if (null != navigationStack && navigationStack.size() > 0) {
			for (int i = 0; i < navigationStack.size(); i++) {
				navigationStack.remove(i);
			}
		}
		// After this line the stack is always a new, empty list, whatever the loop above left
		// behind.
		navigationStack = new ArrayList<HashMap<String, Object>>();
		lastSelectedPos = 0;
		String backActivityTitle = "Home";

		HashMap hashTemp = new HashMap();
		// This is always 1, because the stack was just emptied.
		int curLvl = navigationStack.size() + 1;
		String SystemID = "";
		if(commApp != null){
			currentListSystemID = commApp.getAppSystemId();
			SystemID = commApp.getAppSystemId();
		}

		if (Constant
				.isAppSupportFooterItemsForMainAndSubSystems(SystemID)) {
			// These item types list the selected venue's system instead of the app's
			if(itemInt == 89 || itemInt == 51 || itemInt == 34) {
				// With no saved venue, the level's system ID becomes an empty string.
				String selectedVenueID = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("SelectedVenue"));
				SystemID = selectedVenueID;
				currentListSystemID = selectedVenueID;
			}
		}
		hashTemp.put("level", "" + curLvl);
		hashTemp.put("l" + curLvl + "activityInt", activityInt);
		hashTemp.put("l" + curLvl + "itemInt", itemInt);
		hashTemp.put("l" + curLvl + "back-title", backActivityTitle);
		hashTemp.put("l" + curLvl + "header-title", "" + headerTitle);
		hashTemp.put("l" + curLvl + "last_selected_pos", lastSelectedPos);
		hashTemp.put("l" + curLvl + "system", SystemID);

		navigationStack.add(hashTemp);
	}

	public void getGVGiftItemHash() {

		finalGVGiftShopHashMapList.clear();
		if ((finalVenueGiftShopHashMapList == null) && (finalGiftShopHashMapList != null))
			finalGVItemHashMapList = finalGiftShopHashMapList;
		else if ((finalVenueGiftShopHashMapList != null) && (finalGiftShopHashMapList == null))
			finalGVItemHashMapList = finalVenueGiftShopHashMapList;
		else if ((finalVenueGiftShopHashMapList != null) && (finalGiftShopHashMapList != null)) {
			// The union holds every venue row followed by every app row. Rows found in both lists
			// are kept twice.
			finalGVGiftShopHashMapList = (ArrayList) ListUtils.union(finalVenueGiftShopHashMapList, finalGiftShopHashMapList);
		}
	}

	public void getGVItemHash() {

		finalGVItemHashMapList.clear();
		if ((finalVenueItemHashMapList == null) && (finalItemHashMapList != null))
			finalGVItemHashMapList = finalItemHashMapList;
		else if ((finalVenueItemHashMapList != null) && (finalItemHashMapList == null))
			finalGVItemHashMapList = finalVenueItemHashMapList;
		else if ((finalVenueItemHashMapList != null) && (finalItemHashMapList != null)) {
			// Venue rows come first, then app rows. The result is a new list, so later changes to
			// the source lists do not reach it.
			finalGVItemHashMapList = (ArrayList) ListUtils.union(finalVenueItemHashMapList, finalItemHashMapList);
		}
	}

	public void getGVTicketHash() {

		finalGVTicketHashMapList.clear();
		if ((finalVenueTicketHashMapList == null) && (finalTicketHashMapList != null))
			finalGVTicketHashMapList = finalTicketHashMapList;
		else if ((finalVenueTicketHashMapList != null) && (finalTicketHashMapList == null))
			finalGVTicketHashMapList = finalVenueTicketHashMapList;
		else if ((finalVenueTicketHashMapList != null) && (finalTicketHashMapList != null)) {
			// Same order as the item union: venue tickets, then app tickets.
			finalGVTicketHashMapList = (ArrayList) ListUtils.union(finalVenueTicketHashMapList, finalTicketHashMapList);
		}
	}

	@SuppressLint("ResourceType")
	public void getVenueThemeforEmptyList() {
		String systemID = commApp.getAppSystemId();

		String venueID = commApp.getVenueSystemID();

		// With no venue selected, both lookups use the app system ID.
		if (venueID == null || venueID.length() == 0) {
			venueID = systemID;
		}
		emptyTextColor = getActivityContext.getResources().getString(R.color.LETC);

		emptyImageTint = getActivityContext.getResources().getString(R.color.LEIC);
		leicscColor = getActivityContext.getResources().getString(R.color.LEICSC);
		cardNumber = getActivityContext.getResources().getString(R.color.LEICEC);

		VenueTheme bbvt = getVenueTheme(venueID);
		if (bbvt == null) {
			bbvt = getVenueTheme(systemID);
		}
		if (bbvt != null) {
			if (bbvt.LEIC != null && bbvt.LEIC.length() > 0) {
				emptyImageTint = bbvt.LEIC;
				// "start|end" gives two colours, a single value is used for both
				if (emptyImageTint.contains("|")) {
					// For example, "A|B" gives A as the first colour and B as the second.
					String[] imgcolor = emptyImageTint.split("\\|");
					leicscColor = imgcolor[0];
					cardNumber = imgcolor[1];
				} else {
					leicscColor = cardNumber = emptyImageTint;
				}
			}
			if (bbvt.LETC != null && bbvt.LETC.length() > 0) {
				emptyTextColor = bbvt.LETC;
			}

		}

	}

	/**
	 * Appends the visible items that belong to the app system (isApp) or the venue system to
	 * finalHashMapList, then returns that list with group headers added. The shared ID and display
	 * lists are reset on every call. The key and value lists are reset only for the app pass, so a
	 * venue pass adds to what the app pass left.
	 */
	ArrayList<HashMap<String, String>> buildItemList(Item[] arItemInfo, ArrayList<HashMap<String, String>> finalHashMapList,   boolean isApp) {
		if (isApp) {
			allItemKeys.clear();
			allItemValues.clear();
		}
		ticketIdList.clear();
		itemIdList.clear();
		displayList.clear();
		this.getItemArrayList.clear();

		for (int iEnum = 0; iEnum < arItemInfo.length; iEnum++) {
			// Null entries are skipped, so file_pos can have gaps.
			if (arItemInfo[iEnum] == null)
				continue;

			arItemInfo[iEnum].ApplyItemNullChecks();

			String groupingText = "";
			String headerImage = "";
			String venueID = "";
			String appSystemID = "";
			if(commApp !=null) {
				appSystemID = commApp.getCurrAppSystemId();
			}
			// Rows are grouped by venue where the app supports it, otherwise by category. Items
			// without either are grouped under an empty string.
			if (Constant.isAppSupportGroupingItemsBasedOnVenueID(appSystemID)){
				if(arItemInfo[iEnum].szVenueSystemID != null && arItemInfo[iEnum].szVenueSystemID.length() > 0){
					groupingText = arItemInfo[iEnum].szVenueSystemID;
				}

			}else{
				if (arItemInfo[iEnum].szCategory != null && arItemInfo[iEnum].szCategory.length() > 0)
					groupingText = arItemInfo[iEnum].szCategory;
			}
			if (arItemInfo[iEnum].szCategoryImagePath != null && arItemInfo[iEnum].szCategoryImagePath.length() > 0)
				headerImage = arItemInfo[iEnum].szCategoryImagePath;

			if (Constant
					.isAppSupportListHeader(appSystemID)) {
				addUniqueItem(groupingText, headerImage);
			} else {
				itemIdList = new ArrayList<String>();
			}

			HashMap<String, String> map = new HashMap<String, String>();

			// Items are shown unless explicitly hidden with "0"
			boolean blnAddItem = !CommApp.ReplaceNullsWithEmpty(arItemInfo[iEnum].szIsShowInApp).equals("0");

			String image_url = frameURLWithStorageRoot(arItemInfo[iEnum].szImageURL);

			// The record's venue ID is lowercased, but the list system ID is compared as it is, so
			// a system ID with capitals never matches.
			venueID = arItemInfo[iEnum].szVenueSystemID.toLowerCase();

			String listSystemID = isApp ? commApp.getAppSystemId() : commApp.getVenueSystemID();

			if (blnAddItem && venueID.equals(listSystemID)) {
				map.put("groupingText", groupingText);
				map.put("image_url", image_url);
				map.put("title", arItemInfo[iEnum].szText);
				map.put("description", arItemInfo[iEnum].szDescription);
				map.put("action_description", arItemInfo[iEnum].szActionDescription);
				map.put("transac_id", arItemInfo[iEnum].szTransactionID);
				map.put("next_url", arItemInfo[iEnum].szExtURL);
				map.put("start_date", arItemInfo[iEnum].szStartDate);
				map.put("end_date", arItemInfo[iEnum].szEndDate);
				map.put("file_pos", "" + iEnum);
				map.put("venueid", arItemInfo[iEnum].szVenueSystemID.toLowerCase());
				map.put("ishowinapp", arItemInfo[iEnum].szIsShowInApp);
				map.put("isfavourite", arItemInfo[iEnum].szIsFavourite);
				map.put("comptags", arItemInfo[iEnum].szCompTags);
				map.put("itemtype", arItemInfo[iEnum].szItemType);

				boolean isItemSupportFavouritesAndPromotion = false;
				// Only item type 34 is filtered by the member's interests. Other items are added
				// as soon as they pass the visibility and venue checks.
				if (itemInt == 34)
					isItemSupportFavouritesAndPromotion = true;

				CommApp.RxCommLog(" tags " + arItemInfo[iEnum].szCompTags);
				if (Constant
						.isAppSupportPromotionItemsBasedOnFavourites(appSystemID)
						&& !CommApp.isFromDeepLink) {
					if (isItemSupportFavouritesAndPromotion) {
						try {
							String strDecodePromoTags = CommApp.decodeFromBase64(arItemInfo[iEnum].szCompTags);
							JSONObject promoTagsJsonObject = null;

							String tagsJson = CommApp
									.getValueFromPref("interest_selected_json");

							// Without saved interests, fall back to the member's own tags
							if (tagsJson.equals("")) {
								String szPatronBase64 = "";
								if (commApp != null
										&& commApp
										.isUserRegistered()) {
									MemberInfo xiMemberInfo = commApp
											.getMemberInfo();
									xiMemberInfo
											.ApplyMemberInfoNullCheck();

									szPatronBase64 = xiMemberInfo.szPatronTagsB64;
								}

								if (null != szPatronBase64
										&& szPatronBase64.length() > 0) {
									if (!CommApp
											.isValidBase64(szPatronBase64))
										tagsJson = "";
									else {
										List<Interest> interestList = null;

										com.velverio.api.PatronTags member = decodeMemberPatronTagsJsonBase64(szPatronBase64);

										interestList = member.Interest;

										List<Interest> emptyInterestList[] = null;
										if (interestList != null) {
											if (interestList != null
													&& interestList
													.size() > 0) {
												emptyInterestList = new List[1];
												emptyInterestList[0] = interestList;
											}

											if (emptyInterestList != null && emptyInterestList.length > 0)
												tagsJson = framePreferredInterestJson(emptyInterestList[0]);
										}
									}
								}
							}

							// Goes on when there are interests to match, or when the list is not
							// favourites-only.
							if (!tagsJson.trim().equals("")
									|| !favouritesOnly) {

								// When either the member's interests or the item's tags are empty,
								// the item is added only to a list that is not favourites-only.
								if (tagsJson.trim().equals("")
										|| strDecodePromoTags.trim().equals("")) {
									if (!favouritesOnly) {

										finalHashMapList.add(map);
									}
								} else {

									promoTagsJsonObject = new JSONObject(tagsJson);
									JSONArray promoTagsJsonArray = promoTagsJsonObject.getJSONArray("Interest");
									promoTagsJsonObject = new JSONObject(strDecodePromoTags);
									JSONArray strDecodePromoTagsArray = promoTagsJsonObject.getJSONArray("Interest");

									String arr = "";
									for (int i = 0; i < strDecodePromoTagsArray.length(); i++) {
										// The item's tags are joined into one string, for example
										// ["a","b"] gives ",a,b", and the leading comma is removed
										// next, giving "a,b".
										arr = arr + "," + strDecodePromoTagsArray.get(i);

									}
									String finalArr = arr.replaceFirst(",", "");
									JSONArray parent = null;
									JSONArray child = null;
									// The shorter tag array is passed first to the tag comparison.
									if (strDecodePromoTagsArray.length() < promoTagsJsonArray.length()) {
										parent = strDecodePromoTagsArray;
										child = promoTagsJsonArray;
									} else {
										parent = promoTagsJsonArray;
										child = strDecodePromoTagsArray;
									}
									if (promoTagsJsonArray.length() > 0 && strDecodePromoTagsArray.length() > 0) {
										if (favouritesOnly) {

											// Favourites only: add when at least one interest matches the item's tags
											boolean blnSatisfiesAtleastOne = false;
											for (int i = 0; i < promoTagsJsonArray.length(); i++) {
												// This is a substring test on the joined tags, so an
												// interest "Cap" of "a" also matches a tag "ab".
												if (finalArr.contains(promoTagsJsonArray.getJSONObject(i).getString("Cap"))) {
													if (favouritesOnly) {
														blnSatisfiesAtleastOne = true;
														break;
													}
												}
											}

											if (blnSatisfiesAtleastOne) {

												finalHashMapList.add(map);
											}
										} else if (!TagArrayforFav(parent, child)) {

											finalHashMapList.add(map);
										}
									}
								}
							}
						} catch (JSONException e) {
						}

					} else {
						finalHashMapList.add(map);

					}
				} else {
					finalHashMapList.add(map);

				}

			}
		}
		// The screen keeps a reference to the caller's list, not a copy.
		this.getItemArrayList = finalHashMapList;
		return addGroupHeaders(finalHashMapList);
	}

	@Override
	public boolean hasSoftKeys()
	{
		WindowManager windowManager  = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Display d = windowManager.getDefaultDisplay();

			DisplayMetrics realDisplayMetrics = new DisplayMetrics();
			d.getRealMetrics(realDisplayMetrics);

			int realHeight = realDisplayMetrics.heightPixels;
			int realWidth = realDisplayMetrics.widthPixels;

			DisplayMetrics displayMetrics = new DisplayMetrics();
			d.getMetrics(displayMetrics);

			int displayHeight = displayMetrics.heightPixels;
			int displayWidth = displayMetrics.widthPixels;

			return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
		} else {
			boolean hasMenuKey = ViewConfiguration.get(this)
					.hasPermanentMenuKey();
			boolean hasBackKey = KeyCharacterMap
					.deviceHasKey(KeyEvent.KEYCODE_BACK);

			return !hasMenuKey && !hasBackKey;
		}
	}

	@Override
	public boolean hasSoftNavigationBar(Resources resources) {
		int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
		// An identifier of 0 means the platform does not define the resource, so the result is
		// false.
		return id > 0 && resources.getBoolean(id);
	}

	/**
	 * Builds ticket rows. Without the widget UI, every record goes to the app ticket list,
	 * whatever its venue or isApp. With the widget UI, only records whose venue matches systemID
	 * are kept: games go to finalGameFiltered, and the rest go to the app or the venue list, each
	 * once.
	 */
	ArrayList<HashMap<String, String>> buildTicketList(TicketRecord[] arItemInfo,
													   ArrayList<HashMap<String, String>> finalHashMapList, boolean isApp, String systemID) {
		if (isApp) {
			allItemKeys.clear();
			allItemValues.clear();
		}
		ticketIdList.clear();
		itemIdList.clear();
		displayList.clear();
		getItemArrayList.clear();

		String appSystemid = "";

		if (commApp != null) {

			appSystemid = commApp.getCurrAppSystemId();

		}

		for (int iEnum = 0; iEnum < arItemInfo.length; iEnum++) {
			TicketRecord ticketRec = arItemInfo[iEnum];

			ticketRec.ApplyTicketRecNullChecks();
			String groupingText = "";
			// Venue IDs are lowercased here and compared ignoring case below.
			String venueID = ticketRec.szVenueID.toLowerCase();

			if (Constant.isAppSupportGroupingItemsBasedOnVenueID(appSystemid)) {

				if (venueID != null && venueID.length() > 0
						&& (isApp ? venueID.equalsIgnoreCase(systemID)
						: venueID.equalsIgnoreCase(systemID)))
					groupingText = ticketRec.szVenueID.toLowerCase();

			} else {
				if (ticketRec.szCategory != null
						&& ticketRec.szCategory.length() > 0)
					groupingText = ticketRec.szCategory;
			}
			String headerImage = "";
			if (ticketRec.szCategoryImagePath != null
					&& ticketRec.szCategoryImagePath.length() > 0)
				headerImage = ticketRec.szCategoryImagePath;

			if (Constant
					.isAppSupportListHeader(appSystemid)) {
				addUniqueItem(groupingText, headerImage);
			} else {

				itemIdList = new ArrayList<String>();
			}

			HashMap<String, String> map = new HashMap<String, String>();
			HashMap<String, String> mapGame = new HashMap<String, String>();

			// Counts and flags are stored as decimal strings, for example 3 becomes "3", because
			// every row value is a String.
			String ticket = Integer.toString(ticketRec.iAvailableTicketsCount);

			String isPrintable = Integer.toString(ticketRec.uiIsPrintable);

			// Game records are listed apart only where the app keeps them out of the offer list
			boolean isGameRec = ticketRec.szCompType.equalsIgnoreCase("Game")
					&& Constant.isAppSupportMyOfferListItemsWithoutGameRecords(appSystemid);

			if (!Constant.isAppSupportWidgetsUIinHomeAndProfile(appSystemid) &&
					!Constant.isAppSupportWidgetsUIinProfile(appSystemid)){
				map.put("groupingText", groupingText);
				map.put("image_url", ticketRec.szPreviewImagePath);
				map.put("title", ticketRec.szContestName);
				map.put("description", ticketRec.szDescription);
				map.put("status", ticketRec.szStatus);
				map.put("ticket", ticket);
				map.put("action_type", ticketRec.szActionType);
				map.put("isPrintable", isPrintable);
				map.put("transac_id", ticketRec.szTransactionID);
				map.put("transac_detail_id", ticketRec.szTransactionDetailID);
				map.put("compType", ticketRec.szCompType);
				map.put("enhancedPrevURL", ticketRec.EnhancedPreviewURL);
				map.put("enhancedPrevCSS", ticketRec.EnhancedPreviewCSS);
				map.put("myofferGameData", ticketRec.szGameData);
				map.put("rxSmartCode", ticketRec.szRxSmartCode);
				map.put("printLocation", ticketRec.szCategory);
				map.put("duid", ticketRec.szSmartPRNTLocationData);
				map.put("venueid", ticketRec.szVenueID.toLowerCase());
				map.put("validto", ticketRec.szValidTo);
				map.put("comptags", ticketRec.szCompTags);
				map.put("tprrefid", ticketRec.szTPReferenceID);
				map.put("voucherData", ticketRec.szVoucherData);

				finalTicketHashMapList.add(map);
			}
			else if (venueID.equalsIgnoreCase(systemID)) {
				if (isGameRec) {
					// A game that is already listed for the same transaction and venue is not
					// added again.
					if (!isGameAdded(ticketRec.szTransactionID ,venueID, systemID)){
						mapGame.put("groupingText", groupingText);
						mapGame.put("image_url", ticketRec.szPreviewImagePath);
						mapGame.put("title", ticketRec.szContestName);
						mapGame.put("transac_id", ticketRec.szTransactionID);
						mapGame.put("transac_detail_id", ticketRec.szTransactionDetailID);
						mapGame.put("compType", ticketRec.szCompType);
						mapGame.put("myofferGameData", ticketRec.szGameData);
						mapGame.put("popupsource", "MO_GAME");
						finalGameFiltered.add(mapGame);
					}

				} else {
					// A ticket already listed is not added again.
					if (!isTicketAdded(ticketRec.szTransactionID ,isApp, venueID, systemID)) {
						map.put("groupingText", groupingText);
						map.put("image_url", ticketRec.szPreviewImagePath);
						map.put("title", ticketRec.szContestName);
						map.put("description", ticketRec.szDescription);
						map.put("status", ticketRec.szStatus);
						map.put("ticket", ticket);
						map.put("action_type", ticketRec.szActionType);
						map.put("isPrintable", isPrintable);
						map.put("transac_id", ticketRec.szTransactionID);
						map.put("transac_detail_id", ticketRec.szTransactionDetailID);
						map.put("compType", ticketRec.szCompType);
						map.put("enhancedPrevURL", ticketRec.EnhancedPreviewURL);
						map.put("enhancedPrevCSS", ticketRec.EnhancedPreviewCSS);
						map.put("myofferGameData", ticketRec.szGameData);
						map.put("rxSmartCode", ticketRec.szRxSmartCode);
						map.put("printLocation", ticketRec.szCategory);
						map.put("duid", ticketRec.szSmartPRNTLocationData);
						map.put("venueid", ticketRec.szVenueID.toLowerCase());
						map.put("validto", ticketRec.szValidTo);
						map.put("comptags", ticketRec.szCompTags);
						map.put("tprrefid", ticketRec.szTPReferenceID);
						map.put("voucherData", ticketRec.szVoucherData);

						if (isApp) {
							finalTicketHashMapList.add(map);
						} else {
							finalVenueTicketHashMapList.add(map);
						}
					}
				}
			}

		}

		// The games list and the app ticket list are shared with the screen by reference. The
		// return value has headers for the app or venue list, depending on isApp.
		getItemArrayList = finalTicketHashMapList;
		getGameArrayList = finalGameFiltered;
		return addGroupHeaders((isApp ? finalTicketHashMapList : finalVenueTicketHashMapList));

	}
	ImageView headerIconView;
	TextView editPointsText;
	ImageView arrowImageView;
	Uri contentUri = null;

    public boolean isGameAdded(String createdAt, String endTime, String venue_id)
    {
        HashMap<String, String>gameHashMap;

        for(int counter=0;counter<finalGameFiltered.size();counter++)
        {
            gameHashMap =finalGameFiltered.get(counter);
            // Matches when both createdAt and endTime appear as values anywhere in the same map,
            // under any key. A null argument matches any map that holds a null value.
            if(gameHashMap.containsValue(createdAt))
            {
                if(gameHashMap.containsValue(endTime))
                {
                    return true;
                }
            }
        }

        return false;

    }

    /**
     * isMyOffers selects finalTicketHashMapList, otherwise finalVenueTicketHashMapList. Matching
     * follows the same any-key value rule as isGameAdded.
     */
    public boolean isTicketAdded(String createdAt , boolean isMyOffers , String endTime, String venue_id)
    {    	
		HashMap<String, String>ticketHashMap = new HashMap<String,String>();
		
    	ArrayList<HashMap<String, String>> feedTknList;
    	
    	if(isMyOffers)
		{
    		feedTknList=finalTicketHashMapList;
		}
		else
		{
			feedTknList=finalVenueTicketHashMapList;
		}
    	
		
    	for(int counter=0;counter<feedTknList.size();counter++)
    	{
    		ticketHashMap=feedTknList.get(counter);	    		
    		if(ticketHashMap.containsValue(createdAt))
    		{	    			
    			if(ticketHashMap.containsValue(endTime))
    			{
    				return true;
    			}
    		}
    	}
    	
    	return false;

    }


	/**
	 * fetchArrayList is appended to, never cleared here, so repeated calls accumulate entries.
	 * allItemKeys and allItemValues are cleared only when isClearItem is true. The id lists,
	 * displayList and getItemArrayList are always cleared.
	 */
	ArrayList<HashMap<String,String>> buildItemList(GiftShopComp[] giftShopCompArray,ArrayList<HashMap<String,String>> fetchArrayList,boolean isClearItem)
	{
        String appSystemId="";
        if(commApp!=null)
        {
        	// This uses getCurrAppSystemId, while the other methods in this class use
        	// getAppSystemId.
        	appSystemId = commApp.getCurrAppSystemId();       
        }
		
		if(isClearItem)
		{
			allItemKeys.clear();
			allItemValues.clear();
		}
    	
    	ticketIdList.clear();
        itemIdList.clear();
        displayList.clear();
        getItemArrayList.clear();

        try {
            if (giftShopCompArray != null) {
                if (giftShopCompArray.length > 0) {

                    for (int i = 0; i < giftShopCompArray.length; i++) {

                        // groupingText stays empty unless venue grouping is supported and
                        // szSystemID is non-empty.
                        String groupingItem = "";

                        if (Constant.isAppSupportGroupingItemsBasedOnVenueID(appSystemId)) {
                            if (giftShopCompArray[i].szSystemID != null && giftShopCompArray[i].szSystemID.length() > 0)
                                groupingItem = giftShopCompArray[i].szSystemID;
                        }

                        if (Constant.isAppSupportListHeader(appSystemId)) {
                            addUniqueItem(groupingItem, "");
                        } else {
                            // Without list header support, itemIdList is replaced with a new empty
                            // list for every item, so nothing collected by earlier items survives.
                            itemIdList = new ArrayList<>();
                        }

                        // Items for which CheckIteminGiftshop returns true are skipped. Each item
                        // that passes goes as the same map instance into both fetchArrayList and
                        // the static Constant.finalGiftShopHashMapList, so a later edit to one
                        // shows in the other.
                        if (giftShopCompArray[i] != null &&
                                CheckIteminGiftshop(giftShopCompArray[i].szTransactionID,
                                        fetchArrayList,
                                        giftShopCompArray[i].szSystemID) == false) {
                            // Maps server fields into a local model
                            HashMap<String, String> singlebanner = new HashMap<String, String>();

                            // uiIsPrintable is stored as its decimal string because every map
                            // value is a String.
                            String temp_isPrintable = Integer.toString(giftShopCompArray[i].uiIsPrintable);

                            singlebanner.put("groupingText", groupingItem);
                            singlebanner.put("transac_id", giftShopCompArray[i].szTransactionID);
                            singlebanner.put("transac_detail_id", giftShopCompArray[i].szTransactionDetailID);
                            singlebanner.put("title", giftShopCompArray[i].szTitle);
                            singlebanner.put("description", giftShopCompArray[i].szDescription);
                            singlebanner.put("venueid", giftShopCompArray[i].szSystemID);
                            singlebanner.put("start_date", giftShopCompArray[i].szStartDate);
                            singlebanner.put("end_date", giftShopCompArray[i].szEndDate);
                            singlebanner.put("merchant_id", giftShopCompArray[i].szMerchantID);
                            singlebanner.put("remark", giftShopCompArray[i].szRemarks);
                            singlebanner.put("remark_imgPath", giftShopCompArray[i].szRemarksImagePath);
                            singlebanner.put("image_url", giftShopCompArray[i].szPreviewImagePath);
                            singlebanner.put("points", giftShopCompArray[i].szPoints);
                            singlebanner.put("template", giftShopCompArray[i].szTemplateID);
                            singlebanner.put("reference_id", giftShopCompArray[i].szReferenceID);
                            singlebanner.put("isPrintable", temp_isPrintable);
                            // file_pos is the item's index in the input array, not in
                            // fetchArrayList; the third element gets "2" even if earlier ones were
                            // skipped.
                            singlebanner.put("file_pos", "" + i);
                            // add to list ...
                            fetchArrayList.add(singlebanner);
                            // add to data set ...
                            Constant.finalGiftShopHashMapList.add(singlebanner);
                        }
                    }

                }
            }
        } catch (Exception e) {
            // An exception stops the loop but keeps any items already added to both lists, and the
            // method still returns the grouped result of what was collected.
            CommApp.RxCommLog(" Exception " + e.getMessage());
        }

        return addGroupHeaders(fetchArrayList);
    }

	void alignHeader(int paramInt)
	{
		BaseActivity.getActivityContext.alignHeaderLayout(headerTextView, headerLayout, arrowIcon, headerIconView);
	}

	void configureListLayout()
	{
		String appSystemId = "";
		
		if(commApp!=null)
		{
			appSystemId = commApp.getAppSystemId();
		}
			
		// Every optional panel is hidden first and only the list views are shown. The helper
		// tolerates views missing from the current layout.
		handleNullViewAndSetVisibility(bottomLayout3,View.GONE);
		handleNullViewAndSetVisibility(topPanel,View.GONE);
		handleNullViewAndSetVisibility(emptyMessageText,View.GONE);
		handleNullViewAndSetVisibility(imgNoItemOffers,View.GONE);
		handleNullViewAndSetVisibility(filterLayout,View.GONE);
		handleNullViewAndSetVisibility(frameContainer,View.GONE);
		handleNullViewAndSetVisibility(sortLayout,View.GONE);
		handleNullViewAndSetVisibility(pointsLabel,View.GONE);
		handleNullViewAndSetVisibility(editPointsText,View.GONE);
		handleNullViewAndSetVisibility(bottomLayout,View.GONE);
		handleNullViewAndSetVisibility(arrowImageView,View.GONE);
		handleNullViewAndSetVisibility(balanceDetailPanel,View.GONE);
		handleNullViewAndSetVisibility(emptyStateLayout,View.GONE);
		handleNullViewAndSetVisibility(bottomBarLayout,View.GONE);
		handleNullViewAndSetVisibility(bannerImage,View.GONE);
		handleNullViewAndSetVisibility(imgviewPbArrowBwd,View.GONE);
		handleNullViewAndSetVisibility(imgviewPbArrowFwd,View.GONE);
		handleNullViewAndSetVisibility(listView,View.VISIBLE);
		handleNullViewAndSetVisibility(listContainer,View.VISIBLE);

		if(Constant.isAppSupportPageHeaderWithDifferentHeight(appSystemId))
		{
            // For these itemInt values tv_header_1 is shown instead of headerTextView, so exactly
            // one of the two is visible. Both views are dereferenced directly and must be
            // non-null.
            headerTextView.setVisibility(itemInt == 51 || itemInt == 34 || itemInt == 88 || itemInt == 130 || itemInt == 89 ? View.INVISIBLE : View.VISIBLE);
            tv_header_1.setVisibility(itemInt == 51 || itemInt == 34 || itemInt == 88 || itemInt == 130 || itemInt == 89 ? View.VISIBLE : View.INVISIBLE);
		}
		else
		{
			headerTextView.setVisibility(View.VISIBLE);
			tv_header_1.setVisibility(View.INVISIBLE);
		}		
		
		// A height of 0 with weight 8 makes the container's height come from its weighted share of
		// the parent LinearLayout.
		LinearLayout.LayoutParams localObject = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 8.0f);

		if(Constant.isAppSupportNewListLayout(appSystemId) || Constant.isMyOffersListSupportPointsLayout(appSystemId))
		{
			// The 5dp top margin applies only to the new list or points layouts when the
			// different-height header is not used.
			if(!Constant.isAppSupportPageHeaderWithDifferentHeight(appSystemId))
				localObject.topMargin = BaseActivity.convertDpToPixels(5, getActivityContext);
		}
		
		listContainer.setLayoutParams(localObject);
	}

    public void loadActivitiesURL()
	{
		// Feature flags are refreshed before CommApp.dvcAppFeatures is read below.
		if(commApp!=null)
			commApp.getDeviceAppFeatures(getActivityContext, false);
		
		String appCustomDAFString ="";
		String appHomeRestrictionWebUrl ="";
		String appHomeRestrictionPageTitle = "";
		String appDeviceAppFeatureVariableName = "";
		
		if(CommApp.dvcAppFeatures!=null)
		{
			DAF localDAF=null;

            String appSystemId = "";
			if(commApp!=null)
				appSystemId = commApp.getAppSystemId();

            // If neither F3 nor F4 applies, localDAF stays null and every string stays empty, so
            // neither branch below launches anything.
            if(Constant.isActivitiesToURL_DAF_F3(appSystemId)) {
                appDeviceAppFeatureVariableName = "isF3FromDAF";
                localDAF = CommApp.dvcAppFeatures.F3;
            }
            else if(Constant.isActivitiesToURL_DAF_F4(appSystemId)) {
                appDeviceAppFeatureVariableName = "isF4FromDAF";
                localDAF = CommApp.dvcAppFeatures.F4;
            }
			if(localDAF!=null)
			{
				if(localDAF.FLAG == true)
				{
					// A non-empty VALUE overrides Name as the page title.
					if(localDAF.Name!=null&&localDAF.Name.length()>0)
						appHomeRestrictionPageTitle=localDAF.Name;
					if(localDAF.VALUE!=null && localDAF.VALUE.length()>0)						
						appHomeRestrictionPageTitle = localDAF.VALUE;
					
					if(localDAF.MESSAGE==null || localDAF.MESSAGE.length()==0)
					{
						// If VALUE is null, the dialog text contains "null".
						showDialogList("No '"+ localDAF.VALUE +"' data.", true);
						return;
					}
					
					if(localDAF.MESSAGE!=null && localDAF.MESSAGE.length()>0)
					{
						// MESSAGE holds "<type>^<url>"
						String[] arrayOfString1 = localDAF.MESSAGE.split("\\^");
			            if (!(arrayOfString1 == null || arrayOfString1.length <= 0))
			            {
			                for (int i = 0; i < arrayOfString1.length; i++)
			                {
			                    if (i == 0)
			                    	appCustomDAFString=arrayOfString1[i];
			                    else if (i == 1)
			                    	appHomeRestrictionWebUrl=arrayOfString1[i];
			                }//End for			                
			            }
					}
				}
				else
				{
					// A disabled feature shows its MESSAGE, if any, and always stops here.
					if(localDAF.MESSAGE!=null && localDAF.MESSAGE.length()>0)
					{
						showDialogList(localDAF.MESSAGE, true);
					}
					return;
				}
			}	
		}
		
		// The type comparison ignores case because it is upper-cased first. An empty type never
		// matches.
		if(appCustomDAFString.toUpperCase().equals("EXTERNALURLS"))
		{
					Intent localObject = new Intent(getActivityContext,CommonWebViewActivity.class);
					localObject.putExtra("title-via-intent",appHomeRestrictionPageTitle);
					localObject.putExtra("typetitle-via-intent","Home");
					localObject.putExtra("site_url",appHomeRestrictionWebUrl);
					localObject.putExtra("external_url",true);
					localObject.putExtra("is_grid_book_now", true);
					localObject.putExtra("ad_id", "");
					localObject.putExtra("item_type", itemInt);	 
					localObject.putExtra(appDeviceAppFeatureVariableName,true);
					
					if(Constant.isAppSupportContentPageFullView(commApp.getAppSystemId()))
					{
						localObject.putExtra("webview_fullscreen", true);
					}
					startActivity((Intent) localObject);
					// finish removes this screen from the back stack. The transition is set after
					// startActivity so that it applies to this launch.
					finish();
					overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
		}
		else
		{
			if(appHomeRestrictionWebUrl!=null && appHomeRestrictionWebUrl.length()>0)
			{		
				if(webView!=null)
					if(webView.getVisibility()==View.VISIBLE)
						webView.setBackgroundColor(Color.parseColor("#01000000"));
				// The redirect target is built as "<type>?<url>", so type "A" and URL "B" give
				// "A?B".
				String redirectTarget = appCustomDAFString+"?" +appHomeRestrictionWebUrl;
				new PerformContentRedirectionTask(appHomeRestrictionPageTitle,redirectTarget, false,false,false).execute();
			}			
		}
	}	 
	 
	@SuppressLint("ClickableViewAccessibility")
	public void loadActivitiesViews() {


		String appSystemId ="";
        if (commApp != null) {
            appSystemId = commApp.getAppSystemId();
        }
        if(Constant.isAppSupportFooterWithScrolling(appSystemId))
        {
            for(int i = 0; i < footerButtonArray.length; ++i)
            {
                Button button=findViewById(footerButtonArray[i]);
                if (button != null) {
                    ((Button) button).setOnTouchListener(this);
                }
                // enableFooterIcon runs once per array entry, inside the loop, not once after it.
                if(getActivityContext!=null)
                    Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
            }
        }
        else{
            int[] ids = {
                    R.id.btn_activities_row1,
                    R.id.btn_activities_row2,
                    R.id.btn_activities_row3,
                    R.id.btn_activities_row4,
                    R.id.btn_activities_row5,
                    R.id.btn_activities_row6,
                    R.id.btn_activities_row7,
                    R.id.btn_footer_home,
                    R.id.btn_footer_contact,
                    R.id.btn_footer_offers,
                    R.id.btn_footer_iconnect,
                    R.id.btn_footer_events,
                    R.id.btn_footer_more,
                    R.id.btn_footer_activities,
                    R.id.btn_footer_bookonline,
                    R.id.btn_footer_promotions,
                    R.id.btn_footer_membership,
                    R.id.btn_footer_products,
                    R.id.btn_footer_bottleshop,
                    R.id.btn_footer_profile,
                    R.id.btn_footer_info,
                    R.id.btn_footer_facility6,
                    R.id.btn_footer_f4,
                    R.id.btn_footer_facility3,
                    R.id.btn_footer_f3,
                    R.id.btn_footer_facility4,
                    R.id.btn_footer_favorites,
                    R.id.btn_footer_venue
            };
        // The first seven ids are row buttons (click), the rest are footer buttons (touch)
        for(int x=0; x < ids.length;x++)
        {
            Button button=findViewById(ids[x]);

            if (button != null){
                if(x<=6){
                    button.setOnClickListener(this);
                }
                if(x>6)
                    button.setOnTouchListener(this);
            }
            if(getActivityContext!=null)
                Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);
        }}
        ImageView imgHeaderInfo = findViewById(R.id.imgHeaderInfo);
        if(imgHeaderInfo!=null)
        {
            imgHeaderInfo.setOnTouchListener(this);
        }
        if(imgHeaderMore!=null)
        {
            // The more icon gets no touch handling while the auth code HTML is shown in home.
            if (!CommApp.isToShowAuthCodeHtmlInHome) {
                imgHeaderMore.setOnTouchListener(this);
            }
        }
    }

    public void loadDirectLink()
    {
        if(commApp!=null)
            commApp.getDeviceAppFeatures(getActivityContext, false);

        String appCustomDAFString ="";
        String appHomeRestrictionWebUrl = "";
        String appHomeRestrictionPageTitle = "";

        if(CommApp.dvcAppFeatures!=null)
        {
            DAF localDAF=null;

            localDAF = CommApp.dvcAppFeatures.BookOnline;

            if(localDAF!=null)
            {
                if(localDAF.FLAG == true)
                {
                    if(localDAF.Name!=null&&localDAF.Name.length()>0)
                        appHomeRestrictionPageTitle=localDAF.Name;
                    if(localDAF.VALUE!=null && localDAF.VALUE.length()>0)
                        appHomeRestrictionPageTitle = localDAF.VALUE;

                    if(localDAF.MESSAGE==null || localDAF.MESSAGE.length()==0)
                    {
                        showDialogList("No '"+ localDAF.VALUE +"' data.", true);
                        return;
                    }

                    if(localDAF.MESSAGE!=null && localDAF.MESSAGE.length()>0)
                    {
                        String[] arrayOfString1 = localDAF.MESSAGE.split("\\^");
                        if (!(arrayOfString1 == null || arrayOfString1.length <= 0))
                        {
                            for (int i = 0; i < arrayOfString1.length; i++)
                            {
                                if (i == 0)
                                    appCustomDAFString=arrayOfString1[i];
                                else if (i == 1)
                                    appHomeRestrictionWebUrl=arrayOfString1[i];
                            }//End for
                        }
                    }
                }
                else
                {
                    if(localDAF.MESSAGE!=null && localDAF.MESSAGE.length()>0)
                    {
                        showDialogList(localDAF.MESSAGE, true);
                    }
                    return;
                }
            }
        }

        // Unlike loadActivitiesURL, the web view is always launched here, even with an empty URL
        // when the BookOnline feature is missing. EXTERNALURLS only sets the external_url extra.
        boolean appToLoadHtml = false;

        if (appCustomDAFString.toUpperCase().equals("EXTERNALURLS")) {
            appToLoadHtml = true;
        }

        {
            Intent localObject = new Intent(getActivityContext,CommonWebViewActivity.class);
            localObject.putExtra("title-via-intent",appHomeRestrictionPageTitle);
            localObject.putExtra("typetitle-via-intent","Home");
            localObject.putExtra("site_url",appHomeRestrictionWebUrl);
            localObject.putExtra("external_url",appToLoadHtml);
            localObject.putExtra("ad_id", "");

            localObject.putExtra("is_grid_book_now", true);
            localObject.putExtra("item_type", itemInt);

            if(Constant.isAppSupportContentPageFullView(commApp.getAppSystemId()))
            {
                localObject.putExtra("webview_fullscreen", true);
            }
            startActivity((Intent) localObject);
            finish();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        }
    }

    public void loadEventsURL()
    {
        if(commApp!=null)
            commApp.getDeviceAppFeatures(getActivityContext, false);

        String appCustomDAFString ="";
        String appHomeRestrictionWebUrl = "";
        String appHomeRestrictionPageTitle = "";

        if(CommApp.dvcAppFeatures!=null)
        {
            DAF localDAF=null;

            // Events always read the F3 feature, without the app check used in loadActivitiesURL.
            localDAF = CommApp.dvcAppFeatures.F3;

            if(localDAF!=null)
            {
                if(localDAF.FLAG == true)
                {
                    if(localDAF.Name!=null&&localDAF.Name.length()>0)
                        appHomeRestrictionPageTitle=localDAF.Name;
                    if(localDAF.VALUE!=null && localDAF.VALUE.length()>0)
                        appHomeRestrictionPageTitle = localDAF.VALUE;

                    if(localDAF.MESSAGE==null || localDAF.MESSAGE.length()==0)
                    {
                        showDialogList("No '"+ localDAF.VALUE +"' data.", true);
                        return;
                    }

                    if(localDAF.MESSAGE!=null && localDAF.MESSAGE.length()>0)
                    {
                        String[] arrayOfString1 = localDAF.MESSAGE.split("\\^");
                        if (!(arrayOfString1 == null || arrayOfString1.length <= 0))
                        {
                            for (int i = 0; i < arrayOfString1.length; i++)
                            {
                                if (i == 0)
                                    appCustomDAFString=arrayOfString1[i];
                                else if (i == 1)
                                    appHomeRestrictionWebUrl=arrayOfString1[i];
                            }//End for
                        }
                    }
                }
                else
                {
                    if(localDAF.MESSAGE!=null && localDAF.MESSAGE.length()>0)
                    {
                        showDialogList(localDAF.MESSAGE, true);
                    }
                    return;
                }
            }
        }

        boolean appToLoadHtml = false;

        // Unlike loadActivitiesURL, a non-EXTERNALURLS type still opens the web view, with
        // external_url set to false.
        if(appCustomDAFString.toUpperCase().equals("EXTERNALURLS"))
        {
            appToLoadHtml = true;
        }

        if(true){
            Intent localObject = new Intent(getActivityContext,CommonWebViewActivity.class);
            localObject.putExtra("title-via-intent",appHomeRestrictionPageTitle);
            localObject.putExtra("typetitle-via-intent","Home");
            localObject.putExtra("site_url",appHomeRestrictionWebUrl);
            localObject.putExtra("external_url",appToLoadHtml);
            localObject.putExtra("ad_id", "");

            localObject.putExtra("is_grid_book_now", true);
            localObject.putExtra("item_type", itemInt);

            if(Constant.isAppSupportContentPageFullView(commApp.getAppSystemId()))
            {
                localObject.putExtra("webview_fullscreen", true);
            }
            startActivity((Intent) localObject);
            finish();
            overridePendingTransition(R.anim.slideinleft,R.anim.slideoutleft);
        }
    }
	boolean tabViewSelected = false;
	boolean isMyOffersReload = true;
	boolean isTransferring = false;
	
	
	public void loadListData(final boolean active,boolean hasExtraItems,final int mylocPos){

		if(CommApp.isToShowAuthCodeHtmlInHome){
			return;
		}
		
		// While progress dialogs are still held, a reload only pops the top navigation level and
		// returns; the list is rebuilt on a later call.
		if(progressDialogs!= null && progressDialogs.size()>0){
			if(navigationStack != null && navigationStack.size()>0){
				navigationStack.remove(navigationStack.size()-1);
				return;
			}
		}

		final String appSystemId = commApp != null ? commApp.getAppSystemId() : "";

		isSingleTouch = true;
		goToWebFromList = false;
		
		this.hasExtraItems = hasExtraItems;

		// restore the state of the current level from the navigation stack
		String localLastCategoryID = "";
		if(navigationStack != null){
			// The page level equals the stack depth, and every key of the top entry carries that
			// level as a prefix: at level 2 the fields are read from "l2activityInt", "l2itemInt"
			// and so on. The casts and toString calls expect all these keys to be present.
			pageLevel = navigationStack.size();
			if(pageLevel > 0){
				final HashMap<String,Object> responseItem = navigationStack.get(pageLevel-1);
				if(responseItem!=null){
					activityInt = (Integer) responseItem.get("l"+(pageLevel)+"activityInt");
					itemInt = (Integer) responseItem.get("l"+(pageLevel)+"itemInt");
					backTitle = responseItem.get("l"+(pageLevel)+"back-title").toString();
					headerTitle = responseItem.get("l"+(pageLevel)+"header-title").toString();
					lastSelectedPos = (Integer) responseItem.get("l"+(pageLevel)+"last_selected_pos");
					localLastCategoryID = responseItem.get("l"+(pageLevel)+"system").toString();
					Object objList = responseItem.get("l"+(pageLevel)+"listData");
					if(objList != null){	
						listData = (ArrayList<HashMap<String, String>>) objList;	
					}
					// The current system ID follows the restored level only for apps without
					// multiple command call support; otherwise it is left as it was.
					if(!Constant.isAppSupportMultipleCommandCall(appSystemId))
					{
						currentListSystemID = localLastCategoryID;
					if(commApp != null){
						commApp.SetCurrAppSystemId(currentListSystemID);
					}
					}
				}
			}
		}

		// The header and back titles are set here only for an inactive load at the first level.
		if(!active && pageLevel == 1){
			setHeaderAndBackTitle();
		}

		String error245Message = commApp != null ? commApp.get245ErrorCodeMessage() : "";
		// A non-empty 245 error message replaces the text shown for an empty list.
		if(CommApp.ReplaceNullsWithEmpty(error245Message).length() > 0)
		{
			emptyMessageText.setText(error245Message);
		}
		
		restoreTabTitles();
		if(tabViewSelected && Constant.isAppSupportTabViewInList(
				 appSystemId)) {
			if(Constant.isAppSupportHeaderHomeImg(commApp!=null?commApp.getCurrAppSystemId():"")){
				handleNullViewAndSetVisibility(imgHeaderHome, View.VISIBLE);
				handleNullViewAndSetVisibility(backButton, View.GONE);
			}else{
				handleNullViewAndSetVisibility(imgHeaderHome, View.GONE);
				handleNullViewAndSetVisibility(backButton, View.VISIBLE);
			}
		}
		else{										  
				handleNullViewAndSetVisibility(imgHeaderHome, View.GONE);
				handleNullViewAndSetVisibility(backButton, View.VISIBLE);
		}
		
		alignHeader(itemInt);
		backButton.setOnClickListener(new OnClickListener(){
			public void onClick(View view) {
				if(CommApp.isToShowAuthCodeHtmlInHome){
					return;
				}
				
				if(activityInt == 9){
					BaseActivity.getActivityContext.setBackButtonText(backButton,CommApp.tab_contactUs_text);
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
					finish();
					
					 if(getActivityContext!=null){
						 Util.sharedInstance(getActivityContext).goHome();	
						 Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);						  
						 overridePendingTransition(R.anim.slideinright,R.anim.slideoutright);
					 }
				}
				else if(activityInt == 14)														 
				{
					BaseActivity.getActivityContext.setBackButtonText(backButton,CommApp.tab_directLink_text);
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
					finish();
											   
					if(getActivityContext!=null){
						Util.sharedInstance(getActivityContext).goHome();	
						Util.sharedInstance(getActivityContext).enableFooterIcon(getActivityContext);						  
						overridePendingTransition(R.anim.slideinright,R.anim.slideoutright);
					}
				}							  
				else{
					navigateBack();
				}
			}
		});

		if(getIntent().getBooleanExtra("home", false)) {
			CommApp.saveUtilEnableButton(R.id.btn_footer_home);
		}

		clickableLayout.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View view) {
				if(activityInt == 3){
				}
			}
		});

		listContainer.setOnTouchListener(new OnTouchListener(){
			public boolean onTouch(View v, MotionEvent event) {
				if(activityInt == 3){
				}
					return true;
				
			}
		});

		listView.setOnScrollListener(new OnScrollListener(){

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});

		// This captures the restored level's system ID at load time, so a later pull-to-refresh
		// uses it even if currentListSystemID changes afterwards.
		final String refreshSystemId = localLastCategoryID;

		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				final int listType = CommApp.getItemTypeFromActivityInt(activityInt);
				if(getActivityContext != null){
					new GetDataTask(getActivityContext, headerTextView.getContext(), listType, refreshSystemId).execute();
				}
			}
		});
		
		emptyIcon.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {		
				myOfferHeaderButtonsClickAction("systemone");		
			}
		});
		headerImageTwo.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {		
				myOfferHeaderButtonsClickAction("systemtwo");		
			}
		});
		headerImageThree.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {				
				myOfferHeaderButtonsClickAction("systemthree");		
			}
		});

		// This layout selects the second tab (activityInt 2, itemInt 51); button2Layout selects
		// the first (activityInt 1, itemInt 34). Both reload with sub-system ID 1.
		button1Layout.setOnClickListener(new OnClickListener() {
			@Override 	
			public void onClick(View v) {
				hasMoreData = true;
				secondTabPending = true;
				activityInt = 2; 
				itemInt = 51; 
				if(commApp!=null){
					eventsTitle = commApp.getItemTypeText(51, 1);
				}
				
				// During a transfer, the footer button that is currently enabled is saved again,
				// and the footer state is reset.
				if(isTransferring){
					CommApp.saveUtilEnableButton(CommApp.getUtilEnabledButton());
					BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
				}
				
				final String mylocAppSystemId = commApp != null ? commApp.getAppSubSystemId1() : "";
				
				reloadList(mylocAppSystemId, itemInt);
			}
		});
		
		button2Layout.setOnClickListener(new OnClickListener() {

			@Override 
			public void onClick(View v) {
					firstTabSelected = true;
					firstTabPending = true;
					activityInt = 1; 
					itemInt = 34;
					if(commApp!=null){
						firstTabText = commApp.getItemTypeText(34, 1);
					}
					if(isTransferring){
						CommApp.saveUtilEnableButton(CommApp.getUtilEnabledButton());
						BaseActivity.getActivityContext.setOrResetUtilEnableButton(true);
					}
					
					final String mylocAppSystemId = commApp != null ? commApp.getAppSubSystemId1() : "";
					reloadList(mylocAppSystemId, itemInt);
		}});
		
		String patronWalletTypesB64 = "";
		String patronPoint = "" ;
		
		if(commApp.isUserRegistered()){
			
			MemberInfo memberinfo =  commApp != null ? commApp.getMemberInfo() : null;
			memberinfo.ApplyMemberInfoNullCheck();
			patronPoint = CommApp.ReplaceNullsWithEmpty(memberinfo.szPoints);
			patronWalletTypesB64 = CommApp.ReplaceNullsWithEmpty(memberinfo.szPatronWalletTypesB64);
		}		
		final String isForFirstMO = CommApp.getValueFromPref("isForFirstMO");	
		final String isUponBC720 = CommApp.getValueFromPref("isUponBC720");
		final String isUponBC725 = CommApp.getValueFromPref("isUponBC725");

		setupListLayout(itemInt, isUponBC720, isUponBC725, isForFirstMO,patronPoint,"",patronWalletTypesB64);
		BaseActivity.getActivityContext.showOrHideInfoAtHeader(arrowIcon);
		
		alignHeader(itemInt);
		
		// This is cleared when a replayed click below already reloads the list, so
		// updateListLayout does not run a second time.
		boolean isCurrentListExecutedL2L3 = true;

		// For activityInt 8, an unregistered user gets an alert and the method returns before any
		// list setup. Alert type 3 with the offers footer is used when the footer supports MO and
		// the cancel button is visible. Alert type 1 with the home footer is used when the intent
		// came from home.
		if(activityInt == 8){
			if(!commApp.isUserRegistered()){
				if(Constant.isSupportFooterMO(appSystemId) && cancelButton.getVisibility() == View.VISIBLE){
					showMyOffersAlert(true,3);
					CommApp.saveUtilEnableButton(R.id.btn_footer_offers);
				}else if(this.getIntent().getBooleanExtra("home", false))
				{	
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
					showMyOffersAlert(true,1);
				}
				if(Constant.isAppSupportFooterWithScrolling(appSystemId)){
					setOrResetUtilEnableImageButton(true);
				}
				else{
					setOrResetUtilEnableButton(true);
				}
				return;
			}

			final String currAppSystemId = commApp != null ? commApp.getCurrAppSystemId() : "";
			if(Constant.isMyOffersListSupportHeaderBtn(currAppSystemId)){
				setupMyOffersHeaderButtons(currAppSystemId);
				// replay the last selected header button when the list is reloaded
				if(listInitialized){
					isMyOffersReload = true;
					listInitialized = false;
					String clickedButton = CommApp.getValueFromPref("CurrentClickedButton");
					if(!clickedButton.equals("1") && !clickedButton.equals("")){
						if(clickedButton.equals("2")){
							headerImageTwo.performClick();
						}else if(clickedButton.equals("3")){
							headerImageThree.performClick();
						}
					}else{
						emptyIcon.performClick();
					}
					isCurrentListExecutedL2L3 = false;
				}
			}
		}
		else if(activityInt == 4){

			if(!commApp.isUserRegistered()){
				showMyOffersAlert(true,1);
			}
			CommApp.saveUtilEnableButton(R.id.btn_footer_profile);
			if(Constant.isAppSupportFooterWithScrolling(appSystemId)){
				setOrResetUtilEnableImageButton(true);
			}
			else{
				setOrResetUtilEnableButton(true);
			}
			return;
		}

		if (Constant.isAppSupportTabViewInList(
				 appSystemId)) {		 			 
			if(activityInt == 1 || activityInt == 2){
				updateTabHighlight();
				
				// replay the selected tab when the list is reloaded
				if(listInitialized){
					listInitialized = false;
					// Tab replay: activityInt 1 clicks button2Layout and activityInt 2 clicks
					// button1Layout, matching the values each click handler sets.
					if(activityInt == 1){
						button2Layout.performClick();
					}else if(activityInt == 2){
						button1Layout.performClick();
					}
					isCurrentListExecutedL2L3 = false;
				}
			}
		}

		handleNullViewAndSetVisibility(imgHeaderMore, View.VISIBLE);

		// The "more" header icon is hidden only for activityInt 7.
		if(activityInt == 7){
			handleNullViewAndSetVisibility(imgHeaderMore, View.GONE);
		}

		BaseActivity.getActivityContext.alignHeaderLayout(headerTextView, backButton, arrowIcon,headerIconView);
		
		if(isCurrentListExecutedL2L3){
			updateListLayout(active, mylocPos, localLastCategoryID);
		}
		
		loadActivitiesViews();
		
		if(Constant.isAppSupportFooterWithScrolling(appSystemId)){
			setOrResetUtilEnableImageButton(true);
			
			// Only the footer button whose ID matches the saved enabled button is made clickable,
			// and the loop stops there. If no ID matches, no button is changed.
			final int rr = CommApp.getUtilEnabledButton();
			
			for(int i=0; i < footerButtonArray.length ; i++){
				Button b = (Button) findViewById(footerButtonArray[i]);
				if (rr == footerButtonArray[i]) {
					b.setClickable(true);
					break;
				}
			}
		}else{
			setOrResetUtilEnableButton(true);
		}
		
	}
	
	/**
	 * This reads the membership feature and either shows a message dialog or starts a content
	 * redirect.
	 */
	public void loadMembership1() {
		if(commApp!=null){
			commApp.getDeviceAppFeatures(getActivityContext,false);
		}
		
		
		String feature ="";
		String title = "";
		String moduleData = "";
		DeviceAppFeatures dvcAppFeatures = CommApp.dvcAppFeatures;
		if(dvcAppFeatures!=null && dvcAppFeatures.F5!=null)
		{
			DAF daf = dvcAppFeatures.F5;
			
			// The title comes from VALUE, or from Name when VALUE is empty. It is stored under
			// "tab_membership_text" when commApp exists.
			if(daf.FLAG){
				
				if(daf.VALUE!=null && daf.VALUE.length()>0){
					title = daf.VALUE;
					
					if(commApp != null)
						commApp.saveToPref("tab_membership_text", title);
					
				}else if(daf.Name != null && daf.Name.length()>0){
					title = daf.Name;
					
					if(commApp != null)
						commApp.saveToPref("tab_membership_text", title);
				}
				
				
				// With the flag set, an empty MESSAGE ends the method with a "No data" dialog.
				if(daf.MESSAGE==null || 
						daf.MESSAGE.length()==0){
					
					showDialogList("No '"+title+"' data.",true);
					return;
				}
				 
				
				if(daf.MESSAGE!=null && 
						daf.MESSAGE.length()>0){
					
					// message format: <type>^<module data>
					String typeArr[] = daf.MESSAGE.split("\\^");
					if(typeArr!=null && typeArr.length>0){

						for(int ii=0; ii<typeArr.length; ii++){
							if(ii==0){
								feature = typeArr[ii];
							}else if(ii==1){
								moduleData = typeArr[ii];
							}
						}
					}
				}
				
			}else
			{
				if(daf.MESSAGE!=null && daf.MESSAGE.length()>0){
					showDialogList(daf.MESSAGE,true);
				}
				return;
			}
			
		}
		
		// If no feature data was present, this stays "", so the check below shows "Invalid ''
		// data."
		final String featureType = feature;
			
			// The match is case-insensitive, so "contentredirect" is accepted as well.
			if(!featureType.toUpperCase().equals("CONTENTREDIRECT")){


				showDialogList("Invalid '"+title+"' data.",true);
				return;
			}
			
			
			String redirectData = "";
			
			if(moduleData!=null && moduleData.length()>0){
				// Continuing the example, the redirect data is "ContentRedirect?abc". When the
				// module data is empty, the redirect data is empty as well.
				redirectData=(featureType+"?"+moduleData);
			}else{
				redirectData = moduleData;
			}
			
			new PerformContentRedirectionTask(title, redirectData, true,
					false, false).execute();

	}
	Button footerActivitiesButton;
	Button footerFacility3Button;
	Button footerOffersButton;
	Button footerButton;
	View footerView;
	int currentIndex = 0;
	boolean firstLoad = true;
	String currentVenueId = "";
	String ticketTextColor = "";
	String currentItemId = "";
	String tagTextColor = "";
	String cachedToken = "";

	@SuppressLint("ResourceType")
	void updateListLayout(boolean pShowDialog, int pFrom, String pProvidedSystem) {

		// While dialogs are pending, only drop the last navigation level
		if (progressDialogs != null && progressDialogs.size() > 0) {
			// The early return needs both pending dialogs and a non-empty navigation stack. It
			// pops exactly one level and skips all relayout and loading. With an empty stack, a
			// full reload runs even while dialogs are pending.
			if (navigationStack != null && navigationStack.size() > 0) {
				navigationStack.remove(navigationStack.size() - 1);
				return;
			}
		}
		// Reset on every full pass. The branches that show web content instead of a list set it
		// back to false below.
		firstLoad = true;

		// Stays empty when commApp is null, so every Constant check below receives "".
		String cVSID = "";
		if (commApp != null) {
			cVSID = commApp.getAppSystemId();
		}
		if (Constant.isAppSupportPageHeaderWithDifferentHeight(cVSID)) {
			clickableLayout.setBackground(ContextCompat.getDrawable(CommonListActivity.this, R.drawable.home));
			headerBackButton.setBackgroundResource(R.drawable.backbutton);
			headerTextView.setTextColor(ContextCompat.getColor(this, R.color.header_title_color));

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerBackButton.getLayoutParams();
			layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			// Passing 0 removes the ALIGN_PARENT_TOP rule, so by default the back button is
			// centred vertically. The image-header branch adds the rule back.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
			int[] screenwidthHeight = commApp.screenResolution(CommonListActivity.getActivityContext);

			int desireWidth = screenwidthHeight[0] / 4;

			FrameLayout.LayoutParams textViewParams = (FrameLayout.LayoutParams) tv_header_1.getLayoutParams();

			headerImageLay.setVisibility(View.GONE);
			boolean isHDHome = false;
			// Only these exact portrait sizes count. They keep the layout's own top margin for the
			// back button, and every other size gets 10dp in the else branch. The screenWidth and
			// screenHeight fields are used here, not the array read just above.
			if (screenWidth == 720 && screenHeight == 1280) {
				isHDHome = true;
			} else if (screenWidth == 1080 && screenHeight == 1920) {
				isHDHome = true;
			} else if (screenWidth == 1440 && screenHeight == 2560) {
				isHDHome = true;
			}

			// Only these item types, under the two system ids checked here, get the tall image
			// header. Any other id or item type keeps the plain text header.
			boolean isHDMatchedForFooterFix = false;

			if (cVSID.equals("twinstars")) {
				if (itemInt == 34 || itemInt == 88 || itemInt == 130 || itemInt == 89) {
					isHDMatchedForFooterFix = true;
				}

			} else if (cVSID.equals("mtg")) {
				if (itemInt == 34 || itemInt == 88 || itemInt == 130 || itemInt == 51 || itemInt == 89) {
					isHDMatchedForFooterFix = true;
				}
			}

			// Default weights. The image header changes them to 2.25 / 6.4 / 7.75, which moves
			// 1.25 of header weight and 1.5 of content weight.
			float headerWeight = 1.0F;
			float backgroundWeight = 7.9F;
			float footerWeight = 9.0F;

			if (isHDMatchedForFooterFix) {
				headerImageLay.setVisibility(View.VISIBLE);
				headerTextView.setVisibility(View.GONE);
				headerBackButton.setBackgroundResource(R.drawable.backbutton_white);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				// Pins the back button 13.75dp from the top. This only works because
				// ALIGN_PARENT_TOP was added back on the line above.
				layoutParams.topMargin = BaseActivity.convertDpToPixels(13.75f, getActivityContext);
				textViewParams.gravity = Gravity.TOP;
				textViewParams.gravity = Gravity.CENTER_HORIZONTAL;
				textViewParams.topMargin = BaseActivity.convertDpToPixels(20, getActivityContext);
				headerBackButton.getLayoutParams().height = BaseActivity.convertDpToPixels(36f, CommonListActivity.this);
				headerBackButton.getLayoutParams().width = BaseActivity.convertDpToPixels(60f, CommonListActivity.this);
				// The title is coloured white over its whole length. With the default empty title
				// the span is 0..0 and the header shows nothing.
				SpannableStringBuilder builder = new SpannableStringBuilder();
				SpannableString headingSpanText = new SpannableString(headerTitle);
				headingSpanText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, headerTitle.length(), 0);
				builder.append(headingSpanText);
				tv_header_1.setText(builder, TextView.BufferType.SPANNABLE);
				headerTextView.setVisibility(View.INVISIBLE);

				// Order matters. itemInt 34 together with isFavoritesList must be tested before
				// plain 34, or favourites would get the promotions background.
				Drawable defaultBgDrawable = ContextCompat.getDrawable(getActivityContext, R.drawable.header_bg_default);
				if (itemInt == 51) {
					defaultBgDrawable = ContextCompat.getDrawable(getActivityContext, R.drawable.events_header_bg_default);
				} else if (itemInt == 34 && isFavoritesList) {
					defaultBgDrawable = ContextCompat.getDrawable(getActivityContext, R.drawable.favourites_header_bg_default);
				} else if (itemInt == 34) {
					defaultBgDrawable = ContextCompat.getDrawable(getActivityContext, R.drawable.promo_header_bg_default);
				} else if (itemInt == 88) {
					defaultBgDrawable = ContextCompat.getDrawable(getActivityContext, R.drawable.myoffer_header_bg_default);
				} else if (itemInt == 130) {
					defaultBgDrawable = ContextCompat.getDrawable(getActivityContext, R.drawable.giftshop_header_bg_default);
				} else if (itemInt == 89) {
					defaultBgDrawable = ContextCompat.getDrawable(getActivityContext, R.drawable.dining_header_bg_default);
				}

				// Item type 97 holds the header images. The first heading whose description
				// matches the item text, ignoring case, provides the image URL. For favourites
				// lists, the match is against the localized "favorite" string.
				Item[] headings = commApp.getItemForItemType(97, cVSID);
				int headingCnt = 0;
				String searchActionDesc=commApp.GetItemText(itemInt);
				if(isFavoritesList) {
					searchActionDesc = getResources().getString(R.string.favorite);
				}

				// With no headings, or no match, cachedToken keeps whatever an earlier call
				// stored. An empty value makes the loader show defaultBgDrawable because of
				// showImageForEmptyUri.
				if (headings != null)
					headingCnt = headings.length;
				if (headingCnt > 0) {
					for (int hdCnt = 0; hdCnt < headingCnt; hdCnt++) {
						// toUpperCase() uses the default locale, so the match can differ between
						// device languages.
						if (headings[hdCnt].szActionDescription.toUpperCase().equals(searchActionDesc.toUpperCase())) {
							cachedToken = "";
							cachedToken = headings[hdCnt].szImageURL;
							break;
						}
					}
				}

				ShapeableImageView headerImageView = findViewById(R.id.header_image);
				// Only the bottom-left corner is rounded. The other corners keep the view's
				// existing shape.
				float radius = getResources().getDimension(R.dimen.event_pro_left);
				ShapeAppearanceModel radiuShapeAppearanceModel = headerImageView.getShapeAppearanceModel()
						.toBuilder()
						.setBottomLeftCorner(CornerFamily.ROUNDED,radius)
						.build();
				headerImageView.setShapeAppearanceModel(radiuShapeAppearanceModel);

				// The same default drawable is shown while loading, for an empty URI and on
				// failure, so the header never stays blank. IN_SAMPLE_POWER_OF_2 decodes at 1/2,
				// 1/4 and so on of full size.
				bannerOptions = new DisplayImageOptions.Builder()
						.showImageOnLoading(defaultBgDrawable) // resource or drawable
						.showImageForEmptyUri(defaultBgDrawable) // resource or drawable
						.showImageOnFail(defaultBgDrawable) // resource or drawable
						.cacheInMemory(true)
						.considerExifParams(false)
						.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
						.displayer(new SimpleBitmapDisplayer())
						.build();
				imageLoader.displayImage(cachedToken, headerImageView, bannerOptions);
				headerWeight = 2.25F;
				backgroundWeight = 6.4F;
				footerWeight = 7.75F;
			} else {
				if (!isHDHome)
					layoutParams.topMargin = BaseActivity.convertDpToPixels(10, CommonListActivity.this);
			}
			// Applied on both paths, because layoutParams was changed in place for the text header
			// as well.
			headerBackButton.setLayoutParams(layoutParams);
			headerBackButton.requestLayout();

			tv_header_1.setLayoutParams(textViewParams);
			tv_header_1.requestLayout();

			// Height 0 with a weight lets the parent split space by weight only. Here that means
			// footer wrapper 9.0 or 7.75 and content 7.9 or 6.4, as set above.
			LinearLayout.LayoutParams contentFooterlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, footerWeight);
			lContentFooterLay.setLayoutParams(contentFooterlayoutParams);
			LinearLayout.LayoutParams contentlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, backgroundWeight);
			commListContentFrame.setLayoutParams(contentlayoutParams);
			LinearLayout.LayoutParams headerlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, headerWeight);
			headerLay.setLayoutParams(headerlayoutParams);
			// The footer bar and list container weights stay fixed at 1.1 and 7.9 whichever header
			// is used.
			LinearLayout.LayoutParams footerlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.1f);
			lFooterLay.setLayoutParams(footerlayoutParams);

			LinearLayout.LayoutParams listContainerlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 7.9f);
			if (Constant.isAppSupportNewListLayout(cVSID) || Constant.isMyOffersListSupportPointsLayout(cVSID)) {
				listContainerlayoutParams.topMargin=BaseActivity.convertDpToPixels(5,getActivityContext);

			}

			listContainer.setLayoutParams(listContainerlayoutParams);

		}


		// True only when a smart link supplied a non-empty system id that isDifferentVSID reports
		// as different. In that case most cases below select the home footer button.
		boolean bRaiseNewSys=false;
		if(commApp.systemIDFromSmartLink.length()>0){
			bRaiseNewSys=isDifferentVSID(commApp.systemIDFromSmartLink);
		}

		// The server theme is tried first, with getVenueTheme as the fallback. The colour
		// resources are the defaults, and each theme field replaces its default only when
		// non-empty.
		if (Constant.isAppSupportAppThemeFromServer(cVSID)) {
			venueTheme = getVenueThemeData();
			if (venueTheme == null) {
				venueTheme = getVenueTheme(commApp.getAppSystemId());
			}
			currentVenueId = CommonListActivity.getActivityContext.getResources().getString(R.color.VNUC);
			ticketTextColor = CommonListActivity.getActivityContext.getResources().getString(R.color.TktTxtC);
			currentItemId = CommonListActivity.getActivityContext.getResources().getString(R.color.TagC);
			tagTextColor = CommonListActivity.getActivityContext.getResources().getString(R.color.TagTxtC);

			if (venueTheme != null) {
				if (venueTheme.VNUC != null && venueTheme.VNUC.length() > 0)
					currentVenueId = venueTheme.VNUC;
				if (venueTheme.TktTxtC != null && venueTheme.TktTxtC.length() > 0)
					ticketTextColor = venueTheme.TktTxtC;
				if (venueTheme.TagC != null && venueTheme.TagC.length() > 0)
					currentItemId = venueTheme.TagC;
				if (venueTheme.TagTxtC != null && venueTheme.TagTxtC.length() > 0)
					tagTextColor = venueTheme.TagTxtC;
			}
			// The background follows the smart-link system when switching to it, otherwise
			// currentSystemId.
			setBackgroundImage(bRaiseNewSys ? commApp.systemIDFromSmartLink : currentSystemId, clickableLayout, activityInt);
		} else if(Constant.isAppSupportPatronTagsInListItems(cVSID)) {
			currentItemId = BaseActivity.getActivityContext.getResources().getString(R.color.listtag_bkgcolor);
			tagTextColor = BaseActivity.getActivityContext.getResources().getString(R.color.listtag_textcolor);
		}

		// activityInt picks the item type to load: 1→34, 2→51, 3→85, 5→68, 6→86, 7→87, 8→88,
		// 10→96, 11→89, 12→98, 13→99, 18→103, 19→104, 20→105, 21→112, 22..27→113..118, 32→130.
		// Values 14, 15, 29 and 30 open web content instead. Any other value changes only header
		// and theme. In most cases, when isListMultipleLevelEnabled is set nothing is saved, so
		// the footer selection from the previous list stays.
		switch (activityInt) {
			case 1: {

				int butnIdToDisable = 0;

				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {

					if (!isListMultipleLevelEnabled) {
						// Any value other than "1", including a missing preference, selects the
						// offers button.
						String isMultiHome = preferences.getString("scrollinLayout", "");
						if (!isMultiHome.equals("1")) {
							butnIdToDisable = R.id.btn_footer_offers;
							CommApp.saveUtilEnableButton(butnIdToDisable);
						} else if (isFavoritesList && favoritesButton != null && favoritesButton.getVisibility() == View.VISIBLE) {
							butnIdToDisable = R.id.btn_footer_favorites;
							CommApp.saveUtilEnableButton(butnIdToDisable);
						} else {
							if (footerPromotionsButton != null && footerPromotionsButton.getVisibility() == View.VISIBLE) {
								if (Constant.isAppSupportTabViewInList(cVSID)) {
									// In tab-view mode the promotions button is saved only once
									// per activity instance, because isTransferring is never
									// cleared here.
									if (!isTransferring) {
										CommApp.saveUtilEnableButton(R.id.btn_footer_promotions);
										isTransferring = true;
									}
								} else {
									butnIdToDisable = isFavoritesList && favoritesButton != null && favoritesButton.getVisibility() == View.VISIBLE ? R.id.btn_footer_favorites : R.id.btn_footer_promotions;
									CommApp.saveUtilEnableButton(butnIdToDisable);

								}
							} else {
								butnIdToDisable = R.id.btn_footer_home;
								CommApp.saveUtilEnableButton(butnIdToDisable);
							}


						}
					}
				}
				// The saved id takes effect only through one of these two calls. Which one is used
				// must match the footer style of the current system id.
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				// A null static context skips the load, but the footer selection above has already
				// been applied.
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 34, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 2: {
				int butnIdToDisable;
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else if (!isListMultipleLevelEnabled) {
					if (claimButton != null && claimButton.getVisibility() == View.VISIBLE) {
						if (Constant.isAppSupportTabViewInList(cVSID)) {
							if (!isTransferring) {
								CommApp.saveUtilEnableButton(R.id.btn_footer_events);
								isTransferring = true;
							}
						} else {
							butnIdToDisable = R.id.btn_footer_events;
							CommApp.saveUtilEnableButton(butnIdToDisable);
						}
					} else {
						if (!Constant.isAppSupportTabViewInList(cVSID)) {
							butnIdToDisable = R.id.btn_footer_home;
							CommApp.saveUtilEnableButton(butnIdToDisable);
						}
					}
				}

				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}


				// Events shown as a web page. itemInt 0 and firstLoad false mark that no list item
				// type is loaded.
				if (Constant.isSupportEventToURL(cVSID)) {
					itemInt = 0;
					firstLoad = false;
					contactUsLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					loadEventsURL();

				} else {
					if (getActivityContext != null) {
						new ForegroundTask(getActivityContext, headerTextView.getContext(), 51, pShowDialog, pFrom, pProvidedSystem).execute();
					}
				}
			}
			break;
			case 3: {
				int butnIdToDisable;

				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {
					if (!isListMultipleLevelEnabled) {
						butnIdToDisable = (footerActivitiesButton != null && footerActivitiesButton.getVisibility() == View.VISIBLE ? R.id.btn_footer_activities : R.id.btn_footer_home);
						CommApp.saveUtilEnableButton(butnIdToDisable);
					}
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}


				if (Constant.isSupportActivitiesList(cVSID)) {
					listView.setVisibility(View.VISIBLE);
					contentLayout2.setVisibility(View.GONE);
					if (getActivityContext != null) {
						new ForegroundTask(getActivityContext, headerTextView.getContext(), 85, pShowDialog, pFrom, pProvidedSystem).execute();
					}

				}
				else if (Constant.isSupportActivitiesToURL(cVSID)) {
					itemInt = 0;
					firstLoad = false;
					contactUsLayout.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
					contentLayout2.setVisibility(View.GONE);
					loadActivitiesURL();

				} else {

					// Neither list nor URL mode: the list is hidden, but item type 85 is still
					// requested.
					firstLoad = false;
					if (getActivityContext != null) {
						listView.setVisibility(View.GONE);
						new ForegroundTask(getActivityContext, headerTextView.getContext(), 85, pShowDialog, pFrom, pProvidedSystem).execute();
					}
				}


			}
			break;
			case 5: {
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 68, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 6: {
				int butnIdToDisable = R.id.btn_footer_iconnect;
				Button el = findViewById(butnIdToDisable);

				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else if (!isListMultipleLevelEnabled) {
					butnIdToDisable = (el.getVisibility() == View.VISIBLE ? R.id.btn_footer_iconnect : R.id.btn_footer_home);
					CommApp.saveUtilEnableButton(butnIdToDisable);
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}

				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 86, pShowDialog, pFrom, pProvidedSystem).execute();
				}

			}
			break;
			case 7: {
				int butnIdToDisable;

				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else if (!isListMultipleLevelEnabled) {
					if (footerMoreButton != null && footerMoreButton.getVisibility() == View.VISIBLE) {
						butnIdToDisable = R.id.btn_footer_more;
					} else {
						// This uses getCurrAppSystemId rather than cVSID. When that system
						// navigates via the header, the currently saved button is saved again, so
						// the selection does not move.
						if(Constant.isAppSupportMoreViaHeaderNavigation(commApp!=null?commApp.getCurrAppSystemId():"")) {
							butnIdToDisable = CommApp.getUtilEnabledButton();
						} else {
							butnIdToDisable = R.id.btn_footer_home;
						}
					}
					CommApp.saveUtilEnableButton(butnIdToDisable);
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 87, pShowDialog, pFrom, pProvidedSystem).execute();
				}

			}
			break;
			case 8: {
				int butnIdToDisable;

				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else if (!isListMultipleLevelEnabled) {
					// The offers button counts only when isSupportFooterMO allows it and the
					// button is visible. Otherwise home is selected.
					butnIdToDisable = (Constant.isSupportFooterMO(cVSID) && footerOffersButton.getVisibility() == View.VISIBLE ? R.id.btn_footer_offers : R.id.btn_footer_home);
					CommApp.saveUtilEnableButton(butnIdToDisable);
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}

				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 88, pShowDialog, pFrom, pProvidedSystem).execute();
				}

			}
			break;
			case 10: {
				int butnIdToDisable = R.id.btn_footer_home;
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {
					if (!isListMultipleLevelEnabled) {
						// The info button counts only when the system shows info in the footer and
						// the button is visible.
						butnIdToDisable = (Constant.isAppSupportInfoAtFooter(cVSID) && footerInfoButton.getVisibility() == View.VISIBLE ? R.id.btn_footer_info : R.id.btn_footer_home);
						CommApp.saveUtilEnableButton(butnIdToDisable);
					}
				}

				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 96, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 11: {
				int butnIdToDisable = R.id.btn_footer_products;
				Button el = findViewById(butnIdToDisable);

				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {
					if (!isListMultipleLevelEnabled) {
						butnIdToDisable = (el.getVisibility() == View.VISIBLE ? R.id.btn_footer_products : R.id.btn_footer_home);
						CommApp.saveUtilEnableButton(butnIdToDisable);
					}

				}

				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}

				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 89, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 12: {
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				} else if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 98, pShowDialog, pFrom, pProvidedSystem).execute();
				}

			}
			break;
			case 13: {
				int butnIdToDisable = R.id.btn_footer_bottleshop;
				Button el = findViewById(butnIdToDisable);
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {
					if (!isListMultipleLevelEnabled) {
						butnIdToDisable = (el.getVisibility() == View.VISIBLE ? R.id.btn_footer_bottleshop : R.id.btn_footer_home);
						CommApp.saveUtilEnableButton(butnIdToDisable);
					}
				}

				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}

				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 99, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 14: {
				// Web-link cases always use setOrResetUtilEnableButton, never the image variant,
				// and call it only when a button id was just saved.
				firstLoad = false;
				itemInt = 0;
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					int butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				} else if (!isListMultipleLevelEnabled) {
					int butnIdToDisable = R.id.btn_footer_bookonline;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				}
				contactUsLayout.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				loadDirectLink();
			}
			break;
			case 15: {
				firstLoad = false;
				itemInt = 0;
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					int butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				} else if (!isListMultipleLevelEnabled) {//Should bypass ,if transferring from list(A) to list(B) by event ,e.g Events-- Lets go/t&c.
					int butnIdToDisable = R.id.btn_footer_membership;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				}
				contactUsLayout.setVisibility(View.VISIBLE);
				// ARGB colour with alpha 0x01, which is almost fully transparent black.
				contactUsLayout.setBackgroundColor(Color.parseColor("#01000000"));
				listView.setVisibility(View.GONE);
				loadMembership();
			}
			break;
			case 18: {
				int butnIdToDisable;
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {
					if (!isListMultipleLevelEnabled) {
						butnIdToDisable = (footerFacility3Button.getVisibility() == View.VISIBLE ? R.id.btn_footer_facility3 : R.id.btn_footer_home);
						CommApp.saveUtilEnableButton(butnIdToDisable);
					}
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 103, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 19: {
				int butnIdToDisable = R.id.btn_footer_facility4;
				Button el = findViewById(butnIdToDisable);
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {
					if (!isListMultipleLevelEnabled) {
						butnIdToDisable = (el.getVisibility() == View.VISIBLE ? R.id.btn_footer_facility4 : R.id.btn_footer_home);
						CommApp.saveUtilEnableButton(butnIdToDisable);
					}
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 104, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 20: {
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				} else if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 105, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 21: {
				int butnIdToDisable = R.id.btn_footer_facility6;
				Button el = findViewById(butnIdToDisable);
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
				} else {
					if (!isListMultipleLevelEnabled) {
						butnIdToDisable = (el.getVisibility() == View.VISIBLE ? R.id.btn_footer_facility6 : R.id.btn_footer_home);
						CommApp.saveUtilEnableButton(butnIdToDisable);
					}
				}
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 112, pShowDialog, pFrom, pProvidedSystem).execute();
				}

			}
			break;
			case 22: {
				// Cases 22 to 27 have no smart-link branch and no footer refresh call. They only
				// save home.
				if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 113, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 23: {

				if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 114, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 24: {
				if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 115, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 25: {
				if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 116, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 26: {

				if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 117, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 27: {
				if (!isListMultipleLevelEnabled) {
					CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 118, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			case 29: {
				firstLoad = false;
				itemInt = 0;
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					int butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				} else if (!isListMultipleLevelEnabled) {
					int butnIdToDisable = R.id.btn_footer_f4;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				}
				contactUsLayout.setVisibility(View.VISIBLE);
				contactUsLayout.setBackgroundColor(Color.parseColor("#01000000"));

				listView.setVisibility(View.GONE);
				load_DAF_F4_ForDining();
			}
			break;
			case 30: {
				firstLoad = false;
				itemInt = 0;
				if (Constant.isAppSupportMultipleCommandCall(cVSID) && bRaiseNewSys) {
					int butnIdToDisable = R.id.btn_footer_home;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				} else if (!isListMultipleLevelEnabled) {
					int butnIdToDisable = R.id.btn_footer_f3;
					CommApp.saveUtilEnableButton(butnIdToDisable);
					setOrResetUtilEnableButton(true);
				}
				contactUsLayout.setVisibility(View.VISIBLE);
				contactUsLayout.setBackgroundColor(Color.parseColor("#01000000"));

				listView.setVisibility(View.GONE);
				load_DAF_F3_ForTabatinga();
			}
			break;
			case 32: {
				// Case 32 always saves home, whether or not the list is multi-level or a smart
				// link switched systems.
				CommApp.saveUtilEnableButton(R.id.btn_footer_home);
				if (Constant.isAppSupportFooterWithScrolling(cVSID)) {
					setOrResetUtilEnableImageButton(true);
				} else {
					setOrResetUtilEnableButton(true);
				}
				if (getActivityContext != null) {
					new ForegroundTask(getActivityContext, headerTextView.getContext(), 130, pShowDialog, pFrom, pProvidedSystem).execute();
				}
			}
			break;
			default:
				break;
		}
	}

    public void myOfferHeaderButtonsClickAction(final String systemID){
        // Further calls are ignored until btnTouchDelay has passed since the last accepted one.
        // Only the posted runnable sets the flag back to true.
        if(!autoSelectEnabled){
            return;
        }
        autoSelectEnabled = false;
        String sysID = "";
        if (commApp != null){
            // systemID must not be null when commApp is set. If no name matches, or commApp is
            // null, the list reloads with an empty sysID and currentListSystemID keeps its old
            // value.
            if (systemID.equalsIgnoreCase("systemone")){
                sysID = commApp.getAppSubSystemId1();
                currentListSystemID = commApp.getAppSubSystemId1();
                commApp.SetCurrAppSystemId(currentListSystemID);
            }
            else if (systemID.equalsIgnoreCase("systemtwo")){
                sysID = commApp.getAppSubSystemId2();
                currentListSystemID = commApp.getAppSubSystemId2();
                commApp.SetCurrAppSystemId(currentListSystemID);
            }
            else if (systemID.equalsIgnoreCase("systemthree")){
                sysID = commApp.getAppSubSystemId3();
                currentListSystemID = commApp.getAppSubSystemId3();
                commApp.SetCurrAppSystemId(currentListSystemID);
            }
        }
        reloadList(sysID, 88);
        if (delayHandler != null){
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoSelectEnabled = true;
                }
            }, btnTouchDelay);
        }
    }

    /**
     * Decides which view shows the loaded rows, and which empty message appears when there are
     * none.
     */
    void updateListView(int API_MODE, ArrayList<HashMap<String, String>> tempList, Item[] ITEM, boolean isfound){
        String sysIDLoc = "";
        if (commApp != null) {
            sysIDLoc = commApp.getAppSystemId();
        }
        // This is the default empty message. For mode 88 it is replaced by the message from
        // commApp.
        String text = "No "+headerTitle;
        if (API_MODE == 88){// if myoffer list then check error code or not

            if (commApp != null){
                text = commApp.get245ErrorCodeMessage();
            }
        }
        // A null or empty ITEM array counts as no data, even when tempList has entries.
        if ((ITEM!=null && ITEM.length > 0)) {
            if (tempList != null && tempList.size() > 0) {
                if (Constant.isSupportActivitiesList(sysIDLoc)) {
                    listView.setVisibility(View.VISIBLE);
                    contentLayout2.setVisibility(View.GONE);
                    listItems = tempList;
                    // Without the static activity instance the adapter is not replaced, although
                    // listItems already holds the new data and the list is visible.
                    if(getActivityContext == null){
                        return;
                    }
                    listView.setAdapter(new SimpleListAdapter(this, listItems));
                }
                else{
                    if (API_MODE == 85) {// if api activities
                        listView.setVisibility(View.INVISIBLE);
                        contentLayout2.setVisibility(View.VISIBLE);

                        // These items are not shown in the list. They feed the seven row buttons
                        // in onClick, so only the first seven entries can be reached.
                        activityItems = tempList;
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        contentLayout2.setVisibility(View.GONE);
                        listItems = tempList;
                        if(getActivityContext == null){
                            return;
                        }
                        listView.setAdapter(new SimpleListAdapter(this, listItems));
                    }
                }
            } else {
                // ITEM has entries but there are no rows. The old adapter is cleared before the
                // dialog or the empty state is shown.
                listView.setAdapter(null);
                if(!Constant.isAppSupportMyOffersNoClaimedOffersText(sysIDLoc)){
                    showDialogList(text, isfound);
                }else{
                    showEmptyState(API_MODE, headerTitle);
                }
            }
        } else {
            listView.setAdapter(null);
            // Tab-specific empty texts are used only when the app supports tab view and a tab is
            // pending or the mode is 51 or 34.
            if(Constant.isAppSupportTabViewInList(sysIDLoc) && (secondTabPending || firstTabPending|| API_MODE == 51 || API_MODE == 34)){
                // Mode 51 is handled like a pending second tab and mode 34 like a pending first
                // tab. Both pending flags are cleared whichever tab is shown.
                if(secondTabPending|| API_MODE == 51) {
                    emptyMessageText.setText("No " + eventsTitle);
                    emptyMessageText.setTextColor(getResources().getColor(R.color.white, getTheme()));
                    secondTabPending = false;
                    firstTabPending = false;
                }
                // When both tab cases apply, for example secondTabPending with mode 34, the first
                // tab text is set last and wins. This branch returns so showEmptyState runs only
                // once.
                if(firstTabPending || API_MODE == 34){
                    emptyMessageText.setText("No " + firstTabText);
                    emptyMessageText.setTextColor(getResources().getColor(R.color.white, getTheme()));
                    firstTabPending = false;
                    secondTabPending = false;
                    showEmptyState(API_MODE, headerTitle);
                    return;
                }
                // Reached only when the second tab case applied and the first did not.
                showEmptyState(API_MODE, headerTitle);
            }
            else if(!Constant.isAppSupportMyOffersNoClaimedOffersText(sysIDLoc))
            {
                showDialogList(text, isfound);
            }else{
                showEmptyState(API_MODE, headerTitle);
            }
        }
    }

    void updateHeaderButtonImages(String systemID){
        String sysID = "";
        String sysID2 = "";
        String sysID3 = "";
        if (commApp != null){
            sysID = commApp.getAppSubSystemId1();
            sysID2 = commApp.getAppSubSystemId2();
            sysID3 = commApp.getAppSubSystemId3();
        }
        // Falls back to emptyIcon when the system ID matches none of the three sub-systems.
        ImageView imageView = emptyIcon;
        if(systemID == sysID){
            imageView = emptyIcon;
        }
        else if(systemID == sysID2){
            imageView = headerImageTwo;
        }
        else if(systemID == sysID3){
            imageView = headerImageThree;
        }
        int idsArr[]={R.id.clImgOne, R.id.clImgTwo, R.id.clImgThree};
        for (int id: idsArr
        ) {
            ImageView img = (ImageView)findViewById(id);
            String locID = "";
            if (commApp != null){
                locID = commApp.getAppSystemId();
            }
            if(Constant.isAppSupportMyOfferHeaderButtonsAsCircle(locID)){
                // The match is made by view id, so the chosen image must carry one of the three
                // header ids to get the selected circle.
                if (imageView.getId() == id) {
                    if(img != null){
                        img.setImageResource(R.drawable.circle_selected);
                    }
                } else {
                    if(img != null){
                        img.setImageResource(R.drawable.circle_nonselected);
                    }
                }
            }
            else{
                // Without circle style, only the first two header images have selected and
                // non-selected drawables.
                if(imageView.getId() == R.id.clImgOne){
                    if(img != null) {
                        img.setImageResource(R.drawable.first_tab_selected);
                        headerImageTwo.setImageResource(R.drawable.second_tab_nonselected);
                    }
                }
                if(imageView.getId() == R.id.clImgTwo){
                    if(img != null) {
                        img.setImageResource(R.drawable.second_tab_selected);
                        emptyIcon.setImageResource(R.drawable.first_tab_nonselected);
                    }
                }
            }
        }
    }

    /**
     * Handles the result of a zxing scan started from this screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            boolean isSmartCodeEnabled = false;
            boolean isRXSCEnabled = false;
            boolean isRXSREnabled = false;
            isSmartCodeEnabled = (CommApp.rxSmartCodeValue != null && CommApp.rxSmartCodeValue.length() > 0);
            isRXSCEnabled = CommApp.isRXSmartCodeEnabled();
            isRXSREnabled = CommApp.isRXSmartRedemptionEnabled();
            // Brightness is reset only when a smart code value is set and both smart code options
            // are enabled.
            if (isSmartCodeEnabled && isRXSCEnabled && isRXSREnabled) {
                resetDeviceBrightness();
            }
            // handle scan result
            if (scanResult.getContents() == null || scanResult.getContents().length() == 0) {
                // closed via the button in the scanner screen
                if (CommApp.isViaScannerCloseButton){
                    // The close button path clears the close-button and deep link flags, then
                    // reloads the list instead of showing an alert.
                    if (commApp != null && commApp.isFromDevScanDeepLink){
                        commApp.isFromDevScanDeepLink = false;
                    }
                    CommApp.isViaScannerCloseButton = false;
                    loadListData(false, false, 1);
                }
                else {
                    // Any other empty result is flagged as an empty scan and alerted. Without
                    // commApp the alert gets an empty message.
                    CommApp.isScannedDataEmpty = true;
                    if (commApp != null)
                        showScanResultAlert(commApp._1219ErrorCode());
                    else
                        showScanResultAlert("");
                }
            }
            else {

                // The capture is destroyed once the scan returned content, before the content is
                // checked.
                if(BaseActivity.getActivityContext.capture != null){
                    BaseActivity.getActivityContext.capture.onDestroy();
                }

                String locPrefixURL =  CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("AppPrefixURL"));
                String scanResultStr =  scanResult.getContents();
                // Only content that begins with the stored prefix is handled as a link. Anything
                // else gets the error alert.
                if (!scanResultStr.startsWith(locPrefixURL)) {
                    // the scan data is not valid
                    if(commApp != null)
                        showScanResultAlert(commApp._1219ErrorCode());
                    else
                        showScanResultAlert("");

                }
                else {
                    Uri uri = Uri.parse(scanResultStr);
                    handleDynamicLink(uri);
                }
            }
        } else {
            // Results that are not scan results go to the default handling.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(View v) {
        // The quick view flag and the error codes are reset on every click, before any branch
        // runs.
        CommApp.quickViewLink = false;
        if (commApp != null)
            commApp.errorCodes(getActivityContext);
        // A selected view closes the screen with a slide animation. The home button also goes home
        // first.
        if (v.isSelected()) {
            if(v.getId() == R.id.btn_footer_home){
                Util.sharedInstance(getActivityContext).goHome();
                overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
            }
            finish();
            overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
        }

        else {
            int itemIndex = 0;

            // Row buttons 1 to 7 map to activityItems indexes 0 to 6, each with a weekday label. A
            // row past the end of the list does nothing.
            if(v.getId() == R.id.btn_activities_row1){
               if(activityItems.size() > 0){
                    itemIndex = 0;
                    // Missing keys give null values, which are passed on unchanged.
                    HashMap<String, String> map = activityItems.get(itemIndex);
                   HandleItemClick(itemInt,
                           itemIndex,
                            "Monday",
                            CommApp.tab_activities_text,
                           map.get("transac_id"),
                            "",
                            "" ,
                            map.get("action_description"),
                            map.get("next_url"), map.get("venueid"));
                }
            }
            else if(v.getId() == R.id.btn_activities_row2){
                if(activityItems.size() > 1){
                    itemIndex = 1;
                    HashMap<String, String> map = activityItems.get(itemIndex);
                    HandleItemClick(itemInt,
                            itemIndex,
                            "Tuesday",
                            CommApp.tab_activities_text,
                            map.get("transac_id"),
                            "",
                            "" ,
                            map.get("action_description"),
                            map.get("next_url"),
                            map.get("venueid"));
                }
            }
            else if(v.getId() == R.id.btn_activities_row3){
                if(activityItems.size() > 2){
                    itemIndex = 2;
                    HashMap<String, String> map = activityItems.get(itemIndex);
                    HandleItemClick(itemInt,
                            itemIndex,
                            "Wednesday",
                            CommApp.tab_activities_text,
                            map.get("transac_id"),
                            "",
                            "" ,
                            map.get("action_description"),
                            map.get("next_url"),
                            map.get("venueid"));
                }
            }
            else if(v.getId() == R.id.btn_activities_row4){
                if(activityItems.size() > 3){
                    itemIndex = 3;
                    HashMap<String, String> map = activityItems.get(itemIndex);
                    HandleItemClick(itemInt,
                            itemIndex,
                            "Thursday",
                            CommApp.tab_activities_text,
                            map.get("transac_id"),
                            "",
                            "" ,
                            map.get("action_description"),
                            map.get("next_url"),
                            map.get("venueid"));
                }
            }
            else if(v.getId() == R.id.btn_activities_row5){
                if(activityItems.size() > 4){
                    itemIndex = 4;
                    HashMap<String, String> map = activityItems.get(itemIndex);
                    HandleItemClick(itemInt,
                            itemIndex,
                            "Friday",
                            CommApp.tab_activities_text,
                            map.get("transac_id"),
                            "",
                            "" ,
                            map.get("action_description"),
                            map.get("next_url"),
                            map.get("venueid"));
                }
            }
            else if(v.getId() == R.id.btn_activities_row6){
                if(activityItems.size() > 5){
                    itemIndex = 5;
                    HashMap<String, String> map = activityItems.get(itemIndex);
                    HandleItemClick(itemInt,
                            itemIndex,
                            "Saturday",
                            CommApp.tab_activities_text,
                            map.get("transac_id"),
                            "",
                            "" ,
                            map.get("action_description"),
                            map.get("next_url"),
                            map.get("venueid"));
                }
            }
            else if(v.getId() == R.id.btn_activities_row7){
                if(activityItems.size() > 6){
                    itemIndex = 6;
                    HashMap<String, String> map = activityItems.get(itemIndex);
                    HandleItemClick(itemInt,
                            itemIndex,
                            "Sunday",
                            CommApp.tab_activities_text,
                            map.get("transac_id"),
                            "",
                            "" ,
                            map.get("action_description"),
                            map.get("next_url"),
                            map.get("venueid"));
                }
            }
        }
        // Reset after every click, whichever branch ran.
        isSingleTouch = true;
    }

    LinearLayout llD1, llD2, llDummyPoints, llMyPoints, llPoints, llRefreshPoints, llRefreshWallet, llPatronWallet,
            llExtraCredit, llPointsandExtra, llTabOne, llTabTwo, activitiesLayout, commonListLayout,
            listParentLayout, llBtnView;
    FrameLayout flPointsOrWallet;
    RelativeLayout rlPatronWallet;
    ImageView imgViewRefreshPoints, imgViewRefreshWallet, clImgOne, clImgTwo, clImgThree, imgHeaderInfo, imgShareLink;

    Button viewMoreButton,
            footerEventsButton,
            footerProductsButton, footerHomeButton, footerBookOnlineButton,
            headerButton;
    TextView extraPointText, editExtraPointsText, tvTabOne, tvTabTwo,
            tvNoClaimedOffers;

    View viewTabOne, viewTabTwo, testView;
    String venueId = "";
    int[] screenSize;
    boolean isStandardEntry = false;
    int horizontalScrollWidth = 0;
    DatabaseHelper db;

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
            databaseHelper = db = new DatabaseHelper(getActivityContext);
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
            clickableLayout = listParentLayout = (LinearLayout) findViewById(R.id.ll_List_parent);
            commListContentFrame = (FrameLayout) findViewById(R.id.flCommListContent);
            llCommListContent = (LinearLayout) findViewById(R.id.llCommListContent);


            headerTextView = (TextView) findViewById(R.id.tv_header);

            backButton = (Button) findViewById(R.id.btn_back);
            headerButton = (Button) findViewById(R.id.btn_header);
            viewMoreButton = (Button) findViewById(R.id.view_more);

            contentLayout2 = activitiesLayout = (LinearLayout) findViewById(R.id.lay_activities);
            contactUsLayout = (LinearLayout) findViewById(R.id.lay_contactus);
            footerPromotionsButton = (Button) findViewById(R.id.btn_footer_promotions);
            claimButton = footerEventsButton = (Button) findViewById(R.id.btn_footer_events);
            footerProfileButton = (Button) findViewById(R.id.btn_footer_profile);
            cancelButton = footerOffersButton = (Button) findViewById(R.id.btn_footer_offers);
            footerProductsButton = (Button) findViewById(R.id.btn_footer_products);
            footerHomeButton = (Button) findViewById(R.id.btn_footer_home);

            footerActivitiesButton = (Button) findViewById(R.id.btn_footer_activities);
            footerMoreButton = (Button) findViewById(R.id.btn_footer_more);
            footerContactButton = (Button) findViewById(R.id.btn_footer_contact);
            footerBookOnlineButton = (Button) findViewById(R.id.btn_footer_bookonline);
            footerInfoButton = (Button) findViewById(R.id.btn_footer_info);
            footerFacility6Button = (Button) findViewById(R.id.btn_footer_facility6);
            footerFacility3Button = facility3Button = (Button) findViewById(R.id.btn_footer_facility3);
            footerFacility4Button = (Button) findViewById(R.id.btn_footer_facility4);
            favoritesButton = (Button) findViewById(R.id.btn_footer_favorites);
            footerVenueButton = (Button) findViewById(R.id.btn_footer_venue);

            webView = (WebView) findViewById(R.id.wv_contactus);

            arrowIcon = imgHeaderInfo = (ImageView) findViewById(R.id.imgHeaderInfo);
            headerIconView = imgShareLink = (ImageView) findViewById(R.id.imgShareLink);
            imgHeaderMore = (ImageView) findViewById(R.id.imgHeaderMore);

            bottomLayout3 = llBtnView = (LinearLayout) findViewById(R.id.llBtnView);
            emptyIcon = clImgOne = (ImageView) findViewById(R.id.clImgOne);

            headerImageTwo = clImgTwo = (ImageView) findViewById(R.id.clImgTwo);
            headerImageThree = clImgThree = (ImageView) findViewById(R.id.clImgThree);

            emptyMessageText = tvNoClaimedOffers = (TextView) findViewById(R.id.tvNoClaimedOffers);
            imgNoItemOffers = (ImageView) findViewById(R.id.imgNoItemOffers);

            tabViewLayout = (LinearLayout) findViewById(R.id.llTabView);
            button1Layout = llTabOne = (LinearLayout) findViewById(R.id.llTabOne);
            button2Layout = llTabTwo = (LinearLayout) findViewById(R.id.llTabTwo);
            eventsTabView = tvTabOne = (TextView) findViewById(R.id.tvTabOne);
            errorText = tvTabTwo = (TextView) findViewById(R.id.tvTabTwo);
            contentView = viewTabOne = findViewById(R.id.viewTabOne);
            overlayView = viewTabTwo = findViewById(R.id.viewTabTwo);

            testView = findViewById(R.id.testV);
            sortLayout = llMyPoints = (LinearLayout)findViewById(R.id.llMyPoints);

            frameContainer = flPointsOrWallet = (FrameLayout) findViewById(R.id.flPointsOrWallet);
            balanceDetailPanel = llPatronWallet = (LinearLayout) findViewById(R.id.llPatronWallet);
            emptyStateLayout = rlPatronWallet = (RelativeLayout)findViewById(R.id.rlPatronWallet);
            bottomBarLayout = llRefreshWallet = (LinearLayout) findViewById(R.id.llRefreshWallet);
            bannerImage = imgViewRefreshWallet = (ImageView) findViewById(R.id.imgViewRefreshWallet);
            walletRecyclerView = (RecyclerView) findViewById(R.id.recycler_viewWallet);
            imgviewPbArrowFwd = (ImageView)findViewById(R.id.imgPbArrow_Fwd);
            imgviewPbArrowBwd = (ImageView)findViewById(R.id.imgPbArrow_Bwd);

            llPoints = (LinearLayout)findViewById(R.id.llPoints);
            bottomLayout = llRefreshPoints = (LinearLayout)findViewById(R.id.llRefreshPoints);
            pointsLabel = (TextView)findViewById(R.id.point);
            editPointsText = (TextView)findViewById(R.id.edit_points);
            arrowImageView = imgViewRefreshPoints = (ImageView)findViewById(R.id.imgViewRefreshPoints);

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
    boolean headerHidden = true;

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

    List<PatronWalletTypes> patronWalletTypes = new ArrayList<>();
    String appDataParam = "";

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

                        jsonArray = patronWalletTypesRoot.PatronWalletTypes;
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
    int availableTagWidth = 0;
    int lastTagWidth = 0;
    int tagRowUsedWidth = 0;

    // add tags
    public void setTags(final LinearLayout container, String decodeBase64, final String textColor, final String backgroundColor) {
        // If decoding gives an empty string, no tags are shown and the container is left
        // untouched.
        decodeBase64 = CommApp.decodeFromBase64(decodeBase64);
        if (decodeBase64.equals("")) {
            return;
        }
        try {
            JSONObject ob = new JSONObject(decodeBase64);
            // A payload without an "Interest" array throws JSONException, so the outer catch logs
            // it and no tags are added.
            JSONArray jsnarr = ob.getJSONArray("Interest");

            ArrayList<TagModel> tagModels = new ArrayList<>();
            if (jsnarr.length() > 0) {

                for (int t = 0; t < jsnarr.length(); t++) {
                    TagModel tm = new TagModel(jsnarr.get(t).toString());
                    tagModels.add(tm);
                }
            }
            // Tags are shown in alphabetical order of Name, not in the order the payload lists
            // them.
            Collections.sort(tagModels, new Comparator<TagModel>() {
                public int compare(TagModel o1, TagModel o2) {
                    return o1.Name.compareTo(o2.Name);
                }
            });


            CommApp.RxCommLog(" decodeTag " + decodeBase64);
            if (tagModels.size() > 0) {
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                container.measure(0, 0);
                // This one-shot listener removes itself first, so the tags are laid out once,
                // after the first layout, when the container's width is known. removeAllViews
                // below rebuilds the row from scratch, which keeps a repeated call from stacking
                // duplicate tags.
                container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        try {
                            // Every pass starts from the container's current measured width, so
                            // the counters below are reset here rather than carried over from an
                            // earlier pass.
                            int width = container.getMeasuredWidth();
                            int h = container.getMeasuredHeight();
                            CommApp.RxCommLog(width + "  meas " + h);
                            availableTagWidth = 0;
                            lastTagWidth = 0;
                            // Starting at -1 lets the first tag pass the row check. Example with
                            // width 300 and tags 80 and 100 wide: after the first tag the space
                            // left is 300-80-20 = 200; after the second it is 200-100-20 = 80. A
                            // third tag 90 wide does not fit, and the pass ends there.
                            tagRowUsedWidth = -1;
                            availableTagWidth = width;

                            container.removeAllViews();
                            for (int i = 0; i < tagModels.size(); i++) {

                                if (tagRowUsedWidth < availableTagWidth) {
                                    params.setMargins(5, 0, 5, 0);
                                    final TextView tv = new TextView(CommonListActivity.this);
                                    tv.setGravity(Gravity.TOP);
                                    tv.setText(tagModels.get(i).Name.toString());
                                    tv.getLetterSpacing();
                                    tv.setSingleLine(true);
                                    // This instance is created only to copy its typeface onto the
                                    // tag text.
                                    TextView_Regular tvRegular = new TextView_Regular(getActivityContext);
                                    tv.setTypeface(tvRegular.getTypeface());
                                    // Color.parseColor throws on a malformed string. The catch
                                    // then stops the pass, and a null or empty colour keeps the
                                    // default.
                                    if (textColor != null && textColor.length() > 0)
                                        tv.setTextColor(Color.parseColor(textColor));

                                    tv.setBackgroundResource(R.drawable.tag_list_bg);
                                    // The cast needs tag_list_bg to inflate as a GradientDrawable.
                                    // Any other drawable type throws, and the catch below ends the
                                    // pass with only the tags added so far.
                                    GradientDrawable drawable = (GradientDrawable) tv.getBackground();
                                    if (backgroundColor != null && backgroundColor.length() > 0)
                                        drawable.setColor(Color.parseColor(backgroundColor));

                                    tv.setTextSize(11);
                                    tv.measure(0, 0);
                                    tv.setLayoutParams(params);

                                    // The first tag that does not fit ends the whole pass, so
                                    // shorter tags after it are never tried. The tags form one
                                    // row, cut off at the first one that overflows.
                                    if (tv.getMeasuredWidth() < availableTagWidth) {
                                        container.addView(tv);
                                        tagRowUsedWidth = tagRowUsedWidth + lastTagWidth;
                                        lastTagWidth = tv.getMeasuredWidth();
                                        availableTagWidth = availableTagWidth - lastTagWidth - 20;

                                    } else {
                                        return;
                                    }
                                }
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            CommApp.RxCommLog("  JSONException " + ex.getMessage());
                        }
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
            CommApp.RxCommLog(" JSONException " + e.getMessage());
        }
    }


    /**
     * This does something only when isErrorFound is true. Closing the dialog leaves this screen,
     * and any exception is ignored.
     */
    public void showDialogList(String msg, boolean isErrorFound) {
        try {
            if (isErrorFound) {
                CommApp.cancelDialog = new MessageDialog(getActivityContext, msg);
                if (CommApp.cancelDialog != null) {
                    // The flag stays true for as long as the dialog is open and is cleared in the
                    // dismiss listener.
                    CommApp.isForMyOfferNoClaimedDialog = true;
                    CommApp.cancelDialog.setCanceledOnTouchOutside(false);
                    CommApp.cancelDialog.show();
                    if (CommApp.cancelDialog != null) {
                        // The listener is attached after show(), which still works because
                        // dismissal happens later on user action.
                        CommApp.cancelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            public void onDismiss(DialogInterface dialog1) {

                                dialog1.dismiss();
                                CommApp.isForMyOfferNoClaimedDialog = false;
                                navigateBack();
                                overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                            }

                        });
                    }

                }
            }

        } catch (Exception e) {

        }
    }


    public void showMyOffersAlert(final boolean isHomeScreen, final int screenId) {
        String[] pinSplitArr = null;

        boolean isAuthCodeEnabled = CommApp.isAuthCodeEnabled();

        String hasPin = "", hasCredential = "";
        if (isAuthCodeEnabled) {
            pinSplitArr = getMemberProfileSettings();
            if (pinSplitArr != null && pinSplitArr.length > 0) {
                // Only indices 1 and 2 are read. A shorter array leaves hasPin or hasCredential
                // empty, which rules out the auth-code popup.
                for (int j = 0; j < pinSplitArr.length; j++) {
                    if (j == 1) {
                        hasPin = pinSplitArr[j];
                    } else if (j == 2) {
                        hasCredential = pinSplitArr[j];
                    }
                }
            }
        }
        String isMember = CommApp.getValueFromPref("dlIsMember");
        String memberNo = CommApp.getValueFromPref("dlUniqueIDMember");
        String authCode = CommApp.getValueFromPref("dlAuthCode");
        String systemId = "";

        if (commApp != null)
            systemId = commApp.getAppSystemId();

        // The auth-code popup needs all six of these conditions. Failing any one falls through to
        // HTML registration or the yes/no alert.
        if (memberNo.length() > 0 && isMember.equals("1") && authCode.equals("1") && isAuthCodeEnabled && hasPin.length() > 0 && hasCredential.length() > 0) {
            displayAuthCodeHTMLPopup(memberNo, isMember, authCode);
        } else if (Constant.isAppSupportMemberRegistrationAsHTMLWithoutAlertDialog(systemId)) {
            BaseActivity.refreshPageUponResume = true;
            IAgreeActivity.showMsgDlg_TEST = false;
            // screenId 1 marks the home origin and leaves isMemberPageFromList unchanged. Screen 2
            // clears that flag, and any other id sets it.
            if (screenId == 1)
                CommApp.isMemberPageFromHome = true;
            else if (screenId == 2)
                CommApp.isMemberPageFromList = false;
            else
                CommApp.isMemberPageFromList = true;

            Util.sharedInstance(getActivityContext).profileCheck(screenId, getActivityContext, getActivityContext);
            overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
        } else {
            String sname = getSystemName();
            isSingleTouch = true;
            String errorCodeDesc = "";
            if (commApp != null)
                errorCodeDesc = commApp.get201ErrorCodeMessage("201");
            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivityContext);

            builder1.setCancelable(false)
                    .setTitle(sname)
                    .setMessage(errorCodeDesc)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    BaseActivity.refreshPageUponResume = true;
                                    IAgreeActivity.showMsgDlg_TEST = false;
                                    dialog.dismiss();
                                    Util.sharedInstance(getActivityContext).profileCheck(screenId, getActivityContext, getActivityContext);
                                    overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.dismiss();
                                    // "No" leaves the screen only when called from home. Otherwise
                                    // it just closes the alert.
                                    if (isHomeScreen) {
                                        Util.sharedInstance(getActivityContext).goHome();
                                        overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                                    }
                                }
                            });
            AlertDialog alert11 = builder1.create();
            alert11.setCanceledOnTouchOutside(false);
            // The alert is kept in a static field so code elsewhere can reach it. Which field is
            // used depends on isHomeScreen.
            if (isHomeScreen)
                CommApp.commAlertDialog = alert11;
            else
                CommApp.commAlertNoAction = alert11;
            alert11.show();
        }


    }

    public void showResultDialogue(String result) {
        String smartCodeUrl = "";
        String inputData = buildSmartCodeRequestJson(result);
        // The request body is sent as a single form field in the shape InputData=<json>.
        inputData = "InputData" + "=" + inputData;


        if (CommApp.isRXSmartRedemptionEnabled()) {
            if (CommApp.dvcAppFeatures.RXSmartRedemption != null) {
                String msg = CommApp.dvcAppFeatures.RXSmartRedemption.MESSAGE;
                if (msg == null) {
                    msg = "";
                }
                String[] pinSplitArr = null;
                // The limit of 3 keeps any later '^' inside the third part. For example, "a^b^c^d"
                // gives the URL "c^d".
                pinSplitArr = msg.split("\\^", 3);
                if (pinSplitArr != null && pinSplitArr.length > 0) {
                    for (int j = 0; j < pinSplitArr.length; j++) {
                        if (j == 2) {
                            smartCodeUrl = CommApp.ReplaceNullsWithEmpty(CommApp.getValidatedData(pinSplitArr, j));
                        }
                    }
                }

                // adding sid
                if (smartCodeUrl.length() > 0) {
                    String url = smartCodeUrl.toUpperCase();
                    // The check for sidToSmartPrint ignores case, but replace matches mainSID
                    // exactly.
                    if (!url.contains(CommApp.sidToSmartPrint.toUpperCase()))
                        smartCodeUrl = smartCodeUrl.replace(mainSID, CommApp.sidToSmartPrint);
                }
            }
        }


        try {
            Util util = Util.sharedInstance(getActivityContext);

            if (util.isDeviceHasInternet) {
                HttpPostRequestAsyncTask commAsyntask = new HttpPostRequestAsyncTask(smartCodeUrl, inputData);
                commAsyntask.execute();
            } else {
                // Without a connection no request is sent, and the description for error code 100
                // is shown instead.
                String msg = "";
                if (commApp != null)
                    msg = commApp.GetErrorCodeDescription("100");
                CommApp.mesgDialog = new MessageDialog(getActivityContext, msg);
                CommApp.mesgDialog.show();
            }
        } catch (Exception e) {
            e.toString();

        }

    }

    /* Shows the scanned value in an alert */
    void showScanResultAlert(String scannedValue) {
        String isAlreadyDataReceived = "";
        isAlreadyDataReceived = CommApp.getValueFromPref("scanscreen_update");
        isAlreadyDataReceived = CommApp.ReplaceNullsWithEmpty(isAlreadyDataReceived);
        String sname = getSystemName();
        AlertDialog builder = null;
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivityContext);

        // The scan-screen flag is cleared before either alert is shown.
        CommApp.isInScanScreen = false;
        // When the pref is "1", the alert closes after 1000 ms if still open and the list is
        // reloaded. Tapping OK reloads it as well.
        if (isAlreadyDataReceived.equals("1")) {
            builder1.setTitle(sname).setMessage(scannedValue)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            if (commApp != null && commApp.isFromDevScanDeepLink) {
                                commApp.isFromDevScanDeepLink = false;
                            }
                            loadListData(false, false, 1);
                        }
                    });
            builder = builder1.create();
            builder.setCanceledOnTouchOutside(false);
            CommApp.commAlertDialog = builder;
            builder.show();
            final AlertDialog finalBuilder = builder;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (finalBuilder.isShowing())
                        finalBuilder.dismiss();

                    if (commApp != null && commApp.isFromDevScanDeepLink) {
                        commApp.isFromDevScanDeepLink = false;
                    }
                    loadListData(false, false, 1);


                }
            }, 1000);
        } else {
            // The loader is dismissed only when isScannedDataEmpty is false.
            if (!CommApp.isScannedDataEmpty)
                dismissProgressDialog(getActivityContext, loader);
            builder1.setTitle(sname).setMessage(scannedValue)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        // In this mode, OK reloads the list only for a dev-scan deep link, and
                        // clears that flag first.
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            if (commApp != null && commApp.isFromDevScanDeepLink) {
                                commApp.isFromDevScanDeepLink = false;
                                loadListData(false, false, 1);

                            }
                        }
                    });
            builder = builder1.create();
            builder.setCanceledOnTouchOutside(false);
            CommApp.commAlertDialog = builder;
            builder.show();
        }
    }

    @Override
    void addUniqueItem(String item, String itemTktId) {
        if (item != null && item.length() > 0 && !item.trim().isEmpty()) {
            if (!itemIdList.contains(item)) {
                // itemIdList and ticketIdList grow together, so a ticket id sits at the same index
                // as its item id. allItemKeys and allItemValues follow the same pairing.
                itemIdList.add(item);
                ticketIdList.add(itemTktId);

                allItemKeys.add(item);
                allItemValues.add(itemTktId);
            }
        }
    }

    /**
     * Reset the layout for loading list
     */
    void resetListLayout() {
        handleNullViewAndSetVisibility(headerTextView, View.GONE);

        handleNullViewAndSetVisibility(bottomLayout3, View.GONE);
        handleNullViewAndSetVisibility(progressLayout, View.VISIBLE);
        handleNullViewAndSetVisibility(emptyMessageText, View.GONE);
        handleNullViewAndSetVisibility(imgNoItemOffers, View.GONE);
        handleNullViewAndSetVisibility(filterLayout, View.GONE);
        handleNullViewAndSetVisibility(frameContainer, View.GONE);
        handleNullViewAndSetVisibility(sortLayout, View.GONE);
        handleNullViewAndSetVisibility(pointsLabel, View.GONE);
        handleNullViewAndSetVisibility(editPointsText, View.GONE);
        handleNullViewAndSetVisibility(bottomLayout, View.GONE);
        handleNullViewAndSetVisibility(arrowImageView, View.GONE);

        //bottom balance layout visibility
        handleNullViewAndSetVisibility(balanceDetailPanel, View.GONE);
        handleNullViewAndSetVisibility(emptyStateLayout, View.GONE);
        handleNullViewAndSetVisibility(bottomBarLayout, View.GONE);


        handleNullViewAndSetVisibility(bannerImage, View.GONE);

        handleNullViewAndSetVisibility(imgviewPbArrowBwd, View.GONE);
        handleNullViewAndSetVisibility(imgviewPbArrowFwd, View.GONE);

        handleNullViewAndSetVisibility(listView, View.VISIBLE);
        handleNullViewAndSetVisibility(listContainer, View.VISIBLE);
        String systemId = "";
        if (commApp != null)
            systemId = commApp.getAppSystemId();
        LinearLayout.LayoutParams params;
        // A height of 0 with weight 7.9 lets the weight alone decide the height. Points and
        // patron-wallet layouts add a 5 dp top gap.
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 7.9f);
        if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(systemId) || Constant.isMyOffersListSupportPointsLayout(systemId))
            params.topMargin = convertDpToPixels(5, getActivityContext);
        listContainer.setLayoutParams(params);


    }

    /**
     * Shows the list layout and sizes the list container
     */
    void showListLayout() {
        bottomLayout3.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        emptyMessageText.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.VISIBLE);
        headerTextView.setVisibility(View.VISIBLE);

//bottom balance layout visibility
        boolean isPW = CommApp.isPatronWalletEnabled();
        boolean isPoint = CommApp.isPointsEnabled();
        // The list takes weight 6.3 by default. It drops to 4.9 only when the header button and
        // points/wallet layout are both supported and at least one of those features is on.
        double _dTotalWeight = 6.3;
        // This decides by currentListSystemID, while resetListLayout uses the system id from
        // commApp.
        if (Constant.isMyOffersListSupportHeaderBtn(currentListSystemID)) {
            if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(currentListSystemID)) {

                if (isPW || isPoint)
                    _dTotalWeight = 4.9;

                balanceDetailPanel.setVisibility(View.GONE);
                emptyStateLayout.setVisibility(View.GONE);

            }
        }
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, (float) _dTotalWeight);
        listContainer.setLayoutParams(params);

    }

    // Arranges the offers list header (points, extra credit and patron wallet views) and the list weights.
    void updateOffersLayout(boolean isPullToRefresh, String isPointsEnabled, String isPatronWalletEnabled,
                            String myPoints, String extraPoints,
                            String patronWalletAmount, String currencyName) {

        // Every layout decision below keys off this id through the Constant checks. Without
        // commApp it falls back to an empty string, so those checks still get a non-null argument.
        String appName;
        if (commApp != null) appName = commApp.getAppSystemId();
        else appName = "";
        // These two app-level flags are read separately from the isPointsEnabled and
        // isPatronWalletEnabled string arguments. Both kinds of flag steer the branches below. The
        // strings count as enabled only when they equal "1", and they must not be null.
        boolean isGetPointsBalanceEnabled = CommApp.isPointsEnabled();
        boolean isGetPatronWalletBalEnabled = CommApp.isPatronWalletEnabled();
        // Because && binds tighter than ||, isPullToRefresh only qualifies the first check. The
        // extra-credit, points-layout and second patron-wallet checks enter this branch whether or
        // not this is a pull to refresh, as long as the wallet string is not "1".
        if (!isPatronWalletEnabled.equals("1") && (isPullToRefresh &&
                Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName) ||
                Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName) ||
                Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName) ||
                Constant.isMyOffersListSupportPointsLayout(appName))) {
            if (commApp != null) commApp.saveToPref("isForFirstMO", "1");
            // If neither balance is fetched app-wide, a pull to refresh shows only the header bar
            // and hides every balance view. Otherwise the header is just marked hidden.
            if (!isGetPatronWalletBalEnabled && !isGetPointsBalanceEnabled) {
                if (isPullToRefresh) {
                    headerHidden = false;
                    handleNullViewAndSetVisibility(bottomLayout3, View.VISIBLE);
                    handleNullViewAndSetVisibility(filterLayout, View.GONE);
                    handleNullViewAndSetVisibility(frameContainer, View.GONE);
                    handleNullViewAndSetVisibility(sortLayout, View.GONE);
                    handleNullViewAndSetVisibility(pointsLabel, View.GONE);
                    handleNullViewAndSetVisibility(editPointsText, View.GONE);
                    handleNullViewAndSetVisibility(bottomLayout, View.GONE);
                    handleNullViewAndSetVisibility(arrowImageView, View.GONE);
                    handleNullViewAndSetVisibility(balanceDetailPanel, View.GONE);
                    handleNullViewAndSetVisibility(emptyStateLayout, View.GONE);
                    handleNullViewAndSetVisibility(bottomBarLayout, View.GONE);
                    handleNullViewAndSetVisibility(bannerImage, View.GONE);
                    handleNullViewAndSetVisibility(walletRecyclerView, View.GONE);
                } else {
                    headerHidden = true;
                }
            } else {

                headerHidden = false;
                if (Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                    handleNullViewAndSetVisibility(filterLayout, View.VISIBLE);
                    handleNullViewAndSetVisibility(extraCreditLinePanel, View.VISIBLE);
                    // A width of 0 with weight 7.2 lets the horizontal parent size the sort panel
                    // by weight. 7.2 equals the 3.5 + 0.2 + 3.5 split used when points and credit
                    // are both positive, so one panel fills the same width.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 7.2f);
                    layoutParams.topMargin = convertDpToPixels(10.0f, getActivityContext);
                    layoutParams.bottomMargin = convertDpToPixels(7.0f, getActivityContext);
                    sortLayout.setLayoutParams(layoutParams);
                    handleNullViewAndSetVisibility(sortLayout, View.VISIBLE);
                    handleNullViewAndSetVisibility(contentLayout, View.GONE);
                    handleNullViewAndSetVisibility(dummyPointsLayout, View.GONE);

                    if (isPointsEnabled.equals("1")) {
                        setPointValue(myPoints);
                    } else {
                        setPointsBalanceZero();
                    }
                } else if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.3f);
                    params.topMargin = convertDpToPixels(5.0f, getActivityContext);
                    filterLayout.setLayoutParams(params);
                    handleNullViewAndSetVisibility(filterLayout, View.VISIBLE);

                    if (isPointsEnabled.equals("1")) {
                        setPointValue(myPoints);
                    } else {
                        setPointsBalanceZero();
                    }
                } else if (isPullToRefresh && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                    // INVISIBLE, not GONE, hides the pager arrows but keeps their space, so the
                    // points label does not shift.
                    imgviewPbArrowBwd.setVisibility(View.INVISIBLE);
                    imgviewPbArrowFwd.setVisibility(View.INVISIBLE);
                    // The label defaults to "POINTS". The Access Points check runs before the My
                    // Points check, so it wins if an app matches both.
                    String pointsText = "POINTS";
                    if (Constant.isAppSupportPointsTextAsAccessPoints(appName)) {
                        pointsText = "Access Points";
                    } else if (Constant.isAppSupportPointsTextAsMyPoints(appName)) {
                        pointsText = "My Points";
                    }
                    pointsLabel.setText(pointsText);
                    handleNullViewAndSetVisibility(frameContainer, View.VISIBLE);
                    handleNullViewAndSetVisibility(sortLayout, View.VISIBLE);
                    handleNullViewAndSetVisibility(pointsLabel, View.VISIBLE);
                    handleNullViewAndSetVisibility(editPointsText, View.VISIBLE);
                    handleNullViewAndSetVisibility(bottomLayout, View.VISIBLE);
                    handleNullViewAndSetVisibility(arrowImageView, View.VISIBLE);
                    handleNullViewAndSetVisibility(balanceDetailPanel, View.GONE);
                    handleNullViewAndSetVisibility(emptyStateLayout, View.GONE);
                    handleNullViewAndSetVisibility(bottomBarLayout, View.GONE);
                    handleNullViewAndSetVisibility(bannerImage, View.GONE);
                    handleNullViewAndSetVisibility(walletRecyclerView, View.GONE);
                    headerHidden = false;
                    handleNullViewAndSetVisibility(bottomLayout3, View.VISIBLE);
                    showListLayout();

                } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                    imgviewPbArrowBwd.setVisibility(View.INVISIBLE);
                    imgviewPbArrowFwd.setVisibility(View.INVISIBLE);
                    setPointValue(myPoints);
                    String pointsText = "POINTS";
                    if (Constant.isAppSupportPointsTextAsAccessPoints(appName)) {
                        pointsText = "Access Points";
                    } else if (Constant.isAppSupportPointsTextAsMyPoints(appName)) {
                        pointsText = "My Points";
                    }
                    pointsLabel.setText(pointsText);
                    handleNullViewAndSetVisibility(frameContainer, View.VISIBLE);
                    handleNullViewAndSetVisibility(sortLayout, View.VISIBLE);
                    handleNullViewAndSetVisibility(pointsLabel, View.VISIBLE);
                    handleNullViewAndSetVisibility(editPointsText, View.VISIBLE);
                    handleNullViewAndSetVisibility(bottomLayout, View.VISIBLE);
                    handleNullViewAndSetVisibility(arrowImageView, View.VISIBLE);
                    handleNullViewAndSetVisibility(balanceDetailPanel, View.GONE);
                    handleNullViewAndSetVisibility(emptyStateLayout, View.GONE);
                    handleNullViewAndSetVisibility(bottomBarLayout, View.GONE);
                    handleNullViewAndSetVisibility(bannerImage, View.GONE);
                    handleNullViewAndSetVisibility(walletRecyclerView, View.GONE);
                }
            }
        } else if (isPointsEnabled.equals("1") || isPatronWalletEnabled.equals("1")) {

            handleNullViewAndSetVisibility(bottomLayout3, View.GONE);

            if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                if (isGetPointsBalanceEnabled) {
                    headerHidden = false;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.3f);
                    params.topMargin = convertDpToPixels(5.0f, getActivityContext);
                    filterLayout.setLayoutParams(params);
                    handleNullViewAndSetVisibility(filterLayout, View.VISIBLE);

                    if (isPointsEnabled.equals("1")) {
                        setPointValue(myPoints);
                    } else {
                        setPointsBalanceZero();
                    }
                } else {
                    headerHidden = true;
                }
            } else if (Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                if (isGetPointsBalanceEnabled) {
                    headerHidden = false;
                    handleNullViewAndSetVisibility(filterLayout, View.VISIBLE);
                    handleNullViewAndSetVisibility(extraCreditLinePanel, View.VISIBLE);

                    int points, credit;
                    // Only the integer part is compared. For example, "1500.75" becomes "1500"
                    // before parsing. The contains call runs before ReplaceNullsWithEmpty, so
                    // myPoints and extraPoints must be non-null here.
                    points = CommApp.parseStringToInteger(CommApp.ReplaceNullsWithEmpty(myPoints.contains(".") ? myPoints.split("\\.")[0] : myPoints));
                    credit = CommApp.parseStringToInteger(CommApp.ReplaceNullsWithEmpty(extraPoints.contains(".") ? extraPoints.split("\\.")[0] : extraPoints));
                    // If either value is zero or negative, the single 7.2-weight points panel is
                    // used and the credit panel is hidden. If both are positive, the width is
                    // split as points 3.5, spacer 0.2 and credit 3.5.
                    if (points <= 0 || credit <= 0) {

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.MATCH_PARENT, 7.2f);
                        params.topMargin = convertDpToPixels(10.0f, getActivityContext);
                        params.bottomMargin = convertDpToPixels(7.0f, getActivityContext);
                        sortLayout.setLayoutParams(params);
                        handleNullViewAndSetVisibility(sortLayout, View.VISIBLE);
                        handleNullViewAndSetVisibility(contentLayout, View.GONE);
                        handleNullViewAndSetVisibility(dummyPointsLayout, View.GONE);

                        if (isPointsEnabled.equals("1")) {
                            setPointValue(myPoints);
                        } else {
                            setPointsBalanceZero();
                        }
                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.MATCH_PARENT, 3.5f);
                        params.topMargin = convertDpToPixels(10.0f, getActivityContext);
                        params.bottomMargin = convertDpToPixels(7.0f, getActivityContext);
                        sortLayout.setLayoutParams(params);
                        handleNullViewAndSetVisibility(sortLayout, View.VISIBLE);

                        if (isPointsEnabled.equals("1")) {
                            setPointValue(myPoints);
                        } else {
                            setPointsBalanceZero();
                        }

                        // This 0.2-weight spacer separates the points panel from the credit panel.
                        LinearLayout.LayoutParams dummyParams = new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.MATCH_PARENT, 0.2f);

                        dummyPointsLayout.setLayoutParams(dummyParams);
                        handleNullViewAndSetVisibility(dummyPointsLayout, View.VISIBLE);
                        // This is the same LayoutParams instance given to sortLayout, so the
                        // credit panel gets the identical 3.5 weight and 10dp/7dp margins.
                        contentLayout.setLayoutParams(params);
                        handleNullViewAndSetVisibility(contentLayout, View.VISIBLE);

                        // The extra credit amount is shown as passed only when points are enabled.
                        // Otherwise a "--" placeholder is shown.
                        if (isPointsEnabled.equals("1")) {
                            editExtraPointsText.setText(extraPoints);
                        } else {
                            editExtraPointsText.setText("--");
                        }
                    }
                } else {
                    headerHidden = true;
                }
            } else if (isPullToRefresh && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                headerHidden = false;
                handleNullViewAndSetVisibility(bottomLayout3, View.VISIBLE);
                showListLayout();
                if (!isGetPatronWalletBalEnabled && !isGetPointsBalanceEnabled) {
                    handleNullViewAndSetVisibility(frameContainer, View.GONE);
                    handleNullViewAndSetVisibility(sortLayout, View.GONE);
                    handleNullViewAndSetVisibility(pointsLabel, View.GONE);
                    handleNullViewAndSetVisibility(editPointsText, View.GONE);
                    handleNullViewAndSetVisibility(bottomLayout, View.GONE);
                    handleNullViewAndSetVisibility(arrowImageView, View.GONE);
                    handleNullViewAndSetVisibility(balanceDetailPanel, View.GONE);
                    handleNullViewAndSetVisibility(emptyStateLayout, View.GONE);
                    handleNullViewAndSetVisibility(bottomBarLayout, View.GONE);
                    handleNullViewAndSetVisibility(bannerImage, View.GONE);
                    handleNullViewAndSetVisibility(walletRecyclerView, View.GONE);
                } else {
                    updatePatronWalletView(isPointsEnabled, myPoints, patronWalletAmount, currencyName);
                }
            } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                updatePatronWalletView(isPointsEnabled, myPoints, patronWalletAmount, currencyName);
            }
        } else if (!isPullToRefresh) {
            if (!isGetPointsBalanceEnabled) {
                headerHidden = true;
            }
        } else {
            headerHidden = false;
            handleNullViewAndSetVisibility(bottomLayout3, View.VISIBLE);
            handleNullViewAndSetVisibility(filterLayout, View.GONE);
        }

        double weightSum = 0;
        boolean checkStatus = false;

        // Whether the frame and header weights apply depends on the app-level flags, not on the
        // string arguments. An app matching neither layout check leaves checkStatus false.
        if (Constant.isMyOffersListSupportPointsLayout(appName)) {
            checkStatus = CommApp.isPointsEnabled();
        } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
            checkStatus = CommApp.isPatronWalletEnabled() || CommApp.isPointsEnabled();
        }

        if (checkStatus) {
            float listWeight = 4.9f;
            float frameWeight = 1.6f;
            float headerWeight = 0f;

            // This matches only the three common widths when the height is greater than the 16:9
            // value for that width (1280, 1920, 2560). These taller screens get their own weight
            // set. All other sizes use the compact set below.
            if ((screenWidth == 720 && screenHeight > 1280) || (screenWidth == 1080 && screenHeight > 1920)
                    || (screenWidth == 1440 && screenHeight > 2560)) {
                if (isGetPatronWalletBalEnabled) {
                    if (!Constant.isMyOffersListSupportHeaderBtn(appName)) {
                        listWeight = 6.3f;
                    } else {
                        headerWeight = 1.4f;
                    }
                } else if (isGetPointsBalanceEnabled) {
                    if (Constant.isMyOffersListSupportHeaderBtn(appName)) {
                        listWeight = 5.1f;
                        frameWeight = 1.4f;
                        headerWeight = 1.4f;
                    } else {
                        listWeight = 6.5f;
                        frameWeight = 1.4f;
                    }
                } else {
                    listWeight = 7.9f;
                    if (!Constant.isMyOffersListSupportHeaderBtn(appName)) {
                        frameWeight = 0f;
                    } else {
                        listWeight = 6.5f;
                        frameWeight = 0f;
                        headerWeight = 1.4f;
                    }
                }
                // If the wallet string is not "1", or the wallet type list is empty, the
                // wallet-specific weights above are replaced by the points weights. A null list
                // does not trigger this.
                if (!isPatronWalletEnabled.equals("1") || (patronWalletTypes != null && patronWalletTypes.size() == 0)) {
                    if (checkStatus) {
                        if (Constant.isMyOffersListSupportHeaderBtn(appName)) {
                            listWeight = 5.1f;
                            frameWeight = 1.4f;
                            headerWeight = 1.4f;
                        } else {
                            listWeight = 6.5f;
                            frameWeight = 1.4f;
                        }
                    }
                }

                // frameContainer, the optional header bar and listContainer are stacked by weight
                // in llCommListContent, so each gets a height of 0.
                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, frameWeight);
                frameContainer.setLayoutParams(frameParams);

                if (Constant.isMyOffersListSupportHeaderBtn(appName)) {
                    LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, headerWeight);
                    bottomLayout3.setLayoutParams(headerParams);
                }

                // listContainer's params are replaced at the end of the method by ones weighted
                // with weightSum. This weight stands only until then.
                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, listWeight);
                listContainer.setLayoutParams(listParams);

                if (checkStatus) {
                    handleNullViewAndSetVisibility(frameContainer, View.VISIBLE);
                } else {
                    handleNullViewAndSetVisibility(frameContainer, View.GONE);
                }

                handleNullViewAndSetVisibility(listContainer, View.VISIBLE);
                // The children are removed and re-added so their order is fixed: frame, then the
                // header bar if the app has header buttons, then the list.
                llCommListContent.removeAllViews();

                llCommListContent.addView(frameContainer);

                if (Constant.isMyOffersListSupportHeaderBtn(appName))
                    llCommListContent.addView(bottomLayout3);
                llCommListContent.addView(listContainer);

                // Despite its name, weightSum ends up as the list's own weight in the final
                // LayoutParams, not as LinearLayout weightSum. It depends on which balance is
                // shown and on the app's layout checks. The first matching check wins.
                if (isGetPatronWalletBalEnabled && patronWalletTypes != null && patronWalletTypes.size() > 0) {
                    weightSum = 6.3;
                    if (Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                        weightSum = 6.3;
                    } else if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                        weightSum = 6.8;
                    } else if (Constant.isMyOffersListSupportHeaderBtn(appName)
                            && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                        weightSum = 5.0;
                    } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                        weightSum = 6.3;
                    }
                } else if (isGetPointsBalanceEnabled) {
                    weightSum = 6.5;
                    if (!Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                        if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                            weightSum = 7.0;
                        } else if (Constant.isMyOffersListSupportHeaderBtn(appName)
                                && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 5.2;
                        } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 6.5;
                        }
                    }
                } else {
                    weightSum = 7.9;
                    if (!Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                        if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                            weightSum = 7.2;
                        } else if (Constant.isMyOffersListSupportHeaderBtn(appName)
                                && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 5.4;
                        } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 7.9;
                        }
                    }
                }
            } else {
                // The compact set applies to every screen size not matched above. The frame starts
                // at 1.8 and the list at 6.5.
                float compactListWeight = 6.5f;
                frameWeight = 1.8f;

                if (isGetPatronWalletBalEnabled) {
                    if (!Constant.isMyOffersListSupportHeaderBtn(appName)) {
                        compactListWeight = 6.1f;
                    } else {
                        compactListWeight = 4.7f;
                        headerWeight = 1.4f;
                    }
                } else if (isGetPointsBalanceEnabled) {
                    if (!Constant.isMyOffersListSupportHeaderBtn(appName)) {
                        compactListWeight = 6.3f;
                        frameWeight = 1.6f;
                    } else {
                        compactListWeight = 4.9f;
                        frameWeight = 1.6f;
                        headerWeight = 1.4f;
                    }
                } else if (!Constant.isMyOffersListSupportHeaderBtn(appName)) {
                    compactListWeight = 7.9f;
                    frameWeight = 0f;
                } else {
                    frameWeight = 0f;
                    headerWeight = 1.4f;
                }
                // Here a null wallet type list counts as having types, unlike the check on tall
                // screens. Only an empty list, or a wallet string other than "1", falls through to
                // the points weights.
                if (isPatronWalletEnabled.equals("1") && (patronWalletTypes == null || patronWalletTypes.size() != 0)) {
                    listWeight = compactListWeight;
                } else if (checkStatus) {
                    // With header buttons, listWeight keeps its initial 4.9. Only the frame and
                    // header weights change.
                    if (Constant.isMyOffersListSupportHeaderBtn(appName)) {
                        frameWeight = 1.6f;
                        headerWeight = 1.4f;
                    } else {
                        listWeight = 6.3f;
                        frameWeight = 1.6f;
                    }
                } else {
                    listWeight = compactListWeight;
                }

                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, frameWeight);
                frameContainer.setLayoutParams(frameParams);

                if (Constant.isMyOffersListSupportHeaderBtn(appName)) {
                    LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 0, headerWeight);
                    bottomLayout3.setLayoutParams(headerParams);
                }

                LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, listWeight);
                listContainer.setLayoutParams(listParams);

                if (checkStatus) {
                    handleNullViewAndSetVisibility(frameContainer, View.VISIBLE);
                } else {
                    handleNullViewAndSetVisibility(frameContainer, View.GONE);
                }
                handleNullViewAndSetVisibility(listContainer, View.VISIBLE);
                llCommListContent.removeAllViews();
                // Unlike on tall screens, the frame is added back only for apps that support the
                // patron wallet. Otherwise it stays detached even though its visibility was set
                // above.
                if (Constant.isAppSupportPatronWallet(appName))
                    llCommListContent.addView(frameContainer);
                if (Constant.isMyOffersListSupportHeaderBtn(appName))
                    llCommListContent.addView(bottomLayout3);
                llCommListContent.addView(listContainer);

                // The default is 6.1, which applies when a wallet with types is shown for an
                // extra-credit app. The nested checks override it per layout.
                weightSum = 6.1;
                if (isGetPatronWalletBalEnabled && patronWalletTypes != null && patronWalletTypes.size() > 0) {
                    if (!Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                        if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                            weightSum = 6.6;
                        } else if (Constant.isMyOffersListSupportHeaderBtn(appName)
                                && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 4.8;
                        } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 6.1;
                        }
                    }
                } else if (!isGetPointsBalanceEnabled) {
                    weightSum = 7.9;
                    if (!Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                        if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                            weightSum = 7.2;
                        } else if (Constant.isMyOffersListSupportHeaderBtn(appName)
                                && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 5.4;
                        } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 7.9;
                        }
                    }
                } else {
                    weightSum = 6.3;
                    if (!Constant.isMyOfferListSupportWithPointsAndExtraCredit(appName)) {
                        if (Constant.isMyOffersListSupportPointsLayout(appName)) {
                            weightSum = 6.8;
                        } else if (Constant.isMyOffersListSupportHeaderBtn(appName)
                                && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 5.0;
                        } else if (Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                            weightSum = 6.3;
                        }
                    }
                }
            }
        } else {
            // Without checkStatus no frame weights are set. The list weight is 6.5, except for
            // circle-header apps, which get 0.
            if (Constant.isMyOffersListSupportHeaderBtn(appName) && Constant.isMyOfferListSupportWithPointsAndPatronWallet(appName)) {
                weightSum = 6.5f;
            } else if (Constant.isAppSupportMyOfferHeaderButtonsAsCircle(appName)) {
                weightSum = 0.0f;
            } else {
                weightSum = 6.5f;
            }
        }
        // The list and its container are always made visible, whichever branch ran above.
        listView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.VISIBLE);

        // weightSum is a double narrowed to float for the weight. Because these params replace any
        // set earlier on listContainer, this is the weight that takes effect.
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, (float) weightSum);
        // The 5dp top margin for the points layout matches the margin given to filterLayout in
        // that layout.
        if (Constant.isMyOffersListSupportPointsLayout(appName)) {
            listParams.topMargin = convertDpToPixels(5.0f, getActivityContext);
        }
        listContainer.setLayoutParams(listParams);

    }
    String[] commandResult;
    ArrayList<HashMap<String, Object>> backNavStack = new ArrayList<HashMap<String, Object>>();

    // Hides the content when requested and slides the bottom layout in with a delay.
    void hideOrSlideLayout(boolean isHide) {
        try {
            Runnable action = new Runnable() {
                @Override
                public void run() {
                }
            };

            int slideAnimId = R.anim.slide_left_child;
            // Hiding makes the content invisible and switches the slide animation from
            // slide_left_child to slide_right.
            if (isHide) {
                contentLayout.setVisibility(View.INVISIBLE);
                slideAnimId = R.anim.slide_right;
            }

            // When hiding, the bottom layout always animates after 500 ms; otherwise it animates
            // only when hasExtraItems is set.
            if (isHide
                    || (hasExtraItems || (hasExtraItems)))
                runDelayedWithAnimation(action, 500, slideAnimId, bottomLayout);
        } catch (Exception e) {
        }
    }

    void refreshOfferHeader(int itemTypeV, String title, String pointsValue, String PW_AC_Name, String
            patronWalletBalance, String patronWalletID, String description) {
        if (isMyRewardsType(itemTypeV)) {
            // For unregistered users headerHidden keeps whatever value it already had, so
            // configureListLayout may or may not run.
            if (commApp.isUserRegistered()) {
                // Any list that supports the header button takes this branch, whether or not it
                // also supports points with patron wallet.
                if ((Constant.isMyOffersListSupportHeaderBtn(currentListSystemID)
                        && Constant.isMyOfferListSupportWithPointsAndPatronWallet(currentListSystemID))
                        || Constant.isMyOffersListSupportHeaderBtn(currentListSystemID)) {
                    updateOffersLayout(true, title, pointsValue, PW_AC_Name, patronWalletBalance,
                            patronWalletID, description);
                    // This is the only place that shows the header; the points-layout branch below
                    // leaves headerHidden unchanged.
                    headerHidden = false;
                } else if (Constant.isMyOffersListSupportPointsLayout(currentListSystemID)
                        || Constant.isMyOfferListSupportWithPointsAndExtraCredit(currentListSystemID)
                        || Constant.isMyOfferListSupportWithPointsAndPatronWallet(currentListSystemID)) {
                    updateOffersLayout(false, title, pointsValue, PW_AC_Name, patronWalletBalance,
                            patronWalletID, description);
                } else {
                    headerHidden = true;
                }
            }
        } else {
            headerHidden = true;
        }
        // The list layout is configured only when no header is shown, so this must come after the
        // branches above set headerHidden.
        if (headerHidden) {
            configureListLayout();
        }
    }

    void setupListLayout(final int itemTypeV, String title, final String description, String points,
                         String PW_AC_Name, String balance, String PW_AC_Id) {
        boolean isSidList = Constant.isAppSupportSidBaseListLayout(currentListSystemID);
        boolean isItemGrid = Constant.isAppSupportItemTypeBaseListLayout(currentListSystemID);
        String curAppSystemID = "";
        if (commApp != null) {
            curAppSystemID = commApp.getAppSystemId();
        }
        // Branch order matters: a SID list of the rewards type checks the points-with-wallet case
        // first, and only that case goes on to refresh the header.
        if (isSidList && isMyRewardsType(itemTypeV) &&
                Constant.isMyOfferListSupportWithPointsAndPatronWallet(currentListSystemID)) {
            if (Constant.isAppSupportTabViewInList(curAppSystemID)) {
                tabLayout = (LinearLayout) findViewById(R.id.llTabView);
                tabLayout.setVisibility(View.GONE);
                headerTextView.setVisibility(View.VISIBLE);
            }
        } else if (isSidList && isMyRewardsType(itemTypeV)) {
            // Other rewards SID lists and favourites grids return before the header refresh.
            showListLayout();
            return;
        } else if (isItemGrid && isFavouritesType(itemTypeV)) {
            resetListLayout();
            return;
        } else if (Constant.isAppSupportTabViewInList(curAppSystemID)) {
            tabLayout = (LinearLayout) findViewById(R.id.llTabView);
            tabLayout.setVisibility(View.GONE);
            headerTextView.setVisibility(View.VISIBLE);
        }
        refreshOfferHeader(itemInt, title, points, PW_AC_Name, balance, PW_AC_Id, description);
    }

    // ************************************* Async Tasks************************************** //

    public class HttpPostRequestAsyncTask extends AsyncTask<Void, Void, Void> {
        String postUrl;
        String postData;
        String responseText;

        public HttpPostRequestAsyncTask(String url, String data) {
            postUrl = url;
            postData = data;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // On any exception responseText stays null, which onPostExecute handles like an
                // empty reply.
                responseText = sendPostForSmartPrint(postUrl, postData);
            } catch (Exception ect) {
                ect.toString();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            try {
                String command = "";
                OutputData objOutputData = null;
                // With no reply, the in-progress flag is cleared here and a generic error is
                // shown.
                if (null == responseText || responseText.length() == 0) {
                    CommApp.httpPostInProgress = false;
                    dismissProgressDialog(getActivityContext, progressDialog);
                    String errMsg = "";
                    if (commApp != null) {
                        errMsg = commApp._1218ErrorCode();
                    }
                    showScanResultAlert(errMsg);
                } else {
                    // Only a Base64 reply is parsed; any other reply leaves objOutputData null and
                    // takes the early return below.
                    if (CommApp.isValidBase64(responseText)) {
                        objOutputData = getRXCloudPRNTResponseData(responseText);
                    }
                    // This path returns before the shared flag resets at the end, so it dismisses
                    // the dialog and clears the processing flags itself.
                    if (objOutputData == null) {
                        if (commApp != null) {
                            if (commApp.isFromDevScanDeepLink) {
                                commApp.isFromDevScanDeepLink = false;
                            }
                        }
                        dismissProgressDialog(getActivityContext, progressDialog);
                        CommApp.httpPostInProgress = false;
                        CommApp.isProcessing = false;
                        CommApp.isProgressDlgShowing = false;
                        return;
                    }
                    String errCode = "";
                    String errDesc = "";
                    if (objOutputData.EC != null) {
                        if (objOutputData.EC.length() > 0) {
                            errCode = CommApp.ReplaceNullsWithEmpty(objOutputData.EC);
                        } else {
                            errCode = "";
                        }
                    }
                    if (objOutputData.ED != null) {
                        if (objOutputData.ED.length() > 0) {
                            errDesc = CommApp.ReplaceNullsWithEmpty(objOutputData.ED);
                        } else {
                            errDesc = "";
                        }
                    }
                    // With no description from the server, the description is looked up from the
                    // error code.
                    if (errDesc.length() == 0) {
                        if (commApp != null) {
                            errDesc = CommApp.ReplaceNullsWithEmpty(commApp.GetErrorCodeDescription(errCode));
                        }
                    }
                    // "0" means success; any other non-empty code shows its description; an empty
                    // code shows the generic error.
                    if (errCode.length() > 0){
                        if (!errCode.equals("0")) {
                            dismissProgressDialog(getActivityContext, progressDialog);
                            showScanResultAlert(errDesc);
                        } else {
                            if (commApp != null) {
                                if (commApp.isFromDevScanDeepLink) {
                                    commApp.isFromDevScanDeepLink = false;
                                }
                            }
                            // Set before loadListData so the reload runs with this flag already
                            // set.
                            CommApp.isListLoadFromScanPrintResponse = true;
                            command = "PERFORMACTION";
                            ContentValues cv = null;
                            cv = buildContentValues(compTitle, compPrevImageUrl, compItemType + "",
                                    errDesc, command);
                            // The PERFORMACTION message is queued before the reload starts.
                            UIMsgStack.InsertUIMsgStack(cv);
                            loadListData(false, false, 1);
                        }
                    } else {
                        if (commApp != null) {
                            errDesc = commApp._1218ErrorCode();
                        }
                        dismissProgressDialog(getActivityContext, progressDialog);
                        showScanResultAlert(errDesc);
                    }

                    CommApp.httpPostInProgress = false;
                }
                CommApp.isProcessing = false;
                CommApp.isProgressDlgShowing = false;
            } catch (Exception e) {
                e.toString();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommApp.httpPostInProgress = true;
            progressDialog = new RXProgressDialog(getActivityContext);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait");
            CommApp.isProcessing = true;
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            CommApp.isProgressDlgShowing = true;
        }
    }

    /**
     * Async implementation to redirect to selected Home Item.
     *
     */
    class PerformContentRedirectionTask extends AsyncTask<Void, Void, Void> {
        RXProgressDialog progressDialog;
        int itemType;
        String itemTypeText, transactionId, queryString, defaultTitle = "";
        int itemIndex = -1;
        String itemTitle = "", itemDescription = "", itemExtUrl = "";
        boolean isMembershipTab = false, isF4Tab = false, isF3Tab = false;

        /**
         * The three tab flags pick which stored tab name replaces an empty item title, checked in
         * the order membership, F4, F3.
         */
        public PerformContentRedirectionTask(String title, String qstring, boolean tab1, boolean tab2, boolean tab3) {
            queryString = qstring;
            isMembershipTab = tab1;
            isF4Tab = tab2;
            isF3Tab = tab3;
            defaultTitle = title;
            Util.sharedInstance(getActivityContext).enableCaching(getActivityContext);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Both ITEMTYPE and TXID must be present and non-empty, and the type must map to a
            // non-zero value; otherwise itemIndex stays -1 and "No Data Available" is shown.
            HashMap<String, Object> hash = CommApp.parseQueryString(queryString);
            if (hash != null && hash.size() > 0) {
                Object iType = hash.get("ITEMTYPE");
                Object txId = hash.get("TXID");
                if (null != iType) {
                    itemTypeText = iType.toString();
                }
                if (null != txId) {
                    transactionId = txId.toString();
                }

            }
            if (null == itemTypeText || itemTypeText.length() == 0) {
                return null;
            }
            if (null == transactionId || transactionId.length() == 0) {
                return null;
            }
            int itemTypeV = CommApp.getItemTypeFromText(itemTypeText);
            if (itemTypeV == 0) {
                return null;
            }
            if (commApp != null) {
                itemType = itemTypeV;
                commApp.m_SelectedItemType = itemTypeV;
                commApp.m_SelectedItemString = commApp.GetItemText(itemTypeV);
                commApp.m_Data = Integer.toString(commApp.m_SelectedItemType);
                commApp.m_Data1 = "0";
                // The command reads the item type from m_Data and "0" from m_Data1, so both are
                // set first; a first result of "0" means success.
                commandResult = commApp.Perform_Command(243, "");
                if (commandResult[0].equals("0") == true) {
                    Item[] activeItem = commApp.getItem();
                    if (activeItem != null && activeItem.length > 0) {
                        // Null entries are skipped, and the first item whose transaction ID
                        // matches wins.
                        for (int j = 0; j < activeItem.length; j++) {
                            Item objItem = activeItem[j];
                            if (objItem != null) {
                                objItem.ApplyItemNullChecks();
                            } else {
                                continue;
                            }
                            if (objItem.szTransactionID.equals(transactionId)) {
                                itemIndex = j;
                                itemTitle = objItem.szText;
                                itemExtUrl = objItem.szExtURL;
                                boolean isSupportActionDescription = Constant
                                        .isSupportActionDescription(commApp != null ? commApp.getAppSystemId() : "");
                                // The concatenation means itemDescription is never null once an
                                // item matches; the action description is used only when the app
                                // supports it.
                                itemDescription = "" + (!isSupportActionDescription ? objItem.szDescription :
                                        objItem.szActionDescription);
                                break;
                            }
                        }
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // System updates are saved before either branch starts a new activity or shows a
            // dialog.
            BaseActivity.getActivityContext.saveSystemUpdatesToSysInfo();
            if (itemIndex >= 0) {
                if (itemDescription == null) {
                    itemDescription = "";
                }

                // With no item title, a stored tab name is used, falling back to defaultTitle when
                // no tab flag is set.
                if (itemTitle == null || itemTitle.length() == 0) {
                    String tabName = defaultTitle;
                    if (isMembershipTab) {
                        tabName = CommApp.getValueFromPref("tab_membership_text");
                    } else if (isF4Tab) {
                        tabName = CommApp.getValueFromPref("tab_f4_text");
                    } else if (isF3Tab) {
                        tabName = CommApp.getValueFromPref("tab_f3_text");
                    }
                    itemTitle = tabName;
                }

                Intent intent;
                // The description "EXTERNALURLS" selects the external-site page, which gets the
                // item's external URL instead of an item index.
                if (!itemDescription.equals("EXTERNALURLS")) {
                    intent = new Intent(CommonListActivity.this, CommonWebViewActivity.class);
                    intent.putExtra("item_id", Integer.toString(itemIndex));
                    intent.putExtra("item_type", itemType);
                    intent.putExtra("title-via-intent", itemTitle);
                    intent.putExtra("typetitle-via-intent", "Home");
                    intent.putExtra("ad_id", transactionId);
                    intent.putExtra("Url", "");
                    boolean isForCurrentApp = Constant.isAppSupportContentPageFullView(commApp.getAppSystemId());
                    if (isForCurrentApp) {
                        intent.putExtra("webview_fullscreen", true);
                    }
                } else {
                    CommApp.saveUtilEnableButton(R.id.btn_footer_home);
                    intent = new Intent(getActivityContext, CommonWebViewActivity.class);
                    intent.putExtra("item_type", itemType);
                    intent.putExtra("title-via-intent", itemTitle);
                    intent.putExtra("typetitle-via-intent", "Home");
                    intent.putExtra("ad_id", transactionId);
                    intent.putExtra("Url", "");
                    intent.putExtra("external_url", true);
                    intent.putExtra("site_url", itemExtUrl);
                    intent.putExtra("is_grid_book_now", true);
                    boolean isForCurrentApp = Constant.isAppSupportContentPageFullView(commApp.getAppSystemId());
                    if (isForCurrentApp) {
                        intent.putExtra("webview_fullscreen", true);
                    }
                }
                // This activity finishes after starting the web view, and the slide transition is
                // applied after finish.
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);

            } else {
                showDialogList("No Data Available", true);
            }

            // The dialog is dismissed in both branches.
            dismissProgressDialog(getActivityContext, progressDialog);
            CommApp.isProgressDlgShowing = false;
            if (commApp != null)
                commApp.HandleAppSystemUpdates(getActivityContext, true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new RXProgressDialog(getActivityContext);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            CommApp.isProgressDlgShowing = true;
        }

    }

    /**
     * To Load More Photos
     */
    class PhotoAsyncTask extends AsyncTask<Void, Void, Void> {
        Item[] items;
        RXProgressDialog progressDialog;
        String title;

        /**
         * Item lists are reused from the cache while this task is loading.
         */
        public PhotoAsyncTask(String title) {
            super();
            this.title = title;
            Util.sharedInstance(getActivityContext).enableCaching(CommonListActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (commApp != null) {
                // Requests the items of type 23 with the same command and data setup as the
                // content redirection task.
                commApp.m_SelectedItemType = 23;
                commApp.m_SelectedItemString = commApp.GetItemText(23);
                commApp.m_Data = Integer.toString(commApp.m_SelectedItemType);
                commApp.m_Data1 = "0";
                commandResult = commApp.Perform_Command(243, "");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // On success, image URLs are collected from non-null items in order; on failure, the
            // command's message in commandResult[1] is shown and single touch is enabled again.
            if (commandResult[0].equals("0") == true) {
                if (commApp != null) {
                    items = commApp.getItem();
                }

                ArrayList<String> imageUrls = new ArrayList<String>();
                if (null != items) {
                    for (int pic = 0; pic < items.length; pic++) {
                        Item objItem = items[pic];
                        if (objItem != null) {
                            objItem.ApplyItemNullChecks();
                            imageUrls.add(objItem.szImageURL);
                        }
                    }

                }
                Intent listIntent = new Intent(CommonListActivity.this, PhotoGallery.class);
                listIntent.putExtra("images", imageUrls);
                listIntent.putExtra("is_more", true);
                listIntent.putExtra("title", title);
                startActivity(listIntent);
                overridePendingTransition(R.anim.slideinleft, R.anim.slideoutleft);

            } else {
                isSingleTouch = true;
                CommApp.mesgDialog = new MessageDialog(getActivityContext, commandResult[1]);
                CommApp.mesgDialog.show();
            }
            // The dialog is dismissed directly and through dismissProgressDialog, then the
            // reference is cleared so it is not reused.
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            dismissProgressDialog(getActivityContext, progressDialog);
            progressDialog = null;
            CommApp.isProgressDlgShowing = false;
            CommApp.isProcessing = false;
            if (commApp != null)
                commApp.HandleAppSystemUpdates(getActivityContext, true);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommApp.isProcessing = true;
            progressDialog = new RXProgressDialog(getActivityContext);
            progressDialog.setTitle("Loading");
            progressDialog.setMessage("Please wait");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            CommApp.isProgressDlgShowing = true;

        }

    }
    RXProgressDialog				progressDialog2;


    /**
     * Encapsulates Ticket Records retrieval and display & Items retrieval and
     * display operations.
     */

    public class GetDataSubSystemsTask extends
	    AsyncTask<Void, Void, String[]> {
	String[] commandResponse;
	CommApp app;
	int itemType;
	boolean isRefresh;
	String appSystemId = "";
	boolean isTicketRecordList;
	boolean isItemList,isTicketList,isGiftShopList, isStandardList;

	GiftShopComp[] giftShopComps = null;
	Item[] items = null;
	TicketRecord[]	ticketRecords = null;

	/**
	 * Constructor for Task.
	 */
	public GetDataSubSystemsTask(Activity activity, Context context,
		int itemType, boolean isRefresh) {

	    if (getActivityContext != null) {
		app = (CommApp) getActivityContext.getApplication();
		Util.sharedInstance(getActivityContext).enableCaching(
			getActivityContext);
	    }

	    this.itemType = itemType;
	    this.isRefresh = isRefresh;

	    // Reset the venue lists for each task, so a refresh rebuilds them rather than appending to
	    // the previous run's rows.
	    finalVenueTicketHashMapList = new ArrayList<HashMap<String, String>>();
	    finalVenueGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
	    finalVenueItemHashMapList = new ArrayList<HashMap<String, String>>();
	}

	@Override
	protected String[] doInBackground(Void... arg0) {

	    // Retrieve current Venue System Id from global variable
	    String curVenueSysId = app.getVenueSystemID();

	    if (app != null) {
		app.m_SelectedItemType = itemType;
		app.m_SelectedItemString = app
			.GetItemText(itemType);
		app.m_Data = Integer
			.toString(app.m_SelectedItemType);
		app.m_Data1 = "1";
		
		// This is to be done for All Venue Request
		if (!curVenueSysId.equals("")) {
		    commandResponse = app.Perform_Command_MultipleVenue(
			    243, "",
			    curVenueSysId);
		}
	    }

	    // Checking if the All Venue Request + Item request is successful.
	    if (commandResponse[0].equals("0")) {
		// Load Gift Shop Items
		if (isGiftShopList) {
		    if (app != null) {
			giftShopComps = app
				.getGiftShopItemforSystemID(
					130,
					curVenueSysId);

			if ((giftShopComps != null)
				&& (giftShopComps.length > 0))
			    finalVenueGiftShopHashMapList = getActivityContext
				    .buildGiftShopList(giftShopComps,
						   finalVenueGiftShopHashMapList,
						   false);
		    }
		} else if (isStandardList) {
		    listItems.clear();

		    if (isTicketRecordList) {
			if (app != null) {
			    ticketRecords = app.getTicketRecord();
			}
			if ((ticketRecords != null)
				&& (ticketRecords.length > 0)) {

			    for (int t = 0; t < ticketRecords.length; t++) {
				TicketRecord tickRec = ticketRecords[t];

				if (tickRec != null) {
				    tickRec.ApplyTicketRecNullChecks();
				    HashMap<String, String> tmpItemHash = ticketRecordToMap(tickRec);

				    finalVenueTicketHashMapList.add(tmpItemHash);
				} // ticket record null check ends
			    } // ticket record loop ends
			}
		    }

		    else {
			if (app != null) {
			    items = app.getItem();
			}

			if ((items != null) && (items.length > 0)) {
			    for (int i = 0; i < items.length; i++) {
				Item headerItem = items[i];

				if (headerItem != null) {
				    headerItem.ApplyItemNullChecks();

				    HashMap<String, String> hashItemMap = null;

				    // The profile item's text is shown as the points text on the home screen
				    if (itemType == 87
					    && ((CommApp
						    .ReplaceNullsWithEmpty(headerItem.szDescription)
						    .toUpperCase()
						    .equals("PROFILE")) || (CommApp
						    .ReplaceNullsWithEmpty(headerItem.szActionDescription)
						    .toUpperCase()
						    .equals("PROFILE")))) {
					HomeActivity.myPointsText = headerItem.szText;
				    }
				    hashItemMap = getActivityContext.buildItemMap(headerItem,
					    false, i);

				    // Items for which buildItemMap returns null are left out of the list.
				    if (hashItemMap != null)
					finalVenueItemHashMapList
						.add(hashItemMap);
				} // item record null check ends
			    } // Item record loop ends
			}
		    }
		} else {

		    // Clear every list left from a previous run before the builders refill the venue
		    // lists.
		    displayList.clear();
		    getItemArrayList.clear();
		    itemIdList.clear();
		    ticketIdList.clear();

		    listItems.clear();
		    if (isTicketList) {
			if (app != null) {
			    ticketRecords = app.getTicketRecord();
			}
			if ((ticketRecords != null)
				&& (ticketRecords.length > 0)) {
			    if (finalVenueTicketHashMapList != null)
				finalVenueTicketHashMapList = getActivityContext
					.buildTicketList(ticketRecords,
							 finalVenueTicketHashMapList,
							 false, curVenueSysId);
			}
		    } else if (isItemList) {

			if (app != null) {
			    items = app.getItem();
			}

			if ((items != null) && (items.length > 0)) {
			    if (finalVenueItemHashMapList != null)
				finalVenueItemHashMapList = getActivityContext
					.buildItemList(items,
						       finalVenueItemHashMapList,
						       false);
			}
		    }
		}
	    }
	    // onPostExecute reads the task's fields, not this return value.
	    return null;
	}

	@Override
	protected void onPostExecute(String[] result) {

	    boolean showErrMsg = true;
	    if (commandResponse[0].equals("0")) {
		String errMsg = "No " + headerTitle;

		if (!isGiftShopList) {
		    if (isStandardList) {

			boolean isTickFound = false, isItemListFound = false, isVenueTickFound = false, isVenueItemFound = false;

			if (ticketRecords != null && ticketRecords.length > 0) {
			    isTickFound = true;
			}
			if (items != null && items.length > 0) {
			    isItemListFound = true;
			}
			if (finalVenueTicketHashMapList != null
				&& finalVenueTicketHashMapList.size() > 0) {
			    isVenueTickFound = true;
			}
			if (finalVenueItemHashMapList != null
				&& finalVenueItemHashMapList.size() > 0) {
			    isVenueItemFound = true;
			}

			if (isTicketRecordList) {
			    errMsg = app.get245ErrorCodeMessage();
			}

			// Rows are shown only when the raw records and their built maps are both non-empty; an
			// array whose entries are all null still counts as empty.
			if (isTickFound && isVenueTickFound) {
			    listView.setVisibility(View.VISIBLE);
			    emptyMessageText.setVisibility(View.GONE);
			    imgNoItemOffers.setVisibility(View.GONE);

			    getGVTicketHash();
			    listView.setAdapter(new SimpleListAdapter(
				    CommonListActivity.this, listItems));
			} else if (isItemListFound && isVenueItemFound) {
			    listView.setVisibility(View.VISIBLE);
			    emptyMessageText.setVisibility(View.GONE);
			    imgNoItemOffers.setVisibility(View.GONE);

			    getGVItemHash();
			    listView.setAdapter(new SimpleListAdapter(
				    CommonListActivity.this, listItems));
			} else {

			    String currAppSystemId = "";
			    
			    if(app != null)
			    currAppSystemId = app.getCurrAppSystemId();
			    
			   listView.setAdapter(null);
				    listView.setVisibility(View.GONE);

				    // For ticket record lists in apps with these offer-list layouts, the empty
				    // state replaces the error dialog, and showErrMsg false hides the dialog
				    // message.
				    if (isTicketRecordList
				    		&& (Constant
							.isMyOffersListSupportHeaderBtn(currAppSystemId)
							|| Constant
									.isMyOffersListSupportPointsLayout(currAppSystemId)
							|| Constant
									.isMyOfferListSupportWithPointsAndExtraCredit(currAppSystemId)
							|| Constant
									.isMyOfferListSupportWithPointsAndPatronWallet(currAppSystemId) || Constant
									.isAppSupportMyOffersNoClaimedOffersText(currAppSystemId))) {
						showEmptyState(itemType, headerTitle);
						showErrMsg = false;
				    }

				    // With the no-claimed-offers text, the dialog is skipped entirely, whatever
				    // the list type.
				    if(Constant.isAppSupportMyOffersNoClaimedOffersText(currAppSystemId)){
				    	showEmptyState(itemType, headerTitle);
				    }
				    else{
				    	showDialogList(errMsg, showErrMsg);
				    }
			}

		    } else {

			if (isTicketList && app != null)
			    errMsg = app.get245ErrorCodeMessage();

			boolean isTickFound = false, isItemListFound = false;

			if (ticketRecords != null && ticketRecords.length > 0) {

			}

			// Here either the final list or the venue list being non-empty is enough to show rows.
			if (finalTicketHashMapList != null
				&& finalTicketHashMapList.size() > 0) {
			    isTickFound = true;
			} else if (finalVenueTicketHashMapList != null
				&& finalVenueTicketHashMapList.size() > 0) {
			    isTickFound = true;
			}

			if (items != null && items.length > 0) {

			}

			if (finalItemHashMapList != null
				&& finalItemHashMapList.size() > 0) {
			    isItemListFound = true;
			} else if (finalVenueItemHashMapList != null
				&& finalVenueItemHashMapList.size() > 0) {
			    isItemListFound = true;
			}

			if (isTicketList && isTickFound) {
			    listView.setVisibility(View.VISIBLE);
			    emptyMessageText.setVisibility(View.GONE);
			    imgNoItemOffers.setVisibility(View.GONE);

			    getGVTicketHash();
			    listView.setAdapter(new SimpleListAdapter(
				    CommonListActivity.this, finalGVTicketHashMapList));
			} else if (isItemList && isItemListFound) {
			    listView.setVisibility(View.VISIBLE);
			    emptyMessageText.setVisibility(View.GONE);
			    imgNoItemOffers.setVisibility(View.GONE);

			    getGVItemHash();
			    listView.setAdapter(new SimpleListAdapter(
				    CommonListActivity.this, finalGVItemHashMapList));
			} else {

			    listView.setAdapter(null);
			    listView.setVisibility(View.GONE);
			    String currAppSystemId = "";
			    
			    if(app != null)
			    currAppSystemId = app.getCurrAppSystemId();
			    
			    // Same empty-state rule as the standard path, keyed on ticket lists.
			    if (isTicketList
				    && (Constant
						.isMyOffersListSupportHeaderBtn(currAppSystemId)
						|| Constant
								.isMyOffersListSupportPointsLayout(currAppSystemId)
						|| Constant
								.isMyOfferListSupportWithPointsAndExtraCredit(currAppSystemId)
						|| Constant
								.isMyOfferListSupportWithPointsAndPatronWallet(currAppSystemId) || Constant
								.isAppSupportMyOffersNoClaimedOffersText(currAppSystemId))) {
				showEmptyState(itemType, headerTitle);
				showErrMsg = false;
			    }

			    if(Constant.isAppSupportMyOffersNoClaimedOffersText(currAppSystemId)){
				    	showEmptyState(itemType, headerTitle);
				    }
			    else{
			 	 	
			    showDialogList(errMsg, showErrMsg);
			    }
			}

		    }
		} else {
		    // The gift shop path sets the adapter without an emptiness check, so an empty result
		    // shows an empty list and no message.
		    getGVGiftItemHash();
		    listView.setAdapter(new SimpleListAdapter(
			    CommonListActivity.this, finalGVGiftShopHashMapList));
			
		}

		// Set only after a successful load.
		CommApp.isHomeFromListAfterPullToRefresh = true;
	    }

	    // Cleanup below runs on success and failure alike: it stops the pull-to-refresh indicator
	    // and drops the dialog reference so it is not dismissed twice.
	    listView.onRefreshComplete();
	    dismissProgressDialog(getActivityContext, progressDialog2);
	    progressDialog2 = null;

	    // On failure the second response element is shown as the dialog message.
	    if (!commandResponse[0].equals("0"))
		showDialogList(commandResponse[1], true);

	    // Clear the busy flags that onPreExecute set, so a new request can start.
	    CommApp.isProgressDlgShowing = false;
	    CommApp.isProcessing = false;
	    if (app != null)
		app.HandleAppSystemUpdates(getActivityContext, true);

	    super.onPostExecute(result);
	}
	
	/**
	 * Runs on the UI thread before doInBackground, so the mode flags below are set before the
	 * background work reads them; doInBackground alone sees them all false.
	 */
	@Override
	protected void onPreExecute() {
	    super.onPreExecute();
	    CommApp.isProcessing = true;
	    appSystemId = (app != null) ? (app.getAppSystemId()) : "";
	    // Example: with list header support but not the content-description mode, itemType 34
	    // gives isItemList true and isStandardList false, 88 gives isTicketList, and any other
	    // type stays standard.
	    if (Constant.isAppSupportListHeader(appSystemId)) {

		if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(appSystemId)) {
		    isStandardList = false;
		    isTicketRecordList = false;
		    isItemList = true;
		    isTicketList = (itemType == 88);
		    isGiftShopList = itemType == 130;
		}
		else
		{
		    isStandardList = !((itemType == 88)
				    || (itemType == 34) 
				    || (itemType == 51));
		    isItemList = ((itemType == 34)
				    || (itemType == 51));
		    isTicketRecordList = false;
		    isTicketList = (itemType == 88);
		    isGiftShopList = itemType == 130;
		}
	     }
	    else 
	    { 
		// Without list header support every type goes through the standard path; 121 and 88 read
		// ticket records there, the rest read items.
		isStandardList = true;
		isItemList = false;
		isTicketRecordList = (itemType == 121) || (itemType == 88);
		isTicketList = false;
		// 130 marks a gift shop list in every mode, and doInBackground tests it before
		// isStandardList, so it takes precedence.
		isGiftShopList = itemType == 130;
	    }
	    CommApp.isProgressDlgShowing = true;
	}

    }

    /**
     * Loads one list for actionId and binds it to listView. onPreExecute picks the list kind from
     * the app system id and action id, doInBackground runs command 243 and builds the map lists,
     * and onPostExecute shows the list or the empty state.
     */
    public class GetDataTask extends AsyncTask<Void, Void, String[]> {

        CommApp app;
        int actionId;
        String[] result;
        String venueId = "";
        boolean showItemList;
        boolean showTicketList;
        boolean showTicketRecords;
        boolean showTicketRecordsOnly;
        boolean showGiftShop = false;
        String appSystemId = "";

        boolean isPanthers = false;
        boolean isPlg = false;
        boolean isMtg = false;
        boolean isShoalg = false;
        boolean usesMultipleVenues = false;

        boolean includeOtherVenues = true;

        Item[] items;
        TicketRecord[] ticketRecords;
        GiftShopComp[] giftShopComps;

        /**
         * app is set only when getActivityContext is non-null.
         */
        public GetDataTask(Activity downloadedActivityContext, Context context, int actionId, String venueSystemID) {
            if (getActivityContext != null) {
                app = (CommApp) getActivityContext.getApplication();
                Util.sharedInstance(getActivityContext).enableCaching(getActivityContext);
            }
            this.actionId = actionId;
            // Fresh lists replace the activity's fields, so the clear calls in doInBackground act
            // on these new instances and not on a list an earlier load gave to an adapter.
            finalTicketHashMapList = new ArrayList<HashMap<String, String>>();
            finalGameFiltered = new ArrayList<HashMap<String, String>>();
            // A null shared gift shop list stays null; only an existing one is replaced with an
            // empty list.
            if (Constant.finalGiftShopHashMapList != null) {
                Constant.finalGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
            }
            if (finalGiftShopHashMapList != null) {
                finalGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
            }
            finalItemHashMapList = new ArrayList<HashMap<String, String>>();
            listItems = new ArrayList<HashMap<String, String>>();
            venueId = venueSystemID;
        }

        @Override
        protected String[] doInBackground(Void... params) {

            if (app != null) {
                app.m_SelectedItemType = actionId;
                app.m_SelectedItemString = app.GetItemText(app.m_SelectedItemType);
                app.m_Data = Integer.toString(app.m_SelectedItemType);
                app.m_Data1 = "1";

                if (Constant.isAppSupportMultipleCommandCall(appSystemId)) {

                    if (usesMultipleVenues) {
                        // With several venues the command targets the app system id rather than
                        // the venue id passed to the constructor.
                        venueId = appSystemId;
                    }
                    result = app.Perform_Command_MultipleVenue(243, "", venueId);
                } else {
                    result = app.Perform_Command(243, "");
                }
            }

            // Entries from other venues are included only when the requested venue differs from
            // the app's current venue, ignoring case.
            if (venueId.equalsIgnoreCase(app.getVenueSystemID())) {
                includeOtherVenues = false;
            } else {
                includeOtherVenues = true;
            }

            // A first result of "0" marks success; on any other value the lists stay as the
            // constructor left them and onPostExecute shows result[1] as an error.
            if (result[0].equals("0")) {
                // The gift shop check comes first, so action 130 loads gift shop entries even when
                // onPreExecute also set an item or ticket flag.
                if (showGiftShop) {
                    if (app != null) {
                        giftShopComps = app.getGiftShopItemforSystemID(130, appSystemId);
                        if (giftShopComps != null && giftShopComps.length > 0) {
                            finalGiftShopHashMapList = getActivityContext.buildGiftShopHashMapList(giftShopComps,
                                    finalGiftShopHashMapList, includeOtherVenues);
                        }
                    }
                } else {
                    if (showTicketList) {
                        listItems.clear();
                        if (showTicketRecordsOnly) {
                            finalTicketHashMapList.clear();
                            finalGameFiltered.clear();
                            if (app != null) {
                                ticketRecords = app.getTicketRecord();
                            }
                            if (ticketRecords != null && ticketRecords.length > 0) {
                                for (int t = 0; t < ticketRecords.length; t++) {
                                    TicketRecord ticketRecord = ticketRecords[t];
                                    // Null records are skipped; each remaining record is
                                    // null-checked and then mapped to one entry.
                                    if (ticketRecord != null) {
                                        ticketRecord.ApplyTicketRecNullChecks();
                                        HashMap<String, String> ticketMap = buildTicketHashMap(ticketRecord);
                                        finalTicketHashMapList.add(ticketMap);
                                    }
                                }
                            }
                        } else {
                            finalItemHashMapList.clear();
                            if (app != null) {
                                items = app.getItem();
                            }
                            if (items != null && items.length > 0) {
                                for (int i = 0; i < items.length; i++) {
                                    Item item = items[i];
                                    if (item != null) {
                                        item.ApplyItemNullChecks();
                                        // For action 87, an item whose description or action
                                        // description is PROFILE, ignoring case, also supplies the
                                        // home screen points text. A later match overwrites an
                                        // earlier one, and the item is still listed.
                                        if (actionId == 87 && (CommApp.ReplaceNullsWithEmpty(item.szDescription).toUpperCase().equals("PROFILE") || CommApp.ReplaceNullsWithEmpty(item.szActionDescription).
                                                toUpperCase().equals("PROFILE"))) {
                                            HomeActivity.myPointsText = item.szText;
                                        }
                                        // i is the position in the source array, so when null
                                        // items or null maps are skipped it differs from the
                                        // entry's position in finalItemHashMapList.
                                        HashMap<String, String> mItemListMap = getActivityContext.buildItemHashMap(item, includeOtherVenues, i);
                                        if (mItemListMap != null) {
                                            finalItemHashMapList.add(mItemListMap);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        displayList.clear();
                        getItemArrayList.clear();
                        itemIdList.clear();
                        ticketIdList.clear();
                        listItems.clear();

                        if (showTicketRecords) {
                            finalTicketHashMapList.clear();
                            finalGameFiltered.clear();
                            if (app != null) {
                                ticketRecords = app.getTicketRecord();
                            }
                            if (ticketRecords != null && ticketRecords.length > 0) {
                                finalTicketHashMapList = getActivityContext.buildTicketHashMapList(ticketRecords,
                                        finalTicketHashMapList, includeOtherVenues, venueId);
                            }
                        } else if (showItemList) {
                            finalItemHashMapList.clear();
                            if (app != null) {
                                items = app.getItem();
                            }
                            if (items != null && items.length > 0) {
                                finalItemHashMapList = getActivityContext.buildItemHashMapList(items, finalItemHashMapList,
                                        includeOtherVenues);
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String[] data) {
            String currAppSystemId = "";

            String currVenueSystemId = app.getVenueSystemID();
            // With several venues the list is loaded through the sub-system task instead
            if (Constant.isAppSupportMultipleCommandCall(appSystemId)) {

                if (usesMultipleVenues) {
                    if (!currVenueSystemId.equals("")) {
                        // Returning here hands the load to GetDataSubSystemsTask and skips
                        // everything below, including onRefreshComplete, dismissing the progress
                        // dialog and clearing the CommApp busy flags.
                        new GetDataSubSystemsTask(getActivityContext,
                                getActivityContext, actionId, true).execute();
                        return;
                    }
                }
            }

            if (result[0].equals("0")) {

                // This is the default empty message, e.g. a headerTitle of "Offers" gives "No
                // Offers". Ticket record views replace it with app.get245ErrorCodeMessage().
                String message = "No " + headerTitle;
                if (showGiftShop) {
                    // The adapter is set even when the gift shop list is empty, and the visibility
                    // of the list and empty views is left unchanged.
                    SimpleListAdapter adapter = new SimpleListAdapter(CommonListActivity.this, finalGiftShopHashMapList);
                    listView.setAdapter(adapter);
                } else {
                    if (showTicketList) {
                        boolean isError = true;
                        boolean hasTicketRecords = ticketRecords != null && ticketRecords.length > 0;
                        boolean hasFinalTicketHashMapList = finalTicketHashMapList != null && finalTicketHashMapList.size() > 0;
                        boolean hasItems = items != null && items.length > 0;
                        boolean hasFinalItemHashMapList = finalItemHashMapList != null && finalItemHashMapList.size() > 0;
                        if (showTicketRecordsOnly) {
                            message = app.get245ErrorCodeMessage();
                        }
                        // Ticket records take priority over items, and each needs both its source
                        // array and its built list to be non-empty.
                        if (hasTicketRecords && hasFinalTicketHashMapList) {
                            listView.setVisibility(View.VISIBLE);
                            emptyMessageText.setVisibility(View.GONE);
                            imgNoItemOffers.setVisibility(View.GONE);
                            listItems = finalTicketHashMapList;
                            SimpleListAdapter adapter = new SimpleListAdapter(CommonListActivity.this, listItems);
                            listView.setAdapter(adapter);
                        } else if (hasItems && hasFinalItemHashMapList) {
                            listView.setVisibility(View.VISIBLE);
                            emptyMessageText.setVisibility(View.GONE);
                            imgNoItemOffers.setVisibility(View.GONE);
                            listItems = finalItemHashMapList;
                            SimpleListAdapter adapter = new SimpleListAdapter(CommonListActivity.this, listItems);
                            listView.setAdapter(adapter);
                        } else {
                            listView.setAdapter(null);
                            listView.setVisibility(View.GONE);

                            if (showTicketRecordsOnly) {
                                if (Constant.isMyOffersListSupportHeaderBtn(appSystemId) || Constant.isMyOffersListSupportPointsLayout(appSystemId)
                                        || Constant.isMyOfferListSupportWithPointsAndExtraCredit(appSystemId) || Constant.isMyOfferListSupportWithPointsAndPatronWallet(appSystemId)
                                        || Constant.isAppSupportMyOffersNoClaimedOffersText(appSystemId)) {
                                    showEmptyState(actionId, headerTitle);
                                    isError = false;
                                }
                            }
                            // Apps with the no-claimed-offers text show the empty state and no
                            // dialog. Others show the dialog, as a non-error when the empty state
                            // was already shown above.
                            if (!Constant.isAppSupportMyOffersNoClaimedOffersText(appSystemId)) {
                                showDialogList(message, isError);
                            } else {
                                showEmptyState(actionId, headerTitle);
                            }
                        }
                    } else {
                        if (showTicketRecords) {
                            if (app != null) {
                                message = app.get245ErrorCodeMessage();
                            }
                        }
                        boolean hasTicketRecords = ticketRecords != null && ticketRecords.length > 0;
                        boolean hasFinalTicketHashMapList = finalTicketHashMapList != null && finalTicketHashMapList.size() > 0;
                        boolean hasItems = items != null && items.length > 0;
                        boolean hasFinalItemHashMapList = finalItemHashMapList != null && finalItemHashMapList.size() > 0;
                        if (showTicketRecords && hasFinalTicketHashMapList) {
                            listView.setVisibility(View.VISIBLE);
                            emptyMessageText.setVisibility(View.GONE);
                            imgNoItemOffers.setVisibility(View.GONE);
                            listItems = finalTicketHashMapList;
                            SimpleListAdapter adapter = new SimpleListAdapter(CommonListActivity.this, listItems);
                            listView.setAdapter(adapter);
                        } else if (showItemList && hasFinalItemHashMapList) {
                            listView.setVisibility(View.VISIBLE);
                            emptyMessageText.setVisibility(View.GONE);
                            imgNoItemOffers.setVisibility(View.GONE);
                            listItems = finalItemHashMapList;
                            SimpleListAdapter adapter = new SimpleListAdapter(CommonListActivity.this, listItems);
                            listView.setAdapter(adapter);
                        } else {
                            listView.setAdapter(null);
                            listView.setVisibility(View.GONE);
                            if (app != null) {
                                // Unlike the ticket list branch, these checks use the current app
                                // system id read now, not the one read in onPreExecute.
                                currAppSystemId = app.getCurrAppSystemId();
                            }

                            boolean isError = true;

                            if (showTicketRecords) {
                                if (Constant.isMyOffersListSupportHeaderBtn(currAppSystemId) || Constant.isMyOffersListSupportPointsLayout(currAppSystemId) ||
                                        Constant.isMyOfferListSupportWithPointsAndExtraCredit(currAppSystemId) ||
                                        Constant.isMyOfferListSupportWithPointsAndPatronWallet(currAppSystemId) ||
                                        Constant.isAppSupportMyOffersNoClaimedOffersText(currAppSystemId)) {
                                    showEmptyState(actionId, headerTitle);
                                    isError = false;
                                }
                            }

                            if (!Constant.isAppSupportMyOffersNoClaimedOffersText(currAppSystemId)) {
                                showDialogList(message, isError);
                            } else {
                                showEmptyState(actionId, headerTitle);
                            }
                        }
                    }
                }
                // Set only after a successful load.
                CommApp.isHomeFromListAfterPullToRefresh = true;
            }
            listView.onRefreshComplete();

            // The reference is dropped after dismissal; each task's onPreExecute creates a new
            // dialog.
            dismissProgressDialog(getActivityContext, progressDialog2);
            progressDialog2 = null;
            if (!result[0].equals("0")) {
                showDialogList(result[1], true);
            }
            // onPreExecute raised these flags; they are cleared on both success and failure.
            CommApp.isProgressDlgShowing = false;
            CommApp.isProcessing = false;
            if (app != null) {
                app.HandleAppSystemUpdates(getActivityContext, true);
            }
            super.onPostExecute(data);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommApp.isProcessing = true;
            if (app != null) {
                // appSystemId is read here, on the UI thread before doInBackground, because
                // doInBackground and onPostExecute branch on it and on the flags set below.
                appSystemId = app.getAppSystemId();
                if (appSystemId.equals("plg")) {
                    isPlg = true;
                } else if (appSystemId.equals("panthers")) {
                    isPanthers = true;
                } else if (appSystemId.equals("mtg")) {
                    isMtg = true;
                } else if (appSystemId.equals("shoalg")) {
                    isShoalg = true;
                }
            }
            // Decide which kind of list this action type shows
            if (!Constant.isAppSupportListHeader(appSystemId)) {
                if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(appSystemId)) {
                    showTicketList = true;
                    showTicketRecordsOnly = (actionId == 121 || actionId == 88);
                    showItemList = false;
                    showTicketRecords = false;
                    showGiftShop = (actionId == 130);
                } else {
                    showTicketList = true;
                    showTicketRecordsOnly = (actionId == 121 || actionId == 88);
                    showItemList = false;
                    showTicketRecords = false;
                    showGiftShop = (actionId == 130);
                }
            } else {
                // With a list header and content description, every action is an item list except
                // 88, which shows ticket records. The venue flags below decide whether the
                // sub-system task takes over.
                if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(appSystemId)) {
                    showItemList = true;
                    showTicketList = false;
                    showTicketRecordsOnly = false;
                    showTicketRecords = (actionId == 88);
                    showGiftShop = (actionId == 130);

                    if (isPlg || isPanthers || isShoalg) {
                        // Other app system ids keep usesMultipleVenues false, so they always load
                        // a single venue.
                        usesMultipleVenues = (actionId == 34 || actionId == 87 || actionId == 88
                                || actionId == 130);

                    } else if (isMtg) {
                        usesMultipleVenues = (actionId == 34 || actionId == 87 || actionId == 88
                                || actionId == 130
                                || actionId == 51
                                || actionId == 89);
                    }
                } else {
                    // In this mode 34 and 51 are item lists, 88 shows ticket records, and every
                    // other action shows a ticket list.
                    showTicketList = !(actionId == 88 || actionId == 34 || actionId == 51);
                    showTicketRecordsOnly = false;
                    showItemList = (actionId == 34 || actionId == 51);
                    showTicketRecords = (actionId == 88);
                    showGiftShop = (actionId == 130);
                }
            }

            // Create a progressdialog
            progressDialog2 = new RXProgressDialog(getActivityContext);
            // Set progressdialog title
            progressDialog2.setTitle("Loading");
            // Set progressdialog message
            progressDialog2.setMessage("Please wait");
            // The user cannot dismiss the dialog. onPostExecute dismisses it, unless it hands over
            // to the sub-system task first.
            progressDialog2.setCancelable(false);
            progressDialog2.setCanceledOnTouchOutside(false);
            // Show progressdialog
            progressDialog2.show();
            CommApp.isProgressDlgShowing = true;
        }
    }

    /**
     * Holds the activity only through a WeakReference, so a running task does not keep it from
     * being collected.
     */
    public class FetchSubSystemListDataTask extends AsyncTask<Void, Void, Void> {
        CommApp commApp;

        ArrayList<HashMap<String, String>> itemHashMaps;
        String systemId = "";
        String appSystemId = "";
        String extraText = "";
        String statusCode = "";

        int itemIndex = 0;
        int actionId;

        Item[] items;
        TicketRecord[] ticketRecords;
        GiftShopComp[] giftShopComps;

        public boolean isTriggeredForBack;
        boolean hasData = false;
        boolean isItemListMode, isTicketListMode, isItemHashMode, isTicketHashMode, isGiftHashMode;

        private final WeakReference<CommonListActivity> activityReference;
        ArrayList<HashMap<String, String>> extraHashMapList;
        String[] result;

        boolean isVenueList;
        boolean ignoreResult = true;

        public FetchSubSystemListDataTask(Activity downloadedActivityContext, Context context, int actionId, boolean isTriggeredForBack, int itemIndex,
                                          boolean isVenueList, String extraText, String statusCode) {
            if (getActivityContext != null) {
                commApp = (CommApp) getActivityContext.getApplication();
                Util.sharedInstance(getActivityContext).enableCaching(getActivityContext);
            }
            this.actionId = actionId;
            this.isTriggeredForBack = isTriggeredForBack;
            itemHashMaps = new ArrayList<HashMap<String, String>>();
            activityReference = new WeakReference<CommonListActivity>(getActivityContext);
            extraHashMapList = new ArrayList<HashMap<String, String>>();
            this.itemIndex = itemIndex;
            this.isVenueList = isVenueList;
            this.extraText = extraText;
            this.statusCode = statusCode;
            // Only the venue list for this action is reset: 88 resets tickets, 130 resets the gift
            // shop, and any other action resets items.
            if (actionId == 88) {
                finalVenueTicketHashMapList = new ArrayList<HashMap<String, String>>();
            } else if (actionId == 130) {
                finalVenueGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
            } else {
                finalVenueItemHashMapList = new ArrayList<HashMap<String, String>>();
            }

        }
        ArrayList<HashMap<String, String>> matchedTicketHashMaps;

        @Override
        protected Void doInBackground(Void... params) {

            if(commApp != null) {
                commApp.m_SelectedItemType = actionId;
                commApp.m_SelectedItemString = commApp.GetItemText(actionId);
                // The selected type is stored as decimal text, so actionId 87 becomes "87".
                // itemIndex is stored the same way, so 0 becomes "0".
                commApp.m_Data = Integer.toString(commApp.m_SelectedItemType);
                commApp.m_Data1 = itemIndex + "";
            }

            // extraText is both the command argument here and the system id passed to the gift
            // shop and ticket builders. One string scopes every lookup in this run.
            if(commApp != null && !extraText.equals("")) {
                result = commApp.Perform_Command_MultipleVenue(243, "", extraText);
            }

            // A "0" in the first element takes this branch. Any other value goes to the else
            // branch, which splits on ignoreResult. With the default ignoreResult of true, the
            // item list and ticket list modes produce nothing on a non-"0" result.
            if (result[0].equals("0")) {

                // Loop Based on the Type of the Data

                if(isGiftHashMode) {
                    if (commApp != null) {
                        giftShopComps = commApp.getGiftShopItemforSystemID(130, extraText);
                        if (giftShopComps != null && giftShopComps.length > 0) {
                            // This branch does not touch hasData, unlike the ticket and item
                            // branches.
                            finalVenueGiftShopHashMapList = getActivityContext.buildGiftShopList(giftShopComps, finalVenueGiftShopHashMapList, false);
                        }
                    }
                }
                else {
                    if (isItemListMode) {
                        // Item List Mode
                        if (isTicketListMode) {
                            // Show Ticket List
                            if (commApp != null) {
                                ticketRecords = commApp.getTicketRecord();
                            }
                            if (ticketRecords != null) {
                                if (ticketRecords.length > 0) {
                                    hasData = true;
                                    for (int i = 0; i < ticketRecords.length; i++) {
                                        TicketRecord record = ticketRecords[i];
                                        if (record != null) {
                                            // Runs before the record is mapped or any of its
                                            // fields are read.
                                            record.ApplyTicketRecNullChecks();

                                            if (getActivityContext != null) {
                                                final HashMap<String, String> map = getActivityContext.ticketRecordToMap(record);
                                                if (map != null) {
                                                    // Every non-null record goes into the full ticket
                                                    // list, whether or not it passes the device test
                                                    // below. Matching records are added to
                                                    // matchedTicketHashMaps as well.
                                                    finalVenueTicketHashMapList.add(map);
                                                }
                                            }

                                            // The location data arrives Base64-encoded and is
                                            // decoded before the JSON parse below. If the decoded
                                            // text is empty, IsSmartPRNTLocationDataAvailable is
                                            // false and the matching step is skipped.
                                            String smartPRNTLocationData = CommApp.decodeFromBase64(CommApp.ReplaceNullsWithEmpty(record.szSmartPRNTLocationData));
                                            int isPrintable = record.uiIsPrintable;

                                            String compType = CommApp.ReplaceNullsWithEmpty(record.szCompType);
                                            String rxSmartCode = CommApp.ReplaceNullsWithEmpty(record.szRxSmartCode);
                                            String ePR = CommApp.ReplaceNullsWithEmpty(record.EnhancedPreviewURL);

                                            // The comparison is on the upper-cased type, so "game"
                                            // and "Game" both count as a game and exclude the
                                            // ticket from matching.
                                            Boolean IsGame = compType.toUpperCase().equals("GAME");
                                            Boolean IsRXSmartCodeAvailable = rxSmartCode.length() > 0;
                                            Boolean IsEPR = ePR.length() > 0;
                                            Boolean IsSmartPRNTLocationDataAvailable = smartPRNTLocationData.length() > 0;

                                            Boolean IsRXSmartRedemption = CommApp.isRXSmartRedemptionEnabled();

                                            // All six conditions must hold, and isPrintable must
                                            // equal exactly 1. Otherwise the record appears only
                                            // in the full list.
                                            if (commApp != null && commApp.isFromDevScanDeepLink && IsSmartPRNTLocationDataAvailable && isPrintable == 1 && !IsGame && IsRXSmartCodeAvailable && IsRXSmartRedemption){
                                                ArrayList<String> DUIDArray = new ArrayList<>();
                                                DeviceLocationData deviceLocationData = null;
                                                // A parse failure leaves deviceLocationData null, so
                                                // DUIDArray stays empty and no match is collected.
                                                // The ticket stays in the full list.
                                                try {
                                                    deviceLocationData = new Gson().fromJson(smartPRNTLocationData, DeviceLocationData.class);
                                                } catch (Exception ex) {
                                                    ex.getMessage();
                                                }
                                                if (deviceLocationData != null) {
                                                    // DUID can be absent from the parsed JSON. The null
                                                    // check below covers that case.
                                                    DUIDArray = deviceLocationData.DUID;
                                                }
                                                // Collect the ticket once for every listed DUID that matches this device
                                                if (DUIDArray != null && DUIDArray.size() > 0) {
                                                    // If this device's DUID appears twice in the list,
                                                    // the same ticket is added twice.
                                                    for(String duid: DUIDArray) {
                                                        if (getActivityContext.localDuid.equals(duid)) {
                                                            if (getActivityContext != null) {
                                                                final HashMap<String, String> map = getActivityContext.ticketRecordToMap(record);
                                                                if (map != null) {
                                                                    matchedTicketHashMaps.add(map);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            if (commApp != null) {
                                items = commApp.getItem();
                            }
                            if (items != null && items.length > 0) {
                                hasData = true;
                                for (int i = 0; i < items.length; i++) {
                                    Item item = items[i];
                                    if (item != null) {
                                        // Runs before the item's fields are read or mapped.
                                        item.ApplyItemNullChecks();
                                        // Only action 87 updates the static points text. The match
                                        // on description or action description ignores case. The
                                        // loop keeps running after a match, so when two PROFILE
                                        // items exist, the later one's text is what remains.
                                        if(actionId == 87){
                                            String description = CommApp.ReplaceNullsWithEmpty(item.szDescription).toUpperCase();
                                            String actionDesc = CommApp.ReplaceNullsWithEmpty(item.szActionDescription).toUpperCase();
                                            if(description.equals("PROFILE") || actionDesc.equals("PROFILE")){
                                                HomeActivity.myPointsText = item.szText;
                                            }
                                        }
                                        // The index passed is the position in the raw items array,
                                        // counting null entries that were skipped. For example,
                                        // items [a, null, b] are built with indices 0 and 2.
                                        final HashMap<String, String> map = getActivityContext.buildItemMap(item, false, i);
                                        if (map != null) {
                                            finalVenueItemHashMapList.add(map);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (isTicketHashMode) {
                            // Show Ticket List
                            if (commApp != null) {
                                ticketRecords = commApp.getTicketRecord();
                            }
                            if (ticketRecords != null) {
                                if (ticketRecords.length > 0) {
                                    hasData = true;
                                    if (getActivityContext != null) {
                                        if (finalVenueTicketHashMapList != null) {
                                            // The current list is passed in, and the returned list
                                            // replaces the field. The field may afterwards refer
                                            // to a different list object.
                                            finalVenueTicketHashMapList = getActivityContext.buildTicketList(ticketRecords, finalVenueTicketHashMapList, false, extraText);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (isItemHashMode) {
                                if (commApp != null) {
                                    items = commApp.getItem();
                                }
                                if (items != null && items.length > 0) {
                                    hasData = true;
                                    if (getActivityContext != null) {
                                        if (finalVenueItemHashMapList != null) {
                                            // As with the ticket list, the field is replaced by
                                            // whatever the builder returns.
                                            finalVenueItemHashMapList = getActivityContext.buildItemList(items, finalVenueItemHashMapList, false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (getActivityContext != null) {
                    if(getActivityContext.navigationStack != null && getActivityContext.navigationStack.size() > 0) {
                        // The last element is the top of the stack.
                        HashMap<String, Object> hashMap = getActivityContext.navigationStack.get(getActivityContext.navigationStack.size() - 1);
                        if (hashMap != null) {
                            // Stores itemHashMaps on the top entry of navigationStack under "l" +
                            // level + "listData". For example, level 2 gives the key "l2listData".
                            // Every entry on the stack must carry a "level" value, because
                            // toString is called on it directly.
                            hashMap.put("l" + hashMap.get("level").toString() + "listData", itemHashMaps);
                        }
                    }
                }
            } else {
                // With ignoreResult false, a non-"0" result is handled exactly like success. Every
                // mode runs, and the stack entry is updated.
                if (!ignoreResult) {
                    if (isGiftHashMode) {
                        if (commApp != null) {
                            giftShopComps = commApp.getGiftShopItemforSystemID(130, extraText);
                            if (giftShopComps != null && giftShopComps.length > 0) {
                                finalVenueGiftShopHashMapList = getActivityContext.buildGiftShopList(giftShopComps, finalVenueGiftShopHashMapList, false);
                            }
                        }
                    } else {
                        if (isItemListMode) {
                            // Item List Mode
                            if (isTicketListMode) {
                                // Show Ticket List
                                if (commApp != null) {
                                    ticketRecords = commApp.getTicketRecord();
                                }
                                if (ticketRecords != null) {
                                    if (ticketRecords.length > 0) {
                                        hasData = true;
                                        for (int i = 0; i < ticketRecords.length; i++) {
                                            TicketRecord record = ticketRecords[i];
                                            if (record != null) {
                                                record.ApplyTicketRecNullChecks();

                                                if (getActivityContext != null) {
                                                    final HashMap<String, String> map = getActivityContext.ticketRecordToMap(record);
                                                    if (map != null) {
                                                        finalVenueTicketHashMapList.add(map);
                                                    }
                                                }

                                                String smartPRNTLocationData = CommApp.decodeFromBase64(CommApp.ReplaceNullsWithEmpty(record.szSmartPRNTLocationData));
                                                int isPrintable = record.uiIsPrintable;

                                                String compType = CommApp.ReplaceNullsWithEmpty(record.szCompType);
                                                String rxSmartCode = CommApp.ReplaceNullsWithEmpty(record.szRxSmartCode);
                                                String ePR = CommApp.ReplaceNullsWithEmpty(record.EnhancedPreviewURL);

                                                Boolean IsGame = compType.toUpperCase().equals("GAME");
                                                Boolean IsRXSmartCodeAvailable = rxSmartCode.length() > 0;
                                                Boolean IsEPR = ePR.length() > 0;
                                                Boolean IsSmartPRNTLocationDataAvailable = smartPRNTLocationData.length() > 0;

                                                Boolean IsRXSmartRedemption = CommApp.isRXSmartRedemptionEnabled();

                                                if (commApp != null && commApp.isFromDevScanDeepLink && IsSmartPRNTLocationDataAvailable && isPrintable == 1 && !IsGame && IsRXSmartCodeAvailable && IsRXSmartRedemption) {
                                                    ArrayList<String> DUIDArray = new ArrayList<>();
                                                    DeviceLocationData deviceLocationData = null;
                                                    try {
                                                        deviceLocationData = new Gson().fromJson(smartPRNTLocationData, DeviceLocationData.class);
                                                    } catch (Exception ex) {
                                                        ex.getMessage().toString();
                                                    }
                                                    if (deviceLocationData != null) {
                                                        DUIDArray = deviceLocationData.DUID;
                                                    }
                                                    // Collect the ticket once for every listed DUID that matches this device
                                                    if (DUIDArray != null && DUIDArray.size() > 0) {
                                                        for (String duid : DUIDArray) {
                                                            if (getActivityContext.localDuid.equals(duid)) {
                                                                if (getActivityContext != null) {
                                                                    final HashMap<String, String> map = getActivityContext.ticketRecordToMap(record);
                                                                    if (map != null) {
                                                                        matchedTicketHashMaps.add(map);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (commApp != null) {
                                    items = commApp.getItem();
                                }
                                if (items != null && items.length > 0) {
                                    hasData = true;
                                    for (int i = 0; i < items.length; i++) {
                                        Item item = items[i];
                                        if (item != null) {
                                            item.ApplyItemNullChecks();
                                            if(actionId == 87){
                                                String description = CommApp.ReplaceNullsWithEmpty(item.szDescription).toUpperCase();
                                                String actionDesc = CommApp.ReplaceNullsWithEmpty(item.szActionDescription).toUpperCase();
                                                if(description.equals("PROFILE") || actionDesc.equals("PROFILE")){
                                                    HomeActivity.myPointsText = item.szText;
                                                }
                                            }
                                            final HashMap<String, String> map = getActivityContext.buildItemMap(item, false, i);
                                            if (map != null) {
                                                finalVenueItemHashMapList.add(map);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            if (isTicketHashMode) {
                                // Show Ticket List
                                if (commApp != null) {
                                    ticketRecords = commApp.getTicketRecord();
                                }
                                if (ticketRecords != null) {
                                    if (ticketRecords.length > 0) {
                                        hasData = true;
                                        if (getActivityContext != null) {
                                            if (finalVenueTicketHashMapList != null) {
                                                finalVenueTicketHashMapList = getActivityContext.buildTicketList(ticketRecords, finalVenueTicketHashMapList, false, extraText);
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (isItemHashMode) {
                                    if (commApp != null) {
                                        items = commApp.getItem();
                                    }
                                    if (items != null && items.length > 0) {
                                        hasData = true;
                                        if (getActivityContext != null) {
                                            if (finalVenueItemHashMapList != null) {
                                                finalVenueItemHashMapList = getActivityContext.buildItemList(items, finalVenueItemHashMapList, false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (getActivityContext != null) {
                        if(getActivityContext.navigationStack != null && getActivityContext.navigationStack.size() > 0) {
                            HashMap<String, Object> hashMap = getActivityContext.navigationStack.get(getActivityContext.navigationStack.size() - 1);
                            if (hashMap != null) {
                                hashMap.put("l" + hashMap.get("level").toString() + "listData", itemHashMaps);
                            }
                        }
                    }
                } else {
                    if (isGiftHashMode) {
                        if (commApp != null) {
                            giftShopComps = commApp.getGiftShopItemforSystemID(130, extraText);
                            if (giftShopComps != null && giftShopComps.length > 0) {
                                finalVenueGiftShopHashMapList = getActivityContext.buildGiftShopList(giftShopComps, finalVenueGiftShopHashMapList, false);
                            }
                        }
                    } else {
                        if (isTicketHashMode) {
                            // Show Ticket List
                            if (commApp != null) {
                                ticketRecords = commApp.getTicketRecord();
                            }
                            if (ticketRecords != null) {
                                if (ticketRecords.length > 0) {
                                    hasData = true;
                                    if (getActivityContext != null) {
                                        if (finalVenueTicketHashMapList != null) {
                                            finalVenueTicketHashMapList = getActivityContext.buildTicketList(ticketRecords, finalVenueTicketHashMapList, false, extraText);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (isItemHashMode) {
                                if (commApp != null) {
                                    items = commApp.getItem();
                                }
                                if (items != null && items.length > 0) {
                                    hasData = true;
                                    if (getActivityContext != null) {
                                        if (finalVenueItemHashMapList != null) {
                                            finalVenueItemHashMapList = getActivityContext.buildItemList(items, finalVenueItemHashMapList, false);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (getActivityContext != null) {
                        if(getActivityContext.navigationStack != null && getActivityContext.navigationStack.size() > 0) {
                            HashMap<String, Object> hashMap = getActivityContext.navigationStack.get(getActivityContext.navigationStack.size() - 1);
                            if (hashMap != null) {
                                hashMap.put("l" + hashMap.get("level").toString() + "listData", itemHashMaps);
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

            boolean isTimeOut = false;

			CommonListActivity activity = activityReference.get();
			// Returning here skips every flag reset further down, so CommApp.isProcessing and
			// CommApp.isProgressDlgShowing keep the values set in onPreExecute.
			if (activity == null || activity.isFinishing()) return;

			if(actionId == 88){

				if(commApp != null && commApp.IsTimeout() == 1)
					isTimeOut = true;
				// result must hold at least one element; result[0] is read unconditionally here
				// and below, and the error branch also reads result[1].
				if(!this.result[0].equals("100") || isTimeOut)
					getActivityContext.databaseHelper.logDetails("MYOFFERS", "", "", true);
			}

			// The empty block means a run that has data and a "0" status never redirects to the
			// other tab.
			if ( hasData  && this.result[0].equals("0")) {}
			else{
				if(getActivityContext.hasMoreData)
				{
					// One-shot redirect to the first tab. The "1_via_2" preference is set to "1"
					// so it fires only once, but only if commApp is non-null. hasMoreData is
					// cleared before performClick so the next run does not redirect again.
					if((CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("1_via_2")).length() == 0))
					{
						if(commApp != null)
							commApp.saveToPref("1_via_2", "1");

						getActivityContext.hasMoreData = false;

						try {
							// In scan/print or comp-claim flows, dialogs are dismissed only when
							// the scanned data was empty. In all other flows they are always
							// dismissed.
							if(CommApp.isListLoadFromScanPrintResponse || CommApp.isCompClaimedOverMyOfferList ){
								if(CommApp.isScannedDataEmpty){
									if(getActivityContext.progressDialogs != null && getActivityContext.progressDialogs.size() > 0){
                                        for (int i = 0; i < getActivityContext.progressDialogs.size(); i++)
                                            BaseActivity.getActivityContext.dismissProgressDialog(getActivityContext, getActivityContext.progressDialogs.get(i));
                                    }
									getActivityContext.progressDialogs.clear();
									CommApp.isProgressDlgShowing = false;
								}
							}	else{
								if(getActivityContext.progressDialogs != null && getActivityContext.progressDialogs.size() > 0){
									for (int i = 0; i < getActivityContext.progressDialogs.size(); i++)
										BaseActivity.getActivityContext.dismissProgressDialog(getActivityContext, getActivityContext.progressDialogs.get(i));
								}
								getActivityContext.progressDialogs.clear();
								CommApp.isProgressDlgShowing = false;
							}

						}catch (Exception e){}
						// These resets repeat the ones at the end of the method because the return
						// below skips them.
						CommApp.isProcessing = false;
						CommApp.isProgressDlgShowing = false;
						getActivityContext.isMyOffersWhileAtt = false;
                        getActivityContext.button1Layout.performClick();

						return;
					}
				}
				else
				{
					// Mirror of the first-tab redirect, keyed on the "2_via_1" preference and
					// clicking button2Layout. It runs only when firstTabSelected is set.
					if(getActivityContext.firstTabSelected && (CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("2_via_1")).length() == 0))
					{
						if(commApp != null)
							commApp.saveToPref("2_via_1", "1");

						getActivityContext.firstTabSelected = false;

						try {
							if(CommApp.isListLoadFromScanPrintResponse || CommApp.isCompClaimedOverMyOfferList ){
								if(CommApp.isScannedDataEmpty){
									if(getActivityContext.progressDialogs != null && getActivityContext.progressDialogs.size() > 0){
										for (int i = 0; i < getActivityContext.progressDialogs.size(); i++)
											BaseActivity.getActivityContext.dismissProgressDialog(getActivityContext, getActivityContext.progressDialogs.get(i));
									}
									getActivityContext.progressDialogs.clear();
									CommApp.isProgressDlgShowing = false;
								}
							}	else{
								if(getActivityContext.progressDialogs != null && getActivityContext.progressDialogs.size() > 0){
									for (int i = 0; i < getActivityContext.progressDialogs.size(); i++)
										BaseActivity.getActivityContext.dismissProgressDialog(getActivityContext, getActivityContext.progressDialogs.get(i));
								}
								getActivityContext.progressDialogs.clear();
								CommApp.isProgressDlgShowing = false;
							}

						}catch (Exception e){}

						CommApp.isProcessing = false;
						CommApp.isProgressDlgShowing = false;
						getActivityContext.isMyOffersWhileAtt = false;
						getActivityContext.button2Layout.performClick();

						return;
					}
				}

			}


			// Both redirect triggers are cleared here, so only the early-return paths above can
			// consume them.
			getActivityContext.hasMoreData = false;
			getActivityContext.firstTabSelected = false;


			String			primarySubSystem;
			String			primarySubSystem2;
			String			primarySubSystem3;

			if(commApp != null) {
				primarySubSystem = commApp.getAppSubSystemId1();
				primarySubSystem2 = commApp.getAppSubSystemId2();
				primarySubSystem3 = commApp.getAppSubSystemId3();

			}else{
				primarySubSystem = "";
				primarySubSystem2 = "";
				primarySubSystem3 = "";
			}

			if (this.result[0].equals("0")) {


				CommApp.isDlListRedirectSuccess = true;

				String				cachePoints = "";
				String				cachePatronWallet = "";

					//Read points and wallet types of a registered member
				if(commApp != null && commApp.isUserRegistered()){
					MemberInfo memberInfo = commApp.getMemberInfo();
					memberInfo.ApplyMemberInfoNullCheck();

					cachePoints = CommApp.ReplaceNullsWithEmpty(memberInfo.szPoints);
					cachePatronWallet = CommApp.ReplaceNullsWithEmpty(memberInfo.szPatronWalletTypesB64);

				}

				// These preferences are passed to setupListLayout as they are, without the
				// null-to-empty replacement used elsewhere.
				String 				cacheHasNewMyOffers = CommApp.getValueFromPref("isForFirstMO");
				String 				isUponBC720 = CommApp.getValueFromPref("isUponBC720");
				String 				isUponBC725 = CommApp.getValueFromPref("isUponBC725");

                if(getActivityContext != null)
                    getActivityContext.setupListLayout(actionId,isUponBC720,isUponBC725,cacheHasNewMyOffers,cachePoints,"",cachePatronWallet);

				if(actionId == 88){

					// == compares String references, so this matches only when currentListSystemID
					// holds the same String object that commApp returned. Equal text in a
					// different object does not match.
					if(getActivityContext.currentListSystemID == primarySubSystem){
						if(commApp != null)
							commApp.saveToPref("CurrentClickedButton", "1");
					}
					else if(getActivityContext.currentListSystemID == primarySubSystem2){
						if(commApp != null)
							commApp.saveToPref("CurrentClickedButton", "2");
					}
					else if(getActivityContext.currentListSystemID == primarySubSystem3){
						if(commApp != null)
							commApp.saveToPref("CurrentClickedButton", "3");
					}

				}

				if(getActivityContext != null){
					getActivityContext.setHeaderAndBackTitle();
				}

				// The hash builders must run before the update call, because the update reads the
				// finalGV lists they fill. Action 130 shows the gift shop list; every other action
				// shows the item and ticket lists.
				if(Constant.isAppSupportContentListDescriptionExceptMoreMenu(primarySubSystem)){

					if(isGiftHashMode)
						getGVGiftItemHash();
					else if(isTicketHashMode)
						getGVTicketHash();
					else if(isItemHashMode)
						getGVItemHash();

					if(actionId == 130)
						getActivityContext.updateListItems(actionId, finalGVGiftShopHashMapList,items,ticketRecords,ignoreResult,getActivityContext.progressDialog,extraHashMapList);
					else
						getActivityContext.updateListItemsWithVenue(actionId, finalGVItemHashMapList,finalGVTicketHashMapList,items, ticketRecords, ignoreResult,getActivityContext.progressDialog,extraHashMapList);

				}
				else {

					if (actionId == 88 || actionId == 34 || actionId == 51) {

                        if(getActivityContext != null)
                		  getActivityContext.updateListItems(actionId,finalItemHashMapList,items,ticketRecords,ignoreResult,getActivityContext.progressDialog,extraHashMapList);

					} else {

						if(getActivityContext != null)
					    getActivityContext.updateListView(actionId, finalItemHashMapList, items, ignoreResult);
					}
				}

				// The scroll is posted so both heights are read after layout. For example, a list
				// height of 1000 and a container height of 400 give an offset of 500 - 200 = 300
				// px from the top.
				if(isTriggeredForBack || itemIndex == 2){

					if(getActivityContext != null){
						getActivityContext.listView.post(new Runnable() {

							@Override
							public void run() {
								// Scroll the last selected row to the middle of the list
								int listHeight = getActivityContext.listView.getHeight();
								int containerHeight = getActivityContext.listContainer.getHeight();
								getActivityContext.listView.setLvsmoothScrollToPositionFromTop(getActivityContext.lastSelectedPos,listHeight/2 - containerHeight/2,1);
							}
						});
					}
				}


				if(getActivityContext != null){

					// The empty block leaves the layout untouched when a back-triggered action 88
					// completes.
					if(isTriggeredForBack && actionId == 88) {
					}
					else {

						// The flag is consumed here. Only the first list-item-triggered action 88
						// skips hideOrSlideLayout.
						if (CommApp.isMyOfferFromListItemClick && actionId == 88) {
							CommApp.isMyOfferFromListItemClick = false;
						}
						else
							getActivityContext.hideOrSlideLayout(isTriggeredForBack);

					}
				}

			} else{

				// ignoreResult starts as true, so this branch runs only when whoever starts the
				// task clears it.
				if(!ignoreResult){

					if(getActivityContext != null) {

						getActivityContext.setHeaderAndBackTitle();

						if(isItemListMode){
							if(isTicketListMode){

								if (getActivityContext != null) {
									getGVTicketHash();
									getActivityContext.updateListItems(actionId,finalGVTicketHashMapList,items,ticketRecords,ignoreResult,getActivityContext.progressDialog,extraHashMapList);
								}
							}
							else{
								if (getActivityContext != null) {
									getGVItemHash();
									getActivityContext.updateListView(actionId,finalGVItemHashMapList,items,ignoreResult);
								}
							}
						}
						else if (getActivityContext != null) {
							if(isGiftHashMode)
								getGVGiftItemHash();
							else if(isTicketHashMode)
								getGVTicketHash();
							else if(isItemHashMode)
								getGVItemHash();

							if(actionId == 130)
								getActivityContext.updateListItems(actionId, finalGVGiftShopHashMapList,items,ticketRecords,ignoreResult,getActivityContext.progressDialog,extraHashMapList);
							else
								getActivityContext.updateListItemsWithVenue(actionId, finalGVItemHashMapList,finalGVTicketHashMapList,items, ticketRecords, ignoreResult,getActivityContext.progressDialog,extraHashMapList);

						}

						if(isTriggeredForBack || itemIndex == 2){

							if(getActivityContext != null){
								getActivityContext.listView.post(new Runnable() {

									@Override
									public void run() {
										// Scroll the last selected row to the middle of the list
										int listHeight = getActivityContext.listView.getHeight();
										int containerHeight = getActivityContext.listContainer.getHeight();
										getActivityContext.listView.setLvsmoothScrollToPositionFromTop(getActivityContext.lastSelectedPos,listHeight/2 - containerHeight/2,1);
									}
								});
							}
						}

						if(getActivityContext != null)
							getActivityContext.hideOrSlideLayout(isTriggeredForBack);

					}
				}
				else {

					// When both the status code and the result are non-zero, the list adapter is
					// removed and result[1] is shown as the message.
					if(!statusCode.equals("0") && !this.result[0].equals("0")){
						if(getActivityContext != null){
							getActivityContext.listView.setAdapter(null);
							getActivityContext.setHeaderAndBackTitle();
							getActivityContext.showDialogList(this.result[1],ignoreResult);
							getActivityContext.hideOrSlideLayout(isTriggeredForBack);
						}
						
					}else{
						if(Constant.isAppSupportContentListDescriptionExceptMoreMenu(primarySubSystem)){

							if(isGiftHashMode)
								getGVGiftItemHash();
							else if(isTicketHashMode)
								getGVTicketHash();
							else if(isItemHashMode)
								getGVItemHash();

							if(actionId == 130)
								getActivityContext.updateListItems(actionId, finalGVGiftShopHashMapList,items,ticketRecords,ignoreResult,getActivityContext.progressDialog,extraHashMapList);
							else
								getActivityContext.updateListItemsWithVenue(actionId, finalGVItemHashMapList,finalGVTicketHashMapList,items, ticketRecords, ignoreResult,getActivityContext.progressDialog,extraHashMapList);

						}

					}
				}
			}

			// Any exception in this cleanup is swallowed. The flag resets after the try block
			// still run.
			try {
				if(getActivityContext != null){
					if(CommApp.isListLoadFromScanPrintResponse || CommApp.isCompClaimedOverMyOfferList ){
						if(CommApp.isScannedDataEmpty){
							if(getActivityContext.progressDialogs != null && getActivityContext.progressDialogs.size() > 0){
								for (int i = 0; i < getActivityContext.progressDialogs.size(); i++)
									BaseActivity.getActivityContext.dismissProgressDialog(getActivityContext, getActivityContext.progressDialogs.get(i));

							}
							getActivityContext.progressDialogs.clear();
						}
					}	else{
						if(getActivityContext.progressDialogs != null && getActivityContext.progressDialogs.size() > 0){
							for (int i = 0; i < getActivityContext.progressDialogs.size(); i++)
								BaseActivity.getActivityContext.dismissProgressDialog(getActivityContext, getActivityContext.progressDialogs.get(i));

						}
						getActivityContext.progressDialogs.clear();
					}

				}
				// Each flag is cleared right after its dialog is dismissed, so a later run does
				// not dismiss that dialog again.
				if(CommApp.isCompClaimedOverMyOfferList){
					CommApp.isCompClaimedOverMyOfferList = false;
                    BaseActivity.getActivityContext.dismissProgressDialog(getActivityContext, BaseActivity.getActivityContext.compClaimProgressDialog);
				}

				if(CommApp.isListLoadFromScanPrintResponse){
					CommApp.isListLoadFromScanPrintResponse = false;
					CommApp.isInScanScreen = false;

                    if(BaseActivity.getActivityContext.scanPrintProgressDialog != null)
                        BaseActivity.getActivityContext.dismissProgressDialog(getActivityContext,BaseActivity.getActivityContext.scanPrintProgressDialog);
				}

				// The preference is emptied rather than removed. The check only tests for "1", so
				// "" counts as unset.
				if(CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("scanscreen_update")).equals("1")){
					if(commApp != null)
						commApp.saveToPref("scanscreen_update", "");
					CommApp.isInScanScreenToSaveUpdate = false;
				}

				if(CommApp.isScannedDataEmpty){
					CommApp.isScannedDataEmpty = false;
					CommApp.isInScanScreen = false;
				}
				CommApp.isProgressDlgShowing = false;
			} catch (Exception e) {
				e.toString();
			}

			if (getActivityContext != null)
				getActivityContext.IsCommunicationInProcess = false;

			CommApp.isProcessing = false;
			CommApp.isProgressDlgShowing = false;
			if(getActivityContext != null)
				getActivityContext.isMyOffersWhileAtt = false;
			CommApp.isForMyOfferListFromGameView = false;
			CommApp.isFromDeepLink = false;
			if(commApp != null) {
				// This runs last, after every processing flag has been reset.
				commApp.HandleAppSystemUpdates(getActivityContext, true);
			}

		}


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set here and cleared at the end of onPostExecute, or earlier on the redirect paths.
			CommApp.isProcessing = true;


			//Hide the layout
			if(getActivityContext != null){
				
				// The layout is hidden until onPostExecute calls hideOrSlideLayout or an update
				// method.
				getActivityContext.contentLayout2.setVisibility(View.INVISIBLE);
	        	getActivityContext.listView.setVisibility(View.INVISIBLE);
			}		
			
			if(actionId == 85){
				
				if(getActivityContext != null)
					getActivityContext.contentLayout2.setVisibility(View.INVISIBLE);
			}

			if(commApp != null)
	    		systemId = commApp.getAppSystemId();
			
			// Mode table. With a list header and content description, item hash is always on,
			// ticket hash is on for action 88 and gift hash for action 130. With a header but no
			// description, actions 34 and 51 use item hash, action 88 uses ticket hash, and all
			// other actions use the item list.
			if(Constant.isAppSupportListHeader(systemId))
			{
				if(Constant.isAppSupportContentListDescriptionExceptMoreMenu(systemId)){

					isItemListMode = false;
					isTicketListMode = false;
					isItemHashMode = true;
					isTicketHashMode = actionId == 88;
					isGiftHashMode = actionId == 130;

				}else{
					isItemListMode = !(actionId == 88 || actionId == 34 || actionId == 51);
					isTicketListMode = false;
					isItemHashMode = (actionId == 34 || actionId == 51);
					isTicketHashMode = actionId == 88;
					isGiftHashMode = actionId == 130;

				}
			}
			else{
				if(Constant.isAppSupportContentListDescriptionExceptMoreMenu(systemId)){

					isItemListMode = true;
					isTicketListMode = actionId == 121 || actionId == 88;
					isItemHashMode = false;
					isTicketHashMode = false;
					isGiftHashMode = actionId == 130;
				}
				else{

					isItemListMode = true;
					isTicketListMode = actionId == 121 || actionId == 88;
					isItemHashMode = false;
					isTicketHashMode = false;
				}
			}

			CommApp.isProgressDlgShowing = true;
		}

    }

    /**
     * Loads one list through command 243 and fills the activity's list fields according to the
     * list type and venue.
     */
    public class ForegroundTask extends AsyncTask<Void, Void, Void> {

		int listType;

		boolean isDefaultVenue = true;
		String extraValue = "";
		int listType2 = 0;

		boolean						isNoData = false;
		boolean						hasData = false;

		String						previousSystemId = "";
		String						defaultSystemId = "";
		String						deepLinkSystemId = "";
		String						appSystemId ="";

        GiftShopComp[] 				giftShopComps;
        Item[] 						items;
        TicketRecord[]				ticketRecords;

		ArrayList<HashMap<String,String>> 	dataRows;

		String[] 					commandResult;

		boolean 					isItemList;
		boolean 					isItemHash;
		boolean 					isTicketHash;
		boolean 					isGiftHash;

		boolean 					isCommunicating = false;
		boolean 					isFromScan = false;
		boolean 					isMultiCommandCall = false;
		boolean 					isDeepLink = false;
		boolean 					isListLoaded = false;
		boolean						isCurrentSystem = true;

		int pageIndex = 0;

		public boolean isTriggeredForBack;
		CommApp commApp;


		private final WeakReference<CommonListActivity> activityReference = new WeakReference<CommonListActivity>(CommonListActivity.getActivityContext);

        /**
         * The lists are reset when the task is built, on the caller's thread, before any
         * background work. List 88 resets the ticket and game lists, 130 the gift-shop lists, and
         * any other type the item list. If no activity is registered, commApp stays null.
         */
        public ForegroundTask(Activity context, Context con, int listType, boolean isTriggredForBackButton, int listType2,String previousSystemID) {

            if (getActivityContext!=null) {

                commApp = (CommApp) getActivityContext.getApplication();
                Util.sharedInstance(getActivityContext).enableCaching(getActivityContext);

            }

            this.listType = listType;
            isTriggeredForBack = isTriggredForBackButton;

            if(listType == 88) {
                finalTicketHashMapList = new ArrayList<HashMap<String, String>>();
                finalGameFiltered = new ArrayList<HashMap<String, String>>();
            }
            else if (listType == 130){
                // The shared gift-shop list is replaced only when it is non-null; a null one stays
                // null.
                if (Constant.finalGiftShopHashMapList!=null){
                    Constant.finalGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
                }
                if (finalGiftShopHashMapList!=null){
                    finalGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
                }
            }
            else {
                finalItemHashMapList = new ArrayList<HashMap<String, String>>();
            }

            dataRows = new ArrayList<HashMap<String, String>>();
            this.listType2 = listType2;
            this.previousSystemId = previousSystemID;
        }


        @Override
        protected Void doInBackground(Void... uri) {

            if (commApp != null) {
                commApp.m_SelectedItemType = listType;
                commApp.m_SelectedItemString = commApp.GetItemText(commApp.m_SelectedItemType);
                commApp.m_Data = Integer.toString(commApp.m_SelectedItemType);
            }

            // The listType2 overrides below run in order and the last one that applies wins. A
            // push launch sets 1. My-offers while attached on list 88 sets 2. Opening my offers
            // from the game view sets 0. Each winner is also written to m_Data1.
            if (getActivityContext.getIntent().hasExtra("for_push") &&
                    getActivityContext.getIntent().getBooleanExtra("for_push", false)) {
                if (commApp != null) {
                    listType2 = 1;
                    commApp.m_Data1 = "" + listType2;
                }
            } else {
                if (commApp != null) {
                    commApp.m_Data1 = "" + listType2;
                }
            }

            if (getActivityContext.isMyOffersWhileAtt && listType == 88){
                if (commApp != null) {
                    listType2 = 2;
                    commApp.m_Data1 = "" + listType2;
                }
            }

            if (CommApp.isForMyOfferListFromGameView){
                if (commApp != null) {
                    listType2 = 0;
                    commApp.m_Data1 = "" + listType2;
                }
            }

            if (commApp != null){
                // The DUID handed over for list 88 is consumed once. It is copied into m_Data2 and
                // localDuid, then cleared so a later load does not reuse it. In that case
                // isFromDevScanDeepLink is left as it was; every other load clears it.
                if (commApp.dUIDFor501MyOffer.length() > 0 && listType == 88){
                    commApp.m_Data2 = getActivityContext.localDuid = commApp.dUIDFor501MyOffer;
                    commApp.dUIDFor501MyOffer = "";
                }
                else {
                    commApp.m_Data2 = "";
                    commApp.isFromDevScanDeepLink = false;
                }
            }

            // system id for a smart link into the list view
            if (commApp != null) {

                // Keeps the app's system id as it was before this activity's id replaces it below.
                extraValue = commApp.getCurrAppSystemId();

                if(getActivityContext!=null) {
                    commApp.SetCurrAppSystemId(getActivityContext.currentListSystemID);
                }
                // The smart-link system id is consumed once and cleared. With RXSMARTPRINT the
                // current app system id is cleared as well. Without a deep link, the id passed to
                // the constructor is used instead.
                if (CommApp.isFromDeepLink){
                    deepLinkSystemId = commApp.systemIDFromSmartLink;
                    commApp.systemIDFromSmartLink ="";
                    if (commApp.RXSMARTPRINT){
                        commApp.SetCurrAppSystemId("");
                        commApp.systemIDFromSmartLink = "";
                    }
                }else {
                    deepLinkSystemId = previousSystemId;
                }
            }



            try {
                if (getActivityContext!=null) {
                    // doInBackground runs off the UI thread, so the header is updated through
                    // runOnUiThread. Any exception raised while posting it is ignored.
                    getActivityContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivityContext!=null) {
                                getActivityContext.setHeaderAndBackTitle();
                            }
                        }
                    });
                }
            }catch (Exception e){}

            if (Constant.isAppSupportMultipleCommandCall(appSystemId)){

                String systemId = "";
                // On the deep-link path, isFromDeepLink is cleared in every case except a
                // multi-command call with a non-empty default id where the app id differs from the
                // deep-link id. That single case keeps the flag for the next load.
                if (CommApp.isFromDeepLink){
                    if (isMultiCommandCall){
                        if (appSystemId.equalsIgnoreCase(deepLinkSystemId)){
                            CommApp.isFromDeepLink = false;
                        }
                        if (defaultSystemId.length() > 0){
                            systemId = appSystemId;
                        }else {
                            CommApp.isFromDeepLink = false;
                            systemId = deepLinkSystemId;
                        }
                        previousSystemId = systemId;
                    }else {
                        CommApp.isFromDeepLink = false;
                        systemId = deepLinkSystemId;
                        previousSystemId = systemId;
                    }

                }else {
                    if (isMultiCommandCall){
                        if (previousSystemId.equalsIgnoreCase(defaultSystemId)){
                            previousSystemId = appSystemId;
                        }else {
                            previousSystemId = deepLinkSystemId;
                        }
                    }
                }

                // Command 243 is sent with a target system id when multiple venues are supported,
                // otherwise as a single-venue call.
                commandResult = commApp.Perform_Command_MultipleVenue(243, "",previousSystemId);
            }else {
                commandResult = commApp.Perform_Command(243, "");
            }

            // When previousSystemId matches neither the app id nor the default id, isCurrentSystem
            // keeps its previous value, which starts as true.
            if (previousSystemId.equalsIgnoreCase(appSystemId)){
                isCurrentSystem = true;
            }else if (previousSystemId.equalsIgnoreCase(defaultSystemId)){
                isCurrentSystem = false;
            }

            // If we get "0" as response message from the gateway, we download the item list
            if (commandResult[0].equals("0") ) {
                // isNoData selects the gift-shop path, loaded for item type 130 and the app system
                // id. That path never sets hasData.
                if (!isNoData){
                    if (isItemList){
                        // Every ticket goes into finalTicketHashMapList. Only those printable at
                        // the scanned device also go into dataRows.
                        if (isGiftHash){
                            if (commApp!=null)
                                ticketRecords = commApp.getTicketRecord();
                            if (ticketRecords != null && ticketRecords.length > 0) {
                                hasData = true;
                                for (int j = 0; j < ticketRecords.length; j++) {
                                    TicketRecord ticketRecord = ticketRecords[j];
                                    if (ticketRecord != null){
                                        ticketRecord.ApplyTicketRecNullChecks();
                                        if (getActivityContext!=null) {
                                            HashMap<String, String> ticketMap = getActivityContext.ticketRecordToMap(ticketRecord);
                                            if (ticketMap != null) {
                                                finalTicketHashMapList.add(ticketMap);
                                            }
                                        }
                                        String locationData = CommApp.decodeFromBase64(CommApp.ReplaceNullsWithEmpty(ticketRecord.szSmartPRNTLocationData));
                                        int isPrintable = ticketRecord.uiIsPrintable;
                                        String compType = CommApp.ReplaceNullsWithEmpty(ticketRecord.szCompType);
                                        String smartCode = CommApp.ReplaceNullsWithEmpty(ticketRecord.szRxSmartCode);
                                        String previewUrl = CommApp.ReplaceNullsWithEmpty(ticketRecord.EnhancedPreviewURL);

                                        boolean isGameTicket = compType.toUpperCase().equals("GAME");
                                        boolean isSmartCode = smartCode.length() > 0;
                                        boolean isPreviewUrl = previewUrl.length() > 0;
                                        boolean isRXSmartEnabled = locationData.length() > 0;
                                        boolean isRedempAllowed = CommApp.isRXSmartRedemptionEnabled();

                                        // A ticket qualifies for the scanned-device list only if
                                        // all of these hold: the load came from a device-scan deep
                                        // link, its decoded location data is non-empty,
                                        // uiIsPrintable is exactly 1, its comp type is not GAME in
                                        // any letter case, it has a smart code, and smart
                                        // redemption is enabled.
                                        if (commApp != null && commApp.isFromDevScanDeepLink && isRXSmartEnabled && isPrintable == 1 && !isGameTicket && isSmartCode && isRedempAllowed) {

                                            ArrayList<String> duids = new ArrayList<String>();
                                            DeviceLocationData deviceLocationData = null;
                                            // If the decoded location data is not valid JSON,
                                            // deviceLocationData stays null and the ticket is left
                                            // out of dataRows, though it is still in
                                            // finalTicketHashMapList.
                                            try {
                                                deviceLocationData = new Gson().fromJson(locationData, DeviceLocationData.class);
                                            } catch (Exception e) {
                                                e.getMessage();
                                            }
                                            if (deviceLocationData != null) {
                                                duids = deviceLocationData.DUID;
                                            }
                                            if (duids != null && duids.size() > 0) {
                                                // A ticket is added once per matching DUID entry, so
                                                // a DUID listed twice in the location data yields
                                                // two identical rows in dataRows.
                                                for (String duid : duids) {
                                                    // keep only tickets printable at the scanned device
                                                    if (getActivityContext.localDuid.equals(duid)) {
                                                        if (getActivityContext!=null) {
                                                            HashMap<String, String> ticketMap = getActivityContext.ticketRecordToMap(ticketRecord);
                                                            if (ticketMap != null) {
                                                                dataRows.add(ticketMap);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }else {
                            if (commApp!=null)
                                items = commApp.getItem();
                            if (items != null && items.length > 0) {
                                hasData = true;
                                for (int i = 0; i < items.length; i++) {

                                    Item resItem = items[i];

                                    if (resItem != null) {

                                        resItem.ApplyItemNullChecks();

                                        // For list 87, an item whose description or action
                                        // description is PROFILE in any case sets the home
                                        // screen's points text. If several match, the last one
                                        // wins.
                                        if (listType == 87){
                                            String desc =CommApp.ReplaceNullsWithEmpty(resItem.szDescription);
                                            String actionDesc =CommApp.ReplaceNullsWithEmpty(resItem.szActionDescription);
                                            if (desc.toUpperCase().equals("PROFILE") || actionDesc.toUpperCase().equals("PROFILE")){
                                                HomeActivity.myPointsText = resItem.szText;
                                            }
                                        }

                                        // i is the position in the returned array, null entries
                                        // included, so the indexes given to buildItemMap can have
                                        // gaps.
                                        HashMap<String, String> itemMap = getActivityContext.buildItemMap(resItem, isCurrentSystem, i);
                                        if (itemMap != null) {
                                            finalItemHashMapList.add(itemMap);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else {
                        if (isTicketHash){
                            if (commApp!=null)
                                ticketRecords = commApp.getTicketRecord();
                            if (ticketRecords != null && ticketRecords.length > 0) {
                                hasData = true;
                                if (getActivityContext!=null) {
                                    // The builder receives the current list and returns the list
                                    // to keep, so the field is reassigned rather than appended to
                                    // here.
                                    finalTicketHashMapList = getActivityContext.buildTicketList(ticketRecords, finalTicketHashMapList, isCurrentSystem,previousSystemId);
                                }
                            }
                        }
                        else if (isItemHash){
                            if (commApp!=null)
                                items = commApp.getItem();
                            if (items != null && items.length > 0) {
                                hasData = true;
                                if (getActivityContext!=null) {
                                    finalItemHashMapList = getActivityContext.buildItemList(items, finalItemHashMapList, isCurrentSystem);
                                }

                            }
                        }
                    }

                }
                else {
                    if (commApp!=null)
                        giftShopComps = commApp.getGiftShopItemforSystemID(130,appSystemId);

                    if (giftShopComps != null && giftShopComps.length > 0) {
                        finalGiftShopHashMapList = getActivityContext.buildGiftShopList(giftShopComps, finalGiftShopHashMapList, isCurrentSystem);
                    }
                }
            }
            else if (!isDefaultVenue) {
                if (!isNoData){
                    if (isItemList){
                        if (isGiftHash){
                            if (commApp!=null)
                                ticketRecords = commApp.getTicketRecord();
                            if (ticketRecords != null && ticketRecords.length > 0) {
                                hasData = true;
                                for (int j = 0; j < ticketRecords.length; j++) {
                                    TicketRecord ticketRecord = ticketRecords[j];
                                    if (ticketRecord != null){
                                        ticketRecord.ApplyTicketRecNullChecks();
                                        if (getActivityContext!=null) {
                                            HashMap<String, String> ticketMap = getActivityContext.ticketRecordToMap(ticketRecord);
                                            if (ticketMap != null) {
                                                finalTicketHashMapList.add(ticketMap);
                                            }
                                        }

                                        String locationData = CommApp.decodeFromBase64(CommApp.ReplaceNullsWithEmpty(ticketRecord.szSmartPRNTLocationData));
                                        int isPrintable = ticketRecord.uiIsPrintable;
                                        String compType = CommApp.ReplaceNullsWithEmpty(ticketRecord.szCompType);
                                        String smartCode = CommApp.ReplaceNullsWithEmpty(ticketRecord.szRxSmartCode);
                                        String previewUrl = CommApp.ReplaceNullsWithEmpty(ticketRecord.EnhancedPreviewURL);

                                        boolean isGameTicket = compType.toUpperCase().equals("GAME");
                                        boolean isSmartCode = smartCode.length() > 0;
                                        boolean isPreviewUrl = previewUrl.length() > 0;
                                        boolean isRXSmartEnabled = locationData.length() > 0;
                                        boolean isRedempAllowed = CommApp.isRXSmartRedemptionEnabled();

                                        if (commApp != null && commApp.isFromDevScanDeepLink && isRXSmartEnabled && isPrintable == 1 && !isGameTicket && isSmartCode && isRedempAllowed) {

                                            ArrayList<String> duids = new ArrayList<String>();
                                            DeviceLocationData deviceLocationData = null;
                                            try {
                                                deviceLocationData = new Gson().fromJson(locationData, DeviceLocationData.class);
                                            } catch (Exception e) {
                                                e.getMessage().toString();
                                            }
                                            if (deviceLocationData != null) {
                                                duids = deviceLocationData.DUID;
                                            }
                                            if (duids != null && duids.size() > 0) {
                                                for (String duid : duids) {
                                                    // keep only tickets printable at the scanned device
                                                    if (getActivityContext.localDuid.equals(duid)){
                                                        if (getActivityContext!=null) {
                                                            HashMap<String, String> ticketMap = getActivityContext.ticketRecordToMap(ticketRecord);
                                                            if (ticketMap != null) {
                                                                dataRows.add(ticketMap);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else {
                            if (commApp!=null)
                                items = commApp.getItem();
                            if (items != null && items.length > 0) {
                                hasData = true;
                                for (int i = 0; i < items.length; i++) {

                                    Item resItem = items[i];

                                    if (resItem != null) {

                                        resItem.ApplyItemNullChecks();

                                        if (listType == 87){
                                            String desc =CommApp.ReplaceNullsWithEmpty(resItem.szDescription);
                                            String actionDesc =CommApp.ReplaceNullsWithEmpty(resItem.szActionDescription);
                                            if (desc.toUpperCase().equals("PROFILE") || actionDesc.toUpperCase().equals("PROFILE")){
                                                HomeActivity.myPointsText = resItem.szText;
                                            }
                                        }

                                        HashMap<String, String> itemMap = getActivityContext.buildItemMap(resItem, isCurrentSystem, i);
                                        if (itemMap != null) {
                                            finalItemHashMapList.add(itemMap);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else {
                        if (isTicketHash){
                            if (commApp!=null)
                                ticketRecords = commApp.getTicketRecord();
                            if (ticketRecords != null && ticketRecords.length > 0) {
                                hasData = true;
                                if (getActivityContext!=null) {
                                    finalTicketHashMapList = getActivityContext.buildTicketList(ticketRecords, finalTicketHashMapList, isCurrentSystem,previousSystemId);
                                }
                            }
                        }
                        else if (isItemHash){
                            if (commApp!=null)
                                items = commApp.getItem();
                            if (items != null && items.length > 0) {
                                hasData = true;
                                if (getActivityContext!=null) {
                                    finalItemHashMapList = getActivityContext.buildItemList(items, finalItemHashMapList, isCurrentSystem);
                                }

                            }
                        }
                    }

                }
                else {
                    if (commApp!=null)
                        giftShopComps = commApp.getGiftShopItemforSystemID(130,appSystemId);

                    if (giftShopComps != null && giftShopComps.length > 0) {
                        finalGiftShopHashMapList = getActivityContext.buildGiftShopList(giftShopComps, finalGiftShopHashMapList, isCurrentSystem);
                    }
                }
            }

            // cache the loaded items on the top navigation level
            if (getActivityContext!=null) {
                if (getActivityContext.navigationStack != null && getActivityContext.navigationStack.size() > 0) {
                    HashMap<String, Object> navigationItem = getActivityContext.navigationStack.get(getActivityContext.navigationStack.size() - 1);
                    if (navigationItem != null) {
                        // The key is built from the entry's level, e.g. level 2 gives
                        // "l2listData". Every stack entry must carry a "level" value, or toString
                        // fails here. Only the item list is cached, even after a ticket or
                        // gift-shop load. The list is stored by reference, so the cached copy is
                        // whatever list the field holds at this point.
                        navigationItem.put("l" + navigationItem.get("level").toString() + "listData", finalItemHashMapList);
                    }
                }
            }

            return null;
        }

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// A deep link to another system replaces the default system id. For list type 34 the
			// deep-link flag stays set, so later steps still see it.
			if (CommApp.isFromDeepLink && !deepLinkSystemId.equalsIgnoreCase(appSystemId) && defaultSystemId.length() > 0) {
				if (listType != 34) {
					CommApp.isFromDeepLink = false;
				}
				defaultSystemId = deepLinkSystemId;
			}
			// The multi-command hand-off returns before the finishing check. None of the UI
			// updates or flag resets below run on this path.
			if (Constant.isAppSupportMultipleCommandCall(appSystemId) && isMultiCommandCall && defaultSystemId.length() > 0) {
				new CommonListActivity.FetchSubSystemListDataTask(getActivityContext, getActivityContext, listType, isTriggeredForBack, listType2, true, defaultSystemId, commandResult[0]).execute();
				return;
			}

			final Activity activity = activityReference.get();
			if (activity == null || activity.isFinishing())
				return;

			//Log the my offers details when the result is not 100 or the request timed out
			if (listType == 88) {
				// A null commApp counts as no timeout.
				final boolean isTimeout = commApp != null && commApp.IsTimeout() == 1;

				// For list type 88 the expected result code is "100"; anything else, or a timeout,
				// is logged.
				if (!commandResult[0].equals("100") || isTimeout)
					getActivityContext.databaseHelper.logDetails("MYOFFERS", "", "", true);
			}

			//One-time redirect to the first or second tab, remembered in the preferences
			if ((hasData && commandResult[0].equals("0")) || (!getActivityContext.hasMoreData && !getActivityContext.firstTabSelected)) {
				//do nothing
			} else if (getActivityContext.hasMoreData) {
				// The redirect runs only while this preference is empty, so it happens once. If
				// commApp is null the preference is not written and the redirect can repeat.
				String checkValue = CommApp.getValueFromPref("1_via_2");
				if (CommApp.ReplaceNullsWithEmpty(checkValue).length() == 0) {
					if (commApp != null)
						commApp.saveToPref("1_via_2", "1");
					getActivityContext.hasMoreData = false;
					try
					{
						if ((!CommApp.isListLoadFromScanPrintResponse && !CommApp.isCompClaimedOverMyOfferList) || CommApp.isScannedDataEmpty) {
							if (getActivityContext.progressDialogs != null && getActivityContext.progressDialogs.size() > 0) {
								for (int j = 0; j < getActivityContext.progressDialogs.size(); j++) {
									RXProgressDialog dialog = getActivityContext.progressDialogs.get(j);
									BaseActivity.getActivityContext.dismissProgressDialog(getActivityContext, dialog);
								}
							}
							getActivityContext.progressDialogs.clear();
							CommApp.isProgressDlgShowing = false;
						}
					} catch (Exception e) {
						//do nothing
					}
					CommApp.isProcessing = false;
					CommApp.isProgressDlgShowing = false;
					getActivityContext.isMyOffersWhileAtt = false;
					// The click starts another load. Returning here skips the cleanup at the end,
					// including the IsCommunicationInProcess reset.
					getActivityContext.button1Layout.performClick();
					return;
				}
			} else if (getActivityContext.firstTabSelected) {
				String checkValue = CommApp.getValueFromPref("2_via_1");
				if (CommApp.ReplaceNullsWithEmpty(checkValue).length() == 0) {
					if (commApp != null)
						commApp.saveToPref("2_via_1", "1");
					// This is cleared before the click so the load it starts does not redirect
					// again.
					getActivityContext.firstTabSelected = false;
					try
					{
						if ((!CommApp.isListLoadFromScanPrintResponse && !CommApp.isCompClaimedOverMyOfferList) || CommApp.isScannedDataEmpty) {
							if (getActivityContext.progressDialogs != null && getActivityContext.progressDialogs.size() > 0) {
								for (int j = 0; j < getActivityContext.progressDialogs.size(); j++) {
									RXProgressDialog dialog = getActivityContext.progressDialogs.get(j);
									BaseActivity.getActivityContext.dismissProgressDialog(getActivityContext, dialog);
								}
							}
							getActivityContext.progressDialogs.clear();
							CommApp.isProgressDlgShowing = false;
						}
					} catch (Exception e) {
						//do nothing
					}
					CommApp.isProcessing = false;
					CommApp.isProgressDlgShowing = false;
					getActivityContext.isMyOffersWhileAtt = false;
					getActivityContext.button2Layout.performClick();
					return;
				}
			}

			// Both flags are cleared so a later completion does not redirect.
			getActivityContext.hasMoreData = false;
			getActivityContext.firstTabSelected = false;
			// "0" is the success code. Other codes fall to the non-default venue or error
			// branches.
			if (commandResult[0].equals("0")) {
				CommApp.isDlListRedirectSuccess = true;
				String appSubSystemId1 = "";
				String appSubSystemId2 = "";
				String appSubSystemId3 = "";
				String szPoints = "";
				String patronWalletTypesB64 = "";
				if (commApp != null) {
					appSubSystemId1 = commApp.getAppSubSystemId1();
					appSubSystemId2 = commApp.getAppSubSystemId2();
					appSubSystemId3 = commApp.getAppSubSystemId3();
					if (commApp.isUserRegistered()) {
						MemberInfo udf = commApp.getMemberInfo();
						udf.ApplyMemberInfoNullCheck();
						szPoints = CommApp.ReplaceNullsWithEmpty(udf.szPoints);
						patronWalletTypesB64 = CommApp.ReplaceNullsWithEmpty(udf.szPatronWalletTypesB64);
					}
				}
				final String isForFirstMO = CommApp.getValueFromPref("isForFirstMO");
				final String isUponBC720 = CommApp.getValueFromPref("isUponBC720");
				final String isUponBC725 = CommApp.getValueFromPref("isUponBC725");

				if (getActivityContext != null)
					getActivityContext.setupListLayout(listType, isUponBC720, isUponBC725, isForFirstMO, szPoints, "", patronWalletTypesB64);

				//Remember which sub system button the my offers list belongs to
				if (listType == 88) {
					String currentListSystemID = getActivityContext.currentListSystemID;
					if (currentListSystemID == appSubSystemId1) {
						if (commApp != null)
							commApp.saveToPref("CurrentClickedButton", "1");
					} else if (currentListSystemID == appSubSystemId2) {
						if (commApp != null)
							commApp.saveToPref("CurrentClickedButton", "2");
					} else if (currentListSystemID == appSubSystemId3) {
						if (commApp != null)
							commApp.saveToPref("CurrentClickedButton", "3");
					}
				}

				if (getActivityContext != null)
					getActivityContext.setHeaderAndBackTitle();
				// In content-description mode, list 130 keeps the gift shop rows and every other
				// type goes through the venue-aware update.
				if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(appSubSystemId1)) {
					if (listType == 130)
						getActivityContext.updateListItems(listType, finalGiftShopHashMapList, items, ticketRecords, isDefaultVenue, getActivityContext.progressDialog, dataRows);
					else
						getActivityContext.updateListItemsWithVenue(listType, finalItemHashMapList, finalTicketHashMapList, items, ticketRecords, isDefaultVenue, getActivityContext.progressDialog, dataRows);
				} else {
					// Each list type takes its own map: 88 uses tickets, 130 the gift shop, and 34
					// and 51 items. Any other type uses the plain list view update.
					if (listType == 88 || listType == 34 || listType == 51 || listType == 130) {
						if (getActivityContext != null) {
							if (listType == 88)
								getActivityContext.updateListItems(listType, finalTicketHashMapList, items, ticketRecords, isDefaultVenue, getActivityContext.progressDialog, dataRows);
							else if (listType == 130)
								getActivityContext.updateListItems(listType, finalGiftShopHashMapList, items, ticketRecords, isDefaultVenue, getActivityContext.progressDialog, dataRows);
							else
								getActivityContext.updateListItems(listType, finalItemHashMapList, items, ticketRecords, isDefaultVenue, getActivityContext.progressDialog, dataRows);
						}

					} else {
						if (getActivityContext != null)
							getActivityContext.updateListView(listType, finalItemHashMapList, items, isDefaultVenue);
					}
				}

				if (isTriggeredForBack || listType2 == 2) {
					if (getActivityContext != null) {
						// This is posted so both heights are measured after the new rows are laid
						// out. The offset is half the difference: a list of 800 in a container of
						// 1200 gives 400 - 600 = -200.
						getActivityContext.listView.post(new Runnable() {

							@Override
							public void run() {
								int listHeight = getActivityContext.listView.getHeight();
								int listContainerHeight = getActivityContext.listContainer.getHeight();
								getActivityContext.listView.setLvsmoothScrollToPositionFromTop(getActivityContext.lastSelectedPos, listHeight / 2 - listContainerHeight / 2, 1);
							}
						});
					}
				}

				// A back-triggered list 88 never hides the layout. When the my-offer item-click
				// flag is set, it is consumed and suppresses the hide once.
				if ((getActivityContext != null) && !(isTriggeredForBack && listType == 88)) {
					if (CommApp.isMyOfferFromListItemClick && listType == 88)
						CommApp.isMyOfferFromListItemClick = false;
					else if (getActivityContext != null) {
						// During a multi-command run, the layout is hidden only if no default
						// system is set or the previous system differs from the app system.
						if (defaultSystemId == null || defaultSystemId.length() == 0 || !previousSystemId.equals(appSystemId) || !isMultiCommandCall) {
							getActivityContext.hideOrSlideLayout(isTriggeredForBack);
						}
					}
				}
			} else if (!isDefaultVenue) {
				if (getActivityContext != null)
					getActivityContext.setHeaderAndBackTitle();

				if (listType == 130) {
					getActivityContext.updateListItems(listType, finalGiftShopHashMapList, items, ticketRecords, isDefaultVenue, getActivityContext.progressDialog, dataRows);
				} else if (isItemList) {
					if (isGiftHash) {
						if (getActivityContext != null) {
							getActivityContext.updateListItems(listType, finalTicketHashMapList, items, ticketRecords, isDefaultVenue, getActivityContext.progressDialog, dataRows);
						}
					} else {
						if (getActivityContext != null)
							getActivityContext.updateListView(listType, finalItemHashMapList, items, isDefaultVenue);
					}
				} else {
					if (getActivityContext != null)
						getActivityContext.updateListItems(listType, finalTicketHashMapList, items, ticketRecords, isDefaultVenue, getActivityContext.progressDialog, dataRows);
				}

				if (isTriggeredForBack || listType2 == 2) {
					if (getActivityContext != null) {
						getActivityContext.listView.post(new Runnable() {
							@Override
							public void run() {
								int listHeight = getActivityContext.listView.getHeight();
								int listContainerHeight = getActivityContext.listContainer.getHeight();
								getActivityContext.listView.setLvsmoothScrollToPositionFromTop(getActivityContext.lastSelectedPos, listHeight / 2 - listContainerHeight / 2, 1);
							}
						});
					}
				}
				if (getActivityContext != null) {
					if (defaultSystemId == null || defaultSystemId.length() == 0 || !previousSystemId.equals(appSystemId))
						getActivityContext.hideOrSlideLayout(isTriggeredForBack);
				}
			} else {
				if (getActivityContext != null) {
					// On failure at the default venue the adapter is cleared, and the message in
					// commandResult[1] is shown instead of rows.
					getActivityContext.listView.setAdapter(null);
					getActivityContext.setHeaderAndBackTitle();
					getActivityContext.showDialogList(commandResult[1], isDefaultVenue);
					if (defaultSystemId == null || defaultSystemId.length() == 0 || !previousSystemId.equals(appSystemId))
						getActivityContext.hideOrSlideLayout(isTriggeredForBack);
				}
			}

			//Dismiss the progress dialogs and reset the scan and claim flags
			try {
				// Queued dialogs close only for ordinary loads or empty scans. Scan-print and
				// claim loads close their own dialogs in the steps below.
				if ((getActivityContext != null) && ((!CommApp.isListLoadFromScanPrintResponse && !CommApp.isCompClaimedOverMyOfferList) || CommApp.isScannedDataEmpty)) {
					if (getActivityContext.progressDialogs != null && getActivityContext.progressDialogs.size() > 0) {
						for (int j = 0; j < getActivityContext.progressDialogs.size(); j++) {
							RXProgressDialog dialog = getActivityContext.progressDialogs.get(j);
							BaseActivity.getActivityContext.dismissProgressDialog(getActivityContext, dialog);
						}
					}
					getActivityContext.progressDialogs.clear();
				}
				// A null commApp throws here. The catch then skips the remaining steps inside this
				// try, but the resets after it still run.
				if (CommApp.isCompClaimedOverMyOfferList || commApp.isCompClaimedOverGiftShopList) {
					CommApp.isCompClaimedOverMyOfferList = false;
					commApp.isCompClaimedOverGiftShopList = false;
					BaseActivity.getActivityContext.dismissProgressDialog(getActivityContext, BaseActivity.getActivityContext.d3);
				}
				if (commApp.isUpdatePushOverGiftShopList) {
					commApp.isUpdatePushOverGiftShopList = false;
					BaseActivity.getActivityContext.dismissProgressDialog(getActivityContext, BaseActivity.getActivityContext.a3);
				}
				if (CommApp.isListLoadFromScanPrintResponse) {
					CommApp.isListLoadFromScanPrintResponse = false;
					CommApp.isInScanScreen = false;
					if (BaseActivity.getActivityContext.l0 != null)
						BaseActivity.getActivityContext.dismissProgressDialog(getActivityContext, BaseActivity.getActivityContext.l0);
				}
				// The scan-screen update marker is consumed once and cleared together with its
				// flag.
				if (CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("scanscreen_update")).equals("1")) {
					if (commApp != null)
						commApp.saveToPref("scanscreen_update", "");
					CommApp.isInScanScreenToSaveUpdate = false;
				}
				if (CommApp.isScannedDataEmpty) {
					CommApp.isScannedDataEmpty = false;
					CommApp.isInScanScreen = false;
				}
				CommApp.isProgressDlgShowing = false;
			} catch (Exception e) {
				e.toString();
			}

			//Now comm communication is not in process, so set this flag to false
			if (getActivityContext != null)
				getActivityContext.IsCommunicationInProcess = false;

			CommApp.isProcessing = false;
			CommApp.isProgressDlgShowing = false;
			if (getActivityContext != null)
				getActivityContext.isMyOffersWhileAtt = false;
			CommApp.isForMyOfferListFromGameView = false;
			if (commApp != null)
				commApp.HandleAppSystemUpdates(getActivityContext, true);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			CommApp.isProcessing = true;

			if (getActivityContext != null) {
				getActivityContext.progressDialog = new RXProgressDialog(getActivityContext);
				getActivityContext.progressDialog.setMessage("Please wait");
				getActivityContext.progressDialog.setCancelable(false);
				getActivityContext.progressDialog.setCanceledOnTouchOutside(false);
			}

			if (getActivityContext != null) {
				getActivityContext.contentLayout2.setVisibility(View.INVISIBLE);
				getActivityContext.listView.setVisibility(View.INVISIBLE);
			}

			if (listType == 85) {
				if (getActivityContext != null)
					getActivityContext.contentLayout2.setVisibility(View.INVISIBLE);
			}

			// Without commApp, appSystemId stays "", so none of the per-app flags below are set.
			if (commApp != null) {

				appSystemId = commApp.getAppSystemId();
				defaultSystemId = commApp.getVenueSystemID();

				if (appSystemId.equals("plg")) {
					isFromScan = true;
				} else if (appSystemId.equals("panthers")) {
					isDeepLink = true;
				} else if (appSystemId.equals("mtg")) {
					isCommunicating = true;
				} else if (appSystemId.equals("shoalg")) {
					isListLoaded = true;
				}
			}

			// Which list layout flags apply depends on the app's header and description support
			if (Constant.isAppSupportListHeader(appSystemId)) {

				if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(appSystemId)) {

					isItemList = false;
					isGiftHash = false;
					isItemHash = true;
					isTicketHash = (listType == 88);
					isNoData = (listType == 130);

					// Only the plg, panthers, shoalg and mtg apps get isMultiCommandCall set; mtg
					// also counts types 51 and 89, and every other app keeps the false default.
					if (isFromScan || isDeepLink || isListLoaded) {
						isMultiCommandCall = (listType == 34
								|| listType == 87 || listType == 88
								|| listType == 130);
					} else if (isCommunicating) {
						isMultiCommandCall = (listType == 34
								|| listType == 87 || listType == 88
								|| listType == 130 || listType == 51
								|| listType == 89);
					}

				} else {

					// The types that turn off isItemList (88, 34, 51) are exactly the ones that
					// turn on the ticket or item hash flags.
					isItemList = listType != 88 && listType != 34 && listType != 51;
					isGiftHash = false;
					isItemHash = (listType == 34 || listType == 51);
					isTicketHash = (listType == 88);
					isNoData = (listType == 130);
				}

			} else {

				isItemList = true;
				if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(appSystemId)) {

					isGiftHash = listType == 121 || listType == 88;
					isItemHash = false;
					isTicketHash = false;
					isNoData = (listType == 130);
				} else {
					isGiftHash = listType == 121 || listType == 88;
					isItemHash = false;
					isTicketHash = false;
					isNoData = (listType == 130);
				}
			}

			// A true for_push extra only clears isDefaultVenue; the title is "Loading" either way.
			if (getActivityContext.getIntent().hasExtra("for_push")
					&& getActivityContext.getIntent().getBooleanExtra("for_push", false)) {
				if (getActivityContext != null)
					getActivityContext.progressDialog.setTitle("Loading");
				isDefaultVenue = false;
			} else {
				if (getActivityContext != null)
					getActivityContext.progressDialog.setTitle("Loading");
			}

			// The dialog is shown only for the first page (pageIndex 0), and is skipped when the
			// list loads from a scan print response or a claimed comp unless the scanned data is
			// empty.
			if (getActivityContext != null && !((CommApp.isListLoadFromScanPrintResponse
					|| CommApp.isCompClaimedOverMyOfferList) && !CommApp.isScannedDataEmpty) && pageIndex == 0)
				getActivityContext.progressDialog.show();
			// The dialog is recorded in progressDialogs under the same scan and comp rule but for
			// every page, so later pages add entries to the list without showing them.
			if (getActivityContext.progressDialogs != null && (!(CommApp.isListLoadFromScanPrintResponse || CommApp.isCompClaimedOverMyOfferList) || CommApp.isScannedDataEmpty))
				getActivityContext.progressDialogs.add(getActivityContext.progressDialog);
			CommApp.isProgressDlgShowing = true;
		}
	}

    int requestType = 0;

	public class SimpleListAdapter extends BaseAdapter {

		LayoutInflater inflater;
		ArrayList<HashMap<String, String>> items;
		int initialWidth = 0;
		boolean isHeaderMode = false;
		ArrayList<Boolean> checkedStates = new ArrayList<Boolean>();

		/**
		 * checkedStates gets one false entry per item, so its size matches items only as they were
		 * at construction.
		 */
		public SimpleListAdapter(Activity context, ArrayList<HashMap<String, String>> data) {
			items = data;
			inflater = (LayoutInflater) getActivityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			isHeaderMode = false;

			for (int i = 0; i < items.size(); i++) {
				checkedStates.add(i, false);
			}
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return position;
		}
        ArrayList<Boolean> checkedItems;

        /**
         * Only the fields found in the layout a row was inflated from are filled, and the rest
         * stay null. That is why most binding steps test for null first.
         */
        public class ViewHolder {
            RecyclerView tag_listView;
            FrameLayout imgPreview;
            TextView txt1;
            TextView txt2;
            TextView txtTickets;
            TextView headerText;
            TextView tv_startEndDate;
            TextView txtTop_loc;
            TextView venueTag;
            LinearLayout headerLayout;
            LinearLayout printLocArrowLayout;
            LinearLayout llDummy1;
            LinearLayout llDummy2;
            LinearLayout tagContainer;
            LinearLayout llTextAndImgaeArrow;
            LinearLayout bottomLayout;
            LinearLayout ticketLayout;
            ImageView previewImage;
            ImageView statusImage;
            ImageView ribbonImage;
            ImageView imgv_arraow;
            ImageView groupImage;
            ImageView imgBorder;
            CardView cardview_list;
            CardView cvPromo;
            CardView cvTicket;
            RelativeLayout lyt_root;
            View dummyView;
        }

        @Override
        @SuppressLint("ResourceType")
        public View getView(int position, View convertView, ViewGroup parent) {
            String systemId = "";
            ViewHolder holder;
            View rowView;
            // A view is built only on this path. The layout depends on activityInt, on the row's
            // "group" value and on per-app Constant switches. The holder is stored as the view's
            // tag so it can be reused.
            if (convertView == null) {
                holder = new ViewHolder();
                CommonListActivity activity = CommonListActivity.this;
                int activityInt = activity.activityInt;
                // The four labeled blocks steer inflation without flags. Break rowReady keeps the
                // row just inflated. Break noRow leaves no row. Break inflateHeader falls to the
                // shared section-header inflation. Break headerReady skips that inflation, because
                // the header has already been inflated. Codes that simply run to the end of an
                // inner block also land on the shared header inflation.
                rowReady: {
                    noRow: {
                        headerReady: {
                            inflateHeader: {
                                // Codes 1 and 2 take the else branch and use the promo/event
                                // layout. Every other code continues here.
                                if (activityInt != 1 && activityInt != 2) {
                                    // Codes 3, 5 and 6 skip the inner checks and go straight to
                                    // the shared list-row inflation after this if.
                                    if (activityInt != 3 && activityInt != 5 && activityInt != 6) {
                                        // Code 7 chooses between the more layout and the ll layout
                                        // using the ContentListDescriptionExceptMoreMenu switch.
                                        // Under that same switch it also tints the arrow.
                                        if (activityInt == 7) {
                                            CommApp app = activity.commApp;
                                            String appSystemId;
                                            if (app != null) {
                                                appSystemId = app.getAppSystemId();
                                            } else {
                                                appSystemId = "";
                                            }
                                            // A grouped row becomes a section header only when
                                            // headers are supported. Break inflateHeader reaches
                                            // the shared header inflation that follows the outer
                                            // ifs.
                                            if (this.items.get(position).get("group") != null
                                                    && this.items.get(position).get("group").length() > 0) {
                                                if (Constant.isAppSupportListHeader(appSystemId)) {
                                                    break inflateHeader;
                                                }
                                                // Without header support, a grouped row gets no
                                                // view.
                                                break noRow;
                                            }
                                            LayoutInflater rowInflater;
                                            int layoutId;
                                            if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(appSystemId)) {
                                                rowInflater = this.inflater;
                                                layoutId = velverio.patron.common.R.layout.rowview_commonlist_more;
                                            } else {
                                                rowInflater = this.inflater;
                                                layoutId = velverio.patron.common.R.layout.rowview_commonlist_ll;
                                            }
                                            // The parent is passed with attachToRoot false. The
                                            // row gets the parent's layout params but is not added
                                            // to it here.
                                            rowView = rowInflater.inflate(layoutId, parent, false);
                                            holder.previewImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images);
                                            holder.cardview_list = (CardView) rowView.findViewById(velverio.patron.common.R.id.cardview_list);
                                            holder.llDummy1 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy1);
                                            holder.llDummy2 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy2);
                                            holder.dummyView = rowView.findViewById(velverio.patron.common.R.id.dummyView);
                                            holder.imgBorder = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imagesborder);
                                            holder.statusImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images1);
                                            holder.imgv_arraow = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imgv_arraow);
                                            holder.txt1 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_title);
                                            holder.txt2 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_description);
                                            holder.imgPreview = (FrameLayout) rowView.findViewById(velverio.patron.common.R.id.imgPreview);
                                            CommApp currentApp = CommonListActivity.this.commApp;
                                            if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(currentApp != null
                                                    ? currentApp.getAppSystemId() : "")) {
                                                // "#ffffff" is opaque white. The filter recolors the
                                                // arrow's drawn pixels white.
                                                holder.imgv_arraow.setColorFilter(Color.parseColor("#ffffff"));
                                            }
                                            holder.headerLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.root_TxtDesImg);
                                            break rowReady;
                                        }
                                        // Code 8 inflates its own section header and then jumps
                                        // past the shared one with break headerReady. Grouped rows
                                        // without header support get no view.
                                        if (activityInt == 8) {
                                            CommApp app = activity.commApp;
                                            String appSystemId;
                                            if (app != null) {
                                                appSystemId = app.getAppSystemId();
                                            } else {
                                                appSystemId = "";
                                            }
                                            HashMap<String, String> map = this.items.get(position);
                                            if (map.get("group") != null && map.get("group").length() > 0) {
                                                if (Constant.isAppSupportListHeader(appSystemId)) {
                                                    // The header is inflated with a null parent, so the
                                                    // root layout params from its XML are not applied.
                                                    // The shared header inflation below does the same.
                                                    rowView = this.inflater.inflate(velverio.patron.common.R.layout.list_item_section,
                                                            null);
                                                    holder.headerText = (TextView) rowView.findViewById(velverio.patron.common.R.id.list_item_section_text);
                                                    holder.groupImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.group_image);
                                                    holder.bottomLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.sectionHeader);
                                                    break headerReady;
                                                }
                                                break noRow;
                                            }
                                            String isPrintable = map.get("isPrintable");
                                            String compType = CommApp.ReplaceNullsWithEmpty(map.get("compType")).trim();
                                            String printLocation = CommApp.ReplaceNullsWithEmpty(map.get("printLocation"));
                                            String enhancedPrevURL = CommApp.ReplaceNullsWithEmpty(map.get("enhancedPrevURL"));
                                            String rxSmartCode = CommApp.ReplaceNullsWithEmpty(map.get("rxSmartCode"));
                                            // Only an exact "1" counts as printable. Null, "0" and
                                            // any other text do not.
                                            int printable = isPrintable != null && isPrintable.equals("1") ? 1 : 0;
                                            // compType is trimmed and upper-cased before the
                                            // compare, so " game " counts as a game here.
                                            boolean isGame = compType.toUpperCase().equals("GAME");
                                            int hasSmartCode = rxSmartCode.length() > 0 ? 1 : 0;
                                            enhancedPrevURL.length();
                                            int hasPrintLocation = printLocation.length() > 0 ? 1 : 0;
                                            LayoutInflater rowInflater;
                                            int layoutId;
                                            // The ticket layout is used only for printable,
                                            // non-game rows that have both a print location and a
                                            // smart code. Every other row uses the layout without
                                            // a ticket.
                                            if (printable != 0 && !isGame && hasPrintLocation != 0 && hasSmartCode != 0) {
                                                rowInflater = this.inflater;
                                                layoutId = velverio.patron.common.R.layout.rowview_commonlist_myoffers_ll;
                                            } else {
                                                rowInflater = this.inflater;
                                                layoutId = velverio.patron.common.R.layout.rowview_commonlist_myoffers_wo_tkt;
                                            }
                                            rowView = rowInflater.inflate(layoutId, parent, false);
                                            holder.previewImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images);
                                            holder.tv_startEndDate = (TextView) rowView.findViewById(velverio.patron.common.R.id.tvStartEndDate);
                                            holder.llDummy1 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy1);
                                            holder.llDummy2 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy2);
                                            holder.imgBorder = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imagesborder);
                                            holder.statusImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images1);
                                            holder.ribbonImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.new1);
                                            holder.imgv_arraow = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imgv_arraow);
                                            holder.txt1 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_title);
                                            holder.txt2 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_description);
                                            holder.txtTickets = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_ticket);
                                            holder.ticketLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.lyt_ticket);
                                            holder.txtTop_loc = (TextView) rowView.findViewById(velverio.patron.common.R.id.tvPrintLocations);
                                            holder.printLocArrowLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llPrintLocArrow);
                                            holder.cvTicket = (CardView) rowView.findViewById(velverio.patron.common.R.id.cardview_myOffers);
                                            holder.headerLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.root_TxtDesImg);
                                            holder.imgPreview = (FrameLayout) rowView.findViewById(velverio.patron.common.R.id.imgPreview);
                                            holder.lyt_root = (RelativeLayout) rowView.findViewById(velverio.patron.common.R.id.lyt_root);
                                            holder.llTextAndImgaeArrow = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llTextAndImgaeArrow);
                                            // The tag views are looked up only with tag support.
                                            // Otherwise tagContainer and tag_listView stay null,
                                            // and the tag binding runs under the same switch.
                                            if (Constant.isAppSupportPatronTagsInListItems(appSystemId)) {
                                                holder.tagContainer = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.mView);
                                                holder.tag_listView = (RecyclerView) rowView.findViewById(velverio.patron.common.R.id.tag_listView);
                                            }
                                            break rowReady;
                                        }
                                        // Code 32 and codes 10–13 and 18–27 fall out of these ifs
                                        // to the shared list-row inflation. Any other code gets no
                                        // view.
                                        if (activityInt != 32) {
                                            switch (activityInt) {
                                                case 10:
                                                case 11:
                                                case 12:
                                                case 13:
                                                case 18:
                                                case 19:
                                                case 20:
                                                case 21:
                                                case 22:
                                                case 23:
                                                case 24:
                                                case 25:
                                                case 26:
                                                case 27:
                                                    // This break leaves only the switch, not the
                                                    // surrounding if, so these codes go on to the shared
                                                    // inflation below.
                                                    break;
                                                default:
                                                    break noRow;
                                            }
                                        }
                                    }
                                    // Shared list-row inflation for codes 3, 5, 6, 32, 10–13 and
                                    // 18–27.
                                    CommApp app = activity.commApp;
                                    String appSystemId;
                                    if (app != null) {
                                        appSystemId = app.getAppSystemId();
                                    } else {
                                        appSystemId = "";
                                    }
                                    // Ungrouped rows use the ll layout. Grouped rows fall through
                                    // to the header inflation only when headers are supported.
                                    if (this.items.get(position).get("group") == null
                                            || this.items.get(position).get("group").length() <= 0) {
                                        rowView = this.inflater.inflate(velverio.patron.common.R.layout.rowview_commonlist_ll,
                                                parent, false);
                                        holder.previewImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images);
                                        holder.cardview_list = (CardView) rowView.findViewById(velverio.patron.common.R.id.cardview_list);
                                        holder.llDummy1 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy1);
                                        holder.llDummy2 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy2);
                                        holder.imgBorder = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imagesborder);
                                        holder.statusImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images1);
                                        holder.imgv_arraow = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imgv_arraow);
                                        holder.txt1 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_title);
                                        holder.txt2 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_description);
                                        holder.headerLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.root_TxtDesImg);
                                        holder.lyt_root = (RelativeLayout) rowView.findViewById(velverio.patron.common.R.id.lyt_root);
                                        holder.llTextAndImgaeArrow = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llTextAndImgaeArrow);
                                        holder.imgPreview = (FrameLayout) rowView.findViewById(velverio.patron.common.R.id.imgPreview);
                                        // venueTag is looked up only with tag support. Otherwise
                                        // setVenueTag receives null for these rows.
                                        if (Constant.isAppSupportPatronTagsInListItems(appSystemId)) {
                                            holder.venueTag = (TextView) rowView.findViewById(velverio.patron.common.R.id.tvVenueTag);
                                        }
                                        break rowReady;
                                    }
                                    if (!Constant.isAppSupportListHeader(appSystemId)) {
                                        break noRow;
                                    }
                                } else {
                                    // Codes 1 and 2: ungrouped rows use the promo/event layout,
                                    // which adds the date view and cvPromo. Grouped rows become
                                    // section headers when headers are supported.
                                    CommApp app = activity.commApp;
                                    String appSystemId;
                                    if (app != null) {
                                        appSystemId = app.getAppSystemId();
                                    } else {
                                        appSystemId = "";
                                    }
                                    if (this.items.get(position).get("group") == null
                                            || this.items.get(position).get("group").length() <= 0) {
                                        rowView = this.inflater.inflate(velverio.patron.common.R.layout.rowview_commonlist_promoevents_ll,
                                                parent, false);
                                        holder.previewImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images);
                                        holder.tv_startEndDate = (TextView) rowView.findViewById(velverio.patron.common.R.id.tvStartEndDate);
                                        holder.llDummy1 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy1);
                                        holder.llDummy2 = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llDummy2);
                                        holder.imgBorder = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imagesborder);
                                        holder.statusImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.images1);
                                        holder.imgv_arraow = (ImageView) rowView.findViewById(velverio.patron.common.R.id.imgv_arraow);
                                        holder.txt1 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_title);
                                        holder.txt2 = (TextView) rowView.findViewById(velverio.patron.common.R.id.txt_description);
                                        holder.cvPromo = (CardView) rowView.findViewById(velverio.patron.common.R.id.cardview_Promo);
                                        holder.lyt_root = (RelativeLayout) rowView.findViewById(velverio.patron.common.R.id.lyt_root);
                                        holder.llTextAndImgaeArrow = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.llTextAndImgaeArrow);
                                        holder.headerLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.root_TxtDesImg);
                                        holder.imgPreview = (FrameLayout) rowView.findViewById(velverio.patron.common.R.id.imgPreview);
                                        // Codes 1 and 2 look up the venue tag and the tag list
                                        // together under the same switch.
                                        if (Constant.isAppSupportPatronTagsInListItems(appSystemId)) {
                                            holder.venueTag = (TextView) rowView.findViewById(velverio.patron.common.R.id.tvVenueTag);
                                            holder.tagContainer = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.mView);
                                            holder.tag_listView = (RecyclerView) rowView.findViewById(velverio.patron.common.R.id.tag_listView);
                                        }
                                        break rowReady;
                                    }
                                    if (!Constant.isAppSupportListHeader(appSystemId)) {
                                        break noRow;
                                    }
                                }
                            }
                            // Shared section-header inflation. Grouped rows with header support
                            // reach it by falling out of inflateHeader (codes 1, 2, 3, 5, 6, 32,
                            // 10–13, 18–27), and code 7 reaches it by break inflateHeader.
                            rowView = this.inflater.inflate(velverio.patron.common.R.layout.list_item_section, null);
                            holder.headerText = (TextView) rowView.findViewById(velverio.patron.common.R.id.list_item_section_text);
                            holder.groupImage = (ImageView) rowView.findViewById(velverio.patron.common.R.id.group_image);
                            holder.bottomLayout = (LinearLayout) rowView.findViewById(velverio.patron.common.R.id.sectionHeader);
                        }
                        // section header rows are not clickable
                        holder.headerLayout = null;
                        break rowReady;
                    }
                    // Reached only by break noRow. convertView is null on this path, so no view is
                    // built and no holder is stored.
                    rowView = convertView;
                }
                if (rowView != null) {
                    rowView.setTag(holder);
                }
            } else {
                // The holder stored at inflation comes back with the recycled view. No layout
                // choice is made again here.
                holder = (ViewHolder) convertView.getTag();
                rowView = convertView;
            }
            int activityInt = CommonListActivity.this.activityInt;
            // The binding labels work as jumps. Break bound means the row is fully bound. Break
            // groupHeader binds it as a section header with setListGroupHeader at the end. Falling
            // out of applyTitle colors and fills txt1 and picks the title size. Falling out of
            // applyTextSize applies the size picked in sizedText and textSizeDimen.
            bound: {
                String groupId;
                String groupImageUrl;
                groupHeader: {
                    // Codes 1 and 2 skip this whole if and bind in the offer code that follows it.
                    if (activityInt != 1 && activityInt != 2) {
                        TextView sizedText;
                        Resources resources;
                        int textSizeDimen;
                        applyTextSize: {
                            String title;
                            TextView titleText;
                            applyTitle: {
                                // Code 3 binds in the else branch further down. All other codes
                                // continue here.
                                if (activityInt != 3) {
                                    commonList: {
                                        // Code 5 skips ahead to the shared binding after the
                                        // commonList block.
                                        if (activityInt != 5) {
                                            // Code 6: grouped rows with header support go to
                                            // setListGroupHeader at the end. The other rows choose
                                            // a plus or list arrow and hide statusImage.
                                            if (activityInt == 6) {
                                                HashMap<String, String> map = this.items.get(position);
                                                groupId = CommApp.ReplaceNullsWithEmpty(map.get("group"));
                                                groupImageUrl = CommApp.ReplaceNullsWithEmpty(map.get("group_image_url"));
                                                CommApp.RxCommLog(" external url ");
                                                CommApp app = CommonListActivity.this.commApp;
                                                if (app != null) {
                                                    systemId = app.getAppSystemId();
                                                }
                                                // A grouped row is treated as a header only with
                                                // header support. Without it, the row is bound as a
                                                // normal item.
                                                if (groupId != null && groupId.length() > 0 && Constant.isAppSupportListHeader(systemId)) {
                                                    break groupHeader;
                                                }
                                                String venueId = CommApp.ReplaceNullsWithEmpty(map.get("venueid"));
                                                String imageUrl = CommApp.ReplaceNullsWithEmpty(map.get("image_url"));
                                                title = CommApp.ReplaceNullsWithEmpty(map.get("title"));
                                                String description = CommApp.ReplaceNullsWithEmpty(map.get("description"));
                                                String actionDescription = CommApp.ReplaceNullsWithEmpty(map.get("action_description"));
                                                CommonListActivity.this.getVenueThemeforListItems(venueId);
                                                CommonListActivity.this.setListImages(imageUrl, venueId, holder.previewImage,
                                                        holder.imgBorder, holder.imgPreview, CommonListActivity.this.displayOptions,
                                                        CommonListActivity.this.activityInt);
                                                // holder.venueTag is null unless tag support looked
                                                // it up at inflation, and setVenueTag receives it
                                                // either way.
                                                CommonListActivity.this.setVenueTag(holder.venueTag, venueId);
                                                if (Constant.isAppSupportPreviewImagesWithRoundCorner(systemId)) {
                                                    // "#00000000" has zero alpha. The card draws no
                                                    // background, and with elevation 0 it casts no
                                                    // shadow.
                                                    holder.cardview_list.setCardBackgroundColor(Color.parseColor("#00000000"));
                                                    holder.cardview_list.setCardElevation(0.0F);
                                                }
                                                if (Constant.isAppSupportPlusSymbolForListView(systemId)) {
                                                    // hasPlusAction decides between the plus and list
                                                    // arrows from the row's action_description.
                                                    if (CommonListActivity.this.hasPlusAction(actionDescription)) {
                                                        if (holder.imgv_arraow != null) {
                                                            holder.imgv_arraow.setImageResource(velverio.patron.common.R.drawable.plus_arrow);
                                                        }
                                                    } else {
                                                        if (holder.imgv_arraow != null) {
                                                            holder.imgv_arraow.setImageResource(velverio.patron.common.R.drawable.list_arrow);
                                                        }
                                                    }
                                                } else {
                                                    if (holder.imgv_arraow != null) {
                                                        holder.imgv_arraow.setImageResource(velverio.patron.common.R.drawable.list_arrow);
                                                    }
                                                }
                                                if (holder.statusImage != null) {
                                                    // The status image keeps its space but is not drawn.
                                                    holder.statusImage.setVisibility(View.INVISIBLE);
                                                }
                                                // With ContentListDescription, the title and
                                                // description go into txt1 as one styled text.
                                                // NewListLayout also hides the two spacer layouts
                                                // and txt2.
                                                if (Constant.isAppSupportContentListDescription(systemId)) {
                                                    if (Constant.isAppSupportNewListLayout(systemId)) {
                                                        if (holder.llDummy1 != null) {
                                                            holder.llDummy1.setVisibility(View.GONE);
                                                        }
                                                        if (holder.llDummy2 != null) {
                                                            holder.llDummy2.setVisibility(View.GONE);
                                                        }
                                                        if (holder.txt2 != null) {
                                                            holder.txt2.setVisibility(View.GONE);
                                                        }
                                                        // -1 is MATCH_PARENT. A height of 0 with weight 10
                                                        // makes the title's height come from its weight
                                                        // share in the parent LinearLayout.
                                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                                                                0, (float) 10.0);
                                                        if (holder.txt1 != null) {
                                                            holder.txt1.setLayoutParams(params);
                                                        }
                                                        int titleSize = CommonListActivity.this.getResources()
                                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title);
                                                        int descriptionSize = CommonListActivity.this.getResources()
                                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description);
                                                        if (Constant.isAppSupportListItemTitleAsCaps(systemId)) {
                                                            title = title.toUpperCase();
                                                        }
                                                        SpannableString titleSpan = new SpannableString(title);
                                                        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE. The font span
                                                        // below uses flags 0.
                                                        titleSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0, title.length(), 18);
                                                        titleSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                                .getColor(velverio.patron.common.R.color.item_title,
                                                                CommonListActivity.this.getTheme())), 0, title.length(), 18);
                                                        titleSpan.setSpan(CommonListActivity.this.setCustomBoldFontStyleForListItems(),
                                                                0, title.length(), 0);
                                                        SpannableString descriptionSpan = new SpannableString(description);
                                                        descriptionSpan.setSpan(new AbsoluteSizeSpan(descriptionSize), 0,
                                                                description.length(), 18);
                                                        descriptionSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                                .getColor(velverio.patron.common.R.color.item_desc,
                                                                CommonListActivity.this.getTheme())), 0, description.length(), 18);
                                                        descriptionSpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(),
                                                                0, description.length(), 0);
                                                        // The title and description are joined with a
                                                        // newline into one CharSequence. Each part keeps its
                                                        // own size, color and font span inside txt1.
                                                        CharSequence text = TextUtils.concat(titleSpan, "\n", descriptionSpan);
                                                        if (holder.txt1 != null) {
                                                            holder.txt1.setText(text);
                                                            holder.txt1.setEllipsize(TextUtils.TruncateAt.END);
                                                            holder.txt1.setGravity(Gravity.CENTER_VERTICAL);
                                                            // When both font switches are on, the second call
                                                            // runs last and the multiplier ends up as 1.2.
                                                            if (Constant.isAppSupportBasisGrotesqueTypeFont(systemId)) {
                                                                holder.txt1.setLineSpacing(0.0F, 1.3F);
                                                            }
                                                            if (Constant.isAppSupportCenturyGothicTypeFont(systemId)) {
                                                                holder.txt1.setLineSpacing(0.0F, 1.2F);
                                                            }
                                                        }
                                                        break bound;
                                                    }
                                                    if (holder.txt2 != null) {
                                                        holder.txt2.setText(description);
                                                    }
                                                    titleText = holder.txt1;
                                                    // A non-null txt1 goes to applyTitle, which sets the
                                                    // item_title color, the title text and the title
                                                    // size.
                                                    if (titleText != null) {
                                                        break applyTitle;
                                                    }
                                                    break bound;
                                                }
                                                // In the ExceptMoreMenu styling, colors come from
                                                // the listItem*Color strings. The row background is
                                                // cast to InsetDrawable, so the layout has to keep
                                                // an inset background.
                                                if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(systemId)) {
                                                    if (holder.txt2 != null) {
                                                        holder.txt2.setText(description);
                                                        holder.txt2.setTextColor(Color.parseColor(CommonListActivity.this.listItemDescriptionColor));
                                                    }
                                                    if (holder.txt1 != null) {
                                                        holder.txt1.setText(title);
                                                        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which
                                                        // matches the pixel value from
                                                        // getDimensionPixelSize.
                                                        holder.txt1.setTextSize(0,
                                                                CommonListActivity.this.getResources()
                                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                        holder.txt1.setTextColor(Color.parseColor(CommonListActivity.this.listItemTitleColor));
                                                    }
                                                    ((InsetDrawable) holder.lyt_root.getBackground())
                                                            .setColorFilter(Color.parseColor(CommonListActivity.this.listItemBackgroundColor),
                                                            PorterDuff.Mode.MULTIPLY);
                                                    // MULTIPLY scales each background pixel by the item
                                                    // color. A white area takes the color exactly, and
                                                    // darker areas stay darker.
                                                    holder.llTextAndImgaeArrow.setBackgroundColor(Color.parseColor(CommonListActivity.this.listItemBackgroundColor));
                                                    break bound;
                                                }
                                                if (holder.txt1 != null) {
                                                    holder.txt1.setText(title);
                                                    holder.txt1.setTextSize(0,
                                                            CommonListActivity.this.getResources()
                                                            .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                }
                                                if (holder.txt2 != null) {
                                                    holder.txt2.setText(description);
                                                    // The description is capped at three lines, with an
                                                    // ellipsis at the end.
                                                    holder.txt2.setMaxLines(3);
                                                    holder.txt2.setEllipsize(TextUtils.TruncateAt.END);
                                                    // Here txt2 is sized with the description dimension
                                                    // at applyTextSize. txt1 was sized just above.
                                                    sizedText = holder.txt2;
                                                    resources = CommonListActivity.this.getResources();
                                                    textSizeDimen = velverio.patron.common.R.dimen.list_text_description;
                                                    break applyTextSize;
                                                }
                                                break bound;
                                            }
                                            // Code 7 skips to the shared binding at the end of
                                            // commonList.
                                            if (activityInt != 7) {
                                                if (activityInt != 8) {
                                                    // Code 32 binds in the else branch, and code 8 binds
                                                    // after this if.
                                                    if (activityInt != 32) {
                                                        switch (activityInt) {
                                                            case 10:
                                                            case 11:
                                                            case 12:
                                                            case 13:
                                                            case 18:
                                                            case 19:
                                                            case 20:
                                                            case 21:
                                                            case 22:
                                                            case 23:
                                                            case 24:
                                                            case 25:
                                                            case 26:
                                                            case 27:
                                                                // These codes leave commonList and bind in the
                                                                // shared code. Any other code reaches break bound
                                                                // below with nothing bound.
                                                                break commonList;
                                                            default:
                                                                break;
                                                        }
                                                    } else {
                                                        HashMap<String, String> map = this.items.get(position);
                                                        CommApp.RxCommLog(" giftshop ");
                                                        CommApp app = CommonListActivity.this.commApp;
                                                        if (app != null) {
                                                            systemId = app.getAppSystemId().toLowerCase();
                                                        }
                                                        String giftGroup = CommApp.ReplaceNullsWithEmpty(map.get("group"));
                                                        String giftGroupImageUrl = CommApp.ReplaceNullsWithEmpty(map.get("group_image_url"));
                                                        String imageUrl = CommApp.ReplaceNullsWithEmpty(map.get("image_url"));
                                                        String itemTitle = CommApp.ReplaceNullsWithEmpty(map.get("title"));
                                                        String itemDescription = CommApp.ReplaceNullsWithEmpty(map.get("description"));
                                                        String venueId = CommApp.ReplaceNullsWithEmpty(map.get("venueid"));
                                                        CommonListActivity.this.getVenueThemeforListItems(venueId);
                                                        // Code 32 binds its group headers in place, without
                                                        // the jump to the end.
                                                        if (giftGroup.length() > 0 && Constant.isAppSupportListHeader(systemId)) {
                                                            CommonListActivity.this.setListGroupHeader(holder.headerText, giftGroup,
                                                                    giftGroupImageUrl, holder.groupImage,
                                                                    CommonListActivity.this.headerDisplayOptions);
                                                        } else {
                                                            if (Constant.isAppSupportPreviewImagesWithRoundCorner(systemId)) {
                                                                holder.cardview_list.setCardBackgroundColor(Color.parseColor("#00000000"));
                                                                holder.cardview_list.setCardElevation(0.0F);
                                                            }
                                                            CommonListActivity.this.setListImages(imageUrl, venueId, holder.previewImage,
                                                                    holder.imgBorder, holder.imgPreview,
                                                                    CommonListActivity.this.displayOptions,
                                                                    CommonListActivity.this.activityInt);
                                                            CommonListActivity.this.setVenueTag(holder.venueTag, venueId);
                                                            if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(systemId)) {
                                                                if (holder.txt2 != null) {
                                                                    holder.txt2.setText(itemDescription);
                                                                    holder.txt2.setTextColor(Color.parseColor(CommonListActivity.this.listItemDescriptionColor));
                                                                }
                                                                if (holder.lyt_root != null) {
                                                                    InsetDrawable background = (InsetDrawable) holder.lyt_root.getBackground();
                                                                    if (background != null) {
                                                                        background.setColorFilter(Color.parseColor(CommonListActivity.this.listItemBackgroundColor),
                                                                                PorterDuff.Mode.MULTIPLY);
                                                                    }
                                                                }
                                                                holder.llTextAndImgaeArrow.setBackgroundColor(Color.parseColor(CommonListActivity.this.listItemBackgroundColor));
                                                                if (holder.txt1 != null) {
                                                                    holder.txt1.setText(itemTitle);
                                                                    holder.txt1.setTextSize(0,
                                                                            CommonListActivity.this.getResources()
                                                                            .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                                    holder.txt1.setTextColor(Color.parseColor(CommonListActivity.this.listItemTitleColor));
                                                                }
                                                            } else {
                                                                if (holder.txt2 != null) {
                                                                    holder.txt2.setVisibility(View.GONE);
                                                                }
                                                                // The title fills the width with a weight-based
                                                                // height, and txt2 is gone, as in the other
                                                                // single-text layouts.
                                                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                                                                        0, (float) 10.0);
                                                                if (holder.txt1 != null) {
                                                                    holder.txt1.setLayoutParams(params);
                                                                    holder.txt1.setTextColor(CommonListActivity.this.getResources()
                                                                            .getColor(velverio.patron.common.R.color.item_title,
                                                                            CommonListActivity.this.getTheme()));
                                                                    holder.txt1.setText(itemTitle);
                                                                    holder.txt1.setTextSize(0,
                                                                            CommonListActivity.this.getResources()
                                                                            .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                                    holder.txt1.setGravity(Gravity.CENTER_VERTICAL);
                                                                }
                                                            }
                                                        }
                                                    }
                                                    break bound;
                                                }
                                                // Code 8 rows: the status image, ribbon, ticket
                                                // badge, tags and text all depend on printability,
                                                // game type, print location and status.
                                                HashMap<String, String> map = this.items.get(position);
                                                CommApp.RxCommLog(" my offers ");
                                                CommApp app = CommonListActivity.this.commApp;
                                                String appSystemId;
                                                if (app != null) {
                                                    appSystemId = app.getAppSystemId();
                                                } else {
                                                    appSystemId = "";
                                                }
                                                String offerGroup = CommApp.ReplaceNullsWithEmpty(map.get("group"));
                                                String offerGroupImageUrl = CommApp.ReplaceNullsWithEmpty(map.get("group_image_url"));
                                                String status = CommApp.ReplaceNullsWithEmpty(map.get("status"));
                                                String compType = CommApp.ReplaceNullsWithEmpty(map.get("compType"));
                                                String printLocation = CommApp.ReplaceNullsWithEmpty(map.get("printLocation"));
                                                String isPrintable = CommApp.ReplaceNullsWithEmpty(map.get("isPrintable"));
                                                String enhancedPrevURL = CommApp.ReplaceNullsWithEmpty(map.get("enhancedPrevURL"));
                                                String rxSmartCode = CommApp.ReplaceNullsWithEmpty(map.get("rxSmartCode"));
                                                String actionDescription = CommApp.ReplaceNullsWithEmpty(map.get("action_description"));
                                                String actionType = CommApp.ReplaceNullsWithEmpty(map.get("action_type"));
                                                String venueId = CommApp.ReplaceNullsWithEmpty(map.get("venueid"));
                                                String imageUrl = CommApp.ReplaceNullsWithEmpty(map.get("image_url"));
                                                String offerTitle = CommApp.ReplaceNullsWithEmpty(map.get("title"));
                                                String offerDescription = CommApp.ReplaceNullsWithEmpty(map.get("description"));
                                                String validTo = CommApp.ReplaceNullsWithEmpty(map.get("validto"));
                                                String compTags = CommApp.ReplaceNullsWithEmpty(map.get("comptags"));
                                                // Keep this ahead of the color reads in this branch;
                                                // they use the activity's color fields as they stand
                                                // after the call.
                                                CommonListActivity.this.getVenueThemeforListItems(venueId);
                                                if (offerGroup != null && offerGroup.length() > 0
                                                        && Constant.isAppSupportListHeader(appSystemId)) {
                                                    CommonListActivity.this.setListGroupHeader(holder.headerText, offerGroup,
                                                            offerGroupImageUrl, holder.groupImage,
                                                            CommonListActivity.this.headerDisplayOptions);
                                                } else {
                                                    if (Constant.isAppSupportPreviewImagesWithRoundCorner(appSystemId)) {
                                                        // The same transparent, flat card treatment as the
                                                        // other lists, applied to the ticket card.
                                                        holder.cvTicket.setCardBackgroundColor(Color.parseColor("#00000000"));
                                                        holder.cvTicket.setCardElevation(0.0F);
                                                    }
                                                    // The label defaults to ticket_list and switches to
                                                    // eticket_list below for rows that are not
                                                    // printable.
                                                    String ticketLabel = CommonListActivity.this.getResources()
                                                            .getString(velverio.patron.common.R.string.ticket_list);
                                                    // Only "1" is printable here. An empty or missing
                                                    // value makes this an e-ticket row below.
                                                    boolean printable = isPrintable.equals("1");
                                                    // compType is not trimmed in this branch before the
                                                    // GAME compare.
                                                    boolean isGame = compType.toUpperCase().equals("GAME");
                                                    rxSmartCode.length();
                                                    enhancedPrevURL.length();
                                                    int hasPrintLocation = printLocation.length() > 0 ? 1 : 0;
                                                    boolean notPrintable = !printable;
                                                    CommonListActivity.this.setListImages(imageUrl, venueId, holder.previewImage,
                                                            holder.imgBorder, holder.imgPreview, CommonListActivity.this.displayOptions,
                                                            CommonListActivity.this.activityInt);
                                                    // Server theme colors apply only when the app
                                                    // supports them and the user is registered. The two
                                                    // ticket colors are read only after
                                                    // getVenueThemeDetails.
                                                    if (Constant.isAppSupportAppThemeFromServer(appSystemId)
                                                            && CommonListActivity.this.commApp.isUserRegistered()) {
                                                        CommonListActivity.this.getVenueThemeDetails(venueId);
                                                        String ticketBackground = CommonListActivity.this.ticketBackgroundColor;
                                                        if (ticketBackground != null && ticketBackground.length() > 0) {
                                                            if (holder.ticketLayout != null) {
                                                                // mutate() gives this view its own copy of the
                                                                // drawable state. Tinting it then does not tint
                                                                // other views that share the same background
                                                                // resource.
                                                                DrawableCompat.setTint(DrawableCompat.wrap(holder.ticketLayout.getBackground()
                                                                        .mutate()),
                                                                        Color.parseColor(CommonListActivity.this.ticketBackgroundColor));
                                                            }
                                                        }
                                                        String ticketText = CommonListActivity.this.ticketTextColor;
                                                        if (ticketText != null && ticketText.length() > 0) {
                                                            holder.txtTickets.setTextColor(Color.parseColor(CommonListActivity.this.ticketTextColor));
                                                        }
                                                    }
                                                    CommApp.RxCommLog("compTags " + compTags);
                                                    if (Constant.isAppSupportPatronTagsInListItems(appSystemId)) {
                                                        // Orientation 0 is HORIZONTAL, so the tags are laid
                                                        // out side by side in one line.
                                                        LinearLayoutManager manager = new LinearLayoutManager(CommonListActivity.this,
                                                                0, false);
                                                        holder.tag_listView.setLayoutManager(manager);
                                                        // compTags holds Base64 text of a JSON object whose
                                                        // "Interest" array lists the tags. An empty decode
                                                        // skips tag binding for this row.
                                                        String decodedTags = CommApp.decodeFromBase64(compTags);
                                                        if (!decodedTags.equals("")) {
                                                            try {
                                                                // A missing "Interest" key or malformed JSON throws
                                                                // JSONException. It is logged, and no adapter is set
                                                                // during this bind.
                                                                JSONArray jsonArray = new JSONObject(decodedTags)
                                                                        .getJSONArray("Interest");
                                                                ArrayList tags = new ArrayList<>();
                                                                if (jsonArray.length() > 0) {
                                                                    for (int i = 0; i < jsonArray.length(); i++) {
                                                                        // Each array element becomes a TagModel through its
                                                                        // toString(), so a non-string element is passed as
                                                                        // its JSON text.
                                                                        tags.add(new TagModel(jsonArray.get(i).toString()));
                                                                    }
                                                                }
                                                                // Tags are sorted by Name before fitting, so the
                                                                // tags that fit are the first ones in that order.
                                                                Collections.sort(tags, new Comparator<TagModel>() {
                                                                    @Override
                                                                    public int compare(TagModel first, TagModel second) {
                                                                        return first.Name.compareTo(second.Name);
                                                                    }
                                                                });
                                                                // An empty tag array sets no adapter.
                                                                if (tags.size() > 0) {
                                                                    ArrayList<String> visibleTags = new ArrayList<>();
                                                                    // These are activity fields shared by every row, so
                                                                    // they are reset for each row before measuring.
                                                                    CommonListActivity.this.availableTagWidth = 0;
                                                                    CommonListActivity.this.lastTagWidth = 0;
                                                                    // A start of -1 makes the first width check pass for
                                                                    // any available width of 0 or more. Together with
                                                                    // the two resets above, this keeps one row's result
                                                                    // from depending on the row bound before it.
                                                                    CommonListActivity.this.tagRowUsedWidth = -1;
                                                                    CommonListActivity.this.availableTagWidth = initialWidth;
                                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2,
                                                                            -2);
                                                                    Display defaultDisplay = CommonListActivity.this.getWindowManager()
                                                                            .getDefaultDisplay();
                                                                    Point point = new Point();
                                                                    defaultDisplay.getSize(point);
                                                                    if (Constant.isAppSupportGradientInButton(appSystemId)) {
                                                                        // The available width is the display width minus a
                                                                        // fixed reserve: 340 px with gradient buttons, 280
                                                                        // px otherwise. On a 1080 px wide display that
                                                                        // leaves 740 or 800 px. The value set just above
                                                                        // from initialWidth is replaced here.
                                                                        CommonListActivity.this.availableTagWidth = point.x - 340;
                                                                    } else {
                                                                        CommonListActivity.this.availableTagWidth = point.x - 280;
                                                                    }
                                                                    CommApp.RxCommLog(point.x + " totalwidth "
                                                                            + CommonListActivity.this.availableTagWidth);
                                                                    // keep only the tags that fit in one row
                                                                    for (int i = 0; i < tags.size(); i++) {
                                                                        // Once the lagging used width reaches the shrinking
                                                                        // available width, the remaining tags are skipped
                                                                        // without being measured. The loop still runs to the
                                                                        // end of the list, but it adds nothing more.
                                                                        if (CommonListActivity.this.tagRowUsedWidth < CommonListActivity.this.availableTagWidth) {
                                                                            // The same params object, with 5 px side margins, is
                                                                            // set on every tag view in the loop.
                                                                            params.setMargins(5, 0, 5, 0);
                                                                            TextView tagView = new TextView(CommonListActivity.this);
                                                                            tagView.setGravity(Gravity.TOP);
                                                                            tagView.setText(((TagModel) tags.get(i)).Name.toString());
                                                                            tagView.getLetterSpacing();
                                                                            tagView.setSingleLine(true);
                                                                            tagView.setTypeface(new TextView_Regular(CommonListActivity.getActivityContext)
                                                                                    .getTypeface());
                                                                            String tagText = CommonListActivity.this.tagTextColor;
                                                                            if (tagText != null && tagText.length() > 0) {
                                                                                // Non-empty tag colors must be strings
                                                                                // Color.parseColor accepts; it throws
                                                                                // IllegalArgumentException otherwise. Empty values
                                                                                // keep the drawable's own colors.
                                                                                tagView.setTextColor(Color.parseColor(CommonListActivity.this.tagTextColor));
                                                                            }
                                                                            tagView.setBackgroundResource(velverio.patron.common.R.drawable.tag_list_bg);
                                                                            // The cast requires tag_list_bg to inflate to a
                                                                            // GradientDrawable, that is, a shape drawable.
                                                                            GradientDrawable background = (GradientDrawable) tagView.getBackground();
                                                                            String tagBackground = CommonListActivity.this.tagBackgroundColor;
                                                                            if (tagBackground != null && tagBackground.length() > 0) {
                                                                                background.setColor(Color.parseColor(CommonListActivity.this.tagBackgroundColor));
                                                                            }
                                                                            // The one-argument setTextSize takes scaled pixels,
                                                                            // so tags use 11 sp.
                                                                            tagView.setTextSize(11.0F);
                                                                            // measure(0, 0) passes UNSPECIFIED specs, so
                                                                            // getMeasuredWidth is the tag's natural single-line
                                                                            // width. The 5 px margins in params are not part of
                                                                            // it.
                                                                            tagView.measure(0, 0);
                                                                            tagView.setLayoutParams(params);
                                                                            int measuredWidth = tagView.getMeasuredWidth();
                                                                            int availableWidth = CommonListActivity.this.availableTagWidth;
                                                                            CommApp.RxCommLog(measuredWidth + " mTotalWidth " + availableWidth
                                                                                    + " twdith " + (measuredWidth < availableWidth));
                                                                            // A tag as wide as the space left, or wider, ends
                                                                            // the loop. Tags after it are not tried, even
                                                                            // narrower ones.
                                                                            if (measuredWidth >= availableWidth) {
                                                                                break;
                                                                            }
                                                                            visibleTags.add(((TagModel) tags.get(i)).Name.toString());
                                                                            // tagRowUsedWidth adds the width of the previous
                                                                            // tag, so it trails the row by one tag. Worked
                                                                            // example with 800 px available, a 20 px gap and
                                                                            // tags of 150, 200 and 300 px. After the first tag,
                                                                            // used is -1 and available is 630. After the second,
                                                                            // used is 149 and available is 410. After the third,
                                                                            // used is 349 and available is 90. A fourth tag is
                                                                            // then skipped, because 349 is not below 90.
                                                                            CommonListActivity.this.tagRowUsedWidth += CommonListActivity.this.lastTagWidth;
                                                                            CommonListActivity.this.lastTagWidth = tagView.getMeasuredWidth();
                                                                            // Each accepted tag also uses up a fixed gap beyond
                                                                            // its measured width: 40 px with gradient buttons,
                                                                            // 20 px otherwise.
                                                                            if (Constant.isAppSupportGradientInButton(appSystemId)) {
                                                                                CommonListActivity.this.availableTagWidth = CommonListActivity.this.availableTagWidth
                                                                                        - CommonListActivity.this.lastTagWidth - 40;
                                                                            } else {
                                                                                CommonListActivity.this.availableTagWidth = CommonListActivity.this.availableTagWidth
                                                                                        - CommonListActivity.this.lastTagWidth - 20;
                                                                            }
                                                                        }
                                                                    }
                                                                    // The adapter receives the full sorted tag list and,
                                                                    // separately, the names that fit in the row.
                                                                    TagAdapter adapter = new TagAdapter(CommonListActivity.this, tags,
                                                                            visibleTags, CommonListActivity.this.tagTextColor,
                                                                            CommonListActivity.this.tagBackgroundColor);
                                                                    holder.tag_listView.setAdapter(adapter);
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                                CommApp.RxCommLog(" JSONException " + e.getMessage());
                                                            }
                                                        }
                                                    }
                                                    // E-ticket rows show the eticket ribbon and use the
                                                    // eticket label. The print location text and both
                                                    // print-location backgrounds are cleared to
                                                    // transparent.
                                                    if (notPrintable) {
                                                        if (holder.ribbonImage != null) {
                                                            holder.ribbonImage.setImageResource(velverio.patron.common.R.drawable.eticket);
                                                        }
                                                        ticketLabel = CommonListActivity.this.getResources()
                                                                .getString(velverio.patron.common.R.string.eticket_list);
                                                        if (holder.txtTop_loc != null) {
                                                            holder.txtTop_loc.setText("");
                                                            holder.txtTop_loc.setBackgroundColor(CommonListActivity.this.getResources()
                                                                    .getColor(velverio.patron.common.R.color.transparent,
                                                                    CommonListActivity.this.getTheme()));
                                                        }
                                                        if (holder.printLocArrowLayout != null) {
                                                            holder.printLocArrowLayout.setBackgroundColor(CommonListActivity.this.getResources()
                                                                    .getColor(velverio.patron.common.R.color.transparent,
                                                                    CommonListActivity.this.getTheme()));
                                                        }
                                                    } else {
                                                        if (holder.txtTop_loc != null) {
                                                            holder.txtTop_loc.setText(printLocation);
                                                            holder.txtTop_loc.setEllipsize(TextUtils.TruncateAt.END);
                                                            holder.txtTop_loc.setGravity(Gravity.CENTER_VERTICAL);
                                                            holder.txtTop_loc.setMaxLines(2);
                                                        }
                                                        // Status images apply only to non-game rows that
                                                        // have a print location. The status compares are
                                                        // case-sensitive, and any other status sets no image
                                                        // here.
                                                        if (!isGame && hasPrintLocation != 0) {
                                                            if (status != null && status.equals("EXPIRED")) {
                                                                if (holder.statusImage != null) {
                                                                    holder.statusImage.setImageResource(velverio.patron.common.R.drawable.expired);
                                                                }
                                                            } else if (status != null && status.equals("REDEEMED")) {
                                                                if (holder.statusImage != null) {
                                                                    holder.statusImage.setImageResource(velverio.patron.common.R.drawable.redeemed);
                                                                }
                                                            } else if (status != null && status.equals("NEW")) {
                                                                // NEW is shown on the ribbon image, not on the
                                                                // status image.
                                                                if (holder.ribbonImage != null) {
                                                                    holder.ribbonImage.setImageResource(velverio.patron.common.R.drawable.new_ribbon);
                                                                }
                                                            }
                                                        } else {
                                                            // Game rows show the game ribbon. Game rows and rows
                                                            // without a print location both get an empty,
                                                            // transparent print-location area.
                                                            if (isGame) {
                                                                if (holder.ribbonImage != null) {
                                                                    holder.ribbonImage.setImageResource(velverio.patron.common.R.drawable.game_ribbon);
                                                                }
                                                            }
                                                            if (holder.txtTop_loc != null) {
                                                                holder.txtTop_loc.setText("");
                                                                holder.txtTop_loc.setBackgroundColor(CommonListActivity.this.getResources()
                                                                        .getColor(velverio.patron.common.R.color.transparent,
                                                                        CommonListActivity.this.getTheme()));
                                                            }
                                                            if (holder.printLocArrowLayout != null) {
                                                                holder.printLocArrowLayout.setBackgroundColor(CommonListActivity.this.getResources()
                                                                        .getColor(velverio.patron.common.R.color.transparent,
                                                                        CommonListActivity.this.getTheme()));
                                                            }
                                                        }
                                                    }
                                                    if (Constant.isAppSupportPlusSymbolForListView(appSystemId)) {
                                                        if (CommonListActivity.this.hasPlusAction(actionDescription)) {
                                                            if (holder.imgv_arraow != null) {
                                                                holder.imgv_arraow.setImageResource(velverio.patron.common.R.drawable.plus_arrow);
                                                            }
                                                        } else {
                                                            if (holder.imgv_arraow != null) {
                                                                holder.imgv_arraow.setImageResource(velverio.patron.common.R.drawable.list_arrow);
                                                            }
                                                        }
                                                    } else {
                                                        if (holder.ribbonImage != null) {
                                                            holder.ribbonImage.setVisibility(View.INVISIBLE);
                                                        }
                                                    }
                                                    // A missing or empty "ticket" is passed as an empty
                                                    // string. The count is then whatever
                                                    // parseStringToInteger returns for it.
                                                    int ticketCount = CommApp.parseStringToInteger(map.get("ticket")
                                                            != null && map.get("ticket").length() > 0
                                                            ? map.get("ticket") : "");
                                                    // The badge text is the label, a space and the
                                                    // count: with label L and ticket "3" it reads "L 3".
                                                    // The steps below can overwrite it, so they have to
                                                    // stay after this one.
                                                    if (holder.txtTickets != null) {
                                                        String ticketText = ticketLabel + " " + ticketCount;
                                                        holder.txtTickets.setVisibility(View.VISIBLE);
                                                        holder.txtTickets.setText(ticketText);
                                                    }
                                                    // GAME rows replace the count in one of three ways,
                                                    // depending on the app switches: the text "GAME", an
                                                    // empty text, or an empty badge that is hidden.
                                                    if (compType.toUpperCase().equals("GAME") && holder.txtTickets != null) {
                                                        if (Constant.isAppSupportGameTextInMyOfferList(appSystemId)) {
                                                            holder.txtTickets.setText("GAME");
                                                        } else if (Constant.isAppSupportVenueItemTags(appSystemId)) {
                                                            holder.txtTickets.setText("");
                                                        } else {
                                                            holder.txtTickets.setText("");
                                                            BaseActivity.getActivityContext.handleNullViewAndSetVisibility(holder.txtTickets,
                                                                    View.GONE);
                                                        }
                                                    }
                                                    // Arrow visibility is decided per app here, after
                                                    // the arrow image was chosen above.
                                                    if (Constant.isAppSupportArrowInMyOffersList(appSystemId)) {
                                                        if (holder.imgv_arraow != null) {
                                                            holder.imgv_arraow.setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        if (holder.imgv_arraow != null) {
                                                            holder.imgv_arraow.setVisibility(View.INVISIBLE);
                                                        }
                                                    }
                                                    // Both images are made visible on every bind of this
                                                    // layout. Which drawable they show was decided
                                                    // above.
                                                    if (holder.statusImage != null) {
                                                        holder.statusImage.setVisibility(View.VISIBLE);
                                                    }
                                                    if (holder.ribbonImage != null) {
                                                        holder.ribbonImage.setVisibility(View.VISIBLE);
                                                    }
                                                    // The action type is upper-cased before the compare,
                                                    // so any case of "points" counts. POINTS actions and
                                                    // a zero count hide the badge, except in venue-tag
                                                    // apps, which keep an empty badge visible.
                                                    if ((actionType != null && actionType.toUpperCase().equals("POINTS")
                                                            || ticketCount == 0) && holder.txtTickets != null) {
                                                        if (Constant.isAppSupportVenueItemTags(appSystemId)) {
                                                            holder.txtTickets.setText("");
                                                            holder.txtTickets.setVisibility(View.VISIBLE);
                                                        } else {
                                                            holder.txtTickets.setVisibility(View.GONE);
                                                        }
                                                    }
                                                    // ContentListDescription moves the title and
                                                    // description into txt1 as spans and hides the
                                                    // spacers and txt2.
                                                    if (Constant.isAppSupportContentListDescription(appSystemId)) {
                                                        if (holder.llDummy1 != null) {
                                                            holder.llDummy1.setVisibility(View.GONE);
                                                        }
                                                        if (holder.llDummy2 != null) {
                                                            holder.llDummy2.setVisibility(View.GONE);
                                                        }
                                                        if (holder.txt2 != null) {
                                                            holder.txt2.setVisibility(View.GONE);
                                                        }
                                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                                                                0, (float) 10.0);
                                                        if (holder.txt1 != null) {
                                                            holder.txt1.setLayoutParams(params);
                                                        }
                                                        int titleSize = CommonListActivity.this.getResources()
                                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title);
                                                        int descriptionSize = CommonListActivity.this.getResources()
                                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description);
                                                        if (Constant.isAppSupportListItemTitleAsCaps(appSystemId)) {
                                                            offerTitle = offerTitle.toUpperCase();
                                                        }
                                                        CharSequence text;
                                                        // This switch only changes the two colors, myoffer_*
                                                        // versus item_*. Sizes, fonts and the newline join
                                                        // are the same in both branches.
                                                        if (Constant.isAppSupportTicketCountInMyOffersListTitleDescDiffColor(appSystemId)) {
                                                            SpannableString titleSpan = new SpannableString(offerTitle);
                                                            titleSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0,
                                                                    offerTitle.length(), 18);
                                                            titleSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                                    .getColor(velverio.patron.common.R.color.myoffer_titlec_text_color,
                                                                    CommonListActivity.this.getTheme())), 0,
                                                                    offerTitle.length(), 18);
                                                            titleSpan.setSpan(CommonListActivity.this.setCustomBoldFontStyleForListItems(),
                                                                    0, offerTitle.length(), 0);
                                                            SpannableString descriptionSpan = new SpannableString(offerDescription);
                                                            descriptionSpan.setSpan(new AbsoluteSizeSpan(descriptionSize),
                                                                    0, offerDescription.length(), 18);
                                                            descriptionSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                                    .getColor(velverio.patron.common.R.color.myoffer_desc_text_color,
                                                                    CommonListActivity.this.getTheme())), 0,
                                                                    offerDescription.length(), 18);
                                                            descriptionSpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(),
                                                                    0, offerDescription.length(), 0);
                                                            text = TextUtils.concat(titleSpan, "\n", descriptionSpan);
                                                        } else {
                                                            SpannableString titleSpan = new SpannableString(offerTitle);
                                                            titleSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0,
                                                                    offerTitle.length(), 18);
                                                            titleSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                                    .getColor(velverio.patron.common.R.color.item_title,
                                                                    CommonListActivity.this.getTheme())), 0,
                                                                    offerTitle.length(), 18);
                                                            titleSpan.setSpan(CommonListActivity.this.setCustomBoldFontStyleForListItems(),
                                                                    0, offerTitle.length(), 0);
                                                            SpannableString descriptionSpan = new SpannableString(offerDescription);
                                                            descriptionSpan.setSpan(new AbsoluteSizeSpan(descriptionSize),
                                                                    0, offerDescription.length(), 18);
                                                            descriptionSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                                    .getColor(velverio.patron.common.R.color.item_desc,
                                                                    CommonListActivity.this.getTheme())), 0,
                                                                    offerDescription.length(), 18);
                                                            descriptionSpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(),
                                                                    0, offerDescription.length(), 0);
                                                            text = TextUtils.concat(titleSpan, "\n", descriptionSpan);
                                                        }
                                                        if (holder.txt1 != null) {
                                                            holder.txt1.setText(text);
                                                            holder.txt1.setEllipsize(TextUtils.TruncateAt.END);
                                                            holder.txt1.setGravity(Gravity.CENTER_VERTICAL);
                                                            if (Constant.isAppSupportBasisGrotesqueTypeFont(appSystemId)) {
                                                                holder.txt1.setLineSpacing(0.0F, 1.3F);
                                                            }
                                                            if (Constant.isAppSupportCenturyGothicTypeFont(appSystemId)) {
                                                                holder.txt1.setLineSpacing(0.0F, 1.2F);
                                                            }
                                                        }
                                                    } else if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(appSystemId)) {
                                                        if (holder.txt2 != null) {
                                                            holder.txt2.setText(offerDescription);
                                                            holder.txt2.setTextColor(Color.parseColor(CommonListActivity.this.listItemDescriptionColor));
                                                        }
                                                        if (holder.txt1 != null) {
                                                            holder.txt1.setText(offerTitle);
                                                            holder.txt1.setTextSize(0,
                                                                    CommonListActivity.this.getResources()
                                                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                            holder.txt1.setTextColor(Color.parseColor(CommonListActivity.this.listItemTitleColor));
                                                        }
                                                        ((InsetDrawable) holder.lyt_root.getBackground())
                                                                .setColorFilter(Color.parseColor(CommonListActivity.this.listItemBackgroundColor),
                                                                PorterDuff.Mode.MULTIPLY);
                                                        holder.llTextAndImgaeArrow.setBackgroundColor(Color.parseColor(CommonListActivity.this.listItemBackgroundColor));
                                                        if (holder.tv_startEndDate != null) {
                                                            // validto is parsed with the pattern
                                                            // yyyy-MM-dd'T'HH:mm:ss and reformatted with
                                                            // dateDisplayFormat. It is shown after the expires
                                                            // string and a space.
                                                            String validity = CommonListActivity.this.formatCompValidityDate(validTo,
                                                                    "yyyy-MM-dd'T'HH:mm:ss", CommonListActivity.this.dateDisplayFormat);
                                                            String expiresText = CommonListActivity.this.getString(velverio.patron.common.R.string.expires)
                                                                    + " " + validity;
                                                            holder.tv_startEndDate.setText(expiresText);
                                                            holder.tv_startEndDate.setTextColor(Color.parseColor(CommonListActivity.this.listItemDateColor));
                                                        }
                                                    } else {
                                                        if (holder.txt1 != null) {
                                                            holder.txt1.setText(offerTitle);
                                                            holder.txt1.setTextSize(0,
                                                                    CommonListActivity.this.getResources()
                                                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                        }
                                                        if (holder.txt2 != null) {
                                                            holder.txt2.setText(offerDescription);
                                                            // The description gets two lines unless the app
                                                            // allows three. When three are allowed, no limit is
                                                            // set here and the layout's own limit stays.
                                                            if (!Constant.isAppSupportPromotionEventDescriptionThreeLines(appSystemId)) {
                                                                holder.txt2.setMaxLines(2);
                                                            }
                                                            // With both spacing switches on, the DDin value of
                                                            // 1.2 is set last and wins.
                                                            if (Constant.isAppSupportListItemDescriptionTextWithLineSpace(appSystemId)) {
                                                                holder.txt2.setLineSpacing(0.0F, 1.1F);
                                                            }
                                                            if (Constant.isAppSupportDDinTrueTypeFont(appSystemId)) {
                                                                holder.txt2.setLineSpacing(0.0F, 1.2F);
                                                            }
                                                            holder.txt2.setTextSize(0,
                                                                    CommonListActivity.this.getResources()
                                                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description));
                                                        }
                                                    }
                                                }
                                                CommApp deepLinkApp = CommonListActivity.this.commApp;
                                                // a single offer opened from a scan deep link goes straight to the result dialog
                                                if (deepLinkApp != null && deepLinkApp.isFromDevScanDeepLink && this.items.size() == 1) {
                                                    CommApp smartPrintApp = CommonListActivity.this.commApp;
                                                    // Only RXSMARTPRINT apps take this route. It runs
                                                    // inside getView, so it fires whenever this single
                                                    // row is bound while isFromDevScanDeepLink is set.
                                                    if (smartPrintApp.RXSMARTPRINT) {
                                                        // The system id and the five sub-system ids are
                                                        // copied into the activity fields before the dialog
                                                        // opens, as the offer tap path does.
                                                        CommonListActivity.this.mainSID = smartPrintApp.getAppSystemId();
                                                        CommonListActivity.this.subSID1 = CommonListActivity.this.commApp.getAppSubSystemId1();
                                                        CommonListActivity.this.subSID2 = CommonListActivity.this.commApp.getAppSubSystemId2();
                                                        CommonListActivity.this.subSID3 = CommonListActivity.this.commApp.getAppSubSystemId3();
                                                        CommonListActivity.this.subSID4 = CommonListActivity.this.commApp.getAppSubSystemId4();
                                                        CommonListActivity.this.subSID5 = CommonListActivity.this.commApp.getAppSubSystemId5();
                                                        // The first row's venue id is lowercased for
                                                        // sidToSmartPrint, like the lowercased id the offer
                                                        // tap stores.
                                                        CommApp.sidToSmartPrint = this.items.get(0).get("venueid")
                                                                .toLowerCase();
                                                        CommonListActivity.this.compTitle = this.items.get(0).get("title");
                                                        CommApp.rxSmartCodeValue = this.items.get(0).get("rxSmartCode");
                                                        CommApp.isInScanScreen = true;
                                                        CommonListActivity.this.showResultDialogue(CommonListActivity.this.scanResult);
                                                    }
                                                }
                                                break bound;
                                            }
                                        }
                                    }
                                    // Shared binding for codes 5, 7, 10–13 and 18–27. Grouped rows
                                    // with header support become section headers right away.
                                    HashMap<String, String> map = this.items.get(position);
                                    CommApp app = CommonListActivity.this.commApp;
                                    if (app != null) {
                                        systemId = app.getAppSystemId();
                                    }
                                    groupId = CommApp.ReplaceNullsWithEmpty(map.get("group"));
                                    groupImageUrl = CommApp.ReplaceNullsWithEmpty(map.get("group_image_url"));
                                    String venueId = CommApp.ReplaceNullsWithEmpty(map.get("venueid"));
                                    String imageUrl = CommApp.ReplaceNullsWithEmpty(map.get("image_url"));
                                    title = CommApp.ReplaceNullsWithEmpty(map.get("title"));
                                    String description = CommApp.ReplaceNullsWithEmpty(map.get("description"));
                                    String actionDescription = CommApp.ReplaceNullsWithEmpty(map.get("action_description"));
                                    CommonListActivity.this.getVenueThemeforListItems(venueId);
                                    CommApp.RxCommLog(" groupID " + groupId);
                                    if (groupId != null && groupId.length() > 0 && Constant.isAppSupportListHeader(systemId)) {
                                        CommonListActivity.this.setListGroupHeader(holder.headerText, groupId, groupImageUrl,
                                                holder.groupImage, CommonListActivity.this.headerDisplayOptions);
                                        break bound;
                                    }
                                    if (Constant.isAppSupportPreviewImagesWithRoundCorner(systemId)) {
                                        holder.cardview_list.setCardBackgroundColor(Color.parseColor("#00000000"));
                                        holder.cardview_list.setCardElevation(0.0F);
                                    }
                                    CommonListActivity.this.setListImages(imageUrl, venueId, holder.previewImage, holder.imgBorder,
                                            holder.imgPreview, CommonListActivity.this.displayOptions,
                                            CommonListActivity.this.activityInt);
                                    // Code 7 rows never get a venue tag. Their layouts have no
                                    // venue tag view looked up.
                                    if (CommonListActivity.this.activityInt != 7) {
                                        CommonListActivity.this.setVenueTag(holder.venueTag, venueId);
                                    }
                                    if (Constant.isAppSupportPlusSymbolForListView(systemId)) {
                                        if (CommonListActivity.this.hasPlusAction(actionDescription)) {
                                            if (holder.imgv_arraow != null) {
                                                holder.imgv_arraow.setImageResource(velverio.patron.common.R.drawable.plus_arrow);
                                            }
                                        } else {
                                            if (holder.imgv_arraow != null) {
                                                holder.imgv_arraow.setImageResource(velverio.patron.common.R.drawable.list_arrow);
                                            }
                                        }
                                    }
                                    if (holder.statusImage != null) {
                                        holder.statusImage.setVisibility(View.INVISIBLE);
                                    }
                                    if (!Constant.isAppSupportContentListDescription(systemId)) {
                                        // Code 7 never takes the ExceptMoreMenu styling. It uses
                                        // the More-menu colors in the else branch.
                                        if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(systemId)
                                                && CommonListActivity.this.activityInt != 7) {
                                            if (holder.txt2 != null) {
                                                holder.txt2.setText(description);
                                                holder.txt2.setTextColor(Color.parseColor(CommonListActivity.this.listItemDescriptionColor));
                                            }
                                            if (holder.txt1 != null) {
                                                holder.txt1.setText(title);
                                                holder.txt1.setTextColor(Color.parseColor(CommonListActivity.this.listItemTitleColor));
                                            }
                                            ((InsetDrawable) holder.lyt_root.getBackground())
                                                    .setColorFilter(Color.parseColor(CommonListActivity.this.listItemBackgroundColor),
                                                    PorterDuff.Mode.MULTIPLY);
                                            holder.llTextAndImgaeArrow.setBackgroundColor(Color.parseColor(CommonListActivity.this.listItemBackgroundColor));
                                        } else {
                                            if (holder.txt2 != null) {
                                                holder.txt2.setVisibility(View.GONE);
                                            }
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0,
                                                    (float) 10.0);
                                            if (holder.txt1 != null) {
                                                // Called before the moreMenu*Color fields are read
                                                // just below.
                                                CommonListActivity.this.getVenueThemeforMoreMenu();
                                                holder.txt1.setLayoutParams(params);
                                                if (CommonListActivity.this.activityInt == 7) {
                                                    // Code 7 colors its title, divider and arrow from
                                                    // the moreMenu color strings. Other codes use the
                                                    // item_title color.
                                                    holder.txt1.setTextColor(Color.parseColor(CommonListActivity.this.moreMenuTextColor));
                                                    holder.dummyView.setBackgroundColor(Color.parseColor(CommonListActivity.this.moreMenuDividerColor));
                                                    holder.imgv_arraow.setColorFilter(Color.parseColor(CommonListActivity.this.moreMenuArrowColor));
                                                } else {
                                                    holder.txt1.setTextColor(CommonListActivity.this.getResources()
                                                            .getColor(velverio.patron.common.R.color.item_title,
                                                            CommonListActivity.this.getTheme()));
                                                }
                                                holder.txt1.setText(title);
                                                holder.txt1.setTextSize(0,
                                                        CommonListActivity.this.getResources()
                                                        .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                holder.txt1.setGravity(Gravity.CENTER_VERTICAL);
                                            }
                                        }
                                        if (holder.txt2 != null && !Constant.isAppSupportListItemTitleBold(systemId)) {
                                            Constant.isAppSupportContentListDescription(systemId);
                                        }
                                        break bound;
                                    }
                                    // NewListLayout puts the title and description into txt1 as
                                    // spans and hides the spacers and txt2.
                                    if (Constant.isAppSupportNewListLayout(systemId)) {
                                        if (holder.llDummy1 != null) {
                                            holder.llDummy1.setVisibility(View.GONE);
                                        }
                                        if (holder.llDummy2 != null) {
                                            holder.llDummy2.setVisibility(View.GONE);
                                        }
                                        if (holder.txt2 != null) {
                                            holder.txt2.setVisibility(View.GONE);
                                        }
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0,
                                                (float) 10.0);
                                        if (holder.txt1 != null) {
                                            holder.txt1.setLayoutParams(params);
                                        }
                                        int titleSize = CommonListActivity.this.getResources()
                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title);
                                        int descriptionSize = CommonListActivity.this.getResources()
                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description);
                                        if (Constant.isAppSupportListItemTitleAsCaps(systemId)) {
                                            title = title.toUpperCase();
                                        }
                                        SpannableString titleSpan = new SpannableString(title);
                                        titleSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0, title.length(), 18);
                                        titleSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                .getColor(velverio.patron.common.R.color.item_title,
                                                CommonListActivity.this.getTheme())), 0, title.length(), 18);
                                        titleSpan.setSpan(CommonListActivity.this.setCustomBoldFontStyleForListItems(), 0,
                                                title.length(), 0);
                                        SpannableString descriptionSpan = new SpannableString(description);
                                        descriptionSpan.setSpan(new AbsoluteSizeSpan(descriptionSize), 0, description.length(), 18);
                                        descriptionSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                .getColor(velverio.patron.common.R.color.item_desc,
                                                CommonListActivity.this.getTheme())), 0, description.length(), 18);
                                        descriptionSpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(),
                                                0, description.length(), 0);
                                        CharSequence text = TextUtils.concat(titleSpan, "\n", descriptionSpan);
                                        if (holder.txt1 != null) {
                                            holder.txt1.setText(text);
                                            holder.txt1.setEllipsize(TextUtils.TruncateAt.END);
                                            holder.txt1.setGravity(Gravity.CENTER_VERTICAL);
                                            if (Constant.isAppSupportBasisGrotesqueTypeFont(systemId)) {
                                                holder.txt1.setLineSpacing(0.0F, 1.3F);
                                            }
                                            if (Constant.isAppSupportCenturyGothicTypeFont(systemId)) {
                                                holder.txt1.setLineSpacing(0.0F, 1.2F);
                                            }
                                        }
                                        break bound;
                                    }
                                    // Plain layout: txt2 gets the description and txt1 goes to
                                    // applyTitle. Binding ends here if txt1 is missing.
                                    if (holder.txt2 != null) {
                                        holder.txt2.setText(description);
                                    }
                                    titleText = holder.txt1;
                                    if (titleText == null) {
                                        break bound;
                                    }
                                } else {
                                    // Code 3 rows: grouped rows with header support jump to
                                    // setListGroupHeader at the end. Other rows bind like the
                                    // shared code, but without arrow handling.
                                    HashMap<String, String> map = this.items.get(position);
                                    CommApp.RxCommLog(" weekly activites ");
                                    CommApp app = CommonListActivity.this.commApp;
                                    if (app != null) {
                                        systemId = app.getAppSystemId();
                                    }
                                    groupId = CommApp.ReplaceNullsWithEmpty(map.get("group"));
                                    groupImageUrl = CommApp.ReplaceNullsWithEmpty(map.get("group_image_url"));
                                    String venueId = CommApp.ReplaceNullsWithEmpty(map.get("venueid"));
                                    String imageUrl = CommApp.ReplaceNullsWithEmpty(map.get("image_url"));
                                    title = CommApp.ReplaceNullsWithEmpty(map.get("title"));
                                    String description = CommApp.ReplaceNullsWithEmpty(map.get("description"));
                                    CommonListActivity.this.getVenueThemeforListItems(venueId);
                                    if (groupId != null && groupId.length() > 0 && Constant.isAppSupportListHeader(systemId)) {
                                        break groupHeader;
                                    }
                                    if (Constant.isAppSupportPreviewImagesWithRoundCorner(systemId)) {
                                        holder.cardview_list.setCardBackgroundColor(Color.parseColor("#00000000"));
                                        holder.cardview_list.setCardElevation(0.0F);
                                    }
                                    CommonListActivity.this.setListImages(imageUrl, venueId, holder.previewImage, holder.imgBorder,
                                            holder.imgPreview, CommonListActivity.this.displayOptions,
                                            CommonListActivity.this.activityInt);
                                    CommonListActivity.this.setVenueTag(holder.venueTag, venueId);
                                    if (!Constant.isAppSupportContentListDescription(systemId)) {
                                        if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(systemId)) {
                                            if (holder.txt2 != null) {
                                                holder.txt2.setText(description);
                                                holder.txt2.setTextColor(Color.parseColor(CommonListActivity.this.listItemDescriptionColor));
                                            }
                                            if (holder.txt1 != null) {
                                                holder.txt1.setText(title);
                                                holder.txt1.setTextSize(0,
                                                        CommonListActivity.this.getResources()
                                                        .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                                holder.txt1.setTextColor(Color.parseColor(CommonListActivity.this.listItemTitleColor));
                                            }
                                            ((InsetDrawable) holder.lyt_root.getBackground())
                                                    .setColorFilter(Color.parseColor(CommonListActivity.this.listItemBackgroundColor),
                                                    PorterDuff.Mode.MULTIPLY);
                                            holder.llTextAndImgaeArrow.setBackgroundColor(Color.parseColor(CommonListActivity.this.listItemBackgroundColor));
                                            // The prefix here is the literal "Offers expires ",
                                            // while codes 1 and 2 use the offer_expires string.
                                            // end_date is reformatted from yyyy-MM-dd'T'HH:mm:ss
                                            // with dateDisplayFormat.
                                            if (holder.tv_startEndDate != null) {
                                                String endDateText = CommonListActivity.this.formatCompValidityDate(map.get("end_date"),
                                                        "yyyy-MM-dd'T'HH:mm:ss", CommonListActivity.this.dateDisplayFormat);
                                                String expiresText = new StringBuilder().append("Offers expires ")
                                                        .append(endDateText).toString();
                                                holder.tv_startEndDate.setText(expiresText);
                                                holder.tv_startEndDate.setTextColor(Color.parseColor(CommonListActivity.this.listItemDateColor));
                                            }
                                            break bound;
                                        }
                                        if (holder.txt2 != null) {
                                            holder.txt2.setVisibility(View.GONE);
                                        }
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0,
                                                (float) 10.0);
                                        if (holder.txt1 != null) {
                                            holder.txt1.setLayoutParams(params);
                                            holder.txt1.setTextColor(CommonListActivity.this.getResources()
                                                    .getColor(velverio.patron.common.R.color.item_title,
                                                    CommonListActivity.this.getTheme()));
                                            holder.txt1.setText(title);
                                            holder.txt1.setTextSize(0,
                                                    CommonListActivity.this.getResources()
                                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                            holder.txt1.setGravity(Gravity.CENTER_VERTICAL);
                                        }
                                        break bound;
                                    }
                                    if (Constant.isAppSupportNewListLayout(systemId)) {
                                        if (holder.llDummy1 != null) {
                                            holder.llDummy1.setVisibility(View.GONE);
                                        }
                                        if (holder.llDummy2 != null) {
                                            holder.llDummy2.setVisibility(View.GONE);
                                        }
                                        if (holder.txt2 != null) {
                                            holder.txt2.setVisibility(View.GONE);
                                        }
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0,
                                                (float) 10.0);
                                        if (holder.txt1 != null) {
                                            holder.txt1.setLayoutParams(params);
                                        }
                                        int titleSize = CommonListActivity.this.getResources()
                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title);
                                        int descriptionSize = CommonListActivity.this.getResources()
                                                .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description);
                                        if (Constant.isAppSupportListItemTitleAsCaps(systemId)) {
                                            title = title.toUpperCase();
                                        }
                                        SpannableString titleSpan = new SpannableString(title);
                                        titleSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0, title.length(), 18);
                                        titleSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                .getColor(velverio.patron.common.R.color.item_title,
                                                CommonListActivity.this.getTheme())), 0, title.length(), 18);
                                        titleSpan.setSpan(CommonListActivity.this.setCustomBoldFontStyleForListItems(), 0,
                                                title.length(), 0);
                                        SpannableString descriptionSpan = new SpannableString(description);
                                        descriptionSpan.setSpan(new AbsoluteSizeSpan(descriptionSize), 0, description.length(), 18);
                                        descriptionSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                                .getColor(velverio.patron.common.R.color.item_desc,
                                                CommonListActivity.this.getTheme())), 0, description.length(), 18);
                                        descriptionSpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(),
                                                0, description.length(), 0);
                                        CharSequence text = TextUtils.concat(titleSpan, "\n", descriptionSpan);
                                        if (holder.txt1 != null) {
                                            holder.txt1.setText(text);
                                            holder.txt1.setEllipsize(TextUtils.TruncateAt.END);
                                            holder.txt1.setGravity(Gravity.CENTER_VERTICAL);
                                            if (Constant.isAppSupportBasisGrotesqueTypeFont(systemId)) {
                                                holder.txt1.setLineSpacing(0.0F, 1.3F);
                                            }
                                            if (Constant.isAppSupportCenturyGothicTypeFont(systemId)) {
                                                holder.txt1.setLineSpacing(0.0F, 1.2F);
                                            }
                                        }
                                        break bound;
                                    }
                                    if (holder.txt2 != null) {
                                        holder.txt2.setText(description);
                                    }
                                    titleText = holder.txt1;
                                    if (titleText == null) {
                                        break bound;
                                    }
                                }
                            }
                            // applyTitle is reached only with ContentListDescription on and
                            // NewListLayout off, for codes 3, 5, 6, 7, 10–13 and 18–27. By then
                            // titleText is holder.txt1 and is not null.
                            titleText.setTextColor(CommonListActivity.this.getResources()
                                    .getColor(velverio.patron.common.R.color.item_title,
                                    CommonListActivity.this.getTheme()));
                            holder.txt1.setText(title);
                            sizedText = holder.txt1;
                            resources = CommonListActivity.this.getResources();
                            textSizeDimen = velverio.patron.common.R.dimen.list_text_title;
                        }
                        // applyTextSize sizes one view. It is txt1 with the title dimension, or,
                        // from code 6's plain layout, txt2 with the description dimension.
                        sizedText.setTextSize(0, resources.getDimensionPixelSize(textSizeDimen));
                        break bound;
                    }
                    // Codes 1 and 2 bind here. Grouped rows with header support skip the if below
                    // and reach setListGroupHeader.
                    HashMap<String, String> map = this.items.get(position);
                    CommApp.RxCommLog(" special offers ");
                    CommApp app = CommonListActivity.this.commApp;
                    String appSystemId;
                    if (app != null) {
                        appSystemId = app.getAppSystemId();
                    } else {
                        appSystemId = "";
                    }
                    groupId = CommApp.ReplaceNullsWithEmpty(map.get("group"));
                    groupImageUrl = CommApp.ReplaceNullsWithEmpty(map.get("group_image_url"));
                    String offerTitle = CommApp.ReplaceNullsWithEmpty(map.get("title"));
                    String offerDescription = CommApp.ReplaceNullsWithEmpty(map.get("description"));
                    String imageUrl = CommApp.ReplaceNullsWithEmpty(map.get("image_url"));
                    String venueId = CommApp.ReplaceNullsWithEmpty(map.get("venueid"));
                    CommApp.ReplaceNullsWithEmpty(map.get("ishowinapp"));
                    CommApp.ReplaceNullsWithEmpty(map.get("isfavourite"));
                    String compTags = CommApp.ReplaceNullsWithEmpty(map.get("comptags"));
                    CommonListActivity.this.getVenueThemeforListItems(venueId);
                    // Every path inside this if ends with break bound, so only header rows reach
                    // setListGroupHeader below.
                    if (groupId == null || groupId.length() <= 0 || !Constant.isAppSupportListHeader(appSystemId)) {
                        if (Constant.isAppSupportPreviewImagesWithRoundCorner(appSystemId)) {
                            holder.cvPromo.setCardBackgroundColor(Color.parseColor("#00000000"));
                            holder.cvPromo.setCardElevation(0.0F);
                        }
                        CommonListActivity.this.setListImages(imageUrl, venueId, holder.previewImage, holder.imgBorder,
                                holder.imgPreview, CommonListActivity.this.displayOptions,
                                CommonListActivity.this.activityInt);
                        CommonListActivity.this.setVenueTag(holder.venueTag, venueId);
                        CommApp.RxCommLog("compTags " + compTags);
                        if (Constant.isAppSupportPatronTagsInListItems(appSystemId)) {
                            // Same tag fitting as the code 8 rows, with the same reserves, gaps
                            // and sort.
                            LinearLayoutManager manager = new LinearLayoutManager(CommonListActivity.this, 0, false);
                            holder.tag_listView.setLayoutManager(manager);
                            String decodedTags = CommApp.decodeFromBase64(compTags);
                            if (!decodedTags.equals("")) {
                                try {
                                    JSONArray jsonArray = new JSONObject(decodedTags).getJSONArray("Interest");
                                    ArrayList tags = new ArrayList<>();
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            tags.add(new TagModel(jsonArray.get(i).toString()));
                                        }
                                    }
                                    Collections.sort(tags, new Comparator<TagModel>() {
                                        @Override
                                        public int compare(TagModel first, TagModel second) {
                                            return first.Name.compareTo(second.Name);
                                        }
                                    });
                                    if (tags.size() > 0) {
                                        ArrayList<String> visibleTags = new ArrayList<>();
                                        CommonListActivity.this.availableTagWidth = 0;
                                        CommonListActivity.this.lastTagWidth = 0;
                                        CommonListActivity.this.tagRowUsedWidth = -1;
                                        CommonListActivity.this.availableTagWidth = initialWidth;
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                        Display defaultDisplay = CommonListActivity.this.getWindowManager()
                                                .getDefaultDisplay();
                                        Point point = new Point();
                                        defaultDisplay.getSize(point);
                                        if (Constant.isAppSupportGradientInButton(appSystemId)) {
                                            CommonListActivity.this.availableTagWidth = point.x - 340;
                                        } else {
                                            CommonListActivity.this.availableTagWidth = point.x - 280;
                                        }
                                        CommApp.RxCommLog(point.x + " totalwidth " + CommonListActivity.this.availableTagWidth);
                                        // keep only the tags that fit in one row
                                        for (int i = 0; i < tags.size(); i++) {
                                            if (CommonListActivity.this.tagRowUsedWidth < CommonListActivity.this.availableTagWidth) {
                                                params.setMargins(5, 0, 5, 0);
                                                TextView tagView = new TextView(CommonListActivity.this);
                                                tagView.setGravity(Gravity.TOP);
                                                tagView.setText(((TagModel) tags.get(i)).Name.toString());
                                                tagView.getLetterSpacing();
                                                tagView.setSingleLine(true);
                                                tagView.setTypeface(new TextView_Regular(CommonListActivity.getActivityContext)
                                                        .getTypeface());
                                                String tagText = CommonListActivity.this.tagTextColor;
                                                if (tagText != null && tagText.length() > 0) {
                                                    tagView.setTextColor(Color.parseColor(CommonListActivity.this.tagTextColor));
                                                }
                                                tagView.setBackgroundResource(velverio.patron.common.R.drawable.tag_list_bg);
                                                GradientDrawable background = (GradientDrawable) tagView.getBackground();
                                                String tagBackground = CommonListActivity.this.tagBackgroundColor;
                                                if (tagBackground != null && tagBackground.length() > 0) {
                                                    background.setColor(Color.parseColor(CommonListActivity.this.tagBackgroundColor));
                                                }
                                                tagView.setTextSize(11.0F);
                                                tagView.measure(0, 0);
                                                tagView.setLayoutParams(params);
                                                int measuredWidth = tagView.getMeasuredWidth();
                                                int availableWidth = CommonListActivity.this.availableTagWidth;
                                                CommApp.RxCommLog(CommonListActivity.this.availableTagWidth + " twdith "
                                                        + (measuredWidth < availableWidth));
                                                if (measuredWidth >= availableWidth) {
                                                    break;
                                                }
                                                visibleTags.add(((TagModel) tags.get(i)).Name.toString());
                                                CommonListActivity.this.tagRowUsedWidth += CommonListActivity.this.lastTagWidth;
                                                CommonListActivity.this.lastTagWidth = tagView.getMeasuredWidth();
                                                if (Constant.isAppSupportGradientInButton(appSystemId)) {
                                                    CommonListActivity.this.availableTagWidth = CommonListActivity.this.availableTagWidth
                                                            - CommonListActivity.this.lastTagWidth - 40;
                                                } else {
                                                    CommonListActivity.this.availableTagWidth = CommonListActivity.this.availableTagWidth
                                                            - CommonListActivity.this.lastTagWidth - 20;
                                                }
                                                CommApp.RxCommLog("  tv " + CommonListActivity.this.tagRowUsedWidth
                                                        + " itemTitlePromoEvent total  " + CommonListActivity.this.availableTagWidth);
                                            }
                                        }
                                        TagAdapter adapter = new TagAdapter(CommonListActivity.this, tags, visibleTags,
                                                CommonListActivity.this.tagTextColor, CommonListActivity.this.tagBackgroundColor);
                                        holder.tag_listView.setAdapter(adapter);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    CommApp.RxCommLog(" JSONException " + e.getMessage());
                                }
                            }
                        }
                        // NewListLayout with validity dates shows the title, the date range and
                        // the description in txt1. Without dates it shows the title and
                        // description only.
                        if (Constant.isAppSupportNewListLayout(appSystemId)) {
                            if (Constant.isAppSupportCompValidityDate(appSystemId)) {
                                // The range text is the start date, " - " and the end date. Both
                                // are reformatted from yyyy-MM-dd'T'HH:mm:ss with
                                // dateDisplayFormat.
                                String validity = CommonListActivity.this.formatCompValidityDate(map.get("start_date"),
                                        "yyyy-MM-dd'T'HH:mm:ss", CommonListActivity.this.dateDisplayFormat) + " - "
                                        + CommonListActivity.this.formatCompValidityDate(map.get("end_date"),
                                        "yyyy-MM-dd'T'HH:mm:ss", CommonListActivity.this.dateDisplayFormat);
                                if (holder.llDummy1 != null) {
                                    holder.llDummy1.setVisibility(View.GONE);
                                }
                                if (holder.llDummy2 != null) {
                                    holder.llDummy2.setVisibility(View.GONE);
                                }
                                if (holder.txt2 != null) {
                                    holder.txt2.setVisibility(View.GONE);
                                }
                                if (holder.tv_startEndDate != null) {
                                    holder.tv_startEndDate.setVisibility(View.GONE);
                                }
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, (float) 10.0);
                                if (holder.txt1 != null) {
                                    holder.txt1.setLayoutParams(params);
                                }
                                Resources resources = CommonListActivity.this.getResources();
                                int titleDimen = velverio.patron.common.R.dimen.list_text_title;
                                int titleSize = resources.getDimensionPixelSize(titleDimen);
                                int validitySize = CommonListActivity.this.getResources()
                                        .getDimensionPixelSize(titleDimen);
                                int descriptionSize = CommonListActivity.this.getResources()
                                        .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description);
                                if (Constant.isAppSupportListItemTitleAsCaps(appSystemId)) {
                                    offerTitle = offerTitle.toUpperCase();
                                }
                                SpannableString titleSpan = new SpannableString(offerTitle);
                                titleSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0, offerTitle.length(), 18);
                                titleSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                        .getColor(velverio.patron.common.R.color.item_title,
                                        CommonListActivity.this.getTheme())), 0, offerTitle.length(), 18);
                                titleSpan.setSpan(CommonListActivity.this.setCustomBoldFontStyleForListItems(), 0,
                                        offerTitle.length(), 0);
                                SpannableString validitySpan = new SpannableString(validity);
                                validitySpan.setSpan(new AbsoluteSizeSpan(validitySize), 0, validity.length(), 18);
                                validitySpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                        .getColor(velverio.patron.common.R.color.comp_date_color,
                                        CommonListActivity.this.getTheme())), 0, validity.length(), 18);
                                validitySpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(), 0,
                                        validity.length(), 0);
                                SpannableString descriptionSpan = new SpannableString(offerDescription);
                                descriptionSpan.setSpan(new AbsoluteSizeSpan(descriptionSize), 0, offerDescription.length(), 18);
                                descriptionSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                        .getColor(velverio.patron.common.R.color.item_desc,
                                        CommonListActivity.this.getTheme())), 0, offerDescription.length(), 18);
                                descriptionSpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(), 0,
                                        offerDescription.length(), 0);
                                // Three spans are joined by newlines. With a one-line title and
                                // date, the 5-line cap leaves 3 lines for the description, or 2
                                // lines under the Khant cap of 4.
                                CharSequence text = TextUtils.concat(titleSpan, "\n", validitySpan, "\n", descriptionSpan);
                                if (holder.txt1 != null) {
                                    holder.txt1.setText(text);
                                    if (Constant.isAppSupportKhantTypeFont(appSystemId)) {
                                        holder.txt1.setMaxLines(4);
                                    } else {
                                        holder.txt1.setMaxLines(5);
                                    }
                                    holder.txt1.setEllipsize(TextUtils.TruncateAt.END);
                                    holder.txt1.setGravity(Gravity.CENTER_VERTICAL);
                                    if (Constant.isAppSupportBasisGrotesqueTypeFont(appSystemId)) {
                                        holder.txt1.setLineSpacing(0.0F, 1.3F);
                                    }
                                    if (Constant.isAppSupportCenturyGothicTypeFont(appSystemId)) {
                                        holder.txt1.setLineSpacing(0.0F, 1.2F);
                                    }
                                }
                                break bound;
                            }
                            if (holder.llDummy1 != null) {
                                holder.llDummy1.setVisibility(View.GONE);
                            }
                            if (holder.llDummy2 != null) {
                                holder.llDummy2.setVisibility(View.GONE);
                            }
                            if (holder.txt2 != null) {
                                holder.txt2.setVisibility(View.GONE);
                            }
                            if (holder.tv_startEndDate != null) {
                                holder.tv_startEndDate.setVisibility(View.GONE);
                            }
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 0, (float) 10.0);
                            if (holder.txt1 != null) {
                                holder.txt1.setLayoutParams(params);
                            }
                            int titleSize = CommonListActivity.this.getResources()
                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title);
                            int descriptionSize = CommonListActivity.this.getResources()
                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description);
                            if (Constant.isAppSupportListItemTitleAsCaps(appSystemId)) {
                                offerTitle = offerTitle.toUpperCase();
                            }
                            SpannableString titleSpan = new SpannableString(offerTitle);
                            titleSpan.setSpan(new AbsoluteSizeSpan(titleSize), 0, offerTitle.length(), 18);
                            titleSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                    .getColor(velverio.patron.common.R.color.item_title,
                                    CommonListActivity.this.getTheme())), 0, offerTitle.length(), 18);
                            titleSpan.setSpan(CommonListActivity.this.setCustomBoldFontStyleForListItems(), 0,
                                    offerTitle.length(), 0);
                            SpannableString descriptionSpan = new SpannableString(offerDescription);
                            descriptionSpan.setSpan(new AbsoluteSizeSpan(descriptionSize), 0, offerDescription.length(), 18);
                            descriptionSpan.setSpan(new ForegroundColorSpan(CommonListActivity.this.getResources()
                                    .getColor(velverio.patron.common.R.color.item_desc,
                                    CommonListActivity.this.getTheme())), 0, offerDescription.length(), 18);
                            descriptionSpan.setSpan(CommonListActivity.this.setCustomNormalFontStyleForListItems(), 0,
                                    offerDescription.length(), 0);
                            CharSequence text = TextUtils.concat(titleSpan, "\n", descriptionSpan);
                            if (holder.txt1 != null) {
                                holder.txt1.setText(text);
                                holder.txt1.setEllipsize(TextUtils.TruncateAt.END);
                                holder.txt1.setGravity(Gravity.CENTER_VERTICAL);
                                if (Constant.isAppSupportBasisGrotesqueTypeFont(appSystemId)) {
                                    holder.txt1.setLineSpacing(0.0F, 1.3F);
                                }
                                if (Constant.isAppSupportCenturyGothicTypeFont(appSystemId)) {
                                    holder.txt1.setLineSpacing(0.0F, 1.2F);
                                }
                            }
                            break bound;
                        }
                        // The ExceptMoreMenu styling for codes 1 and 2 adds an expiry line built
                        // from the offer_expires string and end_date.
                        if (Constant.isAppSupportContentListDescriptionExceptMoreMenu(appSystemId)) {
                            if (holder.txt2 != null) {
                                holder.txt2.setText(offerDescription);
                                holder.txt2.setTextColor(Color.parseColor(CommonListActivity.this.listItemDescriptionColor));
                            }
                            if (holder.txt1 != null) {
                                holder.txt1.setText(offerTitle);
                                holder.txt1.setTextSize(0,
                                        CommonListActivity.this.getResources()
                                        .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                                holder.txt1.setTextColor(Color.parseColor(CommonListActivity.this.listItemTitleColor));
                            }
                            ((InsetDrawable) holder.lyt_root.getBackground())
                                    .setColorFilter(Color.parseColor(CommonListActivity.this.listItemBackgroundColor),
                                    PorterDuff.Mode.MULTIPLY);
                            holder.llTextAndImgaeArrow.setBackgroundColor(Color.parseColor(CommonListActivity.this.listItemBackgroundColor));
                            if (holder.tv_startEndDate != null) {
                                String endDateText = CommonListActivity.this.formatCompValidityDate(map.get("end_date"),
                                        "yyyy-MM-dd'T'HH:mm:ss", CommonListActivity.this.dateDisplayFormat);
                                StringBuilder builder = new StringBuilder();
                                builder.append(CommonListActivity.this.getString(velverio.patron.common.R.string.offer_expires));
                                String expiresText = builder.append(" ").append(endDateText).toString();
                                holder.tv_startEndDate.setText(expiresText);
                                holder.tv_startEndDate.setTextColor(Color.parseColor(CommonListActivity.this.listItemDateColor));
                            }
                            break bound;
                        }
                        if (holder.txt1 != null) {
                            holder.txt1.setText(offerTitle);
                            holder.txt1.setTextSize(0,
                                    CommonListActivity.this.getResources()
                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_title));
                        }
                        if (holder.txt2 != null) {
                            holder.txt2.setText(offerDescription);
                            // Two lines by default. Apps that allow three lines also get a
                            // trailing ellipsis.
                            if (!Constant.isAppSupportPromotionEventDescriptionThreeLines(appSystemId)) {
                                holder.txt2.setMaxLines(2);
                            } else {
                                holder.txt2.setMaxLines(3);
                                holder.txt2.setEllipsize(TextUtils.TruncateAt.END);
                            }
                            holder.txt2.setTextSize(0,
                                    CommonListActivity.this.getResources()
                                    .getDimensionPixelSize(velverio.patron.common.R.dimen.list_text_description));
                            // With both spacing switches on, the DDin value of 1.2 is set last and
                            // wins.
                            if (Constant.isAppSupportListItemDescriptionTextWithLineSpace(appSystemId)) {
                                holder.txt2.setLineSpacing(0.0F, 1.1F);
                            }
                            if (Constant.isAppSupportDDinTrueTypeFont(appSystemId)) {
                                holder.txt2.setLineSpacing(0.0F, 1.2F);
                            }
                        }
                        break bound;
                    }
                }
                // Reached only by break groupHeader (codes 3 and 6) or by falling out for grouped
                // code 1 and 2 rows. groupId and groupImageUrl are set on both paths.
                CommonListActivity.this.setListGroupHeader(holder.headerText, groupId, groupImageUrl, holder.groupImage,
                        CommonListActivity.this.headerDisplayOptions);
            }
            // A new listener replaces the previous one on each bind, so the captured position
            // always matches the row's current data.
            LinearLayout rootLayout = holder.headerLayout;
            if (rootLayout != null) {
                rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These click times are static fields on CommApp. The interval is
                        // therefore shared with every other place that reads or writes them, not
                        // kept per list.
                        CommApp.mCurrentClickTime = SystemClock.elapsedRealtime();
                        CommApp.timeDiff = CommApp.mCurrentClickTime - CommApp.mLastClickTime;
                        // ignore taps that come too quickly after the previous one
                        if (CommApp.timeDiff < 1100L) {
                            return;
                        }
                        // The last-click time moves only for accepted taps. With taps at 0, 800
                        // and 1500 ms, the one at 800 is dropped and the one at 1500 is accepted.
                        CommApp.mLastClickTime = SystemClock.elapsedRealtime();
                        CommonListActivity activity = CommonListActivity.this;
                        int clickedActivityInt = activity.activityInt;
                        String smartCodeMessage = "";
                        // Break handled jumps straight to the isSingleTouch reset at the end of
                        // onClick. Code 8 rows run their own offer popup flow here and never reach
                        // the shared navigation code below.
                        handled: {
                            // Codes 1, 2, 3, 5, 6 and 7 skip this if and use the shared navigation
                            // code. Code 8 takes the offer flow. Code 32 and codes 10–13 and 18–27
                            // pass the switch and also reach the shared code. Any other code does
                            // nothing when a row is tapped.
                            if (clickedActivityInt != 1 && clickedActivityInt != 2 && clickedActivityInt != 3
                                    && clickedActivityInt != 5 && clickedActivityInt != 6 && clickedActivityInt != 7) {
                                if (clickedActivityInt == 8) {
                                    CommApp app = activity.commApp;
                                    String appSystemId = app != null ? app.getAppSystemId() : "";
                                    HashMap<String, String> offer = SimpleListAdapter.this.items.get(position);
                                    // An empty "ticket" stays empty here. parseStringToInteger
                                    // decides below what it counts as.
                                    String ticket = offer.get("ticket") != null
                                            && offer.get("ticket").length() > 0 ? offer.get("ticket") : "";
                                    String offerTitle = CommApp.ReplaceNullsWithEmpty(offer.get("title"));
                                    String offerDescription = CommApp.ReplaceNullsWithEmpty(offer.get("description"));
                                    String actionType = CommApp.ReplaceNullsWithEmpty(offer.get("action_type"));
                                    String compType = CommApp.ReplaceNullsWithEmpty(offer.get("compType"));
                                    String gameData = CommApp.ReplaceNullsWithEmpty(offer.get("myofferGameData"));
                                    String rxSmartCode = CommApp.ReplaceNullsWithEmpty(offer.get("rxSmartCode"));
                                    String venueId = CommApp.ReplaceNullsWithEmpty(offer.get("venueid"));
                                    String isPrintable = CommApp.ReplaceNullsWithEmpty(offer.get("isPrintable"));
                                    String enhancedPrevURL = CommApp.ReplaceNullsWithEmpty(offer.get("enhancedPrevURL"));
                                    String enhancedPrevCSS = CommApp.ReplaceNullsWithEmpty(offer.get("enhancedPrevCSS"));
                                    String tprRefId = CommApp.ReplaceNullsWithEmpty(offer.get("tprrefid"));
                                    String voucherData = CommApp.ReplaceNullsWithEmpty(offer.get("voucherData"));
                                    // The game source is the game data with "~MO_GAME" appended,
                                    // so data "G" gives "G~MO_GAME".
                                    String gameSource = gameData.trim().length() > 0 ? gameData + "~MO_GAME" : "";
                                    String ticketLabel = CommonListActivity.this.getResources()
                                            .getString(velverio.patron.common.R.string.ticket_popup);
                                    // Only an exact "0" switches to the eticket popup label, and
                                    // only "1" counts as printable further down. Any other value
                                    // gets the ticket label and is treated as not printable.
                                    if (isPrintable.equals("0")) {
                                        ticketLabel = CommonListActivity.this.getResources()
                                                .getString(velverio.patron.common.R.string.eticket_popup);
                                    }
                                    // An empty action type is treated as TICKETS, so such offers
                                    // keep their ticket line in the popup.
                                    if (actionType.length() == 0) {
                                        actionType = "TICKETS";
                                    }
                                    int showPopup;
                                    // The checks run in a fixed order: membership expiry, then a
                                    // game with data, then the HTML preview. Only rows without a
                                    // preview URL reach the popup.
                                    if (compType.equals("MEMBERSHIPEXPIRY")) {
                                        // Called with an empty title here. The list-tap
                                        // MEMBERSHIPEXPIRY path passes the row's title instead.
                                        CommonListActivity.this.loadRenewPage("");
                                        showPopup = 0;
                                    } else if (compType.trim().toUpperCase().equals("GAME") && gameData.trim().length() > 0) {
                                        CommApp.isGameView = true;
                                        CommonListActivity.this.displayGameInFullScreenView(gameSource, true, venueId);
                                        showPopup = 0;
                                    } else if (enhancedPrevURL.trim().length() <= 0) {
                                        showPopup = 1;
                                    } else {
                                        boolean isPreviewHTMLShowing = CommApp.isPreviewHTMLShowing;
                                        // A tap while a preview is already showing is dropped.
                                        if (isPreviewHTMLShowing) {
                                            return;
                                        }
                                        if (!isPreviewHTMLShowing) {
                                            CommonListActivity.this.loadMyOffersPreview(offerTitle, "", enhancedPrevURL,
                                                    enhancedPrevCSS, venueId);
                                        }
                                        showPopup = 0;
                                    }
                                    if (showPopup != 0) {
                                        String ticketText;
                                        // The ticket line appears only for actions other than
                                        // POINTS (in any case) that have a positive count. It
                                        // reads label, space, then the raw ticket text.
                                        if (!actionType.equalsIgnoreCase("POINTS") && CommApp.parseStringToInteger(ticket) > 0) {
                                            ticketText = ticketLabel + " " + offer.get("ticket");
                                        } else {
                                            ticketText = "";
                                        }
                                        String points;
                                        if (CommonListActivity.this.commApp.isUserRegistered()) {
                                            CommApp registeredApp = CommonListActivity.this.commApp;
                                            MemberInfo memberInfo;
                                            if (registeredApp != null) {
                                                memberInfo = registeredApp.getMemberInfo();
                                            } else {
                                                memberInfo = null;
                                            }
                                            memberInfo.ApplyMemberInfoNullCheck();
                                            points = CommApp.ReplaceNullsWithEmpty(memberInfo.szPoints);
                                        } else {
                                            points = "";
                                        }
                                        // Empty points skip setPointValue.
                                        if (points.length() > 0) {
                                            CommonListActivity.this.setPointValue(points);
                                        }
                                        String continueText;
                                        // Apps with click-to-continue pass an empty prompt.
                                        if (!Constant.isAppSupportClickToContinueInPopup(appSystemId)) {
                                            continueText = "Touch to continue...";
                                        } else {
                                            continueText = "";
                                        }
                                        String imageUrl = offer.get("image_url");
                                        // GAME rows that reach the popup show no ticket line.
                                        if (compType.trim().toUpperCase().equals("GAME")) {
                                            ticketText = "";
                                        }
                                        boolean printable = isPrintable.equals("1");
                                        int hasSmartCode;
                                        if (rxSmartCode.length() > 0) {
                                            hasSmartCode = 1;
                                        } else {
                                            hasSmartCode = 0;
                                        }
                                        boolean rxSmartCodeEnabled = CommApp.isRXSmartCodeEnabled();
                                        boolean rxSmartRedemptionEnabled = CommApp.isRXSmartRedemptionEnabled();
                                        CommApp currentApp = CommonListActivity.this.commApp;
                                        boolean smartPrint;
                                        if (currentApp != null) {
                                            CommonListActivity.this.mainSID = currentApp.getAppSystemId();
                                            CommonListActivity.this.subSID1 = CommonListActivity.this.commApp.getAppSubSystemId1();
                                            CommonListActivity.this.subSID2 = CommonListActivity.this.commApp.getAppSubSystemId2();
                                            CommonListActivity.this.subSID3 = CommonListActivity.this.commApp.getAppSubSystemId3();
                                            CommonListActivity.this.subSID4 = CommonListActivity.this.commApp.getAppSubSystemId4();
                                            CommonListActivity.this.subSID5 = CommonListActivity.this.commApp.getAppSubSystemId5();
                                            // Without an app, smartPrint is false, so the scanner
                                            // branch below is never taken.
                                            smartPrint = CommonListActivity.this.commApp.RXSMARTPRINT;
                                        } else {
                                            smartPrint = false;
                                        }
                                        // The venue id is lowercased once. It is then used for
                                        // sidToSmartPrint, the scanner extras and both dialogs.
                                        String venueLower = venueId.toLowerCase();
                                        CommApp.sidToSmartPrint = venueLower;
                                        DAF smartCodeFeature;
                                        String smartCodeConfig;
                                        // The message comes from the RXSmartCode feature only when
                                        // smart codes are enabled. Otherwise the config is empty.
                                        if (rxSmartCodeEnabled && (smartCodeFeature = CommApp.dvcAppFeatures.RXSmartCode) != null
                                                && smartCodeFeature.MESSAGE != null) {
                                            smartCodeConfig = "" + smartCodeFeature.MESSAGE;
                                        } else {
                                            smartCodeConfig = "";
                                        }
                                        // The split on '^' yields at most three parts, and only
                                        // part 0 is kept as the message. "A^B^C^D" gives "A", "B"
                                        // and "C^D", so the message comes from "A". An empty
                                        // config gives a single empty part.
                                        String[] configParts = smartCodeConfig.split("\\^", 3);
                                        if (configParts.length > 0) {
                                            smartCodeMessage = "";
                                            for (int i = 0; i < configParts.length; i++) {
                                                if (i == 0) {
                                                    smartCodeMessage = CommApp.ReplaceNullsWithEmpty(CommApp.getValidatedData(configParts, i));
                                                }
                                            }
                                        }
                                        // Logically this reduces to: printable, smart redemption
                                        // enabled, the offer has a smart code, and RXSMARTPRINT is
                                        // set. rxSmartCodeEnabled does not change the result.
                                        if ((printable && rxSmartRedemptionEnabled && rxSmartCodeEnabled && hasSmartCode != 0
                                                || printable && rxSmartRedemptionEnabled && hasSmartCode != 0) && smartPrint) {
                                            // The title and image fields are set first because the
                                            // scanner extras below read them back from the
                                            // activity.
                                            CommonListActivity.this.compTitle = offerTitle;
                                            CommonListActivity.this.compPrevImageUrl = imageUrl;
                                            CommonListActivity.this.compItemType = 88;
                                            CommApp.rxSmartCodeValue = rxSmartCode;
                                            CommApp.isInScanScreen = true;
                                            CommApp.isInScanScreenToSaveUpdate = true;
                                            new Intent(CommonListActivity.getActivityContext, ScannerActivity.class)
                                                    .putExtra("itemtitle", CommonListActivity.this.compTitle);
                                            // The scan uses ScannerActivity as its capture
                                            // activity, with all barcode formats, a locked
                                            // orientation and the barcode image kept. The extras
                                            // carry the offer's title, image, item type 88, smart
                                            // code and venue id.
                                            IntentIntegrator integrator = new IntentIntegrator(CommonListActivity.getActivityContext);
                                            integrator.setPrompt("Scan");
                                            integrator.setBeepEnabled(true);
                                            integrator.addExtra("itemtitle", CommonListActivity.this.compTitle);
                                            integrator.addExtra("imageurl", CommonListActivity.this.compPrevImageUrl);
                                            integrator.addExtra("itemtype", 88);
                                            integrator.addExtra("rxsmartcode", rxSmartCode);
                                            integrator.addExtra("venueid", venueLower);
                                            integrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                                            integrator.setCaptureActivity(ScannerActivity.class);
                                            integrator.setOrientationLocked(true);
                                            integrator.setBarcodeImageEnabled(true);
                                            integrator.initiateScan();
                                        } else if (printable && rxSmartCodeEnabled && hasSmartCode != 0 && smartCodeMessage.length() > 0) {
                                            BaseActivity context = BaseActivity.getActivityContext;
                                            new CustomDialog(context, context, offerTitle, imageUrl, 88, continueText, ticketText,
                                                    "MYOFFERS", offerDescription, rxSmartCode, true, venueLower, "", tprRefId, false,
                                                    voucherData);
                                        } else {
                                            // Every other offer gets the same dialog with that
                                            // boolean false. This includes offers that are not
                                            // printable and offers without a smart code.
                                            BaseActivity context = BaseActivity.getActivityContext;
                                            new CustomDialog(context, context, offerTitle, imageUrl, 88, continueText, ticketText,
                                                    "MYOFFERS", offerDescription, rxSmartCode, false, venueLower, "", tprRefId, false,
                                                    voucherData);
                                        }
                                    }
                                    break handled;
                                }
                                if (clickedActivityInt != 32) {
                                    switch (clickedActivityInt) {
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 13:
                                        case 18:
                                        case 19:
                                        case 20:
                                        case 21:
                                        case 22:
                                        case 23:
                                        case 24:
                                        case 25:
                                        case 26:
                                        case 27:
                                            break;
                                        default:
                                            break handled;
                                    }
                                }
                            }
                            // Shared tap path: remember the position, record it on the top
                            // navigation entry, then dispatch on action_description.
                            activity.lastSelectedPos = position;
                            int size = activity.arrNavigationStack.size();
                            activity.pageLevel = size;
                            if (size >= 1) {
                                ArrayList<HashMap<String, Object>> navigationStack = CommonListActivity.this.arrNavigationStack;
                                int lastIndex = size - 1;
                                HashMap<String, Object> navEntry = navigationStack.get(lastIndex);
                                // The key embeds the stack size. With two entries, the entry at
                                // index 1 gets "l2last_selected_pos". An empty stack records
                                // nothing and leaves pageLevel at 0.
                                navEntry.put("l" + size + "last_selected_pos", CommonListActivity.this.lastSelectedPos);
                                CommonListActivity.this.arrNavigationStack.set(lastIndex, navEntry);
                            }
                            CommApp memberApp = CommonListActivity.this.commApp;
                            MemberInfo memberInfo;
                            // memberInfo is non-null only for registered users. The code below
                            // reads it only after isUserRegistered() returns true.
                            if (memberApp != null && memberApp.isUserRegistered()) {
                                memberInfo = CommonListActivity.this.commApp.getMemberInfo();
                                memberInfo.ApplyMemberInfoNullCheck();
                            } else {
                                memberInfo = null;
                            }
                            CommApp currentApp = CommonListActivity.this.commApp;
                            String appSystemId;
                            if (currentApp != null) {
                                appSystemId = currentApp.getAppSystemId();
                            } else {
                                appSystemId = "";
                            }
                            if (CommonListActivity.this.activityInt == 7) {
                                CommApp moreApp = CommonListActivity.this.commApp;
                                String mainSystemId;
                                String currAppSystemId;
                                if (moreApp != null) {
                                    mainSystemId = moreApp.getAppSystemId();
                                    currAppSystemId = CommonListActivity.this.commApp.getCurrAppSystemId();
                                    appSystemId = mainSystemId;
                                } else {
                                    mainSystemId = "";
                                    currAppSystemId = "";
                                }
                                // With sub-system lists on, positions 0, 1 and 2 switch the
                                // current system id to sub-system ids 1, 2 and 3. Later positions
                                // leave it unchanged. This runs before venueId is chosen below, so
                                // for apps without multiple command calls the new id is the venue
                                // id the tap passes on.
                                if (Constant.isAppSupport_MoreSubSystemList(mainSystemId)
                                        || Constant.isAppSupport_MoreSubSystemList(currAppSystemId)) {
                                    if (position == 0) {
                                        if (CommonListActivity.this.commApp != null) {
                                            CommonListActivity.this.currentListSystemID = CommonListActivity.this.commApp.getAppSubSystemId1();
                                            CommonListActivity.this.commApp.SetCurrAppSystemId(CommonListActivity.this.currentListSystemID);
                                        }
                                    }
                                    if (position == 1) {
                                        if (CommonListActivity.this.commApp != null) {
                                            CommonListActivity.this.currentListSystemID = CommonListActivity.this.commApp.getAppSubSystemId2();
                                            CommonListActivity.this.commApp.SetCurrAppSystemId(CommonListActivity.this.currentListSystemID);
                                        }
                                    }
                                    if (position == 2) {
                                        if (CommonListActivity.this.commApp != null) {
                                            CommonListActivity.this.currentListSystemID = CommonListActivity.this.commApp.getAppSubSystemId3();
                                            CommonListActivity.this.commApp.SetCurrAppSystemId(CommonListActivity.this.currentListSystemID);
                                        }
                                    }
                                }
                            }
                            HashMap<String, String> item = SimpleListAdapter.this.items.get(position);
                            String actionDescription = item.get("action_description");
                            String title = CommApp.ReplaceNullsWithEmpty(item.get("title"));
                            String transactionId = CommApp.ReplaceNullsWithEmpty(item.get("transac_id"));
                            String imageUrl = CommApp.ReplaceNullsWithEmpty(item.get("image_url"));
                            String description = CommApp.ReplaceNullsWithEmpty(item.get("description"));
                            String nextUrl = CommApp.ReplaceNullsWithEmpty(item.get("next_url"));
                            String venueId = CommApp.ReplaceNullsWithEmpty(item.get("venueid"));
                            String itemType = CommApp.ReplaceNullsWithEmpty(item.get("itemtype"));
                            int index = position;
                            String filePos = item.get("file_pos");
                            // When present, file_pos replaces the row position as the index passed
                            // on. "4" at position 1 gives 4. A missing or empty value gives 1.
                            int fileIndex = filePos != null && filePos.length() > 0 ? CommApp.parseStringToInteger(filePos) : index;
                            // Without multiple command calls, every tap passes the list's current
                            // system id as the venue id instead of the row's own venueid.
                            if (!Constant.isAppSupportMultipleCommandCall(appSystemId)) {
                                venueId = CommonListActivity.this.currentListSystemID;
                            }
                            if (actionDescription == null) {
                                actionDescription = "";
                            }
                            // The flag stays cleared for the whole dispatch. If it is already
                            // false on entry, the tap is dropped, and the reset at the end of
                            // onClick sets it back to true.
                            if (CommonListActivity.this.isSingleTouch) {
                                CommonListActivity.this.isSingleTouch = false;
                                CommonListActivity target;
                                int clickItemInt;
                                String clickListTitle;
                                String itemAction;
                                openItem: {
                                    openWithAction: {
                                        // Actions are compared ignoring case, with one exception:
                                        // FEEDBACK matches any action that contains that exact
                                        // uppercase text. EXTERNALURLS skips every check here and
                                        // goes straight to HandleItemClick with the action passed
                                        // on.
                                        if (!actionDescription.equalsIgnoreCase("EXTERNALURLS")) {
                                            // EXTERNAL hands next_url to OpenInPlayStore.
                                            if (actionDescription.equalsIgnoreCase("EXTERNAL")) {
                                                CommApp.OpenInPlayStore(nextUrl, CommonListActivity.getActivityContext);
                                                break handled;
                                            }
                                            showLoginAlert: {
                                                // SENDAPPLINK needs a registered user. Otherwise the
                                                // login alert at the end of showLoginAlert is shown.
                                                if (actionDescription.equalsIgnoreCase("SENDAPPLINK")) {
                                                    SALModule_InputData data = new SALModule_InputData();
                                                    data.SalTitleText = "Send App Link";
                                                    data.SalInputMobileNum = "";
                                                    data.SalPurpose = "RXMEMBERADL";
                                                    data.SalIsMember = false;
                                                    data.SalStausMsg = "Mobile Phone Number";
                                                    if (CommonListActivity.this.commApp.isUserRegistered()) {
                                                        CommonListActivity.this.HandleSendAppLinkTrigger(data);
                                                        break handled;
                                                    }
                                                } else {
                                                    // GAME is handled after this if.
                                                    if (!actionDescription.equalsIgnoreCase("GAME")) {
                                                        if (actionDescription.equalsIgnoreCase("MEMBERSHIPEXPIRY")) {
                                                            CommonListActivity.this.loadRenewPage(title);
                                                            break handled;
                                                        }
                                                        CommonListActivity subListActivity;
                                                        String subListTitle;
                                                        int subListCode;
                                                        openListByCode: {
                                                            // ABOUTUS and MYCLUB open list code 5. MYOFFERS
                                                            // opens code 8, but only for registered users.
                                                            if (!actionDescription.equalsIgnoreCase("ABOUTUS")
                                                                    && !actionDescription.equalsIgnoreCase("MYCLUB")) {
                                                                if (!actionDescription.equalsIgnoreCase("MYOFFERS")) {
                                                                    if (actionDescription.equalsIgnoreCase("ICONNECT")) {
                                                                        CommonListActivity.this.openListByType(6, title,
                                                                                CommonListActivity.this.headerTitle, venueId);
                                                                        break handled;
                                                                    }
                                                                    CommonListActivity listActivity;
                                                                    int listCode;
                                                                    // PROMOTIONS and PROMOTION open code 1 with
                                                                    // isFavouriteList false. FAVOURITE, FAVOURITES and
                                                                    // ACTDES_FAVOURITE open code 1 with it true.
                                                                    if (!actionDescription.equalsIgnoreCase("PROMOTIONS")
                                                                            && !actionDescription.equalsIgnoreCase("PROMOTION")) {
                                                                        if (!actionDescription.equalsIgnoreCase("FAVOURITE")
                                                                                && !actionDescription.equalsIgnoreCase("FAVOURITES")) {
                                                                            if (actionDescription.equalsIgnoreCase("Events")
                                                                                    || actionDescription.equalsIgnoreCase("Event")) {
                                                                                CommonListActivity.this.openListByType(2, title,
                                                                                        CommonListActivity.this.headerTitle, venueId);
                                                                                break handled;
                                                                            }
                                                                            if (actionDescription.equalsIgnoreCase("WHATSUP")) {
                                                                                subListActivity = CommonListActivity.this;
                                                                                subListTitle = subListActivity.headerTitle;
                                                                                subListCode = 3;
                                                                                break openListByCode;
                                                                            }
                                                                            // These codes are the same 10–13 and 18–27 set that
                                                                            // the getView and onClick switches accept for shared
                                                                            // rows.
                                                                            if (actionDescription.equalsIgnoreCase("FnB")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 11;
                                                                            } else if (actionDescription.equalsIgnoreCase("INFO")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 10;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES1")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 12;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES2")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 13;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES3")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 18;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES4")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 19;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES5")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 20;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES6")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 21;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES7")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 22;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES8")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 23;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES9")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 24;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES10")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 25;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES11")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 26;
                                                                            } else if (actionDescription.equalsIgnoreCase("FACILITIES12")) {
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 27;
                                                                            } else {
                                                                                // Unregistered users get the alert directly.
                                                                                // Registered users go through Util.profileCheck,
                                                                                // followed by a slide-in transition.
                                                                                if (actionDescription.equalsIgnoreCase("PROFILE")) {
                                                                                    if (!CommonListActivity.this.commApp.isUserRegistered()) {
                                                                                        CommonListActivity.this.showMyOffersAlert(false,
                                                                                                2);
                                                                                        break handled;
                                                                                    }
                                                                                    Util util = Util.sharedInstance(CommonListActivity.getActivityContext);
                                                                                    util.profileCheck(2, CommonListActivity.this,
                                                                                            CommonListActivity.this);
                                                                                    CommonListActivity.this.overridePendingTransition(velverio.patron.common.R.anim.slideinleft,
                                                                                            velverio.patron.common.R.anim.slideoutleft);
                                                                                    break handled;
                                                                                }
                                                                                if (actionDescription.equalsIgnoreCase("PHOTOGALLERY")) {
                                                                                    // A new PhotoAsyncTask is started on every
                                                                                    // PHOTOGALLERY tap.
                                                                                    CommonListActivity.this.new PhotoAsyncTask(title)
                                                                                            .execute(new Void[0]);
                                                                                    break handled;
                                                                                }
                                                                                // contains is case-sensitive, so "APPFEEDBACK"
                                                                                // matches and "feedback" does not. A registered user
                                                                                // reaches HandleItemClick with no action and no next
                                                                                // URL, and the action text goes in as the
                                                                                // description.
                                                                                if (actionDescription.contains("FEEDBACK")) {
                                                                                    if (CommonListActivity.this.commApp.isUserRegistered()) {
                                                                                        // The helper is created lazily and kept on the
                                                                                        // activity for later taps.
                                                                                        if (CommonListActivity.this.databaseHelper == null) {
                                                                                            CommonListActivity.this.databaseHelper = new DatabaseHelper(CommonListActivity.getActivityContext);
                                                                                        }
                                                                                        target = CommonListActivity.this;
                                                                                        clickItemInt = target.itemInt;
                                                                                        clickListTitle = target.headerTitle;
                                                                                        itemAction = "";
                                                                                        nextUrl = "";
                                                                                        description = actionDescription;
                                                                                        break openItem;
                                                                                    }
                                                                                    break showLoginAlert;
                                                                                }
                                                                                if (actionDescription.equalsIgnoreCase("EXTERNALURLS")) {
                                                                                    break openWithAction;
                                                                                }
                                                                                if (actionDescription.equalsIgnoreCase(Constant.ACTDES_ORDERNOW)) {
                                                                                    CommonListActivity.this.OrderNowClick(false,
                                                                                            title);
                                                                                    break handled;
                                                                                }
                                                                                if (actionDescription.equalsIgnoreCase(Constant.ACTDES_BOOKING)) {
                                                                                    CommonListActivity.this.BookPlusClick(false,
                                                                                            nextUrl, transactionId, itemType, title, venueId);
                                                                                    break handled;
                                                                                }
                                                                                // The GIFTSHOP action opens list code 32.
                                                                                if (actionDescription.equalsIgnoreCase(Constant.ACTDES_GIFTSHOP)) {
                                                                                    subListActivity = CommonListActivity.this;
                                                                                    subListTitle = subListActivity.headerTitle;
                                                                                    subListCode = 32;
                                                                                    break openListByCode;
                                                                                }
                                                                                if (!actionDescription.equalsIgnoreCase(Constant.ACTDES_FAVOURITE)) {
                                                                                    String preferencesB64;
                                                                                    Intent intent;
                                                                                    // VENUE (with bubbles screens) and INTEREST open
                                                                                    // their preference screens. Registered users who are
                                                                                    // logged out get the alert. Registered users pass
                                                                                    // their patron tags, and other users pass the saved
                                                                                    // selection from preferences.
                                                                                    if (actionDescription.equalsIgnoreCase(Constant.ACTDES_VENUE)
                                                                                            && Constant.isAppSupportBubblesScreens(appSystemId)) {
                                                                                        if (CommonListActivity.this.commApp.isUserRegisteredLoggedOut()) {
                                                                                            break showLoginAlert;
                                                                                        }
                                                                                        preferencesB64 = CommonListActivity.this.commApp.isUserRegistered()
                                                                                                ? memberInfo.szPatronTagsB64
                                                                                                : CommApp.getValueFromPref("prefsysint_selected_jsonb64");
                                                                                        intent = new Intent(CommonListActivity.getActivityContext,
                                                                                                FavouriteVenueActivity.class);
                                                                                    } else {
                                                                                        // Any other action falls back to HandleItemClick
                                                                                        // with the action passed on.
                                                                                        if (!actionDescription.equalsIgnoreCase(Constant.ACTDES_INTEREST)) {
                                                                                            if (CommonListActivity.this.databaseHelper == null) {
                                                                                                CommonListActivity.this.databaseHelper = new DatabaseHelper(CommonListActivity.getActivityContext);
                                                                                            }
                                                                                            fileIndex = filePos != null && filePos.length() > 0
                                                                                                    ? CommApp.parseStringToInteger(filePos) : position;
                                                                                            break openWithAction;
                                                                                        }
                                                                                        if (CommonListActivity.this.commApp.isUserRegisteredLoggedOut()) {
                                                                                            break showLoginAlert;
                                                                                        }
                                                                                        preferencesB64 = CommonListActivity.this.commApp.isUserRegistered()
                                                                                                ? memberInfo.szPatronTagsB64
                                                                                                : CommApp.getValueFromPref("prefsysint_selected_jsonb64");
                                                                                        intent = new Intent(CommonListActivity.getActivityContext,
                                                                                                FavouritePreferenceActivity.class);
                                                                                    }
                                                                                    intent.putExtra("venuePrefJsonB64List", preferencesB64);
                                                                                    intent.putExtra("fromlistpage", true);
                                                                                    CommonListActivity.this.startActivity(intent);
                                                                                    CommonListActivity.this.overridePendingTransition(velverio.patron.common.R.anim.slideinleft,
                                                                                            velverio.patron.common.R.anim.slideoutleft);
                                                                                    break handled;
                                                                                }
                                                                                listActivity = CommonListActivity.this;
                                                                                listCode = 1;
                                                                                // isFavouriteList is set before openListByType runs.
                                                                                listActivity.isFavouriteList = true;
                                                                            }
                                                                        } else {
                                                                            listActivity = CommonListActivity.this;
                                                                            listCode = 1;
                                                                            listActivity.isFavouriteList = true;
                                                                        }
                                                                    } else {
                                                                        listCode = 1;
                                                                        listActivity = CommonListActivity.this;
                                                                        listActivity.isFavouriteList = false;
                                                                    }
                                                                    listActivity.openListByType(listCode, title, listActivity.headerTitle, venueId);
                                                                    break handled;
                                                                }
                                                                if (!CommonListActivity.this.commApp.isUserRegistered()) {
                                                                    break showLoginAlert;
                                                                }
                                                                // The static flag is set just before code 8 is
                                                                // opened from a list tap.
                                                                CommApp.isMyOfferFromListItemClick = true;
                                                                subListActivity = CommonListActivity.this;
                                                                subListTitle = subListActivity.headerTitle;
                                                                subListCode = 8;
                                                            } else {
                                                                subListActivity = CommonListActivity.this;
                                                                subListTitle = subListActivity.headerTitle;
                                                                subListCode = 5;
                                                            }
                                                        }
                                                        // openListByType receives the new code, the tapped
                                                        // title, this list's title and the venue id.
                                                        subListActivity.openListByType(subListCode, title, subListTitle, venueId);
                                                        break handled;
                                                    }
                                                    // Registered users only. A Base64 next_url runs the
                                                    // attendance game; otherwise a comma-separated
                                                    // next_url launches an app. Unregistered users reach
                                                    // the alert.
                                                    if (CommonListActivity.this.commApp.isUserRegistered()) {
                                                        if (CommApp.isValidBase64(nextUrl)) {
                                                            CommApp gameApp = CommonListActivity.this.commApp;
                                                            // The game source is "LV|", the item text for
                                                            // itemInt, "|" and the transaction id. Item text T
                                                            // and transac_id 77 give "LV|T|77".
                                                            String gameSource = "LV|" + (gameApp != null
                                                                    ? gameApp.GetItemText(CommonListActivity.this.itemInt)
                                                                    : smartCodeMessage) + "|" + transactionId;
                                                            // The game source is saved before the attendance
                                                            // call.
                                                            CommonListActivity.this.saveGameSource(gameSource);
                                                            CommonListActivity.this.insertAttendanceGameInfo(nextUrl);
                                                            break handled;
                                                        }
                                                        if (nextUrl != null && nextUrl.length() > 0) {
                                                            // Parts 0, 2 and 3 are used; part 1 is ignored. For
                                                            // "a,b,c,d", launchApp_Old receives c, the context,
                                                            // a and d. With fewer than four parts, or any used
                                                            // part blank, nothing is launched.
                                                            String[] parts = nextUrl.split("\\,");
                                                            String firstPart = "";
                                                            String thirdPart = "";
                                                            String fourthPart = "";
                                                            for (int i = 0; i < parts.length; i++) {
                                                                if (i == 0) {
                                                                    firstPart = parts[i];
                                                                } else if (i == 2) {
                                                                    thirdPart = parts[i];
                                                                } else if (i == 3) {
                                                                    fourthPart = parts[i];
                                                                }
                                                            }
                                                            if (firstPart.trim().length() > 0 && thirdPart.trim().length() > 0
                                                                    && fourthPart.trim().length() > 0) {
                                                                CommApp launchApp = CommonListActivity.this.commApp;
                                                                if (launchApp != null) {
                                                                    launchApp.launchApp_Old(thirdPart,
                                                                            CommonListActivity.getActivityContext, firstPart,
                                                                            fourthPart);
                                                                }
                                                            }
                                                        }
                                                        break handled;
                                                    }
                                                }
                                            }
                                            // Login alert for SENDAPPLINK, GAME, MYOFFERS and
                                            // FEEDBACK taps by unregistered users, and for VENUE
                                            // and INTEREST taps by users who are logged out.
                                            CommonListActivity.this.showMyOffersAlert(false, 2);
                                            break handled;
                                        }
                                    }
                                    // EXTERNALURLS and unmatched actions reach HandleItemClick
                                    // with the action text. FEEDBACK joins at the call with an
                                    // empty action.
                                    target = CommonListActivity.this;
                                    clickItemInt = target.itemInt;
                                    clickListTitle = target.headerTitle;
                                    itemAction = actionDescription;
                                }
                                target.HandleItemClick(clickItemInt, fileIndex, title, clickListTitle, transactionId, imageUrl,
                                        description, itemAction, nextUrl, venueId);
                            }
                        }
                        // Every path that leaves the handled block reaches this line, including
                        // the early breaks. One finished tap therefore always re-arms the next.
                        // The two early returns above happen before the flag is ever cleared.
                        CommonListActivity.this.isSingleTouch = true;
                    }
                });
            }
            return rowView;
        }

        @Override
        public int getViewTypeCount() {
            // Each row gets its own view type, so a recycled row view is only handed back to the
            // same position. An empty list still has the one type that ListView requires.
            return Math.max(1, getCount());
        }

	}
    DisplayImageOptions headerDisplayOptions;
    String[] listTexts;
    Button secondButton;
    View headerView;
    /**
     * One map per navigation level. On each tap, the top entry receives the tapped position under
     * "l<size>last_selected_pos", where size is the stack size at that moment.
     */
    ArrayList<HashMap<String, Object>> arrNavigationStack = new ArrayList<>();
    /**
     * Ticket badge colors for code 8 rows. An empty value leaves the layout's own color. A
     * non-empty value must be a string Color.parseColor accepts.
     */
    String ticketBackgroundColor = "";
    /**
     * Tag chip colors. They follow the same empty-or-parseable rule as the ticket colors and are
     * handed to TagAdapter as they stand.
     */
    String tagBackgroundColor = "";
    /**
     * Passed to showResultDialogue when a scan deep link lands on a one-item code 8 list.
     */
    String scanResult = "";
    Uri imageUri = null;


    /**
     * Fetches the points balance with command 38 and refreshes the offer header when it returns.
     */
    class GetPointsAsyncTask extends AsyncTask<Void, Void, Void> {
        RXProgressDialog progressDialog;
        String[] results;

        public GetPointsAsyncTask() {}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommApp.isProcessing=true;
            this.progressDialog = new RXProgressDialog(CommonListActivity.this);
            this.progressDialog.setTitle("Loading");
            this.progressDialog.setMessage("Please wait");
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            // The dialog is skipped while the activity is finishing, but the showing flag is still
            // set and is cleared in onPostExecute.
            if (!isFinishing())
                this.progressDialog.show();
            CommApp.isProgressDlgShowing = true;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (commApp != null) {
                commApp.m_Data = "BC";
                commApp.m_Data1 = "";
                results = commApp.Perform_Command(38, "");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            boolean b = commApp != null && commApp.IsTimeout() == 1;
            // A log entry is written when the result code is anything other than "100", or when a
            // timeout was flagged, even if the command otherwise succeeded.
            if (!results[0].equals("100") || b) {
                databaseHelper.logDetails("BALANCECHECK", "", "", false);
            }

            // The progress dialog is dismissed before any message dialog opens, so the two never
            // overlap.
            dismissProgressDialog(getActivityContext,progressDialog);


            // Only "0" counts as success; any other code shows results[1] as the message text.
            if (results[0].equals("0")) {
                String pointsBalance = "";
                String wallet = "";
                if (commApp != null && commApp.isUserRegistered()) {
                    MemberInfo memberInfo = commApp.getMemberInfo();
                    memberInfo.ApplyMemberInfoNullCheck();
                    wallet = CommApp.ReplaceNullsWithEmpty(memberInfo.szPatronWalletTypesB64);
                    pointsBalance = CommApp.ReplaceNullsWithEmpty(memberInfo.szPoints);
                }
                if(commApp!=null){
                    // These two flags are kept mutually exclusive: this task marks isUponBC720 and
                    // clears isUponBC725, and the wallet task does the reverse.
                    commApp.saveToPref("isUponBC720", "1");
                    commApp.saveToPref("isUponBC725", "");
                }

                String cardNo = CommApp.getValueFromPref("isForFirstMO");
                // The "1" in the second argument, rather than the seventh, tells
                // refreshOfferHeader that this refresh follows a points check.
                refreshOfferHeader(itemInt, "1", cardNo, pointsBalance, "", wallet, "");

            } else {
                CommApp.mesgDialog = new MessageDialog(getActivityContext, results[1]);
                CommApp.mesgDialog.show();
            }

            // Both flags are cleared on the success and failure paths alike, so later commands are
            // not blocked.
            CommApp.isProgressDlgShowing = false;
            CommApp.isProcessing = false;
            if (commApp != null)
                commApp.HandleAppSystemUpdates(getActivityContext, true);
        }
    }

    /**
     * Fetches the patron wallet with command 49 and refreshes the offer header when it returns.
     */
    class GetPatronWalletAsyncTask extends AsyncTask<Void, Void, Void> {
        RXProgressDialog progressDialog;
        String[] results;

        public GetPatronWalletAsyncTask() {}

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommApp.isProcessing=true;
            this.progressDialog = new RXProgressDialog(CommonListActivity.this);
            this.progressDialog.setTitle("Loading");
            this.progressDialog.setMessage("Please wait");
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            if (!isFinishing())
                this.progressDialog.show();
            CommApp.isProgressDlgShowing = true;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (commApp != null) {
                results = commApp.Perform_Command(49, "");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            boolean b = commApp != null && commApp.IsTimeout() == 1;
            if (!results[0].equals("100") || b) {
                databaseHelper.logDetails("PATRONWALLET", "", "", false);
            }

            dismissProgressDialog(getActivityContext,progressDialog);

            if (results[0].equals("0")) {
                String pointsBalance = "";
                String wallet = "";
                if (commApp != null && commApp.isUserRegistered()) {
                    MemberInfo memberInfo = commApp.getMemberInfo();
                    memberInfo.ApplyMemberInfoNullCheck();
                    wallet = CommApp.ReplaceNullsWithEmpty(memberInfo.szPatronWalletTypesB64);
                    pointsBalance = CommApp.ReplaceNullsWithEmpty(memberInfo.szPoints);
                }
                if(commApp!=null){
                    // This is the mirror of the points task: isUponBC725 is set and isUponBC720 is
                    // cleared.
                    commApp.saveToPref("isUponBC725", "1");
                    commApp.saveToPref("isUponBC720", "");
                }
                String cardNo = CommApp.getValueFromPref("isForFirstMO");
                // The "1" in the last argument marks this refresh as following a wallet fetch.
                refreshOfferHeader(itemInt, "", cardNo, pointsBalance, "", wallet, "1");

            } else {
                CommApp.mesgDialog = new MessageDialog(getActivityContext, results[1]);
                CommApp.mesgDialog.show();
            }

            CommApp.isProgressDlgShowing = false;
            CommApp.isProcessing = false;
            if (commApp != null)
                commApp.HandleAppSystemUpdates(getActivityContext, true);
        }
    }

}
