/*
 * On a click, passes the LoginPwdActivity it was given to ActivityUtil.navigateFromPwdLogin and
 * does nothing else.
 */
package com.fendedex.fit.ui;

import android.view.View;

 class VCodeLoginSwitchClickListener implements View.OnClickListener {
final LoginPwdActivity loginPwdActivity;

	 VCodeLoginSwitchClickListener(LoginPwdActivity loginPwdActivity) {
		this.loginPwdActivity = loginPwdActivity;
	}

	@Override
	public void onClick(View v) {
		ActivityUtil.navigateFromPwdLogin(loginPwdActivity);	
	}
}
