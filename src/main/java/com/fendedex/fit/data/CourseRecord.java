/*
 * Holds one course order record (order id and number, buy time, gym, price, status text and
 * colour, product type, course name and count) and makes it Parcelable. writeToParcel and
 * CREATOR's createFromParcel share one fixed field sequence that differs from the declaration
 * order. The getters and setters only copy values in and out.
 */
package com.fendedex.fit.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseRecord implements Parcelable {
	String orderId;
	String orderNo;
	String buyTime;
	String gymName;
	String pPrice;
	String orderStatus;
	String orderStatusColor;
	String productType;
	String courseName;
	int count;
	
	

	/**
	 * Static accessor for the same CREATOR instance declared below.
	 */
	public static Parcelable.Creator<CourseRecord> getCREATOR() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public int getCount() {
		return count;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getGymName() {
		return gymName;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOrderStatusColor() {
		return orderStatusColor;
	}

	public String getProductType() {
		return productType;
	}

	public String getpPrice() {
		return pPrice;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setGymName(String gymName) {
		this.gymName = gymName;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderStatusColor(String orderStatusColor) {
		this.orderStatusColor = orderStatusColor;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}

	public void setpPrice(String pPrice) {
		this.pPrice = pPrice;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderId);
		dest.writeString(orderNo);
		dest.writeString(buyTime);
		dest.writeString(pPrice);
		dest.writeString(orderStatus);
		dest.writeString(orderStatusColor);
		dest.writeString(productType);
		dest.writeString(courseName);
		dest.writeInt(count);
		dest.writeString(gymName);
	}
	
	public static final Parcelable.Creator<CourseRecord> CREATOR = new Creator<CourseRecord>() {
		
		@Override
		public CourseRecord[] newArray(int size) {
			return new CourseRecord[size];
		}
		
		@Override
		public CourseRecord createFromParcel(Parcel source) {
			CourseRecord record = new CourseRecord();
			record.orderId = source.readString();
			record.orderNo = source.readString();
			record.buyTime = source.readString();
			record.pPrice = source.readString();
			record.orderStatus = source.readString();
			record.orderStatusColor = source.readString();
			record.productType = source.readString();
			record.courseName = source.readString();
			record.count = source.readInt();
			record.gymName = source.readString();
			return record;
		}
	};

}
