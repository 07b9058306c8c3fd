/*
 * Searches a member's orders by keyword and shows the matches in a list with an empty-state view.
 * The constructor finds the views, attaches the adapter to the records list and adds the editor
 * and item listeners. search sends the request, and onSuccess or onFailure then rewrite records in
 * place and push them to the adapter.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.adapter.RecordsAdapter;
import com.fendedex.fit.data.CourseRecord;
import com.fendedex.fit.data.CourseRecords;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.NetUtil;
import com.fendedex.fit.view.DialogTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SearchOrder extends BaseIonRequest {
	private View rootView;
	private ListView resultList;
	private TextView emptyView;
	EditText searchInput;
	private RecordsAdapter adapter;
	/**
	 * The same list object is given to the adapter and is only cleared and refilled, never
	 * replaced.
	 */
	List<CourseRecord> records;

	public SearchOrder(Context context, View rootView) {
		super(context);
		this.rootView = rootView;
		this.records = new ArrayList<CourseRecord>();
		initViews(rootView);
	}

	private void bindListeners() {
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
	}

	/**
	 * Uses pagenum 0 and orderStatus 0, unlike search, and sends -1 as the member id when no user
	 * is stored.
	 */
	private void loadAllOrders() {
		int memberId = -1;
		User user = User.getUser(context);
		if (user != null) {
			memberId = user.getId();
		}
		Map<String, String> map = new TreeMap<String, String>();
		map.put("memberId", String.valueOf(memberId));
		map.put("pagenum", "0");
		map.put("orderStatus", "0");
		map.put("searchKey", "");
		request(FitnessAPI.getListOrderUrl(), map);
	}

	protected void initViews(View rootView) {
		searchInput = (EditText) rootView.findViewById(R.id.user_input);
		resultList = (ListView) rootView.findViewById(R.id.listview);
		emptyView = (TextView) rootView.findViewById(R.id.empty_view);
		adapter = new RecordsAdapter(context, records, 0);
		resultList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		bindListeners();
	}

	@Override
	protected void onSuccess(JsonObject jsonObject) {
		if (jsonObject != null) {
			Gson gson = new Gson();
			CourseRecords courseRecords = gson.fromJson(jsonObject.toString(), CourseRecords.class);
			// Results are shown only when the parsed response has at least one order. A null body,
			// null orders or an empty page all show the empty view and clear the old results.
			if (courseRecords != null && courseRecords.getOrders() != null && courseRecords.getOrders().size() > 0) {
				emptyView.setVisibility(View.GONE);
				records.clear();
				records.addAll(courseRecords.getOrders());
				refreshAdapter();
			} else {
				emptyView.setVisibility(View.VISIBLE);
				records.clear();
				refreshAdapter();
			}
		} else {
			emptyView.setVisibility(View.VISIBLE);
			records.clear();
			refreshAdapter();
		}
	}

	@Override
	protected void onFailure(String error) {
		// A failed request is handled like an empty result.
		emptyView.setVisibility(View.VISIBLE);
		records.clear();
		refreshAdapter();
	}

	public void search(String keyword) {
		// When offline, a dialog is shown and no request is sent.
		if (!NetUtil.isNetworkConnected()) {
			DialogTool.showMessageDialog(context, "网络未连接，请联网!");
		} else {
			int memberId = -1;
			User user = User.getUser(context);
			if (user != null) {
				memberId = user.getId();
			}
			Map<String, String> map = new TreeMap<String, String>();
			map.put("memberId", String.valueOf(memberId));
			// Always asks for page 1 with orderStatus 4, the same value RecordsHandler sends for
			// its first tab, and passes the keyword unchanged as searchKey.
			map.put("pagenum", "1");
			map.put("orderStatus", "4");
			map.put("searchKey", keyword);
			request(FitnessAPI.getListOrderUrl(), map);
		}
	}

	public void refreshAdapter() {
		// The records are passed with tab type 0 every time.
		adapter.setRecords(records, 0);
	}
}
