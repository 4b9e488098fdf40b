/*
 * One-int response whose RESPONSE_PARAM_INT tag is shared by subclasses that keep getType.
 */
package com.quaratec.pois.response;

/**
 * Response carrying one int; subclasses give the value their own name.
 */
public class ResponseParamInt implements Response
{
	private int val;

	public ResponseParamInt(int val)
	{
		this.val = val;
	}

	public int getVal() {
		return val;
	}

	public void setVal(int val) {
		this.val = val;
	}

	/**
	 * Subclasses inherit this tag unless they override getType.
	 */
	public ResponseTypes getType()
	{
		return ResponseTypes.RESPONSE_PARAM_INT;
	}

	public String toString()
	{
		return ResponseParamInt.class.getSimpleName();
	}
}
