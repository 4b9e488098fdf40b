/*
 * Third text-search variant with the same data as ResponseFindPoiByText2, including the
 * brand-count logging and the non-null brands requirement. It differs only in its type,
 * RESPONSE_FIND_POI_BY_TEXT3, and its name.
 */
package com.quaratec.pois.response;

import com.quaratec.pois.utils.Brand;
import com.quaratec.pois.utils.FoundPoi;

import java.util.Vector;

public class ResponseFindPoiByText3 extends ResponseFindPoiByText2 implements Response {
	
	public ResponseFindPoiByText3(int numberFound, Vector<FoundPoi> pois,
			int timeSpent, Vector<Brand> brands) {
		super(numberFound, pois, timeSpent, brands);
	}

	public ResponseTypes getType()
	{
		return ResponseTypes.RESPONSE_FIND_POI_BY_TEXT3;
	}
	
	public String toString()
	{
		return ResponseFindPoiByText3.class.getName();
	}
}
