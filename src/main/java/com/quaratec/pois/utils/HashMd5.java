/*
 * Builds the lowercase hex MD5 of a password and copies a string into a Vector of its chars. Both
 * methods are static and keep no state.
 */
package com.quaratec.pois.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;

/**
 * Password helpers: the MD5 hex string of a password, and a string as the char vector the
 * requests carry.
 */
public abstract class HashMd5 {

	/**
	 * A null value throws NullPointerException at value.length(), and an empty string gives an
	 * empty vector. The capacity is preset to the length, so adding the chars never grows the
	 * vector.
	 */
	public static Vector<Character> convertStringToVector(String value) {
		Vector<Character> result = new Vector<Character>(value.length());
		for (int i = 0; i < value.length(); i++) {
			result.add(value.charAt(i));
		}
		return result;
	}

	/**
	 * Lowercase hex of the MD5 of the password's UTF-8 bytes, 32 chars.
	 */
	public static String convertPasswordInHashString(String password)
			throws NoSuchAlgorithmException, UnsupportedEncodingException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		byte[] digest = md5.digest(password.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			// b & 0xFF lifts the signed byte to 0..255, so -1 prints as ff rather than a negative
			// number. %02x pads 10 to 0a, which keeps every byte at two chars.
			hex.append(String.format("%02x", b & 0xFF));
		}
		return hex.toString();
	}
}
