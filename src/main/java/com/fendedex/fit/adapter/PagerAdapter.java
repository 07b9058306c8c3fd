/*
 * ViewPager adapter that shows each ImageView from views with a screen-sized bitmap fetched by
 * ImageLoader for the url at the same index; imageUrls must have at least as many entries as
 * views.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.util.StringUtils;

import java.util.List;

public class PagerAdapter extends BasePagerAdapter {
	ImageLoader imageLoader;

	public PagerAdapter(List<View> views, Context context,
			final String[] imgUrls) {
		super(context, views, imgUrls);
		imageLoader = ImageLoader.getInstance(context);
	}

	/**
	 * Removes the page by position from the list, not the object passed in; both refer to the same
	 * view.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public int getCount() {
		return views != null ? views.size() : 0;
	}

    @Override
    public Object instantiateItem(View v, int position) {
		ImageView view = (ImageView) views.get(position);
		// A view still attached to an old parent would make addView throw, so it is detached
		// first.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		((ViewPager) v).addView(view, 0);
		// The bitmap is requested again on every instantiation, after the url goes through
		// StringUtils.replaceWithTail.
		view.setImageBitmap(imageLoader
				.getScreenSizedBitmap(StringUtils.replaceWithTail(imageUrls[position])));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	/**
	 * No pager state is kept, so saveState returns null and restoreState ignores its input.
	 */
	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {
		
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
