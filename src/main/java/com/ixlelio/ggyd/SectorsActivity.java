/*
 * Loads the sector list from memberServices.getSectors behind a loading dialog and shows each
 * sector's name in a GridView through an ArrayAdapter of strings. sectorArrayList holds the Sector
 * objects in the same order as the adapter's names. A tapped grid position therefore indexes
 * straight into it, and onViewClickListener passes the matching Sector to CompaniesActivity. A
 * failed load shows a toast and closes the screen.
 */
package com.ixlelio.ggyd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.layer.GridInterface;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.Sector;

import java.util.ArrayList;

/**
 * Grid of sector names; a tap opens the companies of that sector.
 */
public class SectorsActivity extends BaseActivity implements GridInterface {

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private GridView gridView;
    /**
     * Kept parallel to the adapter's names: index i here is the sector shown at grid position i.
     * For example, tapping the third cell picks sectorArrayList.get(2).
     */
    private ArrayList<Sector> sectorArrayList = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Raw ListCallback built by mListCallback. The list it receives is added to sectorArrayList
     * unchecked, so getSectors has to deliver Sector items.
     */
    private ListCallback listCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sectors);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("SEKTÖRLER");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        gridView = (GridView) findViewById(R.id.gridView);
        // Starts with an empty list and fills once the callback adds the sector names.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onViewClickListener(sectorArrayList.get(position));
            }
        });

        LoadingHelper.sharedInstance(this).showDialog();
        // The callback field must exist before getSectors is called, or the service would get
        // null.
        mListCallback();
        memberServices.sharedInstance().getSectors(this, listCallback);
    }

    public void mListCallback() {
        listCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList list) {
                LoadingHelper.sharedInstance(SectorsActivity.this).hideDialog();
                // Both lists are cleared before refilling, so a repeated answer does not leave old
                // entries. With ArrayAdapter's default settings, each add notifies the grid.
                sectorArrayList.clear();
                sectorArrayList.addAll(list);
                adapter.clear();
                for (Sector sector : sectorArrayList) {
                    adapter.add(sector.getName());
                }
            }

            @Override
            public void notifyError() {
                Toast.makeText(SectorsActivity.this, "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(SectorsActivity.this).hideDialog();
                // With nothing to show, the screen closes after the toast.
                finish();
            }
        };
    }

    /**
     * Opens CompaniesActivity for one sector ("isDetail" true, the Sector under "detail").
     */
    @Override
    public void onViewClickListener(Sector sector) {
        Intent intent = new Intent(this, CompaniesActivity.class);
        intent.putExtra("isDetail", true);
        intent.putExtra("detail", sector);
        startActivity(intent);
    }
}
