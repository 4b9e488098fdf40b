/*
 * Field-less request of type REQUEST_LISTNETWORKS; toString names the class through its class
 * literal.
 */
package com.quaratec.pois.request;

@SuppressWarnings("unused")
public class RequestListNetworks implements Request {

	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_LISTNETWORKS;
	}

	@Override
	public String toString() {
		return RequestListNetworks.class.getSimpleName();
	}
}
