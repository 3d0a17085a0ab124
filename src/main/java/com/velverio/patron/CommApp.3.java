package com.velverio.patron;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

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
import com.product.util.BackgroundTask;
import com.velverio.database.UIMsgStack;
import com.velverio.dialogs.CustomDialog;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.MessageDialogForUpdateprofile;
import com.velverio.dialogs.MessageDialogSelfStart;
import com.velverio.dialogs.RxPopupDialog;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import org.altbeacon.beacon.BeaconConsumer;

@SuppressLint("NewApi")
public class CommApp extends Application implements BeaconConsumer {
	/**
	 * Static, so one instance of each dialog is shared across all activities. The dismiss helpers
	 * null them after closing.
	 */
	public static MessageDialog cancelDialog, comWebErrDialog, mesgDialog,  
			appUpdateMsgDialog, commonAlertDialog;
	public static AlertDialog commAlertDialog, commAlertNoAction;
	public static MessageDialogForUpdateprofile mesgDialogForUP;
	public static MessageDialogSelfStart mesgDialogSelfStart;
	public static RxPopupDialog beaconDialog;
	public static RxPopupDialog QrCodeDlg;
	public static RxPopupDialog appUpdatePopupDialog;
	public static AlertDialog appUpdateAlertDialog;
	public static boolean ENABLE_AND_LOG;
	double longitude;
	
	public static boolean toGoHome, isForMyOfferNoClaimedDialog, isFromDeepLink, 
	isForAuthCodeHTMLScreen;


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



}
