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
import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * Common Listing Activity. Items / Records are loaded into the
 * Pull-To-Refresh ListView.
 * </p>
 */
public class CommonListActivity extends BaseActivity implements
	View.OnClickListener, View.OnTouchListener, ComponentCallbacks2 {

    /**
     * Static handle the task reads its application object and list builders through; if it is null
     * when the task is built, app stays null.
     */
    public static CommonListActivity	getActivityContext;

    private ImageView				imgNoItemOffers;
    RXProgressDialog				progressDialog2;
    TextView						emptyMessageText;
    PullToRefreshListView			listView;
    String							headerTitle						= "";

    public ArrayList<HashMap<String, String>>	finalItemHashMapList			= new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>>	finalVenueItemHashMapList		= new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>>	finalGVItemHashMapList			= new ArrayList<HashMap<String, String>>();

    public ArrayList<HashMap<String, String>>	finalTicketHashMapList			= new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>>	finalVenueTicketHashMapList		= new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>>	finalGVTicketHashMapList		= new ArrayList<HashMap<String, String>>();

    public ArrayList<HashMap<String, String>>	finalVenueGiftShopHashMapList	= new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>>	finalGVGiftShopHashMapList		= new ArrayList<HashMap<String, String>>();

    ArrayList<HashMap<String, String>>	listItems			= new ArrayList<HashMap<String, String>>();
    ArrayList<HashMap<String, String>>	displayList			= new ArrayList<HashMap<String, String>>();
    ArrayList<String>					itemIdList			= new ArrayList<String>();
    ArrayList<String>					ticketIdList		= new ArrayList<String>();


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

}
