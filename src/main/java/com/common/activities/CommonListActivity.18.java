package com.common.activities;
import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import com.google.gson.Gson;
import com.product.util.Constant;
import com.product.util.Util;
import com.velverio.api.DeviceLocationData;
import com.velverio.patron.CommApp;
import com.velverio.patron.GiftShopComp;
import com.velverio.patron.Item;
import com.velverio.patron.TicketRecord;
import java.util.ArrayList;
import java.util.HashMap;

public class CommonListActivity extends BaseActivity implements  View.OnClickListener, View.OnTouchListener, ComponentCallbacks2 {


    //static reference
    public static CommonListActivity getActivityContext;

    //local

    Button confirmButton,actionButton2;
    View contentView;

    int requestType = 0;

    //data list and adapter list

    public ArrayList<HashMap<String, String>> finalItemHashMapList = new ArrayList<HashMap<String, String>>();
    /**
     * These lists are replaced with new instances on each load rather than cleared, so anyone
     * holding an older reference keeps the old rows.
     */
    public ArrayList<HashMap<String, String>> finalTicketHashMapList = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> finalGameFiltered = new ArrayList<HashMap<String, String>>();
    public ArrayList<HashMap<String, String>> finalGiftShopHashMapList = new ArrayList<HashMap<String, String>>();


    /**
     * Each entry describes one navigation level; the top entry receives the loaded item list.
     */
    ArrayList<HashMap<String, Object>> navigationStack = new ArrayList<HashMap<String, Object>>();

    /**
     * When set, a load of list 88 forces listType2 to 2.
     */
    public boolean isMyOffersWhileAtt = false;
    /**
     * Copied into the app's current system id at the start of every load.
     */
    public String currentListSystemID="";
    /**
     * The DUID of the scanned device; tickets are matched against it.
     */
    String localDuid = "";

    /**
     * Loads one list through command 243 and fills the activity's list fields according to the
     * list type and venue.
     */
    public class ForegroundTask extends AsyncTask<Void, Void, Void> {

        int listType;
        public boolean isTriggeredForBack;
        boolean isDefaultVenue = true;
        Item[] items;
        TicketRecord[] ticketRecords;
        GiftShopComp[] giftShopComps;
        String[] commandResult;

        /**
         * Tickets whose location data lists the scanned device's DUID.
         */
        ArrayList<HashMap<String, String>> dataRows;

        CommApp commApp;

        boolean isItemList,isItemHash,isTicketHash,isGiftHash;
        String extraValue ="";
        int listType2=0;
        /**
         * hasData becomes true only when tickets or items are returned.
         */
        boolean isNoData = false,hasData = false;

        String previousSystemId ="";

        String defaultSystemId ="";
        String deepLinkSystemId ="";
        String appSystemId ="";
        boolean isMultiCommandCall =false;
        boolean isCurrentSystem = true;

        /**
         * The lists are reset when the task is built, on the caller's thread, before any
         * background work. List 88 resets the ticket and game lists, 130 the gift-shop lists, and
         * any other type the item list. If no activity is registered, commApp stays null.
         */
        public ForegroundTask(Activity context, Context con, int listType, boolean isTriggredForBackButton, int listType2,String previousSystemID) {

            if (getActivityContext!=null) {

                commApp = (CommApp) getActivityContext.getApplication();
                Util.sharedInstance(getActivityContext).enableCaching(getActivityContext);

            }

            this.listType = listType;
            isTriggeredForBack = isTriggredForBackButton;

            if(listType == 88) {
                finalTicketHashMapList = new ArrayList<HashMap<String, String>>();
                finalGameFiltered = new ArrayList<HashMap<String, String>>();
            }
            else if (listType == 130){
                // The shared gift-shop list is replaced only when it is non-null; a null one stays
                // null.
                if (Constant.finalGiftShopHashMapList!=null){
                    Constant.finalGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
                }
                if (finalGiftShopHashMapList!=null){
                    finalGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
                }
            }
            else {
                finalItemHashMapList = new ArrayList<HashMap<String, String>>();
            }

            dataRows = new ArrayList<HashMap<String, String>>();
            this.listType2 = listType2;
            this.previousSystemId = previousSystemID;
        }


        @Override
        protected Void doInBackground(Void... uri) {

            if (commApp != null) {
                commApp.m_SelectedItemType = listType;
                commApp.m_SelectedItemString = commApp.GetItemText(commApp.m_SelectedItemType);
                commApp.m_Data = Integer.toString(commApp.m_SelectedItemType);
            }

            // The listType2 overrides below run in order and the last one that applies wins. A
            // push launch sets 1. My-offers while attached on list 88 sets 2. Opening my offers
            // from the game view sets 0. Each winner is also written to m_Data1.
            if (getActivityContext.getIntent().hasExtra("for_push") &&
                    getActivityContext.getIntent().getBooleanExtra("for_push", false)) {
                if (commApp != null) {
                    listType2 = 1;
                    commApp.m_Data1 = "" + listType2;
                }
            } else {
                if (commApp != null) {
                    commApp.m_Data1 = "" + listType2;
                }
            }

            if (getActivityContext.isMyOffersWhileAtt && listType == 88){
                if (commApp != null) {
                    listType2 = 2;
                    commApp.m_Data1 = "" + listType2;
                }
            }

            if (CommApp.isForMyOfferListFromGameView){
                if (commApp != null) {
                    listType2 = 0;
                    commApp.m_Data1 = "" + listType2;
                }
            }

            if (commApp != null){
                // The DUID handed over for list 88 is consumed once. It is copied into m_Data2 and
                // localDuid, then cleared so a later load does not reuse it. In that case
                // isFromDevScanDeepLink is left as it was; every other load clears it.
                if (commApp.dUIDFor501MyOffer.length() > 0 && listType == 88){
                    commApp.m_Data2 = getActivityContext.localDuid = commApp.dUIDFor501MyOffer;
                    commApp.dUIDFor501MyOffer = "";
                }
                else {
                    commApp.m_Data2 = "";
                    commApp.isFromDevScanDeepLink = false;
                }
            }

            // system id for a smart link into the list view
            if (commApp != null) {

                // Keeps the app's system id as it was before this activity's id replaces it below.
                extraValue = commApp.getCurrAppSystemId();

                if(getActivityContext!=null) {
                    commApp.SetCurrAppSystemId(getActivityContext.currentListSystemID);
                }
                // The smart-link system id is consumed once and cleared. With RXSMARTPRINT the
                // current app system id is cleared as well. Without a deep link, the id passed to
                // the constructor is used instead.
                if (CommApp.isFromDeepLink){
                    deepLinkSystemId = commApp.systemIDFromSmartLink;
                    commApp.systemIDFromSmartLink ="";
                    if (commApp.RXSMARTPRINT){
                        commApp.SetCurrAppSystemId("");
                        commApp.systemIDFromSmartLink = "";
                    }
                }else {
                    deepLinkSystemId = previousSystemId;
                }
            }



            try {
                if (getActivityContext!=null) {
                    // doInBackground runs off the UI thread, so the header is updated through
                    // runOnUiThread. Any exception raised while posting it is ignored.
                    getActivityContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivityContext!=null) {
                                getActivityContext.setHeaderAndBackTitle();
                            }
                        }
                    });
                }
            }catch (Exception e){}

            if (Constant.isAppSupportMultipleCommandCall(appSystemId)){

                String systemId = "";
                // On the deep-link path, isFromDeepLink is cleared in every case except a
                // multi-command call with a non-empty default id where the app id differs from the
                // deep-link id. That single case keeps the flag for the next load.
                if (CommApp.isFromDeepLink){
                    if (isMultiCommandCall){
                        if (appSystemId.equalsIgnoreCase(deepLinkSystemId)){
                            CommApp.isFromDeepLink = false;
                        }
                        if (defaultSystemId.length() > 0){
                            systemId = appSystemId;
                        }else {
                            CommApp.isFromDeepLink = false;
                            systemId = deepLinkSystemId;
                        }
                        previousSystemId = systemId;
                    }else {
                        CommApp.isFromDeepLink = false;
                        systemId = deepLinkSystemId;
                        previousSystemId = systemId;
                    }

                }else {
                    if (isMultiCommandCall){
                        if (previousSystemId.equalsIgnoreCase(defaultSystemId)){
                            previousSystemId = appSystemId;
                        }else {
                            previousSystemId = deepLinkSystemId;
                        }
                    }
                }

                // Command 243 is sent with a target system id when multiple venues are supported,
                // otherwise as a single-venue call.
                commandResult = commApp.Perform_Command_MultipleVenue(243, "",previousSystemId);
            }else {
                commandResult = commApp.Perform_Command(243, "");
            }

            // When previousSystemId matches neither the app id nor the default id, isCurrentSystem
            // keeps its previous value, which starts as true.
            if (previousSystemId.equalsIgnoreCase(appSystemId)){
                isCurrentSystem = true;
            }else if (previousSystemId.equalsIgnoreCase(defaultSystemId)){
                isCurrentSystem = false;
            }

            // If we get "0" as response message from the gateway, we download the item list
            if (commandResult[0].equals("0") ) {
                // isNoData selects the gift-shop path, loaded for item type 130 and the app system
                // id. That path never sets hasData.
                if (!isNoData){
                    if (isItemList){
                        // Every ticket goes into finalTicketHashMapList. Only those printable at
                        // the scanned device also go into dataRows.
                        if (isGiftHash){
                            if (commApp!=null)
                                ticketRecords = commApp.getTicketRecord();
                            if (ticketRecords != null && ticketRecords.length > 0) {
                                hasData = true;
                                for (int j = 0; j < ticketRecords.length; j++) {
                                    TicketRecord ticketRecord = ticketRecords[j];
                                    if (ticketRecord != null){
                                        ticketRecord.ApplyTicketRecNullChecks();
                                        if (getActivityContext!=null) {
                                            HashMap<String, String> ticketMap = getActivityContext.ticketRecordToMap(ticketRecord);
                                            if (ticketMap != null) {
                                                finalTicketHashMapList.add(ticketMap);
                                            }
                                        }
                                        String locationData = CommApp.decodeFromBase64(CommApp.ReplaceNullsWithEmpty(ticketRecord.szSmartPRNTLocationData));
                                        int isPrintable = ticketRecord.uiIsPrintable;
                                        String compType = CommApp.ReplaceNullsWithEmpty(ticketRecord.szCompType);
                                        String smartCode = CommApp.ReplaceNullsWithEmpty(ticketRecord.szRxSmartCode);
                                        String previewUrl = CommApp.ReplaceNullsWithEmpty(ticketRecord.EnhancedPreviewURL);

                                        boolean isGameTicket = compType.toUpperCase().equals("GAME");
                                        boolean isSmartCode = smartCode.length() > 0;
                                        boolean isPreviewUrl = previewUrl.length() > 0;
                                        boolean isRXSmartEnabled = locationData.length() > 0;
                                        boolean isRedempAllowed = CommApp.isRXSmartRedemptionEnabled();

                                        // A ticket qualifies for the scanned-device list only if
                                        // all of these hold: the load came from a device-scan deep
                                        // link, its decoded location data is non-empty,
                                        // uiIsPrintable is exactly 1, its comp type is not GAME in
                                        // any letter case, it has a smart code, and smart
                                        // redemption is enabled.
                                        if (commApp != null && commApp.isFromDevScanDeepLink && isRXSmartEnabled && isPrintable == 1 && !isGameTicket && isSmartCode && isRedempAllowed) {

                                            ArrayList<String> duids = new ArrayList<String>();
                                            DeviceLocationData deviceLocationData = null;
                                            // If the decoded location data is not valid JSON,
                                            // deviceLocationData stays null and the ticket is left
                                            // out of dataRows, though it is still in
                                            // finalTicketHashMapList.
                                            try {
                                                deviceLocationData = new Gson().fromJson(locationData, DeviceLocationData.class);
                                            } catch (Exception e) {
                                                e.getMessage();
                                            }
                                            if (deviceLocationData != null) {
                                                duids = deviceLocationData.DUID;
                                            }
                                            if (duids != null && duids.size() > 0) {
                                                // A ticket is added once per matching DUID entry, so
                                                // a DUID listed twice in the location data yields
                                                // two identical rows in dataRows.
                                                for (String duid : duids) {
                                                    // keep only tickets printable at the scanned device
                                                    if (getActivityContext.localDuid.equals(duid)) {
                                                        if (getActivityContext!=null) {
                                                            HashMap<String, String> ticketMap = getActivityContext.ticketRecordToMap(ticketRecord);
                                                            if (ticketMap != null) {
                                                                dataRows.add(ticketMap);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }else {
                            if (commApp!=null)
                                items = commApp.getItem();
                            if (items != null && items.length > 0) {
                                hasData = true;
                                for (int i = 0; i < items.length; i++) {

                                    Item resItem = items[i];

                                    if (resItem != null) {

                                        resItem.ApplyItemNullChecks();

                                        // For list 87, an item whose description or action
                                        // description is PROFILE in any case sets the home
                                        // screen's points text. If several match, the last one
                                        // wins.
                                        if (listType == 87){
                                            String desc =CommApp.ReplaceNullsWithEmpty(resItem.szDescription);
                                            String actionDesc =CommApp.ReplaceNullsWithEmpty(resItem.szActionDescription);
                                            if (desc.toUpperCase().equals("PROFILE") || actionDesc.toUpperCase().equals("PROFILE")){
                                                HomeActivity.myPointsText = resItem.szText;
                                            }
                                        }

                                        // i is the position in the returned array, null entries
                                        // included, so the indexes given to buildItemMap can have
                                        // gaps.
                                        HashMap<String, String> itemMap = getActivityContext.buildItemMap(resItem, isCurrentSystem, i);
                                        if (itemMap != null) {
                                            finalItemHashMapList.add(itemMap);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else {
                        if (isTicketHash){
                            if (commApp!=null)
                                ticketRecords = commApp.getTicketRecord();
                            if (ticketRecords != null && ticketRecords.length > 0) {
                                hasData = true;
                                if (getActivityContext!=null) {
                                    // The builder receives the current list and returns the list
                                    // to keep, so the field is reassigned rather than appended to
                                    // here.
                                    finalTicketHashMapList = getActivityContext.buildTicketList(ticketRecords, finalTicketHashMapList, isCurrentSystem,previousSystemId);
                                }
                            }
                        }
                        else if (isItemHash){
                            if (commApp!=null)
                                items = commApp.getItem();
                            if (items != null && items.length > 0) {
                                hasData = true;
                                if (getActivityContext!=null) {
                                    finalItemHashMapList = getActivityContext.buildItemList(items, finalItemHashMapList, isCurrentSystem);
                                }

                            }
                        }
                    }

                }
                else {
                    if (commApp!=null)
                        giftShopComps = commApp.getGiftShopItemforSystemID(130,appSystemId);

                    if (giftShopComps != null && giftShopComps.length > 0) {
                        finalGiftShopHashMapList = getActivityContext.buildGiftShopList(giftShopComps, finalGiftShopHashMapList, isCurrentSystem);
                    }
                }
            }
            else if (!isDefaultVenue) {
                if (!isNoData){
                    if (isItemList){
                        if (isGiftHash){
                            if (commApp!=null)
                                ticketRecords = commApp.getTicketRecord();
                            if (ticketRecords != null && ticketRecords.length > 0) {
                                hasData = true;
                                for (int j = 0; j < ticketRecords.length; j++) {
                                    TicketRecord ticketRecord = ticketRecords[j];
                                    if (ticketRecord != null){
                                        ticketRecord.ApplyTicketRecNullChecks();
                                        if (getActivityContext!=null) {
                                            HashMap<String, String> ticketMap = getActivityContext.ticketRecordToMap(ticketRecord);
                                            if (ticketMap != null) {
                                                finalTicketHashMapList.add(ticketMap);
                                            }
                                        }

                                        String locationData = CommApp.decodeFromBase64(CommApp.ReplaceNullsWithEmpty(ticketRecord.szSmartPRNTLocationData));
                                        int isPrintable = ticketRecord.uiIsPrintable;
                                        String compType = CommApp.ReplaceNullsWithEmpty(ticketRecord.szCompType);
                                        String smartCode = CommApp.ReplaceNullsWithEmpty(ticketRecord.szRxSmartCode);
                                        String previewUrl = CommApp.ReplaceNullsWithEmpty(ticketRecord.EnhancedPreviewURL);

                                        boolean isGameTicket = compType.toUpperCase().equals("GAME");
                                        boolean isSmartCode = smartCode.length() > 0;
                                        boolean isPreviewUrl = previewUrl.length() > 0;
                                        boolean isRXSmartEnabled = locationData.length() > 0;
                                        boolean isRedempAllowed = CommApp.isRXSmartRedemptionEnabled();

                                        if (commApp != null && commApp.isFromDevScanDeepLink && isRXSmartEnabled && isPrintable == 1 && !isGameTicket && isSmartCode && isRedempAllowed) {

                                            ArrayList<String> duids = new ArrayList<String>();
                                            DeviceLocationData deviceLocationData = null;
                                            try {
                                                deviceLocationData = new Gson().fromJson(locationData, DeviceLocationData.class);
                                            } catch (Exception e) {
                                                e.getMessage().toString();
                                            }
                                            if (deviceLocationData != null) {
                                                duids = deviceLocationData.DUID;
                                            }
                                            if (duids != null && duids.size() > 0) {
                                                for (String duid : duids) {
                                                    // keep only tickets printable at the scanned device
                                                    if (getActivityContext.localDuid.equals(duid)){
                                                        if (getActivityContext!=null) {
                                                            HashMap<String, String> ticketMap = getActivityContext.ticketRecordToMap(ticketRecord);
                                                            if (ticketMap != null) {
                                                                dataRows.add(ticketMap);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        else {
                            if (commApp!=null)
                                items = commApp.getItem();
                            if (items != null && items.length > 0) {
                                hasData = true;
                                for (int i = 0; i < items.length; i++) {

                                    Item resItem = items[i];

                                    if (resItem != null) {

                                        resItem.ApplyItemNullChecks();

                                        if (listType == 87){
                                            String desc =CommApp.ReplaceNullsWithEmpty(resItem.szDescription);
                                            String actionDesc =CommApp.ReplaceNullsWithEmpty(resItem.szActionDescription);
                                            if (desc.toUpperCase().equals("PROFILE") || actionDesc.toUpperCase().equals("PROFILE")){
                                                HomeActivity.myPointsText = resItem.szText;
                                            }
                                        }

                                        HashMap<String, String> itemMap = getActivityContext.buildItemMap(resItem, isCurrentSystem, i);
                                        if (itemMap != null) {
                                            finalItemHashMapList.add(itemMap);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else {
                        if (isTicketHash){
                            if (commApp!=null)
                                ticketRecords = commApp.getTicketRecord();
                            if (ticketRecords != null && ticketRecords.length > 0) {
                                hasData = true;
                                if (getActivityContext!=null) {
                                    finalTicketHashMapList = getActivityContext.buildTicketList(ticketRecords, finalTicketHashMapList, isCurrentSystem,previousSystemId);
                                }
                            }
                        }
                        else if (isItemHash){
                            if (commApp!=null)
                                items = commApp.getItem();
                            if (items != null && items.length > 0) {
                                hasData = true;
                                if (getActivityContext!=null) {
                                    finalItemHashMapList = getActivityContext.buildItemList(items, finalItemHashMapList, isCurrentSystem);
                                }

                            }
                        }
                    }

                }
                else {
                    if (commApp!=null)
                        giftShopComps = commApp.getGiftShopItemforSystemID(130,appSystemId);

                    if (giftShopComps != null && giftShopComps.length > 0) {
                        finalGiftShopHashMapList = getActivityContext.buildGiftShopList(giftShopComps, finalGiftShopHashMapList, isCurrentSystem);
                    }
                }
            }

            // cache the loaded items on the top navigation level
            if (getActivityContext!=null) {
                if (getActivityContext.navigationStack != null && getActivityContext.navigationStack.size() > 0) {
                    HashMap<String, Object> navigationItem = getActivityContext.navigationStack.get(getActivityContext.navigationStack.size() - 1);
                    if (navigationItem != null) {
                        // The key is built from the entry's level, e.g. level 2 gives
                        // "l2listData". Every stack entry must carry a "level" value, or toString
                        // fails here. Only the item list is cached, even after a ticket or
                        // gift-shop load. The list is stored by reference, so the cached copy is
                        // whatever list the field holds at this point.
                        navigationItem.put("l" + navigationItem.get("level").toString() + "listData", finalItemHashMapList);
                    }
                }
            }

            return null;
        }

    }


}
