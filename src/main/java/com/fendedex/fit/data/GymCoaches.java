/*
 * Holds a gym coach summary (sex, id, name, head photo, photo, course count and average price) and
 * makes it Parcelable. writeToParcel writes the three ints and the double first, then the three
 * strings, and createFromParcel reads them back in exactly that order.
 */
package com.fendedex.fit.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 健身房教练相关信息
 */
public class GymCoaches implements Parcelable {
	/**
	 * Defaults to 1 for objects made with new, until setSex or createFromParcel assigns a value.
	 */
	int sex = 1;
	String name;
	int id;
	String headPhoto;
	int coursenum;    // 课程数量
	double avgprice;    // 平均价格
	String photo;
	public double getAvgprice() {
		return avgprice;
	}
	public int getCoursenum() {
		return coursenum;
	}
	public String getHeadPhoto() {
		return headPhoto;
	}
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPhoto() {
		return photo;
	}
	public int getSex() {
		return sex;
	}
	
	
	public void setAvgprice(double avgprice) {
		this.avgprice = avgprice;
	}
	public void setCoursenum(int coursenum) {
		this.coursenum = coursenum;
	}
	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel arg0, int arg1) {
		arg0.writeInt(sex);
		arg0.writeInt(id);
		arg0.writeInt(coursenum);
		arg0.writeDouble(avgprice);
		arg0.writeString(name);
		arg0.writeString(headPhoto);
		arg0.writeString(photo);
	}
	public static final Parcelable.Creator<GymCoaches> CREATOR = new Parcelable.Creator<GymCoaches>() {
		
		@Override
		public GymCoaches[] newArray(int size) {
			return new GymCoaches[size];
		}
		
		@Override
		public GymCoaches createFromParcel(Parcel source) {
			GymCoaches jc = new GymCoaches();
			jc.sex = source.readInt();
			jc.id = source.readInt();
			jc.coursenum = source.readInt();
			jc.avgprice = source.readDouble();
			jc.name = source.readString();
			jc.headPhoto = source.readString();
			jc.photo = source.readString();
			return jc;
		}
	};

}
