package com.fendedex.fit.model;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

/**
 * Behaves exactly like BaseIonRequestCallback, forwarding the error and result to onComplete.
 */
class BaseIonRequestCallback2 implements FutureCallback<JsonObject> {
    final BaseIonRequest request;

    BaseIonRequestCallback2(BaseIonRequest request) {
        this.request = request;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        request.onComplete(e, result);
    }
}
