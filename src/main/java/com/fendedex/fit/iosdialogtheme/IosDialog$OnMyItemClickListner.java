package com.fendedex.fit.iosdialogtheme;

/**
 * 条目的点击事件
 */
public interface IosDialog$OnMyItemClickListner{
	/**
	 * Receives the clicked item's code, not its position in the list.
	 */
	void onItemClick(int code);
}
