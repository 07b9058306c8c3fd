/*
 * Shows the string from the htmlText intent extra in a TextView, under a title bar with an empty
 * title and a cross icon as its left action. onCreate inflates the layout and sets it as content
 * first, then sets up the title bar, and finally reads and binds the text.
 */
package com.fendedex.fit.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendedex.fit.R;

public class ShowTextActivity extends BaseActivity {

    private TextView textView;

    private String readHtmlText(Intent intent) {
        return intent.getStringExtra("htmlText");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void bindHtmlText(View contentView, String htmlText) {
        textView = (TextView) contentView.findViewById(R.id.textview);
        // The string goes straight to setText, so no HTML conversion happens here. A missing extra
        // gives null, which TextView shows as empty.
        textView.setText(htmlText);

    }

    private void initToolbar(String title) {
        // titleBar is inherited; all title setup is skipped when getTitleBar returns null.
        titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
            titleBar.setBackAction(0);
            titleBar.setLeftAction(R.drawable.details_cross);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_show_text, null);
        setContentView(contentView);
        initToolbar("");
        String htmlText = readHtmlText(getIntent());
        bindHtmlText(contentView, htmlText);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
