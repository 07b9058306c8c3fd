package com.fendedex.fit.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * On the phone field: a grown phone clears both new-password fields; then the form rule decides
 * the reset button.
 */
class FindPwdPhoneWatcher implements TextWatcher {

    final FindPwdActivity activity;

    FindPwdPhoneWatcher(FindPwdActivity activity) {
        this.activity = activity;
    }

    /** Phone of 11, any code, both passwords of 6 or more. */
    static void checkSubmit(FindPwdActivity activity) {
        activity.submitButton.setEnabled((activity.phoneEdit.getText().length() == 11)
                && (activity.codeEdit.getText().length() > 0)
                && (activity.passwordEdit.getText().length() >= 6)
                && (activity.confirmPasswordEdit.getText().length() >= 6));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if ((activity.phoneEdit.getText().length() > 0) && (activity.passwordEdit.getText().length() > 0) && (count > before)) {
            activity.passwordEdit.getText().clear();
            activity.confirmPasswordEdit.getText().clear();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        checkSubmit(activity);
    }
}
