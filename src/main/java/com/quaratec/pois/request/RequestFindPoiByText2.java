/*
 * Text search that adds a picture resolution to RequestFindPoiByText and reports itself as
 * REQUEST_FINDPOIBYTEXT2.
 */
package com.quaratec.pois.request;

import com.quaratec.pois.utils.EPictureResolution;

public class RequestFindPoiByText2 extends RequestFindPoiByText {
	private EPictureResolution resolution;

	public RequestFindPoiByText2() {
		super();
	}

	public RequestFindPoiByText2(int maxResults, int numResults, int startFrom, long latitude, long longitude, String text, EPictureResolution resolution) {
		super(maxResults, numResults, startFrom, latitude, longitude, text);
		this.resolution = resolution;
	}

	public void setResolution(EPictureResolution resolution) {
		this.resolution = resolution;
	}

	public EPictureResolution getResolution() {
		return resolution;
	}

	/**
	 * getType is the only thing that marks this object as the second variant; the inherited text,
	 * paging and coordinates are otherwise the same as in the parent.
	 */
	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_FINDPOIBYTEXT2;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
