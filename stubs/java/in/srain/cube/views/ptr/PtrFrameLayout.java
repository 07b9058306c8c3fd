// Stand-in for the ultra-pull-to-refresh library's PtrFrameLayout: a vertical layout holding a header
// (shown while refreshing) above its content (the child from the layout file). A pull (a downward
// drag, or pullDown()) asks the PtrHandler checkCanDoRefresh and then calls onRefreshBegin;
// autoRefresh() begins a refresh without asking; refreshComplete() ends it and hides the header
// after the close duration.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends LinearLayout {

	/** Pixels a downward drag must travel to count as a pull. */
	private static final int PULL_DISTANCE = 100;

	private final List<PtrUIHandler> uiHandlers = new ArrayList<PtrUIHandler>();
	private PtrHandler ptrHandler;
	private View headerView;
	private int durationToCloseHeader;
	private boolean refreshing;
	private float downY;

	private final Runnable closeHeader = new Runnable() {
		@Override
		public void run() {
			if (headerView != null) {
				headerView.setVisibility(View.GONE);
			}
		}
	};

	public PtrFrameLayout(Context context) {
		this(context, null);
	}

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setPtrHandler(PtrHandler ptrHandler) {
		this.ptrHandler = ptrHandler;
	}

	public void addPtrUIHandler(PtrUIHandler uiHandler) {
		if (!uiHandlers.contains(uiHandler)) {
			uiHandlers.add(uiHandler);
		}
	}

	public void setHeaderView(View header) {
		if (headerView != null) {
			removeView(headerView);
		}
		headerView = header;
		header.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		addView(header, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setDurationToCloseHeader(int duration) {
		durationToCloseHeader = duration;
	}

	/** Begins a refresh without asking the handler; onRefreshBegin is called from the message queue. */
	public void autoRefresh() {
		if (refreshing) {
			return;
		}
		beginRefresh();
		post(new Runnable() {
			@Override
			public void run() {
				if (ptrHandler != null) {
					ptrHandler.onRefreshBegin(PtrFrameLayout.this);
				}
			}
		});
	}

	/** A pull down: refreshes if not refreshing and the handler's checkCanDoRefresh agrees. */
	public boolean pullDown() {
		if (refreshing || ptrHandler == null || !ptrHandler.checkCanDoRefresh(this, getContentView(), headerView)) {
			return false;
		}
		beginRefresh();
		ptrHandler.onRefreshBegin(this);
		return true;
	}

	public void refreshComplete() {
		if (!refreshing) {
			return;
		}
		refreshing = false;
		for (PtrUIHandler uiHandler : new ArrayList<PtrUIHandler>(uiHandlers)) {
			uiHandler.onUIRefreshComplete(this);
		}
		postDelayed(closeHeader, durationToCloseHeader);
	}

	private void beginRefresh() {
		refreshing = true;
		removeCallbacks(closeHeader);
		if (headerView != null) {
			headerView.setVisibility(View.VISIBLE);
		}
		for (PtrUIHandler uiHandler : new ArrayList<PtrUIHandler>(uiHandlers)) {
			uiHandler.onUIRefreshBegin(this);
		}
	}

	private View getContentView() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != headerView) {
				return getChildAt(i);
			}
		}
		return null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > PULL_DISTANCE) {
			return pullDown();
		}
		return false;
	}
}
