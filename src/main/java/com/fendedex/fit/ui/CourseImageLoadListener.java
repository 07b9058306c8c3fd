/*
 * Shows a loaded bitmap in the activity's courseImage. When the bitmap is null or already
 * recycled, the current image stays as it is.
 */
package com.fendedex.fit.ui;

import android.graphics.Bitmap;

import com.fendedex.fit.model.ImageLoader;

class CourseImageLoadListener implements ImageLoader.onImageLoaderListener {

    final CourseBuyDetailActivity activity;

    CourseImageLoadListener(CourseBuyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        if((null != bitmap) && !bitmap.isRecycled()) {
            activity.courseImage.setImageBitmap(bitmap);
        }
    }
}
