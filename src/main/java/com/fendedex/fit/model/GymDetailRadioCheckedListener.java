/*
 * Maps the checked radio button to a tab index by binary search in handler.tabIds, then reloads
 * the gym for that tab.
 */
package com.fendedex.fit.model;

import android.widget.RadioGroup;

import java.util.Arrays;

class GymDetailRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final GymDetail2Handler handler;

    GymDetailRadioCheckedListener(GymDetail2Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // binarySearch needs tabIds sorted in ascending order. An id that is not found gives a
        // negative index, which is still stored but skips the reload.
        handler.tabIndex = Arrays.binarySearch(handler.tabIds, checkedId);
        if (handler.tabIndex >= 0) {
            handler.loadGym(handler.gymId);
        }
    }
}
