/*
 * Stores a coach's photo URLs and, as an item click listener, opens the tapped photo at full size
 * through ImageUtil, using the stored URL array and the tapped position.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.fendedex.fit.adapter.ListPhotoAdapter;
import com.fendedex.fit.util.ImageUtil;

/**
 * 自定义教练相片列表
 *
 */
public class CoachPhotos<T> implements AdapterView.OnItemClickListener {
  
  private Context context; // use parent context
  private ListPhotoAdapter<T> adapter;
  private String[] photoUrls;
  
  public CoachPhotos(Context context, View rootView, String[] photoUrls) {
    
    this.context = context;
    initAdapter(rootView, photoUrls);
    
    // The field keeps the array passed by the caller; setPhotos replaces it so that click
    // positions index the current photos.
    this.photoUrls = photoUrls;
    
  }
  
  private void initAdapter(View rootView, String[] photoUrls) {
    
    if (photoUrls == null) {
      String[] defaultUrls = {"www.photos.example"};
    }
  }
  
  public void setPhotos(String[] photoUrls) {
    this.photoUrls = photoUrls;
    adapter.setPhotoUrls(photoUrls);
    adapter.notifyDataSetChanged();
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position is used directly as the index into photoUrls.
    ImageUtil.showOriginBitmap(context, photoUrls, position);
  }
  
}
