/*
 * Receives a loaded bitmap for one horizontal gym cell and shows it only if that cell's image view
 * is still tagged with the same URL.
 */
package com.fendedex.fit.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendedex.fit.model.ImageLoader;

class GymHorizImageCallback implements ImageLoader.onImageLoaderListener {
    final ImageView imageView;
    final GymHorizAdapter adapter;

    GymHorizImageCallback(GymHorizAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String firstUrl) {
        // firstUrl must be non-null, since equals is called on it.
        if (bitmap != null && !bitmap.isRecycled() &&
                firstUrl.equals(imageView.getTag()))
            imageView.setImageBitmap(bitmap);
    }
}
