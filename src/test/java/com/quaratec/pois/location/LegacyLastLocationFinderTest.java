/*
 * Checks where the app's start position comes from. With no last fix, loadLastSavedCoordinates
 * gives a fixed default; once providers hold last known fixes, it takes the one that wins on
 * accuracy and age. LegacyLastLocationFinder, given a fix older than its limit, still returns that
 * fix but passes on one fresh update, and only one, to its listener.
 */
package com.quaratec.pois.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.quaratec.pois.utils.UtilsCoordinats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The position that the lists start from when none is saved: the best last known fix, or a fresh
 * one asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyLastLocationFinderTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

	/**
	 * Sets the provider's last known fix to one taken age ms before now; returning it lets the
	 * caller check identity.
	 */
	private Location fix(String provider, double lat, double lon, float accuracy, long age) {
		Location location = new Location(provider);
		location.setLatitude(lat);
		location.setLongitude(lon);
		location.setAccuracy(accuracy);
		location.setTime(System.currentTimeMillis() - age);
		shadowOf(manager).setLastKnownLocation(provider, location);
		return location;
	}

	@Test
	public void mostAccurateRecentFixIsTheStart() {
		// Tolerance 0: with no fix, the default must match exactly.
		assertArrayEquals(new double[] { 55756968, 37622575 }, UtilsCoordinats.loadLastSavedCoordinates(context), 0);
		// The network fix is 1 s old but accurate only to 500 m; the GPS fix is 2 s old and
		// accurate to 10 m.
		fix(LocationManager.NETWORK_PROVIDER, 55.5, 37.5, 500, 1000);
		fix(LocationManager.GPS_PROVIDER, 55.75, 37.61, 10, 2000);
		// The GPS fix wins: 55.75 and 37.61 become 55750000 and 37610000, within 1 for rounding.
		assertArrayEquals(new double[] { 55750000, 37610000 }, UtilsCoordinats.loadLastSavedCoordinates(context), 1);
	}

	@Test
	public void staleFixAsksForOneUpdate() {
		// This fix is an hour old, well past the 15-minute limit used below.
		Location stale = fix(LocationManager.GPS_PROVIDER, 55.7, 37.6, 10, 60 * 60 * 1000);
		List<Location> updates = new ArrayList<Location>();
		LegacyLastLocationFinder finder = new LegacyLastLocationFinder(context);
		finder.setChangedLocationListener(new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				updates.add(location);
			}
		});
		// The stale fix is still the result, the very same object, while a fresh update is asked
		// for.
		assertSame(stale, finder.getLastBestLocation(75, System.currentTimeMillis() - 15 * 60 * 1000));
		Location fresh = new Location(LocationManager.GPS_PROVIDER);
		fresh.setLatitude(55.76);
		fresh.setLongitude(37.62);
		shadowOf(manager).simulateLocation(fresh);
		// Two updates are delivered, yet the listener must record only the first.
		shadowOf(manager).simulateLocation(fresh);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, updates.size());
		assertEquals(55.76, updates.get(0).getLatitude(), 1e-9);
	}
}
