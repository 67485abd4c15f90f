/*
 * Lists the member's career entries and opens the editor for new ones. Each onResume fetches the
 * profile again through ProfileRequestHelper. The callback then copies the profile's career list
 * into a new array behind a fresh CareerEditAdapter, so entries added or changed in
 * KariyerDuzenleEkleActivity show up when the user comes back. Load errors are ignored and leave
 * whatever list was last shown.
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
import com.ixlelio.ggyd.adapter.CareerEditAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.helper.ProfileRequestHelper;
import com.ixlelio.ggyd.layer.ObjectCallback;
import com.ixlelio.ggyd.model.Career;
import com.ixlelio.ggyd.model.Profile;

import java.util.ArrayList;

public class KariyerActivity extends BaseActivity{

    private Toolbar mToolbar;

    private ObjectCallback objectCallback;

    private Profile profile;

    private TextView toolbarTitle;

    private ListView listView;

    private CareerEditAdapter careerAdapter;

    private ArrayList<Career> careerListArray;

    private RelativeLayout yeniButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_careeredit);

        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("KARİYER GEÇMİŞİM");

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        yeniButton = findViewById(R.id.yeniButton);
        // Starts the editor in add mode; with isEdit false the editor neither reads a "detail"
        // extra nor sends an id.
        yeniButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent detailIntent = new Intent(KariyerActivity.this, KariyerDuzenleEkleActivity.class);
                detailIntent.putExtra("isEdit", false);
                startActivity(detailIntent);
            }
        });
    }

    public void getData(){
        mProfileCallback();
        ProfileRequestHelper.sharedInstance().getProfile(this, objectCallback);
    }

    /**
     * Reloading here, rather than only in onCreate, refreshes the list each time the editor
     * finishes and this screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    public void mProfileCallback(){
        objectCallback = new ObjectCallback() {
            @Override
            public void notifySuccess(Object object) {
                profile = (Profile) object;

                listView = findViewById(R.id.listView);

                // A new list and a new adapter replace the previous ones on every load, so the
                // view never mixes old and new entries.
                careerListArray = new ArrayList<Career>();

                careerListArray.addAll(profile.getCareerArrayList());

                careerAdapter = new CareerEditAdapter(KariyerActivity.this, careerListArray);

                listView.setAdapter(careerAdapter);
            }

            // Left empty: a failed load keeps the previous adapter, or leaves the list view empty
            // on the first load.
            @Override
            public void notifyError() {

            }
        };
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
