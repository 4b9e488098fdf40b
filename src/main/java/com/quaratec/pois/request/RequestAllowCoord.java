/*
 * Field-less request that only identifies itself, through getType, as REQUEST_ALLOWCOORD.
 */
package com.quaratec.pois.request;

@SuppressWarnings("unused")
public class RequestAllowCoord implements Request {
	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_ALLOWCOORD;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
