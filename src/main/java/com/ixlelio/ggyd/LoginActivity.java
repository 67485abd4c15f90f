/*
 * Collects e-mail and password, rejects the form if either is empty, then calls
 * memberServices.getLogin behind a loading dialog. A true answer closes the screen with RESULT_OK,
 * which MainActivity takes as the cue to open the own profile. A false answer keeps the screen
 * open with an error toast so the user can try again.
 */
package com.ixlelio.ggyd;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.NodataCallback;
import com.ixlelio.ggyd.layer.memberServices;

/**
 * Logs a member in with e-mail and password; memberServices stores the token and the mail. Returns
 * RESULT_OK once logged in.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbarTitle)).setText("GİRİŞ YAP");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        final EditText mailText = (EditText) findViewById(R.id.mailText);
        final EditText passwordText = (EditText) findViewById(R.id.passwordText);
        findViewById(R.id.loginButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the mail is trimmed. The password is sent exactly as typed, spaces
                // included, e.g. " abc" stays four characters.
                String mail = mailText.getText().toString().trim();
                String password = passwordText.getText().toString();
                // Empty fields stop here, before the dialog opens or any request is sent.
                if (mail.isEmpty() || password.isEmpty()) {
                    Toast.makeText(LoginActivity.this, "E-posta ve şifre boş bırakılamaz.", Toast.LENGTH_SHORT).show();
                    return;
                }
                LoadingHelper.sharedInstance(LoginActivity.this).showDialog();
                memberServices.sharedInstance().getLogin(LoginActivity.this, new NodataCallback() {
                    @Override
                    public void notifySuccess(Boolean success) {
                        // The dialog is hidden before either outcome is handled, so it is already
                        // closed when finish runs on success and it is not left over a failed
                        // attempt.
                        LoadingHelper.sharedInstance(LoginActivity.this).hideDialog();
                        if (success) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(LoginActivity.this, "E-posta veya şifre hatalı.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, mail, password);
            }
        });
    }
}
