/*
 * Pages the gym detail content: when the scroll view reports the bottom, it advances the current
 * tab's page number and reloads the gym.
 */
package com.fendedex.fit.model;

import android.text.TextUtils;

import com.fendedex.fit.view.BottomScrollView;

class GymDetailScrollToBottomListener implements BottomScrollView.OnScrollToBottomListener {
    final GymDetail2Handler handler;

    GymDetailScrollToBottomListener(GymDetail2Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onScrollToBottom(boolean bottom) {
        // load the next page only when no request is pending
        if (bottom && TextUtils.isEmpty(handler.getPendingUrl())) {
            // Page numbers are kept per tab in pageNums, so only the current tab's counter moves.
            // It is raised before loadGym is called.
            handler.pageNums[handler.tabIndex]++;
            handler.loadGym(handler.gymId);
        }
    }
}
