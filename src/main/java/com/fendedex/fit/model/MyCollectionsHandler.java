/*
 * Splits a collections array into a gym list and a coach list, and shows one of them at a time in
 * a grid with two tab buttons. The constructor splits first and then builds the grid, so the
 * adapter starts on the gym list, which matches the default mode. The mode field records which
 * list the grid shows, and item clicks index into that same list to open gym or coach details.
 * updateCollections re-splits fresh data into the same list objects and switches back to the gym
 * tab.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.MyCollectionsAdapter;
import com.fendedex.fit.data.CoachBasicInfo;
import com.fendedex.fit.data.Collection;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.view.DialogTool;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionsHandler implements AdapterView.OnItemClickListener {

	 TextView gymButton;

	 TextView coachButton;

	private GridView gridView;

	private View rootView;

	private MyCollectionsAdapter adapter;

	static final int TYPE_COACH = 1;

	static final int TYPE_GYM = 2;

	/**
	 * Must match the list handed to the adapter, because onItemClick uses it to choose which list
	 * a clicked position indexes.
	 */
	private int mode = TYPE_GYM;

	private List<Collection> gymCollections;

	private List<Collection> coachCollections;
	
	Context context;
	
	private InitCoachDetail coachDetail;

	public MyCollectionsHandler(Context context, View rootView, Collection[] collections) {
		this.rootView = rootView;
		// These lists are created once here; splitCollections only clears and refills them and
		// never replaces them.
		gymCollections=new ArrayList();
		coachCollections=new ArrayList();
		this.context = context;
		splitCollections(collections);
		initGridView(rootView);
		
	}

	private void initTabButtons(View rootView) {
		gymButton = (TextView) rootView.findViewById(R.id.gym_btn);
		gymButton.setText("健身房");
		gymButton.setBackgroundResource(R.drawable.top_left_btn_selected);
		gymButton.setTextColor(context.getResources().getColor(R.color.selected_text_color));
		gymButton.setOnClickListener(new CollectionsGymTabClick(MyCollectionsHandler.this));

		coachButton = (TextView) rootView.findViewById(R.id.coach_btn);
		coachButton.setText("教练");
		coachButton.setBackgroundResource(R.drawable.top_right_btn_normal);
		coachButton.setOnClickListener(new CollectionsCoachTabClick(MyCollectionsHandler.this));
	}

	private void splitCollections(Collection[] collections) {
		if (collections != null) {
			// 清空值，每次重新获取数据
			gymCollections.clear();
			coachCollections.clear();
			for (int i = 0; i < collections.length; i++) {
				// Type 1 goes to the coach list and any other type goes to the gym list, so types
				// [1, 2, 3] give one coach entry and two gym entries.
				if (collections[i].getType() == 1) {
					coachCollections.add(collections[i]);
				} else {
					gymCollections.add(collections[i]);
				}
			}
			rootView.findViewById(R.id.sync_tip_layout).setVisibility(View.GONE);
		} else {
			// 没有从服务端拉取到收藏列表
			rootView.findViewById(R.id.sync_tip_layout).setVisibility(View.GONE);
			// 清空值，每次重新获取数据
			gymCollections.clear();
			coachCollections.clear();
		}
	}

	/**
	 * Only the gym tab warns when its list is empty, and it still switches to the empty list
	 * afterwards; an unknown flag changes neither the adapter nor the mode.
	 */
	public void switchTab(int coachFlag) {
		switch (coachFlag) {
		case TYPE_GYM:
			if (gymCollections == null || gymCollections.size() == 0) {
				DialogTool.showMessageDialog(context, "您还没有收藏信息!");
			}
			adapter.setCollections(gymCollections);
			mode = TYPE_GYM;
			break;
		case TYPE_COACH:
			adapter.setCollections(coachCollections);
			mode = TYPE_COACH;
			break;
		}
	}

	// 初始化显示视图组件
	protected void initGridView(View rootView) {
		// The tab buttons are set up before the grid, with the gym tab styled as selected to match
		// the initial mode.
		initTabButtons(rootView);
		gridView = (GridView) rootView.findViewById(R.id.gv_my_collections);
		adapter = new MyCollectionsAdapter(context, gridView, gymCollections);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridView.setOnItemClickListener(this);
	}
	
	
	public void updateCollections(Collection[] collects) {
		splitCollections(collects);
		switchTab(TYPE_GYM);
	}

	// 查看收藏的健身房或教练详情
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		if (mode == TYPE_GYM) {
			// position indexes the list of the current mode, so mode and the adapter's list must
			// stay in step for the right gym or coach to open.
			bundle.putInt("gymId", gymCollections.get(position).getGymId());
			ActivityUtil.openGymDetail(context, bundle);
		} else if (mode == TYPE_COACH) {
			CoachBasicInfo coachBasicInfo = new CoachBasicInfo();
			coachBasicInfo.setCoachId(coachCollections.get(position).getcoachId());
			bundle.putInt("coachId", coachCollections.get(position).getcoachId());
			ActivityUtil.openCoachDetails(context, bundle);
		}
	}
}
