/*
 * Caches the title, content and time text views of one message row, found by id once so the
 * message adapter can refill them on reuse.
 */
package com.fendedex.fit.adapter;

import android.view.View;
import android.widget.TextView;

import com.fendedex.fit.R;

class MsgViewHolder {
    final MsgAdapter adapter;
    TextView titleView;
    TextView contentView;
    TextView timeView;

    public MsgViewHolder(MsgAdapter adapter, View view){
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.remind_mes_title);
        contentView = (TextView) view.findViewById(R.id.remind_mes_content);
        timeView = (TextView) view.findViewById(R.id.remind_time);
    }
}
