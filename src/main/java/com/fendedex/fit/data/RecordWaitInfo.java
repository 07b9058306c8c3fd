/*
 * Holds one record's ids, counts, course name and order time, with a getter and a setter for each
 * field, and declares itself Parcelable. describeContents returns 0, so no file descriptors are
 * reported as part of its contents.
 */
package com.fendedex.fit.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordWaitInfo implements Parcelable {
	private int id;

	private int number;
	/**
	 * orderTime is a String, so its format is whatever the caller passes to setOrderTime.
	 */
	private String orderTime;
	private int memberId;
	private String courseName;
	private int courseCount;
	private int coachId;
	private int courseId;
	/**
	 * notBespeakCount is kept apart from courseCount: setting one does not change the other, and
	 * nothing checks that it stays within courseCount.
	 */
	private int notBespeakCount;

	public int getCoachId() {
		return coachId;
	}

	public int getCourseCount() {
		return courseCount;
	}

	public int getCourseId() {
		return courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public int getId() {
		return id;
	}

	public int getMemberId() {
		return memberId;
	}

	public int getNotBespeakCount() {
		return notBespeakCount;
	}

	public int getNumber() {
		return number;
	}

	public String getOrderTime() {
		return orderTime;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	public void setCoachId(int coachId) {
		this.coachId = coachId;
	}

	public void setCourseCount(int courseCount) {
		this.courseCount = courseCount;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public void setNotBespeakCount(int notBespeakCount) {
		this.notBespeakCount = notBespeakCount;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

}
