/*
 * Field-less request that only identifies itself, through getType, as REQUEST_GETGMT.
 */
package com.quaratec.pois.request;

@SuppressWarnings("unused")
public class RequestGetGmt implements Request {

	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_GETGMT;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
