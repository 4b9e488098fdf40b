/*
 * Rating submission that reuses RequestParamIntInt, keeping the POI id in val1 and the rate in
 * val2, and reports the type REQUEST_SETRATING.
 */
package com.quaratec.pois.request;

public class SubmitRatePoi extends RequestParamIntInt
{
	public SubmitRatePoi(int id, int rate) {
		super(id, rate);
	}
	
	public SubmitRatePoi() 
	{
		super();
	}

	public int getId() {
		return super.getVal1();
	}

	public void setId(int id) {
		super.setVal1(id);
	}

	public int getRate() {
		return super.getVal2();
	}

	public void setRate(int rate) {
		super.setVal2(rate);
	}

	public RequestTypes getType()
	{
		return RequestTypes.REQUEST_SETRATING;
	}
	
	public String toString()
	{
		return this.getClass().getSimpleName();
	}
}
