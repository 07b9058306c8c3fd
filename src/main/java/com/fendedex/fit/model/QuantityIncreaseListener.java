/*
 * Increase button for the order quantity. It parses the current input and adds one while below
 * maxCount, refreshing the input and both price texts. At or above maxCount it only shows a toast
 * saying the count may not exceed the remaining amount.
 */
package com.fendedex.fit.model;

import android.view.View;

import com.fendedex.fit.util.UIUtils;

class QuantityIncreaseListener implements View.OnClickListener {
    final OrderResureHandler handler;

    QuantityIncreaseListener(OrderResureHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        final String ts = handler.countInput.getText().toString();
        // The input text must be numeric here. With maxCount 5 and input "5", the count stays 5
        // and only the toast appears.
        handler.count = Integer.valueOf(ts);
        if (handler.count < handler.maxCount) {
            handler.count += 1;
            handler.countInput.setText(String.valueOf(handler.count));
            handler.subtotalView.setText("¥"
                    + (int) (handler.count * handler.realPrice));
            handler.payTotalView.setText("¥"
                    + (int) (handler.count * handler.realPrice));
        } else {
            UIUtils.showToastShort("输入数目不能超过剩余数目!");
        }
    }
}
