/*
 * Shows one message's subject, send time and content, read from the serializable "msg" intent
 * extra. onCreate inflates the layout, sets the title bar, binds the three text views and then
 * fills them.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.Msg;

/**
 * 消息详情
 */
public class MsgDetailActivity extends BaseActivity {
	
	private Msg msg;
	private View rootView;
	private TextView subjectView;
	private TextView sendTimeView;
	private TextView contentView;
	
	private void showMessage(Msg msg) {
		// A missing extra leaves all three views as the layout defines them.
		if (msg == null) 
			return;
		subjectView.setText(String.valueOf(msg.getSubject()));
		sendTimeView.setText(String.valueOf(msg.getSendTime()));
		contentView.setText(String.valueOf(msg.getContent()));
	}
	
	private void findViews() {
		subjectView = (TextView)rootView.findViewById(R.id.msg_subject);
		sendTimeView = (TextView)rootView.findViewById(R.id.msg_send_time);
		contentView = (TextView)rootView.findViewById(R.id.msg_content);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = View.inflate(this, R.layout.activity_msg_detail, null);
		setContentView(rootView);
		if (titleBar != null) {
			titleBar.setTitle("查看消息");
			titleBar.setBackAction(0);
			titleBar.setLeftAction(R.drawable.actionbar_back, "");
		}
		msg = (Msg)getIntent().getSerializableExtra("msg");
		// findViews must run before showMessage, which writes into the views it looks up.
		findViews();
		showMessage(msg);
	}

}
