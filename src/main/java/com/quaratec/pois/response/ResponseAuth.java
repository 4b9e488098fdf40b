/*
 * Payload-free response tagged RESPONSE_AUTH, whose package-private constructor allows creation
 * only within this package.
 */
package com.quaratec.pois.response;

public class ResponseAuth implements Response
{
	ResponseAuth()
	{
	}
	
	public ResponseTypes getType()
	{
		return ResponseTypes.RESPONSE_AUTH;
	}
	
	public String toString()
	{
		return ResponseAuth.class.getSimpleName();
	}
	
	
}
