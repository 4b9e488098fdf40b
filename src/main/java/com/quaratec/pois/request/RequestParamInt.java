/*
 * One-int request whose REQUEST_PARAM_INT tag is shared by every subclass that does not override
 * getType, so the value's meaning comes from the subclass.
 */
package com.quaratec.pois.request;

/**
 * Request carrying one int; subclasses give the value their own name.
 */
public class RequestParamInt implements Request
{
	private int val;

	public RequestParamInt()
	{
		// The no-argument form starts at 0.
		val = 0;
	}

	public RequestParamInt(int val)
	{
		this.val = val;
	}

	public int getVal() {
		return val;
	}

	public void setVal(int val) {
		this.val = val;
	}

	public RequestTypes getType()
	{
		return RequestTypes.REQUEST_PARAM_INT;
	}

	public String toString()
	{
		return this.getClass().getSimpleName();
	}
}
