/*
 * Adds no fields to RequestFindPoiByText2 and differs only in reporting REQUEST_FINDPOIBYTEXT3.
 * The same text, coordinates, paging and resolution therefore go out as a different request type.
 */
package com.quaratec.pois.request;

import com.quaratec.pois.utils.EPictureResolution;

public class RequestFindPoiByText3 extends RequestFindPoiByText2 implements Request {

	public RequestFindPoiByText3() {
		super();
	}

	public RequestFindPoiByText3(int maxResults, int numResults, int startFrom, long latitude, long longitude, String text, EPictureResolution resolution) {
		super(maxResults, numResults, startFrom, latitude, longitude, text, resolution);
	}

	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_FINDPOIBYTEXT3;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
