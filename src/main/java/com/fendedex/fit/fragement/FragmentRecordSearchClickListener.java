package com.fendedex.fit.fragement;

import android.view.View;

import com.fendedex.fit.ui.ActivityUtil;

class FragmentRecordSearchClickListener implements View.OnClickListener {
    final FragmentRecord fragment;

    FragmentRecordSearchClickListener(FragmentRecord fr) {
        fragment = fr;
    }

    @Override
    public void onClick(View view) {
        // Opens the order search with no login check, unlike the scan button.
        ActivityUtil.openOrderSearch(fragment.activity);
    }
}
