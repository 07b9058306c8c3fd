/*
 * Forwards any click on the view it is attached to to the adapter's showPhotoDialog; the clicked
 * view is ignored.
 */
package com.fendedex.fit.adapter;

import android.view.View;

/**
 * 点击事件的回调
 */
class MyBasicInfoClickListener implements View.OnClickListener {
    final MyBasicInfoAdapter adapter;

    MyBasicInfoClickListener(MyBasicInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        adapter.showPhotoDialog();
    }
}
