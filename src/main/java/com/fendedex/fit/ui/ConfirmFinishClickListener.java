/*
 * Click handler that opens the activity's targetPage through ActivityUtil and then finishes the
 * login screen, removing it from the back stack.
 */
package com.fendedex.fit.ui;

import android.view.View;

 class ConfirmFinishClickListener implements View.OnClickListener {
final LoginPwdActivity loginPwdActivity;

	 ConfirmFinishClickListener(LoginPwdActivity loginPwdActivity) {
		this.loginPwdActivity = loginPwdActivity;
	}

	@Override
	public void onClick(View v) {
		 ActivityUtil.navigateToTarget(loginPwdActivity, loginPwdActivity.targetPage);	
	     loginPwdActivity.finish();		
	}
}
