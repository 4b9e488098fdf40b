/*
 * Request listing the comments on one POI, reported as REQUEST_LISTCOMMENTS. The POI id sits in
 * the inherited int value and is read and written through getPoi and setPoi.
 */
package com.quaratec.pois.request;

@SuppressWarnings("unused")
public class RequestListPoiComment extends RequestParamInt {
	
	public RequestListPoiComment(int val) {
		super(val);
	}

	public int getPoi() {
		return super.getVal();
	}

	public void setPoi(int poi) {
		super.setVal(poi);
	}
	
	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_LISTCOMMENTS;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
