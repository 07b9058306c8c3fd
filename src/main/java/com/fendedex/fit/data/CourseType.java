/*
 * Describes a course type (name, id, type id, float price, type text, description, dictDataName
 * and two photo URLs) and makes it Parcelable. writeToParcel and createFromParcel move nine fields
 * in the same order; bSelected is not one of them.
 */
package com.fendedex.fit.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *  课种类型
 */
public class CourseType implements Parcelable {
	String courseName;
	int id;
	int typeId;
	float price;
	String type;
	String description;
	String dictDataName;
	String pic;
	String typePhoto;
	/**
	 * This public, mutable selection flag is kept out of the parcel, so an instance rebuilt by
	 * CREATOR always starts unselected (false).
	 */
	public boolean bSelected = false;
	
	private String getpic() {
		return pic;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	/**
	 * Returns pic; typePhoto is a separate URL returned by getTypePhoto.
	 */
	public String getPhoto() {
		return pic;
	}

	public float getPrice() {
		return price;
	}

	public String getType() {
		return type;
	}

	public int getTypeId() {
		return typeId;
	}

	public String getTypePhoto() {
		return typePhoto;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(courseName);
		dest.writeInt(id);
		dest.writeInt(typeId);
		dest.writeFloat(price);
		dest.writeString(type);
		dest.writeString(description);
		// dictDataName has no public getter but still travels in the parcel, so it must keep this
		// position in both write and read.
		dest.writeString(dictDataName);
		dest.writeString(pic);
		dest.writeString(typePhoto);
	}
	
	public static final Parcelable.Creator<CourseType> CREATOR = new Creator<CourseType>() {
		
		@Override
		public CourseType[] newArray(int size) {
			return new CourseType[size];
		}
		
		@Override
		public CourseType createFromParcel(Parcel source) {
			CourseType courseType = new CourseType();
			courseType.courseName = source.readString();
			courseType.id = source.readInt();
			courseType.typeId = source.readInt();
			courseType.price = source.readFloat();
			courseType.type = source.readString();
			courseType.description = source.readString();
			courseType.dictDataName = source.readString();
			courseType.pic = source.readString();
			courseType.typePhoto = source.readString();
			return courseType;
		}
	};
}
