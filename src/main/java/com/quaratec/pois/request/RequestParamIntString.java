/*
 * Request of one int and one string, tagged REQUEST_PARAM_INT_STRING for every subclass that keeps
 * getType.
 */
package com.quaratec.pois.request;

/**
 * Request carrying one int and one string; subclasses give the two values their own names.
 */
public class RequestParamIntString implements Request
{
	private int val1;
	private String val2;

	/**
	 * The only constructor, so both values must be given; val2 is not checked for null.
	 */
	public RequestParamIntString(int val1, String val2)
	{
		this.val1 = val1;
		this.val2 = val2;
	}

	public int getVal1() {
		return val1;
	}

	public void setVal1(int val1) {
		this.val1 = val1;
	}

	public String getVal2() {
		return val2;
	}

	public void setVal2(String val2) {
		this.val2 = val2;
	}

	public RequestTypes getType()
	{
		return RequestTypes.REQUEST_PARAM_INT_STRING;
	}

	public String toString()
	{
		return this.getClass().getSimpleName();
	}
}
