/*
 * Wraps an outer page listener for the cycling pager. Scroll callbacks pass through unchanged,
 * selections of the two padding pages are dropped, and the rest are shifted down by one. When
 * scrolling settles at certain positions, the pager jumps to the other end.
 */
package com.fendedex.fit.view;

import android.support.v4.view.ViewPager;

// 把带首尾补页的位置换算回真实位置后再转发给外部监听
class CyclePageChangeListener implements ViewPager.OnPageChangeListener {
  final CycleViewPager pager;
  private ViewPager.OnPageChangeListener listener = null;
  
  public CyclePageChangeListener(CycleViewPager pager, ViewPager.OnPageChangeListener listener) {
	  this.pager = pager;
	  this.listener = listener;
  }
  
  public void onPageScrollStateChanged(int state) {
    // State 0 is the idle state, so a jump happens only after the scroll has settled, and it runs
    // without animation so it is not seen.
    if (state == 0) {
      if (this.pager.getCurrentItem() + 1 == 0) {
        this.pager.setCurrentItem(this.pager.adapter.getCount() - 1, false);
      } else if (this.pager.getCurrentItem() + 1 == this.pager.adapter.getCount() + 1) {
        this.pager.setCurrentItem(0, false);
      }
    }
    this.listener.onPageScrollStateChanged(state);
  }
  
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    this.listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
  }
  
  /**
   * With padding in place, pager position 3 reaches the listener as 2, while positions 0 and count
   * plus one are not forwarded.
   */
  public void onPageSelected(int position) {
    if (position != 0) {
      if (this.pager.adapter == null || position != this.pager.adapter.getCount() + 1) {
        this.listener.onPageSelected(position - 1);
      }
    }
  }
}
