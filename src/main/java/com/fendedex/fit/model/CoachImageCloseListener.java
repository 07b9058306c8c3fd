/*
 * Click handler that hides the given image view with View.GONE, so the view also stops taking
 * layout space instead of only becoming invisible.
 */
package com.fendedex.fit.model;

import android.view.View;
import android.widget.ImageView;

class CoachImageCloseListener implements View.OnClickListener {
    final CoachList list;
    final ImageView imageView;

    CoachImageCloseListener(CoachList list, ImageView imageView) {
        this.list = list;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        imageView.setVisibility(View.GONE);
    }

}
