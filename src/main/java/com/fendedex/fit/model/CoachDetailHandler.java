/*
 * Shows one coach's profile page. The constructor binds the views and builds an empty photo pager.
 * loadCoachDetail fetches the coach detail through the inherited request call, and onSuccess
 * parses the JSON with Gson into a CoachDetail. setCoachDetail then feeds that object to the
 * head-photo pager, the profile and gym text views and the course list. The same object stays in
 * the coachDetail field, where the click handlers read it to open the gym detail, the gym map, a
 * phone call or a course's product page. The host screen forwards onResume, onPause and onDestroy
 * so the pager's auto scroll follows the screen's lifecycle.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.adapter.CoachCourseAdapter;
import com.fendedex.fit.data.Coach;
import com.fendedex.fit.data.CoachDetail;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.ui.BaseActivity;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.NetUtil;
import com.fendedex.fit.util.StringUtils;
import com.fendedex.fit.view.DialogTool;

/**
 * 教练信息展示
 */
public class CoachDetailHandler extends BaseIonRequest implements View.OnClickListener, AdapterView.OnItemClickListener {
  
  /**
   * Used for the network dialogs, the list adapter, the photo pager and every ActivityUtil launch.
   */
  private Context context;
  /* coach profile */
  private TextView coachNameView;
  private TextView coachTitleView;
  private TextView coachAgeView;
  private TextView coachHeightView;
  private TextView coachWeightView;
  private TextView coachLabelView;
  /* gym profile */
  private LinearLayout gymLayout;
  private LinearLayout coachLayout;
  private LinearLayout gymAddressLayout;
  private ImageView gymPhoneView;
  private ImageView coachPhoneView;
  private TextView gymNameView;
  private TextView gymAddressView;
  /* gym image shower */
  private GymViewPager photoPager;
  /* 教练课程列表 */
  private ListView courseListView;
  /**
   * Non-null only when the context is a BaseActivity; otherwise the loading indicator calls are
   * skipped and loading runs without one.
   */
  private BaseActivity activity;
  /**
   * Last data set by the constructor, onSuccess or setCoachDetail. The click handlers read it, so
   * each click does nothing until it is non-null and holds the part that click needs.
   */
  private CoachDetail coachDetail;
  
  public CoachDetailHandler(Context context, View rootView, CoachDetail coachDetail) {
    super(context);
    this.context = context;
    if (context instanceof BaseActivity) {
      activity = (BaseActivity) context;
    }
    
    this.coachDetail = coachDetail;
    
    // The constructor only stores the passed detail and binds views; nothing is displayed until
    // setCoachDetail runs or a load succeeds.
    initView(rootView, coachDetail);
  }
  
  /**
   * When offline, only a dialog is shown and no loading dialog is opened. Otherwise the loading
   * dialog opened here is closed again in onSuccess or onFailure.
   */
  public void loadCoachDetail(String coachId) {
    if (!NetUtil.isNetworkConnected()) {
      DialogTool.showMessageDialog(context, "网络未连接,请联网!");
    } else {
      if (activity != null) {
        activity.showLoading();
      }
      // The response comes back through onSuccess or onFailure, and both close the loading dialog
      // opened above.
      request(FitnessAPI.getCoachDetailUrl(coachId));
    }
  }
  
  /**
   * bind views and their listeners
   */
  private void bindViews(View rootview) {
    
    // Each lookup is cast without a check, so every id must exist in rootView's layout; a missing
    // id leaves a null field, and the listener registration below then throws.
    this.gymLayout = (LinearLayout) rootview.findViewById(R.id.gym_layout);
    this.gymNameView = (TextView) rootview.findViewById(R.id.coachdetail_gymname_text);
    this.gymAddressLayout = (LinearLayout) rootview.findViewById(R.id.address_layout);
    this.gymAddressView = (TextView) rootview.findViewById(R.id.coach_gym_address);
    this.gymPhoneView = (ImageView) rootview.findViewById(R.id.phone_gym_img);
    this.coachLayout = (LinearLayout) rootview.findViewById(R.id.coach_profile);
    this.coachNameView = (TextView) rootview.findViewById(R.id.coachdetail_name_text);
    this.coachTitleView = (TextView) rootview.findViewById(R.id.coach_basic_title_tv);
    this.coachAgeView = (TextView) rootview.findViewById(R.id.coach_age_tv);
    this.coachHeightView = (TextView) rootview.findViewById(R.id.coach_height_text);
    this.coachWeightView = (TextView) rootview.findViewById(R.id.coach_weight_text);
    this.coachLabelView = (TextView) rootview.findViewById(R.id.coach_label_text);
    this.coachPhoneView = (ImageView) rootview.findViewById(R.id.coach_phone_img);
    this.courseListView = (ListView) rootview.findViewById(R.id.coach_detail_course_lv);
    
    // Registering this instance routes every click into onClick, which chooses its action by
    // switching on the clicked view's id.
    this.gymLayout.setOnClickListener(this);
    this.gymAddressLayout.setOnClickListener(this);
    this.coachPhoneView.setOnClickListener(this);
    this.gymPhoneView.setOnClickListener(this);
    this.courseListView.setOnItemClickListener(this);
    
  }
  
  /**
   * init view for coach page
   */
  private void initView(View rootView, CoachDetail coachDetail) {
    
    /* init image shower */
    initPhotoPager(rootView, null);
    
    // The pager is created with no URLs first; the head photo reaches it later through setPhotos
    // in showCoachPhoto.
    bindViews(rootView);
  }
  
  private void initPhotoPager(View rootView, String[] listUrl) {
    this.photoPager = new GymViewPager(context, rootView, listUrl);
  }
  
  /* show coach detail */
  private void showCoachDetail(CoachDetail coachDetail) {
    /* show coach gym info */
    if (coachDetail != null) {
      /* init listview */
      if (coachDetail.getCourseList() != null) {
        // A new adapter is built on each display. A null course list keeps whatever adapter was
        // set before.
        this.courseListView.setAdapter(new CoachCourseAdapter(context, coachDetail.getCourseList()));
      }
      /* show coach info */
      if (coachDetail.getCoach() != null && !TextUtils.isEmpty(coachDetail.getCoach().getCoachName())) {
        
        // The coach block is filled only when a non-empty name exists; otherwise these views keep
        // their previous text.
        Coach coach = coachDetail.getCoach();
        
        this.coachNameView.setText(coach.getCoachName() + "");
        // Each value gets its unit suffix only when present, and an empty value blanks the view.
        // For example, age "28" shows as "28岁", height "180" as "180cm/" and weight "70" as
        // "70KG".
        this.coachAgeView.setText(TextUtils.isEmpty(coach.getCoachAge()) ? "" : coach.getCoachAge() + "岁");
        this.coachHeightView.setText(TextUtils.isEmpty(coach.getCoachHeight()) ? "" : coach.getCoachHeight() + "cm/");
        this.coachWeightView.setText(TextUtils.isEmpty(coach.getCoachWeight()) ? "" : coach.getCoachWeight() + "KG");
      }
      if (coachDetail.getGym() != null) {
        CoachDetail.Gym gym = coachDetail.getGym();
        this.gymNameView.setText(gym.getGymName() + "");
        this.gymAddressView.setText(gym.getGymAddress() + "");
      }
    }
  }
  
  /* show coach head photo */
  private void showCoachPhoto(CoachDetail coachDetail) {
    if (coachDetail != null && coachDetail.getCoach() != null) {
      // The full URL is the server host followed by the coach's head-photo path, wrapped in a
      // one-element array so the pager shows a single image.
      String imgUrl = FitnessAPI.HOST_URL + coachDetail.getCoach().getCoachHeadPhoto();
      String[] photoUrls = new String[]{imgUrl};
      this.photoPager.setPhotos(photoUrls);
    }
  }
  
  @Override
  protected void onSuccess(JsonObject jsonObject) {
    
    // The loading indicator is hidden before the null check, so it closes even when the body is
    // null.
    if (activity != null) {
      activity.hideLoading();
    }
    
    if (jsonObject != null) {
      
      /* parse json into coachDetail */
      Gson gson = new Gson();
      // The whole response object is mapped onto CoachDetail, so its coach, gym and course fields
      // must sit at the top level of the JSON.
      coachDetail = gson.fromJson(jsonObject.toString(), CoachDetail.class);
      
      if (coachDetail != null) {
        
        setCoachDetail(coachDetail);
        
      }
      
    } else {
      DialogTool.showMessageDialog(context, "数据获取失败，请重试!");
    }
  }
  
  /**
   * Public so a caller that already holds the data can render it without a network request; it
   * also replaces the stored detail used by the click handlers.
   */
  public void setCoachDetail(CoachDetail coachDetail) {
    this.coachDetail = coachDetail;
    /* init coach photos */
    showCoachPhoto(coachDetail);
    
    showCoachDetail(coachDetail);
  }
  
  @Override
  protected void onFailure(String statusCode) {
    // Closing the indicator here mirrors onSuccess, so either outcome of loadCoachDetail closes
    // the dialog it opened.
    if (activity != null) {
      activity.hideLoading();
    }
    showErrorMessage(statusCode, false);
    
  }
  
  /* resume time */
  public void onResume() {
    
    if (photoPager != null) {
      // Auto scroll runs only between the host's resume and pause calls.
      photoPager.startAutoScroll();
    }
    
  }
  
  /* pause time */
  public void onPause() {
    if (photoPager != null) {
      photoPager.stopAutoScroll();
    }
  }
  
  /* destory time */
  public void onDestroy() {
    if (photoPager != null) {
      // On destroy, scrolling is locked instead of only being stopped.
      photoPager.lockScroll();
    }
  }
  
  @Override
  public void onClick(View view) {
    // Every case checks that coachDetail and the needed coach or gym part are loaded before
    // acting; any other view id falls through to do nothing.
    switch (view.getId()) {
      /* show gym detail */
      case R.id.gym_layout:
        if (this.coachDetail != null && this.coachDetail.getGym() != null) {
          Bundle bundle = new Bundle();
          /* gym id */
          String gymId = this.coachDetail.getGym().getGymId();
          // Each value is parsed with 0 passed as the fallback, so a missing or non-numeric gym id
          // or coordinate is sent as 0 (for example, latitude "abc" becomes 0.0).
          int id = StringUtils.strToInt(gymId, 0);
          bundle.putInt("gymId", id);
          /* gym lat */
          String lat = this.coachDetail.getGym().getGymLatitude();
          double dstlat = StringUtils.strToDouble(lat, 0);
          bundle.putDouble("desLat", dstlat);
          /* gym lng */
          String lng = this.coachDetail.getGym().getGymLongitude();
          double dstlng = StringUtils.strToDouble(lng, 0);
          bundle.putDouble("desLng", dstlng);
          
          ActivityUtil.openGymDetail2(context, bundle);
        }
        break;
      /* show map */
      case R.id.address_layout:
        if (this.coachDetail != null && this.coachDetail.getGym() != null) {
          Bundle bundle = new Bundle();
          String lat = this.coachDetail.getGym().getGymLatitude();
          double dstlat = StringUtils.strToDouble(lat, 0);
          bundle.putDouble("desLat", dstlat);
          
          String lng = this.coachDetail.getGym().getGymLongitude();
          double dstlng = StringUtils.strToDouble(lng, 0);
          bundle.putDouble("desLng", dstlng);
          
          String gymname = this.coachDetail.getGym().getGymName();
          String gymaddress = this.coachDetail.getGym().getGymAddress();
          
          // The map label puts the name and the address on two lines, for example "Gym A\nMain
          // Road 5".
          bundle.putString("desStr", gymname + "\n" + gymaddress);
          ActivityUtil.openGymMap(context, bundle);
        }
        break;
      /* call coach phone */
      case R.id.coach_phone_img:
        // A call is placed only when the coach has a non-empty mobile number.
        if (this.coachDetail != null && this.coachDetail.getCoach() != null
          && !TextUtils.isEmpty(this.coachDetail.getCoach().getCoachMobilephone())) {
          String mobilePhone = this.coachDetail.getCoach().getCoachMobilephone();
          ActivityUtil.callPhone(context, mobilePhone);
        }
        break;
      /* call gym phone */
      case R.id.phone_gym_img:
        if (this.coachDetail != null && this.coachDetail.getGym() != null
          && !TextUtils.isEmpty(this.coachDetail.getGym().getGymTelephone())) {
          String gymTelphone = this.coachDetail.getGym().getGymTelephone();
          ActivityUtil.callPhone(context, gymTelphone);
        }
        break;
      default:
        break;
    }
  }
  
  /**
   * 教练课程列表点击显示活动详情
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if (this.coachDetail != null && this.coachDetail.getCourseList() != null) {
      // The position indexes the same course list that was handed to the adapter in
      // showCoachDetail, so the row order and the list order match.
      CoachDetail.Course course = this.coachDetail.getCourseList().get(position);
      if (course != null) {
        ActivityUtil.openProductDetail(context, course.getProductId());
      }
    }
  }
}
