/*
 * Plain holder for a member's id, name, gender, telephone, head image URL and gym name, with a
 * getter and setter per field. Every value, including id and gender, is a String that starts null.
 * Nothing here validates or converts it, so callers must parse or check values themselves.
 */
package com.fendedex.fit.data;

/**
 * The member info.
 */
public class MemberInfo {
	private String gymName;
	private String memberGender;
	private String memberHeadImageUrl;
	private String memberId;
	private String memberName;
	private String memberTelephone;

	public String getGymName() {
		return gymName;
	}

	public String getMemberGender() {
		return memberGender;
	}

	public String getMemberHeadImageUrl() {
		return memberHeadImageUrl;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getMemberTelephone() {
		return memberTelephone;
	}

	public void setGymName(String gymName) {
		this.gymName = gymName;
	}

	public void setMemberGender(String memberGender) {
		this.memberGender = memberGender;
	}

	public void setMemberHeadImageUrl(String memberHeadImageUrl) {
		this.memberHeadImageUrl = memberHeadImageUrl;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setMemberTelephone(String memberTelephone) {
		this.memberTelephone = memberTelephone;
	}

}
