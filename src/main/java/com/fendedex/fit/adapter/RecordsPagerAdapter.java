/*
 * Pages through the card views held in adapter.cardViews, adding a card to the container when a
 * page is created and removing it when the page is destroyed.
 */
package com.fendedex.fit.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 记录卡片视图的分页适配器
 */
class RecordsPagerAdapter extends PagerAdapter
{
    final RecordsAdapter adapter;
    RecordsPagerAdapter(RecordsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView(adapter.cardViews.get(position));
    }

    @Override
    public int getCount()
    {
        // A null list counts as zero pages.
        return adapter.cardViews == null ? 0 : adapter.cardViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        container.addView(adapter.cardViews.get(position));
        // Returning the view itself lets isViewFromObject match pages by identity.
        return adapter.cardViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
