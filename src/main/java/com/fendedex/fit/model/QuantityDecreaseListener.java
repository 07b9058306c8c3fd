/*
 * Decrease button for the order quantity. It reads the count from the input, treating empty text
 * as 0, and lowers it by one but never below 1. It shows subtotal and total as count times
 * realPrice, truncated to an int.
 */
package com.fendedex.fit.model;

import android.view.View;

class QuantityDecreaseListener implements View.OnClickListener {
    final OrderResureHandler handler;

    QuantityDecreaseListener(OrderResureHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        String ts = handler.countInput.getText().toString();
        if (null != ts && !ts.equals("")) {
            handler.count = Integer.valueOf(ts);
        } else {
            handler.count = 0;
        }
        // A count of 0 leaves both price texts untouched. For example, count 3 with realPrice 19.9
        // becomes 2 and shows ¥39, because 39.8 is truncated. The input is rewritten in every
        // case.
        if (handler.count > 0) {
            if (handler.count > 1) {
                handler.count -= 1;
            }
            handler.subtotalView.setText("¥"
                    + (int) (handler.count * handler.realPrice));
            handler.payTotalView.setText("¥"
                    + (int) (handler.count * handler.realPrice));
        }
        handler.countInput.setText(String.valueOf(handler.count));
    }
}
