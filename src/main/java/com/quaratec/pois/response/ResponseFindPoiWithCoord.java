/*
 * Search result holding a reported count, the found POIs and the time spent, with plain getters
 * and setters and no brand list. ResponseFindPoiByText and ResponseFindPoiEx extend it and
 * override only the type tag and toString.
 */
package com.quaratec.pois.response;

import com.quaratec.pois.utils.FoundPoi;

import java.util.Vector;

public class ResponseFindPoiWithCoord implements Response {
	/**
	 * Set independently of pois, so nothing keeps it equal to pois.size().
	 */
	private int numberFound;
	private Vector<FoundPoi> pois;
	private int timeSpent;
	
	
	public ResponseFindPoiWithCoord(int numberFound, Vector<FoundPoi> pois,
			int timeSpent) {
		super();
		this.numberFound = numberFound;
		this.pois = pois;
		this.timeSpent = timeSpent;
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

	@Override
	public ResponseTypes getType() {
		return ResponseTypes.RESPONSE_FIND_POI_WITH_COORD;
	}

	@Override
	public String toString() {
		return ResponseFindPoiWithCoord.class.getSimpleName();
	}

	

}
