/*
 * Draws the user's current location as a marker whose bottom centre sits on the location point,
 * reading that location from the map interface on every draw pass. It reports a tap as handled
 * only when the tap lands inside the area drawn last.
 */
package com.quaratec.pois.overlays;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.quaratec.pois.IPoiMap;
import com.quaratec.pois.R;

/**
 * Overlay for represent current location
 * 
 */
public class LocationOverlay extends Overlay {
	private final IPoiMap map;
	private RectF markerRegion;

	public LocationOverlay(IPoiMap map) {
		this.map = map;
	}

	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		IPoiMap.MapLocation location = map.getMyLocation();
		Point screenPoint = new Point();
		mapView.getProjection().toPixels(location.getPoint(), screenPoint);
		Bitmap bm = BitmapFactory.decodeResource(mapView.getContext().getResources(), R.drawable.icon_here_point);
		if (bm != null) {
			markerRegion = new RectF();
			// Marker box relative to the anchor point: for example, a 20x30 bitmap at screen point
			// (100,200) gives left 90, top 170, right 110 and bottom 200 after the offset.
			markerRegion.set(-bm.getWidth() / 2, -bm.getHeight(), bm.getWidth() / 2, 0);
			markerRegion.offset(screenPoint.x, screenPoint.y);
			canvas.drawBitmap(bm, screenPoint.x - bm.getWidth() / 2, screenPoint.y - bm.getHeight(), null);
			bm.recycle();
		}
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		boolean result = false;
		// The region stays null until a draw pass has decoded the bitmap, so taps before then are
		// never consumed.
		if (markerRegion != null) {
			Point screenPoint = new Point();
			mapView.getProjection().toPixels(point, screenPoint);		
			if (markerRegion.contains(screenPoint.x, screenPoint.y)) {
				result = true;
			}
		}
		return result;
	}
}
