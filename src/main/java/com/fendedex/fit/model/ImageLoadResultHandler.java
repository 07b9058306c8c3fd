/*
 * Delivers a finished image load to its listener on the handler's thread, passing the bitmap from
 * the message together with the url this handler was made for.
 */
package com.fendedex.fit.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadResultHandler extends Handler
{
	final ImageLoader loader;
	final ImageLoader.onImageLoaderListener listener;
	final String url;

	ImageLoadResultHandler(ImageLoader loader, ImageLoader.onImageLoaderListener listener, String url)
	{
		this.loader = loader;
		this.listener = listener;
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// msg.obj is cast to Bitmap, so any sender must put a Bitmap (or null) there.
		listener.onImageLoaded((Bitmap) msg.obj, url);
	}
}
