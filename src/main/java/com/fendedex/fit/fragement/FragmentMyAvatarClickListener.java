/*
 * Click handler that passes the fragment, its activity and a new empty Intent to
 * ActivityUtil.openMyBaseInfoFromMy on any click, whatever view was clicked.
 */
package com.fendedex.fit.fragement;

import android.content.Intent;
import android.view.View;

import com.fendedex.fit.ui.ActivityUtil;

class FragmentMyAvatarClickListener implements View.OnClickListener {
    final FragmentMy fragment;

    FragmentMyAvatarClickListener(FragmentMy my) {
        fragment = my;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        ActivityUtil.openMyBaseInfoFromMy(fragment, fragment.activity, intent);
    }
}
