package com.fendedex.fit.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.model.LoginHandler;
import com.fendedex.fit.fragement.FragmentGymNew;
import com.fendedex.fit.fragement.FragmentHomepage;
import com.fendedex.fit.fragement.FragmentMyNew;
import com.fendedex.fit.fragement.FragmentRecord;
import com.umeng.update.UmengUpdateAgent;

/**
 * The main screen: bottom tabs homepage (0), gyms (1), records (2, needs a login) and "my" (3).
 * Each tab is a fragment under the shared title bar; switching detaches the shown one and attaches
 * the chosen one, which then sets up the title bar.
 */
public class MainActivity extends BaseActivity implements TabHost.OnTabChangeListener,
		TabHost.TabContentFactory, View.OnClickListener {

	private static final String[] TAB_TAGS = { "homepage", "gym", "record", "my" };
	private static final int[] TAB_TITLES = { R.string.title_center_homepage, R.string.title_center_gym,
			R.string.title_center_record, R.string.title_center_my };
	private static final int[] TAB_IDS = { R.id.tab_homepage, R.id.tab_gym, R.id.tab_record, R.id.tab_my };
	private static final int[] TAB_ICONS = { R.drawable.tab_btn_homepage_selector, R.drawable.tab_btn_gym_selector,
			R.drawable.tab_btn_record_selector, R.drawable.tab_btn_my_selector };

	boolean updateFlag = false;
	private TabHost tabHost;
	private Fragment[] fragments;
	private Fragment currentFragment;

	public TabHost getTabHost() {
		return tabHost;
	}

	/** A logout on the "my" tab: the records tab reloads for the logged-out state. */
	public void onLogout() {
		((FragmentRecord) fragments[2]).reloadRecords();
	}

	/** The stored user changed on another screen: records reload and the "my" tab redraws. */
	public void refresh() {
		onLogout();
		if (fragments[3].isAdded()) {
			((FragmentMyNew) fragments[3]).refresh();
		}
	}

	private void initTabs() {
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		LoginGateTouchListener loginGate = new LoginGateTouchListener(this);
		for (int i = 0; i < TAB_TAGS.length; i++) {
			TextView tab = (TextView) getLayoutInflater().inflate(R.layout.view_bottom_tab, null);
			tab.setCompoundDrawablesWithIntrinsicBounds(0, TAB_ICONS[i], 0, 0);
			tab.setText(TAB_TITLES[i]);
			tab.setId(TAB_IDS[i]);
			tab.setTag(i);
			tab.setOnTouchListener(loginGate);
			tab.setOnClickListener(this);
			tabHost.addTab(tabHost.newTabSpec(TAB_TAGS[i]).setIndicator(tab).setContent(this));
		}
		tabHost.setOnTabChangedListener(this);
	}

	/** A click on a tab selects it (a TabWidget puts its own listener doing the same in place). */
	@Override
	public void onClick(View tab) {
		tabHost.setCurrentTab((Integer) tab.getTag());
	}

	@Override
	public View createTabContent(String tag) {
		return new View(this);
	}

	@Override
	public void onTabChanged(String tag) {
		showTab(tabHost.getCurrentTab());
	}

	private void showTab(int index) {
		Fragment fragment = fragments[index];
		if (fragment == currentFragment) {
			return;
		}
		// the tab shown next sets up the shared title bar afresh
		titleBar.clearLeftAction();
		titleBar.resetRightAction();
		titleBar.hideRightAction();
		titleBar.getLCustomAction().setOnClickListener(null);
		titleBar.getRCustomAction().setOnClickListener(null);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (currentFragment != null) {
			transaction.detach(currentFragment);
		}
		if (fragment.isDetached()) {
			transaction.attach(fragment);
		} else {
			transaction.add(R.id.main_content, fragment, TAB_TAGS[index]);
		}
		transaction.commit();
		currentFragment = fragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		fragments = new Fragment[] { new FragmentHomepage(), new FragmentGymNew(), new FragmentRecord(),
				new FragmentMyNew() };
		initTabs();
		// after a payment the records tab shows the order; after registering, the "my" tab the account
		if (getIntent().getBooleanExtra("isFromOrder", false)) {
			tabHost.setCurrentTab(2);
		} else if (getIntent().getBooleanExtra("isRfresh", false)) {
			tabHost.setCurrentTab(3);
		}
		showTab(tabHost.getCurrentTab());
		UmengUpdateAgent.setDialogListener(new UmengUpdateButtonListener(this));
		UmengUpdateAgent.update(this);
		// logs in again with the saved phone and password
		new LoginHandler(this).login();
	}
}
