package com.fendedex.fit.ui;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

/**
 * Both outcomes go to handleResponse. Either ex or result may be null there.
 */
class JsonResponseCallback implements FutureCallback<JsonObject> {

    final BaseActivity activity;

    JsonResponseCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception ex, JsonObject result) {
        activity.handleResponse(ex, result);
    }
}
