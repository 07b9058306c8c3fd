/*
 * Pages the user's messages into a pull-to-refresh list. pageIndex holds the offset sent as
 * loadedNum: a pull-down sets it to 0 to reload, a pull-up sets it to the number of messages held
 * to fetch the next batch, and onSuccess uses it to choose between replacing and appending.
 * Pull-up is offered only after a page that had items. The loading indicator is shown and hidden
 * only when the context is a BaseActivity.
 */
package com.fendedex.fit.model;

import com.fendedex.fit.util.FitnessAPI;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fendedex.fit.R;
import com.fendedex.fit.adapter.MsgAdapter;
import com.fendedex.fit.data.Msg;
import com.fendedex.fit.data.MsgList;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.BaseActivity;
import com.fendedex.fit.util.NetUtil;
import com.fendedex.fit.view.DialogTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MsgListHandler extends BaseIonRequest implements OnRefreshListener2<ListView>{
	
	private View view;
	List<Msg> messages; 
	private PullToRefreshListView listView;
	private int pageIndex = 0;
	private MsgAdapter adapter;
	private BaseActivity activity;
	
	/**
	 * bindView runs here, so listView and adapter exist before any request returns; messages is
	 * created first because the adapter is built on it.
	 */
	public MsgListHandler(Context ctx, View view){
		super(ctx);
		if(ctx != null && ctx instanceof BaseActivity)
		this.activity = (BaseActivity)ctx;
		this.view = view;
		messages = new ArrayList<Msg>();
		bindView(view);
	}

	private void setupListView() {
		// Starts with pull-down only; onSuccess turns on pull-up after a non-empty page.
		listView.setMode(Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new MsgItemClick(this));
	}

	protected void bindView(View view) {
		listView = (PullToRefreshListView) view
				.findViewById(R.id.msg_list);
		adapter =  new MsgAdapter(context, messages);

		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		setupListView();
	
	}
	
	@Override
	protected void onSuccess(JsonObject result) {
		// The refresh indicator and loading view end before any parsing, so they stop even when
		// the response holds no messages.
		listView.onRefreshComplete();
		if(activity != null)
			activity.hideLoading();
		if (result != null) {
			  Gson gson = new Gson();
			  MsgList list = gson.fromJson(
			  result.toString(),MsgList.class);
		
			  if (list != null) {
				  if(adapter != null && list != null){
					  // On a reload, a non-empty page clears the old messages before adding. An
					  // empty page keeps what is shown, and when nothing is shown the no-message
					  // dialog appears and the method returns before the mode changes.
					  if (pageIndex == 0) {
						 
							
							if (list.getDetailList() != null
									&& list.getDetailList()
											.size() > 0) {
								messages
										.clear();
							} else {
								if(messages.size() == 0){
									DialogTool.showMessageDialog(
											context, "暂时没有消息!");
									
									return;
								}
									
							
							}
						}

						// Example: a page with 10 items lets the list pull both ways; an empty
						// page drops back to pull-down only, so no further pull-up is offered.
						if (list.getDetailList() != null
								&& list.getDetailList()
								.size() > 0) {
							listView
							.setMode(Mode.BOTH);
						}

						else {
							listView
							.setMode(Mode.PULL_FROM_START);
						}

						if (list != null
								&& list.getDetailList() != null
								&& list.getDetailList().size() > 0) {
							adapter.addMessages(list.getDetailList());
						}
				  }
					
			  } else {
				  DialogTool.showMessageDialog(context, "暂时没有消息!"); 
			  }
			  } else {
				  DialogTool.showMessageDialog(context, "暂时没有消息!"); 
			  }
		
	}
	  @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			 
			  if (!NetUtil.isNetworkConnected()) {
				  listView.onRefreshComplete();

			  } else { 
				  pageIndex = 0; 
				  requestMessages(); 
			  } 
		  

		  }

		  /**
		   * Failure also shows the no-message dialog and leaves the current messages and mode
		   * unchanged.
		   */
		  @Override protected void onFailure(String error) { 
			  if(activity != null)
				  activity.hideLoading(); 
			  listView.onRefreshComplete();
			  DialogTool.showMessageDialog(context, "暂时没有消息!"); }

		  @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			 
			  if (!NetUtil.isNetworkConnected()) { listView.onRefreshComplete(); } else {
				  // Example: with 20 messages held, loadedNum 20 is sent to ask for the ones after
				  // them.
				  pageIndex = messages == null ? 0 : messages.size();
				  requestMessages();
			  } }
		 
		/**
		 * memberId is -1 when no user is stored; offline, a dialog is shown and nothing is sent.
		 */
		public void requestMessages(){
			   if (!NetUtil.isNetworkConnected()) {
			   DialogTool.showMessageDialog(context, "网络未连接,请联网!"); 
			   } else {
			   if(activity != null)
				activity.showLoading();
			   User user = User.getUser(context);
			   int userId = user != null?user.getId():-1;
			   Map<String, String> params = new TreeMap<String, String>();
			   params.put("memberId", String.valueOf(userId));
			   params.put("loadedNum", String.valueOf(pageIndex));
		
			   request(FitnessAPI.MSG_LIST__URL, params);
			  
			  }
		}
}
