/*
 * Drives a photo carousel: a ViewPager whose height is half the screen width, an "n/total" page
 * label, photos that open full size when tapped, and auto-scroll flags that other classes in the
 * package can reach. The constructor reads the screen size, builds one ImageView page per URL and
 * starts a GymPagerAutoScroll thread. setPhotos later replaces every page with clickable images
 * tagged by index. onPageSelected updates the label and the indicator dots.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.BasePagerAdapter;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.ui.FixedSpeedScroller;
import com.fendedex.fit.util.DeviceInfo;
import com.photoview.imageCheck.ItemEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class GymViewPager implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener {
    protected int screenHeight = 0;
    protected int screenWidth = 0;
    protected BasePagerAdapter pagerAdapter;
    ViewPager viewPager = null;
    private List<ImageView> dots = new ArrayList<ImageView>();
    /**
     * Package-private, like autoScrolling, scrollLocked and currentPage, so other classes in this
     * package can reach it. onTouch clears its pending what-0 messages.
     */
    final Handler scrollHandler = new GymPagerHandler(this);
    boolean autoScrolling = true;
    boolean scrollLocked = false;
    private int pageIndex = 0;
    private TextView pageIndexText;
    private List<View> pageViews;
    private FrameLayout.LayoutParams pageParams;
    private String[] photoUrls;
    private Context context;
    private ImageView placeholderImage;
    /**
     * Last raw position from onPageSelected, stored before the modulo is applied.
     */
    AtomicInteger currentPage = new AtomicInteger(0);
    FixedSpeedScroller scroller = null;

    public GymViewPager(Context c, View v, String[] urls) {
        this.context = c;

        readScreenSize();
        initPager(v, urls);
    }


    /**
     * Marks the dot at index as focused and every other dot as plain; index must be below
     * dots.size(). With three dots and index 1, dot 1 gets page_indicator_focused while dots 0 and
     * 2 get page_indicator.
     */
    private void updateDots(int index) {
        int resId = 0;
        int totalDots = dots.size();
        int currentIndex = index;

        for (int i = 0; i < totalDots; i++) {
            resId = R.drawable.page_indicator_focused;
            dots.get(currentIndex).setBackgroundResource(resId);

            if (currentIndex != i) {
                resId = R.drawable.page_indicator;
                dots.get(i).setBackgroundResource(resId);
            }
        }

    }

    /**
     * Uses reflection to replace the ViewPager's private mScroller field with a FixedSpeedScroller
     * that has an AccelerateInterpolator and duration 1500. If the field cannot be found or set,
     * the stack trace is printed and the default scroller stays.
     */
    private void setScrollerSpeed(ViewPager pager) {
        Field field;
        try {
            field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            scroller = new FixedSpeedScroller(context, new AccelerateInterpolator());
            scroller.setDuration(1500);
            field.set(pager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPager(View v, String[] urls) {
        viewPager = (ViewPager) v.findViewById(R.id.viewPager);
        placeholderImage = (ImageView) v.findViewById(R.id.placeHolder);
        pageIndexText = (TextView) v.findViewById(R.id.pageIndex);

        // Without URLs the label still reads "1/1", even though no pages are created.
        if (urls != null)
            pageIndexText.setText("1/" + urls.length);
        else
            pageIndexText.setText("1/1");
        // Height is half the screen width, so a 1080 px wide screen gives 540 px. The pager, the
        // placeholder and every page share these params.
        pageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, (int) (screenWidth * 0.5f));
        viewPager.setLayoutParams(pageParams);
        placeholderImage.setLayoutParams(pageParams);

        pageViews = new ArrayList<View>();

        if (urls != null) {
            for (int i = 0; i < urls.length; i++) {
                ImageView liveview = new ImageView(context);
                liveview.setScaleType(ImageView.ScaleType.FIT_XY);
                liveview.setLayoutParams(pageParams);
                pageViews.add(liveview);
            }
        }

        pagerAdapter = new BasePagerAdapter(context, pageViews, urls);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        // Each pager instance starts its own auto-scroll thread.
        Thread thread = new Thread(new GymPagerAutoScroll(this));
        thread.start();
    }

    private void readScreenSize() {
        screenWidth = DeviceInfo.scrrenWidth(context);
        screenHeight = DeviceInfo.scrrenHeight(context);

    }

    /**
     * Only clears the flag; the thread started in initPager is not stopped here.
     */
    public void stopAutoScroll() {
        autoScrolling = false;
    }


    /**
     * A null array is ignored and the old pages stay. Otherwise every page is rebuilt and tagged
     * with its index under R.id.photoIndex for onClick, and a fresh adapter is set.
     */
    public void setPhotos(String[] urls) {

        if (urls != null) {
            this.photoUrls = urls;
            pageViews.clear();
            pageIndexText.setText("1/" + urls.length);

            pageViews = new ArrayList<View>();
            for (int i = 0; i < urls.length; i++) {
                ImageView liveview = new ImageView(context);
                liveview.setScaleType(ImageView.ScaleType.FIT_XY);
                liveview.setLayoutParams(pageParams);
                liveview.setTag(R.id.photoIndex, i);
                liveview.setOnClickListener(this);

                pageViews.add(liveview);
            }

            viewPager.setAdapter(new BasePagerAdapter(context, pageViews, urls));
        }
    }

    public void startAutoScroll() {
        autoScrolling = true;
    }

    /**
     * Sets scrollLocked; nothing in this class clears it.
     */
    public void lockScroll() {
        scrollLocked = true;
    }

    @Override
    public void onClick(View v) {
        // Acts only on views tagged in setPhotos. The full URL list is passed so the viewer opens
        // at the tapped index and can page through every photo.
        if (photoUrls != null && v.getTag(R.id.photoIndex) != null && v.getTag(R.id.photoIndex) instanceof Integer) {
            int photoIndex = (Integer) v.getTag(R.id.photoIndex);
            ArrayList<ItemEntity> items = new ArrayList<ItemEntity>();
            for (int i = 0; i < photoUrls.length; i++) {
                ItemEntity e = new ItemEntity();
                e.setAvatar(photoUrls[i]);
                items.add(e);
            }
            ActivityUtil.openImagePager(context, photoIndex, items);
        }

    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        currentPage.getAndSet(position);
        // The position is taken modulo the page count to keep the label in range. With 5 pages,
        // position 7 shows "3/5" and focuses dot 2.
        pageIndexText.setText((position % pageViews.size() + 1) + "/" + pageViews.size());
        position = position % pageViews.size();
        updateDots(position);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Drops pending what-0 messages from scrollHandler and returns false, so the touch still
        // reaches the view.
        scrollHandler.removeMessages(0);
        return false;
    }
}
