package com.common.activities;
import android.content.ComponentCallbacks2;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import com.google.gson.Gson;
import com.velverio.api.DeviceLocationData;
import com.velverio.patron.CommApp;
import com.velverio.patron.GiftShopComp;
import com.velverio.patron.Item;
import com.velverio.patron.TicketRecord;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The background task below reads this activity through the static getActivityContext. It also
 * writes the list fields of its own enclosing instance. Both refer to one object only while the
 * static points at that instance.
 */
public class CommonListActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        ComponentCallbacks2 {

    Button actionButton2;

    public static CommonListActivity getActivityContext;

    /**
     * The item and ticket list modes append to these lists without clearing them first. Entries
     * from earlier runs remain.
     */
    public ArrayList<HashMap<String, String>> finalVenueItemHashMapList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> finalVenueTicketHashMapList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> finalVenueGiftShopHashMapList = new ArrayList<>();

    /**
     * Each entry is a map holding a "level" value. The last element is the level currently shown.
     */
    ArrayList<HashMap<String, Object>> navigationStack = new ArrayList<>();

    /**
     * Compared against each DUID in a ticket's location data to decide whether the ticket belongs
     * to this device.
     */
    String localDuid = "";

    /**
     * Runs off the main thread. It fills the activity's public lists and the top navigation stack
     * entry from commApp data, selected by the mode flags.
     */
    public class FetchSubSystemListDataTask extends AsyncTask<Void, Void, Void> {

        /**
         * These flags are not exclusive; doInBackground gives them the precedence described there.
         */
        boolean isItemListMode, isTicketListMode, isItemHashMode, isGiftHashMode, isTicketHashMode;
        String[] result;
        /**
         * Defaults to true, which limits a non-"0" command result to the hash modes.
         */
        boolean ignoreResult = true;

        Item[] items;
        TicketRecord[] ticketRecords;
        GiftShopComp[] giftShopComps;
        int actionId;
        CommApp commApp;

        ArrayList<HashMap<String, String>> itemHashMaps;
        ArrayList<HashMap<String, String>> matchedTicketHashMaps;

        /**
         * Sent to commApp as m_Data1 before the command runs.
         */
        int itemIndex = 0;

        /**
         * Set when a ticket or item fetch returns at least one element. The gift shop path leaves
         * it unchanged.
         */
        boolean hasData = false;

        String extraText = "";

        @Override
        protected Void doInBackground(Void... params) {

            if(commApp != null) {
                commApp.m_SelectedItemType = actionId;
                commApp.m_SelectedItemString = commApp.GetItemText(actionId);
                // The selected type is stored as decimal text, so actionId 87 becomes "87".
                // itemIndex is stored the same way, so 0 becomes "0".
                commApp.m_Data = Integer.toString(commApp.m_SelectedItemType);
                commApp.m_Data1 = itemIndex + "";
            }

            // extraText is both the command argument here and the system id passed to the gift
            // shop and ticket builders. One string scopes every lookup in this run.
            if(commApp != null && !extraText.equals("")) {
                result = commApp.Perform_Command_MultipleVenue(243, "", extraText);
            }

            // A "0" in the first element takes this branch. Any other value goes to the else
            // branch, which splits on ignoreResult. With the default ignoreResult of true, the
            // item list and ticket list modes produce nothing on a non-"0" result.
            if (result[0].equals("0")) {

                // Loop Based on the Type of the Data

                if(isGiftHashMode) {
                    if (commApp != null) {
                        giftShopComps = commApp.getGiftShopItemforSystemID(130, extraText);
                        if (giftShopComps != null && giftShopComps.length > 0) {
                            // This branch does not touch hasData, unlike the ticket and item
                            // branches.
                            finalVenueGiftShopHashMapList = getActivityContext.buildGiftShopList(giftShopComps, finalVenueGiftShopHashMapList, false);
                        }
                    }
                }
                else {
                    if (isItemListMode) {
                        // Item List Mode
                        if (isTicketListMode) {
                            // Show Ticket List
                            if (commApp != null) {
                                ticketRecords = commApp.getTicketRecord();
                            }
                            if (ticketRecords != null) {
                                if (ticketRecords.length > 0) {
                                    hasData = true;
                                    for (int i = 0; i < ticketRecords.length; i++) {
                                        TicketRecord record = ticketRecords[i];
                                        if (record != null) {
                                            // Runs before the record is mapped or any of its
                                            // fields are read.
                                            record.ApplyTicketRecNullChecks();

                                            if (getActivityContext != null) {
                                                final HashMap<String, String> map = getActivityContext.ticketRecordToMap(record);
                                                if (map != null) {
                                                    // Every non-null record goes into the full ticket
                                                    // list, whether or not it passes the device test
                                                    // below. Matching records are added to
                                                    // matchedTicketHashMaps as well.
                                                    finalVenueTicketHashMapList.add(map);
                                                }
                                            }

                                            // The location data arrives Base64-encoded and is
                                            // decoded before the JSON parse below. If the decoded
                                            // text is empty, IsSmartPRNTLocationDataAvailable is
                                            // false and the matching step is skipped.
                                            String smartPRNTLocationData = CommApp.decodeFromBase64(CommApp.ReplaceNullsWithEmpty(record.szSmartPRNTLocationData));
                                            int isPrintable = record.uiIsPrintable;

                                            String compType = CommApp.ReplaceNullsWithEmpty(record.szCompType);
                                            String rxSmartCode = CommApp.ReplaceNullsWithEmpty(record.szRxSmartCode);
                                            String ePR = CommApp.ReplaceNullsWithEmpty(record.EnhancedPreviewURL);

                                            // The comparison is on the upper-cased type, so "game"
                                            // and "Game" both count as a game and exclude the
                                            // ticket from matching.
                                            Boolean IsGame = compType.toUpperCase().equals("GAME");
                                            Boolean IsRXSmartCodeAvailable = rxSmartCode.length() > 0;
                                            Boolean IsEPR = ePR.length() > 0;
                                            Boolean IsSmartPRNTLocationDataAvailable = smartPRNTLocationData.length() > 0;

                                            Boolean IsRXSmartRedemption = CommApp.isRXSmartRedemptionEnabled();

                                            // All six conditions must hold, and isPrintable must
                                            // equal exactly 1. Otherwise the record appears only
                                            // in the full list.
                                            if (commApp != null && commApp.isFromDevScanDeepLink && IsSmartPRNTLocationDataAvailable && isPrintable == 1 && !IsGame && IsRXSmartCodeAvailable && IsRXSmartRedemption){
                                                ArrayList<String> DUIDArray = new ArrayList<>();
                                                DeviceLocationData deviceLocationData = null;
                                                // A parse failure leaves deviceLocationData null, so
                                                // DUIDArray stays empty and no match is collected.
                                                // The ticket stays in the full list.
                                                try {
                                                    deviceLocationData = new Gson().fromJson(smartPRNTLocationData, DeviceLocationData.class);
                                                } catch (Exception ex) {
                                                    ex.getMessage();
                                                }
                                                if (deviceLocationData != null) {
                                                    // DUID can be absent from the parsed JSON. The null
                                                    // check below covers that case.
                                                    DUIDArray = deviceLocationData.DUID;
                                                }
                                                // Collect the ticket once for every listed DUID that matches this device
                                                if (DUIDArray != null && DUIDArray.size() > 0) {
                                                    // If this device's DUID appears twice in the list,
                                                    // the same ticket is added twice.
                                                    for(String duid: DUIDArray) {
                                                        if (getActivityContext.localDuid.equals(duid)) {
                                                            if (getActivityContext != null) {
                                                                final HashMap<String, String> map = getActivityContext.ticketRecordToMap(record);
                                                                if (map != null) {
                                                                    matchedTicketHashMaps.add(map);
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
                        } else {
                            if (commApp != null) {
                                items = commApp.getItem();
                            }
                            if (items != null && items.length > 0) {
                                hasData = true;
                                for (int i = 0; i < items.length; i++) {
                                    Item item = items[i];
                                    if (item != null) {
                                        // Runs before the item's fields are read or mapped.
                                        item.ApplyItemNullChecks();
                                        // Only action 87 updates the static points text. The match
                                        // on description or action description ignores case. The
                                        // loop keeps running after a match, so when two PROFILE
                                        // items exist, the later one's text is what remains.
                                        if(actionId == 87){
                                            String description = CommApp.ReplaceNullsWithEmpty(item.szDescription).toUpperCase();
                                            String actionDesc = CommApp.ReplaceNullsWithEmpty(item.szActionDescription).toUpperCase();
                                            if(description.equals("PROFILE") || actionDesc.equals("PROFILE")){
                                                HomeActivity.myPointsText = item.szText;
                                            }
                                        }
                                        // The index passed is the position in the raw items array,
                                        // counting null entries that were skipped. For example,
                                        // items [a, null, b] are built with indices 0 and 2.
                                        final HashMap<String, String> map = getActivityContext.buildItemMap(item, false, i);
                                        if (map != null) {
                                            finalVenueItemHashMapList.add(map);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (isTicketHashMode) {
                            // Show Ticket List
                            if (commApp != null) {
                                ticketRecords = commApp.getTicketRecord();
                            }
                            if (ticketRecords != null) {
                                if (ticketRecords.length > 0) {
                                    hasData = true;
                                    if (getActivityContext != null) {
                                        if (finalVenueTicketHashMapList != null) {
                                            // The current list is passed in, and the returned list
                                            // replaces the field. The field may afterwards refer
                                            // to a different list object.
                                            finalVenueTicketHashMapList = getActivityContext.buildTicketList(ticketRecords, finalVenueTicketHashMapList, false, extraText);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (isItemHashMode) {
                                if (commApp != null) {
                                    items = commApp.getItem();
                                }
                                if (items != null && items.length > 0) {
                                    hasData = true;
                                    if (getActivityContext != null) {
                                        if (finalVenueItemHashMapList != null) {
                                            // As with the ticket list, the field is replaced by
                                            // whatever the builder returns.
                                            finalVenueItemHashMapList = getActivityContext.buildItemList(items, finalVenueItemHashMapList, false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (getActivityContext != null) {
                    if(getActivityContext.navigationStack != null && getActivityContext.navigationStack.size() > 0) {
                        // The last element is the top of the stack.
                        HashMap<String, Object> hashMap = getActivityContext.navigationStack.get(getActivityContext.navigationStack.size() - 1);
                        if (hashMap != null) {
                            // Stores itemHashMaps on the top entry of navigationStack under "l" +
                            // level + "listData". For example, level 2 gives the key "l2listData".
                            // Every entry on the stack must carry a "level" value, because
                            // toString is called on it directly.
                            hashMap.put("l" + hashMap.get("level").toString() + "listData", itemHashMaps);
                        }
                    }
                }
            } else {
                // With ignoreResult false, a non-"0" result is handled exactly like success. Every
                // mode runs, and the stack entry is updated.
                if (!ignoreResult) {
                    if (isGiftHashMode) {
                        if (commApp != null) {
                            giftShopComps = commApp.getGiftShopItemforSystemID(130, extraText);
                            if (giftShopComps != null && giftShopComps.length > 0) {
                                finalVenueGiftShopHashMapList = getActivityContext.buildGiftShopList(giftShopComps, finalVenueGiftShopHashMapList, false);
                            }
                        }
                    } else {
                        if (isItemListMode) {
                            // Item List Mode
                            if (isTicketListMode) {
                                // Show Ticket List
                                if (commApp != null) {
                                    ticketRecords = commApp.getTicketRecord();
                                }
                                if (ticketRecords != null) {
                                    if (ticketRecords.length > 0) {
                                        hasData = true;
                                        for (int i = 0; i < ticketRecords.length; i++) {
                                            TicketRecord record = ticketRecords[i];
                                            if (record != null) {
                                                record.ApplyTicketRecNullChecks();

                                                if (getActivityContext != null) {
                                                    final HashMap<String, String> map = getActivityContext.ticketRecordToMap(record);
                                                    if (map != null) {
                                                        finalVenueTicketHashMapList.add(map);
                                                    }
                                                }

                                                String smartPRNTLocationData = CommApp.decodeFromBase64(CommApp.ReplaceNullsWithEmpty(record.szSmartPRNTLocationData));
                                                int isPrintable = record.uiIsPrintable;

                                                String compType = CommApp.ReplaceNullsWithEmpty(record.szCompType);
                                                String rxSmartCode = CommApp.ReplaceNullsWithEmpty(record.szRxSmartCode);
                                                String ePR = CommApp.ReplaceNullsWithEmpty(record.EnhancedPreviewURL);

                                                Boolean IsGame = compType.toUpperCase().equals("GAME");
                                                Boolean IsRXSmartCodeAvailable = rxSmartCode.length() > 0;
                                                Boolean IsEPR = ePR.length() > 0;
                                                Boolean IsSmartPRNTLocationDataAvailable = smartPRNTLocationData.length() > 0;

                                                Boolean IsRXSmartRedemption = CommApp.isRXSmartRedemptionEnabled();

                                                if (commApp != null && commApp.isFromDevScanDeepLink && IsSmartPRNTLocationDataAvailable && isPrintable == 1 && !IsGame && IsRXSmartCodeAvailable && IsRXSmartRedemption) {
                                                    ArrayList<String> DUIDArray = new ArrayList<>();
                                                    DeviceLocationData deviceLocationData = null;
                                                    try {
                                                        deviceLocationData = new Gson().fromJson(smartPRNTLocationData, DeviceLocationData.class);
                                                    } catch (Exception ex) {
                                                        ex.getMessage().toString();
                                                    }
                                                    if (deviceLocationData != null) {
                                                        DUIDArray = deviceLocationData.DUID;
                                                    }
                                                    // Collect the ticket once for every listed DUID that matches this device
                                                    if (DUIDArray != null && DUIDArray.size() > 0) {
                                                        for (String duid : DUIDArray) {
                                                            if (getActivityContext.localDuid.equals(duid)) {
                                                                if (getActivityContext != null) {
                                                                    final HashMap<String, String> map = getActivityContext.ticketRecordToMap(record);
                                                                    if (map != null) {
                                                                        matchedTicketHashMaps.add(map);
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
                            } else {
                                if (commApp != null) {
                                    items = commApp.getItem();
                                }
                                if (items != null && items.length > 0) {
                                    hasData = true;
                                    for (int i = 0; i < items.length; i++) {
                                        Item item = items[i];
                                        if (item != null) {
                                            item.ApplyItemNullChecks();
                                            if(actionId == 87){
                                                String description = CommApp.ReplaceNullsWithEmpty(item.szDescription).toUpperCase();
                                                String actionDesc = CommApp.ReplaceNullsWithEmpty(item.szActionDescription).toUpperCase();
                                                if(description.equals("PROFILE") || actionDesc.equals("PROFILE")){
                                                    HomeActivity.myPointsText = item.szText;
                                                }
                                            }
                                            final HashMap<String, String> map = getActivityContext.buildItemMap(item, false, i);
                                            if (map != null) {
                                                finalVenueItemHashMapList.add(map);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            if (isTicketHashMode) {
                                // Show Ticket List
                                if (commApp != null) {
                                    ticketRecords = commApp.getTicketRecord();
                                }
                                if (ticketRecords != null) {
                                    if (ticketRecords.length > 0) {
                                        hasData = true;
                                        if (getActivityContext != null) {
                                            if (finalVenueTicketHashMapList != null) {
                                                finalVenueTicketHashMapList = getActivityContext.buildTicketList(ticketRecords, finalVenueTicketHashMapList, false, extraText);
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (isItemHashMode) {
                                    if (commApp != null) {
                                        items = commApp.getItem();
                                    }
                                    if (items != null && items.length > 0) {
                                        hasData = true;
                                        if (getActivityContext != null) {
                                            if (finalVenueItemHashMapList != null) {
                                                finalVenueItemHashMapList = getActivityContext.buildItemList(items, finalVenueItemHashMapList, false);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (getActivityContext != null) {
                        if(getActivityContext.navigationStack != null && getActivityContext.navigationStack.size() > 0) {
                            HashMap<String, Object> hashMap = getActivityContext.navigationStack.get(getActivityContext.navigationStack.size() - 1);
                            if (hashMap != null) {
                                hashMap.put("l" + hashMap.get("level").toString() + "listData", itemHashMaps);
                            }
                        }
                    }
                } else {
                    if (isGiftHashMode) {
                        if (commApp != null) {
                            giftShopComps = commApp.getGiftShopItemforSystemID(130, extraText);
                            if (giftShopComps != null && giftShopComps.length > 0) {
                                finalVenueGiftShopHashMapList = getActivityContext.buildGiftShopList(giftShopComps, finalVenueGiftShopHashMapList, false);
                            }
                        }
                    } else {
                        if (isTicketHashMode) {
                            // Show Ticket List
                            if (commApp != null) {
                                ticketRecords = commApp.getTicketRecord();
                            }
                            if (ticketRecords != null) {
                                if (ticketRecords.length > 0) {
                                    hasData = true;
                                    if (getActivityContext != null) {
                                        if (finalVenueTicketHashMapList != null) {
                                            finalVenueTicketHashMapList = getActivityContext.buildTicketList(ticketRecords, finalVenueTicketHashMapList, false, extraText);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (isItemHashMode) {
                                if (commApp != null) {
                                    items = commApp.getItem();
                                }
                                if (items != null && items.length > 0) {
                                    hasData = true;
                                    if (getActivityContext != null) {
                                        if (finalVenueItemHashMapList != null) {
                                            finalVenueItemHashMapList = getActivityContext.buildItemList(items, finalVenueItemHashMapList, false);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (getActivityContext != null) {
                        if(getActivityContext.navigationStack != null && getActivityContext.navigationStack.size() > 0) {
                            HashMap<String, Object> hashMap = getActivityContext.navigationStack.get(getActivityContext.navigationStack.size() - 1);
                            if (hashMap != null) {
                                hashMap.put("l" + hashMap.get("level").toString() + "listData", itemHashMaps);
                            }
                        }
                    }
                }
            }

            return null;
        }
    }

}
