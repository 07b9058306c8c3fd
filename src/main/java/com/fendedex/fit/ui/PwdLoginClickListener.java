/*
 * Sends the password login. The phone goes into the request URL, and the password, encrypted with
 * EncryptUtils, goes into a one-entry body map under the key password.
 */
package com.fendedex.fit.ui;

import android.view.View;

import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.LogUtil;
import com.simple.encypt.EncryptUtils;

import java.util.Collections;

 class PwdLoginClickListener implements View.OnClickListener {
	final LoginPwdActivity loginPwdActivity;

	 PwdLoginClickListener(LoginPwdActivity loginPwdActivity) {
		this.loginPwdActivity = loginPwdActivity;
	}

	@Override
	public void onClick(View v) {
		String phone = loginPwdActivity.getPhone();
		String password = loginPwdActivity.getPassword();
		LogUtil.i("|||||" + phone);
		// Nothing is sent if either getter returns null.
		if (phone != null && password != null) {
			loginPwdActivity.requestJson(FitnessAPI.getLoginPwdUrl(phone),
					Collections.singletonMap("password", EncryptUtils.encrypt(password)));
		}
	}
}
