/*
 * Wraps a real PagerAdapter and pads it with a copy of the last page in front and the first page
 * behind, so that swiping past either end seems to loop. CyclePageChangeListener maps the
 * positions back.
 */
package com.fendedex.fit.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class CyclePagerAdapter extends PagerAdapter {
  final CycleViewPager pager;
  private PagerAdapter adapter = null;
  
  public CyclePagerAdapter(CycleViewPager pager, PagerAdapter adpater) {
	  this.pager = pager;
	  this.adapter = adpater;
  }

  public void destroyItem(ViewGroup container, int position, Object object) {
	  this.adapter.destroyItem(container, position, object);
  }

  // 多于一页时首尾各补一页，用于循环滑动
  public int getCount() {
    return adapter.getCount() > 1 ? adapter.getCount() + 2 : adapter.getCount();
  }

  /**
   * With 3 real pages, position 0 builds real page 2, position 4 builds real page 0, and position
   * 2 builds real page 1.
   */
  public Object instantiateItem(ViewGroup container, int position) {
    return position == 0 ? this.adapter.instantiateItem(container, this.adapter.getCount() - 1) : position == this.adapter.getCount() + 1 ? this.adapter.instantiateItem(container, 0) : this.adapter.instantiateItem(container, position - 1);
  }

  public boolean isViewFromObject(View view, Object object) {
    return this.adapter.isViewFromObject(view, object);
  }
}
