/*
 * Focus listener that sets LoginActivity to state 3 when the watched field gains focus and to
 * state 4 when focus is lost.
 */
package com.fendedex.fit.ui;

import android.view.View;

 class LoginFocusChangeListener implements View.OnFocusChangeListener {
	final LoginActivity loginActivity;

	 LoginFocusChangeListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			loginActivity.setState(3);
		} else {
			loginActivity.setState(4);
		}
	}
}
