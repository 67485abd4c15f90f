/*
 * Opens one web address full screen. The "url" extra gets a scheme if it lacks one, its host
 * becomes the toolbar title, and a WebView with JavaScript turned on loads it.
 */
package com.ixlelio.ggyd;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.base.BaseActivity;

/**
 * Shows the "url" extra in a WebView; links open inside it. A url without a scheme gets "http://".
 */
public class FullWebViewActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullwebview);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbarTitle);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        String url = getIntent().getStringExtra("url");
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        // Only the host is shown, so the path and query never appear in the toolbar.
        toolbarTitle.setText(Uri.parse(url).getHost());

        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain client keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
