/*
 * Base for grid adapters that also listen to the grid's scroll events. Each constructor measures
 * the screen, takes the shared image loader and registers itself as the grid's scroll listener.
 * Each constructor also fills exactly one of three data sources: a list, an object array or a
 * string array. The base getCount and getItem read only the list, getView returns the recycled
 * view unchanged and the scroll callbacks are empty, so subclasses replace these.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.util.DeviceInfo;

import java.util.List;

/**
 * GridAdapter
 * 
 */
public class GridAdapter<T> extends BaseAdapter implements OnScrollListener {

	protected Context context;
	protected GridView gridView;
	protected SparseArray<View> views;
	protected int visibleCount;
	protected int firstVisible;
	protected boolean firstLoad = true;
	/**
	 * Filled by initScreenSize inside the constructor, so subclass constructor bodies, which run
	 * after super, can use them for layout sizes.
	 */
	protected int screenHeight = 0;
	protected int screenWidth = 0;
	/**
	 * Only the source given to the constructor is set; the other two stay null.
	 */
	protected Object[] objects;
	protected List<T> items;
	protected String[] strings;
	protected ImageLoader imageLoader;
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param gridView
	 * @param items
	 */
	public GridAdapter(Context context, GridView gridView, List<T> items) {
		this.context = context;
		views = new SparseArray<View>();
		initScreenSize();
		this.items = items;
		imageLoader = ImageLoader.getInstance(context);
		this.gridView = gridView;
		// Replaces any scroll listener the grid had before.
		this.gridView.setOnScrollListener(this);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param gridView
	 * @param objects
	 */
	public GridAdapter(Context context, GridView gridView, Object[] objects) {
		this.context = context;
		views = new SparseArray<View>();
		initScreenSize();
		this.objects = objects;
		imageLoader = ImageLoader.getInstance(context);
		this.gridView = gridView;
		this.gridView.setOnScrollListener(this);
	}
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param gridView
	 * @param strings
	 */
	public GridAdapter(Context context, GridView gridView, String[] strings) {
		this.context = context;
		views = new SparseArray<View>();
		initScreenSize();
		this.strings = strings;
		imageLoader = ImageLoader.getInstance(context);
		this.gridView = gridView;
		this.gridView.setOnScrollListener(this);
	}
	
	/**
	 * 初始化屏幕宽度和高度
	 */
	private void initScreenSize() {
		this.screenWidth = DeviceInfo.scrrenWidth(this.context);
		this.screenHeight = DeviceInfo.scrrenHeight(this.context);
	}
	
	/**
	 * 停止所有正在进行中的任务
	 */
	public void cancelImageLoads() {
		this.imageLoader.shutdown();
	}

	@Override
	public int getCount() {
		// With the array constructors items is null, so the count is 0 unless a subclass overrides
		// this.
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns convertView as given, which is null the first time a position is drawn.
		return convertView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
