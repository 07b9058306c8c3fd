package com.fendedex.fit.model;

/**
 * group is -1 for a tab-button click; position comes from the menu unchanged.
 */
public interface SecondLevelMenu$InterfaceItemClick {
	public void onItemSelected(int group, int position);
}
