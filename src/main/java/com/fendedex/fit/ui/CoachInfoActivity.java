/*
 * Shows a fixed list of profile rows whose titles come from the string array coach_info_titles.
 * structureTitles turns each title into a BasicInfoTitle whose row kind, item layout and child
 * view ids all follow from its position: row 0 is the two-field kind, row 1 the single-field kind,
 * and every later row the default kind. The list goes to MyBasicInfoAdapter once in onCreate, and
 * onStart puts the title and back button on the title bar.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fendedex.fit.R;
import com.fendedex.fit.adapter.MyBasicInfoAdapter;
import com.fendedex.fit.data.BasicInfoTitle;

import java.util.ArrayList;
import java.util.List;

public class CoachInfoActivity extends BaseActivity {

    /**
     * Row kinds; TYPE_NONE is the default kind used from index 2 on, not an absent type.
     */
    public final static int TYPE_NONE = 0;
    public final static int TYPE_SINGLE = 1;
    public final static int TYPE_DOUBLE = 2;

    private List<BasicInfoTitle> titles;
    private MyBasicInfoAdapter infoAdapter;
    private ListView infoListView;
    private View contentView;

    /**
     * Builds one entry per title string; the type, layout and sub ids are each derived from the
     * same index through getTypeForIndex, so they always agree.
     */
    private void structureTitles() {
        titles = new ArrayList<BasicInfoTitle>();
        String[] titleStrs = getResources().getStringArray(R.array.coach_info_titles);
        for (int i = 0; i < titleStrs.length; i++) {
            BasicInfoTitle title = new BasicInfoTitle();
            title.mTitle = titleStrs[i];
            title.mType = getTypeForIndex(i);
            title.mLayout_Id = getLayoutId(i);
            title.mSub_ids = buildSubIds(i);
            titles.add(title);
        }
    }

    /**
     * Child view ids for each row kind: one id for single rows, name plus phone for double rows,
     * and name plus new_phone for the default kind; e.g. index 0 gives infoItem_tv_name and
     * infoItem_tv_phone.
     */
    private List<Integer> buildSubIds(int index) {

        List<Integer> ids = new ArrayList<Integer>();
        int itemType = getTypeForIndex(index);
        switch (itemType) {
            case TYPE_SINGLE:
                ids.add(R.id.infoItem_tv_boy);
                break;
            case TYPE_DOUBLE:
                ids.add(R.id.infoItem_tv_name);
                ids.add(R.id.infoItem_tv_phone);
                break;
            case TYPE_NONE:
                ids.add(R.id.infoItem_tv_name);
                ids.add(R.id.infoItem_tv_new_phone);
                break;
            default:
                break;
        }
        return ids;
    }

    private void bindListView(View view) {

        infoListView = (ListView) view.findViewById(R.id.coach_lv_infoList);
        infoAdapter = new MyBasicInfoAdapter(this, titles);
        infoListView.setAdapter(infoAdapter);
        infoAdapter.notifyDataSetChanged();
    }

    /**
     * Maps the index's row kind to its item layout; e.g. index 1 gives coach_infolistitem_single
     * and index 5 gives coach_infolistitem.
     */
    private int getLayoutId(int index) {

        int type = getTypeForIndex(index);
        int layoutId = -1;
        switch (type) {
            case TYPE_SINGLE:
                layoutId = R.layout.coach_infolistitem_single;
                break;
            case TYPE_DOUBLE:
                layoutId = R.layout.coach_infolistitem_double;
                break;
            case TYPE_NONE:
                layoutId = R.layout.coach_infolistitem;
                break;
            default:
                layoutId = -1;
                break;
        }
        return layoutId;
    }

    /**
     * The position rule shared by the two builders above: 0 maps to double, 1 to single, and any
     * other index, negative ones included, to none.
     */
    private int getTypeForIndex(int index) {
        int type = TYPE_NONE;
        switch (index) {
            case 0:
                type = TYPE_DOUBLE;
                break;
            case 1:
                type = TYPE_SINGLE;
                break;
            default:
                type = TYPE_NONE;
                break;
        }
        return type;
    }

    private int reservedCounter = 0;

    private int reservedFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        structureTitles();
        // Inflates and binds the list once per instance; structureTitles must run first, because
        // the adapter is given the titles list.
        if (contentView == null) {
            contentView = LayoutInflater.from(this).inflate(R.layout.activity_sports_personal_coaches_info, null);
            bindListView(contentView);
        }
        // setContentView needs a view with no parent, so any existing parent gives the view up
        // first.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        setContentView(contentView);
    }


    @Override
    protected void onStart() {
        super.onStart();
        titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle("我的资料");
            titleBar.setBackAction(0);
            titleBar.setLeftAction(R.drawable.selector_btn_back, "");
        }
    }
}
