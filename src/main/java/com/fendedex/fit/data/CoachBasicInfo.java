/*
 * Carries short coach data and passes it between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel move the same eight fields in the same order, so a parceled copy comes
 * back with every field intact. Setters exist for most fields; distance and collFlag have no
 * setter in this class and are filled here when read back from a parcel.
 */
package com.fendedex.fit.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CoachBasicInfo implements Parcelable {
    int sex;
    int coachId;
    float distance;
    String name;
    String price;
    int number;
    String headPhoto;
    int collFlag;

    public CoachBasicInfo() {}

    public int getSex() {
        return sex;
    }

    public int getcoachId() {
        return coachId;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public float getDistance() {
        return distance;
    }

    /**
     * getavatar returns headPhoto, the same field that setAvatar and setHeadPhoto both write, so
     * the later of the two calls wins.
     */
    public String getavatar() {
        return headPhoto;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setCoachId(int id) {
        coachId = id;
    }
    public void setNum(int num) {
        number = num;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String ava) {
        headPhoto = ava;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getCollFlag() {
        return collFlag;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is distance, sex, coachId, name, price, number, headPhoto, collFlag;
        // createFromParcel reads in that exact order, and a change to one side without the other
        // shifts every later value.
        dest.writeFloat(distance);
        dest.writeInt(sex);
        dest.writeInt(coachId);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeInt(number);
        dest.writeString(headPhoto);
        dest.writeInt(collFlag);
    }

    public static final Parcelable.Creator<CoachBasicInfo> CREATOR = new Parcelable.Creator<CoachBasicInfo>() {

        @Override
        public CoachBasicInfo createFromParcel(Parcel source) {

            CoachBasicInfo coachBasicInfo = new CoachBasicInfo();
            coachBasicInfo.distance = source.readFloat();
            coachBasicInfo.sex      = source.readInt();
            coachBasicInfo.coachId  = source.readInt();
            coachBasicInfo.name     = source.readString();
            coachBasicInfo.price    = source.readString();
            coachBasicInfo.number   = source.readInt();
            coachBasicInfo.headPhoto   = source.readString();
            coachBasicInfo.collFlag  = source.readInt();
            return coachBasicInfo;
        }

        @Override
        public CoachBasicInfo[] newArray(int size) {
            return new CoachBasicInfo[size];
        }
    };
}
