package com.common.activities;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.database.UIMsgStack;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.patron.CommApp;
import com.velverio.patron.ItemFileInfo;
import java.io.File;

@SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
public class CommonWebViewActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2 {
    // The tasks use this static reference as their context, so it must point to a live instance
    // before any task runs.
    public static CommonWebViewActivity getActivityContext;

    String cssContent;
    String firstUrl;
    CommApp commApp;
    RXProgressDialog progressDialog2;

    // Cleared once a local copy of the HTML is found and loaded.
    boolean needsDownload = true;
    // Holds szHtmlFilePath from the last command answer. Empty means no content is known yet.
    String contentKey = "";

    int itemType = 0;
    boolean isSelected = false;

    class LocalAsyncTask extends AsyncTask<Void, Void, Void> {
        int itemType;
        String venue;
        String data2, info, label;
        int selectedId;
        String[] result;

        public LocalAsyncTask(int type, long selectedId, String data2,
                              String info, String label, String venue) {
            this.itemType = type;
            // Ids beyond the int range are truncated by this cast.
            this.selectedId = (int) selectedId;
            this.data2 = data2;
            this.info = info;
            this.label = label;
            this.venue = venue;
            Util.sharedInstance(getActivityContext).enableCaching(CommonWebViewActivity.this);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommApp.isProcessing = true;
            CommApp.DismissAlertPopups("");
            CommApp.DismissDialogPopups("pc");
            if (progressDialog2 != null) {
                // Showing a dialog while the activity is finishing fails with a window token
                // error, so the show is skipped. The other settings are still applied.
                if (!isFinishing()) {
                    progressDialog2.show();
                }
                progressDialog2.setCanceledOnTouchOutside(false);
                CommApp.isProgressDlgShowing = true;
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            commApp.m_SelectedItemType = itemType;
            commApp.m_Data = Integer.toString(itemType);
            commApp.m_Data1 = Integer.toString(selectedId);
            commApp.m_Data2 = data2;
            // The payload goes out Base64-encoded with DEFAULT flags, which wraps long output and
            // adds a trailing newline. A null data2 throws here, on the background thread.
            commApp.m_Data2 = Base64.encodeToString(commApp.m_Data2.getBytes(), 0);
            commApp.m_Data = Integer.toString(itemType);
            commApp.getMemberInfo();
            // 130 is the gift shop item type; it uses command 53 instead of 33
            if (Constant.isAppSupportMultipleCommandCall(commApp.getAppSystemId())) {
                // The branch reads the activity's itemType field, not the itemType this task was
                // constructed with, so both must hold the same value for command 53 to be chosen.
                if (CommonWebViewActivity.this.itemType == 130) {
                    result = commApp.Perform_Command_MultipleVenue(53, commApp.getDeviceInformation(getActivityContext, getActivityContext), venue);
                } else {
                    result = commApp.Perform_Command_MultipleVenue(33, commApp.getDeviceInformation(getActivityContext, getActivityContext), venue);
                }
                // A first element of "0" means success. Only then are the follow-up offer or gift
                // shop refreshes sent.
                if (result[0].equals("0")) {
                    if (CommonWebViewActivity.this.itemType == 130) {
                        commApp.performCmdMyGiftShop_GSID(true);
                    } else {
                        commApp.performCmdMyOffers_GSID();
                        if (result[3] != null && result[3].length() > 0) {
                            // A pipe-separated value is reduced to its second field, e.g.
                            // "x|points" gives "points", which matches POINTS after upper-casing
                            // and also refreshes the gift shop.
                            String tempVal = result[3].contains("|") ? CommApp.ReplaceNullsWithEmpty(result[3].split("\\|")[1]) : result[3];
                            if (tempVal.toUpperCase().equals("POINTS")) {
                                commApp.performCmdMyGiftShop_GSID(false);
                            }
                        }
                    }
                }
            } else {
                if (CommonWebViewActivity.this.itemType == 130) {
                    result = commApp.Perform_Command(53, commApp.getDeviceInformation(getActivityContext, getActivityContext));
                } else {
                    result = commApp.Perform_Command(33, commApp.getDeviceInformation(getActivityContext, getActivityContext));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dismissProgressDialog(CommonWebViewActivity.this, progressDialog2);
            // this.result is the String array filled in doInBackground. The Void parameter
            // shadowing its name is always null.
            if (this.result[0].equals("0")) {
                checkBalancePointsForExpandOrCollapseWidget();
                CommApp.isClaimedFromHTML = true;
                // An empty server message is replaced only for types 34 and 51. Other types pass
                // the empty text on.
                if (this.result[2].length() <= 0) {
                    if (CommonWebViewActivity.this.itemType == 34)
                        this.result[2] = "Promotion offered successfully.";
                    else if (CommonWebViewActivity.this.itemType == 51)
                        this.result[2] = "Event registered successfully.";
                }
                int activityItemType = CommonWebViewActivity.this.itemType;
                // Gift shop claims pass the fixed "TICKETS" value instead of the fourth result
                // element used by every other type.
                if (activityItemType == 130) {
                    CommApp.isGiftShopClaim = true;
                    Constant.isPointBalance_Expand = false;
                    UIMsgStack.InsertUIMsgStack(buildPerformActionValues(this.result[2],
                            this.info, Integer.toString(activityItemType), "TICKETS", venue));
                } else {
                    UIMsgStack.InsertUIMsgStack(buildPerformActionValues(this.result[2],
                            this.info, Integer.toString(activityItemType), this.result[3], venue));
                }
            } else {
                System.out.println(this.result[1]);
                CommApp.mesgDialog = new MessageDialog(getActivityContext, this.result[1]);
                CommApp.mesgDialog.show();
                CommApp.mesgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
            }
            // These resets run on both the success and the failure path, so the processing flags
            // never stay set after a command answer.
            resetMemberNameinSharedPref();
            CommApp.isProgressDlgShowing = false;
            CommApp.isProcessing = false;
            commApp.HandleAppSystemUpdates(getActivityContext, true);
        }
    }

    class listClickAsyncTask extends AsyncTask<Void, Void, Void> {
        String[] result;
        ItemFileInfo fileInfo;
        int itemType, data1;
        boolean finished = false;
        String venue = "";

        public listClickAsyncTask(int info, int type, String venue) {
            this.data1 = info;
            this.itemType = type;
            this.venue = venue;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommApp.isProcessing = true;
            isSelected = true;
            if (progressDialog2 != null) {
                progressDialog2.show();
                progressDialog2.setCanceledOnTouchOutside(false);
                CommApp.isProgressDlgShowing = true;
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            commApp.m_SelectedItemType = itemType;
            commApp.m_Data = Integer.toString(itemType);
            commApp.m_Data1 = Integer.toString(data1);
            publishProgress();
            if (Constant.isAppSupportMultipleCommandCall(commApp.getAppSystemId()))
                result = commApp.Perform_Command_MultipleVenue(32,
                        "", venue);
            else
                result = commApp.Perform_Command(32,
                        "");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            commApp.HandleAppSystemUpdates(getActivityContext, true);
            if (this.result[0].equals("0")) {
                fileInfo = commApp.getItemFileInfo();
                if (fileInfo == null) {
                    finished = true;
                } else {
                    fileInfo.ApplyItemFileInfoNullCheck();
                    firstUrl = fileInfo.szHtmlLocalPath;
                    cssContent = fileInfo.szCssLocalPath;
                    contentKey = fileInfo.szHtmlFilePath;
                    // An empty szHtmlFilePath means the server has no page for this item, even if
                    // a local path is present.
                    if (contentKey != null && contentKey.length() > 0) {
                        // The local copy is used only if its path is non-empty and the file
                        // exists. Otherwise the HTML is fetched first.
                        if (firstUrl == null || firstUrl.length() == 0
                                || !(new File(firstUrl).exists())) {
                            // local HTML missing: download it, the download task finishes the flow
                            CallHtmlDownloadCommand callCommand = new CallHtmlDownloadCommand(itemType, venue);
                            callCommand.execute();
                            // Returning here leaves the progress dialog showing and
                            // CommApp.isProcessing true. CallHtmlDownloadCommand's onPostExecute
                            // dismisses the dialog and clears the flag.
                            return;
                        } else {
                            finished = true;
                            needsDownload = false;
                            loadHtmlData();
                        }
                    } else {
                        finished = true;
                        showErrorDialog("No Data Available");
                    }
                }
            } else {
                finished = true;
                showErrorDialog(this.result[1]);
            }
            dismissProgressDialog(CommonWebViewActivity.this, progressDialog2);
            CommApp.isProgressDlgShowing = false;
            if (finished) {
                isSelected = false;
                CommApp.isProcessing = false;
            }
            commApp.HandleAppSystemUpdates(getActivityContext, true);
        }
    }

    class CallHtmlDownloadCommand extends AsyncTask<Void, Integer, Void> {
        String[] result;
        ItemFileInfo fileInfo;
        String venue = "";

        public CallHtmlDownloadCommand(int itemType, String venue) {
            Util.sharedInstance(getActivityContext).enableCaching(CommonWebViewActivity.this);
            this.venue = venue;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CommApp.isProcessing = true;
        }

        @Override
        protected Void doInBackground(Void... params) {
            publishProgress(1);
            // The item type comes from commApp.m_SelectedItemType, which listClickAsyncTask stored
            // before starting this task. The constructor's itemType argument is not kept.
            commApp.m_Data = "" + commApp.m_SelectedItemType;
            if (Constant.isAppSupportMultipleCommandCall(commApp.getAppSystemId())) {
                result = commApp.Perform_Command_MultipleVenue(25,
                        "", venue);
            } else {
                result = commApp.Perform_Command(25,
                        "");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (this.result[0].equals("0")) {
                fileInfo = commApp.getItemFileInfo();
                // With no file info the dialog is closed without any error message.
                if (fileInfo != null) {
                    fileInfo.ApplyItemFileInfoNullCheck();
                    firstUrl = fileInfo.szHtmlLocalPath;
                    cssContent = fileInfo.szCssLocalPath;
                    contentKey = fileInfo.szHtmlFilePath;
                    // After the download, a missing or empty local path is final, and no further
                    // download is tried.
                    if (firstUrl != null && firstUrl.length() > 0) {
                        if (!(new File(firstUrl).exists()))
                        {
                            if (progressDialog2 != null
                                    && progressDialog2.isShowing())
                                progressDialog2.dismiss();
                            CommApp.isProgressDlgShowing = false;
                            showErrorDialog("No Data Available");

                        } else {
                            loadHtmlData();
                        }
                    } else {
                        if (progressDialog2 != null
                                && progressDialog2.isShowing())
                            progressDialog2.dismiss();
                        CommApp.isProgressDlgShowing = false;
                        showErrorDialog("No Data Available");
                    }
                }
                dismissProgressDialog(CommonWebViewActivity.this, progressDialog2);
                CommApp.isProgressDlgShowing = false;
            } else {
                dismissProgressDialog(CommonWebViewActivity.this, progressDialog2);
                CommApp.isProgressDlgShowing = false;
                showErrorDialog(this.result[1]);
            }
            CommApp.isProgressDlgShowing = false;
            CommApp.isProcessing = false;
            commApp.HandleAppSystemUpdates(getActivityContext, true);
        }
    }
}
