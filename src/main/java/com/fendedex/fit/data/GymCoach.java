package com.fendedex.fit.data;

import java.io.Serializable;

/**
 * A coach of a gym as GymDetail's coaches list holds it; every value is text.
 */
public class GymCoach implements Serializable {
	private String id;
	private String name;
	private String sex;
	private String headPhoto;
	private String avgprice;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSex() {
		return sex;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public String getAvgprice() {
		return avgprice;
	}
}
