/*
 * Checks what the account screens refuse: a wrong code, another phone's code, an already
 * registered phone, a wrong password, an empty phone, a reused code and an unknown member. Each
 * refusal is recognised by the text of the latest toast. The test then checks that the app stays
 * on the same screen and saves no user. Members and codes come from the server through the
 * AccountBase helpers, so every code typed is known to be right or wrong.
 */
package com.fendedex.fit.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.FindPwdActivity;
import com.fendedex.fit.ui.LoginActivity;
import com.fendedex.fit.ui.LoginPwdActivity;
import com.fendedex.fit.ui.RegiestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the account screens refuse, each with the message the app shows. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends AccountBase {

	/**
	 * Fills in every field of the register screen and submits it; the register screen must already
	 * be open.
	 */
	private void register(String phone, String code) {
		steps("type et_phone_text=" + phone, "type et_code_text=" + code, "type et_password_text=secret9",
				"type et_password_confirm_text=secret9", "click btn_register", "wait 300");
	}

	@Test
	public void registerRefusesAWrongOrAnotherPhonesCodeAndAUsedPhone() throws Exception {
		String phone = newPhone();
		String other = newPhone();
		http("captcha?phone=" + phone);
		http("captcha?phone=" + other);
		myTab();
		steps("click my_user_info", "click login_pwd_register");
		// Picks a code that cannot be the real one: "54321" if the server's code is "12345",
		// otherwise "12345".
		register(phone, code(phone).equals("12345") ? "54321" : "12345");
		assertEquals("验证码错误,请重新输入", toast());
		// A valid code issued for a different phone is refused, so codes are bound to their phone.
		register(phone, code(other));
		assertEquals("验证码错误,请重新输入", toast());
		String used = member("secret9");
		// A fresh code for the registered phone makes the code right, leaving the used phone as
		// the only reason for refusal.
		http("captcha?phone=" + used);
		register(used, code(used));
		assertEquals("该手机号已注册", toast());
		assertTrue(d.current() instanceof RegiestActivity);
		assertNull(User.getUser(d.current()));
	}

	@Test
	public void passwordLoginRefusesAWrongPassword() throws Exception {
		String phone = member("secret10");
		myTab();
		steps("click my_user_info", "type login_pwd_phone=" + phone, "type login_pwd_password=wrong10",
				"click login_pwd_button", "wait 300");
		assertEquals("账号或密码错误", toast());
		assertTrue(d.current() instanceof LoginPwdActivity);
		assertNull(User.getUser(d.current()));
		// Clearing and retyping the phone empties the password field.
		steps("type login_pwd_phone=", "type login_pwd_phone=" + phone);
		assertEquals("", text("login_pwd_password"));
	}

	@Test
	public void smsLoginNeedsAPhoneAndTakesACodeOnce() throws Exception {
		String phone = member("secret11");
		myTab();
		steps("click my_user_info", "click login_pwd_vcode_login", "click login_get_vcode");
		assertEquals("请填写正确的手机号码!", toast());
		assertTrue(d.current() instanceof LoginActivity);
		steps("type login_phone=" + phone, "click login_get_vcode", "wait 300");
		// The code is kept before it is used, so it can be typed again after logout.
		String code = code(phone);
		typeCode("login_vcode", phone);
		// The my_login_button click logs out again, as on the "my" tab.
		steps("click login_button", "wait 300", "click my_login_button");
		steps("click my_user_info", "click login_pwd_vcode_login", "type login_phone=" + phone,
				"type login_vcode=" + code, "click login_button", "wait 300");
		assertEquals("验证码错误,请重新输入", toast());
		assertNull(User.getUser(d.current()));
	}

	@Test
	public void resetShowsUnknownMemberAndWrongCode() throws Exception {
		String phone = newPhone();
		// The phone has a correct code but no member, so the refusal can only be for the unknown
		// member.
		http("captcha?phone=" + phone);
		myTab();
		steps("click my_user_info", "click login_pwd_forget", "type found_pwd_phone_et=" + phone);
		typeCode("found_pwd_code_et", phone);
		steps("type found_pwd_password_et=newpass", "type found_pwd_confirm_password_et=newpass",
				"click found_pwd_reset_pwd_bt", "wait 300");
		assertEquals("会员不存在!", toast());
		steps("type found_pwd_phone_et=" + member("secret12"), "type found_pwd_code_et=00000",
				"type found_pwd_password_et=newpass", "type found_pwd_confirm_password_et=newpass",
				"click found_pwd_reset_pwd_bt", "wait 300");
		// This message ends in "!", unlike the register screen's wrong-code text.
		assertEquals("验证码错误,请重新输入!", toast());
		assertTrue(d.current() instanceof FindPwdActivity);
	}
}
