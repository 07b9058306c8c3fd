/*
 * Binds a grid of course photos in the constructor and opens the tapped photo at full size.
 * setPhotos swaps the URL array both in this class and in the adapter, so the clicked positions
 * and the grid cells stay aligned.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.ListPhotoAdapter;
import com.fendedex.fit.util.ImageUtil;

/**
 * 自定义课程相片列表
 *
 */
public class CoursePhotos<T> implements AdapterView.OnItemClickListener {
  
  private Context context; // use parent context
  private ListPhotoAdapter<T> adapter;
  private GridView gridView; // store photo grid view
  private String[] photoUrls;
  
  public CoursePhotos(Context context, View rootView, String[] photoUrls) {
    
    this.context = context;
    // The field keeps the caller's array even when initGrid gives the adapter a placeholder.
    this.photoUrls = photoUrls;
    initGrid(rootView, photoUrls);
    
  }
  
  private void initGrid(View rootView, String[] photoUrls) {
    this.gridView = (GridView) rootView.findViewById(R.id.course_grid_photo_lv);
    if (photoUrls == null) {
      // A null array is replaced by a one-item placeholder, so the adapter always starts with one
      // entry.
      photoUrls = new String[]{"www.photos.example"};
    }
    this.adapter = new ListPhotoAdapter<T>(context, gridView, photoUrls);
    this.gridView.setAdapter(adapter);
    this.gridView.setOnItemClickListener(this);
    this.adapter.notifyDataSetChanged();
  }
  
  public void setPhotos(String[] photoUrls) {
    this.photoUrls = photoUrls;
    adapter.setPhotoUrls(photoUrls);
    // The notify call makes the grid redraw with the new URLs.
    adapter.notifyDataSetChanged();
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The tapped position indexes directly into the stored URL array.
    ImageUtil.showOriginBitmap(context, photoUrls, position);
  }
  
}
