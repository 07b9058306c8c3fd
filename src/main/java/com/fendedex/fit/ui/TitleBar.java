package com.fendedex.fit.ui;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.model.LocationApplication;

/**
 * The title bar every screen shows above its layout: a left action (back by default), the title
 * and a right action. Back mode 0 finishes the activity, 1 pops the fragment back stack, 2 leaves
 * the left action to the screen.
 */
public class TitleBar extends RelativeLayout {

	int mode;
	FragmentActivity activity;
	private TextView leftAction;
	private TextView titleView;
	private TextView rightAction;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (context instanceof FragmentActivity) {
			activity = (FragmentActivity) context;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		leftAction = (TextView) findViewById(R.id.title_bar_left);
		titleView = (TextView) findViewById(R.id.title_bar_title);
		rightAction = (TextView) findViewById(R.id.title_bar_right);
		leftAction.setOnClickListener(new TitleBarBackClickListener(this));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setTitle(int resId) {
		titleView.setText(resId);
	}

	public void setBackAction(int mode) {
		this.mode = mode;
	}

	public void setLeftAction(int iconRes, String text) {
		leftAction.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
		leftAction.setText(text);
		leftAction.setVisibility(View.VISIBLE);
	}

	public void setLeftAction(int iconRes) {
		setLeftAction(iconRes, "");
	}

	public void setRightAction(String text, int iconRes, boolean visible) {
		rightAction.setText(text);
		rightAction.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
		rightAction.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setRightAction(int iconRes) {
		rightAction.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
		rightAction.setVisibility(View.VISIBLE);
	}

	public TextView getLCustomAction() {
		return leftAction;
	}

	public TextView getRCustomAction() {
		return rightAction;
	}

	public void showLeftAction() {
		leftAction.setVisibility(View.VISIBLE);
	}

	public void clearLeftAction() {
		leftAction.setText("");
		leftAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		leftAction.setVisibility(View.INVISIBLE);
	}

	public void showRightAction() {
		rightAction.setVisibility(View.VISIBLE);
	}

	public void hideRightAction() {
		rightAction.setVisibility(View.INVISIBLE);
	}

	public void resetRightAction() {
		rightAction.setText("");
		rightAction.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	}

	/** Lays the bar out again after a screen changed its actions. */
	public void refresh() {
		requestLayout();
		invalidate();
	}

	/** Shows the located city in the left action, or that locating failed. */
	public void updateLocation() {
		String city = LocationApplication.getInstance().getCity();
		leftAction.setText(city != null ? city : "定位失败");
	}
}
