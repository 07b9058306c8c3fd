/*
 * Shows a pull-to-refresh list of gyms fetched from a search URL saved under sGymUrl in the Share
 * preferences. requestGyms checks the network, shows a loading dialog and requests that URL.
 * onSuccess hides the dialog, ends the refresh and parses the results into gymList, replacing the
 * list on page 1 and appending otherwise. onFailure empties the list and reports that nothing
 * matched. Pulling down resets pageNo to 1, pulling up increments it, and both then request again.
 * Tapping a row opens the new gym detail screen with the gym's id and coordinates.
 */
package com.fendedex.fit.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.util.NetUtil;
import com.fendedex.fit.view.DialogTool;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GymlistHandler extends BaseIonRequest implements AdapterView.OnItemClickListener, OnRefreshListener2<ListView> {
    private ProgressDialog loadingDialog;
    private PullToRefreshListView listView;
    private ListAdapter<GymInfo> gymAdapter;
    /**
     * Set by the two-argument constructor; requestGyms, onFailure and clearSavedUrl read it.
     */
    private SharedPreferences prefs;

    protected int categoryType = 0;
    protected int sortOrder = 0;

    /**
     * A value of 1 means the first page, for which onSuccess replaces the list instead of
     * appending to it.
     */
    private int pageNo = 1;
    private List<GymInfo> gymList; // 健身房列表


    /**
     * Loads the saved-URL preferences and sends the first request right away.
     */
    public GymlistHandler(Context context, View v) {
        super(context);
        prefs = context.getSharedPreferences("Share", Context.MODE_PRIVATE);
        gymList = new ArrayList<GymInfo>();
        initViews(v);
        requestGyms();
    }

    /**
     * Stores the sort and category values and sets up the views without sending any request.
     */
    public GymlistHandler(Context context, View v, int sortOrder, int categoryType) {
        super(context);
        this.sortOrder = sortOrder;
        this.categoryType = categoryType;
        gymList = new ArrayList<GymInfo>();
        initViews(v);
    }

    private String formatDistance(Double ds) {
        return ds + "km";
    }

    /**
     * Rounds to two decimals with US symbols: 3.456 becomes "3.46" and is shown as "3.46km". A
     * value of 0.5 formats as ".50", which parses back to 0.5.
     */
    private void roundDistance(GymInfo g) {
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        double d = g.getDistance();

        d = Double.parseDouble(df.format(d));
        g.setDistance(d);
        g.setstrDistance(formatDistance(d));
    }

    /**
     * Copies the JSON keys photo1 through photoN into indexes 0 to N-1, where N is photoNum. Each
     * key must be present, since a missing one leaves ele null.
     */
    private void loadPhotoUrls(GymInfo item, JsonObject sub) {

        item.initPhotoUrlsContainer(item.getPhotoNum());

        for (int j = 1; j < item.getPhotoNum() + 1; j++) {
            String sid = "photo" + j;
            LogUtil.i(sid + "photoid");
            JsonElement ele = sub.get(sid);
            LogUtil.i(ele + "url");
            item.setPhotoUrls(j - 1, ele.getAsString());
        }
    }

    private void requestGyms() {
        if (!NetUtil.isNetworkConnected()) { // 弹框并关闭Refreshview
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            listView.onRefreshComplete();
            DialogTool.showMessageDialog(context, "网络未连接，请联网!");
        } else {

            if (loadingDialog != null) {
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }

            User u = User.getUser(context);
            int id;
            if (u == null)
                id = -1;
            else
                id = u.getId();

            // Nothing is requested when no search URL has been saved.
            String url = prefs.getString("sGymUrl", null);
            if (!TextUtils.isEmpty(url)) {
                request(url);
            }

        }
    }

    protected void initViews(View view) {

        listView = (PullToRefreshListView) view.findViewById(R.id.place_listview);

        // Both pull directions start disabled; callers can change the mode through getListView.
        listView.setMode(Mode.DISABLED);
        listView.setOnRefreshListener(this);
        gymAdapter = new GymListAdapter<GymInfo>(context, listView, gymList);
        listView.setAdapter(gymAdapter);
        gymAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(this);

        loadingDialog = new CustomProgressDialog(context, "正在加载中...", R.anim.frame);
    }

    @Override
    protected void onSuccess(JsonObject response) {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        listView.onRefreshComplete();
        Gson gson = new Gson();
        JsonArray responseData = response.getAsJsonArray("results");
        // A missing results array leaves the list and the adapter as they were.
        if (responseData != null) {
            if (pageNo == 1) { // 首个
                this.gymList.clear();
            }
            for (int i = 0; i < responseData.size(); i++) {
                JsonObject sub = (JsonObject) responseData.get(i);
                GymInfo g = gson.fromJson(sub.toString(), GymInfo.class);
                roundDistance(g);
                loadPhotoUrls(g, sub); // 取得photoUrls
                this.gymList.add(g);
            }
            notifyDataChanged();
        }

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Without a network only the refresh spinner is ended, and pageNo stays unchanged.
        if (!NetUtil.isNetworkConnected()) {
            listView.onRefreshComplete();
        } else {
            pageNo = 1;
            requestGyms();
        }

    }

    @Override
    protected void onFailure(String data) {
        listView.onRefreshComplete();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The list is cleared and pulling disabled only when a saved URL exists; otherwise only
        // the spinner and dialog are closed.
        if (!TextUtils.isEmpty(prefs.getString("sGymUrl", null))) {
            pageNo = 1;
            gymList.clear();
            listView.setMode(Mode.DISABLED);
            notifyDataChanged();
            DialogTool.showMessageDialog(context, "暂无满足条件的健身房!");
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!NetUtil.isNetworkConnected()) {
            listView.onRefreshComplete();
        } else {
            // Incrementing before the request makes onSuccess append rather than replace; for
            // example, pageNo goes from 1 to 2.
            pageNo++;
            requestGyms();
        }
    }

    public void notifyDataChanged() {
        gymAdapter.notifyDataSetChanged();
    }

    public PullToRefreshListView getListView() {
        return listView;
    }


    /**
     * Returns the live list, not a copy; changes appear on screen after notifyDataChanged.
     */
    public List<GymInfo> getGymList() {
        return gymList;
    }

    /**
     * commit writes synchronously. Afterwards requestGyms sends nothing and onFailure no longer
     * clears the list.
     */
    public void clearSavedUrl() {
        SharedPreferences.Editor e = prefs.edit();
        e.remove("sGymUrl");
        e.commit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 0 是refresh header，故从1计数
        if (position != 0) {
            GymInfo gymItem = this.gymList.get(position - 1);
            if (gymItem != null) {
                Bundle bundle = new Bundle();

                // The detail screen gets the gym id plus its coordinates under desLat and desLng.
                bundle.putInt("gymId", gymItem.getId());
                bundle.putDouble("desLat", gymItem.getLatitude());
                bundle.putDouble("desLng", gymItem.getLongitude());
                ActivityUtil.openGymDetailNew(context, bundle);
            }
        }
    }
}
