package com.fendedex.fit.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the whole reset form on each edit (FindPwdPhoneWatcher.checkSubmit).
 */
class FindPwdCodeStateWatcher implements TextWatcher {

    final FindPwdActivity activity;

    FindPwdCodeStateWatcher(FindPwdActivity activity) {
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
        FindPwdPhoneWatcher.checkSubmit(activity);
    }
}
