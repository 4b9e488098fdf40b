/*
 * Generic request carrying one int and one byte, tagged REQUEST_PARAM_INT_BYTE. Subclasses give
 * the two values meaning and may override the type.
 */
package com.quaratec.pois.request;

public class RequestParamIntByte implements Request
{ 
	/**
	 * Byte encodings that subclasses store in val2 to represent a flag.
	 */
	protected static final byte FALSE = 0;
	protected static final byte TRUE = 1;
	private int val1;
	private byte val2;
	
	public RequestParamIntByte()
	{
		val1 = 0;
		val2 = 0;
	}
	
	public RequestParamIntByte(int val1, byte val2)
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

	public byte getVal2() {
		return val2;
	}

	public void setVal2(byte val2) {
		this.val2 = val2;
	}
	
	public RequestTypes getType()
	{
		return RequestTypes.REQUEST_PARAM_INT_BYTE;
	}
	
	public String toString()
	{
		return this.getClass().getSimpleName();
	}
}
