/*
 * Serializable holder for one coach's profile: name, phone, head photo, id, age, height, weight,
 * sex and experience, all as strings with matching setters and getters.
 */
package com.fendedex.fit.data;

import java.io.Serializable;

/**
 * It implements Serializable but declares no serialVersionUID, so the runtime computes one from
 * the class shape; adding or removing a field changes it.
 */
public class Coach implements Serializable{

    /**
     * Age, height, weight and the id are strings here, so no numeric check or range applies when
     * they are set.
     */
    private String coachName;
    private String coachMobilephone;
    private String coachHeadPhoto;
    private String coachId;
    private String coachAge;
    private String coachHeight;
    private String coachWeight;
    private String coachSex;
    private String coachExperience;

    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    public void setCoachMobilephone(String coachMobilephone) {
        this.coachMobilephone = coachMobilephone;
    }

    public void setCoachHeadPhoto(String coachHeadPhoto) {
        this.coachHeadPhoto = coachHeadPhoto;
    }

    public void setCoachId(String coachId) {
        this.coachId = coachId;
    }

    public void setCoachAge(String coachAge) {
        this.coachAge = coachAge;
    }

    public void setCoachHeight(String coachHeight) {
        this.coachHeight = coachHeight;
    }

    public void setCoachWeight(String coachWeight) {
        this.coachWeight = coachWeight;
    }

    public void setCoachSex(String coachSex) {
        this.coachSex = coachSex;
    }

    public void setCoachExperience(String coachExperience) {
        this.coachExperience = coachExperience;
    }

    public String getCoachName() {
        return coachName;
    }

    /**
     * Getters return the stored values unchanged; unset fields read as null.
     */
    public String getCoachMobilephone() {
        return coachMobilephone;
    }

    public String getCoachHeadPhoto() {
        return coachHeadPhoto;
    }

    public String getCoachId() {
        return coachId;
    }

    public String getCoachAge() {
        return coachAge;
    }

    public String getCoachHeight() {
        return coachHeight;
    }

    public String getCoachWeight() {
        return coachWeight;
    }

    public String getCoachSex() {
        return coachSex;
    }

    public String getCoachExperience() {
        return coachExperience;
    }
}
