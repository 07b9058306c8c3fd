/*
 * Lists bookings, each row showing a time, a count prefixed with "x" and a status; tapping the
 * status reports the row's booking id to an optional OnBtnClickListener. bindView stores each
 * row's position on its status view, and onClick reads it back to find the booking.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.Bespeak;

import java.util.List;

public class BespeakAdapter extends CustomBaseAdapter implements View.OnClickListener {

	private List<Bespeak> bespeaks;
	private OnBtnClickListener onBtnClickListener;

	public BespeakAdapter(Context context, List<Bespeak> bespeaks) {
		super(context);
		this.bespeaks = bespeaks;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public int getLayoutId(int position) {
		return R.layout.new_bespeak_list_item;
	}

	@Override
	public View bindView(int position, View view, ViewGroup parent, ViewHolder holder) {
		TextView time = (TextView) holder.findView(view, R.id.bespeak_time);
		TextView num = (TextView) holder.findView(view, R.id.bespeak_num);
		TextView status = (TextView) holder.findView(view, R.id.bespeak_status);
		// Rows are recycled, so the tag is rewritten on every bind and always names the row now
		// shown.
		status.setTag(R.id.bespeak_status, position);
		status.setOnClickListener(this);
		
		// Null entries are allowed. Their row shows no text.
		Bespeak bespeak =  bespeaks.get(position);
		
		if(bespeak!=null){
			time.setText(String.valueOf(bespeak.getBespeakTime()));
			// A count of 3 shows as "x3".
			num.setText("x"+bespeak.getBespeakNum());
			status.setText(String.valueOf(bespeak.getBespeakStatus()));
		}else{
			time.setText("");
			num.setText("");
			status.setText("");
		}
		return view;
	}

	/**
	 * While no listener is set, status taps do nothing.
	 */
	public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
		this.onBtnClickListener = onBtnClickListener;
	}


	@Override
	public int getCount() {
		return bespeaks == null ? 0 : bespeaks.size();
	}

	@Override
	public void onClick(View v) {
		// the clicked row's position is stored as tag under the status id
		if(v.getTag(R.id.bespeak_status) != null && v.getTag(R.id.bespeak_status) instanceof Integer){
			int position = (Integer)v.getTag(R.id.bespeak_status);
			// Null bookings give no callback, as they have no id to report.
			if(onBtnClickListener != null && bespeaks != null && bespeaks.get(position) != null){
				onBtnClickListener.onBtnClick(v, position, bespeaks.get(position).getBespeakId());
			}
		}
		
	}

	/**
	 * Gets the tapped view, its row position and that row's booking id.
	 */
	public interface OnBtnClickListener{
		public void onBtnClick(View v, int position, String bespeakId);

	}
}
