/*
 * Gym detail screen that hands loading and display to GymDetail2Handler. onCreate fixes the order
 * of steps: the handler is built from the inflated layout first, because both the title bar setup
 * and the intent loading call into it. The gym id from the extras is then passed to loadGym. Each
 * onResume restarts the handler's photo slide.
 */
package com.fendedex.fit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.fendedex.fit.R;
import com.fendedex.fit.model.GymDetail2Handler;

public class GymDetail2Activity extends BaseActivity {

    private GymDetail2Handler handler;

    private double desLat;
    private double desLng;
    private View contentView;

    /**
     * Reads gymId, desLat and desLng from the extras; Bundle's getters give 0 for a missing key.
     * Only the id is passed on from here.
     */
    private void loadIntent(Intent data) {
        Bundle bundle = data.getExtras();
        int gymId = bundle.getInt("gymId");

        desLat = bundle.getDouble("desLat");
        desLng = bundle.getDouble("desLng");

        handler.loadGym(gymId);
    }

    private void initHandler(View view) {
        handler = new GymDetail2Handler(this, view);
    }

    /**
     * Needs handler to be set already, because the title bar is handed to it.
     */
    private void setupTitleBar(String title) {
        titleBar = getTitleBar();

        if (titleBar != null) {
            handler.setTitleBar(titleBar);
            // 设置标题
            titleBar.setTitle(title);
            // 设置返回动作
            titleBar.setBackAction(0);
            titleBar.setRightAction(R.drawable.share);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(this);
        contentView = inflater.inflate(R.layout.activity_gym_detail2, null);
        setContentView(contentView);

        initHandler(contentView);
        setupTitleBar("健身房详情");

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

        if (handler != null) {
            handler.startPhotoSlide();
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
