/*
 * Plain holder for one course booking, with id, number, coach name, time, product name and status
 * all kept as strings and set and read through plain accessors.
 */
package com.fendedex.fit.data;

//课程预约的类
public class Bespeak {

    /**
     * No field is parsed or checked; each setter stores its argument as given, null included.
     */
    private String bespeakId;
    private String bespeakNum;
    private String coachName;
    private String bespeakTime;
    private String productName;
    private String bespeakStatus;

    public void setBespeakId(String bespeakId) {
        this.bespeakId = bespeakId;
    }

    public void setBespeakNum(String bespeakNum) {
        this.bespeakNum = bespeakNum;
    }

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setBespeakTime(String bespeakTime) {
        this.bespeakTime = bespeakTime;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setBespeakStatus(String bespeakStatus) {
        this.bespeakStatus = bespeakStatus;
    }

    /**
     * Getters return the stored strings unchanged, so any value left unset reads back as null.
     */
    public String getBespeakId() {
        return bespeakId;
    }

    public String getBespeakNum() {
        return bespeakNum;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getBespeakTime() {
        return bespeakTime;
    }

    public String getProductName() {
        return productName;
    }

    public String getBespeakStatus() {
        return bespeakStatus;
    }
}
