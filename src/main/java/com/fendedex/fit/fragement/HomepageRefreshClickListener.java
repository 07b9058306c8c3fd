package com.fendedex.fit.fragement;

import android.view.View;

/**
 * Opens the homepage search dialog on any click.
 */
class HomepageRefreshClickListener implements View.OnClickListener {
  final FragmentHomepage fragment;
  
  HomepageRefreshClickListener(final FragmentHomepage fragmenthomepage) {
    fragment = fragmenthomepage;
  }
  
  @Override
  public void onClick(View view) {
    fragment.showSearchDialog();
  }
}
