/*
 * Forwards each spinner selection to the CustomSpinner's own listener, passing the position and
 * the entry at that position in its items array, so items must line up with the adapter rows. A
 * cleared selection is ignored.
 */
package com.fendedex.fit.model;

import android.view.View;
import android.widget.AdapterView;

class CustomSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private String selection;
    final CustomSpinner spinner;

    CustomSpinnerItemSelectedListener(CustomSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        spinner.listener.onItemSelected(position,
                spinner.items[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
