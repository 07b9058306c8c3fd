package com.fendedex.fit.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the whole form on each edit, not just the edited field, so its rule matches the other
 * watchers.
 */
class RegiestSubmitWatcherOne implements TextWatcher {

    final RegiestActivity activity;

    RegiestSubmitWatcherOne(RegiestActivity activity) {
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

        // For example, a 10-character phone or a 5-character password keeps the button disabled.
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
