/*
 * Submits the registration form. It reads the phone, code and both passwords, stops if any is
 * null, then sends the request, resets the static lastSendTime and moves to state 2.
 */
package com.fendedex.fit.ui;

import android.view.View;

import com.fendedex.fit.util.FitnessAPI;
import com.simple.encypt.EncryptUtils;

import java.util.Collections;

class RegiestSubmitClickListener implements View.OnClickListener {

    final RegiestActivity activity;

    RegiestSubmitClickListener(RegiestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.getPhone();
        String validCode = activity.getCode();
        String password = activity.getPassword();
        String passwordConfirm = activity.getPasswordConfirm();

        // A null from any getter ends the click with no request and no state change.
        // passwordConfirm is only checked for null and is never sent.
        if ((null == validCode) || (null == phone) || (null == password)|| (null == passwordConfirm)) {
            return;
        }

        // Only the password goes through EncryptUtils.encrypt, in the form body. Phone and code are passed as they are.
        activity.requestJson(FitnessAPI.getRegiestUrl(phone, validCode),
                Collections.singletonMap("password", EncryptUtils.encrypt(password)));
        // lastSendTime is static, so this reset is shared by every RegiestActivity instance.
        RegiestActivity.lastSendTime = 0L;
        activity.setState(2);
    }
}
