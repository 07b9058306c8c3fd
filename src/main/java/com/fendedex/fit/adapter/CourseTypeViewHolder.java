/*
 * Caches a course-type row's icon, count and title views; the constructor stores only the owning
 * adapter.
 */
package com.fendedex.fit.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CourseTypeViewHolder {
    ImageView iconView;
    TextView countView;
    TextView titleView;

    final CourseTypeAdapter adapter;

    CourseTypeViewHolder(CourseTypeAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
