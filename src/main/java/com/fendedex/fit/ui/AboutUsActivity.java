/*
 * Shows the about screen with the app's version number under a title bar with a back arrow.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.util.AppUtil;

public class AboutUsActivity extends BaseActivity {

	private void setupTitleBar(String title){	
		// titleBar only exists after BaseActivity.setContentView has run, so onCreate sets the
		// content view first; if it is null, this method does nothing.
		titleBar = this.getTitleBar();
		if(titleBar!=null)
		{
			titleBar.setTitle(title);
			titleBar.setBackAction(0);
			titleBar.setLeftAction(R.drawable.ic_title_back_normal, "");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		TextView versionTv=(TextView)findViewById(R.id.about_us_versiontv);
		versionTv.setText("当前版本 "+AppUtil.getVersion());
		setupTitleBar("关于我们");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Applied again on every resume, so the title and back action are set each time the screen
		// returns.
		setupTitleBar("关于我们");
	}

}
