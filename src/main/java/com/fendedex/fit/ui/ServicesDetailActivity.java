/*
 * Terms page. onCreate inflates the layout, titles the bar, and puts ServicesDetailCloseListener
 * on a cross icon in the left action.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;

import com.fendedex.fit.R;

/**
 * The terms of service page. Its close cross leaves through ServicesDetailCloseListener.
 */
public class ServicesDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showservice);
		titleBar = getTitleBar();
		titleBar.setTitle("用户协议");
		// Mode 2 leaves the left action to this screen, so the listener set below handles the
		// cross.
		titleBar.setBackAction(2);
		titleBar.setLeftAction(R.drawable.details_cross);
		titleBar.getLCustomAction().setOnClickListener(new ServicesDetailCloseListener(this));
	}
}
