/*
 * Collects a title and a body text from two input fields and submits them together as one request
 * through the shared service's updateCompany call, using the question upsert endpoint. onCreate
 * sets up the toolbar and the send button. Each tap builds a parameter map and hands it to
 * sendQuestion, which shows the shared loading dialog, builds a fresh callback and starts the
 * request. The callback hides the dialog. On success it reports RESULT_OK to the caller and closes
 * the screen; on failure the form stays open for another try.
 */
package com.ixlelio.ggyd;

import android.content.Intent;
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
import com.ixlelio.ggyd.layer.updateProfileServices;

import java.util.HashMap;
import java.util.Map;

public class NewQuestionActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    NodataCallback nodataCallback;
    EditText text,title;
    RelativeLayout sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newquestion);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView)mToolbar.findViewById(R.id.toolbarTitle);
        sendButton = (RelativeLayout)findViewById(R.id.sendButton);
        title = (EditText)findViewById(R.id.title);
        text = (EditText)findViewById(R.id.text);


        toolbarTitle.setText("YENİ TEKLİF İSTE");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getIntent();

        // On KitKat and older the up arrow is replaced with the app's own back drawable; newer
        // versions keep the default arrow.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are sent exactly as typed, with no length check, so an empty title
                // or text still goes out as an empty string.
                Map<Object,Object> params = new HashMap<Object, Object>();
                params.put("title",title.getText().toString());
                params.put("text",text.getText().toString());
                sendQuestion(params);
            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {
        // app icon in action bar clicked; goto parent activity.
        onBackPressed();
        return true;
    }

    public void sendQuestion(Map<Object,Object> params){
        LoadingHelper.sharedInstance(NewQuestionActivity.this).showDialog();
        // Must run before the request call, because it assigns the nodataCallback field that
        // updateCompany receives; that field is still null on the first send.
        mNodataCallback();
        updateProfileServices.sharedInstance().updateCompany(NewQuestionActivity.this, Constants.UpsertQuestion, params, nodataCallback);
    }

    public void mNodataCallback() {
        nodataCallback = new NodataCallback() {
            @Override
            public void notifySuccess(Boolean success) {
                LoadingHelper.sharedInstance(NewQuestionActivity.this).hideDialog();
                // Only a true result closes the screen. The empty Intent carries no data, so the
                // caller sees nothing but RESULT_OK.
                if(success){
                    LoadingHelper.sharedInstance(NewQuestionActivity.this).hideDialog();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    Toast.makeText(NewQuestionActivity.this,"İşlem Başarılı",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(NewQuestionActivity.this,"Bir Hata Oluştu",Toast.LENGTH_SHORT).show();
                }

            }
        };
    }
}
