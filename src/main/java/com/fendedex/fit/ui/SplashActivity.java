/*
 * Splash screen that, one second after creation, sends its handler either a guide message or a
 * main message depending on a stored first-run flag. When a saved user exists, it also sets the
 * global memberId from that user. openGuide and openMain each start their screen and finish the
 * splash, so back does not return to it.
 */
package com.fendedex.fit.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.fendedex.fit.R;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.Constant;
import com.fendedex.fit.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 启动页
 */
public class SplashActivity extends Activity {
    private static final int MSG_GUIDE = 1001;
    private static final int MSG_MAIN = 1000;
    private static final long DELAY_MILLIS = 1000;
    /**
     * 是否首次进入应用的偏好文件名
     */
    private static final String PREF_NAME = "first_pref";
    boolean firstRun = false;
    private Handler handler = new SplashHandler(this);

    final void openGuide() {
        Intent intent = new Intent(SplashActivity.this,
                GuideActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 打开主页面
     */
    final void openMain() {
        Intent intent = new Intent(SplashActivity.this,
                MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void scheduleNavigation() {
        // isFirstIn defaults to true, so a fresh install with no stored preference gets MSG_GUIDE.
        // Nothing in this class writes the flag.
        firstRun = getSharedPreferences(PREF_NAME, MODE_PRIVATE).getBoolean("isFirstIn", true);

        if (!firstRun) {
            handler.sendEmptyMessageDelayed(MSG_MAIN, DELAY_MILLIS);
        } else {
            handler.sendEmptyMessageDelayed(MSG_GUIDE, DELAY_MILLIS);
        }
        // getUser is called up to three times here. memberId becomes the user's id as a string;
        // for example, id 42 gives "42".
        if (User.getUser(this) != null) {
            LogUtil.i(User.getUser(this).toString());
            Constant.memberId = String.valueOf(User.getUser(this).getId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);
        scheduleNavigation();
    }
}
