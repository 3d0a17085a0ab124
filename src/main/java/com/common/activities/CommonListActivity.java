package com.common.activities;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.product.util.Constant;
import com.velverio.api.PatronWalletTypes;
import com.velverio.api.VenueTheme;
import com.velverio.database.DatabaseHelper;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.Item;
import com.velverio.patron.TicketRecord;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

}
