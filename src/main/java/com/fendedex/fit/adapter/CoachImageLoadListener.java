/*
 * ImageLoader callback that hands the loaded bitmap and the ImageView captured at construction to
 * the adapter's setAvatarBitmap; the url argument is not used here.
 */
package com.fendedex.fit.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendedex.fit.model.ImageLoader.onImageLoaderListener;

class CoachImageLoadListener implements onImageLoaderListener {

    final CoachBasicInfoAdapter adapter;
    final ImageView imageView;

    CoachImageLoadListener(CoachBasicInfoAdapter adapter, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        adapter.setAvatarBitmap(imageView, bitmap);
    }

}
