/*
 * Carries a phone, fax, street address and int index through Android parcels. writeToParcel writes
 * the four fields, and CREATOR rebuilds an object through the Parcel constructor, which calls
 * readFromParcel. That method reads the same four fields in the same order.
 */
package com.quaratec.pois.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Phone, fax, street address and postal index, parceled in that order; readFromParcel must keep
 * the same order.
 */
public class PhysicalAddress implements Parcelable {

	private String phone, fax, address;
	private int index;

	public PhysicalAddress(String phone, String fax, String address, int index) {
		this.phone = phone;
		this.fax = fax;
		this.address = address;
		this.index = index;
	}

	/**
	 * Used by CREATOR. It reads the fields at the parcel's current position, so the parcel must be
	 * positioned where writeToParcel started.
	 */
	public PhysicalAddress(Parcel in) {
		readFromParcel(in);
	}

	public String getAddress() {
		return address;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(phone);
		dest.writeString(fax);
		dest.writeString(address);
		dest.writeInt(index);
	}

	public void readFromParcel(Parcel in) {
		// Parcels carry no field names, so a reordering here or in writeToParcel would put the fax
		// into phone and read the index from the wrong bytes.
		phone = in.readString();
		fax = in.readString();
		address = in.readString();
		index = in.readInt();
	}

	public static final Parcelable.Creator<PhysicalAddress> CREATOR = new Parcelable.Creator<PhysicalAddress>() {
		@Override
		public PhysicalAddress createFromParcel(Parcel in) {
			return new PhysicalAddress(in);
		}

		@Override
		public PhysicalAddress[] newArray(int size) {
			return new PhysicalAddress[size];
		}
	};
}
