/*
 * Submits the code login. When both phone and code are non-null, it sends the login request,
 * resets the shared static lastSendTime to 0, and then sets state 2.
 */
package com.fendedex.fit.ui;

import android.view.View;

import com.fendedex.fit.util.FitnessAPI;

 class LoginSubmitClickListener implements View.OnClickListener {
final LoginActivity loginActivity;

	 LoginSubmitClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		String phone = loginActivity.getPhone();
		String code = loginActivity.getCode();
		// If either getter returns null, nothing is sent and the state stays unchanged.
		if (code != null && phone != null) {
			loginActivity.requestJson(FitnessAPI.getLoginUrl(
					phone, code));
			LoginActivity.lastSendTime = 0;
			loginActivity.setState(2);
		}

	}
}
