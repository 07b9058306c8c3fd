/*
 * Holds a coach's full profile, courses, gym link, photo URLs and ratings, and moves it between
 * components as a Parcelable. The photo URL arrays are filled in two steps: an init method sizes
 * the array, then setPhotoes or setCoursePhotoes stores each URL by index. writeToParcel and
 * CREATOR.createFromParcel walk the same sequence, a course count with an optional course array,
 * then twenty-two fixed fields, so any field added must go in at the same place on both sides.
 */
package com.fendedex.fit.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 教练详细信息类
 */
public class CoachDetailInfo implements Parcelable {
    public static final int COURSE_TAG = -1;
    /**
     * Holds the coach's courses; null, empty and an absent course list are all written as count 0.
     */
    CourseType[] scores;//教练的课程列表
    int coursenum;//教练服务次数
    int hournum;//培训时间
    int id;//教练id
    String name;//教练名
    String mobilePhone;//教练手机号
    int sex;//教练的性别
    String headPhoto;//教练的头像
    int age;//教练的年龄
    String courseName;//教练擅长
    String description;//教练的个人简介
    String area;//教练约课所在区域信息
    int photoNum;//教练个人照片的数量
    int coursePhotoNum;//课程照片的数量
    int gymId;//健身房id
    String gymName;//健身房名称
    private String[] PersonalPhotoUrls;//教练的个人照片url集合
    int collFlag;
    private String[] CoursephotoUrls;//教练的课程url集合
    float price;//教练的价格
    int maxBuy;//一次最多购买次数
    float skill;//教练的打分
    float amodel;//教练的打分
    float dgree;//教练的打分
    int evaCount;//评价的数量

    public int getEvaCount() {
        return evaCount;
    }

    public String getDescription() {
        return description;
    }
    public int getCollFlag() {
        return collFlag;
    }

    public float getPrice() {
        return price;
    }
    public float getAmodel() {
        return amodel;
    }

    public float getDgree() {
        return dgree;
    }

    public int getAge() {
        return age;
    }

    public CourseType[] getCourses() {
        return scores;
    }

    /**
     * getCoureNum returns coursenum, the service count, not the length of getCourses.
     */
    public int getCoureNum() {
        return coursenum;
    }

    public int getHourNum() {
        return hournum;
    }

    public int getcoachId() {
        return id;
    }

    /**
     * getNumber reads no field and returns 0 for every instance.
     */
    public int getNumber() {
        return 0;
    }

    public String getName() {
        return name;
    }

    public String getMobPhone() {
        return mobilePhone;
    }

    public int getSex() {
        return sex;
    }

    public String getavatar() {
        return headPhoto;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getArea() {
        return area;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    /**
     * getPhotoNumber returns the stored photoNum, which is kept apart from the length of
     * getPersonalPhotoUrls; nothing here keeps the two equal.
     */
    public int getPhotoNumber() {
        return photoNum;
    }

    public String[] getPersonalPhotoUrls() {
        return PersonalPhotoUrls;
    }

    public String[] getCoursePhotoUrls() {
        return CoursephotoUrls;
    }

    public float getSkill() {
        return skill;
    }

    public String getGymName() {
        return gymName;
    }

    public int getGymId() {
        return gymId;
    }

    public int getCoursePhotoNumer() {
        return coursePhotoNum;
    }

    /**
     * Replaces any earlier array with a new one of the given size, all entries null; a negative
     * size throws NegativeArraySizeException.
     */
    public void initPersonalPhotoUrlsContainer(int number) {
        PersonalPhotoUrls = new String[number];
    }

    public void initCoursephotoUrlsContainer(int number) {
        CoursephotoUrls = new String[number];
    }

    /**
     * Must follow initPersonalPhotoUrlsContainer; index must lie in 0 to number minus 1, else the
     * array access throws. Example: after initializing with 3, setPhotoes(2, url) fills the last
     * slot.
     */
    public void setPhotoes(int index, String url) {
        PersonalPhotoUrls[index] = url;
    }

    /**
     * Same rule for the course photo array: call initCoursephotoUrlsContainer first and keep index
     * below its size.
     */
    public void setCoursePhotoes(int index, String url) {
        CoursephotoUrls[index] = url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is returned.
        return 0;
    }

    /**
     * Writes a course count, then the array only when scores is non-empty. Every later field has a
     * fixed position that createFromParcel must mirror. PersonalPhotoUrls and CoursephotoUrls are
     * not written, so a copy read back has them null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //计数器
        if (scores == null || scores.length == 0)
            dest.writeInt(0);
        else {
            // The count goes before the array so the reader knows whether writeArray was called;
            // for three courses the stream starts with 3 followed by the array.
            dest.writeInt(scores.length);
            dest.writeArray(scores);
        }

        // From here each value's position is fixed; for example name is the fourth item after the
        // course block, read back by the fourth read call after it.
        dest.writeInt(coursenum);
        dest.writeInt(hournum);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(mobilePhone);
        dest.writeInt(sex);
        dest.writeString(headPhoto);
        dest.writeInt(age);
        dest.writeString(courseName);
        dest.writeString(description);
        dest.writeString(area);
        dest.writeInt(photoNum);
        dest.writeInt(coursePhotoNum);
        dest.writeInt(gymId);
        dest.writeString(gymName);
        dest.writeFloat(skill);
        dest.writeFloat(amodel);
        dest.writeFloat(dgree);
        dest.writeInt(maxBuy);
        // price is written after maxBuy even though it is declared before it; the reader must keep
        // this write order, not the declaration order.
        dest.writeFloat(price);
        dest.writeInt(evaCount);
        dest.writeInt(collFlag);
    }

    public static final Parcelable.Creator<CoachDetailInfo> CREATOR = new Parcelable.Creator<CoachDetailInfo>(){

        @Override
        public CoachDetailInfo createFromParcel(Parcel source) {
            CoachDetailInfo coachDetailInfo = new CoachDetailInfo();

            // The array is read only for a positive count, matching the writer, which skips
            // writeArray for null or empty scores.
            int courseLength = source.readInt();
            if (courseLength > 0) {
                coachDetailInfo.scores = new CourseType[courseLength];
                // readArray uses CourseType's class loader so the parceled course objects can be
                // rebuilt; entries are cast back one by one.
                Object[] courses = source.readArray(CourseType.class.getClassLoader());
                // The loop stops at the shorter of the read array and the count, so with count 3
                // and a two-item array the third slot stays null.
                for (int i = 0; courses != null && i < courses.length && i < courseLength; i++)
                    coachDetailInfo.scores[i] = (CourseType) courses[i];
            }

            coachDetailInfo.coursenum = source.readInt();
            coachDetailInfo.hournum = source.readInt();
            coachDetailInfo.id = source.readInt();
            coachDetailInfo.name = source.readString();
            coachDetailInfo.mobilePhone = source.readString();
            coachDetailInfo.sex = source.readInt();
            coachDetailInfo.headPhoto = source.readString();
            coachDetailInfo.age = source.readInt();
            coachDetailInfo.courseName = source.readString();
            coachDetailInfo.description = source.readString();
            coachDetailInfo.area = source.readString();
            coachDetailInfo.photoNum = source.readInt();
            coachDetailInfo.coursePhotoNum = source.readInt();
            coachDetailInfo.gymId = source.readInt();
            coachDetailInfo.gymName = source.readString();
            coachDetailInfo.skill = source.readFloat();
            coachDetailInfo.amodel = source.readFloat();
            coachDetailInfo.dgree = source.readFloat();
            coachDetailInfo.maxBuy = source.readInt();
            coachDetailInfo.price = source.readFloat();
            coachDetailInfo.evaCount = source.readInt();
            coachDetailInfo.collFlag = source.readInt();

            return coachDetailInfo;
        }

        @Override
        public CoachDetailInfo[] newArray(int size) {
            return new CoachDetailInfo[size];
        }
    };
}
