/*
 * Runs the home banner pager. The constructor sizes the pager to the screen width, builds it with
 * no pages, starts an auto-scroll thread and requests the banner image URLs. onSuccess parses
 * these into BannerUrls, and setBannerUrls rebuilds one ImageView and one indicator dot per URL
 * before handing both to the adapter. onPageSelected keeps currentPageIndex and the highlighted
 * dot in step with the page, and touching the pager removes pending handler messages with what 0.
 * AutoScrollTask and HomePagerHandler both receive this instance.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.adapter.BasePagerAdapter;
import com.fendedex.fit.data.BannerUrls;
import com.fendedex.fit.ui.FixedSpeedScroller;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.UIUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

//主界面广告栏ViewPager的Model层。
public class HomeViewPager extends BaseIonRequest implements OnPageChangeListener,android.view.View.OnClickListener,
			android.view.View.OnTouchListener {
	
	private View rootView;
	ViewPager viewPager = null;
	private List<View> bannerViews;
	private BasePagerAdapter pagerAdapter;
	/**
	 * Built with this instance; onTouch removes its messages with what 0.
	 */
	final Handler autoScrollHandler = new HomePagerHandler(this);
	private ImageView currentDot = null;
	/**
	 * Toggled by pauseAutoScroll and resumeAutoScroll.
	 */
	boolean autoScrollEnabled = true;
	private ImageView[] dotViews = null;
	/**
	 * Holds the raw position from onPageSelected, not reduced by the banner count.
	 */
	AtomicInteger currentPageIndex = new AtomicInteger(0);
	private FixedSpeedScroller scroller = null;
	
	
	public HomeViewPager(Context context,View view) {
		super(context);
		this.rootView=view;
		initViews(rootView, null);
		loadBanners();
	}
	
	/**
	 * Marks the dot at position with bg_120 and every other dot with bg_121; position must be
	 * below dotViews.length.
	 */
	private void selectDot(int position) {
		
		for (int i = 0; i < dotViews.length; i++) {
			
			dotViews[position].setBackgroundResource(R.drawable.bg_120);
			
			if (position != i) {
				
				dotViews[i].setBackgroundResource(R.drawable.bg_121);
			}
		}
	}
	
	//设置viewpager的渐变的滑动速度
	private void setScroller(ViewPager viewpager){
		
		try {
			Field scrollerfield=ViewPager.class.getDeclaredField("mScroller");
			scrollerfield.setAccessible(true);
			scroller=new FixedSpeedScroller(context, new LinearInterpolator());
			scroller.setDuration(500);
			scrollerfield.set(viewpager, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The constructor passes null urls, so this run creates no banners and no dots; the pages
	 * arrive later through setBannerUrls.
	 */
	private void initViews(View view,String[] urls){
		
		viewPager=(ViewPager) view.findViewById(R.id.viewPager);
		ImageView splashView = (ImageView) view.findViewById(R.id.action_bar_img);
		
		
		//按屏幕宽度和固定宽高比设置banner大小
		int width=DeviceInfo.scrrenWidth(context);
		// The height is the width divided by 1.527 and truncated: a 1080-pixel-wide screen gives
		// (int)(1080 / 1.527) = 707 pixels.
		double ratio=1.527;
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(width,(int)(width/ratio));
		viewPager.setLayoutParams(params);
		//同样将主界面广告栏图片下属的image进行重置，同先前viewpager一样的坐标
		splashView.setLayoutParams(params);
		
		bannerViews=new ArrayList<View>();
		
		int bannerLenth= (urls!=null)?urls.length:0;
		
		for(int i=0;i<bannerLenth;i++){
			
			ImageView temp=new ImageView(context);
			temp.setScaleType(ScaleType.FIT_XY);
			bannerViews.add(temp);
		}
		
			
		ViewGroup group = (ViewGroup) view.findViewById(R.id.dotView);
		
		dotViews = new ImageView[bannerViews.size()];
		
		for (int i = 0; i < bannerViews.size(); i++) {
			
			currentDot = new ImageView(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
			layoutParams.setMargins(5, 0, 5, 0);
			currentDot.setLayoutParams(layoutParams);
			
			dotViews[i] = currentDot;
			
			// Dot 0 starts highlighted to match the first page.
			if (i == 0){
				dotViews[i].setBackgroundResource(R.drawable.bg_120);
			}			
			else{
				dotViews[i].setBackgroundResource(R.drawable.bg_121);
			}
			
			group.addView(dotViews[i]);
		}
		
		pagerAdapter = new BasePagerAdapter(context,bannerViews,urls);
		viewPager.setAdapter(pagerAdapter);		
		viewPager.setOnPageChangeListener(this);
		viewPager.setOnTouchListener(this);
		viewPager.setOnClickListener(this);		
		
		// 设置轮播
		new Thread(new AutoScrollTask(this)).start();	
		
	}
	
	/**
	 * A null array leaves the banners, dots and adapter as they are; otherwise all three are
	 * rebuilt, e.g. three URLs give three ImageViews, three dots with the first highlighted, and
	 * three adapter pages.
	 */
	private void setBannerUrls(String[] urls){
		
		//只有当加载返回才重置
		if(urls!=null){
			
			//移除以前的View,重新加载网络图片与数据重置
			bannerViews.clear();
			((ViewGroup) rootView.findViewById(R.id.dotView)).removeAllViews();
			for(int i=0;i<urls.length;i++){
				
				// Each ImageView starts its image load as soon as it is created, using
				// Constant.bigImageOption.
				ImageView temp=new ImageView(context);
				temp.setScaleType(ScaleType.FIT_XY);
				bannerViews.add(temp);
				com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(urls[i],temp,Constant.bigImageOption);
			}
			
			dotViews = new ImageView[bannerViews.size()];
			for (int i = 0; i < bannerViews.size(); i++) {
				
				currentDot = new ImageView(context);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
				layoutParams.setMargins(5, 0, 5, 0);
				currentDot.setLayoutParams(layoutParams);
				
				dotViews[i] = currentDot;
				
				if (i == 0){
					dotViews[i].setBackgroundResource(R.drawable.bg_120);
				}			
				else{
					dotViews[i].setBackgroundResource(R.drawable.bg_121);
				}
				
				ViewGroup group = (ViewGroup) rootView.findViewById(R.id.dotView);
				group.addView(dotViews[i]);
			}
			
			// The adapter is updated only after bannerViews and dotViews are rebuilt, so the
			// modulo in onPageSelected and the loop in selectDot use the new count.
			pagerAdapter.updateData(bannerViews,urls);
		    pagerAdapter.notifyDataSetChanged();//通知数据重置
			
		}
		
	}
	
	
	@Override
	protected void onSuccess(JsonObject result) {
		
		if(result!=null){
			Gson gson=new Gson();
			BannerUrls bannerUrls=new BannerUrls();
			// The new BannerUrls() is replaced by the parsed object; if getPaths returns null,
			// setBannerUrls leaves the banners unchanged.
			bannerUrls=gson.fromJson(result.toString(),BannerUrls.class);
			
			setBannerUrls(bannerUrls.getPaths());
		}
		
	}

	@Override
	protected void onFailure(String result) {
		showErrorMessage(result,false);
	}
	
	//发起请求获取轮播图信息
	public void loadBanners(){
		
		// A request is sent only while no banners are loaded, so calls after a load that produced
		// banners send nothing.
		if(bannerViews==null || bannerViews.size() == 0 )
		request(FitnessAPI.getBannerImgsUrl());
		
	}
	
	public void pauseAutoScroll() {
		
		autoScrollEnabled = false;
	}
	
	public void resumeAutoScroll() {

		autoScrollEnabled = true;
	}
	

	@Override
	public void onClick(View v) {
		
		UIUtils.showToastShort("你点击了第"+v.getId());
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		
		currentPageIndex.getAndSet(position);
		// The position is reduced by the banner count before the dot is chosen; e.g. page 7 with 3
		// banners highlights dot 1.
		selectDot(position % bannerViews.size());
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Each touch event removes pending what-0 messages, and returning false still lets the
		// pager handle the touch as a swipe.
		autoScrollHandler.removeMessages(0);
		return false;
	}
	
	
}
