package com.example.weddinginvitation.map;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

/**
 * Gives the device's location from one provider, listening for its updates while it is enabled.
 */
public class AppLocationService implements LocationListener {
	/**
	 * Two minutes in milliseconds: 1000 * 60 * 2 = 120000.
	 */
	private static final long MIN_TIME_FOR_UPDATE = 1000 * 60 * 2;
	private static final float MIN_DISTANCE_FOR_UPDATE = 10;
	LocationManager locationManager;
	Location location;

	public AppLocationService(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * @return the provider's last known location, or null when the provider is off or has none.
	 */
	public Location getLocation(String provider) {
		if (locationManager.isProviderEnabled(provider)) {
			// Registering keeps the location field current, but this call still returns the last
			// known fix, which can be null until the provider reports one.
			locationManager.requestLocationUpdates(provider, MIN_TIME_FOR_UPDATE,
					MIN_DISTANCE_FOR_UPDATE, this);
			location = locationManager.getLastKnownLocation(provider);
			return location;
		}
		return null;
	}

	@Override
	public void onLocationChanged(Location location) {
		this.location = location;
	}
}
