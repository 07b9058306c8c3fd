/*
 * Gesture callbacks for HorizontalListView. Down and fling events go straight back to the list,
 * and scrolls shift its currentX offset and request layout. Taps and long presses are matched to
 * the child under the finger and reported to the list's listeners. Child i on screen maps to
 * adapter position leftViewIndex + 1 + i, so with leftViewIndex 4 the first visible child is
 * position 5.
 */
package com.fendedex.fit.ui;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontalListView listView;

    HorizontalListViewGestureListener(HorizontalListView listView)
    {
        this.listView = listView;
    }

    /**
     * The hit test works in screen coordinates: the child's on-screen rectangle is compared with
     * the raw event position, so parent offsets and scrolling need no conversion.
     */
    private boolean isViewHit(final MotionEvent event, final View view)
    {
        final Rect viewRect = new Rect();
        final int[] screenPos = new int[2];
        view.getLocationOnScreen(screenPos);
        final int left = screenPos[0];
        final int right = left + view.getWidth();
        final int top = screenPos[1];
        final int bottom = top + view.getHeight();
        viewRect.set(left, top, right, bottom);
        return viewRect.contains((int)event.getRawX(), (int)event.getRawY());
    }

    @Override
    public boolean onDown(final MotionEvent event)
    {
        return listView.onDown(event);
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2,
                           final float velocityX, final float velocityY)
    {
        return listView.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(final MotionEvent event)
    {
        final int childCount = listView.getChildCount();
        // Only the first child whose rectangle contains the press counts; the loop stops there
        // even when no long-click listener is set.
        for(int i = 0; i < childCount; i++)
        {
            final View child = listView.getChildAt(i);
            if(isViewHit(event, child))
            {
                if(listView.onItemLongClickListener != null)
                {
                    listView.onItemLongClickListener.onItemLongClick(listView, child, i+listView.leftViewIndex+1, listView.adapter.getItemId(i + (listView.leftViewIndex+1)));
                }
                break;
            }
        }
    }


    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2,
                            final float distanceX, final float distanceY)
    {
        // This locks the same monitor the data observer uses for dataChanged. currentX grows by
        // the finger's movement since the last scroll event, so dragging 12 px to the left adds
        // 12.
        synchronized(listView){
            listView.currentX += (int) distanceX;
            }
        listView.requestLayout();

        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent event)
    {
        // Click and selection listeners both fire for the hit child. True is returned even when no
        // child was hit.
        int childCount = listView.getChildCount();
        for(int i = 0; i < childCount; i++)
        {
            final View child = listView.getChildAt(i);
            if(isViewHit(event, child))
            {
                if(listView.onItemClickListener != null)
                {
                    listView.onItemClickListener.onItemClick(listView, child, i+listView.leftViewIndex+1, listView.adapter.getItemId(i+listView.leftViewIndex+1));
                }
                if(listView.onItemSelectedListener != null)
                {
                    listView.onItemSelectedListener.onItemSelected(listView, child, i+listView.leftViewIndex+1, listView.adapter.getItemId(i+listView.leftViewIndex+1));
                }
                break;
            }
        }
        return true;
    }

}
