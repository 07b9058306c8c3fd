/*
 * Base for adapters that give a layout id per position and bind rows in bindView. getView inflates
 * a layout only when no recycled view is passed, stores a ViewHolder in the view's tag and hands
 * that holder to bindView. The ViewHolder caches child views by id, so each id is looked up once
 * per row view.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fendedex.fit.util.LogUtil;

public abstract class CustomBaseAdapter extends BaseAdapter {

	protected Context context;
	/**
	 * With this constructor context stays null, but getView needs it to inflate rows.
	 */
	protected CustomBaseAdapter(){
		
	}
	
	protected CustomBaseAdapter(Context ctx){
		context=ctx;
	}
	
	public abstract int getLayoutId(int position);
	public abstract View bindView(int position, View view, ViewGroup parent, ViewHolder holder);
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			// The layout id is asked for only when inflating; a recycled view keeps the layout of
			// the position it was first made for.
			convertView = LayoutInflater.from(context).inflate(getLayoutId(position), null);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		return bindView(position, convertView, parent, holder);
	}
	
	public static class ViewHolder {

		final CustomBaseAdapter adapter;
		public SparseArray<View> views;
		public ViewHolder(CustomBaseAdapter adapter) {
			this.adapter = adapter;
			this.views = new SparseArray<View>();
		}
		@SuppressWarnings({ "unchecked" })
		public <T extends View> T findView(View view, int id) {
			View v = views.get(id);
			if (v == null) {
				v = view.findViewById(id);
				// A missing id is stored as null, which get returns the same as absent, so that
				// lookup repeats on every call.
				views.put(id, v);
				if(v==null){
					LogUtil.i("v:null");
				}
			}
			return (T) v;
		}
		
	}

}
