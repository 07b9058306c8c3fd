/*
 * Binds an array of comments to list rows showing name, content, time and a round-cornered avatar.
 * The constructor registers the adapter as the ListView's scroll listener. getView shows an avatar
 * only if the image loader can already supply one at the fixed size, and otherwise shows the
 * default avatar. onScroll records the visible range and loads avatars for it on the first report
 * that has visible rows. After that, avatars are reloaded only when scrolling goes idle, and any
 * other scroll state shuts the loader down.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.Comment;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.ImageUtil;
import com.fendedex.fit.util.StringUtils;

/**
 * 评论列表adapter
 * 
 */
public class CommentsListAdapter extends BaseAdapter implements OnScrollListener{

	/**
	 * Each row's avatar view is tagged with its comment's head photo URL, which lets
	 * CommentImageLoadListener skip a view rebound to another comment. firstVisible and
	 * visibleCount keep the last range reported by onScroll so it can be loaded when scrolling stops.
	 */
	private Comment[] comments;
	private Context context;
	private ListView listView;
	protected ImageLoader imageLoader;
	protected int firstVisible;
	protected int visibleCount;
	/**
	 * Cleared after the first onScroll with at least one visible row, so the immediate load in
	 * onScroll happens once; later loads come only from the idle state.
	 */
	protected boolean firstLoad = true;
	protected int loadedCount = 0;
	protected int lastLoadedCount = 0;
	
	public CommentsListAdapter(Context context, Comment[] comments, ListView listView) {
		this.comments = comments;
		this.context = context;
		this.listView = listView;
		imageLoader = ImageLoader.getInstance(this.context);
		// A ListView holds a single OnScrollListener, so this replaces any listener set on it
		// before.
		this.listView.setOnScrollListener(this);
	}
	
	/**
	 * 载入头像
	 * @param firstVisible
	 * @param visibleCount
	 */
	private void loadHeadPhotos(int firstVisible, int visibleCount) {
		String url;
		View v;
		ImageView imageView;
		Bitmap bitmap;
		int len;
		// Walks the range last reported by onScroll; the row of position i is the list's child
		// i - firstVisible.
		for (int i = firstVisible; i < firstVisible + visibleCount; i++) {
			// The range comes from the list's own scroll report, so i stays below the adapter's
			// count, which is comments.length.
			url = comments[i].getheadPhoto();
			v = listView.getChildAt(i - firstVisible);
			imageView = (ImageView) v.findViewById(R.id.comment_item_head);
	
			// The same len is used for the requested size and the layout params, so the avatar is
			// a len x len square, as getView draws it.
			len = DeviceInfo.reqLenBaseHeight(context, 0.1f);
			bitmap = imageLoader.loadSizedImage(url, new CommentImageLoadListener(this, imageView), len, len);
			
			// A null result leaves the avatar that getView set (the loaded or the default one);
			// only a non-null bitmap replaces it here.
			if (bitmap != null) {
				// Radius 20 matches getView, so both paths draw the same shape.
				bitmap = ImageUtil.getRoundCornerBitmap(bitmap, 20);
				imageView.setImageBitmap(bitmap);
			}
			
			imageView.setLayoutParams(new LinearLayout.LayoutParams(len, len));
		}
	}
	
	/**
	 * 停止所有正在进行中的任务
	 */
	public void cancelImageLoads() {
		imageLoader.shutdown();
	}
	
	@Override
	public int getCount() {
		// A null array gives an empty list instead of an exception.
		return comments != null ? comments.length : 0;
	}
	
	@Override
	public Object getItem(int position) {
		return comments[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.coach_comment_item, null);
		}
		
		ImageView headView = (ImageView) convertView.findViewById(R.id.comment_item_head);
		TextView nameView = (TextView) convertView.findViewById(R.id.comment_item_name);
		EditText contentView = (EditText) convertView.findViewById(R.id.comment_item_content);
		TextView timeView = (TextView) convertView.findViewById(R.id.comment_item_time);
		
		nameView.setText(comments[position].getName());
		contentView.setText(comments[position].getContent());
		timeView.setText(comments[position].getTime());

		String url = comments[position].getheadPhoto();
		// The tag is set on every bind because a recycled row's avatar still carries the previous
		// comment's URL.
		headView.setTag(url);
		
		Bitmap bitmap;
		int len = DeviceInfo.reqLenBaseHeight(context, 0.1f);
		
		// getView never calls loadSizedImage; when this returns null the default avatar stays
		// until a loadHeadPhotos pass draws one.
		bitmap = imageLoader.getFixedSizeBitmap(StringUtils.replaceWithTail(url), len, len);

		if(bitmap != null) {
			bitmap = ImageUtil.getRoundCornerBitmap(bitmap, 20);
			headView.setImageBitmap(bitmap);
		} else {
			// Also clears a recycled row's previous avatar bitmap.
			headView.setImageResource(R.drawable.default_avatar);
		}

		headView.setLayoutParams(new LinearLayout.LayoutParams(len, len));
		
		return convertView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Recorded on every callback so the idle-state load uses the latest range.
		firstVisible = firstVisibleItem;
		visibleCount = visibleItemCount;
		// 判断是否还需要继续加载
		if (firstLoad && visibleItemCount > 0) {
			// 刚进入时加载可视的item
			loadHeadPhotos(firstVisible, visibleCount);
			firstLoad = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			//加载可见项的图片
			loadHeadPhotos(firstVisible, visibleCount);
			break;

		// Covers touch scrolling and flinging: image work is stopped while the list moves.
		default:
			//其余状态情况下，取消异步加载和线程池
			cancelImageLoads();
			break;
		}
		
	}

}
