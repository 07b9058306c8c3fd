/*
 * Click handler that ignores which view was clicked and forwards each click to the fragment's
 * onLoginOrLogoutClick.
 */
package com.fendedex.fit.fragement;

import android.view.View;

class FragmentMyNewLoginLogoutClickListener implements View.OnClickListener {
    final FragmentMyNew fragment;

    FragmentMyNewLoginLogoutClickListener(FragmentMyNew fmn) {
        fragment = fmn;
    }

    @Override
    public void onClick(View view) {
        fragment.onLoginOrLogoutClick();
    }
}
