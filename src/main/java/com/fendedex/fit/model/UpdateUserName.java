package com.fendedex.fit.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.FitnessAPI;

/**
 * Changes the signed-in member's name on the server and reports success or failure to the callback
 * with code 0, so a caller sharing one callback across profile updates can tell them apart.
 */
public class UpdateUserName extends BaseIonRequest {

	private BaseIonRequest.IHttpcallBack callback;

	public UpdateUserName(Context context, BaseIonRequest.IHttpcallBack callback) {
		super(context);
		this.callback = callback;

	}

	@Override
	protected void onSuccess(JsonObject jsonObject) {
		callback.onRequestSuccess(0);

	}

	@Override
	protected void onFailure(String jsonData) {
		// The error is shown first, then the callback gets failure code 0.
		showErrorMessage(jsonData, false);
		callback.onRequestFailed(0);

	}

	public void updateName(String name) {
		User user = User.getUser(context);
		// A missing user is sent as member id -1 rather than stopping the request.
		int memberId = user != null ? user.getId() : -1;
		String url = FitnessAPI.getUpdateUserName(memberId, name);
		request(url);

	}
}
