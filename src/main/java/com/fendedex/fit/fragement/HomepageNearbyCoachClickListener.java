/*
 * Opens the coach list with the home page's latitude and longitude as gps_la and gps_lo, whatever
 * those fields hold; HomepageLocationListener sets them when a city is found.
 */
package com.fendedex.fit.fragement;

import android.content.Intent;
import android.view.View;

import com.fendedex.fit.ui.ActivityUtil;

class HomepageNearbyCoachClickListener implements View.OnClickListener {
  final FragmentHomepage fragment;
  
  HomepageNearbyCoachClickListener(final FragmentHomepage fragmenthomepage) {
    fragment = fragmenthomepage;
  }
  
  @Override
  public void onClick(View view) {
    Intent intent = new Intent();
    intent.putExtra("gps_la", fragment.latitude);
    intent.putExtra("gps_lo", fragment.longitude);
    ActivityUtil.openCoach(fragment.activity, intent);
  }
}
