package com.fendedex.fit.fragement;

import android.view.View;

import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.view.DialogTool;

class FragmentRecordScanClickListener implements View.OnClickListener {
    final FragmentRecord fragment;

    FragmentRecordScanClickListener(FragmentRecord fr) {
        fragment = fr;
    }

    @Override
    public void onClick(View view) {
        // The scanner opens only for a logged-in user. Anyone else gets a dialog asking them to log in
        // first.
        if (User.getUser(fragment.activity) != null) {
            ActivityUtil.openCapture(fragment.activity);
        } else {
            DialogTool.showMessageDialog(fragment.activity, "当前未登录,请先登录!");
        }
    }
}
