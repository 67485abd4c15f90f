/*
 * Shows announcements in two tabs, each backed by an AnnouncementsFragment. The first tab's
 * fragment is built with true and the second with false. Tabs and pager pages are added in the
 * same order, so tab i matches page i. Two listeners keep tabs and pages in step in both
 * directions. The "page" extra chooses the page that opens first.
 */
package com.ixlelio.ggyd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ixlelio.ggyd.adapter.ViewPagerAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.fragment.AnnouncementsFragment;
import com.google.android.material.tabs.TabLayout;

public class AnnouncementsActivity extends BaseActivity {

    int startPage;
    private Toolbar mToolbar;
    private TextView toolbarTitle;

    private ViewPager viewPager;
    private TabLayout tabStrip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.tabView);
        tabStrip = (TabLayout) findViewById(R.id.tab_layout);

        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("DUYURULAR");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        // With no extra the value is 0, the first tab. A value of 1 opens the second tab once the
        // adapter is in place.
        startPage = intent.getIntExtra("page", 0);

        if (Build.VERSION.SDK_INT <=  Build.VERSION_CODES.KITKAT) { //19 ve altı için
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        tabStrip.addTab(tabStrip.newTab().setText("Derneğimizden Duyurular"));
        tabStrip.addTab(tabStrip.newTab().setText("Üyelerimizden Duyurular"));

        final ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The addFrag order must match the addTab order above. Swapping only one pair would put
        // each page under the wrong tab label.
        adapter.addFrag(new AnnouncementsFragment(true), "Derneğimizden Duyurular");
        adapter.addFrag(new AnnouncementsFragment(false), "Üyelerimizden Duyurular");

        // Swiping pages moves the tab indicator, and the tab listener below makes a tapped tab
        // change the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabStrip));
        tabStrip.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.setAdapter(adapter);
        // Selecting a page only makes sense after setAdapter, because before that the pager has no
        // pages.
        viewPager.setCurrentItem(startPage);

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
