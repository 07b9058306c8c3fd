package com.fendedex.fit.ui;

/**
 * 选择回调
 */
public interface PickerView$onSelectListener {
	/**
	 * Called from notifySelection, value first, then its index.
	 */
	void onValueSelected(String text);
	void onIndexSelected(int index);
}
