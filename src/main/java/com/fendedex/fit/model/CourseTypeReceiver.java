/*
 * Registers itself at runtime on the given context for one broadcast action and, on each broadcast
 * it receives, reads a CourseType array from the "Courses" extra.
 */
package com.fendedex.fit.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fendedex.fit.data.CourseType;

/**
 * 课程列表动态加载
 *
 */
public class CourseTypeReceiver extends BroadcastReceiver {
  Context context = null;
  /**
   * Points to this instance and is what register hands to the context.
   */
  BroadcastReceiver self;

  NotificationManager notificationManager = null;
  Notification notification = null;
  
  public CourseTypeReceiver(Context context) {
    this.context = context;
    this.self = this;
  }
  
  public void register(String action) {
    IntentFilter localIntentFilter = new IntentFilter();
    localIntentFilter.addAction(action);
    // The receiver stays registered on the stored context, not on the one passed to onReceive.
    context.registerReceiver(self, localIntentFilter);
  }
  
  @Override
  public void onReceive(Context context, Intent intent) {
    // The array is read from the intent extras under the key "Courses".
    CourseType[] courseTypes = (CourseType[]) intent.getExtras().getParcelableArray("Courses");
    
  }
  
}
