/*
 * Carries a position, latitude and longitude as longs, with optional accuracy, altitude, speed,
 * azimuth and timestamp readings. The two-argument constructor leaves the readings at 0 and the
 * date null. It converts to a map GeoPoint and is Parcelable: it writes the four readings, then
 * the date as epoch milliseconds, then the coordinates, and readFromParcel reads them back in that
 * order.
 */
package com.quaratec.pois.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.maps.GeoPoint;

import java.util.Date;

public class GeoStamp implements Parcelable {

	private long latitude;
	private long longitude;

	private int estimatedAccuracy, altitude, speed, azimuth;
	private Date dateTime;

	public GeoStamp(int estimatedAccuracy, int altitude, int speed,
			int azimuth, Date dateTime, long latitude, long longitude) {
		this.estimatedAccuracy = estimatedAccuracy;
		this.altitude = altitude;
		this.speed = speed;
		this.azimuth = azimuth;
		this.dateTime = dateTime;

		this.latitude = latitude;
		this.longitude = longitude;
	}

	public GeoStamp(long latitude, long longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
	
	public GeoStamp(Parcel in){
		readFromParcel(in);
	}

	public long getLatitude() {
		return latitude;
	}

	public void setLatitude(long latitude) {
		this.latitude = latitude;
	}
	
	public long getLongitude() {
		return longitude;
	}

	public void setLongitude(long longitude) {
		this.longitude = longitude;
	}

	public int getEstimatedAccuracy() {
		return estimatedAccuracy;
	}

	public void setEstimatedAccuracy(int estimatedAccuracy) {
		this.estimatedAccuracy = estimatedAccuracy;
	}

	public int getAltitude() {
		return altitude;
	}

	public void setAltitude(int altitude) {
		this.altitude = altitude;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getAzimuth() {
		return azimuth;
	}

	public void setAzimuth(int azimuth) {
		this.azimuth = azimuth;
	}

	public Date getDateTime() {
		return dateTime;
	}

	public void setDateTime(Date dateTime) {
		this.dateTime = dateTime;
	}

	/**
	 * Converts this stamp to a map GeoPoint.
	 */
	public GeoPoint getGeoPoint() {
		// GeoPoint takes integer microdegrees, so the stored values are expected in that unit, for
		// example 55.75 degrees as 55750000. The casts narrow long to int.
		return new GeoPoint((int) latitude, (int) longitude);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(estimatedAccuracy);
		dest.writeInt(altitude);
		dest.writeInt(speed);
		dest.writeInt(azimuth);
		// A null date is written as 0, so after unparceling it becomes a Date at epoch 0 rather
		// than null.
		if (dateTime == null){
			dest.writeLong(0);
		} else{
			dest.writeLong(dateTime.getTime());
		}
		
		dest.writeLong(latitude);
		dest.writeLong(longitude);
	}

	public void readFromParcel(Parcel in) {
		estimatedAccuracy = in.readInt();
		altitude = in.readInt();
		speed = in.readInt();
		azimuth = in.readInt();
		dateTime = new Date(in.readLong());
		latitude = in.readLong();
		longitude = in.readLong();
	}

	/**
	 * Raw, unparameterized Creator. Its methods still return GeoStamp instances.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public GeoStamp createFromParcel(Parcel in) {
			return new GeoStamp(in);
		}

		@Override
		public GeoStamp[] newArray(int size) {
			return new GeoStamp[size];
		}

	};
}
