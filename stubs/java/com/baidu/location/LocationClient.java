// Stand-in for the Baidu location SDK's LocationClient. The phone's position is a device, so the
// fix comes from the system property "fit.location" ("lat,lng,city,district,address", see BDLocation).
// start() posts one delivery on the main looper to every registered listener (a copy of the list,
// so listeners may unregister or stop the client in the callback), then repeats every scan span
// (>= 1000 ms) until stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option;
	private boolean started;

	private final Runnable delivery = new Runnable() {
		@Override
		public void run() {
			deliver();
		}
	};

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		handler.removeCallbacks(delivery);
		handler.post(delivery);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(delivery);
	}

	private void deliver() {
		if (!started) {
			return;
		}
		BDLocation location = BDLocation.current();
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
		if (started && option != null && option.scanSpan >= 1000) {
			handler.postDelayed(delivery, option.scanSpan);
		}
	}
}
