/*
 * Shows messages as rows with a subject, content and send time, reusing row views through a holder
 * kept in the view tag. The list passed in is kept as given, or replaced by an empty one when it
 * is null. addMessages appends to that list and refreshes the view.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendedex.fit.R;
import com.fendedex.fit.data.Msg;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器，完成消息数据和列表的适配功能。
 */
public class MsgAdapter extends BaseAdapter {

    //数据刷新标记
    protected boolean needsReload = true;
    private List<Msg> msgs;

    private Context context;

    /**
     * 带参构造函数
     *
     * @param context
     */
    public MsgAdapter(Context context, List<Msg> msgs) {
        this.context = context;

        // Null becomes an empty list so that addMessages can append without checking the adapter's
        // list for null.
        if (msgs != null) {
            this.msgs = msgs;
        } else {
            this.msgs = new ArrayList<Msg>();
        }

    }

    /**
     * 添加信息
     *
     * @param msgs
     */
    public void addMessages(List<Msg> msgs) {
        // When a list was given to the constructor, this appends to that same list, so the
        // caller's list grows too.
        this.msgs.addAll(msgs);
        notifyDataSetChanged();
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return msgs != null ? msgs.size() : 0;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return msgs.get(position);
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MsgViewHolder holder;
        // A recycled view without a tag has no holder from this adapter, so it is inflated again
        // rather than cast.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.msglist_row, null);
            holder = new MsgViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MsgViewHolder) convertView.getTag();
        }

        //取得消息条目对象
        Msg item = msgs.get(position);

        //数据更新
        if (item != null) {
            // Each field goes through String.valueOf, so values that are not text show their
            // string form.
            holder.titleView.setText(String.valueOf(item.getSubject()));
            holder.contentView.setText(String.valueOf(item.getContent()));
            holder.timeView.setText(String.valueOf(item.getSendTime()));
        }

        return convertView;
    }
}
