package com.fendedex.fit.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.FitnessAPI;

/**
 * Changes the signed-in member's sex on the server and reports the outcome to the callback with
 * code 1, set apart from the name (0) and age (2) updates.
 */
public class UpdateUserSex extends BaseIonRequest {

	private BaseIonRequest.IHttpcallBack callback;
	private int sex;

	public UpdateUserSex(Context context, BaseIonRequest.IHttpcallBack callback) {
		super(context);
		this.callback = callback;
	}

	public void updateSex(int sex) {
		User user = User.getUser(context);
		// With no stored user the member id sent is -1.
		int memberId = user != null ? user.getId() : -1;
		String url = FitnessAPI.getUpdateUserSexUrl(memberId, sex);
		request(url);

	}

	@Override
	protected void onSuccess(JsonObject jsonObject) {
		callback.onRequestSuccess(1);
	}

	@Override
	protected void onFailure(String jsonData) {
		showErrorMessage(jsonData, false);
		callback.onRequestFailed(1);
	}
}
