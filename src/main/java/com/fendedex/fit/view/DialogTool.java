/*
 * Static helpers that build and show fixed-format alert dialogs sized to a share of the screen
 * width. Each one fills a layout with a title, an optional subtitle, an optional list and button
 * text. Buttons are wired to small listener classes that dismiss the dialog and may call back.
 * Every method shows the dialog before setting its window size and content, then returns the
 * dialog already on screen so callers can dismiss it themselves. Where a string is checked for
 * emptiness, an empty one keeps the layout's own text.
 */
package com.fendedex.fit.view;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fendedex.fit.R;
import com.fendedex.fit.util.DeviceInfo;
import com.fendedex.fit.util.UIUtils;

/**
 * <p>Title: DialogTool.java</p>
 * <p>Description: 一些格式固定而简洁的对话框</p>
 */
public class DialogTool {

    /**
     * Fraction of the screen width used by every dialog. A 1080-pixel-wide screen gives 864, and
     * the int cast truncates, so 1079 gives 863.
     */
    private static double screenWidthRatio = 0.8;

    //显示列表相关
    public static AlertDialog showListDialog(Context context, String title, String txt, String ok, BaseAdapter baseAdapter, OnItemClickListener listener, final OnBtnClickLister click) {
        // Builds a non-cancelable list dialog. The adapter is installed only when one is given,
        // and the item listener only together with it. The single button dismisses first and then
        // calls click if it is not null.
        Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        // show() comes before the window setup because the alert dialog installs its own layout
        // when first shown, and content set earlier would be replaced.
        dialog.show();
        int screenWidth = DeviceInfo.scrrenWidth(context);
        Window window = dialog.getWindow();
        //设置宽度占屏幕宽度的80%
        window.setLayout((int) (screenWidth * screenWidthRatio), LayoutParams.WRAP_CONTENT);
        // The dialog_list layout supplies the list, the title, the message line and the single
        // button that are looked up below.
        window.setContentView(R.layout.dialog_list);
        if (baseAdapter != null) {
            ListView list = (ListView) window.findViewById(R.id.list);
            list.setAdapter(baseAdapter);
            if (listener != null) {
                list.setOnItemClickListener(listener);
            }
        }
        // The view with id money carries the title, and an empty title leaves the layout's text in
        // place.
        TextView txt_title = (TextView) window.findViewById(R.id.money);
        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
        }
        // The message line is made visible and grey only for a non-empty txt; otherwise it stays
        // as the layout defines it.
        if (!TextUtils.isEmpty(txt)) {
            TextView txtView = (TextView) window.findViewById(R.id.txt);
            txtView.setVisibility(View.VISIBLE);
            txtView.setText(txt);
            txtView.setTextColor(UIUtils.getColor(R.color.color_666666));
        }
        Button btn = (Button) window.findViewById(R.id.single);
        if (!TextUtils.isEmpty(ok)) {
            btn.setText(ok);
        }
        // The caller's click runs after dismissal and may be null.
        btn.setOnClickListener(new DismissCallbackListener(dialog, click));
        return dialog;
    }

    //中间显示一条消息
    public static Dialog showMessageDialog(Context context, String msg) {
        // The button restarts the scanner preview when the context is the capture activity, so
        // scanning resumes once the message is closed.
        Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        int screenWidth = DeviceInfo.scrrenWidth(context);
        window.setLayout((int) (screenWidth * screenWidthRatio), LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_message);
        TextView txt_title = (TextView) window.findViewById(R.id.money);
        // The message is set without an emptiness check, so an empty msg leaves the title blank.
        txt_title.setText(msg);
        Button btn = (Button) window.findViewById(R.id.single);
        btn.setOnClickListener(new ScannerDismissClickListener(dialog, context));
        return dialog;
    }

    /**
     * Works like showMessageDialog, but the button dismisses and then runs callback instead of
     * touching the scanner; the button keeps the layout's text.
     */
    public static Dialog showMessageWithCallback(Context context, String msg, final OnBtnClickLister callback) {
        Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        int screenWidth = DeviceInfo.scrrenWidth(context);
        window.setLayout((int) (screenWidth * screenWidthRatio), LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_message);
        TextView txt_title = (TextView) window.findViewById(R.id.money);
        txt_title.setText(msg);
        Button btn = (Button) window.findViewById(R.id.single);
        btn.setOnClickListener(new DismissCallbackListener(dialog, callback));
        return dialog;
    }

    //显示提示信息
    public static Dialog showMessageWithButton(Context context, String msg, String ok) {
        // The button only dismisses, and an empty ok keeps the layout's button text.
        Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        int screenWidth = DeviceInfo.scrrenWidth(context);
        window.setLayout((int) (screenWidth * screenWidthRatio), LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_message);
        TextView txt_title = (TextView) window.findViewById(R.id.money);
        txt_title.setText(msg);
        Button btn = (Button) window.findViewById(R.id.single);
        if (!TextUtils.isEmpty(ok)) {
            btn.setText(ok);
        }
        btn.setOnClickListener(new DismissListener(dialog));
        return dialog;
    }

    //显示列表
    public static Dialog showListDialogWithButton(Context context, String title, String ok, BaseAdapter baseAdapter, OnItemClickListener listener, final OnBtnClickLister callback) {
        // Same content as showListDialog but without the message line, with the title set before
        // the list; the button dismisses and then calls callback.
        Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        int screenWidth = DeviceInfo.scrrenWidth(context);
        //设置宽度占屏幕宽度的80%
        window.setLayout((int) (screenWidth * screenWidthRatio), LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_list);
        TextView txt_title = (TextView) window.findViewById(R.id.money);
        if (!TextUtils.isEmpty(title)) {
            txt_title.setText(title);
        }
        if (baseAdapter != null) {
            ListView list = (ListView) window.findViewById(R.id.list);
            list.setAdapter(baseAdapter);
            if (listener != null) {
                list.setOnItemClickListener(listener);
            }
        }
        Button btn = (Button) window.findViewById(R.id.single);
        if (!TextUtils.isEmpty(ok)) {
            btn.setText(ok);
        }
        btn.setOnClickListener(new DismissCallbackListener(dialog, callback));
        return dialog;
    }

    /**
     * Message dialog whose button text can be changed. It dismisses before calling callback, so
     * the callback can open a new dialog while this one is already gone.
     */
    public static Dialog showMessageWithButtonAndCallback(Context context, String msg, String ok, final OnBtnClickLister callback) {
        Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        int screenWidth = DeviceInfo.scrrenWidth(context);
        window.setLayout((int) (screenWidth * screenWidthRatio), LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_message);
        TextView txt_title = (TextView) window.findViewById(R.id.money);
        txt_title.setText(msg);
        Button btn = (Button) window.findViewById(R.id.single);
        if (!TextUtils.isEmpty(ok)) {
            btn.setText(ok);
        }
        btn.setOnClickListener(new DismissCallbackListener(dialog, callback));
        return dialog;
    }

    /**
     * The subtitle view is made visible only for a non-empty subtitle, and the button only
     * dismisses.
     */
    public static Dialog showMessageWithSubtitleAndButton(Context context, String msg, String subtitle, String ok) {
        Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        int screenWidth = DeviceInfo.scrrenWidth(context);
        window.setLayout((int) (screenWidth * screenWidthRatio), LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_message);
        TextView title = (TextView) window.findViewById(R.id.money);
        title.setText(msg);
        if (!TextUtils.isEmpty(subtitle)) {
            TextView txtView = (TextView) window.findViewById(R.id.txt);
            txtView.setVisibility(View.VISIBLE);
            txtView.setText(subtitle);
        }
        Button btn = (Button) window.findViewById(R.id.single);
        if (!TextUtils.isEmpty(ok)) {
            btn.setText(ok);
        }
        btn.setOnClickListener(new DismissListener(dialog));
        return dialog;
    }

    public static Dialog showMessageWithSubtitleAndListener(Context context, String msg, String subtitle, String ok, final android.view.View.OnClickListener onClickListener) {
        Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        Window window = dialog.getWindow();
        int screenWidth = DeviceInfo.scrrenWidth(context);
        window.setLayout((int) (screenWidth * screenWidthRatio), LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_message);
        TextView title = (TextView) window.findViewById(R.id.money);
        title.setText(msg);
        if (!TextUtils.isEmpty(subtitle)) {
            TextView txtView = (TextView) window.findViewById(R.id.txt);
            txtView.setVisibility(View.VISIBLE);
            txtView.setText(subtitle);
        }
        Button btn = (Button) window.findViewById(R.id.single);
        if (!TextUtils.isEmpty(ok)) {
            btn.setText(ok);
        }
        // A supplied listener replaces dismissal entirely, so the dialog stays open until that
        // listener or the caller dismisses the returned dialog. Only a null listener gets the
        // plain dismiss.
        if (onClickListener != null) {
            btn.setOnClickListener(onClickListener);
        } else {
            btn.setOnClickListener(new DismissListener(dialog));
        }
        return dialog;
    }

    //显示消息及两个按钮
    public static Dialog showTwoButtonDialog(Context context, String title, String subtitle, String left, String right, final OnBtnClickLister callback) {
        // Unlike the single-button dialogs, this one never calls setCancelable, so under the
        // platform default it can be cancelled without any callback running.
        Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.show();
        int screenWidth = DeviceInfo.scrrenWidth(context);
        Window window = dialog.getWindow();
        window.setLayout((int) (screenWidth * screenWidthRatio), LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_info);
        TextView txt_title = (TextView) window.findViewById(R.id.money);
        txt_title.setText(title);
        if (!TextUtils.isEmpty(subtitle)) {
            TextView txtView = (TextView) window.findViewById(R.id.txt);
            txtView.setVisibility(View.VISIBLE);
            txtView.setText(subtitle);
        }
        Button btnLeft = (Button) window.findViewById(R.id.left);
        if (!TextUtils.isEmpty(left)) {
            btnLeft.setText(left);
        }
        Button btnRight = (Button) window.findViewById(R.id.single);
        if (!TextUtils.isEmpty(right)) {
            btnRight.setText(right);
        }
        // Left only dismisses. Right runs callback first and dismisses afterwards, so the callback
        // still sees the dialog showing.
        btnLeft.setOnClickListener(new DismissListener(dialog));
        btnRight.setOnClickListener(new TwoButtonCallbackDismissListener(callback, dialog));
        return dialog;
    }

    /**
     * Cancelability comes from the caller. Cancelling with the back key dismisses without running
     * callback, which only the button triggers.
     */
    public static Dialog showCancelableDialog(Context context, String msg, String ok, boolean cancelable, final OnBtnClickLister callback) {
        Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.show();
        int screenWidth = DeviceInfo.scrrenWidth(context);
        Window window = dialog.getWindow();
        window.setLayout((int) (screenWidth * screenWidthRatio), LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_message);
        TextView txt_title = (TextView) window.findViewById(R.id.money);
        txt_title.setText(msg);
        Button btn = (Button) window.findViewById(R.id.single);
        if (!TextUtils.isEmpty(ok)) {
            btn.setText(ok);
        }
        btn.setOnClickListener(new DismissCallbackListener(dialog, callback));
        return dialog;
    }

    /**
     * Two-button dialog that keeps the layout text on both buttons. Left dismisses, right calls
     * callback then dismisses, and the dialog is cancelable by default.
     */
    public static Dialog showTwoButtonCallbackDialog(Context context, String title, final OnBtnClickLister callback) {
        Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.show();
        int screenWidth = DeviceInfo.scrrenWidth(context);
        Window window = dialog.getWindow();
        window.setLayout((int) (screenWidth * screenWidthRatio), LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_info);
        TextView txt_title = (TextView) window.findViewById(R.id.money);
        txt_title.setText(title);
        Button btnLeft = (Button) window.findViewById(R.id.left);
        Button btnRight = (Button) window.findViewById(R.id.single);
        btnLeft.setOnClickListener(new DismissListener(dialog));
        btnRight.setOnClickListener(new TwoButtonCallbackDismissListener(callback, dialog));
        return dialog;
    }

    /**
     * Same as showTwoButtonCallbackDialog, except the right button takes okTxt when it is
     * non-empty.
     */
    public static Dialog showTwoButtonDialogWithText(Context context, String title, final String okTxt, final OnBtnClickLister callback) {
        Builder builder = new AlertDialog.Builder(context);
        final AlertDialog dialog = builder.create();
        dialog.show();
        int screenWidth = DeviceInfo.scrrenWidth(context);
        Window window = dialog.getWindow();
        window.setLayout((int) (screenWidth * screenWidthRatio), LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_info);
        TextView txt_title = (TextView) window.findViewById(R.id.money);
        txt_title.setText(title);
        Button btnLeft = (Button) window.findViewById(R.id.left);
        Button btnRight = (Button) window.findViewById(R.id.single);
        if (!TextUtils.isEmpty(okTxt)) {
            btnRight.setText(okTxt);
        }
        btnLeft.setOnClickListener(new DismissListener(dialog));
        btnRight.setOnClickListener(new TwoButtonCallbackDismissListener(callback, dialog));
        return dialog;
    }

    //对话框按钮点击回调
    public interface OnBtnClickLister {
        /**
         * Receives the clicked button view. It runs after dismissal or before it, depending on
         * which listener class wraps it.
         */
        void onBtnClick(View v);
    }
}
