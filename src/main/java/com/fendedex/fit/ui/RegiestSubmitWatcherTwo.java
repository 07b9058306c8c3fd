package com.fendedex.fit.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shares the form rule with the other watchers. Any field edit re-evaluates every input together.
 */
class RegiestSubmitWatcherTwo implements TextWatcher {

    final RegiestActivity activity;

    RegiestSubmitWatcherTwo(RegiestActivity activity) {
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
        String phone = s.toString();

        // The phone must be exactly 11 characters, and 12 also disables. Code non-empty, passwords
        // 6 or more, agreement checked.
        if ((activity.phoneInput.getText().length() == 11)
                && (activity.codeInput.getText().length() > 0)
                && (activity.passwordInput.getText().length() >= 6)
                && (activity.passwordConfirmInput.getText().length() >= 6)
                && activity.agreementCheck.isChecked()) {
            activity.registerButton.setEnabled(true);
        } else {
            activity.registerButton.setEnabled(false);
        }
    }
}
