/*
 * Focus listener that records the field's focus state and shows the clear icon only while the
 * field is focused and holds text.
 */
package com.fendedex.fit.view;

import android.view.View;
import android.view.View.OnFocusChangeListener;

class CleanableEditTextFocusListener implements OnFocusChangeListener {
  final CleanableEditText editText;
  
  CleanableEditTextFocusListener(CleanableEditText editText) {
    this.editText = editText;
  }
  
  public void onFocusChange(View v, boolean hasFocus) {
    this.editText.focused = hasFocus;
    if (this.editText.focused) {
      // Length below 1 means empty: focusing an empty field keeps the icon hidden, and focusing
      // "abc" (length 3) shows it.
      this.editText.setClearDrawableVisible(this.editText.getText().toString().length() < 1 ? false : true);
    } else {
      this.editText.setClearDrawableVisible(false);
    }
  }
}
