/*
 * Backs a GridView of Collection entries with two row layouts chosen by each entry's type: type 1
 * gets the priced layout with a square image, and any other type gets the tracks layout with a
 * wide photo. Screen size is read once at construction. The first entry's type sets the grid's
 * column width, and createItemParams and createPhotoParams derive image sizes from the same screen
 * width. Binding shows images through the Universal Image Loader. Scroll callbacks cache the
 * visible range, and when scrolling stops, loadAvatars asks the app's ImageLoader for bitmaps
 * sized to each visible cell; any other scroll state calls cancelLoading.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.Collection;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionsAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener {
	private Context context;
	private GridView gridView;
	private List<Collection> collections;
	/**
	 * Last visible range reported by onScroll, read again by onScrollStateChanged when the grid
	 * goes idle.
	 */
	protected int firstVisibleItem, visibleItemCount;
	protected ImageLoader imageLoader;
	private int screenWidth, screenHeight;
	/**
	 * Stays true until the first onScroll that reports at least one visible item; that call loads
	 * the visible images once.
	 */
	protected boolean firstScroll = true;

	public MyCollectionsAdapter(Context context, GridView gridView,
			List<Collection> collections) {
		super();
		this.context = context;
		this.gridView = gridView;
		this.collections = collections;
		imageLoader = ImageLoader.getInstance(this.context);
		// A null list is replaced by an empty one, so this constructor always leaves the adapter
		// holding a list.
		if (this.collections == null) {
			this.collections = new ArrayList<Collection>();
		}
		initScreenSize();
		updateColumnWidth(this.collections);
	}

	public MyCollectionsAdapter(Context context, GridView gridView,
			Collection[] collections) {
		super();
		this.context = context;
		this.gridView = gridView;
		imageLoader = ImageLoader.getInstance(this.context);
		// A null array leaves collections null; getCount then returns 0 and updateColumnWidth does
		// nothing.
		if (collections != null) {
			this.collections = new ArrayList<Collection>();
			for (int i = 0; i < collections.length; i++) {
				this.collections.add(collections[i]);
			}
		}
		initScreenSize();
		updateColumnWidth(this.collections);
	}

	/**
	 * Walks positions scrollIndex to scrollIndex + loadLength - 1 and finds each row by its
	 * Integer tag. It requests a bitmap at the cell's size, passing a MyCollectionsImageCallback
	 * with the position's String tag, and sets any bitmap returned at once. The loop stops at the
	 * first position with no tagged view, and of the two binders only bindPricedItem sets that
	 * Integer tag.
	 */
	private void loadAvatars(int scrollIndex, int loadLength) {
		for (int i = scrollIndex; i < scrollIndex + loadLength; i++) {
			String url = collections.get(i).getavatar();
			View view = gridView.findViewWithTag(i);
			if (view == null) {
				break;
			} else {
				ImageView myIcon = (ImageView) view
						.findViewById(R.id.myCollections_tracks_avatar);
				int height;
				int width;
				// The target size is the cell's, so the decoded bitmap fits it. The layout params'
				// width is MATCH_PARENT, so the width is the cell's: square for type 1, else the screen.
				if (1 == collections.get(i).getType()) {
					width = createItemParams().height;
					height = createItemParams().height;
					myIcon.setLayoutParams(createItemParams());
				} else {
					width = screenWidth;
					height = createPhotoParams().height;
					myIcon.setLayoutParams(createPhotoParams());
				}
				String tag = String.valueOf(i);
				Bitmap icon = imageLoader.loadSizedImage(url,
						new MyCollectionsImageCallback(this, myIcon, tag),
						width, height);
				if (icon != null && !icon.isRecycled()) {
					myIcon.setImageBitmap(icon);
				}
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
		// The row's Integer tag is what loadAvatars looks up with findViewWithTag; the image's
		// String tag is what MyCollectionsImageCallback compares.
		convertView.setTag(position);
		avatar_view.setTag(String.valueOf(position));
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(avatar, avatar_view, Constant.smallImageOption);
		avatar_view.setLayoutParams(createItemParams());
	}

	/**
	 * Square size for type-1 images, with the width filling the parent: with screenWidth 1080 the
	 * height is (int) (1080 / 2.2) = 490.
	 */
	private LinearLayout.LayoutParams createItemParams() {
		int imageWidth = (int) (screenWidth / 2.2);
		int imageHeight = imageWidth;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
		return params;
	}

	/**
	 * Binds a row whose type is not 1: the name, then city and county joined by a space in the
	 * price text view, and the photo in the wide frame. A null entry leaves the freshly inflated
	 * views as they are.
	 */
	private void bindCollectionItem(int position, View group) {
		Collection collection = collections.get(position);
		if (collection != null) {
			ImageView image = (ImageView) group
					.findViewById(R.id.myCollections_tracks_avatar);
			TextView titleText = (TextView) group
					.findViewById(R.id.myCollections_tracks_title_text);
			TextView locationText = (TextView) group
					.findViewById(R.id.myCollections_tracks_price_text);
			titleText.setText(String.valueOf(collection.getName()));
			locationText.setText(collection.getCity() + " "
					+ collection.getCounty());
			String url = collection.getPhoto();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, image, Constant.bigImageOption);
			image.setLayoutParams(createPhotoParams());
		}
	}

	/**
	 * The first entry's type sets the column width for the whole grid. Type 1 gives screenWidth /
	 * 2.2 (490 at width 1080), and any other type gives the full screen width. A null or empty
	 * list leaves the width unchanged.
	 */
	private void updateColumnWidth(List<Collection> collections) {
		if (collections != null && collections.size() != 0) {
			if (1 == collections.get(0).getType()) {
				int width = (int) (screenWidth / 2.2);
				gridView.setColumnWidth(width);
			} else {
				int width = screenWidth;
				gridView.setColumnWidth(width);
			}
		}
	}

	/**
	 * Wide photo size: full width and half as tall, for example 540 when screenWidth is 1080.
	 */
	private FrameLayout.LayoutParams createPhotoParams() {
		int imageWidth = screenWidth;
		int imageHeight = (int) (imageWidth * 0.5f);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);

		return params;
	}

	private void initScreenSize() {
		screenWidth = DeviceInfo.scrrenWidth(context);
		screenHeight = DeviceInfo.scrrenHeight(context);
	}

	public void cancelLoading() {
		imageLoader.shutdown();
	}

	/**
	 * Keeps the caller's list object itself, recomputes the column width from its first entry and
	 * notifies observers.
	 */
	public void setCollections(List<Collection> collections) {
		this.collections = collections;
		updateColumnWidth(this.collections);
		notifyDataSetChanged();
	}

	/**
	 * Copies the array into a new list; a null array keeps the current list. Column width and
	 * observers are left as they are.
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
		View v = null;
		// v always starts null, so each call inflates a fresh row and convertView is not used; the
		// entry's type picks both layout and binder.
		if (1 == collections.get(position).getType()) {
			if (v == null) {
				v = LayoutInflater.from(context).inflate(
						R.layout.my_collections_tracks_priced_item, null);
			}
			bindPricedItem(position, v);
		} else {
			if (v == null) {
				v = LayoutInflater.from(context).inflate(
						R.layout.my_collections_tracks_item, null);
			}
			bindCollectionItem(position, v);
		}
		return v;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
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
		// Idle reloads the range cached by onScroll; any other state calls cancelLoading.
		if (scrollState == SCROLL_STATE_IDLE) {
			loadAvatars(firstVisibleItem, visibleItemCount);
		} else {
			cancelLoading();
		}
	}
}
