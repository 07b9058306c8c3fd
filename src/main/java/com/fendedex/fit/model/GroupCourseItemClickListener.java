/*
 * Opens the product detail page for a tapped group-course row. It looks up the product in the
 * handler's products list and passes its product id, together with the handler's context, to
 * ActivityUtil.
 */
package com.fendedex.fit.model;

import android.view.View;
import android.widget.AdapterView;

import com.fendedex.fit.data.Product;
import com.fendedex.fit.ui.ActivityUtil;

class GroupCourseItemClickListener implements AdapterView.OnItemClickListener {
    final GroupCourseListHandler handler;

    GroupCourseItemClickListener(GroupCourseListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // the list has a header row, so item positions start at 1
        Product product = handler.products.get(position - 1);
        // A null entry in the list is skipped, so no detail page opens for that row.
        if (null != product) {
            ActivityUtil
                    .openProductDetail(handler.context,
                            product.getProductId());
        }
    }
}
