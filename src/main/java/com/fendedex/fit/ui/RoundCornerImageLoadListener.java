/*
 * Gives a loaded bitmap rounded corners and shows it in the activity's avatarImage. A null or
 * recycled bitmap leaves the current image unchanged.
 */
package com.fendedex.fit.ui;

import android.graphics.Bitmap;

import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.ImageUtil;

class RoundCornerImageLoadListener implements ImageLoader.onImageLoaderListener {

    final MyBaseInfoNewActivity activity;

    RoundCornerImageLoadListener(MyBaseInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        if((null != bitmap) && !bitmap.isRecycled()) {
            // The corner radius is 10 dip converted by DeviceInfo.dip2px.
            bitmap = ImageUtil.getRoundCornerBitmap(bitmap,  DeviceInfo.dip2px(activity, 10.0f));
            activity.avatarImage.setImageBitmap(bitmap);
        }
    }
}
