/*
 * Carries the list of allowed networks from a reply tagged RESPONSE_LISTNETWORKS and hands callers
 * a copy as an ArrayList.
 */
package com.quaratec.pois.response;

import com.quaratec.pois.pojo.NetworkAllow;

import java.util.ArrayList;
import java.util.Vector;

public class ResponseListNetworks implements Response {

	private Vector<NetworkAllow> networkList;

	public ResponseListNetworks(Vector<NetworkAllow> networkList) {
		super();
		this.networkList = networkList;
	}

	/**
	 * Each call builds a new list, so changes by the caller do not alter the stored Vector, though
	 * the elements themselves are shared.
	 */
	public ArrayList<NetworkAllow> getNetworkList() {
		ArrayList<NetworkAllow> ar = new ArrayList<>(networkList.size());
		ar.addAll(networkList);
		return ar;
	}

	public void setNetworkList(Vector<NetworkAllow> networkList) {
		this.networkList = networkList;
	}

	@Override
	public ResponseTypes getType() {
		return ResponseTypes.RESPONSE_LISTNETWORKS;
	}

	@Override
	public String toString() {
		return ResponseListNetworks.class.getSimpleName();
	}
}
