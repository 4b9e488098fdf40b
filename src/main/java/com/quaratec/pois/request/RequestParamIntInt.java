/*
 * Two-int request whose REQUEST_PARAM_INT_INT tag is shared by subclasses that keep getType, so
 * each subclass names what val1 and val2 mean.
 */
package com.quaratec.pois.request;

/**
 * Request carrying two ints; subclasses give the two values their own names.
 */
public class RequestParamIntInt implements Request
{
	private int val1;
	private int val2;

	public RequestParamIntInt()
	{
		// The no-argument form starts both values at 0.
		val1 = 0;
		val2 = 0;
	}

	public RequestParamIntInt(int val1, int val2)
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

	public int getVal2() {
		return val2;
	}

	public void setVal2(int val2) {
		this.val2 = val2;
	}

	/**
	 * Subclasses inherit this tag unless they override getType.
	 */
	public RequestTypes getType()
	{
		return RequestTypes.REQUEST_PARAM_INT_INT;
	}

	public String toString()
	{
		return this.getClass().getSimpleName();
	}
}
