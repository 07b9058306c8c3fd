/*
 * Runnable that only asks the list view for a new layout pass, so the request can be queued and
 * run later instead of inline.
 */
package com.fendedex.fit.ui;

class HorizontalListViewLayoutRunnable implements Runnable {

    final HorizontalListView listView;

    HorizontalListViewLayoutRunnable(HorizontalListView listView)
    {
        this.listView = listView;
    }

    @Override
    public void run()
    {
        listView.requestLayout();
    }
}
