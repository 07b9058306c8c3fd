/*
 * Scroller that gives every scroll a fixed length of time, 1500 ms unless setDuration changes it,
 * whatever duration the caller asks for.
 */
package com.fendedex.fit.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class FixedSpeedScroller extends Scroller {

    private int duration = 1500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public int getScrollDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {

        super.startScroll(startX, startY, dx, dy, this.duration);

    }

    /**
     * The requested dura is ignored and the stored duration is used instead, so both overloads
     * behave the same.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int dura) {

        super.startScroll(startX, startY, dx, dy, this.duration);
    }

}
