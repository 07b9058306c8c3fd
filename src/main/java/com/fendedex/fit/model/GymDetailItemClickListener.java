/*
 * Opens the product detail page for a row tapped on the gym detail page. It uses the product
 * adapter of the selected tab, handler.tabIndex, and passes the product's numeric id as a string.
 */
package com.fendedex.fit.model;

import android.view.View;
import android.widget.AdapterView;

import com.fendedex.fit.ui.ActivityUtil;

class GymDetailItemClickListener implements AdapterView.OnItemClickListener {
    final GymDetail2Handler handler;

    GymDetailItemClickListener(GymDetail2Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The adapter, its product list and the entry at position are each checked for null.
        // tabIndex itself must already be a valid index into productAdapters.
        if (null != handler.productAdapters[handler.tabIndex]
                && null != handler.productAdapters[handler.tabIndex]
                        .getProducts()
                && null != handler.productAdapters[handler.tabIndex]
                        .getProducts()
                        .get(position)) {
            ActivityUtil
                    .openProductDetail(handler.context,
                            String.valueOf(handler.productAdapters[handler.tabIndex]
                                    .getProducts()
                                    .get(position)
                                    .getId()));
        }
    }
}
