/*
 * Web client for the text activity's WebView. Each requested URL is loaded into the same view and
 * reported as handled, and a finished page needs no further action.
 */
package com.fendedex.fit.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebTextViewClient extends WebViewClient {

    final WebTextActivity activity;

    WebTextViewClient(WebTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 在webview中加载网页，而不是调用浏览器打开新的页面
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }
}
