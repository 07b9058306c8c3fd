/*
 * Shows one gym's details with a destination point, scrolling photos and a favourite star. The gym
 * id and optional destination coordinates come from the extras. The JSON reply is parsed into
 * GymInfo and the numbered photo fields are copied in. The star icon and click listener then
 * follow the collect flag, and the gym goes to GymDetailNewHandler. onResume redraws the title
 * bar, which also stores the view the favourite listener is attached to, and resumes the handler's
 * scrolling.
 */
package com.fendedex.fit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.data.GymInfo;
import com.fendedex.fit.data.User;
import com.fendedex.fit.model.GymDetailNewHandler;
import com.fendedex.fit.util.FitnessAPI;

public class GymDetailNewActivity extends BaseActivity {

    private GymDetailNewHandler handler;
    int collectFlag = 0;
    private View collectView;
    private View contentView;
    private GymInfo gymInfo;

    private double desLat;
    private double desLng;

    /**
     * Sends the collect request for the current gym with the given flag; it is skipped until a
     * reply has set gymInfo.
     */
    void collectGym(int flag) {
        User user = User.getUser(this);
        if (gymInfo != null) {
            new GymDetailNewFavoriteRequest(this, this).request(FitnessAPI
                    .getCollectGYMUrl(user.getId(), flag, gymInfo.getId()));
        }

    }

    private void loadIntent(Intent data) {
        Bundle bundle = data.getExtras();
        int gymId = bundle.getInt("gymId");

        // Missing coordinates read as 0, which showGym treats as not given.
        desLat = bundle.getDouble("desLat");
        desLng = bundle.getDouble("desLng");

        loadGymDetail(gymId);
    }

    private void initHandler(View view, GymInfo gyminfo) {
        handler = new GymDetailNewHandler(this, view, gyminfo);

    }

    private void bindCollect(GymInfo gyminfo) {
        collectFlag = gyminfo.getcollFlag();
        collectView.setOnClickListener(new GymDetailNewFavoriteListener(this));
    }

    private void setupTitleBar(String title) {
        titleBar = getTitleBar();

        if (titleBar != null) {

            collectView = titleBar.getRCustomAction();

            // 设置标题
            titleBar.setTitle(title);
            // 设置返回动作
            titleBar.setBackAction(0);

            titleBar.setRightAction(R.drawable.share);

            if (collectFlag == 0) {
                titleBar.setRightAction(R.drawable.unstar);
            } else {
                titleBar.setRightAction(R.drawable.star);
            }

        }
    }

    /**
     * Copies photo1 to photoN into slots 0 to N-1 of a container sized by photoNum.
     */
    private void fillPhotos(GymInfo gyminfo, JsonObject response) {

        gyminfo.initPhotoUrlsContainer(gyminfo.getPhotoNum());

        for (int i = 1; i < gyminfo.getPhotoNum() + 1; i++) {
            gyminfo.setPhotoUrls(i - 1, response.get("photo" + i).getAsString());
        }
    }

    private void loadGymDetail(int gymId) {
        User user = User.getUser(this);
        // The id -1 stands for no logged-in user.
        int userId = user != null ? user.getId() : -1;
        requestJson(FitnessAPI.getGymDetailUrl(userId, gymId));
    }

    private void showGym(GymInfo gyminfo) {
        // 没有传入目的地坐标时使用健身房自身坐标
        if (desLat == 0 || desLng == 0) {
            gyminfo.setDesLat(gyminfo.getLatitude());
            gyminfo.setDesLng(gyminfo.getLongitude());
        } else {
            gyminfo.setDesLat(desLat);
            gyminfo.setDesLng(desLng);
        }

        handler.setGymInfo(gyminfo);

    }

    // ===========接口方法==============

    @Override
    protected void showErrorMessage(String errorMessage) {
        showErrorMessage(errorMessage, false);

    }

    @Override
    protected void onResponseSuccess(JsonObject response) {

        // A null reply, or one that Gson maps to null, leaves the screen unchanged.
        if (response != null) {
            gymInfo = new Gson()
                    .fromJson(response.toString(), GymInfo.class);

            if(gymInfo != null){
                fillPhotos(gymInfo, response);

                collectFlag = gymInfo.getcollFlag();

                if (collectFlag == 0) {
                    // The star is set here directly; bindCollect then stores the same flag again
                    // and attaches the click listener.
                    titleBar.setRightAction(R.drawable.unstar);
                } else {
                    titleBar.setRightAction(R.drawable.star);
                }

                bindCollect(gymInfo);

                showGym(gymInfo);
            }

        }

    }

    // ===============activity life cycle===========//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        contentView = inflater.inflate(R.layout.activity_gym_detail_new_2, null);
        setContentView(contentView);
        // gymInfo is still null here; the handler receives the parsed gym later through
        // setGymInfo.
        initHandler(contentView, gymInfo);
        loadIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupTitleBar("健身房详情");
        if (handler != null) {
            // Restarts the handler's scrolling each time the screen comes back.
            handler.resumeScroll();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
