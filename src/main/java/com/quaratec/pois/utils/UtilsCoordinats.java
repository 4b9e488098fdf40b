/*
 * Persists the last known coordinates in the app's private shared preferences and reads them back
 * as a two-element array indexed by POSITION_LATITUDE and POSITION_LONGITUDE. When no usable saved
 * pair exists, loading falls back to the device's last known location scaled by a million, or to a
 * fixed default pair.
 */
package com.quaratec.pois.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import com.quaratec.pois.location.LegacyLastLocationFinder;

public abstract class UtilsCoordinats {

	public static final int POSITION_LATITUDE = 0;
	public static final int POSITION_LONGITUDE = 1;
	
	public static void saveCurrentCoordinates(double latitude,
			double longitude, Context context) {
		if (context != null) {

			SharedPreferences sharedPreferences = context.getSharedPreferences(
					Constants.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(Constants.TAG_PREFERENCES_CURRENT_LATITUDE, new Double(latitude).toString());
			editor.putString(Constants.TAG_PREFERENCES_CURRENT_LONGITUDE, new Double(longitude).toString());

			// The complete flag flips on every save, false to true to false, rather than being set
			// to a fixed value.
			boolean complete = (!sharedPreferences.getBoolean(
					Constants.TAG_PREFERENCES_CURRENT_COMPLETE, false));

			editor.putBoolean(Constants.TAG_PREFERENCES_CURRENT_COMPLETE,
					complete);
			
			editor.commit();
		}
	}

	public static double[] loadLastSavedCoordinates(Context context) {

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				Constants.PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);

		String latitudeString = sharedPreferences.getString(Constants.TAG_PREFERENCES_CURRENT_LATITUDE, null);
		String longitudeString = sharedPreferences.getString(Constants.TAG_PREFERENCES_CURRENT_LONGITUDE, null);

		double[] lastCoordinats = null;
		
		// Missing, empty or unparsable values leave the array null so the fallback below runs.
		// Saved values are returned unscaled, exactly as given to saveCurrentCoordinates.
		if ((!TextUtils.isEmpty(latitudeString) && !TextUtils
				.isEmpty(longitudeString))) {
			try {
				lastCoordinats = new double[] { Double.valueOf(latitudeString),
						Double.valueOf(longitudeString) };
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

		if(lastCoordinats == null){
			LegacyLastLocationFinder finder = new LegacyLastLocationFinder(context);
			// Passes 75 and a cutoff of 15 minutes before now (15*60*1000 = 900000 ms) to the
			// finder.
			Location curLocation = finder.getLastBestLocation(75, System.currentTimeMillis()-15*60*1000);
			double latit, longit;
			if (curLocation != null){
				// Degrees are scaled to microdegree values, for example 55.75 becomes 55750000.
				latit = curLocation.getLatitude() * 1000000;
				longit = curLocation.getLongitude() * 1000000;
			} else {
				latit = 55756968;
				longit = 37622575;
			}
			lastCoordinats = new double[] {latit, longit};
		}
		return lastCoordinats;
	}
}
