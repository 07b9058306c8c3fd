/*
 * Shows coaches from an object array as one horizontal row of grid cells, each half the screen
 * wide. The constructor and setItems size the GridView so that its column count equals the number
 * of coaches. getView binds name, price, gender tag and a count text, and loads the head photo
 * through the Universal Image Loader singleton with Constant.smallImageOption. The scroll
 * callbacks do nothing.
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
import com.fendedex.fit.data.GymCoaches;
import com.fendedex.fit.util.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 健身房教练列表
 * 
 */
public class GymCoachListGridAdapter<T> extends GridAdapter<T> {

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param gridView
	 * @param objects
	 */
	public GymCoachListGridAdapter(Context context, GridView gridView,
			Object[] objects) {
		super(context, gridView, objects);
		// Must come after super, which sets screenWidth, the only input of the item size.
		int width = this.getItemLayoutParams().width;
		this.resizeColumns(width);
	}

	/**
	 * 加载小图片
	 * 
	 * @param firstVisible
	 * @param visibleCount
	 */
	private void loadCoachPhotos(int firstVisible, int visibleCount) {
		int w;
		int h;
		String url;
		View v;
		ImageView imageView;
		Bitmap bitmap;

		for (int i = firstVisible; i < firstVisible + visibleCount; i++) {
			// Elements of objects must be GymCoaches or the cast throws.
			url = ((GymCoaches) this.objects[i]).getHeadPhoto();
			v = this.gridView.findViewWithTag(url);

			// Returns rather than skips, so positions after the first row not found are not
			// loaded.
			if (v == null) {
				return;
			}

			imageView = (ImageView) v.findViewById(R.id.coach_icon);
			w = this.getItemLayoutParams().width;
			h = this.getItemLayoutParams().height;

			// 获取图片
			bitmap = imageLoader.loadSizedImage(url,
					new GymCoachImageCallback(this, imageView), w, h);

			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}

			imageView.setLayoutParams(this.getItemLayoutParams());
		}
	}

	/**
	 * 按屏幕宽度计算列表项的布局参数
	 * 
	 * @return
	 */
	private LayoutParams getItemLayoutParams() {
		// Half the screen wide with height at 80% of width. A 1080 px screen gives 540 x 432 px,
		// and any fraction is dropped.
		int width = this.screenWidth / 2;
		int height = (int) (width * 0.8F);
		LayoutParams lp = new LayoutParams(width, height);
		return lp;
	}

	/**
	 * 停止图片加载
	 */
	@Override
	public void cancelImageLoads() {
		// Same body as the base method: shuts down the shared loader.
		this.imageLoader.shutdown();
	}

	/**
	 * 重新设置列数
	 * 
	 * @param itemWidth
	 */
	public void resizeColumns(int itemWidth) {
		// One column per coach, or 1 when objects is null. The grid is set to exactly that many
		// item widths and the 10 px spacings between them, e.g. 5 coaches at 540 px give 2740 px,
		// so the items stay in one row.
		int length = this.objects != null ? this.objects.length : 1;

		int totalWidth = length * itemWidth + Math.max(length - 1, 0) * 10;

		// 按列数设置总宽度
		LayoutParams lp = new LayoutParams(totalWidth,
				LayoutParams.WRAP_CONTENT);

		this.getItemLayoutParams();
		this.gridView.setLayoutParams(lp); // 重设GridView的布局参数
		this.gridView.setColumnWidth(itemWidth); // 列表项宽
		this.gridView.setHorizontalSpacing(10); // 列表项水平间距
		this.gridView.setStretchMode(GridView.NO_STRETCH); // 不拉伸列宽
		// With one column per coach and NO_STRETCH, every coach sits in the single row that the
		// width set above allows.
		this.gridView.setNumColumns(length); // 重设列数
	}

	/**
	 * 重新设置数据
	 * 
	 * @param objects
	 */
	public void setItems(Object[] objects) {
		this.objects = objects;

		// The grid is resized before notifyDataSetChanged so the new column count applies to the
		// rebound cells.
		this.resizeColumns(this.getItemLayoutParams().width);

		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.objects != null ? this.objects.length : 0;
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

		GymCoachGridViewHolder coachViewHolder;

		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(this.context);
			convertView = layoutInflater.inflate(R.layout.gym_course_item_new,
					null);

			coachViewHolder = new GymCoachGridViewHolder(this, convertView);
			// Image size is set only when a cell is inflated; recycled cells keep it.
			coachViewHolder.imageView
					.setLayoutParams(this.getItemLayoutParams());
			convertView.setTag(coachViewHolder);
		} else {
			coachViewHolder = (GymCoachGridViewHolder) convertView.getTag();
		}

		// A null element leaves the recycled cell's texts and image as they were.
		if (this.objects != null && this.objects[position] != null) {
			
			GymCoaches coaches = (GymCoaches) this.objects[position];
			// Hidden on every bind, so no cell in this grid shows an address.
			coachViewHolder.addressView.setVisibility(View.GONE);
			String url = coaches.getHeadPhoto();

			// Sex 1 selects the tag and 2 clears it; any other value leaves the selection a
			// recycled cell already had.
			if (coaches.getSex() == 1) {
				coachViewHolder.tagView.setSelected(true);
			} else if (coaches.getSex() == 2) {
				coachViewHolder.tagView.setSelected(false);
			}

			coachViewHolder.nameView.setText(String.valueOf(coaches.getName()));

			coachViewHolder.priceView.setText("¥" + coaches.getAvgprice());
			coachViewHolder.priceView.setTextColor(context.getResources()
					.getColor(R.color.orange));
			// The count text is the constant 100 for every coach.
			coachViewHolder.distanceView.setText("授课" + "100"
					+ "次");

			// Uses the Universal Image Loader singleton, not the imageLoader field, so shutting
			// down the field does not stop this load.
			ImageLoader.getInstance().displayImage(url, coachViewHolder.imageView, Constant.smallImageOption);
		}

		return convertView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// gridView滚动事件
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// gridView滚动状态改变事件
	}
}
