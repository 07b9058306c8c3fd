/*
 * Watches the phone field. Any insertion into a non-empty phone while a password exists wipes the
 * password. After each edit, the clear icon and login button are updated with the same
 * 11-character and 6-character rules the password watcher uses.
 */
package com.fendedex.fit.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

 class PhoneTextWatcher implements TextWatcher {
	final LoginPwdActivity loginPwdActivity;

	 PhoneTextWatcher(LoginPwdActivity loginPwdActivity) {
		this.loginPwdActivity = loginPwdActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// count > before means characters were added, so deleting phone digits keeps the password.
		// The phone text read here already includes the edit.
		if (loginPwdActivity.phoneInput.getText().length() > 0
				&& loginPwdActivity.passwordInput.getText().length() > 0
				&& count > before) {
			loginPwdActivity.passwordInput.getText().delete(0,
					loginPwdActivity.passwordInput.getText().length());

		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		loginPwdActivity.clearPhoneIcon.setVisibility(View.VISIBLE);
		String content = s.toString();
		if (content.length() <= 0) {
			loginPwdActivity.clearPhoneIcon.setVisibility(View.GONE);
		}
		if (content.length() == 11
				&& loginPwdActivity.passwordInput.getText().length() >= 6) {
			loginPwdActivity.loginButton.setEnabled(true);

		} else {
			loginPwdActivity.loginButton.setEnabled(false);
		}
	}
}
