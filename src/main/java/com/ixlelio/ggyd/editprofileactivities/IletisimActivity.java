/*
 * Edits a member's contact details: address, phone, fax, secondary email and website. onCreate
 * fills the five inputs from the Profile passed under "detail" and wires the send button. The
 * button copies every field into a map without any validation, so empty fields are sent as empty
 * strings. updateProfile shows a loading dialog, rebuilds the callback and posts to the
 * UpdateMemberContactInfo endpoint. On success the screen closes with a confirmation toast;
 * otherwise an error toast is shown and the form stays open.
 */
package com.ixlelio.ggyd.editprofileactivities;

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

public class IletisimActivity extends BaseActivity {

    private Toolbar mToolbar;

    private TextView toolbarTitle;

    /**
     * The email input is filled from and saved as the profile's email1 value, not the account
     * email.
     */
    EditText adres, telefon, fax, email, web;

    RelativeLayout sendButton;

    NodataCallback nodataCallback;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iletisim);

        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        adres = findViewById(R.id.adres);
        telefon = findViewById(R.id.telefon);
        fax = findViewById(R.id.fax);
        email = findViewById(R.id.email);
        web = findViewById(R.id.web);
        sendButton = findViewById(R.id.sendButton);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Profile profil = (Profile) getIntent().getSerializableExtra("detail");
        adres.setText(profil.getAddress());
        telefon.setText(profil.getPhone());
        fax.setText(profil.getFax());
        email.setText(profil.getEmail1());
        web.setText(profil.getWebsite());

        toolbarTitle.setText("İLETİŞİM BİLGİLERİM");

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys must match the names the UpdateMemberContactInfo endpoint reads;
                // "email1" pairs with getEmail1 above.
                Map<Object, Object> params = new HashMap<Object, Object>();
                params.put("address", adres.getText().toString());
                params.put("phone", telefon.getText().toString());
                params.put("fax", fax.getText().toString());
                params.put("email1", email.getText().toString());
                params.put("website", web.getText().toString());

                updateProfile(params);
            }
        });

    }


    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Order matters: mNodataCallback assigns the callback field before that field is passed to the
     * service.
     */
    public void updateProfile(Map<Object, Object> param){
        LoadingHelper.sharedInstance(this).showDialog();
        mNodataCallback();
        updateProfileServices.sharedInstance().updateProfile(this, Constants.UpdateMemberContactInfo, param, nodataCallback);
    }

    /**
     * The callback hides the loading dialog before checking success, so the dialog shown by
     * updateProfile is dismissed in both outcomes whenever notifySuccess is called.
     */
    public void mNodataCallback(){
        nodataCallback = new NodataCallback() {
            @Override
            public void notifySuccess(Boolean success) {
                LoadingHelper.sharedInstance(IletisimActivity.this).hideDialog();
                if(success){
                    finish();
                    Toast.makeText(IletisimActivity.this, "Ayarlarınız Değiştirildi", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(IletisimActivity.this, "Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }
}
