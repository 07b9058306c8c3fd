/*
 * Caches the image and five text views of one coach grid cell so the grid adapter can rebind a
 * recycled cell without searching its view tree again.
 */
package com.fendedex.fit.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendedex.fit.R;

/**
 * 视图的管理类
 */
class GymCoachGridViewHolder {
    final GymCoachListGridAdapter adapter;
    public ImageView imageView;
    public TextView nameView;
    public TextView addressView;
    public TextView distanceView;
    public TextView priceView;
    public TextView tagView;

    public GymCoachGridViewHolder(GymCoachListGridAdapter adapter, View parentView) {
        this.adapter = adapter;
        // Each lookup searches parentView's subtree, so the cell layout must contain all six ids,
        // the recommend tag view included.
        imageView = (ImageView) parentView.findViewById(R.id.coach_cell_view);
        nameView = (TextView) parentView.findViewById(R.id.gym_cell_coach_name);
        priceView = (TextView) parentView.findViewById(R.id.gym_cell_coach_price);
        distanceView = (TextView) parentView.findViewById(R.id.gym_cell_coach_distance);
        addressView = (TextView) parentView.findViewById(R.id.gym_cell_coach_addr);
        tagView = (TextView) parentView.findViewById(R.id.gym_select_recommend_tagview);
    }
}
