// Stand-in for the private "com.expandtab.view" tab-menu library's ViewMiddle: a one-level list panel.
// Rows show each item's public "dictDataName" field (the app's course types); a row tap tells the
// OnSelectListener (group 0, the row, its text).
package com.expandtab.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class ViewMiddle extends LinearLayout {

	public interface OnSelectListener {
		void onSelect(int position, int secondPosition, String showString);
	}

	private final ArrayAdapter<String> adapter;
	private OnSelectListener listener;

	public ViewMiddle(Context context, List<?> items) {
		super(context);
		adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
		ListView listView = new ListView(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					listener.onSelect(0, position, adapter.getItem(position));
				}
			}
		});
		addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		updateData(items);
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	/** Replaces the rows with the given items (none for null). */
	public void updateData(List<?> items) {
		adapter.clear();
		if (items != null) {
			for (Object item : items) {
				adapter.add(nameOf(item));
			}
		}
		adapter.notifyDataSetChanged();
	}

	private static String nameOf(Object item) {
		try {
			return String.valueOf(item.getClass().getField("dictDataName").get(item));
		} catch (ReflectiveOperationException e) {
			return String.valueOf(item);
		}
	}
}
