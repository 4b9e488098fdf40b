/*
 * Search result with a count, a POI list and the time spent but no brands, inherited unchanged
 * from ResponseFindPoiWithCoord and tagged RESPONSE_FIND_POI_EX.
 */
package com.quaratec.pois.response;

import com.quaratec.pois.utils.FoundPoi;

import java.util.Vector;

public class ResponseFindPoiEx extends ResponseFindPoiWithCoord implements Response {

	public ResponseFindPoiEx(int numberFound, Vector<FoundPoi> pois, int timeSpent) {
		super(numberFound, pois, timeSpent);

	}

	public ResponseTypes getType()
	{
		return ResponseTypes.RESPONSE_FIND_POI_EX;
	}
	
	public String toString()
	{
		return ResponseFindPoiEx.class.getSimpleName();
	}
}
