/*
 * Downloads an image scaled to a given width and height, stores it in the memory cache, posts it
 * to the caller's handler, and finally writes it to the file cache under the same key.
 */
package com.fendedex.fit.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

class ImageLoadSizedTask implements Runnable
{

	final ImageLoader loader;
	final String url;
	final int width;
	final int height;
	final String cacheKey;
	final Handler handler;

	ImageLoadSizedTask(ImageLoader loader, String url, int width, int height,
			String cacheKey, Handler handler)
	{
		this.loader = loader;
		this.url = url;
		this.width = width;
		this.height = height;
		this.cacheKey = cacheKey;
		this.handler = handler;
	}

	@Override
	public void run()
	{
		Bitmap bmp = loader.downloadBitmap(url, width, height);

		// The memory cache is filled before the handler is told, so a lookup by this key already
		// finds the bitmap when the listener runs.
		loader.putCache(cacheKey, bmp);//添加具体大小的图⽚至存储

		Message msg = handler.obtainMessage();//将可以获取的图⽚返回
		msg.obj = bmp;//将可以获取的Bitmap传⼊Message对象
		handler.sendMessage(msg);
		// The file write comes last; if it throws, it is only logged, and the in-memory copy and
		// the delivered bitmap are unaffected.
		try
		{
			loader.fileUtils.saveBitmap(cacheKey, bmp);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}
}
