/*
 * Posts a status-bar notification for one incoming push message on a worker thread. The
 * constructor stores the push fields as a string map. run() copies the known keys out of that map
 * and stops when no alert text is present. Otherwise it packs the fields into a broadcast
 * PendingIntent aimed at MyReceiver and shows a custom layout with the alert and the current time.
 * run() and start() read the static context field rather than the context given to the
 * constructor, so that field has to be set before start() is called.
 */
package com.product.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.common.activities.MyReceiver;
import com.velverio.patron.CommApp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import velverio.patron.common.R;

public class BackgroundThread extends Thread {

	CommApp app;
	Context hostContext;
	private NotificationManagerCompat notificationManager;

	/**
	 * Keeps the push field map for run() and casts the application context to CommApp, which
	 * throws a ClassCastException if the application is of another type.
	 */
	public BackgroundThread(HashMap<String, String> pnDetails,int dataType, Context context) {
		CommApp.RxCommLog("returnedbt1 BT");
		this.extras = pnDetails;
		this.hostContext = context;
		app = (CommApp)this.hostContext.getApplicationContext();
	}

	@Override
	public void run() {
		CommApp.RxCommLog("returnedbt2 BT");
		String strUpdatemessage = "";
		String strUpdate = "", strAlert = "", compUrlRedirect = "", mrpushUrlRedirect = "", msUpdate = "", strSound = "", strSystemID = "", isRemoteNotification = "";
		String game = "";
		String strNotification_push_ID = "";
		// Absent keys come out as the text "null" because of the string concatenation, which is
		// why the alert and sound checks below also look at the raw map value.
		if (this.extras != null && this.extras.size() > 0) {
			strUpdate = "" + extras.get("update");
			strAlert = "" + extras.get("alert");
			compUrlRedirect = "" + extras.get("CompRedirect");
			mrpushUrlRedirect = "" + extras.get("mrPushUrl");
			msUpdate = "" + extras.get("msupdate");
			game = "" + extras.get("game");
			strSound = "" + extras.get("sound");
			strSystemID = "" + extras.get("systemID");
			isRemoteNotification = "" + extras.get("isRemoteNotification");
			strNotification_push_ID = "" + extras.get("notification_push_ID");
		}
		int intNotification_push_ID = CommApp.parseStringToInteger(strNotification_push_ID);
		// An alert that is missing or sent as an empty value stops here.
		if (strAlert == null || strAlert.length() == 0 || extras.get("alert") == null)
			return;

		strUpdatemessage = strAlert;
		final int INTERNET_NOTIFICATION_ID = intNotification_push_ID; // Internet
																		// Notification
																		// Id

		Date currentDate = Calendar.getInstance().getTime();
		// The pattern gives day, full month name and year, three spaces, then 12-hour time with an
		// AM/PM marker, in the device's default locale.
		String currentDateStr = new SimpleDateFormat("dd MMMM yyyy   hh:mm a").format(currentDate);

		String strpackagename = "";
		// The package name feeds both the RemoteViews layout and the raw sound URI, and it stays
		// empty when no package info comes back.
		PackageInfo packageInfo = CommApp.getAppPackageInfo(BackgroundThread.context);
		if (packageInfo != null)
			strpackagename = packageInfo.packageName;
		Intent intent = new Intent(BackgroundThread.context, MyReceiver.class);
		intent.putExtra("fromNotification", true);
		intent.putExtra("is-push-received", true);
		intent.putExtra("push-update-channel", strUpdate);
		intent.putExtra("push-update-message", strAlert);
		intent.putExtra("push-comp-url", compUrlRedirect);
		intent.putExtra("push-mrpush-url", mrpushUrlRedirect);
		intent.putExtra("push-ms-update", msUpdate);
		intent.putExtra("push-game", game);
		intent.putExtra("notification_systemID", strSystemID);
		
		intent.putExtra("notification_push_ID", ""+intNotification_push_ID);

		// A distinct action per intent stops Android from treating two of these intents as equal,
		// because extras are ignored in that comparison; with request code 0 and
		// FLAG_UPDATE_CURRENT, an equal intent would overwrite the extras of an earlier pending
		// notification.
		intent.setAction(Long.toString(System.currentTimeMillis()));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(BackgroundThread.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


		NotificationManager mNotificationManager = (NotificationManager) BackgroundThread.context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// From Android O a builder must name a channel, so the channel ID is passed here and the
		// channel itself is registered further down.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			mBuilder = new NotificationCompat.Builder(BackgroundThread.context, CommApp.NOTIFICATION_CHANNEL_ID);
		} else {
			mBuilder = new NotificationCompat.Builder(BackgroundThread.context);
		}

		RemoteViews contentView = new RemoteViews(strpackagename, R.layout.custom_notification);
		contentView.setImageViewResource(R.id.notification_image, R.drawable.app_icon);
		contentView.setTextViewText(R.id.notification_title, BackgroundThread.context.getString(R.string.app_name));
		contentView.setTextViewText(R.id.notification_text, strUpdatemessage);
		contentView.setTextViewText(R.id.notification_date, currentDateStr);

		mBuilder.setContent(contentView);
		mBuilder.setAutoCancel(true);
		mBuilder.setContentIntent(pendingIntent);

		if (Constant.isAppSupportBlackColorAppIconBkg(strSystemID))
			mBuilder.setSmallIcon(R.drawable.notify);
		else
			mBuilder.setSmallIcon(R.drawable.app_icon);

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			int importance = NotificationManager.IMPORTANCE_HIGH;

			NotificationChannel notificationChannel = new NotificationChannel(CommApp.NOTIFICATION_CHANNEL_ID, CommApp.NOTIFICATION_CHANNEL_NAME, importance);
			notificationChannel.enableLights(true);
			notificationChannel.enableVibration(true);
			notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

			mBuilder.setChannelId(CommApp.NOTIFICATION_CHANNEL_ID);
			mNotificationManager.createNotificationChannel(notificationChannel);
		}
		// Sound matching ignores case, so "default" or "Default" also selects the system
		// notification tone.
		if (strSound.toUpperCase().equals("DEFAULT")) {
			mBuilder.setDefaults(Notification.DEFAULT_SOUND);
			Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			mBuilder.setSound(uri);
		}
		if (game != null && game.length() > 0) {
			mBuilder.setAutoCancel(true);
			// The bundled game sound is used only for remote notifications (flag "1") whose sound
			// value is present and not DEFAULT; a DEFAULT value keeps the system sound set above.
			if (isRemoteNotification != null && isRemoteNotification.equals("1")) {
				if (strSound.toUpperCase().equals("DEFAULT")) {
					mBuilder.setDefaults(Notification.DEFAULT_SOUND);
				} else if (strSound.length() > 0 && extras.get("sound") != null) {
					try {
						Uri uri = Uri.parse("android.resource://" + strpackagename + "/" + R.raw.game);
						mBuilder.setSound(uri);
					} catch (Exception e) {
					}
				}
			}
		}
		// Posting with an ID already on screen replaces that notification, so pushes carrying the
		// same notification_push_ID show as one entry.
		mNotificationManager.notify(INTERNET_NOTIFICATION_ID, mBuilder.build());
	}

	public void setRunning(boolean b) {
	}

	/**
	 * Push fields filled by the constructor and read in run().
	 */
	HashMap<String, String> extras = null;
	private NotificationManager mManager;
	private NotificationManager mNotificationManager;
	private NotificationCompat.Builder mBuilder;

	@Override
	public synchronized void start() {
		super.start();
		notificationManager = NotificationManagerCompat.from(context);
	}

	/**
	 * Shared by every instance; the constructor does not set it, so callers assign it before
	 * start().
	 */
	public static Context context = null;
}
