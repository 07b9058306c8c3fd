/*
 * Shows the group course list screen. It inflates the layout and sets a back icon on the title bar
 * when there is one. It then hands the inflated view to GroupCourseListHandler and asks it to
 * request the products right away.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.view.View;

import com.fendedex.fit.R;
import com.fendedex.fit.model.GroupCourseListHandler;

public class GroupCourseListActivity extends BaseActivity {

    private View mContentView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = View.inflate(this, R.layout.activity_group_course_list, null);
        setContentView(mContentView);

        if (titleBar != null) {
            titleBar.setBackAction(0);
            titleBar.setLeftAction(R.drawable.home_back, "");
        }

        GroupCourseListHandler mGroupCourseListHandler = new GroupCourseListHandler(this,
                mContentView);
        mGroupCourseListHandler.requestProducts();

    }


}
