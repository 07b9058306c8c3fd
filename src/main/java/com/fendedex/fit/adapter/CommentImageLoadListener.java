/*
 * ImageLoader callback that puts a loaded bitmap into one comment ImageView, but only if that view
 * still asks for the same url.
 */
package com.fendedex.fit.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendedex.fit.model.ImageLoader.onImageLoaderListener;

class CommentImageLoadListener implements onImageLoaderListener {

    final CommentsListAdapter adapter;
    final ImageView imageView;

    CommentImageLoadListener(CommentsListAdapter adapter, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        // A recycled row may have been rebound to another url while this load ran; comparing the
        // view's tag drops such stale results, and a null bitmap leaves the current image as it
        // is.
        if (imageView != null
                && bitmap != null && url.equals(imageView.getTag())) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
