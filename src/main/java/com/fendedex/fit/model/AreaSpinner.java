package com.fendedex.fit.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Spinner;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.BaseSpinnerAdapter;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.FitnessAPI;

public class AreaSpinner extends CustomSpinner{

	private BaseSpinnerAdapter areaAdapter;
	
	public AreaSpinner(Context context, Spinner spinner, CustomSpinner.onItemSpinnerSelected listener) {
		super(context, spinner, listener);
		// Runs after super returns, so the inherited context and spinner fields can be used.
		init();
	}

	/**
	 * Area 0 drops the saved search, so the gym list is near the location again; another area saves
	 * the search of that county in the located city, which the gym list sends next.
	 */
	public static void saveAreaSearch(Context context, SharedPreferences prefs, int area, String county) {
		SharedPreferences.Editor editor = prefs.edit();
		if (area == 0) {
			editor.remove("sGymUrl");
		} else {
			User user = User.getUser(context);
			editor.putString("sGymUrl", FitnessAPI.getSearchGymByLocationUrl(user != null ? user.getId() : -1,
					LocationApplication.getInstance().getCity(), county));
		}
		editor.commit();
	}

	@Override
	protected void init() {
		// Fills the spinner from the WKSJarea string array, using a custom dropdown row layout; the
		// chosen area goes to the listener.
		String[] areas = context.getResources().getStringArray(R.array.WKSJarea);
		items = areas;
		areaAdapter = new BaseSpinnerAdapter(context, areas);
		areaAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		spinner.setAdapter(areaAdapter);
		spinner.setOnItemSelectedListener(new CustomSpinnerItemSelectedListener(this));
	}
	
	
	
	
}
