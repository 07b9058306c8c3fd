/*
 * Loads a coach's detail info as soon as the object is constructed. It requests the coach detail
 * URL for the signed-in user and parses the JSON with Gson into CoachDetailInfo. It then copies
 * the numbered photo fields into that object's photo arrays before handing it to the listener.
 * Errors are shown through showErrorMessage.
 */
package com.fendedex.fit.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fendedex.fit.data.CoachDetailInfo;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.FitnessAPI;

public class InitCoachDetail extends BaseIonRequest {
    /**
     * Mode values are passed unchanged as the mode argument of the detail URL builder.
     */
    public final static int MODE_NONE = 0;
    public final static int MODE_SELECTED = 1;
    private InitCoachDetail.onCoachInfoLoaded loadListener;

    public InitCoachDetail(Context context, InitCoachDetail.onCoachInfoLoaded listener, int mode) {
        super(context);
        loadListener = listener;
        // loadListener is assigned before the request starts, so it is in place when the result
        // arrives.
        loadDetail(mode);
    }

    private void loadDetail(int mode) {
        User user = User.getUser(context);
        // When no user is stored, the id -1 is sent instead.
        request(FitnessAPI.getCoachDetailInfoUrl(user != null ? user.getId() : -1, mode));
    }

    private void fillInfo(CoachDetailInfo coachDetailInfo, JsonObject obj) {
        // 初始化个人照片的数组
        coachDetailInfo.initPersonalPhotoUrlsContainer(coachDetailInfo.getPhotoNumber());
        // 填充个人照片的照片
        fillPhotos(coachDetailInfo, obj);

        // 初始化教练拍摄课的照片集合
        coachDetailInfo.initCoursephotoUrlsContainer(coachDetailInfo.getCoursePhotoNumer());
        // 填充拍摄课的照片
        fillCoursePhotos(coachDetailInfo, obj);
    }

    private void fillCoursePhotos(CoachDetailInfo coachDetailInfo,
                                  JsonObject obj) {
        // The JSON keys are 1-based: with a count of 3, coursePhoto1 to coursePhoto3 fill slots 0
        // to 2. Each numbered key up to the count must be present in the response.
        for (int i = 1; i < coachDetailInfo.getCoursePhotoNumer() + 1; i++) {
            coachDetailInfo.setCoursePhotoes(i - 1, obj.get("coursePhoto" + i).getAsString());
        }
    }

    private void fillPhotos(CoachDetailInfo coachDetailInfo, JsonObject obj) {
        // Same scheme for personal photos: photo1 to photoN go into slots 0 to N-1, with N taken
        // from getPhotoNumber().
        for (int i = 1; i < coachDetailInfo.getPhotoNumber() + 1; i++) {
            coachDetailInfo.setPhotoes(i - 1, obj.get("photo" + i).getAsString());
        }
    }

    @Override
    protected void onSuccess(JsonObject result) {
        CoachDetailInfo coachDetailInfo = new Gson().fromJson(result.toString(), CoachDetailInfo.class);
        // fillInfo must run after Gson parsing, because it sizes the arrays from the photo counts
        // that Gson read from the same result.
        fillInfo(coachDetailInfo, result);
        loadListener.onCoachInfoLoaded(coachDetailInfo);
    }

    @Override
    protected void onFailure(String errorMsg) {
        showErrorMessage(errorMsg, false);
    }

	// 当CoachDetail的初始化完毕时调用的接口
	public interface onCoachInfoLoaded {
	    public void onCoachInfoLoaded(CoachDetailInfo coachDetailInfo);
	}
}
