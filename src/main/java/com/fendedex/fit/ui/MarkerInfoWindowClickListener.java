/*
 * Tapping the info window hides it; the map is reached through the marker listener's activity
 * reference.
 */
package com.fendedex.fit.ui;

import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;

 class MarkerInfoWindowClickListener implements
        OnInfoWindowClickListener {
	final GymMarkerClickListener markerListener;

	 MarkerInfoWindowClickListener(GymMarkerClickListener markerListener) {
		this.markerListener = markerListener;
	}

	@Override
	public void onInfoWindowClick() {
		markerListener.activity.baiduMap.hideInfoWindow();
	}
}
