/*
 * Shows a course before purchase, using two Parcelable extras: the coach ("coachDetail") and the
 * chosen course ("selectedCourse"). onCreate looks up the views, reads the extras into a
 * seven-string list and loads the course picture sized to the screen width. It then fills in the
 * description and price and hands the list to InfoForCourseIntroduceAdapter. The buy button is
 * handled by CourseBuyProductClickListener.
 */
package com.fendedex.fit.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.InfoForCourseIntroduceAdapter;
import com.fendedex.fit.data.CoachDetailInfo;
import com.fendedex.fit.data.CourseType;
import com.fendedex.fit.model.ImageLoader;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseBuyDetailActivity extends BaseActivity {

    private static final String LOG_TAG = "CourseBuyDetailActivity";

    private Button buyButton;

    private ListView infoListView;

    private CoachDetailInfo coachInfo;

    private CourseType courseType;
    //1课程id，2价格，3课程名称，4课程时段，5教练名称，6场馆名称，7教练电话
    List<String> courseInfoItems;
    ImageView courseImage;

    private TextView priceView;

    private EditText remarkEdit;

    private float ratio;

    /**
     * Both extras must be present, because buildCourseInfoItems dereferences coachInfo and
     * courseType.
     */
    private void readIntentExtras(Intent intent) {

        coachInfo = intent.getParcelableExtra("coachDetail");
        courseType = intent.getParcelableExtra("selectedCourse");
        buildCourseInfoItems(coachInfo);
    }

    /**
     * Creates a new list on each call, in the order given by the comment on courseInfoItems; index
     * 3, the time slot, is always the empty string.
     */
    private void buildCourseInfoItems(CoachDetailInfo coachInfo) {
        courseInfoItems = new ArrayList<String>();
        courseInfoItems.add(String.valueOf(courseType.getId()));
        courseInfoItems.add(String.valueOf(courseType.getPrice()));
        courseInfoItems.add(coachInfo.getCourseName());
        courseInfoItems.add("");
        courseInfoItems.add(coachInfo.getName());
        courseInfoItems.add(coachInfo.getGymName());
        courseInfoItems.add(coachInfo.getMobPhone());
    }

    private void setTitleBar(String title) {
        titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setLeftAction(R.drawable.selector_btn_back, "");
        }
    }

    private InfoForCourseIntroduceAdapter introduceAdapter;

    private void bindInfoList() {
        introduceAdapter = new InfoForCourseIntroduceAdapter(this, courseInfoItems);
        infoListView.setAdapter(introduceAdapter);
        introduceAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the image box to the full screen width and a height from DeviceInfo.reqLenBaseWidth
     * with 0.45, then asks the loader for a bitmap at that size. A bitmap that is already
     * available is shown now; otherwise CourseImageLoadListener receives it later. A recycled
     * bitmap is not set, because drawing one throws.
     */
    private void bindCourseDetails() {

        ImageLoader imageLoader = ImageLoader.getInstance(this);

        String url = courseType.getTypePhoto();
        int screenWidth = DeviceInfo.scrrenWidth(this);
        int height = DeviceInfo.reqLenBaseWidth(this, 0.45f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, height);
        courseImage.setLayoutParams(params);
        Bitmap bm = imageLoader.loadSizedImage(url, new CourseImageLoadListener(this), screenWidth, height);
        if (bm != null && !bm.isRecycled()) {
            courseImage.setImageBitmap(bm);
        }

        remarkEdit.setText(courseType.getDescription());
        priceView.setText("￥" + StringUtils.removeDecimal("" + courseType.getPrice()));
    }

    /**
     * Must run before bindCourseDetails and bindInfoList, which write to these views.
     */
    private void initViews() {

        courseImage = (ImageView) findViewById(R.id.course_image_iv);
        infoListView = (ListView) findViewById(R.id.course_info_lv);
        remarkEdit = (EditText) findViewById(R.id.classes_order_remarks_et);
        priceView = (TextView) findViewById(R.id.classes_price_tv);
        buyButton = (Button) findViewById(R.id.classes_buy_btn);

        buyButton.setOnClickListener(new CourseBuyProductClickListener(this));
    }

    private int quantity = 0;

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_personal_classes_buy_detail);
        initViews();
        readIntentExtras(getIntent());
        buildCourseInfoItems(coachInfo);
        bindCourseDetails();
        bindInfoList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title bar is rebuilt after returning from another screen.
        setTitleBar("购买详情");
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
