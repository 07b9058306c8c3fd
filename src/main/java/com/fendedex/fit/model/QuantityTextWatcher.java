/*
 * Checks the typed quantity after each edit. Empty text is reset to "1". A value of 0 or less only
 * sets a hint asking for an integer above 0. A value within maxCount updates both price texts, and
 * a larger value shows a toast and resets the input to "1".
 */
package com.fendedex.fit.model;

import android.text.Editable;
import android.text.TextWatcher;

import com.fendedex.fit.util.UIUtils;

class QuantityTextWatcher implements TextWatcher {
    final OrderResureHandler handler;

    QuantityTextWatcher(OrderResureHandler handler) {
        this.handler = handler;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String ts = s.toString();
        if (null != ts && !ts.equals("")) {
            handler.count = Integer.parseInt(ts);
            if (handler.count <= 0) {
                handler.countInput.setHint("请输入大于0的整数");
            } else if (handler.count <= handler.maxCount) {
                handler.subtotalView.setText("¥"
                        + (int) (handler.count * handler.realPrice));
                handler.payTotalView.setText("¥"
                        + (int) (handler.count * handler.realPrice));
            } else {
                UIUtils.showToastShort("输入数目不能超过剩余数目!");
                // If this watcher is attached to countInput, setting "1" re-enters
                // afterTextChanged. That second pass takes the in-range branch when maxCount is at
                // least 1, so the prices then show one unit.
                handler.countInput.setText("1");
            }
        } else {
            handler.countInput.setText("1");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
