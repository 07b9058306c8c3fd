/*
 * Keeps the register button's enabled state in line with the form rules. When text grows while the
 * phone and password fields are both non-empty, it also clears both password fields.
 */
package com.fendedex.fit.ui;

import android.text.Editable;
import android.text.TextWatcher;

class RegiestFormResetWatcher implements TextWatcher {

    final RegiestActivity activity;

    RegiestFormResetWatcher(RegiestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // count > before means text was added; typing one character gives count 1 and before 0.
        // Deleting leaves the passwords alone, as does an empty phone or password field.
        if ((activity.phoneInput.getText().length() > 0) && (activity.passwordInput.getText().length() > 0) && (count > before)) {
            activity.passwordInput.getText().delete(0, activity.passwordInput.getText().length());
            activity.passwordConfirmInput.getText().delete(0, activity.passwordConfirmInput.getText().length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = s.toString();

        // All five conditions must hold: the phone exactly 11 characters, the code non-empty, both
        // passwords at least 6, and the agreement checked. For example, a 12-character phone
        // disables the button.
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
