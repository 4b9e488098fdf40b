/*
 * Request for social-network sign-in. The client reads it through its getters, and the
 * REQUEST_EXTAUTH tag tells the sender which kind it is.
 */
package com.quaratec.pois.request;

/**
 * Sign-in through a social network: the network's name, its token and the extra chars. An empty
 * network name asks the server to find the user by the token alone.
 */
public class RequestExtAuth implements Request {

	private String network;
	private String token;
	private String chars;

	public RequestExtAuth(String network, String token, String chars) {
		this.network = network;
		this.token = token;
		this.chars = chars;
	}

	public String getNetwork() {
		return network;
	}

	public String getToken() {
		return token;
	}

	public String getChars() {
		return chars;
	}

	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_EXTAUTH;
	}

	@Override
	public String toString() {
		// Gives just the class name and leaves the field values out.
		return getClass().getSimpleName();
	}
}
