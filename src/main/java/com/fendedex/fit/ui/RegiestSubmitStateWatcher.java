package com.fendedex.fit.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the code and both password fields; RegiestFormResetWatcher, on the phone field, holds
 * the other copy of the rule.
 * Re-checks the whole form on each edit, not just the edited field. Changing the thresholds means
 * changing both copies.
 */
class RegiestSubmitStateWatcher implements TextWatcher {

    final RegiestActivity activity;

    RegiestSubmitStateWatcher(RegiestActivity activity) {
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
        // The phone must be exactly 11 characters, and 12 also disables. Code non-empty, passwords
        // 6 or more, agreement checked.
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
