/*
 * Shows one coach's profile. onCreate reads the int extra "coachId", measures the tab cursor and
 * requests the detail JSON. onResponseSuccess parses that JSON with Gson into coachInfo, binds the
 * header views, builds the two-page pager and hands the photo URLs and coach data to the
 * fragments. Most binding steps read coachInfo, so they can only run after the response. The tab
 * labels and the pager drive each other: a tap selects a page, and a page change recolours the
 * tabs and slides the cursor image, while tapping the avatar stacks a basic-info fragment over the
 * content.
 */
package com.fendedex.fit.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.adapter.CoachListViewPagerAdapter;
import com.fendedex.fit.data.CoachDetailInfo;
import com.fendedex.fit.data.User;
import com.fendedex.fit.fragement.FragmentCoachBasicInfo;
import com.fendedex.fit.fragement.FragmentCourseList;
import com.fendedex.fit.fragement.FragmentPersonalShow;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class CoachDetailsActivity extends BaseActivity implements
        View.OnClickListener {

    public static final int COURSE_TAB_INDEX = 1;
    private View rootView;
    /**
     * Read from the intent in onCreate and used by both the detail request and the collect
     * request.
     */
    private int coachId;
    ViewPager viewPager;
    private List<Fragment> fragments;

    TextView personalTabView, courseTabView;

    ImageView cursorImage;
    ImageView courseTabIndicator, personalTabIndicator;
    private int cursorWidth;// 游标宽度
    private int cursorStep;
    private View basicInfoContainer;

    Resources resources;
    /**
     * Pager page the tab bar last showed as selected; onPageSelected compares the new page with it
     * to choose the slide direction, then overwrites it.
     */
    int currentTab = 0;
    /**
     * Start X of the slide towards the course tab; it stays 0 here, so that slide begins at the
     * left edge.
     */
    int startOffset = 0;
    /**
     * Half the screen width in pixels, set in initScreenMetrics; the cursor moves by this much
     * between the two tabs, e.g. 540 on a 1080-pixel-wide screen.
     */
    int tabOffset;

    // 基本信息
    private TextView nameView, ageView, skillView, ratingTextView, priceTextView, gymNameView;
    private RatingBar skillRatingBar;
    private Button buyButton;

    /**
     * Copy of coachInfo's collect flag, refreshed by updateCollectIcon; 0 means not collected.
     */
    int collectFlag;

    /**
     * Null until the detail response is parsed; the binding methods and the fragment opened by an
     * avatar tap all read it.
     */
    CoachDetailInfo coachInfo;
    private View rightActionView;

    /**
     * Sends the logged-in user's id, or -1 when nobody is logged in, together with the coach id;
     * the answer arrives in onResponseSuccess.
     */
    private void requestCoachDetail(int coachId) {

        User user = User.getUser(this);
        int userId = user != null ? user.getId() : -1;
        requestJson(FitnessAPI.getCoachDetailInfoUrl(userId, coachId));
    }

    /**
     * Empty override, so request errors show no message on this screen.
     */
    @Override
    protected void showErrorMessage(String msg) {
    }

    /**
     * getExtras() must be non-null, so this screen has to be started with a "coachId" extra.
     */
    private void readCoachIdFromIntent(Intent intent) {
        coachId = intent.getExtras().getInt("coachId");
    }

    /**
     * Fills the three course-stat labels. It needs coachInfo to be parsed already, so it only runs
     * after onResponseSuccess.
     */
    private void bindCourseStats(View bindView) {

        View courseStats = bindView.findViewById(R.id.coaches_class_time);
        TextView coursesNumView = (TextView) courseStats.findViewById(R.id.coaches_class_number);
        coursesNumView.setText("已授" + coachInfo.getCoureNum() + "节课");
        TextView totalHrsNumView = (TextView) courseStats.findViewById(R.id.coaches_class_hours);
        totalHrsNumView.setText("累计" + coachInfo.getHourNum() + "小时");
        TextView evaluateCountView = (TextView) courseStats.findViewById(R.id.coaches_evaluate_number);
        evaluateCountView.setText(coachInfo.getEvaCount() + "条评价");
        // Tapping the review count opens the comment list through a listener that is given this
        // activity.
        evaluateCountView.setOnClickListener(new CoachDetailsCommentsClickListener(this));
    }

    /**
     * Sends a collect or uncollect request of the given type for this coach; a user must be logged
     * in, because user.getId() is read directly.
     */
    void requestCollectCoach(int type) {
        User user = User.getUser(this);
        CoachCollectRequest collectRequest = new CoachCollectRequest(this, this);
        collectRequest.request(FitnessAPI.getCollectCoachUrl(user.getId(), type, coachId));
    }

    /**
     * Looks up the tab and header views and sets the tab bar's starting state: the personal tab is
     * white with its active indicator and the course tab shows the plain cursor drawable, which
     * matches page 0 being selected in setupViewPager.
     */
    private void bindTabViews(View bindView) {

        personalTabView = (TextView) bindView.findViewById(R.id.photo_tv);
        courseTabView = (TextView) bindView.findViewById(R.id.classes_tv);
        skillView = (TextView) bindView.findViewById(R.id.coach_skill);

        personalTabIndicator = (ImageView) bindView.findViewById(R.id.photo_iv);
        courseTabIndicator = (ImageView) bindView.findViewById(R.id.classes_iv);
        ageView = (TextView) bindView.findViewById(R.id.coach_age);
        gymNameView = (TextView) bindView.findViewById(R.id.coach_gymname);
        gymNameView.setOnClickListener(new CoachDetailsGymClickListener(this));
        buyButton = (Button) bindView.findViewById(R.id.coaches_buy);
        skillRatingBar = (RatingBar) bindView.findViewById(R.id.skill_ratingBar);
        courseTabIndicator.setBackgroundResource(R.drawable.coaches_cursor);
        personalTabView.setTextColor(resources.getColor(R.color.coaches_white));
        personalTabIndicator.setBackgroundResource(R.drawable.coaches_photo_iv_c);

        // Runs after the lookups above, because setTabClickListeners reads those four tab fields.
        setTabClickListeners();
    }

    /**
     * Copies the keys "photo1" to "photoN" from the raw JSON into slots 0 to N-1, where N is
     * getPhotoNumber(); e.g. N=3 reads photo1, photo2 and photo3. initPersonalPhotoUrlsContainer
     * must size the container first, and every numbered key must exist, because JsonObject.get
     * returns null for a missing key.
     */
    private void fillPersonalPhotos(CoachDetailInfo coachInfo2,
                                    JsonObject jsonObject) {
        for (int i = 1; i < coachInfo2.getPhotoNumber() + 1; i++) {
            coachInfo2.setPhotoes(i - 1, jsonObject.get("photo" + i)
                    .getAsString());
        }
    }

    /**
     * Order matters. bindAvatar sets nameView, and bindTabViews sets ageView, gymNameView,
     * skillView and buyButton; bindCoachInfo uses all of them last. setupViewPager creates the
     * fragments list that onResponseSuccess reads.
     */
    private void setupViews(View bindView) {

        bindCourseStats(bindView);
        bindAvatar(bindView);
        bindTabViews(bindView);
        setupViewPager(bindView);
        bindCoachInfo();
    }

    /**
     * Runs from onStart, onResume and onResponseSuccess. updateCollectIcon does nothing until coachInfo
     * exists, so the heart is only right once the data has arrived.
     */
    private void setTitleBar(String title) {
        titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setBackAction(0);
            titleBar.setLeftAction(R.drawable.selector_btn_back, "");
            updateCollectIcon();

            // setOnClickListener replaces any earlier listener, so rebuilding the bar on each
            // start or resume leaves exactly one favourite listener.
            rightActionView = titleBar.getRCustomAction();
            rightActionView.setOnClickListener(new CoachFavoriteClickListener(this));
        }
    }

    /**
     * Page 0 is the personal show and page 1 the course list. onResponseSuccess casts the fragments by
     * these indices, and COURSE_TAB_INDEX is 1.
     */
    private void setupViewPager(View bindView) {

        fragments = new ArrayList<Fragment>();
        fragments.add(new FragmentPersonalShow());
        fragments.add(new FragmentCourseList());

        viewPager = (ViewPager) bindView.findViewById(R.id.viewPager);
        CoachListViewPagerAdapter pagerAdapter = new CoachListViewPagerAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Page 0 matches the tab state set in bindTabViews and the starting value of currentTab.
        viewPager.setCurrentItem(0);
        // Both swipes and TabClickListener's setCurrentItem calls reach this listener's
        // onPageSelected, which keeps the tab colours and the cursor in step.
        viewPager.setOnPageChangeListener(new CoachDetailsActivity.TabPageChangeListener(this));
    }

    /**
     * Sizes the avatar as a square and draws it rounded with the value screenHeight * 0.08, e.g.
     * 153 after the int cast on a 1920-pixel height. The loader's listener gets the same value for
     * an image that arrives later. This method also sets nameView, which bindCoachInfo needs.
     */
    @SuppressLint("NewApi")
    private void bindAvatar(View bindView) {

        float scale = screenHeight * 0.08f;
        View avatarContainer = bindView.findViewById(R.id.coaches_message_information_ll);

        ImageView avatarImage = (ImageView) avatarContainer.findViewById(R.id.coach_photo);
        // Only the avatar registers this activity as its click listener, so onClick below always
        // means "open the basic-info card".
        avatarImage.setOnClickListener(this);

        // The same length is used for width and height, so the avatar box is square.
        int minLen = DeviceInfo.reqLenBaseHeight(this, 0.16f);
        LinearLayout.LayoutParams params4Ava = new LinearLayout.LayoutParams(
                minLen, minLen);

        avatarImage.setScaleType(ImageView.ScaleType.FIT_XY);
        avatarImage.setLayoutParams(params4Ava);

        Bitmap bm = ImageLoader.getInstance(this).loadImage(
                coachInfo.getavatar(), new CoachAvatarLoadListener(this, avatarImage, scale));

        // When loadImage returns null, the default avatar drawable is shown with the same
        // rounding instead.
        if (bm != null) {
            bm = ImageUtil.getRoundImage(this, bm, (int) scale);
            avatarImage.setImageBitmap(bm);
        } else {
            bm = ImageUtil.getRoundImage(this, R.drawable.avatar, (int) scale);
            avatarImage.setImageBitmap(bm);
        }

        nameView = (TextView) avatarContainer.findViewById(R.id.coach_name);
        nameView.setText(coachInfo.getName());
    }

    /**
     * Fills the age, gym, gender icon and skill score. A sex value of 1 gets the male icon and any
     * other value gets the female one. The skill value appears both as text, e.g. "4分", and on the
     * rating bar.
     */
    private void bindCoachInfo() {

        ageView.setText(coachInfo.getAge() + "岁");
        gymNameView.setText(coachInfo.getGymName());

        if (coachInfo.getSex() == 1) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.male_icon), null);
        } else {
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.female_icon), null);
        }
        skillView.setText(coachInfo.getSkill() + "分");
        skillRatingBar.setRating(coachInfo.getSkill());

        buyButton.setOnClickListener(new CoachBuyClickListener(this));
    }

    /**
     * Runs in onCreate before setContentView, so the cursor is looked up in the inflated rootView
     * rather than through the activity. cursorWidth is the width declared in the layout params,
     * which may be a negative match/wrap constant, not a measured width.
     */
    private void initScreenMetrics() {

        cursorImage = (ImageView) rootView.findViewById(R.id.cursor);

        cursorWidth = cursorImage.getLayoutParams().width;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Integer division: a 1080-pixel width gives tabOffset 540 and cursorStep 1080, and an odd
        // width drops the remainder.
        tabOffset = dm.widthPixels / 2;
        cursorStep = tabOffset * 2;
    }

    /**
     * A tab's label and its indicator image select the same page: 0 for personal and 1 for
     * courses.
     */
    private void setTabClickListeners() {

        personalTabView.setOnClickListener(new CoachDetailsActivity.TabClickListener(this, 0));
        personalTabIndicator.setOnClickListener(new CoachDetailsActivity.TabClickListener(this, 0));
        courseTabView.setOnClickListener(new CoachDetailsActivity.TabClickListener(this, 1));
        courseTabIndicator.setOnClickListener(new CoachDetailsActivity.TabClickListener(this, 1));
    }

    /**
     * Parses the detail into coachInfo and binds the views, then sizes each photo URL container
     * from its count before the fill loops write into it by index. The fragments get their data
     * only after setupViews has created them.
     */
    @Override
    protected void onResponseSuccess(JsonObject obj) {
        coachInfo = new Gson().fromJson(obj.toString(), CoachDetailInfo.class);
        setupViews(rootView);
        coachInfo.initCoursephotoUrlsContainer(coachInfo.getCoursePhotoNumer());
        fillCoursePhotos(coachInfo, obj);
        coachInfo.initPersonalPhotoUrlsContainer(coachInfo.getPhotoNumber());
        fillPersonalPhotos(coachInfo, obj);

        FragmentPersonalShow personalShowFragment = (FragmentPersonalShow) fragments.get(0);
        // The personal page gets the URL list only after fillPersonalPhotos has filled it.
        personalShowFragment.setPhotoUrls(coachInfo.getPersonalPhotoUrls());

        FragmentCourseList courseDetailsFragment = (FragmentCourseList) fragments
                .get(1);
        courseDetailsFragment.setCoachInfo(coachInfo);

        setTitleBar("教练详情");

        if (titleBar != null) {
            updateCollectIcon();
        }
    }

    /**
     * Shows the empty heart when the collect flag is 0 and the filled heart for any other value.
     */
    private void updateCollectIcon() {

        if (coachInfo != null) {

            collectFlag = coachInfo.getCollFlag();

            if (collectFlag == 0) {
                titleBar.setRightAction(R.drawable.nav_icon_uncollectedheart);
            } else {
                titleBar.setRightAction(R.drawable.nav_icon_collectedheart);
            }
        }
    }

    /**
     * Uses the same scheme as fillPersonalPhotos with the keys "coursePhoto1" to "coursePhotoN",
     * where N is getCoursePhotoNumer(); an N of 0 writes nothing.
     */
    public void fillCoursePhotos(CoachDetailInfo coachInfo2,
                                 JsonObject jsonObject) {

        for (int i = 1; i < coachInfo2.getCoursePhotoNumer() + 1; i++) {
            coachInfo2.setCoursePhotoes(i - 1, jsonObject.get("coursePhoto" + i)
                    .getAsString());
        }
    }

    public View getBasicInfoContainer() {
        // looked up here too: a card restored after the screen turns asks before any avatar tap
        basicInfoContainer = this.findViewById(R.id.coaches_basic_content);
        return basicInfoContainer;
    }

    /**
     * Opens the basic-info card. The parsed coachInfo goes into the fragment's arguments as a
     * Parcelable, the container is made visible, and the transaction goes on the back stack so
     * that Back removes the fragment. coachInfo is already set by then, because the avatar is only
     * bound after the response.
     */
    @Override
    public void onClick(View arg0) {
        FragmentCoachBasicInfo coachBasicFragment = new FragmentCoachBasicInfo();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle b = new Bundle();
        b.putParcelable("coachInfo", coachInfo);
        coachBasicFragment.setArguments(b);

        basicInfoContainer = this.findViewById(R.id.coaches_basic_content);
        basicInfoContainer.setVisibility(View.VISIBLE);
        ft.add(R.id.coaches_basic_content, coachBasicFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so that rootView can be searched before setContentView, as
        // initScreenMetrics does.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_sports_personal_coaches_details, null);
        resources = getResources();
        initScreenMetrics();
        setContentView(rootView);
        // The coach id has to be read before the request that uses it.
        readCoachIdFromIntent(getIntent());
        requestCoachDetail(coachId);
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
        setTitleBar("教练详情");
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        setTitleBar("教练详情");
    }

	//自定义侦听切换显示标签
	public static class TabClickListener implements View.OnClickListener {
	    final CoachDetailsActivity activity;
	    private int tabIndex;

	    public TabClickListener(CoachDetailsActivity coachdetailsactivity, int i) {
	        activity = coachdetailsactivity;
	        tabIndex = 0;
	        tabIndex = i;
	    }

	    @Override
	    public void onClick(View view) {

	        // Only changes the pager page; TabPageChangeListener then updates the tabs. Tapping
	        // the tab that is already shown selects no new page.
	        activity.viewPager.setCurrentItem(tabIndex);
	    }
	}

	/**
	 * Keeps the tab colours, indicator drawables and cursor position in step with the selected
	 * pager page; only onPageSelected has a body.
	 */
	public static class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	    final CoachDetailsActivity activity;

	    public TabPageChangeListener(CoachDetailsActivity coachdetailsactivity) {
	        activity = coachdetailsactivity;
	    }

	    @Override
	    public void onPageScrollStateChanged(int arg0) {
	    }

	    @Override
	    public void onPageScrolled(int arg0, float arg1, int arg2) {
	    }

	    /**
	     * Going from page 1 to page 0, the cursor slides from tabOffset back to 0 and the course
	     * tab turns light blue; going from 0 to 1, it slides from startOffset to tabOffset and the
	     * personal tab turns light blue. The newly selected tab turns white with its active
	     * indicator. e.g. on a 1080-pixel screen the cursor travels 540 pixels in 300 ms.
	     */
	    @Override
	    public void onPageSelected(int index) {

	        Animation animation = null;

	        switch (index) {
	            case 0:
	                if (activity.currentTab == 1) {
	                    animation = new TranslateAnimation(activity.tabOffset, 0, 0, 0);
	                    activity.courseTabView.setTextColor(activity.resources
	                            .getColor(R.color.lightblue));
	                    activity.courseTabIndicator
	                            .setBackgroundResource(R.drawable.coaches_cursor);
	                }
	                activity.personalTabView.setTextColor(activity.resources
	                        .getColor(R.color.coaches_white));
	                activity.personalTabIndicator
	                        .setBackgroundResource(R.drawable.coaches_photo_iv_c);

	                break;
	            case 1:
	                if (activity.currentTab == 0) {
	                    animation = new TranslateAnimation(activity.startOffset, activity.tabOffset, 0, 0);
	                    activity.personalTabView.setTextColor(activity.resources
	                            .getColor(R.color.lightblue));
	                    activity.personalTabIndicator
	                            .setBackgroundResource(R.drawable.photo_iv_ic);
	                }
	                activity.courseTabView.setTextColor(activity.resources
	                        .getColor(R.color.coaches_white));
	                activity.courseTabIndicator
	                        .setBackgroundResource(R.drawable.coaches_classses_iv_c);
	                break;
	            default:
	                break;
	        }
	        // Recorded so that the next selection compares against this page.
	        activity.currentTab = index;
	        // setFillAfter keeps the cursor drawn at its end offset, because a TranslateAnimation
	        // does not move the view's layout position.
	        animation.setFillAfter(true);
	        animation.setDuration(300);
	        activity.cursorImage.startAnimation(animation);

	    }
	}
}
