/*
 * Handles marker taps on the gym map. A tap on the destination marker shows an info window built
 * from a button that carries the destination name, and a tap on any other marker is consumed with
 * no window. The window is stored in the activity's infoWindow field and shown on its baiduMap.
 * MarkerInfoWindowClickListener, which is given this listener, hides the window when it is tapped.
 */
package com.fendedex.fit.ui;

import android.text.TextUtils;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.fendedex.fit.R;
import com.fendedex.fit.util.DeviceInfo;

class GymMarkerClickListener implements OnMarkerClickListener {

    final GymMapActivity activity;

    GymMarkerClickListener(GymMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Button button = new Button(activity.getContext());
        button.setBackgroundResource(R.drawable.popup1);
        // The width is 80% of the screen width, truncated to int; for example, a 1080 px screen
        // gives 864.
        button.setWidth((int) (DeviceInfo.scrrenWidth(activity.getContext())*0.8));
        button.setTextSize(16);
        if (marker == activity.destMarker) {
            // With an empty or null desName the button keeps no text, but the window is still
            // shown.
            if (!TextUtils.isEmpty(activity.desName)) {
                button.setText(activity.desName);
            }
            OnInfoWindowClickListener listener = new MarkerInfoWindowClickListener(this);
            LatLng ll = marker.getPosition();
            activity.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), ll, -47, listener);
            activity.baiduMap.showInfoWindow(activity.infoWindow);
        }
        // True is returned for every marker, so the tap is always consumed here.
        return true;

    }


}
