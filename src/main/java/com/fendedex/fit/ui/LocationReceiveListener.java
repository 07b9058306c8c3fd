/*
 * Receives location fixes and shows the city in the activity's cityView. When no city comes back,
 * it shows a failure text, or a prompt to connect when the network is down.
 */
package com.fendedex.fit.ui;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.NetUtil;

 class LocationReceiveListener implements BDLocationListener {
	 final LocationActivity activity;

	 LocationReceiveListener(LocationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			if (!TextUtils.isEmpty(location.getCity()))// 定位成功
				activity.cityView.setText(location.getCity());
			else if (NetUtil.isNetworkConnected())
				activity.cityView.setText("定位失败");
			else
				activity.cityView.setText("网络未连接,请联网!");
			// The coordinates are stored globally for every non-null location, even when the city
			// is empty.
			Constant.locationLat = location.getLatitude();
			Constant.locationLng = location.getLongitude();
		}

	}

}
