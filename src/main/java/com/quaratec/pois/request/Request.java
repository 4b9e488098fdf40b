package com.quaratec.pois.request;

/**
 * Implemented by every object passed to QuaratecProto.serialize.
 */
public interface Request {
	public RequestTypes getType();
	
	public String toString();
}
