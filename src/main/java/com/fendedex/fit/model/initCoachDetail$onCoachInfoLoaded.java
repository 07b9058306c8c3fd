package com.fendedex.fit.model;

import com.fendedex.fit.data.CoachDetailInfo;

// 当CoachDetail的初始化完毕时调用的接口
public interface initCoachDetail$onCoachInfoLoaded {
    /**
     * Called from onSuccess after the photo and course photo URLs are filled in.
     */
    public void onCoachInfoLoaded(CoachDetailInfo coachDetailInfo);
}
