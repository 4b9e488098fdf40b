/*
 * Authentication request holding a user id and a password hash as a vector of characters, reported
 * as REQUEST_AUTH.
 */
package com.quaratec.pois.request;

import java.util.Vector;

@SuppressWarnings("unused")
public class RequestAuth implements Request {

	private int userId;
	/**
	 * Starts as an empty vector; the constructor and setter keep the caller's own vector, so later
	 * changes the caller makes show up here.
	 */
	private Vector<Character> passwordHash = new Vector<>();

	public RequestAuth() {
		super();
	}

	public RequestAuth(int userId, Vector<Character> passwordHash) {
		super();
		this.userId = userId;
		this.passwordHash = passwordHash;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int id) {
		this.userId = id;
	}	

	public Vector<Character> getPasswordHash() {
		return passwordHash;
	}

	public void setPasswordHash(Vector<Character> passwordHash) {
		this.passwordHash = passwordHash;
	}	

	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_AUTH;
	}

	/**
	 * Prints the user id and the hash contents, which Vector.toString formats as a bracketed list.
	 */
	@Override
	public String toString() {
		return "RequestAuth [userId=" + userId + ", passwordHash="
				+ passwordHash + "]";
	}

}
