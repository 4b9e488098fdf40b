/*
 * Contract for responses: each one reports its ResponseTypes tag and a readable name.
 */
package com.quaratec.pois.response;

public interface Response {

		
	public ResponseTypes getType();
	
	public String toString();
}
