/*
 * Phone and password login. The login button's listener sends the request, and onResponseSuccess
 * either saves the user and the encrypted password and leaves for targetPage, or shows the server
 * message. targetPage is fixed in onCreate from the bBacktoMain extra and is used both on success
 * and on the back key.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.PreferenceUtil;
import com.fendedex.fit.util.UIUtils;
import com.simple.encypt.EncryptUtils;

/**
 * Login with phone and password. The answer's member is stored as the User and the encrypted
 * password under "login_password_key", from which LoginHandler logs in again at the next start.
 * bBacktoMain true: leaving this screen goes back to the main screen (targetPage 1).
 */
public class LoginPwdActivity extends BaseActivity {

	EditText phoneInput;
	EditText passwordInput;
	View clearPhoneIcon;
	View clearPasswordIcon;
	Button loginButton;
	int targetPage;

	final String getPhone() {
		String phone = phoneInput.getText().toString();
		if (phone.length() < 11) {
			UIUtils.showToastShort("请填写正确的手机号码!");
			phone = null;
		}
		return phone;
	}

	final String getPassword() {
		String password = passwordInput.getText().toString();
		// Fewer than 6 characters gives null after the toast, and callers must not send then.
		if (password.length() < 6) {
			UIUtils.showToastShort("请填写正确的密码!");
			password = null;
		}
		return password;
	}

	final void clearEditText(EditText editText) {
		editText.setText("");
	}

	@Override
	protected void onResponseSuccess(JsonObject data) {
		if ("00000".equals(data.get("rescode").getAsString())) {
			User.saveUser(this, data);
			// The password is read again from the field when the answer arrives, so it is whatever
			// the field holds at that moment.
			PreferenceUtil.putString("login_password_key",
					EncryptUtils.encrypt(passwordInput.getText().toString()));
			setResult(1);
			ActivityUtil.navigateToTarget(this, targetPage);
			finish();
		} else {
			UIUtils.showToastShort(data.get("resmsg").getAsString());
		}
	}

	@Override
	protected void showErrorMessage(String message) {
		showErrorMessage(message, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_pwd);
		// Example: bBacktoMain true gives 1, and a missing or false extra gives 0.
		targetPage = getIntent().getBooleanExtra("bBacktoMain", false) ? 1 : 0;

		phoneInput = (EditText) findViewById(R.id.login_pwd_phone);
		passwordInput = (EditText) findViewById(R.id.login_pwd_password);
		clearPhoneIcon = findViewById(R.id.login_pwd_clear_phone);
		clearPasswordIcon = findViewById(R.id.login_pwd_clear_password);
		loginButton = (Button) findViewById(R.id.login_pwd_button);

		titleBar.setTitle(R.string.title_center_loginPW);
		// Mode 2 leaves the left action to this screen, so the ConfirmFinishClickListener set
		// below is its handler.
		titleBar.setBackAction(2);
		titleBar.setLeftAction(R.drawable.home_back, "");
		titleBar.getLCustomAction().setOnClickListener(new ConfirmFinishClickListener(this));

		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		clearPhoneIcon.setOnClickListener(new ClearPhoneClickListener(this));
		clearPasswordIcon.setOnClickListener(new ClearPasswordClickListener(this));
		loginButton.setOnClickListener(new PwdLoginClickListener(this));
		findViewById(R.id.login_pwd_register).setOnClickListener(new RegisterClickListener(this));
		findViewById(R.id.login_pwd_vcode_login).setOnClickListener(new VCodeLoginSwitchClickListener(this));
		findViewById(R.id.login_pwd_forget).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtil.openFindPwd(LoginPwdActivity.this);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back goes to the same target page as a successful login, but without setResult(1).
		ActivityUtil.navigateToTarget(this, targetPage);
		finish();
	}
}
