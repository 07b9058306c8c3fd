package com.fendedex.fit.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadCallbackHandler extends Handler
{
	final ImageLoader loader;
	final ImageLoader.onImageLoaderListener listener;
	final String url;

	ImageLoadCallbackHandler(ImageLoader loader, ImageLoader.onImageLoaderListener listener, String url)
	{
		this.loader = loader;
		this.listener = listener;
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// url is the one fixed at construction, not read from the message. msg.obj must be a
		// Bitmap.
		listener.onImageLoaded((Bitmap) msg.obj, url);
	}
}
