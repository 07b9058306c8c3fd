/*
 * Caches the title, price, image and button views of one course row; the constructor stores only
 * the owning adapter and leaves the views null for the caller to assign.
 */
package com.fendedex.fit.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class BuyCoachCourseViewHolder {
    TextView titleView;
    TextView priceView;
    ImageView imageView;
    Button button;

    final BuyCoachCourseAdapter adapter;

    BuyCoachCourseViewHolder(BuyCoachCourseAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
