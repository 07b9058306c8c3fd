/*
 * Renders an HTML string from the htmlText intent extra in a WebView with JavaScript enabled and a
 * WebTextViewClient attached. It sits under a title bar with an empty title and a cross as the
 * left action. onCreate sets the content view before the title bar and the WebView are set up, and
 * the back key steps through the WebView history before leaving the screen.
 */
package com.fendedex.fit.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.fendedex.fit.R;

@SuppressLint("JavascriptInterface")
public class WebTextActivity extends BaseActivity {

    private WebView webView;

    private String readHtmlText(Intent intent) {
        return intent.getStringExtra("htmlText");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(View contentView, String htmlText) {
        webView = (WebView) contentView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebTextViewClient(this));
        // A null base URL loads the string as a standalone page, decoded as UTF-8, with no history
        // URL.
        webView.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);

    }

    private void initToolbar(String title) {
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
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_webview, null);
        setContentView(contentView);
        initToolbar("");
        String htmlText = readHtmlText(getIntent());
        setupWebView(contentView, htmlText);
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
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // webView is assigned in onCreate, which runs before any key event. Back goes one page
        // back while WebView history allows it; otherwise default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
