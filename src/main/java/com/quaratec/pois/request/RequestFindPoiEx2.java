/*
 * Type-filtered POI search that adds a picture resolution and reports REQUEST_FINDPOIEX2; its
 * constructors pass paging, coordinates and types up to RequestFindPoiEx.
 */
package com.quaratec.pois.request;

import com.quaratec.pois.utils.EPictureResolution;

import java.util.Vector;

@SuppressWarnings("unused")
public class RequestFindPoiEx2 extends RequestFindPoiEx {
	/**
	 * Stays null after the no-argument constructor until setResolution is called.
	 */
	private EPictureResolution resolution;

	public RequestFindPoiEx2() {
		super();
	}

	public RequestFindPoiEx2(int maxResults, int numResults, int startFrom, long latitude, long longitude, Vector<Integer> types, EPictureResolution resolution) {
		super(maxResults, numResults, startFrom, latitude, longitude, types);
		this.resolution = resolution;
	}

	public EPictureResolution getResolution() {
		return resolution;
	}

	public void setResolution(EPictureResolution resolution) {
		this.resolution = resolution;
	}

	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_FINDPOIEX2;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
