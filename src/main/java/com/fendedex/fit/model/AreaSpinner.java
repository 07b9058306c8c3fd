package com.fendedex.fit.model;

import android.content.Context;
import android.widget.Spinner;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.BaseSpinnerAdapter;

public class AreaSpinner extends CustomSpinner{

	private BaseSpinnerAdapter adapter2;
	
	public AreaSpinner(Context context, Spinner spinner) {
		super(context, spinner, null);
		// Runs after super returns, so the inherited context and spinner fields can be used.
		init();
	}

	@Override
	protected void init() {
		// Fills the spinner from the WKSJarea string array, using a custom dropdown row layout.
		String[] areas = context.getResources().getStringArray(R.array.WKSJarea);
		adapter2 = new BaseSpinnerAdapter(context, areas);
		adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spinner.setAdapter(adapter2);
	}
	
	
	
	
}
