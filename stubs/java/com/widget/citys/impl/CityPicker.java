// Stand-in for the private "com.widget.citys" city-picker library's CityPicker: the app uses only its
// change callback (OnChangeListener), so this is an empty view that layouts can hold.
package com.widget.citys.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CityPicker extends LinearLayout {

	public interface OnChangeListener {
		void onChange(String newValue);
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
