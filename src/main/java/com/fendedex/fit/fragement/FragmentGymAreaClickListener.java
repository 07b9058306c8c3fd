/*
 * Click listener that opens the area dialog of the FragmentGym it was built with, on any click of
 * the view.
 */
package com.fendedex.fit.fragement;

import android.view.View;

class FragmentGymAreaClickListener implements View.OnClickListener {
  final FragmentGym fragment;
  
  FragmentGymAreaClickListener(final FragmentGym fragmentgym) {
    fragment = fragmentgym;
  }
  
  @Override
  public void onClick(View view) {
    
    fragment.showAreaDialog();
    
  }
}
