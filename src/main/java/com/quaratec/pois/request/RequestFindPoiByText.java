/*
 * Coordinate-based POI search narrowed by a text string, reported as REQUEST_FINDPOIBYTEXT; it is
 * the base of the numbered text-search variants.
 */
package com.quaratec.pois.request;

@SuppressWarnings("unused")
public class RequestFindPoiByText extends RequestFindPoiWithCoord {
	/**
	 * Stays null after the no-argument constructor until setText is called.
	 */
	private String text;

	public RequestFindPoiByText() {
		super();
	}

	public RequestFindPoiByText(int maxResults, int numResults, int startFrom, long latitude, long longitude, String text) {
		super(maxResults, numResults, startFrom, latitude, longitude);
		this.text = text;
	}
	
	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	

	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_FINDPOIBYTEXT;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
