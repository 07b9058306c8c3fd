/*
 * Shows a list of coaches in a grid and opens a coach's detail screen when one is tapped. The grid
 * and its adapter are built only when setCoaches is called, and each call builds a new adapter
 * over the given list.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.CoachListGridAdapter;
import com.fendedex.fit.adapter.GridAdapter;
import com.fendedex.fit.data.CoachBasicInfo;
import com.fendedex.fit.ui.ActivityUtil;

import java.util.List;

public class GymCoachHandler implements AdapterView.OnItemClickListener {
    private Context context;
    private View view;
    private GridView gridView;
    private GridAdapter<CoachBasicInfo> adapter;
    private List<CoachBasicInfo> coaches;

    public GymCoachHandler(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    private void setupGrid() {
        gridView = (GridView) view.findViewById(R.id.coach_list_grid);
        adapter = new CoachListGridAdapter<CoachBasicInfo>(context, gridView, coaches);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }

    /**
     * Must run before any click, since onItemClick indexes the stored list by the tapped position.
     */
    public void setCoaches(List<CoachBasicInfo> coaches) {
        this.coaches = coaches;
        setupGrid();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("coachId",
                coaches.get(position).getcoachId());
        if (coaches != null && coaches.get(position) != null) {
            // The coach id is passed to the detail screen as a string.
            ActivityUtil.openCoachDetail(context, String.valueOf(coaches.get(position).getcoachId()));
        }
    }
}
