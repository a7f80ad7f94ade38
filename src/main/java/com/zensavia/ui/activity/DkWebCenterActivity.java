/*
 * Shows a page in a plain WebView screen, loading a URL plus query string and taking the title
 * from the intent.
 */
package com.zensavia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DkWebCenterActivity extends Activity {
    public static void openActivity(Activity activity, String url, String title, String params) {
        Intent intent = new Intent(activity, DkWebCenterActivity.class);
        // params is appended after a question mark exactly as given, so it must already be
        // encoded; for example, base /help with params a=1 loads /help?a=1.
        activity.startActivity(intent.putExtra("url", url + "?" + params).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        // A bare WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
