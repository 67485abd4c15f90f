/*
 * A form screen with two text fields and a send button. On open it shows the loading dialog and
 * calls otherServices.getText with Constants.GetAddCampaignHeader. The returned string becomes the
 * heading, and an error closes the screen. When both fields are non-empty, tapping send shows the
 * dialog again and posts both texts with sendForm. A true result shows a success toast and closes
 * the screen; false keeps the form with an error toast. Each callback is built into its field
 * right before the call that uses it.
 */
package com.ixlelio.ggyd;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.NodataCallback;
import com.ixlelio.ggyd.layer.StringCallback;
import com.ixlelio.ggyd.layer.otherServices;

public class CampaignActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView toolbarTitle;

    private RelativeLayout sendButton;
    private TextView titleText;
    private EditText firstText, contentText;

    /**
     * These fields hold each callback from the moment it is built until the matching service call
     * receives it.
     */
    private StringCallback stringCallback;
    private NodataCallback nodataCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("KAMPANYA EKLE");
        // The heading stays as the layout sets it until the getText callback replaces it.
        titleText = (TextView) findViewById(R.id.titleText);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT <=  Build.VERSION_CODES.KITKAT) { //19 ve altı için
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        firstText = (EditText) findViewById(R.id.firstText);
        contentText = (EditText) findViewById(R.id.contentText);
        sendButton = (RelativeLayout) findViewById(R.id.sendButton);

        // The dialog opened here is hidden by either branch of stringCallback.
        LoadingHelper.sharedInstance(CampaignActivity.this).showDialog();
        // stringCallback has to exist before getText is called, so the builder runs first.
        mStringCallback();
        otherServices.sharedInstance().getText(CampaignActivity.this, stringCallback, Constants.GetAddCampaignHeader);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields need at least one character, or the tap does nothing and shows no
                // message. Whitespace counts, so a single space passes the check.
                if (firstText.getText().length() != 0 && contentText.getText().length() != 0) {
                    LoadingHelper.sharedInstance(CampaignActivity.this).showDialog();
                    // A new callback is built on every valid tap and replaces the previous one in
                    // the field.
                    noDataCallback();
                    // The first field's text goes before the content text, matching the order of
                    // sendForm's parameters.
                    otherServices.sharedInstance().sendForm(CampaignActivity.this, nodataCallback, Constants.SendForm, firstText.getText().toString(), contentText.getText().toString());
                }
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void mStringCallback() {
        stringCallback = new StringCallback() {
            @Override
            public void notifySuccess(String object) {
                // The header string is shown as plain text, and the dialog is hidden once it is in
                // place.
                titleText.setText(object);
                LoadingHelper.sharedInstance(CampaignActivity.this).hideDialog();
            }

            @Override
            public void notifyError() {
                Toast.makeText(CampaignActivity.this, "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(CampaignActivity.this).hideDialog();
                // If the header cannot be loaded, the form closes before the user can fill it in.
                finish();
            }
        };
    }

    /**
     * Builds the callback that decides what happens after a send, based on the Boolean the service
     * reports.
     */
    private void noDataCallback() {
        nodataCallback = new NodataCallback() {
            @Override
            public void notifySuccess(Boolean object) {
                // Only a true result shows the toast and closes the screen. A false result hides
                // the dialog and shows an error, leaving the form as it was.
                if (object == true) {
                    Toast.makeText(CampaignActivity.this, "Formunuz Gönderildi", Toast.LENGTH_SHORT).show();
                    finish();
                    LoadingHelper.sharedInstance(CampaignActivity.this).hideDialog();
                } else {
                    Toast.makeText(CampaignActivity.this, "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
                    // The fields keep their text, so the user can tap send again without retyping.
                    LoadingHelper.sharedInstance(CampaignActivity.this).hideDialog();
                }
            }
        };
    }

}
