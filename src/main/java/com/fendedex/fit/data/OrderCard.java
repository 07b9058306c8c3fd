/*
 * Plain holder for the text of one order card: gym, product, card name, type, count, end date and
 * image address. Each value is kept as a String behind a setter and a getter. Nothing is parsed or
 * checked, so cardCount stays whatever text was set, and every field is null until its setter
 * runs.
 */
package com.fendedex.fit.data;

public class OrderCard {
    private  String gymName;
    private  String productName;
    private  String cardName;
    private  String cardType;
    private  String cardCount;


    public String getCardCount() {
        return cardCount;
    }

    public String getCardEndDate() {
        return cardEndDate;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getGymName() {
        return gymName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * These fields are declared after the getters that read them; their position in the class does
     * not change behaviour.
     */
    private  String cardEndDate;
    private  String imageUrl;

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public void setCardEndDate(String cardEndDate) {
        this.cardEndDate = cardEndDate;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setGymName(String gymName) {
        this.gymName = gymName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
