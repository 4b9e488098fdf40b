/*
 * Holds one search hit: an id, its PointOfInterest, a distance and a brand index, plus a Brand
 * image that is set later through a setter. It is Parcelable, writing the three ints and then the
 * nested PointOfInterest. createInstanceFoundPoi builds a minimal instance from a database cursor
 * row.
 */
package com.quaratec.pois.utils;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class FoundPoi implements Parcelable {

	private int id;
	private PointOfInterest poi;
	private int distance;
	/**
	 * Not written to the parcel, so it is null after unparceling.
	 */
	private Brand brandImage;
	private int brandIndex;

	public FoundPoi(int id, PointOfInterest poi, int distance, int brandIndex) {
		super();
		this.id = id;
		this.poi = poi;
		this.distance = distance;
		this.brandIndex = brandIndex;
	}

	public FoundPoi(Parcel in) {
		readFromParcel(in);
	}

	public int getBrandIndex() {
		return brandIndex;
	}

	public void setBrandIndex(int brandIndex) {
		this.brandIndex = brandIndex;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public PointOfInterest getPoi() {
		return poi;
	}

	public void setPoi(PointOfInterest poi) {
		this.poi = poi;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public Brand getBrandImage() {
		return brandImage;
	}

	public void setBrandImage(Brand brandImage) {
		this.brandImage = brandImage;
	}

	@Override
	public String toString() {
		return "FoundPoi [id=" + id + ", poi=" + poi + ", distance=" + distance
				+ ", brandIndex=" + brandIndex + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(distance);
		dest.writeInt(brandIndex);
		dest.writeParcelable(poi, flags);
	}

	public void readFromParcel(Parcel in) {
		id = in.readInt();
		distance = in.readInt();
		brandIndex = in.readInt();
		// Reads the nested object with PointOfInterest's class loader so its CREATOR can be found.
		// This read must stay last to match writeToParcel.
		poi = in.readParcelable(PointOfInterest.class.getClassLoader());
	}

	public static final Parcelable.Creator<FoundPoi> CREATOR = new Parcelable.Creator<FoundPoi>() {

		@Override
		public FoundPoi createFromParcel(Parcel in) {
			return new FoundPoi(in);
		}

		@Override
		public FoundPoi[] newArray(int size) {
			return new FoundPoi[size];
		}

	};

	/**
	 * The cursor must be positioned on a row with these named columns. Only location, type, name
	 * and address are filled, with distance and brand index set to 0 and rating to -1 (the -1.0
	 * argument truncated).
	 */
	public static FoundPoi createInstanceFoundPoi(Cursor cursor) {
		int poiId = cursor
				.getInt(cursor.getColumnIndex("poi_id"));
		int typeId = cursor.getInt(cursor
				.getColumnIndex("type_id"));
		String poiName = cursor.getString(cursor
				.getColumnIndex("poi_name"));
		String address = cursor.getString(cursor
				.getColumnIndex("address"));
		int latitude = cursor.getInt(cursor
				.getColumnIndex("latitude"));
		int longitude = cursor.getInt(cursor
				.getColumnIndex("longitude"));

		// Latitude and longitude are read as ints from the row and widened to GeoStamp's long
		// fields.
		PointOfInterest poi = new PointOfInterest(new GeoStamp(latitude,
				longitude), typeId, poiName, null, new PhysicalAddress(null,
				null, address, 0), null, null, -1.0, 0);
		return new FoundPoi(poiId, poi, 0, 0);
	}

}
