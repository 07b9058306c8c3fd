/*
 * Adapter for the first-run guide pager: each page gets a splash image from R.array.splash_imgs at
 * the same index, scaled to the screen. All pages but the last are plain ImageViews; the last is a
 * layout with its own image and an enter button whose GuideButtonClickListener calls
 * markFirstRunDone and then startMainActivity.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.fendedex.fit.R;
import com.fendedex.fit.ui.MainActivity;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.ImageUtil;

import java.util.List;

/**
 * 闪屏滑动引导页适配器
 */
public class SplashPagerAdapter extends BasePagerAdapter {
	private List<View> pages;
	/**
	 * Preferences file holding the isFirstIn flag that markFirstRunDone clears.
	 */
	private static final String PREF_NAME = "first_pref";

	public SplashPagerAdapter(Context context, List<View> views) {
		super(context, views);
		pages = views;
	}

	@Override
	public int getCount() {
		return pages != null ? pages.size() : 0;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Add the Page to the ViewPager
		((ViewPager) container).addView(pages.get(position), 0);
		ImageView image;
		final TypedArray typeArray = context.getResources().obtainTypedArray(
				R.array.splash_imgs);
		// An index past the end of the resource array yields 0, the default passed here.
		int imgResId = typeArray.getResourceId(position, 0);
		int width = DeviceInfo.scrrenWidth(context);
		int height = DeviceInfo.scrrenHeight(context);
		// Decodes a fresh bitmap at full screen width and height each time a page is instantiated.
		Bitmap bitmap = ImageUtil.getResizedBitmap(context, imgResId, width,
				height);
		// Only the last page is a container, so only that page looks up child ids and attaches the
		// button listener.
		if (position < (pages.size() - 1)) {
			image = (ImageView) pages.get(position);
			image.setImageBitmap(bitmap);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			// The TypedArray is recycled in both branches once the resource id has been read.
			typeArray.recycle();
		} else {
			final View guideView = pages.get(position);
			image = (ImageView) guideView.findViewById(R.id.ivHomepage);
			image.setImageBitmap(bitmap);
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageView button = (ImageView) guideView
					.findViewById(R.id.btnEnterHomepage);
			button.setOnClickListener(new GuideButtonClickListener(this));
			typeArray.recycle();
		}

		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void startUpdate(View arg0) {
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	final void startMainActivity() {
		final Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
	}

	final void markFirstRunDone() {
		final SharedPreferences pref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("isFirstIn", false);
		// commit writes synchronously, so the flag is on disk before the main screen is started.
		editor.commit();
	}
}
