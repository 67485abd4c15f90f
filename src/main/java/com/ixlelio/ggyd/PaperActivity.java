/*
 * Shows the magazines and documents page. On creation it asks the shared service for an HTML
 * fragment and renders it in a WebView, styled by a bundled stylesheet. The StringCallback built
 * by mStringCallback must exist before getPaper is called, since that field is what getPaper
 * receives. Link taps inside the page never navigate the WebView itself; links that look like web
 * addresses are handed to a separate full screen activity instead. A failed fetch shows a toast
 * and closes the screen.
 */
package com.ixlelio.ggyd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.StringCallback;
import com.ixlelio.ggyd.layer.otherServices;

public class PaperActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private StringCallback stringCallback;
    private WebView contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView)mToolbar.findViewById(R.id.toolbarTitle);

        toolbarTitle.setText("DERGİ VE DÖKÜMANLAR");

        contentText = (WebView)findViewById(R.id.webView);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }
        // Assigns stringCallback; calling getPaper before this would pass null.
        mStringCallback();
        otherServices.sharedInstance().getPaper(this,stringCallback,Constants.GetMagazineAndDocuments);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // app icon in action bar clicked; goto parent activity.
        onBackPressed();
        return true;
    }

    public void mStringCallback() {
        stringCallback = new StringCallback() {
            @Override
            public void notifySuccess(String response) {

                // Overview mode together with a wide viewport scales the loaded page down to fit
                // the screen width.
                contentText.getSettings().setLoadWithOverviewMode(true);
                contentText.getSettings().setUseWideViewPort(true);
                contentText.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                // The fragment is wrapped in a minimal HTML page. Its relative link to
                // newsstyles.css resolves against the android_asset base URL, so the stylesheet is
                // read from the app's bundled assets.
                contentText.loadDataWithBaseURL("file:///android_asset/", "<HTML><HEAD><LINK href=\"newsstyles.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>" + response +
                        "</body></HTML>", "text/html", "utf-8", null);
                contentText.getSettings().setJavaScriptEnabled(true);
                contentText.setWebViewClient(new MyWebViewClient());
            }

            @Override
            public void notifyError() {
                Toast.makeText(PaperActivity.this,"Bir hata oluştu.",Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(PaperActivity.this).hideDialog();
                finish();
            }
        };
    }

    /**
     * Decides what happens on every link tap. It always returns true, so the WebView never loads a
     * tapped URL itself.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // web links are opened in a separate full screen web view
            if (url.startsWith("https") || url.startsWith("http") || url.startsWith("www") || url.startsWith("online") ) {
                Intent intent = new Intent(PaperActivity.this,FullWebViewActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);

            }
            //this will return true so your webview doesn't try to load the page
            return true;
        }
    }
}
