/*
 * Settings screen. onCreate sets the layout and title bar, looks up six items, labels the bottom
 * button by whether a user is stored, and makes this activity the click listener for all six.
 * onClick dispatches on the view id: placeholder toasts, the message list, the about page,
 * clearing the image cache with a result toast, and logging out or opening login.
 */
package com.fendedex.fit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.User;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.PreferenceUtil;
import com.fendedex.fit.util.UIUtils;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements
		View.OnClickListener {


	private TextView accountItem;
	private TextView messageItem;
	private TextView privacyItem;
	private TextView aboutItem;
	private TextView clearCacheItem;
	private Button logoutButton;
	
	private String pendingValue;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		initToolbar("设置");
		// initViews must run before the listeners below are attached, since it assigns the fields
		// they use.
		initViews();
		initData();

		// 设置监听器
		accountItem.setOnClickListener(this);
		messageItem.setOnClickListener(this);
		privacyItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		clearCacheItem.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	/**
	 * 加载数据
	 */
	private void initData() {
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		accountItem = (TextView) findViewById(R.id.account_item);
		messageItem = (TextView) findViewById(R.id.message_item);
		privacyItem = (TextView) findViewById(R.id.privacy_item);
		aboutItem = (TextView) findViewById(R.id.about_item);
		clearCacheItem = (TextView) findViewById(R.id.clear_cache_item);
		logoutButton = (Button) findViewById(R.id.logout_btn);

		// The label reflects the login state only when the screen is created; nothing here updates
		// it later.
		if (User.getUser(this) != null) {
			logoutButton.setText("退出登录");
		} else {
			logoutButton.setText("立即登录");
		}

	}

	/**
	 * 初始化toolbar
	 * 
	 * @param title
	 */
	private void initToolbar(String title) {
		titleBar = getTitleBar();
		if (titleBar != null) {
			titleBar.setTitle(title);
			titleBar.setBackAction(0);
			titleBar.setLeftAction(R.drawable.img_category_left_top,
					"");
		}
	}


	private void gotoLogin() {
		Intent intent = new Intent(this, LoginPwdActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	@Override
	public void onClick(View view) {
		// Account and privacy items only show a placeholder toast; the message item opens the message centre.
		switch (view.getId()) {
		case R.id.account_item:
			UIUtils.showToastShort("敬请期待");
			break;
		case R.id.message_item:
            ActivityUtil.openMsgList(this);
			break;
		case R.id.privacy_item:
            UIUtils.showToastShort("敬请期待");
			break;
		case R.id.about_item:
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		case R.id.clear_cache_item:

			// clearCache returns a boolean, and that boolean picks the toast shown.
			if(ImageLoader.getInstance(this).clearCache()){
				UIUtils.showToastShort("缓存清除成功");
			}else{
				UIUtils.showToastShort("缓存清除失败:(");
			}
			break;
		case R.id.logout_btn:

			// Logged in: the stored user, memberId and saved password are cleared; otherwise the login screen opens. Either way
			// this screen finishes.
			if (User.getUser(this) != null) {
				// 退出登录
				User.removeUser(this);				
				// memberId is a static field on Constant, so every other reader sees the reset at
				// once.
				Constant.memberId = "";
				PreferenceUtil.remove("login_password_key");
			}else {
				// 登录
				gotoLogin();
			}
			// finish() follows the startActivity in gotoLogin, so the login screen opens while
			// this one leaves the back stack.
			finish();
			break;
		}
	}
}
