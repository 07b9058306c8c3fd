/*
 * Builds and fills the gym detail screen: a photo pager, name, address and phone rows, and four
 * horizontal grid sections titled 精品团课, 闲时健身, 健身房活动 and 私教体验. The constructor wires every view
 * once, with empty adapters and a pager that has no photos. setGymInfo later supplies the data: it
 * loads photos and texts, shows or hides each section by whether its array has entries, and fills
 * the grids, turning coach records into GymActivity items. onClick routes taps on the three rows
 * using the last stored info, and pauseScroll and resumeScroll forward to the pager's auto-scroll
 * flag.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.GridAdapter;
import com.fendedex.fit.adapter.GymHorizAdapter;
import com.fendedex.fit.data.GymActivity;
import com.fendedex.fit.data.GymCoaches;
import com.fendedex.fit.data.GymInfo;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

public class GymDetailNewHandler implements View.OnClickListener {

    Context context;
    /**
     * Last gym given to the constructor or to setGymInfo. onClick reads it, and each click action
     * is skipped while it is null.
     */
    GymInfo info;

    /**
     * Created in initLayout with no photos. setGymInfo hands it the photo URLs, and pauseScroll
     * and resumeScroll switch its auto-scroll.
     */
    private GymViewPager viewPager; // 相册
    /**
     * Outer containers of the four grid sections. setGymInfo sets each one to VISIBLE or GONE, so
     * a section without data takes no space.
     */
    private View groupSection;
    private View idleSection;
    private View activitySection;
    private View coachSection;

    private LinearLayout descLayout; // 简介
    private TextView nameText; // 名字
    private LinearLayout navLayout;
    private TextView addrText; //地址
    private LinearLayout phoneLayout;
    private TextView phoneText;

    private GridView groupGrid;
    private GridView idleGrid;
    private GridView gymGrid;
    private GridView coachGrid;

    /**
     * One adapter per grid, each created with null items. setGymInfo replaces their items.
     */
    private GridAdapter<GymActivity> groupAdapter;
    private GridAdapter<GymActivity> idleAdapter;
    private GridAdapter<GymActivity> gymAdapter;
    private GridAdapter<GymActivity> coachAdapter;


    /**
     * Only stores info for the click handlers and builds the views. Texts, photos and grid items
     * appear once setGymInfo is called.
     */
    public GymDetailNewHandler(Context context, View v, GymInfo info) {
        this.context = context;
        this.info = info;
        initLayout(v, info);
    }

    /**
     * Finds the name, address and phone text views and makes the description, navigation and phone
     * rows clickable. All three rows are handled by onClick below.
     */
    private void initViews(View v) {

        descLayout = (LinearLayout) v.findViewById(R.id.gym_desc_layout);
        nameText = (TextView) v.findViewById(R.id.gym_name_txt);
        navLayout = (LinearLayout) v.findViewById(R.id.gym_nav_layout);
        addrText = (TextView) v.findViewById(R.id.gym_addr_txt);
        phoneLayout = (LinearLayout) v.findViewById(R.id.gym_phone_layout);
        phoneText = (TextView) v.findViewById(R.id.gym_phone_txt);

        descLayout.setOnClickListener(this);
        navLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);


    }

    private <T> void bindGrid(View v, GridView gridView, GridAdapter<T> adapter) {
    }

    /**
     * Runs the sections first, then the pager with no URLs, then the text rows. Every view that
     * setGymInfo and onClick touch exists once this returns.
     */
    private void initLayout(View v, GymInfo i) {
        this.initSections(v);
        initPager(v, null);
        initViews(v);

    }

    private void initPager(View v, String[] urls) {
        // Without URLs the pager starts with no pages and a "1/1" label. Photos arrive later
        // through setPhotos.
        viewPager = new GymViewPager(context, v, urls); // 初始化幻灯片
    }

    private void initSections(View v) {
        initGroupSection(v);// 精品团课
        initIdleSection(v);// 闲时健身
        initActivitySection(v);// 健身房活动
        initCoachSection(v);// 私教体验
    }

    /**
     * Called from setGymInfo. The phone number is passed through StringUtils.replace before
     * display, while onClick dials the unmodified number.
     */
    private void showInfo(GymInfo i) {

        nameText.setText(i.getName());
        addrText.setText(i.getAddr());
        phoneText.setText(StringUtils.replace(i.getTelephone()));
    }

    /**
     * Each section layout nests its grid inside the im_more child, so the grid is looked up from
     * that child rather than from the section itself.
     */
    private void initGroupSection(View v) {
        groupSection = v.findViewById(R.id.gym_detail_group_section);
        View id = groupSection.findViewById(R.id.im_more);
        ((TextView) groupSection.findViewById(R.id.txt_title)).setText("精品团课");
        groupGrid = (GridView) id.findViewById(R.id.gridView);
        // PauseOnScrollListener with (false, true) keeps images loading during a slow scroll and
        // pauses them only while the grid is flung.
        groupGrid.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
        // Starts with null items; setGymInfo supplies the group activities.
        groupAdapter = new GymHorizAdapter<GymActivity>(context, groupGrid, null);
        groupGrid.setAdapter(groupAdapter);
        groupGrid.setOnItemClickListener(new GymGroupItemClick(this));
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Needs a non-null info. The pager ignores a null URL array and keeps its current pages.
     */
    private void setPhotos(GymInfo info) {
        viewPager.setPhotos(info.getPhotoUrls());
    }

    /**
     * Same wiring as the group section, titled 闲时健身, with GymIdleItemClick handling taps.
     */
    private void initIdleSection(View v) {
        idleSection = v.findViewById(R.id.gym_detail_idle_section);
        View id = idleSection.findViewById(R.id.im_more);
        ((TextView) idleSection.findViewById(R.id.txt_title)).setText("闲时健身");
        idleGrid = (GridView) id.findViewById(R.id.gridView);
        idleGrid.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
        idleAdapter = new GymHorizAdapter<GymActivity>(context, idleGrid, null);
        idleGrid.setAdapter(idleAdapter);
        idleGrid.setOnItemClickListener(new GymIdleItemClick(this));
        idleAdapter.notifyDataSetChanged();
    }

    /**
     * Same wiring again for gym activities, with GymActivityItemClick handling taps.
     */
    private void initActivitySection(View v) {

        activitySection = v.findViewById(R.id.gym_detail_gym_section);
        View id = activitySection.findViewById(R.id.im_more);
        ((TextView) activitySection.findViewById(R.id.txt_title)).setText("健身房活动");
        gymGrid = (GridView) id.findViewById(R.id.gridView);
        gymGrid.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
        gymAdapter = new GymHorizAdapter<GymActivity>(context, gymGrid, null);
        gymGrid.setAdapter(gymAdapter);
        gymGrid.setOnItemClickListener(new GymActivityItemClick(this));
        gymAdapter.notifyDataSetChanged();
    }

    /**
     * The coach grid reuses the GymActivity adapter type, so setGymInfo converts GymCoaches into
     * GymActivity items for it.
     */
    private void initCoachSection(View v) {

        coachSection = v.findViewById(R.id.gym_detail_coach_section);
        ((TextView) coachSection.findViewById(R.id.txt_title)).setText("私教体验");
        View id = coachSection.findViewById(R.id.im_more);
        coachGrid = (GridView) id.findViewById(R.id.gridView);
        coachGrid.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
        coachAdapter = new GymHorizAdapter<GymActivity>(context, coachGrid, null);
        coachGrid.setAdapter(coachAdapter);
        coachGrid.setOnItemClickListener(new GymCoachItemClick(this));
        coachAdapter.notifyDataSetChanged();
    }

    /**
     * Stops the photo pager from advancing by itself. The null check guards against a missing
     * pager.
     */
    public void pauseScroll() {
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    /**
     * Main entry point for data. It stores g for clicks, loads photos and texts, then decides
     * section visibility and fills the grids. A section is VISIBLE only when its array is non-null
     * and has at least one entry; for example, zero coaches hides 私教体验.
     */
    public void setGymInfo(GymInfo g) {
        this.info = g;

        this.setPhotos(g);
        this.showInfo(g);

        if (g != null && g.getGymActivities() != null && g.getGymActivities().length > 0)
            activitySection.setVisibility(View.VISIBLE);
        else
            activitySection.setVisibility(View.GONE);
        if (g != null && g.getIdleActivities() != null && g.getIdleActivities().length > 0)
            idleSection.setVisibility(View.VISIBLE);
        else
            idleSection.setVisibility(View.GONE);

        if (g != null && g.getGroupActivities() != null && g.getGroupActivities().length > 0)
            groupSection.setVisibility(View.VISIBLE);
        else
            groupSection.setVisibility(View.GONE);
        if (g != null && g.getGymCoaches() != null && g.getGymCoaches().length > 0)
            coachSection.setVisibility(View.VISIBLE);
        else
            coachSection.setVisibility(View.GONE);

        ((GymHorizAdapter<GymActivity>) gymAdapter).setItems(g.getGymActivities());
        ((GymHorizAdapter<GymActivity>) idleAdapter).setItems(g.getIdleActivities());
        ((GymHorizAdapter<GymActivity>) groupAdapter).setItems(g.getGroupActivities());

        // Coaches are copied into GymActivity objects so the shared horizontal adapter can show
        // them. Id and name carry over unchanged; average price and head photo become strings
        // through concatenation, so an average price of 199 becomes "199".
        if (g != null && g.getGymCoaches() != null) {
            GymCoaches[] items = g.getGymCoaches();
            GymActivity[] activities = new GymActivity[items.length];
            for (int i = 0; i < items.length; i++) {
                activities[i] = new GymActivity();
                activities[i].setId(items[i].getId());
                activities[i].setName(items[i].getName());
                activities[i].setPrice("" + items[i].getAvgprice());
                activities[i].setPhoto("" + items[i].getHeadPhoto());
            }

            ((GymHorizAdapter<GymActivity>) coachAdapter).setItems(activities);

        }
    }


    /**
     * Counterpart of pauseScroll: lets the pager advance automatically again.
     */
    public void resumeScroll() {
        if (viewPager != null) {
            viewPager.startAutoScroll();
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the three rows registered in initViews. Each action needs info to be set and
        // does nothing otherwise.
        switch (view.getId()) {
            case R.id.gym_desc_layout:
                if (info != null)
                    ActivityUtil.openShowText(context, info.getDescription());

                break;
            case R.id.gym_nav_layout:
                if (info != null) {
                    // The map screen receives the destination coordinates under desLat and desLng,
                    // plus a two-line label of name and address under desStr.
                    Bundle bundle = new Bundle();
                    bundle.putDouble("desLat", info.getDesLat());
                    bundle.putDouble("desLng", info.getDesLng());
                    bundle.putString("desStr", info.getName() + "\n" + info.getAddr());
                    ActivityUtil.openGymMap(context, bundle);
                }
                break;

            case R.id.gym_phone_layout:
                // Dials the raw telephone value, not the text shown in phoneText.
                if (info != null)
                    ActivityUtil.callPhone(context, info.getTelephone());

                break;
        }

    }

}
