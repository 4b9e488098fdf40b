/*
 * Data-free response for social sign-in; SocialAuthActivity treats any non-null instance as
 * success.
 */
package com.quaratec.pois.response;

/**
 * Response with no data; only the type tag matters.
 */
public class ResponseExtAuth implements Response
{
	/**
	 * Package-private, so only code in the response package creates it.
	 */
	ResponseExtAuth()
	{
	}

	public ResponseTypes getType()
	{
		return ResponseTypes.RESPONSE_EXTAUTH;
	}

	public String toString()
	{
		return ResponseExtAuth.class.getSimpleName();
	}
}
