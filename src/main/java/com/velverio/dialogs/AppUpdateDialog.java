/*
 * Builds an app-update prompt on an RxPopupDialog with the popup_app_update layout, not on the
 * AlertDialog this class extends, and stores that popup in AppObj.appUpdateDialog at the end of
 * construction. The Update button dismisses it and opens the package's Play Store page in a new,
 * cleared task. It then finishes the given activity, calls finishAllActivity_UponPlayStore_Launch
 * and resets shared app state. The Update Later button instead writes AppUpdateFlag "0" and an
 * empty AppUpdateMessage to SystemInfo through the DatabaseHelper, and it leaves the activities
 * running. The longer constructor chooses among popup, logout and normal behaviour for each
 * button.
 */
package com.velverio.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.common.activities.BaseActivity;
import com.velverio.database.DatabaseHelper;
import com.velverio.patron.CommApp;

import velverio.patron.common.R;

public class AppUpdateDialog extends AlertDialog
{
	public int activityInt = -1;
	public static BaseActivity getActivityContext;
	public static RxPopupDialog appUpdateDialog;
	/**
	 * Application object cast from the constructing activity; the logout branches of the longer
	 * constructor use this instance, while the other branches re-fetch it through
	 * getApplicationContext().
	 */
	public CommApp AppObj;

	public ImageView imgHand;

	/**
	 * The popup is created on BaseActivity.getActivityContext, not on the activity argument, so
	 * that static must already hold a live activity. hardCodeFlag must not be null, because equals
	 * is called on it.
	 */
	public AppUpdateDialog(final Activity activity, final Activity finishActivity, String message, String messageDesc, String hardCodeFlag, final String packageName, final DatabaseHelper helper)
	{
		super(activity);
		this.AppObj = (CommApp)activity.getApplication();

		final  RxPopupDialog dialog = new RxPopupDialog(BaseActivity.getActivityContext, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.popup_app_update);
		// With cancelable off, back presses and outside taps leave the popup open.
		dialog.setCancelable(false);

		LinearLayout rootAUPopup 	= (LinearLayout) dialog.findViewById(R.id.rootAUPopup);

		TextView tvUpdateTitle = (TextView) dialog.findViewById(R.id.tvUpdateTitle);

		TextView tvUpdateDesc = (TextView) dialog.findViewById(R.id.tvUpdateDesc);

		TextView tvUpdate = (TextView) dialog.findViewById(R.id.tvUpdate);
		LinearLayout llUpdateLater = (LinearLayout) dialog.findViewById(R.id.llUpdateLater);
		TextView tvUpdateLater = (TextView) dialog.findViewById(R.id.tvUpdateLater);
		View line_tvCancel = dialog.findViewById(R.id.line_tvCancel);



		ImageView imgAppIcon = (ImageView) dialog.findViewById(R.id.imgAppIcon);
		RelativeLayout rlAppIcon = (RelativeLayout) dialog.findViewById(R.id.rlAppIcon);
		CardView cardView1 = (CardView)dialog.findViewById(R.id.card_view1);
		// #00000000 has alpha 0, so the card draws no background of its own, and zero elevation
		// removes its shadow.
		cardView1.setCardBackgroundColor(Color.parseColor("#00000000"));
		cardView1.setCardElevation(0);

		tvUpdateTitle.setText(message);
		tvUpdateDesc.setText(messageDesc);
		tvUpdate.setText("Update");
		tvUpdateLater.setText("Update Later");
		// A hardCodeFlag of "1" hides the Update Later row, its button and the divider. Since the
		// popup cannot be cancelled, Update is then the only way out.
		if(hardCodeFlag.equals("1")) {
			BaseActivity.getActivityContext.handleNullViewAndSetVisibility(llUpdateLater, View.GONE);
			BaseActivity.getActivityContext.handleNullViewAndSetVisibility(tvUpdateLater, View.GONE);
			BaseActivity.getActivityContext.handleNullViewAndSetVisibility(line_tvCancel, View.GONE);
		}


		// A no-op listener makes the root clickable, so taps on empty parts of the popup are
		// consumed and do nothing.
		rootAUPopup.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});

		tvUpdate.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
					dialog.dismiss();
					CommApp AppObj = (CommApp) (activity.getApplicationContext());
					AppObj.DismissAppUpdateDialog();
					// The store URL is built from packageName; NEW_TASK together with CLEAR_TASK
					// starts the store activity in a fresh, cleared task.
					String storeURI = "https://play.google.com/store/apps/details?id=" + packageName;
					Intent goToMarket = new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(storeURI));

					goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


					activity.startActivity(goToMarket);
					finishActivity.finish();

					AppObj.finishAllActivity_UponPlayStore_Launch();

					// After the store opens, shared state is reset: the monitoring flag is
					// cleared, PromptForBT is saved as "1", the stored dialog reference is dropped
					// and the beacon manager is stopped.
					BaseActivity.monitoringTimerProcessFlag = false;
					AppObj.saveToPref("PromptForBT", "1");
					AppObj.appUpdateDialog = null;
					AppObj.isBeaconBound = false;
					AppObj.stopiBeaconManager();
			}
		});
		tvUpdateLater.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Declining overwrites the update flag and message in SystemInfo, so the pending
				// update values no longer remain there.
				ContentValues values = new ContentValues();
				values.put("AppUpdateFlag", "0");
				values.put("AppUpdateMessage", "");
				helper.update("SystemInfo", values);

				// Unlike Update, this path keeps the activities running and does not call
				// stopiBeaconManager, though it still sets isBeaconBound to false.
				dialog.dismiss();
				CommApp AppObj = (CommApp) (activity.getApplicationContext());
				AppObj.DismissAppUpdateDialog();
				BaseActivity.monitoringTimerProcessFlag = false;
				AppObj.saveToPref("PromptForBT", "1");
				AppObj.isBeaconBound = false;
				AppObj.appUpdateDialog = null;
			}
		});
		// Runs after both listeners are attached; each button handler sets this reference back to
		// null.
		AppObj.appUpdateDialog = dialog;
	}

	/**
	 * Adds three modes. isPopup takes precedence over isLogout, and isFromMyProfile matters only
	 * for Update Later in popup mode, where cryptMessage is passed to navigateToMyProfileBase.
	 */
	public AppUpdateDialog(final Activity activity,final Activity finishActivity, String message, String messageDesc, String hardCodeFlag, final String packageName, final DatabaseHelper helper, final boolean isLogout, final boolean isPopup, final boolean isFromMyProfile, final String cryptMessage)
	{
		super(activity);
		this.AppObj = (CommApp)activity.getApplication();

		final  RxPopupDialog dialog = new RxPopupDialog(BaseActivity.getActivityContext, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.popup_app_update);
		dialog.setCancelable(false);

		LinearLayout rootAUPopup 	= (LinearLayout) dialog.findViewById(R.id.rootAUPopup);

		TextView tvUpdateTitle = (TextView) dialog.findViewById(R.id.tvUpdateTitle);

		TextView tvUpdateDesc = (TextView) dialog.findViewById(R.id.tvUpdateDesc);

		TextView tvUpdate = (TextView) dialog.findViewById(R.id.tvUpdate);
		LinearLayout llUpdateLater = (LinearLayout) dialog.findViewById(R.id.llUpdateLater);
		TextView tvUpdateLater = (TextView) dialog.findViewById(R.id.tvUpdateLater);
		View line_tvCancel = dialog.findViewById(R.id.line_tvCancel);



		ImageView imgAppIcon = (ImageView) dialog.findViewById(R.id.imgAppIcon);
		RelativeLayout rlAppIcon = (RelativeLayout) dialog.findViewById(R.id.rlAppIcon);
		CardView cardView1 = (CardView)dialog.findViewById(R.id.card_view1);
		cardView1.setCardBackgroundColor(Color.parseColor("#00000000"));
		cardView1.setCardElevation(0);

		tvUpdateTitle.setText(message);
		tvUpdateDesc.setText(messageDesc);
		tvUpdate.setText("Update");
		tvUpdateLater.setText("Update Later");
		if(hardCodeFlag.equals("1")) {
			BaseActivity.getActivityContext.handleNullViewAndSetVisibility(llUpdateLater, View.GONE);
			BaseActivity.getActivityContext.handleNullViewAndSetVisibility(tvUpdateLater, View.GONE);
			BaseActivity.getActivityContext.handleNullViewAndSetVisibility(line_tvCancel, View.GONE);
		}


		rootAUPopup.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
			}
		});

		tvUpdate.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Popup mode uses CommApp's static members and, unlike the other branches, neither
				// saves PromptForBT nor touches beacon state.
				if (isPopup) {
					dialog.dismiss();
					CommApp.DismissAppUpdateDialog();
					String storeURI = "https://play.google.com/store/apps/details?id=" + packageName;
					Intent goToMarket = new Intent(Intent.ACTION_VIEW)
							.setData(Uri.parse(storeURI));

					goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


					activity.startActivity(goToMarket);
					finishActivity.finish();

					CommApp.finishAllActivity_UponPlayStore_Launch();

					BaseActivity.monitoringTimerProcessFlag = false;

					CommApp.appUpdatePopupDialog = null;

				} else {
					CommApp AppObj;
					// Logout mode reuses the constructor's AppObj and skips
					// DismissAppUpdateDialog; otherwise it matches the normal branch below.
					if(isLogout) {
						dialog.dismiss();
						AppObj = AppUpdateDialog.this.AppObj;
						String storeURI = "https://play.google.com/store/apps/details?id=" + packageName;
						Intent goToMarket = new Intent(Intent.ACTION_VIEW)
								.setData(Uri.parse(storeURI));

						goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


						activity.startActivity(goToMarket);
						finishActivity.finish();

						AppObj.finishAllActivity_UponPlayStore_Launch();

						BaseActivity.monitoringTimerProcessFlag = false;
						AppObj.saveToPref("PromptForBT", "1");
						AppObj.appUpdateDialog = null;
						AppObj.isBeaconBound = false;

					}else{
						dialog.dismiss();

						AppObj = (CommApp) (activity.getApplicationContext());
						AppObj.DismissAppUpdateDialog();
						String storeURI = "https://play.google.com/store/apps/details?id=" + packageName;
						Intent goToMarket = new Intent(Intent.ACTION_VIEW)
								.setData(Uri.parse(storeURI));

						goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


						activity.startActivity(goToMarket);
						finishActivity.finish();

						AppObj.finishAllActivity_UponPlayStore_Launch();

						BaseActivity.monitoringTimerProcessFlag = false;
						AppObj.saveToPref("PromptForBT", "1");
						AppObj.appUpdateDialog = null;
						AppObj.isBeaconBound = false;

					}
					// Both non-popup branches assign AppObj, so stopiBeaconManager runs for either
					// one after the store launch.
					AppObj.stopiBeaconManager();
				}
			}
		});
		tvUpdateLater.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Popup mode clears the SystemInfo update values after dismissing, and it calls
				// navigateToMyProfileBase with cryptMessage only when isFromMyProfile is set.
				if(isPopup){
					dialog.dismiss();
					ContentValues values = new ContentValues();
					values.put("AppUpdateFlag", "0");
					values.put("AppUpdateMessage", "");
					helper.update("SystemInfo", values);
					CommApp.DismissAppUpdateDialog();
					BaseActivity.monitoringTimerProcessFlag = false;

					CommApp.appUpdatePopupDialog = null;
					if(isFromMyProfile){
						BaseActivity.getActivityContext.navigateToMyProfileBase(cryptMessage, "", false);
					}
				}else {
					// Logout mode stops the beacon manager and resets the app flags before writing
					// SystemInfo, then calls gotoHome on the current activity.
					if(isLogout) {
						dialog.dismiss();
						AppObj.isBeaconBound = false;
						AppObj.stopiBeaconManager();
						ContentValues values = new ContentValues();
						values.put("AppUpdateFlag", "0");
						values.put("AppUpdateMessage", "");
						BaseActivity.monitoringTimerProcessFlag = false;
						AppObj.saveToPref("PromptForBT", "1");
						AppObj.appUpdateDialog = null;
						helper.update("SystemInfo", values);
						BaseActivity.getActivityContext.gotoHome();
					}else{
						ContentValues values = new ContentValues();
						values.put("AppUpdateFlag", "0");
						values.put("AppUpdateMessage", "");
						helper.update("SystemInfo", values);

						dialog.dismiss();
						CommApp AppObj = (CommApp) (activity.getApplicationContext());
						AppObj.DismissAppUpdateDialog();
						BaseActivity.monitoringTimerProcessFlag = false;
						AppObj.saveToPref("PromptForBT", "1");
						AppObj.isBeaconBound = false;
						AppObj.appUpdateDialog = null;
					}
				}
			}
		});
		// In popup mode the button handlers null CommApp.appUpdatePopupDialog rather than this
		// field.
		AppObj.appUpdateDialog = dialog;
	}
}
