/*
 * Phone and SMS-code login. Listeners on the buttons send the requests, and onResponseSuccess
 * tells the two answers apart by the last state stored through setState. A successful code request
 * stamps lastSendTime and restarts the countdown. A successful login saves the user, drops the
 * stored password and leaves for the target page.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.InputTools;
import com.fendedex.fit.util.PreferenceUtil;
import com.fendedex.fit.util.UIUtils;

/**
 * Login with phone and SMS code. The states of setState: 1 a code was requested (60 s countdown
 * from lastSendTime, one tick a second through LoginWeakHandler), 2 the login was sent, 3/4 the
 * phone field gained/lost focus. No password is known here, so a saved one is dropped.
 */
public class LoginActivity extends BaseActivity {

	private static final long COUNTDOWN_SECONDS = 60;
	private static final long TICK_MILLIS = 1000;

	/**
	 * This is static, so the countdown outlives this activity instance. While it is 0, setState(1)
	 * finds left far below zero and enables the button.
	 */
	static long lastSendTime;
	int state;
	private EditText phoneInput;
	private EditText codeInput;
	private TextView sendCodeButton;
	private Handler handler = new LoginWeakHandler(this);
	private boolean bBacktoMain;

	final String getPhone() {
		String phone = phoneInput.getText().toString();
		// Only a minimum length is checked. After the toast, callers get null and must stop there.
		if (phone.length() < 11) {
			UIUtils.showToastShort("请填写正确的手机号码!");
			phone = null;
		}
		return phone;
	}

	/** The SMS code (5 digits). */
	final String getCode() {
		String code = codeInput.getText().toString();
		if (code.length() != 5) {
			UIUtils.showToastShort("请填写正确的验证码!");
			code = null;
		}
		return code;
	}

	void setState(int state) {
		switch (state) {
		case 1:
			this.state = state;
			// Example: a code sent 15 s ago gives 60 - 15000/1000 = 45, so the button stays
			// disabled showing 45. Once 60 s have passed, left is 0 or less and the button is
			// enabled again.
			long left = COUNTDOWN_SECONDS - (System.currentTimeMillis() - lastSendTime) / 1000;
			if (left > 0) {
				sendCodeButton.setEnabled(false);
				sendCodeButton.setText(getString(R.string.found_code_send, left));
				handler.sendEmptyMessageDelayed(0, TICK_MILLIS);
			} else {
				sendCodeButton.setEnabled(true);
				sendCodeButton.setText(R.string.get_vcode);
			}
			break;
		case 2:
			this.state = state;
			sendCodeButton.setEnabled(true);
			sendCodeButton.setText(R.string.get_vcode);
			break;
		case 3:
			InputTools.showKeyboard(phoneInput);
			break;
		case 4:
			InputTools.hideKeyboard(phoneInput);
			break;
		}
	}

	@Override
	protected void onResponseSuccess(JsonObject data) {
		boolean ok = "00000".equals(data.get("rescode").getAsString());
		// States 3 and 4 never store into state, so it still tells a code-request answer (1) from
		// a login answer (2).
		if (state == 1) {
			if (ok) {
				// Only a successful request restarts the countdown. A failed one just shows the
				// server message.
				lastSendTime = System.currentTimeMillis();
				setState(1);
			}
			UIUtils.showToastShort(data.get("resmsg").getAsString());
		} else if (ok) {
			User.saveUser(this, data);
			PreferenceUtil.remove("login_password_key");
			setResult(1);
			ActivityUtil.navigateToTarget(this, bBacktoMain ? 1 : 0);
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
		setContentView(R.layout.activity_login);
		bBacktoMain = getIntent().getBooleanExtra("bBacktoMain", false);

		phoneInput = (EditText) findViewById(R.id.login_phone);
		codeInput = (EditText) findViewById(R.id.login_vcode);
		sendCodeButton = (TextView) findViewById(R.id.login_get_vcode);
		Button loginButton = (Button) findViewById(R.id.login_button);

		titleBar.setTitle(R.string.title_center_login);
		titleBar.setBackAction(0);
		titleBar.setLeftAction(R.drawable.home_back, "");

		phoneInput.setOnFocusChangeListener(new LoginFocusChangeListener(this));
		sendCodeButton.setOnClickListener(new VCodeClickListener(this));
		loginButton.setOnClickListener(new LoginSubmitClickListener(this));
		findViewById(R.id.login_by_pwd).setOnClickListener(new PwdLoginSwitchClickListener(this));
		// Resumes a countdown still running from an earlier visit, because lastSendTime is static.
		setState(1);
	}
}
