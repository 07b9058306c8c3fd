/*
 * Lists Bespeak entries in a dialog with product name, an optional coach line, bespeak time and a
 * check box. A single selected index, -1 for none, decides which box is checked.
 * setSelectedPosition updates the index and refreshes all rows through notifyDataSetChanged.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.Bespeak;

import java.util.List;

public class DialogCoachCourseAdapter extends CustomBaseAdapter {

	List<Bespeak> bespeaks;
	/**
	 * -1 means nothing is selected.
	 */
	private int selectedPosition = -1; 
	/**
	 * 构造函数
	 * @param bespeaks
	 */
	public DialogCoachCourseAdapter(Context ctx, List<Bespeak> bespeaks) {
		super(ctx);
		this.bespeaks =bespeaks;
	}

	public int getSelectedPosition() {
        return selectedPosition;
    }
	
	@Override
	public int getLayoutId(int position) {
		return R.layout.dialog_coach_course_item;
	}

	@Override
	public View bindView(int position, View view, ViewGroup parent,
			ViewHolder holder) {
		TextView    mProductName = (TextView)holder.findView(view, R.id.product_name);
		TextView     mCoachName = (TextView)holder.findView(view, R.id.coach_name);
		TextView        mBespeakTime = (TextView)holder.findView(view, R.id.bespeak_time);
		CheckBox cbSelect=(CheckBox)holder.findView(view, R.id.cb_select);
		Bespeak bespeak=bespeaks.get(position);
		// A null entry keeps the texts and coach-line visibility of the recycled row.
		if (bespeak != null) {
			mProductName.setText(String.valueOf(bespeak.getProductName()));
			// TextUtils.isEmpty is true for null or "", so a bespeak without a coach name hides
			// the line and the row collapses it.
			if(!TextUtils.isEmpty(bespeak.getCoachName())){
				mCoachName.setText("教练:"+bespeak.getCoachName());
				mCoachName.setVisibility(View.VISIBLE);
			}else{
				mCoachName.setVisibility(View.GONE);
			}
			// String concatenation turns a null time into the word "null".
			mBespeakTime.setText("预约时间:"+bespeak.getBespeakTime());
		}
		// Reset on every bind so recycled rows do not keep another row's check.
		cbSelect.setChecked(position == selectedPosition);
		return view;
	}
	
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return bespeaks == null ? 0 : bespeaks.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; rows are addressed only by index.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
