/*
 * Image-load callback that rounds a loaded bitmap to the size in avatarSize and shows it in the
 * given ImageView, using the fragment's activity as context. A null or recycled bitmap leaves the
 * view unchanged.
 */
package com.fendedex.fit.fragement;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendedex.fit.model.ImageLoader.onImageLoaderListener;
import com.fendedex.fit.util.ImageUtil;

class AvatarImageLoadListener implements onImageLoaderListener {
    final FragmentMy fragment;
    final int avatarSize;
    final ImageView imageView;

    AvatarImageLoadListener(FragmentMy my, int i, ImageView view) {
        fragment = my;
        avatarSize = i;
        imageView = view;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap roundImage = ImageUtil.getRoundImage(fragment.activity, bitmap, avatarSize);
            imageView.setImageBitmap(roundImage);
        }
    }
}
