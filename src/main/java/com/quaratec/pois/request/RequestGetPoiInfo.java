/*
 * Request for a POI's details, reported as REQUEST_GETPOIINFO. The POI id is kept in the inherited
 * int value and exposed as poid; the no-argument constructor defers to the parent's default.
 */
package com.quaratec.pois.request;

@SuppressWarnings("unused")
public class RequestGetPoiInfo extends RequestParamInt {

	public RequestGetPoiInfo() {
		super();
	}

	public RequestGetPoiInfo(int id) {
		super(id);
	}

	public int getPoid() {
		return super.getVal();
	}

	public void setPoid(int poid) {
		super.setVal(poid);
	}
	
	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_GETPOIINFO;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
