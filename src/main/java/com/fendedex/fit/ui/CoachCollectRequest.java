/*
 * Handles the server reply to a coach collect or uncollect request. It picks the success toast
 * from the activity's collectFlag as it stands when the reply arrives.
 */
package com.fendedex.fit.ui;

import android.content.Context;

import com.google.gson.JsonObject;
import com.fendedex.fit.model.BaseIonRequest;
import com.fendedex.fit.util.UIUtils;

class CoachCollectRequest extends BaseIonRequest {

    final CoachDetailsActivity activity;

    public CoachCollectRequest(CoachDetailsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(JsonObject json) {
        // collectFlag is read when the reply comes in, not when the request was sent. A value of 1
        // shows the collected toast, and any other value shows the cancelled toast.
        if(1 == activity.collectFlag) {
            UIUtils.showToastShort("教练收藏成功");
        } else {
            UIUtils.showToastShort("取消收藏成功");
        }
    }

    @Override
    protected void onFailure(String msg) {
        showErrorMessage(msg, false);
    }
}
