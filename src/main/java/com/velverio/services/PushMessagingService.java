package com.velverio.services;

import android.content.ContentValues;
import android.content.Intent;

import com.common.activities.BaseActivity;
import com.common.activities.MyReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.product.util.BackgroundThread;
import com.velverio.database.DatabaseHelper;
import com.velverio.patron.CommApp;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's push service (FCM): a new token is kept in SystemInfo and registered with the venue
 * (803); a message with an alert posts its notification (BackgroundThread), one without hands its
 * in-app codes to MyReceiver.
 */
public class PushMessagingService extends FirebaseMessagingService {

	/** The keys BackgroundThread reads; a key the message lacks goes in empty. */
	static final String[] PAYLOAD_KEYS = {"update", "alert", "CompRedirect", "mrPushUrl", "msupdate", "game", "sound",
			"systemID", "isRemoteNotification", "notification_push_ID"};

	@Override
	public void onNewToken(String token) {
		ContentValues values = new ContentValues();
		values.put("DeviceToken", token);
		new DatabaseHelper(this).update("SystemInfo", values);
		BaseActivity.HandleReRegisterNotification(this);
	}

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Map<String, String> data = remoteMessage.getData();
		HashMap<String, String> payload = new HashMap<String, String>();
		for (String key : PAYLOAD_KEYS)
			payload.put(key, CommApp.ReplaceNullsWithEmpty(data.get(key)));
		if (payload.get("alert").length() > 0) {
			BackgroundThread.context = getApplicationContext();
			new BackgroundThread(payload, 0, this).start();
			return;
		}
		// the in-app codes: the update channel, or an item's data and type
		Intent intent = new Intent(this, MyReceiver.class);
		for (Map.Entry<String, String> entry : data.entrySet())
			intent.putExtra(entry.getKey(), entry.getValue());
		intent.putExtra("push-update-channel", payload.get("update"));
		intent.putExtra("notification_systemID", payload.get("systemID"));
		sendBroadcast(intent);
	}
}
