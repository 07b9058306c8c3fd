/*
 * Base for list adapters attached to a pull-to-refresh list. Each constructor stores the context,
 * reads the screen size, takes an image loader and registers the adapter as the list's scroll
 * listener. Only one of data, items or urls is filled, depending on the constructor used, and the
 * count and item methods read data alone. getView and both scroll callbacks do nothing here,
 * leaving rows and scroll handling to subclasses.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.util.DeviceInfo;

import java.util.List;

public class ListAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener {
    
	// 根据手机屏幕尺寸动态设置图像视图尺寸调整变量
    protected int screenWidth = 0;
    /**
     * Both sizes stay 0 until initScreenSize runs in a constructor; subclasses read them when
     * sizing images.
     */
    protected int screenHeight = 0;

    // 储存imageView和View的地方
    protected SparseArray<View> viewCache = new SparseArray<View>();

    // listView控件的item的可见数目
    protected int firstVisibleItem;
    protected int visibleItemCount;

    // 图片加载器
    protected ImageLoader imageLoader;
    protected boolean needsReload = true;
	protected PullToRefreshListView listView;

    protected Context context;

    protected String[] urls;
    protected Object[] items;
    protected List<T> data;

	public ListAdapter(Context context, PullToRefreshListView listView, List<T> data) {
        // The context is stored before initScreenSize is called, because that method reads it.
        this.context = context;
        initScreenSize();
        this.data = data;
        this.imageLoader = ImageLoader
                .getInstance(context);
        this.listView = listView;
        // Any scroll listener already set on the list is replaced by this adapter as soon as it is
        // built.
        this.listView.setOnScrollListener(this);
    }
    
	public ListAdapter(Context context, PullToRefreshListView listView, Object[] items) {
        this.context = context;
        initScreenSize();
        // With this constructor data stays null, so getCount returns 0 unless a subclass overrides
        // it.
        this.items = items;
        this.imageLoader = ImageLoader
                .getInstance(context);
        this.listView = listView;
        this.listView.setOnScrollListener(this);
    }
    
	public ListAdapter(Context context, PullToRefreshListView listView, String[] urls) {
        this.context = context;
        initScreenSize();
        // As with the items constructor, data stays null here.
        this.urls = urls;
        this.imageLoader = ImageLoader
                .getInstance(context);
        this.listView = listView;
        this.listView.setOnScrollListener(this);
    }


    /**
     * 当Activity退出或不可见时清除图片Cache中所有未处理完毕的任务
     */
    public void cancelImageLoads() {
        imageLoader.shutdown();
    }

    /**
     * 取得屏幕尺寸信息
     */
    private void initScreenSize() {

        // 取得屏幕宽度
        screenWidth = DeviceInfo.scrrenWidth(context);

        // 取得屏幕高度
        screenHeight = DeviceInfo.scrrenHeight(context);
    }

    /**
     * {@inheritDoc}
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * {@inheritDoc}
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // This throws when data is null, but getCount returns 0 in that case, so the list asks for
        // no items.
        return data.get(position);
    }

    /**
     * {@inheritDoc}
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * {@inheritDoc}
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is returned unchanged, which is null on first use, so a subclass that
        // shows rows overrides this.
        return convertView;
    }

    /**
     * {@inheritDoc}
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        
    }

    /**
     * {@inheritDoc}
     * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        
    }
}
