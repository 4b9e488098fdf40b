/*
 * Text-search result with the count, POI list and time fields of ResponseFindPoiWithCoord but no
 * brands, reported as RESPONSE_FIND_POI_BY_TEXT.
 */
package com.quaratec.pois.response;

import com.quaratec.pois.utils.FoundPoi;

import java.util.Vector;

public class ResponseFindPoiByText extends ResponseFindPoiWithCoord implements Response {

	public ResponseFindPoiByText(int numberFound, Vector<FoundPoi> pois, int timeSpent) {
		super(numberFound, pois, timeSpent);

	}

	
	@Override
	public ResponseTypes getType() {
		return ResponseTypes.RESPONSE_FIND_POI_BY_TEXT;
	}

	public String toString()
	{
		return ResponseFindPoiByText.class.getSimpleName();
	}
}
