/*
 * Clears the saved sGymUrl preference of the FragmentGym, asks its gymWrapper to relocate and
 * refreshes its title bar.
 */
package com.fendedex.fit.fragement;

import android.content.SharedPreferences;
import android.view.View;

class GymResetClickListener implements View.OnClickListener {
  final FragmentGym fragment;
  
  GymResetClickListener(final FragmentGym fragmentgym) {
    fragment = fragmentgym;
  }
  
  @Override
  public void onClick(View view) {
    SharedPreferences.Editor editor = fragment.prefs.edit();
    editor.remove("sGymUrl");
    // commit writes synchronously, so the key is gone before relocate runs.
    editor.commit();
    fragment.gymWrapper.relocate();
    
    fragment.titleBar.refresh();
  }
}
