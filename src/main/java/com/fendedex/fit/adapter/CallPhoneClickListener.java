package com.fendedex.fit.adapter;

import android.view.View;

import com.fendedex.fit.ui.ActivityUtil;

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
		ActivityUtil.dialPhone(adapter.context, adapter.infos.get(6));
	}
}
