/*
 * Passes Ion's JSON completion to the request: the two-argument onComplete first gets the
 * exception and result, then the no-argument onComplete runs.
 */
package com.fendedex.fit.model;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class RequestCallback implements FutureCallback<JsonObject>
{
	final BaseIonRequest request;

	RequestCallback(BaseIonRequest request)
	{
		this.request = request;
	}

	@Override
	public void onCompleted(Exception e, JsonObject result)
	{
		request.onComplete(e, result);
		request.onComplete();
	}
}
