/*
 * Delivers a downloaded bitmap to one grid cell's image view, skipping it when the bitmap is null
 * or recycled or the view's tag no longer matches firstUrl.
 */
package com.fendedex.fit.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendedex.fit.model.ImageLoader;

class GymListGridImageCallback implements ImageLoader.onImageLoaderListener
{
	final ImageView imageView;
	final GymListGridAdapter adapter;
	/**
	 * 构造函数
	 */
	GymListGridImageCallback(GymListGridAdapter ada, ImageView imv)
	{
		adapter = ada;
		imageView = imv;
	}
	
	@Override
	public void onImageLoaded(Bitmap bitmap, String firstUrl)
	{
		if (bitmap != null && !bitmap.isRecycled() &&
				firstUrl.equals(imageView.getTag()))
			imageView.setImageBitmap(bitmap);
	}
}
