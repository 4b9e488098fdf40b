/*
 * Search result holding the reported count, the found POIs, the time spent and a list of brands.
 * It stores the caller's vectors directly. Subclasses reuse these fields and change only the
 * reported type and name.
 */
package com.quaratec.pois.response;

import android.util.Log;

import com.quaratec.pois.utils.Brand;
import com.quaratec.pois.utils.FoundPoi;

import java.util.Vector;

public class ResponseFindBrandedPoi implements Response {
	private int numberFound;
	private Vector<FoundPoi> pois;
	private int timeSpent;
	private Vector<Brand> brands;
	
	
	public ResponseFindBrandedPoi(int numberFound, Vector<FoundPoi> pois, int timeSpent, Vector<Brand> brands) {
		super();
		this.numberFound = numberFound;
		this.pois = pois;
		this.timeSpent = timeSpent;
		// Logs the brand count at debug level. A null brands vector makes this call throw
		// NullPointerException, so the constructor requires a non-null list.
		Log.d("quaratec poi", "brands.size()1="+brands.size());
		this.brands = brands;
	}
	
	public int getNumberFound() {
		return numberFound;
	}
	public void setNumberFound(int numberFound) {
		this.numberFound = numberFound;
	}
	public Vector<FoundPoi> getPois() {
		return pois;
	}
	public void setPois(Vector<FoundPoi> pois) {
		this.pois = pois;
	}
	public int getTimeSpent() {
		return timeSpent;
	}
	public void setTimeSpent(int timeSpent) {
		this.timeSpent = timeSpent;
	}

	public Vector<Brand> getBrands() {
		return brands;
	}

	public void setBrands(Vector<Brand> brands) {
		this.brands = brands;
	}

	@Override
	public ResponseTypes getType() {
		return ResponseTypes.RESPONSE_FIND_BRANDED_POI;
	}

	@Override
	public String toString() {
		return (ResponseFindBrandedPoi.class.getName());
	}

	

}
