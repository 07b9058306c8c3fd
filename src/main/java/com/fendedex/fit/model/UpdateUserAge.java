package com.fendedex.fit.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.FitnessAPI;

/**
 * Changes the signed-in member's age on the server and reports the outcome to the callback with
 * code 2, which sets it apart from the name (0) and sex (1) updates.
 */
public class UpdateUserAge extends BaseIonRequest {

	private String age;
	private BaseIonRequest.IHttpcallBack callback;

	public UpdateUserAge(Context context, BaseIonRequest.IHttpcallBack callback) {
		super(context);
		this.callback = callback;
	}

	public void updateAge(int age) {
		User user = User.getUser(context);
		// Without a stored user the update is still sent, with member id -1.
		int memberId = user != null ? user.getId() : -1;
		String url = FitnessAPI.getUpdateUserAgeUrl(memberId, age);
		request(url);

	}

	@Override
	protected void onSuccess(JsonObject jsonObject) {
		callback.onRequestSuccess(2);

	}

	@Override
	protected void onFailure(String jsonData) {
		// The failure text is shown before the callback is told, and the false flag is passed on
		// to the base error display.
		showErrorMessage(jsonData, false);
		callback.onRequestFailed(2);

	}
}
