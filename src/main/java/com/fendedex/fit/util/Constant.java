package com.fendedex.fit.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.Map;

/**
 * Values shared across screens. All but the key are written while the app runs.
 */
public class Constant {
	// umeng online-config key holding the lowest version code still allowed to run
	public static final String FORCE_UPDATE_CODE_KEY = "force_update_code";

	// id of the logged-in member as text; empty when nobody is logged in
	public static String memberId = "";

	// last position reported by the location client
	public static double locationLat;
	public static double locationLng;

	// order parameters of the purchase in progress, kept for the payment result
	public static Map<String, String> wxPaySuccessParams;

	// banners and large pictures
	public static DisplayImageOptions bigImageOption = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	// thumbnails and avatars in lists
	public static DisplayImageOptions smallImageOption = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
}
