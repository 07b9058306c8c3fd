package com.fendedex.fit.data;

import java.io.Serializable;

/**
 * An entry of a gym's activity lists (idleActivities, gymActivities, groupActivities), also
 * used to show the gym's coaches.
 */
public class GymActivity implements Serializable {
	private int id;
	private String name;
	private String price;
	private String photo;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
