/*
 * Lets the user change the account email and, optionally, the password for a Profile passed in
 * under the "detail" extra. onCreate prefills the email and wires the send button, whose listener
 * validates the fields and builds a parameter map. updateProfile shows a loading dialog, rebuilds
 * nodataCallback and sends the map to the UpdateMemberAccountInfo endpoint. The callback hides the
 * dialog and, on success, shows a non-cancelable prompt whose button returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.ixlelio.ggyd.editprofileactivities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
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

public class HesapActivity extends BaseActivity  {

    private Toolbar mToolbar;

    private TextView toolbarTitle;

    /**
     * The two password fields are optional as a pair: when both are empty, only the email is sent.
     */
    EditText email, password, passwordagain;

    RelativeLayout sendButton;

    NodataCallback nodataCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hesap);

        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);

        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        passwordagain = findViewById(R.id.passwordagain);

        sendButton = findViewById(R.id.sendButton);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The caller must supply a Profile under "detail"; only its email is shown on this screen.
        final Profile profil = (Profile) getIntent().getSerializableExtra("detail");
        email.setText(profil.getEmail());

        toolbarTitle.setText("HESAP AYARLARIM");

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full update needs a valid email and two equal passwords of at least six
                // characters each; "abc12" (five characters) fails the length check and falls
                // through to the next branches.
                if(isValidEmail(email.getText().toString()) && password.getText().toString().length() > 5 && passwordagain.getText().toString().length() > 5 && password.getText().toString().equals(passwordagain.getText().toString())) {
                    Map<Object, Object> params = new HashMap<Object, Object>();
                    params.put("email", email.getText().toString());
                    params.put("password", password.getText().toString());
                    updateProfile(params);
                }else if(isValidEmail(email.getText().toString()) && password.getText().toString().length() == 0 && passwordagain.getText().toString().length() == 0){
                    Map<Object, Object> params = new HashMap<Object, Object>();
                    params.put("email", email.getText().toString());
                    updateProfile(params);
                }else{
                    Toast.makeText(HesapActivity.this, "Lütfen Bilgilerinizi Kontrol Ediniz", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * A fresh callback is built before each request because the nodataCallback field is the object
     * handed to the service; calling the service first would pass the previous callback, or null
     * on the first save.
     */
    public void updateProfile(Map<Object, Object> param){
        LoadingHelper.sharedInstance(this).showDialog();
        mNodataCallback();
        updateProfileServices.sharedInstance().updateProfile(this, Constants.UpdateMemberAccountInfo, param, nodataCallback);
    }

    public void mNodataCallback(){
        nodataCallback = new NodataCallback() {
            @Override
            public void notifySuccess(Boolean success) {
                LoadingHelper.sharedInstance(HesapActivity.this).hideDialog();
                if(success){
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(HesapActivity.this);
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle("")
                            .setMessage("Hesap ayarlarınız değiştirildi. Lütfen tekrar giriş yapın.")
                            .setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent returnIntent = getIntent();
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }else{
                    Toast.makeText(HesapActivity.this, "Bir Hata Oluştu", Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /**
     * Returns false for null or empty input, and otherwise true only when the whole text matches
     * Android's EMAIL_ADDRESS pattern.
     */
    public final static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
