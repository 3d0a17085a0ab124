/*
 * Reacts to location provider changes by restarting or resetting the application's beacon manager.
 * onReceive saves the application object and calls goAsync so the broadcast stays alive after it
 * returns. An AsyncTask with an empty background step then does the work in onPostExecute on the
 * main thread. That work reads and writes shared CommApp and BaseActivity flags and finishes the
 * pending result.
 */
package com.common.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;

import com.velverio.patron.CommApp;

public class LocationReceiver extends BroadcastReceiver {
	CommApp app;

	@Override
	public void onReceive(Context context, Intent intent) {
		app = (CommApp) context.getApplicationContext();

		// The pending result is finished later in onPostExecute, either early when the manager
		// already runs or after the provider check.
		final PendingResult pendingResult = goAsync();

		Task task = new Task(pendingResult, intent);
		task.execute();
	}

	private class Task extends AsyncTask<String, Integer, String> {

		private final PendingResult pendingResult;
		private final Intent intent;

		private Task(PendingResult pendingResult, Intent intent) {
			this.pendingResult = pendingResult;
			this.intent = intent;
		}

		@Override
		protected String doInBackground(String... strings) {
			return null;
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);

			try {
				String action = intent.getAction();
				if (action != null) {
					// Other actions skip straight to finishing the pending result.
					if (action.matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {

						LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
						boolean gpsEnabled = false;
						boolean networkEnabled = false;
						boolean localEnabled = false;

						gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
						networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

						// Location counts as on when either the GPS or the network provider is
						// enabled.
						if (gpsEnabled || networkEnabled)
							localEnabled = true;
						if (localEnabled) {

							// An already started beacon manager is left alone, so repeated
							// provider broadcasts do not restart it.
							if (app.isBeaconManagerStarted) {
								pendingResult.finish();
								return;
							}

							// The manager is restarted only when all beacon permissions are
							// granted; the started flag is set first, then the manager is stopped
							// and initialised again.
							if (app.isAllPermissionsOnForBeaconDetection())
                            {
                                app.isBeaconManagerStarted = true;

                                BaseActivity.monitoringTimerProcessFlag=false;
                                CommApp.isInLocationPermissionDialog = false;
                                app.stopiBeaconManager();
                                app.initBeaconManager();
                            }

						} else {
							// When location is off
							app.isBeaconManagerStarted = false;
                            // Clearing the started flag lets the next provider change with
                            // location on start the manager again.
                            CommApp.isInLocationPermissionDialog = false;
						}
					}
				}

				// Must call finish() so the BroadcastReceiver can be
				// recycled.
				pendingResult.finish();
			} catch (Exception e) {
				e.toString();
			}
		}
	}

}
