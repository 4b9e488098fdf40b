/*
 * Map overlay item for one found POI. It keeps the POI id, so a tap handler can find the POI
 * behind the item.
 */
package com.quaratec.pois.overlays;

import android.graphics.drawable.Drawable;

import com.google.android.maps.OverlayItem;
import com.quaratec.pois.utils.FoundPoi;

/**
 * Map item of a found POI: its name as title, its address as snippet.
 */
public class PoiOverlayItem extends OverlayItem {
	private final int id;

	public PoiOverlayItem(FoundPoi foundPoi, Drawable marker) {
		super(foundPoi.getPoi().getPlace().getGeoPoint(), foundPoi.getPoi().getName(),
				foundPoi.getPoi().getPhysAddr().getAddress());
		// Each item draws its own marker instead of the overlay's default one.
		setMarker(marker);
		this.id = foundPoi.getId();
	}

	/**
	 * POI id
	 */
	public int getId() {
		return id;
	}
}
