/*
 * Request to submit a comment on a POI. The POI id and comment text sit in the inherited int and
 * string values, and publish is an extra flag. getType reports REQUEST_SUBMITCOMMENT.
 */
package com.quaratec.pois.request;

@SuppressWarnings("unused")
public class RequestAddPoiComment extends RequestParamIntString {

	private boolean publish;

	public RequestAddPoiComment(int poi, String text, boolean published) {
		super(poi, text);
		publish = published;
	}

	public int getPoi() {
		return super.getVal1();
	}

	public void setPoi(int poi) {
		super.setVal1(poi);
	}

	public String getComment() {
		return super.getVal2();
	}

	public void setComment(String comment) {
		super.setVal2(comment);
	}

	public boolean isPublish() {
		return publish;
	}

	public void setPublish(boolean publish) {
		this.publish = publish;
	}

	@Override
	public RequestTypes getType() {
		return RequestTypes.REQUEST_SUBMITCOMMENT;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
