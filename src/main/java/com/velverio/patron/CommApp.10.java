package com.velverio.patron;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import androidx.preference.PreferenceManager;

import com.common.activities.BaseActivity;
import com.common.activities.HomeActivity;
import com.game.classes.PatronMasterData;
import com.product.util.Constant;
import com.product.util.GPSTracker;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.altbeacon.beacon.BeaconConsumer;

import velverio.patron.common.R;

@SuppressLint("NewApi")
public class CommApp extends Application implements BeaconConsumer {

    /**
     * The implementation is native, reached through JNI.
     */
    public native Item[] getItem();

    public native ItemFileInfo getItemFileInfo();

    public native Item[] getItemForItemType(int itemType, String ICRequired);

    public native GiftShopComp[] getGiftShopItemforSystemID(int itemType, String ICRequired);

    public native int getItemTypeByUpdateRecord(String str);

    public native MemberInfo getMemberInfo();

    public native SystemUpdates getSystemUpdates();

    public String m_Data1;
    public int m_SelectedItemType;
    public String m_Data;
    public String m_SelectedItemString;
    public static DeviceAppFeatures dvcAppFeatures;
    String updateAvailableTitle = "Update Available";
    GPSTracker gpsTracker;
    double latitude;
    double longitude;
    String[] lastCommandResult;

    /**
     * Null until getMRScaleList runs. Readers must run after it.
     */
    public static HashMap<String, PatronMasterData> MrScaleMap;

    public String tab_f1_text;
    public String tab_f2_text;
    public String tab_f3_text;
    public String tab_f4_text;
    public String tab_f5_text;
    public String tab_f6_text;
    public String tab_f7_text;
    public String tab_f8_text;
    public String tab_f9_text;
    public String tab_f10_text;
    public String tab_f11_text;
    public String tab_f12_text;

    /**
     * Conversion of String date to another format date String. For Ex: public
     * method is used to convert 05-05-2017 10:22:59 string to 05 May 2017
     * belongs to parameters are inputDateFormat and outputDateFormat and its
     * return type is String
     */
    public String getFormattedDateString(String date, String inputDateFormat, String outputDateFormat) {

        // convert inputDate to date
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputDateFormat);

        Date dateObj = null;
        // A null date makes parse throw, and that is caught too, so both null and unparsable input
        // return "". An invalid input pattern throws from the constructor, before this try. Month
        // names follow the default locale.
        try {
            dateObj = simpleDateFormat.parse(date);
        } catch (Exception e) {
        }

        if (dateObj == null) {
            return "";
        } else {
            // format date to another format
            String newDate = new SimpleDateFormat(outputDateFormat).format(dateObj);

            if (newDate != null)
                return newDate;
            else
                return "";
        }
    }

    /**
     * Matching is case-insensitive, unknown names return 0, and a null name throws. The codes must
     * agree with the cases in getItemTypeText.
     */
    public int getItemType(String itemType) {
        if (itemType.equalsIgnoreCase("ABOUTUS"))
            return 68;
        else if (itemType.equalsIgnoreCase("PROMOTION"))
            return 34;
        else if (itemType.equalsIgnoreCase("EVENT"))
            return 51;
        else if (itemType.equalsIgnoreCase("WHATSUP"))
            return 85;
        else if (itemType.equalsIgnoreCase("MOREMENU"))
            return 87;
        else if (itemType.equalsIgnoreCase("EXTERNALURLS"))
            return 86;
        else if (itemType.equalsIgnoreCase("INFO"))
            return 96;
        else if (itemType.equalsIgnoreCase("FNB"))
            return 89;
        else if (itemType.equalsIgnoreCase("FACILITIES1"))
            return 98;
        else if (itemType.equalsIgnoreCase("FACILITIES2"))
            return 99;
        else if (itemType.equalsIgnoreCase("FACILITIES3"))
            return 103;
        else if (itemType.equalsIgnoreCase("FACILITIES4"))
            return 104;
        else if (itemType.equalsIgnoreCase("FACILITIES5"))
            return 105;
        else if (itemType.equalsIgnoreCase("FACILITIES6"))
            return 112;
        else if (itemType.equalsIgnoreCase("FACILITIES7"))
            return 113;
        else if (itemType.equalsIgnoreCase("FACILITIES8"))
            return 114;
        else if (itemType.equalsIgnoreCase("FACILITIES9"))
            return 115;
        else if (itemType.equalsIgnoreCase("FACILITIES10"))
            return 116;
        else if (itemType.equalsIgnoreCase("FACILITIES11"))
            return 117;
        else if (itemType.equalsIgnoreCase("FACILITIES12"))
            return 118;
        else if (itemType.equalsIgnoreCase("MYOFFERS"))
            return 88;
        else if (itemType.equalsIgnoreCase("MASTER"))
            return 97;
        else if (itemType.equalsIgnoreCase("QUICKVIEWS"))
            return 100;
        else
            return 0;
    }

    /**
     * Static, so the labels are shared by every instance and read by getItemTypeText.
     */
    public static String tab_ic_text, tab_more_text;
    public static String tab_offer_text;
    public static String tab_myOffer_text;
    public static String tab_events_text;
    public static String tab_myclub_text;
    public static String tab_activities_text;
    public static String tab_directLink_text;

    // Get Latitude
    public double getLatitude(Context context) {

        // Each call builds a new tracker, so a latitude call and a longitude call do not share one
        // tracker.
        gpsTracker = new GPSTracker(context);
        latitude = gpsTracker.getLatitude();
        return latitude;
    }

    // Get Longitude
    public double getLongitude(Context context) {

        gpsTracker = new GPSTracker(context);
        longitude = gpsTracker.getLongitude();
        return longitude;
    }

    public ArrayList<String> getLanguageList() {

        ArrayList<String> languageList = new ArrayList<String>();

        String patronMasterData = getValueFromPref("PatronMasterData");
        // Records are separated by "~" and fields by "|". The pipe has to be escaped because split
        // takes a regex, and a bare "|" would split between every character. An input made only of
        // "~" characters yields an empty array.
        String temp[] = patronMasterData.split("~");

        if (temp.length > 0) {

            for (int i = 0; i < temp.length; i++) {

                PatronMasterData pmd = new PatronMasterData();
                String temp1[] = temp[i].split("\\|");

                if (temp1.length > 0) {
                    for (int j = 0; j < temp1.length; j++) {
                        switch (j) {
                            case 0:
                                pmd.Category = ReplaceNullsWithEmpty(temp1[j]);
                                break;
                            case 1:
                                pmd.Value1 = ReplaceNullsWithEmpty(temp1[j]);
                                break;
                            default:
                                break;
                        }
                    }
                }

                // Only LANGUAGELIST records contribute. "LANGUAGELIST|English~MRSCALELIST|5"
                // yields ["English"].
                if (pmd.Category.equals("LANGUAGELIST"))
                    languageList.add(pmd.Value1);
            }
        }
        return languageList;
    }

    public ArrayList<String> getLanguageListFromPatronMasterData(String category) {

        ArrayList<String> languageList = new ArrayList<String>();

        PatronMasterData pmd = null;

        if (MrScaleMap.containsKey(category)) {
            pmd = MrScaleMap.get(category);
            if (pmd != null) {
            }
        }
        return languageList;
    }

    // Builds the MR scale map from the patron master data
    public void getMRScaleList() {
        // The map is replaced on every call, so entries from an earlier load do not survive.
        // Fields are read by position:
        // Category|Value1|Description1|Value2|Descritpion2|SortOrder|IsMandatory|IsEditable|IsProtected.
        // Fields beyond the ninth are ignored, and fields that are absent keep the
        // PatronMasterData defaults.
        MrScaleMap = new HashMap<String, PatronMasterData>();

        String patronMasterData = getValueFromPref("PatronMasterData");
        String temp[] = patronMasterData.split("~");
        if (temp.length > 0) {

            for (int i = 0; i < temp.length; i++) {

                PatronMasterData pmd = new PatronMasterData();
                String temp1[] = temp[i].split("\\|");

                if (temp1 != null && temp1.length > 0) {
                    for (int j = 0; j < temp1.length; j++) {
                        switch (j) {
                            case 0:
                                pmd.Category = ReplaceNullsWithEmpty(temp1[j]);
                                break;
                            case 1:
                                pmd.Value1 = ReplaceNullsWithEmpty(temp1[j]);
                                break;
                            case 2:
                                pmd.Description1 = ReplaceNullsWithEmpty(temp1[j]);
                                break;
                            case 3:
                                pmd.Value2 = ReplaceNullsWithEmpty(temp1[j]);
                                // Value2 keeps the raw text; the colour parts come from a stripped copy
                                String rgbValue = pmd.Value2.replace("RGB", "");
                                rgbValue = rgbValue.replace("(", "");
                                rgbValue = rgbValue.replace(")", "");
                                // A Value2 of "RGB(12,34,56)" gives R=12, G=34 and B=56. Alpha is
                                // set to 255 whenever the fourth field is present. The removal of
                                // "RGB" is case-sensitive, so "rgb(...)" is not stripped.
                                String temp2[] = rgbValue.split(",");

                                if (temp2 != null) {
                                    pmd.A = 255;
                                    for (int k = 0; k < temp2.length; k++) {
                                        switch (k) {
                                            case 0:
                                                pmd.R = parseStringToInteger(temp2[k]);
                                                break;
                                            case 1:
                                                pmd.G = parseStringToInteger(temp2[k]);
                                                break;
                                            case 2:
                                                pmd.B = parseStringToInteger(temp2[k]);
                                                break;

                                            default:
                                                break;
                                        }
                                    }
                                }
                                break;
                            case 4:
                                pmd.Descritpion2 = ReplaceNullsWithEmpty(temp1[j]);
                                break;
                            case 5:
                                pmd.SortOrder = ReplaceNullsWithEmpty(temp1[j]);
                                break;
                            case 6:
                                pmd.IsMandatory = ReplaceNullsWithEmpty(temp1[j]);
                                break;
                            case 7:
                                pmd.IsEditable = ReplaceNullsWithEmpty(temp1[j]);
                                break;
                            case 8:
                                pmd.IsProtected = ReplaceNullsWithEmpty(temp1[j]);
                                break;

                            default:
                                break;
                        }
                    }
                }

                if (pmd.Category.equals("MRSCALELIST")) {
                    // MRSCALELIST records are keyed by Value1 and all other records by Category. A
                    // later record with the same key overwrites the earlier one.
                    MrScaleMap.put(pmd.Value1, pmd);
                } else if (pmd.Category.equals("LANGUAGELIST")) {
                    // The shared language list is only appended to here, never cleared. Every call
                    // adds the language entries again.
                    Constant.languageList.add(pmd.Value1);
                } else {
                    MrScaleMap.put(pmd.Category, pmd);
                }
            }
        }
    }

    /**
     * Maps the codes from getItemType back to tab labels. Codes 96, 89 and 121 read their labels
     * from preferences. Unknown codes, including 100, return "". Static labels that were never set
     * come back as null.
     */
    public String getItemTypeText(int itemType, int myOfferOptionNumber) {
        String itemTypeText = "";

        switch (itemType) {
            case 51:
                itemTypeText = tab_events_text;
                break;
            case 68:
                itemTypeText = tab_myclub_text;
                break;
            case 34:
                itemTypeText = tab_offer_text;
                break;
            case 87:
                itemTypeText = tab_more_text;
                break;
            case 88:
                // Option 1 shows the my-offers label. Any other option shows a fixed text.
                if (myOfferOptionNumber == 1)
                    itemTypeText = tab_myOffer_text;
                else
                    itemTypeText = "Claimed Offers";
                break;
            case 96:
                itemTypeText = getValueFromPref("tab_info_text");
                break;
            case 98:
                itemTypeText = tab_f1_text;
                break;
            case 99:
                itemTypeText = tab_f2_text;
                break;
            case 103:
                itemTypeText = tab_f3_text;
                break;
            case 104:
                itemTypeText = tab_f4_text;
                break;
            case 105:
                itemTypeText = tab_f5_text;
                break;

            case 112:
                itemTypeText = tab_f6_text;
                break;

            case 113:
                itemTypeText = tab_f7_text;
                break;
            case 114:
                itemTypeText = tab_f8_text;
                break;
            case 115:
                itemTypeText = tab_f9_text;
                break;
            case 116:
                itemTypeText = tab_f10_text;
                break;
            case 117:
                itemTypeText = tab_f11_text;
                break;
            case 118:
                itemTypeText = tab_f12_text;
                break;
            case 89:
                itemTypeText = getValueFromPref("tab_product_text");
                break;
            case 85:
                itemTypeText = tab_activities_text;
                break;

            case 121:
                itemTypeText = getValueFromPref("tab_stampit_text");
                break;
            case 86:
                itemTypeText = tab_ic_text;
                break;
            case 97:
                itemTypeText = "Master";
                break;
            case 101:
                itemTypeText = tab_directLink_text;
                break;

            default:
                break;
        }

        return itemTypeText;
    }

    public String getMyProfileText(Context context) {
        HomeActivity.myPointsText = getResources().getString(R.string.def_profile);

        this.m_SelectedItemType = 87;
        this.m_SelectedItemString = GetItemText(this.m_SelectedItemType);
        this.m_Data = Integer.toString(this.m_SelectedItemType);
        this.m_Data1 = "2";

        // The selection fields above are assigned before Perform_Command, so they already hold
        // these values when the command runs. Items are read only when the first result element is
        // "0".
        this.lastCommandResult = Perform_Command(243, "");

        if (this.lastCommandResult[0].equals("0")) {
            Item[] items = getItem();
            if (items != null) {
                if (items.length > 0) {
                    for (int i = 0; i < items.length; i++) {
                        Item itemCopy = items[i];
                        if (itemCopy != null) {
                            itemCopy.ApplyItemNullChecks();
                            String pofferDescription = "";
                            if (itemCopy.szDescription != null) {
                                pofferDescription = ReplaceNullsWithEmpty(itemCopy.szDescription);
                                // The first item whose description or action description equals
                                // PROFILE, ignoring case, wins, and the loop stops there. A null
                                // szText on that item falls through to the fallback below.
                                if (pofferDescription.toUpperCase().equals("PROFILE")) {
                                    HomeActivity.myPointsText = itemCopy.szText;
                                    break;
                                }
                            }

                            if (itemCopy.szActionDescription != null) {
                                pofferDescription = ReplaceNullsWithEmpty(itemCopy.szActionDescription);
                                if (pofferDescription.toUpperCase().equals("PROFILE")) {
                                    HomeActivity.myPointsText = itemCopy.szText;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // The def_profile resource is used when no item matches. If that, or the matched text, is
        // empty, "My Profile" is used, then replaced by tab_profile for systems that support the
        // footer profile. The result is stored as tab_profile_text.
        if (HomeActivity.myPointsText == null
                || HomeActivity.myPointsText.length() == 0) {
            HomeActivity.myPointsText = "My Profile";

            if (Constant.isAppSupportFooterMyProfile(getAppSystemId()))
                HomeActivity.myPointsText = getResources().getString(R.string.tab_profile);
        }
        saveToPref("tab_profile_text", HomeActivity.myPointsText);
        return HomeActivity.myPointsText;
    }

    public String getOS_Version() {
        String os_version = Build.VERSION.RELEASE;
        return os_version;
    }

    /**
     * Unlike getMACID, nothing here guards against a null service or connection info.
     */
    public String getMACID1() {

        WifiManager wifiMng = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMng.getConnectionInfo();
        String macAddress = wifiInfo.getMacAddress();

        if (macAddress == null) {
            macAddress = "0";
        }

        return macAddress;
    }

    /**
     * Returns "" when the Wi-Fi service or connection info is unavailable, or when an exception is
     * thrown. Returns "0" when info exists but the address is null.
     */
    public String getMACID() {

        String macAddress = "";

        try {
            WifiManager wifiMng = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = null;
            if (wifiMng != null) {
                wifiInfo = wifiMng.getConnectionInfo();
            }

            if (wifiInfo != null)
                macAddress = wifiInfo.getMacAddress();

            if (macAddress == null)
                macAddress = "0";
        } catch (Exception ex) {
            // error in getting MAC ID
        }

        return macAddress;
    }

    /**
     * Picks a skin code from the display size. Later checks override earlier ones, so the order of
     * the tests decides the result. Any exception leaves the default S2.
     */
    public String getSkinType(Activity activity) {

        String skinType = "S2";

        try {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;

            // Skin chosen from the screen size
            String screenSkinType = "S2";

            // Worked examples: 720x1280 gives S3, 1080x1920 gives S4, 1440x2560 gives S6, and
            // 600x1000 matches no range and stays S2. Either dimension alone can trigger a range.
            if ((widthPixels >= 720 && widthPixels < 1080)
                    || (heightPixels >= 1280 && heightPixels < 1920))
                screenSkinType = "S3";

            if (widthPixels == 1080 || heightPixels == 1920)
                screenSkinType = "S4";

            if (widthPixels == 1440 || heightPixels == 2560)
                screenSkinType = "S6";

            // Screens smaller than 480 x 800 keep the default S2 skin
            if (widthPixels >= 480 && heightPixels >= 800)
                skinType = screenSkinType;

            // This runs after the 480x800 gate, so a screen wider than 1080 or taller than 1920
            // always gets S6. That includes a narrow 300x2000 screen and a landscape 1920x1080
            // one. A 1200x1920 screen first gets S4 from the equality test and is then raised to
            // S6 here.
            if (widthPixels > 1080 || heightPixels > 1920)
                skinType = "S6";

        } catch (Exception ex) {
        }

        return skinType;
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's own status bar dimension and returns 0 when the resource is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public String getSelfKillMessage(){

        String self_kill_msg = "";
        String self_kill_code="217";

        String isTA = "";

        SharedPreferences preference = PreferenceManager
                .getDefaultSharedPreferences(CommApp.this);

        isTA = preference.getString("isTA",  "");

        self_kill_msg = GetErrorCodeDescription(self_kill_code);

        // An empty description, or one reading "unknown ... response" with or without a final
        // period, is treated as missing and replaced by a fixed text. The "isTA" preference set to
        // "1" selects the first text. Any other value, or no value, selects the second.
        if (self_kill_msg == null || self_kill_msg.length() == 0
                || (self_kill_msg.toLowerCase().startsWith("unknown")
                && (self_kill_msg.toLowerCase().endsWith("response")
                || self_kill_msg.toLowerCase().endsWith("response.")))) {

            if (isTA.equals("1")){
                self_kill_msg = "Thank you for your interest in evaluating Northwind Loyalty Member programme software. We value your comments and feedback. Please feel free to send us an email to contact@northwind-loyalty.example for any further assistance.";
            }else {
                self_kill_msg = "Thank you for your interest in evaluating Acme Rewards Member programme software.  We value your comments and feedback. Please feel free to send us an email to contact@acme-rewards.example for any further assistance.";
            }

        }

        return self_kill_msg;
    }

    public String[] getPinValidationHTMLInfo() {

        String hasHTML = "";
        String hasLink = "";
        String linkText = "";
        String htmlAddress = "";
        String[] pinValidationHTMLInfo = new String[4];

        // Device app features are refreshed before PinValidation is read.
        getDeviceAppFeatures(BaseActivity.getActivityContext, false);

        DAF pinValidation = null;
        if (dvcAppFeatures != null) {
            pinValidation = dvcAppFeatures.PinValidation;
            if (pinValidation != null) {
                if (pinValidation.MESSAGE != null && pinValidation.MESSAGE.length() > 0) {
                    // The caret is escaped because it is a regex anchor. "1^1^Terms^page.html"
                    // gives {"1","1","Terms","page.html"}. Parts after the fourth are ignored.
                    // Trailing empty parts are dropped by split and stay "".
                    String temp[] = pinValidation.MESSAGE.split("\\^");
                    if (temp.length > 0) {
                        for (int i = 0; i < temp.length; i++) {
                            switch (i) {
                                case 0:
                                    hasHTML = temp[i];
                                    break;
                                case 1:
                                    hasLink = temp[i];
                                    break;
                                case 2:
                                    linkText = temp[i];
                                    break;
                                case 3:
                                    htmlAddress = temp[i];
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }

        // The array always has four entries, each "" when absent.
        pinValidationHTMLInfo[0] = hasHTML;
        pinValidationHTMLInfo[1] = hasLink;
        pinValidationHTMLInfo[2] = linkText;
        pinValidationHTMLInfo[3] = htmlAddress;

        return pinValidationHTMLInfo;
    }

    public String getMobileNoValidationMessage(String messageID) {
        String errorMsg = GetErrorCodeDescription(messageID);
        // Uses the same "unknown response" test as getSelfKillMessage to fall back to a fixed
        // message.
        if (errorMsg == null
                || errorMsg.length() == 0
                || (errorMsg.toLowerCase().startsWith("unknown")
                && (errorMsg.toLowerCase().endsWith("response") || errorMsg
                .toLowerCase().endsWith("response.")))) {
            errorMsg = "Your phone number is not a valid number. Please try again.";
        }

        return errorMsg;
    }

    public String getSerialNoFromPreferenceOrOS() {

        // A value that is only whitespace counts as missing. The result is saved even when it ends
        // up empty, so the lookup runs again on the next call.
        String serialNo = ReplaceNullsWithEmpty(getValueFromPref("DeviceID"));

        // if serial number is not available in preference, get the following:-
        // Registered user -> CardID from Member Info
        // Otherwise -> Terminal ID from Terminal Parameter and if not available use android ID
        // from OS

        if (serialNo.trim().length() == 0) {

            // if registered get the card ID from member info
            if (isUserRegistered()) {

                MemberInfo mi = getMemberInfo();
                mi.ApplyMemberInfoNullCheck();
                serialNo = ReplaceNullsWithEmpty(mi.szCardID);

                // Couldn't get the card ID, so take the android ID from the OS
                if (serialNo.trim().length() == 0) {
                    serialNo = ReplaceNullsWithEmpty(getSerialNoFromOS());
                    System.out.println("getSerialNo->AndroidID: " + serialNo);
                }
            }
            // Otherwise get the serial number from Terminal Parameter
            else {
                // An unregistered user falls back to the terminal ID, then the OS ID.
                TerminalParam terminalParam = getTerminlaParam();
                terminalParam.ApplyTerminalParamNullCheck();
                serialNo = ReplaceNullsWithEmpty(terminalParam.szTerminalID);

                if (serialNo.trim().length() == 0) {
                    serialNo = ReplaceNullsWithEmpty(getSerialNoFromOS());
                }

                System.out.println("getSerialNo->AndroidID: " + serialNo);

            }

            // save serial number to preference
            saveToPreferences("DeviceID", serialNo);

        }
        return serialNo;
    }

    public String getSerialNoFromOS() {
        String andoridID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (andoridID == null) {
            andoridID = "";
        }

        // ANDROID_ID is cut to its first 12 characters and upper-cased. "a1b2c3d4e5f60718" becomes
        // "A1B2C3D4E5F6". A null ID becomes "".
        if (andoridID.length() > 12) {
            andoridID = andoridID.substring(0, 12);
        }

        andoridID = andoridID.toUpperCase();
        System.out.println("getSerialNo->AndroidID: " + andoridID);
        return andoridID;
    }

    public List<String> getSubSystems(Context context) {

        String appSystemID = ReplaceNullsWithEmpty(getAppSystemIdWithContext(context));
        String appSubSystemID1 = ReplaceNullsWithEmpty(getAppSubSystemId1_WithContext(context));
        String appSubSystemID2 = ReplaceNullsWithEmpty(getAppSubSystemId2_WithContext(context));
        String appSubSystemID3 = ReplaceNullsWithEmpty(getAppSubSystemId3_WithContext(context));
        String appSubSystemID4 = ReplaceNullsWithEmpty(getAppSubSystemId4_WithContext(context));
        String appSubSystemID5 = ReplaceNullsWithEmpty(getAppSubSystemId5_WithContext(context));
        String appSubSystemID6 = ReplaceNullsWithEmpty(getAppSubSystemId6_WithContext(context));
        String appSubSystemID7 = ReplaceNullsWithEmpty(getAppSubSystemId7_WithContext(context));

        appSystemID = appSystemID.toLowerCase();
        appSubSystemID1 = appSubSystemID1.toLowerCase();
        appSubSystemID2 = appSubSystemID2.toLowerCase();
        appSubSystemID3 = appSubSystemID3.toLowerCase();
        List<String> listSubSystem = new ArrayList<String>();
        // Always eight entries in fixed order, system ID first. IDs that are missing stay as ""
        // rather than being dropped. Only the first four are lower-cased.
        listSubSystem.add(appSystemID);
        listSubSystem.add(appSubSystemID1);
        listSubSystem.add(appSubSystemID2);
        listSubSystem.add(appSubSystemID3);
        listSubSystem.add(appSubSystemID4);
        listSubSystem.add(appSubSystemID5);
        listSubSystem.add(appSubSystemID6);
        listSubSystem.add(appSubSystemID7);
        return listSubSystem;
    }
}
