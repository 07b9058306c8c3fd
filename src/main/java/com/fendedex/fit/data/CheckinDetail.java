/*
 * Gathers one check-in lookup: a user type string, lists of code cards and bookings, and member
 * info, each stored and returned as given.
 */
package com.fendedex.fit.data;

import java.util.List;

public class CheckinDetail {

    private String userType;
    /**
     * The lists are kept by reference, so changes a caller makes to them after setCardList or
     * setBespeakList show through the getters.
     */
    private List<CodeCard> cardList;
    private List<Bespeak> bespeakList;
    private MemberInfo memberInfo;

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setCardList(List<CodeCard> cardList) {
        this.cardList = cardList;
    }

    public void setBespeakList(List<Bespeak> bespeakList) {
        this.bespeakList = bespeakList;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public String getUserType() {
        return userType;
    }

    public List<CodeCard> getCardList() {
        return cardList;
    }

    public List<Bespeak> getBespeakList() {
        return bespeakList;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

}
