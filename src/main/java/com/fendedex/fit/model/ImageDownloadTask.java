/*
 * Downloads an image on the thread that runs it, hands the bitmap to the caller's handler, then
 * saves it to the file cache and the memory cache under the cache key.
 */
package com.fendedex.fit.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

class ImageDownloadTask implements Runnable
{
	final ImageLoader loader;
	final String url;
	final Handler handler;
	final String cacheKey;

	ImageDownloadTask(ImageLoader loader, String url, Handler handler, String cacheKey)
	{
		this.loader = loader;
		this.url = url;
		this.handler = handler;
		this.cacheKey = cacheKey;
	}

	@Override
	public void run()
	{
		Bitmap bmp = loader.downloadAndSave(url);
		// The handler gets the result before either cache is written, so the listener can show the
		// image while the saves are still running.
		Message msg = handler.obtainMessage();
		msg.obj = bmp;
		handler.sendMessage(msg);
		// A failed file save is only logged; the memory cache is still filled afterwards.
		try
		{
			loader.fileUtils.saveBitmap(cacheKey, bmp);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		loader.putCache(cacheKey, bmp);
	}
}
