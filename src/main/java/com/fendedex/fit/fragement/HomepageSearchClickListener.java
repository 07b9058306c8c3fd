/*
 * Opens the home page search dialog on any click of the view it is set on.
 */
package com.fendedex.fit.fragement;

import android.view.View;

class HomepageSearchClickListener implements View.OnClickListener {
  final FragmentHomepage fragment;
  
  HomepageSearchClickListener(final FragmentHomepage fragmenthomepage) {
    fragment = fragmenthomepage;
  }
  
  @Override
  public void onClick(View view) {
    fragment.showSearchDialog();
  }
}
