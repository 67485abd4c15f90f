/*
 * Lets the user edit their name, about text and gender. onCreate reads a Profile from the "detail"
 * extra, checks the male radio button when its gender is "e" and the female one for any other
 * value, and shows the about text parsed as HTML. The send button turns the checked button back
 * into a gender code and sends name, about and gender through updateProfile. updateProfile shows a
 * loading dialog, builds the callback with mNodataCallback and calls updateProfileServices with
 * Constants.UpdateMemberBasicInfo. On success the screen closes with a toast; on failure an error
 * toast appears and the screen stays open.
 */
package com.ixlelio.ggyd.editprofileactivities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

public class TemelActivity extends BaseActivity {
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    RelativeLayout sendButton;

    NodataCallback nodataCallback;

    /**
     * about shows the profile's HTML as styled text, and its plain text is what gets sent back.
     */
    EditText name, about;
    RadioGroup radioSexGroup;
    /**
     * onCreate checks exactly one of these two buttons, so the group has a selection when the send
     * button is pressed.
     */
    RadioButton radioMale, radioFemale;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temel);

        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);


        name = findViewById(R.id.name);
        about = findViewById(R.id.about);
        radioSexGroup = (RadioGroup) findViewById(R.id.radioSex);
        radioMale = (RadioButton) findViewById(R.id.radioMale);
        radioFemale = (RadioButton) findViewById(R.id.radioFemale);

        sendButton = findViewById(R.id.sendButton);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        Profile profile = (Profile)intent.getSerializableExtra("detail");


        name.setText(profile.getName());
        // Only "e" selects male; for example "f", "" or any other code selects female.
        if(profile.getGender().equals("e"))
        {
            radioMale.setChecked(true);
            radioFemale.setChecked(false);
        }
        else
        {
            radioFemale.setChecked(true);
            radioMale.setChecked(false);
        }
        // From API 24 the mode flag is required; older versions use the single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            about.setText(Html.fromHtml(profile.getAbout(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            about.setText(Html.fromHtml(profile.getAbout()));
        }
        toolbarTitle.setText("TEMEL BİLGİLERİM");
        // On API 19 and below a custom back drawable replaces the default up indicator.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);



        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedId = radioSexGroup.getCheckedRadioButtonId();
                // Looks up whichever of the two buttons is checked, via the id the group reports.
                RadioButton radioSexButton = (RadioButton) findViewById(selectedId);
                // The label decides the code: a button whose text is "Erkek" gives "e", any other
                // label gives "f".
                String gender= radioSexButton.getText().equals("Erkek") ? "e" : "f";

                Map<Object, Object> body = new HashMap<>();
                body.put("name" ,name.getText().toString());
                // toString on the styled text drops the markup, so the plain displayed text is
                // sent.
                body.put("about" ,about.getText().toString());
                body.put("gender" ,gender);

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
        LoadingHelper.sharedInstance(TemelActivity.this).showDialog();
        // Must run before the service call, because the call passes the nodataCallback field that
        // this builds.
        mNodataCallback();
        updateProfileServices.sharedInstance().updateProfile(this, Constants.UpdateMemberBasicInfo, body, nodataCallback);
    }

    public void mNodataCallback()
    {
        nodataCallback = new NodataCallback() {
            @Override
            public void notifySuccess(Boolean success) {
                // The dialog is hidden on both outcomes, so a failed save does not leave the
                // loading indicator showing.
                LoadingHelper.sharedInstance(TemelActivity.this).hideDialog();
                if(success)
                {
                    finish();
                    Toast.makeText(TemelActivity.this, "Ayarlarınız Değiştirildi", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(TemelActivity.this, "Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

}
