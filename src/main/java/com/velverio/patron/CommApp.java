package com.velverio.patron;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import com.common.activities.BlueToothReceiver;
import com.common.activities.LocationReceiver;
import com.game.classes.PatronMasterData;
import com.microsoft.windowsazure.mobileservices.MobileServiceClient;
import com.product.util.GPSTracker;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.MessageDialogForUpdateprofile;
import com.velverio.dialogs.MessageDialogSelfStart;
import com.velverio.dialogs.RxPopupDialog;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;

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

}
