/*
 * Shows gym activities from an object array as one horizontal row of cells. Each cell is
 * (screenWidth − 24dp) / 2 wide and 80% of that high. The constructor and setItems size the
 * GridView so that all columns fit in that row. getView binds the photo through the Universal
 * Image Loader singleton, plus the name and a yen price.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;

import com.fendedex.fit.R;
import com.fendedex.fit.data.GymActivity;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.StringUtils;
import com.fendedex.fit.util.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 横向健身房适配器
 * 
 */
public class GymHorizAdapter<T> extends GridAdapter<T> {

	/**
	 * 构造函数
	 * @param context
	 * @param gridView
	 * @param objects
	 */
	public GymHorizAdapter(Context context, GridView gridView, Object[] objects) {
		super(context, gridView, objects);
		// Runs after super so screenWidth is already measured.
		int width = getItemLayoutParams().width;
		resizeColumns(width);
	}
	
	/**
	 * 加载图片
	 * @param firstVisible
	 * @param visibleCount
	 */
	private void loadActivityPhotos(int firstVisible, int visibleCount) {
		String url;
		View v;
		ImageView imageView;
		Bitmap bitmap;
		int w;
		int h;
		for(int i=firstVisible; i<(firstVisible + visibleCount); i++) {
			// Elements must be GymActivity or the cast throws.
			url = ((GymActivity)objects[i]).getPhoto();
			v = gridView.findViewWithTag(url);

			// Returns on the first row not found, so later positions in the range are skipped.
			if(v == null) {
				return;
			}
			
			imageView = (ImageView) v.findViewById(R.id.gym_activity_imageview);
			w = getItemLayoutParams().width;
			h = getItemLayoutParams().height;
			
			//获取图片
			bitmap = imageLoader.loadSizedImage(url,
					new GymHorizImageCallback(this, imageView), w, h);
			if(bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}

			imageView.setLayoutParams(getItemLayoutParams());
		}
	}
	
	/**
	 * 按屏幕宽度计算列表项的布局参数
	 * @return
	 */
	private LayoutParams getItemLayoutParams() {
		// If dip2px(24) gives 72 px on a 1080 px screen, the width is (1080 − 72) / 2 = 504 and
		// the height is (int)(504 × 0.8) = 403.
		int width = (screenWidth - UIUtils.dip2px(24)) / 2;
		int height = (int) (width * 0.8F);
		LayoutParams lp = new LayoutParams(width, height);
		return lp;
	}
	
	/**
	 * 停止所有任务
	 */
	@Override
	public void cancelImageLoads() {
		imageLoader.shutdown();
	}
	
	/**
	 * 重新设置列数
	 * @param itemWidth
	 */
	public void resizeColumns(int itemWidth) {
		// A null array still yields one column.
		int length = objects != null ? objects.length : 1;
		
		// One 8dp gap is counted per item, so n items get n gaps while only n − 1 spacings lie
		// between the columns. For example, 3 items at 504 px with 24 px gaps give 3 × 528 = 1584
		// px.
		int totalWidth = length * (itemWidth + UIUtils.dip2px(8));
		// 每个item之间间隔为8dp
		
		//按列数设置总宽度
		LayoutParams lp = new LayoutParams(totalWidth, LayoutParams.WRAP_CONTENT);
		gridView.setLayoutParams(lp); //重设GridView的布局参数
		gridView.setColumnWidth(itemWidth); // 列表项宽
		gridView.setHorizontalSpacing(UIUtils.dip2px(8)); //列表项水平间距
		gridView.setStretchMode(GridView.NO_STRETCH); // 不拉伸列宽
		gridView.setNumColumns(length); //重设列数
	}
	
	/**
	 * 重新设置数据
	 * @param objects
	 */
	public void setItems(Object[] objects) {
		this.objects = objects;
		// The grid is resized before notifyDataSetChanged so the column count matches the new
		// array.
		resizeColumns(getItemLayoutParams().width);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return objects != null ? objects.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return this.objects[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		GymHorizViewHolder horizViewHolder;
		
		if(convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			convertView = layoutInflater.inflate(R.layout.gym_activity_item, null);
			horizViewHolder = new GymHorizViewHolder(this, convertView);
			// Image size is applied only when a cell is inflated; recycled cells keep it.
			horizViewHolder.imageView.setLayoutParams(getItemLayoutParams());
			convertView.setTag(horizViewHolder);
		} else {
			horizViewHolder = (GymHorizViewHolder) convertView.getTag();
		}
		
		// A null element leaves the recycled cell's photo and texts unchanged.
		if(objects != null && objects[position] != null) {
			GymActivity activity = (GymActivity) objects[position];
			String url = activity.getPhoto();

			// Uses the library singleton, independent of the imageLoader field that
			// cancelImageLoads shuts down.
			ImageLoader.getInstance().displayImage(url, horizViewHolder.imageView, Constant.smallImageOption);
			
			//设置名称
			horizViewHolder.nameView.setText(activity.getName());
			
			//设置价格
			horizViewHolder.priceView.setText("￥" + StringUtils.removeDecimal(activity.getPrice()));
		}

		return convertView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		//gridView滚动事件
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		//gridView滚动状态改变事件
	}
}
