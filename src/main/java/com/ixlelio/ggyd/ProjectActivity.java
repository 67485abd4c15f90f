/*
 * Shows a project submission form. On start it fetches a header text into titleText, and the send
 * button submits the two input fields through the shared form service. Both flows show the shared
 * loading dialog first. Each builds its callback into a field just before the request that
 * receives that field. A failed header fetch closes the screen. A successful submission also
 * closes it, while a failed one keeps the form open so the user can send again.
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

public class ProjectActivity extends BaseActivity{

    private Toolbar mToolbar;
    private TextView toolbarTitle,titleText;
    private EditText firstText,contentText;
    private RelativeLayout sendButton;
    private StringCallback stringCallback;
    private NodataCallback nodataCallback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);

        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbarTitle = (TextView)mToolbar.findViewById(R.id.toolbarTitle);

        toolbarTitle.setText("PROJENİ SUN");
        titleText = (TextView)findViewById(R.id.titleText);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        firstText = (EditText)findViewById(R.id.firstText);
        contentText = (EditText)findViewById(R.id.contentText);
        sendButton = (RelativeLayout)findViewById(R.id.sendButton);

        // The dialog stays up until the header callback hides it, on either outcome.
        LoadingHelper.sharedInstance(ProjectActivity.this).showDialog();
        mStringCallback();
        otherServices.sharedInstance().getText(this,stringCallback,Constants.GetPresentProjectHeader);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends only when both fields hold at least one character; otherwise the tap does
                // nothing and shows no message. For example, a filled first field with an empty
                // content field sends nothing.
                if(!(firstText.getText().length() == 0) && !(contentText.getText().length() == 0)){
                    LoadingHelper.sharedInstance(ProjectActivity.this).showDialog();
                    // Assigns nodataCallback before sendForm reads it; swapping the two calls
                    // would pass null on the first send.
                    noDataCallback();
                    // The two texts go as separate arguments, first field then content field, to
                    // the SendForm endpoint.
                    otherServices.sharedInstance().sendForm(ProjectActivity.this,nodataCallback,Constants.SendForm,firstText.getText().toString(),contentText.getText().toString());
                }

            }
        });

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
                // The header response is shown as plain text; a String passed to setText is not
                // parsed as HTML.
                titleText.setText(response);
                LoadingHelper.sharedInstance(ProjectActivity.this).hideDialog();
            }

            @Override
            public void notifyError() {
                Toast.makeText(ProjectActivity.this,"Bir hata oluştu.",Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(ProjectActivity.this).hideDialog();
                finish();
            }
        };
    }

    private void noDataCallback(){
        nodataCallback = new NodataCallback() {
            @Override
            public void notifySuccess(Boolean response) {
                // False keeps the screen open with the entered text intact, so the user can retry;
                // only true closes it.
                if(response){
                    Toast.makeText(ProjectActivity.this,"Formunuz Gönderildi",Toast.LENGTH_SHORT).show();
                    finish();
                    LoadingHelper.sharedInstance(ProjectActivity.this).hideDialog();
                }else{
                    Toast.makeText(ProjectActivity.this,"Bir hata oluştu.",Toast.LENGTH_SHORT).show();
                    LoadingHelper.sharedInstance(ProjectActivity.this).hideDialog();
                }

            }
        };
    }
}
