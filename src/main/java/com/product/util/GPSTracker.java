package com.product.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, read once when the tracker is made. No location updates
 * are requested, so a new tracker is needed for a fresher position.
 */
public class GPSTracker
{
	private boolean canGetLocation = false;
	private Location location;

	public GPSTracker(Context context)
	{
		// Without a location permission, or with both providers off, nothing is read.
		if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
			return;

		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager == null)
			return;

		try {
			boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if (!isGPSEnabled && !isNetworkEnabled)
				return;

			canGetLocation = true;
			// The newer of the two providers' last fixes is kept.
			if (isNetworkEnabled)
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (isGPSEnabled) {
				Location gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (gpsLocation != null && (location == null || gpsLocation.getTime() > location.getTime()))
					location = gpsLocation;
			}
		} catch (SecurityException e) {
			canGetLocation = false;
			location = null;
		}
	}

	/**
	 * True when a location provider is on and the app may use it.
	 */
	public boolean canGetLocation()
	{
		return canGetLocation;
	}

	/**
	 * 0.0 when no position is known.
	 */
	public double getLatitude()
	{
		return location != null ? location.getLatitude() : 0.0;
	}

	/**
	 * 0.0 when no position is known.
	 */
	public double getLongitude()
	{
		return location != null ? location.getLongitude() : 0.0;
	}
}
