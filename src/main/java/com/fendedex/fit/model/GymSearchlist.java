/*
 * Loads gyms or coaches that match a name and shows them in a grid. Construction wires the grid to
 * an empty list and starts location. When the first fix arrives, onReceiveLocation records the
 * coordinates, stops locating and sends the search request with the user's id. onSuccess parses
 * each result into a GymInfo, rounds its distance, collects its photo URLs and appends it to the
 * list the adapter displays. Tapping a cell opens the gym detail screen for that entry.
 */
package com.fendedex.fit.model;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.adapter.GridAdapter;
import com.fendedex.fit.adapter.GymListGridAdapter;
import com.fendedex.fit.data.GymInfo;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.FileUtils;
import com.fendedex.fit.util.FitnessAPI;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GymSearchlist extends BaseIonRequest implements AdapterView.OnItemClickListener, BDLocationListener {
    private GridView gridView;
    protected int gymType = 0;
    protected int sortType = 0;
    private double longitude; // 经度
    private double latitude; // 纬度
    private FileUtils fileUtils;


    private GridAdapter<GymInfo> gymAdapter;

    /**
     * Backs the grid adapter directly; onSuccess appends to it and onItemClick indexes into it.
     */
    private List<GymInfo> gymList; // 健身房列表
    private int searchType;
    private String searchName;

    public GymSearchlist(Context context, View v, int sortType, int gymType) {
        super(context);

        this.sortType = sortType;
        this.gymType = gymType;
        gymList = new ArrayList<GymInfo>();
        initViews(v);
        registerLocation(); // 注册定位
    }

    public GymSearchlist(Context context, View v, int searchType, String searchName) {
        super(context);
        this.searchType = searchType;
        this.searchName = searchName;
        gymList = new ArrayList<GymInfo>();
        initViews(v);
        registerLocation(); // 注册定位
    }

    private String formatDistance(Double ds) {
        return ds + "km";
    }

    /**
     * Rounds to two decimals with US symbols, then to a whole number. For example, 3.456 becomes
     * "3.46", then 3.46, then 3, which is stored as 3.0 and shown as "3.0km".
     */
    private void roundDistance(GymInfo g) {
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double d = g.getDistance();

        d = Double.parseDouble(df.format(d));
        d = Math.round(d);
        g.setDistance(d);
        g.setstrDistance(formatDistance(d));
    }

    /**
     * Copies the JSON keys photo1 through photoN into indexes 0 to N-1, where N is photoNum. Each
     * of those keys must be present, because JsonObject.get returns null for a missing one. When N
     * is 0 the container stays empty.
     */
    private void loadPhotoUrls(GymInfo item, JsonObject sub) {

        item.initPhotoUrlsContainer(item.getPhotoNum());

        for (int j = 1; j < item.getPhotoNum() + 1; j++) {
            item.setPhotoUrls(j - 1, sub.get("photo" + j).getAsString());
        }
    }

    /**
     * Uses -1 as the user id when no user is stored.
     */
    private void requestSearch() {
        User u = User.getUser(context);
        int id = -1;

        if (u != null)
            id = u.getId();


        String searchUrl = FitnessAPI.getSearchGymOrCoachByNameUrl(id, searchType, searchName);
        request(searchUrl);

    }

    /**
     * The context must be an Activity whose application is a LocationApplication; otherwise the
     * casts throw.
     */
    private void registerLocation() {
        LocationApplication app = (LocationApplication) ((Activity) context).getApplication();
        // 设置监听定位结果的Listener，监听到定位结果后将被调用
        app.registerLocationListener(this);
        app.startLocation();
    }

    protected void initViews(View view) {
        fileUtils = new FileUtils(context);

        gridView = (GridView) view.findViewById(R.id.gym_list_grid);

        gymAdapter = new GymListGridAdapter<GymInfo>(context, gridView, gymList);

        gridView.setAdapter(gymAdapter);
        gymAdapter.notifyDataSetChanged();

        gridView.setOnItemClickListener(this);

    }



    @Override
    protected void onSuccess(JsonObject response) {

        Gson gson = new Gson();
        JsonArray responseData = response.getAsJsonArray("results");
        // Results are appended; nothing here clears earlier entries.
        for (int i = 0; i < responseData.size(); i++) {
            JsonObject sub = (JsonObject) responseData.get(i);
            GymInfo g = gson.fromJson(sub.toString(), GymInfo.class);
            roundDistance(g);
            loadPhotoUrls(g, sub); // 取得photoUrls
            gymList.add(g);
        }
        notifyDataChanged();

    }

    @Override
    protected void onFailure(String data) {
        showErrorMessage(data, false);
    }

    public void notifyDataChanged() {
        gymAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle b = new Bundle();
        // Grid positions map one to one onto list indexes, since the grid has no header row.
        b.putInt("gymId", gymList.get(position).getId());
        ActivityUtil.openGymDetail(context, b);
    }

    /**
     * Acts on the first fix only: the listener is removed and location stopped before the search
     * runs, so later fixes do not repeat it. The coordinates are also copied into the static
     * Constant fields.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        LocationApplication app = (LocationApplication) ((Activity) context).getApplication();
        longitude = location.getLongitude();
        latitude = location.getLatitude();

        Constant.locationLat = location.getLatitude();
        Constant.locationLng = location.getLongitude();
        app.stopLocation();
        app.unregisterLocationListener(this);

        requestSearch();
    }
}
