/*
 * Carries a reply's comments and POI ids, tagged RESPONSE_LISTCOMMENTS. Comments are stored as
 * Comment objects and handed out wrapped in CommentParcelable. The no-argument constructor starts
 * both vectors empty rather than null.
 */
package com.quaratec.pois.response;

import com.quaratec.pois.pojo.Comment;
import com.quaratec.pois.utils.CommentParcelable;

import java.util.ArrayList;
import java.util.Vector;

public class ResponseListPoiComment implements Response {
    private Vector<Integer> pois;
    private Vector<Comment> comments;

	public ResponseListPoiComment(Vector<Integer> pois, Vector<Comment> comments) {
        this.pois = pois;
		this.comments = comments;
    }

    /**
     * Builds a fresh list on each call, wrapping every comment in its stored order.
     */
    public ArrayList<CommentParcelable> getComments() {
    	ArrayList<CommentParcelable> commentArr = new ArrayList<CommentParcelable>(comments.size());
		comments.toArray();
    	for (int i = 0; i < comments.size(); i++){
    		commentArr.add(new CommentParcelable(comments.get(i)));
    	}
		return commentArr;
	}

	public void setComments(ArrayList<CommentParcelable> comments) {
		this.comments = new Vector<Comment>(comments);
	}

	public ResponseListPoiComment() {
        pois = new Vector<>();
        comments = new Vector<>();
    }

    /**
     * Returns the stored Vector itself, not a copy.
     */
    public Vector<Integer> getPois() {
        return pois;
    }

    public void setPois(Vector<Integer> pois) {
        this.pois = pois;
    }


    @Override
    public ResponseTypes getType() {
        return ResponseTypes.RESPONSE_LISTCOMMENTS;
    }

    @Override
    public String toString() {
        return ResponseListPoiComment.class.getSimpleName();
    }
}
