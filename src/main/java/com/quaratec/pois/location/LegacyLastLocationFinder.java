/*
 * Picks the best last-known fix over all location providers. When a listener is set and that fix
 * is too old or too coarse, it also requests one coarse single update. singleUpdateListener
 * forwards that fix to the listener and unregisters itself. cancel unregisters it when the result
 * is no longer wanted.
 */
package com.quaratec.pois.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Finds the last known location through the location providers; when that fix is not good
 * enough, asks for one single update and hands it to the listener set here.
 */
public class LegacyLastLocationFinder {

	private final LocationManager locationManager;
	/**
	 * Coarse accuracy is all the single update asks getBestProvider for.
	 */
	private final Criteria criteria = new Criteria();
	/**
	 * Set through setChangedLocationListener. While it is null, no single update is requested.
	 */
	private LocationListener locationListener;

	private final LocationListener singleUpdateListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// A null fix is not forwarded, but the listener is removed either way.
			if (locationListener != null && location != null) {
				locationListener.onLocationChanged(location);
			}
			locationManager.removeUpdates(singleUpdateListener);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public LegacyLastLocationFinder(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
	}

	/**
	 * The most accurate fix newer than minTime, else the newest one; null when no provider has
	 * one. A fix older than minTime or less accurate than minDistance metres asks for an update.
	 */
	public Location getLastBestLocation(int minDistance, long minTime) {
		Location bestResult = null;
		// MAX_VALUE means no fix newer than minTime has been found yet.
		float bestAccuracy = Float.MAX_VALUE;
		long bestTime = Long.MIN_VALUE;

		for (String provider : locationManager.getAllProviders()) {
			Location location = locationManager.getLastKnownLocation(provider);
			if (location == null) {
				continue;
			}
			float accuracy = location.getAccuracy();
			long time = location.getTime();
			// Among fixes newer than minTime, the smallest accuracy radius wins, e.g. 20 m beats
			// 50 m whatever their ages.
			if (time > minTime && accuracy < bestAccuracy) {
				bestResult = location;
				bestAccuracy = accuracy;
				bestTime = time;
			} else if (time < minTime && bestAccuracy == Float.MAX_VALUE && time > bestTime) {
				bestResult = location;
				bestTime = time;
			}
		}

		// E.g. with minDistance 100: a 50 m fix newer than minTime skips the request, while a 500
		// m fix or any older fix triggers it. With no fix at all, bestTime stays Long.MIN_VALUE,
		// so it triggers too.
		if (locationListener != null && (bestTime < minTime || bestAccuracy > minDistance)) {
			// true limits the choice to enabled providers. It is null when none matches, and then
			// nothing is requested.
			String provider = locationManager.getBestProvider(criteria, true);
			if (provider != null) {
				// Callbacks come on the main looper, so the listener runs on the UI thread.
				locationManager.requestSingleUpdate(provider, singleUpdateListener,
						Looper.getMainLooper());
			}
		}
		return bestResult;
	}

	public void setChangedLocationListener(LocationListener listener) {
		locationListener = listener;
	}

	public void cancel() {
		locationManager.removeUpdates(singleUpdateListener);
	}
}
