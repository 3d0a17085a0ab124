package com.velverio.patron;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import androidx.preference.PreferenceManager;

import com.common.activities.BaseActivity;
import com.common.activities.CommonListActivity;
import com.common.activities.CommonWebViewActivity;
import com.common.activities.DiningGridActivity;
import com.common.activities.GamelistActivity;
import com.common.activities.GuestRegistration;
import com.common.activities.HomeActivity;
import com.common.activities.IAgreeActivity;
import com.common.activities.MemberRegistration;
import com.common.activities.MembershipDetails;
import com.common.activities.NotificationInboxActivity;
import com.common.activities.PatronRegistrationEmailActivity;
import com.common.activities.PatronRegistrationMobileActivity;
import com.common.activities.PhotoGallery;
import com.common.activities.SignInActivity;
import com.common.ms.Nodes;
import com.game.classes.PatronMasterData;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.RxPopupDialog;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;

@SuppressLint("NewApi")
public class CommApp extends Application implements BeaconConsumer{


	public static AlertDialog commAlertDialog;
	public static AlertDialog commAlertNoAction;
	public static MessageDialog cancelDialog; public static MessageDialog comWebErrDialog; public static MessageDialog mesgDialog;
	public static RxPopupDialog appUpdatePopupDialog;
	public static RxPopupDialog appUpdateDialog;

	private static Context context;

	public static BeaconManager beaconManager;
	public static HashMap<String,PatronMasterData> MrScaleMap;

	public static DeviceAppFeatures dvcAppFeatures;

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

}
