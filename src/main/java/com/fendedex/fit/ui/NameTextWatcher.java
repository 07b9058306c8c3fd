package com.fendedex.fit.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * On the new-name field: the save button shows while a name is typed and hides when the field is
 * empty.
 */
class NameTextWatcher implements TextWatcher {

    final MyBaseInfoActivity activity;

    NameTextWatcher(MyBaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.confirmButton.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
