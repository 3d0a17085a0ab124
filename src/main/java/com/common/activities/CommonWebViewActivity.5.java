package com.common.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.product.util.Constant;
import com.product.util.MyLayout;
import com.product.util.MyWebView;
import com.velverio.api.PopupData;
import com.velverio.database.UIMsgStack;
import com.velverio.dialogs.MessageDialog;
import com.velverio.patron.CommApp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import velverio.patron.common.R;

/**
 * Activity for common Web based content
 */
@SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
public class CommonWebViewActivity extends BaseActivity implements View.OnTouchListener, ComponentCallbacks2 {
    public static CommonWebViewActivity getActivityContext;
    CommApp commApp;
    FrameLayout backgroundFrame;
    FrameLayout contentContainer;
    FrameLayout contentContainer2;
    RelativeLayout browserLayout;
    MyWebView webView;
    MyLayout contentLayout;
    TextView headerTextView;

    boolean actionAllowed = true;
    boolean isCallPending = false;
    boolean actionPending = false;

    int activeLayerIndex = -1;
    boolean isEnabled = false;

    boolean canGoBack = false;
    ArrayList<HashMap<String, Object>> historyStack = new ArrayList<HashMap<String, Object>>();
    int historyCount = -1;

    String venueId = "", backTitle = "Back";
    String backgroundColor2 = "#01000000";

    int itemType = 0;

    Button mapButton;
    String imageUrl = "";
    String extraInfo1 = "", extraInfo2 = "", extraInfo3 = "";
    boolean isOrderNow = false;
    boolean isBackEnabled = false;

    // Steps back one level. Overlay layers in contentContainer are closed first; with none, the
    // last history entry is popped, and with no history left the activity finishes. Any exception
    // is swallowed, so a failed step leaves the screen as it was.
    void navigateBack() {
        try {
            String systemID = commApp != null ? commApp.getAppSystemId() : "";

            if (mapButton != null) {
                if (mapButton.isShown()) {
                    mapButton.setVisibility(View.INVISIBLE);
                }
            }

            webView.setVisibility(View.VISIBLE);

            // Reset so the runnable below tells "close a layer" (index >= 0) from "restore from
            // history" (-1). It is set again only when a FrameLayout layer is found.
            activeLayerIndex = -1;
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    // Runs after the slide animation, not at once, so views are removed only once
                    // they are off screen.
                    toggleWebViewState("onResume", webView);

                    if (activeLayerIndex > -1) {
                        if (contentContainer != null) {
                            View layerView = contentContainer.getChildAt(activeLayerIndex);

                            if (layerView != null) {
                                // Exact class match: subclasses of FrameLayout or WebView are not
                                // treated as layers or as web views here.
                                if (layerView.getClass() == FrameLayout.class) {
                                    FrameLayout myViewLayer = (FrameLayout) layerView;
                                    int childCount = myViewLayer.getChildCount();
                                    View tmpView;

                                    if (childCount > 0) {
                                        for (int i = 0; i < childCount; i++) {
                                            tmpView = (View) myViewLayer.getChildAt(i);
                                            if (tmpView.getClass() == WebView.class) {
                                                WebView tmpWebView = (WebView) tmpView;
                                                // Each WebView in the closing layer is paused before
                                                // destroy() so it stops its work before its native
                                                // resources are released.
                                                toggleWebViewState("onPause", tmpWebView);
                                                tmpWebView.destroy();
                                            }
                                        }
                                    }
                                    myViewLayer.destroyDrawingCache();
                                }

                                // Removing the child shifts the indexes of any views above it. The
                                // new top layer is read again as the last child below.
                                contentContainer.removeViewAt(activeLayerIndex);

                                if (contentContainer != null) {
                                    int childCount = contentContainer.getChildCount();
                                    View tmpView;

                                    if (childCount > 0) {
                                        tmpView = contentContainer.getChildAt(childCount - 1);

                                        if (tmpView != null) {
                                            if (tmpView.getClass() == FrameLayout.class) {
                                                FrameLayout myView = (FrameLayout) tmpView;
                                                childCount = myView.getChildCount();

                                                if (childCount > 0) {
                                                    for (int i = 0; i < childCount; i++) {
                                                        tmpView = (View) myView.getChildAt(i);
                                                        if (tmpView.getClass() == WebView.class) {
                                                            WebView tmpWebView = (WebView) tmpView;
                                                            // The layer now on top was paused when the closed
                                                            // one was opened over it, so it is resumed here.
                                                            toggleWebViewState("onResume", tmpWebView);
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    } else {
                                        // No layers remain: the base webView becomes the visible
                                        // page again.
                                        webViewTouched = true;
                                        contentContainer.setVisibility(View.INVISIBLE);
                                        webView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    } else {
                        contentContainer.setVisibility(View.INVISIBLE);
                        webView.setVisibility(View.VISIBLE);
                        // "#01000000" is ARGB with alpha 1 of 255, almost fully transparent. The
                        // blank load and transparent backgrounds hide the old page while
                        // restorePage(true) rebuilds it.
                        webView.setBackgroundColor(Color.parseColor(backgroundColor2));
                        backgroundFrame.setBackgroundColor(Color.parseColor(backgroundColor2));
                        browserLayout.setBackgroundColor(Color.parseColor(backgroundColor2));
                        webView.loadUrl("");

                        restorePage(true);
                    }
                }
            };

            int layerCount = 0;
            if (contentContainer != null) {
                layerCount = contentContainer.getChildCount();
                // Ignore layers for these page types
                if (CommApp.isOrderupPage || isOrderNow || CommApp.isBookPlus || isBackEnabled) {
                    layerCount = 0;
                }
            }

            // Only when exactly one layer is open and it was opened from home does the button read
            // "Home". The flag is cleared so this happens once.
            if (layerCount == 1) {
                if (isExURLFromHome) {
                    isExURLFromHome = false;
                    backTitle = "Home";
                }
            } else {
                backTitle = "Back";
            }

            if (layerCount > 0) {
                // Closing the last layer: header state goes back to the base page (no back
                // history, share icons per app settings).
                if (layerCount == 1) {
                    actionPending = false;
                    canGoBack = false;
                    if (CommApp.isShareLinkEnabled()) {
                        //Show Share Link
                        imgShareLink.setVisibility(View.VISIBLE);
                        if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(systemID)) {
                            //Show Share Link Internal
                            imgShareLinkInternal.setVisibility(View.VISIBLE);
                        }
                    } else {
                        //Hide Share Link
                        imgShareLink.setVisibility(View.GONE);
                        if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(systemID)) {
                            //Hide Share Link Internal
                            imgShareLinkInternal.setVisibility(View.INVISIBLE);
                        }
                    }
                    setBackButtonText(backButton, backTitle);
                    alignHeader();
                }

                View tmpView = null;
                FrameLayout myViewLayer = null;
                // Scans from the top layer down. Only the first FrameLayout found is closed, then
                // the loop breaks, so one back press closes one layer.
                for (int i = (layerCount - 1); i >= 0; i--) {
                    tmpView = null;
                    if (contentContainer != null) {
                        tmpView = (View) contentContainer.getChildAt(i);
                    }
                    if (tmpView.getClass() == FrameLayout.class) {
                        myViewLayer = (FrameLayout) tmpView;

                        //Set Current layer as active layer
                        activeLayerIndex = i;
                        int delay = 500;
                        scheduleAnimatedRun(r, delay, R.anim.slide_right_child, tmpView);

                        if (contentContainer != null) {
                            contentContainer.getChildCount();
                        }
                        break;
                    }
                }
            } else {
                if (historyStack != null) {
                    int stackSize = historyStack.size();
                    if (stackSize > 0) {
                        // The top history entry is the page now shown, so it is dropped.
                        // historyCount is the number of pages still to go back to.
                        historyStack.remove(stackSize - 1);
                    }

                    historyCount = historyStack.size();

                    // These page types never step back through history. Clearing it makes the
                    // branch below close the activity.
                    if (CommApp.isOrderupPage || isOrderNow || CommApp.isBookPlus || isBackEnabled) {
                        if (historyCount > 0) {
                            historyStack.clear();
                            historyCount = 0;
                        }
                    }
                }

                if (historyCount > 0) {
                    contentContainer2.setVisibility(View.INVISIBLE);
                    webView.setBackgroundColor(Color.parseColor(backgroundColor2));
                    backgroundFrame.setBackgroundColor(Color.parseColor(backgroundColor2));
                    browserLayout.setBackgroundColor(Color.parseColor(backgroundColor2));
                    webView.loadUrl("");
                    int delay = 100;
                    scheduleAnimatedRun(r, delay, R.anim.slide_right_child, contentLayout);
                } else {
                    // No history left: close the activity
                    if (Constant.isAppSupportExternalUrlWebviewWithHeaderOnly(systemID)) {
                        clearFnbdata();
                    }
                    // Global deep-link and footer state is reset before finishing so the next
                    // screen does not inherit it.
                    commApp.systemIDFromSmartLink = "";
                    commApp.saveToPrefbool("isfromDeepLink", false);
                    CommApp.isMemberPageWvFooter = true;
                    CommApp.isWebViewLoadedViaIpUrl = false;
                    finish();
                    overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);//Back from WebView
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public String UrlFromHtml(String webpageHtml) {
        String urlToReturn = "";
        if (webpageHtml.contains("window.location")) {
            urlToReturn = webpageHtml.split("window.location")[1].split("\\=")[1].split("\\\"", 3)[1];
        }
        return urlToReturn;
    }

    // Fills the same column set as buildPerformActionValues. Unused columns are empty strings, so
    // every key is always present.
    ContentValues buildGameActionValues(String popupSource, String awardPoint, String itemTitle, String itemLink, String type) {
        ContentValues values = new ContentValues();
        values.put("PopupSource", popupSource);
        values.put("AttendancePoints", "");
        values.put("AttendanceGameInfo", awardPoint);
        values.put("NodeID", "");
        values.put("GamePoints", "");
        values.put("PerformActionMessage", "");// There is no message so send empty.
        values.put("ItemType", itemTitle);
        values.put("ItemTitle", itemLink);
        values.put("RecordedDateTime", CommApp.GetCurrentDateTime_TimeStamp());
        values.put("AttendanceTicketsCount", "");
        values.put("PerformActionImageURL", "");
        values.put("SystemId", type);
        return values;
    }

    // Reads the imageUrl field, so callers set imageUrl before calling.
    ContentValues buildPerformActionValues(String message, String categoryTitle, String categoryLink, String gamePoints, String systemID) {
        ContentValues values = new ContentValues();
        values.put("PopupSource", "PERFORMACTION");
        values.put("AttendancePoints", "");
        values.put("AttendanceGameInfo", "");
        values.put("NodeID", "");
        values.put("GamePoints", gamePoints);
        values.put("PerformActionMessage", message);
        values.put("ItemType", categoryLink);
        values.put("ItemTitle", categoryTitle);
        values.put("RecordedDateTime", CommApp.GetCurrentDateTime_TimeStamp());
        values.put("AttendanceTicketsCount", "");
        values.put("PerformActionImageURL", "" + imageUrl);
        values.put("SystemId", "" + systemID);
        return values;
    }

    void clearPendingData() {
        extraInfo2 = "";
        extraInfo1 = "";
        extraInfo3 = "";
    }

    boolean webViewTouched = false;

    void alignHeader() {
        alignHeaderLayout(headerTextView, backButton, imgInfo, imgShareLink);
    }

    // Dismissing the error dialog also steps back one level. Both dismiss and show are skipped
    // once the activity is finishing.
    void showErrorDialog(String message) {
        boolean check = isFinishing();
        if (!check) {
            CommApp.comWebErrDialog = new MessageDialog(getActivityContext, message);
            CommApp.comWebErrDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {

                    boolean check = isFinishing();
                    if (!check) {
                        dialog.dismiss();
                        navigateBack();
                    }

                }
            });
            if (!isFinishing()) {
                CommApp.comWebErrDialog.show();
            }
        }
    }

    public void downloadHtml() {
        // Execute Command for getting HTML from url while executing JAVA Script
        new CallHtmlDownloadCommand(itemType, venueId).execute();
    }

    // Only one shared alert dialog is kept in CommApp.commAlertDialog. A dialog already showing is
    // dismissed with its dismiss listener removed first, so that listener does not fire.
    @Override
    void showCallConfirmDialog(final String call) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable and not closed by outside touch, so one of the two buttons must be
        // chosen. Call relies on launchDialer to reset the action flags.
        builder.setMessage(call).setCancelable(false).setPositiveButton("Call", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                launchDialer(call);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancel resets the flags so another action can start.
                actionAllowed = true;
                isCallPending = false;
                dialog.cancel();
            }
        });

        AlertDialog alert11 = builder.create();
        alert11.setCanceledOnTouchOutside(false);

        if (CommApp.commAlertDialog != null) {
            if (!isActivityFinishing(getActivityContext)) {
                if (CommApp.commAlertDialog.isShowing()) {
                    if (!isActivityFinishing(getActivityContext)) {
                        CommApp.commAlertDialog.setOnDismissListener(null);
                        CommApp.commAlertDialog.dismiss();
                        CommApp.commAlertDialog = null;
                    }
                }
            }
        }
        CommApp.commAlertDialog = alert11;
        CommApp.commAlertDialog.show();
    }

    // Offline message. Dismissing it steps back one level, the same as the error dialog.
    public void finishActivity() {
        CommApp.comWebErrDialog = new MessageDialog(getActivityContext, "The Internet Connection appears to be offline");
        CommApp.comWebErrDialog.show();
        CommApp.comWebErrDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                navigateBack();
            }
        });
    }

    public void handleGameResponseData(String response, String categoryLink, String itemTitle, String itemLink, String type) {
        UIMsgStack.DeleteUIMsgStack(UIMsgStack.lastUIMsgStackID);
        // A flag of "1" means that game's data is pending. It is cleared after use.
        String actvtyGame = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("A_GAME"));
        String regGame = CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("R_GAME"));

        // The game data strings are read before the prefs below are cleared, so the record still
        // carries the values from before clearing.
        String appRegGameData = CommApp.getValueFromPref("RegGameData");
        String appAttGameData = CommApp.getValueFromPref("AttGameData");
        String appMyOfferGameData = CommApp.getValueFromPref("MyOfferGameData");
        HashMap<String, String> data;
        if (actvtyGame.equals("1")) {
            commApp.saveToPref("A_GAME", "");
            commApp.saveToPref("AttGameData", "");
        }

        if (regGame.equals("1")) {
            commApp.saveToPref("R_GAME", "");
            commApp.saveToPref("RegGameData", "");
        }

        // Compared in upper case, so the category is matched whatever its case.
        if (categoryLink.toUpperCase().equals("GAME_APPREG")) {
            commApp.saveToPref("R_GAME", "");
            commApp.saveToPref("RegGameData", "");

            if (Constant.finalGameFiltered != null && Constant.finalGameFiltered.size() > 0) {
                for (int i = 0; i < Constant.finalGameFiltered.size(); i++) {
                    data = Constant.finalGameFiltered.get(i);
                    if (data != null) {
                        if (data.containsValue(itemTitle)) {
                            // Only the first entry holding itemTitle is removed. The break also
                            // avoids indexes shifting during the loop.
                            Constant.finalGameFiltered.remove(i);
                            break;
                        }
                    }
                }
            }
        }

        if (categoryLink.toUpperCase().equals("ATTENDANCEHTMLGAME")) {
            commApp.saveToPref("A_GAME", "");
            commApp.saveToPref("AttGameData", "");

            if (Constant.finalGameFiltered != null && Constant.finalGameFiltered.size() > 0) {
                for (int i = 0; i < Constant.finalGameFiltered.size(); i++) {
                    data = Constant.finalGameFiltered.get(i);
                    if (data != null) {
                        if (data.containsValue(itemTitle)) {
                            Constant.finalGameFiltered.remove(i);
                            break;
                        }
                    }
                }
            }
        }

        // Award string example: response "R", reg "G1", att "", offer "O2", category
        // "ATTENDANCEHTMLGAME" gives "R|G1||O2|ATTENDANCEHTMLGAME".
        ContentValues values = buildGameActionValues("GAME_PERFORMACTION", response + "|" + appRegGameData + "|" + appAttGameData + "|" + appMyOfferGameData + "|" + categoryLink, itemTitle, itemLink, type);

        new InternalGetItemsTaskForGame(88, true, values, type).execute();
    }

    // The URL must contain "?". Otherwise pageArray[1] throws.
    public void handleMembershipRenewalPageResponse(String url) {
        actionPending = false;

        String queryString = "", pointsUpdatedValue = "", duetoRenew = "";

        queryString = url;
        String[] pageArray = queryString.split("\\?");
        queryString = "";
        queryString = pageArray[1];

        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer();
        // Without this, UrlQuerySanitizer keeps only registered parameter names, so every lookup
        // below would miss.
        urlQuerySanitizer.setAllowUnregisteredParamaters(true);
        urlQuerySanitizer.parseUrl(url);

        Set<String> mySet = urlQuerySanitizer.getParameterSet();

        String memberExpiryDate = "";
        // retrieving due to renew from parameter
        if (mySet.contains("duetorenew")) {
            // DueToRenew and Points are written even when the value is empty. ExpiryDate is
            // written only when non-empty.
            duetoRenew = CommApp.ReplaceNullsWithEmpty((urlQuerySanitizer.getValue("duetorenew") != null && urlQuerySanitizer.getValue("duetorenew").length() > 0 ? urlQuerySanitizer.getValue("duetorenew") : ""));
            // updating to local db
            commApp.UpdateMemberInfo("DueToRenew", duetoRenew);
        }

        // retrieving flag renew from parameter
        if (mySet.contains("mrnotified") && urlQuerySanitizer.getValue("mrnotified") != null && urlQuerySanitizer.getValue("mrnotified").length() > 0) {
            urlQuerySanitizer.getValue("notified");
        }

        // retrieving membership expiry date from parameter
        if (mySet.contains("membershipexpiry")) {
            memberExpiryDate = CommApp.ReplaceNullsWithEmpty((urlQuerySanitizer.getValue("membershipexpiry") != null && urlQuerySanitizer.getValue("membershipexpiry").length() > 0 ? urlQuerySanitizer.getValue("membershipexpiry") : ""));
            if (memberExpiryDate.length() > 0) {
                // updating to local db
                commApp.UpdateMemberInfo("ExpiryDate", memberExpiryDate);
            }
        }

        // retrieving points from parameter
        if (mySet.contains("points")) {
            pointsUpdatedValue = CommApp.ReplaceNullsWithEmpty(urlQuerySanitizer.getValue("points") != null && urlQuerySanitizer.getValue("points").length() > 0 ? urlQuerySanitizer.getValue("points") : "");
            // updating to local db
            commApp.UpdateMemberInfo("Points", pointsUpdatedValue);
        }

        if (mySet.contains("popupdata")) {
            String popUpData = (urlQuerySanitizer.getValue("popupdata") != null && urlQuerySanitizer.getValue("popupdata").length() > 0 ? urlQuerySanitizer.getValue("popupdata") : "");

            PopupData popUp = PopupData.getPopupData(popUpData, commApp);
            if (popUp != null) {
                // Set before buildPerformActionValues, which reads imageUrl.
                imageUrl = popUp.previewImgUrl;
                ContentValues values = buildPerformActionValues(popUp.message, popUp.title, Integer.toString(itemType), "", commApp.getAppSystemId());
                UIMsgStack.InsertUIMsgStack(values);
            }

            if (isEnabled) {
                if (CommonListActivity.getActivityContext != null) {
                    commApp.saveToPref("PushSystemID", commApp.getCurrAppSystemId());
                    // Makes the list screen go to the web page on its return, and this page
                    // refresh on resume.
                    CommonListActivity.getActivityContext.goToWebFromList = true;
                    refreshPageUponResume = true;
                }
            }

            //notify here
            new InternalGetItemsTaskForMR(88).execute();
        }

        if (mySet.contains("success")) {
            boolean success = false;
            String successString = "";
            successString = CommApp.ReplaceNullsWithEmpty((urlQuerySanitizer.getValue("success") != null && urlQuerySanitizer.getValue("success").length() > 0 ? urlQuerySanitizer.getValue("success") : ""));
            success = successString.equals("1");
        }
    }

    // Flags are reset before launching, so a failed launch never leaves actions blocked. A failure
    // to start the SMS app is ignored.
    public void invokeSMSApp(String phoneNumber, String shortMessage) {
        actionPending = false;
        actionAllowed = true;
        isCallPending = false;

        try {
            Intent smsIntent = new Intent(android.content.Intent.ACTION_VIEW);
            smsIntent.putExtra("sms_body", shortMessage);
            smsIntent.putExtra("address", phoneNumber);
            smsIntent.setType("vnd.android-dir/mms-sms");

            startActivity(smsIntent);
        } catch (Exception e) {
        }
    }

    @Override
    public void launchDialer(String number) {
        actionPending = false;
        actionAllowed = true;
        isCallPending = false;
        String uri = "";

        try {
            uri = "tel:" + number;
            // ACTION_CALL places the call directly and needs the CALL_PHONE permission. A refusal
            // is caught and ignored like any other failure.
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(uri));

            startActivity(callIntent);
        } catch (Exception e) {
        }
    }

    @Override
    @SuppressLint("QueryPermissionsNeeded")
    public void launchEmailApp(String email, String subject) {
        actionAllowed = true;
        isCallPending = false;

        String uri = "mailto:" + email + "?subject=" + subject;

        try {
            Intent goEmailIntent = new Intent(Intent.ACTION_SENDTO);
            goEmailIntent.setData(Uri.parse(uri));
            // If no app handles mailto, nothing is launched. The chooser fallback runs only when
            // startActivity throws ActivityNotFoundException.
            if (goEmailIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(goEmailIntent);
            }
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.setType("message/rfc822");
            startActivity(Intent.createChooser(intent, "Choose an Email client :"));
        } catch (Exception e) {
        }
    }
}
