/*
 * Payload-free response tagged RESPONSE_DEL_POI_COMMENT, whose package-private constructor allows
 * creation only within this package.
 */
package com.quaratec.pois.response;

public class ResponseDelPoiComment implements Response
{
	ResponseDelPoiComment()
	{
	}
	
	public ResponseTypes getType()
	{
		return ResponseTypes.RESPONSE_DEL_POI_COMMENT;
	}
	
	public String toString()
	{
		return ResponseDelPoiComment.class.getSimpleName();
	}
	
	
}
