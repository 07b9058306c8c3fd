/*
 * Keeps the search dialog's button text and the fragment's searchReady flag in step with the input
 * text.
 */
package com.fendedex.fit.fragement;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class HomepageSearchTextWatcher implements TextWatcher {
  final FragmentHomepage fragment;
  final TextView changeBtn;
  
  HomepageSearchTextWatcher(final FragmentHomepage fragmenthomepage, TextView textview) {
    fragment = fragmenthomepage;
    changeBtn = textview;
  }
  
  @Override
  public void afterTextChanged(Editable editable) {
    if (editable.toString() == null || editable.toString() == "" || editable.toString().length() == 0
        ) {
      fragment.searchReady = false;
      changeBtn.setText("取消");
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    changeBtn.setText("搜索");
    fragment.searchReady = true;
  }
  
  @Override
  public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
  }
}
