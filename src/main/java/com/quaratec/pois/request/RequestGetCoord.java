/*
 * Field-less request that only identifies itself, through getType, as REQUEST_GETCOORD.
 */
package com.quaratec.pois.request;

@SuppressWarnings("unused")
public class RequestGetCoord implements Request {

	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_GETCOORD;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
