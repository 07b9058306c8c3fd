/*
 * Shows the message center screen. After inflating its layout and setting the title bar, it hands
 * the root view to a MsgListHandler and calls requestMessages, leaving loading and display to that
 * handler.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.view.View;

import com.fendedex.fit.R;
import com.fendedex.fit.model.MsgListHandler;

/**
 * 消息列表界面
 */
public class MsgListActivity extends BaseActivity {
	
	private View rootView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = View.inflate(this, R.layout.activity_msg_list, null);
		setContentView(rootView);
		if (titleBar != null) {
			titleBar.setTitle("消息中心");
			titleBar.setBackAction(0);
			titleBar.setLeftAction(R.drawable.actionbar_back, "");
		}
		MsgListHandler handler = new MsgListHandler(this,rootView);
		handler.requestMessages();
	}
	
}
