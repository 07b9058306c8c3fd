package com.fendedex.fit.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.LogUtil;

import java.util.List;

/**
 * Pager of image views. A page position is mapped onto the views by modulo, so with several URLs
 * the pager scrolls endlessly.
 */
public class BasePagerAdapter extends PagerAdapter {
    private static final int ENDLESS_PAGE_COUNT = Integer.MAX_VALUE;
    protected List<View> views;
    protected Context context;
    protected String[] imageUrls;

    public BasePagerAdapter(Context context, List<View> views) {
        this.views = views;
        this.context = context;
    }

    public BasePagerAdapter(Context context, List<View> views, List<String> urls) {
        this.views = views;
        this.context = context;
        imageUrls = new String[urls.size()];
        for (int i = 0; i < urls.size(); i++) {
            imageUrls[i] = urls.get(i);
        }
    }

    public BasePagerAdapter(Context context, List<View> views, String[] imageUrls) {
        this.views = views;
        this.context = context;
        this.imageUrls = imageUrls;

    }

    public void updateData(List<View> views, String[] imageUrls) {
        this.views = views;
        this.imageUrls = imageUrls;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // No URLs means no pages. One URL gives a single page with no wrapping.
        if (imageUrls == null || imageUrls.length == 0) return 0;
        if (imageUrls.length == 1)
            return 1;
        // more than one image: page endlessly, positions wrap around the views
        return ENDLESS_PAGE_COUNT;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void startUpdate(View arg0) {
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        // Maps the virtual position onto a real view, e.g. position 7 with 3 views shows view 1.
        // imageUrls is indexed the same way, so it must be at least as long as views.
        arg1 = arg1 % views.size();
        ImageView view = (ImageView) views.get(arg1);
        // A view still in this pager shows a live neighbouring page (with two views both
        // neighbours map onto the same view), so this page gets a copy that passes its taps on.
        if (view.getParent() == arg0) {
            final ImageView shown = view;
            view = new ImageView(context);
            view.setScaleType(shown.getScaleType());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shown.performClick();
                }
            });
            view.setClickable(shown.isClickable());
        }
        // addView throws on a view that already has a parent, so it is detached first.
        ViewParent vParent = view.getParent();
        if (vParent != null) {
            ViewGroup parent = (ViewGroup) vParent;
            parent.removeView(view);
        }
        LogUtil.i("imageurl =  " + imageUrls[arg1]);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(imageUrls[arg1], view, Constant.bigImageOption);
        ((ViewPager) arg0).addView(view);

        return view;
    }

    /**
     * The page's view (or copy) leaves the pager, so a view still in it always shows a live page.
     */
    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) arg2);
    }

    @Override
    public void finishUpdate(View arg0) {
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
