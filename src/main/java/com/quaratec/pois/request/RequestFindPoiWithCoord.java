/*
 * Base for the coordinate-based searches: it holds three paging values and a position, and each
 * subclass adds filters and overrides getType. Used directly, it reports
 * REQUEST_FIND_POI_WITH_COORD.
 */
package com.quaratec.pois.request;

@SuppressWarnings("unused")
public class RequestFindPoiWithCoord implements Request {

	/**
	 * maxResults, numResults and startFrom are stored as given; nothing here enforces a range or
	 * an ordering between them.
	 */
	private int maxResults;
	private int numResults;
	private int startFrom;
	/**
	 * Coordinates are whole numbers held in long fields; the unit is not defined here, so callers
	 * must agree on any scaling from degrees.
	 */
	private long latitude;
	private long longitude;

	/**
	 * Sets every field to zero, the same values Java's defaults would give.
	 */
	public RequestFindPoiWithCoord() {
		maxResults = 0;
		numResults = 0;
		startFrom = 0;
		latitude = 0L;
		longitude = 0L;
	}

	public RequestFindPoiWithCoord(int maxResults, int numResults, int startFrom, long latitude, long longitude) {
		this.maxResults = maxResults;
		this.numResults = numResults;
		this.startFrom = startFrom;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getMaxResults() {
		return maxResults;
	}

	public void setMaxResults(int maxResults) {
		this.maxResults = maxResults;
	}

	public int getNumResults() {
		return numResults;
	}

	public void setNumResults(int numResults) {
		this.numResults = numResults;
	}

	public int getStartFrom() {
		return startFrom;
	}

	public void setStartFrom(int startFrom) {
		this.startFrom = startFrom;
	}

	public long getLatitude() {
		return latitude;
	}

	public void setLatitude(long latitude) {
		this.latitude = latitude;
	}

	public long getLongitude() {
		return longitude;
	}

	public void setLongitude(long longitude) {
		this.longitude = longitude;
	}

	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_FIND_POI_WITH_COORD;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
