/*
 * Shows nearby gyms in a pull-to-refresh list. A pull-down (or relocate) starts a Baidu location
 * fix; onReceiveLocation stores the coordinates, resets pageIndex to 1 and requests the first
 * page, and a pull-up raises pageIndex and requests the next page. onSuccess parses the "results"
 * array into GymInfo rows, clearing gymList on page 1 and appending on later pages, then notifies
 * the shared adapter. A search URL saved under "sGymUrl" in the "Share" preferences replaces the
 * location URL for one request and is removed once that request succeeds or fails. The progress
 * dialog is shown when locating starts and is dismissed by the location callback or by either
 * request outcome.
 */
package com.fendedex.fit.model;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fendedex.fit.R;
import com.fendedex.fit.adapter.GymListAdapter;
import com.fendedex.fit.adapter.ListAdapter;
import com.fendedex.fit.data.GymInfo;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.ui.CustomProgressDialog;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.util.NetUtil;
import com.fendedex.fit.view.DialogTool;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

//健身房列表控件：下拉重新定位并刷新，上拉加载下页。
public class GymlistNewWrapper extends BaseIonRequest implements AdapterView.OnItemClickListener, BDLocationListener, OnRefreshListener2<ListView>{
	
	private double longitude;//当前的经度
	private double latitude;//当前的纬度
	private PullToRefreshListView listView;
	private ListAdapter<GymInfo> adapter;
	protected int offsetY=0;
	protected int offsetX=0;
	private ProgressDialog progressDialog;
	/**
	 * Raised by loadNextPage, stepped back by onFailure, and reset to 1 by each location fix and
	 * by each saved-search outcome.
	 */
	private int pageIndex=1;//相关请求页号，从1开始
	private SharedPreferences sharedPreferences;
	/**
	 * The same list instance is handed to GymListAdapter, so it is only cleared and refilled,
	 * never replaced, and each change needs a following refreshAdapter call.
	 */
	private List<GymInfo> gymList;
	
	public GymlistNewWrapper(Context context,View view) {
		super(context);
		sharedPreferences=context.getSharedPreferences("Share", Context.MODE_PRIVATE);
		gymList=new ArrayList<GymInfo>();
		initViews(view);
	}
	
	/**
	 * x and y only fill offsetX and offsetY; the rest matches the two-argument constructor.
	 */
	public GymlistNewWrapper(Context context, View view, int x, int y) {
		super(context);
		this.offsetX=x;
		this.offsetY=y;
		sharedPreferences=context.getSharedPreferences("Share", Context.MODE_PRIVATE);
		gymList=new ArrayList<GymInfo>();
		initViews(view);
	}
	
	/**
	 * Appends km to Double's own string form, so 2.5 gives "2.5km", not "2.50km".
	 */
	private String formatDistance(Double lenkm){
		
		return lenkm+"km";
	}
	
	private void roundDistance(GymInfo gymInfo){
		
		// US symbols force a '.' separator, so Double.parseDouble can read the text back under any
		// device locale; e.g. 3.14159 formats as "3.14", is stored as 3.14 and shown as "3.14km",
		// and 0.456 formats as ".46", which parses as 0.46.
		DecimalFormat df=new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		String strDis=df.format(gymInfo.getDistance());
		double dis=Double.parseDouble(strDis);
		gymInfo.setDistance(dis);
		gymInfo.setstrDistance(formatDistance(dis));
		
	}
	
	//解析Url
	private void fillPhotoUrls(GymInfo gymInfo,JsonObject jsonObject){
		
		// Photo keys are one-based in the JSON and zero-based in the container: with getPhotoNum
		// 3, photo1, photo2 and photo3 go to slots 0, 1 and 2. Each of those keys must be present,
		// because the element is read without a null check.
		gymInfo.initPhotoUrlsContainer(gymInfo.getPhotoNum());
		for(int i=1;i<gymInfo.getPhotoNum()+1;i++){
			
			String key="photo"+i;
			LogUtil.i(key+"photoid");
		    JsonElement jsonElement= jsonObject.get(key);
		    LogUtil.i(jsonElement+"url");
		    gymInfo.setPhotoUrls(i-1, jsonElement.getAsString());
		}
	}
	
	//请求健身房列表
	private void requestGymList(){
		
		// With no network, the pending refresh and the dialog are closed here, because no request
		// will be made to end them.
		if(!NetUtil.isNetworkConnected()){
			
			if(progressDialog!=null&&progressDialog.isShowing()){
				
				progressDialog.dismiss();					
			}

			listView.onRefreshComplete();
			
			DialogTool.showMessageDialog(context, "网络未连接，请联网!");
			return;
		}
			
		User user=User.getUser(context);
		// A request made without a signed-in user sends -1 as the user id.
		int id=-1;
		if(user!=null){
			id=user.getId();
		}
		
		// A saved search URL wins over the location query and ignores pageIndex; it is cleared in
		// onSuccess or onFailure, not here.
		String CusUrl=sharedPreferences.getString("sGymUrl", null);
		if(TextUtils.isEmpty(CusUrl)){
			
			String url=FitnessAPI.getGymListUrl(id, longitude, latitude,(pageIndex));
		    request(url);
			
		}else{
	
			request(CusUrl);	
		}
		
	}
	
	//加载下页
	private void loadNextPage(){
		// Raised before the request so the URL asks for the new page; onFailure steps it back if
		// that request fails.
		pageIndex+=1;
		//后台会自动筛选出下页
		requestGymList();
	}
	
	//启动定位
	private void startLocating(){
		
	    if(!NetUtil.isNetworkConnected()){
	    	
	    	listView.onRefreshComplete();
	    	
			DialogTool.showMessageDialog(context, "网络未连接，请联网!");
			return;
		}
	    
	    // The dialog shown here stays up until onReceiveLocation or a request outcome dismisses
	    // it.
	    if(progressDialog!=null&&!progressDialog.isShowing()){
			progressDialog.show();
		}
	
		// context must be an Activity whose Application is LocationApplication, or these casts
		// throw. The listener is unregistered again in onReceiveLocation, so each start leads to
		// one location-driven request.
		LocationApplication app=(LocationApplication)((Activity) context).getApplication();
		app.registerLocationListener(this);//动态注册定位回调监听器
		app.startLocation();	
	
	}

	protected void initViews(View view) {
		listView=(PullToRefreshListView)view.findViewById(R.id.GymlistView);
		// Pull-up stays off until a non-empty page arrives in onSuccess.
		listView.setMode(Mode.PULL_FROM_START);//禁止上拉刷新
		listView.setOnRefreshListener(this);	
		adapter = new GymListAdapter<GymInfo>(context,listView, gymList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		listView.setOnItemClickListener(this);
		progressDialog=new CustomProgressDialog(context, "正在加载中...", R.anim.loading_animation);
	}
	
	@Override
	protected void onSuccess(JsonObject result) {
		
		// The dialog and the refresh indicator are closed before parsing, so they end even when
		// "results" is missing and the list is left as it was.
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();					
		}
		
		//提示刷新完毕
		listView.onRefreshComplete();
		
		Gson gson=new Gson();
		JsonArray jsonArrayresult=result.getAsJsonArray("results");
		
		if(jsonArrayresult!=null){
			
			// An empty page turns pull-up off, which stops paging at the last page; e.g. if page 3
			// returns 0 rows, only pull-down remains.
			if(jsonArrayresult.size()>0){
				listView.setMode(Mode.BOTH);//后台加载的健身房信息足够的话,允许下拉上拉加载
			}else{
				listView.setMode(Mode.PULL_FROM_START);//禁止上拉刷新
			}
			
			String CusUrl=sharedPreferences.getString("sGymUrl", null);
			//如果是特定搜索的是则清除全局url链接
			if(!TextUtils.isEmpty(CusUrl)){			
				clearSavedGymUrl();	
				pageIndex=1;//重置pageIndex。
				//进行特定搜索后，只显示新搜索结果
				gymList.clear();
				//在显示特定搜索的健身房后，将多余的加载更多按钮去掉
				listView.setMode(Mode.PULL_FROM_START);
			}else{
				
				// Page 1 replaces the rows and later pages append; e.g. 10 rows from page 1 plus
				// 10 from page 2 give 20 rows.
				if(pageIndex==1){
					
					//返回新结果时，刷新列表。
					gymList.clear();
				}
			}
		
			
			for(int i=0;i< jsonArrayresult.size();i++){
				final JsonObject temp=(JsonObject)jsonArrayresult.get(i);
				// Each row is parsed from its own JSON object, and its distance is rounded and its
				// photo URLs are copied from that same object.
				GymInfo gymInfo=gson.fromJson(temp.toString(),GymInfo.class);
				roundDistance(gymInfo);//设置保留两位小数的距离
				fillPhotoUrls(gymInfo,temp);
				gymList.add(gymInfo);
			}
			refreshAdapter();
		}
		
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		
		//下拉刷新需要刷新当前坐标位置,若无网络，则刷新结束
		if(!NetUtil.isNetworkConnected()){
			listView.onRefreshComplete();
		}else{
			// relocate ends in onReceiveLocation, which resets pageIndex to 1, so a pull-down
			// always reloads from the first page.
			relocate();	
		}
	}

	@Override
	protected void onFailure(String result) {
		//提示刷新完毕
		listView.onRefreshComplete();
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();					
		}
		
		// Only a failed saved search empties the list. Other failures keep the current rows; a failed
		// next page steps pageIndex back, so the next pull-up asks for that page again.
		String CusUrl=sharedPreferences.getString("sGymUrl", null);
		if(!TextUtils.isEmpty(CusUrl)){
			
			clearSavedGymUrl();	
			//若是特定路径搜失败则。先清除保存的url标识，再清空列表项，重置pageIndex为1.
			pageIndex=1;
			gymList.clear();
			listView.setMode(Mode.PULL_FROM_START);
			refreshAdapter();
			DialogTool.showMessageDialog(context, "暂无满足条件的健身房!");
			return;
		}
		if(pageIndex>1){
			pageIndex-=1;
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
		if(!NetUtil.isNetworkConnected()){
			listView.onRefreshComplete();	
		}else{
			
			loadNextPage();
		}

	}
	
	public void refreshAdapter(){	
		adapter.notifyDataSetChanged();
	}
	
	public void relocate(){	
		startLocating();
	}
	
	public PullToRefreshListView getListView(){
		return listView;
	}
	
	/**
	 * Returns the live list that backs the adapter, not a copy; a caller that changes it must call
	 * refreshAdapter.
	 */
	public List<GymInfo> getGymList(){
		return this.gymList;
	}
	
	public void clearSavedGymUrl(){	
		SharedPreferences.Editor editor=sharedPreferences.edit();
		// With the key removed, the next requestGymList builds the location-based URL again.
		editor.remove("sGymUrl");
		editor.commit();	
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long itemId) {
		
		// Position 0 is skipped, and the other list positions map to gymList shifted down by one;
		// e.g. position 3 opens gymList.get(2).
		if(position!=0){
		
			GymInfo gymInfo=gymList.get(position-1);
			if(gymInfo!=null){
			
				Bundle bundle=new Bundle();
				// The detail screen gets the gym id plus the gym's coordinates as desLat and
				// desLng.
				bundle.putInt("gymId",gymInfo.getId());
				bundle.putDouble("desLat", gymInfo.getLatitude());
				bundle.putDouble("desLng", gymInfo.getLongitude());
				ActivityUtil.openGymDetail2(context,bundle);
			}
		}
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		int code=location.getLocType();
		LogUtil.i("BaiDu Location Code"+" "+code);
		// Each listed code group only dismisses the dialog, and any other code leaves it up; every
		// code, listed or not, goes on to the coordinate update and request below.
		switch (code) {
		case 167:
		case 162:
		case 166:
		case 165:
		case 164:
		case 163:
			if (progressDialog != null && progressDialog.isShowing()) {

				progressDialog.dismiss();
			}
			break;
		case 63:
		case 67:
		case 62:
			if (progressDialog != null && progressDialog.isShowing()) {

				progressDialog.dismiss();
			}
			break;
			
		case 602:
		case 601:
		case 505:
		case 502:
			if (progressDialog != null && progressDialog.isShowing()) {

				progressDialog.dismiss();
			}
		default:
			break;
		}
		LocationApplication app=(LocationApplication) ((Activity) context).getApplication();
		
		longitude=location.getLongitude();
		latitude=location.getLatitude();
		
		//以后从用到百度地图。保存一下经纬度
		Constant.locationLat=location.getLatitude();
		Constant.locationLng=location.getLongitude();
		
		//重置pageIndex，保证下次刷新正常。
		pageIndex=1;
		
		// Stopping and unregistering before the request keeps later fixes from starting more
		// requests.
		app.stopLocation();//接收到定位结果，停止定位
		app.unregisterLocationListener(this);//注销定位回调监听器
		requestGymList();
		
	}
	
	

}
