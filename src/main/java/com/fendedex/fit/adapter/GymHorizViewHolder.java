/*
 * Keeps the image, name and price views of one horizontal cell, found by id once when the cell
 * view is created.
 */
package com.fendedex.fit.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendedex.fit.R;

class GymHorizViewHolder {
    final GymHorizAdapter adapter;
    public ImageView imageView;
    public TextView nameView;
    public TextView priceView;

    public GymHorizViewHolder(GymHorizAdapter adapter,View view) {
        this.adapter = adapter;
        // A missing id leaves its field null.
        imageView = (ImageView) view.findViewById(R.id.elite_cell_view);
        nameView = (TextView) view.findViewById(R.id.elite_cell_name);
        priceView = (TextView) view.findViewById(R.id.elite_cell_price);
    }
}
