/*
 * Stores up to five course photo URLs in separate fields, each with its own setter and getter,
 * plus a public list field; toString prints the five URLs but not the list.
 */
package com.fendedex.fit.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练照片：最多5张
 */
public class CoachPicInfo {

    private String coursePhoto1;
    private String coursePhoto2;
    private String coursePhoto3;
    private String coursePhoto4;
    private String coursePhoto5;   
    /**
     * The list is public and starts empty for each instance; it is separate from the five photo
     * fields, so setting a photo does not add it here.
     */
    public  List<Object>  list = new ArrayList<Object>();
   
    public void setCoursePhoto1(String coursePhoto1) {
        this.coursePhoto1 = coursePhoto1;
    }

    public void setCoursePhoto2(String coursePhoto2) {
        this.coursePhoto2 = coursePhoto2;
    }

    public void setCoursePhoto3(String coursePhoto3) {
        this.coursePhoto3 = coursePhoto3;
    }

    public void setCoursePhoto4(String coursePhoto4) {
        this.coursePhoto4 = coursePhoto4;
    }

    public void setCoursePhoto5(String coursePhoto5) {
        this.coursePhoto5 = coursePhoto5;
    }

    public String getCoursePhoto1() {
        return coursePhoto1;
    }

    public String getCoursePhoto2() {
        return coursePhoto2;
    }

    public String getCoursePhoto3() {
        return coursePhoto3;
    }

    public String getCoursePhoto4() {
        return coursePhoto4;
    }

    public String getCoursePhoto5() {
        return coursePhoto5;
    }

	@Override
	public String toString() {
		// Unset photo fields print as null, for example coursePhoto2=null.
		return "CoachPicInfo [coursePhoto1=" + coursePhoto1 + ", coursePhoto2="
				+ coursePhoto2 + ", coursePhoto3=" + coursePhoto3
				+ ", coursePhoto4=" + coursePhoto4 + ", coursePhoto5="
				+ coursePhoto5 + "]";
	}
	
	
}
