package com.fendedex.fit.ui;

import android.view.View;

 class LoginClickListener implements View.OnClickListener {
final LoginActivity loginActivity;

	 LoginClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(View v) {
				ActivityUtil.navigateFromLogin(loginActivity);
	}
}
