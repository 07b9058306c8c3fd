/*
 * Click handler that empties the phone field by passing LoginPwdActivity's phoneInput to the
 * activity's own clearEditText method.
 */
package com.fendedex.fit.ui;

import android.view.View;

 class ClearPhoneClickListener implements View.OnClickListener {
final LoginPwdActivity loginPwdActivity;

	 ClearPhoneClickListener(LoginPwdActivity loginPwdActivity) {
		this.loginPwdActivity = loginPwdActivity;
	}

	@Override
	public void onClick(View v) {
		loginPwdActivity.clearEditText(loginPwdActivity.phoneInput);

	}
}
