/*
 * Shows a form whose heading text is fetched from the server, and submits two fields the user
 * fills in. onCreate binds the views, opens the shared loading dialog and asks otherServices for
 * the heading, passing stringCallback. A tap on the send button builds nodataCallback and calls
 * sendForm with the text of both fields. Every callback path hides the loading dialog. A failed
 * heading fetch closes the screen, while a failed send leaves the form open for another try.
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

public class ManagementActivity extends BaseActivity {
    private Toolbar mToolbar;
    private TextView toolbarTitle;

    private TextView titleText;
    private EditText firstText;
    private EditText contentText;
    private RelativeLayout sendButton;

    private StringCallback stringCallback;
    private NodataCallback nodataCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);

        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("YÖNETİME BİLDİR");

        titleText = findViewById(R.id.titleText);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // On API 19 and lower, a custom drawable replaces the default up arrow.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        firstText = findViewById(R.id.firstText);
        contentText = findViewById(R.id.contentText);
        sendButton = findViewById(R.id.sendButton);

        LoadingHelper.sharedInstance(this).showDialog();
        mStringCallback();
        otherServices.sharedInstance().getText(this, stringCallback, Constants.GetReportToManagementHeader);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty for the form to be sent; if either is empty the
                // tap does nothing, with no message and no dialog.
                if (firstText.getText().length() != 0 && contentText.getText().length() != 0) {
                    LoadingHelper.sharedInstance(ManagementActivity.this).showDialog();
                    // A fresh callback is stored in the field on each valid tap, before sendForm
                    // reads it.
                    noDataCallback();
                    otherServices.sharedInstance().sendForm(ManagementActivity.this, nodataCallback,
                            Constants.SendForm,
                            firstText.getText().toString(),
                            contentText.getText().toString());
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button, and returning true marks the
        // navigation as handled.
        onBackPressed();
        return true;
    }

    public void mStringCallback() {
        stringCallback = new StringCallback() {
            @Override
            public void notifySuccess(String string) {
                // The server's heading string replaces titleText before the dialog is hidden.
                titleText.setText(string);
                LoadingHelper.sharedInstance(ManagementActivity.this).hideDialog();
            }

            @Override
            public void notifyError() {
                Toast.makeText(ManagementActivity.this, "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(ManagementActivity.this).hideDialog();
                // The screen is not usable without its heading, so a failed fetch shows a toast
                // and closes the activity.
                finish();
            }
        };
    }

    private void noDataCallback() {
        nodataCallback = new NodataCallback() {
            @Override
            public void notifySuccess(Boolean success) {
                // Closing happens only when success is true; otherwise an error shows and the form
                // stays.
                if (success) {
                    Toast.makeText(ManagementActivity.this, "Formunuz Gönderildi",Toast.LENGTH_SHORT).show();
                    finish();
                    LoadingHelper.sharedInstance(ManagementActivity.this).hideDialog();
                } else {
                    Toast.makeText(ManagementActivity.this, "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
                    LoadingHelper.sharedInstance(ManagementActivity.this).hideDialog();
                }
            }
        };
    }

}
