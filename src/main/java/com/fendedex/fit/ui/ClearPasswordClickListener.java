/*
 * Click handler that empties the password field by passing LoginPwdActivity's passwordInput to the
 * activity's own clearEditText method.
 */
package com.fendedex.fit.ui;

import android.view.View;

 class ClearPasswordClickListener implements View.OnClickListener {
final LoginPwdActivity loginPwdActivity;

	 ClearPasswordClickListener(LoginPwdActivity loginPwdActivity) {
		this.loginPwdActivity = loginPwdActivity;
	}

	@Override
	public void onClick(View v) {
		loginPwdActivity.clearEditText(loginPwdActivity.passwordInput);
	}
}
