/*
 * Shows the record list, whose loading and display RecordsHandler manages, with title bar actions
 * for scan and search. The view and handler are built once and kept across view recreations. Each
 * resume rebinds the title bar and either reloads when no records are held or scrolls to the top
 * and redraws the ones already held.
 */
package com.fendedex.fit.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.model.RecordsHandler;

public class FragmentRecord extends BaseFragment{
	
	private View rootView;;
	private RecordsHandler handler;

	private TextView rightAction;
	private TextView leftAction;
	
	private ImageView buyIcon;
	private ImageView likeIcon;
	private LinearLayout buyLayout;
	private LinearLayout likeLayout;
	
	private void initViews(View rootView){
		handler = new RecordsHandler(activity, rootView);
		
		buyLayout = (LinearLayout) rootView.findViewById(R.id.record_buy_layout);
		buyIcon = (ImageView) rootView.findViewById(R.id.record_buy_icon);
		likeIcon = (ImageView) rootView.findViewById(R.id.record_like_icon);
		likeLayout = (LinearLayout) rootView.findViewById(R.id.record_like_layout);
	}

	/**
	 * Needs leftAction and rightAction, which setupActionBar assigns just before calling this.
	 */
	private void bindActions() {
		
		leftAction.setOnClickListener(new FragmentRecordScanClickListener(this));
		rightAction.setOnClickListener(new FragmentRecordSearchClickListener(this));
	
	}

	/**
	 * Runs on every resume. With no titleBar, nothing is set up and no actions are bound.
	 */
	public void setupActionBar() {
		if (titleBar != null) {
			rightAction = titleBar.getRCustomAction();
			leftAction = titleBar.getLCustomAction();

			titleBar.setTitle(R.string.title_center_record);
			titleBar.setBackAction(2);
			titleBar.setRightAction("", R.drawable.search_selected, true);
			
			titleBar.refresh();
			titleBar.setLeftAction(R.drawable.qr_code);
			bindActions();
		}

	}


	/**
	 * Does nothing until onCreateView has created the handler.
	 */
	public void reloadRecords() {
		if(handler != null){
			handler.resetState();
		}
		
	}

	private void onRecordsUpdated() {
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
			 onRecordsUpdated();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		// The first call inflates the view and builds the handler; later calls reuse both, so
		// loaded records survive a view recreation.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.fragment_record, null);
			initViews(rootView);
		}
		// a cached view may still be attached to the previous container
		ViewGroup parent = (ViewGroup)rootView.getParent();  
		if (parent != null) { 
			parent.removeView(rootView);
		}
 
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		setupActionBar();
		// handler exists here because onCreateView runs before onResume. Null or empty records
		// lead to the empty state and a reload; otherwise the held list is shown again from the
		// top.
		if(handler.getAllRecords() == null ||  handler.getAllRecords().size() == 0)
		{
			handler.updateEmptyState();
			handler.reload();
		}
		else
		{
			handler.scrollToTop();
			handler.refreshListView();
		}
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
}
