package com.velverio.patron;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Base64;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.common.activities.BaseActivity;
import com.common.activities.BlueToothReceiver;
import com.common.activities.HomeActivity;
import com.common.activities.LocationReceiver;
import com.common.ms.MSNodes;
import com.common.ms.Nodes;
import com.game.classes.PatronMasterData;
import com.product.util.Constant;
import com.velverio.database.DatabaseHelper;
import com.velverio.database.UIMsgStack;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;

import velverio.patron.common.R;

@SuppressLint("NewApi")
public class CommApp extends Application implements BeaconConsumer {
    final Context appContext = this;
    String beaconRegionLabel = "BEACON REGION";
    Activity currentActivity = null;
    /**
     * The preferences.
     */
    SharedPreferences preferences;
    /**
     * The application context.
     */
    private static Context context;
    public String m_SystemID, m_Username, m_Password, m_Data, m_Data1, m_Data2;
    public int RxLog;
    /**
     * The m process flag.
     */
    public boolean m_ProcessFlag;
    /**
     * The beacon manager.
     */
    public static BeaconManager beaconManager;
    public String m_ProtocolData;
    /**
     * While this is null, isUpdateAvailalbe always reports no update.
     */
    public static TerminalParam CommTermParam;
    public static String tab_myOffer_text;
    public static String tab_myclub_text;
    public static String tab_events_text;
    public static String tab_activities_text;
    public static String tab_myRewards_text;
    public static String tab_contactUs_text;
    public static String tab_more_text;
    public static String tab_offer_text;
    public static String tab_profile_text;
    public static String tab_myprofile_text;
    public static String tab_ic_text;
    public static String tab_directLink_text;
    public static String tab_info_text;
    public static String tab_favorites_text;

    /**
     * This flag is cleared by initBeaconManager and onBeaconServiceConnect, and it gates
     * handleMSNodesSync_Push.
     */
    public static boolean isMSUpdateReceived = false;
    public static boolean isBeaconEnabled = false;
    public static boolean isAppForeground = false;
    public static boolean isAppKilled = false;
    private BackgroundPowerSaver backgroundPowerSaver;
    /**
     * The m app version code.
     */
    public int m_AppVersionCode;
    public String m_AppVersionName;
    Handler handler = new Handler();
    Handler delayHandler = new Handler();
    /**
     * This is shared by every call to moveMemberFilestoGSID. A later call replaces the runnable
     * that is reposted.
     */
    Runnable pendingRunnable = null;
    public BlueToothReceiver mReceiver;
    public LocationReceiver mGpsSwitchStateReceiver;
    String updateAvailableTitle = "Update Available";
    public static boolean isProcessing = false;
    String[] nameParts;
    double latitude;
    double longitude;

    File contactsDir;

    @Override
    public void onCreate() {
        super.onCreate();
        // The power saver is only created on devices with Bluetooth LE.
        if (isBLE_Supported())
            backgroundPowerSaver = new BackgroundPowerSaver(this);
        // The static context holds the application context, which lives as long as the process.
        context = getApplicationContext();
        this.m_SystemID = "";
        this.m_Username = "";
        this.m_Password = "";
        this.m_Data = "";
        this.m_Data1 = "";
        this.m_Data2 = "";
        this.RxLog = 0;
        this.m_ProtocolData = "";
        this.m_ProcessFlag = false;
        this.m_AppVersionCode = 0;
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the package info cannot be read, the version code stays 0 and the name stays
        // "000.000".
        String m_SampleAppVersionName = "000.000";
        if (pInfo != null) {
            this.m_AppVersionCode = pInfo.versionCode;
            m_SampleAppVersionName = pInfo.versionName;
        }

        // html special characters
        String appName = getResources().getString(R.string.app_name);
        // The ampersand is escaped because the app name is placed in the version string sent as
        // m_AppVersionName.
        if (appName.contains("&")) {
            appName = appName.replaceAll("\\&", "&amp;");
        }
        // Example: version code 42, version name "3.1" and app name "A & B" give "RXMEMBER|42|A
        // &amp; B 42.3.1 " followed by the library version.
        this.m_AppVersionName = "RXMEMBER|" + this.m_AppVersionCode + "|"
                + appName + " "
                + this.m_AppVersionCode + "." + m_SampleAppVersionName + " " + GetLibVersion();
        tab_myOffer_text = getResources()
                .getString(R.string.tab_myofffers);
        tab_events_text = getResources().getString(
                R.string.tab_events);
        tab_activities_text = getResources().getString(
                R.string.tab_activities);
        tab_more_text = getResources()
                .getString(R.string.tab_more);
        tab_offer_text = getResources().getString(
                R.string.tab_offers);
        tab_myRewards_text = getResources().getString(R.string.tab_rewards);
        tab_myclub_text = getResources().getString(
                R.string.tab_myclub);
        tab_myprofile_text = getResources().getString(
                R.string.tab_myprofile);
        tab_profile_text = getResources().getString(
                R.string.tab_profile);
        tab_ic_text = getResources().getString(R.string.tab_ic);
        tab_directLink_text = getResources().getString(R.string.tab_dl);
        tab_contactUs_text = getResources().getString(R.string.tab_contactUs);
        tab_info_text = getResources().getString(R.string.tab_info);
        tab_favorites_text = getResources().getString(R.string.tab_favorites);
        // Tab labels are read once per process, so a change of locale is not picked up until
        // restart.
        resetState();

        //to catch the state of BT
        mReceiver = new BlueToothReceiver();
        final IntentFilter theFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.registerReceiver(mReceiver, theFilter);

        //to catch the state of location service
        mGpsSwitchStateReceiver = new LocationReceiver();
        registerReceiver(mGpsSwitchStateReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        if (mGpsSwitchStateReceiver != null) {
            unregisterReceiver(mGpsSwitchStateReceiver);
        }
    }

    public boolean moveLocalDataFiles() {
        String path = getFilesDir().getAbsolutePath();
        boolean isFullyMigrated = false;
        String popName = getAppSystemId() + "_MEMBER";
        String MemberInfoPath = getFilesDir().getAbsolutePath() + File.separator + "MEMBER";
        File fileMemberInfoDir = new File(getFilesDir().getAbsolutePath(), "MEMBER");
        // Migration happens only when the MEMBER folder holds Member.info. The target folder is
        // the system ID followed by "_MEMBER". The result is always false.
        if (fileMemberInfoDir.exists() && fileMemberInfoDir.isDirectory()) {

            final String OldgsidFile = path + File.separator + "MEMBER" + File.separator + "Member.info";
            final String OldpngFile = path + File.separator + "MEMBER" + File.separator + "Member.png";
            final String OldgsidFilePB = path + File.separator + "MEMBER" + File.separator + "Member.png";
            final String OldgsidFileMO = path + File.separator + "MEMBER" + File.separator + "Member.png";


            File fileMemberInfo = new File(MemberInfoPath, "Member.info");
            if (fileMemberInfo.exists() && fileMemberInfo.isFile()) {
                String newPopName = path + File.separator + popName;
                File fileGSIDDir = new File(path, popName);
                if (!(fileGSIDDir.exists())) {
                    fileGSIDDir.mkdir();
                }
                final String NewgsidFile = newPopName + File.separator + "Member.info";
                final String NewpngFile = newPopName + File.separator + "Member.png";

                moveFile(OldgsidFile, NewgsidFile);
                moveFile(OldpngFile, NewpngFile);
                return isFullyMigrated;
            } else {
                return isFullyMigrated;
            }

        } else {
            return isFullyMigrated;
        }
    }

    /**
     * Moves the member files into the system id folder and deletes the old folder once all files are there.
     *
     * @return always false
     */
    public boolean moveMemberFilestoGSID() {
        String path = getFilesDir().getAbsolutePath();
        boolean isFullyMigrated = false;
        String popName = getAppSystemId() + "_MEMBER";
        String popgsidName = getResources().getString(R.string.move_mem_name);
        String PopMemberInfoPath = getFilesDir().getAbsolutePath() + File.separator + popgsidName;
        final File fileGSIDMemberInfoDir = new File(getFilesDir().getAbsolutePath(), popgsidName);
        if (fileGSIDMemberInfoDir.exists() && fileGSIDMemberInfoDir.isDirectory()) {
            // Calling listFiles here depends on the exists and isDirectory check above. An empty
            // old folder skips the whole migration.
            final long nFileCount = fileGSIDMemberInfoDir.listFiles().length;
            if (nFileCount > 0) {

                final String OldgsidFile = path + File.separator + popgsidName + File.separator + "Member.info";
                final String OldpngFile = path + File.separator + popgsidName + File.separator + "Member.png";
                final String OldgsidFilePB = path + File.separator + popgsidName + File.separator + "ProfileLogo.png";
                final String OldgsidFileMO = path + File.separator + popgsidName + File.separator + "MyOfferLogo.png";

                final String newPopName = path + File.separator + popName;
                final File fileGSIDDir = new File(path, popName);
                if (!(fileGSIDDir.exists())) {
                    fileGSIDDir.mkdir();
                }

                File fileGSIDInfo = new File(PopMemberInfoPath, "Member.info");
                if (fileGSIDInfo.exists() && fileGSIDInfo.isFile()) {
                    final String NewgsidFile = newPopName + File.separator + "Member.info";
                    final String NewpngFile = newPopName + File.separator + "Member.png";
                    moveFile(OldgsidFile, NewgsidFile);
                    moveFile(OldpngFile, NewpngFile);

                    // After the member files move, a registered member who is not logged in is
                    // logged in again.
                    int isUserRegistered = IsMemberRegistered();
                    int isLoggedIn = IsLoggedIn();
                    if ((isUserRegistered == 1) && (isLoggedIn != 1)) {//if member is registered, and user is not logged in then LogIn()
                        LogIn();
                    }
                }
                final File fileGSIDMO = new File(PopMemberInfoPath, "ProfileLogo.png");
                if (fileGSIDMO.exists() && fileGSIDMO.isFile()) {
                    final String NewGsidFileMO = newPopName + File.separator + "ProfileLogo.png";
                    moveFile(OldgsidFilePB, NewGsidFileMO);
                }
                final File fileGSIDPB = new File(PopMemberInfoPath, "MyOfferLogo.png");
                if (fileGSIDPB.exists() && fileGSIDPB.isFile()) {
                    final String NewGsidFilePB = newPopName + File.separator + "MyOfferLogo.png";
                    moveFile(OldgsidFileMO, NewGsidFilePB);
                }


                // wait until all files have arrived in the new folder, then delete the old one
                pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (fileGSIDDir.listFiles().length < nFileCount) {
                            delayHandler.postDelayed(pendingRunnable, 10);
                        } else {
                            deleteRecursive(fileGSIDMemberInfoDir);
                            delayHandler.removeCallbacksAndMessages(pendingRunnable);
                        }
                    }
                };
                delayHandler.postDelayed(pendingRunnable, 1000);
            }
        }
        return isFullyMigrated;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // The app's UI is no longer visible. Home is marked as backgrounded only when it is the
        // current activity.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {// app UI moved to the background
            if (BaseActivity.getActivityContext != null) {
                if (BaseActivity.getActivityContext == HomeActivity.getActivityContext) {
                    CommApp.this.saveToPref("isHomeBkg", "1");
                }
            }
            CommApp.this.saveToPref("isAppBkg", "1");//when app is in bkg
            CommApp.this.saveToPref("isAppBkgForAuth", "1");//when app is in bkg
            isAppKilled = false;
            isAppForeground = false;
            if (UIMsgStack.resetLastUIMsgStackID) {
                UIMsgStack.resetLastUIMsgStackID = false;
                UIMsgStack.lastUIMsgStackID = "";
            }
            DismissDialogPopups("Pause");
        } else if (level > ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            loadCommAppJNILib();//reload the native library
        }
    }

    /**
     * Sets up the beacon manager with the iBeacon layout and binds it when needed.
     */
    public void initBeaconManager() {

        // Nothing is set up unless beacons are enabled and the device has Bluetooth LE.
        if (!isBeaconEnabled || !isBLE_Supported()) return;
        boolean isBackgroundMode = false;
        if (beaconManager == null) {
            beaconManager = BeaconManager.getInstanceForApplication(this);
            if (beaconManager != null) {
                final BeaconParser iBeaconParser = new BeaconParser();
                // This is an AltBeacon layout. Bytes 2-3 must read 0215, bytes 4-19, 20-21 and
                // 22-23 become identifiers 1 to 3, and byte 24 is the power. The region callbacks
                // below read identifiers 1 to 3 as UUID, major and minor.
                iBeaconParser.setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24");
                beaconManager.getBeaconParsers().add(iBeaconParser);
            }

            // Set the time between each scan to be 0 millisecond
            beaconManager.setBackgroundBetweenScanPeriod(0l);
            // Set the duration of the scan to be 1.1 second
            beaconManager.setBackgroundScanPeriod(1100l);

            beaconManager.setEnableScheduledScanJobs(false);
            // The manager is bound right after it is first created. Later calls bind again only
            // when isMSUpdateReceived is set.
            isBackgroundMode = true;

        } else {
            if (isMSUpdateReceived) {
                // The flag is consumed here, so one update causes at most one rebind from this
                // method.
                isMSUpdateReceived = false;
                isBackgroundMode = true;
            }
        }
        backgroundPowerSaver = new BackgroundPowerSaver(this);

        if (beaconManager != null && isBackgroundMode)
            beaconManager.bind((BeaconConsumer) this);

    }

    /**
     * This check is done for permission, location service & ble
     *
     * @return true if a location permission is granted and location service and bluetooth are on, otherwise false
     */
    public boolean isAllPermissionsOnForBeaconDetection() {
        boolean isAllON = true;
        int fineLocationAccess = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION),
                bgLocationAccess = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // Either the fine or the background location permission is enough.
        if (fineLocationAccess != PackageManager.PERMISSION_GRANTED && bgLocationAccess != PackageManager.PERMISSION_GRANTED) {
            isAllON = false;
        }
        boolean isLocationON = isLocationServiceEnabled();
        boolean isBLEON = isBluetoothEnabled();
        if (!isAllON || !isLocationON || !isBLEON) {
            isAllON = false;
        }

        return isAllON;
    }

    /**
     * This check is done for location permissions only
     *
     * @return true if the fine or the background location permission is granted
     */
    public boolean isAppLocationEnabled() {
        int fineLocationAccess = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION),
                bgLocationAccess = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        return fineLocationAccess == PackageManager.PERMISSION_GRANTED || bgLocationAccess == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isLocationServiceEnabled() {
        final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        final boolean isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        // This returns false whenever hasGPSDevice rejects the manager, even if the network
        // provider is on.
        if (hasGPSDevice(locationManager)) {
            return isLocationEnabled;
        }
        return false;
    }

    public boolean isBLE_Supported() {
        return getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothEnabled() {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * BLE supported device and beacons enabled?
     */
    public boolean isIBeacon_Enabled() {
        return isBLE_Supported() && isBeaconEnabled;
    }

    /**
     * @return true if the user has a member id or is a member, and is logged in
     */
    public boolean isRegisteredAsMember() {
        MemberInfo memberInfo = getMemberInfo();
        if (memberInfo != null) {
            memberInfo.ApplyMemberInfoNullCheck();
            // The member ID is enough even when IsMember is not 1, but the user must be logged in
            // either way.
            if ((ReplaceNullsWithEmpty(memberInfo.szMemberID).length() > 0 || memberInfo.IsMember == 1) && IsLoggedIn() == 1)
                return true;
        }
        return false;
    }

    /**
     * @return true if the user is registered, has a member id, membership renewal is enabled and a renewal scale applies
     */
    public boolean isRenewNowAvailable(MemberInfo mem_info) {
        int isRenew = parseStringToInteger(ReplaceNullsWithEmpty(mem_info.szDueToRenew));
        boolean isMemberIDAvailable = ReplaceNullsWithEmpty(mem_info.szMemberID).length() > 0;
        PatronMasterData patmas_renew_info = getAppliedMrScale("" + isRenew);
        boolean result = isUserRegistered() && isMemberIDAvailable && isMREnabled() && patmas_renew_info != null;
        return result;
    }

    /**
     * @return true if the member is registered but logged out
     */
    public boolean isUserRegisteredLoggedOut() {
        boolean result = false;
        int isUserRegistered = IsMemberRegistered();
        int isUserLogout = IsLoggedIn();
        // Only IsLoggedIn 0 counts as logged out. Any value other than 0 or 1 makes this method
        // and isUserRegistered both false.
        if (isUserRegistered == 1 && isUserLogout == 0) {
            result = true;
        }
        return result;
    }

    /**
     * @return true if the member is registered and logged in
     */
    public boolean isUserRegistered() {
        boolean result = false;
        int isUserRegistered = IsMemberRegistered();
        int isUserLogout = IsLoggedIn();
        if (isUserRegistered == 1 && isUserLogout == 1) {
            result = true;
        }
        return result;
    }

    /**
     * @return true if the member is registered
     */
    public boolean isUserRegisteredforMyOffers() {
        boolean result = false;
        int isUserRegistered = IsMemberRegistered();
        if (isUserRegistered == 1) {
            result = true;
        }
        return result;
    }

    /**
     * @return true if the member is not registered
     */
    public boolean isUserNonRegistered() {
        boolean result = false;
        int isUserRegistered = IsMemberRegistered();
        if (isUserRegistered == 0) {
            result = true;
        }
        return result;
    }

    public boolean isSwipeOnly() {
        boolean result = false;
        DatabaseHelper db = new DatabaseHelper(BaseActivity.getActivityContext);
        int totalRows = db.getRecordsCount("Nodes");
        int swipeRows = db.GetRecordsCount("Nodes", " Purpose='SWIPE'");
        // An empty Nodes table gives false. True needs at least one node, with every node having
        // purpose SWIPE.
        if (totalRows > 0 && totalRows == swipeRows) {
            result = true;
        }
        return result;
    }

    /**
     * Called by the AltBeacon library once the beacon service is bound;
     * registers notifiers and starts monitoring or ranging for each node's region.
     */
    @Override
    public void onBeaconServiceConnect() {
        // The flag and all old regions are cleared first, so a rebind after a node sync watches
        // only the current node list.
        isMSUpdateReceived = false;
        ClearMonitoringRegions();
        ClearRangingRegions();

        ArrayList<Nodes> listNodes = Nodes.getNodesData();
        if (listNodes != null && listNodes.size() > 0) {
            for (int i = 0; i < listNodes.size(); i++) {
                final Nodes node = listNodes.get(i);
                // Each region is identified by the node's index in the list, as text.
                final Region beaconRegion = createBeaconRegion(node.UUID, node.Major, node.Minor, i + "");// region created
                // If the region cannot be created, skip this node; the next one may still work.
                if (beaconRegion == null)
                    continue;

                beaconManager.addMonitorNotifier(new MonitorNotifier() {
                    // A beacon advertising this region has come into view.
                    @Override
                    public void didEnterRegion(Region region) {
                        if (isSelfKillDialogvisible()) return;
                        // A region entry shows that scanning worked, so both "denied once" flags
                        // are cleared.
                        CommApp.this.saveToPref("isDevLocationDeniedOnce", "");
                        CommApp.this.saveToPref("isBluetoothDeniedOnce", "");
                        DatabaseHelper db = new DatabaseHelper(BaseActivity.getActivityContext);
                        // The UUID is upper-cased before the node lookup. Major and minor are
                        // passed as the identifiers' text.
                        String nodeUUID = region.getId1().toString().toUpperCase(), nodeMajor = region.getId2().toString(), nodeMinor = region.getId3().toString();
                        Nodes node = Nodes.getNode(nodeUUID, nodeMajor, nodeMinor, null);
                        String accessLogFlag = ReplaceNullsWithEmpty(node.AccessLogFlag);
                        boolean executeRegionInAction = BaseActivity.getActivityContext.isToHandleBeaconDetection_GUI(node);
                        CommApp.this.performRegionInAction(true, executeRegionInAction, node, nodeUUID, nodeMajor, nodeMinor);

                        if (accessLogFlag.equals("1"))//check if it is safe to log
                            db.logDetails("NODE-IN", node.ItemTransactionID, node.NodeID, false);
                    }

                    // No beacons advertising this region are in view.
                    @Override
                    public void didExitRegion(Region region) {
                        // Exits are ignored until both the home and the current activity exist.
                        if (HomeActivity.getActivityContext == null || BaseActivity.getActivityContext == null)
                            return;
                        if (isSelfKillDialogvisible()) return;

                        String nodeUUID = region.getId1().toString().toUpperCase(), nodeMajor = region.getId2().toString(), nodeMinor = region.getId3().toString();
                        Nodes node = Nodes.getNode(nodeUUID, nodeMajor, nodeMinor, null);
                        //node.NodeID.length() > 0 means dont run off-loading logic for left over beacons from the past.
                        if (node != null && node.NodeID.length() > 0) {
                            CommApp.this.performRegionOutAction(true, node, nodeUUID, nodeMajor, nodeMinor);
                        }
                    }

                    @Override
                    public void didDetermineStateForRegion(int state, Region region) {
                    }
                });

                beaconManager.addRangeNotifier(new RangeNotifier() {
                    @Override
                    public void didRangeBeaconsInRegion(Collection<Beacon> iBeacons, Region region) {
                        if (isSelfKillDialogvisible()) return;
                        processBeacons(iBeacons);
                    }
                });

                // LOCATION nodes get enter and exit monitoring, and SWIPE nodes get ranging. Nodes
                // with any other purpose get notifiers but no region is started for them.
                String nodePurpose = node.Purpose;
                if (nodePurpose != null && nodePurpose.equals("LOCATION")) {
                    try {
                        beaconManager.startMonitoringBeaconsInRegion(beaconRegion);
                    } catch (RemoteException e1) {
                    }
                } else if ((node.Purpose != null) && (node.Purpose.equals("SWIPE"))) {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    String swipe_bound = preferences.getString("swipe-bound", "");
                    if (swipe_bound == null || swipe_bound.equals("")) {
                        SharedPreferences.Editor boundSwipeValue = preferences.edit();
                        saveToPref("swipe-bound", "1");
                        boundSwipeValue.commit();
                    }
                    try {
                        beaconManager.startRangingBeaconsInRegion(beaconRegion);
                    } catch (RemoteException e) {
                    }
                }
            }
        }
    }

    public void launchApp_Old(final String pnName, final Activity activity, final String appInfo, final String url) {
        boolean installed = false;
        String buildAppInfoString = buildAppInfoString(activity, appInfo);
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(pnName);
        if (launchIntent != null) {
            try {
                // The launch intent is turned into a plain-text SEND carrying the app info as both
                // subject and text.
                launchIntent.setAction("android.intent.action.SEND");
                launchIntent.setType("text/plain");
                launchIntent.putExtra(Intent.EXTRA_SUBJECT, buildAppInfoString);
                launchIntent.putExtra(android.content.Intent.EXTRA_TEXT, buildAppInfoString);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(launchIntent);
                installed = true;

                DatabaseHelper db = new DatabaseHelper(activity);

                // After a successful launch, the AttendanceGameInfo value in SystemInfo is cleared
                // when that column exists.
                if (db.checkColumnExists("AttendanceGameInfo", "SystemInfo")) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("AttendanceGameInfo", "");

                    db.update("SystemInfo", contentValues);
                }
            } catch (ActivityNotFoundException exception) {
                installed = false;
            }
        }

        // The store is opened when the package has no launch intent or its activity cannot be
        // started.
        if (!installed) {
            OpenInPlayStore(url, activity);
        }
    }

    public boolean isValidBase64a(String str) {
        if (str == null || str.length() == 0) {
            return false;
        } else {
            try {
                // Any string that decodes with the DEFAULT flags counts as valid. Null or empty
                // input is never valid.
                Base64.decode(str, Base64.DEFAULT);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public boolean isGameAdded(String gid, String venueId) {
        boolean isAdded = false;
        // This is a linear scan in which both transac_id and venueid must match, ignoring case. An
        // entry missing either key throws, and an empty list gives false.
        for (int k = 0; k < Constant.finalGameFiltered.size(); k++) {
            HashMap<String, String> map = (HashMap<String, String>) Constant.finalGameFiltered.get(k);
            String transac_id = map.get("transac_id");
            String venue = map.get("venueid");
            if (transac_id.equalsIgnoreCase(gid) && venue.equalsIgnoreCase(venueId)) {
                isAdded = true;
                break;
            } else {
                isAdded = false;
            }
        }
        return isAdded;
    }

    public boolean isGameAddedToList(String gid, String venueId) {
        boolean isAdded = false;
        // This uses the same matching rules as isGameAdded, applied to attRegGameList.
        for (int k = 0; k < Constant.attRegGameList.size(); k++) {
            HashMap<String, String> map = (HashMap<String, String>) Constant.attRegGameList.get(k);
            String transac_id = map.get("transac_id");
            String venue = map.get("venueid");
            if (transac_id.equalsIgnoreCase(gid) && venue.equalsIgnoreCase(venueId)) {
                isAdded = true;
                break;
            } else {
                isAdded = false;
            }
        }
        return isAdded;
    }

    /**
     * Stops the beacon manager and reloads the nodes when a pushed sync list contains "Nodes".
     */
    public void handleMSNodesSync_Push(String syncData) {
        // This only acts on a non-blank list while isMSUpdateReceived is set.
        if (syncData != null && syncData.trim().length() > 0 && isMSUpdateReceived) {
            // Beacon scanning is stopped before the node list is reloaded.
            stopiBeaconManager();
            String[] syncItems = syncData.split("\\|");
            for (int i = 0; i < syncItems.length; i++) {
                // "Nodes" is matched ignoring case. Each matching item starts a new MSNodes load,
                // and only while beacons are usable.
                if (ReplaceNullsWithEmpty(syncItems[i]).toUpperCase().equals("Nodes".toUpperCase()) && isIBeacon_Enabled()) {
                    new MSNodes(false, "");
                }
            }
        }
    }

    /**
     * Replaces the '|' separators with spaces.
     */
    public String handleNewLine(String text) {
        // Example: "a|b|c" becomes "a b c". Trailing empty parts are dropped by split, so "a|b|"
        // becomes "a b". A null text throws.
        String[] lines = text.split("\\|");
        String result = "";
        if (lines != null) {
            for (int i = 0; i < lines.length; i++) {
                result = result + lines[i];
                if (i < lines.length - 1) {
                    result = result + " ";
                }
            }
        }
        return result;
    }

    public void hideKeyBoard(Activity activity) {
    }

    public void insertBeaconRecordOnStackUponBeaconDetection(Nodes nodes) {
        ContentValues values = prepareUIMsgStackInsertData(nodes);
        UIMsgStack.InsertUIMsgStack(values);
        // The message is always queued. Open popups are dismissed only while isProcessing is
        // false, with the popup source prefixed by "b".
        if (!isProcessing) {
            DismissAlertPopups("");
            DismissDialogPopups("b" + values.getAsString("PopupSource"));
        }
    }

    /**
     * @return true if the major app version in the terminal parameters is higher than the given version code
     */
    public boolean isUpdateAvailalbe(Context context, int versionCode) {
        String currentVersion = Integer.toString(versionCode);
        TerminalParam param = CommTermParam;
        // Before any terminal parameters are loaded, no update is reported.
        if (param == null) {
            return false;
        }
        String szMobAppVer = param.szMobAppVer;
        // Only the part before the first dot counts. For example, "12.4" gives 12, so version code
        // 11 reports an update and 12 does not. A value without a dot is used whole.
        String latestVersion = szMobAppVer != null && szMobAppVer.length() > 0 && param.szMobAppVer.contains(".")
                ? param.szMobAppVer.split("\\.")[0] : szMobAppVer;
        int currentVersionNumber = parseStringToInteger(currentVersion);
        return parseStringToInteger(latestVersion) > currentVersionNumber;
    }
}
