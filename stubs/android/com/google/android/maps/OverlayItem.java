// Stand-in for the Google Maps add-on (com.google.android.maps), which no registry serves.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

/**
 * One marked point of an ItemizedOverlay.
 */
public class OverlayItem {
	private final GeoPoint point;
	private final String title;
	private final String snippet;
	private Drawable marker;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	/**
	 * Null when the overlay's default marker is used.
	 */
	public Drawable getMarker(int stateBitset) {
		// stateBitset is ignored here; the add-on's OverlayItem first applies it to the marker's
		// drawable state.
		return marker;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}
}
