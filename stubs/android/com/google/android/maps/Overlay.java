// Stand-in for the Google Maps add-on (com.google.android.maps), which no registry serves.
package com.google.android.maps;

import android.graphics.Canvas;

/**
 * A layer drawn over the map that may take taps.
 */
public abstract class Overlay {

	/**
	 * Returns true to ask for another frame at once.
	 */
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		// Draws nothing here; the maps add-on's version first calls the three-argument draw, then
		// returns false.
		return false;
	}

	/**
	 * Returns true when the overlay takes the tap.
	 */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
