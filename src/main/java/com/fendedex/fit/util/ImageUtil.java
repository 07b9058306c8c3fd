package com.fendedex.fit.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fendedex.fit.ui.ActivityUtil;
import com.photoview.imageCheck.ItemEntity;

import java.util.ArrayList;

/**
 * Bitmap scaling and rounding, and the full-size image viewer.
 */
public class ImageUtil {

	// decode options that sample the image down to about w x h while keeping it at least that big
	private static BitmapFactory.Options sampled(int srcW, int srcH, int w, int h) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		int sample = 1;
		while (srcW / (sample * 2) >= w && srcH / (sample * 2) >= h) {
			sample *= 2;
		}
		opts.inSampleSize = sample;
		return opts;
	}

	private static BitmapFactory.Options bounds() {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		return opts;
	}

	// the bitmap scaled to exactly w x h; null stays null
	private static Bitmap scale(Bitmap bitmap, int w, int h) {
		if (bitmap == null) {
			return null;
		}
		return Bitmap.createScaledBitmap(bitmap, w, h, true);
	}

	public static Bitmap getResizedBitmap(byte[] data, int w, int h) {
		BitmapFactory.Options opts = bounds();
		BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		opts = sampled(opts.outWidth, opts.outHeight, w, h);
		return scale(BitmapFactory.decodeByteArray(data, 0, data.length, opts), w, h);
	}

	public static Bitmap getResizedBitmap(String path, int w, int h) {
		BitmapFactory.Options opts = bounds();
		BitmapFactory.decodeFile(path, opts);
		opts = sampled(opts.outWidth, opts.outHeight, w, h);
		return scale(BitmapFactory.decodeFile(path, opts), w, h);
	}

	public static Bitmap getResizedBitmap(Context context, int resId, int w, int h) {
		BitmapFactory.Options opts = bounds();
		BitmapFactory.decodeResource(context.getResources(), resId, opts);
		opts = sampled(opts.outWidth, opts.outHeight, w, h);
		return scale(BitmapFactory.decodeResource(context.getResources(), resId, opts), w, h);
	}

	public static Drawable getResizedDrawable(Context context, int resId, int w, int h) {
		return new BitmapDrawable(context.getResources(), getResizedBitmap(context, resId, w, h));
	}

	public static Bitmap D_res2Bitmap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/**
	 * A copy with its corners rounded to the radius in pixels, outside transparent; null stays
	 * null.
	 */
	public static Bitmap getRoundCornerBitmap(Bitmap bitmap, int radius) {
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
		return out;
	}

	/**
	 * The bitmap scaled to size x size and cut to a circle, outside transparent; null stays null.
	 */
	public static Bitmap getRoundImage(Context context, Bitmap bitmap, int size) {
		if (bitmap == null) {
			return null;
		}
		return getRoundCornerBitmap(scale(bitmap, size, size), size / 2);
	}

	public static Bitmap getRoundImage(Context context, int resId, int size) {
		return getRoundImage(context, D_res2Bitmap(context, resId), size);
	}

	/**
	 * The height the view takes when measured without limits.
	 */
	public static int getViewHeight(View view) {
		int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(spec, spec);
		return view.getMeasuredHeight();
	}

	public static void showOriginBitmap(Context context, String url) {
		showOriginBitmap(context, new String[] { url }, 0);
	}

	/**
	 * Opens the full-size viewer on all the URLs, starting at index.
	 */
	public static void showOriginBitmap(Context context, String[] urls, int index) {
		ArrayList<ItemEntity> items = new ArrayList<ItemEntity>();
		for (String url : urls) {
			ItemEntity e = new ItemEntity();
			e.setAvatar(url);
			items.add(e);
		}
		ActivityUtil.openImagePager(context, index, items);
	}
}
