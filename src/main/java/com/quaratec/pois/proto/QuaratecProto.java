/*
 * Turns Request objects into bytes and bytes back into Response objects through native code,
 * loaded once at class initialisation.
 */
package com.quaratec.pois.proto;

import com.quaratec.pois.request.Request;
import com.quaratec.pois.response.Response;

@SuppressWarnings("unused")
public class QuaratecProto {

	static {
		System.loadLibrary("proto");
	}

	public native byte[] serialize(Request value);

	public native Response deserialize(byte[] data);

}
