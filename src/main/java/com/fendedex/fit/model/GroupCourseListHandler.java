/*
 * Shows a pull-to-refresh list of group course products, paging through
 * FitnessAPI.getProductListUrl by listType and page. listType comes from the launching intent's
 * "listType" extra when the context is a BaseActivity. A value of "3" selects the idle-fitness
 * list and title, and any other value selects the group course one. Pulling down reloads page 1
 * and pulling up fetches the next page; onSuccess or onFailure then end the refresh animation and
 * adjust paging. The constructor only builds the views, and nothing is fetched until
 * requestProducts is called.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fendedex.fit.R;
import com.fendedex.fit.adapter.GroupCourseAdapter;
import com.fendedex.fit.data.Product;
import com.fendedex.fit.data.ProductList;
import com.fendedex.fit.ui.BaseActivity;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.NetUtil;
import com.fendedex.fit.view.DialogTool;

import java.util.ArrayList;
import java.util.List;

public class GroupCourseListHandler extends BaseIonRequest implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private BaseActivity activity;
	private PullToRefreshListView listView;
	private GroupCourseAdapter adapter;
	/**
	 * The adapter is given this same list in initViews, so adapter.addProducts and products.clear
	 * act on one collection.
	 */
	List<Product> products;
	/**
	 * Default list type, kept when the intent has no non-empty "listType" extra or the context is
	 * not a BaseActivity.
	 */
	private String listType = "2";
	private int page = 1;
	private String emptyText = "";

	private View view;

	public GroupCourseListHandler(Context context, View view) {
		super(context);
		if (context instanceof BaseActivity) {
			this.activity = (BaseActivity) context;
			if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("listType"))) {
				listType = activity.getIntent().getStringExtra("listType");
			}
		}
		if ("3".equals(listType)) {
			emptyText = "暂时没有闲时健身!";
			if (activity != null && activity.getTitleBar() != null) {
				activity.getTitleBar().setTitle("闲时健身");
			}
		} else {
			emptyText = "暂时没有团课!";
			if (activity != null && activity.getTitleBar() != null) {
				activity.getTitleBar().setTitle("团课");
			}
		}
		this.view = view;
		products = new ArrayList<Product>();
		initViews(view);
	}

	protected void initViews(View view) {
		listView = (PullToRefreshListView) view.findViewById(R.id.listView);
		adapter = new GroupCourseAdapter(context, products);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		setupListView();
	}

	private void setupListView() {
		// Only pull-down is enabled at first; pull-up is switched on after a page returns items.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new GroupCourseItemClickListener(this));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Without a network the gesture is just ended and page is left unchanged.
		if (!NetUtil.isNetworkConnected()) {
			listView.onRefreshComplete();
		} else {
			page = 1;
			requestProducts();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!NetUtil.isNetworkConnected()) {
			listView.onRefreshComplete();
		} else {
			// page is advanced before the request; onFailure steps it back, so the failed page is
			// asked for again.
			page++;
			requestProducts();
		}
	}

	@Override
	protected void onSuccess(JsonObject data) {
		listView.onRefreshComplete();
		if (activity != null) {
			activity.hideLoading();
		}
		if (data != null) {
			ProductList prodList = new Gson().fromJson(data.toString(), ProductList.class);
			if (prodList != null) {
				if (adapter != null && prodList != null) {
					// On page 1, an empty result with nothing shown yet pops the empty message and
					// returns early. A non-empty result clears the old items first, so a refresh
					// replaces rather than appends. An empty page 1 while items are shown keeps
					// those items.
					if (page == 1) {
						if (prodList.getProductList() == null || prodList.getProductList().size() <= 0) {
							if (products.size() == 0) {
								DialogTool.showMessageDialog(context, emptyText);
								return;
							}
						} else {
							products.clear();
						}
					}

					// Pull-up loading stays on while pages keep returning items. An empty page, or one
					// without a list, switches it off.
					if (prodList.getProductList() != null && prodList.getProductList().size() > 0) {
						listView.setMode(PullToRefreshBase.Mode.BOTH);
					} else {
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}

					if (prodList.getProductList() != null && prodList.getProductList().size() > 0) {
						adapter.addProducts(prodList.getProductList());
					}
				}
			} else {
				DialogTool.showMessageDialog(context, emptyText);
			}
		} else {
			DialogTool.showMessageDialog(context, emptyText);
		}

	}

	@Override
	protected void onFailure(String error) {
		listView.onRefreshComplete();
		if (page > 1) {
			page--;
		}
		if (activity != null) {
			activity.hideLoading();
		}
		// Every failure shows the empty-list message, including a failed next page.
		DialogTool.showMessageDialog(context, emptyText);
	}

	public void requestProducts() {
		if (!NetUtil.isNetworkConnected()) {
			DialogTool.showMessageDialog(context, "网络未连接,请联网!");
		} else {
			// The full-screen loading indicator appears only while the list is still empty; later
			// pages rely on the pull-to-refresh spinner.
			if (activity != null && (products == null || products.size() == 0)) {
				activity.showLoading();
			}
			String url = FitnessAPI.getProductListUrl(listType, page);
			request(url);
		}
	}

}
