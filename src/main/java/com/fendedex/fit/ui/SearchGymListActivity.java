/*
 * Gym list screen: inflates the layout, sets the title bar, and keeps a GymlistHandler bound to
 * the view so that onDestroy can call its clearSavedUrl.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.view.View;

import com.fendedex.fit.R;
import com.fendedex.fit.model.GymlistHandler;

public class SearchGymListActivity extends BaseActivity {
    private View contentView;
    private GymlistHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(this, R.layout.activity_gymlist, null);
        setContentView(contentView);

        if (titleBar != null) {
            titleBar.setTitle("健身房");
            titleBar.setBackAction(0);
            titleBar.setLeftAction(R.drawable.img_category_left_top,"");
        }

        handler = new GymlistHandler(this, contentView);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), so the saved URL is cleared whenever this screen is
        // destroyed.
        handler.clearSavedUrl();
    }
}
