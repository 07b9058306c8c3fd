/*
 * Lists the courses of one coach for a CoachDetailsActivity host. Each onCreateView builds a new
 * adapter with no coach. So setCoachInfo works only after the view exists, and it must be called
 * again after the view is rebuilt.
 */
package com.fendedex.fit.fragement;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.BuyCoachCourseAdapter;
import com.fendedex.fit.data.CoachDetailInfo;
import com.fendedex.fit.ui.CoachDetailsActivity;

public class FragmentCourseList extends Fragment {

	private View rootView;
	private CoachDetailsActivity activity;
	private ListView listView;
	private GridView gridView;

	private BuyCoachCourseAdapter adapter;

	private void initList() {
		listView = (ListView) rootView.findViewById(R.id.course_list);
		// Starts with no coach data; the list stays empty until setCoachInfo supplies it.
		adapter = new BuyCoachCourseAdapter(activity, null);
		listView.setAdapter(adapter);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Casts the host, so attaching to any other activity throws ClassCastException.
		this.activity = (CoachDetailsActivity) getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_course_list, null);

		}
		// The kept view may still be in its previous container; it is removed because a view can
		// have only one parent.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		initList();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void setCoachInfo(CoachDetailInfo mData) {
		adapter.setCoachDetail(mData);
		adapter.notifyDataSetChanged();
	}

}
