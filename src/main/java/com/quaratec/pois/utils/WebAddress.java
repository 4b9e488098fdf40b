/*
 * Holds a website string and an email string for a point of interest and parcels them as two
 * strings, web first, then email. readFromParcel must keep that order, and the Parcel constructor
 * plus CREATOR rebuild an instance from it.
 */
package com.quaratec.pois.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class WebAddress implements Parcelable{

	private String web, email;

	public WebAddress(String web, String email) {
		this.web = web;
		this.email = email;
	}

	public String getWeb() {
		return web;
	}

	public void setWeb(String web) {
		this.web = web;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public WebAddress(Parcel in) {
		readFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel string writes accept null, so either field may be null and round-trips as null.
		dest.writeString(web);
		dest.writeString(email);		
	}
	
	public void readFromParcel(Parcel in) {
		web = in.readString();
		email = in.readString();
	}
	
	public static final Parcelable.Creator<WebAddress> CREATOR = new Parcelable.Creator<WebAddress>(){

		@Override
		public WebAddress createFromParcel(Parcel in) {
			return new WebAddress(in);
		}

		@Override
		public WebAddress[] newArray(int size) {
			return new WebAddress[size];
		}
		
	};
}
