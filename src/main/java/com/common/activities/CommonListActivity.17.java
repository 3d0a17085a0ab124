package com.common.activities;
import android.content.ComponentCallbacks2;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.product.util.Constant;
import com.velverio.database.DatabaseHelper;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.GiftShopComp;
import com.velverio.patron.Item;
import com.velverio.patron.MemberInfo;
import com.velverio.patron.TicketRecord;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class CommonListActivity extends BaseActivity implements
View.OnClickListener, View.OnTouchListener, ComponentCallbacks2{

	/**
	 * Both tasks read the current instance through this static field rather than through an
	 * outer-class reference.
	 */
	public static CommonListActivity getActivityContext;

    public ArrayList<HashMap<String,String>>	finalItemHashMapList = new ArrayList<>();

    public ArrayList<HashMap<String,String>>	finalGVItemHashMapList = new ArrayList<>();

	public ArrayList<HashMap<String,String>>	finalGVTicketHashMapList = new ArrayList<>();

	public ArrayList<HashMap<String,String>>	finalGVGiftShopHashMapList = new ArrayList<>();


	/**
	 * Used to scroll the previously selected row back to the middle after a back navigation.
	 */
	int lastSelectedPos = 0;

    /**
     * Every dialog in this list is dismissed and the list cleared when a list load finishes.
     */
    ArrayList<RXProgressDialog> progressDialogs = new ArrayList<>();

	DatabaseHelper databaseHelper;


	public boolean isMyOffersWhileAtt = false;

	public String currentListSystemID = "";


	//Layout Resource Instances

	RelativeLayout listContainer;
    LinearLayout contentLayout2;
    LinearLayout button1Layout;
    LinearLayout button2Layout;
	PullToRefreshListView listView;
	RXProgressDialog progressDialog;


	boolean hasMoreData = false;
	boolean firstTabSelected = false;
	public boolean IsCommunicationInProcess = false;


	//Async Task that loads the sub-system list data


	public class FetchSubSystemListDataTask extends AsyncTask<Void, Void, Void> {

		String[] result;

		boolean isItemListMode;
		boolean isItemHashMode;
		boolean isTicketListMode;
		boolean isTicketHashMode;
		boolean isGiftHashMode;

		boolean ignoreResult = true;
		int itemIndex = 0;
		boolean hasData = false;
		String systemId = "";
		String extraText = "";
		String statusCode = "";


		CommApp commApp;

		public boolean isTriggeredForBack;
		int actionId;

        ArrayList<HashMap<String,String>> extraHashMapList;
        Item[] items;
		TicketRecord[] ticketRecords;


		/**
		 * The reference is taken when the task object is constructed, so it points at whichever
		 * instance the static field held then. Only the bail-out check below reads it; the rest of
		 * onPostExecute goes through the static field.
		 */
		private final WeakReference<CommonListActivity> activityReference = new WeakReference<CommonListActivity>(CommonListActivity.getActivityContext);

		@Override
		protected Void doInBackground(Void... params) {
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
	 * Holds the state for a list load. doInBackground does no work and returns null.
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

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}
	}



}
