/*
 * Submits the password reset form. It reads the phone, code and both passwords from the activity,
 * stops if any is null, then sends the reset request and moves the activity to state 2.
 */
package com.fendedex.fit.ui;

import android.view.View;

import com.fendedex.fit.util.FitnessAPI;
import com.simple.encypt.EncryptUtils;

import java.util.Collections;

class FindPwdSubmitClickListener implements View.OnClickListener {

    final FindPwdActivity activity;

    FindPwdSubmitClickListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phone = activity.getPhone();
        String validCode = activity.getCode();
        String password = activity.getPassword();
        String passwordConfirm = activity.getConfirmPassword();

        // A null from any getter ends the click with no request and no state change.
        // passwordConfirm is only checked for null here and is never sent.
        if ((null == validCode) || (null == phone) || (null == password) || (null == passwordConfirm)) {
            return;
        }

        // Only the password goes through EncryptUtils.encrypt, in the form body. Then lastSendTime is reset
        // and the state moves to 2.
        activity.requestJson(FitnessAPI.getFindPwdUrl(phone, validCode),
                Collections.singletonMap("password", EncryptUtils.encrypt(password)));
        FindPwdActivity.lastSendTime = 0L;
        activity.setState(2);
    }
}
