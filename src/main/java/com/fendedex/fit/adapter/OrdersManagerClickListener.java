/*
 * On click, packs four fields of the order at the captured position into a string list and opens
 * the production info screen with it.
 */
package com.fendedex.fit.adapter;

import android.os.Bundle;
import android.view.View;

import com.fendedex.fit.ui.ActivityUtil;

import java.util.ArrayList;

class OrdersManagerClickListener implements View.OnClickListener {
    final OrdersManagerAdapter adapter;
    final int position;

    /**
     * position is fixed when the listener is made, so a recycled row needs a new listener or it
     * opens the old order.
     */
    OrdersManagerClickListener(OrdersManagerAdapter adapter, int posi) {
        this.adapter = adapter;
        position = posi;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Entries sit at indexes 0 to 3: task id, price, coach name, order id; changing this order
        // shifts every index.
        ArrayList<String> productionInfo = new ArrayList<String>();
        productionInfo.add(adapter.orders[position].getTaskId()+"");
        productionInfo.add(adapter.orders[position].getpprice()+"");//费用
        productionInfo.add(adapter.orders[position].getCoachName());//教练名字
        productionInfo.add(adapter.orders[position].getOrderId());
        bundle.putStringArrayList("productionInfo", productionInfo);
        ActivityUtil.openProductionInfo(adapter.context, bundle);
    }
}
