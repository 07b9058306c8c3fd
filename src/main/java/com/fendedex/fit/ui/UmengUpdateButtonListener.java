/*
 * Reacts to the update dialog's button status. Status 5 sets the activity's updateFlag. Statuses 6
 * and 7 exit the app when the online force-update code is greater than the installed version code,
 * and 7 also removes the stored ignore setting first.
 */
package com.fendedex.fit.ui;

import com.fendedex.fit.model.LocationApplication;
import com.fendedex.fit.util.AppUtil;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.util.PreferenceUtil;
import com.fendedex.fit.util.StringUtils;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengDialogButtonListener;

class UmengUpdateButtonListener implements UmengDialogButtonListener {

    final MainActivity activity;

    UmengUpdateButtonListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int status) {
        LogUtil.i("status = " + status);
        switch (status) {
            case 5:
                activity.updateFlag = true;
                break;
            // quit when the online config demands a newer version than this one
            case 6:
                // -1 is the default passed to strToInt, and a result of -1 or below never exits.
                // For example, a config value of 12 with version code 10 exits, while 10 with 10
                // does not.
                int forceCode = StringUtils.strToInt(OnlineConfigAgent.getInstance().getConfigParams(activity.getContext(), Constant.FORCE_UPDATE_CODE_KEY), -1);
                if((forceCode > -1) && forceCode > AppUtil.getVersionCode()) {
                    LocationApplication.getInstance().exitApp();
                }
                break;
            case 7:
                int code = StringUtils.strToInt(OnlineConfigAgent.getInstance().getConfigParams(activity.getContext(), Constant.FORCE_UPDATE_CODE_KEY), -1);
                if((code > -1) && code > AppUtil.getVersionCode()) {
                    PreferenceUtil.removeUmengIgnore();
                    LocationApplication.getInstance().exitApp();
                }
                break;
            default:
                break;
        }
    }
}
