/*
 * Loads coaches from the server and shows them in a grid whose adapter is built once in initGrid
 * and refilled after each response. The query comes either from a mode (default, nearby order or
 * category), using the page, order, category, sort and location fields set through the setters, or
 * from a keyword search. Callers must run init or initWithSearch with the root view before any
 * response arrives, because those methods create the grid, the adapter and the progress dialog
 * that the callbacks use. Each request goes through the inherited request call; onSuccess replaces
 * the coach list, and onFailure handles a timeout or an empty search. Tapping a cell opens that
 * coach's detail screen.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.adapter.CoachListGridAdapter;
import com.fendedex.fit.adapter.GridAdapter;
import com.fendedex.fit.data.CoachBasicInfo;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.ui.CustomProgressDialog;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.NetUtil;
import com.fendedex.fit.view.DialogTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Coach grid loaded in one of the modes or by keyword search. Each response replaces the whole
 * list in onSuccess.
 */
public class CoachList extends BaseIonRequest implements AdapterView.OnItemClickListener {
  
  public static final int MODE_DEFAULT = 0;
  public static final int MODE_NEARBY = 1;
  
  private List<CoachBasicInfo> coaches;
  /**
   * Latitude and longitude are passed into every list URL; 0 is used until a constructor or setter
   * sets them.
   */
  private double latitude = 0;
  private double longitude = 0;
  /**
   * The default of 3 is overwritten by loadByMode in modes 0 and 1; mode 2 sends order type 0
   * without changing this field.
   */
  private int orderType = 3;
  private int pageNo = 1;
  private int category = 0;
  private int sortOrder = 0;
  /**
   * Read only by init; the keyword constructor leaves it at MODE_DEFAULT.
   */
  private int mode = MODE_DEFAULT;
  private GridView gridView;
  private GridAdapter<CoachBasicInfo> gridAdapter;
  private View rootView;
  private CustomProgressDialog progressDialog;
  /**
   * Non-null only when the keyword constructor was used; showCoaches passes that fact to the
   * adapter as a flag.
   */
  private String keyword;
  private boolean networkErrorShown = true;
  
  public CoachList(Context context, int mode, double latitude, double longitude) {
    super(context);
    // The context field is not declared in this class, so it is inherited from BaseIonRequest.
    this.context = context;
    this.latitude = latitude;
    this.longitude = longitude;
    this.mode = mode;
  }
  
  public CoachList(Context context, String keyword, double latitude, double longitude) {
    super(context);
    this.context = context;
    this.latitude = latitude;
    this.longitude = longitude;
    this.keyword = keyword;
  }
  
  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }
  
  private void loadNearbyCoaches(double latitude, double longitude) {
    
    if (!NetUtil.isNetworkConnected()) {
      if (!networkErrorShown) {
        DialogTool.showMessageDialog(context, "网络未连接，请联网!");
        networkErrorShown = false;
      }
      if (progressDialog != null) {
        progressDialog.dismissWithAnimation();
      }
    } else {
      // -1 is sent as the user id when no user is logged in.
      User user = User.getUser(context);
      int userId = (user != null) ? user.getId() : -1;
      request(FitnessAPI.getCoachListUrlwithDistance(userId, latitude, longitude));
    }
  }
  
  public void setCategory(int category) {
    this.category = category;
  }
  
  /**
   * The search text sent is the input argument; the keyword field set by the constructor only
   * drives the adapter flag in showCoaches.
   */
  public void initWithSearch(View rootView, String input) {
    this.rootView = rootView;
    initGrid();
    searchCoaches(input);
  }
  
  public void init(View rootView) {
    this.rootView = rootView;
    initGrid();
    loadByMode(mode);
  }
  
  @Override
  protected void onSuccess(JsonObject jsonObject) {
    
    if (progressDialog != null) {
      progressDialog.dismissWithAnimation();
    }
    
    if (jsonObject != null) {
      
      Gson gson = new Gson();
      // Each response replaces the list with a new one, so getCoaches and onItemClick see only the
      // latest result.
      coaches = new ArrayList<CoachBasicInfo>();
      
      // Coaches are read from the "results" array. A missing array leaves the list empty, and
      // showCoaches then shows the no-data dialog.
      JsonArray jsonArray = jsonObject.getAsJsonArray("results");
      if (jsonArray != null) {
        for (int i = 0; i < jsonArray.size(); i++) {
          CoachBasicInfo coach = gson.fromJson(jsonArray.get(i).toString(), CoachBasicInfo.class);
          coaches.add(coach);
        }
      }
      
      showCoaches(coaches);
    } else {
      DialogTool.showMessageDialog(context, "当前条件暂无数据!");
    }
    
  }
  
  @Override
  protected void onFailure(String statusCode) {
    if (progressDialog != null) {
      progressDialog.dismissWithAnimation();
    }
    
    // The status string is compared with the timeout exception's class name. On a timeout, a close
    // image appears with a listener that receives this list; an empty search shows the no-data
    // dialog, and any other code only closes the progress dialog.
    if ("java.util.concurrent.TimeoutException".equalsIgnoreCase(statusCode)) {
      final ImageView imgClose = (ImageView) rootView.findViewById(R.id.coach_id_close_img);
      imgClose.setVisibility(View.VISIBLE);
      imgClose.setOnClickListener(new CoachImageCloseListener(this, imgClose));
    } else if ("search.coach.empty".equalsIgnoreCase(statusCode)) {
      DialogTool.showMessageDialog(context, "当前条件暂无数据!");
    }
  }
  
  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }
  
  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
  }
  
  public void setOrderType(int orderType) {
    this.orderType = orderType;
  }
  
  public GridAdapter<CoachBasicInfo> getGridAdapter() {
    return gridAdapter;
  }
  
  public void setPageNo(int pageNo) {
    this.pageNo = pageNo;
  }
  
  /**
   * A new dialog is created on each call and can be cancelled by the user.
   */
  public void showProgress() {
    progressDialog = new CustomProgressDialog(context, "正在加载中...", R.anim.alert_anim);
    progressDialog.setCancelable(true);
    progressDialog.show();
  }
  
  public void loadByMode(int mode) {
    switch (mode) {
      /* Default mode */
      case MODE_DEFAULT:
        // Mode 0 resets to page 1 with order type 1; mode 1 uses page 2 with order type 2. Both
        // values are stored in the fields, so the getters report them afterwards.
        pageNo = 1;
        orderType = 1;
        loadCoaches(orderType, pageNo, category, sortOrder, latitude, longitude);
        break;
      /* Nearby mode */
      case MODE_NEARBY:
        pageNo = 2;
        orderType = 2;
        loadCoachesByOrder(orderType, pageNo, category, sortOrder, latitude, longitude);
        break;
      // Mode 2 keeps the current page and sends order type 0; any other mode value sends no
      // request.
      case 2:
        loadCoachesByCategory(0, pageNo, category, sortOrder, latitude, longitude);
        break;
      default:
        break;
    }
  }
  
  private void loadCoaches(int orderType, int pageNo, int category, int sortOrder, double latitude, double longitude) {
    if (!NetUtil.isNetworkConnected()) {
      DialogTool.showMessageDialog(context, "网络未连接，请联网!");
      if (progressDialog != null) {
        progressDialog.dismissWithAnimation();
      }
    } else {
      User user = User.getUser(context);
      int userId = (user != null) ? user.getId() : -1;
      // The URL builder takes sortOrder before category, which is the reverse of this method's
      // parameter order. The three loaders build the same URL and differ only in the arguments
      // they receive.
      request(FitnessAPI.getCoachListUrl(userId, orderType, pageNo, sortOrder, category, latitude, longitude));
    }
  }
  
  private void loadCoachesByOrder(int orderType, int pageNo, int category, int sortOrder, double latitude, double longitude) {
    if (!NetUtil.isNetworkConnected()) {
      DialogTool.showMessageDialog(context, "网络未连接，请联网!");
      if (progressDialog != null) {
        progressDialog.dismissWithAnimation();
      }
    } else {
      User user = User.getUser(context);
      int userId = (user != null) ? user.getId() : -1;
      request(FitnessAPI.getCoachListUrl(userId, orderType, pageNo, sortOrder, category, latitude, longitude));
    }
  }
  
  private void loadCoachesByCategory(int orderType, int pageNo, int category, int sortOrder, double latitude, double longitude) {
    if (!NetUtil.isNetworkConnected()) {
      DialogTool.showMessageDialog(context, "网络未连接，请联网!");
      if (progressDialog != null) {
        progressDialog.dismissWithAnimation();
      }
    } else {
      User user = User.getUser(context);
      int userId = (user != null) ? user.getId() : -1;
      request(FitnessAPI.getCoachListUrl(userId, orderType, pageNo, sortOrder, category, latitude, longitude));
    }
  }
  
  private void searchCoaches(String keyword) {
    if (!NetUtil.isNetworkConnected()) {
      DialogTool.showMessageDialog(context, "网络未连接，请联网!");
      if (progressDialog != null) {
        progressDialog.dismissWithAnimation();
      }
    } else if (keyword != null && keyword.length() > 0) {
      User user = User.getUser(context);
      int userId = (user != null) ? user.getId() : -1;
      searchByName(userId, keyword);
    }
  }
  
  private void searchByName(int userId, String keyword) {
    request(FitnessAPI.getSearchGymOrCoachByNameUrl(userId, 1, keyword));
  }
  
  private void initGrid() {
    // The progress dialog opens before the first load so that it covers it. The adapter starts
    // with the coaches field, which is still null at this point.
    this.showProgress();
    gridView = (GridView) rootView.findViewById(R.id.coach_grid_view);
    gridAdapter = new CoachListGridAdapter<CoachBasicInfo>(context, gridView, coaches);
    gridView.setAdapter(gridAdapter);
    gridView.setOnItemClickListener(this);
    gridAdapter.notifyDataSetChanged();
  }
  
  private void showCoaches(List<CoachBasicInfo> coaches) {
    if (progressDialog != null) {
      progressDialog.dismissWithAnimation();
    }
    
    // An empty result still goes to the adapter below, which clears the grid after the no-data
    // dialog is shown.
    if (coaches == null || coaches.size() == 0) {
      DialogTool.showMessageDialog(this.context, "当前条件暂无数据!");
    }
    
    // The cast holds because initGrid always creates a CoachListGridAdapter.
    CoachListGridAdapter<CoachBasicInfo> coachAdapter = (CoachListGridAdapter<CoachBasicInfo>) gridAdapter;
    coachAdapter.setCoaches(coaches, this.keyword != null);
    
    gridAdapter.notifyDataSetChanged();
  }
  
  public int getCategory() {
    return category;
  }
  
  public int getSortOrder() {
    return sortOrder;
  }
  
  public int getOrderType() {
    return orderType;
  }
  
  public int getPageNo() {
    return pageNo;
  }
  
  public double getLatitude() {
    return latitude;
  }
  
  public double getLongitude() {
    return longitude;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Bundle params = new Bundle();
    params.putInt("coachId", coaches.get(position).getcoachId());
    if (coaches != null && coaches.get(position) != null) {
      // The coach id is passed to the detail screen as a string.
      ActivityUtil.openCoachDetail(context, String.valueOf(coaches.get(position).getcoachId()));
    }
  }
  
  public List<CoachBasicInfo> getCoaches() {
    return coaches;
  }
}
