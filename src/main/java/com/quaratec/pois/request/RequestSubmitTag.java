/*
 * Payload-free request identified only by its REQUEST_SUBMITTAG type and its simple class name.
 */
package com.quaratec.pois.request;

public class RequestSubmitTag implements Request{
	public RequestSubmitTag()
	{
	}
	
	public RequestTypes getType()
	{
		return RequestTypes.REQUEST_SUBMITTAG;
	}
	
	public String toString()
	{
		return this.getClass().getSimpleName();
	}
}
