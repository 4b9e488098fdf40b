/*
 * Request carrying a social network id and an allow flag, reported as REQUEST_ALLOWNETWORK.
 */
package com.quaratec.pois.request;

@SuppressWarnings("unused")
public class RequestAllowNetwork implements Request {
	/**
	 * Stored as a signed byte, so a network id above 127 wraps: (byte) 200 is held as -56.
	 */
	private byte socialNetworkId;
	private boolean allow;
	
	public RequestAllowNetwork() {
		socialNetworkId = 0;
		allow = false;
	}
	
	
	
	public RequestAllowNetwork(byte socialNetworkId, boolean allow) {
		super();
		this.socialNetworkId = socialNetworkId;
		this.allow = allow;
	}


	public byte getSocialNetworkId() {
		return socialNetworkId;
	}
	public void setSocialNetworkId(byte socialNetworkId) {
		this.socialNetworkId = socialNetworkId;
	}
	public boolean isAllow() {
		return allow;
	}
	public void setAllow(boolean allow) {
		this.allow = allow;
	}



	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_ALLOWNETWORK;
	}
	
	@Override
	public String toString() {
		// Uses the class literal, so a subclass would still print RequestAllowNetwork.
		return RequestAllowNetwork.class.getSimpleName();
	}
}
