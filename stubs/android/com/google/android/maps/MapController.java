// Stand-in for the Google Maps add-on (com.google.android.maps), which no registry serves.
package com.google.android.maps;

/**
 * Moves and zooms its MapView; animations take effect at once.
 */
public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * Gives back nothing, whereas the add-on's setZoom returns the new zoom level.
	 */
	public void setZoom(int zoomLevel) {
		mapView.setZoom(zoomLevel);
	}

	public void animateTo(GeoPoint point) {
		mapView.setCenter(point);
	}

	/**
	 * Picks the highest zoom at which both spans, in microdegrees, fit the view.
	 */
	public void zoomToSpan(int latSpanE6, int lonSpanE6) {
		int zoom = MapView.MAX_ZOOM;
		while (zoom > 1 && (latSpanE6 * MapView.scale(zoom) > mapView.getHeight()
				|| lonSpanE6 * MapView.scale(zoom) > mapView.getWidth())) {
			zoom--;
		}
		mapView.setZoom(zoom);
	}
}
