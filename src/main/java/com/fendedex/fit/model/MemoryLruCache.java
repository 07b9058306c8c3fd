package com.fendedex.fit.model;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * ImageLoader's memory cache: bitmaps by URL key, bounded by their size in bytes.
 */
class MemoryLruCache extends LruCache<String, Bitmap>
{
	final ImageLoader loader;

	MemoryLruCache(ImageLoader loader, int maxSize)
	{
		super(maxSize);
		this.loader = loader;
	}

	@Override
	protected int sizeOf(String key, Bitmap value)
	{
		return value.getRowBytes() * value.getHeight();
	}
}
