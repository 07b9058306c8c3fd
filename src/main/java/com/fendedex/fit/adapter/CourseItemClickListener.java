/*
 * Click handler for one course row that sends the adapter's coach detail and the course at the
 * stored position to ActivityUtil.openCourseBuyDetail inside an Intent.
 */
package com.fendedex.fit.adapter;

import android.content.Intent;
import android.view.View;

import com.fendedex.fit.ui.ActivityUtil;

class CourseItemClickListener implements android.view.View.OnClickListener {

    final BuyCoachCourseAdapter adapter;
    final int position;

    CourseItemClickListener(BuyCoachCourseAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent();
        intent.putExtra("coachDetail", adapter.coachDetail);
        // position indexes getCourses() directly, so it must still be inside that array when the
        // click happens.
        intent.putExtra("selectedCourse",
                adapter.coachDetail.getCourses()[position]);
        ActivityUtil.openCourseBuyDetail(adapter.context, intent);
    }
}
