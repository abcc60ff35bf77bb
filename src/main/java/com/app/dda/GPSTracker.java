package com.app.dda;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's position as the location service last knew it, read afresh on each call from the
 * first provider that has one. Both coordinates are 0 while no provider has a fix.
 */
public class GPSTracker {
	private final LocationManager locationManager;

	public GPSTracker(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public double getLatitude() {
		Location location = getLocation();
		return location == null ? 0 : location.getLatitude();
	}

	public double getLongitude() {
		Location location = getLocation();
		return location == null ? 0 : location.getLongitude();
	}

	private Location getLocation() {
		for (String provider : locationManager.getProviders(false)) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location != null) {
				return location;
			}
		}
		return null;
	}
}
