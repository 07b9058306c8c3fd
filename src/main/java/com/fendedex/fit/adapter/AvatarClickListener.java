/*
 * Click handler that shows the coach's avatar full size through ImageUtil.showOriginBitmap,
 * reading the adapter's context and coach detail at click time.
 */
package com.fendedex.fit.adapter;

import android.view.View;

import com.fendedex.fit.util.ImageUtil;

class AvatarClickListener implements android.view.View.OnClickListener {

    final CoachBasicInfoAdapter adapter;

    AvatarClickListener(CoachBasicInfoAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ImageUtil.showOriginBitmap(adapter.context,
                adapter.coachDetail.getavatar());
    }
}
