/*
 * Shows one career entry passed in the "detail" extra as a serialized Career. Name, position,
 * start and end go into four EditText fields, and the about text is rendered from HTML into a
 * TextView. The screen only reads the intent and neither fetches nor saves data.
 */
package com.ixlelio.ggyd;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.model.Career;

public class CareerDetailActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_careerdetail);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Kariyer Geçmişi");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT <=  Build.VERSION_CODES.KITKAT) { //19 ve altı için
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        // The caller has to put a Career under "detail". The setText calls below use it without a
        // null check.
        Career career = (Career) getIntent().getSerializableExtra("detail");

        EditText nameText = (EditText) findViewById(R.id.name);
        EditText positionText = (EditText) findViewById(R.id.position);
        EditText beginingText = (EditText) findViewById(R.id.begining);
        EditText endingText = (EditText) findViewById(R.id.ending);

        // Unlike the four fields above, the about text goes into a plain TextView as formatted
        // HTML.
        TextView contentText = (TextView) findViewById(R.id.contentText);

        // Each getter's value is shown as it stands; no formatting is applied to the dates or
        // names.
        nameText.setText(career.getName());
        positionText.setText(career.getPosition());
        beginingText.setText(career.getBegining());
        endingText.setText(career.getEnding());

        // FROM_HTML_MODE_LEGACY matches the one-argument form used on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //24 ve üstü için
            // Markup such as <b>text</b> becomes styled text, so tags appear as formatting and not
            // as literal characters.
            contentText.setText(Html.fromHtml(career.getAbout(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            contentText.setText(Html.fromHtml(career.getAbout()));
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow runs the back action and returns true to mark the event handled.
        onBackPressed();
        return true;
    }

}
