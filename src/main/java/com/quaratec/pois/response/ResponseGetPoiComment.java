/*
 * Wraps the one Comment returned when a single comment is fetched by id. CommentsAsyncTask reads
 * it through getComment and adds it to the list it shows.
 */
package com.quaratec.pois.response;

import com.quaratec.pois.pojo.Comment;

/**
 * One comment asked for by its id.
 */
public class ResponseGetPoiComment implements Response {

	private Comment comment;

	public ResponseGetPoiComment(Comment comment) {
		this.comment = comment;
	}

	public Comment getComment() {
		return comment;
	}

	@Override
	public ResponseTypes getType() {
		// The type tag tells this response apart from other Response kinds.
		return ResponseTypes.RESPONSE_GET_POI_COMMENT;
	}

	@Override
	public String toString() {
		return ResponseGetPoiComment.class.getSimpleName();
	}
}
