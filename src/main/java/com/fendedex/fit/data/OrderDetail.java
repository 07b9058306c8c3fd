/*
 * Holds one order's detail record as Strings plus a list of Bespeak entries, filled through
 * setters and read through matching getters. Nothing is computed or checked: counts, prices, ages
 * and flags are stored as text exactly as given. Callers that need numbers must parse them and
 * handle null or non-numeric values themselves. There is no constructor, so every field starts
 * null until its setter is called.
 */
package com.fendedex.fit.data;

import java.util.List;

public class OrderDetail {
    private String  orderId;
    private String  orderNo;
    private String  orderStatus;
    /**
     * The flag is kept as raw text; no value of it is interpreted here.
     */
    private String bespeakFlag;

    public String getBespeakFlag() {
        return bespeakFlag;
    }

    /**
     * Hands back the same List object that setBespeakList stored, not a copy, so changes made
     * through either reference are seen by both.
     */
    public List<Bespeak> getBespeakList() {
        return bespeakList;
    }

    private List<Bespeak> bespeakList;

    /**
     * orderNo and orderId are separate fields with separate setters; setting one leaves the other
     * untouched.
     */
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * The status colour is kept as a String, and no format is enforced for it here.
     */
    private String  orderStatusColor;
    private String  orderDateScope;

    public String getBespeakStatus() {
        return bespeakStatus;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getCoachName() {
        return coachName;
    }

    /**
     * count, courseCount, includeCount and leftCount are all Strings, so a value such as "3" must
     * be parsed by the caller. No relation between these four values is enforced.
     */
    public String getCount() {
        return count;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public String getGymId() {
        return gymId;
    }

    public String getGymName() {
        return gymName;
    }

    public String getGymPhone() {
        return gymPhone;
    }

    public String getIncludeCount() {
        return includeCount;
    }

    public String getLeftCount() {
        return leftCount;
    }

    /**
     * Age is text rather than a number, so this returns exactly what was set, or null if nothing
     * was.
     */
    public String getMemberAge() {
        return memberAge;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberSex() {
        return memberSex;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getMemberTelephone() {
        return memberTelephone;
    }

    public String getOrderDateScope() {
        return orderDateScope;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusColor() {
        return orderStatusColor;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductType() {
        return productType;
    }

    /**
     * The accessor pair for pPrice keeps the field's spelling, getpPrice and setpPrice, and is
     * separate from productPrice.
     */
    public String getpPrice() {
        return pPrice;
    }

    private String bespeakStatus;
     private String buyTime;
     private String coachName;
     private String count;
     private String courseCount;
     private String gymId;
     private String gymName;
     private String gymPhone;
     private String includeCount;
     private String leftCount;

    private String memberAge;
     private String memberId;
     private String memberName;
     private String memberSex;
     private String memberStatus;
     private String memberTelephone;
     private String productId;
     private String productImageUrl;
     private String productName;
     private  String productPrice;
     private  String productType;
     private  String pPrice;

    public void setBespeakFlag(String bespeakFlag) {
        this.bespeakFlag = bespeakFlag;
    }

    /**
     * Stores the caller's list reference as it is, so later edits to that list show up through
     * getBespeakList. Passing null makes the getter return null.
     */
    public void setBespeakList(final List<Bespeak> bespeakList) {
        this.bespeakList = bespeakList;
    }

    public void setBespeakStatus(String bespeakStatus) {
        this.bespeakStatus = bespeakStatus;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    public void setGymName(String gymName) {
        this.gymName = gymName;
    }

    public void setGymPhone(String gymPhone) {
        this.gymPhone = gymPhone;
    }

    public void setIncludeCount(String includeCount) {
        this.includeCount = includeCount;
    }

    public void setLeftCount(String leftCount) {
        this.leftCount = leftCount;
    }

    public void setMemberAge(String memberAge) {
        this.memberAge = memberAge;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberSex(String memberSex) {
        this.memberSex = memberSex;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setMemberTelephone(String memberTelephone) {
        this.memberTelephone = memberTelephone;
    }

    public void setOrderDateScope(String orderDateScope) {
        this.orderDateScope = orderDateScope;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * No check ties orderStatus to orderStatusColor; each setter changes only its own field.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusColor(String orderStatusColor) {
        this.orderStatusColor = orderStatusColor;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Like every setter here, this overwrites the value without validation.
     */
    public void setpPrice(String pPrice) {
        this.pPrice = pPrice;
    }

}
