package com.velverio.patron;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import androidx.preference.PreferenceManager;

import com.common.activities.BaseActivity;
import com.common.activities.CommonListActivity;
import com.common.activities.HomeActivity;
import com.common.ms.Nodes;
import com.product.util.Constant;
import com.velverio.database.DatabaseHelper;
import java.util.ArrayList;
import java.util.HashMap;
import org.altbeacon.beacon.BeaconConsumer;

import velverio.patron.common.R;

/**
 * The Bluetooth prompt and the beacon-related handlers below are called from outside this class;
 * the static flags are shared by every caller.
 */
@SuppressLint("NewApi")
public class CommApp extends Application implements BeaconConsumer {

    /**
     * When true, the next binding request initialises the beacon manager directly and skips the
     * Bluetooth prompt checks.
     */
    public static boolean isMSUpdateReceived = false;
	public static boolean isBeaconBound;

	public static Activity monitoringActivity = null;

    String[] lastCommandResult;
    double numericValue;
    String updateAvailableText = "Update Available";

    public void performBeaconManagerBinding() {
        PreferenceManager.getDefaultSharedPreferences(BaseActivity.getActivityContext);

        // This path returns before reading any prompt preference, so a received update never shows
        // the Bluetooth prompt.
        if (isMSUpdateReceived){
            initBeaconManager();
            return;
        }

        // ReplaceNullsWithEmpty keeps the equals call below from failing when the preference was
        // never saved; a missing value counts as "not 1".
        String isPromptForBt = ReplaceNullsWithEmpty(getValueFromPref("PromptForBT"));
        boolean promptForBt = isPromptForBt.equals("1")? true:false;

        String splashFlag = ReplaceNullsWithEmpty(getValueFromPref("splash"));
        boolean isSplash = splashFlag.equals("1")? true:false;

        // The prompt appears only when prompting is enabled, beacons are not yet bound and the
        // splash flag is not "1".
        if (promptForBt && !isBeaconBound && !isSplash) {
            BaseActivity.getActivityContext.promptUserForBlueTooth();
        }
    }

    /**
     * Each command method sets these four fields and then issues command 243, so their values
     * describe the request being sent. For example, type 88 gives m_Data "88".
     */
    public String m_Data;
    public String m_Data1;
    public int m_SelectedItemType;
    public String m_SelectedItemString;

    /**
     * Does nothing unless the app system ID enables contact-us in the home widget.
     */
    public void performCmdContactUs_GSID() {
        String gsid = getAppSystemId();

        if (!Constant.isAppSupportContactusInHomeWidget(gsid))
            return;

        String venueId = getVenueSystemID();
        m_SelectedItemType = 96;
        m_SelectedItemString = GetItemText(m_SelectedItemType);
        m_Data = Integer.toString(m_SelectedItemType);
        m_Data1 = "1";
        // A venue ID made only of whitespace counts as absent, so the command then targets the app
        // system ID.
        lastCommandResult = Perform_Command_MultipleVenue(243, "", (venueId != null && venueId.trim().length() > 0) ? venueId:gsid);
    }

    public void performCmdMyOffers() {
        m_SelectedItemType = 88;
        m_SelectedItemString = GetItemText(m_SelectedItemType);
        m_Data = Integer.toString(m_SelectedItemType);
        m_Data1 = "1";

        // The default call always runs. A second venue call, when made, overwrites
        // lastCommandResult, so callers see only the last result.
        lastCommandResult = Perform_Command(243, "");
        String gsid = getAppSystemId();
        String venueId = getVenueSystemID();
        if (Constant.isAppSupportMultipleCommandCall(gsid)) {
            // Unlike the other venue checks, this one accepts a venue ID equal to the app system
            // ID.
            if (venueId != null && venueId.length() > 0) {
                lastCommandResult = Perform_Command_MultipleVenue(243, "", venueId);
            }
        }
    }

    public void performCmdDeviceAppFeatures() {
        String deviceApplicationFeatures = SystemInfo.getDeviceAppFeaturesRecords();
        // Cached records are reused only when the DAF_Available flag is also "1". Otherwise the
        // features are fetched again even if records exist.
        if (deviceApplicationFeatures != null && (deviceApplicationFeatures.length() != 0) && (getValueFromPref("DAF_Available").equals("1"))) {
            getDeviceAppFeatures(BaseActivity.getActivityContext, false);
        } else {
            // The flag is saved before the fetch, so it stays "1" even when the command fails.
            saveToPref("DAF_Available", "1");

            m_SelectedItemType = 101;
            m_SelectedItemString = GetItemText(m_SelectedItemType);
            m_Data = Integer.toString(m_SelectedItemType);
            m_Data1 = "0";
            lastCommandResult = Perform_Command(243,"");
            // HTML download starts only when the first result element is "0", which every command
            // method here treats as success.
            if (lastCommandResult[0].equals("0")) {
                RxCommLog("Thread Run performCmdDAF Success");
                startThreadForDownloadHTML();
            }
        }
    }

    /**
     * Same as performCmdDeviceAppFeatures but without the DAF_Available flag: any non-empty cached
     * records are used.
     */
    public void performCmdDeviceAppFeatures1() {
        String deviceApplicationFeatures = SystemInfo.getDeviceAppFeaturesRecords();
        if (deviceApplicationFeatures != null && (deviceApplicationFeatures.length() != 0)) {
            getDeviceAppFeatures(BaseActivity.getActivityContext, false);
        } else {
            m_SelectedItemType = 101;
            m_SelectedItemString = GetItemText(m_SelectedItemType);
            m_Data = Integer.toString(m_SelectedItemType);
            m_Data1 = "0";

            lastCommandResult = Perform_Command(243, "");
            if (lastCommandResult[0].equals("0")) {
                RxCommLog("Thread Run performCmdDAF Success");
                startThreadForDownloadHTML();
            }
        }
    }

    /**
     * Rebuilds the shared offer lists from the default command. If the command fails, the lists
     * keep their previous contents; the null checks after the loop only make sure they exist.
     */
    public void performCmdMyOffers_GSID() {
        m_SelectedItemType = 88;
        m_SelectedItemString = GetItemText(m_SelectedItemType);
        m_Data = Integer.toString(m_SelectedItemType);
        m_Data1 = "1";

        lastCommandResult = Perform_Command(243, "");
        String gsid = getAppSystemId();

        if (lastCommandResult[0].equals("0")) {
            String categoryNameOrVenueID = "";
            String categoryImagePath = "";

            // Fresh lists are assigned, so references taken earlier by other code keep the old
            // data.
            Constant.finalTicketHashMapList = new ArrayList<HashMap<String, String>>();
            Constant.finalGameFiltered = new ArrayList<HashMap<String, String>>();

            Constant.finalTicketHashMapList.clear();
            Constant.finalGameFiltered.clear();

            TicketRecord[] ticketRecords = getTicketRecord();
            for (int index = 0; index < ticketRecords.length; index++) {
                TicketRecord ticket = ticketRecords[index];
                ticket.ApplyTicketRecNullChecks();
                // The grouping key is the lowercased venue ID when the app groups by venue, and
                // the category otherwise. A missing value gives the empty group "".
                if (Constant.isAppSupportGroupingItemsBasedOnVenueID(gsid)) {
                    if (ticket.szVenueID != null && ticket.szVenueID.length() > 0)
                        categoryNameOrVenueID = ticket.szVenueID.toLowerCase();
                    else
                        categoryNameOrVenueID = "";
                } else {
                    if (ticket.szCategory != null && ticket.szCategory.length() > 0) {
                        categoryNameOrVenueID = ticket.szCategory;

                    } else
                        categoryNameOrVenueID = "";
                }
                if (ticket.szCategoryImagePath != null && (ticket.szCategoryImagePath).length() > 0)
                    categoryImagePath = ticket.szCategoryImagePath;
                else
                    categoryImagePath = "";

                HashMap<String, String> hm = new HashMap<String, String>();
                HashMap<String, String> hm1 = new HashMap<String, String>();
                String tikcet = Integer.toString(ticket.iAvailableTicketsCount);
                String isPrintable = Integer.toString(ticket.uiIsPrintable);

                // Game records with game data go to a separate list when the app supports it.
                boolean isGameItem = ticket.szCompType.equalsIgnoreCase("Game") ? true : false;

                boolean blGameRecToBeAdded = false;
                String gameData = ReplaceNullsWithEmpty(ticket.szGameData);

                if (isGameItem && Constant.isAppSupportMyOfferListItemsWithoutGameRecords(gsid) && gameData.trim().length() > 0)
                    blGameRecToBeAdded = true;

                if (blGameRecToBeAdded) {
                    // Duplicates are skipped by transaction ID plus lowercased venue ID, which is
                    // the same form stored under "venueid".
                    if (isGameAdded(ticket.szTransactionID, ticket.szVenueID.toLowerCase())) {
                        continue;
                    }

                    hm.put("groupingText", categoryNameOrVenueID);
                    hm.put("image_url", ticket.szPreviewImagePath);
                    hm.put("title", ticket.szContestName);
                    hm.put("description", ticket.szDescription);
                    hm.put("transac_id", ticket.szTransactionID);
                    hm.put("transac_detail_id", ticket.szTransactionDetailID);
                    hm.put("compType", ticket.szCompType);
                    hm.put("myofferGameData", ticket.szGameData);
                    hm.put("venueid", ticket.szVenueID.toLowerCase());
                    // "popupsource" appears only on game entries, so consumers can tell them apart
                    // from ticket entries.
                    hm.put("popupsource", "MO_GAME");
                    Constant.finalGameFiltered.add(hm);
                } else {
                    if (!isGameItem) {
                        hm1.put("groupingText", categoryNameOrVenueID);
                        hm1.put("image_url", ticket.szPreviewImagePath);
                        hm1.put("title", ticket.szContestName);
                        hm1.put("description", ticket.szDescription);
                        hm1.put("status", ticket.szStatus);
                        hm1.put("ticket", tikcet);
                        hm1.put("action_type", ticket.szActionType);
                        hm1.put("isPrintable",isPrintable);
                        hm1.put("transac_id", ticket.szTransactionID);
                        hm1.put("transac_detail_id", ticket.szTransactionDetailID);
                        hm1.put("compType", ticket.szCompType);
                        hm1.put("enhancedPrevURL", ticket.EnhancedPreviewURL);
                        hm1.put("enhancedPrevCSS", ticket.EnhancedPreviewCSS);
                        hm1.put("myofferGameData", ticket.szGameData);
                        hm1.put("rxSmartCode",  ticket.szRxSmartCode);
                        hm1.put("printLocation",  ticket.szCategory);
                        hm1.put("duid",  ticket.szSmartPRNTLocationData);
                        hm1.put("venueid", ticket.szVenueID.toLowerCase());
                        hm1.put("validto",  ticket.szValidTo);
                        hm1.put("comptags",  ticket.szCompTags);
                        hm1.put("tprrefid",  ticket.szTPReferenceID);
                        hm1.put("voucherData",  ticket.szVoucherData);
                        Constant.finalTicketHashMapList.add(hm1);
                    }
                }
            }
        }

        // Guarantees non-null lists for readers even when the command failed and no earlier call
        // created them.
        if (Constant.finalTicketHashMapList == null)
            Constant.finalTicketHashMapList = new ArrayList<HashMap<String, String>>();

        if (Constant.finalGameFiltered == null)
            Constant.finalGameFiltered = new ArrayList<HashMap<String, String>>();

        String venueId = getVenueSystemID();
        if (Constant.isAppSupportMultipleCommandCall(gsid)) {
            // The venue call is skipped when the venue ID matches the app system ID
            // case-insensitively, so the same system is not fetched twice.
            if (venueId.length() > 0 && !venueId.equalsIgnoreCase(gsid)) {
                performCmdMyOffers_VenueID(venueId);
            }
        }
    }

    /**
     * Writes non-game tickets to finalVenueTicketHashMapList, which is recreated on each success.
     * Game entries are appended to finalGameFiltered, which is not reset here, so they add to
     * whatever the app-system call left there.
     */
    public void performCmdMyOffers_VenueID(String venueId) {
        m_SelectedItemType = 88;
        m_SelectedItemString = GetItemText(m_SelectedItemType);
        m_Data = Integer.toString(m_SelectedItemType);
        m_Data1 = "1";
        lastCommandResult = Perform_Command_MultipleVenue(243, "", venueId);
        if (lastCommandResult[0].equals("0")) {
            String categoryNameOrVenueID = "";
            String categoryImagePath = "";

            Constant.finalVenueTicketHashMapList = new ArrayList<HashMap<String, String>>();
            Constant.finalVenueTicketHashMapList.clear();

            TicketRecord[] ticketRecords = getTicketRecord();
            for (int index = 0; index < ticketRecords.length; index++) {
                TicketRecord ticket = ticketRecords[index];
                ticket.ApplyTicketRecNullChecks();
                // The feature checks use the app system ID even though the records come from the
                // venue call.
                String gsid = getAppSystemId();
                if (Constant.isAppSupportGroupingItemsBasedOnVenueID(gsid)) {
                    if (ticket.szVenueID != null && ticket.szVenueID.length() > 0)
                        categoryNameOrVenueID = ticket.szVenueID.toLowerCase();
                    else
                        categoryNameOrVenueID = "";
                } else {
                    if (ticket.szCategory != null && ticket.szCategory.length() > 0) {
                        categoryNameOrVenueID = ticket.szCategory;

                    } else
                        categoryNameOrVenueID = "";
                }
                if (ticket.szCategoryImagePath != null && (ticket.szCategoryImagePath).length() > 0)
                    categoryImagePath = ticket.szCategoryImagePath;
                else
                    categoryImagePath = "";

                HashMap<String, String> hm = new HashMap<String, String>();
                HashMap<String, String> hm1 = new HashMap<String, String>();
                String tikcet = Integer.toString(ticket.iAvailableTicketsCount);
                String isPrintable = Integer.toString(ticket.uiIsPrintable);

                // Game records with game data go to a separate list when the app supports it.
                boolean isGameItem = ticket.szCompType.equalsIgnoreCase("Game") ? true : false;
                boolean blGameRecToBeAdded = false;
                String gameData = ReplaceNullsWithEmpty(ticket.szGameData);
                if (isGameItem && Constant.isAppSupportMyOfferListItemsWithoutGameRecords(gsid) && gameData.trim().length() > 0)
                    blGameRecToBeAdded = true;

                // Venue game entries also carry the full set of ticket fields, unlike the game
                // entries built in performCmdMyOffers_GSID.
                if (blGameRecToBeAdded) {
                    if (isGameAdded(ticket.szTransactionID, ticket.szVenueID.toLowerCase())) {
                        continue;
                    }

                    hm.put("groupingText", categoryNameOrVenueID);
                    hm.put("image_url", ticket.szPreviewImagePath);
                    hm.put("title", ticket.szContestName);
                    hm.put("transac_id", ticket.szTransactionID);
                    hm.put("transac_detail_id", ticket.szTransactionDetailID);
                    hm.put("compType", ticket.szCompType);
                    hm.put("myofferGameData", ticket.szGameData);
                    hm.put("venueid", ticket.szVenueID.toLowerCase());
                    hm.put("popupsource", "MO_GAME");
                    hm.put("description", ticket.szDescription);
                    hm.put("status", ticket.szStatus);
                    hm.put("ticket", tikcet);
                    hm.put("action_type", ticket.szActionType);
                    hm.put("isPrintable",isPrintable);
                    hm.put("enhancedPrevURL", ticket.EnhancedPreviewURL);
                    hm.put("enhancedPrevCSS", ticket.EnhancedPreviewCSS);
                    hm.put("rxSmartCode",  ticket.szRxSmartCode);
                    hm.put("printLocation",  ticket.szCategory);
                    hm.put("duid",  ticket.szSmartPRNTLocationData);
                    hm.put("validto",  ticket.szValidTo);
                    hm.put("comptags",  ticket.szCompTags);
                    hm.put("tprrefid",  ticket.szTPReferenceID);
                    hm.put("voucherData",  ticket.szVoucherData);
                    Constant.finalGameFiltered.add(hm);
                } else {
                    if (!isGameItem) {
                        hm1.put("groupingText", categoryNameOrVenueID);
                        hm1.put("image_url", ticket.szPreviewImagePath);
                        hm1.put("title", ticket.szContestName);
                        hm1.put("description", ticket.szDescription);
                        hm1.put("status", ticket.szStatus);
                        hm1.put("ticket", tikcet);
                        hm1.put("action_type", ticket.szActionType);
                        hm1.put("isPrintable",isPrintable);
                        hm1.put("transac_id", ticket.szTransactionID);
                        hm1.put("transac_detail_id", ticket.szTransactionDetailID);
                        hm1.put("compType", ticket.szCompType);
                        hm1.put("enhancedPrevURL", ticket.EnhancedPreviewURL);
                        hm1.put("enhancedPrevCSS", ticket.EnhancedPreviewCSS);
                        hm1.put("myofferGameData", ticket.szGameData);
                        hm1.put("rxSmartCode",  ticket.szRxSmartCode);
                        hm1.put("printLocation",  ticket.szCategory);
                        hm1.put("duid",  ticket.szSmartPRNTLocationData);
                        hm1.put("venueid", ticket.szVenueID.toLowerCase());
                        hm1.put("validto",  ticket.szValidTo);
                        hm1.put("comptags",  ticket.szCompTags);
                        hm1.put("tprrefid",  ticket.szTPReferenceID);
                        hm1.put("voucherData",  ticket.szVoucherData);
                        Constant.finalVenueTicketHashMapList.add(hm1);
                    }
                }
            }
        }
    }

    /**
     * isForceLoad marks the current page for refresh on resume only when the command succeeds and
     * a BaseActivity context exists.
     */
    public void performCmdMyGiftShop_GSID(boolean isForceLoad) {
        m_SelectedItemType = 130;
        m_SelectedItemString = GetItemText(m_SelectedItemType);
        m_Data = Integer.toString(m_SelectedItemType);
        m_Data1 = "1";
        lastCommandResult = Perform_Command(243, "");

        String systemID = getAppSystemId();
        if (lastCommandResult[0].equals("0")) {
            if(isForceLoad && BaseActivity.getActivityContext != null) {
                BaseActivity.refreshPageUponResume = true;
            }

            Constant.finalGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
            Constant.finalGiftShopHashMapList.clear();
            // An exception while reading or mapping records is only logged; entries added before
            // it stay in the list.
            try {
                GiftShopComp[] giftShopRecords = getGiftShopItemforSystemID(130, systemID);
                if (giftShopRecords != null) {
                    if (giftShopRecords.length > 0) {
                        for (GiftShopComp gShop : giftShopRecords) {
                            gShop.ApplyGiftShopNullChecks();
                            HashMap<String, String> hm = new HashMap<String, String>();
                            String isPrintable = Integer.toString(gShop.uiIsPrintable);
                            // Every entry is grouped under the app system ID, not under the
                            // record's own system ID.
                            hm.put("groupingText", systemID);
                            hm.put("transac_id", gShop.szTransactionID);
                            hm.put("transac_detail_id", gShop.szTransactionDetailID);
                            hm.put("title", gShop.szTitle);
                            hm.put("description", gShop.szDescription);
                            hm.put("system_id", gShop.szSystemID.toLowerCase());
                            hm.put("start_date", gShop.szStartDate);
                            hm.put("end_date", gShop.szEndDate);
                            hm.put("merchant_id", gShop.szMerchantID);
                            hm.put("remark", gShop.szRemarks);
                            hm.put("remark_imgPath", gShop.szRemarksImagePath);
                            hm.put("image_url", gShop.szPreviewImagePath);
                            hm.put("points", gShop.szPoints);
                            hm.put("template", gShop.szTemplateID);
                            hm.put("reference_id", gShop.szReferenceID);
                            hm.put("isPrintable", isPrintable);
                            Constant.finalGiftShopHashMapList.add(hm);
                        }
                    }
                }
            } catch (Exception e) {
                RxCommLog(" Exception " + e.getMessage());
            }
        }

        String venueId = getVenueSystemID();
        // When a venue ID is present, the venue call runs even if it equals the system ID. Its
        // success replaces finalGiftShopHashMapList, discarding the entries built above.
        if (Constant.isAppSupportMultipleCommandCall(systemID) && venueId.length() > 0) {
            performCmdGiftShop_VenueID(isForceLoad, venueId);
        }
    }

    public void performCmdGiftShop_VenueID(boolean isForceLoad, String venueId) {
        m_SelectedItemType = 130;
        m_SelectedItemString = GetItemText(m_SelectedItemType);
        m_Data = Integer.toString(m_SelectedItemType);
        m_Data1 = "1";
        lastCommandResult = Perform_Command_MultipleVenue(243, "", venueId);
        if (lastCommandResult[0].equals("0")) {
            // Gates the refresh on CommonListActivity's context, while performCmdMyGiftShop_GSID
            // checks BaseActivity's.
            if(isForceLoad && CommonListActivity.getActivityContext != null) {
                BaseActivity.refreshPageUponResume = true;
            }

            Constant.finalGiftShopHashMapList = new ArrayList<HashMap<String, String>>();
            Constant.finalGiftShopHashMapList.clear();
            try {
                GiftShopComp[] giftShopRecords = getGiftShopItemforSystemID(130, venueId);
                if (giftShopRecords != null) {
                    if (giftShopRecords.length > 0) {
                        for (GiftShopComp gShop : giftShopRecords) {
                            gShop.ApplyGiftShopNullChecks();
                            HashMap<String, String> hm = new HashMap<String, String>();
                            String isPrintable = Integer.toString(gShop.uiIsPrintable);
                            hm.put("groupingText", venueId);
                            hm.put("transac_id", gShop.szTransactionID);
                            hm.put("transac_detail_id", gShop.szTransactionDetailID);
                            hm.put("title", gShop.szTitle);
                            hm.put("description", gShop.szDescription);
                            hm.put("system_id", gShop.szSystemID.toLowerCase());
                            hm.put("start_date", gShop.szStartDate);
                            hm.put("end_date", gShop.szEndDate);
                            hm.put("merchant_id", gShop.szMerchantID);
                            hm.put("remark", gShop.szRemarks);
                            hm.put("remark_imgPath", gShop.szRemarksImagePath);
                            hm.put("image_url", gShop.szPreviewImagePath);
                            hm.put("points", gShop.szPoints);
                            hm.put("template", gShop.szTemplateID);
                            hm.put("reference_id", gShop.szReferenceID);
                            hm.put("isPrintable", isPrintable);
                            Constant.finalGiftShopHashMapList.add(hm);
                        }
                    }
                }
            } catch (Exception e) {
                RxCommLog(" Exception " + e.getMessage());
            }
        }
    }

    /**
     * Uses the cached master data when the preference is non-empty; otherwise requests type 120.
     */
    public void performCmdPatronMasterData() {
        String patronMasterData = getValueFromPref("PatronMasterData");
        if (patronMasterData != null && (patronMasterData.length() != 0)) {
            getMRScaleList();
        } else {
            m_SelectedItemType = 120;
            m_SelectedItemString = GetItemText(m_SelectedItemType);
            m_Data = Integer.toString(m_SelectedItemType);
            m_Data1 = "0";
            lastCommandResult = Perform_Command(243, "");
            lastCommandResult[0].equals("0");
        }
    }

    /**
     * Requests type 128 only when the wallet type preference is missing or empty.
     */
    public void performCmdPatronWalletType() {
        String patronWalletType = getValueFromPref("PatronWalletTypeMasterData");
        if (patronWalletType == null || (patronWalletType.length() == 0)) {
            m_SelectedItemType = 128;
            m_SelectedItemString = GetItemText(m_SelectedItemType);
            m_Data = Integer.toString(m_SelectedItemType);
            m_Data1 = "0";
            lastCommandResult = Perform_Command(243, "");
            lastCommandResult[0].equals("0");
        }
    }

    /**
     * Besides the in-region work, the home screen beacon icon is updated on every call that has a
     * non-empty NodeID, even when isInRegion is false.
     */
    public void performRegionInAction(boolean beaconHasMajorMinor, boolean isInRegion, Nodes node, String uuid, String major, String minor) {
        DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);
        if(isInRegion) {
            final String isAppBkgLatest = ReplaceNullsWithEmpty(getValueFromPref("isAppBkg"));
            final String showClaimButton = ReplaceNullsWithEmpty(node.ShowClaimButton).trim();
            final String purpose = ReplaceNullsWithEmpty(node.Purpose);
            final Nodes currentNode = node;

            // Background auto-claim applies only when the app is in the background ("isAppBkg" is
            // "1") and the node hides the claim button.
            if (isAppBkgLatest.equals("1") && showClaimButton.equals("0")) {
                // Also requires a query string, purpose LOCATION in any case, and a registered
                // user.
                if (currentNode.AndroidQueryString != null && currentNode.AndroidQueryString.length() > 0 && purpose.toUpperCase().equals("LOCATION") && isUserRegistered()) {
                    // The flag is saved before the 202 call is made.
                    saveToPref("202ForBkgAutoClaim", "1");
                    int itemId = getItemTypeFromText(currentNode.CompType);
                    String queryString = currentNode.AndroidQueryString;
                    String compTypeDescription = currentNode.CompTypeDescription;
                    String comptypeImageURL = currentNode.ComptypeImageURL;
                    BaseActivity.getActivityContext.call202CmdForBackgroundAutoClaim(itemId, queryString, compTypeDescription, comptypeImageURL, currentNode, "1");
                }
            }

            //Setting Last Detection Time into DB
            ContentValues cv = new ContentValues();
            cv.put("LastDetectedTime", GetCurrentDateTime());

            String[] whereArgs;
            String whereClause;
            // Without major and minor, the update matches every node sharing the UUID.
            // String.valueOf turns a null major or minor into the text "null", which then matches
            // no stored value.
            if (beaconHasMajorMinor) {
                //create the array of whereArgs
                whereArgs = new String[]{String.valueOf(uuid), String.valueOf(major), String.valueOf(minor)};
                //create the where clause
                whereClause = "UUID = ? and Major = ? and Minor = ?";
            } else {
                //create the array of whereArgs
                whereArgs = new String[]{String.valueOf(uuid)};
                //create the where clause
                whereClause = "UUID = ?";
            }

            dbHelper.executeUpdateQuery("Nodes",cv,whereClause,whereArgs);

            // When a monitoring activity exists, the record is inserted on its UI thread and no
            // notification is sent. The purpose and claim-button checks below are skipped.
            if(monitoringActivity != null){
                monitoringActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        insertBeaconRecordOnStackUponBeaconDetection(node);
                    }
                });
            } else {
                // Without a monitoring activity, only LOCATION nodes send a notification and may
                // be stacked.
                if(purpose.toUpperCase().equals("LOCATION")){
                    SendBeaconNotificationThread sendBeaconNotificationThread = new SendBeaconNotificationThread(CommApp.this.getApplicationContext(), node);
                    sendBeaconNotificationThread.start();

                    boolean isClaimButtonHidden = false;
                    boolean isUserLoggedIn = this.isUserRegistered();

                    if(showClaimButton.equals("0"))
                        isClaimButtonHidden = true;

                    // Equivalent to "button shown or user not logged in". A hidden-button node is
                    // stacked only for a user who is not logged in.
                    if(!isClaimButtonHidden || (isClaimButtonHidden && !isUserLoggedIn)){
                        insertBeaconRecordOnStackUponBeaconDetection(node);
                    }

                }
            }
        }

        // UI changes run on the activity's UI thread; the HomeActivity instance is read inside the
        // runnable because it may be null at that moment.
        Activity getActivityContext = BaseActivity.getActivityContext;
        if(getActivityContext != null) {
            getActivityContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(node.NodeID != null && node.NodeID.length() > 0) {
                        HomeActivity getActivityContext = HomeActivity.getActivityContext;
                        if(getActivityContext != null) {
                            getActivityContext.updateBeaconDetectedInfo(R.drawable.beacon_detected);
                        }
                    }
                }
            });
        }
    }

    /**
     * Logging, the icon reset and the IsInside update run regardless of node purpose.
     */
    public void performRegionOutAction(boolean beaconHasMajorMinor, Nodes node, String uuid, String major, String minor) {
        DatabaseHelper dbHelper = new DatabaseHelper(BaseActivity.getActivityContext);

        // NODE-OUT is logged only for nodes whose AccessLogFlag is "1".
        if (ReplaceNullsWithEmpty(node.AccessLogFlag).equals("1")) {
            dbHelper.logDetails("NODE-OUT", node.ItemTransactionID, node.NodeID, false);
        }

        Activity getActivityContext = BaseActivity.getActivityContext;
        if(getActivityContext != null) {
            getActivityContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(node.NodeID != null && node.NodeID.length() > 0) {
                        HomeActivity getActivityContext = HomeActivity.getActivityContext;
                        if(getActivityContext != null) {
                            getActivityContext.updateBeaconDetectedInfo(R.drawable.img_info);
                        }
                    }
                }
            });
        }

        // An empty UUID skips the update entirely, so no rows are cleared.
        if(uuid.length() > 0) {
            ContentValues cv = new ContentValues();
            cv.put("IsInside", "0");

            String[] whereArgs;
            String whereClause;
            if (beaconHasMajorMinor) {
                //create the array of whereArgs
                whereArgs = new String[]{uuid, String.valueOf(major), String.valueOf(minor)};
                //create the where clause
                whereClause = "UUID = ? and Major = ? and Minor = ?";
            } else {
                //create the array of whereArgs
                whereArgs = new String[]{uuid};
                //create the where clause
                whereClause = "UUID = ?";
            }

            dbHelper.executeUpdateQuery("Nodes",cv,whereClause,whereArgs);
        }
    }
}
