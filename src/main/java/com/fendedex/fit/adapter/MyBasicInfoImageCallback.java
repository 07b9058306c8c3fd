/*
 * Hands a loaded bitmap to adapter.setRoundAvatar with adapter.avatarView, read when the callback
 * fires; the key is ignored and the bitmap is passed on as is.
 */
package com.fendedex.fit.adapter;

import android.graphics.Bitmap;

import com.fendedex.fit.model.ImageLoader;

class MyBasicInfoImageCallback implements ImageLoader.onImageLoaderListener {
    final MyBasicInfoAdapter adapter;

    MyBasicInfoImageCallback(MyBasicInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onImageLoaded(Bitmap value, String key)
    {
        adapter.setRoundAvatar(adapter.avatarView, value);
    }
}
