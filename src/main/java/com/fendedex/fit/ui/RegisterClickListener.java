/*
 * Opens RegiestActivity without finishing the login screen, so leaving registration with back
 * returns here.
 */
package com.fendedex.fit.ui;

import android.content.Intent;
import android.view.View;

 class RegisterClickListener implements View.OnClickListener {
	final LoginPwdActivity loginPwdActivity;

	 RegisterClickListener(LoginPwdActivity loginPwdActivity) {
		this.loginPwdActivity = loginPwdActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intentregister = new Intent(loginPwdActivity,
				RegiestActivity.class);
		loginPwdActivity.startActivity(intentregister);
	}
}
