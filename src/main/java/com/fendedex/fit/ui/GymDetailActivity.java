/*
 * Shows one gym's details and lets the user mark it as a favourite. onCreate builds
 * GymDetailHandler and requests the gym's JSON by id. onResponseSuccess parses the reply with
 * Gson, copies the numbered photo fields into the GymInfo, reads the collect flag, redraws the
 * title bar and passes the gym to the handler. The title bar is also set up in onStart and
 * onResume, and that setup stores the custom right view that bindCollect attaches the favourite
 * listener to.
 */
package com.fendedex.fit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.data.GymInfo;
import com.fendedex.fit.data.User;
import com.fendedex.fit.model.GymDetailHandler;
import com.fendedex.fit.util.FitnessAPI;

public class GymDetailActivity extends BaseActivity {

    private GymDetailHandler handler;
    /**
     * Collect flag from the latest reply; 0 selects the unstar icon and any other value the star.
     */
    int collectFlag = 0;
    private View collectView;
    private View contentView;
    private GymInfo gymInfo;

    /**
     * Sends the collect request built from the user id, the given flag and the gym id; it does
     * nothing until a reply has set gymInfo.
     */
    void collectGym(int flag) {
        User user = User.getUser(this);
        if (gymInfo != null) {
            new GymDetailFavoriteRequest(GymDetailActivity.this, this).request(FitnessAPI
                    .getCollectGYMUrl(user.getId(), flag, gymInfo.getId()));
        }

    }

    private void loadIntent(Intent data) {
        Bundle bundle = data.getExtras();
        int gymId = bundle.getInt("gymId");
        loadGymDetail(gymId);
    }

    private void initHandler(View view, GymInfo gyminfo) {
        handler = new GymDetailHandler(this, view, gyminfo);

    }

    /**
     * Relies on collectView having been stored by an earlier setupTitleBar call from onStart or
     * onResume.
     */
    private void bindCollect(GymInfo gyminfo) {
        collectFlag = gyminfo.getcollFlag();
        collectView.setOnClickListener(new GymDetailFavoriteListener(this));
    }

    private void setupTitleBar(String title) {
        titleBar = getTitleBar();

        if (titleBar != null) {

            collectView = titleBar.getRCustomAction();

            // 设置标题
            titleBar.setTitle(title);
            // 设置返回动作
            titleBar.setBackAction(0);
            titleBar.setRightAction(getString(R.string.text_filter), R.drawable.filter, true);

            if (collectFlag == 0) {
                titleBar.setRightAction(R.drawable.unstar);
            } else {
                titleBar.setRightAction(R.drawable.star);
            }

        }
    }

    /**
     * Allocates photoNum slots and fills them from the keys photo1 to photoN. For photoNum 3,
     * photo1, photo2 and photo3 go to indexes 0, 1 and 2; a photoNum of 0 copies nothing.
     */
    private void fillPhotos(GymInfo gyminfo, JsonObject response) {
        gyminfo.initPhotoUrlsContainer(gyminfo.getPhotoNum());
        for (int i = 1; i < gyminfo.getPhotoNum() + 1; i++) {
            gyminfo.setPhotoUrls(i - 1, response.get("photo" + i).getAsString());
        }
    }

    private void loadGymDetail(int gymId) {
        User user = User.getUser(this);
        // Without a logged-in user, the id -1 is sent.
        int userId = user != null ? user.getId() : -1;
        requestJson(FitnessAPI.getGymDetailUrl(userId, gymId));
    }

    private void showGym(GymInfo gyminfo) {
        handler.updateGym(gyminfo);
    }

    // ===========接口方法==============

    @Override
    protected void showErrorMessage(String errorMessage) {
        showErrorMessage(errorMessage, false);

    }

    @Override
    protected void onResponseSuccess(JsonObject response) {

        gymInfo = new Gson().fromJson(response.toString(), GymInfo.class);
        fillPhotos(gymInfo, response);
        bindCollect(gymInfo);
        // the star is drawn again now that the flag of the response is known
        setupTitleBar("健身房详情");
        showGym(gymInfo);

    }

    // ===============activity life cycle===========//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        contentView = inflater.inflate(R.layout.activity_gym_detail_new, null);
        setContentView(contentView);
        // gymInfo is still null at this point; the parsed gym reaches the handler later through
        // updateGym.
        initHandler(contentView, gymInfo);
        loadIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.gym_detail, menu);
        return true;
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
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        setupTitleBar("健身房详情");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
