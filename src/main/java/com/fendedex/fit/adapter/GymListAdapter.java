/*
 * Binds a list of gyms into rows of a pull-to-refresh list, each showing the gym's name, city and
 * county, distance and first photo. The base constructor registers the adapter as the list's
 * scroll listener, but both scroll callbacks here are empty. Row images therefore come only from
 * the universal image loader call in getView. Rows are recycled through a holder stored in the
 * view tag, and the photo size is set when a row is first inflated. The data list is the same
 * object the base class holds, so both count the same gyms.
 */
package com.fendedex.fit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fendedex.fit.R;
import com.fendedex.fit.data.GymInfo;
import com.fendedex.fit.util.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Gym列表适配器，在自定义的ListView中更新场馆信息，适配器中也将实现图像
 * 延迟加载的控制。
 *
 * @param <T>
 */
public class GymListAdapter<T> extends ListAdapter<T> implements AbsListView.OnScrollListener {

    private static final String TAG = "GymListAdapter";
    private List<GymInfo> gyms;

    /**
     * 带参构造函数
     *
     * @param context
     */
    public GymListAdapter(Context context, PullToRefreshListView listView,
                          List<T> data) {
        super(context, listView, data);
        // The unchecked cast keeps the same list object, so an element that is not a GymInfo fails
        // with ClassCastException only when it is read as one.
        gyms = (List<GymInfo>) data;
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
            String url = "";
            // The pass ends at the first index past the end of the list, or at once when there is
            // no list; a gym with no photos keeps an empty url and is still looked up.
            if (gyms != null && gyms.size() > k) {
                String imageUrls[] = gyms.get(k).getPhotoUrls();
                if (imageUrls != null && imageUrls.length > 0) {
                    url = imageUrls[0];
                }

            } else {
                break;
            }

            //找对应视图视图
            View subView = view.findViewWithTag(url);
            // Rows are found by their url tag, and the loop ends at the first gym whose row is not
            // among the current child views, so later gyms in the range are not loaded either.
            if (subView == null) {
                break;
            }

            //设置图像控件尺寸
            ImageView imageView = (ImageView) subView
                    .findViewById(R.id.gymPhotoView);
            imageView.setLayoutParams(buildPhotoLayoutParams());

            //加载图像
            imageLoader.loadSizedImage(url, new GymListImageCallback(this,
                    imageView), buildPhotoLayoutParams().width, buildPhotoLayoutParams().height);


        }

    }

    /**
     * 建立图像视图尺寸信息
     *
     * @return
     */
    private FrameLayout.LayoutParams buildPhotoLayoutParams() {
        int width = screenWidth;
        // The height is a third of the list parent's current height: a parent 1200 px tall gives
        // 400 px. The parent must be a LinearLayout or the cast throws, and a parent that has not
        // been laid out yet reports 0.
        int height = (int) (((LinearLayout) listView.getParent()).getHeight() / 3.0f);
        return new FrameLayout.LayoutParams(width, height);
    }


    /**
     * 停止所有正在进行中的任务
     */
    @Override
    public void cancelImageLoads() {
        // This shuts down the loader taken in the base constructor; images requested in getView
        // through the universal image loader do not go through it.
        imageLoader.shutdown();
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return gyms != null ? gyms.size() : 0;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return gyms.get(position);
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        GymListViewHolder holder;
        // The size is set only when the row is inflated, because a recycled row already carries
        // it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gymlist_row, null);
            holder = new GymListViewHolder(this, convertView);
            holder.imageView.setLayoutParams(buildPhotoLayoutParams());
            convertView.setTag(holder);
        } else {
            holder = (GymListViewHolder) convertView.getTag();

        }
        //开始列表项动画
        convertView.clearAnimation();
        // Clearing first stops an animation still running on a recycled row, so the holder's
        // animation starts from the beginning each time the row is bound.
        convertView.startAnimation(holder.animation);
        //更新列表项数据
        GymInfo item = gyms.get(position);

        // A null entry leaves the recycled row's previous texts and image unchanged.
        if (item != null) {
            holder.nameView.setText(String.valueOf(item.getName()));

            holder.priceView.setText(item.getcity() + " " + item.getCounty());


            // A distance string of exactly "0.0km" is shown as empty text; any other value is
            // shown as given.
            holder.infoView.setText("0.0km".equals(String.valueOf(item.getStrDistance()))
                    ? ""
                    : String.valueOf(item.getStrDistance()));
            String[] urls = item.getPhotoUrls();
            // A gym with no photo urls passes an empty string rather than null to the loader.
            String url = urls != null && urls.length > 0 ? urls[0] : "";
            ImageLoader.getInstance().displayImage(url, holder.imageView, Constant.bigImageOption);
        }
        return convertView;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
     */
    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView,
     * int, int, int)
     */
    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }
}
