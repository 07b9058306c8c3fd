/*
 * Serializable container for one gym's full detail: address, city, county, description, telephone,
 * coordinates, photo URLs and count, fee, a collection flag, lists of GymProduct and GymCoach
 * entries, and rescode and resmsg strings. Every field is private with a plain getter and setter,
 * and no method checks or converts values. Because it relies on Java serialization, every
 * referenced object, list elements included, must also be serializable for the whole graph to be
 * written.
 */
package com.fendedex.fit.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Detail of a gym.
 */
public class GymDetail implements Serializable {
	private String address;
	/**
	 * Getters hand out this same list rather than a copy, so changes a caller makes are visible
	 * through this object.
	 */
	private ArrayList<GymProduct> allList;
	private String city;
	private ArrayList<GymCoach> coaches;
	private String collFlag;
	private String county;
	private String description;
	/**
	 * Kept as a String, unlike the float diveFee in GymInfo, so numeric use needs parsing.
	 */
	private String diveFee;
	private String id;
	/**
	 * The primitive coordinates default to 0.0 when never set, which cannot be told apart from a
	 * real value of zero.
	 */
	private double latitude;
	private double longitude;
	private String name;
	private String photoNum;
	private String[] photoUrls;
	private String rescode;
	private String resmsg;
	private String telephone;

	public String getAddress() {
		return address;
	}

	public ArrayList<GymProduct> getAllList() {
		return allList;
	}

	public String getCity() {
		return city;
	}

	public ArrayList<GymCoach> getCoaches() {
		return coaches;
	}

	public String getCollFlag() {
		return collFlag;
	}

	public String getCounty() {
		return county;
	}

	public String getDescription() {
		return description;
	}

	public String getDiveFee() {
		return diveFee;
	}

	public String getId() {
		return id;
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

	public String getPhotoNum() {
		return photoNum;
	}

	public String[] getPhotoUrls() {
		return photoUrls;
	}

	public String getRescode() {
		return rescode;
	}

	public String getResmsg() {
		return resmsg;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAllList(ArrayList<GymProduct> allList) {
		this.allList = allList;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCoaches(ArrayList<GymCoach> coaches) {
		this.coaches = coaches;
	}

	public void setCollFlag(String collFlag) {
		this.collFlag = collFlag;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDiveFee(String diveFee) {
		this.diveFee = diveFee;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhotoNum(String photoNum) {
		this.photoNum = photoNum;
	}

	public void setPhotoUrls(String[] photoUrls) {
		this.photoUrls = photoUrls;
	}

	public void setRescode(String rescode) {
		this.rescode = rescode;
	}

	public void setResmsg(String resmsg) {
		this.resmsg = resmsg;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
