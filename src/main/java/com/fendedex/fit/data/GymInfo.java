/*
 * Holds a gym summary for passing between Android components: id, name, address, description,
 * distance as a number and as display text, city, county, telephone, fee, collection flag, photo
 * count, coordinates and photo URLs. Only these fifteen values go through writeToParcel and
 * createFromParcel. The activity arrays, coaches and destination coordinates are not parceled, so
 * a rebuilt copy has them null or 0.0. Photo URLs are filled by calling initPhotoUrlsContainer
 * with a size, then setPhotoUrls for each index.
 */
package com.fendedex.fit.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GymInfo implements Parcelable {
	int id;
	String name;
	String address;
	String description;
	double distance;
	String strdistance;
	String city;
	String county;
	String telephone;
	float diveFee;
	int collFlag;  // show whether collect this gym or not
	int photoNum;
	double latitude;
	private double longitude;
	private static final String SP_KEY_USER = "user";
	
	/**
	 *  photo urls of this gym 
	 */
	String[] photoUrls;
	
	// gym activities
	private GymActivity[] idleActivities;
	private GymActivity[] gymActivities;
	private GymActivity[] groupActivities;
	// gym coaches
	private GymCoaches[] coaches;
	
	private double desLat;  // mark go destination
	private double desLng;  // mark go destination
	
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public String GetDescription() {
		return description;
	}

	public String getAddr() {
		return address;
	}
	
	public String getCounty() {
		return county;
	}

	public double getDesLat() {
		return desLat;
	}

	public double getDesLng() {
		return desLng;
	}

	public String getDescription() {
		return description;
	}
	
	public double getDistance() {
		return distance;
	}
	
	public GymActivity[] getGroupActivities() {
		return groupActivities;
	}
	
	public GymActivity[] getGymActivities() {
		return gymActivities;
	}

	public GymCoaches[] getGymCoaches() {
		return coaches;
	}
	
	public int getId() {
		return id;
	}
	
	public GymActivity[] getIdleActivities() {
		return idleActivities;
	}
	
	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
	
	public String getName() {
		return name;
	}

	public int getPhotoNum() {
		return photoNum;
	}

	public String[] getPhotoUrls() {
		return photoUrls;
	}
	
	public String getStrDistance() {
		return strdistance;
	}
	
	public String getTelephone() {
		return telephone;
	}
	
	public String getcity() {
		return city;
	}
	public int getcollFlag() {
		return collFlag;
	}
	
	/**
	 * Must run before setPhotoUrls, which writes into this array. It replaces any earlier array,
	 * dropping URLs already stored.
	 */
	public void initPhotoUrlsContainer(int photoNumber) {
		photoUrls = new String[photoNumber];
	}
	
	public void setDesLat(double desLat) {
		this.desLat = desLat;
	}

	public void setDesLng(double desLng) {
		this.desLng = desLng;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Takes a boxed Double, so passing null throws NullPointerException when it is unboxed into
	 * the primitive field.
	 */
	public void setDistance(Double value) {
		distance = value;
	}
	
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/**
	 * Valid indexes run from 0 to photoNumber-1. After initPhotoUrlsContainer(3), idx 2 works and
	 * idx 3 throws ArrayIndexOutOfBoundsException. If no array exists yet, the call throws
	 * NullPointerException.
	 */
	public void setPhotoUrls(int idx, String value) {
		photoUrls[idx] = value;
	}

	public void setstrDistance(String value) {
		strdistance = value;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(address);
		dest.writeString(description);
		dest.writeDouble(distance);
		dest.writeString(strdistance);
		dest.writeString(city);
		dest.writeString(county);
		dest.writeString(telephone);
		dest.writeFloat(diveFee);
		dest.writeInt(collFlag);
		dest.writeInt(photoNum);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeStringArray(photoUrls);
	}

	
	public static final Parcelable.Creator<GymInfo> CREATOR = new Parcelable.Creator<GymInfo>() {
		@Override
		public GymInfo[] newArray(int size) {
			return new GymInfo[size];
		}

		@Override
		public GymInfo createFromParcel(Parcel in) {
			GymInfo gi = new GymInfo();
			gi.id = in.readInt();
			gi.name = in.readString();
			gi.address = in.readString();
			gi.description = in.readString();
			gi.distance = in.readDouble();
			gi.strdistance = in.readString();
			gi.city = in.readString();
			gi.county = in.readString();
			gi.telephone = in.readString();
			gi.diveFee = in.readFloat();
			gi.collFlag = in.readInt();
			gi.photoNum = in.readInt();
			gi.latitude = in.readDouble();
			gi.longitude = in.readDouble();
			// Reads the length-prefixed array written last, rebuilding photoUrls at whatever size
			// was parceled, independent of photoNum.
			gi.photoUrls = in.createStringArray();
			return gi;
		}
	};
}
