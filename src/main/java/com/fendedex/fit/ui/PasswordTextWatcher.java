/*
 * Watches the password field. After each edit it shows the clear icon only while text is present,
 * and it enables login only for a password of at least 6 characters together with a phone of
 * exactly 11 characters.
 */
package com.fendedex.fit.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

 class PasswordTextWatcher implements TextWatcher {
	final LoginPwdActivity loginPwdActivity;

	 PasswordTextWatcher(LoginPwdActivity loginPwdActivity) {
		this.loginPwdActivity = loginPwdActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		loginPwdActivity.clearPasswordIcon.setVisibility(View.VISIBLE);
		String content = s.toString();
		if (content.length() <= 0) {
			loginPwdActivity.clearPasswordIcon.setVisibility(View.GONE);
		}
		// For example, a 6-character password with a 10-digit phone leaves the button disabled.
		if (content.length() >= 6
				&& loginPwdActivity.phoneInput.getText().length() == 11) {
			loginPwdActivity.loginButton.setEnabled(true);

		} else {
			loginPwdActivity.loginButton.setEnabled(false);
		}
	}
}
