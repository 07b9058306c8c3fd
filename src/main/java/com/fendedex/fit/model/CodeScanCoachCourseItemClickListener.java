/*
 * Toggles the coach course picker's selection: tapping a new row selects it, and tapping the
 * selected row again resets it to -1, which the confirm listener treats as no course chosen.
 */
package com.fendedex.fit.model;

import android.view.View;
import android.widget.AdapterView;

import com.fendedex.fit.adapter.DialogCoachCourseAdapter;

class CodeScanCoachCourseItemClickListener implements AdapterView.OnItemClickListener {
    final CodeScanHandler handler;
    final DialogCoachCourseAdapter adapter;

    CodeScanCoachCourseItemClickListener(CodeScanHandler handler,
            DialogCoachCourseAdapter adapter) {
        this.handler = handler;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (adapter.getSelectedPosition() != position) {
            adapter.setSelectedPosition(position);
        } else {
            adapter.setSelectedPosition(-1);
        }
    }
}
