/*
 * Shows the current city. onCreate lays out the screen and title bar, then builds a
 * LocationReceiveListener on this activity and registers it with the shared LocationApplication
 * before starting location. onDestroy unregisters that same listener, so the two lifecycle methods
 * must stay paired.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.model.LocationApplication;

/**
 * Shows the city the phone is located in; LocationReceiveListener fills cityView.
 */
public class LocationActivity extends BaseActivity {

	TextView cityView;
	private LocationReceiveListener locationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		titleBar.setTitle("当前城市");
		titleBar.setLeftAction(R.drawable.actionbar_back, "");
		titleBar.setBackAction(0);
		cityView = (TextView) findViewById(R.id.location_city);
		locationListener = new LocationReceiveListener(this);
		LocationApplication.getInstance().registerLocationListener(locationListener);
		LocationApplication.getInstance().startLocation();
	}

	@Override
	protected void onDestroy() {
		// This runs before super.onDestroy so the application drops the listener, which was built
		// with this activity, as the activity goes away.
		LocationApplication.getInstance().unregisterLocationListener(locationListener);
		super.onDestroy();
	}
}
