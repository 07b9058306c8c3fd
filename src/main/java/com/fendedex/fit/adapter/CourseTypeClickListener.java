/*
 * Click handler that asks its CourseTypeAdapter to select the row position captured when the
 * listener was created.
 */
package com.fendedex.fit.adapter;

import android.view.View;

class CourseTypeClickListener implements android.view.View.OnClickListener {

    final CourseTypeAdapter adapter;
    final int position;

    CourseTypeClickListener(CourseTypeAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectItem(position);
    }
}
