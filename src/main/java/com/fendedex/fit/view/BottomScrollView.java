/*
 * The owner attaches a ProgressBar and a listener; onScrollChanged runs the bottom test, shows the
 * bar and tells the listener, and the owner hides the bar again through finishLoading once its
 * loading is done.
 */
package com.fendedex.fit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener on each scroll whether the bottom is reached, showing its
 * progress bar there until finishLoading.
 */
public class BottomScrollView extends ScrollView {
	private ProgressBar progressBar;
	private OnScrollToBottomListener listener;

	public BottomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns this so the call can be chained.
	 */
	public BottomScrollView setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
		return this;
	}

	public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
		this.listener = listener;
	}

	public void finishLoading() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// At the bottom when the scroll offset plus the visible height reaches the first child's
		// height: child 2000, view 800 and t 1200 give 2000 >= 2000; with no child it is never the
		// bottom.
		boolean bottom = getChildCount() > 0 && t + getHeight() >= getChildAt(0).getHeight();
		if (bottom && progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
		// Told on every scroll change, so it gets false too and may get true several times in a
		// row.
		if (listener != null) {
			listener.onScrollToBottom(bottom);
		}
	}

	public interface OnScrollToBottomListener {
		void onScrollToBottom(boolean bottom);
	}
}
