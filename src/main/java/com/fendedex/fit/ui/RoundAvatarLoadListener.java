/*
 * Rounds a loaded bitmap with the given radius and shows it in the activity's avatarImage. A null
 * or recycled bitmap leaves the current image unchanged.
 */
package com.fendedex.fit.ui;

import android.graphics.Bitmap;

import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.util.ImageUtil;

class RoundAvatarLoadListener implements ImageLoader.onImageLoaderListener {

    final MyBaseInfoActivity activity;
    final int roundRadius;

    RoundAvatarLoadListener(MyBaseInfoActivity activity, int roundRadius) {
        this.activity = activity;
        this.roundRadius = roundRadius;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        if((null != bitmap) && !bitmap.isRecycled()) {
            // The rounded result replaces the local reference, so the view gets only what
            // getRoundImage returns.
            bitmap = ImageUtil.getRoundImage(activity, bitmap, roundRadius);
            activity.avatarImage.setImageBitmap(bitmap);
        }
    }
}
