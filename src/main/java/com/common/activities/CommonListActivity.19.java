package com.common.activities;
import android.app.Activity;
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

/**
 * The nested task reads the static getActivityContext for all its list and dialog work, so that
 * field must point at the live instance while a task runs.
 */
public class CommonListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ComponentCallbacks2
{
	public static CommonListActivity getActivityContext;
	RelativeLayout listContainer;
	RXProgressDialog progressDialog;
	LinearLayout button1Layout;
	LinearLayout button2Layout;
	PullToRefreshListView listView;
	public ArrayList<HashMap<String, String>> finalItemHashMapList = new ArrayList<HashMap<String, String>>();
	public ArrayList<HashMap<String, String>> finalTicketHashMapList = new ArrayList<HashMap<String, String>>();
	public ArrayList<HashMap<String, String>> finalGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
	ArrayList<RXProgressDialog> progressDialogs = new ArrayList<RXProgressDialog>();
	int lastSelectedPos = 0;
	public boolean isMyOffersWhileAtt = false;
	public String currentListSystemID = "";
	DatabaseHelper databaseHelper;
	boolean hasMoreData = false;
	boolean firstTabSelected = false;
	public boolean IsCommunicationInProcess = false;

	/**
	 * Only the completion step is defined here. As an AsyncTask, onPostExecute runs on the UI
	 * thread, so the view and flag changes below need no extra synchronisation.
	 */
	public class ForegroundTask extends AsyncTask<Void, Void, Void>
	{
		private final WeakReference<CommonListActivity> activityReference;
		int listType, listType2 = 0;
		Item[] items;
		TicketRecord[] ticketRecords;
		GiftShopComp[] giftShopComps;
		CommApp commApp;
		String[] commandResult;
		public boolean isTriggeredForBack;
		boolean isItemList, isGiftHash;
		boolean isDefaultVenue = true;
		String extraValue = "";
		ArrayList<HashMap<String, String>> dataRows;
		boolean hasData = false;
		String previousSystemId = "", defaultSystemId = "", deepLinkSystemId = "", appSystemId = "";
		boolean isMultiCommandCall = false;

		public ForegroundTask()
		{
			// This captures whichever instance is current at construction. Only the finishing
			// check uses it; everything else reads the static field when the task completes.
			this.activityReference = new WeakReference<CommonListActivity>(getActivityContext);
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

	}

}
