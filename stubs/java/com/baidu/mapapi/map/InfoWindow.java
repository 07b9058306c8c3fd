// Stand-in for the Baidu map SDK's InfoWindow: a view shown over the map at a position, with a listener for taps on it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	final BitmapDescriptor bitmapDescriptor;
	final LatLng position;
	final int yOffset;
	final OnInfoWindowClickListener listener;

	public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset,
			OnInfoWindowClickListener listener) {
		this.bitmapDescriptor = bitmapDescriptor;
		this.position = position;
		this.yOffset = yOffset;
		this.listener = listener;
	}
}
