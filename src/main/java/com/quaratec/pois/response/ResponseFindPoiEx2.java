/*
 * Branded variant of the Ex search result. Its fields and the non-null brands requirement come
 * from ResponseFindBrandedPoi, and only the RESPONSE_FIND_POI_EX2 type and the simple name differ.
 */
package com.quaratec.pois.response;

import com.quaratec.pois.utils.Brand;
import com.quaratec.pois.utils.FoundPoi;

import java.util.Vector;

public class ResponseFindPoiEx2 extends ResponseFindBrandedPoi implements Response {

	public ResponseFindPoiEx2(int numberFound, Vector<FoundPoi> pois, int timeSpent, Vector<Brand> brands) {
		super(numberFound, pois, timeSpent, brands);

	}

	public ResponseTypes getType()
	{
		return ResponseTypes.RESPONSE_FIND_POI_EX2;
	}
	
	public String toString()
	{
		return ResponseFindPoiEx2.class.getSimpleName();
	}
}
