/*
 * Spinner adapter over a string array; the count and both row views come from BaseSpinnerAdapter,
 * which reads the strings field this constructor sets.
 */
package com.fendedex.fit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint("ResourceAsColor")
public class AreaSpinnerAdapter extends BaseSpinnerAdapter  {

	public AreaSpinnerAdapter(Context context, String[] strings) {
		super(context, strings);
		this.context = context;
		this.strings = strings;
		this.addItems(strings);
		
	}

	@Override
	public void setDropDownViewResource(int resource) {
		super.setDropDownViewResource(resource);
	}

}
