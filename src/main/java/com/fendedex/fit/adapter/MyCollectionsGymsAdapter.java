/*
 * Backs a GridView of Collection entries with one shared layout whose text and image source depend
 * on each entry's type: type 1 shows name, price and avatar, and any other type shows name, city
 * and photo. Binding takes a bitmap from the app's ImageLoader at a square size derived from the
 * screen width and shows a placeholder when none is ready. Scroll callbacks cache the visible
 * range. When the grid stops, loadAvatars requests each visible row's avatar again and rounds its
 * corners; any other scroll state calls cancelLoading.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.Collection;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.ImageUtil;
import com.fendedex.fit.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionsGymsAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener {
	private Context context;
	private GridView gridView;
	private List<Collection> collections;
	protected int firstVisibleItem, visibleItemCount;
	protected ImageLoader imageLoader;
	private int screenWidth, screenHeight;
	protected boolean firstScroll = true;

	public MyCollectionsGymsAdapter(Context context, GridView gridView,
			List<Collection> collections) {
		super();
		this.context = context;
		this.gridView = gridView;
		this.collections = collections;
		imageLoader = ImageLoader.getInstance(this.context);
		if (this.collections == null) {
			this.collections = new ArrayList<Collection>();
		}
		initScreenSize();
		// The List constructor sets the column to half the screen width less 30, the same width
		// createItemParams uses (510 at screenWidth 1080).
		gridView.setColumnWidth(screenWidth / 2 - 30);

	}

	public MyCollectionsGymsAdapter(Context context, GridView gridView,
			Collection[] collections) {
		super();
		this.context = context;
		this.gridView = gridView;
		imageLoader = ImageLoader.getInstance(this.context);
		// A null array leaves collections null; getCount then returns 0.
		if (collections != null) {
			this.collections = new ArrayList<Collection>();
			for (int i = 0; i < collections.length; i++) {
				this.collections.add(collections[i]);
			}
			
		}
		initScreenSize();
		// The array constructor uses nearly the full width instead: screenWidth - 15.
		gridView.setColumnWidth(screenWidth - 15);
	}

	/**
	 * Both binders tag each row with its Integer position, which findViewWithTag matches here.
	 * Both sides of the target use createItemParams' width, so the request is square. A bitmap
	 * returned at once is shown with corners rounded at radius 25. Otherwise the view only gets
	 * the square size and keeps its current image.
	 */
	private void loadAvatars(int scrollIndex, int loadLength) {
		for (int i = scrollIndex; i < scrollIndex + loadLength; i++) {
			String url = collections.get(i).getavatar();
			View view = gridView.findViewWithTag(i);
			ImageView myIcon = (ImageView) view
					.findViewById(R.id.myCollections_tracks_avatar);
			Bitmap icon = imageLoader.loadSizedImage(url,
					new MyCollectionsGymsImageCallback(this, myIcon),
					createItemParams().width, createItemParams().width);
			if (icon != null && !icon.isRecycled()) {
				myIcon.setImageBitmap(ImageUtil.getRoundCornerBitmap(icon, 25));
			} else {
				myIcon.setLayoutParams(createItemParams());
			}
		}
	}

	private void bindPricedItem(int position, View convertView) {
		String avatar = collections.get(position).getavatar();
		ImageView avatar_view = (ImageView) convertView
				.findViewById(R.id.myCollections_tracks_avatar);
		TextView nameText = (TextView) convertView
				.findViewById(R.id.myCollections_tracks_title_text);
		nameText.setText(collections.get(position).getName());
		TextView priceText = (TextView) convertView
				.findViewById(R.id.myCollections_tracks_price_text);
		priceText.setText("￥"
				+ StringUtils
						.removeDecimal(collections.get(position).getPrice()));
		priceText.setTextColor(context.getResources().getColor(R.color.orange));
		convertView.setTag(position);

		// The URL goes through StringUtils.replaceWithTail before lookup, and both sides use the
		// cell width, so the bitmap asked for is square.
		Bitmap icon = imageLoader.getFixedSizeBitmap(
				StringUtils.replaceWithTail(avatar), createItemParams().width,
				createItemParams().width);
		// When the bitmap is not available yet, the view shows the placeholder and is still given
		// the square size so the cell keeps its space.
		if (icon != null && !icon.isRecycled()) {
			avatar_view.setImageBitmap(icon);
		} else {
			avatar_view.setImageResource(R.drawable.default_placeholder);
			avatar_view.setLayoutParams(createItemParams());
		}
	}

	/**
	 * Square params with side screenWidth / 2 - 30, for example 510 at width 1080. This matches
	 * the column width set by the List constructor.
	 */
	private LinearLayout.LayoutParams createItemParams() {
		int imageWidth = screenWidth / 2 - 30;
		int imageHeight = (int) (screenHeight * 0.27);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
		return params;
	}

	/**
	 * Binds a row whose type is not 1: it uses the photo URL instead of the avatar and puts the
	 * city in the price text view; image handling is the same as in bindPricedItem.
	 */
	private void bindCityItem(int position, View convertView) {
		String avatar = collections.get(position).getPhoto();
		ImageView avatar_view = (ImageView) convertView
				.findViewById(R.id.myCollections_tracks_avatar);
		TextView nameText = (TextView) convertView
				.findViewById(R.id.myCollections_tracks_title_text);
		nameText.setText(collections.get(position).getName());
		TextView cityText = (TextView) convertView
				.findViewById(R.id.myCollections_tracks_price_text);
		cityText.setText(collections.get(position).getCity());
		convertView.setTag(position);
		Bitmap icon = imageLoader.getFixedSizeBitmap(
				StringUtils.replaceWithTail(avatar), createItemParams().width,
				createItemParams().width);
		if (icon != null && !icon.isRecycled()) {
			avatar_view.setImageBitmap(icon);
		} else {
			avatar_view.setImageResource(R.drawable.default_placeholder);
			avatar_view.setLayoutParams(createItemParams());
		}
	}

	private void initScreenSize() {
		screenWidth = DeviceInfo.scrrenWidth(context);
		screenHeight = DeviceInfo.scrrenHeight(context);
	}

	public void cancelLoading() {
		imageLoader.shutdown();
	}

	/**
	 * Keeps the caller's list object itself; column width and observers are left as they are.
	 */
	public void setCollections(List<Collection> collections) {
		this.collections = collections;
	}

	/**
	 * Copies the array into a new list; a null array keeps the current one.
	 */
	public void setCollections(Collection[] collections) {
		if (collections != null) {
			this.collections = new ArrayList<Collection>();
			for (int i = 0; i < collections.length; i++) {
				this.collections.add(collections[i]);
			}
		}
	}

	@Override
	public int getCount() {
		return collections != null ? collections.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return collections.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Both types share one layout, so a recycled convertView can be reused for either binder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_collections_tracks_item, null);
		}
		if (1 == collections.get(position).getType()) {
			bindPricedItem(position, convertView);
		} else {
			bindCityItem(position, convertView);
		}

		return convertView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Caches the range for onScrollStateChanged; the first call with visible items loads them
		// once.
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		// 记录是否刚打开程序，用于解决进入程序不滚动屏幕，不会下载图片的问题。
		if (firstScroll) {
			if (visibleItemCount > 0) {
				loadAvatars(this.firstVisibleItem, this.visibleItemCount);
				firstScroll = false;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			loadAvatars(firstVisibleItem, visibleItemCount);
		} else {
			cancelLoading();
		}
	}
}
