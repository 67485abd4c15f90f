/*
 * Lists the companies of the profile returned by ProfileRequestHelper and opens
 * FirmaDuzenleEkleActivity in add mode from the new button. getData first builds the callback with
 * mProfileCallback and then requests the profile, handing it that callback. Both onCreate and
 * onResume call getData, so the list is rebuilt each time the screen comes back to the front, for
 * example after the add or edit screen closes.
 */
package com.ixlelio.ggyd.editprofileactivities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.adapter.CompanyEditAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.helper.ProfileRequestHelper;
import com.ixlelio.ggyd.layer.ObjectCallback;
import com.ixlelio.ggyd.model.CompanyDetail;
import com.ixlelio.ggyd.model.Profile;

import java.util.ArrayList;

public class FirmaActivity extends BaseActivity {
    private Toolbar mToolbar;
    private TextView toolbarTitle;

    private Profile profile;

    /**
     * Replaced on every getData call; each request gets the instance that was current when it was
     * sent.
     */
    private ObjectCallback objectCallback;

    private ListView listView;

    private ArrayList<CompanyDetail> companyListArray ;

    private CompanyEditAdapter companyAdapter;

    private RelativeLayout yeniButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companyedit);


        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("FİRMALARIM");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Only on API 19 and below is a custom back arrow set; later versions keep the theme's
        // indicator.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT)
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);

        yeniButton = (RelativeLayout) findViewById(R.id.yeniButton);

        yeniButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FirmaActivity.this,FirmaDuzenleEkleActivity.class);
                // False makes the edit screen open in add mode, with empty fields and no detail
                // extra read.
                intent.putExtra("isEdit",false);
                startActivity(intent);
            }
        });
        getData();



    }

    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }


    /**
     * The callback has to be built before the request, because getProfile receives the field's
     * value at call time; on the first call the other order would pass null.
     */
    public void getData(){
        mProfileCallback();
        ProfileRequestHelper.sharedInstance().getProfile(this, objectCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
            // On first launch onCreate and onResume both run, so the profile is requested twice.
            getData();
    }

    public void mProfileCallback() {
        objectCallback = new ObjectCallback() {
            @Override
            public void notifySuccess(Object o) {
                profile = (Profile) o;

                // Each success makes a fresh copy of the company list and a new adapter, so the
                // previous adapter is replaced rather than updated.
                listView = (ListView) findViewById(R.id.listView);
                companyListArray = new ArrayList<>();
                companyListArray.addAll(profile.getCompanyArrayList());
                companyAdapter = new CompanyEditAdapter(FirmaActivity.this, companyListArray);
                listView.setAdapter(companyAdapter);

            }

            // On error the list already shown stays as it is.
            @Override
            public void notifyError() {

            }
        };

    }

}
