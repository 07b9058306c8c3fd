/*
 * Holds a product's full detail record, including a nested Coach, a list of Photo entries, and the
 * rescode and resmsg values. It implements Serializable so it can be written as a Java object
 * stream; by Java's rules, every non-transient field it holds, such as coach, must also be
 * serializable for that to succeed. Fields are filled through setters and read back unchanged
 * through getters, with no parsing or checks.
 */
package com.fendedex.fit.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductDetail implements Serializable {
    /**
     * availabeCount is text, spelled as it stands in its accessors, and no relation to
     * includeCount is enforced.
     */
    private  String availabeCount;
    private  String bespeakFlag;

    private  Coach coach;

    public String getAvailabeCount() {
        return availabeCount;
    }

    public String getBespeakFlag() {
        return bespeakFlag;
    }

    public Coach getCoach() {
        return coach;
    }

    public String getDescrition() {
        return descrition;
    }

    public String getFirstClass() {
        return firstClass;
    }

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

    public String getGymTelephone() {
        return gymTelephone;
    }

    public String getId() {
        return id;
    }

    public String getIncludeCount() {
        return includeCount;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored ArrayList itself, so edits made by the caller change this object's list.
     * It is null until setPhotoList runs.
     */
    public ArrayList<Photo> getPhotoList() {
        return photoList;
    }

    public String getRealPrice() {
        return realPrice;
    }

    public String getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public String getValidDate() {
        return validDate;
    }

    private  String descrition;
    private  String firstClass;
    private  String gymAddress;
    private  String gymId;
    private  String gymLatitude;
    private  String gymLongitude;
    private  String gymName;
    private  String gymTelephone;
    private  String id;
    private  String includeCount;
    private  String name;

    private  ArrayList<Photo>   photoList;

    /**
     * Inner, non-static class: each Photo keeps a reference to its enclosing ProductDetail. Code
     * outside must therefore create one as detail.new Photo(), and serializing a Photo also writes
     * that enclosing object.
     */
    public  class  Photo implements Serializable{
        public  Photo(){}
        private  String  photo;
        public  String getPhoto(){return  photo;}
        public void setPhoto(String photo){ this.photo = photo ;}
    }
    private  String realPrice;
    /**
     * rescode and resmsg are stored like the other fields; nothing here checks rescode before the
     * product fields are read.
     */
    private  String rescode;
    private  String resmsg;
    /**
     * validDate is plain text, with no date parsing or expiry check here.
     */
    private  String validDate;

    public void setAvailabeCount(String availabeCount) {
        this.availabeCount = availabeCount;
    }

    public void setBespeakFlag(String bespeakFlag) {
        this.bespeakFlag = bespeakFlag;
    }

    public void setCoach(Coach coach) {
        this.coach = coach;
    }

    public void setDescrition(String descrition) {
        this.descrition = descrition;
    }

    public void setFirstClass(String firstClass) {
        this.firstClass = firstClass;
    }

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

    public void setGymTelephone(String gymTelephone) {
        this.gymTelephone = gymTelephone;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncludeCount(String includeCount) {
        this.includeCount = includeCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keeps the given list reference rather than a copy.
     */
    public void setPhotoList(ArrayList<Photo> photoList) {
        this.photoList = photoList;
    }

    public void setRealPrice(String realPrice) {
        this.realPrice = realPrice;
    }

    public void setRescode(String rescode) {
        this.rescode = rescode;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

}
