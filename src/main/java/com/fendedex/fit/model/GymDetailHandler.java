/*
 * Builds a gym detail page under a photo pager and a name/address header. Below them sit four
 * horizontal grids: group courses, idle-time fitness, gym activities and coaches. The constructor
 * sets the header to "loading" and attaches empty adapters and click listeners to each grid.
 * updateGym later fills in the photos, name, address, cover click handler and the four adapters.
 * The GymInfo given to the constructor is stored but not shown until updateGym runs.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.GridAdapter;
import com.fendedex.fit.adapter.GymCoachListGridAdapter;
import com.fendedex.fit.adapter.GymHorizAdapter;
import com.fendedex.fit.data.GymInfo;

public class GymDetailHandler {
    Context context;
    GymInfo gymInfo;
    private GridView groupGrid, activityGrid, coachGrid, idleGrid;
    private GridAdapter groupAdapter, activityAdapter, coachAdapter, idleAdapter;
    private GymViewPager photoPager;
    private ImageView coverImage;
    private TextView nameText, addrText;

    public GymDetailHandler(Context context, View view, GymInfo info) {
        super();
        this.context = context;
        this.gymInfo = info;
        // init creates the pager, text views and adapters that updateGym later writes to.
        init(view, info);
    }

    /**
     * Looks up the header views and shows placeholder text. The cover click listener is attached
     * only in bindGymInfo.
     */
    private void showLoadingState(View view) {
        nameText = (TextView) view.findViewById(R.id.act_detail_main_info_header_content_title);
        coverImage = (ImageView) view.findViewById(R.id.act_detail_main_info_img);
        addrText = (TextView) view.findViewById(R.id.gym_detail_address);
        nameText.setText("loading");
        addrText.setText("loading");
    }

    private void init(View view, GymInfo info) {
        // The pager starts with no photo URLs; showPhotos sets them from the GymInfo.
        initPhotoPager(view, null);
        showLoadingState(view);
        initSections(view);
    }

    private void initPhotoPager(View view, String[] photoUrls) {
        photoPager = new GymViewPager(context, view, photoUrls);
    }

    /**
     * Each section is found by its own container id, then by its header_card_list_area and
     * gym_detail_list_grid children. Every section reuses those child ids, so the lookups must
     * stay scoped to the section view.
     */
    private void initSections(View view) {
        initGroupSection(view);
        initIdleSection(view);
        initActivitySection(view);
        initCoachSection(view);
    }

    private void bindGymInfo(GymInfo info) {
        nameText.setText(info.getName());
        // The click listener gets the GymInfo passed here, so it reflects the latest update.
        coverImage.setOnClickListener(new CoverClickListener(this, info));
        addrText.setText(info.getAddr());
    }

    private void showPhotos(GymInfo info) {
        photoPager.setPhotos(info.getPhotoUrls());
    }

    private <T> void initGrid(View view, GridView grid, GridAdapter<T> adapter) {
    }

    private void initGroupSection(View view) {
        View groupView = view.findViewById(R.id.group);
        View listArea = groupView.findViewById(R.id.header_card_list_area);
        TextView titleText = (TextView) groupView.findViewById(R.id.header_card_title);
        titleText.setText("精品团课");
        groupGrid = (GridView) listArea.findViewById(R.id.gym_detail_list_grid);
        // Each adapter starts with no items; updateGym supplies them through setItems.
        groupAdapter = new GymHorizAdapter(context, groupGrid, null);
        groupGrid.setAdapter(groupAdapter);
        groupGrid.setOnItemClickListener(new GroupActivityItemClick(this));
        groupAdapter.notifyDataSetChanged();
    }

    private void initIdleSection(View view) {
        View idleView = view.findViewById(R.id.idle);
        View listArea = idleView.findViewById(R.id.header_card_list_area);
        TextView titleText = (TextView) idleView.findViewById(R.id.header_card_title);
        titleText.setText("闲时健身");
        idleGrid = (GridView) listArea.findViewById(R.id.gym_detail_list_grid);
        idleAdapter = new GymHorizAdapter(context, idleGrid, null);
        idleGrid.setAdapter(idleAdapter);
        idleGrid.setOnItemClickListener(new IdleActivityItemClick(this));
        idleAdapter.notifyDataSetChanged();
    }

    private void initActivitySection(View view) {
        View activityView = view.findViewById(R.id.activity);
        View listArea = activityView.findViewById(R.id.header_card_list_area);
        TextView titleText = (TextView) activityView.findViewById(R.id.header_card_title);
        titleText.setText("健身房活动");
        activityGrid = (GridView) listArea.findViewById(R.id.gym_detail_list_grid);
        activityAdapter = new GymHorizAdapter(context, activityGrid, null);
        activityGrid.setAdapter(activityAdapter);
        activityGrid.setOnItemClickListener(new EmptyItemClick(this));
        activityAdapter.notifyDataSetChanged();
    }

    private void initCoachSection(View view) {
        View coachView = view.findViewById(R.id.coach);
        TextView titleText = (TextView) coachView.findViewById(R.id.header_card_title);
        titleText.setText("私教体验");
        View listArea = coachView.findViewById(R.id.header_card_list_area);
        coachGrid = (GridView) listArea.findViewById(R.id.gym_detail_list_grid);
        // The coach grid uses a coach-specific adapter, unlike the three activity grids.
        coachAdapter = new GymCoachListGridAdapter(context, coachGrid, null);
        coachGrid.setAdapter(coachAdapter);
        coachGrid.setOnItemClickListener(new GymDetailCoachItemClick(this));
        coachAdapter.notifyDataSetChanged();

    }

    /**
     * The casts below hold because the sections create a GymHorizAdapter for the group, idle and
     * activity grids and a GymCoachListGridAdapter for the coach grid. Each call replaces the
     * photos and all four item lists.
     */
    public void updateGym(GymInfo info) {
        this.gymInfo = info;
        showPhotos(info);
        bindGymInfo(info);
        ((GymHorizAdapter) this.activityAdapter).setItems(info.getGymActivities());
        ((GymHorizAdapter) this.idleAdapter).setItems(info.getIdleActivities());
        ((GymHorizAdapter) this.groupAdapter).setItems(info.getGroupActivities());
        ((GymCoachListGridAdapter) this.coachAdapter).setItems(info.getGymCoaches());
    }
}
