/*
 * Lets a user reset a forgotten password. The screen collects a phone number, a verification code
 * and a new password entered twice, then handles two kinds of reply through the base activity's
 * network callbacks. The int field state decides how onResponseSuccess reads a reply: idle or
 * counting means a send-code reply, and STATE_RESET means a reset reply. setState both stores that
 * state and redraws the send-code control. The time of the last successful send is held in a
 * static field, so the 60 second countdown carries over when this screen is closed and opened
 * again in the same process.
 */
package com.fendedex.fit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.JsonToMap;
import com.fendedex.fit.util.LogUtil;
import com.fendedex.fit.util.UIUtils;

import java.util.Map;

public class FindPwdActivity extends BaseActivity {

    // Config↓
    private static final String TAG = "FindPwdActivity";

    /**
     * Length of the resend lockout in seconds; setState and initViews subtract the whole elapsed
     * seconds from it.
     */
    private static final long COUNTDOWN_SECONDS = 60;
    /**
     * Delay before the handler receives a message whose what is STATE_IDLE while the countdown
     * label is shown.
     */
    private static final long TICK_MILLIS = 1000;

    private static final int RESULT_NONE = 0;

    // 状态↓
    private static final int STATE_IDLE = 0;
    private static final int STATE_COUNTING = 1;
    private static final int STATE_RESET = 2;
    private static final int STATE_ERROR = 3;
    private static final int STATE_EXTRA = 4;

    /**
     * Target of the delayed messages that setState posts during the countdown.
     */
    private Handler handler = new FindPwdHandler(this);

    private TextView titleView;
    private TextView hintView;
    private ImageView logoView;
    private ImageView avatarView;
    EditText phoneEdit;
    EditText codeEdit;
    EditText passwordEdit;
    EditText confirmPasswordEdit;

    private TextView sendCodeView;
    Button submitButton;

    private boolean canSend = true;
    private boolean busy = false;

    /**
     * Current step of the flow, one of the STATE_ constants; onResponseSuccess branches on it and
     * onResume redraws from it.
     */
    int state = 0;

    /**
     * Time in milliseconds of the last successful code send, static so that a new instance of this
     * activity still sees it. With the initial 0 the elapsed time is huge, so no countdown is
     * shown.
     */
    static long lastSendTime = 0;

    /**
     * Stores newState and updates the send-code view to match; STATE_ERROR and STATE_EXTRA have no
     * case, so the view keeps whatever it showed before.
     */
    void setState(int newState) {
        state = newState;

        switch (state) {
            case STATE_IDLE:
                sendCodeView.setEnabled(true);
                sendCodeView.setText(R.string.verification_code);
                break;

            case STATE_COUNTING:

                // Remaining seconds, for example 12500 ms after the send gives 12 whole seconds
                // passed and 48 left. Integer division means the label only changes once a full
                // second has passed.
                long pass = System.currentTimeMillis() - lastSendTime;
                long left = COUNTDOWN_SECONDS - pass / 1000;

                if (left > 0) {
                    String cd = getString(R.string.found_code_send, left);
                    sendCodeView.setEnabled(false);
                    sendCodeView.setText(cd);

                    sendCodeView.setBackgroundColor(getResources().getColor(
                            R.color.input_border));

                    // Because left is always derived from lastSendTime and the clock, any later
                    // call to setState(STATE_COUNTING) shows the true remaining time, however late
                    // it runs.
                    handler.sendEmptyMessageDelayed(STATE_IDLE, TICK_MILLIS);
                } else {
                    // Countdown over: the clickable background and the send label come back.
                    sendCodeView
                            .setBackgroundResource(R.drawable.verfycode_button);
                    sendCodeView.setEnabled(true);
                    sendCodeView.setText(R.string.send_code);
                }

                break;

            case STATE_RESET:
                sendCodeView.setEnabled(true);
                sendCodeView.setText(R.string.send_code);
                break;
        }
    }

    /**
     * Binds the views and listeners and configures the title bar. It then resumes the countdown if
     * the last send was under 60 seconds ago, as after the activity was closed and reopened.
     */
    private void initViews() {

        phoneEdit = (EditText) findViewById(R.id.found_pwd_phone_et);

        codeEdit = (EditText) findViewById(R.id.found_pwd_code_et);
        passwordEdit = (EditText) findViewById(R.id.found_pwd_password_et);
        confirmPasswordEdit = (EditText) findViewById(R.id.found_pwd_confirm_password_et);
        sendCodeView = (TextView) findViewById(R.id.found_pwd_send_code);
        submitButton = (Button) findViewById(R.id.found_pwd_reset_pwd_bt);

        titleBar.setTitle(R.string.find_password);
        titleBar.hideRightAction();
        titleBar.setBackAction(0);
        titleBar.setLeftAction(R.drawable.home_back, "");

        // -----初始化输入框-----//
        bindWatchers();

        submitButton.setOnClickListener(new FindPwdSubmitClickListener(this));

        // 发验证码
        if (sendCodeView != null) {
            sendCodeView.setOnClickListener(new FindPwdVerifyClickListener(this));
        }

        long pass = System.currentTimeMillis() - lastSendTime;
        long left = COUNTDOWN_SECONDS - pass / 1000;

        if (left > 0) {
            setState(STATE_COUNTING);
        }

    }

    /**
     * Returns the typed phone number, or shows a toast and returns null when it is shorter than 11
     * characters; longer input and non-digits pass through.
     */
    final String getPhone() {
        String phone = phoneEdit.getText().toString();

        if (phone.length() < 11) {
            UIUtils.showToastShort("请填写正确的手机号码!");
            phone = null;
        }

        return phone;
    }

    /**
     * Returns the code only when it is exactly 5 characters long; otherwise it shows a toast and
     * returns null.
     */
    final String getCode() {

        String code = codeEdit.getText().toString();

        if (code.length() != 5) {
            Toast.makeText(FindPwdActivity.this, "请填写正确的验证码!",
                    Toast.LENGTH_SHORT).show();
            code = null;
        }

        return code;
    }

    /**
     * Returns the new password when it has at least 6 characters; otherwise it shows a toast and
     * returns null.
     */
    final String getPassword() {

        String password = passwordEdit.getText().toString();
        if (password.length() < 6) {
            UIUtils.showToastShort("请填写正确的密码!");
            password = null;
        }
        return password;

    }

    /**
     * Returns the confirmation only when it has at least 6 characters and matches the password
     * field exactly; otherwise it returns null and shows the same toast as for a short password.
     */
    final String getConfirmPassword() {

        String password = confirmPasswordEdit.getText().toString();
        if (password.length() < 6 || !password.equals(passwordEdit.getText().toString())) {
            UIUtils.showToastShort("请填写正确的密码!");
            password = null;
        }
        return password;

    }

    /**
     * The phone field gets its own watcher, while the code and the two password fields each get a
     * separate instance of one shared watcher type.
     */
    private void bindWatchers() {

        phoneEdit.addTextChangedListener(new FindPwdPhoneWatcher(this));

        codeEdit.addTextChangedListener(new FindPwdSubmitStateWatcher(this));
        passwordEdit.addTextChangedListener(new FindPwdSubmitStateWatcher(this));
        confirmPasswordEdit.addTextChangedListener(new FindPwdSubmitStateWatcher(this));

    }

    /**
     * The reply itself does not say which request it answers; state alone picks the branch.
     */
    @Override
    protected void onResponseSuccess(JsonObject response) {
        switch (state) {
            case STATE_IDLE:
            case STATE_COUNTING:
                // Every reply carries resmsg; only rescode "00000" says the code was sent, and only
                // then does the countdown start.
                if (!FitnessAPI.RESULT_CODE_OK.equals(response.get("rescode").getAsString())) {
                    setState(STATE_ERROR);
                    break;
                }
                // Recording the time before calling setState is what makes the countdown start
                // from the full 60 seconds.
                lastSendTime = System.currentTimeMillis();
                setState(STATE_COUNTING);
                break;
            case STATE_RESET:
                String result = response.toString();
                LogUtil.i("RESPONSE:" + result);
                // Each rescode below is compared in its quoted form, such as "\"00001\"" with the
                // quote marks included.
                Map<String, Object> resMap = JsonToMap.toMap(result);
                if (!TextUtils.isEmpty(String.valueOf(resMap.get("rescode")))) {
                    if (String.valueOf(resMap.get("rescode")).equals("\"00001\"")) {
                        UIUtils.showToastShort("没有用户名、验证码或密码!");
                    } else if (String.valueOf(resMap.get("rescode")).equals("\"00002\"")) {
                        UIUtils.showToastShort("验证码错误,请重新输入!");
                    } else if (String.valueOf(resMap.get("rescode")).equals("\"00003\"")) {
                        UIUtils.showToastShort("会员不存在!");
                    } else if (String.valueOf(resMap.get("rescode")).equals("\"00009\"")) {
                        UIUtils.showToastShort("系统错误，请重试!");
                    } else {
                        // Any rescode other than the four listed counts as success: the login
                        // screen is brought to the front, activities above it are cleared, and
                        // this one is closed.
                        Intent intent = new Intent(FindPwdActivity.this, LoginPwdActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void showErrorMessage(String errorMessage) {
        // The given message is ignored; every network error shows the same fixed toast.
        UIUtils.showToastShort("网络有问题,请重新登录!");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_found_pwd);

        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Result code 1 is set each time the screen pauses, so the caller receives 1 however this
        // screen is left.
        setResult(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the send-code view for the current state; in STATE_COUNTING this recomputes the
        // remaining seconds from the clock.
        setState(state);
    }

}
