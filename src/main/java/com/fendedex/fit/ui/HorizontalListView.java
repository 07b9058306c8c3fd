/*
 * Lays out adapter items side by side and scrolls them by currentX, driven by a GestureDetector
 * and a Scroller. Each onLayout rebuilds the children from scratch: it takes the scroller's
 * position, places the items that overlap the view, records leftViewIndex and recomputes maxX,
 * then clamps currentX to 0..maxX. setAdapter and reset restart from the left edge.
 */
package com.fendedex.fit.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out left to right that scrolls and flings sideways. Items come from a ListAdapter;
 * leftViewIndex is the position just before the first child shown, so child i is item
 * leftViewIndex + 1 + i.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	ListAdapter adapter;
	int currentX;
	int leftViewIndex = -1;
	boolean dataChanged = false;
	AdapterView.OnItemClickListener onItemClickListener;
	AdapterView.OnItemLongClickListener onItemLongClickListener;
	AdapterView.OnItemSelectedListener onItemSelectedListener;
	/**
	 * This stays unbounded until the first layout measures the content.
	 */
	private int maxX = Integer.MAX_VALUE;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	private DataSetObserver dataObserver = new HorizontalListViewDataObserver(this);

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new HorizontalListViewGestureListener(this));
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		// The adapter must not be null, because registerDataSetObserver is called on it.
		adapter.registerDataSetObserver(dataObserver);
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	@Override
	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
	}

	synchronized void reset() {
		currentX = 0;
		leftViewIndex = -1;
		maxX = Integer.MAX_VALUE;
		scroller.forceFinished(true);
		removeAllViewsInLayout();
		requestLayout();
	}

	boolean onDown(MotionEvent event) {
		// A touch stops a running fling where it is.
		scroller.forceFinished(true);
		return true;
	}

	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		synchronized (this) {
			// The velocity is negated, so a leftward swipe (negative velocityX) raises currentX
			// and shows later items. The Scroller keeps the fling within 0..maxX.
			scroller.fling(currentX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		}
		requestLayout();
		return true;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean handled = super.dispatchTouchEvent(event);
		// The gesture detector sees every event, even ones a child already handled.
		handled |= gestureDetector.onTouchEvent(event);
		return handled;
	}

	@Override
	protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		dataChanged = false;
		if (scroller.computeScrollOffset()) {
			currentX = scroller.getCurrX();
		}
		removeAllViewsInLayout();
		int width = right - left;
		int x = 0;
		leftViewIndex = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Every item's view is created and measured on each layout without recycling, so the
			// cost grows with getCount.
			View child = adapter.getView(i, null, this);
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST));
			int childWidth = child.getMeasuredWidth();
			int childLeft = x - Math.min(currentX, maxX);
			// For example, with items 100 wide, a view 250 wide and currentX 120: item 0 spans
			// -120..-20, so leftViewIndex becomes 0. Items 1 to 3 start at -20, 80 and 180 and are
			// added. Item 4 starts at 280 and is skipped.
			if (childLeft + childWidth <= 0) {
				leftViewIndex = i;
			} else if (childLeft < width) {
				addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
				child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
			}
			x += childWidth;
		}
		// For example, five items of 100 in a 250 view give maxX 250.
		maxX = Math.max(0, x - width);
		if (currentX > maxX) {
			currentX = maxX;
			scroller.forceFinished(true);
		}
		if (currentX < 0) {
			currentX = 0;
			scroller.forceFinished(true);
		}
		// Only an unfinished fling posts the runnable. Clamping above calls forceFinished, which
		// stops it at the edges.
		if (!scroller.isFinished()) {
			post(new HorizontalListViewLayoutRunnable(this));
		}
	}
}
