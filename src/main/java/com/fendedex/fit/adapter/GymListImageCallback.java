/*
 * Sets a loaded bitmap on one gym list row's image view, but only while the view's tag still
 * equals the URL the load was for, so a recycled row is not overwritten.
 */
package com.fendedex.fit.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendedex.fit.model.ImageLoader;

/**
 * 图片的回调类
 */
class GymListImageCallback implements ImageLoader.onImageLoaderListener
{
	final ImageView imageView;
	final GymListAdapter adapter;
	/**
	 * 构造函数
	 */
	GymListImageCallback(GymListAdapter ada, ImageView imv)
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
