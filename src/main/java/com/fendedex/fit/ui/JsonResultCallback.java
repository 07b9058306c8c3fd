package com.fendedex.fit.ui;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

/**
 * 服务端json响应的回调，交给BaseActivity处理
 * Both outcomes go to handleResponse. Either e or result may be null there.
 */
class JsonResultCallback implements FutureCallback<JsonObject> {
    final BaseActivity activity;
    JsonResultCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
    	activity.handleResponse(e, result);
    }
}
