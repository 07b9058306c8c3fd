/*
 * Logs the stored user in again with the saved password and acts on the rescode in the reply. The
 * codes are compared with their double quotes included, so the map's values are expected to print
 * as quoted JSON text. Depending on the code, the reply is saved as the user, or the stored user
 * and password are dropped with a dialog, or nothing changes.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.JsonToMap;
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.util.PreferenceUtil;
import com.fendedex.fit.view.DialogTool;

import java.util.Collections;
import java.util.Map;

public class LoginHandler extends BaseIonRequest
{
	private Context context;

	public LoginHandler(Context ctx)
	{
		super(ctx);
		this.context = ctx;
	}

	@Override
	protected void onSuccess(JsonObject result)
	{
		if (result != null)
		{
			Map<String, Object> map = JsonToMap.toMap(result.toString());
			// A missing rescode becomes the text "null", which is not empty and matches none of
			// the codes, so it reaches saveUser. Codes 00001 and 00002 change nothing.
			if (!TextUtils.isEmpty(String.valueOf(map.get("rescode")))
					&& !String.valueOf(map.get("rescode")).equals("\"00001\"")
					&& !String.valueOf(map.get("rescode")).equals("\"00002\""))
			{

				// Clears the stored user and the saved password, so login sends nothing until both
				// are stored again.
				if (String.valueOf(map.get("rescode")).equals("\"00003\""))
				{
					LogUtil.i("00003\"*******************");
					DialogTool.showMessageDialog(context, "当前登录账号密码不正确,请重新登录!");
					User.removeUser(context);
					PreferenceUtil.remove("login_password_key");
				}
				else if (!String.valueOf(map.get("rescode")).equals("\"00009\"")) {
					User.saveUser(context, result);
				}

			}

		}

	}

	/**
	 * Failures are ignored: the stored user and password stay as they are.
	 */
	@Override
	protected void onFailure(String error)
	{

	}

	/**
	 * Does nothing without a stored user, a phone number and a saved password; the phone goes into
	 * the url and the password is the single request parameter.
	 */
	public void login()
	{
		if (User.getUser(context) != null)
		{
			String number = User.getUser(context).getPhone();
			String password = PreferenceUtil.getString(
					"login_password_key", "");
			if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(password))
			{
				String url = FitnessAPI.getLoginPwdUrl(number);
				request(url, Collections.singletonMap("password", password));

			}

		}

	}
}
