/*
 * Shows nearby gyms in a grid. Each constructor starts a Baidu location fix at once;
 * onReceiveLocation stores the coordinates and requests the gym list, and onSuccess replaces the
 * grid rows with the parsed "results" array. A search URL saved under "sGymUrl" in the "Share"
 * preferences is used in place of the location URL for one request and is removed as soon as that
 * request is issued. There is no paging, and each fix yields one request.
 */
package com.fendedex.fit.model;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.adapter.GridAdapter;
import com.fendedex.fit.adapter.GymListGridAdapter;
import com.fendedex.fit.data.GymInfo;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.LogUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

//包装的健身房信息实现代码，以网格形式展示定位附近的健身房
public class GymlistWrapper extends BaseIonRequest implements AdapterView.OnItemClickListener, BDLocationListener{
	
	private double longitude;//当前的经度
	private double latitude;//当前的纬度
	private GridView gridView;
	private GridAdapter<GymInfo> gridAdapter;
	private List<GymInfo> gymList;
	protected int offsetY=0;
	protected int offsetX=0;
	SharedPreferences sharedPreferences;
	
	
	/**
	 * Locating begins inside the constructor, so context must already be an Activity whose
	 * Application is LocationApplication.
	 */
	public GymlistWrapper(Context context,View view) {
		super(context);
		sharedPreferences=context.getSharedPreferences("Share", Context.MODE_PRIVATE);
		gymList=new ArrayList<GymInfo>();
		initViews(view);
		startLocating();
	}
	
	public GymlistWrapper(Context context, View view, int x, int y) {
		super(context);
		this.offsetX=x;
		this.offsetY=y;
		sharedPreferences=context.getSharedPreferences("Share", Context.MODE_PRIVATE);
		gymList=new ArrayList<GymInfo>();
		initViews(view);
		startLocating();
	}
	

	
	private String formatDistance(Double lenkm){
		
		return lenkm+"km";
	}
	
	/**
	 * Rounds to two decimals with '.' as the separator so parseDouble works under any locale; e.g.
	 * 7.256 becomes "7.26", is stored as 7.26 and shown as "7.26km".
	 */
	private void roundDistance(GymInfo gymInfo){
		
		DecimalFormat df=new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		String strDis=df.format(gymInfo.getDistance());
		double dis=Double.parseDouble(strDis);
		gymInfo.setDistance(dis);
		gymInfo.setstrDistance(formatDistance(dis));
		
	}
	
	//解析Url
	private void fillPhotoUrls(GymInfo gymInfo,JsonObject jsonObject){
		
		// photoN keys map to zero-based slots, so photo1 goes to slot 0; every key up to the photo
		// count must be present, because the element is read without a null check.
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
		
		User user=User.getUser(context);
		// -1 is sent as the user id when no user is signed in.
		int id=-1;
		if(user!=null){
			id=user.getId();
		}
		
		String CusUrl=sharedPreferences.getString("sGymUrl", null);
		if(TextUtils.isEmpty(CusUrl)){
			
			String url=FitnessAPI.getGymListUrl(id, longitude, latitude);
		    request(url);
			
		}else{
			
			// The saved URL is removed right after the request is issued, so it serves one request
			// and later relocations use the location URL.
			request(CusUrl);
			//清除缓存CusUrl
			SharedPreferences.Editor editor=sharedPreferences.edit();
			editor.remove("sGymUrl");
			editor.commit();	
		}
		
	}
	
	//启动定位
	private void startLocating(){
	
		// The listener is registered here and unregistered in onReceiveLocation, so each relocate
		// call leads to one request.
		LocationApplication app=(LocationApplication)((Activity) context).getApplication();
		app.registerLocationListener(this);//动态注册定位回调监听器
		app.startLocation();//启动定位		
	
	}

	protected void initViews(View view) {
		gridView=(GridView)view.findViewById(R.id.gratingList);
		gridAdapter=new GymListGridAdapter<GymInfo>(context, gridView, gymList);
		gridView.setAdapter(gridAdapter);
		gridAdapter.notifyDataSetChanged();
		gridView.setOnItemClickListener(this);
		
	}

	
	@Override
	protected void onSuccess(JsonObject result) {
		
		Gson gson=new Gson();
		//先全部清除，再填入
		gymList.clear();
		JsonArray jsonArrayresult=result.getAsJsonArray("results");
		
		if(jsonArrayresult!=null){
			
			// Each row is parsed, rounded and given photo URLs from its own JSON object before it
			// is added.
			for(int i=0;i< jsonArrayresult.size();i++){
				final JsonObject temp=(JsonObject)jsonArrayresult.get(i);
				GymInfo gymInfo=gson.fromJson(temp.toString(),GymInfo.class);
				roundDistance(gymInfo);//设置保留两位小数的距离
				fillPhotoUrls(gymInfo,temp);
				gymList.add(gymInfo);
			}
			
			refreshAdapter();
		}

		
	}

	@Override
	protected void onFailure(String result) {
		showErrorMessage(result,false);
	}
	
	public void refreshAdapter(){	
		gridAdapter.notifyDataSetChanged();
	}
	
	public void relocate(){
		startLocating();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long itemId) {
		
		Bundle bundle=new Bundle();
		// Grid positions map directly onto gymList indices, with no offset.
		bundle.putInt("gymId",gymList.get(position).getId());
		ActivityUtil.openGymDetail(context,bundle);
		
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		
		LocationApplication app=(LocationApplication) ((Activity) context).getApplication();
		
		longitude=location.getLongitude();
		latitude=location.getLatitude();
		
		//以后从用到百度地图。保存一下经纬度
		Constant.locationLat=location.getLatitude();
		Constant.locationLng=location.getLongitude();
		
		// Stopped and unregistered before the request, so further fixes do not trigger more
		// requests.
		app.stopLocation();//接收到定位结果，停止定位
		app.unregisterLocationListener(this);//注销定位回调监听器
		requestGymList();
		
	}
	
	

}
