package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.R;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.ActivityUtil;

class GymDetailFavoriteClickListener implements View.OnClickListener {
    final GymDetail2Handler handler;

    GymDetailFavoriteClickListener(GymDetail2Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // Without a logged-in user the tap opens login instead.
        if (null != User.getUser(handler.context)) {
            // Any flag other than 1 counts as off, so a tap from it sets 1; flag, collect argument
            // and icon always change together.
            if (1 == handler.collFlag) {
                handler.collFlag = 0;
                handler.collect(0);
                handler.titleBar.setRightAction(R.drawable.pic_favorite_n);
            } else {
                handler.collFlag = 1;
                handler.collect(1);
                handler.titleBar.setRightAction(R.drawable.pic_favorite_p);
            }
        } else {
            ActivityUtil.openLogin(handler.context, false);
        }
    }
}
