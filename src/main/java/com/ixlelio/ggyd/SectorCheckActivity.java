/*
 * Lets the user tick sectors from a list loaded from the member service and hands the ticked state
 * back to the starting activity. The initial ticks arrive as a Sector-to-Boolean map under the
 * "map" extra. They are given to CompanyCheckRecyclerAdapter together with sectorArrayList, which
 * the load callback refills in place. Pressing the send button returns the adapter's getMap()
 * under the same "map" key with RESULT_OK and finishes.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlelio.ggyd.adapter.CompanyCheckRecyclerAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.Sector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SectorCheckActivity extends BaseActivity {

    private Toolbar mToolbar;
    private CompanyCheckRecyclerAdapter companyCheckRecyclerAdapter;
    private TextView toolbarTitle;
    private ArrayList<Sector> sectorArrayList;
    private RecyclerView recyclerView;
    private EditText contentText;
    private RelativeLayout sendButton;
    private ListCallback listCallback;
    /**
     * Keyed by Sector objects, so HashMap lookups rely on Sector's equals and hashCode.
     */
    private Map<Sector, Boolean> checkBoxStates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sectorcheck);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Sekt\u00f6r Listesi");
        recyclerView = findViewById(R.id.recyclerView);
        contentText = findViewById(R.id.contentText);
        sendButton = findViewById(R.id.sendButton);
        sectorArrayList = new ArrayList<>();
        checkBoxStates = new HashMap<>();

        // Replaces the empty map created above with the starter's map; an absent extra yields
        // null, and the adapter then receives that null.
        checkBoxStates = (HashMap<Sector, Boolean>) getIntent().getSerializableExtra("map");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        companyCheckRecyclerAdapter = new CompanyCheckRecyclerAdapter(this,sectorArrayList,checkBoxStates);
        recyclerView.setAdapter(companyCheckRecyclerAdapter);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }
        getData();

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Map is not Serializable as a type, so the cast picks the putExtra(String,
                // Serializable) overload; at runtime it holds only if the adapter's map is a
                // serializable class such as HashMap.
                intent.putExtra("map", (Serializable) companyCheckRecyclerAdapter.getMap());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        getData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void mListCallback() {
        listCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList sectors) {
                // Clearing before addAll keeps the list from doubling when the sectors are loaded
                // more than once.
                LoadingHelper.sharedInstance(SectorCheckActivity.this).hideDialog();
                sectorArrayList.clear();
                sectorArrayList.addAll(sectors);
                companyCheckRecyclerAdapter.notifyDataSetChanged();
            }

            @Override
            public void notifyError() {
                Toast.makeText(SectorCheckActivity.this, "Bir hata olu\u015ftu.", Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(SectorCheckActivity.this).hideDialog();
                // A failed load closes the screen without calling setResult, so the starter gets
                // RESULT_CANCELED.
                finish();
            }
        };
    }

    public void getData() {
        LoadingHelper.sharedInstance(this).showDialog();
        // The callback field is set before getSectors receives it, so each load gets a fresh
        // callback.
        mListCallback();
        memberServices.sharedInstance().getSectors(this ,
                listCallback
        );
    }
}
