/*
 * Payload-free response tagged RESPONSE_ECHO, which can only be created within this package.
 */
package com.quaratec.pois.response;

public class ResponseEcho implements Response
{
	ResponseEcho()
	{
	}
	
	public ResponseTypes getType()
	{
		return ResponseTypes.RESPONSE_ECHO;
	}
	
	public String toString()
	{
		return ResponseEcho.class.getSimpleName();
	}
	
	
}
