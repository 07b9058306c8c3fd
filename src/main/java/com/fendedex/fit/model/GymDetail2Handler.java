/*
 * Loads one gym's details and its product lists, then fills the detail page. loadGym posts
 * memberId, product type, gymId and the current tab's page number to GYM_DETAIL2_URL. onSuccess
 * parses the reply into a GymDetail, reads the photo URLs, sets the favourite icon and click
 * handler on the title bar, and shows the info and list. Five tabs share one ListView, each with
 * its own adapter in productAdapters and its own page counter in pageNums, and tabIndex picks
 * which pair a response fills. setTitleBar has to be called before a reply arrives, because
 * onSuccess uses titleBar and rightAction.
 */
package com.fendedex.fit.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.adapter.GymProductAdapter;
import com.fendedex.fit.data.GymDetail;
import com.fendedex.fit.data.User;
import com.fendedex.fit.ui.ActivityUtil;
import com.fendedex.fit.ui.BaseActivity;
import com.fendedex.fit.ui.TitleBar;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.StringUtils;
import com.fendedex.fit.view.BottomScrollView;

import java.util.HashMap;
import java.util.Map;

public class GymDetail2Handler extends BaseIonRequest implements View.OnClickListener {
    /**
     * A value of 1 means the gym is a favourite. It is taken from the response's collFlag and is 0
     * when that value is missing or not a number.
     */
    int collFlag = 0;
    int[] tabIds = {R.id.gym_detail_section_anchor1, R.id.gym_detail_section_anchor2, R.id.gym_detail_section_anchor3,
            R.id.gym_detail_section_anchor4, R.id.gym_detail_section_anchor5};
    GymProductAdapter[] productAdapters;
    /**
     * Page number per tab, each starting at 1. The array's length also sets how many adapters
     * initAdapters creates.
     */
    int[] pageNums = {1, 1, 1, 1, 1};
    /**
     * Index of the active tab into pageNums and productAdapters; it stays 0 until changed
     * elsewhere.
     */
    int tabIndex;
    Context context;
    TitleBar titleBar;
    Integer gymId;
    private GymDetail gymDetail;
    private BaseActivity activity;

    private View rightAction;

    private GymViewPager photoPager;

    private BottomScrollView scrollView;
    private LinearLayout descLayout, phoneLayout, coachLayout, mapLayout, listLayout;
    private TextView nameText, phoneText, addressText, coachCountText;
    private RadioGroup tabGroup;
    private ListView listView;
    private ProgressBar progressBar;

    public GymDetail2Handler(Context context, View view) {
        super(context);
        this.context = context;
        if (this.context instanceof BaseActivity) {
            this.activity = (BaseActivity) this.context;
        }
        initViews(view);
    }

    /**
     * The photo pager starts with no URLs; setPhotos fills it once the detail arrives.
     */
    private void initViews(View view) {
        initPhotoPager(view, null);
        bindViews(view);
        initAdapters();
        initListeners();
    }

    private void initPhotoPager(View view, String[] photoUrls) {
        photoPager = new GymViewPager(context, view, photoUrls);
    }

    /**
     * The photo URLs arrive as separate fields photo1 to photoN alongside photoNum and are read
     * here from the raw JSON. For example, photoNum "3" sends photo1, photo2 and photo3 to indexes
     * 0, 1 and 2. A missing or non-numeric photoNum gives an empty array.
     */
    private void parsePhotoUrls(GymDetail detail, JsonObject data) {
        int photoNum = StringUtils.strToInt(detail.getPhotoNum(), 0);
        detail.setPhotoUrls(new String[photoNum]);
        for (int i = 1; i < photoNum + 1; i++) {
            JsonElement cursor = data.get("photo" + i);
            detail.getPhotoUrls()[i - 1] = cursor.getAsString();
        }
    }

    @Override
    protected void onSuccess(JsonObject data) {
        if (activity != null) {
            activity.hideLoading();
        }
        if (data != null) {
            gymDetail = new Gson().fromJson(data.toString(), GymDetail.class);

            if (gymDetail != null) {
                parsePhotoUrls(gymDetail, data);
                // A collFlag of 1 shows the selected favourite icon. Any other value shows the
                // normal one.
                collFlag = StringUtils.strToInt(gymDetail.getCollFlag(),
                        0);
                if (collFlag == 1) {
                    titleBar.setRightAction(R.drawable.icon_favorite_selector_selected);
                } else {
                    titleBar.setRightAction(R.drawable.icon_favorite_selector);
                }

                bindCollectAction(gymDetail);
                showDetail(gymDetail);
            }
        }
    }

    @Override
    protected void onFailure(String error) {
        // Also ends the bottom scroll view's loading state, whichever page was being fetched.
        showErrorMessage(error, false);
        if (activity != null) {
            activity.hideLoading();
        }
        scrollView.finishLoading();
    }

    @Override
    public void onClick(View v) {
        // Each case needs a loaded gymDetail, so taps before the first response do nothing.
        switch (v.getId()) {
            case R.id.act_detail_main_info_card: {
                if (gymDetail != null) {
                    ActivityUtil.openWebText(context, gymDetail.getDescription());
                }
                break;
            }
            case R.id.gym_detail_map: {
                if (gymDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("desLat", gymDetail.getLatitude());
                    bundle.putDouble("desLng", gymDetail.getLongitude());
                    // The map screen gets the gym name and address on two lines as its destination
                    // label.
                    bundle.putString("desStr", gymDetail.getName() + "\n" + gymDetail.getAddress());
                    ActivityUtil.openGymMap(context, bundle);
                }
                break;
            }
            case R.id.gym_detail_phone: {
                if (gymDetail != null && !TextUtils.isEmpty(gymDetail.getTelephone())) {
                    ActivityUtil.dialPhone(context, gymDetail.getTelephone());
                }
                break;
            }
            case R.id.gym_detail_coach: {
                // The coach screen opens only when the gym has at least one coach. The list goes
                // into the bundle as a Serializable under "coachList".
                if (gymDetail != null && gymDetail.getCoaches() != null && gymDetail.getCoaches().size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("coachList", gymDetail.getCoaches());
                    ActivityUtil.openGymCoach(context, bundle);
                }
                break;
            }
        }
    }

    /**
     * Sends the favourite request for the loaded gym with the given flag; a gym id that is not a
     * number is sent as 0. Nothing is sent before gymDetail is set.
     */
    void collect(int collFlag) {

        User user = User.getUser(context);
        if (gymDetail != null) {
            GymDetail2FavoriteRequest request = new GymDetail2FavoriteRequest(this, context);
            request.request(FitnessAPI.getCollectGYMUrl(user.getId(), collFlag, StringUtils.strToInt(gymDetail.getId(), 0)));

        }
    }

    private void bindViews(View view) {
        scrollView = (BottomScrollView) view
                .findViewById(R.id.gym_detail_info_scrollview);

        descLayout = (LinearLayout) view
                .findViewById(R.id.act_detail_main_info_card);
        nameText = (TextView) view
                .findViewById(R.id.act_detail_main_info_header_content_title);
        addressText = (TextView) view.findViewById(R.id.gym_detail_address);
        phoneLayout = (LinearLayout) view.findViewById(R.id.gym_detail_phone);
        phoneText = (TextView) view.findViewById(R.id.gym_detail_phone_number);
        mapLayout = (LinearLayout) view.findViewById(R.id.gym_detail_map);
        coachLayout = (LinearLayout) view.findViewById(R.id.gym_detail_coach);
        coachCountText = (TextView) view
                .findViewById(R.id.gym_detail_coach_count);
        listLayout = ((LinearLayout) view.findViewById(R.id.gym_detail_activity_list_area));
        tabGroup = (RadioGroup) view.findViewById(R.id.gym_detail_activity_tab_group);
        listView = (ListView) view.findViewById(R.id.gym_detail_activity_list);
        progressBar = (ProgressBar) view.findViewById(R.id.gym_detail_list_progressbar);

        // Only these four layouts respond to clicks, and onClick dispatches on their ids.
        descLayout.setOnClickListener(this);
        mapLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        coachLayout.setOnClickListener(this);

    }

    private void bindCollectAction(GymDetail detail) {
        // Resets collFlag from the detail each time a response is bound, so the stored flag
        // follows the server's value.
        collFlag = StringUtils.strToInt(detail.getCollFlag(), 0);
        rightAction.setOnClickListener(new GymDetailFavoriteClickListener(this));
    }

    private void fillInfo(GymDetail detail) {
        nameText.setText(String.valueOf(detail.getName()));
        addressText.setText(String.valueOf(detail.getAddress()));
        phoneText.setText(StringUtils.replace(detail.getTelephone()));
        // For 5 coaches this reads "教练人数:5人"; with no coach list the text is empty.
        coachCountText.setText(detail.getCoaches() != null ? "教练人数:"
                + detail.getCoaches().size() + "人" : "");
    }

    private void setPhotos(GymDetail detail) {
        photoPager.setPhotos(detail.getPhotoUrls());
    }

    private void initListeners() {
        tabGroup.setOnCheckedChangeListener(new GymDetailRadioCheckedListener(this));
        listView.setOnItemClickListener(new GymDetailItemClickListener(this));
        scrollView.setProgressBar(progressBar).setOnScrollToBottomListener(new GymDetailScrollToBottomListener(this));
    }

    private void populateLists(GymDetail detail) {
        if (detail != null) {
            // The list area is made visible only for tab 0 when it has items; this method never
            // hides it.
            if (tabIndex == 0 && detail.getAllList() != null && detail.getAllList().size() > 0) {
                listLayout.setVisibility(View.VISIBLE);
            }
            if (detail.getAllList() != null && detail.getAllList().size() == 0) {
            }
            // Reattaching the tab's adapter makes the shared ListView show the active tab's items.
            listView.setAdapter(productAdapters[tabIndex]);
            // Page 1 replaces the tab's items. Later pages append to them and end the bottom
            // scroll's loading state.
            if (pageNums[tabIndex] == 1) {
                productAdapters[tabIndex].setProducts(detail.getAllList());
            } else {
                productAdapters[tabIndex].appendProducts(detail.getAllList());
                scrollView.finishLoading();
            }
        }
    }

    public void loadGym(int gymId) {
        User user = User.getUser(context);
        int memberId = 0;
        // A missing user is sent as memberId 0.
        if (user != null) {
            memberId = user.getId();
        }
        // The loading overlay appears only while the active tab's list is empty.
        if (activity != null && (productAdapters[tabIndex].getProducts() == null || productAdapters[tabIndex].getProducts().size() == 0)) {
            activity.showLoading();
        }
        this.gymId = gymId;
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", String.valueOf(memberId));
        // 第3、4个标签对应的商品类型互换
        params.put("producttype", tabIndex == 2 ? String.valueOf(3) : tabIndex == 3 ? String.valueOf(2) : String.valueOf(tabIndex));
        params.put("gymId", String.valueOf(this.gymId));
        // Each tab keeps its own page number, so switching tabs does not reset another tab's
        // paging.
        params.put("pagenum", String.valueOf(pageNums[tabIndex]));
        String url = FitnessAPI.GYM_DETAIL2_URL;
        request(url, params);

    }

    public void showDetail(GymDetail detail) {
        this.gymDetail = detail;
        // Photos and header info are filled only while the pager has no pages. Later list pages
        // and tab changes therefore refresh only the list below.
        if (this.photoPager == null || this.photoPager.pagerAdapter == null || this.photoPager.pagerAdapter.getCount() <= 0) {
            setPhotos(detail);
            fillInfo(detail);
        }
        populateLists(detail);
    }

    private void initAdapters() {
        // One adapter per tab, each created with a null product list until its first response.
        productAdapters = new GymProductAdapter[pageNums.length];
        for (int i = 0; i < pageNums.length; i++) {
            productAdapters[i] = new GymProductAdapter(context, null);
        }
    }

    public void setTitleBar(TitleBar titleBar) {
        if (titleBar != null) {
            this.titleBar = titleBar;
            // The right action view becomes the favourite button; bindCollectAction attaches its
            // click listener.
            rightAction = titleBar.getRCustomAction();
        }
    }

    /**
     * Passes the call to the photo pager, and does nothing if the pager has not been created.
     */
    public void startPhotoSlide() {
        if (photoPager != null) {
            photoPager.startAutoScroll();
        }
    }

    public void stopPhotoSlide() {
        if (photoPager != null) {
            photoPager.stopAutoScroll();
        }
    }

    public TitleBar getTitleBar() {
        return this.titleBar;
    }
}
