/*
 * Request with no fields and no declared constructor, tagged REQUEST_VER.
 */
package com.quaratec.pois.request;

public class RequestVer implements Request{
	public RequestTypes getType()
	{
		return RequestTypes.REQUEST_VER;
	}
	
	public String toString()
	{
		return this.getClass().getSimpleName();
	}
}
