/*
 * Request to delete a comment. The comment id is kept in the inherited int value and exposed as
 * cid; the type is REQUEST_DELCOMMENT.
 */
package com.quaratec.pois.request;

@SuppressWarnings("unused")
public class RequestDelPoiComment extends RequestParamInt  {

	public RequestDelPoiComment(int val) {
		super(val);
	}

	public int getCid() {
		return super.getVal();
	}

	public void setCid(int cid) {
		super.setVal(cid);
	}

	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_DELCOMMENT;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
