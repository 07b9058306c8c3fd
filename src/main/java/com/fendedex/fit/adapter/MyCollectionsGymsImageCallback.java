/*
 * Shows a loaded gym image in the captured image view whenever the bitmap is non-null and not
 * recycled.
 */
package com.fendedex.fit.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendedex.fit.model.ImageLoader;

/**
 * 收藏的健身房图片的回调函数
 */
class MyCollectionsGymsImageCallback implements ImageLoader.onImageLoaderListener {
    final MyCollectionsGymsAdapter adapter;
    final ImageView imageView;

    MyCollectionsGymsImageCallback(MyCollectionsGymsAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Bitmap bmp, String uri) {
        // No tag or URL comparison is made, so the view gets whatever bitmap this load returns.
        if (bmp != null &&!bmp.isRecycled())
            imageView.setImageBitmap(bmp);
    }

}
