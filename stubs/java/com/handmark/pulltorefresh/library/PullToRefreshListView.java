// Stand-in for the Handmark (chrisbanes) pull-to-refresh library's PullToRefreshListView: a
// PullToRefreshBase around a ListView that has exactly one header row (the refresh indicator),
// added before any adapter, so adapter row i is at list position i + 1.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private TextView header;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView listView = new ListView(context);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, 20, 0, 20);
		header.setText("正在刷新...");
		header.setVisibility(View.GONE);
		// The header row is a frame, so it shrinks to nothing while the indicator is gone.
		FrameLayout headerRow = new FrameLayout(context);
		headerRow.addView(header);
		listView.addHeaderView(headerRow, null, false);
		return listView;
	}

	@Override
	protected void showRefreshing(boolean refreshing) {
		header.setVisibility(refreshing ? View.VISIBLE : View.GONE);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		getRefreshableView().setOnScrollListener(listener);
	}
}
