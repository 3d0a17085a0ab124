package com.common.activities;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.common.model.TagModel;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.dialogs.MessageDialog;
import com.velverio.patron.CommApp;
import com.velverio.views.TextView_Regular;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import velverio.patron.common.R;

public class CommonListActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, ComponentCallbacks2 {

    /**
     * Dialogs and tag views in this class use this static reference as their context, so it must
     * point at a live activity before these methods run.
     */
    public static CommonListActivity getActivityContext;
    RelativeLayout emptyStateLayout;
    TextView pointsLabel, headerTextView, emptyMessageText;
    TextView editPointsText;
    private ImageView imgNoItemOffers;
    PullToRefreshListView listView;
    ImageView bannerImage;
    Button actionButton2;
    ImageView arrowImageView;
    RelativeLayout listContainer;
    LinearLayout filterLayout, sortLayout, bottomLayout, bottomBarLayout, balanceDetailPanel, bottomLayout3;
    int availableTagWidth = 0;
    int lastTagWidth = 0;
    int tagRowUsedWidth = 0;
    public boolean isSingleTouch = true;
    FrameLayout frameContainer;
    public ImageView imgviewPbArrowBwd, imgviewPbArrowFwd;
    ArrayList<String> itemIdList = new ArrayList<>();
    ArrayList<String> ticketIdList = new ArrayList<>();
    ArrayList<String> allItemKeys = new ArrayList<>();
    ArrayList<String> allItemValues = new ArrayList<>();
    public String currentListSystemID = "";
    CommApp commApp;
    private String mainSID = "";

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
                // This listener is never removed, so it runs on every layout pass. removeAllViews
                // below rebuilds the row from scratch each time, which keeps repeated passes from
                // stacking duplicate tags.
                container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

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

}
