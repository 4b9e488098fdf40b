/*
 * Coordinate-based POI search filtered by a vector of type ids, reported as REQUEST_FINDPOIEX.
 */
package com.quaratec.pois.request;

import java.util.Vector;

@SuppressWarnings("unused")
public class RequestFindPoiEx extends RequestFindPoiWithCoord {

	/**
	 * Empty by default; the constructor and setter keep the caller's own vector, including null if
	 * null is passed.
	 */
	private Vector<Integer> types = new Vector<>();

	public RequestFindPoiEx() {
		super();
	}

	public RequestFindPoiEx(int maxResults, int numResults, int startFrom, long latitude, long longitude, Vector<Integer> types) {
		super(maxResults, numResults, startFrom, latitude, longitude);
		this.types = types;
	}

	public Vector<Integer> getTypes() {
		return types;
	}

	public void setTypes(Vector<Integer> types) {
		this.types = types;
	}


	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_FINDPOIEX;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
