/*
 * Brand name with its picture bytes, made Parcelable so it can travel in intents and bundles.
 * writeToParcel and the Parcel constructor must read and write the fields in the same order, or
 * the picture is read as the name's data.
 */
package com.quaratec.pois.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A brand of a search result: its name and its picture as PNG bytes.
 */
public class Brand implements Parcelable {

	private String name;
	private byte[] picture;

	public Brand(String name, byte[] picture) {
		this.name = name;
		this.picture = picture;
	}

	/**
	 * Reads in the order writeToParcel writes: the name, then the byte array.
	 */
	public Brand(Parcel in) {
		name = in.readString();
		picture = in.createByteArray();
	}

	public String getName() {
		return name;
	}

	public byte[] getPicture() {
		return picture;
	}

	@Override
	public int describeContents() {
		// Nothing here holds a file descriptor, so no content flags.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		// A null picture is written as a length of -1, and createByteArray reads that back as
		// null.
		dest.writeByteArray(picture);
	}

	/**
	 * Parcelable needs this static field named CREATOR to rebuild instances from a parcel.
	 */
	public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
		@Override
		public Brand createFromParcel(Parcel in) {
			return new Brand(in);
		}

		@Override
		public Brand[] newArray(int size) {
			// Used when a whole Brand array is read from a parcel.
			return new Brand[size];
		}
	};
}
