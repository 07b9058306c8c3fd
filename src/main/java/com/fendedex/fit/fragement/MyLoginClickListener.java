/*
 * Click listener that forwards to FragmentMy.onLoginOrLogoutClick, which opens the login screen.
 */
package com.fendedex.fit.fragement;

import android.view.View;

class MyLoginClickListener implements View.OnClickListener {
  final FragmentMy fragment;
  
  MyLoginClickListener(final FragmentMy fragmentmy) {
    fragment = fragmentmy;
  }
  
  @Override
  public void onClick(View view) {
    fragment.onLoginOrLogoutClick();
  }
}
