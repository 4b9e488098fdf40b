/*
 * Rating query for a POI that keeps the id in val1 and an average flag in val2, and is tagged
 * REQUEST_GETRATING.
 */
package com.quaratec.pois.request;

public class RequestPoiRate extends RequestParamIntByte
{
	public RequestPoiRate()
	{
		super();
	}
	
	public RequestPoiRate(int id, char average) {
		// Only the character 't' sets the flag, so any other character, including 'T', stores
		// FALSE.
		super(id, average == 't' ? TRUE : FALSE);
	}

	public int getId() {
		return super.getVal1();
	}

	public void setId(int id) {
		super.setVal1(id);
	}

	public boolean isAverage() {
		return getVal2() == TRUE;
	}

	public void setAverage(boolean average) {
		super.setVal2(average ? TRUE : FALSE);
	}

	public RequestTypes getType()
	{
		return RequestTypes.REQUEST_GETRATING;
	}
	
	public String toString()
	{
		return this.getClass().getName();
	}
}
