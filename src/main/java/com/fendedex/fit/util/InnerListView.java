/*
 * A ListView meant to sit inside a ScrollView. While a touch gesture runs inside it, it asks the
 * registered parent ScrollView not to intercept, so the list rather than the parent scrolls. It
 * can also cap its own measured height.
 */
package com.fendedex.fit.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ScrollView;

public class InnerListView extends ListView {

	public InnerListView(Context context,AttributeSet attrs) {
		super(context, attrs);
	}
	ScrollView parentScrollView;
	public ScrollView getParentScrollView() {
		return parentScrollView;
	}
	public void setParentScrollView(ScrollView parentScrollView) {
		this.parentScrollView = parentScrollView;
	}
	/**
	 * -1, or any negative value, leaves the height spec from the parent untouched; setMaxHeight
	 * with zero or more caps it.
	 */
	private int maxHeight = -1;
	public void setMaxHeight(int y){
		maxHeight=y;
	}
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down event turns off interception in the parent for this gesture, and up or cancel
			// turns it back on. Nothing happens when no parent was set.
			setParentScrollAble(false);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setParentScrollAble(true);
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}
 
	// 根据控件特性动态改变 父控件的 可触特性
	private void setParentScrollAble(boolean flag) {
		if (parentScrollView != null)
			parentScrollView.requestDisallowInterceptTouchEvent(!flag);
	}
		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// maxHeight 不为负时以 AT_MOST 限制列表高度
			super.onMeasure(widthMeasureSpec,maxHeight>-1?MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST):heightMeasureSpec);
			System.out.println(getChildAt(0));
		}

		public int getMaxHeight() {
			return maxHeight;
		}
}
