package com.fendedex.fit.fragement;

import android.content.Intent;
import android.view.View;

import com.fendedex.fit.ui.ActivityUtil;

class HomepageLocationClickListener implements View.OnClickListener {
	final FragmentHomepage fragment;

	HomepageLocationClickListener(final FragmentHomepage fragmenthomepage) {
		fragment = fragmenthomepage;
	}

	@Override
	public void onClick(final View view) {
		// The intent carries no extras. The location screen is started from the fragment's activity.
		Intent localIntent = new Intent();
		ActivityUtil.openLocation(fragment.activity, localIntent);	

	}
}
