/*
 * Puts a loaded photo into its image view when the view exists, the bitmap is non-null and the
 * view's tag still equals imUrl.
 */
package com.fendedex.fit.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendedex.fit.model.ImageLoader;

class ListPhotoImageCallback implements ImageLoader.onImageLoaderListener {
    final ListPhotoAdapter adapter;
    final ImageView imageView;

    ListPhotoImageCallback(ListPhotoAdapter adapter, ImageView imageView)
    {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String imUrl)
    {
        // imUrl must be non-null because equals is called on it.
        if (imageView != null && bitmap != null
                && imUrl.equals(imageView.getTag()))
        {
            imageView.setImageBitmap(bitmap);
        }
    }
}
