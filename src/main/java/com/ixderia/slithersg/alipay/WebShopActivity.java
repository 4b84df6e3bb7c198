/*
 * Activity that shows a layout holding one WebView, turns on JavaScript, keeps link navigation
 * inside the view through a plain WebViewClient, and loads the httpUrl extra from its launching
 * Intent.
 */
package com.ixderia.slithersg.alipay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixderia.slitherml.uc.R;

/**
 * web商城：在WebView中打开HelloLua传入的httpUrl，关闭后回到HelloLua（请求码6）。
 */
public class WebShopActivity extends Activity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_shop);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("httpUrl"));
    }
}
