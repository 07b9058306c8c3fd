/*
 * Holds one product listing as Strings: start and end dates, gym name, address and location, gym
 * and product ids, both prices and the remaining count. Each value sits behind a getter and a
 * setter. Nothing is derived or validated, so callers must parse dates, coordinates and prices
 * themselves and cope with null for any field not yet set.
 */
package com.fendedex.fit.data;

public class Product {
    private  String productStartDate;
    private  String productEndDate;
    private  String gymName;
    private  String gymAddress;
    /**
     * Latitude and longitude are separate Strings. A caller placing the gym on a map must parse
     * both, and a value that fails to parse is not caught here.
     */
    private  String gymLatitude;
    private  String gymLongitude;
    private  String gymId;
    private  String productName;
    /**
     * realPrice and marketPrice are independent text values; no rule here keeps one above or below
     * the other.
     */
    private  String realPrice;
    private  String marketPrice;
    private  String leftCount;

    public String getGymAddress() {
        return gymAddress;
    }

    public String getGymId() {
        return gymId;
    }

    public String getGymLatitude() {
        return gymLatitude;
    }

    public String getGymLongitude() {
        return gymLongitude;
    }

    public String getGymName() {
        return gymName;
    }

    public String getLeftCount() {
        return leftCount;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getProductEndDate() {
        return productEndDate;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductStartDate() {
        return productStartDate;
    }

    public String getRealPrice() {
        return realPrice;
    }

    /**
     * productId is declared after the getters, and being private it changes only through
     * setProductId.
     */
    private  String productId;

    public void setGymAddress(String gymAddress) {
        this.gymAddress = gymAddress;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    public void setGymLatitude(String gymLatitude) {
        this.gymLatitude = gymLatitude;
    }

    public void setGymLongitude(String gymLongitude) {
        this.gymLongitude = gymLongitude;
    }

    public void setGymName(String gymName) {
        this.gymName = gymName;
    }

    public void setLeftCount(String leftCount) {
        this.leftCount = leftCount;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setProductEndDate(String productEndDate) {
        this.productEndDate = productEndDate;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductStartDate(String productStartDate) {
        this.productStartDate = productStartDate;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

}
