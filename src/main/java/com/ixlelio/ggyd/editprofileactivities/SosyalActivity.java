/*
 * Lets the user edit five social media links on their profile. onCreate fills five text fields
 * from a Profile passed under the "detail" extra. The send button gathers their text into a map
 * keyed by network name and hands it to updateProfile. updateProfile shows a loading dialog, has
 * mNodataCallback build the callback, then calls updateProfileServices with
 * Constants.UpdateMemberSocialMediaInfo. The callback hides the dialog; on success it closes the
 * screen with a confirmation toast, otherwise it shows an error toast and the screen stays open.
 */
package com.ixlelio.ggyd.editprofileactivities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.NodataCallback;
import com.ixlelio.ggyd.layer.updateProfileServices;
import com.ixlelio.ggyd.model.Profile;

import java.util.HashMap;
import java.util.Map;

public class SosyalActivity extends BaseActivity {
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    RelativeLayout sendButton;

    /**
     * Set by mNodataCallback on every submit, so it is null until the send button is first
     * pressed.
     */
    NodataCallback nodataCallback;

    /**
     * Each field matches one Profile getter used to prefill it and one map key sent on submit.
     */
    EditText facebook, instagram, linkedin, youtube, twitter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sosyal);

        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);


        facebook = findViewById(R.id.facebook);
        instagram = findViewById(R.id.instagram);
        linkedin = findViewById(R.id.linkedin);
        youtube = findViewById(R.id.youtube);
        twitter = findViewById(R.id.twitter);


        sendButton = findViewById(R.id.sendButton);

        // The getSupportActionBar calls below configure this toolbar once it is installed as the
        // action bar.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The built-in title is hidden because the screen title is written into the toolbar's own
        // toolbarTitle view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        // The caller must put a Serializable Profile under "detail"; the five fields are prefilled
        // from it.
        Profile profile = (Profile)intent.getSerializableExtra("detail");


        facebook.setText(profile.getFacebook());
        instagram.setText(profile.getInstagram());
        linkedin.setText(profile.getLinkedin());
        youtube.setText(profile.getYoutube());
        twitter.setText(profile.getTwitter());

        toolbarTitle.setText("SOSYAL MEDYA HESAPLARIM");
        // On API 19 and below a custom back drawable replaces the default up indicator.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);



        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<Object, Object> body = new HashMap<>();
                // All five keys are always sent, so a cleared field goes to the service as an
                // empty string.
                body.put("facebook" ,facebook.getText().toString());
                body.put("instagram" ,instagram.getText().toString());
                body.put("linkedin" ,linkedin.getText().toString());
                body.put("youtube" ,youtube.getText().toString());
                body.put("twitter" ,twitter.getText().toString());


                updateProfile(body);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    public void updateProfile(Map<Object, Object>body)
    {
        LoadingHelper.sharedInstance(SosyalActivity.this).showDialog();
        // Must run before the service call, because the call passes the nodataCallback field that
        // this builds.
        mNodataCallback();
        updateProfileServices.sharedInstance().updateProfile(this, Constants.UpdateMemberSocialMediaInfo, body, nodataCallback);
    }

    public void mNodataCallback()
    {
        nodataCallback = new NodataCallback() {
            @Override
            public void notifySuccess(Boolean success) {
                // The dialog is hidden on both outcomes, so a failed save does not leave the
                // loading indicator showing.
                LoadingHelper.sharedInstance(SosyalActivity.this).hideDialog();
                if(success)
                {
                    finish();
                    Toast.makeText(SosyalActivity.this, "Ayarlarınız Değiştirildi", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(SosyalActivity.this, "Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

}
