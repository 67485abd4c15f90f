/*
 * Lists notices from the member service in a ListView and opens a detail screen for the tapped
 * row. An empty list is bound to a DiscountAdapter first. Then the loading dialog is shown, the
 * callback is built, and getEvents is called with Constants.GetNotices. On success the callback
 * refills that same list and refreshes the adapter. On error it shows a toast, hides the dialog
 * and closes the screen. The adapter, the callback and the click handler share the one list.
 */
package com.ixlelio.ggyd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.adapter.DiscountAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.Event;

import java.util.ArrayList;

public class AdvertisementsActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView toolbarTitle;

    private DiscountAdapter advertAdapter;
    /**
     * This is the adapter's backing list. It is cleared and refilled in place and never
     * reassigned, so the adapter keeps showing it.
     */
    private ArrayList<Event> advertListArray;
    private ListCallback advertCallback;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("İLANLAR");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT <=  Build.VERSION_CODES.KITKAT) { //19 ve altı için
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        listView = (ListView) findViewById(R.id.listView);
        advertListArray = new ArrayList<>();

        LinearLayout search_bar = (LinearLayout) findViewById(R.id.fragment_user_list_search_bar);
        advertAdapter = new DiscountAdapter(AdvertisementsActivity.this, advertListArray);
        listView.setAdapter(advertAdapter);

        // The dialog stays up until one of the callback's two branches hides it.
        LoadingHelper.sharedInstance(AdvertisementsActivity.this).showDialog();
        // advertCallback is null until this runs, so the call has to come before getEvents
        // receives it.
        mAdvertCallback();
        memberServices.sharedInstance().getEvents(AdvertisementsActivity.this, advertCallback, Constants.GetNotices);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AdvertisementsActivity.this, ContentDetailActivity.class);
                // The row position indexes the same list the adapter shows, so both stay aligned.
                // The Event is Serializable and travels as an intent extra.
                intent.putExtra("detail", advertListArray.get(position));
                // Every row from this list opens the detail screen with "isMe" set to false.
                intent.putExtra("isMe", false);
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Each call builds a new callback into advertCallback. onCreate calls it once, just before the
     * request.
     */
    public void mAdvertCallback() {
        advertCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList object) {
                // Clearing and refilling keeps the adapter's reference valid. For example, 3 shown
                // rows and a 5-item response leave 5 rows. An empty response leaves an empty list
                // on screen.
                advertListArray.clear();
                advertListArray.addAll(object);
                advertAdapter.notifyDataSetChanged();
                LoadingHelper.sharedInstance(AdvertisementsActivity.this).hideDialog();
            }

            @Override
            public void notifyError() {
                Toast.makeText(AdvertisementsActivity.this, "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(AdvertisementsActivity.this).hideDialog();
                // After an error the screen closes, so the user goes back to the previous screen
                // instead of an empty list.
                finish();
            }
        };
    }

}
