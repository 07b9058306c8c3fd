/*
 * Click listener that opens the area dialog of the FragmentGymNew it was built with, on any click
 * of the view.
 */
package com.fendedex.fit.fragement;

import android.view.View;

class FragmentGymNewAreaClickListener implements View.OnClickListener {
  final FragmentGymNew fragment;
  
  FragmentGymNewAreaClickListener(final FragmentGymNew fragmentgym) {
    fragment = fragmentgym;
  }
  
  @Override
  public void onClick(View view) {
    
    fragment.showAreaDialog();
    
  }
}
