package com.fendedex.fit.fragement;

import android.view.View;

class FragmentMyNewRefreshClickListener implements View.OnClickListener {
    final FragmentMyNew fragment;

    FragmentMyNewRefreshClickListener(FragmentMyNew fmn) {
        fragment = fmn;
    }

    @Override
    public void onClick(View view) {
        // The fragment decides whether this click logs in or logs out.
        fragment.onLoginOrLogoutClick();
    }
}
