/*
 * Shows an about screen: a toolbar with an up arrow, the installed version name, and three
 * tappable views. The logo and the web text each open FullWebViewActivity with a fixed address in
 * the "url" extra. The share text hands a plain-text invitation to an app the system chooses. Up
 * navigation runs the back action, so the toolbar arrow and the device back button both leave the
 * screen.
 */
package com.ixlelio.ggyd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView toolbarTitle;

    private ImageView commentoutLogo;
    private TextView versionText, shareText, webText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or every lookup returns
        // null.
        setContentView(R.layout.activity_aboutus);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title view is found inside the toolbar because the built-in title is switched off a
        // few lines down, and this custom text takes its place.
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("HAKKINDA");
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has installed it,
        // so these calls depend on that order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Older releases get the custom back drawable; newer ones keep the theme's default up
        // arrow.
        if (Build.VERSION.SDK_INT <=  Build.VERSION_CODES.KITKAT) { //19 ve altı için
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        webText = (TextView) findViewById(R.id.webText);
        shareText = (TextView) findViewById(R.id.shareText);
        versionText = (TextView) findViewById(R.id.versionText);
        commentoutLogo = (ImageView) findViewById(R.id.commentoutLogo);

        commentoutLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AboutUsActivity.this, FullWebViewActivity.class);
                // Both links use the same "url" key and differ only in the address.
                i.putExtra("url", "http://www.studio.example");
                startActivity(i);
            }
        });

        webText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(AboutUsActivity.this, FullWebViewActivity.class);
                i.putExtra("url", "http://www.association.example");
                startActivity(i);
            }
        });

        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is an implicit intent with no target class. The system matches a receiver
                // by the SEND action and the text/plain type.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "GGYD uygulamamızı sen de hemen indir, derneğimizden en son etkinlikleri ve duyuruları, üyelerimizden son indirimleri, üye firmalarımızı dilediğin yerden takip et! https://play.google.com/store/apps/details?id=com.ixlelio.ggyd");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        versionText.setText(BuildConfig.VERSION_NAME);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports the up event as handled once the back action has run.
        onBackPressed();
        return true;
    }
}
