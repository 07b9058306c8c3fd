/*
 * Shows a loaded coach image only if the image view's tag still equals the URL captured at
 * construction, keeping a reused row from showing an older image.
 */
package com.fendedex.fit.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendedex.fit.model.ImageLoader;

/**
 * 教练图片下载成功的回调类
 */
class MyCollectionsImageCallback implements ImageLoader.onImageLoaderListener {
    final MyCollectionsAdapter adapter;
    final String url;
    final ImageView imageView;

    MyCollectionsImageCallback(MyCollectionsAdapter adapter, ImageView imageView, String url) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.url = url;
    }

    @Override
    public void onImageLoaded(Bitmap bmp, String uri)
    {
        // The stored url is compared, not the uri argument; the view's tag must be non-null here.
        if (bmp != null && !bmp.isRecycled() &&
                imageView.getTag().equals(url))
        {
            imageView.setImageBitmap(bmp);
        }
    }
}
