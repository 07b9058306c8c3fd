/*
 * Requests a verification code for the phone from getPhone and then sets state 1; a null phone
 * sends nothing and leaves the state unchanged.
 */
package com.fendedex.fit.ui;

import android.view.View;

import com.fendedex.fit.util.FitnessAPI;

 class VCodeClickListener implements View.OnClickListener {
final LoginActivity loginActivity;

	 VCodeClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(View v) {

		String phone = loginActivity.getPhone();
		if (phone != null) {
			loginActivity.requestJson(FitnessAPI.getVCodeUrl(phone));
			loginActivity.setState(1);
		}

	}
}
