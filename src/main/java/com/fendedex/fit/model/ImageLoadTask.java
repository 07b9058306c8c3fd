package com.fendedex.fit.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ImageLoadTask implements Runnable
{
	final ImageLoader loader;
	final String url;
	final Handler handler;
	final String cacheKey;

	ImageLoadTask(ImageLoader loader, String url, Handler handler, String cacheKey)
	{
		this.loader = loader;
		this.url = url;
		this.handler = handler;
		this.cacheKey = cacheKey;
	}

	@Override
	public void run()
	{
		// downloadAndSave has written the file, so only the memory cache is filled here, after the listener.
		Bitmap bmp = loader.downloadAndSave(url);
		Message msg = handler.obtainMessage();
		msg.obj = bmp;
		handler.sendMessage(msg);
		loader.putCache(cacheKey, bmp);
	}
}
