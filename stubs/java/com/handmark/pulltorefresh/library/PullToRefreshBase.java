// Stand-in for the Handmark (chrisbanes) pull-to-refresh library's PullToRefreshBase: a LinearLayout
// around one refreshable view, with the refresh modes, the refreshing state and the pull-down /
// pull-up callbacks. A vertical drag past the top (or end) of the content is a pull; pullDown() and
// pullUp() do what such a gesture does, for tests and callers without touch input.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, BOTH
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Pixels a drag must travel to count as a pull. */
	private static final int PULL_DISTANCE = 100;

	private final T refreshableView;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Shows or hides the "refreshing" indication. */
	protected abstract void showRefreshing(boolean refreshing);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	public final void onRefreshComplete() {
		setRefreshingState(false);
	}

	/** Starts a pull-down refresh as if the user had pulled; the listener is called from the message queue. */
	public final void setRefreshing() {
		setRefreshingState(true);
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onPullDownToRefresh(PullToRefreshBase.this);
				}
			}
		});
	}

	/** A pull down from the top: refreshes (calls onPullDownToRefresh) unless already refreshing or the mode forbids it. */
	public final boolean pullDown() {
		if (refreshing || (mode != Mode.PULL_FROM_START && mode != Mode.BOTH)) {
			return false;
		}
		setRefreshingState(true);
		if (listener != null) {
			listener.onPullDownToRefresh(this);
		}
		return true;
	}

	/** A pull up at the end: loads more (calls onPullUpToRefresh) unless already refreshing or the mode forbids it. */
	public final boolean pullUp() {
		if (refreshing || mode != Mode.BOTH) {
			return false;
		}
		setRefreshingState(true);
		if (listener != null) {
			listener.onPullUpToRefresh(this);
		}
		return true;
	}

	private void setRefreshingState(boolean refreshing) {
		this.refreshing = refreshing;
		showRefreshing(refreshing);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dy = event.getY() - downY;
			if (dy > PULL_DISTANCE && !refreshableView.canScrollVertically(-1)) {
				return pullDown();
			}
			if (dy < -PULL_DISTANCE && !refreshableView.canScrollVertically(1)) {
				return pullUp();
			}
		}
		return false;
	}
}
