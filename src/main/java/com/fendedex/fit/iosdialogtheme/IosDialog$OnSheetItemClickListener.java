package com.fendedex.fit.iosdialogtheme;

/**
 * 条目的点击事件
 */
public interface IosDialog$OnSheetItemClickListener {
	/**
	 * Callback that takes an int identifying the chosen item.
	 */
	void onItemClick(int which);
}
