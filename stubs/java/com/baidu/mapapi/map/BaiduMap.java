// Stand-in for the Baidu map SDK's BaiduMap: keeps the map status, the markers and the shown info
// window. An info window made from a view is added to the MapView, and tapping that view calls the
// window's listener. tapMarker/tapInfoWindow do what a tap on the map would (for tests and callers
// with no rendered map).
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView mapView;
	private final List<Marker> markers = new ArrayList<Marker>();
	private MapStatus mapStatus;
	private OnMarkerClickListener markerClickListener;
	private InfoWindow infoWindow;
	private View infoWindowView;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.mapStatus;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		if (overlay instanceof Marker) {
			markers.add((Marker) overlay);
		}
		return overlay;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		infoWindowView = window.bitmapDescriptor.view;
		if (infoWindowView != null) {
			if (infoWindowView.getParent() == null) {
				mapView.addView(infoWindowView, new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			}
			infoWindowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tapInfoWindow();
				}
			});
		}
	}

	public void hideInfoWindow() {
		if (infoWindowView != null && infoWindowView.getParent() == mapView) {
			mapView.removeView(infoWindowView);
		}
		infoWindowView = null;
		infoWindow = null;
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	/** A tap on the marker: the marker-click listener is called, if one is set; returns its answer. */
	public boolean tapMarker(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}

	/** A tap on the shown info window: its listener is called, if a window with a listener is shown. */
	public void tapInfoWindow() {
		if (infoWindow != null && infoWindow.listener != null) {
			infoWindow.listener.onInfoWindowClick();
		}
	}
}
