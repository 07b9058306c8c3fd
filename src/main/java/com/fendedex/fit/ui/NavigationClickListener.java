package com.fendedex.fit.ui;

import android.view.View;

 class NavigationClickListener implements View.OnClickListener {
final LoginPwdActivity loginPwdActivity;

	 NavigationClickListener(LoginPwdActivity loginPwdActivity) {
		this.loginPwdActivity = loginPwdActivity;
	}

	@Override
	public void onClick(View v) {
		ActivityUtil.navigateFromPwdLogin(loginPwdActivity);	
	}
}
