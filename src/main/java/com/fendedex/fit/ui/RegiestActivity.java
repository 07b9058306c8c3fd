/*
 * Registration screen for phone number, SMS code, password and confirmation, with a send-code
 * button that counts down 60 seconds. The state field decides both how setState draws that button
 * and how onResponseSuccess reads a reply, so each reply is read by the state current when it
 * arrives. lastSendTime is static, so a countdown started in one instance resumes in a later one
 * in the same process. Clicks and text changes go to separate listener and watcher classes that
 * receive this activity.
 */
package com.fendedex.fit.ui;

import android.view.View;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.fendedex.fit.R;
import com.fendedex.fit.data.User;
import com.fendedex.fit.util.FitnessAPI;
import com.fendedex.fit.util.JsonToMap;
import com.fendedex.fit.util.UIUtils;

import java.util.Map;

public class RegiestActivity extends BaseActivity {

    private static final String TAG = "RegiestActivity";

    //初始状态
    private static final int STATE_INIT = 0;
    //准备状态,与初始状态一样
    private static final int STATE_READY = 0;
    //倒计时状态
    private static final int STATE_COUNTDOWN = 1;
    //重新发送状态
    private static final int STATE_RESEND = 2;
    //提交状态
    private static final int STATE_SUBMITTING = 3;
    //完成状态
    private static final int STATE_DONE = 4;
    //倒计时基数60s
    private static final long COUNTDOWN_SECONDS = 60;
    //时间,每隔1s发送一次
    private static final long TICK_INTERVAL_MS = 1000;
    //最后一次发送的时间,用于倒计时
    static long lastSendTime;
    //状态
    int state;
    //电话输入框
    EditText phoneInput;
    //验证码输入框
    EditText codeInput;
    //密码输入框
    EditText passwordInput;
    //确认密码框
    EditText passwordConfirmInput;
    //电话输入框右边的清空图标
    private ImageView clearPhoneIcon;
    //获取验证码按钮
    private TextView sendCodeButton;
    // 密码框右边的清空图标
    private ImageView clearPasswordIcon;
    //立即注册按钮
    Button registerButton;
    //标题
    private TextView titleText;
    //登录链接
    private TextView loginLink;
    //倒计时 handler
    private Handler countdownHandler = new RegiestHandler(this);
    //是否可以发送验证码
    private boolean canSend = true;


    /**
     * Written to the "LOGIN" preferences as isLogin once a registration reply succeeds.
     */
    private boolean login = false;


    /****
     * 设置状态
     * @param state
     */
    void setState(int state) {
        // Only the send-code button changes here; STATE_SUBMITTING and STATE_DONE reach the
        // default case and only record the state.
        this.state = state;
        switch (this.state) {
            // STATE_READY shares the value 0 with STATE_INIT, so this case also covers a state
            // field that was never set.
            case STATE_READY:
                //获取验证码按钮可用
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText(R.string.regiest_send_message_verify_code);
                break;
            case STATE_COUNTDOWN:
                // 格式化“倒计时”字符串
                long secondLeft = COUNTDOWN_SECONDS
                        - ((System.currentTimeMillis() - lastSendTime) / 1000);
                // Counts whole seconds by integer division: a code sent 12.5 s ago gives 60 - 12 =
                // 48. While time remains, the button is disabled and grey and a message is posted
                // to countdownHandler one second later. At zero or below no message is posted, and
                // the button is enabled with the resend text and the white rounded background.
                if (secondLeft > 0) {
                    String countdownStr = getString(R.string.regiest_send_message_verify_code_countdown_st, secondLeft);
                    sendCodeButton.setEnabled(false);
                    sendCodeButton.setText(countdownStr);
                    sendCodeButton.setBackgroundColor(getResources().getColor(R.color.lightgray));
                    countdownHandler.sendEmptyMessageDelayed(0, TICK_INTERVAL_MS);
                } else {
                    //已经倒计时完毕
                    sendCodeButton.setBackgroundResource(R.drawable.radius_white_bg);
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setText(R.string.regiest_send_message_verify_code_resend);
                }
                break;
            // Enables the button with the resend text but leaves its background as it is.
            case STATE_RESEND:
                //重新发送电话状态
                sendCodeButton.setEnabled(true);
                sendCodeButton
                        .setText(R.string.regiest_send_message_verify_code_resend);
                break;

            default:
                break;
        }
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_phone_text);
        codeInput = (EditText) findViewById(R.id.et_code_text);
        passwordInput = (EditText) findViewById(R.id.et_password_text);
        passwordConfirmInput = (EditText) findViewById(R.id.et_password_confirm_text);

        sendCodeButton = (TextView) findViewById(R.id.tv_verify_code);

        titleText = (TextView) findViewById(R.id.tv_title);

        loginLink = (TextView) findViewById(R.id.tv_login_link);
        clearPhoneIcon = (ImageView) findViewById(R.id.iv_clear_phone);
        clearPasswordIcon = (ImageView) findViewById(R.id.iv_clear_password_one);
        agreementCheck = (CheckBox) findViewById(R.id.checkbox_protocol);
        findViewById(R.id.tv_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.openServicesDetail(RegiestActivity.this);
            }
        });
        registerButton = (Button) findViewById(R.id.btn_register);

        titleBar.setTitle(R.string.regiest_title);
        titleBar.setVisibility(View.VISIBLE);
        //设置返回按钮图片
        titleBar.setBackAction(0);
        titleBar.setLeftAction(R.drawable.img_category_left_top,
                "");
        bindTextWatchers();

        registerButton.setOnClickListener(new RegiestSubmitClickListener(this));

        //注册获取验证码按钮事件
        if (sendCodeButton != null) {
            sendCodeButton.setOnClickListener(new RegiestVerifyCodeClickListener(this));
        }

        //注册登录事件
        loginLink.setOnClickListener(new RegiestNavClickListener(this));
        // Resumes the countdown in a new instance when the static lastSendTime is under 60 s old;
        // at its default of 0 the elapsed time is far larger, so nothing happens.
        if (COUNTDOWN_SECONDS - ((System.currentTimeMillis() - lastSendTime) / 1000) > 0) {
            setState(STATE_COUNTDOWN);
        }

    }

    /***
     * 获取电话号码
     * @return
     */
    final String getPhone() {
        String phone = phoneInput.getText().toString();
        // Only a minimum of 11 characters is checked. On failure a toast is shown and null
        // returned, so callers treat null as already reported.
        if (phone.length() < 11) {
            UIUtils.showToastShort("请填写正确的手机号码!");
            phone = null;
        }
        return phone;
    }

    /**
     * 获取验证码
     *
     * @return
     */
    final String getCode() {
        String code = codeInput.getText().toString();
        if (code.length() != 5) {
            Toast.makeText(RegiestActivity.this, "请填写正确的验证码!", Toast.LENGTH_SHORT).show();
            code = null;
        }
        return code;
    }

    /**
     * 获取密码
     *
     * @return
     */
    final String getPassword() {
        String password = passwordInput.getText().toString();
        // Needs at least 6 characters; shorter input is toasted and yields null.
        if (password.length() < 6) {
            UIUtils.showToastShort("请填写正确的密码!");
            password = null;
        }
        return password;
    }

    /**
     * 确认密码
     *
     * @return
     */
    final String getPasswordConfirm() {
        String passwordConfirm = passwordConfirmInput.getText().toString();
        // Fails when shorter than 6 or different from the password field's current text, with the
        // same toast as getPassword.
        if (passwordConfirm.length() < 6 || !passwordConfirm.equals(passwordInput.getText().toString())) {
            UIUtils.showToastShort("请填写正确的密码!");
            passwordConfirm = null;
        }
        return passwordConfirm;
    }

    /**
     * 输入框监听
     */
    private void bindTextWatchers() {
        phoneInput.addTextChangedListener(new RegiestFormResetWatcher(this));
        codeInput.addTextChangedListener(new RegiestSubmitStateWatcher(this));
        passwordInput.addTextChangedListener(new RegiestSubmitStateWatcher(this));
        passwordConfirmInput.addTextChangedListener(new RegiestSubmitStateWatcher(this));
    }

    CheckBox agreementCheck;

    /**
     * 返回的结果
     */
    @Override
    protected void onResponseSuccess(JsonObject data) {
        // The current state sets the meaning of a reply: in READY or COUNTDOWN it is read as a
        // send-code result, in RESEND as a registration result that logs the user in.
        switch (this.state) {
            //准备和倒计时返回
            case STATE_READY:
            case STATE_COUNTDOWN:
                // The countdown starts when the reply arrives, not when the button was tapped, and
                // only when its rescode "00000" says the code was sent.
                if (!FitnessAPI.RESULT_CODE_OK.equals(data.get("rescode").getAsString())) {
                    break;
                }
                lastSendTime = System.currentTimeMillis();
                //发送验证码成功返回值
                if (data.get("resmsg") != null) {
                    // STATE_SUBMITTING has no branch in setState, so this only records it before
                    // setState(STATE_COUNTDOWN) replaces it.
                    setState(STATE_SUBMITTING);
                }
                setState(STATE_COUNTDOWN);
                break;
            case STATE_RESEND:
                Map<String, Object> map = JsonToMap.toMap(data.toString());
                if (!TextUtils.isEmpty(String.valueOf(map.get("rescode")))) {
                    // The rescode's string form is compared with its quotes included, just as
                    // resmsg has its quotes stripped below; any other code shows that message as a
                    // toast.
                    if (String.valueOf(map.get("rescode")).equals("\"00000\"")) {

                        // On success the stored user is replaced with this reply and the LOGIN
                        // flag is committed. MainActivity then starts with CLEAR_TOP and the
                        // refresh extra, and this screen finishes.
                        User.removeUser(RegiestActivity.this);
                        User.getUser(RegiestActivity.this);
                        User.saveUser(RegiestActivity.this, data);
                        User.getUser(RegiestActivity.this);
                        login = true;
                        SharedPreferences sp = getSharedPreferences("LOGIN", 0);
                        SharedPreferences.Editor e = sp.edit();
                        e.putBoolean("isLogin", login);
                        e.commit();
                        Intent areaIntent = new Intent(this, MainActivity.class);
                        areaIntent.putExtra("isRfresh", true);
                        areaIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(areaIntent);
                        finish();
                    } else {
                        UIUtils.showToastShort(String.valueOf(map.get("resmsg")).replace("\"", ""));
                    }
                }


            // The RESEND case has no break, so it falls into this case, which ends the switch.
            case STATE_DONE:
                break;
        }

    }

    @Override
    protected void showErrorMessage(String errorInfo) {
        // A failed request in RESEND returns the button to the countdown state, which shows the
        // remaining time or the resend label.
        if (this.state == STATE_RESEND) {
            setState(STATE_COUNTDOWN);
        }
        UIUtils.showToastShort("网络有问题,请重新注册!");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regiest);
        initViews();
    }

    protected void onPause() {
        super.onPause();
        // Sets result code 1 on each pause, so it is in place whenever the activity finishes.
        setResult(1);
    }

    protected void onResume() {
        super.onResume();
        // Re-applies the current state to the button; in COUNTDOWN with time left this also posts
        // another tick to countdownHandler.
        setState(state);
    }


}
