/*
 * Field-less request whose only content is its type, REQUEST_GETSHAREPOI.
 */
package com.quaratec.pois.request;

public class RequestGetSharePoi implements Request{

	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_GETSHAREPOI;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
	
}
