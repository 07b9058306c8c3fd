/*
 * Loads a member's order records page by page into a pull-to-refresh list with three tabs, and
 * also loads the member's order cards. reload starts both requests: the outer class fetches
 * records for the current tab, while the inner RequestOrderCard fetches cards and passes them to
 * the adapter. A record response is parked in pendingRecords, and switchTab merges it into the
 * current tab's list and then refreshes the tab counts and the empty view. currentTab and pageNums
 * decide what the next request asks for, and emptyState, set by updateEmptyState, decides what the
 * empty view's action does when tapped.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fendedex.fit.R;
import com.fendedex.fit.adapter.RecordsAdapter;
import com.fendedex.fit.data.CourseRecord;
import com.fendedex.fit.data.CourseRecords;
import com.fendedex.fit.data.OrderCard;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.ui.BaseActivity;
import com.fendedex.fit.ui.LoginPwdActivity;
import com.fendedex.fit.ui.MainActivity;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.util.NetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RecordsHandler extends BaseIonRequest implements OnClickListener, OnItemClickListener,
		OnRefreshListener2<ListView> {
	/**
	 * Tab indices. They also index pageNums, and tabs 1 and 2 are sent as the orderStatus value
	 * itself.
	 */
	public static final int TAB_ALL = 0;
	public static final int TAB_AVAILABLE = 1;
	public static final int TAB_FINISHED = 2;

	protected int listType = 0;
	protected int listSource = 0;

	/**
	 * Set only by RequestOrderCard. A non-empty list shifts item positions in onItemClick and
	 * counts as data in updateEmptyState.
	 */
	List<OrderCard> orderCards;
	PullToRefreshListView listView;
	RecordsAdapter adapter;
	List<CourseRecord> allRecords;
	List<CourseRecord> availableRecords;
	List<CourseRecord> finishedRecords;
	/**
	 * Orders from the latest record response that are waiting to be merged. Null means nothing is
	 * waiting, so a tab switch without a new response only shows the stored list.
	 */
	private List<CourseRecord> pendingRecords;
	/**
	 * Next page number for each tab, indexed by currentTab; every tab starts at 1.
	 */
	private int[] pageNums = { 1, 1, 1 };
	private int currentTab;

	private View rootView;
	private LinearLayout emptyLayout;
	private ImageView emptyIcon;
	private ImageView emptyActionIcon;
	/**
	 * 0 means no stored user, 1 a user with no data, 2 data present; onClick reads it.
	 */
	private int emptyState;
	private LinearLayout extraLayout;
	private TextView allTab;
	private TextView availableTab;
	private TextView finishedTab;
	private BaseActivity activity;
	private Handler handler;

	public RecordsHandler(Context context, View rootView) {
		super(context);
		// activity stays null when the context is not a BaseActivity, and then the loading
		// indicator calls are skipped.
		if (context instanceof BaseActivity) {
			this.activity = (BaseActivity) context;
		}
		this.rootView = rootView;
		this.allRecords = new ArrayList<CourseRecord>();
		this.availableRecords = new ArrayList<CourseRecord>();
		this.finishedRecords = new ArrayList<CourseRecord>();
		handler = new Handler();
		initViews(rootView);
	}

	/**
	 * Stores state and type in listSource and listType. activity is not set here, so the loading
	 * indicator calls are skipped for this instance.
	 */
	public RecordsHandler(Context context, View listView, int state, int type) {
		super(context);
		listSource = state;
		listType = type;
		allRecords = new ArrayList<CourseRecord>();
		availableRecords = new ArrayList<CourseRecord>();
		finishedRecords = new ArrayList<CourseRecord>();
		handler = new Handler();
		initViews(listView);
	}

	/**
	 * Rebuilds the three lists from one array. Records with status "已完成" or "可使用" go to their own
	 * lists, and every record, whatever its status, goes to allRecords. The finished and available
	 * lists are replaced with new objects, while allRecords is cleared in place.
	 */
	private void splitRecords(CourseRecord[] records) {
		if (records != null) {
			finishedRecords = new ArrayList<CourseRecord>();
			availableRecords = new ArrayList<CourseRecord>();
			allRecords.clear();
			for (int i = 0; i < records.length; i++) {
				if ("已完成".equals(records[i].getOrderStatus())) {
					finishedRecords.add(records[i]);
				} else if ("可使用".equals(records[i].getOrderStatus())) {
					availableRecords.add(records[i]);
				}
				allRecords.add(records[i]);
			}
		}
	}

	private void initTabs(View rootView) {
		allTab = (TextView) rootView.findViewById(R.id.all_tab);
		availableTab = (TextView) rootView.findViewById(R.id.available_tab);
		finishedTab = (TextView) rootView.findViewById(R.id.finished_tab);

		finishedTab.setOnClickListener(new RecordsFinishedTabListener(this));

		availableTab.setOnClickListener(new RecordsAvailableTabListener(this));

		allTab.setOnClickListener(new RecordsAllTabListener(this));
	}

	/**
	 * The card request is skipped when no user is stored, because memberId then stays -1.
	 */
	private void requestCards() {
		int memberId = -1;
		User user = User.getUser(context);
		if (user != null) {
			memberId = user.getId();
			LogUtil.i(user.toString());
		}
		if (memberId != -1) {
			Map<String, String> map = new TreeMap<String, String>();
			map.put("memberId", String.valueOf(memberId));
			RequestOrderCard ioncard = new RequestOrderCard(context);
			String url = FitnessAPI.ORDER_CARD_URL;
			ioncard.request(url, map);
		}
	}

	final void requestRecords() {
		int memberId = -1;
		User user = User.getUser(context);
		if (user != null) {
			memberId = user.getId();
		}
		if (memberId != -1) {
			// The loading indicator is shown only when allRecords is empty, so loading later pages
			// does not show it.
			if (activity != null && allRecords != null && allRecords.size() == 0) {
				activity.showLoading();
			}
			Map<String, String> map = new TreeMap<String, String>();
			map.put("memberId", String.valueOf(memberId));
			map.put("pagenum", String.valueOf(pageNums[currentTab]));
			// Tab 0 sends orderStatus 4, and the other tabs send their own index: tab 1 sends 1
			// and tab 2 sends 2.
			map.put("orderStatus", String.valueOf(currentTab == TAB_ALL ? 4 : currentTab));
			map.put("searchKey", "");
			request(FitnessAPI.getListOrderUrl(), map);
		}
	}

	/**
	 * Each title shows the size of its list, for example "全部(12)", and shows 0 for a null list.
	 */
	private void updateTabTitles() {
		if (allRecords != null) {
			allTab.setText("全部(" + allRecords.size() + ")");
		} else {
			allTab.setText("全部(0)");
		}

		if (availableRecords != null) {
			availableTab.setText("可使用(" + availableRecords.size() + ")");
		} else {
			availableTab.setText("可使用(0)");
		}

		if (finishedRecords != null) {
			finishedTab.setText("已完成(" + finishedRecords.size() + ")");
		} else {
			finishedTab.setText("已完成(0)");
		}
	}

	/**
	 * Sets the chosen tab's colours, merges any pending response into that tab's list and shows
	 * it. On page 1 the list is cleared first, so a refresh replaces the list instead of adding to
	 * it. A non-empty page allows pulling up for the next page, and an empty page allows only
	 * pulling down.
	 */
	public void switchTab(int tabType) {
		switch (tabType) {
			case TAB_ALL:
				currentTab = TAB_ALL;
				allTab.setTextColor(context.getResources().getColor(R.color.fuck_white));
				allTab.setSelected(true);
				availableTab.setTextColor(context.getResources().getColor(R.color.button_orange_normal));
				availableTab.setSelected(false);
				finishedTab.setTextColor(context.getResources().getColor(R.color.button_orange_normal));
				finishedTab.setSelected(false);
				// For example, on page 2 with 10 pending records, the existing list is kept, the
				// 10 records are appended, and the mode becomes BOTH.
				if (pendingRecords != null) {
					if (pageNums[currentTab] == 1) {
						allRecords.clear();
					}
					if (pendingRecords.size() > 0) {
						listView.setMode(Mode.BOTH);
					} else {
						listView.setMode(Mode.PULL_FROM_START);
					}
					allRecords.addAll(pendingRecords);
					// Set to null after merging so a later switch does not append the same page
					// again.
					pendingRecords = null;
				}
				adapter.setRecords(allRecords, currentTab);
				break;
			case TAB_AVAILABLE:
				currentTab = TAB_AVAILABLE;
				allTab.setTextColor(context.getResources().getColor(R.color.button_orange_normal));
				allTab.setSelected(false);
				availableTab.setTextColor(context.getResources().getColor(R.color.fuck_white));
				availableTab.setSelected(true);
				finishedTab.setTextColor(context.getResources().getColor(R.color.button_orange_normal));
				finishedTab.setSelected(false);
				if (pendingRecords != null) {
					if (pageNums[currentTab] == 1) {
						availableRecords.clear();
					}
					if (pendingRecords.size() > 0) {
						listView.setMode(Mode.BOTH);
					} else {
						listView.setMode(Mode.PULL_FROM_START);
					}
					// The page is appended only when its first record has the status "可使用"; the
					// other records on the page are not checked one by one.
					if (pendingRecords.size() > 0 && "可使用".equals(pendingRecords.get(0).getOrderStatus())) {
						availableRecords.addAll(pendingRecords);
					}
					pendingRecords = null;
				}
				adapter.setRecords(availableRecords, currentTab);
				break;
			case TAB_FINISHED:
				currentTab = TAB_FINISHED;
				allTab.setTextColor(context.getResources().getColor(R.color.button_orange_normal));
				allTab.setSelected(false);
				availableTab.setTextColor(context.getResources().getColor(R.color.button_orange_normal));
				availableTab.setSelected(false);
				finishedTab.setTextColor(context.getResources().getColor(R.color.fuck_white));
				finishedTab.setSelected(true);
				if (pendingRecords != null) {
					if (pageNums[currentTab] == 1) {
						finishedRecords.clear();
					}
					if (pendingRecords.size() > 0) {
						listView.setMode(Mode.BOTH);
					} else {
						listView.setMode(Mode.PULL_FROM_START);
					}
					// The same first-record check applies here with the status "已完成".
					if (pendingRecords.size() > 0 && "已完成".equals(pendingRecords.get(0).getOrderStatus())) {
						finishedRecords.addAll(pendingRecords);
					}
					pendingRecords = null;
				}
				adapter.setRecords(finishedRecords, currentTab);
				break;
		}
		// The titles and the empty view are refreshed after every switch, whichever tab was
		// chosen.
		updateTabTitles();
		updateEmptyState();
	}

	/**
	 * Tabs are wired before the list is looked up. The adapter starts with pendingRecords, which
	 * is still null when this runs from a constructor, and gets the real lists later through
	 * setRecords.
	 */
	protected void initViews(View rootView) {
		emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
		emptyIcon = (ImageView) rootView.findViewById(R.id.icon_empty);
		emptyActionIcon = (ImageView) rootView.findViewById(R.id.action_empty);
		extraLayout = (LinearLayout) rootView.findViewById(R.id.extra_layout);

		emptyActionIcon.setOnClickListener(this);
		initTabs(rootView);

		listView = (PullToRefreshListView) rootView.findViewById(R.id.listview);

		listView.setOnItemClickListener(this);
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		adapter = new RecordsAdapter(context, pendingRecords, 0);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onSuccess(JsonObject jsonObject) {
		// The refresh indicator is stopped and any earlier pending page is dropped before parsing.
		// A null body or a response without orders therefore leaves pendingRecords null, and
		// switchTab just shows the current list again.
		listView.onRefreshComplete();
		pendingRecords = null;
		if (activity != null) {
			activity.hideLoading();
		}

		if (jsonObject != null) {
			Gson gson = new Gson();
			CourseRecords courseRecords = gson.fromJson(jsonObject.toString(), CourseRecords.class);
			if (courseRecords != null) {
				pendingRecords = courseRecords.getOrders();
			}
		}
		switchTab(currentTab);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// When offline, no request is made; RecordsRefreshCompleteRunnable is posted after 500 ms
		// instead.
		if (!NetUtil.isNetworkConnected()) {
			int delayTime = 500;
			handler.postDelayed(new RecordsRefreshCompleteRunnable(this), delayTime);
		} else {
			// Pulling down restarts the current tab at page 1 and reloads the cards as well.
			// Pulling up only moves to the next page and requests records.
			pageNums[currentTab] = 1;
			reload();
		}
	}

	@Override
	protected void onFailure(String error) {
		// Both indicators are stopped and the stored lists are kept, so the empty view reflects
		// whatever was already loaded.
		if (activity != null) {
			activity.hideLoading();
		}
		listView.onRefreshComplete();
		updateEmptyState();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!NetUtil.isNetworkConnected()) {
			int delayTime = 500;
			handler.postDelayed(new RecordsRefreshCompleteRunnable(this), delayTime);
		} else {
			pageNums[currentTab]++;
			requestRecords();
		}
	}

	public void reload() {
		// When offline, any running refresh animation is stopped and nothing is requested.
		if (!NetUtil.isNetworkConnected()) {
			if (listView.isRefreshing()) {
				listView.onRefreshComplete();
			}
		} else {
			requestCards();
			requestRecords();
		}
	}

	/**
	 * Any non-empty record list or card list counts as data. With no stored user, resetState also
	 * empties all the lists.
	 */
	public void updateEmptyState() {
		if (User.getUser(context) != null) {
			if ((allRecords != null && allRecords.size() > 0) ||
					(availableRecords != null && availableRecords.size() > 0) ||
					(finishedRecords != null && finishedRecords.size() > 0) || (orderCards != null && orderCards.size() > 0)) {
				emptyLayout.setVisibility(View.GONE);
				emptyState = 2;
			} else {
				emptyIcon.setImageResource(R.drawable.icon_empty_data);
				emptyActionIcon.setImageResource(R.drawable.btn_empty_go);
				emptyLayout.setVisibility(View.VISIBLE);
				emptyState = 1;
			}
		} else {
			emptyIcon.setImageResource(R.drawable.icon_empty_login);
			emptyActionIcon.setImageResource(R.drawable.btn_empty_login);
			emptyLayout.setVisibility(View.VISIBLE);
			emptyState = 0;
			resetState();
		}
	}

	/**
	 * Returns to the first tab, sets every tab's page to 1 and empties all lists in place, then
	 * asks the adapter to redraw.
	 */
	public void resetState() {
		if (orderCards != null) {
			orderCards.clear();
		}
		if (allRecords != null) {
			allRecords.clear();
		}
		if (availableRecords != null) {
			availableRecords.clear();
		}
		if (finishedRecords != null) {
			finishedRecords.clear();
		}
		currentTab = TAB_ALL;
		allTab.setTextColor(context.getResources().getColor(R.color.fuck_white));
		allTab.setSelected(true);
		availableTab.setTextColor(context.getResources().getColor(R.color.button_orange_normal));
		availableTab.setSelected(false);
		finishedTab.setTextColor(context.getResources().getColor(R.color.button_orange_normal));
		finishedTab.setSelected(false);
		for (int i = 0; i < pageNums.length; i++) {
			pageNums[i] = 1;
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Scrolls the inner ListView back to the first row after its headers.
	 */
	public void scrollToTop() {
		ListView listView = this.listView.getRefreshableView();
		listView.setSelectionAfterHeaderView();
	}

	/**
	 * Switches to pull-down-only mode before starting the refresh.
	 */
	public void refreshListView() {
		this.listView.setMode(Mode.PULL_FROM_START);
		this.listView.setRefreshing();
	}

	public int getEmptyState() {
		return emptyState;
	}

	public List<CourseRecord> getAllRecords() {
		return allRecords;
	}

	/**
	 * Card request with its own callbacks. It writes into the outer handler's orderCards and
	 * adapter, so it relies on initViews having created the adapter.
	 */
	public class RequestOrderCard extends BaseIonRequest {
		public RequestOrderCard(Context context) {
			super(context);
		}

		@Override
		protected void onSuccess(JsonObject jsonObject) {
			if (jsonObject != null) {
				Gson gson = new Gson();
				CardsHolder holder = gson.fromJson(jsonObject.toString(), CardsHolder.class);
				// If the response has no card array, orderCards keeps its previous value and the
				// adapter is still refreshed with it.
				OrderCard[] array = holder.getOrderCards();
				if (array != null) {
					orderCards = new ArrayList<OrderCard>();
					for (int i = 0; i < array.length; i++) {
						orderCards.add(array[i]);
					}
				}
				adapter.setOrderCards(orderCards);
				adapter.notifyDataSetChanged();
			}
		}

		@Override
		protected void onFailure(String error) {
			showErrorMessage(error, true);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the empty view's action icon has this listener, so emptyState decides what happens:
		// 0 opens LoginPwdActivity, 1 switches MainActivity to its first tab, and 2 does nothing.
		switch (emptyState) {
			case 0:
				Intent intent = new Intent(context, LoginPwdActivity.class);
				context.startActivity(intent);
				break;

			case 1:
				if (context instanceof MainActivity) {
					((MainActivity) context).getTabHost().setCurrentTab(0);
				}
				break;

			default:
				break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (currentTab) {
			case TAB_ALL: {
				// The index is the position minus one, or minus two when order cards exist; for
				// example, position 3 with cards maps to record index 1.
				CourseRecord record = allRecords.get(position - (orderCards != null && orderCards.size() > 0 ? 2 : 1));
				if (record != null) {
					Intent intent = new Intent();
					intent.putExtra("orderId", record.getOrderId());
					ActivityUtil.openNewOrderDetail(context, intent);
				}
				break;
			}
			case TAB_AVAILABLE: {
				CourseRecord record = availableRecords.get(position
						- (orderCards != null && orderCards.size() > 0 ? 2 : 1));
				if (record != null) {
					Intent intent = new Intent();
					intent.putExtra("orderId", record.getOrderId());
					ActivityUtil.openNewOrderDetail(context, intent);
				}
				break;
			}
			case TAB_FINISHED: {
				// The finished tab always subtracts one, whether or not cards exist.
				CourseRecord record = finishedRecords.get(position - 1);
				if (record != null) {
					Intent intent = new Intent();
					intent.putExtra("orderId", record.getOrderId());
					ActivityUtil.openNewOrderDetail(context, intent);
				}
				break;
			}
			default:
				break;
		}
	}
}
