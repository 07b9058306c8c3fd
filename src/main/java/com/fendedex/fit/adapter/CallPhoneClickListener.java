package com.fendedex.fit.adapter;

import android.view.View;

/**
 * Opens the dialer with the number of the course's phone row (infos index 6).
 */
class CallPhoneClickListener implements View.OnClickListener {
	final InfoForCourseIntroduceAdapter adapter;

	CallPhoneClickListener(InfoForCourseIntroduceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.callPhone(2);
	}
}
