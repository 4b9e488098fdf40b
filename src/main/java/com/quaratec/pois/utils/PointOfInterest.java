/*
 * Models a point of interest: a GeoStamp location, optional web and physical addresses, a type id,
 * name, creation and modification dates, an integer rating and a comment count. It is Parcelable,
 * with readFromParcel mirroring writeToParcel's field order. It also offers shortened name and
 * address strings for display, built by getSimpleText.
 */
package com.quaratec.pois.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class PointOfInterest implements Parcelable{

	private GeoStamp place;
	private WebAddress webAddr;
	private PhysicalAddress physAddr;
	
	private int typeId;
	private String name;
	private Date created, modified;
	
	/**
	 * Defaults to -1. Rating and commentCount are not part of the parcel, so an unparceled
	 * instance keeps -1 and 0.
	 */
	private int rating = -1;
	
	private int commentCount;

	public PointOfInterest() {
		
	}
	
	public PointOfInterest(Parcel in) {
		readFromParcel(in);
	}

	public PointOfInterest(GeoStamp place, int typeId, String name,
			WebAddress webAddr, PhysicalAddress physAddr, Date created,
			Date modified, double rating, int commentCount) {
		this.place = place;
		this.typeId = typeId;
		this.name = name;
		this.webAddr = webAddr;
		this.physAddr = physAddr;
		this.created = created;
		this.modified = modified;
		// The double rating is truncated toward zero, so 4.7 becomes 4 and -1.0 becomes -1.
		this.rating = (int) rating;
		this.commentCount = commentCount;
	}

	public int getRaiting() {
		return rating;
	}

	public void setRaiting(int raiting) {
		this.rating = raiting;
	}

	public GeoStamp getPlace() {
		return place;
	}

	public void setPlace(GeoStamp place) {
		this.place = place;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public WebAddress getWebAddr() {
		return webAddr;
	}

	public void setWebAddr(WebAddress webAddr) {
		this.webAddr = webAddr;
	}

	public PhysicalAddress getPhysAddr() {
		return physAddr;
	}

	public void setPhysAddr(PhysicalAddress physAddr) {
		this.physAddr = physAddr;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public Date getModified() {
		return modified;
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}
	
	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	@Override
	public String toString() {
		return "PointOfInterest [place=" + place + ", typeId=" + typeId
				+ ", name=" + name + ", webAddr=" + webAddr + ", physAddr="
				+ physAddr + ", created=" + created + ", modified=" + modified
				+ ", rating=" + rating + ", commentCount=" + commentCount + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(typeId);
		dest.writeString(name);
		// Nested parcelables go through writeParcelable, which records their class so
		// readFromParcel can locate each CREATOR with the matching class loader.
		dest.writeParcelable(place, flags);
		dest.writeParcelable(webAddr, flags);
		dest.writeParcelable(physAddr, flags);
		// Null dates are written as 0 and read back as a Date at epoch 0, not null.
		if (created == null){
			dest.writeLong(0);
		} else{
			dest.writeLong(created.getTime());	
		}
		if (modified == null){
			dest.writeLong(0);
		} else{
			dest.writeLong(modified.getTime());	
		}
	}
	
	public void readFromParcel(Parcel in) {
		typeId = in.readInt();
		name = in.readString();
		place = in.readParcelable(GeoStamp.class.getClassLoader());
		webAddr = in.readParcelable(WebAddress.class.getClassLoader());
		physAddr = in.readParcelable(PhysicalAddress.class.getClassLoader());
		created = new Date(in.readLong());
		modified = new Date(in.readLong());
	}
	
	public static final Parcelable.Creator<PointOfInterest> CREATOR = new Parcelable.Creator<PointOfInterest>(){

		
		@Override
		public PointOfInterest createFromParcel(Parcel in) {
			return new PointOfInterest(in);
		}

		@Override
		public PointOfInterest[] newArray(int size) {
			return new PointOfInterest[size];
		}
		
	};
	
	public String getSimpleName(){
		String newName;
		// Names shorter than 17 characters are returned as is. A 20-character name becomes its
		// first 14 characters plus three dots, 17 in all. A null name throws NullPointerException.
		if (name.length() < 17){
			newName = name;
		} else {
			newName = getSimpleText(name, 17);
		}
		return newName;
	}
	
	public String getSimpleAddres(){
		String newAddr;
		// Same rule with a limit of 30: a 40-character address becomes 27 characters plus dots.
		// physAddr and its address must be non-null.
		if (physAddr.getAddress().length() < 30){
			newAddr = physAddr.getAddress();
		} else {
			newAddr = getSimpleText(physAddr.getAddress(), 30);
		}
		return newAddr;
	}
	
	/**
	 * newLength is the length of the result including the three dots, so text must be at least
	 * newLength-3 chars long.
	 */
	private String getSimpleText(String text, int newLength){
		StringBuilder strBuilder = new StringBuilder();
		// Callers only reach this with text at least newLength long, so substring(0, newLength -
		// 3) stays in range.
		strBuilder.append(text.substring(0, newLength-3).intern());
		strBuilder.append("...");
		return strBuilder.toString();
	}
}
