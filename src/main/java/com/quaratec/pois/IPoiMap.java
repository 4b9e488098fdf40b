/*
 * Declares what a map screen offers to helpers: its resources, the user's location and the
 * selected location. Each location is an immutable MapLocation holding an id, a name and a
 * GeoPoint.
 */
package com.quaratec.pois;

import android.content.res.Resources;

import com.google.android.maps.GeoPoint;

public interface IPoiMap {
	
	public static class MapLocation {
		private final GeoPoint point;
		private final String name;
		private final int id;
		
		public MapLocation(int id , String name, long latitude, long longitude) {
			// GeoPoint takes microdegrees as ints, so callers must pass degrees times 1e6 (48.85°
			// as 48850000). The cast keeps only the low 32 bits of a larger long.
			this.point = new GeoPoint((int)latitude, (int)longitude);
			this.name = name;
			this.id = id;
		}
		
		public GeoPoint getPoint() {
			return this.point;
		}
		
		public int getId(){
			return this.id;
		}
		
		public String getName() {
			return this.name;
		}
		
	}
	
	public Resources getResources();
	
	public MapLocation getMyLocation();
	
	public MapLocation getSelectedLocation();

}
