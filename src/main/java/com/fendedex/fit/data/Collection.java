/*
 * Carries listing data (count, type, coach id, name, price, number, head photo, gym id, city,
 * county, photo) and lets Android pass it between components through Parcelable. writeToParcel
 * writes the eleven fields in a fixed order, and CREATOR reads them back in that same order into a
 * fresh instance.
 */
package com.fendedex.fit.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Collection implements Parcelable {
	/**
	 * No getter exposes count; its value is kept only by the parcel round trip.
	 */
	int count;
	int type;
	int coachId;
	String name;
	String price;
	int number;
	String headPhoto;
	int gymId;
	String city;
	String county;
	String photo1;
	
	
	public String getCity() {
		return city;
	}

	public String getCounty() {
		return county;
	}

	public int getGymId() {
		return gymId;
	}

	public String getName() {
		return name;
	}

	public int getNumber() {
		return number;
	}

	public String getPhoto() {
		return photo1;
	}

	public String getPrice() {
		return price;
	}

	public int getType() {
		return type;
	}

	public String getavatar() {
		return headPhoto;
	}

	public int getcoachId() {
		return coachId;
	}
	
	
	/**
	 * This is the only setter; every other field is filled by createFromParcel or by direct access
	 * from within the package.
	 */
	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		arg0.writeInt(count);
		arg0.writeInt(type);
		arg0.writeInt(coachId);
		arg0.writeString(name);
		arg0.writeString(price);
		arg0.writeInt(number);
		arg0.writeString(headPhoto);
		arg0.writeInt(gymId);
		arg0.writeString(city);
		arg0.writeString(county);
		arg0.writeString(photo1);
	}
	
	public static final Parcelable.Creator<Collection> CREATOR =new Parcelable.Creator<Collection>(){
		
		public Collection createFromParcel(Parcel source){
			
			Collection collection=new Collection();
			collection.count = source.readInt();
			collection.type = source.readInt();
			collection.coachId = source.readInt();
			collection.name = source.readString();
			collection.price = source.readString();
			collection.number = source.readInt();
			collection.headPhoto = source.readString();
			collection.gymId = source.readInt();
			collection.city = source.readString();
			collection.county = source.readString();
			collection.photo1 = source.readString();
			return collection;
		}
		
		public Collection[] newArray(int length){
			return new Collection[length];
		}
	};
}
