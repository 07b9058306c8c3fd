/*
 * Plain holder for a coach's name, numeric id and head photo URL, with getters and setters.
 * toString lists all three fields as name=, coachId= and headPhoto=.
 */
package com.fendedex.fit.data;

public class GymCoachInfo{
	private String name;
	private int coachId;
	private String headPhoto;
	public int getCoachId() {
		return coachId;
	}
	public String getHeadPhoto() {
		return headPhoto;
	}
	public String getName() {
		return name;
	}
	public void setCoachId(int coachId) {
		this.coachId = coachId;
	}
	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public String toString() {
		return "GymCoachInfo [name=" + name + ", coachId=" + coachId
				+ ", headPhoto=" + headPhoto + "]";
	}

}
