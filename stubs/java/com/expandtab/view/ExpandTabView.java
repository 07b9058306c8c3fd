// Stand-in for the private "com.expandtab.view" tab-menu library's ExpandTabView: a row of toggle
// buttons, one per title; pressing toggle i opens its panel (views[i]) in a drop-down below the row,
// or closes it when open, then tells the OnButtonClickListener which toggle was pressed.
package com.expandtab.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

public class ExpandTabView extends LinearLayout {

	public interface OnButtonClickListener {
		void onClick(int selectPosition);
	}

	private final List<ToggleButton> toggles = new ArrayList<ToggleButton>();
	private final List<View> panels = new ArrayList<View>();
	private OnButtonClickListener listener;
	private PopupWindow popup;
	private int openIndex = -1;

	public ExpandTabView(Context context) {
		super(context);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnButtonClickListener(OnButtonClickListener listener) {
		this.listener = listener;
	}

	/** One toggle per title, each toggleHeight pixels high (wrapping its text when not above 0), opening the panel at the same index. */
	public void setValue(ArrayList<String> textArray, List<View> viewArray, int toggleHeight) {
		onPressBack();
		removeAllViews();
		toggles.clear();
		panels.clear();
		panels.addAll(viewArray);
		for (int i = 0; i < textArray.size(); i++) {
			final int index = i;
			ToggleButton toggle = new ToggleButton(getContext());
			toggle.setText(textArray.get(i));
			toggle.setTextOn(textArray.get(i));
			toggle.setTextOff(textArray.get(i));
			toggle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onToggleClick(index);
				}
			});
			addView(toggle, new LinearLayout.LayoutParams(0,
					toggleHeight > 0 ? toggleHeight : ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			toggles.add(toggle);
		}
	}

	public void setToggleButtnSelectState(boolean selected) {
		for (ToggleButton toggle : toggles) {
			toggle.setSelected(selected);
		}
	}

	/** Closes an open panel; true if one was open. */
	public boolean onPressBack() {
		if (openIndex < 0) {
			return false;
		}
		toggles.get(openIndex).setChecked(false);
		openIndex = -1;
		popup.dismiss();
		return true;
	}

	private void onToggleClick(int index) {
		boolean wasOpen = openIndex == index;
		onPressBack();
		if (!wasOpen && index < panels.size()) {
			View panel = panels.get(index);
			if (panel.getParent() instanceof ViewGroup) {
				((ViewGroup) panel.getParent()).removeView(panel);
			}
			popup = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			popup.setBackgroundDrawable(new ColorDrawable(0));
			popup.showAsDropDown(this);
			openIndex = index;
		}
		toggles.get(index).setChecked(openIndex == index);
		if (listener != null) {
			listener.onClick(index);
		}
	}
}
