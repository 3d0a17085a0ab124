package com.velverio.patron;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import com.common.activities.BaseActivity;
import com.common.activities.MyReceiver;
import com.common.ms.Nodes;
import com.product.util.Constant;
import com.velverio.database.DatabaseHelper;
import com.velverio.database.UIMsgStack;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;

import velverio.patron.common.R;

@SuppressLint("NewApi")
public class CommApp extends Application implements BeaconConsumer {
	
	final Context appContext = this;
	private static CommApp instance;
	public static String payLoad;
	public boolean isCheckForAllPer = false;
	/**
	 * These must be assigned before a beacon notification is built on Android O or later.
	 */
	public static String NOTIFICATION_CHANNEL_ID;
	public static String NOTIFICATION_CHANNEL_NAME;
	Activity currentActivity = null;
	String updateAvailableTitle = "Update Available";
	public static AlertDialog selfKillDialog;
	public static boolean isMRPage;
	public static boolean isGameView;
	public static boolean isForAuthCodeHTMLScreen;
	public static boolean isNmcHtmlPage;
	public static boolean isNmcHtmlPageFromHome;
	public static boolean isInScanScreen;
	public static boolean isInPinValidationPage;
	public static boolean isVenuePage;
	public static boolean isPreferencesPage;	
	public static boolean isOrderupPage;	
	public static boolean isBookPlus;	
	public static boolean isEmailFnbPopup;	
	public Context context1 = null;

	
	public static TerminalParam CommTermParam;

	
	public static BeaconManager beaconManager;
	/**
	 * Holds the id of the last beacon notification posted.
	 */
	public static int BNID;
	public static Activity monitoringActivity;
	public static boolean isBeaconBound;

	
	private static Context context;

	
	double longitude;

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
			instance = new CommApp(); 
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
			// be cancelled, so it stays until dismissed in code.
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
