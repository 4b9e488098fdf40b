/*
 * Text-search result that adds a brand list by building on ResponseFindBrandedPoi, so its brands
 * vector must be non-null. It changes only the type tag and the name.
 */
package com.quaratec.pois.response;

import com.quaratec.pois.utils.Brand;
import com.quaratec.pois.utils.FoundPoi;

import java.util.Vector;

public class ResponseFindPoiByText2 extends ResponseFindBrandedPoi {

	public ResponseFindPoiByText2(int numberFound, Vector<FoundPoi> pois,
			int timeSpent, Vector<Brand> brands) {
		super(numberFound, pois, timeSpent, brands);
	}

	public ResponseTypes getType()
	{
		return ResponseTypes.RESPONSE_FIND_POI_BY_TEXT2;
	}
	
	public String toString()
	{
		return ResponseFindPoiByText2.class.getName();
	}
}
