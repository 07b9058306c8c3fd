/*
 * Caches the image, name, price and info views of one gym list row and gives each row its own
 * loading animation.
 */
package com.fendedex.fit.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendedex.fit.R;

/**
 * 已经复用的加载图片
 */
class GymListViewHolder
{
	final GymListAdapter adapter;
	public ImageView imageView;
	public Animation animation;
	public TextView nameView;
	public TextView priceView;
	public TextView infoView;


	public GymListViewHolder(GymListAdapter ada, View parentView) {
		adapter = ada;
		imageView = (ImageView) parentView.findViewById(R.id.gym_cell_view);
		nameView = (TextView) parentView.findViewById(R.id.gym_cell_name);
		priceView = (TextView) parentView.findViewById(R.id.gym_cell_price);
		infoView = (TextView) parentView.findViewById(R.id.gym_cell_infoView);		
		
		// adapter.context is read here, so it must be set before any holder is built; each holder
		// loads a separate Animation instance from R.anim.loading.
		animation = AnimationUtils.loadAnimation(adapter.context, R.anim.loading);		
	}
}
