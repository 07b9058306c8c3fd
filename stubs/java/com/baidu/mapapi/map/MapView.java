// Stand-in for the Baidu map SDK's MapView. A map renderer has no place here, so this is a plain
// FrameLayout owning one BaiduMap, which keeps what the app puts on the map. The lifecycle calls
// the app forwards have nothing to pause or free.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}
}
