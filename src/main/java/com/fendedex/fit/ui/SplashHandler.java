/*
 * Routes splash messages by their what value: 1000 opens the main screen and 1001 opens the guide.
 * Any other value does nothing here, and every message is then passed to the base Handler.
 */
package com.fendedex.fit.ui;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                activity.openMain();
                break;
            case 1001:
                activity.openGuide();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
