/*
 * Response that carries the cid value as the single int held by ResponseParamInt. Its toString
 * gives the fully qualified class name.
 */
package com.quaratec.pois.response;

public class ResponseAddPoiComment extends ResponseParamInt
{
	public ResponseAddPoiComment(int cid)
	{
		super(cid);
	}

	public int getCid() {
		return getVal();
	}

	public void setCid(int cid) {
		setVal(cid);
	}
	
	public ResponseTypes getType()
	{
		return ResponseTypes.RESPONSE_ADD_POI_COMMENT;
	}
	
	public String toString()
	{
		return ResponseAddPoiComment.class.getName();
	}
	
	
}
