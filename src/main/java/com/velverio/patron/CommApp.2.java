package com.velverio.patron;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;

import com.common.activities.BaseActivity;
import com.common.activities.CommonListActivity;
import com.common.activities.CommonWebViewActivity;
import com.common.activities.GuestRegistration;
import com.common.activities.HomeActivity;
import com.common.activities.IAgreeActivity;
import com.common.activities.MemberRegistration;
import com.common.activities.MembershipDetails;
import com.common.activities.PhotoGallery;
import com.product.util.BackgroundTask;
import com.velverio.api.GSLView;
import com.velverio.api.SendAppLink;
import com.velverio.database.UIMsgStack;
import com.velverio.dialogs.CustomDialog;
import com.velverio.dialogs.MessageDialog;
import com.velverio.dialogs.MessageDialogForUpdateprofile;
import com.velverio.dialogs.MessageDialogSelfStart;
import com.velverio.dialogs.RXProgressDialog;
import com.velverio.dialogs.RxPopupDialog;
import org.altbeacon.beacon.BeaconConsumer;

import velverio.patron.common.R;

/**
 * Application that keeps app-wide dialogs and UI flags in static fields, so any screen can close
 * them through the static dismiss methods below.
 */
@SuppressLint("NewApi")
public class CommApp extends Application implements BeaconConsumer{
	/**
	 * A null field means no dialog of that kind is held. The dismiss methods null each field they
	 * handle, whether or not the dialog was showing.
	 */
	public static RxPopupDialog QrCodeDlg;
	public static AlertDialog appUpdateAlertDialog;
	public static RxPopupDialog appUpdateDialog;
	public static MessageDialog appUpdateMsgDialog;
	public static RxPopupDialog appUpdatePopupDialog;
	public static RxPopupDialog attGameDialog;
	public static RxPopupDialog beaconDialog;
	public static MessageDialog cancelDialog;
	public static MessageDialog comWebErrDialog;
	public static AlertDialog commAlertDialog;
	public static AlertDialog commAlertNoAction;
	public static MessageDialog commonAlertDialog;
	public static RxPopupDialog enhancedPreviewDialog;
	public static RxPopupDialog gameResDialog;
	public static MessageDialog mesgDialog;
	public static MessageDialogForUpdateprofile mesgDialogForUP;
	public static MessageDialogSelfStart mesgDialogSelfStart;
	public static RxPopupDialog myofferDialog;
	public static RxPopupDialog pinChangeDialog;
	public static RxPopupDialog regGameDialog;
	public static AlertDialog selfKillDialog;
	public static RxPopupDialog subClubDialog;
	public static RxPopupDialog tierInfoDialog;
	public static boolean toGoHome;
	public static boolean attGameEnabled;
	public static boolean isPreviewHTMLShowing;
	public static boolean isQrDialogShowing;
	public static boolean isAttGamePopupShowing;
	public static boolean isRegGamePopupShowing;
	public static boolean isEPreviewClicked;
	public static boolean isForMyOfferNoClaimedDialog;
	public static boolean isFromDeepLink;
	public static boolean isForAuthCodeHTMLScreen;
	public static boolean isInScanScreen;
	double doubleValue;
	public boolean isFromDevScanDeepLink = false;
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
}
