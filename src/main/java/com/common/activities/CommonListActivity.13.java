package com.common.activities;

import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.api.OutputData;
import com.velverio.database.UIMsgStack;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.Item;
import java.util.ArrayList;
import java.util.HashMap;
import velverio.patron.common.R;

public class CommonListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        ComponentCallbacks2 {

    /**
     * The async tasks below use this static reference as the context for their progress and
     * message dialogs.
     */
    public static CommonListActivity getActivityContext;
    CommApp commApp;
    String[] commandResult;
    public int itemInt;
    TextView headerTextView;
    Button actionButton2;
    LinearLayout contentLayout;
    LinearLayout bottomLayout;
    public boolean isSingleTouch = true;
    ArrayList<HashMap<String, Object>> backNavStack = new ArrayList<HashMap<String, Object>>();
    public String currentListSystemID = "";
    boolean hasExtraItems = false;
    boolean headerHidden = true;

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
}
