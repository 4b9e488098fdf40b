/*
 * Request naming one POI by id, which is stored as the single int of RequestParamInt and tagged
 * REQUEST_POSTPOI.
 */
package com.quaratec.pois.request;

public class RequestPostPoi extends RequestParamInt implements Request
{
	public RequestPostPoi(int poiId)
	{
		super(poiId);
	}
	
	public int getPoiId() {
		return super.getVal();
	}

	public void setPoiId(int poiId) {
		super.setVal(poiId);
	}

	public RequestTypes getType()
	{
		return RequestTypes.REQUEST_POSTPOI;
	}
	
	public String toString()
	{
		return RequestPostPoi.class.getSimpleName();
	}
}
