package com.velverio.patron;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.InputFilter;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RemoteViews;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import com.common.activities.BaseActivity;
import com.common.activities.BlueToothReceiver;
import com.common.activities.CommonListActivity;
import com.common.activities.CommonWebViewActivity;
import com.common.activities.DiningGridActivity;
import com.common.activities.GamelistActivity;
import com.common.activities.GuestRegistration;
import com.common.activities.HomeActivity;
import com.common.activities.IAgreeActivity;
import com.common.activities.LocationReceiver;
import com.common.activities.MemberRegistration;
import com.common.activities.MembershipDetails;
import com.common.activities.MyReceiver;
import com.common.activities.NotificationInboxActivity;
import com.common.activities.PatronRegistrationEmailActivity;
import com.common.activities.PatronRegistrationMobileActivity;
import com.common.activities.PhotoGallery;
import com.common.activities.SignInActivity;
import com.common.ms.MSNodes;
import com.common.ms.Nodes;
import com.game.classes.A2GData;
import com.game.classes.App2GameData;
import com.game.classes.PatronMasterData;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.krishna.fileloader.FileLoader;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.product.util.BackgroundTask;
import com.product.util.Constant;
import com.product.util.GPSTracker;
import com.product.util.Util;
import com.rxhmacsha256.RXHMACSHA256;
import com.velverio.api.GSLView;
import com.velverio.api.GameData;
import com.velverio.api.PatronAdditionData;
import com.velverio.api.PatronTags;
import com.velverio.api.SendAppLink;
import com.velverio.api.Systems;
import com.velverio.api.WheelMenuData;
import com.velverio.database.DatabaseHelper;
import com.velverio.database.UIMsgStack;
import com.velverio.dialogs.AppUpdateDialog;
import com.velverio.dialogs.CustomDialog;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.MessageDialogForUpdateprofile;
import com.velverio.dialogs.MessageDialogSelfStart;
import com.velverio.dialogs.RXDialog;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.dialogs.RxPopupDialog;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.MonitorNotifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import velverio.patron.common.R;

/**
 * The single Application object for the process, also bound to the AltBeacon BeaconManager through
 * BeaconConsumer. Its many static fields hold app-wide UI and session state. They live only as
 * long as the process: when Android kills and recreates the process, each one goes back to the
 * initializer shown here.
 */
@SuppressLint("NewApi")
public class CommApp extends Application implements BeaconConsumer {

	// The native communication library is loaded before any static state is set up.
	static {
		// If the native library is missing for the device ABI, this throws UnsatisfiedLinkError
		// and class initialization fails. Any later use of CommApp then throws
		// NoClassDefFoundError instead of running.
		System.loadLibrary("rxpatronCommunication");
	}

	/**
	 * Both service strings start empty rather than null, so string calls on them are valid before
	 * they are first assigned.
	 */
	public String mobSvcNodes_PDT = "";
	public int m_MS_Network_FailCnt;
	public String mobSvcURL = "";
	public String MobKey = "ABCDEFGHIJK";
	public static final String MASTER_UPDATE_TYPE = "1";
	public static final String OP_UPDATE_TYPE = "2";

	public static String tab_favorites_text;
	public static String tab_directLink_text;
	public static String tab_events_text;
	public static String tab_venue_text;
	public static String tab_offer_text;
	public static String tab_activities_text;
	public static String tab_more_text;
	public static String tab_info_text;
	public static String tab_ic_text;
	public static String tab_myOffer_text;
	public static String tab_myclub_text;
	public static String tab_contactUs_text;
	public static String tab_profile_text;
	public static String tab_myprofile_text;
	public static String tab_myRewards_text;
	public static String tab_giftshop_text;

	
	/* Menu items */
	
	public static final int ITEM_NONE = 0; /* Invalid */
	/**
	 * Item codes are neither contiguous nor sorted, so code must compare exact values and never
	 * ranges or ordering. ITEM_NONE (0) lies outside all of them.
	 */
	public static final int ITEM_WHATSUP = 85;
	public static final int ITEM_EXTERNALURLS = 86;
	public static final int ITEM_MOREMENU = 87;
	public static final int ITEM_MYOFFERS = 88;
	public static final int ITEM_FNB = 89;
	public static final int ITEM_INFO = 96;
	public static final int ITEM_MASTER = 97;
	public static final int ITEM_FACILITIES1 = 98;
	public static final int ITEM_FACILITIES2 = 99;
	public static final int ITEM_QUICKVIEWS = 100;
	public static final int ITEM_DAF = 101;
	public static final int ITEM_FACILITIES3 = 103;
	/**
	 * This has the same value, 103, as ITEM_FACILITIES3. The two cannot be told apart by value,
	 * and one switch cannot list both as case labels.
	 */
	public static final int ITEM_CONTACT_US = 103;
	public static final int ITEM_FACILITIES4 = 104;
	public static final int ITEM_FACILITIES5 = 105;
	public static final int ITEM_FACILITIES6 = 112;
	public static final int ITEM_FACILITIES7 = 113;
	public static final int ITEM_FACILITIES8 = 114;
	public static final int ITEM_FACILITIES9 = 115;
	public static final int ITEM_FACILITIES10 = 116;
	public static final int ITEM_FACILITIES11 = 117;
	public static final int ITEM_FACILITIES12 = 118;
	public static final int ITEM_PATRONMASTERDATA = 120;
	public static final int ITEM_STAMPIT = 121;
	public static final int ITEM_GIFTSHOP = 130;
	public static final int ITEM_PATRONWALLETTYPE = 128;
	public static final int ITEM_REREGISTER = 129;
	
	public static final int ITEM_ABOUTUS = 68;
	public static final int ITEM_EVENT = 51;
	public static final int ITEM_PHOTOGALLERY = 23;
	public static final int ITEM_PROMOTION = 34;

	/* JNI operations */

	public static final int JNI_CHECK_FOR_ERROR_CODES = 28;
	/**
	 * Only the numeric value identifies an operation; the declaration order carries no meaning.
	 */
	public static final int JNI_CHECK_FOR_SERVER_SETUP = 3;
	public static final int JNI_CHECK_FOR_TERMINAL_CHANNEL = 4;
	public static final int JNI_COMM_INIT = 60;
	public static final int JNI_INIT_VALUES = 61;
	public static final int JNI_IS_ANY_EXPIRED = 63;
	public static final int JNI_IS_MEMBER_REGISTER = 62;

	/* Transactions */

	public static final int TRANS_BALANCE_CHECK_720 = 38;
	public static final int TRANS_CHANGE_PIN_205 = 52;
	public static final int TRANS_CMD_407 = 48;
	public static final int TRANS_CREATETEMP_OR_UPDATE_PATRON_723 = 40;
	public static final int TRANS_GET_ITEM_INFO_201 = 32;
	public static final int TRANS_GET_MASTER_DATA_501 = 243;
	public static final int TRANS_GET_STORAGE_FILE_B64_200 = 25;
	public static final int TRANS_GIFTSHOP_ITEM_ACTION_208 = 53;
	public static final int TRANS_MARK_ATTENDANCE_12_160 = 19;
	public static final int TRANS_NEW_TERMINAL_SETUP_802 = 18;
	public static final int TRANS_PATRON_REGISTRATION_871 = 51;
	public static final int TRANS_PATRON_WALLET_725 = 49;
	public static final int TRANS_PERFORM_GAME_OPERATION_114 = 39;
	public static final int TRANS_PERFORM_ITEM_ACTION_202 = 33;
	public static final int TRANS_REGISTER_PUSH_NOTIFICATION_803 = 36;
	public static final int TRANS_SEND_NOTIFICATION_401 = 41;
	public static final int TRANS_UPDATE_PATRON_TAG_727 = 50;
	public static final int TRANS_VALIDATE_MEMBER_851 = 23;
	
	/**
	 * NPID, GPID and BNID start as the distinct values 1, 2 and 3. BNID is not final, so that
	 * distinctness holds only while nothing reassigns it.
	 */
	public static final int NPID = 1;
	public static final int GPID = 2;

	public static final String INBOX_TABLE = "NotificationInbox";

	public static final String MS_NODES_TABLE = "Nodes";
	
	public static final String SYSTEM_INFO="SystemInfo";
	
	public static final String UIMSGSTACK_TABLE = "UIMsgStack";
	
	public static final String _MRCompType="MEMBERSHIPEXPIRY";
	
	/**
	 * Toggles app-wide logging.
	 */
	public static boolean ENABLE_AND_LOG = false;

	public boolean mobSvcNodes_OnStartupFlag;


	/**
	 * These are plain static flags, reset to false on each process start. They are not volatile,
	 * so a write on one thread is not guaranteed to be seen promptly on another.
	 */
	public static boolean msNodesInitDownloadFlag = false;
	public static boolean msNodesDowloadedFlag = false;


	private static CommApp instance;

	public static TerminalParam CommTermParam;

	public static ArrayList<String> PreviousLeftUrlArray;
	public static ArrayList<String> PreviousLeftTextArray;
	public static ArrayList<String> PreviousRightUrlArray;
	public static ArrayList<String> PreviousRightTextArray;
	public static HashMap<String, PatronMasterData> MrScaleMap;
	public static boolean isToBindForOnNewIntent = false;
	public static boolean isBeaconBound = false;
	public static MobileServiceClient mobSvcClient_;
	public static int BNID = 3;
	public static String NOTIFICATION_CHANNEL_ID = "NotificationPush";
	public static String NOTIFICATION_CHANNEL_NAME = "NP";

	public static MessageDialog appUpdateMsgDialog;
	public static RxPopupDialog appUpdatePopupDialog;

	public static boolean isProcessing = false;
	public static boolean is871Processing = false;
	public static boolean showPullToRefreshImg = true;
	/**
	 * The -1 starting values sit outside every ITEM_ code and every count, so they can mark "not
	 * set yet" apart from a real 0.
	 */
	public static int no_of_times_onresume = -1;

	public static int noCommWeb = -1;

	/**
	 * -1 is distinct from ITEM_NONE (0), so "nothing chosen yet" and "invalid item" remain
	 * separate states.
	 */
	public static int selectedItemType = -1;
	public static int previousLeftSize = 0;
	public static int previousRightSize = 0;

	public static String fullPath_Image = "";

	public static DeviceAppFeatures dvcAppFeatures = new DeviceAppFeatures();

	public static String payLoad = "";
	public static String CompUrl = "";
	public static String mrPushUrl = "";
	public static Activity act = null;

	public static boolean isHomeFromPush = false;
	public static boolean payLoadWithComp = false, payLoadWithMR = false;

	public static boolean isMSUpdateReceived = false;

	public static boolean isBeaconErrorDisplayed = false;

	public static boolean toGoHome = false;

	public static boolean isMP_ForSwipe = false;

	public static boolean attGameEnabled = false;
	public static boolean isPointBucketViaJson = false;

	public static boolean isBeaconEnabled = false;

	public static boolean isGiftShopClaim = false;
	public static boolean isFromGame = false;

	public static boolean isSupportLocalDataFont = false;

	public static Activity monitoringActivity = null;

	public static boolean isGameView = false;

	public static boolean isForMyOfferListFromGameView = false;

	public static boolean isPreviewHTMLShowing = false;

	public static int isPreviewInProgress = 0;

	public static boolean isQrDialogShowing = false;

	public static boolean isAttGamePopupShowing = false;
	
	public static boolean isRegGamePopupShowing = false;

	public static boolean isOnCreate;

	public static boolean isProgressDlgShowing;

	public static boolean quickViewLink;
	
	public static long mLastClickTime = 0;
    public static long mCurrentClickTime = 0;
    public static long timeDiff = 0;
    public static boolean isTimerON=true;
    public static boolean isEPreviewClicked = false;
    
	public static boolean isMRPage = false;
	public static boolean isUpdateProfileDialogClicked = false;
	public static boolean isForMyOfferNoClaimedDialog = false;
	public static boolean isFromDeepLink = false;
	public static boolean isClaimedFromHTML = false;
	public static boolean isAuthCodeHTMLFromRegAlert=false;
	public static boolean isForAuthCodeHTMLScreen = false;
	public static boolean isPatronConnectSuccess = false;
	public static boolean isAuthCodeHTMLDownloadSuccess = false;
	public static boolean isNmcHtmlPage= false;
	public static boolean isNmcHtmlPageFromHome= false;
	public static boolean isToRefreshProfileViaMoreNavigation = false;
	public static boolean isMemberPageFromHome= false;
	public static boolean isMemberPageFromList= false;
	public static boolean isToShowAuthCodeHtmlInHome = false;
	public static boolean isDlContentRedirectSuccess = false;
	public static boolean isDlListRedirectSuccess = false;
	public static boolean isDlExUrlRedirectSuccess = false;
	public static boolean isMemberPageViaBeacon=false;
	public static boolean isMemberPageWvFooter = false;
	public static boolean isMemberPageFromPhotoGallery = false;
	public static boolean isToRefreshProfileUponUC = false;
	public static boolean isProfilePageVia723 = false;
	public static boolean isHomeFromListAfterPullToRefresh = false;
	public static boolean isHomeFromProfilePageVia723 = false;
	public static boolean isHomeViaBeacon = false;
	public static boolean isMyOfferFromListItemClick = false;
	
	public static MessageDialogForUpdateprofile mesgDialogForOrderNow;
	public static MessageDialogForUpdateprofile mesgDialogForUP;
	public static MessageDialog cancelDialog;
	
	public static MessageDialogSelfStart mesgDialogSelfStart;

	public static boolean res = false;
	
	public static boolean isWebViewLoadedViaIpUrl = false;
	
	public static boolean isAppForeground = false;
	public static boolean isAppBackground = false;
	public static boolean isAppKilled = false;
	
	public static MessageDialog mesgDialog;
	public static RxPopupDialog emailSentDialog,emailDialogOrderup ;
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
	public static int windowSize;
	public static String currListSysIDForQR = "" ;
	public String m_Data1;
	public String m_Password;
	public String m_SystemID;
	public boolean m_ProcessFlag ;
	public String m_Data2;
	public static boolean httpPostInProgress = false;
	public static boolean isInScanScreen=false;
	public static boolean isListLoadFromScanPrintResponse = false;
	public static boolean isCompClaimedOverMyOfferList = false;
	public static String rxSmartCodeValue = "";
	public static String sidToSmartPrint = "";
	public static boolean isInScanScreenToSaveUpdate = false;
	public static boolean isViaScannerCloseButton=false;
	public static boolean isScannedDataEmpty = false;
	public static boolean isQRCodeDisplayed=false;
	public static boolean isInPinValidationPage = false;
	public static RxPopupDialog enhancedPreviewDialog;

	public static RxPopupDialog QrCodeDlg;
	public static boolean isVenuePage = false;
	public static boolean isPreferencesPage = false;
	public static boolean isOrderupPage = false;
	
	public static RxPopupDialog RXInboxDialog;
	public static RxPopupDialog pinChangeDialog;
	public static boolean isBookPlus=false;
	public static boolean isEmailFnbPopup=false;
	public  static RxPopupDialog mobileOtpDialog;

	public static RxPopupDialog loginDialog;
	public static RxPopupDialog gameResDialog;
	public static RxPopupDialog attGameDialog;
	public static RxPopupDialog regGameDialog;
	public static RxPopupDialog invalidMemberDialog;

	public static MessageDialog commonAlertDialog;

	public static RxPopupDialog authCodeHTMLDialog;
	public static RxPopupDialog beaconDialog;
	public static RxPopupDialog locPermissionDialog;
	public static RxPopupDialog myofferDialog;
	public static RxPopupDialog subClubDialog;
	public static RxPopupDialog tierInfoDialog;

	public static BeaconManager beaconManager;

	public static boolean isInLocationPermissionDialog = false;
	public static boolean isInBluetoothPermissionDialog = false;
	public static RxPopupDialog bluetoothPermissionDialog;

	public static MessageDialog comWebErrDialog;

	public static AlertDialog commAlertNoAction;

	public static RxPopupDialog appUpdateDialog;
	public static AlertDialog appUpdateAlertDialog, commAlertDialog, selfKillDialog;

	public MobileServiceClient mClient;
	File contactsDir;
	public int RxLog;
	public String m_ProtocolData;
	public String m_Username;
	public int m_SelectedItemType;
	public String m_SelectedItemString;
	public boolean errorFlag;
	public String m_Data;
	private BackgroundPowerSaver backgroundPowerSaver;

	public LocationReceiver mGpsSwitchStateReceiver;
	public BlueToothReceiver mReceiver;
	public int m_AppVersionCode;
	public String m_AppVersionName;

	String[] lastCommandResult;
	/**
	 * Each value joins the same leading 4 with a "|" separator and a distinct power of two, from 2
	 * up to 512, so each second part is a single bit.
	 */
	public static final String SU_APP_UPDATE = "4|16";
	public static final String SU_DEVICE_CONFIG = "4|64";
	public static final String SU_APP_LOCK = "4|4";
	public static final String SU_SELF_START = "4|2";
	public static final String SU_TOKEN_REREGISTER = "4|32";
	public static final String SU_WEB_CACHE_CLEAR = "4|8";
	public static final String SU_RESET_APP_LOCK = "4|256";
	public static final String SU_UPDATE_PATRON_PROFILE = "4|128";
	public static final String SU_FORCE_RE_REGISTER = "4|512";
	public int MSPageCount ;
	public int MSFetchLimit ;
	public int MSNoOfPages ;
	public int MSSuccessCount ;
	public int MSFailureCount ;
	public int MSEmptyCount ;
	public int MSTotalCount ;
	public int downloadInitiatedFlag ;
	public boolean updateLastUpdatedTimeFlag;

	double latitude;
	double longitude;

	GPSTracker gpsTracker;

	SharedPreferences preferences;

	private static Context context;

	public boolean localBeaconDAF = false;
	public boolean remoteBeaconDAF = false;
	/**
	 * This stores only the object reference. The base context is attached after the constructor
	 * runs, so context calls made through it work only from attachBaseContext or onCreate onward.
	 */
	final Context selfContext = this;
	String beaconRegionName = "BEACON REGION";
	public boolean isBeaconManagerStarted = false;
	public boolean isCheckForAllPer = false;
	public String dUIDFor501MyOffer = "";
	public boolean isFromDevScanDeepLink = false;
	public String systemIDFromSmartLink = "";
	public boolean errorCodeFlag = false;
	public boolean isPinValidated = false;
	public boolean isCompClaimedOverProfilePage = false;
	public boolean isCompClaimedOverGiftShopList = false;
	public boolean isUpdatePushOverGiftShopList = false;
	public boolean RXSMARTPRINT = false;
	public String deepLinkForSplash = "";
	public boolean forGoogleAuth = false;
	Activity currentActivity = null;
	String updateTitle = "Update Available";
	String updateMessage = "";
	PackageInfo packageInfo = null;
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this object. Both
	 * handlers therefore post to that same thread.
	 */
	Handler handler = new Handler();
	public Context context1 = null;
	Handler delayHandler = new Handler();
	Runnable delayRunnable = null;

	/**
	 * This is evaluated once, during class initialization, after the native library load and every
	 * static initializer above it. The value captured then is not updated later by this
	 * declaration.
	 */
	public static Context commAppContext = getAppContext();

	double doubleValue;
	String updateAvailableText = "Update Available";

	//to dismiss all alert popups
	public static boolean DismissAlertPopups(String moduleName)
	{
		boolean isDismis,isWebErrDismis, isVar;
		isDismis = isVar = isWebErrDismis = false;

		try {

			if (cancelDialog != null) {
				if (cancelDialog.isShowing()) {
					// The listener is detached first so closing here does not run the dialog's own
					// dismiss handling.
					cancelDialog.setOnDismissListener(null);
					cancelDialog.dismiss();
					isDismis = true;
				}
				cancelDialog = null;
			}

			if (comWebErrDialog != null) {
				if (comWebErrDialog.isShowing()) {
					comWebErrDialog.setOnDismissListener(null);
					comWebErrDialog.dismiss();
					isDismis = true;
					// This is set only when the web error dialog was showing while
					// CommonWebViewActivity was the current screen.
					isWebErrDismis = false;
					if (BaseActivity.getActivityContext != null) {
						if(BaseActivity.getActivityContext == CommonWebViewActivity.getActivityContext) {
							isWebErrDismis = true;
						}
					}
				}
				comWebErrDialog = null;
			}

			if (mesgDialog != null) {
				if (mesgDialog.isShowing()) {
					mesgDialog.setOnDismissListener(null);
					mesgDialog.dismiss();
					isDismis =true;
				}
				mesgDialog = null;
			}

			if(mesgDialogForUP != null){
				if (mesgDialogForUP.isShowing()) {
					// These two dialogs are nulled only when showing. A hidden instance keeps its
					// reference.
					UIMsgStack.lastUIMsgStackID = "";
					mesgDialogForUP.setOnDismissListener(null);
					mesgDialogForUP.dismiss();
					mesgDialogForUP = null;
					isDismis = true;
				}
			}
			if(mesgDialogSelfStart != null){
				if (mesgDialogSelfStart.isShowing()) {
					UIMsgStack.lastUIMsgStackID = "";
					mesgDialogSelfStart.setOnDismissListener(null);
					mesgDialogSelfStart.dismiss();
					mesgDialogSelfStart = null;
					isDismis = true;
				}
			}

			if (commAlertDialog != null) {
				if (commAlertDialog.isShowing()) {
					commAlertDialog.setOnDismissListener(null);
					commAlertDialog.dismiss();
					if(isInScanScreen){
						isInScanScreen = false;
					}
					if(!((CommApp)BaseActivity.getActivityContext.getApplicationContext()).isFromDevScanDeepLink){
						((CommApp)BaseActivity.getActivityContext.getApplicationContext()).isFromDevScanDeepLink = false;
					}
					isDismis = true;
				}
				commAlertDialog = null;
			}

			if (commAlertNoAction != null) {
				if (commAlertNoAction.isShowing()) {
					commAlertNoAction.setOnDismissListener(null);
					commAlertNoAction.dismiss();
					isDismis = true;
				}
				commAlertNoAction = null;
			}

			if (commonAlertDialog != null) {
				if (commonAlertDialog.isShowing()) {
					UIMsgStack.lastUIMsgStackID = "";
					commonAlertDialog.setOnDismissListener(null);
					commonAlertDialog.dismiss();
					isDismis = true;
				}
				commonAlertDialog = null;
			}

			if (BaseActivity.getActivityContext != null && (BaseActivity.getActivityContext == IAgreeActivity.getActivityContext ||
					BaseActivity.getActivityContext == GuestRegistration.getActivityContext ||
					BaseActivity.getActivityContext == MemberRegistration.getActivityContext)) {
				isVar = true;
			}
			else if (isWebErrDismis) {
				isVar = true;
			}
			else if (((isForMyOfferNoClaimedDialog) && (BaseActivity.getActivityContext == CommonListActivity.getActivityContext)) ||
					(BaseActivity.getActivityContext == CommonListActivity.getActivityContext) ||
					(BaseActivity.getActivityContext == CommonWebViewActivity.getActivityContext) ||
					(BaseActivity.getActivityContext == PhotoGallery.getActivityContext) ||
					(BaseActivity.getActivityContext == MembershipDetails.getActivityContext)) {
				isVar = true;
			}
			// Sending the user home needs all of these: something was actually closed, the current
			// screen is one of those listed above, and the flow did not come from a deep link or
			// the auth-code screen.
			if(isVar) {
				if (isDismis) {
					if ( !isFromDeepLink && !isForAuthCodeHTMLScreen) {
						toGoHome = true;
						// The match is case-insensitive, so "att" and "ATT" both point the
						// background task at Home. A null moduleName throws here; the exception is
						// swallowed and the finally block still runs.
						if (moduleName.toUpperCase().equals("ATT")) {
							BackgroundTask.backgroundActivity = HomeActivity.getActivityContext;
						}

						BaseActivity.getActivityContext.toGoHome();
					}
				}
			}

		}
		catch(Exception e) {
		}
		finally {
			cancelDialog = null;
			mesgDialog = null;
			commAlertDialog = null;
			commonAlertDialog = null;
		}
		return true;
	}

	//to dismiss all app update dialogs
	public static boolean DismissAppUpdateDialog()
	{
		try {

			// Closing any showing update dialog resets the monitoring timer flag. Only the
			// MessageDialog and AlertDialog variants have their dismiss listener detached.
			if (appUpdateMsgDialog != null) {
				if (appUpdateMsgDialog.isShowing()) {
					appUpdateMsgDialog.setOnDismissListener(null);
					appUpdateMsgDialog.dismiss();
					BaseActivity.monitoringTimerProcessFlag = false;
				}
				appUpdateMsgDialog = null;
			}

			if (appUpdateDialog != null) {
				if (appUpdateDialog.isShowing()) {
					appUpdateDialog.dismiss();
					BaseActivity.monitoringTimerProcessFlag = false;
				}
				appUpdateDialog = null;
			}

			if (appUpdateAlertDialog != null) {
				if (appUpdateAlertDialog.isShowing()) {
					appUpdateAlertDialog.setOnDismissListener(null);
					appUpdateAlertDialog.dismiss();
					BaseActivity.monitoringTimerProcessFlag = false;
				}
				appUpdateAlertDialog = null;
			}

			if (appUpdatePopupDialog != null) {
				if (appUpdatePopupDialog.isShowing()) {
					appUpdatePopupDialog.dismiss();
					BaseActivity.monitoringTimerProcessFlag = false;
				}
				appUpdatePopupDialog = null;
			}


		}
		catch(Exception e) {
		}
		finally {
			appUpdateMsgDialog = null;
			appUpdateDialog = null;
			appUpdateAlertDialog = null;
			appUpdatePopupDialog = null;


		}
		return true;
	}

	//To dismiss all rxdialogs
	public static void DismissDialogPopups(String moduleName)
	{
		try {

			if (CustomDialog.performActionDialog != null) {
				if (CustomDialog.performActionDialog.isShowing()) {
					CustomDialog.performActionDialog.dismiss();
					UIMsgStack.lastUIMsgStackID = "";
				}
				CustomDialog.performActionDialog = null;
			}

			if (beaconDialog != null) {
				// Swipe entries are removed from the message stack unless the dialog is set to go
				// home for swipe. This also happens when the dialog is no longer showing.
				if(beaconDialog.dialogPopupSource.equals("SWIPE")&&!beaconDialog.goHomeForSwipe){
					UIMsgStack.deleteUIMgStack_SWIPE();
				}
				if (beaconDialog.isShowing()) {
					beaconDialog.dismiss();

					// The current stack ID is saved before it may be cleared, so the previous
					// entry can still be found.
					UIMsgStack.prevLastUIMsgStackID = UIMsgStack.lastUIMsgStackID;

					// keep the stack ID when the module is the dialog's own source
					if(!moduleName.contains(beaconDialog.dialogPopupSource)) {
						UIMsgStack.lastUIMsgStackID = "";
					}
				}
				beaconDialog = null;
			}

				if (BackgroundTask.gameDialog != null) {
					// The game dialog is left open and referenced while the "is114InProcess"
					// preference is non-empty. The finally block repeats the same check so the
					// reference survives there too.
					if (getValueFromPref("is114InProcess").length() == 0) {
						if (BackgroundTask.gameDialog.isShowing()) {
							BackgroundTask.gameDialog.dismiss();
							UIMsgStack.lastUIMsgStackID = "";
						}
						BackgroundTask.gameDialog = null;
					}
				}
				if (BackgroundTask.attDialog != null) {
					if (BackgroundTask.attDialog.isShowing()) {
						BackgroundTask.attDialog.dismiss();
						UIMsgStack.lastUIMsgStackID = "";
					}
					BackgroundTask.attDialog = null;
				}

			if (QrCodeDlg != null) {
				if (QrCodeDlg.isShowing()) {
					/* To load the default brightness */
					int default_brightness = parseStringToInteger(getValueFromPref("Device_Brightness"));
					BaseActivity.getActivityContext.changeScreenBrightness(BaseActivity.getActivityContext, default_brightness);
					QrCodeDlg.dismiss();
				}
				isQrDialogShowing = false;
				QrCodeDlg = null;
			}

			if (gameResDialog != null) {
				if (gameResDialog.isShowing()) {
					gameResDialog.dismiss();
					UIMsgStack.lastUIMsgStackID = "";
				}
				gameResDialog = null;
			}

			if (attGameDialog != null) {
				if (attGameDialog.isShowing()) {
					UIMsgStack.lastUIMsgStackID = "";
					attGameDialog.dismiss();
				}
				isAttGamePopupShowing = false;
				attGameDialog = null;
			}

			if (regGameDialog != null) {
				if (regGameDialog.isShowing()) {
					UIMsgStack.lastUIMsgStackID = "";
					regGameDialog.dismiss();
				}
				isRegGamePopupShowing = false;
				regGameDialog = null;
			}

			if (tierInfoDialog != null) {
				if (tierInfoDialog.isShowing()) {
					tierInfoDialog.dismiss();
				}
				tierInfoDialog = null;
			}

			if (subClubDialog != null) {
				if (subClubDialog.isShowing()) {
					subClubDialog.dismiss();
				}
				subClubDialog = null;
			}

			// This dialog is cleared only when showing, and the finally block does not touch it.
			// The progress dialog and loading screen are closed with it, so the screen is not left
			// behind a spinner.
			if (enhancedPreviewDialog != null) {
				if (enhancedPreviewDialog.isShowing()) {
					enhancedPreviewDialog.dismiss();
					isPreviewHTMLShowing = isEPreviewClicked = false;
					enhancedPreviewDialog = null;

					RXProgressDialog progress = BaseActivity.getActivityContext.progress1;
					if (progress != null && progress.isShowing()) {
						progress.dismiss();
					}

					if(BaseActivity.getActivityContext != null) {
						if(BaseActivity.getActivityContext.commLoadingWindow != null) {
							if (BaseActivity.getActivityContext.commLoadingWindow.isShowing()) {
								BaseActivity.getActivityContext.showOrHideCommLoadingScreen(BaseActivity.getActivityContext, false,true);
							}
						}
					}
				}

			}

			if (myofferDialog != null) {
				if (myofferDialog.isShowing()) {
					myofferDialog.dismiss();
					isPreviewHTMLShowing = isEPreviewClicked = false;
				}
				myofferDialog = null;
			}

			if (pinChangeDialog != null) {
				if (pinChangeDialog.isShowing()) {
					pinChangeDialog.dismiss();
				}
				pinChangeDialog = null;
			}

			SendAppLink.dismissSALView();

			GSLView.dismissGSLView();
		}
		catch(Exception e) {
		}
		finally {
			beaconDialog = null;
			CustomDialog.performActionDialog = null;
			if (getValueFromPref("is114InProcess").length() == 0) {
				BackgroundTask.gameDialog = null;
			}
			BackgroundTask.attDialog = null;
			QrCodeDlg = null;
			gameResDialog = null;
			attGameDialog = null;
			regGameDialog = null;
			subClubDialog = null;
			tierInfoDialog = null;
			myofferDialog = null;
		}
	}

	//To dismiss rxdialogs for app update
	public static void DismissDialogPopupsForAppUpdate() {
		try {

			if (CustomDialog.performActionDialog != null) {
				if (CustomDialog.performActionDialog.isShowing()) {
					CustomDialog.performActionDialog.dismiss();
					UIMsgStack.lastUIMsgStackID = "";
				}
				CustomDialog.performActionDialog = null;
			}

			if (beaconDialog != null) {
				// Unlike DismissDialogPopups, swipe entries are always deleted here, and the stack
				// ID is always cleared.
				if(beaconDialog.dialogPopupSource.equals("SWIPE")){
					UIMsgStack.deleteUIMgStack_SWIPE();
				}
				if (beaconDialog.isShowing()) {
					beaconDialog.dismiss();
					UIMsgStack.lastUIMsgStackID = "";
				}
				beaconDialog = null;
			}
			if (BackgroundTask.gameDialog != null) {
				// The game dialog is left showing while attGameEnabled is true, but the finally
				// block still drops the reference.
				if (!attGameEnabled) {
					if (BackgroundTask.gameDialog.isShowing()) {
						BackgroundTask.gameDialog.dismiss();
						UIMsgStack.lastUIMsgStackID = "";
					}
					BackgroundTask.gameDialog = null;
				}
			}
			if (QrCodeDlg != null) {
				if (QrCodeDlg.isShowing()) {
					QrCodeDlg.dismiss();
				}
				isQrDialogShowing = false;
				QrCodeDlg = null;
			}

			if(BaseActivity.getActivityContext != null) {
				BaseActivity.getActivityContext.showOrHideCommLoadingScreen(BaseActivity.getActivityContext, false, false);
			}
		}catch(Exception e)
		{
		}finally {
            beaconDialog = null;
            CustomDialog.performActionDialog = null;
            BackgroundTask.gameDialog = null;
            QrCodeDlg = null;
        }
	}

	//To dismiss rxdialogs for Reset Device / Self-Kill / Device Unlock
	public static void DismissDialogsForDeviceUnlock() 
	{
		try 
		{
			String splashValue="";
		
			//To get the splash value from preferences
			if(BaseActivity.getActivityContext != null)
			{
				final SharedPreferences defPrefs = PreferenceManager.getDefaultSharedPreferences(BaseActivity.getActivityContext);
			
				if (defPrefs != null && defPrefs.getString("splash", "") != null) {
					splashValue = defPrefs.getString("splash", "");
				}
			}
			boolean isDialogDismissed = false;
			//To check selfKillDialog is not null
			if (selfKillDialog != null) {

				if (selfKillDialog.isShowing()) {
					//To check the splash value
					if(!splashValue.equals("1")) {
						selfKillDialog.setOnDismissListener(null);
					}
					
					//To dismiss the self kill dialog
					if(BaseActivity.getActivityContext != null) {
						// The dismiss is posted to the UI thread because the caller may not be on
						// it. Until the runnable runs, selfKillDialog stays non-null, while
						// isDialogDismissed is already true.
						BaseActivity.getActivityContext.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								selfKillDialog.dismiss();
								selfKillDialog = null;
							}
						});
					}
					else {
						selfKillDialog.dismiss();
						selfKillDialog = null;
					}
					isDialogDismissed = true;
				}
				else {
					selfKillDialog = null;
				}
				
				//Initialize monitoringTimerProcessFlag as false;
				BaseActivity.monitoringTimerProcessFlag = false;
				UIMsgStack.lastUIMsgStackID = "";
			}
			
			//To check BaseActicity.getActivityContext is not null or not
			if (isDialogDismissed && BaseActivity.getActivityContext != null) {
				
				//If the splash value is not "1" and the current screen is not Home, redirect to the Home Screen.
				if(!splashValue.equals("1") && BaseActivity.getActivityContext != HomeActivity.getActivityContext) 
				{
					BaseActivity.getActivityContext.toGoHome();
					BaseActivity.getActivityContext.overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
					// The current-activity reference is moved to Home right away, without waiting
					// for the transition, so later checks see Home.
					BaseActivity.getActivityContext = HomeActivity.getActivityContext;
				}
			}
		} 
		catch (Exception e) 
		{

			// After a failure only this reference is cleared. Flags and the message stack ID may
			// be left unchanged.
			selfKillDialog = null;
		}
	}


	/**
	 * Dismisses every tracked dialog and nulls each static reference, so no dialog outlives the
	 * activity that showed it. Unlike checkAndCloseAnyAlertPopupVisible, this method leaves
	 * commonAlertDialog untouched and never navigates.
	 */
	public static void DismissDialogsForSelfKill(Activity activity) {
		try {
			if(cancelDialog != null){
				if(cancelDialog.isShowing()){
					// Detaching the listener first stops this dismissal from running the dialog's
					// usual on-dismiss follow-up. The RxPopupDialog and BackgroundTask dialogs
					// below are dismissed with their listeners still attached.
					cancelDialog.setOnDismissListener(null);
					cancelDialog.dismiss();
				}
				cancelDialog = null;
			}

			if(comWebErrDialog != null){
				if(comWebErrDialog.isShowing()){
					comWebErrDialog.setOnDismissListener(null);
					comWebErrDialog.dismiss();
				}
				comWebErrDialog = null;
			}

			if(mesgDialog != null){
				if(mesgDialog.isShowing()){
					mesgDialog.setOnDismissListener(null);
					mesgDialog.dismiss();
				}
				mesgDialog = null;
			}

			if(mesgDialogForUP != null){
				if(mesgDialogForUP.isShowing()){
					// Only these two dialogs, and commonAlertDialog in
					// checkAndCloseAnyAlertPopupVisible, reset lastUIMsgStackID. They do it only
					// if they were showing.
					UIMsgStack.lastUIMsgStackID = "";
					mesgDialogForUP.setOnDismissListener(null);
					mesgDialogForUP.dismiss();
				}
				mesgDialogForUP = null;
			}

			if(mesgDialogSelfStart != null){
				if(mesgDialogSelfStart.isShowing()){
					UIMsgStack.lastUIMsgStackID = "";
					mesgDialogSelfStart.setOnDismissListener(null);
					mesgDialogSelfStart.dismiss();
				}
				mesgDialogSelfStart = null;
			}

			if(commAlertDialog != null){
				if(commAlertDialog.isShowing()){
					commAlertDialog.setOnDismissListener(null);
					commAlertDialog.dismiss();
				}
				commAlertDialog = null;
			}

			if(commAlertNoAction != null){
				if(commAlertNoAction.isShowing()){
					commAlertNoAction.setOnDismissListener(null);
					commAlertNoAction.dismiss();
				}
				commAlertNoAction = null;
			}

			if(appUpdateMsgDialog != null){
				if(appUpdateMsgDialog.isShowing()){
					appUpdateMsgDialog.setOnDismissListener(null);
					appUpdateMsgDialog.dismiss();
				}
				appUpdateMsgDialog = null;
			}

			if(appUpdateAlertDialog != null){
				if(appUpdateAlertDialog.isShowing()){
					appUpdateAlertDialog.setOnDismissListener(null);
					appUpdateAlertDialog.dismiss();
				}
				appUpdateAlertDialog = null;
			}

			if(appUpdatePopupDialog != null){
				if(appUpdatePopupDialog.isShowing()){
					appUpdatePopupDialog.dismiss();
				}
				appUpdatePopupDialog = null;
			}

			if(CustomDialog.performActionDialog != null){
				if(CustomDialog.performActionDialog.isShowing()){
					CustomDialog.performActionDialog.dismiss();
				}
				CustomDialog.performActionDialog = null;
			}

			if(beaconDialog != null){
				if(beaconDialog.isShowing()){
					beaconDialog.dismiss();
				}
				beaconDialog = null;
			}

			if(BackgroundTask.gameDialog != null){
				if(BackgroundTask.gameDialog.isShowing()){
					BackgroundTask.gameDialog.dismiss();
				}
				BackgroundTask.gameDialog = null;
			}

			if(BackgroundTask.attDialog != null){
				if(BackgroundTask.attDialog.isShowing()){
					BackgroundTask.attDialog.dismiss();
				}
				BackgroundTask.attDialog = null;
			}

			if(QrCodeDlg != null){
				if(QrCodeDlg.isShowing()){
					QrCodeDlg.dismiss();
				}
				QrCodeDlg = null;
			}

			if(BaseActivity.getActivityContext != null){
				BaseActivity.getActivityContext.showOrHideCommLoadingScreen(BaseActivity.getActivityContext, false, false);
			}
		} catch (Exception e) {
		} finally {
			// These five are cleared even if an earlier dismiss threw, since the catch swallows
			// everything. The references handled before the failing step stay set.
			beaconDialog = null;
			CustomDialog.performActionDialog = null;
			BackgroundTask.gameDialog = null;
			BackgroundTask.attDialog = null;
			QrCodeDlg = null;
		}
	}

	/**
	 * Uses the device's default time zone and locale, as do the other formatters here.
	 */
	public static String GetDateString(Date myDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(myDate);
	}

	/**
	 * A 'T' separator is turned into a space, so both ISO and space forms parse. Text after the
	 * seconds is ignored by parse. Unparseable input yields null, and null input throws.
	 */
	public static Date GetDate(String myDate) {

		if(myDate.contains("T")){
			myDate = myDate.replace("T", " ");
		}

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = formatter.parse(myDate);

		} catch (ParseException e) {
		}

		return date;
	}

	@SuppressLint("SimpleDateFormat")
	public static String GetDateFormatForLoginPin(String date) {
		String myDate = "";
		SimpleDateFormat formatPattern = null;
		if (date.length()==10) {
			formatPattern = new SimpleDateFormat("yyyy-MM-dd");
		}else {
			formatPattern = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		}

		DateFormat sdf = new SimpleDateFormat("ddMMyy");
		try {
			Date dat = formatPattern.parse(date);
			if (dat != null) {
				myDate =  sdf.format(dat);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return myDate;
	}


	public static String GetCurrentDateAtt() {
		Date dNow = Calendar.getInstance().getTime();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		return formatter.format(dNow);
	}
	
	
	public static String GetCurrentDate() {
		String myDate = "";
		Calendar c = Calendar.getInstance();

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		myDate = df.format(c.getTime());

		return myDate;
	}


	public static String GetCurrentDateTime() {
		String myDate = "";
		Calendar c = Calendar.getInstance();

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		myDate = df.format(c.getTime());

		return myDate;

	}

	/**
	 * Only the second format, taken after adding the seconds, is returned. Negative values move
	 * the time back.
	 */
	public static String GetCurrDateTimeWithAddedSeconds(int noOfSecondsToAfter) {
		String myDate = "";

		Calendar c = Calendar.getInstance();

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		myDate = df.format(c.getTime());
		c.add(Calendar.SECOND, noOfSecondsToAfter);

		myDate = df.format(c.getTime());

		return myDate;
	}


	/**
	 * ENABLE_AND_LOG starts false, so nothing is logged until it is set.
	 */
	public static void RxCommLog(String message) {
		if(ENABLE_AND_LOG)
			Log.i("TAG", message);
	}

	public static String ReplaceNullsWithEmpty(String strTemp) {
		if (strTemp == null) {
			return "";
		}

		return strTemp;
	}


	public static void OpenInPlayStore(String storeUrl, Activity cntx) {
		try {
			cntx.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(storeUrl)));
		} catch (ActivityNotFoundException anfe) {
			// The fallback sends the same intent again, so a second ActivityNotFoundException
			// reaches the caller.
			cntx.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(storeUrl)));
		}
	}

	/**
	 * Returns true only if at least one dialog was showing. References are nulled whether or not
	 * they were showing.
	 */
	public static boolean checkAndCloseAnyAlertPopupVisible() {
		boolean isAnyAlertDisplayed = false;
		boolean isDismissUIAlerts = false;
		try {
			//		DISMISS ALL AlertDialogs
			if(cancelDialog !=  null){
				if(cancelDialog.isShowing()){
					cancelDialog.setOnDismissListener(null);
					cancelDialog.dismiss();
					isAnyAlertDisplayed = true;
				}
				cancelDialog = null;
			}

			if(comWebErrDialog !=  null){
				if(comWebErrDialog.isShowing()){
					comWebErrDialog.setOnDismissListener(null);
					comWebErrDialog.dismiss();
					// Dismissing this error dialog while the web view activity is current sends
					// the app home through isDismissUIAlerts, even when the other screen checks
					// fail.
					if(BaseActivity.getActivityContext != null
							&& BaseActivity.getActivityContext == CommonWebViewActivity.getActivityContext){
						isDismissUIAlerts = true;
					}
					isAnyAlertDisplayed = true;
				}
				comWebErrDialog = null;
			}

			if(mesgDialog !=  null){
				if(mesgDialog.isShowing()){
					mesgDialog.setOnDismissListener(null);
					mesgDialog.dismiss();
					isAnyAlertDisplayed = true;
				}
				mesgDialog = null;
			}

			if(mesgDialogForUP !=  null){
				if(mesgDialogForUP.isShowing()){
					UIMsgStack.lastUIMsgStackID = "";
					mesgDialogForUP.setOnDismissListener(null);
					mesgDialogForUP.dismiss();
					isAnyAlertDisplayed = true;
				}
				mesgDialogForUP = null;
			}

			if(mesgDialogSelfStart !=  null){
				if(mesgDialogSelfStart.isShowing()){
					UIMsgStack.lastUIMsgStackID = "";
					mesgDialogSelfStart.setOnDismissListener(null);
					mesgDialogSelfStart.dismiss();
					isAnyAlertDisplayed = true;
				}
				mesgDialogSelfStart = null;
			}

			if(commAlertDialog !=  null){
				if(commAlertDialog.isShowing()){
					commAlertDialog.setOnDismissListener(null);
					commAlertDialog.dismiss();
					isAnyAlertDisplayed = true;
				}
				commAlertDialog = null;
			}

			if(commAlertNoAction !=  null){
				if(commAlertNoAction.isShowing()){
					commAlertNoAction.setOnDismissListener(null);
					commAlertNoAction.dismiss();
					isAnyAlertDisplayed = true;
				}
				commAlertNoAction = null;
			}

			if(commonAlertDialog !=  null){
				if(commonAlertDialog.isShowing()){
					UIMsgStack.lastUIMsgStackID = "";
					commonAlertDialog.setOnDismissListener(null);
					commonAlertDialog.dismiss();
					isAnyAlertDisplayed = true;
				}
				commonAlertDialog = null;
			}

			// Go home only from the screens listed here, when an alert was dismissed
			if((BaseActivity.getActivityContext != null
					&& (BaseActivity.getActivityContext == IAgreeActivity.getActivityContext
					|| BaseActivity.getActivityContext == GuestRegistration.getActivityContext 
					|| BaseActivity.getActivityContext== MemberRegistration.getActivityContext))
					|| isDismissUIAlerts
					|| (isForMyOfferNoClaimedDialog 
					&& BaseActivity.getActivityContext== CommonListActivity.getActivityContext)
					|| !(BaseActivity.getActivityContext != CommonListActivity.getActivityContext
					&& BaseActivity.getActivityContext != CommonWebViewActivity.getActivityContext
					&& BaseActivity.getActivityContext != PhotoGallery.getActivityContext
					&& BaseActivity.getActivityContext != MembershipDetails.getActivityContext)){
				// The condition above is also true whenever the current activity is the list, web
				// view, gallery or membership screen, because its last clause negates "none of
				// these". Even then, the app goes home only if some alert was actually showing,
				// and never for a deep link or the auth-code HTML screen.
				if(isAnyAlertDisplayed && (!isFromDeepLink)){
					if(!isForAuthCodeHTMLScreen){
						toGoHome = true;
						BaseActivity.getActivityContext.toGoHome();
					}
				}
			}

		} catch (Exception e) {
		}

		// Any exception, including one from a null current activity, is swallowed. The result
		// still reports dismissals made before it.
		return isAnyAlertDisplayed;
	}

	/**
	 * Local time with a literal 'T' and no zone suffix, the same layout GetDate and
	 * GetDateFormatForLoginPin accept.
	 */
	public static	String GetCurrentDateTime_TimeStamp() {
		String myDate = "";
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

		myDate = df.format(c.getTime());

		return myDate;
	}

	public static	String GetCurrentDateTimeWithMilliSecs_TimeStamp() {
		String myDate = "";
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

		myDate = df.format(c.getTime());

		return myDate;
	}

	/**
	 * Nulling an element clears only this local array. Each activity's static getActivityContext
	 * keeps its reference.
	 */
	public static void finishAllActivity() {
		Activity [] arrayOfActivities = new Activity[]{CommonListActivity.getActivityContext,
			CommonWebViewActivity.getActivityContext, MemberRegistration.getActivityContext, 
			GuestRegistration.getActivityContext, MembershipDetails.getActivityContext,
			PhotoGallery.getActivityContext, IAgreeActivity.getActivityContext, 
			SignInActivity.getActivityContext, BaseActivity.getActivityContext,
			PatronRegistrationMobileActivity.getActivityContext,
			PatronRegistrationEmailActivity.getActivityContext,
			DiningGridActivity.getActivityContext,NotificationInboxActivity.getActivityContext,GamelistActivity.getActivityContext};
		for (int i = 0; i < arrayOfActivities.length; i++) {
			if (arrayOfActivities[i] != null) {
				arrayOfActivities[i].finish();
				arrayOfActivities[i] = null;
			}
		}
	}

	/**
	 * Same as finishAllActivity, but HomeActivity is finished too.
	 */
	public static void finishAllActivity_UponPlayStore_Launch() {
		Activity [] arrayOfActivities = new Activity[] { HomeActivity.getActivityContext,
			CommonListActivity.getActivityContext,
			CommonWebViewActivity.getActivityContext, 
			MemberRegistration.getActivityContext, 
			GuestRegistration.getActivityContext, 
			MembershipDetails.getActivityContext,
			PhotoGallery.getActivityContext, 
			IAgreeActivity.getActivityContext, 
			SignInActivity.getActivityContext, 
			BaseActivity.getActivityContext,
			PatronRegistrationMobileActivity.getActivityContext,
			PatronRegistrationEmailActivity.getActivityContext,
			DiningGridActivity.getActivityContext,
			NotificationInboxActivity.getActivityContext,
			GamelistActivity.getActivityContext};
		for (int i = 0; i < arrayOfActivities.length; i++) {
			if (arrayOfActivities[i] != null) {
				arrayOfActivities[i].finish();
				arrayOfActivities[i] = null;
			}
		}
	}

	/**
	 * MembershipDetails, BaseActivity's current activity, GamelistActivity and HomeActivity are
	 * left running.
	 */
	public static void finishActivitiesExceptProfile() {
		Activity [] arrayOfActivities = new Activity [] {	CommonListActivity.getActivityContext, 
			CommonWebViewActivity.getActivityContext, 
			MemberRegistration.getActivityContext, 
			GuestRegistration.getActivityContext, 
			PhotoGallery.getActivityContext,
			IAgreeActivity.getActivityContext,
			SignInActivity.getActivityContext,
			PatronRegistrationMobileActivity.getActivityContext,
			PatronRegistrationEmailActivity.getActivityContext,
			DiningGridActivity.getActivityContext,
			NotificationInboxActivity.getActivityContext};
		for (int i = 0; i < arrayOfActivities.length; i++) {
			if (arrayOfActivities[i] != null) {
				arrayOfActivities[i].finish();
				arrayOfActivities[i] = null;
			}
		}
	}

	/**
	 * MembershipDetails, DiningGridActivity and HomeActivity are left running.
	 */
	public static void finishActExceptProfileToSelectProfileFooter() {
		Activity [] arrayOfActivities = new Activity [] {	CommonListActivity.getActivityContext, 
			CommonWebViewActivity.getActivityContext, 
			MemberRegistration.getActivityContext, 
			GuestRegistration.getActivityContext, 
			PhotoGallery.getActivityContext,
			IAgreeActivity.getActivityContext,
			BaseActivity.getActivityContext,
			SignInActivity.getActivityContext,
			PatronRegistrationEmailActivity.getActivityContext,
			PatronRegistrationMobileActivity.getActivityContext,
			NotificationInboxActivity.getActivityContext,
			GamelistActivity.getActivityContext};
		for (int i = 0; i < arrayOfActivities.length; i++) {
			if (arrayOfActivities[i] != null) {
				arrayOfActivities[i].finish();
				arrayOfActivities[i] = null;
			}
		}
	}

	/**
	 * Runs on the UI thread of the current activity. If none is set, the exception is swallowed
	 * and nothing is dismissed.
	 */
	public static void dismissAllPopups() {
		try {
			BaseActivity.getActivityContext.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					DismissAlertPopups("");
					DismissDialogPopups("push");
				}
			});
		} catch (Exception e) {
		}
	}

	/**
	 * Uses the platform default charset. Base64.DEFAULT wraps long output and ends it with a
	 * newline. Null input returns "".
	 */
	public static String convertToBase64(String actualString){
		String rspnse = "";
		try{
			rspnse = Base64.encodeToString(actualString.getBytes(), Base64.DEFAULT);
		}catch(Exception e){

		}
		return rspnse;
	}

	/**
	 * Zero returns "" rather than "0". Digits are prepended, so 26 (remainder 10, then quotient 1)
	 * gives toHexChar(1) followed by toHexChar(10).
	 */
	public static String convertDectoHex(int decimal){

		String result = "";
		while (decimal != 0)
		{
			result = toHexChar(decimal%16) + result;
			decimal = decimal/16;
		}
		return result;
	}



	/**
	 * Returns "" when the input is null or not valid Base64. Bytes are decoded with the platform
	 * default charset.
	 */
	public static String decodeFromBase64(String encodedString){
		String decodedString = "";
		try{
			byte[] text = Base64.decode(encodedString, Base64.DEFAULT);
			decodedString = new String(text);
		}catch(Exception e){
			e.toString();
		}
		return decodedString;		
	}

	// util
	public static int getUtilEnabledButton() {

		int nUtilEnabled = PreferenceManager.getDefaultSharedPreferences(BaseActivity.getActivityContext).getInt("util_button", 0);
		return nUtilEnabled;
	}

	public static Context getAppContext() {
		return context;
	}

	/**
	 * HomeActivity is not in this list, so it stays open. Only non-null entries are finished.
	 */
	public static void finishAllExceptHome() {

		Activity[] activityContexts = { CommonListActivity.getActivityContext, CommonWebViewActivity.getActivityContext, MemberRegistration.getActivityContext, GuestRegistration.getActivityContext,
				MembershipDetails.getActivityContext, PhotoGallery.getActivityContext, IAgreeActivity.getActivityContext, SignInActivity.getActivityContext, BaseActivity.getActivityContext,
				PatronRegistrationMobileActivity.getActivityContext, PatronRegistrationEmailActivity.getActivityContext,DiningGridActivity.getActivityContext,
				NotificationInboxActivity.getActivityContext, GamelistActivity.getActivityContext };

		for( int i = 0 ; i < activityContexts.length ; i++ ) {
			if( activityContexts[i] != null ) {
				activityContexts[i].finish();
				activityContexts[i] = null;
			}
		}
	}

	public static void finishWebActivities() {

		Activity[] webActivities = { CommonWebViewActivity.getActivityContext };
		for( int i = 0 ; i < webActivities.length ; i++ ) {
			if( webActivities[i] != null ) {
				webActivities[i].finish();
				webActivities[i] = null;
			}
		}
	}

	public static void finishRegisterRelatedActivities() {
		// Each static reference is cleared after finish, so the screen checks above stop matching
		// it.
		if( GuestRegistration.getActivityContext != null ) {
			GuestRegistration.getActivityContext.finish();
			GuestRegistration.getActivityContext = null;
		}
		if( MemberRegistration.getActivityContext != null ) {
			MemberRegistration.getActivityContext.finish();
			MemberRegistration.getActivityContext = null;
		}
		if( SignInActivity.getActivityContext != null ) {
			SignInActivity.getActivityContext.finish();
			SignInActivity.getActivityContext = null;
		}
		if( PatronRegistrationEmailActivity.getActivityContext != null ) {
			PatronRegistrationEmailActivity.getActivityContext.finish();
			PatronRegistrationEmailActivity.getActivityContext = null;
		}
		if( PatronRegistrationMobileActivity.getActivityContext != null ) {
			PatronRegistrationMobileActivity.getActivityContext.finish();
			PatronRegistrationMobileActivity.getActivityContext = null;
		}
		if( IAgreeActivity.getActivityContext != null ) {
			IAgreeActivity.getActivityContext.finish();
			IAgreeActivity.getActivityContext = null;
		}
	}

	public static void finishListActivities() {
		
		Activity[] listActivities = { CommonListActivity.getActivityContext };
		for( int i = 0 ; i < listActivities.length ; i++ ) {
			if( listActivities[i] != null ) {
				listActivities[i].finish();
				listActivities[i] = null;
			}
		}
	}

	/**
	 * Normalises a mobile number while it is typed. Null is treated as empty and spaces are
	 * removed first, so every length check counts only the remaining characters. Country "USA"
	 * takes the "+1" path; every other country takes the "04" path.
	 */
	public static String getFormattedMobileNumber(String strMobNo) {

		String formattedMobNo = strMobNo == null ? "" : strMobNo;
		formattedMobNo = formattedMobNo.replace(" ", "");
		
		String countryName= BaseActivity.getActivityContext.getCountryNameFrom802();
		String strMinLen = BaseActivity.getActivityContext.getMobileNumberMinimumLengthFrom802();
		String strMaxLen = BaseActivity.getActivityContext.getMobileNumberMaximumLength802();

		if (countryName.toUpperCase().equals("USA"))
		{
			if( strMinLen.length() == 0 )
				strMinLen = "12";
			if( strMaxLen.length() == 0)
				strMaxLen = "14";
			int iMin = parseStringToInteger( strMaxLen);
			int iMax = parseStringToInteger( strMinLen );
			// iMin holds the value parsed from the maximum-length setting and iMax the one from
			// the minimum, so with the defaults this accepts 12 to 14 characters.
			if(formattedMobNo.length()>= iMax && formattedMobNo.length() <= iMin )
			{
				if(formattedMobNo.startsWith("+"))
				{
					String substr = formattedMobNo.substring(0);
					int length = substr.length();
					if(length ==12)
					{
						if(substr.startsWith("+1") && !substr.contains(" ") && !substr.contains("(") && !substr.contains(")") && !substr.contains("-"))
						{
							// "+1" followed by ten digits becomes "+1 (ddd) ddd-dddd"
							String temp = substr.substring(2, substr.length());
							// Each insert offset counts the characters already inserted.
							// "2125550123" gives "(212) 555-0123".
							StringBuilder sb = new StringBuilder(temp);
							sb.insert(0, "(");
							sb.insert(4, ")");
							sb.insert(5, " ");
							sb.insert(9, "-");
							formattedMobNo = sb.toString();
							formattedMobNo = "+1" + " " + formattedMobNo;
						}
					}
				}
				else
				{
					// Within the length range, a number without a leading "+" gets one, so
					// "12125550123" becomes "+12125550123".
					formattedMobNo  = "+" + formattedMobNo;
				}
			}

			if(!isValidMobNo(formattedMobNo))
			{
				// An invalid entry longer than iMin is cut to iMin characters. A lone "+" or an
				// empty entry comes back as "+", so the field keeps its prefix.
				if(formattedMobNo.length() > iMin)
				{
					formattedMobNo  = formattedMobNo.substring(0, iMin);
				}
				else if (formattedMobNo.length()== 1 && formattedMobNo.equals("+"))
				{
					return formattedMobNo;
				}
				else if (formattedMobNo.length() == 0)
				{
					return "+";
				}
			}
			
		}
		else
		{
			String substr = "";
			// "+61412345678" (12 chars) drops "+61" and gains "0", giving "0412345678". The
			// 11-char "61412345678" below ends the same way.
			if(formattedMobNo.length() ==12 && formattedMobNo.startsWith("+614"))
			{
				substr = "0";
				formattedMobNo = substr +formattedMobNo.substring(3);
			}
			if(formattedMobNo.length() ==11 && formattedMobNo.startsWith("614"))
			{
				substr = "0";
				formattedMobNo = substr +formattedMobNo.substring(2);
			}
			int nMobileLen = 10;
			if(formattedMobNo.length() == nMobileLen   && formattedMobNo.startsWith("04"))
			{
				substr = formattedMobNo.substring(0);
			}
			
			// A 9-digit number starting with "4" gets the leading "0", so "412345678" becomes
			// "0412345678".
			if(formattedMobNo.length() ==9   && formattedMobNo.startsWith("4"))
			{
				substr = "0";
				formattedMobNo =  substr + formattedMobNo;
			}
			if(!isValidMobNo(formattedMobNo))
			{
				// Over-long invalid input is cut to 10 characters. Empty input and a bare "0" come
				// back as "04", so the field always keeps the "04" prefix that isEmptyMobNo treats
				// as empty.
				if(formattedMobNo.length()>nMobileLen)
				{
					return formattedMobNo.substring(0, nMobileLen);
				}
				else if ((formattedMobNo.length() == 2)  && formattedMobNo.equals("04"))
				{
					return formattedMobNo;
				}
				else if(formattedMobNo.length() == 1 && formattedMobNo.equals("0"))
				{
					return "04";
				}
				else if(formattedMobNo.length() == 0)
				{
					return "04";
				}
			}
			
		}
		return formattedMobNo;
	}

	/**
	 * Returns the values of every preference whose key contains strFilter as a substring, in no
	 * defined order. Any exception, such as a matching key holding a non-string value, ends the
	 * scan and returns what was collected so far.
	 */
	public static ArrayList<String> getPrefValueList(String strFilter) {
		ArrayList<String> alstPrefValues = new ArrayList<String>();

		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BaseActivity.getActivityContext);

			Map<String, ?> keyValues = prefs.getAll();

			Set<String> prefKeys = keyValues.keySet();

			Object[] objArr = prefKeys.toArray();

			for (Object object : objArr) {
				String strKey = (String) object;

				if (strKey.contains(strFilter)) {

					String strValue = prefs.getString(strKey, "");
					alstPrefValues.add(strValue);
				}
			}
		} catch (Exception e) {
		}

		return alstPrefValues;
	}

	/**
	 * Returns "" for a missing key, an empty value or any exception, so callers never get null.
	 */
	public static String getValueFromPref(String key) {

		String strResultVal = "";

		try {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(CommApp.getAppContext());
			String temp = pref.getString(key, "");


			if (null == temp || temp.length() <= 0) {
				strResultVal = "";
			} else {
				strResultVal = temp;

			}

		} catch (Exception e) {
		}

		return strResultVal;
	}

	public static String getValueFromPrefWithContext(Context context, String key) {

		String strResultVal = "";

		try {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
			String temp = pref.getString(key, "");


			if (null == temp || temp.length() <= 0) {
				strResultVal = "";
			} else {
				strResultVal = temp;

			}

		} catch (Exception e) {
		}

		return strResultVal;
	}

	/**
	 * Returns null when the map is not yet built or has no entry for the key.
	 */
	public static PatronMasterData getAppliedMrScale(String strStoreKey) {
		PatronMasterData appliedMrScale = null;
		if (MrScaleMap != null) {
			if (MrScaleMap.containsKey(strStoreKey)) {
				PatronMasterData scaleGiven = CommApp.MrScaleMap.get(strStoreKey);
				appliedMrScale = scaleGiven;
			}
		}
		return appliedMrScale;
	}

	/**
	 * Returns "" for a null array or an index past the end instead of throwing.
	 */
	public static String getValidatedData(String[] strArr, int index) {
		String result = "";
		if (strArr == null) {
			return result;
		}
		if (index > strArr.length - 1) {
			return result;
		}

		result = ReplaceNullsWithEmpty(strArr[index]);
		return result;
	}

	/**
	 * The first test is not part of the else-if chain below. "PROMOTION" matches none of those
	 * branches, so it keeps 34. Unknown text gives 0, and null text throws. The values agree with
	 * getItemTypeFromActivityInt; for example, "EVENT" and activity 2 both give 51.
	 */
	public static int getItemTypeFromText(String activityText) {
		int intItemType = 0;
		if (activityText.equalsIgnoreCase("PROMOTION")
				|| activityText.equalsIgnoreCase("PROMOTIONS")) {
			intItemType = 34;
		}
		if (activityText.equalsIgnoreCase("MYOFFERS") || activityText.equalsIgnoreCase("CONTESTTICKETS")) {
			intItemType = 88;
		} else if (activityText.equalsIgnoreCase("Fnb")) {
			intItemType = 89;
		} else if (activityText.equalsIgnoreCase("INFO")) {
			intItemType = 96;
		} else if (activityText.equalsIgnoreCase("ABOUTUS") || activityText.equalsIgnoreCase("MYCLUB")) {
			intItemType = 68;
		} else if (activityText.equalsIgnoreCase("EVENT") || activityText.equalsIgnoreCase("EVENTS")) {
			intItemType = 51;
		} else if (activityText.equalsIgnoreCase("WHATSUP")) {
			intItemType = 85;
		} else if (activityText.equalsIgnoreCase("MOREMENU")) {
			intItemType = 87;
		} else if (activityText.equalsIgnoreCase("FACILITIES1")) {
			intItemType = 98;
		} else if (activityText.equalsIgnoreCase("FACILITIES2")) {
			intItemType = 99;
		} else if (activityText.equalsIgnoreCase("FACILITIES3")) {
			intItemType = 103;
		} else if (activityText.equalsIgnoreCase("FACILITIES4")) {
			intItemType = 104;
		} else if (activityText.equalsIgnoreCase("FACILITIES5")) {
			intItemType = 105;
		} else if (activityText.equalsIgnoreCase("FACILITIES6")) {
			intItemType = 112;
		} else if (activityText.equalsIgnoreCase("FACILITIES7")) {
			intItemType = 113;
		} else if (activityText.equalsIgnoreCase("FACILITIES8")) {
			intItemType = 114;
		} else if (activityText.equalsIgnoreCase("FACILITIES9")) {
			intItemType = 115;
		} else if (activityText.equalsIgnoreCase("FACILITIES10")) {
			intItemType = 116;
		} else if (activityText.equalsIgnoreCase("FACILITIES11")) {
			intItemType = 117;
		} else if (activityText.equalsIgnoreCase("FACILITIES12")) {
			intItemType = 118;
		} else if (activityText.equalsIgnoreCase("ICONNECT") || activityText.equalsIgnoreCase("EXTERNALURLS")) {
			intItemType = 86;
		}
		else if (activityText.equalsIgnoreCase("QUICKVIEWS")) {
			intItemType = 100;
		}
		return intItemType;
	}

	/**
	 * The network provider counts as well, so a device without GPS hardware can still return true.
	 */
	private boolean hasGPSDevice(LocationManager locMan) {
		if (locMan == null)
			return false;
		List<String> providers = locMan.getAllProviders();
		if (providers == null)
			return false;
		return providers.contains(LocationManager.GPS_PROVIDER)
				|| providers.contains(LocationManager.NETWORK_PROVIDER);
	}

	public static void initializeParameters(CommApp obj,Context ctx, Activity currActity) {

		loadCommAppJNILib();


	}

	/**
	 * Returns null if the package lookup fails.
	 */
	public static PackageInfo getAppPackageInfo(Context context)
	{
		PackageInfo pinfo = null;
		try {
			pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {

		}
		return pinfo;
	}

	public static Bitmap getRoundedCornerImage(Bitmap srcBitmap, float roudPx) {
		// ARGB_8888 keeps an alpha channel, so the cut-off corners can stay transparent.
		Bitmap dstBmp = Bitmap.createBitmap(srcBitmap.getWidth(),
				srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dstBmp);
		int color = 0xff424242;
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
		RectF rectf = new RectF(rect);

		paint.setAntiAlias(true);
		// Clears the canvas to fully transparent before the mask is drawn.
		canvas.drawARGB(0, 0, 0, 0);
		// The mask colour is opaque. Only its alpha matters, because SRC_IN below keeps source
		// pixels only where the mask was drawn.
		paint.setColor(color);
		canvas.drawRoundRect(rectf, roudPx, roudPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(srcBitmap, rect, rect, paint);

		return dstBmp;
	}

	public static BeaconManager getBeaconManager() {
		return beaconManager;

	}

	/**
	 * Falls back to "Renew Now" when the feature or its value is missing, or when any lookup
	 * throws.
	 */
	public static String getRenewNowText () {

		String strCPFText = "Renew Now";
		
		try {
		
			DAF df = CommApp.dvcAppFeatures.MR;
			if(df.VALUE != null && df.VALUE.length() > 0) {
				strCPFText = df.VALUE;
			}
		} catch (Exception ee) {
		}
		
		return strCPFText;
	}


	public static boolean isEmulator() {
		boolean bResult = false;
		String strBuildModel = Build.MODEL;
		System.out.println("Build Model: " + strBuildModel);
		if (strBuildModel != null) {
			// Any model name containing "sdk", in any case, counts as an emulator.
			if (strBuildModel.toLowerCase().contains("sdk")) {
				bResult = true;
			}
			
		}
		return bResult;
	}

	@SuppressLint("NewApi")
	public static boolean isNFCEnabled(Context context){
		NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
		if (nfcAdapter != null && nfcAdapter.isEnabled()) {
			// NFC is Enabled.
			return true;
		} else {
			System.out.println("NFC not Enabled!! / Running in Emulator!!");
			return false;
		}
	}

	public static boolean isEmptyMobNo(String strMobNo) {
		String mobNo = ReplaceNullsWithEmpty(strMobNo);
		// an untouched "04" prefix counts as empty
		return mobNo.trim().length() == 0 || (mobNo.trim().length() == 2 && mobNo.trim().equals("04"));
	}

	/**
	 * These screen checks compare object identity with the activity held in
	 * BaseActivity.getActivityContext.
	 */
	public static boolean isCurrentScreenProfilePage() {
		if (BaseActivity.getActivityContext == null) {
			return false;
		}

		if (BaseActivity.getActivityContext == MembershipDetails.getActivityContext) {
			return true;
		}

		return false;
	}


	public static boolean isCurrentScreenNotificationInbox() {
		if (BaseActivity.getActivityContext == null) {
			return false;
		}

		if (BaseActivity.getActivityContext == NotificationInboxActivity.getActivityContext) {
			return true;
		}

		return false;
	}

	public static boolean isCurrentScreenHome() {
		if (BaseActivity.getActivityContext == null) {
			return false;
		}

		if (BaseActivity.getActivityContext == HomeActivity.getActivityContext) {
			return true;
		}

		return false;
	}

	public static boolean isCurrentScreenGiftShop () {

		if (BaseActivity.getActivityContext == null) {
			return false;
		}

		if (BaseActivity.getActivityContext == CommonListActivity.getActivityContext) {
			// 32: gift shop list
			if (CommonListActivity.getActivityContext.activityInt == 32) {
				return true;
			}
		}

		return false;
	}

	public static boolean isCurrentScreenMyOffers () {

		if (BaseActivity.getActivityContext == null) {
			return false;
		}

		if (BaseActivity.getActivityContext == CommonListActivity.getActivityContext) {
			// 8: my offers list
			if (CommonListActivity.getActivityContext.activityInt == 8) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Only the exact stored string "1" counts as a lock. A null context or missing key gives
	 * false.
	 */
	public static boolean isDeviceLockReceived(Context context)
	{
		if(context==null) return false;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		if(prefs==null) return false;
		if(prefs.getString("SelfKillFlag","")==null) return false;
		if(prefs.getString("SelfKillFlag","").equals("1"))
			return true;
		else
			return false;
	}

	/**
	 * Parses from the start of the string, so trailing text after the seconds is ignored, and
	 * returns only the date part. On a parse failure the input comes back with dots removed. Null
	 * input returns null.
	 */
	public static String formattedRecordedDate(String rdate)
	{
		Date d = null;
		String _date = null;
		try {
			d = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(rdate);
			_date = new SimpleDateFormat("yyyy-MM-dd").format(d);
			if (_date != null)
				_date = _date.replace(".","");
		} catch (Exception e) {
			if (rdate != null)
				_date = rdate.replace(".","");
		}
		return _date;
	}

	/**
	 * -1.0 is the "no estimate" value. The bounds are exclusive, so 0.15 is "Near" and 2 is "Far".
	 */
	public static String getProximityString(double distance) {
		if (distance == -1.0) {
			return "Unknown";
		} else if (distance < 0.15) {
			return "Immediate";
		} else if (distance < 2) {
			return "Near";
		} else {
			return "Far";
		}
	}

	/**
	 * RSSI arrives negative and is compared by magnitude. Configured limits are sign-flipped to
	 * match, so "-40" and "40" mean the same.
	 */
	public static String getProximityFromRSSI(int rssi, Nodes ntest) {

		int nLowLimitRSSI = 30;
		int nHighLimitRSSI = 55;

		if (ntest != null) {
			if (ntest.MinimumRSSI != null && ntest.MinimumRSSI.length() > 0 ) {
				nLowLimitRSSI = parseStringToInteger (ntest.MinimumRSSI);
				if (nLowLimitRSSI < 0) {
					nLowLimitRSSI = -nLowLimitRSSI;
				}
			}
			if (ntest.MaximumRSSI != null && ntest.MaximumRSSI.length() > 0 ) {
				nHighLimitRSSI = parseStringToInteger (ntest.MaximumRSSI);
				if (nHighLimitRSSI < 0) {
					nHighLimitRSSI = -nHighLimitRSSI;
				}
			}
		}


		// Checking Immediate and near range via RSSI
		if (-rssi > 100 ) {
			return "Unknown";
		}
		int nRssi = -rssi;
		if ( nRssi >= nLowLimitRSSI && nRssi <= nHighLimitRSSI ) {
			return "Immediate";
		} else if (nRssi < 73) {
			return "Near";
		}
		else {
			return "Far";
		}


	}



	/**
	 * Default-on: with no feature data, or no AuthCode entry, this returns true. Only an entry
	 * with FLAG false disables it. The next two checks follow the same rule.
	 */
	public static boolean isAuthCodeEnabled() {

		if (dvcAppFeatures != null) {
			DAF mr = dvcAppFeatures.AuthCode;
			if (mr == null || mr.FLAG) {
				// No value or true;
			} else {
				return false;
			}
		}

		return true;
	}

	public static boolean isGiftShopEnabled () {

		if (dvcAppFeatures != null) {
			DAF mr = dvcAppFeatures.GiftShop;
			if (mr == null || mr.FLAG) {
				// No value or true;
			} else {
				return false;
			}
		}

		return true;
	}

	public static boolean isNMCEnabled () {

		if (dvcAppFeatures != null) {
			DAF mr = dvcAppFeatures.NewMemberCreation;
			if (mr == null || mr.FLAG) {
				// No value or true;
			} else {
				return false;
			}
		}

		return true;
	}

	/**
	 * Default-off, unlike the checks above: it is enabled only when the MR entry exists with FLAG
	 * true.
	 */
	public static boolean isMREnabled () {

		if (dvcAppFeatures != null) {
			DAF mr = dvcAppFeatures.MR;
			if (mr != null && mr.FLAG) {
				return true;
			}
		}

		return false;
	}


	/**
	 * Any exception while checking is reported as no dialog visible.
	 */
	public static boolean isAnyAlertDialogVisible () {

		try {
			if (CommApp.cancelDialog != null && CommApp.cancelDialog.isShowing ()) {
				return true;
			}

			if (CommApp.comWebErrDialog != null && comWebErrDialog.isShowing ()) {
				return true;
			}

			if (CommApp.mesgDialog != null && CommApp.mesgDialog.isShowing ()) {
				return true;
			}

			if (CommApp.commAlertDialog != null && CommApp.commAlertDialog.isShowing ()) {
				return true;
			}

			if (CommApp.commAlertNoAction != null && CommApp.commAlertNoAction.isShowing ()) {
				return true;
			}

		}catch (Exception ex) {

		}

		return false;
	}

	/**
	 * True if either update dialog is showing. Exceptions count as not shown.
	 */
	public static boolean isAppUpdateDialogvisible(){
		boolean bShown= false;
		try{
			if (CommApp.appUpdateDialog != null && CommApp.appUpdateDialog.isShowing()) {
				bShown=true;
			}

			if (CommApp.appUpdatePopupDialog != null && CommApp.appUpdatePopupDialog.isShowing()) {
				bShown=true;
			}
		}
		catch(Exception ex){

		}

		return bShown;
	}




	// Maps an activity id to the item type of its content
	public static int getItemTypeFromActivityInt(int nActivity) {

		int nAssociatedItemType = 0;

		switch ( nActivity ) {

			case 1:
				nAssociatedItemType = 34;
				break;

			case 2:
				nAssociatedItemType = 51;
				break;

			case 3:
				nAssociatedItemType = 85;
				break;

			case 5:
				nAssociatedItemType = 68;
				break;

			case 6:
				nAssociatedItemType = 86;
				break;

			case 7:
				nAssociatedItemType = 87;
				break;

			case 8:			// My Offers
				nAssociatedItemType = 88;
				break;

			case 10:
				nAssociatedItemType = 96;
				break;

			case 11:
				nAssociatedItemType = 89;
				break;

			case 12:
				nAssociatedItemType = 98;
				break;

			case 13:
				nAssociatedItemType = 99;
				break;

			case 18:
				nAssociatedItemType = 103;
				break;

			case 19:
				nAssociatedItemType = 104;
				break;

			case 20:
				nAssociatedItemType = 105;
				break;

			case 21:
				nAssociatedItemType = 112;
				break;

			case 22:
				nAssociatedItemType = 113;
				break;

			case 23:
				nAssociatedItemType = 114;
				break;

			case 24:
				nAssociatedItemType = 115;
				break;

			case 25:
				nAssociatedItemType = 116;
				break;

			case 26:
				nAssociatedItemType = 117;
				break;

			case 27:
				nAssociatedItemType = 118;
				break;

			case 28:
				nAssociatedItemType = 121;
				break;

			case 32:		// Gift Shop
				nAssociatedItemType = 130;
				break;

		}

		return nAssociatedItemType;
	}
	String updateAvailableTitle = "Update Available";
	String appPackageName = "";
	PackageInfo appPackageInfo = null;


	/**
	 * Enabled by default; disabled only when the PINChange entry exists and its FLAG is false. The
	 * other default-true checks below follow the same rule.
	 */
	public static boolean isPINChangeEnabled() {
		boolean valueRet = true;
		if ((dvcAppFeatures != null) && (dvcAppFeatures.PINChange != null)) {
			if (!dvcAppFeatures.PINChange.FLAG)
				valueRet = false;
		}
		return valueRet;
	}

	/**
	 * Disabled by default; enabled only when the PinValidation entry exists and its FLAG is true.
	 * The other default-false checks follow the same rule.
	 */
	public static boolean isPinValidationEnabled() {
		boolean valueRet = false;
		if ((dvcAppFeatures != null) && (dvcAppFeatures.PinValidation != null)) {
			if (dvcAppFeatures.PinValidation.FLAG)
				valueRet = true;
		}

		return valueRet;
	}

	public static boolean isPointsEnabled() {
		boolean valueRet = true;
		if ((dvcAppFeatures != null) && (dvcAppFeatures.EnablePoints != null)) {
			if (!dvcAppFeatures.EnablePoints.FLAG)
				valueRet = false;
		}
		return valueRet;
	}

	public static boolean isUpdateProfileEnabled() {
		boolean valueRet = false;
		if ((dvcAppFeatures != null)
				&& (dvcAppFeatures.UpdateProfile != null)) {
			if (dvcAppFeatures.UpdateProfile.FLAG)
				valueRet = true;
		}

		return valueRet;
	}

	/**
	 * @return - used to check whether share link is disabled or enabled..
	 *
	 */
	public static boolean isShareLinkEnabled() {
		boolean valueRet = false;
		if ((dvcAppFeatures != null)
				&& (dvcAppFeatures.SHARELINKS != null)) {
			if (dvcAppFeatures.SHARELINKS.FLAG)
				valueRet = true;
		}

		return valueRet;
	}

	public static boolean isPatronQRCodeEnabled() {
		boolean valueRet = false;
		if ((dvcAppFeatures != null) && (dvcAppFeatures.PATRONQR != null)) {
			if (dvcAppFeatures.PATRONQR.FLAG)
				valueRet = true;
		}

		return valueRet;
	}

	public static boolean isPointsExpiryEnabled() {
		boolean valueRet = true;
		if ((dvcAppFeatures != null) && (dvcAppFeatures.PointsExpiry != null)) {
			if (!dvcAppFeatures.PointsExpiry.FLAG)
				valueRet = false;
		}

		return valueRet;
	}

	public static boolean isPatronWalletEnabled() {
		boolean valueRet = true;
		if ((dvcAppFeatures != null)
				&& (dvcAppFeatures.EnablePatronWallet != null)) {
			if (!dvcAppFeatures.EnablePatronWallet.FLAG)
				valueRet = false;
		}

		return valueRet;
	}

	/**
	 * To enable or disable the patrons sign in facility
	 */
	public static boolean isPatronSignInEnabled() {
		boolean valueRet = true;
		if ((dvcAppFeatures != null)
				&& (dvcAppFeatures.PatronSignIn != null)) {
			if (!dvcAppFeatures.PatronSignIn.FLAG)
				valueRet = false;
		}

		return valueRet;
	}

	/**
	 * Update member profile photo; a first message field of "0" disables it
	 */
	public static boolean isUpdateMemberProfilePhotoEnabled() {
		boolean valueRet = false;
		if ((dvcAppFeatures != null)
				&& (dvcAppFeatures.UpdateProfile != null)) {
			if (dvcAppFeatures.UpdateProfile.FLAG)
				valueRet = true;
		}

		// The message is split on "^" and a first field of exactly "0" turns the feature off even
		// when FLAG is true. For example, "0^x" gives ["0","x"] and returns false. An empty
		// message splits to [""], which leaves the flag result unchanged.
		String[] appFeatureString = ReplaceNullsWithEmpty(
				dvcAppFeatures.UpdateProfile.MESSAGE).trim().split("\\^");

		if (appFeatureString.length > 0) {
			if (appFeatureString[0] != null
					&& appFeatureString[0].equals("0"))
				valueRet = false;
		}

		return valueRet;
	}

	/**
	 * Profile QuickViews
	 */
	public static boolean isProfileQuickViewsEnabled() {
		boolean valueRet = false;
		if ((dvcAppFeatures != null)
				&& (dvcAppFeatures.PROFILEQUICKVIEWS != null)) {
			if (dvcAppFeatures.PROFILEQUICKVIEWS.FLAG)
				valueRet = true;
		}

		return valueRet;
	}

	/**
	 * Profile QuickViews for members
	 */
	public static boolean isProfQvEnabledForMember() {
		String isMember = "";
		boolean valueRet = false;
		if ((dvcAppFeatures != null)
				&& (dvcAppFeatures.PROFILEQUICKVIEWS != null)) {
			if (!dvcAppFeatures.PROFILEQUICKVIEWS.FLAG)
				return false;
		}

		String[] appFeatureString = ReplaceNullsWithEmpty(
				dvcAppFeatures.PROFILEQUICKVIEWS.MESSAGE).trim()
				.split("\\^");

		String strQry = "";
		// Only the field at index 16 (the 17th "^"-separated field) is read. With 16 or fewer
		// fields strQry stays empty and the method returns false.
		if (appFeatureString.length > 0) {
			for (int i = 0; i < appFeatureString.length; i++) {
				if (i == 16)
					strQry = appFeatureString[i];
			}
		}

		strQry = CommApp.ReplaceNullsWithEmpty(strQry);

		if (strQry.length() > 0) {
			strQry = "buttontap://DUMMYPROFQV?" + strQry;

			UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
			sanitizer.setAllowUnregisteredParamaters(true);

			sanitizer.parseUrl(strQry);
			Set<String> parameters = sanitizer.getParameterSet();

			if (parameters.contains("isM")) {
				if (sanitizer.getValue("isM") != null
						&& sanitizer.getValue("isM").length() > 0) {
					isMember = sanitizer.getValue("isM");
				}

				isMember = CommApp.ReplaceNullsWithEmpty(isMember);
			}

		}

		// Only the exact value "1" enables; a missing, empty or other value gives false.
		if (CommApp.ReplaceNullsWithEmpty(isMember).equals("1"))
			valueRet = true;

		return valueRet;

	}

	/**
	 * Profile QuickViews for guests
	 */
	public static boolean isProfQvEnabledForGuest() {
		String isGuest = "";

		boolean valueRet = false;
		if ((dvcAppFeatures != null)
				&& (dvcAppFeatures.PROFILEQUICKVIEWS != null)) {
			if (!dvcAppFeatures.PROFILEQUICKVIEWS.FLAG)
				return false;
		}

		String[] appFeatureString = ReplaceNullsWithEmpty(
				dvcAppFeatures.PROFILEQUICKVIEWS.MESSAGE).trim()
				.split("\\^");

		String strQry = "";
		if (appFeatureString.length > 0) {
			for (int i = 0; i < appFeatureString.length; i++) {
				if (i == 16)
					strQry = appFeatureString[i];
			}
		}

		strQry = CommApp.ReplaceNullsWithEmpty(strQry);

		if (strQry.length() > 0) {
			strQry = "buttontap://DUMMYPROFQV?" + strQry;

			UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();
			sanitizer.setAllowUnregisteredParamaters(true);

			sanitizer.parseUrl(strQry);
			Set<String> parameters = sanitizer.getParameterSet();

			if (parameters.contains("isG")) {
				if (sanitizer.getValue("isG") != null
						&& sanitizer.getValue("isG").length() > 0) {
					isGuest = sanitizer.getValue("isG");
				}

				isGuest = CommApp.ReplaceNullsWithEmpty(isGuest);
			}
		}

		// Only the exact value "1" enables; a missing, empty or other value gives false.
		if (CommApp.ReplaceNullsWithEmpty(isGuest).equals("1"))
			valueRet = true;

		return valueRet;

	}

	public static boolean isRXInboxEnabled() {
		boolean valueRet = true;
		if ((dvcAppFeatures != null) && (dvcAppFeatures.RXInbox != null)) {
			if (!dvcAppFeatures.RXInbox.FLAG)
				valueRet = false;
		}

		return valueRet;
	}

	public static boolean isRXSmartCodeEnabled() {
		boolean valueRet = true;
		if ((dvcAppFeatures != null) && (dvcAppFeatures.RXSmartCode != null)) {
			if (!dvcAppFeatures.RXSmartCode.FLAG)
				valueRet = false;
		}

		return valueRet;
	}

	public static boolean isRXSmartRedemptionEnabled() {
		boolean valueRet = true;
		if ((dvcAppFeatures != null)
				&& (dvcAppFeatures.RXSmartRedemption != null)) {
			if (!dvcAppFeatures.RXSmartRedemption.FLAG)
				valueRet = false;
		}

		return valueRet;
	}

	public static boolean isRXPatronProfileLockEnabled() {
		boolean valueRet = true;
		if ((dvcAppFeatures != null)
				&& (dvcAppFeatures.RXPatronProfileLock != null)) {
			if (!dvcAppFeatures.RXPatronProfileLock.FLAG)
				valueRet = false;
		}

		return valueRet;
	}

	public static boolean isPatronTierEnabled() {
		boolean valueRet = true;
		if ((dvcAppFeatures != null) && (dvcAppFeatures.PATRONTIER != null)) {
			if (!dvcAppFeatures.PATRONTIER.FLAG)
				valueRet = false;
		}

		return valueRet;
	}

	public static boolean isSelfKillDialogvisible() {
		boolean valueRet = false;
		// Any exception from isShowing is ignored and reported as not visible.
		try {
			if (selfKillDialog != null && selfKillDialog.isShowing())
				valueRet = true;
		} catch (Exception e) {
		}
		return valueRet;
	}


	public static void saveUtilEnableButton(int enable) {
		// Check SharedPreferences data and remove it. Create a new SharedPreferences data

		SharedPreferences sPrefs;

		sPrefs = PreferenceManager.getDefaultSharedPreferences(BaseActivity.getActivityContext);
		SharedPreferences.Editor prefsEditor = sPrefs.edit();

		// The old value is removed and committed before the new one is written. Both commits are
		// synchronous.
		if (sPrefs.contains("util_button")) {

			prefsEditor.remove("util_button");
			prefsEditor.commit();
		}

		prefsEditor = null;
		sPrefs = null;

		// Save the util button value

		sPrefs = PreferenceManager.getDefaultSharedPreferences(BaseActivity.getActivityContext);
		prefsEditor = sPrefs.edit();
		prefsEditor.putInt("util_button", enable);
		prefsEditor.commit();

		prefsEditor = null;
		sPrefs = null;

	}

	/**
	 * Maps 0..9 to '0'..'9' and 10..15 to 'A'..'F'; for example, 11 gives 'B'. Input must be in
	 * 0..15, otherwise the result is not a hex digit.
	 */
	public static char toHexChar(int i) {
		if ((0 <= i) && (i <= 9))
			return (char) ('0' + i);
		else
			return (char) ('A' + (i - 10));
	}

	/**
	 * Fills empty SystemInfo columns with default values.
	 */
	public static void updateSystemInfoWithEmptyVal(Context context) {
		DatabaseHelper databaseHelper = new DatabaseHelper(context);
		SystemInfo sysInfo = SystemInfo.getSystemInfo();
		// With no SystemInfo row, nothing is written.
		if (sysInfo == null)
			return;

		// Only columns that are null or empty are added, so existing values are never overwritten.
		ContentValues values = new ContentValues();
		// SuccessFlag803 defaults to "0"; every other column defaults to an empty string.
		if (sysInfo.SuccessFlag803 == null || sysInfo.SuccessFlag803.length() <= 0)
			values.put("SuccessFlag803", "0");
		if (sysInfo.DeviceToken == null || sysInfo.DeviceToken.length() <= 0)
			values.put("DeviceToken", "");
		if (sysInfo.AppUpdateFlag == null || sysInfo.AppUpdateFlag.length() <= 0)
			values.put("AppUpdateFlag", "");
		if (sysInfo.AppUpdateMessage == null || sysInfo.AppUpdateMessage.length() <= 0)
			values.put("AppUpdateMessage", "");
		if (sysInfo.SelfStartFlag == null || sysInfo.SelfStartFlag.length() <= 0)
			values.put("SelfStartFlag", "");
		if (sysInfo.SelfStartFlagMsg == null || sysInfo.SelfStartFlagMsg.length() <= 0)
			values.put("SelfStartFlagMsg", "");
		if (sysInfo.su802Flag == null || sysInfo.su802Flag.length() <= 0)
			values.put("su802Flag", "");
		if (sysInfo.su713Flag == null || sysInfo.su713Flag.length() <= 0)
			values.put("su713Flag", "");
		if (sysInfo.PushUpdate == null || sysInfo.PushUpdate.length() <= 0)
			values.put("PushUpdate", "");
		if (sysInfo.AttendanceGameInfo == null || sysInfo.AttendanceGameInfo.length() <= 0)
			values.put("AttendanceGameInfo", "");
		if (sysInfo.DAFRecords == null || sysInfo.DAFRecords.length() <= 0)
			values.put("DAFRecords", "");
		databaseHelper.update("SystemInfo", values);
	}

	public boolean CheckAndShowForAppUpdateDialog(Context context,
												  Activity activity) {

		if (context == null)
			return false;

		if (activity == null)
			return false;

		/**
		 *  Remove all the existing alert dialogs..
		 */
		DismissAlertPopups("");
		DismissDialogPopupsForAppUpdate();

		/**
		 * An update received from a push goes to the home screen.
		 */
		if (CommApp.toGoHome) {
			CommApp.isHomeFromPush = true;
			HomeActivity.isAppUpdateRecivedForHome = true;
			return true;
		}

		/*
		 * Checking for an app update and showing the dialog
		 */
		try {
			/** Create a new instance of Database Helper class */
			DatabaseHelper databaseHelper = new DatabaseHelper(context);
			/** Move to the Current App's PackageInfo and (package) Name */
			appPackageInfo = getAppPackageInfo(activity);
			appPackageName = appPackageInfo.packageName;
			SystemInfo sysInfo = SystemInfo.getSystemInfo();
			/**
			 * Default Update Message title.
			 */
			updateAvailableTitle = "Update Available";
			/**
			 * Check the Update Message sent by the Server. If different,
			 * change to the message sent by the server.
			 */
			if (sysInfo.AppUpdateMessage != null
					&& sysInfo.AppUpdateMessage.length() > 0)
				updateAvailableTitle = sysInfo.AppUpdateMessage;

			/*
			 * For checking if an update is avalable. check the existing
			 * version code with new version code
			 */

			RxCommLog("isUpdateAvailalbe " + String.valueOf(isUpdateAvailalbe(
					BaseActivity.getActivityContext,
					appPackageInfo.versionCode)));

			if (isUpdateAvailalbe(BaseActivity.getActivityContext,
					appPackageInfo.versionCode)) {
				String message = BaseActivity.getActivityContext
						.getSystemName()
						+ " requires an update to continue";

				/* Checking for mandatory update */
				if (sysInfo.AppUpdateFlag != null
						&& sysInfo.AppUpdateFlag.length() > 0
						&& sysInfo.AppUpdateFlag.equals("1")) {
					/*
					 * For showing a forced update dialog
					 */
					new AppUpdateDialog(BaseActivity.getActivityContext,
							activity, message, updateAvailableTitle,
							sysInfo.AppUpdateFlag, appPackageName,
							databaseHelper);
					appUpdateDialog.show();
					res = true;
				} 
				/*
				 * For showing an autoupdate update dialog
				 */
				else if (sysInfo.AppUpdateFlag != null
						&& sysInfo.AppUpdateFlag.length() > 0
						&& sysInfo.AppUpdateFlag.equals("2")) {
					new AppUpdateDialog(BaseActivity.getActivityContext,
							activity, message, updateAvailableTitle,
							sysInfo.AppUpdateFlag, appPackageName,
							databaseHelper, false, false, false, "");
					appUpdateDialog.show();
					res = true;
				}
			} 
			else {
				// Update Flag set to zero.
				ContentValues values = new ContentValues();
				values.put("AppUpdateFlag", "0");
				values.put("AppUpdateMessage", "");
				/* If no update is available,then update the flag '0' */
				databaseHelper.update("SystemInfo", values);
				values = null;
				BaseActivity.monitoringTimerProcessFlag = false;
			}
		} catch (Exception e) {
			RxCommLog(" app update " + e.getMessage());
		}
		return res;
	}

	private void sendNotification1(Nodes node) {
		/** Send notification only if No Dialogs are visible */
		if (!isAppUpdateDialogvisible() && !isSelfKillDialogvisible()) {
			int iconNotify = R.drawable.app_icon;

			String desText = "", ln = "";
			long when = System.currentTimeMillis();

			if (node != null) {
				if (node.NodeDescription != null
						&& node.NodeDescription.length() > 0) {

					desText = desText + node.NodeDescription;
				}

				if (node.NodeEntryImagePath != null
						&& node.NodeEntryImagePath.length() > 0) {
					desText = handleNewLine(desText);
					String imgEntry = handleNewLine(node.NodeEntryImagePath);
					desText = desText + " " + imgEntry;
				}
			}

			// The fields are joined with "~" in a fixed order, so their positions matter. A null
			// field appears as the text "null".
			if (node != null)
				ln = node.Purpose + "~" + node.NodeDescription + "~"
						+ node.NodeEntryImagePath + "~" + node.CompType + "~"
						+ node.CompTypeDescription + "~"
						+ node.ComptypeButtonText + "~"
						+ node.ComptypeImageURL + "~"
						+ node.ItemTransactionID + "~"
						+ node.ItemTransactionDetailID + "~"
						+ node.AndroidQueryString + "~" + node.NodeID;

			CharSequence text = desText;

			// A fixed id means each new notification replaces the previous one instead of adding
			// another.
			int HELLO_ID = 2;

			Date currentDate = Calendar.getInstance().getTime();
			String dateString = new SimpleDateFormat("dd MMMM yyyy   hh:mm a")
					.format(currentDate);

			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification mNotification = new Notification(iconNotify, text,
					when);
			RemoteViews mContentView = new RemoteViews(getPackageName(),
					R.layout.custom_notification);
			mContentView.setImageViewResource(R.id.notification_image,
					iconNotify);
			mContentView.setTextViewText(R.id.notification_title,
					context.getString(R.string.app_name));
			mContentView.setTextViewText(R.id.notification_text, text);
			mContentView.setTextViewText(R.id.notification_date, dateString);
			mNotification.contentView = mContentView;
			Intent intent = new Intent(this.context, HomeActivity.class);
			intent.putExtra("is_beacon_ln", true);
			intent.putExtra("beacon_ln_string", ln);
			// A unique action makes each intent distinct, so every notification gets its own
			// PendingIntent rather than reusing an earlier one.
			intent.setAction(Long.toString(System.currentTimeMillis()));
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

			PendingIntent contentIntent = PendingIntent.getActivity(
					this.context, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			mNotification.contentIntent = contentIntent;
			mNotification.defaults |= Notification.DEFAULT_SOUND;
			mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
			mNotificationManager.notify(HELLO_ID, mNotification);
		}
	}

	public static void loadCommAppJNILib() {
		// Throws UnsatisfiedLinkError if the native library cannot be found.
		System.loadLibrary("rxpatronCommunication");
	}

	public void BeaconStartsProcess() {

		// Start monitoring a region for each stored beacon node.

		ArrayList<Nodes> nodes = Nodes.getNodesData();
		if (nodes != null && nodes.size() > 0) {
			for (int i = 0; i < nodes.size(); i++) {

				Nodes node = nodes.get(i);
				String regionUUID = "";
				String major = "";
				String minor = "";
				String regionName = "";

				regionUUID = node.UUID;
				major = node.Major;
				minor = node.Minor;
				regionName = node.NodeDescription;

				Region region;
				Identifier regionIdentifier = Identifier.parse(regionUUID);
				Identifier majorIdentifier = Identifier.parse(major);
				Identifier minorIdentifier = Identifier.parse(minor);
				region = new Region(regionName, regionIdentifier,
						majorIdentifier, minorIdentifier);
				// A RemoteException is caught per region, so one failure does not stop monitoring
				// of the remaining nodes.
				try {
					beaconManager.startMonitoringBeaconsInRegion(region);
				} catch (RemoteException e) {
					e.printStackTrace();
				}

			}

		}

	}

	public static boolean isUserRegistered1() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(BaseActivity.getActivityContext);

		// Returns false when the key has never been stored.
		return prefs.getBoolean("is_registered", false);
	}

	/*
	 * Call this method if you are using multiple
	 * Custom Button(SYSINFO2<buttontap URL> parsing.
	 */
	public static HashMap<String, Object> parseQueryString(final String urlSYSINFO) {
		HashMap<String, Object> map = null;
		// Null or empty input returns null, not an empty map; callers must check for null.
		if (urlSYSINFO != null && urlSYSINFO.length() != 0) {

			map = new HashMap<String, Object>();
			String queryString = null;
			UrlQuerySanitizer sanitizer = new UrlQuerySanitizer();

			// This is for allowing spaces in the query string.
			sanitizer.registerParameter("OK", UrlQuerySanitizer.getSpaceLegal());
			sanitizer.registerParameter("CANCEL", UrlQuerySanitizer.getSpaceLegal());
			sanitizer.registerParameter("firstname", UrlQuerySanitizer.getUrlAndSpaceLegal());
			sanitizer.registerParameter("lastname", UrlQuerySanitizer.getUrlAndSpaceLegal());
			sanitizer.registerParameter("FN", UrlQuerySanitizer.getUrlAndSpaceLegal());
			sanitizer.registerParameter("LN", UrlQuerySanitizer.getUrlAndSpaceLegal());

			sanitizer.setAllowUnregisteredParamaters(true);

			queryString = urlSYSINFO;
			sanitizer.parseUrl(queryString);

			// Save values in map for all registered unregister parameters
			Set<String> parameters =sanitizer.getParameterSet();
			for (String key : parameters) {
				String value = sanitizer.getValue(key);
				// Parameters with empty values are left out of the map.
				if (value !=null && value.length()>0) {
					map.put(key, value);
				}
			}
		}
		return map;
	}

	public static boolean isValidJSON(String json) {

		if (json == null || json.length() == 0) {
			return false;
		}

		try {
			JsonElement jelement = new JsonParser().parse(json);
			// Only an object or an array counts as valid; a bare number or string such as "42"
			// returns false.
			if(jelement.isJsonArray() || jelement.isJsonObject()) {
				return true;
			}
		} catch (Exception ex) {
			return false;
		}

		return false;
	}

	public static boolean isValidBase64(String encodedString) {

		if (encodedString == null || encodedString.length() == 0) {
			return false;
		}

		try {
			// Base64.decode throws on malformed input, and that exception is what marks the string
			// invalid.
			Base64.decode(encodedString, Base64.DEFAULT);

		} catch (Exception ex) {
			return false;
		}

		return true;
	}
	
	/*
	 * Function below limits amount of characters you can input into EditText
	 */
	public static void setMaximumLength(EditText txt, int maxLen) {

		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(maxLen);
		// This replaces every filter already set on the field with the single length filter.
		txt.setFilters(filterArray);
	}

	public static double parseStringToDouble(String strToDouble){

		double strDouble = 0.00;
		try{
			// A null or unparsable string yields 0, so callers cannot tell it apart from a real
			// "0".
			strDouble =  Double.parseDouble(strToDouble);
		}catch(Exception e) {

		}

		return strDouble;

	}

	public static float parseStringToFloat(String strToFlaot){

		float strFloat = 0.00f;
		try{
			// A null or unparsable string yields 0, so callers cannot tell it apart from a real
			// "0".
			strFloat =  Float.parseFloat(strToFlaot);
		}catch(Exception e) {

		}

		return strFloat;

	}

	public static int parseStringToInteger(String strToInt){

		int strInt = 0;
		try{
			// A null or unparsable string yields 0, so callers cannot tell it apart from a real
			// "0".
			strInt =  Integer.parseInt(strToInt);
		}catch(Exception e){
		}

		return strInt;

	}

	public static boolean isValidMobNo(String mobNo){

		String countryCode = BaseActivity.getActivityContext.getCountryNameFrom802();
		String mobMinLen = BaseActivity.getActivityContext.getMobileNumberMinimumLengthFrom802();
		/**
		 * 	MIN_LENGTH - mobMinLen
		 * 	MAX_LENGTH - mobMaxLen
		 * */
		String mobMaxLen = BaseActivity.getActivityContext.getMobileNumberMaximumLength802();

		String CODE_USA = "USA";


		boolean isValid = false;
		// The comparison ignores case, so "usa" and "Usa" also take this branch.
		if(countryCode.toUpperCase().equals(CODE_USA)){
			String MIN_LENGTH, MAX_LENGTH;

			/**
			 * Only letters and digits are kept, then "+" is prefixed
			 * before the length is checked.
			 */
			MIN_LENGTH = mobMinLen.length()==0?"12":mobMinLen;
			MAX_LENGTH = mobMaxLen.length()==0?"14":mobMaxLen;
			// A configured length that is not a number parses to 0 here.
			int MIN_LEN = CommApp.parseStringToInteger(MIN_LENGTH);
			int MAX_LEN = CommApp.parseStringToInteger(MAX_LENGTH);
			// This strips every non-alphanumeric character, "+" included, so the startsWith("+")
			// test below never matches and both later branches prefix "+". The length therefore
			// counts the "+". For example, "1-555-123-4567" becomes "+15551234567" (12 characters,
			// valid with the defaults), while "(555) 123-4567" becomes "+5551234567" (11
			// characters, too short).
			mobNo = mobNo.replaceAll("[^a-zA-Z0-9]+", "");
			mobNo = mobNo.replace(" ", "");
			String mobileNo = mobNo;
			if(mobileNo.startsWith("+")){
				mobNo = mobNo;
			}else{
				if(mobileNo.startsWith("1"))
					mobNo= "+"+mobileNo;
				else
					mobNo = "+"+mobileNo;
			}
			if(mobNo.length()>=MIN_LEN  && mobNo.length()<=MAX_LEN && mobNo.startsWith("+")){
				//Country:USA, default Min Length: 12, Max Length: 14.
				isValid = true;
			}

		}
		else{

			// For other countries no characters are stripped. The raw input must be exactly 10
			// characters and start with "04".
			if(mobNo.length()==10 && mobNo.startsWith("04")){

				isValid =  true;
			}
		}

		return isValid;
	}
	double locationValue;
	
	
	public native String[] PerformCommand(int cmdId,String Data1,String Data2,String appVerNo,String SerialNo,
     		   String FilePath,String strFooterMenuID,String protoData,String LogFlag,int RxLogFlag,int isTAInt, String appSystemID, 
     		   String filePath1, String filePath2, String filePath3, String filePath4, String FilePath5);

	
	
	public native String GetLibVersion();

	public native String GetItemText(int index);

	public native int GetEmailBufferLength();
	
	public native String GetErrorCodeDescription(String errorCode);
	
	public native int IsLoggedIn();
	
	public native int IsMemberRegistered();
	
	public native int IsTimeout();
	
	public native void LogIn();
	
	public native void LogOut();
	
	
	/**
	 * Stops monitoring of every region. Each region has its own try, so a failure on one does not
	 * stop the rest from being cleared.
	 */
	public void ClearMonitoringRegions()
    {
    	if (beaconManager != null) 
    	{
    		Collection<Region> iBeaconRegionColl = beaconManager.getMonitoredRegions();
            for (Region region : iBeaconRegionColl)
            {
            	try {            	    	   	        	    
            		beaconManager.stopMonitoringBeaconsInRegion(region);
				}
				catch  (Exception se) {}				
            }
    	}
    }	
	
	/**
	 * Same pattern as ClearMonitoringRegions, but for ranging. Errors per region are swallowed.
	 */
	public void ClearRangingRegions()
    {
    	if (beaconManager != null) 
    	{
    		Collection<Region> iBeaconRegionColl = beaconManager.getRangedRegions();
            for (Region region : iBeaconRegionColl)
            {
            	try {            	    	   	        	    
            		beaconManager.stopRangingBeaconsInRegion(region);
				}
				catch  (Exception se) {}				
            }
    	}
    }
	
	/**
	 * Returns true only when the stored "SelfKillFlag" is exactly "1". A null or finishing
	 * activity returns false without reading preferences.
	 */
	public boolean CheckForSelfKill(Activity act)
	{
		boolean isSelfKill = false;
		
		if ((act == null) || (act.isFinishing())) return isSelfKill;
		
		SharedPreferences mySharedPrefs =  PreferenceManager.getDefaultSharedPreferences(act);
		
		if ((mySharedPrefs != null) && (mySharedPrefs.getString("SelfKillFlag", "") != null) && (mySharedPrefs.getString("SelfKillFlag", "").equals("1")))
		{
			isSelfKill = true;

			// The message is read before open dialogs are dismissed, so the modal dialog shown
			// next has its text ready. Beacon scanning stops last.
			String selfKillMessage = getSelfKillMessage();
			
			DismissDialogsForSelfKill(act);
			
			showSelfKillModalDialog(act, selfKillMessage);
			
			stopiBeaconManager();							
		}
		
		return isSelfKill;
	}	
	
	
	/**
	 * False only when the serial number string is empty.
	 */
	public boolean CheckForGetSerialNo()
	{
		boolean isRegNoFound = true;
		
		if (getSerialNoFromPreferenceOrOS().length() == 0)
		{
			isRegNoFound = false;
		}
		
        return isRegNoFound;
	}	
	
	
	/**
	 * Downloads the registration and auth HTML assets into files/TC, and wheel menu files into
	 * files/CONTACTS. Files that already exist are skipped, so a later call fetches only what is
	 * missing.
	 */
	public void DownloadRegAndAuthCodeHTML()
	{
		preferences = PreferenceManager.getDefaultSharedPreferences(this);		
		
		File tcFilesDir = new File(getFilesDir() + File.separator + "TC");
		// The mkdir result is ignored. An existing directory is fine.
		tcFilesDir.mkdir();
		
		contactsDir = new File(getFilesDir() + File.separator + "CONTACTS");
		contactsDir.mkdir();
				        				
		String[] tcInfo = BaseActivity.getActivityContext.getRegistrationInfo();
		String tcHtmlURL = "",tcCssURL = "",validateMemberURL = "",mcHtmlURL = "";
		String memberHtmlURL = "", memberSignInHtmlURL = "";
		String patronAuthHtmlURL = "",mobileNumAuthHtmlURL = "",emailAuthHtmlURL = "";
		File tcHtmlFile = null,tcCssFile = null,validateMemberJSFile = null,mcHtmlFile = null;
		File memberHtmlFile = null,memberSignInHtmlFile = null;
		File patronAuthHtmlFile = null,mobileNumAuthHtmlFile = null,emailAuthHtmlFile = null;
		
		// Entry 0 is never read. Entries 1 to 9 map to fixed assets, and any entries past 9 are
		// ignored. The File targets are created only when the array is non-empty, and a null
		// target disables that download below.
		if ((tcInfo != null) && (tcInfo.length > 0)) 
		{
			for (int j = 0; j < tcInfo.length; j++) 
			{
		        switch (j) 
		        {
		            case 1:
		            	 tcHtmlURL = tcInfo[j];
		            	 break;
		            case 2:
		            	 tcCssURL = tcInfo[j];
		            	 break;
		            case 3:
		            	 validateMemberURL = tcInfo[j];
		            	 break;
		            case 4:
		            	 mcHtmlURL = tcInfo[j];
		            	 break;
		            case 5:
		            	 memberHtmlURL = tcInfo[j];
		            	 break;
		            case 6:
		            	 memberSignInHtmlURL = tcInfo[j];
		            	 break;
		            case 7:
		            	 patronAuthHtmlURL = tcInfo[j];
		            	 break;
		            case 8:
		            	 mobileNumAuthHtmlURL = tcInfo[j];
		            	 break;
		            case 9:
		            	 emailAuthHtmlURL = tcInfo[j];
		            	 break;
		        }
			}			
			
			tcHtmlFile = new File(tcFilesDir, "TermsAndConditions.html");
			tcCssFile = new File(tcFilesDir, "Main.css");
			validateMemberJSFile = new File(tcFilesDir, "ValidateMember.js");
			mcHtmlFile = new File(tcFilesDir, "MemberConfirmation.html");
			memberHtmlFile = new File(tcFilesDir, "MemberConnect.html");
			memberSignInHtmlFile = new File(tcFilesDir, "ValidateMember.html");
			patronAuthHtmlFile = new File(tcFilesDir, "PatronAuth.html");
			mobileNumAuthHtmlFile = new File(tcFilesDir, "MobileNumAuth.html");
			emailAuthHtmlFile = new File(tcFilesDir, "EmailAuth.html");
		}
		
		String authCodeHtmlURL = "";
		File authCodeHtmlFile = null;
		String[] authCodeInfo = getAuthCodeHTMLInfo();
		if ((authCodeInfo != null) && (authCodeInfo.length > 0)) 
		{
			for (int j = 0; j < authCodeInfo.length; j++) 
			{
		        // Only entry 1 of the auth code info is used.
		        if (j == 1)
		        {
		           authCodeHtmlURL = authCodeInfo[j];
		        }
			}
			authCodeHtmlFile = new File(tcFilesDir, "AuthCode.html");
		}
		
				
		if (Constant.isAppSupportWheelMenu(getAppSystemId()))
		{
			ArrayList<WheelMenuData> wheelMenuData = getWheelMenuHTMLInfo();			
			if ((wheelMenuData != null) && (wheelMenuData.size() > 0)) {
				// downloading stops after the first failed file
				boolean isSuccess = true;
				for(int i=0; i<wheelMenuData.size(); i++) {
					String htmlUrl = wheelMenuData.get(i).HtmlUrl;
					String url = getAppStorageRootPath() + htmlUrl;
					String fileName = wheelMenuData.get(i).FileName;
					File file = new File(contactsDir, fileName);
					// Once one file fails, isSuccess stays false and the remaining wheel menu
					// files are skipped for this call.
					if(isSuccess && (!file.exists()) && (url != null) && (url.length() > 0)) {
						isSuccess = downloadToFile(url, file);
					}
				}
			}
		}
	    
		// Relative paths become full URLs under the storage root. Empty paths stay empty, so their
		// download is skipped.
		if (authCodeHtmlURL.length() > 0)
			authCodeHtmlURL = getAppStorageRootPath() + authCodeHtmlURL;
		
		if (tcHtmlURL.length() > 0)
			tcHtmlURL = getAppStorageRootPath() + tcHtmlURL;
	    
	    if (tcCssURL.length() > 0)		    
	       	tcCssURL = getAppStorageRootPath() + tcCssURL;
	    
	    if (validateMemberURL.length() > 0)		    
	    	validateMemberURL = getAppStorageRootPath() + validateMemberURL;
	    
	    if (mcHtmlURL.length() > 0)		    
	    	mcHtmlURL = getAppStorageRootPath() + mcHtmlURL;
	    
	    if (memberHtmlURL.length() > 0)		    
	    	memberHtmlURL = getAppStorageRootPath() + memberHtmlURL;	    
	    
	    if (memberSignInHtmlURL.length() > 0)		    
	    	memberSignInHtmlURL = getAppStorageRootPath() + memberSignInHtmlURL;
	    
	    if (patronAuthHtmlURL.length() > 0)		    
	    	patronAuthHtmlURL = getAppStorageRootPath() + patronAuthHtmlURL;
	    
	    if (mobileNumAuthHtmlURL.length() > 0)		    
	    	mobileNumAuthHtmlURL = getAppStorageRootPath() + mobileNumAuthHtmlURL;	    

	    if (emailAuthHtmlURL.length() > 0)		    
	    	emailAuthHtmlURL = getAppStorageRootPath() + emailAuthHtmlURL;
	    
	    boolean isDownloadSuccess = true;
	    
	    // each download runs only while all earlier ones have succeeded
	    if (!preferences.getBoolean("is_registered", false)) {	    	
	    	
	    	if ((tcHtmlFile != null) && (!tcHtmlFile.exists()) && (tcHtmlURL != null) && (tcHtmlURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(tcHtmlURL, tcHtmlFile);
	    		RxCommLog("Thread Run tcHtmlFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && (tcCssFile != null) && (!tcCssFile.exists()) && (tcCssURL != null) && (tcCssURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(tcCssURL, tcCssFile);
	    		RxCommLog("Thread Run mainCssFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && (validateMemberJSFile != null) && (!validateMemberJSFile.exists()) && (validateMemberURL != null) && (validateMemberURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(validateMemberURL, validateMemberJSFile);
	    		RxCommLog("Thread Run validateMemberJSFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && (mcHtmlFile != null) && (!mcHtmlFile.exists()) && (mcHtmlURL != null) && (mcHtmlURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(mcHtmlURL, mcHtmlFile);
	    		RxCommLog("Thread Run mcHtmlFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && (authCodeHtmlFile != null) && (!authCodeHtmlFile.exists()) && (authCodeHtmlURL != null) && (authCodeHtmlURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(authCodeHtmlURL, authCodeHtmlFile);
	    		RxCommLog("Thread Run mcHtmlFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && (memberHtmlFile != null) && (!memberHtmlFile.exists()) && (memberHtmlURL != null) && (memberHtmlURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(memberHtmlURL, memberHtmlFile);
	    		RxCommLog("Thread Run mcHtmlFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && ( memberSignInHtmlFile != null) && (!memberSignInHtmlFile.exists()) && (memberSignInHtmlURL != null) && (memberSignInHtmlURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(memberSignInHtmlURL, memberSignInHtmlFile);
	    		RxCommLog("Thread Run memberHtmlFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && (patronAuthHtmlFile != null) && (!patronAuthHtmlFile.exists()) && (patronAuthHtmlURL != null) && (patronAuthHtmlURL.length() > 0))
	    	{
	    		isDownloadSuccess = downloadToFile(patronAuthHtmlURL, patronAuthHtmlFile);
	    		RxCommLog("Thread Run memberSignInHtmlFile Success");
	    	}
	    	
	    	if (isDownloadSuccess && (mobileNumAuthHtmlFile != null) && (!mobileNumAuthHtmlFile.exists()) && (mobileNumAuthHtmlURL != null) && (mobileNumAuthHtmlURL.length() > 0)) isDownloadSuccess = downloadToFile(mobileNumAuthHtmlURL, mobileNumAuthHtmlFile);
	    	
	    	if (isDownloadSuccess && (emailAuthHtmlFile != null) && (!emailAuthHtmlFile.exists()) && (emailAuthHtmlURL != null) && (emailAuthHtmlURL.length() > 0)) isDownloadSuccess = downloadToFile(emailAuthHtmlURL, emailAuthHtmlFile);
	    	
	    }
	}
	/**
	 * The service URL comes from preferences and falls back to "". On a MalformedURLException,
	 * mClient keeps its previous value.
	 */
	public void InitMobSvcParams(int commandId, int downloadInitiatedFlag, int MSFetchLimit, int contiguousRecFetchCnt,boolean isInitMobSvc)
	{
		final SharedPreferences mySharedPrefs = PreferenceManager.getDefaultSharedPreferences(BaseActivity.getActivityContext);

		if (mySharedPrefs != null)				
			mobSvcURL = mySharedPrefs.getString("moburl", "");					
		
		try {
			mClient = new MobileServiceClient(mobSvcURL, MobKey, BaseActivity.getActivityContext);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		// Counters and flags are reset only on an explicit init. Otherwise only the client is
		// rebuilt.
		if (isInitMobSvc)
		{
			this.downloadInitiatedFlag = downloadInitiatedFlag;
			this.MSFetchLimit = MSFetchLimit;
			ResetCounts(commandId,contiguousRecFetchCnt);
			updateLastUpdatedTimeFlag = false;
			m_MS_Network_FailCnt = 0;
		}
	}
	
	/**
	 * Runs a command through the native library and applies side effects from its result array.
	 * Index 4 holds device app features, 5 patron master data, 6 patron items, 7/8/9 are "1"
	 * flags, and 10 holds wallet type master data.
	 */
	public String[] Perform_Command(int commandId,String data) {
		
		// Popups are kept open for commands 28, 60, 61 and 63, 39, and for 243 when m_Data1 is
		// "2". m_Data1 is read only for 243.
		boolean isCmdOK = ((commandId != 28) && (commandId != 60) && (commandId != 61) && !((commandId == 243) && (m_Data1.equals("2")))) ? true : false;
		
		// False only when the selected item type is 97 and the current activity is not
		// MembershipDetails.
		boolean isNonTypePage = ((m_SelectedItemType != 97) || ((m_SelectedItemType == 97) && (BaseActivity.getActivityContext != null) && (BaseActivity.getActivityContext.getClass()== MembershipDetails.class))) ? true : false;
		
		if ((isCmdOK && isNonTypePage) && ((commandId != 63) && (commandId != 39)) && (BaseActivity.getActivityContext !=null))
		{
			try
			{
				// Dismissal must run on the UI thread. Any failure to post is ignored, and the
				// command still runs.
				BaseActivity.getActivityContext.runOnUiThread(new Runnable() {
		        	public void run() {
		        		DismissDialogPopups("pc");	        			        			        		
		        		DismissAlertPopups("");
		        	}
				});	    	 	
			} catch (Exception e) 
			{
			}
		}
		
		// Pre-filled with 12 empty strings, so the early NO_SID return never hands back null
		// entries.
		String[] returnDataStr = new String[12];
		for(int i=0; i<12; i++) {
			returnDataStr[i] = "";
		}
		
		System.out.println(data);
		
		SharedPreferences mySharedPrefs =  PreferenceManager.getDefaultSharedPreferences(this);
		
		int isTAInt = ReplaceNullsWithEmpty(mySharedPrefs.getString("isTA", "")).equals("1") ? 1 : 0;
		
		String strSystemId = getAppSystemId();
		
		String strCurrSystemId = getCurrAppSystemId();		
		String appSystemID = getAppSystemId();
		getAppSubSystemId1();
		getAppSubSystemId2();
		getAppSubSystemId3();
		getAppSubSystemId4();
		getAppSubSystemId5();
		
		// A non-empty current system ID overrides the app one, except for footer-item commands,
		// which always use the app system ID.
		if (strCurrSystemId.length() > 0)
			strSystemId = strCurrSystemId;
				
		
		if (isFooterItemRequired(commandId))	strSystemId = getAppSystemId();
		
		String serialNo = getSerialNoFromPreferenceOrOS();
		
		String filePath1 = "";
		String filePath2 = "";
		String filePath3 = "";
		String filePath4 = "";
		String filePath5 = "";
		
		String protoData = data;
		
		// With no system ID the native command is never called. The caller gets "NO_SID" in [0]
		// and a message in [1].
		boolean isPerformTransReq = strSystemId.length() == 0 ? false : true;
		
        if (!isPerformTransReq) {
    		returnDataStr[0] = "NO_SID";
    		
    		returnDataStr[1] = "System ID is empty";
			
            return returnDataStr;
        }
        
        returnDataStr = PerformCommand(commandId,m_Data1,m_Data2,m_AppVersionName,serialNo,getAppFilesDir(),strSystemId,protoData,m_Data,RxLog,isTAInt,appSystemID,filePath1,filePath2,filePath3,filePath4,filePath5);
        
        SystemUpdates tSysUpdate = getSystemUpdates();
        
        // The native result replaces the pre-filled array and may be shorter, so every index is
        // bounds-checked before it is read.
        if (returnDataStr.length > 4)
        {
	        if ((returnDataStr[4] != null) && (returnDataStr[4].length() > 0))
	    	{
	    		String deviceAppFeatures = returnDataStr[4]; 
	    		
	    		// Read before updateDeviceAppFeaturesRecords replaces the stored features, so it
	    		// reflects the state before this response.
	    		localBeaconDAF = checkBeaconDAF();
	           	
	    		SystemInfo.updateDeviceAppFeaturesRecords(deviceAppFeatures);     	    		 	    		
	    			    		
	    		getDeviceAppFeatures(BaseActivity.getActivityContext,true);
	    		
	    		if (BaseActivity.getActivityContext != null)
	    		{
	    			try
				  	{	    		  	
					  	BaseActivity.getActivityContext.runOnUiThread(new Runnable() {
					    	public void run() {
					    		BaseActivity.getActivityContext.setFooterText();					    	
					    	}
					  	});	    	 	    	 	
				  	} catch (Exception e) {}
	    			
	    		}
	    		
	    	}
	        
	        if ((returnDataStr.length > 5) && (returnDataStr[5] != null) && (returnDataStr[5].length() > 0))
	    	{
	        	saveToPref("PatronMasterData", returnDataStr[5]);
	       	 	
	        	getMRScaleList();
	        	
	        	getDeviceAppFeatures(BaseActivity.getActivityContext,false);
	    	}
	        
	        // When [7] is "1", My Offers content for the active system ID is deleted.
	        if ((returnDataStr.length > 7) && (ReplaceNullsWithEmpty(returnDataStr[7]).equals("1")))
	    	{
	        	deleteMyOffersContent("MYOFFERS", strSystemId);
	    	}
	        
	        
	        // Patron items in [6] are applied only when [8] is "1". The quick-view refresh flag is
	        // set only when the new value differs from the stored, trimmed one.
	        if ((returnDataStr.length > 8) && (ReplaceNullsWithEmpty(returnDataStr[8]).equals("1")))
	    	{
	        	String PatronItemsJsonB64 = ReplaceNullsWithEmpty(returnDataStr[6]);
	        	
	        	if (!getValueFromPref("PatronItemsJsonB64").trim().equals(PatronItemsJsonB64)) saveToPref("istoRefreshPQVs", "1");
	        	
	        	saveToPref("PatronItemsJsonB64", PatronItemsJsonB64);
	        	saveToPref("isForPatronQuickViewUpdate", "1");
	    	} 	        
	        
	        
	        if ((returnDataStr.length > 9) && (ReplaceNullsWithEmpty(returnDataStr[9]).equals("1")))
	    	{
	        	saveToPref("IsToRefreshQuickView", "1");
	    	}
	        
	        if (returnDataStr.length > 10)
	        {
	        	String patronWalletTypeMasterData = ReplaceNullsWithEmpty(returnDataStr[10]);
	        	
	        	// An empty value leaves the previously saved wallet type master data untouched.
	        	if (patronWalletTypeMasterData.length() > 0) saveToPref("PatronWalletTypeMasterData", patronWalletTypeMasterData);
	        }	        	    	   
        }   
                			
    	// Runs whether or not the result carried the optional fields.
    	saveSystemUpdatesToSysInfoUponTrans(tSysUpdate);
		    	
		return returnDataStr;
	}
	
			
	/**
	 * Returns null when parsing fails. No zone is in the pattern, so the device default time zone
	 * applies. A new formatter is made on each call.
	 */
	public Date Get_MS_PredicateDate(String iPredicateDate)
	{
		Date dt = null;
		
		try {
			SimpleDateFormat sdf_source_date_mysql = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");  		      
	  		
			dt = sdf_source_date_mysql.parse(iPredicateDate);	  		
	  		
		} catch (ParseException e) {}
				
		return dt;
	}
	
	public String Get_Photo_Gallery_Contributing_Photo_Path()
	{
		return  getAppFilesDir() + "/PhotoGallery.png";
	}
	
	
	public String GetCurrentDatePointBalance()
    {
    	// The month abbreviation follows the device default locale.
    	SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
    	Calendar cal = Calendar.getInstance();
    	return sdf.format(cal.getTime());
    }
	
	
	/**
	 * Null, empty, or anything starting with "http" (including https) is returned unchanged.
	 * Anything else is prefixed with the storage root.
	 */
	public String FrameUrl(String url)
	{
		if ((url != null) && (!url.equals("")) && (!url.startsWith("http")))
		{
			return getAppStorageRootPath() + url;
		}
		else
			return url;
	}

	/**
	 * Splitting on "|" gives 13 fields: 0-2 empty, 3 mobile, 4 member ID, 5-8 empty, 9 suburb, 10
	 * postal code, 11 email, 12 empty. A null member field is appended as the text "null".
	 */
	public void Frame713Record(MemberInfo member)
	{
		m_ProtocolData = "|||";
		m_ProtocolData += member.szMobilePhone + "|";
		m_ProtocolData += member.szMemberID + "|||||";
		m_ProtocolData += member.szSuburb + "|";
		m_ProtocolData += member.szPostalCode + "|";
		m_ProtocolData += member.szEmail + "|";
	}	
	
		
	public void HandleAppSystemUpdates(Context context,boolean isActivateMsg)
	{
		SystemUpdates systemUpdates = getSystemUpdates();
		
		if (systemUpdates != null)
		{
			systemUpdates.ApplySystemUpdatesNullCheck();
			
			// The self-start flag is stored first and read back through SystemInfo below.
			if (systemUpdates.uiSelfStartFlag == 1)
	    	{
		         DatabaseHelper db = new DatabaseHelper(context);
		            
		         ContentValues values = new ContentValues();
		            
		         values.put("SelfStartFlag",Integer.toString(systemUpdates.uiSelfStartFlag));
		         values.put("SelfStartFlagMsg",systemUpdates.szMessage);
		                
		         db.update("SystemInfo", values); 
			}
			
			DatabaseHelper db = new DatabaseHelper(context);
			
			String flagMsg = "";			
			
			SystemInfo si = SystemInfo.getSystemInfo();
	            
            // A pending self-start message is queued once, then the flag is reset to "0" with an
            // empty message so it is not queued again.
            if ((si != null) && (si.SelfStartFlag.equals("1")))
            {           
               UIMsgStack.InsertUIMsgStack(BaseActivity.getActivityContext.prepareUIMsgStackInsertDataForPush("SELFSTART", "", si.SelfStartFlagMsg));
                     
               ContentValues values = new ContentValues();
                     
               values.put("SelfStartFlag","0");
               
               values.put("SelfStartFlagMsg",flagMsg);
               
               db.update("SystemInfo", values);
            }
				
			// Any non-zero value is stored, not just 1.
			if (systemUpdates.uiAppUpdateFlag != 0)
	    	{			
		         db = new DatabaseHelper(context);
		            
		         ContentValues values = new ContentValues();
		            
		         values.put("AppUpdateFlag",Integer.toString(systemUpdates.uiAppUpdateFlag));
		         values.put("AppUpdateMessage",systemUpdates.szAppUpdateMessage);
		                
		         db.update("SystemInfo", values);
	    	}
	    		    	        
	        if ((systemUpdates.uiReset803SuccessFlag == 1))
            {
            	BaseActivity.HandleReRegisterNotification(context);
            }
	        
			
			if ((systemUpdates.uiSet802Flag == 1))
			{
				db = new DatabaseHelper(context);
	            
		        ContentValues values = new ContentValues();
		            
				values.put("su802Flag", "1");                	                     
                
				db.update("SystemInfo", values);
			}
	        
	        // The 713 flag is recorded only when the caller allows activation messages.
	        if ((systemUpdates.uiSet713Flag == 1) && (isActivateMsg))
			{
				db = new DatabaseHelper(context);
	            
		        ContentValues values = new ContentValues();
		            
				values.put("su713Flag", "1");                	                     
                
				db.update("SystemInfo", values);
			}
	    	            	       
	    	if (systemUpdates.uiMasterUpdatedFlag == 1)
	    	{
	    		getTabButtonText(context,"2",false);
	    		BaseActivity.getActivityContext.setFooterText(); 
	    		
	    		BaseActivity.getActivityContext.setHeaderText(BaseActivity.getActivityContext,BaseActivity.getActivityContext.headerText);
	    		
	    		HomeActivity.getActivityContext.setTitleForHomeWidgetItems();
	    	}
	    	
	    	String strCurrSystemId = getCurrAppSystemId();		
			String appSubSystemId1 = getAppSubSystemId1();
	    	
	    	// System IDs are compared case-insensitively. This flag is not cleared here.
	    	if ((isCompClaimedOverMyOfferList) && (strCurrSystemId.toUpperCase().equals(appSubSystemId1.toUpperCase())))
	    	{
	    		if (CommonListActivity.getActivityContext != null)
		         {
			         if ((BaseActivity.getActivityContext == CommonListActivity.getActivityContext) && (CommonListActivity.getActivityContext.activityInt == 8))
		        	 {
		        		 CommonListActivity.getActivityContext.loadListData(false, false,1);
		        	 }
		        }
	    	}
	    	
	    	// Cleared before the refresh, so one claim triggers one profile reload.
	    	if (isCompClaimedOverProfilePage && (MembershipDetails.getActivityContext != null) && (BaseActivity.getActivityContext == MembershipDetails.getActivityContext))
	    	{
	    		isCompClaimedOverProfilePage = false;
	    		MembershipDetails.getActivityContext.refreshProfileData();	    		
	    	}
	    	
	    	if (HomeActivity.getActivityContext != null)
	    	{
	    		if (BaseActivity.getActivityContext == HomeActivity.getActivityContext)
	    		{	    		
	    			saveToPref("IsToRefreshQuickView", "1");
		    		HomeActivity.getActivityContext.refreshUponUc(true);	    		
		    		BaseActivity.getActivityContext.refreshHomeWidgetsData();
	    		}
	    	}	    
	    	
	    	if ((isCompClaimedOverGiftShopList) || (isUpdatePushOverGiftShopList))
	    	{
	    		if (CommonListActivity.getActivityContext != null)
		        {
			         // The gift shop flags are cleared only when that list (activityInt 32) is in
			         // front. Otherwise they stay set for a later call.
			         if ((BaseActivity.getActivityContext == CommonListActivity.getActivityContext) && (CommonListActivity.getActivityContext.activityInt == 32))
		        	 {
		        		 isUpdatePushOverGiftShopList = false;
		        		 isCompClaimedOverGiftShopList = false;
		        		 CommonListActivity.getActivityContext.loadListData(false, false,1);
		        	 }
		        }
	    	}
		}
	}
	
	public native String FileRead();
	
	
	public native void ParseMemberInfo(String iRetDataStr);
	
	
	public void PerformCommandInIt()
	{		
		// Command 61 is one of those that leaves open popups in place.
		Perform_Command(61,"");
	}		
/**
 * Native methods run the device-side work; their results come back through return values and the
 * fields below.
 */
public native void createDirectoresOnLoad(String serialNo, String currentSystemID);
public native int ResetItemType(int ItemType);
public native int UpdateMemberDetails(String data,String data1);
public native int UpdateMemberInfo(String data,String data1);
final Context appContext = this;

 /**
  * Clears the paging counters before a new run. One page is added while a download is in progress,
  * so PageSize 10 gives MSPageCount 11.
  */
 public void ResetCounts(int PageSize, int reset){
	errorFlag = false;
	MSNoOfPages = 0;
	MSPageCount = PageSize;
	if(downloadInitiatedFlag == 1){
		MSPageCount += 1;
	}
	MSTotalCount = 0;
	MSSuccessCount = 0;
	MSFailureCount = 0;
	MSEmptyCount = 0;
}

public String[] Perform_Command_MultipleVenue(int lastItemType, String currentSystemID,
											  String venueId) {
	 boolean isCchecker=false;
	 SharedPreferences prefs;
	 prefs = PreferenceManager.getDefaultSharedPreferences(this);
	 // Only the exact value "1" turns the flag on, and it reaches the command as 1 or 0.
	 String isCheckerVal=ReplaceNullsWithEmpty(prefs.getString("isTA",""));
	 if (isCheckerVal.equals("1")) {
		 isCchecker = true;
	 }

	 // Close open progress and alert popups, except for the commands listed here
	 boolean hideProgressBar = (lastItemType != 28) &&
			 (lastItemType != 60) &&
			 (lastItemType != 61) &&
			 !((lastItemType == 243)&&(m_Data1.equals("2"))) &&
			 ((m_SelectedItemType != 97) ||
					 ((m_SelectedItemType == 97) && (BaseActivity.getActivityContext.getClass() == MembershipDetails.class))) &&
			 (lastItemType != 63) &&
			 (lastItemType != 39);

	 if(hideProgressBar){
		 Activity activity = BaseActivity.getActivityContext;
		 if(activity!=null) {
			 try{
				 // Dialogs can be dismissed only on the UI thread. Any failure posting the task is
				 // ignored, and the command still runs.
				 activity.runOnUiThread(new Runnable() {
					 @Override
					 public void run() {
						 DismissDialogPopups("pc");
						 DismissAlertPopups("");
					 }
				 });
			 }
			 catch (Exception e){}
		 }
	 }

	// Every slot starts as an empty string, so when the command is skipped callers can still read
	// the twelve slots without null checks. Otherwise the array is replaced by the command result,
	// whose length can differ.
	String[] r = new String[]{"","","","","","","","","","","",""};
	System.out.println(currentSystemID);
	 boolean istoCheckLanguage = isCchecker;
	getCurrAppSystemId();
	String sysId = getAppSystemId();
	String ChipSN = getSerialNoFromPreferenceOrOS();

	String dirRxMember= getAppFilesDir();
	 // venueId must not be null. An empty venueId skips the command, and r[0] and r[1] carry a
	 // code and a message instead.
	 if(venueId.length() == 0) {
		 r[0] = "NO_SID";
		 r[1] = "System ID is empty";
	 }
	 else {
		 r = PerformCommand(lastItemType, m_Data1, m_Data2, m_AppVersionName,
				 ChipSN, dirRxMember, venueId, currentSystemID, m_Data, RxLog,
				 (istoCheckLanguage ? 1 : 0), sysId, "", "", "", "", "");

		 // The system updates are captured after the command runs and are saved further down only
		 // after all result slots are handled, whatever the result length.
		 SystemUpdates sysUpdAfter;
		 sysUpdAfter = getSystemUpdates();
		 // Each result slot is read only when the array reaches it, so a shorter result leaves the
		 // later preferences untouched.
		 if(r.length > 4) {

			 if ((r[4] != null) && (r[4].length() > 0)) {
				 String DAFRecords = r[4];
				 // This reads the stored feature records before the new ones are written, so
				 // localBeaconDAF holds the beacon flag as it was before this command.
				 localBeaconDAF = checkBeaconDAF();
				 SystemInfo.updateDeviceAppFeaturesRecords(DAFRecords);
				 BaseActivity activity1 = BaseActivity.getActivityContext;
				 // Features are reloaded after storing the new records so the static
				 // dvcAppFeatures reflects them before the footer is redrawn.
				 getDeviceAppFeatures(activity1, true);
				 Activity activity = BaseActivity.getActivityContext;
				 if(activity!=null) {
					 try{
						 activity.runOnUiThread(new Runnable() {
							 @Override
							 public void run() {
								 ((BaseActivity) BaseActivity.getActivityContext).setFooterText();
							 }
						 });
					 }
					 catch (Exception e){}
				 }
			 }

			 if (r.length > 5) {
				 if ((r[5] != null) && (r[5].length() > 0)) {
					 String patronMasterData = r[5];
					 saveToPref("PatronMasterData", patronMasterData);
					 getMRScaleList();
					 BaseActivity activity1 = BaseActivity.getActivityContext;
					 getDeviceAppFeatures(activity1, false);
				 }
			 }
			 if (r.length > 7) {
				 String isToRefreshOffers = ReplaceNullsWithEmpty(r[7]);

				 if (isToRefreshOffers.equals("1")) {
					 deleteMyOffersContent("MYOFFERS", venueId);
				 }
			 }
			 if (r.length > 8) {
				 String strIsToRefreshQuickView = ReplaceNullsWithEmpty(r[8]);

				 if (strIsToRefreshQuickView.equals("1")) {
					 // r[6] is read only here, and the enclosing length check means it exists.
					 String strPatronItemsB64 = ReplaceNullsWithEmpty(r[6]);
					 String strssPatronItemsB64 = getValueFromPref("PatronItemsJsonB64");
					 // The stored value is trimmed and the new one is not. The refresh flag is
					 // raised only on a change, but the new value is saved either way.
					 if (!(strssPatronItemsB64.trim()).equals(strPatronItemsB64)) {
						 saveToPref("istoRefreshPQVs", "1");
					 }
					 saveToPref("PatronItemsJsonB64", strPatronItemsB64);
					 saveToPref("isForPatronQuickViewUpdate", "1");
				 }

			 }
			 if (r.length > 9) {
				 String isToRefreshQuickView = ReplaceNullsWithEmpty(r[9]);

				 if (isToRefreshQuickView.equals("1")) {
					 saveToPref("IsToRefreshQuickView", "1");
				 }
			 }

			 if (r.length > 10) {
				 String walletTypeMasterData = ReplaceNullsWithEmpty(r[10]);
				 if (walletTypeMasterData.length() > 0) {
					 saveToPref("PatronWalletTypeMasterData",
							 walletTypeMasterData);
				 }
			 }
		 }


		 saveSystemUpdatesToSysInfoUponTrans(sysUpdAfter);

	 }
	return r;

}
 /**
  * Returns true without doing anything when the game id, package or store URL is blank. When the
  * app is installed but cannot be started, it opens the store URL and returns false.
  */
 public boolean checkForAppLaunch(String code, A2GData a2gData, Activity activity){
		String gameId = "", gameAppPackage = "", playStoreURL = "";
		boolean result = true;
		// When a2gData is not null, its App2GameData array must have at least one element.
		if(a2gData != null && a2gData.App2GameData[0] !=null) {
			App2GameData gameData = a2gData.App2GameData[0];
			gameId = gameData.gameID;
			gameAppPackage = gameData.gameAndroidPackageName;
			playStoreURL = gameData.gameAndroidPlayStoreURL;
		}
		if(gameId.trim().length()==0 || gameAppPackage.trim().length()==0 || playStoreURL.trim().length()==0)
			return result;
		result = false;
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(gameAppPackage);
		if (intent != null) {
			try {
				// The same value, derived from the code and the device serial number, goes in both
				// the subject and the text extras.
				String gameAttendanceData = RXHMACSHA256.EncodeHMACSHA256(code,getSerialNoFromPreferenceOrOS());
				intent.setAction(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, gameAttendanceData);
				intent.putExtra(Intent.EXTRA_TEXT, gameAttendanceData);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(intent);
				result = true;
				try {
					DatabaseHelper db = new DatabaseHelper(activity);
					// The column is checked first because the SystemInfo table may not have it. It
					// is cleared only after the launch succeeded.
					if(db.checkColumnExists("AttendanceGameInfo", "SystemInfo")) {
						ContentValues newValues = new ContentValues();
						newValues.put("AttendanceGameInfo", "");
						db.update("SystemInfo", newValues);
					}

				}
				catch (android.content.ActivityNotFoundException anfe) {
				}
			} catch (android.content.ActivityNotFoundException anfe) {
				result = false;
			}
		}
		if(!result)
			OpenInPlayStore(playStoreURL, activity);
		return result;
	}
 /**
  * Records are separated by '^' and columns by '|'. Only the last record that has a second column
  * decides the result. "a|x^b|" gives false, and "a|x^b" gives true.
  */
 public boolean checkWheelMenuDAF(){
	 boolean result = false;
	 BaseActivity activity1 = BaseActivity.getActivityContext;
	getDeviceAppFeatures(activity1, false);
	if(dvcAppFeatures !=null && dvcAppFeatures.RXWheelMenu!=null && dvcAppFeatures.RXWheelMenu.MESSAGE != null && dvcAppFeatures.RXWheelMenu.MESSAGE.length() >0) {
		String record = dvcAppFeatures.RXWheelMenu.MESSAGE;
		String[] recsplit = record.split("\\^");
		if (recsplit.length > 0) {
			for (int j = 0; j < recsplit.length; j++) {
				String[] colsplit = recsplit[j].split("\\|");
				if (colsplit.length > 0) {
					for (int k = 0; k < colsplit.length; k++) {
						if (k == 1) {
							result = colsplit[k].length() > 0;
						}
					}
				}
			}
		}
	}
	 return result;
 }
 /**
  * Also replaces the static dvcAppFeatures with a fresh parse of the stored records.
  */
 public boolean checkBeaconDAF(){
	 dvcAppFeatures = DeviceAppFeatures.GetDeviceAppFeatures(SystemInfo.getDeviceAppFeaturesRecords());
	 if(dvcAppFeatures != null && dvcAppFeatures.Beacon != null) {
		 return dvcAppFeatures.Beacon.FLAG;
	 }
	 return false;
 }
 /**
  * The built-in text is used when the lookup is empty or is a generic "unknown ... response" text.
  * The check ignores case and a trailing period. The other numbered error methods follow the same
  * rule.
  */
 public String _1203ErrorCode(){
	String err = GetErrorCodeDescription("1203");
	
	if((err == null) || (err.length() == 0)){
		err = "Insufficient balance to transfer";
	} else if(err.toLowerCase().startsWith("unknown") && (err.toLowerCase().endsWith("response") || err.toLowerCase().endsWith("response.")))
	{
		err = "Insufficient balance to transfer";
	}
	return err;
}
public String _1205ErrorCode(){
	String err = GetErrorCodeDescription("1205");
	
	if((err == null) || (err.length() == 0)){
		err = "Transfer completed successfully.";
	} else if(err.toLowerCase().startsWith("unknown") && (err.toLowerCase().endsWith("response") || err.toLowerCase().endsWith("response.")))
	{
		err = "Transfer completed successfully.";
	}
	return err;
}
/**
 * Returns null when any identifier fails to parse, so callers must check the result before using
 * it.
 */
Region createBeaconRegion(String id1, String id2, String id3, String uniqueID) {
		try {
			Identifier uuid = Identifier.parse(id1);
			Identifier major = Identifier.parse(id2);
			Identifier minor = Identifier.parse(id3);
			return new Region(uniqueID, uuid, major, minor);
		} catch (Exception e) {
			return null;
		}
 	}

		public void RemoveFromPref(String key) {
			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor=settings.edit();
			if (settings.contains(key)) {
				editor.remove(key);
			}
			// apply() writes in the background, so a read straight after this call in another
			// process may still see the key.
			editor.apply();
		}
	public String _1212ErrorCode() {
	String err = GetErrorCodeDescription("1212");
	
	if((err == null) || (err.length() == 0)){
		err = "Insufficient balance to transfer amount";
	} else if(err.toLowerCase().startsWith("unknown") && (err.toLowerCase().endsWith("response") || err.toLowerCase().endsWith("response.")))
	{
		err = "Insufficient balance to transfer amount";
	}
	return err;
	}
	public String _1218ErrorCode() {
			String err = GetErrorCodeDescription("1218");
			if ((err == null) || (err.length() == 0)) {
				err = "Invalid Server Response.";
			} else if (err.toLowerCase().startsWith("unknown")
					&& (err.toLowerCase().endsWith("response") || err
					.toLowerCase().endsWith("response."))) {
				err = "Invalid Server Response.";
			}
			return err;
		}
		public String _1219ErrorCode() {
			String err = GetErrorCodeDescription("1219");

			if ((err == null) || (err.length() == 0)) {
				err = "Invalid QRCode Data.";
			} else if (err.toLowerCase().startsWith("unknown")
					&& (err.toLowerCase().endsWith("response") || err
					.toLowerCase().endsWith("response."))) {
				err = "Invalid QRCode Data.";
			}
			return err;
		}
	public String _1220ErrorCode() {
		String err = GetErrorCodeDescription("1220");
		
		if((err == null) || (err.length() == 0)){
			err = "No available offers for this location.";
		} else if(err.toLowerCase().startsWith("unknown") && (err.toLowerCase().endsWith("response") || err.toLowerCase().endsWith("response.")))
		{
			err = "No available offers for this location.";
		}
		return err;
	}
	public String _1221ErrorCode() {
		String err = GetErrorCodeDescription("1221");
		// The raw lookup is logged before any fallback is applied. The fallback comes from the
		// current activity's resources, so an activity must be set.
		RxCommLog("1221 " + err);

		if((err == null) || (err.length() == 0)){
			err = BaseActivity.getActivityContext.getString(R.string.error_1221);
		} else if(err.toLowerCase().startsWith("unknown") && (err.toLowerCase().endsWith("response") || err.toLowerCase().endsWith("response.")))
		{
			err = BaseActivity.getActivityContext.getString(R.string.error_1221);
		}
		return err;
	}
	public String _1236ErrorCode() {
			String err = GetErrorCodeDescription("1236");

			if ((err == null) || (err.length() == 0)) {
				err = "Invalid Entry";
			} else if (err.toLowerCase().startsWith("unknown")
					&& (err.toLowerCase().endsWith("response") || err
					.toLowerCase().endsWith("response."))) {
				err = "Invalid Entry";
			}
			return err;
		}
	/**
	 * Gives the same result as _1220ErrorCode.
	 */
	public String _1220ErrorCodeMessage() {
			String err = GetErrorCodeDescription("1220");

			if ((err == null) || (err.length() == 0)) {
				err = "No available offers for this location.";
			} else if (err.toLowerCase().startsWith("unknown")
					&& (err.toLowerCase().endsWith("response") || err
					.toLowerCase().endsWith("response."))) {
				err = "No available offers for this location.";
			}
			return err;
		}
	public String _1222ErrorCode(){
		String err = GetErrorCodeDescription("1222");
		
		if((err == null) || (err.length() == 0)){
			err = "Sorry. We found some error while retrieving contact details.";
		} else if(err.toLowerCase().startsWith("unknown") && (err.toLowerCase().endsWith("response") || err.toLowerCase().endsWith("response.")))
		{
			err = "Sorry. We found some error while retrieving contact details.";
		}
		return err;
	}
	/**
	 * Each line is prefixed with "\n": lines "a" and "b" are saved as "\na\nb". Text is decoded
	 * and encoded with the platform default charset. The return value reports only the read; write
	 * errors are caught and leave it true.
	 */
	boolean downloadToFile(String targetFileURL, File saveFile){
		boolean result = false;
		String content = "";
		String temp = null;
		try {
			// create a url object
			URL url = new URL(targetFileURL);

			// create a buffer reader
			BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
			while((temp = reader.readLine()) != null) {
				content += "\n" + temp;
			}
			reader.close();
			result = true;
		} catch (MalformedURLException e){
			e.toString();
		} catch (FileNotFoundException e){
			e.toString();
		} catch (IOException e){
			e.toString();
		}
		if(result){
			try {
				FileOutputStream fos = new FileOutputStream(saveFile);
				fos.write(content.getBytes());
				fos.close();
			} catch (Exception e){
				e.toString();
			}
		}
		return result;
	}
	public native void addorUpdateItem(int iItemType, String itemCode, String itemDesc);

	 /**
	  * Fields are '|' separated in this order: package and class, system id, account id, first
	  * name, last name, an empty field, RXMEMBER, serial number, grouping id, an empty field, logo
	  * path, label and version. Missing member info leaves those three fields empty.
	  */
	 String buildAppInfoString(Activity activity, String groupingId) {
		 PackageInfo pinfo = getAppPackageInfo(activity);
		 String class_name = activity.getComponentName().getClassName();
		 String package_name = "";
		 if(pinfo!=null) {
			 package_name = pinfo.packageName;
		 }
		 class_name = package_name +  "," + class_name;
		 String SysId = "";
		 String userid = "";
		 String lastname = "";
		 String firstname = "";
		 String passportNo = "";
		 if((groupingId == null) || (groupingId.length() <= 0)) {
			 groupingId = "";
		 }
		 SysId = getAppSystemId();
		 MemberInfo memberInfo;
		 memberInfo = getMemberInfo();
		 if (memberInfo != null) {
			 memberInfo.ApplyMemberInfoNullCheck();
			 userid = ReplaceNullsWithEmpty(memberInfo.szAccountID);
			 firstname = ReplaceNullsWithEmpty(memberInfo.szFirstName);
			 lastname = ReplaceNullsWithEmpty(memberInfo.szLastName);
		 }

		 passportNo = getSerialNoFromPreferenceOrOS();
		 String applabelandversion = "";
		 if(pinfo!=null) {
			 // The version code comes before the name: code 42 and name "1.3" give "42.1.3".
			 applabelandversion = getResources().getString(R.string.app_name) + " " + pinfo.versionCode + "." + pinfo.versionName;
		 }
		 String clublogopath = getAppStorageRootPath() + "settings/clublogo.png";
		 String data =  class_name + "|" + SysId + "|" + userid + "|" + firstname + "|" +
				 lastname + "||RXMEMBER|" + passportNo + "|" +
				 groupingId + "||" + clublogopath + "|" + applabelandversion;
		 return data;
	 }
	 public void SetCurrAppSystemId(String systemId) {
		 saveToPref("currSysId", systemId);
	 }

	 public void ResetCurrAppSystemId() {
		 // The id is stored as an empty string rather than removed, so readers see "" and not a
		 // missing key.
		 saveToPref("currSysId", "");
	 }

		/**
		 * Empty input returns the passed list unchanged. Otherwise the shared
		 * Constant.attRegGameList is returned, not the argument.
		 */
		public ArrayList<HashMap<String, String>> addGameRecordsToList(String gameDataJsonB64, ArrayList<HashMap<String, String>> game, String venueId){
			if (gameDataJsonB64 .length() ==0 ) {
				return game;
			}
			else {
				if (gameDataJsonB64.length() > 0) {
					// The first '~' part is the game data and the second is the popup source. Any
					// further parts are ignored.
					String[] garr = gameDataJsonB64.split("\\~");
					if (garr != null) {
						String gData = "";
						String popupsource = "";
						for (int k = 0; k < garr.length; k++) {
							if (k == 0) {
								gData = garr[k];
							} else if (k == 1) {
								popupsource = garr[k];
							}
						}
						PatronAdditionData masterListData = ((BaseActivity) BaseActivity.getActivityContext).decodeGameDataUponRegistrationJsonB64(gData);
						if (masterListData != null) {
							List<GameData> gameDataList = masterListData.GameData;
							// Only the first game entry is used.
							if ((gameDataList != null) && (gameDataList.size() > 0)) {
								String gameURL = "";
								String gameTxId = "";
								String gameTxDtlId = "";
								String gameTitle = "";
								String gamePrevURL = "";
								if (masterListData.GameData.get(0).URL != null && masterListData.GameData.get(0).URL.length() > 0) {
									gameURL = ReplaceNullsWithEmpty(masterListData.GameData.get(0).URL);
								}
								if (masterListData.GameData.get(0).TxID != null && masterListData.GameData.get(0).TxID.length() > 0) {
									gameTxId = ReplaceNullsWithEmpty(masterListData.GameData.get(0).TxID);
								}
								if (masterListData.GameData.get(0).TxDID != null && masterListData.GameData.get(0).TxDID.length() > 0) {
									gameTxDtlId = ReplaceNullsWithEmpty(masterListData.GameData.get(0).TxDID);
								}
								if (masterListData.GameData.get(0).Name != null && masterListData.GameData.get(0).Name.length() > 0) {
									gameTitle = ReplaceNullsWithEmpty(masterListData.GameData.get(0).Name);
								}
								if (masterListData.GameData.get(0).PrevURL != null && masterListData.GameData.get(0).PrevURL.length() > 0) {
									gamePrevURL = ReplaceNullsWithEmpty(masterListData.GameData.get(0).PrevURL);
								}
								HashMap<String, String> m_li;
								m_li = new HashMap<String, String>();
								// The duplicate check by transaction id and venue runs only when
								// the list already has entries.
								if (Constant.attRegGameList.size() > 0) {
									if (!isGameAddedToList(gameTxId, venueId)) {
										m_li.put("groupingText", venueId);
										m_li.put("image_url", gamePrevURL);
										m_li.put("title", gameTitle);
										m_li.put("description", "");
										m_li.put("transac_id", gameTxId);
										m_li.put("transac_detail_id", gameTxDtlId);
										m_li.put("compType", "Game");
										m_li.put("myofferGameData", gData);
										m_li.put("popupsource", popupsource);
										m_li.put("venueid", venueId);
										Constant.attRegGameList.add(m_li);
									}
								} else {
									m_li.put("groupingText", venueId);
									m_li.put("image_url", gamePrevURL);
									m_li.put("title", gameTitle);
									m_li.put("description", "");
									m_li.put("transac_id", gameTxId);
									m_li.put("transac_detail_id", gameTxDtlId);
									m_li.put("compType", "Game");
									m_li.put("myofferGameData", gData);
									m_li.put("popupsource", popupsource);
									m_li.put("venueid", venueId);
									Constant.attRegGameList.add(m_li);
								}
							}
						}
					}
				}
			}
			return Constant.attRegGameList;
		}



		/**
		 * Same as addGameRecordsToList, but it fills and returns Constant.finalGameFiltered and
		 * checks duplicates with isGameAdded.
		 */
		public ArrayList<HashMap<String, String>> addGameRecords(String gameDataJsonB64, ArrayList<HashMap<String, String>> game, String venueId){
			if (gameDataJsonB64 .length() ==0 ) {
				return game;
			}
			else {
				if (gameDataJsonB64.length() > 0) {
					String[] garr = gameDataJsonB64.split("\\~");
					if (garr != null) {
						String gData = "";
						String popupsource = "";
						for (int k = 0; k < garr.length; k++) {
							if (k == 0) {
								gData = garr[k];
							} else if (k == 1) {
								popupsource = garr[k];
							}
						}
						PatronAdditionData masterListData = ((BaseActivity) BaseActivity.getActivityContext).decodeGameDataUponRegistrationJsonB64(gData);
						if (masterListData != null) {
							List<GameData> gameDataList = masterListData.GameData;
							if ((gameDataList != null) && (gameDataList.size() > 0)) {
								String gameURL = "";
								String gameTxId = "";
								String gameTxDtlId = "";
								String gameTitle = "";
								String gamePrevURL = "";
								if (masterListData.GameData.get(0).URL != null && masterListData.GameData.get(0).URL.length() > 0) {
									gameURL = ReplaceNullsWithEmpty(masterListData.GameData.get(0).URL);
								}
								if (masterListData.GameData.get(0).TxID != null && masterListData.GameData.get(0).TxID.length() > 0) {
									gameTxId = ReplaceNullsWithEmpty(masterListData.GameData.get(0).TxID);
								}
								if (masterListData.GameData.get(0).TxDID != null && masterListData.GameData.get(0).TxDID.length() > 0) {
									gameTxDtlId = ReplaceNullsWithEmpty(masterListData.GameData.get(0).TxDID);
								}
								if (masterListData.GameData.get(0).Name != null && masterListData.GameData.get(0).Name.length() > 0) {
									gameTitle = ReplaceNullsWithEmpty(masterListData.GameData.get(0).Name);
								}
								if (masterListData.GameData.get(0).PrevURL != null && masterListData.GameData.get(0).PrevURL.length() > 0) {
									gamePrevURL = ReplaceNullsWithEmpty(masterListData.GameData.get(0).PrevURL);
								}
								HashMap<String, String> m_li;
								m_li = new HashMap<String, String>();
								if (Constant.finalGameFiltered.size() > 0) {
									if (!isGameAdded(gameTxId, venueId)) {
										m_li.put("groupingText", venueId);
										m_li.put("image_url", gamePrevURL);
										m_li.put("title", gameTitle);
										m_li.put("description", "");
										m_li.put("transac_id", gameTxId);
										m_li.put("transac_detail_id", gameTxDtlId);
										m_li.put("compType", "Game");
										m_li.put("myofferGameData", gData);
										m_li.put("popupsource", popupsource);
										m_li.put("venueid", venueId);
										Constant.finalGameFiltered.add(m_li);
									}
								} else {
									m_li.put("groupingText", venueId);
									m_li.put("image_url", gamePrevURL);
									m_li.put("title", gameTitle);
									m_li.put("description", "");
									m_li.put("transac_id", gameTxId);
									m_li.put("transac_detail_id", gameTxDtlId);
									m_li.put("compType", "Game");
									m_li.put("myofferGameData", gData);
									m_li.put("popupsource", popupsource);
									m_li.put("venueid", venueId);
									Constant.finalGameFiltered.add(m_li);
								}
							}
						}
					}
				}
			}
			return Constant.finalGameFiltered;
	}

    String beaconRegionLabel = "BEACON REGION";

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
                // The tokens are tried in order until one matches the detected proximity, so
                // "NEAR|FAR" accepts a detected NEAR or FAR. Tokens that match no keyword leave the
                // previous result unchanged.
                for (int index = 0; index < proximity.length && !result; index++) {	// Iterating the Proximity String and compare with the detected Proximity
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

    /**
     * Returns {title, contact-us text, message, ""} built from the AuthCode MESSAGE, whose fields
     * are separated by '^'. Example: "Welcome^Call us^Enter code" gives {"Welcome", "Call us",
     * "Enter code", ""}. Missing fields stay "", fields after the third are ignored, and the
     * fourth slot is always "".
     */
    public String[] getAuthCodeHTMLInfo()
    {
        // Passing false re-reads the features without the on-resume file deletions and dialogs. If
        // no records are found, the previously loaded dvcAppFeatures is read unchanged.
        getDeviceAppFeatures(BaseActivity.getActivityContext, false);

        String[] arr = { "", "", "", "" };
        String title = "", contactUsText = "", Message = "";
        if (dvcAppFeatures != null)
        {
            if (dvcAppFeatures.AuthCode != null)
            {
                if (dvcAppFeatures.AuthCode.MESSAGE != null && dvcAppFeatures.AuthCode.MESSAGE.length() > 0)
                {
                    // split() takes a regex, so the caret must be escaped. Trailing empty fields
                    // are dropped, so "Title^^" yields only the title.
                    String[] strArray = dvcAppFeatures.AuthCode.MESSAGE.split("\\^");

                    if (strArray.length > 0)
                    {
                        for (int i = 0; i < strArray.length; i++)
                        {
                            switch (i)
                            {
                                case 0:
                                    title = strArray[i];
                                    break;
                                case 1:
                                    contactUsText = strArray[i];
                                    break;
                                case 2:
                                    Message = strArray[i];
                                    break;
                            }
                        }
                    }
                }
            }
        }
        arr[0] = title;
        arr[1] = contactUsText;
        arr[2] = Message;

        return arr;
    }

    /**
     * The default address depends on the "isTA" preference being exactly "1". A non-empty address
     * in the terminal parameters always overrides it.
     */
    public String getCrashReportToEmailID() {
        String toEmail;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        if (pref.getString("isTA", "").equals("1")) {
            toEmail = "admin@mailhost-one.example";
        } else
            toEmail = "admin@mailhost-two.example";

        if (CommTermParam != null) {
            if (CommTermParam.szCrashReportToEmailID != null && CommTermParam.szCrashReportToEmailID.length() > 0) {
                toEmail = CommTermParam.szCrashReportToEmailID;
            }
        }
        return toEmail;
    }

    /**
     * Prefers "currSysId" and falls back to "sysId". Returns "" when neither preference is set.
     */
    public String getCurrAppSystemId() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String sysId = pref.getString("currSysId", "");
        if (sysId == null || sysId.length() == 0)
            sysId = pref.getString("sysId", "");
        return sysId;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Reloads the features and terminal parameters only. Unlike getDeviceAppFeatures(), it writes
     * no preferences, deletes no files and touches no screen, and it replaces CommTermParam on
     * every call.
     */
    public void getDafAlone() {
        String dvcAppFeatures_Records = SystemInfo.getDeviceAppFeaturesRecords();
        dvcAppFeatures = DeviceAppFeatures.GetDeviceAppFeatures(dvcAppFeatures_Records);
        CommTermParam = getTerminlaParam();
        CommTermParam.ApplyTerminalParamNullCheck();
    }

    /**
     * Reloads the feature records into the static dvcAppFeatures and caches tab labels in
     * preferences. When isFromOnResume is true, it also deletes cached HTML/CSS files and
     * refreshes whichever screen is current. UI work is posted with runOnUiThread so it runs on
     * the main thread whichever thread calls this.
     */
    public void getDeviceAppFeatures(Context context, boolean isFromOnResume)
    {
        String currS = getAppSystemId();

        String dvcAppFeatures_Records = SystemInfo.getDeviceAppFeaturesRecords();
        // The records are read once more if the first read is empty. If both reads are empty, the
        // method returns before touching dvcAppFeatures, preferences or any screen.
        if(dvcAppFeatures_Records == null || dvcAppFeatures_Records.length() == 0)
        {
            dvcAppFeatures_Records = SystemInfo.getDeviceAppFeaturesRecords();
            if(dvcAppFeatures_Records == null || dvcAppFeatures_Records.length() == 0)
                return;
        }

        dvcAppFeatures = DeviceAppFeatures.GetDeviceAppFeatures(dvcAppFeatures_Records);

        if(dvcAppFeatures != null)
        {

            // The same rule holds for every label below: a non-empty VALUE wins over Name. If both
            // are empty, the stored preference keeps its earlier value.
            if (dvcAppFeatures.BookOnline != null)
            {
                if(dvcAppFeatures.BookOnline.VALUE != null && dvcAppFeatures.BookOnline.VALUE.length() > 0)
                {
                    tab_directLink_text = dvcAppFeatures.BookOnline.VALUE;
                    saveToPref("tab_dl_text", tab_directLink_text);
                }
                else if(dvcAppFeatures.BookOnline.Name != null && dvcAppFeatures.BookOnline.Name.length() > 0)
                {
                    tab_directLink_text = dvcAppFeatures.BookOnline.Name;
                    saveToPref("tab_dl_text", tab_directLink_text);
                }
            }


            if(dvcAppFeatures.ContactUs != null)
            {
                if(isFromOnResume)
                {
                    // Each delete block swallows its exceptions, so a failed delete never stops
                    // the remaining features from being processed.
                    try
                    {
                        // These cache paths sit under the app's private files directory.
                        String strContactUsHtmlFilePath = getFilesDir() +  File.separator + "ContactUS" + File.separator + "ContactUs.html";
                        String strContactUsCssFilePath = getFilesDir() +  File.separator + "ContactUS" + File.separator + "Common.css";
                        File contactUsHtmlFile = new File(strContactUsHtmlFilePath);
                        File contactUsCssFile = new File(strContactUsCssFilePath);
                        if(contactUsHtmlFile.exists())
                        {
                            contactUsHtmlFile.delete();
                        }
                        if(contactUsCssFile.exists())
                        {
                            contactUsCssFile.delete();
                        }
                    }catch(Exception ex){}
                }

                if(dvcAppFeatures.ContactUs.VALUE != null && dvcAppFeatures.ContactUs.VALUE.length() > 0)
                {
                    tab_contactUs_text = dvcAppFeatures.ContactUs.VALUE;
                    saveToPref("tab_cu_text", tab_contactUs_text);
                }
                else if(dvcAppFeatures.ContactUs.Name != null && dvcAppFeatures.ContactUs.Name.length() > 0)
                {
                    tab_contactUs_text = dvcAppFeatures.ContactUs.Name;
                    saveToPref("tab_cu_text", tab_contactUs_text);
                }
            }

            if(dvcAppFeatures.F2 != null)
            {
                if(dvcAppFeatures.F2.VALUE != null && dvcAppFeatures.F2.VALUE.length() > 0)
                {
                    if(Constant.isAppSupportDAFF2AtFooter(currS))
                    {
                        String tab_f2_text = dvcAppFeatures.F2.VALUE;
                        saveToPref("tab_f2_text", tab_f2_text);
                    }
                }
                else if(dvcAppFeatures.F2.Name != null && dvcAppFeatures.F2.Name.length() > 0)
                {
                    if(Constant.isAppSupportDAFF2AtFooter(currS))
                    {
                        String tab_f2_text = dvcAppFeatures.F2.Name;
                        saveToPref("tab_f2_text", tab_f2_text);
                    }
                }
            }

            if(dvcAppFeatures.F3 != null)
            {
                if(dvcAppFeatures.F3.VALUE != null && dvcAppFeatures.F3.VALUE.length() > 0)
                {
                    if(Constant.isSupportEventToURL(currS))
                    {
                        String tab_events_text = dvcAppFeatures.F3.VALUE;
                        saveToPref("tab_events_text", tab_events_text);
                    }
                    // tab_activities_text can be written here and again by the F4 block below. F4
                    // runs later, so its text wins when both apps flags are set.
                    if(Constant.isActivitiesToURL_DAF_F3(currS))
                    {
                        String tab_activities_text = dvcAppFeatures.F3.VALUE;
                        saveToPref("tab_activities_text", tab_activities_text);
                    }
                    if(Constant.isAppSupportDAFF3AtFooter(currS))
                    {
                        String tab_f3_text = dvcAppFeatures.F3.VALUE;
                        saveToPref("tab_f3_text", tab_f3_text);
                    }
                }
                else
                {
                    if(dvcAppFeatures.F3.Name != null && dvcAppFeatures.F3.Name.length() > 0 && Constant.isSupportEventToURL(currS))
                    {
                        String tab_events_text = dvcAppFeatures.F3.Name;
                        saveToPref("tab_events_text", tab_events_text);
                    }
                    if(Constant.isActivitiesToURL_DAF_F3(currS))
                    {
                        String tab_activities_text = dvcAppFeatures.F3.Name;
                        saveToPref("tab_activities_text", tab_activities_text);
                    }
                    if(Constant.isAppSupportDAFF3AtFooter(currS))
                    {
                        String tab_f3_text = dvcAppFeatures.F3.Name;
                        saveToPref("tab_f3_text", tab_f3_text);
                    }
                }
            }

            if(dvcAppFeatures.F4 != null)
            {
                if(dvcAppFeatures.F4.VALUE != null && dvcAppFeatures.F4.VALUE.length() > 0)
                {
                    if(Constant.isSupportActivitiesToURL(currS))
                    {
                        String tab_activities_text = dvcAppFeatures.F4.VALUE;
                        saveToPref("tab_activities_text", tab_activities_text);
                    }
                    if(Constant.isAppSupportDAFF4AtFooter(currS))
                    {
                        String tab_f4_text = dvcAppFeatures.F4.VALUE;
                        saveToPref("tab_f4_text", tab_f4_text);
                    }
                }
                else if(dvcAppFeatures.F4.Name != null && dvcAppFeatures.F4.Name.length() > 0)
                {
                    if(Constant.isSupportActivitiesToURL(currS))
                    {
                        String tab_activities_text = dvcAppFeatures.F4.Name;
                        saveToPref("tab_activities_text", tab_activities_text);
                    }
                    if(Constant.isAppSupportDAFF4AtFooter(currS))
                    {
                        String tab_f4_text = dvcAppFeatures.F4.Name;
                        saveToPref("tab_f4_text", tab_f4_text);
                    }
                }
            }

            if(dvcAppFeatures.Registration != null)
            {
                if(isFromOnResume)
                {
                    try
                    {
                        String strTNCHtmlFilePath = getFilesDir() +  File.separator + "TC" + File.separator + "TermsAndConditions.html";
                        String strCssFilePath = getFilesDir() +  File.separator + "TC" + File.separator + "Main.css";
                        String strMemberConfirmationHTML = getFilesDir() +  File.separator + "TC" + File.separator + "MemberConfirmation.html";
                        String strValidateMemberHTML = getFilesDir() +  File.separator + "TC" + File.separator + "ValidateMember.html";
                        String strMemberConnectHTML = getFilesDir() +  File.separator + "TC" + File.separator + "MemberConnect.html";
                        String strValidateMemberJS = getFilesDir() +  File.separator + "TC" + File.separator + "ValidateMember.js";
                        String strAuthCodeHTML = getFilesDir() +  File.separator + "TC" + File.separator + "AuthCode.html";
                        String strPinValidationHTML = getFilesDir() +  File.separator + "TC" + File.separator + "PinValidation.html";
                        String strPatronAuthHTML = getFilesDir() +  File.separator + "TC" + File.separator + "PatronAuth.html";
                        String strMobileNumAuthHTML = getFilesDir() +  File.separator + "TC" + File.separator + "MobileNumAuth.html";
                        String strEmailAuthHTML = getFilesDir() +  File.separator + "TC" + File.separator + "EmailAuth.html";






                        File tncHtmlFile = new File(strTNCHtmlFilePath);
                        File cssFile = new File(strCssFilePath);
                        File mcHTMLFile = new File(strMemberConfirmationHTML);
                        File validateMemberHTMLFile = new File(strValidateMemberHTML);
                        File memberConnectHTMLFile = new File(strMemberConnectHTML);
                        File validateMemberJSFile = new File(strValidateMemberJS);
                        File authCodeHTMLFile = new File(strAuthCodeHTML);
                        File pinValidationHTMLFile = new File(strPinValidationHTML);
                        File patronAuthHTMLFile = new File(strPatronAuthHTML);
                        File mobileNumAuthHTMLFile = new File(strMobileNumAuthHTML);
                        File emailAuthHTMLFile = new File(strEmailAuthHTML);

                        if(tncHtmlFile.exists())
                        {
                            tncHtmlFile.delete();
                        }
                        if(cssFile.exists())
                        {
                            cssFile.delete();
                        }
                        if(mcHTMLFile.exists())
                        {
                            mcHTMLFile.delete();
                        }
                        if(validateMemberHTMLFile.exists())
                        {
                            validateMemberHTMLFile.delete();
                        }
                        if(memberConnectHTMLFile.exists())
                        {
                            memberConnectHTMLFile.delete();
                        }
                        if(validateMemberJSFile.exists())
                        {
                            validateMemberJSFile.delete();
                        }
                        if(authCodeHTMLFile.exists())
                        {
                            authCodeHTMLFile.delete();
                        }
                        if(pinValidationHTMLFile.exists())
                        {
                            pinValidationHTMLFile.delete();
                        }
                        if(patronAuthHTMLFile.exists())
                        {
                            patronAuthHTMLFile.delete();
                        }
                        if(mobileNumAuthHTMLFile.exists())
                        {
                            mobileNumAuthHTMLFile.delete();
                        }
                        if(emailAuthHTMLFile.exists())
                        {
                            emailAuthHTMLFile.delete();
                        }

                    }catch(Exception ex){}
                }
            }

            if(dvcAppFeatures.RXWheelMenu != null)
            {
                if(isFromOnResume)
                {
                    try {
                        // Deletes each wheel-menu entry's cached file under CONTACTS, named by its
                        // FileName.
                        for (int i = 0; i < Constant.wheelMenuList.size(); i++) {
                            String strHTMLFilePath = getFilesDir() + File.separator + "CONTACTS" + File.separator + Constant.wheelMenuList.get(i).FileName;
                            File memberConfirmationHTMLFile = new File(strHTMLFilePath);
                            if (memberConfirmationHTMLFile.exists()) {
                                memberConfirmationHTMLFile.delete();
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }
            // The beacon flags change only when the Beacon feature is present. Otherwise both keep
            // their previous values.
            if(dvcAppFeatures.Beacon != null)
            {
                isBeaconEnabled = dvcAppFeatures.Beacon.FLAG;
                remoteBeaconDAF = dvcAppFeatures.Beacon.FLAG;
            }
            // localBeaconDAF is not updated in this method. The enable/disable handling below runs
            // only on resume, when that stored value differs from the remote flag.
            if(isFromOnResume && localBeaconDAF != remoteBeaconDAF)
            {
                //stop all iBeaconservice if and only if DAF status changes to disabled.
                if(!isBeaconEnabled)
                {
                    // Disabling tears everything down: nodes, the home beacon icon, the beacon
                    // manager and the bound flag. Clearing msNodesInitDownloadFlag lets a later
                    // re-enable start a fresh node download below.
                    Nodes.deleteAllNodes();
                    if(HomeActivity.getActivityContext != null)
                    {
                        BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                HomeActivity.getActivityContext.updateBeaconDetectedInfo(R.drawable.img_info);

                            }
                        });
                    }
                    stopiBeaconManager();
                    isBeaconBound = false;
                    // Stores "1" so the Bluetooth prompt can be shown again.
                    saveToPref("PromptForBT", "1");
                    msNodesInitDownloadFlag = false;
                }
                else
                {
                    if(isBLE_Supported())
                    {
                        if(!msNodesInitDownloadFlag)
                        {
                            // Only the constructor's side effects are needed here; the instance is
                            // not kept.
                            new MSNodes(false, "");
                        }
                    }
                }

            }

            if(dvcAppFeatures.F5 != null)
            {
                if(dvcAppFeatures.F5.VALUE != null && dvcAppFeatures.F5.VALUE.length() > 0)
                {
                    String tab_membership_text = dvcAppFeatures.F5.VALUE;
                    saveToPref("tab_membership_text", tab_membership_text);
                }
                else if(dvcAppFeatures.F5.Name != null && dvcAppFeatures.F5.Name.length() > 0)
                {
                    String tab_membership_text = dvcAppFeatures.F5.Name;
                    saveToPref("tab_membership_text", tab_membership_text);
                }
            }

            if(dvcAppFeatures.H2 != null && Constant.isAppSupportInfoFromDAF(currS))
            {
                if(dvcAppFeatures.H2.VALUE != null && dvcAppFeatures.H2.VALUE.length() > 0)
                {
                    String tab_info_text = dvcAppFeatures.H2.VALUE;
                    saveToPref("tab_info_text", tab_info_text);
                }
                else if(dvcAppFeatures.H2.Name != null && dvcAppFeatures.H2.Name.length() > 0)
                {
                    String tab_info_text = dvcAppFeatures.H2.Name;
                    saveToPref("tab_info_text", tab_info_text);
                }
            }

            if(isFromOnResume)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    // Screens are targeted by identity: the step runs only if the current activity
                    // is that screen's registered instance.
                    if(BaseActivity.getActivityContext == MembershipDetails.getActivityContext)
                    {
                        BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                MembershipDetails.getActivityContext.enableOrDisableUpdateProfileBtn();
                            }
                        });
                    }
                }
            }

            if(isFromOnResume)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    if(BaseActivity.getActivityContext == MembershipDetails.getActivityContext)
                    {
                        BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                MembershipDetails.getActivityContext.showOrHidePhotoOptionPopup();
                            }
                        });
                    }
                }
            }

            if(isFromOnResume)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    if(BaseActivity.getActivityContext == HomeActivity.getActivityContext)
                    {
                        BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                HomeActivity.getActivityContext.setHomeImagesAndText();
                            }
                        });
                    }
                }
            }

            // Unlike the neighbouring blocks, this refresh also runs outside onResume whenever MR
            // is present.
            if(isFromOnResume || dvcAppFeatures.MR != null)
            {
                if(BaseActivity.getActivityContext != null) {
                    if(BaseActivity.getActivityContext == MembershipDetails.getActivityContext) {
                        BaseActivity.getActivityContext.runOnUiThread(new Runnable() {
                            public void run() {
                                // Records that the points section was visible before
                                // refreshProfileData() runs.
                                if (isPointsEnabled() || isPatronWalletEnabled())
                                {
                                    if(MembershipDetails.getActivityContext.lyt_points.getVisibility() == View.VISIBLE)
                                        Constant.isPointBalance_Expand = true;
                                }
                                MembershipDetails.getActivityContext.refreshProfileData();
                            }
                        });
                    }
                }
            }

            if(isFromOnResume)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    if(BaseActivity.getActivityContext == CommonListActivity.getActivityContext)
                    {
                        // Reloads only the list screen whose activityInt is 8, and only for a
                        // registered user.
                        if(isUserRegistered() && CommonListActivity.getActivityContext.activityInt == 8)
                        {
                            BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    CommonListActivity.getActivityContext.loadListData(false, false, 0);
                                }
                            });
                        }
                    }
                }
            }

            if(isFromOnResume)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            BaseActivity.getActivityContext.showOrHideShareLink();
                        }
                    });
                }
            }

            // Runs whether or not this is a resume, whenever PATRONQR is present.
            if(this.dvcAppFeatures.PATRONQR != null)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            BaseActivity.getActivityContext.showOrHide_AssitiveTouchBt();
                        }
                    });
                }
            }

            // On resume, the "239" message is shown only where popups are allowed and while
            // is871Processing is false. Each call replaces the static mesgDialog.
            if(isFromOnResume && isPopupAllowedOnCurrentScreen() && !is871Processing)
            {
                BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                    mesgDialog = new MessageDialog(BaseActivity.getActivityContext,get239ErrorCodeMessage("239"));
                    mesgDialog.show();
                    mesgDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                            // Dismissing the dialog always clears the deep-link and auth-code
                            // flags, then leaves the user on the home screen. On Home it closes
                            // any auth-code dialog and restores the home views in place; elsewhere
                            // it navigates home with a slide animation.
                            isFromDeepLink = false;
                            isForAuthCodeHTMLScreen = false;
                            if (BaseActivity.getActivityContext == HomeActivity.getActivityContext) {
                                if (authCodeHTMLDialog != null) {
                                    authCodeHTMLDialog.dismiss();
                                    authCodeHTMLDialog = null;
                                }
                                HomeActivity.getActivityContext.isSingleTouchHome = true;
                                HomeActivity.getActivityContext.llWebView.setVisibility(View.GONE);
                                HomeActivity.getActivityContext.homeScreen.setVisibility(View.VISIBLE);

                                BaseActivity.getActivityContext.handleNullViewAndSetVisibility(HomeActivity.getActivityContext.floatButtonLay, View.VISIBLE);
                                BaseActivity.getActivityContext.handleNullViewAndSetVisibility(HomeActivity.getActivityContext.floatButtonText, View.VISIBLE);
                            } else {
                                Util sharedInstance = Util.sharedInstance(BaseActivity.getActivityContext);
                                sharedInstance.goHome();
                                BaseActivity.getActivityContext.overridePendingTransition(R.anim.slideinright, R.anim.slideoutright);
                            }
                        }
                    });
                    }
                });
            }

            // AuthCode.html and Main.css are also removed by the Registration block above. The
            // exists() checks make the second delete a no-op.
            if(this.dvcAppFeatures.AuthCode != null)
            {
                if(isFromOnResume)
                {
                    try
                    {
                        String strAuthCodeHtmlFilePath = getFilesDir() +  File.separator + "TC" + File.separator + "AuthCode.html";
                        String strHtmlCssPath = getFilesDir() +  File.separator + "TC" + File.separator + "Main.css";


                        File authCodeHMLFile = new File(strAuthCodeHtmlFilePath);
                        File htmCSSFile = new File(strHtmlCssPath);


                        if(authCodeHMLFile.exists())
                        {
                            authCodeHMLFile.delete();
                        }
                        if(htmCSSFile.exists())
                        {
                            htmCSSFile.delete();
                        }



                    }catch(Exception ex){}
                }
            }

            if(isFromOnResume)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            // The wheel-menu flag is checked inside the UI runnable, so
                            // getWheelMenuHTMLInfo() runs on the main thread.
                            if(Constant.isAppSupportWheelMenu(currS))
                            {
                                getWheelMenuHTMLInfo();

                                if(HomeActivity.getActivityContext != null)
                                {
                                    if(BaseActivity.getActivityContext == HomeActivity.getActivityContext)
                                    {
                                        HomeActivity.getActivityContext.setWheelFloatButtonText();
                                    }
                                }
                            }
                        }
                    });
                }
            }

            if(this.dvcAppFeatures.RXInbox != null)
            {
                if(isFromOnResume)
                {
                    if(BaseActivity.getActivityContext != null)
                    {
                        if(BaseActivity.getActivityContext == HomeActivity.getActivityContext)
                        {
                            BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    if(Constant.isAppSupportNotificationInboxAtHome(currS))
                                    {
                                        HomeActivity.getActivityContext.showOrHideNotificationInboxIcon();
                                    }
                                }
                            });
                        }
                    }

                    // This runnable is posted on every resume with RXInbox present. The check for
                    // the inbox screen happens only when it runs.
                    BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            if(isCurrentScreenNotificationInbox())
                                NotificationInboxActivity.getActivityContext.setTitle();
                        }
                    });
                }
            }

            if(isFromOnResume && BaseActivity.getActivityContext != null)
            {
                // Set on every resume that has a current activity, even when the screen is not
                // Home.
                isToRefreshProfileUponUC = true;
                if(HomeActivity.getActivityContext != null && BaseActivity.getActivityContext == HomeActivity.getActivityContext)
                {
                    BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            BaseActivity.getActivityContext.refreshHomeWidgetsData();
                        }
                    });
                }
            }

            if(isFromOnResume)
            {
                if(BaseActivity.getActivityContext != null)
                {
                    if(BaseActivity.getActivityContext == HomeActivity.getActivityContext)
                    {
                        BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                if(Constant.isAppSupportWidgetsUIinHomeAndProfile(currS))
                                {
                                    HomeActivity.getActivityContext.setTitleForHomeWidgetItems();
                                }
                            }
                        });
                    }
                }
            }

            if(isFromOnResume)
            {
                // Reloads only the list screen whose activityInt is 32.
                if(BaseActivity.getActivityContext != null && BaseActivity.getActivityContext == CommonListActivity.getActivityContext && CommonListActivity.getActivityContext.activityInt == 32)
                {
                    BaseActivity.getActivityContext.runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            CommonListActivity.getActivityContext.loadListData(false, false, 0);
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds a pipe-separated string with nine fields:
     * "RXMEMBER|<model>|<mac>|<phone>|<lat>|<lon>|<skin>||<os>". The phone field is always empty,
     * and "||" leaves an empty eighth field before the OS version.
     */
    public String getDeviceInformation(Context context, Activity activity)
    {
        return "RXMEMBER|" + getDeviceName() + "|" + getMACID() + "|" + getDevicePhoneNum() + "|" + getLatitude(context)
                + "|" + getLongitude(context) + "|" + getSkinType(activity) + "||" + getOS_Version();
    }

    public String getDeviceName()
    {
        return Build.MODEL;
    }

    public String getDevicePhoneNum()
    {
        // Always empty, so the phone field in getDeviceInformation() is blank.
        return "";
    }

    /**
     * Falls back to a fixed message when the description is empty or reads like "Unknown ...
     * response" (case-insensitive, with or without a final period). Example: "Unknown Response."
     * is replaced, while "Unknown email" is returned as is.
     */
    public String getEmailValidationMessage(String errorCode)
    {
        String retMsg = GetErrorCodeDescription(errorCode);

        if (retMsg == null || retMsg.length() == 0 || (retMsg.toLowerCase().startsWith("unknown") && (retMsg.toLowerCase().endsWith("response") || retMsg.toLowerCase().endsWith("response.")))) {
            retMsg = "Your email address is not a valid address. Please try again. ";
        }

        return retMsg;
    }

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
	double numericValue;

	public native TerminalParam getTerminlaParam();

	public native TicketRecord[] getTicketRecord();

	public native TicketRecord[] getTicketRecordforSystemID(int offerType, String sid);

	public native String getUpdateRecordByItemType(int ItemType);


	/**
	 * Returns false when the key is missing or reading it throws, such as when the stored value is
	 * not a boolean.
	 */
	public Boolean getValueFromPrefBool(String key) {

		try {
			SharedPreferences mSharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(CommApp.getAppContext());
			return mSharedPreferences.getBoolean(key, false);
		} catch (Exception e) {

			return false;
		}
	}

	public void getTabButtonText(Context context,String SID,boolean isFromInfoTab) {
		// A null context returns before any command is sent or any preference is read.
		if(context==null) {
			return;
		}
		SharedPreferences mSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = mSharedPreferences.edit();

		m_SelectedItemType = 97;
		m_SelectedItemString = GetItemText(m_SelectedItemType);
		m_Data = Integer.toString(97);
		m_Data1 = SID;

		lastCommandResult = Perform_Command(243, "");

		// Defaults from resources are written before the command result is applied, so any item
		// text below overwrites them; items that are absent keep the resource text.
		if(SID.equals("0")) {
			saveToPref("tab_events_text", getResources().getString(R.string.tab_events));
			saveToPref("tab_activities_text", getResources().getString(R.string.tab_activities));
			saveToPref("tab_more_text", getResources().getString(R.string.tab_more));
			saveToPref("tab_offer_text", getResources().getString(R.string.tab_offers));
			saveToPref("tab_ic_text", getResources().getString(R.string.tab_ic));
			saveToPref("tab_myclub_text", getResources().getString(R.string.tab_myclub));
			saveToPref("tab_myprofile_text", getResources().getString(R.string.tab_myprofile));
			saveToPref("tab_myOffer_text", getResources().getString(R.string.tab_myofffers));
			saveToPref("tab_myRewards_text", getResources().getString(R.string.tab_rewards));
			saveToPref("tab_dl_text", getResources().getString(R.string.tab_dl));
			saveToPref("tab_cu_text", getResources().getString(R.string.tab_contactUs));

			saveToPref("tab_membership_text", getResources().getString(R.string.tab_membership));
			saveToPref("tab_product_text", getResources().getString(R.string.tab_product));
			saveToPref("tab_profile_text", getResources().getString(R.string.tab_profile));
			saveToPref("tab_bottleshop_text", getResources().getString(R.string.tab_bottleshop));
			saveToPref("tab_info_text", getResources().getString(R.string.tab_info));

			saveToPref("tab_facility6_text", getResources().getString(R.string.tab_facility6));
			saveToPref("tab_f4_text", getResources().getString(R.string.tab_f4));
			saveToPref("tab_facility3_text", getResources().getString(R.string.tab_facility3));
			saveToPref("tab_facility4_text", getResources().getString(R.string.tab_facility4));
			saveToPref("tab_f3_text", getResources().getString(R.string.tab_f3));
			saveToPref("tab_favorites_text", getResources().getString(R.string.tab_favorites));
			saveToPref("tab_venue_text", getResources().getString(R.string.tab_venue));
		}


		// Item text is applied only when the first result field is "0"; otherwise only the
		// defaults above, if any, change.
		if(lastCommandResult[0].equals("0")) {
			Item[] temp = getItem();

			if(temp != null && temp.length > 0) {
				for(int i = 0; i < temp.length; i++) {
					Item itemTemp = temp[i];

					// When several items share an action description, the last one wins. Matching
					// ignores case.
					if(itemTemp != null) {
						itemTemp.ApplyItemNullChecks();
						String szItemText = itemTemp.szText;
						String szActionDescription = ReplaceNullsWithEmpty(itemTemp.szActionDescription);
						String SystemID = getAppSystemId();

						if(szActionDescription.equalsIgnoreCase("EVENT")) {
							// Systems that route activities to a URL keep their existing event
							// text and ignore the item text.
							if (!(Constant.isSupportActivitiesToURL(SystemID))) {
								tab_events_text = szItemText;
								saveToPref("tab_events_text", szItemText);
							}
						} else if(szActionDescription.equalsIgnoreCase("WHATSUP")) {
							if (!(Constant.isSupportActivitiesToURL(SystemID))) {
								tab_activities_text = szItemText;
								saveToPref("tab_activities_text", szItemText);
							}

						} else if(szActionDescription.equalsIgnoreCase("MOREMENU")) {
							tab_more_text = szItemText;
							saveToPref("tab_more_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("PROMOTION")) {
							tab_offer_text = szItemText;
							saveToPref("tab_offer_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("FAVOURITES")) {

							// Favourites and venue always use the resource string; the item text
							// is not used.
							tab_favorites_text = getResources().getString(R.string.tab_favorites);
							saveToPref("tab_favorites_text", tab_favorites_text);
						}else if(szActionDescription.equalsIgnoreCase(Constant.ACTDES_VENUE)) {

							tab_venue_text = getResources().getString(R.string.tab_venue);
							saveToPref("tab_venue_text", tab_venue_text);
						} else if(szActionDescription.equalsIgnoreCase("EXTERNALURLS")) {
							tab_ic_text = szItemText;
							saveToPref("tab_ic_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("ABOUTUS")) {
							tab_myclub_text = szItemText;
							saveToPref("tab_myclub_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("MEMBERCONNECT")
								|| szActionDescription.equalsIgnoreCase("MEMBER")) {
							// MEMBER updates both the profile and my-profile texts, MEMBERCONNECT
							// only my-profile, and both take the resource text when the system
							// requires the default profile label.
							if (Constant.isAppSupportDefaultProfileTextInTabBar(getAppSystemId()))
								szItemText = getResources().getString(R.string.tab_profile);
							if(szActionDescription.equalsIgnoreCase("MEMBER")) {
								tab_profile_text = szItemText;
								saveToPref("tab_profile_text", szItemText);
							}
							tab_myprofile_text = szItemText;
							saveToPref("tab_myprofile_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("MYOFFERS")) {
							tab_myOffer_text = szItemText;
							saveToPref("tab_myOffer_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("MYREWARDS")) {
							tab_myRewards_text = szItemText;
							saveToPref("tab_myRewards_text", szItemText);
						} else if (szActionDescription.equalsIgnoreCase("FnB")) {
							saveToPref("tab_product_text", szItemText);
						} else if (szActionDescription.equalsIgnoreCase("INFO")) {
							saveToPref("tab_info_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES1")) {
							// Facility texts 1 and 3 to 12 are held only in this instance and are
							// not saved to preferences.
							tab_f1_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES2")) {
							tab_f2_text = szItemText;
							// Facility 2 text is also saved under the bottleshop key.
							saveToPref("tab_bottleshop_text", szItemText);
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES3")) {
							tab_f3_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES4")) {
							tab_f4_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES5")) {
							tab_f5_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES6")) {
							tab_f6_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES7")) {
							tab_f7_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES8")) {
							tab_f8_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES9")) {
							tab_f9_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES10")) {
							tab_f10_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES11")) {
							tab_f11_text = szItemText;
						} else if(szActionDescription.equalsIgnoreCase("FACILITIES12")) {
							tab_f12_text = szItemText;
						}
					}
				}

			}
			// The master update flag is cleared once the tab texts have been refreshed from the
			// item list.
			String masterUpdateFlag = getValueFromPref("MasterUpdatedFlag");

			if (masterUpdateFlag.length() > 0) {
				saveToPref("MasterUpdatedFlag", "");
			}

		}
		// Runs whatever the command result, so the monitoring timer flag is cleared for every call
		// from the info tab.
		if(isFromInfoTab){
			BaseActivity.monitoringTimerProcessFlag = false;
		}
		editor.commit();
	}

	public String getVenueSystemID() {
		String strVenueSID = getAppSystemId();

		// Without multiple command call support, the app system id is returned as is, only
		// lowercased.
		if (Constant.isAppSupportMultipleCommandCall(strVenueSID)) {

			String venueSelectedJson = "";
			// From here the id starts empty and is filled from patron tags or the saved
			// "venue_selected_json"; every path that finds no Cap, or hits a JSONException,
			// returns "".
			strVenueSID = "";

			if(isUserRegistered()) {
				MemberInfo mMemberInfo = getMemberInfo();

				mMemberInfo.ApplyMemberInfoNullCheck();
				if (mMemberInfo.szPatronTagsB64.length() > 0 && mMemberInfo.szPatronTagsB64.length() > 0) {
					PatronTags tags = BaseActivity.getActivityContext.decodeMemberPatronTagsJsonBase64(mMemberInfo.szPatronTagsB64);
					if (tags != null) {
						if (tags.System != null && tags.System.size() > 0) {

							for (int i = 0; i < tags.System.size(); i++) {

								final Systems mSystems = tags.System.get(i);
								// Only the first System entry is considered. If it is null, later
								// entries are not used either and the id stays empty.
								if (i == 0 && mSystems != null) {
									if (mSystems.Cap.length() > 0) {

										strVenueSID = mSystems.Cap.toLowerCase();

									}
									break;
								}

							}
						} else {
							venueSelectedJson = CommApp.getValueFromPref("venue_selected_json");

							if (!venueSelectedJson.equals("")) {
								try {
									JSONObject jsonObject = new JSONObject(venueSelectedJson);
									JSONArray jsonArraySystem = null;
									jsonArraySystem = jsonObject.getJSONArray("System");
									if (jsonArraySystem.length() > 0) {

										JSONObject jsonObjSystem = jsonArraySystem.getJSONObject(0);

										if (jsonObjSystem.has("Cap") && jsonObjSystem.getString("Cap") != null && jsonObjSystem.getString("Cap").length() > 0) {
											strVenueSID = jsonObjSystem.getString("Cap").toLowerCase();

										}
									}

								} catch (JSONException e) {
									// keeps the venue system id found so far
								}
							}

						}
					}
				} else {
					venueSelectedJson = CommApp.getValueFromPref("venue_selected_json");

					if (!venueSelectedJson.equals("")) {
						try {
							JSONObject jsonObject = new JSONObject(venueSelectedJson);
							JSONArray jsonArraySystem = null;

							jsonArraySystem = jsonObject.getJSONArray("System");
							if (jsonArraySystem.length() > 0) {

								JSONObject jsonObjSystem = jsonArraySystem.getJSONObject(0);

								if (jsonObjSystem.has("Cap") && jsonObjSystem.getString("Cap") != null && jsonObjSystem.getString("Cap").length() > 0) {

									strVenueSID = jsonObjSystem.getString("Cap").toLowerCase();

								}
							}

						} catch (JSONException e) {
							// keeps the venue system id found so far
						}
					}

				}
			} else {
				venueSelectedJson = CommApp.getValueFromPref("venue_selected_json");

				if (!venueSelectedJson.equals("")) {
					try {
						JSONObject jsonObject = new JSONObject(venueSelectedJson);
						JSONArray jsonArraySystem = null;
						jsonArraySystem = jsonObject.getJSONArray("System");
						if (jsonArraySystem.length() > 0) {

							JSONObject jsonObjSystem = jsonArraySystem.getJSONObject(0);

							if (jsonObjSystem.has("Cap") && jsonObjSystem.getString("Cap") != null && jsonObjSystem.getString("Cap").length() > 0) {

								strVenueSID = jsonObjSystem.getString("Cap").toLowerCase();
							}
						}

					} catch (JSONException e) {
						// keeps the venue system id found so far
					}
				}
			}
		}
		// The result is always lowercase, e.g. a Cap of "ABC" is returned as "abc".
		return strVenueSID.toLowerCase();
	}

	public ArrayList<WheelMenuData> getWheelMenuHTMLInfo() {
		// Feature data is refreshed first so the wheel menu reflects the latest RXWheelMenu
		// message.
		getDeviceAppFeatures(BaseActivity.getActivityContext,false);
		// A new list replaces the shared one on every call, so callers holding the old list keep
		// stale entries; clear() on the fresh list has no effect.
		Constant.wheelMenuList = new ArrayList<WheelMenuData>();
		Constant.wheelMenuList.clear();
		if(dvcAppFeatures != null) {
			DAF mDeviceAppFeature = dvcAppFeatures.RXWheelMenu;
			if(mDeviceAppFeature != null) {
				if(mDeviceAppFeature.MESSAGE != null && mDeviceAppFeature.MESSAGE.length() > 0) {
					String[] temp = mDeviceAppFeature.MESSAGE.split("\\^"); // '^' separates the menu entries

					if(temp.length > 0) {
						String fileName = "";
						for(int i = 0; i < temp.length; i++) {
							WheelMenuData data = new WheelMenuData();
							// Entries are split on '^' and fields on '|', in the order
							// SystemID|Title|HtmlUrl; fields past the third are ignored. split
							// drops trailing empty strings, so an entry made only of '|' yields an
							// empty array and is skipped, while Index keeps i, leaving a gap in
							// the indices.
							String[] wheelMenuFeature = temp[i].split("\\|"); // '|' separates the fields of an entry

							if(wheelMenuFeature.length > 0) {
								for (int j = 0; j < wheelMenuFeature.length; j++) {
									switch (j) {
										case 0:
											data.SystemID = wheelMenuFeature[j];
											break;
										case 1:
											data.Title = wheelMenuFeature[j];
											break;
										case 2:
											data.HtmlUrl = wheelMenuFeature[j];
											// Reset per entry so an empty URL gives an empty
											// FileName instead of the previous entry's name.
											// Entries with fewer than three fields never reach
											// this case and leave FileName unset.
											fileName = "";

											if(data.HtmlUrl != null && data.HtmlUrl.length() > 0) {
												// Takes the text after the last '/', e.g.
												// "x/y/menu.html" gives "menu.html"; with no '/',
												// lastIndexOf returns -1, so +1 is 0 and the whole
												// URL is used.
												fileName = data.HtmlUrl.substring(data.HtmlUrl.lastIndexOf('/') + 1);
											}
											data.FileName = fileName;
											break;
									}
								}
								data.Index = i;
								Constant.wheelMenuList.add(data);
							}
						}
					}
				}
			}
		}
		return Constant.wheelMenuList;
	}

	/**
	 * Returns all process-wide static state to its start values. Most flags become false, but
	 * isTimerON and showPullToRefreshImg become true and no_of_times_onresume, noCommWeb and
	 * selectedItemType become -1.
	 */
	void resetState() {
		httpPostInProgress = false;
		isInScanScreen = false;
		isListLoadFromScanPrintResponse = false;
		isCompClaimedOverMyOfferList = false;
		isCompClaimedOverProfilePage = false;
		rxSmartCodeValue = "";
		sidToSmartPrint = "";
		isInScanScreenToSaveUpdate = false;
		isGameView = false;

		isForMyOfferListFromGameView = false;
		isPreviewHTMLShowing = false;
		isQrDialogShowing = false;
		isAttGamePopupShowing = false;
		isRegGamePopupShowing = false;
		isTimerON = true;
		isEPreviewClicked = false;
		isMRPage = false;
		isUpdateProfileDialogClicked = false;
		isForMyOfferNoClaimedDialog = false;
		isFromDeepLink = false;
		isClaimedFromHTML = false;
		isAuthCodeHTMLFromRegAlert = false;
		isForAuthCodeHTMLScreen = false;
		isPatronConnectSuccess = false;
		isAuthCodeHTMLDownloadSuccess = false;
		isNmcHtmlPage = false;
		isNmcHtmlPageFromHome = false;
		isToRefreshProfileViaMoreNavigation = false;
		isMemberPageFromHome = false;
		isMemberPageFromList = false;
		isToShowAuthCodeHtmlInHome = false;
		isDlContentRedirectSuccess = false;
		isDlListRedirectSuccess = false;
		isDlExUrlRedirectSuccess = false;
		isMemberPageViaBeacon = false;
		isMemberPageWvFooter = false;
		isMemberPageFromPhotoGallery = false;
		isToRefreshProfileUponUC = false;
		isProfilePageVia723 = false;
		isHomeFromListAfterPullToRefresh = false;
		isHomeFromProfilePageVia723 = false;
		isHomeViaBeacon = false;
		isMyOfferFromListItemClick = false;
		isWebViewLoadedViaIpUrl = false;
		isAppForeground = false;
		isAppBackground = false;
		isAppKilled = false;
		monitoringActivity = null;
		isFromGame = false;

		// Dialog fields are only set to null here; nothing is dismissed.
		mesgDialog = null;
		cancelDialog = null;
		appUpdateDialog = null;
		appUpdateMsgDialog = null;

		comWebErrDialog = null;
		beaconDialog = null;
		regGameDialog = null;
		attGameDialog = null;
		gameResDialog = null;
		tierInfoDialog = null;
		subClubDialog = null;
		enhancedPreviewDialog = null;
		myofferDialog = null;
		mesgDialogForUP = null;
		authCodeHTMLDialog = null;



		QrCodeDlg = null;
		appUpdateAlertDialog = null;
		commAlertDialog = null;
		commAlertNoAction = null;
		commonAlertDialog = null;
		selfKillDialog = null;
		isProgressDlgShowing = false;
		isSupportLocalDataFont = false;
		CommTermParam = null;
		MrScaleMap = null;
		fullPath_Image = "";
		mobSvcClient_ = null;
		// A fresh object rather than null, so null checks on dvcAppFeatures still pass after a
		// reset.
		dvcAppFeatures = new DeviceAppFeatures();
		payLoad = "";
		CompUrl = "";
		mrPushUrl = "";
		act = null;
		isHomeFromPush = false;
		isOnCreate = false;
		payLoadWithComp = false;
		payLoadWithMR = false;
		isMSUpdateReceived = false;
		toGoHome = false;
		isMP_ForSwipe = false;
		attGameEnabled = false;
		isPointBucketViaJson = false;
		isBeaconEnabled = false;
		 isProcessing = false;
		 quickViewLink = false;
		 showPullToRefreshImg = true;
		 no_of_times_onresume = -1;
		 windowSize = 0;
		 noCommWeb = -1;
		 selectedItemType = -1;
		 previousLeftSize = 0;
		 previousRightSize = 0;
		 isCheckForAllPer = false;
		 isViaScannerCloseButton = false;
		 isScannedDataEmpty = false;
		 isInPinValidationPage = false;
		 isVenuePage = false;
		 isPreferencesPage = false;
		 isInLocationPermissionDialog = false;
		 isInBluetoothPermissionDialog = false;
	}
    /**
     * This is shared by every call to moveMemberFilestoGSID. A later call replaces the runnable
     * that is reposted.
     */
    Runnable pendingRunnable = null;
    String[] nameParts;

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


                // wait until every file of the old folder has arrived in the new one or stayed
                // behind unmoved, then delete the old one
                pendingRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (fileGSIDDir.listFiles().length + fileGSIDMemberInfoDir.listFiles().length < nFileCount) {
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

                // Every notifier hears every region, so one of each kind is kept: the one added
                // for the previous node (or an earlier bind) goes.
                beaconManager.removeAllMonitorNotifiers();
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
                        if (node == null) return;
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

                beaconManager.removeAllRangeNotifiers();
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

	public ContentValues prepareUIMsgStackInsertData(Nodes currentNode) {
		ContentValues values = new ContentValues();
		String currentPopupSource ="";
		if(currentNode!=null) {
			currentNode.Purpose = ReplaceNullsWithEmpty(currentNode.Purpose);
			// Matching ignores case. LOCATION with a GAME component gives LOCATIONGAME, any other
			// LOCATION gives LOCATIONOFFER, SWIPE gives SWIPE, and anything else leaves the source
			// empty.
			if(currentNode.Purpose.toUpperCase().equals("LOCATION")) {
				if(currentNode.CompTypeDescription.toUpperCase().equals("GAME")) {
					currentPopupSource = "LOCATIONGAME";
				} else {
					currentPopupSource = "LOCATIONOFFER";
				}
			} else if(currentNode.Purpose.toUpperCase().equals("SWIPE")) {
				currentPopupSource = "SWIPE";
			}
			
		} 
		
		currentNode.ShowClaimButton = ReplaceNullsWithEmpty(currentNode.ShowClaimButton);
		// Only offers get a suffix, and only with a nonempty NodeID. For example, ShowClaimButton
		// "1" and NodeID "42" give "LOCATIONOFFER_1_42".
		if (currentPopupSource.equals("LOCATIONOFFER") && ReplaceNullsWithEmpty(currentNode.NodeID).length() > 0) {
			currentPopupSource += "_" + currentNode.ShowClaimButton+"_"+currentNode.NodeID;
		}

		values.put("PopupSource",currentPopupSource);
		values.put("AttendancePoints","");
		values.put("AttendanceGameInfo","");
		
		values.put("NodeID",currentNode.NodeID);
		values.put("GamePoints","");
		values.put("PerformActionMessage","");
		
		values.put("ItemType","");
		values.put("ItemTitle","");
		
		values.put("RecordedDateTime",GetCurrentDateTime_TimeStamp());
		values.put("AttendanceTicketsCount","");
		
		values.put("PerformActionImageURL","");
		
		return values;
	}

	
	public void removeMissedBeacons() {
		String placeholders[] = new String[] { "PS_LOCATIONOFFER", "PS_LOCATIONGAME", "PS_SWIPE" };
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(BaseActivity.getActivityContext);
		SharedPreferences.Editor editor = pref.edit();
		Map<String, ?> keys = pref.getAll();

		for (int i = 0; i < placeholders.length; i++) {
			String prunePlaceHolder = placeholders[i];
			for (Map.Entry<String, ?> entry : keys.entrySet()) {
				String key = entry.getKey();
				// This is a substring match, so suffixed keys such as "PS_LOCATIONOFFER_1_42" are
				// removed as well.
				if (key.contains(prunePlaceHolder)) {
					editor.remove(key);
				}
			}
		}
		// Removals are staged while looping over the getAll() snapshot and applied in one
		// synchronous commit.
		editor.commit();
	}

	/*
	 * Removes out dated UIMsgStackEntrty which are recorded On Date!=Current Date
	 */
	public void removeOutDatedUiMsgStackEntryFromPref() {
		try {
			String placeholders[] = new String[] { "PS_LOCATIONOFFER", "PS_LOCATIONGAME", "PS_SWIPE" };
			for (int i = 0; i < placeholders.length; i++) {
				String prunePlaceHolder = placeholders[i];
				String pref_uiMsgStackEntry_json = ReplaceNullsWithEmpty(getValueFromPref(prunePlaceHolder));
				if (pref_uiMsgStackEntry_json.length() > 0) {
					// An entry whose JSON parses to null is kept. Only a parsed entry recorded on
					// another day is removed.
					UIMsgStack currentUIMsgStackObj = UIMsgStack.FromJson(pref_uiMsgStackEntry_json);
					if (currentUIMsgStackObj != null) {
						String records_recordedDate = formattedRecordedDate(currentUIMsgStackObj.RecordedDateTime);
						String currentDate = GetCurrentDate();
						if (!(ReplaceNullsWithEmpty(currentDate).equals(records_recordedDate))) {
							RemoveFromPref(prunePlaceHolder);
						}
					}
				}
			}
		} catch (Exception ex) {}
	}

	// Self kill flag=0 (unlock): close dialogs and, unless the splash is shown, prompt for Bluetooth
	public void resetDeviceLock() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefs != null) {
			if (prefs.getString("SelfKillFlag", "") != null) {
				if (prefs.getString("SelfKillFlag", "").equals("0")) {
					DismissDialogsForDeviceUnlock();
					String isShowSplash = ReplaceNullsWithEmpty(prefs.getString("splash", ""));
					// While the splash flag is "1", the unlock leaves Bluetooth untouched.
					if (!isShowSplash.equals("1")) {
						saveToPref("PromptForBT", "1");
						CommApp.isBeaconBound = false;
						BaseActivity.getActivityContext.promptUserForBlueTooth();
					}
				}
			}
		}
	}

	
	public void resetItemType() {
		
	}
	
	/**
	 * isCheckForAllPer latches true when location is seen off. The Bluetooth off/on cycle runs on
	 * a later call, once all permissions are on. Clearing the latch makes it fire once per
	 * off-to-on transition.
	 */
	public void restartBeaconUponLocEnable() {
		boolean isAppLocationEnabled = false;
		boolean isAllPermissionOn = false;
		isAppLocationEnabled = isAppLocationEnabled();
		if(!isAppLocationEnabled) {
			isCheckForAllPer = true;
		}
		isAllPermissionOn = isAllPermissionsOnForBeaconDetection();
		if(isCheckForAllPer && isAllPermissionOn) {
			isCheckForAllPer = false;
			disableBluetooth();
			try {
				// This blocks the calling thread for one second between disable and enable.
				Thread.sleep(1000);
			} catch(Exception ex) {}
			enableBluetooth();
		}
	}
	
	
	// Save System Updates To Database
	public void saveSystemUpdatesToSysInfoUponTrans(SystemUpdates systemUpdates) {
		if (systemUpdates != null) {
			try {
				// Ensure All Null Integer And String Fields Have Default VALUES ...
				systemUpdates.ApplySystemUpdatesNullCheck();

				int uiSelfStartFlag = systemUpdates.uiSelfStartFlag;
				DatabaseHelper db = new DatabaseHelper(BaseActivity.getActivityContext);
				ContentValues cv;
				if (uiSelfStartFlag == 1) {
					cv = new ContentValues();
					cv.put("SelfStartFlag", Integer.toString(uiSelfStartFlag));
					cv.put("SelfStartFlagMsg", systemUpdates.szMessage);
					db.update("SystemInfo", cv);
				}
				if (systemUpdates.uiCacheClearFlag == 1) {
					deleteCache(BaseActivity.getActivityContext);
				}

				if (systemUpdates.uiAppUpdateFlag != 0) {
					// SET APP UPDATE FLAG
					CommTermParam = getTerminlaParam();
					CommTermParam.ApplyTerminalParamNullCheck();
					cv = new ContentValues();
					cv.put("AppUpdateFlag", Integer.toString(systemUpdates.uiAppUpdateFlag));
					cv.put("AppUpdateMessage", systemUpdates.szAppUpdateMessage);
					db.update("SystemInfo", cv);
				}
				if (systemUpdates.uiReset803SuccessFlag == 1) {
					//Reset 803 success Flag and Register again to set 803
					BaseActivity.HandleReRegisterNotification(context);
				}
				if (systemUpdates.uiSet802Flag == 1) {
					cv = new ContentValues();
					cv.put("su802Flag", Integer.toString(1));
					db.update("SystemInfo", cv);
				}
				if (systemUpdates.uiSet713Flag == 1) {
					cv = new ContentValues();
					cv.put("su713Flag", Integer.toString(1));
					db.update("SystemInfo", cv);
				}
				
				// Self-kill and unlock both write SelfKillFlag. Unlock runs second, so when both
				// flags arrive the stored value ends as "0" and the lock is released.
				if (systemUpdates.uiSetSelfKillFlag == 1) {
					saveToPref("SelfKillFlag", "1");
				}			
				if (systemUpdates.uiSetDeviceUnlockFlag == 1) {
					saveToPref("SelfKillFlag", "0");
					resetDeviceLock();
				}
				if (systemUpdates.uiMasterUpdatedFlag == 1) {
					saveToPref("MasterUpdatedFlag", "1");
				}
				// A blank or whitespace-only system id leaves the stored ucSystemID unchanged.
				if (ReplaceNullsWithEmpty(systemUpdates.szUcSystemID).trim().length() > 0) { 
					saveToPref("ucSystemID",""+systemUpdates.szUcSystemID);
	            }
				if (systemUpdates.uiReRegisterFlag == 1) {
					saveToPref("ReRegisterFlag", ""+systemUpdates.uiReRegisterFlag);
					// Re-registration resets every page-state flag at once.
					isMRPage = isGameView = isForAuthCodeHTMLScreen = isNmcHtmlPage = isNmcHtmlPageFromHome  = isInScanScreen = isInPinValidationPage  = isPreferencesPage  = isVenuePage  = isOrderupPage  = isEmailFnbPopup = isBookPlus = false;
					String pushUpVa = getValueFromPref("PushUpdate");
					// PushUpdate is cleared only when it holds exactly "4|512". Other pending
					// values survive.
					if(pushUpVa != null && pushUpVa.equals("4|512")) {
						saveToPref("PushUpdate", "");
					}
				}
			} catch (Exception ex) {}
		}
	}

	
	
	public void saveToPref(String key, String value) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = pref.edit();
		// The existing key is removed and committed before the new value is written. This takes
		// two synchronous commits, and the key always ends holding the new value.
		if (pref.contains(key)) {
			editor.remove(key);
			editor.commit();
		}
		SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor1 = pref1.edit();
		editor1.putString(key, value);
		editor1.commit();
	}

	/**
	 * Same remove-then-write sequence as saveToPref, for boolean values.
	 */
	public void saveToPrefbool(String key, boolean value) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = pref.edit();
		if (pref.contains(key)) {
			editor.remove(key);
			editor.commit();
		}
		SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor1 = pref1.edit();
		editor1.putBoolean(key, value);
		editor1.commit();
	}

	/**
	 * Single-commit write with no prior removal.
	 */
	public void saveToPreferences(String key, String value) {

		SharedPreferences prfs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = prfs.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public void saveUpdatesWhileProcessing(String answer, String systemID) {
		// A null or empty systemID falls back to the app's own system id.
		String ucSystemID = (systemID == null || systemID.length() == 0) ? getAppSystemId() : systemID;
		saveToPref("PushSystemID", ucSystemID);
		
		String answerSTr = ReplaceNullsWithEmpty(answer);
		// An answer starting with "1" or "2", or exactly "4|16", is kept as PushUpdate. "4|64" and
		// "4|128" store the whole answer string in su802Flag or su713Flag and clear payLoad.
		if(answerSTr.startsWith("2") || answerSTr.equals("4|16") || answerSTr.startsWith("1")) {
			saveToPref("PushUpdate", answerSTr);
		}
		if(answerSTr.equals("4|64")) {
			payLoad = "";
			saveToPref("su802Flag", answerSTr);
		} else if(answerSTr.equals("4|128")) {
			payLoad = "";
			saveToPref("su713Flag", answerSTr);
		}
	}
	
	/**
	 * Screen Resolution layout
	 * 
	 * @param activity
	 * @return width and height in pixels, zeros if they cannot be read
	 */
	public int[] screenResolution(Activity activity) {
		int width = 0, height = 0;
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			height = metrics.heightPixels;
			width = metrics.widthPixels;
		} catch (Exception e) {}
		int[] resolution = new int[] { width, height };
		return resolution;
	}


	public void setCurrentActivity(Activity act) {
		this.currentActivity = act;
	}

	public void setMonitoringActivity(Activity act) {
		monitoringActivity = act;
	}

	public CommApp sharedInstance(Context context) {
		if (instance == null) {
			instance = (CommApp) context.getApplicationContext();
		}
		return instance;
	}

	
	public void showSelfKillModalDialog(Activity activity, String message) {
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		String AppName = getResources().getString(R.string.system_name);
		if(prefs!=null) {
    		if(prefs.getString("sysName","")!=null) {
    			// A nonempty stored "sysName" overrides the system_name resource as the title.
    			if(prefs.getString("sysName","").length()>0) {
    				AppName = prefs.getString("sysName","");
    			}
    		}
    	}
		
		if (activity != null && !activity.isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setCancelable(false).setTitle(AppName).setMessage(message);

			AlertDialog alert = builder.create();
			alert.setCanceledOnTouchOutside(false);
			// Kept in the static field so other code can dismiss it. It has no buttons and cannot
			// be cancelled, so it stays until dismissed in code; one on an earlier screen goes.
			if (isSelfKillDialogvisible())
				selfKillDialog.dismiss();
			selfKillDialog = alert;
			selfKillDialog.show();
		}
	}

	public void startThreadForDownloadHTML() {
		// Start lengthy operation in a background thread
	    DownloadHTMLRunnable runnable = new DownloadHTMLRunnable();
	    // Each call starts a new unpooled thread, and failures inside it are swallowed.
	    new Thread(runnable).start();
	}

	class DownloadHTMLRunnable implements Runnable {
	    @Override
	    public void run() {
	    	try {
				DownloadRegAndAuthCodeHTML();
	        } catch (Exception ex) {
	           ex.toString();
	        }
	    }
	}
	
	class SendBeaconNotificationThread extends Thread {

		private NotificationCompat.Builder mBuilder;
		
		NotificationManagerCompat notificationManager;
		

		Nodes nodeInfo = null;

		public SendBeaconNotificationThread(Context context, Nodes nodeInfo) {
			CommApp.this.context1 = context;
			this.nodeInfo = nodeInfo;
		}

		@Override
		public synchronized void start() {
			super.start();
			notificationManager = NotificationManagerCompat.from(CommApp.this.context1);
		}

		@Override
		public void run() {  
			
			// Nothing is posted while an app-update or self-kill dialog is showing.
			if(isAppUpdateDialogvisible() || isSelfKillDialogvisible()) {
				return;
			}
			
			String message = "";
			String title = "";
			String img_logo_path = "";
			if (nodeInfo != null) {
				if (nodeInfo.NodeDescription != null && nodeInfo.NodeDescription.length() > 0) {
					message = message + nodeInfo.NodeDescription;
				}
				img_logo_path = nodeInfo.NodeEntryImagePath;
				if (img_logo_path != null && img_logo_path.length() > 0) {
					img_logo_path = CommApp.this.handleNewLine(nodeInfo.NodeEntryImagePath);
					message = CommApp.this.handleNewLine(message);
					message = message + " " + img_logo_path;
				}
			}

			String comment = "";
			if (nodeInfo != null) {
				// Thirteen fields joined by "~" in this fixed order form the beacon_ln_string
				// format. Null fields appear as the text "null". Changing the order or count
				// changes that format.
				comment = nodeInfo.Purpose + "~" + nodeInfo.NodeDescription + "~"
						+ nodeInfo.NodeEntryImagePath + "~"
						+ nodeInfo.CompType + "~"
						+ nodeInfo.CompTypeDescription + "~"
						+ nodeInfo.ComptypeButtonText + "~"
						+ nodeInfo.ComptypeImageURL + "~"
						+ nodeInfo.ItemTransactionID + "~"
						+ nodeInfo.ItemTransactionDetailID + "~"
						+ nodeInfo.AndroidQueryString + "~"
						+ nodeInfo.NodeID + "~"
						+ nodeInfo.ShowClaimButton + "~"
						+ nodeInfo.AccessLogFlag;
			}

			Date currentTime = Calendar.getInstance().getTime();
			// The result is the day, full month name and year, then three spaces, then 12-hour
			// time with AM/PM.
			SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy   hh:mm a");
			String notifyTime = df.format(currentTime);

			NotificationManager notificationManager1 = (NotificationManager) CommApp.this.context1.getSystemService(Context.NOTIFICATION_SERVICE);
			mBuilder = new NotificationCompat.Builder(CommApp.this.context1);
			mBuilder.setDefaults(Notification.DEFAULT_SOUND);

			// On Android O and later, the channel settings take effect only when the channel id is
			// first created. Later calls with the same id leave importance, lights and vibration
			// unchanged.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				int importance = NotificationManager.IMPORTANCE_HIGH;
				NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, importance);
				notificationChannel.enableLights(true);
				notificationChannel.enableVibration(true);
				notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
				mBuilder = new NotificationCompat.Builder(CommApp.this.context1, NOTIFICATION_CHANNEL_ID);
				mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
				notificationManager1.createNotificationChannel(notificationChannel);
				Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				mBuilder.setSound(alarmSound);
			}
					
						
			if(Constant.isAppSupportBlackColorAppIconBkg(getAppSystemId())) {
				mBuilder.setSmallIcon(R.drawable.notify);
			}else {
				mBuilder.setSmallIcon(R.drawable.app_icon);
			}
			RemoteViews view;
			view = new RemoteViews(getPackageName(), R.layout.custom_notification);
			view.setImageViewResource(R.id.notification_image, R.drawable.app_icon);
			title  = context1.getString(R.string.app_name);
			view.setTextViewText(R.id.notification_title, title);
			view.setTextViewText(R.id.notification_text, message);
			view.setTextViewText(R.id.notification_date, notifyTime);
			mBuilder.setContent(view);	
			Intent notificationIntent = new Intent(context1, MyReceiver.class);
			notificationIntent.putExtra("is_beacon_ln", true);
			notificationIntent.putExtra("beacon_ln_string", comment);
			// A distinct action per millisecond keeps each PendingIntent separate. With request
			// code 0 and FLAG_UPDATE_CURRENT, a shared action would let this notification
			// overwrite the extras of an earlier one still in the tray.
			notificationIntent.setAction(Long.toString(System.currentTimeMillis()));			
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);		
			
			PendingIntent resultPendingIntent = PendingIntent.getBroadcast(context1, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			mBuilder.setContentIntent(resultPendingIntent);
			mBuilder.setAutoCancel(true);
			// The notification id is the numeric NodeID, so a new alert for the same node replaces
			// the old one. An empty NodeID keeps the previous BNID and replaces whatever
			// notification last used it.
			String nFlagNodeIDStr = ReplaceNullsWithEmpty(nodeInfo.NodeID);
			if(nFlagNodeIDStr.length()>0) {
				BNID = parseStringToInteger(nFlagNodeIDStr);
			}
			
			notificationManager1.notify(BNID, mBuilder.build());
		}
	}
	
	public void traverse(File path) {

        if (path.exists()) {

            File[] files = path.listFiles();

            if (files != null) {

                for (int i = 0; i < files.length; i++) {

                    if (files[i].isFile()) {

                        traverse(files[i]);

                    }

                }

            }

        }

    }	
	
	public void stopiBeaconManager() {
		// Regions are cleared before unbinding. Nulling the static manager means the next start
		// must create a fresh one.
		ClearMonitoringRegions();
        ClearRangingRegions();
		
		if(beaconManager!=null) {
			beaconManager.unbind(this);
			beaconManager = null;
		}
	}
}
