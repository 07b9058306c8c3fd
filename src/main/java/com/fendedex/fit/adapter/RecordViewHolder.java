/*
 * Caches the eight text views of one purchase record row, looked up by id once when the row is
 * inflated.
 */
package com.fendedex.fit.adapter;

import android.view.View;
import android.widget.TextView;

import com.fendedex.fit.R;

class RecordViewHolder {
    final RecordsAdapter owner;
    TextView orderNoView, statusView, courseNameView, priceView, countView,
            buyTimeView, productTypeView, gymNameView;

    /**
     * The casts are unchecked, so contentView must be inflated from a layout holding these ids as
     * TextViews.
     */
    public RecordViewHolder(RecordsAdapter adapter, View contentView) {
        super();
        owner = adapter;
        orderNoView = (TextView) contentView.findViewById(R.id.tvOrderNo);
        statusView = (TextView) contentView.findViewById(R.id.tvOrderStatus);
        courseNameView = (TextView) contentView
                .findViewById(R.id.tv_course_name);
        countView = (TextView) contentView.findViewById(R.id.tvCourseCount);
        buyTimeView = (TextView) contentView.findViewById(R.id.tvBuyTime);
        gymNameView = (TextView) contentView.findViewById(R.id.tv_gym_name);
        productTypeView = (TextView) contentView
                .findViewById(R.id.tv_course_type);
        priceView = (TextView) contentView.findViewById(R.id.tvPriceOfRecord);
    }
}
