/*
 * A cancellable loading dialog with its own layout. The constructor stores the message and the
 * progress_dialog theme; onCreate inflates the layout, loads the round_loading animation and
 * registers a show listener that is given this dialog. Back and dismissWithAnimation cancel that
 * animation before dismissing. updateMessage only works after onCreate, because onCreate looks up
 * the message view.
 */
package com.fendedex.fit.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendedex.fit.R;

public class CustomProgressDialog extends ProgressDialog {

    private String subtitle;
    private Context context;
    private int animationRes;
    private String message;
    private TextView messageView;
    ImageView loadingImage;
    private int counter = 0;
    Animation loadingAnimation;

    public CustomProgressDialog(Context context, String message, int animationRes) {
        super(context, R.style.progress_dialog);
        this.context = context;
        this.message = message;
        this.animationRes = animationRes;
        // Both a touch outside and Back close the dialog; Back goes through onBackPressed below.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    private void setupDialog() {

        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.round_loading);

        setOnShowListener(new ProgressDialogShowListener(this));

        messageView.setText(message);
    }

    private void initViews() {
        setContentView(R.layout.dialog_loaddata_or_losedetwork);
        messageView = (TextView) findViewById(R.id.message_tv);
        loadingImage = (ImageView) findViewById(R.id.loading_iv);
    }

    /**
     * Cancelling first stops the loading animation before the dialog closes; a dialog that never
     * ran onCreate has no animation and is simply dismissed.
     */
    public void dismissWithAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
        }
        dismiss();
    }

    public void updateMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public void onBackPressed() {
        dismissWithAnimation();
    }

    /**
     * Order matters: setupDialog writes the message into messageView, so initViews must look it up
     * first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setupDialog();
    }
}
