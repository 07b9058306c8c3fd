package com.fendedex.fit.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * For each navigation, passes the URL to the activity's exposeBridge first and then loads it in
 * the same view. The activity's progress dialog is dismissed when a page finishes loading.
 */
class WebviewViewClient extends WebViewClient {

    final WebviewActivity activity;

    WebviewViewClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 在webview中加载网页，而不是调用浏览器打开新的页面
        activity.exposeBridge(url);
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressDialog.dismiss();
    }
}
