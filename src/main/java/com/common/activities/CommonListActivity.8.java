package com.common.activities;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.RequiresApi;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.patron.CommApp;
import com.velverio.patron.Item;
import java.util.ArrayList;
import java.util.HashMap;
import velverio.patron.common.R;

/**
 * List screen for the current sub-system. Rows are shown either in the pull-to-refresh list
 * (listItems) or as fixed activity row buttons (activityItems).
 */
public class CommonListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, ComponentCallbacks2 {
    /**
     * Static instance. updateListView checks it before setting an adapter.
     */
    public static CommonListActivity getActivityContext;
    public String currentListSystemID = "";
    TextView emptyMessageText;
    ImageView emptyIcon;
    ImageView headerImageTwo, headerImageThree;
    PullToRefreshListView listView;
    ArrayList<HashMap<String, String>> listItems = new ArrayList<HashMap<String, String>>();
    public boolean isSingleTouch = true;
    public int itemInt;
    String headerTitle = "";
    ArrayList<HashMap<String, String>> activityItems = new ArrayList<HashMap<String, String>>();
    LinearLayout contentLayout2;
    Button actionButton2;
    /**
     * Pending tab flags are cleared by updateListView when a tab empty state is shown.
     */
    boolean secondTabPending = false;
    boolean firstTabPending = false;
    String eventsTitle  = "";
    String firstTabText = "";
    CommApp commApp;
    boolean autoSelectEnabled = true;
    Handler delayHandler = new Handler();

    public void myOfferHeaderButtonsClickAction(final String systemID){
        // Further calls are ignored until btnTouchDelay has passed since the last accepted one.
        // Only the posted runnable sets the flag back to true.
        if(!autoSelectEnabled){
            return;
        }
        autoSelectEnabled = false;
        String sysID = "";
        if (commApp != null){
            // systemID must not be null when commApp is set. If no name matches, or commApp is
            // null, the list reloads with an empty sysID and currentListSystemID keeps its old
            // value.
            if (systemID.equalsIgnoreCase("systemone")){
                sysID = commApp.getAppSubSystemId1();
                currentListSystemID = commApp.getAppSubSystemId1();
                commApp.SetCurrAppSystemId(currentListSystemID);
            }
            else if (systemID.equalsIgnoreCase("systemtwo")){
                sysID = commApp.getAppSubSystemId2();
                currentListSystemID = commApp.getAppSubSystemId2();
                commApp.SetCurrAppSystemId(currentListSystemID);
            }
            else if (systemID.equalsIgnoreCase("systemthree")){
                sysID = commApp.getAppSubSystemId3();
                currentListSystemID = commApp.getAppSubSystemId3();
                commApp.SetCurrAppSystemId(currentListSystemID);
            }
        }
        reloadList(sysID, 88);
        if (delayHandler != null){
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoSelectEnabled = true;
                }
            }, btnTouchDelay);
        }
    }

    /**
     * Decides which view shows the loaded rows, and which empty message appears when there are
     * none.
     */
    void updateListView(int API_MODE, ArrayList<HashMap<String, String>> tempList, Item[] ITEM, boolean isfound){
        String sysIDLoc = "";
        if (commApp != null) {
            sysIDLoc = commApp.getAppSystemId();
        }
        // This is the default empty message. For mode 88 it is replaced by the message from
        // commApp.
        String text = "No "+headerTitle;
        if (API_MODE == 88){// if myoffer list then check error code or not

            if (commApp != null){
                text = commApp.get245ErrorCodeMessage();
            }
        }
        // A null or empty ITEM array counts as no data, even when tempList has entries.
        if ((ITEM!=null && ITEM.length > 0)) {
            if (tempList != null && tempList.size() > 0) {
                if (Constant.isSupportActivitiesList(sysIDLoc)) {
                    listView.setVisibility(View.VISIBLE);
                    contentLayout2.setVisibility(View.GONE);
                    listItems = tempList;
                    // Without the static activity instance the adapter is not replaced, although
                    // listItems already holds the new data and the list is visible.
                    if(getActivityContext == null){
                        return;
                    }
                    listView.setAdapter(new SimpleListAdapter(this, listItems));
                }
                else{
                    if (API_MODE == 85) {// if api activities
                        listView.setVisibility(View.INVISIBLE);
                        contentLayout2.setVisibility(View.VISIBLE);

                        // These items are not shown in the list. They feed the seven row buttons
                        // in onClick, so only the first seven entries can be reached.
                        activityItems = tempList;
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        contentLayout2.setVisibility(View.GONE);
                        listItems = tempList;
                        if(getActivityContext == null){
                            return;
                        }
                        listView.setAdapter(new SimpleListAdapter(this, listItems));
                    }
                }
            } else {
                // ITEM has entries but there are no rows. The old adapter is cleared before the
                // dialog or the empty state is shown.
                listView.setAdapter(null);
                if(!Constant.isAppSupportMyOffersNoClaimedOffersText(sysIDLoc)){
                    showDialogList(text, isfound);
                }else{
                    showEmptyState(API_MODE, headerTitle);
                }
            }
        } else {
            listView.setAdapter(null);
            // Tab-specific empty texts are used only when the app supports tab view and a tab is
            // pending or the mode is 51 or 34.
            if(Constant.isAppSupportTabViewInList(sysIDLoc) && (secondTabPending || firstTabPending|| API_MODE == 51 || API_MODE == 34)){
                // Mode 51 is handled like a pending second tab and mode 34 like a pending first
                // tab. Both pending flags are cleared whichever tab is shown.
                if(secondTabPending|| API_MODE == 51) {
                    emptyMessageText.setText("No " + eventsTitle);
                    emptyMessageText.setTextColor(getResources().getColor(R.color.white, getTheme()));
                    secondTabPending = false;
                    firstTabPending = false;
                }
                // When both tab cases apply, for example secondTabPending with mode 34, the first
                // tab text is set last and wins. This branch returns so showEmptyState runs only
                // once.
                if(firstTabPending || API_MODE == 34){
                    emptyMessageText.setText("No " + firstTabText);
                    emptyMessageText.setTextColor(getResources().getColor(R.color.white, getTheme()));
                    firstTabPending = false;
                    secondTabPending = false;
                    showEmptyState(API_MODE, headerTitle);
                    return;
                }
                // Reached only when the second tab case applied and the first did not.
                showEmptyState(API_MODE, headerTitle);
            }
            else if(!Constant.isAppSupportMyOffersNoClaimedOffersText(sysIDLoc))
            {
                showDialogList(text, isfound);
            }else{
                showEmptyState(API_MODE, headerTitle);
            }
        }
    }

    void updateHeaderButtonImages(String systemID){
        String sysID = "";
        String sysID2 = "";
        String sysID3 = "";
        if (commApp != null){
            sysID = commApp.getAppSubSystemId1();
            sysID2 = commApp.getAppSubSystemId2();
            sysID3 = commApp.getAppSubSystemId3();
        }
        // Falls back to emptyIcon when the system ID matches none of the three sub-systems.
        ImageView imageView = emptyIcon;
        if(systemID == sysID){
            imageView = emptyIcon;
        }
        else if(systemID == sysID2){
            imageView = headerImageTwo;
        }
        else if(systemID == sysID3){
            imageView = headerImageThree;
        }
        int idsArr[]={R.id.clImgOne, R.id.clImgTwo, R.id.clImgThree};
        for (int id: idsArr
        ) {
            ImageView img = (ImageView)findViewById(id);
            String locID = "";
            if (commApp != null){
                locID = commApp.getAppSystemId();
            }
            if(Constant.isAppSupportMyOfferHeaderButtonsAsCircle(locID)){
                // The match is made by view id, so the chosen image must carry one of the three
                // header ids to get the selected circle.
                if (imageView.getId() == id) {
                    if(img != null){
                        img.setImageResource(R.drawable.circle_selected);
                    }
                } else {
                    if(img != null){
                        img.setImageResource(R.drawable.circle_nonselected);
                    }
                }
            }
            else{
                // Without circle style, only the first two header images have selected and
                // non-selected drawables.
                if(imageView.getId() == R.id.clImgOne){
                    if(img != null) {
                        img.setImageResource(R.drawable.first_tab_selected);
                        headerImageTwo.setImageResource(R.drawable.second_tab_nonselected);
                    }
                }
                if(imageView.getId() == R.id.clImgTwo){
                    if(img != null) {
                        img.setImageResource(R.drawable.second_tab_selected);
                        emptyIcon.setImageResource(R.drawable.first_tab_nonselected);
                    }
                }
            }
        }
    }

    /**
     * Handles the result of a zxing scan started from this screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null) {
            boolean isSmartCodeEnabled = false;
            boolean isRXSCEnabled = false;
            boolean isRXSREnabled = false;
            isSmartCodeEnabled = (CommApp.rxSmartCodeValue != null && CommApp.rxSmartCodeValue.length() > 0);
            isRXSCEnabled = CommApp.isRXSmartCodeEnabled();
            isRXSREnabled = CommApp.isRXSmartRedemptionEnabled();
            // Brightness is reset only when a smart code value is set and both smart code options
            // are enabled.
            if (isSmartCodeEnabled && isRXSCEnabled && isRXSREnabled) {
                resetDeviceBrightness();
            }
            // handle scan result
            if (scanResult.getContents() == null || scanResult.getContents().length() == 0) {
                // closed via the button in the scanner screen
                if (CommApp.isViaScannerCloseButton){
                    // The close button path clears the close-button and deep link flags, then
                    // reloads the list instead of showing an alert.
                    if (commApp != null && commApp.isFromDevScanDeepLink){
                        commApp.isFromDevScanDeepLink = false;
                    }
                    CommApp.isViaScannerCloseButton = false;
                    loadListData(false, false, 1);
                }
                else {
                    // Any other empty result is flagged as an empty scan and alerted. Without
                    // commApp the alert gets an empty message.
                    CommApp.isScannedDataEmpty = true;
                    if (commApp != null)
                        showScanResultAlert(commApp._1219ErrorCode());
                    else
                        showScanResultAlert("");
                }
            }
            else {

                // The capture is destroyed once the scan returned content, before the content is
                // checked.
                if(BaseActivity.getActivityContext.capture != null){
                    BaseActivity.getActivityContext.capture.onDestroy();
                }

                String locPrefixURL =  CommApp.ReplaceNullsWithEmpty(CommApp.getValueFromPref("AppPrefixURL"));
                String scanResultStr =  scanResult.getContents();
                // Only content that begins with the stored prefix is handled as a link. Anything
                // else gets the error alert.
                if (!scanResultStr.startsWith(locPrefixURL)) {
                    // the scan data is not valid
                    if(commApp != null)
                        showScanResultAlert(commApp._1219ErrorCode());
                    else
                        showScanResultAlert("");

                }
                else {
                    Uri uri = Uri.parse(scanResultStr);
                    handleDynamicLink(uri);
                }
            }
        } else {
            // Results that are not scan results go to the default handling.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onClick(View v) {
        // The quick view flag and the error codes are reset on every click, before any branch
        // runs.
        CommApp.quickViewLink = false;
        if (commApp != null)
            commApp.errorCodes(getActivityContext);
        // A selected view closes the screen with a slide animation. The home button also goes home
        // first.
        if (v.isSelected()) {
            if(v.getId() == R.id.btn_footer_home){
                Util.sharedInstance(getActivityContext).goHome();
                overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
            }
            finish();
            overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
        }

        else {
            int itemIndex = 0;

            // Row buttons 1 to 7 map to activityItems indexes 0 to 6, each with a weekday label. A
            // row past the end of the list does nothing.
            if(v.getId() == R.id.btn_activities_row1){
               if(activityItems.size() > 0){
                    itemIndex = 0;
                    // Missing keys give null values, which are passed on unchanged.
                    HashMap<String, String> map = activityItems.get(itemIndex);
                   HandleItemClick(itemInt,
                           itemIndex,
                            "Monday",
                            CommApp.tab_activities_text,
                           map.get("transac_id"),
                            "",
                            "" ,
                            map.get("action_description"),
                            map.get("next_url"), map.get("venueid"));
                }
            }
            else if(v.getId() == R.id.btn_activities_row2){
                if(activityItems.size() > 1){
                    itemIndex = 1;
                    HashMap<String, String> map = activityItems.get(itemIndex);
                    HandleItemClick(itemInt,
                            itemIndex,
                            "Tuesday",
                            CommApp.tab_activities_text,
                            map.get("transac_id"),
                            "",
                            "" ,
                            map.get("action_description"),
                            map.get("next_url"),
                            map.get("venueid"));
                }
            }
            else if(v.getId() == R.id.btn_activities_row3){
                if(activityItems.size() > 2){
                    itemIndex = 2;
                    HashMap<String, String> map = activityItems.get(itemIndex);
                    HandleItemClick(itemInt,
                            itemIndex,
                            "Wednesday",
                            CommApp.tab_activities_text,
                            map.get("transac_id"),
                            "",
                            "" ,
                            map.get("action_description"),
                            map.get("next_url"),
                            map.get("venueid"));
                }
            }
            else if(v.getId() == R.id.btn_activities_row4){
                if(activityItems.size() > 3){
                    itemIndex = 3;
                    HashMap<String, String> map = activityItems.get(itemIndex);
                    HandleItemClick(itemInt,
                            itemIndex,
                            "Thursday",
                            CommApp.tab_activities_text,
                            map.get("transac_id"),
                            "",
                            "" ,
                            map.get("action_description"),
                            map.get("next_url"),
                            map.get("venueid"));
                }
            }
            else if(v.getId() == R.id.btn_activities_row5){
                if(activityItems.size() > 4){
                    itemIndex = 4;
                    HashMap<String, String> map = activityItems.get(itemIndex);
                    HandleItemClick(itemInt,
                            itemIndex,
                            "Friday",
                            CommApp.tab_activities_text,
                            map.get("transac_id"),
                            "",
                            "" ,
                            map.get("action_description"),
                            map.get("next_url"),
                            map.get("venueid"));
                }
            }
            else if(v.getId() == R.id.btn_activities_row6){
                if(activityItems.size() > 5){
                    itemIndex = 5;
                    HashMap<String, String> map = activityItems.get(itemIndex);
                    HandleItemClick(itemInt,
                            itemIndex,
                            "Saturday",
                            CommApp.tab_activities_text,
                            map.get("transac_id"),
                            "",
                            "" ,
                            map.get("action_description"),
                            map.get("next_url"),
                            map.get("venueid"));
                }
            }
            else if(v.getId() == R.id.btn_activities_row7){
                if(activityItems.size() > 6){
                    itemIndex = 6;
                    HashMap<String, String> map = activityItems.get(itemIndex);
                    HandleItemClick(itemInt,
                            itemIndex,
                            "Sunday",
                            CommApp.tab_activities_text,
                            map.get("transac_id"),
                            "",
                            "" ,
                            map.get("action_description"),
                            map.get("next_url"),
                            map.get("venueid"));
                }
            }
        }
        // Reset after every click, whichever branch ran.
        isSingleTouch = true;
    }
}
