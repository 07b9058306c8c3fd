/*
 * Reacts to the reply of a favorite toggle on the second gym-detail screen: a success shows a
 * short toast, a failure goes to the shared error message.
 */
package com.fendedex.fit.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.fendedex.fit.util.UIUtils;

class GymDetail2FavoriteRequest extends BaseIonRequest {
	final GymDetail2Handler handler;
	public GymDetail2FavoriteRequest(GymDetail2Handler handler, Context context) {
		super(context);
		this.handler = handler;
	}
		
	@Override
	protected void onSuccess(JsonObject response) {
		// collFlag is read when the reply arrives, so it must already hold the new state: 1 means
		// added, any other value means removed.
		if (handler.collFlag == 1) {
			UIUtils.showToastShort("收藏成功");
		}
		else {
			UIUtils.showToastShort("已取消收藏");
		}
	}
	
	@Override
	protected void onFailure(String errorMessage) {
		showErrorMessage(errorMessage, false);
	}		
}
