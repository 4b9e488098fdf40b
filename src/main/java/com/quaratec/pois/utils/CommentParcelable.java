/*
 * Wraps a Comment so it can cross Android component or process boundaries as a Parcel.
 * writeToParcel flattens the six comment fields in a fixed order, and CREATOR rebuilds an instance
 * through the Parcel constructor, which reads them back in that same order. Instances can also be
 * built from raw field values or copied field by field from an existing Comment.
 */
package com.quaratec.pois.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaratec.pois.pojo.Comment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommentParcelable extends Comment implements Parcelable {

	public CommentParcelable(int idComment, int idPoi, String textComment,
			Date dateComment, int idAutor, String nameAutor) {
		super(idComment, idPoi, textComment, dateComment, idAutor, nameAutor);
	}
	
	public CommentParcelable (Parcel in){
		readFromParcel(in);
	}

	public CommentParcelable(Integer idComment, String textComment,
			Date dateComment, int idAutor, String nameAutor) {
		super(idComment, textComment, dateComment, idAutor, nameAutor);
	}
	
	public CommentParcelable(Comment comment) {
		super(comment.getIdComment(), comment.getIdPoi(), comment.getTextComment(), comment.getDateComment(), comment.getIdAutor(), comment.getNameAutor());
	}

	@Override
	public String dateToString(String dateSimpleFormat) {
		// Builds a new SimpleDateFormat on every call from the caller's pattern, using the default
		// locale.
		DateFormat dateFormat = new SimpleDateFormat(dateSimpleFormat);
		return dateFormat.format(getDateComment());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match readFromParcel exactly. The date is sent as epoch
		// milliseconds, so a null comment date throws here.
		dest.writeInt(getIdComment());
		dest.writeInt(getIdPoi());
		dest.writeString(getTextComment());
		dest.writeLong(getDateComment().getTime());
		dest.writeInt(getIdAutor());
		dest.writeString(getNameAutor());
	}

	public void readFromParcel(Parcel in) {
		setIdComment(in.readInt());
		setIdPoi(in.readInt());
		setTextComment(in.readString());
		setDateComment(new Date(in.readLong()));
		setIdAutor(in.readInt());
		setNameAutor(in.readString());
	}

	public static final Parcelable.Creator<CommentParcelable> CREATOR = new Parcelable.Creator<CommentParcelable>(){

		@Override
		public CommentParcelable createFromParcel(Parcel in) {
			return new CommentParcelable(in);
		}

		@Override
		public CommentParcelable[] newArray(int size) {
			return new CommentParcelable[size];
		}

	};
}
