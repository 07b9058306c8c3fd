/*
 * Passes one order's values between Android components as a Parcelable and exposes them through
 * read-only getters. writeToParcel emits eleven values, starting with taskId and ending with
 * coachId. createFromParcel reads them back in the same sequence into a fresh instance.
 */
package com.fendedex.fit.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Order implements Parcelable {
	private int id;

	String type;
	int number;
	String coachName;
	int status;
	String time;
	String orderId;
	int count;
	float pprice;
	int taskId;
	float oPrice;
	int coachId;

	public int getCoachId(){return coachId;}
	public String getCoachName() {
		return coachName;
	}


	public int getNumber() {
		return number;
	}

	public String getOrderId() {
		return orderId;
	}

	public int getStatus() {
		return status;
	}

	public int getTaskId() {
		return taskId;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public float getoPrice() {
		return oPrice;
	}

	public float getpprice() {
		return pprice;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write sequence is int, int, string, string, float, float, int, string, int, string,
		// int. Parcel stores no field names, so createFromParcel must match this sequence position
		// by position.
		dest.writeInt(taskId);
		dest.writeInt(this.count);
		dest.writeString(this.orderId);
		dest.writeString(this.time);
		dest.writeFloat(this.oPrice);
		dest.writeFloat(this.pprice);
		dest.writeInt(this.status);
		dest.writeString(coachName);
		dest.writeInt(number);
		dest.writeString(type);
		dest.writeInt(coachId);
	}

	public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {

		@Override
		public Order[] newArray(int size) {
			return new Order[size];
		}

		@Override
		public Order createFromParcel(Parcel source) {
			// The fields are package-private and have no setters, so the creator assigns them
			// directly. Each read must mirror writeToParcel, or values of the same type would
			// trade places, for example oPrice and pprice.
			Order mTask = new Order();
			mTask.taskId         = source.readInt();
			mTask.count          = source.readInt();
			mTask.orderId        = source.readString();
			mTask.time           = source.readString();
			mTask.oPrice         = source.readFloat();
			mTask.pprice         = source.readFloat();
			mTask.status         = source.readInt();
			mTask.coachName       = source.readString();
			mTask.number         = source.readInt();
			mTask.type           = source.readString();
			mTask.coachId        = source.readInt();
			return mTask;
		}
	};
}
