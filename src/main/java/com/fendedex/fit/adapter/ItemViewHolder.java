/*
 * Looks up the child views of one activity list row by id once, so an adapter can reuse them
 * whenever the row is recycled.
 */
package com.fendedex.fit.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendedex.fit.R;

class ItemViewHolder {
    public TextView infoView;
    public TextView detailView;
    public LinearLayout container;
    public ImageView iconView;
    public TextView nameView;
    public TextView timeView;
    public TextView extraView;
    public TextView priceView;

    /**
     * Each findViewById result is cast unchecked, so contentView must come from a layout holding
     * these ids with these view types; an id that is absent leaves its field null.
     */
    public ItemViewHolder(View contentView) {
        super();
        iconView = (ImageView) contentView.findViewById(R.id.ivSportType);
        nameView = (TextView) contentView.findViewById(R.id.tvActivityName);
        infoView = (TextView) contentView.findViewById(R.id.tvAnnotation);
        detailView = (TextView) contentView.findViewById(R.id.tvActivitySummary);
        extraView = (TextView) contentView.findViewById(R.id.tvUserCount);
        timeView = (TextView) contentView.findViewById(R.id.tvActivityBeginTime);
        priceView = (TextView) contentView.findViewById(R.id.tvActivityPrice);
        container = (LinearLayout) contentView.findViewById(R.id.llRootContent);
    }
}
