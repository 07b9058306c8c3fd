/*
 * Shows comment photos in a grid from an array of image urls, one square cell per url sized from
 * the screen width. getView hands each url to the universal image loader with the small-image
 * options. The scroll callbacks are empty here, so scrolling starts no loading. setPhotoUrls swaps
 * the array and sets firstLoad again, and getImageLoader exposes the project loader inherited from
 * GridAdapter.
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
import android.widget.LinearLayout;

import com.fendedex.fit.R;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.util.Constant;

/**
 * 评论图像适配器，用于场馆评论图像的加载，适配数据由评论类中对应的
 * 评论图像地址列表给出，该适配器继承自图像列表适配器。
 *
 * @param <T> 评论图像适配数据类型
 */
public class ListPhotoAdapter<T> extends GridAdapter<T> {

    /**
     * 构造函数，使用空的图像地址列表
     *
     * @param context
     * @param gridView
     */
    public ListPhotoAdapter(Context context, GridView gridView) {
        // An empty url array gives a count of 0.
        super(context, gridView, new String[0]);
    }

    /**
     * 构造函数，适配数据， GridView控件和图像地址列表
     *
     * @param context
     * @param gridView
     * @param urls
     */
    public ListPhotoAdapter(Context context, GridView gridView, String[] urls) {
        super(context, gridView, urls);
        // The base constructor has set this listener already.
        gridView.setOnScrollListener(this);
    }

    /**
     * 加载可见范围内的图像
     *
     * @param startPosition
     * @param visibleCounts
     */
    private void loadPhotos(int startPosition, int visibleCounts) {

        // The loop walks the visible range and finds each cell by its url tag. A non-null bitmap
        // returned by loadSizedImage is set directly, and the view is resized afterwards either
        // way.
        for (int i = startPosition; i < startPosition + visibleCounts; i++) {

            //取得图像地址列表
            String url = strings[i];

            //取得图像视图
            ImageView imageView = (ImageView) gridView.findViewWithTag(url)
                    .findViewById(R.id.commentImageView);

            //加载图像
            Bitmap bitmap = imageLoader.loadSizedImage(url,
                    new ListPhotoImageCallback(this,
                            imageView)
                    , buildPhotoLayoutParams().width, buildPhotoLayoutParams().height);

            //更新图像视图属性
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }

            imageView.setLayoutParams(buildPhotoLayoutParams());

        }

    }


    /**
     * 建立图像视图尺寸信息
     *
     * @return
     */
    private LinearLayout.LayoutParams buildPhotoLayoutParams() {
        // The width and the height are both 32% of the screen width: 1080 px gives 345 px, with
        // 345.6 truncated.
        int value = (int) (screenWidth * 0.32f);
        return new LinearLayout.LayoutParams(value, value);
    }

    /**
     * 更新图片地址
     *
     * @param photoUrls
     */
    public void setPhotoUrls(String[] photoUrls) {
        // No notifyDataSetChanged is called here, so the caller refreshes the grid after setting
        // new urls; a null array gives a count of 0.
        this.strings = photoUrls;
        firstLoad = true;
    }

    /**
     * 取得图片加载器
     */
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return strings != null ? strings.length : 0;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return strings[position];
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

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_details_photoadapter, null);
        }

        //获取图像资源地址
        String url = strings[position];
        ImageView imageView = (ImageView) convertView.findViewById(R.id.commentImageView);
        // The fully qualified name picks the universal image loader, not the project loader held
        // in the imageLoader field.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, Constant.smallImageOption);
        // The size is applied on every bind, for new and recycled cells alike.
        imageView.setLayoutParams(buildPhotoLayoutParams());

        return convertView;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView,
     * int)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView,
     * int, int, int)
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

}
