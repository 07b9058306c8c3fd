package com.fendedex.fit.fragement;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.fendedex.fit.ui.MainActivity;
import com.fendedex.fit.ui.TitleBar;
import com.fendedex.fit.util.DeviceInfo;

/**
 * A tab of the main screen: keeps its host, the host's title bar and the screen size.
 */
public class BaseFragment extends Fragment {

	protected MainActivity activity;
	protected TitleBar titleBar;
	protected int screenWidth;
	protected int screenHeight;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (MainActivity) activity;
		titleBar = this.activity.getTitleBar();
		screenWidth = DeviceInfo.scrrenWidth(activity);
		screenHeight = DeviceInfo.scrrenHeight(activity);
	}

	public TitleBar getTitleBar() {
		return titleBar;
	}
}
