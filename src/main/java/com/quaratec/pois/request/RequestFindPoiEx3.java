/*
 * Has the same fields as RequestFindPoiEx2 but is reported as REQUEST_FINDPOIEX3. toString uses
 * the class literal, so it names this class even for a subclass.
 */
package com.quaratec.pois.request;

import com.quaratec.pois.utils.EPictureResolution;

import java.util.Vector;

@SuppressWarnings("unused")
public class RequestFindPoiEx3 extends RequestFindPoiEx2 implements Request {

	public RequestFindPoiEx3() {
		super();
	}

	public RequestFindPoiEx3(int maxResults, int numResults, int startFrom, long latitude, long longitude, Vector<Integer> types, EPictureResolution resolution) {
		super(maxResults, numResults, startFrom, latitude, longitude, types, resolution);
	}

	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_FINDPOIEX3;
	}

	@Override
	public String toString() {
		return RequestFindPoiEx3.class.getSimpleName();
	}
}
