/*
 * Shows a list of coaches passed in by the caller. The serializable extra coachList is converted
 * entry by entry into CoachBasicInfo items, which are handed to GymCoachHandler together with the
 * inflated layout. Without that extra, no list is bound.
 */
package com.fendedex.fit.ui;

import android.os.Bundle;
import android.view.View;

import com.fendedex.fit.R;
import com.fendedex.fit.data.CoachBasicInfo;
import com.fendedex.fit.data.GymCoach;
import com.fendedex.fit.model.GymCoachHandler;
import com.fendedex.fit.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GymCoachActivity extends BaseActivity {

    private View mContentView;

    @SuppressWarnings("unchecked")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContentView = View.inflate(this, R.layout.activity_gym_coach_list, null);
        setContentView(mContentView);

        if (titleBar != null) {
            titleBar.setTitle("教练列表");
            titleBar.setBackAction(0);
            titleBar.setLeftAction(R.drawable.home_back, "");
        }

        // Unchecked cast of the extra; when it is missing the result is null and the whole
        // conversion is skipped.
        List<GymCoach> coachs = (List<GymCoach>) getIntent().getSerializableExtra("coachList");
        if (coachs != null) {
            List<CoachBasicInfo> Slist = new ArrayList<CoachBasicInfo>();
            for (GymCoach coach : coachs) {
                CoachBasicInfo s = new CoachBasicInfo();
                s.setName(coach.getName());
                s.setPrice(coach.getAvgprice());
                s.setHeadPhoto(coach.getHeadPhoto());
                // The id and sex arrive as strings and are parsed by strToInt, with 0 passed as
                // the fallback value.
                s.setCoachId(StringUtils.strToInt(coach.getId(), 0));
                s.setSex(StringUtils.strToInt(coach.getSex(), 0));
                Slist.add(s);
            }
            new GymCoachHandler(mContentView, this).setCoaches(Slist);
        }

    }


}
