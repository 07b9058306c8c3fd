package com.fendedex.fit.ui;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.fendedex.fit.R;

/**
 * When the page changes, slides the cursor and swaps the tab colours and icons.
 */
public class CoachDetailsActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    final CoachDetailsActivity activity;

    public CoachDetailsActivity$MyOnPageChangeListener(CoachDetailsActivity coachdetailsactivity) {
        activity = coachdetailsactivity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * An animation is built only when arriving from the other tab. It slides between startOffset
     * (0) and tabOffset, for example 0 to 540 px on a 1080 px screen. The selected tab turns
     * coaches_white and the other lightblue.
     */
    @Override
    public void onPageSelected(int index) {

        Animation animation = null;

        switch (index) {
            case 0:
                if (activity.currentTab == 1) {
                    animation = new TranslateAnimation(activity.tabOffset, 0, 0, 0);
                    activity.courseTabView.setTextColor(activity.resources
                            .getColor(R.color.lightblue));
                    activity.courseTabIndicator
                            .setBackgroundResource(R.drawable.coaches_cursor);
                }
                activity.personalTabView.setTextColor(activity.resources
                        .getColor(R.color.coaches_white));
                activity.personalTabIndicator
                        .setBackgroundResource(R.drawable.coaches_photo_iv_c);

                break;
            case 1:
                if (activity.currentTab == 0) {
                    animation = new TranslateAnimation(activity.startOffset, activity.tabOffset, 0, 0);
                    activity.personalTabView.setTextColor(activity.resources
                            .getColor(R.color.lightblue));
                    activity.personalTabIndicator
                            .setBackgroundResource(R.drawable.photo_iv_ic);
                }
                activity.courseTabView.setTextColor(activity.resources
                        .getColor(R.color.coaches_white));
                activity.courseTabIndicator
                        .setBackgroundResource(R.drawable.coaches_classses_iv_c);
                break;
            default:
                break;
        }
        // currentTab is updated here so the next selection compares against this page.
        // setFillAfter keeps the cursor at its end position after the 300 ms slide.
        activity.currentTab = index;
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.cursorImage.startAnimation(animation);

    }
}
