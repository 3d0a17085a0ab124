package com.common.activities;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.GiftShopComp;
import com.velverio.patron.Item;
import com.velverio.patron.TicketRecord;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows one list per action type, made of items, ticket records or gift shop entries, loaded
 * through CommApp command 243. getActivityContext must be set before a task is built, because the
 * task constructors read the application from it.
 */
public class CommonListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ComponentCallbacks2 {

    // Declare Variables
    public static CommonListActivity getActivityContext;
    PullToRefreshListView listView;
    String headerTitle = "";
    RXProgressDialog progressDialog2;
    public ArrayList<HashMap<String, String>> finalItemHashMapList = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> finalVenueItemHashMapList = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> finalTicketHashMapList = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> finalVenueTicketHashMapList = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> finalGameFiltered = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> finalGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> finalVenueGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>> listItems = new ArrayList<>();
    ArrayList<HashMap<String, String>> displayList = new ArrayList<>();
    TextView emptyMessageText;
    ArrayList<String> itemIdList = new ArrayList<String>();
    ArrayList<String> ticketIdList = new ArrayList<String>();
    private ImageView imgNoItemOffers;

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

    }
}
