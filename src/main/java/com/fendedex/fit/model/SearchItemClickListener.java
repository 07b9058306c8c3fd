/*
 * Opens the order detail page for a tapped search result, passing the record's order id as the
 * "orderId" extra in an Intent to ActivityUtil.
 */
package com.fendedex.fit.model;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fendedex.fit.data.CourseRecord;
import com.fendedex.fit.ui.ActivityUtil;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchOrder order;

    SearchItemClickListener(SearchOrder order) {
        this.order = order;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // position is used as the index into records with no offset. A null record is ignored, so
        // no page opens for it.
        CourseRecord record = order.records.get(position);
        if (null != record) {
            Intent i = new Intent();
            i.putExtra("orderId", record.getOrderId());
            ActivityUtil.openNewOrderDetail(order.context, i);
        }
    }
}
