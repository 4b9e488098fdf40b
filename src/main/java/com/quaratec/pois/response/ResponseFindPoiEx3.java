/*
 * Subclass of ResponseFindPoiEx2 with the same branded fields and constructor checks. It reports
 * RESPONSE_FIND_POI_EX3 and its fully qualified class name rather than a simple one.
 */
package com.quaratec.pois.response;

import com.quaratec.pois.utils.Brand;
import com.quaratec.pois.utils.FoundPoi;

import java.util.Vector;

public class ResponseFindPoiEx3 extends ResponseFindPoiEx2 implements Response {

	public ResponseFindPoiEx3(int numberFound, Vector<FoundPoi> pois,
			int timeSpent, Vector<Brand> brands) {
		super(numberFound, pois, timeSpent, brands);
	}
	
	public ResponseTypes getType()
	{
		return ResponseTypes.RESPONSE_FIND_POI_EX3;
	}
	
	public String toString()
	{
		return ResponseFindPoiEx3.class.getName();
	}

}
