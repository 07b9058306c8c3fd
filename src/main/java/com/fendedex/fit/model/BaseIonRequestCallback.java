/*
 * Adapts the completion of an Ion future to a BaseIonRequest, passing the exception and the parsed
 * JSON object unchanged to the request's onComplete.
 */
package com.fendedex.fit.model;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class BaseIonRequestCallback implements FutureCallback<JsonObject> {
    final BaseIonRequest request;

    BaseIonRequestCallback(BaseIonRequest request) {
        this.request = request;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        request.onComplete(e, result);
    }
}
