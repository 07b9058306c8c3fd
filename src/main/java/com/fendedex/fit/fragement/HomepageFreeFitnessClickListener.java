/*
 * On each click, opens the group course list for category "3", starting it from the fragment's
 * host activity.
 */
package com.fendedex.fit.fragement;

import android.view.View;

import com.fendedex.fit.ui.ActivityUtil;

class HomepageFreeFitnessClickListener implements View.OnClickListener {
  final FragmentHomepage fragment;
  
  HomepageFreeFitnessClickListener(final FragmentHomepage fragmenthomepage) {
    fragment = fragmenthomepage;
  }
  
  /**
   * getActivity() returns null if the fragment is detached.
   */
  @Override
  public void onClick(View view) {
    // Opens category "3"; the id is passed as a string.
    ActivityUtil.openGroupCourseList(fragment.getActivity(), "3");
  }
}
