/*
 * Coordinate-based search for gas stations, reported as REQUEST_FINDGAS. It adds brand, fuel type
 * and payment method filters and a picture resolution to the paging and position inherited from
 * RequestFindPoiWithCoord.
 */
package com.quaratec.pois.request;

import com.quaratec.pois.utils.EPictureResolution;

@SuppressWarnings("unused")
public class RequestFindGas extends RequestFindPoiWithCoord {
	/**
	 * brand, fuelType and paymentMethod start as null and are set only through their setters,
	 * because neither constructor takes them.
	 */
	private String brand;
	private String fuelType;
	private String paymentMethod;
	private EPictureResolution resolution;

	
	/**
	 * Leaves paging and coordinates at the base defaults of zero, and leaves resolution null.
	 */
	public RequestFindGas() {
		super();
	}

	public RequestFindGas(int maxResults, int numResults, int startFrom, long latitude, long longitude, EPictureResolution resolution) {
		super(maxResults, numResults, startFrom, latitude, longitude);
		this.resolution = resolution;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getFuelType() {
		return fuelType;
	}

	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public EPictureResolution getResolution() {
		return resolution;
	}

	public void setResolution(EPictureResolution resolution) {
		this.resolution = resolution;
	}

	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_FINDGAS;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
