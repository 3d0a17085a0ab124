package com.velverio.patron;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import androidx.preference.PreferenceManager;

import com.common.activities.BaseActivity;
import com.common.activities.CommonListActivity;
import com.common.activities.CommonWebViewActivity;
import com.common.activities.GuestRegistration;
import com.common.activities.HomeActivity;
import com.common.activities.IAgreeActivity;
import com.common.activities.MemberRegistration;
import com.common.activities.PatronRegistrationEmailActivity;
import com.common.activities.PatronRegistrationMobileActivity;
import com.common.activities.PhotoGallery;
import com.common.activities.SignInActivity;
import com.common.ms.Nodes;
import com.krishna.fileloader.FileLoader;
import com.product.util.Constant;
import com.product.util.GPSTracker;
import com.velverio.database.DatabaseHelper;
import com.velverio.database.UIMsgStack;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Iterator;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;

import velverio.patron.common.R;

/*
This CommApp.java class will have Common code, if any
 */
@SuppressLint("NewApi")
public class CommApp extends Application implements BeaconConsumer {

    /**
     * These static flags widen the set of screens on which isPopupAllowedOnCurrentScreen returns
     * true.
     */
    public static boolean isNmcHtmlPageFromHome = false, isForAuthCodeHTMLScreen = false;

    public static boolean isProgressDlgShowing=false, isProcessing = false;

    /**
     * Beacon UI updates are posted to this activity's UI thread. While it is null, icon updates,
     * the database update and message stacking are all skipped.
     */
    public static Activity monitoringActivity = null;
    public static TerminalParam CommTermParam = null;

    public String m_Data1;
    public int m_SelectedItemType = 0;

    SharedPreferences preferences;

    double latitude;
    double longitude;
    GPSTracker gpsTracker = null;

    String beaconRegionLabel = "BEACON REGION";
    String updateAvailableTitle = "Update Available";

    public String deviceModel(){
        return Build.MODEL;
    }


    public void emptyPreference(){
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        saveToPref("scrollinLayout", "");
        saveToPref("staticLayout", "");
        saveToPref("nonEppLayout", "");
        saveToPref("sysName", "");
        saveToPref("mobkey", "");
        saveToPref("moburl", "");
        editor.commit();
    }
    public void getAppLayout(String sysId, final SharedPreferences.Editor editor){
        String strColor = "";
        String strEppLayout = "";
        String strNonEppLayout = "";
        // The scrolling layout defaults to "1", while the other layout keys are stored empty.
        String strScrollinLayout = "1";
        String strStaticLayout = "";
        String strSysId = "";
        // A null id is stored as an empty "sysId", so later reads return "" rather than failing.
        if (sysId==null)
            sysId="";

        strSysId = sysId;
        // Masking with 0xFFFFFF drops the alpha byte, so only six hex digits are written; for
        // example, 0xFF1A2B3C becomes "#1A2B3C", and 0x0000FF00 becomes "#00FF00" because %06X
        // pads with zeros.
        strColor = String.format("#%06X", (0xFFFFFF & BaseActivity.getActivityContext.getResources().getColor(R.color.pull_down)));

        saveToPref("color", strColor);
        saveToPref("sysId", strSysId);
        saveToPref("eppLayout", strEppLayout);
        saveToPref("nonEppLayout",strNonEppLayout);
        saveToPref("scrollinLayout", strScrollinLayout);
        saveToPref("staticLayout", strStaticLayout);
    }
    public String eFoodiesUrl(){
        String eFooidesUrlPath = getAppStorageRootPath() + "Templates/eFoodies.png";
        return eFooidesUrlPath;
    }

    public void enableBluetooth() {
        // The default adapter is null on devices without Bluetooth, in which case nothing happens.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null)
            mBluetoothAdapter.enable();
    }

    public void disableBluetooth() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null)
            mBluetoothAdapter.disable();
    }

    public void finishList(){
        Activity activity = CommonListActivity.getActivityContext;
        if ( activity != null ) {
            activity.finish();
            // The static reference is cleared so that a later call does not finish the same
            // activity twice.
            CommonListActivity.getActivityContext=null;
        }
    }

    void moveFile(String inputPath, String outputPath) {

        InputStream in = null;
        OutputStream out = null;
        try {

            in = new FileInputStream(inputPath);
            out = new FileOutputStream(outputPath);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The source is deleted only after the copy has been fully written, flushed and
            // closed. Any exception before that point leaves the source file in place.
            in.close();
            in = null;

            // write the output file
            out.flush();
            out.close();
            out = null;

            // delete the original file
            new File(inputPath).delete();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }

    }

    // whether the footer is shown for this item type
    boolean isFooterItemRequired(int footerType) {
        if (footerType == 243) {
            m_Data1.equals("2");
        }
        // These item types always show a footer, whatever the app's system id.
        boolean isFooterType = footerType == 19 || footerType == 38 || footerType == 40 || footerType == 18 || footerType == 36 || footerType == 23 || footerType == 49;

        // A footer is added for the submenu screen (243) only when the selected item type is 88,
        // and only for apps that support footers on main and sub systems.
        boolean bSubMenuPageFromSelfCheckouSystem = (footerType == 243 && m_SelectedItemType == 88) ? true : false;//if submenu screen from self Checkout System items.

        if (Constant.isAppSupportFooterItemsForMainAndSubSystems(getAppSystemId())) {
            return (isFooterType || bSubMenuPageFromSelfCheckouSystem) ? true : false;
        }
        return isFooterType;
    }


    public void doInBackground() {

        // mkdir creates only this last folder, so the files directory must already exist; an
        // existing folder is left as it is.
        File dir = new File(getFilesDir() + File.separator + "CONTACTS");
        dir.mkdir();

        boolean boolCheck = false;

        if (Constant.wheelMenuList != null && Constant.wheelMenuList.size() > 0) {
            boolCheck = true;
            for (int index = 0; index < Constant.wheelMenuList.size(); index++) {
                String fileURL = Constant.wheelMenuList.get(index).HtmlUrl;
                String absolutefileURL = getAppStorageRootPath() + fileURL;
                String fileName = Constant.wheelMenuList.get(index).FileName;
                File lc_file = new File(dir, fileName);

                // Once a download fails, boolCheck stays false and no later entry is downloaded in
                // this pass. Files already present are never fetched again, even if they are
                // stale.
                if (boolCheck && !lc_file.exists()) {
                    if ( absolutefileURL != null && absolutefileURL.length() > 0 ) {
                        boolCheck = downloadToFile(absolutefileURL, lc_file);
                    }
                }
            }

        }
    }
    public void deleteCache(final Activity activity) {
        try {

            // Without an activity, the application's cache folder is used. Because deleteRecursive
            // keeps a folder named "cache", only its contents are removed.
            File dir = (activity == null) ? getCacheDir() : activity.getCacheDir();
            if (dir != null) {
                deleteRecursive(dir);
            }

            // This runs only if clearing the cache did not throw, since both steps share one
            // catch.
            FileLoader.deleteWith(BaseActivity.getActivityContext).fromDirectory("PDFFiles", 1).deleteAllFiles();
        } catch (Exception e) {}
    }

        public void deleteMyOffersContent1() {
        try {
            File files;
            String systemId = "";

            systemId = getCurrAppSystemId();
            // The folder is named "<current system id>_MYOFFERS". deleteMyOffersContent instead
            // uses "<terminal>_<systemid>"; for example, "T1" and "abc" give "T1_abc".
            systemId = systemId + "_" + "MYOFFERS";
            files = new File(getFilesDir() + File.separator + systemId);
            if (files.exists())
                deleteRecursive(files);

        } catch (Exception e) {

        }
    }
    public void deleteMyOffersContent(String systemid, String terminal) {
        try {
            File files;
            String systemId = systemid;

            systemId = terminal + "_" + systemId;
            files = new File(getFilesDir() + File.separator + systemId);
            if (files.exists())
                deleteRecursive(files);

        } catch (Exception e) {
            RxCommLog(" Exception " + e.getMessage());
        }
    }
    public void deleteVenueImages(String ID) {
        try {
            File files;
            String systemId = ID;

            files = new File(getFilesDir() + File.separator + Constant.VENUEIMAGE_PATH);

            String banneName = "banner" + systemId + ".png";
            String defaultname = "default" + systemId + ".png";
            String paname = "pa" + systemId + ".png";
            String headername = "header" + systemId + ".png";
            String bgname = "bg" + systemId + ".png";
            // For ID "12" this checks banner12.png, default12.png, pa12.png, header12.png and
            // bg12.png under the venue image folder. Files that are absent are skipped.
            String[] lista = new String[]{banneName, defaultname, paname, headername, bgname};

            for (int i = 0; i < lista.length; ++i) {
                File fist = new File(files, lista[i]);
                if (fist.exists())
                    deleteRecursive(fist);
            }
        } catch (Exception e) {
            RxCommLog(" Exception " + e.getMessage());
        }
    }
    /**
     * A folder named files, cache or databases is kept at any depth, not only at the top; its
     * contents are still removed.
     */
    public void deleteRecursive(File fileOrDirectory) {

        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);
        }
        // the app's top-level data folders themselves are kept
        if (fileOrDirectory.getName().equals("files")||fileOrDirectory.getName().equals("cache")||fileOrDirectory.getName().equals( "databases")){

        } else{
            fileOrDirectory.delete();
        }

    }

    public void errorCodes(Context con) {
    }

    /*
     * Frame 71 for 713 Protocol
     */
    public String frame713ProtocolData(String venueSysId, String offerID, String like, String venueCode, String redeemedNow) {
        // This is a pipe-delimited frame with fixed positions, numbered from 0: venueSysId is
        // field 3, offerID is 4, like is 11, venueCode is 22 and redeemedNow is 30, making 31
        // fields in all. A value that itself contains "|" shifts every later field.
        String strData = "|||" + venueSysId + "|" + offerID + "|||||||" + like + "|||||||||||" + venueCode + "||||||||" + redeemedNow;
        return strData;
    }

    public String getAppFilesDir() {
        return getFilesDir().getAbsolutePath();
    }

    public String getAppSystemId() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        String pref = preferences.getString("sysId", "");
        // This id is lowercased, but getAppSystemIdWithContext returns the stored value as is, so
        // the two differ for mixed-case ids.
        pref = pref.toLowerCase();
        return pref;
    }

    public String getAppSystemIdWithContext(Context ctx) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        String pref = preferences.getString("sysId", "");
        return pref;
    }

    public String get1225ErrorCodeMessage() {
        String strError = "";
        strError = GetErrorCodeDescription("1225");
        RxCommLog(" get1225ErrorCodeMessage  " + strError);
        // A description counts as missing when it is null, empty, or starts with "unknown" and
        // ends with "response" or "response.", ignoring case; the fixed fallback text is used
        // instead. The same rule applies in every getNNNErrorCodeMessage method.
        if (strError == null || strError.length() == 0
                || (strError.toLowerCase().startsWith("unknown") && (strError.toLowerCase().endsWith("response") || strError.toLowerCase().endsWith("response.")))) {
            strError = "No Information Available";
        }
        return strError;
    }

    public String get1226ErrorCodeMessage() {
        String strError = "";
        strError = GetErrorCodeDescription("1226");
        RxCommLog(" get1226ErrorCodeMessage  " + strError);
        if (strError == null || strError.length() == 0
                || (strError.toLowerCase().startsWith("unknown") && (strError.toLowerCase().endsWith("response") || strError.toLowerCase().endsWith("response.")))) {
            strError = "Favourite Venue Updated";
        }
        return strError;
    }

    public String get1227ErrorCodeMessage() {
        String strError = "";
        strError = GetErrorCodeDescription("1227");
        RxCommLog(" get1227ErrorCodeMessage  " + strError);
        if (strError == null || strError.length() == 0
                || (strError.toLowerCase().startsWith("unknown") && (strError.toLowerCase().endsWith("response") || strError.toLowerCase().endsWith("response.")))) {
            strError = "Favourites Updated";
        }
        return strError;
    }

    public String get1228ErrorCodeMessage() {
        String strError = "";
        strError = GetErrorCodeDescription("1228");
        RxCommLog(" get1228ErrorCodeMessage  " + strError);
        if (strError == null || strError.length() == 0
                || (strError.toLowerCase().startsWith("unknown") && (strError.toLowerCase().endsWith("response") || strError.toLowerCase().endsWith("response.")))) {
            // The fallback text comes from the current activity's resources, so
            // BaseActivity.getActivityContext must not be null here. The same holds for the 1229,
            // 25 and 245 messages.
            strError = BaseActivity.getActivityContext.getString(R.string.error_1228);
        }
        return strError;
    }

    public String get1229ErrorCodeMessage() {
        String strError = "";
        strError = GetErrorCodeDescription("1229");
        RxCommLog(" get1229ErrorCodeMessage  " + strError);
        if (strError == null || strError.length() == 0
                || (strError.toLowerCase().startsWith("unknown") && (strError.toLowerCase().endsWith("response") || strError.toLowerCase().endsWith("response.")))) {
            strError = BaseActivity.getActivityContext.getString(R.string.error_1229);
        }
        return strError;
    }

    public String get100ErrorCodeMessage() {
        String strError = "";
        strError = GetErrorCodeDescription("100");
        if (strError == null || strError.length() == 0
                || (strError.toLowerCase().startsWith("unknown") && (strError.toLowerCase().endsWith("response") || strError.toLowerCase().endsWith("response.")))) {
            strError = "A network connection cannot be established. You will be re-connected automatically when possible";
        }
        return strError;
    }

    public String get25ErrorCodeMessage() {
        String strError = "";
        strError = GetErrorCodeDescription("25");
        RxCommLog(" get25ErrorCodeMessage  " + strError);
        if (strError == null || strError.length() == 0
                || (strError.toLowerCase().startsWith("unknown") && (strError.toLowerCase().endsWith("response") || strError.toLowerCase().endsWith("response.")))) {
            strError = BaseActivity.getActivityContext.getString(R.string.error_25);
        }
        return strError;
    }

    public String get245ErrorCodeMessage() {
        String strError = "";
        strError = GetErrorCodeDescription("245");
        RxCommLog(" get245ErrorCodeMessage  " + strError);
        if (strError == null || strError.length() == 0
                || (strError.toLowerCase().startsWith("unknown") && (strError.toLowerCase().endsWith("response") || strError.toLowerCase().endsWith("response.")))) {
            strError = BaseActivity.getActivityContext.getString(R.string.error_245);
        }
        return strError;
    }

    public String get1217ErrorCodeMessage() {
        String strError = "";
        strError = GetErrorCodeDescription("1217");
        if (strError == null || strError.length() == 0
                || (strError.toLowerCase().startsWith("unknown") && (strError.toLowerCase().endsWith("response") || strError.toLowerCase().endsWith("response.")))) {
            strError = "Points required to reach next level";
        }
        return strError;
    }

    /**
     * Unset sub-system ids read as "" rather than null; the same holds for every subSysId key and
     * for "sysId".
     */
    public String getAppSubSystemId1() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        String pref = preferences.getString("subSysId1", "");
        return pref;
    }

    public String getAppSubSystemId1_WithContext(Context ctx) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        String pref = preferences.getString("subSysId1", "");
        return pref;
    }

    public String getAppSubSystemId2() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        String pref = preferences.getString("subSysId2", "");
        return pref;
    }

    public String getAppSubSystemId2_WithContext(Context ctx) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        String pref = preferences.getString("subSysId2", "");
        return pref;
    }

    public String getAppSubSystemId3() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        String pref = preferences.getString("subSysId3", "");
        return pref;
    }

    public String getAppSubSystemId3_WithContext(Context ctx) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        String pref = preferences.getString("subSysId3", "");
        return pref;
    }

    public String getAppSubSystemId4() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        String pref = preferences.getString("subSysId4", "");
        return pref;
    }
    public String getAppSubSystemId5() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        String pref = preferences.getString("subSysId5", "");
        return pref;
    }
    public String getAppSubSystemId6() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        String pref = preferences.getString("subSysId6", "");
        return pref;
    }
    public String getAppSubSystemId7() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        String pref = preferences.getString("subSysId7", "");
        return pref;
    }

    public String getAppSubSystemId4_WithContext(Context ctx) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        String pref = preferences.getString("subSysId4", "");
        return pref;
    }
    public String getAppSubSystemId5_WithContext(Context ctx) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        String pref = preferences.getString("subSysId5", "");
        return pref;
    }
    public String getAppSubSystemId6_WithContext(Context ctx) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        String pref = preferences.getString("subSysId6", "");
        return pref;
    }
    public String getAppSubSystemId7_WithContext(Context ctx) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
        String pref = preferences.getString("subSysId7", "");
        return pref;
    }

    boolean isPopupAllowedOnCurrentScreen(){
        // The null check comes first so that a null current activity never equals a screen whose
        // static reference is also null. The home, list, web view and gallery screens count only
        // while isForAuthCodeHTMLScreen is set, and the web view also counts while
        // isNmcHtmlPageFromHome is set.
        boolean isAlreadyDisplayed = (BaseActivity.getActivityContext!=null && (BaseActivity.getActivityContext==IAgreeActivity.getActivityContext || BaseActivity.getActivityContext==GuestRegistration.getActivityContext
                || BaseActivity.getActivityContext==MemberRegistration.getActivityContext
                || (isForAuthCodeHTMLScreen && (BaseActivity.getActivityContext==HomeActivity.getActivityContext
                        || BaseActivity.getActivityContext==CommonListActivity.getActivityContext
                        || BaseActivity.getActivityContext==CommonWebViewActivity.getActivityContext
                        || BaseActivity.getActivityContext==PhotoGallery.getActivityContext))
                || (isNmcHtmlPageFromHome && (BaseActivity.getActivityContext==CommonWebViewActivity.getActivityContext))
                || BaseActivity.getActivityContext==SignInActivity.getActivityContext
                || BaseActivity.getActivityContext==PatronRegistrationMobileActivity.getActivityContext
                || BaseActivity.getActivityContext==PatronRegistrationEmailActivity.getActivityContext)) ? true:false;
        return isAlreadyDisplayed;
    }

    public String getAppStorageRootPath() {

        String strStorageRootPath = "";
        try {
            // The shared CommTermParam is preferred. Any exception leaves the root empty, and then
            // callers that append a relative path, such as eFoodiesUrl, get a bare relative path.
            TerminalParam param = (CommApp.CommTermParam==null) ? getTerminlaParam() : CommApp.CommTermParam;
            param.ApplyTerminalParamNullCheck();
            strStorageRootPath = param.szStorageRoot;

            // The system id is appended only to a non-empty root, so a missing root stays ""
            // rather than becoming "<sysId>/". The result always ends with "/" when it is
            // non-empty.
            if (ReplaceNullsWithEmpty(strStorageRootPath).length() > 0)
                strStorageRootPath = strStorageRootPath + getCurrAppSystemId() + "/";
        } catch (Exception e) {
        }

        return ReplaceNullsWithEmpty(strStorageRootPath);
    }

    public String getAppStorageRootPath(String sysId) {

        String strStorageRootPath = "";
        try {
            TerminalParam param = (CommApp.CommTermParam==null) ? getTerminlaParam() : CommApp.CommTermParam;
            param.ApplyTerminalParamNullCheck();
            strStorageRootPath = param.szStorageRoot;

            if (ReplaceNullsWithEmpty(strStorageRootPath).length() > 0)
                strStorageRootPath = strStorageRootPath + sysId + "/";
        } catch (Exception e) {
        }

        return ReplaceNullsWithEmpty(strStorageRootPath);
    }
    public native AttendanceInfo getAttendanceInfo();


    void processBeacons(Collection<Beacon> beacons) {

        Iterator<Beacon> beaconIter = beacons.iterator();
        Beacon beaconTemp = null;

        // only the first beacon of the collection is handled
        if (beaconIter.hasNext()) {
            // Only the first beacon of each collection is looked at; the others are ignored.
            beaconTemp = beaconIter.next();

            // Only the UUID is uppercased; major and minor are used as given, both for the node
            // lookup and for the database keys below.
            final String uuid = beaconTemp.getId1().toString().toUpperCase();//uuid( base UUID of the beacon)
            final String major = beaconTemp.getId2().toString(); // major of beacon
            final String minor = beaconTemp.getId3().toString(); //minor of beacon

            // Beacons that match no stored node produce no UI or database change.
            final Nodes node = Nodes.getNode(uuid, major, minor,null);

            if (node != null) {
                String dbProximityVal = "";
                boolean result = false;
                // String.split takes a regex, so the pipe must be escaped; an unescaped "|" would
                // split between every character.
                String proximity[] = node.Proximity.split("\\|"); // Proximity is delimited by PIPE(|) character
                // The result is overwritten for each token, so after the loop it holds the outcome
                // of the last recognized token. For "NEAR|FAR" with a detected NEAR, it ends
                // false. Tokens that match no keyword leave the previous result unchanged.
                for (int index = 0; index < proximity.length; index++) {	// Iterating the Proximity String and compare with the detected Proximity
                    // The proximity is recomputed for every token from the same RSSI, so all
                    // tokens are compared against the same value.
                    String str = ReplaceNullsWithEmpty(getProximityFromRSSI(beaconTemp.getRssi(),node));

                    dbProximityVal = (proximity[index] != null && proximity[index].length() > 0) ? proximity[index].toUpperCase() : "";
                    if (dbProximityVal.equals("ALL") || dbProximityVal.equals("ANY")) {
                        result = true;

                    } else if (dbProximityVal.equals("UNKNOWN")) {
                        result = str.toUpperCase().equals("UNKNOWN");

                    } else if (dbProximityVal.equals("IMMEDIATE")) {
                        result = str.toUpperCase().equals("IMMEDIATE");

                    } else if (dbProximityVal.equals("NEAR")) {
                        result = str.toUpperCase().equals("NEAR");

                    } else if (dbProximityVal.equals("FAR")) {
                        result = str.toUpperCase().equals("FAR");

                    }

                    // SWIPE at immediate range shows the detected or the info icon; LOCATION shows the detected icon.
                    if (node.Purpose != null && node.Purpose.toUpperCase().equals("SWIPE") && dbProximityVal.equals("IMMEDIATE") && result ) {
                        if ( monitoringActivity != null ) {
                            monitoringActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HomeActivity activity = HomeActivity.getActivityContext;
                                    if ( activity != null )
                                    activity.updateBeaconDetectedInfo(R.drawable.beacon_detected);
                                }
                            });
                        }
                    }else if (node.Purpose != null && node.Purpose.toUpperCase().equals("SWIPE") && dbProximityVal.equals("IMMEDIATE") && !result ) {
                        if ( monitoringActivity != null ) {
                            monitoringActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HomeActivity activity = HomeActivity.getActivityContext;
                                    if ( activity != null )
                                    activity.updateBeaconDetectedInfo(R.drawable.img_info);
                                }
                            });
                        }
                    }
                    else if (node.Purpose != null && node.Purpose.toUpperCase().equals("LOCATION")) {
                        if (monitoringActivity != null) {
                            monitoringActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    HomeActivity activity = HomeActivity.getActivityContext;
                                    if (activity != null)
                                        activity.updateBeaconDetectedInfo(R.drawable.beacon_detected);
                                }
                            });
                        }
                    }
                }
                // This dereferences BaseActivity.getActivityContext, so a current activity must be
                // set whenever a matching beacon reaches this point.
                if ( result && BaseActivity.getActivityContext.isToHandleBeaconDetection_GUI(node)) {

                    ContentValues updationValues = new ContentValues();
                    updationValues.put("LastDetectedTime", GetCurrentDateTime());
                    String keys[] = {String.valueOf(uuid), String.valueOf(major), String.valueOf(minor)};
                    DatabaseHelper database = new DatabaseHelper(BaseActivity.getActivityContext);
                    if (monitoringActivity !=null) {
                        // The LastDetectedTime update and the message push both run only while
                        // monitoringActivity is set; with no monitoring activity, the detection is
                        // not recorded.
                        database.executeUpdateQuery("Nodes", updationValues, "UUID = ? and Major = ? and Minor = ?", keys);
                        monitoringActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Open alert and dialog popups are dismissed before the new
                                // message is stacked; the dialog source is passed with a "b"
                                // prefix.
                                ContentValues values = prepareUIMsgStackInsertData(node);
                                DismissAlertPopups("");
                                DismissDialogPopups("b"+values.getAsString("PopupSource"));

                                // insert content values to table
                                UIMsgStack.InsertUIMsgStack(values);

                                if (!isProcessing && !isProgressDlgShowing) {
								}
                            }
                        });
                    } else {
                        if (node.Purpose != null && node.Purpose.toUpperCase().equals("SWIPE")) {

                        }
                    }
                }
            }
        }
    }
    /**
     * The parameter carries the code in and is reused to hold the returned description.
     */
    public String get201ErrorCodeMessage(String strError) {
        strError = GetErrorCodeDescription(strError);
        if (strError == null || strError.length() == 0
                || (strError.toLowerCase().startsWith("unknown") && (strError.toLowerCase().endsWith("response") || strError.toLowerCase().endsWith("response.")))) {
            strError = "Please register to access a range of instant discounts and benefits";
        }
        return strError;
    }
    public String get212ErrorCodeMessage(String error) {
        String strError = "";
        strError = GetErrorCodeDescription(error);
        if (strError == null || strError.length() == 0
                || (strError.toLowerCase().startsWith("unknown") && (strError.toLowerCase().endsWith("response") || strError.toLowerCase().endsWith("response.")))) {
            strError = "No 'TermsAndConditions' data.";
        }
        return strError;
    }
    public String get1211ErrorCodeMessage(String errorcode,String string) {
        String strError = "";
        strError = GetErrorCodeDescription(errorcode);
        if (strError == null || strError.length() == 0
                || (strError.toLowerCase().startsWith("unknown") && (strError.toLowerCase().endsWith("response") || strError.toLowerCase().endsWith("response.")))) {
            // The caller's label is inserted into the fallback text; for example, "Offer" gives
            // "Failed to retrieve Offer Preview data."
            strError = "Failed to retrieve "+ string +" Preview data.";
        }
        return strError;
    }
    public String get239ErrorCodeMessage(String error) {
        String strError = "";
        strError = GetErrorCodeDescription(error);
        if (strError == null || strError.length() == 0
                || (strError.toLowerCase().startsWith("unknown") && (strError.toLowerCase().endsWith("response") || strError.toLowerCase().endsWith("response.")))) {
            strError = "App Data updated successfully.";
        }
        return strError;
    }
    public String get211ErrorCodeMessage(String error) {
        String strError = "";
        strError = GetErrorCodeDescription(error);
        if (strError == null || strError.length() == 0
                || (strError.toLowerCase().startsWith("unknown") && (strError.toLowerCase().endsWith("response") || strError.toLowerCase().endsWith("response.")))) {
            strError = "No 'Contact Us' data.";
        }
        return strError;
    }
}
