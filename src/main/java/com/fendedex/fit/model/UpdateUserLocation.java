package com.fendedex.fit.model;

import android.content.Context;

/**
 * Holds only a constructor that passes the context to the base request.
 */
public class UpdateUserLocation extends BaseIonRequest {

	public UpdateUserLocation(Context context) {
		super(context);
	}
}
