/*
 * Application object that, on creation, publishes itself as a static instance, starts the Baidu
 * map SDK, sets up a location client with itself as listener and configures Universal Image
 * Loader. Each location fix overwrites the stored address, city, district and coordinates, and
 * copies the coordinates into Constant for code that has no application reference. Fixes arrive
 * only between startLocation and stopLocation. It also holds a list of activities that exitApp
 * finishes before ending the process.
 */
package com.fendedex.fit.model;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.os.Vibrator;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.GeofenceClient;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.SDKInitializer;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.FileUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocationApplication extends Application implements
		BDLocationListener {

	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static LocationApplication instance = null;
	public LocationClient locationClient;
	private String address;
	public GeofenceClient geofenceClient;
	// UI相关
	public TextView addressView;
	public Vibrator vibrator;
	public TextView resultView;
	public TextView latitudeView;
	public TextView longitudeView;
	private double latitude;
	private double longitude;
	private String city;
	private String district;
	private LocationMode locationMode = LocationMode.Hight_Accuracy;
	private String coordType = "bd09ll";
	/**
	 * The list exitApp walks. getActivities returns this list itself, so items callers add land
	 * here, and setActivities swaps in another list.
	 */
	private List<Activity> activities = new ArrayList<Activity>();

	public static LocationApplication getInstance() {
		return instance;
	}

	/**
	 * Asks for repeated fixes with addresses, in the coordinate type from coordType, with scan
	 * span and timeout both 3000. Must run after onCreate has created locationClient.
	 */
	private void configureLocationClient() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		option.setScanSpan(3000);
		option.setIsNeedAddress(true);
		option.setTimeOut(3000);
		locationClient.setLocOption(option);
	}

	/**
	 * The memory cache is capped at 2 MB (1024 * 1024 * 2 = 2,097,152 bytes) and decoded images at
	 * 480 by 800. Three threads serve the newest requests first. Disk files go to the same storage
	 * directory the package's ImageLoader writes to and are named by MD5. Downloads use 5-second
	 * connect and 30-second read timeouts.
	 */
	private void initImageLoader() {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).memoryCacheExtraOptions(480, 800).threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(1024 * 1024 * 2))
				.memoryCacheSize(1024 * 1024 * 2).diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheFileCount(100)
				.diskCache(new UnlimitedDiskCache(new File(FileUtils
						.getStorageDirectory())))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000)).writeDebugLogs()
				.build();

		// The library's ImageLoader, not the one in this package, must be initialized once before
		// its first use.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
	}

	public String getAddress() {
		return address;
	}

	public void registerLocationListener(BDLocationListener listener) {
		this.locationClient.registerLocationListener(listener);
	}

	/**
	 * A null view is skipped, and any error from setText is printed, not thrown.
	 */
	public void setAddressText(String content) {
		try {
			if (this.addressView != null) {
				this.addressView.setText(content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setActivities(List<Activity> activities) {
		this.activities = activities;
	}

	public String getCity() {
		return city;
	}

	public void unregisterLocationListener(BDLocationListener listener) {
		this.locationClient.unRegisterLocationListener(listener);
	}

	public LocationClient getLocationClient() {
		return locationClient;
	}

	public String getDistrict() {
		return district;
	}

	public double getLatitude() {
		return latitude;
	}

	public  double getLongitude() {
		return longitude;
	}

	public void startLocation() {
		this.locationClient.start();
	}

	public void stopLocation() {
		this.locationClient.stop();
	}

	public List<Activity> getActivities() {
		return activities;
	}

	/**
	 * Finishes every tracked activity, then System.exit(0) ends the process.
	 */
	public void exitApp() {
		for (Activity activity : activities) {
			activity.finish();
		}

		System.exit(0);

	}

	/**
	 * Order matters: instance is set first, the SDK is initialized before a LocationClient is
	 * made, and the client exists before configureLocationClient sets its options.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		LocationApplication.instance = this;
		SDKInitializer.initialize(this);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		geofenceClient = new GeofenceClient(this);
		vibrator = (Vibrator) getApplicationContext().getSystemService(
				Service.VIBRATOR_SERVICE);
		configureLocationClient();
		initImageLoader();
	}

	/**
	 * Each fix overwrites all the stored fields; location must not be null.
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		address = location.getAddrStr();
		city = location.getCity();
		district = location.getDistrict();
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		Constant.locationLat = location.getLatitude();
		Constant.locationLng = location.getLongitude();
	}

	@Override
	public void onTerminate() {
		this.stopLocation();
	}

}
