/*
 * Shows an array of comments in the comment_list ListView of a given view through a
 * CommentsListAdapter, and builds a new adapter whenever the array is replaced.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.CommentsListAdapter;
import com.fendedex.fit.data.Comment;

public class ListViewHandler {
	private BaseAdapter adapter;
	private ListView listView;
	private Context context;
	private Comment[] comments;

	public ListViewHandler(Context ctx, View view, Comment[] comments) {
		this.context = ctx;
		this.comments = comments;
		this.bindListView(view);

	}

	/**
	 * Must run before setComments, which reuses the listView found here; the constructor calls it.
	 */
	public void bindListView(View view) {
		listView = (ListView) view.findViewById(R.id.comment_list);
		adapter = new CommentsListAdapter(context,
				comments, listView);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();		
	}
	
	public void setComments(Comment[] comments){
		this.comments = comments;
		// The adapter keeps the array it was made with, so the list gets one made with the new array.
		adapter = new CommentsListAdapter(context, comments, listView);
		listView.setAdapter(adapter);
	}
}
