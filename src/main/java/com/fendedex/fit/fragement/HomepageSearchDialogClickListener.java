package com.fendedex.fit.fragement;

import android.view.View;
import android.widget.EditText;

class HomepageSearchDialogClickListener implements View.OnClickListener {
  final FragmentHomepage fragment;
  final EditText input;
  
  HomepageSearchDialogClickListener(final FragmentHomepage fragmenthomepage, EditText edittext) {
    fragment = fragmenthomepage;
    input = edittext;
  }
  
  @Override
  public void onClick(View view1) {
    // The dialog always closes. A search runs only when searchReady is set, and clearing the
    // flag means a second click without typing does nothing.
    fragment.searchDialog.dismiss();
    if (fragment.searchReady) {
      fragment.onSearch(1, input.getEditableText().toString());
      fragment.searchReady = false;
    }
  }
}
