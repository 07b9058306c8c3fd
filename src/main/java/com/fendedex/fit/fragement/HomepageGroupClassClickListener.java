/*
 * On each click, opens the group course list for category "2"; only the id differs from the
 * category "3" listener.
 */
package com.fendedex.fit.fragement;

import android.view.View;

import com.fendedex.fit.ui.ActivityUtil;

class HomepageGroupClassClickListener implements View.OnClickListener {
  final FragmentHomepage fragment;
  
  HomepageGroupClassClickListener(final FragmentHomepage fragmenthomepage) {
    fragment = fragmenthomepage;
  }
  
  /**
   * getActivity() returns null if the fragment is detached.
   */
  @Override
  public void onClick(View view) {
    // Opens category "2"; the id is passed as a string.
    ActivityUtil.openGroupCourseList(fragment.getActivity(), "2");
  }
}
