/*
 * Handles the keyboard search action of the order search field. Non-empty text runs order.search
 * with that text, and empty text shows a dialog asking for a keyword. In both cases the keyboard
 * is then hidden.
 */
package com.fendedex.fit.model;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.fendedex.fit.util.InputTools;
import com.fendedex.fit.view.DialogTool;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchOrder order;

    SearchEditorActionListener(SearchOrder order) {
        this.order = order;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(order.searchInput.getText().toString())) {
                order.search(order.searchInput.getText().toString());
            } else {
                DialogTool.showMessageDialog(order.context, "请输入搜索关键字!");
            }

            InputTools.hideKeyboard(order.searchInput);
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs,
        // including for other action ids.
        return false;
    }
}
