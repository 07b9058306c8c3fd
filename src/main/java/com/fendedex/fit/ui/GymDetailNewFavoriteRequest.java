package com.fendedex.fit.ui;

import android.content.Context;

import com.google.gson.JsonObject;
import com.fendedex.fit.model.BaseIonRequest;
import com.fendedex.fit.util.UIUtils;

/**
 * Sends a favourite toggle of the newer gym detail screen and shows the result toast.
 */
class GymDetailNewFavoriteRequest extends BaseIonRequest {
	final GymDetailNewActivity activity;

	GymDetailNewFavoriteRequest(Context context, GymDetailNewActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(JsonObject response) {
		if (activity.collectFlag == 1) {
			UIUtils.showToastShort("收藏成功");
		} else {
			UIUtils.showToastShort("已取消收藏");
		}
	}

	@Override
	protected void onFailure(String errorMessage) {
		showErrorMessage(errorMessage, false);
	}
}
