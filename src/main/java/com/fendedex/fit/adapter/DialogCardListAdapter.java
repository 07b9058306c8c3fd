/*
 * Lists CodeCard entries in a dialog, each row showing product name, remaining count, product time
 * and a check box. Selection is a single index held in the adapter. setSelectedPosition stores the
 * index and calls notifyDataSetChanged, so every visible row rebinds and only the row at that
 * index shows a checked box.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.CodeCard;

import java.util.List;

public class DialogCardListAdapter extends CustomBaseAdapter {

	/**
	 * 构造函数
	 * @param cards
	 */
	public DialogCardListAdapter(Context ctx,List<CodeCard> cards) {
		super(ctx);
		this.cards =cards;
	}

	private List<CodeCard> cards;
	/**
	 * -1 means no row is selected, so no box is checked.
	 */
	private int selectedPosition = -1; 
	public int getSelectedPosition() {
        return selectedPosition;
    }
	
	@Override
	public int getLayoutId(int position) {
		return R.layout.dialog_card_item;
	}

	@Override
	public View bindView(int position, View view, ViewGroup parent,
			ViewHolder holder) {
		TextView    mProductName = (TextView)holder.findView(view, R.id.product_name);
		TextView     mCardCount = (TextView)holder.findView(view, R.id.card_left_count);
		TextView        mCardId = (TextView)holder.findView(view, R.id.product_time);
		CheckBox cbSelect=(CheckBox)holder.findView(view, R.id.cb_select);
		CodeCard card=cards.get(position);
		// For a null card the texts are left as the recycled row last showed them.
		if (card != null) {
			// String.valueOf turns a null value into the text "null".
			mProductName.setText(String.valueOf(card.getProductName()));
			mCardCount.setText(String.valueOf(card.getLeftCount()));
			mCardId.setText(String.valueOf(card.getProductTime()));
		}
		// Set on every bind, null card or not, so a recycled box never keeps another row's state.
		cbSelect.setChecked(position == selectedPosition);
		return view;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return cards == null ? 0 : cards.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; the adapter exposes rows only by index through getSelectedPosition.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
