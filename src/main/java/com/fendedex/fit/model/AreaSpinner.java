package com.fendedex.fit.model;

import android.content.Context;
import android.widget.Spinner;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.BaseSpinnerAdapter;

public class AreaSpinner extends CustomSpinner{

	private BaseSpinnerAdapter adapter2;
	
	public AreaSpinner(Context context, Spinner spinner, CustomSpinner.onItemSpinnerSecected listener) {
		super(context, spinner, listener);
		// Runs after super returns, so the inherited context and spinner fields can be used.
		init();
	}

	@Override
	protected void init() {
		// Fills the spinner from the WKSJarea string array, using a custom dropdown row layout; the
		// chosen area goes to the listener.
		String[] areas = context.getResources().getStringArray(R.array.WKSJarea);
		items = areas;
		adapter2 = new BaseSpinnerAdapter(context, areas);
		adapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spinner.setAdapter(adapter2);
		spinner.setOnItemSelectedListener(new CustomSpinnerItemSelectedListener(this));
	}
	
	
	
	
}
