package com.common.activities;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velverio.patron.CommApp;

/**
 * Registered by CommApp for Bluetooth state changes. Bluetooth on restarts the beacon manager when
 * every beacon permission is on; Bluetooth off stops it.
 */
public class BlueToothReceiver extends BroadcastReceiver {
	CommApp app;

	@Override
	public void onReceive(Context context, Intent intent) {
		app = (CommApp) context.getApplicationContext();

		String action = intent.getAction();
		if (action == null || !action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
			return;

		int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
		if (state == BluetoothAdapter.STATE_ON) {
			// Already running: left untouched, as LocationReceiver does.
			if (app.isBeaconManagerStarted)
				return;

			if (app.isAllPermissionsOnForBeaconDetection()) {
				app.isBeaconManagerStarted = true;

				BaseActivity.monitoringTimerProcessFlag = false;
				CommApp.isInBluetoothPermissionDialog = false;
				// Stop first, then initialise, so the beacon manager is restarted rather than
				// started twice.
				app.stopiBeaconManager();
				app.initBeaconManager();
			}
		} else if (state == BluetoothAdapter.STATE_OFF) {
			app.isBeaconManagerStarted = false;
			CommApp.isInBluetoothPermissionDialog = false;
			app.stopiBeaconManager();
			CommApp.isBeaconBound = false;
		}
	}
}
