/*
 * On a click, passes the LoginActivity it was given to ActivityUtil.navigateFromLogin and does
 * nothing else.
 */
package com.fendedex.fit.ui;

import android.view.View;

 class PwdLoginSwitchClickListener implements View.OnClickListener {
final LoginActivity loginActivity;

	 PwdLoginSwitchClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(View v) {
				ActivityUtil.navigateFromLogin(loginActivity);
	}
}
