/*
 * Takes the result of an image load and shows it in the given ImageView as a round image sized by
 * the stored radius. When no bitmap arrives, it shows the default avatar drawable instead.
 */
package com.fendedex.fit.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendedex.fit.R;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.util.ImageUtil;

class CoachAvatarLoadListener implements ImageLoader.onImageLoaderListener {

    final CoachDetailsActivity activity;
    final ImageView imageView;
    final float radius;

    CoachAvatarLoadListener(CoachDetailsActivity activity, ImageView imageView, float radius) {
        this.activity = activity;
        this.imageView = imageView;
        this.radius = radius;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        if(null != bitmap) {
            // radius is truncated to int on both paths, so 12.7 becomes 12. Only null takes the
            // fallback, so a recycled bitmap still goes through this branch.
            imageView.setImageBitmap(ImageUtil.getRoundImage(activity, bitmap, (int) radius));
        } else {
            imageView.setImageBitmap(ImageUtil.getRoundImage(activity, R.drawable.default_avatar, (int) radius));
        }
    }
}
