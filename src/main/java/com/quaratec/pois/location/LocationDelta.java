/*
 * Holds the coordinates of the last and previous POI and of the current position, all in degrees,
 * and turns them into a distance delta that can be passed between components as a Parcelable.
 * calculateDelta measures how much closer or farther the current position is to one POI than to
 * the other; the stored delta is set separately through setDelta.
 */
package com.quaratec.pois.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class LocationDelta implements Parcelable{
	
	private double lastPoiLatitude;
	private double prevPoiLatitude;
	
	private double lastPoiLongitude;
	private double prevPoiLongitude;

	private double currentLatitude;
	private double currentLongitude;
	
	private double delta;	
	
	
	public static final Parcelable.Creator<LocationDelta> CREATOR = new Parcelable.Creator<LocationDelta>() {
        public LocationDelta createFromParcel(Parcel in) {
            return new LocationDelta(in);
        }

        public LocationDelta[] newArray(int s) {
            return new LocationDelta[s];
        }
    };
    
	public LocationDelta() {
		delta = 0.0d;
	}
	public LocationDelta(Parcel in) {
        readFromParcel(in);
    }
	
	// Setters take coordinates in microdegrees
	public void setLastPoiLatitude(int latitude) {
		// Divides microdegrees into degrees, e.g. 52520000 becomes 52.52.
		this.lastPoiLatitude = latitude / 1000000.0;
	}
	
	public void setLastPoiLongitude(int longitude) {
		this.lastPoiLongitude = longitude / 1000000.0;
	}
	
	public void setPrevPoiLatitude(int latitude) {
		this.prevPoiLatitude = latitude / 1000000.0;
	}
	
	public void setPrevPoiLongitude(int longitude) {
		this.prevPoiLongitude = longitude / 1000000.0;
	}
	
	public void setCurrentLatitude(int latitude) {
		this.currentLatitude = latitude / 1000000.0;
	}
	
	public void setCurrentLongitude(int longitude) {
		this.currentLongitude = longitude / 1000000.0;
	}
	
	public double calculateDelta() {
		double result = 0.0;
		
		// Any POI coordinate at exactly 0 counts as unset and yields 0; the current position is
		// not checked.
		if (lastPoiLatitude != 0 && prevPoiLatitude != 0 && lastPoiLongitude != 0 && prevPoiLongitude!= 0 ) {
			float[] lastPoiDistance = new float[1];
			float[] prevPoiDistance = new float[1];
								
			Location.distanceBetween(lastPoiLatitude, lastPoiLongitude, currentLatitude, currentLongitude, lastPoiDistance);			
			Location.distanceBetween(prevPoiLatitude, prevPoiLongitude, currentLatitude, currentLongitude, prevPoiDistance);			
			
			// Example: 1000 m to the previous POI and 300 m to the last gives 700; swapping the
			// two gives the same result.
			result = Math.abs(prevPoiDistance[0] - lastPoiDistance[0]);
		} 

		// Returned only; the delta field is not updated here.
		return result;
	}
	
	public double getDelta() {
		return delta;
	}
	
	public void setDelta(double delta) {
		this.delta = delta;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {		
		// readFromParcel must read the fields in this same order.
		dest.writeDouble(lastPoiLatitude);
		dest.writeDouble(lastPoiLongitude);
		dest.writeDouble(prevPoiLatitude);
		dest.writeDouble(prevPoiLongitude);
		dest.writeDouble(delta);
	}
	
	public void readFromParcel(Parcel in) {
		lastPoiLatitude = in.readDouble();
		lastPoiLongitude = in.readDouble();
		prevPoiLatitude = in.readDouble();
		prevPoiLongitude = in.readDouble();
		delta = in.readDouble();		
	}

}
