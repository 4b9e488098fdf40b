/*
 * Payload-free response identified only by its RESPONSE_ALLOWNETWORK type and its simple class
 * name.
 */
package com.quaratec.pois.response;

public class ResponseAllowNetwork implements Response
{
	public ResponseTypes getType()
	{
		return ResponseTypes.RESPONSE_ALLOWNETWORK;
	}
	
	public String toString()
	{
		return ResponseAllowNetwork.class.getSimpleName();
	}
	
	
}
