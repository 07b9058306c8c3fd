/*
 * Shows three fixed rows of course information, price, site and phone, taken from entries 4, 5 and
 * 6 of a string list, each with its own left icon. The phone row gets a click listener built on
 * this adapter, and callPhone opens the dialer with entry 6.
 */
package com.fendedex.fit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendedex.fit.R;

import java.util.List;

public class InfoForCourseIntroduceAdapter extends CustomBaseAdapter {
	List<String> infos;

	public InfoForCourseIntroduceAdapter(Context context, List<String> infos) {
		super(context);
		this.infos = infos;
	}

	@SuppressLint("ShowToast")
	void callPhone(int position) {
		// Only position 2, the phone row, does anything. The number is read at index 6, and
		// ACTION_DIAL opens the dialer with it filled in rather than placing the call.
		switch (position) {
		case 2:
			Intent intent = new Intent(Intent.ACTION_DIAL);
			Uri data = Uri.parse("tel:" + infos.get(6));
			intent.setData(data);
			context.startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	public int getLayoutId(int position) {

		return R.layout.coursedetailsinfo_row;
	}

	@Override
	public View bindView(int position, View convertView, ViewGroup parent,
			ViewHolder holder) {
		TextView price = (TextView) holder.findView(convertView,
				R.id.course_info_price);
		TextView site = (TextView) holder.findView(convertView,
				R.id.course_info_price);
		TextView phone = (TextView) holder.findView(convertView,
				R.id.course_info_price);

		Resources res = context.getResources();
		if (position == 0) {
			price.setText(infos.get(4));
			price.setCompoundDrawablesWithIntrinsicBounds(
					res.getDrawable(R.drawable.moneytag), null, null, null);
			// The listener is cleared because a recycled row may come from the phone row, which
			// carries one.
			price.setOnClickListener(null);
		} else if (1 == position) {
			site.setCompoundDrawablesWithIntrinsicBounds(
					res.getDrawable(R.drawable.locationtag), null, null, null);
			site.setText(infos.get(5));
			site.setOnClickListener(null);
		}else {
			phone.setCompoundDrawablesWithIntrinsicBounds(
					res.getDrawable(R.drawable.telephone_tag), null, null, null);
			phone.setText(infos.get(6));
			phone.setOnClickListener(new CallPhoneClickListener(this));
		}

		return convertView;
	}

	/**
	 * This does not call notifyDataSetChanged, so the caller must refresh the list.
	 */
	public void setInfos(List<String> infos) {
		this.infos = infos;
	}

	@Override
	public int getCount() {
		// The row count is fixed at 3 whenever a list is set, whatever its size, so the list must
		// hold at least seven entries.
		return infos != null ? 3 : 0;
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

}
