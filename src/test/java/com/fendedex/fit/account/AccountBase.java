package com.fendedex.fit.account;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.MainActivity;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.PreferenceUtil;
import com.simple.encypt.EncryptUtils;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** Shared steps of the account tests: a logged-out start, fresh members, the "my" tab. */
public abstract class AccountBase {

	protected final AppDriver d = new AppDriver();
	private static long seq = System.nanoTime() % 1000000;

	@Before
	public void loggedOut() {
		AppDriver.startBackend();
		User.removeUser(RuntimeEnvironment.getApplication());
		PreferenceUtil.remove("login_password_key");
		Constant.memberId = "";
	}

	static String newPhone() {
		return "1370" + String.format("%07d", ++seq % 10000000);
	}

	static String code(String phone) {
		return backend.BackendServer.store().codes.get(phone).code;
	}

	static String http(String path) throws Exception {
		InputStream in = new URL(System.getProperty("fit.host") + "mobile/" + path).openStream();
		try {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	/** The encrypted password went in a request body: no logged request URL carries it. */
	static void assertPasswordNotLogged(String password) {
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains(EncryptUtils.encrypt(password)));
		}
	}

	/** A member registered on the server (not through the app). */
	static String member(String password) throws Exception {
		String phone = newPhone();
		http("captcha?phone=" + phone);
		http("member/register?phone=" + phone + "&vcode=" + code(phone) + "&password=" + EncryptUtils.encrypt(password));
		return phone;
	}

	/** The app's main screen showing the "my" tab (shown afresh, so the header is redrawn). */
	void myTab() {
		if (!(d.follow() instanceof MainActivity)) {
			d.start(MainActivity.class, new Intent());
		}
		MainActivity main = (MainActivity) d.current();
		main.getTabHost().setCurrentTab(0);
		AppDriver.pump(100);
		main.getTabHost().setCurrentTab(3);
		AppDriver.pump(300);
	}

	void steps(String... steps) {
		for (String s : steps) {
			d.step(s);
		}
	}

	/** Types the server's code for phone into the field id. */
	void typeCode(String id, String phone) {
		d.step("type " + id + "=" + code(phone));
	}

	String text(String id) {
		return ((TextView) d.find(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Password login from the "my" tab; back on the tab afterwards. */
	void loginFromMyTab(String phone, String password) {
		myTab();
		steps("click my_user_info", "type login_pwd_phone=" + phone, "type login_pwd_password=" + password,
				"click login_pwd_button");
		AppDriver.pumpUntil(() -> d.follow() instanceof MainActivity, 5000);
		myTab();
	}
}
