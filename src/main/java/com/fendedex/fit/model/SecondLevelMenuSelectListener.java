/*
 * Forwards a two-level selection from ViewMiddle to the menu's notifyItemClick with both
 * positions; the display string is not passed on.
 */
package com.fendedex.fit.model;

import com.expandtab.view.ViewMiddle;

class SecondLevelMenuSelectListener implements ViewMiddle.OnSelectListener {
    final SecondLevelMenu menu;

    SecondLevelMenuSelectListener(SecondLevelMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onSelect(int position, int secondPosition, String showString) {
        menu.notifyItemClick(position, secondPosition);
    }
}
