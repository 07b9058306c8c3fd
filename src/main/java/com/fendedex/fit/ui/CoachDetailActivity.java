/*
 * Shows one coach's detail screen: the layout is inflated here, and CoachDetailHandler fills it
 * and follows the activity's resume, pause and destroy callbacks.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fendedex.fit.R;
import com.fendedex.fit.model.CoachDetailHandler;

/**
 * 教练详情: the coach, the coach's gym and courses (/newMember/getCoachAndCourse), shown by
 * CoachDetailHandler. Reads the String extra "coachId" that ActivityUtil.openCoachDetail puts.
 */
public class CoachDetailActivity extends BaseActivity {

	private CoachDetailHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = LayoutInflater.from(this).inflate(R.layout.activity_coach_detail, null);
		setContentView(contentView);
		titleBar.setTitle("教练详情");
		titleBar.setBackAction(0);
		handler = new CoachDetailHandler(this, contentView, null);
		// A missing extra passes null to loadCoachDetail.
		handler.loadCoachDetail(getIntent().getStringExtra("coachId"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.onPause();
	}

	@Override
	protected void onDestroy() {
		// The handler is torn down before the base class, the reverse of onResume and onPause,
		// where super runs first.
		handler.onDestroy();
		super.onDestroy();
	}
}
