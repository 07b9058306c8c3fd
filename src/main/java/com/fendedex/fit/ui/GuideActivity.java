package com.fendedex.fit.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.fendedex.fit.R;
import com.fendedex.fit.model.SplashViewPager;

/**
 * First-run guide: the pages of SplashViewPager; the last page's button enters the main screen.
 */
public class GuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View root = getLayoutInflater().inflate(R.layout.activity_guide, null);
		setContentView(root);
		new SplashViewPager(this, root);
	}
}
