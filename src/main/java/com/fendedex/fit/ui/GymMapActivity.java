/*
 * Shows a Baidu map centred on a destination passed in the intent, with one marker at the
 * destination and one at the user position held in Constant. This activity's onResume, onPause and
 * onDestroy are forwarded to the map view. The two marker bitmaps are recycled once the map has
 * been destroyed. Marker clicks go to GymMarkerClickListener, which is given this activity.
 * Package-private fields such as baiduMap, destMarker, infoWindow and desName can be reached from
 * other classes in this package.
 */
package com.fendedex.fit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.fendedex.fit.R;
import com.fendedex.fit.util.Constant;

public class GymMapActivity extends BaseActivity {

    private MapView mapView;
    // 地图相关
    BaiduMap baiduMap;
    private Marker userMarker;

    Marker destMarker;
    InfoWindow infoWindow;
    String desName = "";

    private double desLat;
    private double desLng;

    // 覆盖物相关
    BitmapDescriptor destIcon = BitmapDescriptorFactory.fromResource(R.drawable.mask);
    BitmapDescriptor userIcon = BitmapDescriptorFactory.fromResource(R.drawable.user_marker);

    private View contentView;

    /**
     * Missing coordinate extras read as 0, so the map would centre on latitude 0, longitude 0. A
     * missing desStr leaves desName null. Zoom level 14 is set before the markers are added.
     */
    private void initMap() {
        Intent intent = getIntent();
        desLat = intent.getDoubleExtra("desLat", 0);
        desLng = intent.getDoubleExtra("desLng", 0);
        desName = intent.getStringExtra("desStr");

        mapView = (MapView) findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new LatLng(desLat, desLng)).zoom(14.0f).build());
        baiduMap.setMapStatus(status);

        addMarkers();

        bindMarkerClick();

    }

    private void bindMarkerClick() {
        baiduMap.setOnMarkerClickListener(new GymMarkerClickListener(this));

    }

    public void addMarkers() {

        // Both markers share zIndex 9 and are draggable; only the user marker drops in with an
        // animation.
        LatLng ll = new LatLng(desLat, desLng);
        LatLng ll_user = new LatLng(Constant.locationLat, Constant.locationLng);

        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(ll).icon(destIcon).zIndex(9)
                .draggable(true);
        // 在地图上添加Marker，并显示
        destMarker = (Marker) baiduMap.addOverlay(option);

        MarkerOptions option_user = new MarkerOptions().position(ll_user).icon(userIcon)
                .zIndex(9).draggable(true);
        option_user.animateType(MarkerOptions.MarkerAnimateType.drop);
        // 在地图上添加Marker，并显示
        userMarker = (Marker) baiduMap.addOverlay(option_user);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = View.inflate(this, R.layout.activity_gym_map, null);
        setContentView(contentView);

        if (titleBar != null) {
            titleBar.setTitle("地图");
            titleBar.setBackAction(0);
            titleBar.setLeftAction(R.drawable.home_back, "");
        }

        initMap();

    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the icons it drew are recycled.
        mapView.onDestroy();
        super.onDestroy();
        // 回收 bitmap 资源
        destIcon.recycle();
        userIcon.recycle();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

}
