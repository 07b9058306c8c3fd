/*
 * Receives location fixes from LocationApplication for the home page and stores the city, and on
 * success the coordinates, in the fragment and in Constant.
 */
package com.fendedex.fit.fragement;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.fendedex.fit.model.LocationApplication;
import com.fendedex.fit.util.Constant;

class HomepageLocationListener implements BDLocationListener {
  final FragmentHomepage fragment;
  final Application application;
  
  HomepageLocationListener(final FragmentHomepage fragmenthomepage, Application application) {
    fragment = fragmenthomepage;
    this.application = application;
  }
  
  @Override
  public void onReceiveLocation(BDLocation bdlocation) {
    fragment.locationText = bdlocation.getCity();
    // Without a title bar only locationText changes and locating goes on. A null city stores the
    // fallback text and keeps listening; a found city also stores coordinates and stops. Either
    // way the title bar updates only while tab 0 is showing.
    if (fragment.titleBar != null) {
      if (fragment.locationText == null) {
        fragment.locationText = "定位失败";
      } else {
        fragment.latitude = bdlocation.getLatitude();
        fragment.longitude = bdlocation.getLongitude();
        Constant.locationLat = bdlocation.getLatitude();
        Constant.locationLng = bdlocation.getLongitude();
        // a city was found, so stop locating
        ((LocationApplication) application).stopLocation();
        ((LocationApplication) application).unregisterLocationListener(this);
      }
      
      if (fragment.activity.getTabHost().getCurrentTab() == 0) {
        fragment.titleBar.updateLocation();
      }
    }
  }
}
