/*
 * Adapts a string array to a spinner: the closed spinner shows a common_spinner_item row and the
 * open list shows common_drop_item rows, each filled from the strings field by position. The
 * values are also added to the ArrayAdapter's own list, but the count and the text are read from
 * the array.
 */
package com.fendedex.fit.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendedex.fit.R;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class BaseSpinnerAdapter extends ArrayAdapter<String>  {

	protected List<String> items;
	protected String[] strings;
	protected Context context;

	public BaseSpinnerAdapter(Context context,String[] strings) {
		super(context, R.layout.common_drop_item);
		this.context = context;
		this.strings = strings;
		this.addItems(strings);
	}
	
	/**
	 * A null array throws NullPointerException in the for-each.
	 */
	public void addItems(String[] strings) {
		for(String value : strings){
			add(value);
		}
		
	}

	@Override
	public int getCount() {
		// Items added later through addItems past the array's length are never shown, since the
		// count follows the array.
		return strings.length;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps its view; only the text is reset.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.common_drop_item, parent,
					false);
		}

		TextView textView = (TextView) convertView.findViewById(R.id.drop_item_text);
		textView.setText(strings[position]);
		return convertView;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.common_spinner_item, parent,
					false);
		}

		TextView textView = (TextView) convertView.findViewById(R.id.spinner_item_text);
		textView.setText(strings[position]);
		return convertView;
	}

	@Override
	public void setDropDownViewResource(int resource) {
		super.setDropDownViewResource(resource);
	}

}
