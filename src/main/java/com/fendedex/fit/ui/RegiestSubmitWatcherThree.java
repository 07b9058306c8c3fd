package com.fendedex.fit.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Uses the same rule as the other watchers. Changing the thresholds means changing every copy.
 */
class RegiestSubmitWatcherThree implements TextWatcher {

    final RegiestActivity activity;

    RegiestSubmitWatcherThree(RegiestActivity activity) {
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

        // All five conditions must hold. Otherwise the button is disabled, even if it was enabled
        // before.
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
