/*
 * Only public view fields; the private constructor means no code outside this class can create
 * one.
 */
package com.fendedex.fit.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 已复用的视图
 */
class GymRowViewHolder {
    public ImageView imageView;
    public TextView nameView;
    public TextView priceView;
    public TextView infoView;

    private GymRowViewHolder() {}
}
