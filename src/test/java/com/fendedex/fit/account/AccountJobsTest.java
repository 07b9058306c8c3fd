/*
 * Drives the account screens end to end with the AccountBase helpers, against the backend the
 * tests start. Each test begins logged out, because AccountBase's @Before clears the saved user,
 * the "login_password_key" preference and Constant.memberId. A member is either registered through
 * the screens or made on the server with member(). The tests then check the screen, the locally
 * saved User, the stored encrypted password and Constant.memberId. Where a password was typed,
 * they also check that its encrypted form appears in no log message.
 */
package com.fendedex.fit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fendedex.fit.AppDriver;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.LoginActivity;
import com.fendedex.fit.ui.LoginPwdActivity;
import com.fendedex.fit.ui.MainActivity;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.PreferenceUtil;
import com.simple.encypt.EncryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register, the two logins, reset password, silent re-login and log out, through the screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AccountBase {

	@Test
	public void registerWithTheServersCodeLogsInOnTheMyTab() {
		// A fresh number from newPhone, so registering it cannot hit a phone already held by the
		// server.
		String phone = newPhone();
		myTab();
		steps("click my_user_info", "click login_pwd_register", "type et_phone_text=" + phone, "click tv_verify_code");
		// The code is read from the server's store only after tv_verify_code asked for one; before
		// that the store has no entry for this phone.
		typeCode("et_code_text", phone);
		steps("type et_password_text=secret1", "type et_password_confirm_text=secret1", "click btn_register", "wait 500");
		assertTrue(d.current() instanceof MainActivity);
		// The phone is "1370" plus seven digits, so substring(7) is its last four digits: for
		// 13700012345 the name shown is 用户2345.
		assertEquals("用户" + phone.substring(7), text("my_user_name"));
		assertEquals(phone, User.getUser(d.current()).getPhone());
		assertPasswordNotLogged("secret1");
	}

	@Test
	public void passwordLoginStoresTheUserAndTheEncryptedPassword() throws Exception {
		String phone = member("secret2");
		myTab();
		steps("click my_user_info", "type login_pwd_phone=" + phone, "type login_pwd_password=12345");
		// With only five characters in the password field the login button stays disabled, so
		// nothing is sent.
		assertFalse(d.find("login_pwd_button").isEnabled());
		// loginFromMyTab reopens the tab and retypes both fields, so the short password typed
		// above plays no part in this login.
		loginFromMyTab(phone, "secret2");
		assertEquals("用户" + phone.substring(7), text("my_user_name"));
		assertEquals("退出登录", text("my_login_button"));
		// The preference holds the encrypted form, which must equal EncryptUtils.encrypt of the
		// typed password.
		assertEquals(EncryptUtils.encrypt("secret2"), PreferenceUtil.getString("login_password_key", null));
		assertEquals(String.valueOf(User.getUser(d.current()).getId()), Constant.memberId);
		assertPasswordNotLogged("secret2");
	}

	@Test
	public void smsLoginFromThePasswordScreen() throws Exception {
		String phone = member("secret3");
		PreferenceUtil.putString("login_password_key", "stale");
		myTab();
		steps("click my_user_info", "click login_pwd_vcode_login", "type login_phone=" + phone, "click login_get_vcode",
				"wait 300");
		assertTrue(d.current() instanceof LoginActivity);
		// Once a code has been requested, the get-code button stays disabled.
		assertFalse(d.find("login_get_vcode").isEnabled());
		typeCode("login_vcode", phone);
		steps("click login_button", "wait 300");
		// The tab is shown again so its header is redrawn with the new user.
		myTab();
		assertEquals("用户" + phone.substring(7), text("my_user_name"));
		assertNull(PreferenceUtil.getString("login_password_key", null));
	}

	@Test
	public void resetPasswordThenLogInWithTheNewOne() throws Exception {
		String phone = member("oldpass");
		myTab();
		steps("click my_user_info", "click login_pwd_forget", "type found_pwd_phone_et=" + phone,
				"click found_pwd_send_code", "wait 300");
		typeCode("found_pwd_code_et", phone);
		steps("type found_pwd_password_et=newpass", "type found_pwd_confirm_password_et=newpass",
				"click found_pwd_reset_pwd_bt", "wait 300");
		// A successful reset lands on the password login screen, where the new password is typed
		// straight away.
		assertTrue(d.current() instanceof LoginPwdActivity);
		steps("type login_pwd_phone=" + phone, "type login_pwd_password=newpass", "click login_pwd_button", "wait 500");
		assertEquals(phone, User.getUser(d.current()).getPhone());
		assertPasswordNotLogged("newpass");
	}

	@Test
	public void silentReLoginRefreshesTheUserOrDropsAWrongPassword() throws Exception {
		String phone = member("secret4");
		loginFromMyTab(phone, "secret4");
		int id = User.getUser(d.current()).getId();
		// The member is renamed on the server only, so "Renamed" can reach the app only through
		// the silent re-login.
		http("member/setName?memberId=" + id + "&name=Renamed");
		// a later start of the app (its guide seen before) logs in again with the saved phone and password
		d.current().getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
		d.step("restart");
		// Waits up to 5000 ms until the main screen is up and the saved user carries the server's
		// new name.
		AppDriver.pumpUntil(() -> d.follow() instanceof MainActivity && "Renamed".equals(User.getUser(d.current()).getName()), 5000);
		d.step("click tab_my");
		assertEquals("Renamed", text("my_user_name"));
		assertPasswordNotLogged("secret4");

		// A wrong but well-formed encrypted password, so the next start's re-login fails and must
		// clear both the user and the saved password.
		PreferenceUtil.putString("login_password_key", EncryptUtils.encrypt("wrong1"));
		d.step("restart");
		AppDriver.pumpUntil(() -> d.follow() instanceof MainActivity && User.getUser(d.current()) == null, 5000);
		assertNull(User.getUser(d.current()));
		assertNull(PreferenceUtil.getString("login_password_key", null));
	}

	@Test
	public void logOutFromTheMyTabAndFromSettings() throws Exception {
		String phone = member("secret5");
		loginFromMyTab(phone, "secret5");
		d.step("click my_login_button");
		assertEquals("点击登录", text("my_user_name"));
		// After logout the favourites count falls back to "0" and memberId to the empty string.
		assertEquals("0", text("tvCollectionCountOfMy"));
		assertNull(User.getUser(d.current()));
		assertEquals("", Constant.memberId);

		loginFromMyTab(phone, "secret5");
		// Row 3 of the "my" list opens settings, which has its own logout button.
		steps("item my_item_list 3", "click logout_btn");
		myTab();
		assertEquals("登录", text("my_login_button"));
		assertNull(PreferenceUtil.getString("login_password_key", null));
		assertEquals("", Constant.memberId);
	}
}
