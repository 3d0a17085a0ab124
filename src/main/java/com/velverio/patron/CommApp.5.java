package com.velverio.patron;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.UrlQuerySanitizer;
import android.os.RemoteException;
import android.text.InputFilter;
import android.util.Base64;
import android.widget.EditText;
import android.widget.RemoteViews;
import androidx.preference.PreferenceManager;

import com.common.activities.BaseActivity;
import com.common.activities.HomeActivity;
import com.common.ms.Nodes;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velverio.database.DatabaseHelper;
import com.velverio.dialogs.AppUpdateDialog;
import com.velverio.dialogs.RxPopupDialog;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

import velverio.patron.common.R;

@SuppressLint("NewApi")
public class CommApp extends Application implements
		BeaconConsumer {

	public static boolean toGoHome, isHomeFromPush;
	public static boolean res;
	private static Context context;
	public static DeviceAppFeatures dvcAppFeatures;
	public static AlertDialog selfKillDialog;
	public static RxPopupDialog appUpdateDialog;
	double longitude;
	String updateAvailableTitle = "Update Available";
	String appPackageName = "";
	PackageInfo appPackageInfo = null;

	public static BeaconManager beaconManager;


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
			if (!dvcAppFeatures.UpdateProfile.FLAG)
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
			if (!dvcAppFeatures.UpdateProfile.FLAG)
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

}
