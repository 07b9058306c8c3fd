/*
 * Holds the five text views of one group-course list row, looked up once by id from the row view
 * so later binding skips repeated findViewById calls.
 */
package com.fendedex.fit.adapter;

import android.view.View;
import android.widget.TextView;

import com.fendedex.fit.R;

/**
 * 团体课列表项的视图管理者
 */
class GroupCourseViewHolder {
    final GroupCourseAdapter adapter;
    TextView titleView;
    TextView priceView;
    TextView dateView;
    TextView statusView;
    TextView timeView;

    /**
     * The given view must be inflated from a layout that has all five ids, or the matching fields
     * stay null.
     */
    public GroupCourseViewHolder(GroupCourseAdapter adapter,View view){
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.group_course_title_view);
        priceView = (TextView) view.findViewById(R.id.group_course_price_view);
        dateView  = (TextView) view.findViewById(R.id.group_course_date_view);
        statusView = (TextView) view.findViewById(R.id.group_course_status_view);
        timeView  = (TextView) view.findViewById(R.id.group_course_time_view);
    }

}
