package com.fendedex.fit.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendedex.fit.model.ImageLoader;

/**
 * 图片下载成功后的回调
 */
class GymCoachImageCallback implements ImageLoader.onImageLoaderListener {
    final ImageView imageView;
    final GymCoachListGridAdapter adapter;

    GymCoachImageCallback(GymCoachListGridAdapter ada, ImageView imv) {
        adapter = ada;
        imageView = imv;
    }

    /**
     * Shows the bitmap only if the view's tag still equals this URL, so a reused cell keeps its
     * newer image. avatarUrl must be non-null.
     */
    @Override
    public void onImageLoaded(Bitmap bitmap, String avatarUrl) {
        if (bitmap != null && !bitmap.isRecycled() &&
                avatarUrl.equals(imageView.getTag()))
            imageView.setImageBitmap(bitmap);

    }
}
