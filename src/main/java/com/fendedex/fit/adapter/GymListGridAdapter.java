/*
 * Binds gyms into a grid of screen-wide cells and loads each cell's first photo only while the
 * grid is at rest. getView tags each row and its image view with the photo url, then shows a
 * bitmap from the loader or a placeholder. onScroll records the visible range and starts one
 * initial load. onScrollStateChanged reloads that range when scrolling stops and shuts the loader
 * down while the grid moves. loadImages finds each visible row again by its url tag and asks the
 * loader for an image the size of the cell.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.data.GymInfo;
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.util.StringUtils;

import java.util.List;

/**
 * Gym列表Grid适配器，Grid的适配器类。
 * 在自定义的GridListView中更新场馆信息，适配器中也将实现图像
 * 延迟加载的控制。
 *
 *
 * @param <T>
 */
public class GymListGridAdapter<T> extends GridAdapter<T> implements AbsListView.OnScrollListener {
	
	private List<GymInfo> gyms;

	/**
	 * 带参构造函数
	 * 
	 * @param context
	 */
	public GymListGridAdapter(Context context,GridView gridView, List<T> gyms) {
		super(context, gridView, gyms);
		// The unchecked cast keeps the same list object, so an element that is not a GymInfo fails
		// only when it is read as one.
		this.gyms = (List<GymInfo>) gyms;
		// Every column is made as wide as the screen.
		this.gridView.setColumnWidth(screenWidth);
	}

	
	
	/**
	 * 加载场馆响应的图像
	 * 
	 * @param view 可能会发生变化的父控件
	 * @param i
	 * @param j
	 */
	private void loadImages(View view, int i, int j) {
		
		//遍历可见场馆范围，为每个场馆加载图像
		for (int k = i; k < i + j; k++) {
			//取得可见列表项第一张图片的url
			String[] urls = gyms.get(k).getPhotoUrls();
			// A gym without a photo url keeps its placeholder.
			if (urls == null || urls.length == 0) {
				continue;
			}
			String url = urls[0];
			
			//找对应视图视图
			View subView = view.findViewWithTag(url);
			// The whole pass ends at the first gym whose row is not a current child, so gyms after
			// it in the range keep their placeholder until the next idle scroll.
			if (subView == null) {
				break;
			}
			
			//设置图像控件尺寸
         ImageView imageView = (ImageView) subView
                    .findViewById(R.id.gymPhotoView);
			imageView.setLayoutParams(buildPhotoLayoutParams());
			
			//加载图像
			imageLoader.loadSizedImage(url, new GymListGridImageCallback(this,
					imageView),buildPhotoLayoutParams().width,buildPhotoLayoutParams().height);
			
		}
		
	}

	/**
	 * 建立图像视图尺寸信息
	 * 
	 * @return 
	 */
	private FrameLayout.LayoutParams buildPhotoLayoutParams() {
		int width = screenWidth;
		// The height is 30% of the screen height: 1920 px gives 576 px.
		int height = (int) (screenHeight * 0.3f);
		return new FrameLayout.LayoutParams(width, height);
	}

	/**
	 * 当Activity退出或不可见时清除图片Cache中所有未处理完毕的任务
	 */
	@Override
	public void cancelImageLoads() {
    	// onScrollStateChanged calls this for every state other than idle.
    	imageLoader.shutdown();
	}

	/**
	 * {@inheritDoc}
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	 public int getCount() {
        return gyms != null ? gyms.size() : 0;
    }

	/**
	 * {@inheritDoc}
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return gyms.get(position);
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
		
        // No holder is kept, so each bind looks up all four views again with findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gymlist_row,null);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.gymPhotoView);
        TextView nameView = (TextView) convertView.findViewById(R.id.gymNameView);
        TextView priceView = (TextView) convertView.findViewById(R.id.priceView);
        TextView infoView = (TextView) convertView.findViewById(R.id.gymDestinationView);
        nameView.setText(gyms.get(position).getName());
        priceView.setText(gyms.get(position).getcity()+" "+gyms.get(position).getCounty());
        infoView.setText(gyms.get(position).getStrDistance());
		imageView.setLayoutParams(buildPhotoLayoutParams());
		
		LogUtil.i(gyms.size()+"mGyms.size()");				
		String[] urls = gyms.get(position).getPhotoUrls();
		LogUtil.i(gyms.get(position)+"urls");
		
		// A gym without photo urls has no url and shows the placeholder.
		String url = urls != null && urls.length > 0 ? urls[0] : null;
		// Both tags carry the url so that loadImages can find this row with findViewWithTag; a row
		// without photos gets a null tag.
		convertView.setTag(url);
		imageView.setTag(url);
		LogUtil.i(url+"urls[0]");
		Bitmap bitmap =
				imageLoader.getFixedSizeBitmap(StringUtils.replaceWithTail(url),
						buildPhotoLayoutParams().width,buildPhotoLayoutParams().height);
		// A non-null bitmap from getFixedSizeBitmap is shown at once. A null bitmap gives the
		// placeholder, which a later loadImages pass over the visible range can replace.
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}else {
			imageView.setImageResource(R.drawable.default_placeholder);
		}
		
		return convertView;
	}

	/**
	 * {@inheritDoc}
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// When the grid stops, the last range reported by onScroll is loaded; touch scrolling and
		// flinging shut the loader down instead.
		if (scrollState == SCROLL_STATE_IDLE ) {
			loadImages(view, firstVisible, visibleCount);
		} else {
			cancelImageLoads();
		}
	}

	/**
	 * {@inheritDoc}
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		firstVisible = firstVisibleItem;
		visibleCount = visibleItemCount;
		
		// This runs once: the first callback with at least one visible item loads images without
		// waiting for a scroll to stop, then clears firstLoad.
		if (firstLoad && visibleItemCount > 0) {
			loadImages(view, firstVisible, visibleCount);
			firstLoad = false;
		}
	}
}
