/*
 * Opens the URL from the url intent extra in a WebView with JavaScript enabled, after first
 * showing a non-cancelable loading dialog. setupWebView shows the dialog, enables JavaScript,
 * decides the objAndroid bridge from the URL, and then calls loadUrl, so the bridge is in place
 * before the first page loads. onCreate builds the WebView on the inflated layout before setting
 * that layout as content. The back key walks the WebView history first.
 */
package com.fendedex.fit.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import com.fendedex.fit.R;
import com.fendedex.fit.model.JavaforJsObject;
import com.fendedex.fit.util.FitnessAPI;

/**
 * 用Webview做中间层，跳转到外部网页
 */
@SuppressLint("JavascriptInterface")
public class WebviewActivity extends Activity {

    private WebView webView;
    private String url;

    private String readUrl(Intent intent) {
        return intent.getStringExtra("url");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(View contentView, String url) {
        showLoadingDialog();
        webView = (WebView) contentView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        exposeBridge(url);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebviewViewClient(this));

    }

    /**
     * The app's script interface is given only to the pages of the app's server; any other page
     * loads without it.
     */
    void exposeBridge(String url) {
        // This is a plain prefix match: HOST_URL followed by any path passes, and a null URL falls
        // through to removal.
        if (url != null && url.startsWith(FitnessAPI.HOST_URL)) {
            // The bridge object receives this activity and the WebView's user-agent string.
            webView.addJavascriptInterface(new JavaforJsObject(this, webView.getSettings().getUserAgentString()), "objAndroid");
        } else {
            webView.removeJavascriptInterface("objAndroid");
        }
    }

    CustomProgressDialog progressDialog;

    /**
     * 显示进度框
     */
    public void showLoadingDialog() {
        // Each call replaces progressDialog with a new dialog using the frame animation;
        // setCancelable(false) means back does not close it.
        progressDialog = new CustomProgressDialog(this, "正在加载中...", R.anim.frame);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_webview, null);
        String url = readUrl(getIntent());
        setupWebView(contentView, url);
        this.setContentView(contentView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Inflates menu_main; returning true lets the menu be shown.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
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
        // Back steps to the previous WebView page while history exists; otherwise default handling
        // applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
