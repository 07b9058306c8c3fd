/*
 * On click, submits the name, hides the confirm button and closes the soft keyboard.
 */
package com.fendedex.fit.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {

    final MyBaseInfoActivity activity;

    HideKeyboardClickListener(MyBaseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitName();
        activity.confirmButton.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Setting the button to GONE does not detach it from the window, so its window token can
        // still be used to hide the keyboard.
        imm.hideSoftInputFromWindow(activity.confirmButton.getWindowToken(), 0);
    }
}
