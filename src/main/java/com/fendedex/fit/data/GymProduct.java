/*
 * Serializable record of one gym product: id, name, coach, market price, and start and end times,
 * all stored as strings with no parsing or validation. It is used as the list element type in
 * GymDetail, and being Serializable lets that list be written along with the detail.
 */
package com.fendedex.fit.data;

import java.io.Serializable;

public class GymProduct implements Serializable {
	private String coach;
	private String id;
	private String marketPrice;
	private String name;
	private String productEndTime;
	private String productStartTime;

	public String getCoach() {
		return coach;
	}

	public String getId() {
		return id;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getName() {
		return name;
	}

	public String getProductEndTime() {
		return productEndTime;
	}

	public String getProductStartTime() {
		return productStartTime;
	}

	public void setCoach(String coach) {
		this.coach = coach;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setProductEndTime(String productEndTime) {
		this.productEndTime = productEndTime;
	}

	public void setProductStartTime(String productStartTime) {
		this.productStartTime = productStartTime;
	}
}
