package com.common.activities;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.product.util.Constant;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import java.util.ArrayList;
import java.util.HashMap;

public class CommonListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
		ComponentCallbacks2 {

	ArrayList<RXProgressDialog> progressDialogs = new ArrayList<RXProgressDialog>();
	public static CommonListActivity getActivityContext;
	RXProgressDialog progressDialog;
	PullToRefreshListView listView;
	LinearLayout contentLayout2;

	/**
	 * onPreExecute runs on the UI thread, so the views and dialog are prepared before the
	 * background work starts.
	 */
	public class ForegroundTask extends AsyncTask<Void, Void, Void> {

		boolean isItemList, isItemHash, isTicketHash, isGiftHash, isDefaultVenue = true, isNoData = false;
		String defaultSystemId = "", appSystemId = "";
		boolean isCommunicating = false, isFromScan = false, isMultiCommandCall = false, isDeepLink = false,
				isListLoaded = false;
		int pageIndex = 0; // Default it to 0
		CommApp commApp;
		int listType;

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

	}

}
