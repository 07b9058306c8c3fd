/*
 * Image-load callback that rounds the corners of a loaded bitmap and shows it in the given
 * ImageView. It does nothing for a null or recycled bitmap.
 */
package com.fendedex.fit.fragement;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendedex.fit.model.ImageLoader.onImageLoaderListener;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.ImageUtil;

class FragmentMyNewCornerImageListener implements onImageLoaderListener {
    final FragmentMyNew fragment;
    final ImageView imageView;

    FragmentMyNewCornerImageListener(FragmentMyNew fmn, ImageView iv) {
        fragment = fmn;
        imageView = iv;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url) {
        if (bitmap != null && !bitmap.isRecycled()) {
            // The corner radius is 10dp converted to pixels for the activity's screen, so the
            // rounding scales with screen density.
            Bitmap roundCornerBitmap = ImageUtil.getRoundCornerBitmap(bitmap, DeviceInfo.dip2px(fragment.activity, 10.0f));
            imageView.setImageBitmap(roundCornerBitmap);
        }
    }
}
