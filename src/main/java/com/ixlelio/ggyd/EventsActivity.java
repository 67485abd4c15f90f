/*
 * Builds the events screen: a toolbar with a back arrow, and a TabLayout kept in step with a
 * ViewPager of two EventsFragment pages, the first built with true and the second with false. A
 * tab tap moves the pager and a swipe moves the tab selection, so both show the same index.
 */
package com.ixlelio.ggyd;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ixlelio.ggyd.adapter.ViewPagerAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.fragment.EventsFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Two event tabs, association and member, backed by a ViewPager.
 */
public class EventsActivity extends BaseActivity {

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
        toolbarTitle.setText("ETKİNLİKLER");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // On API 19 and below the back arrow comes from the app's own drawable.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        tabStrip.addTab(tabStrip.newTab().setText("Derneğimizden Etkinlikler"));
        tabStrip.addTab(tabStrip.newTab().setText("Üyelerimizden Etkinlikler"));

        // Same order as the tabs: a tab position and a pager index are the same number.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new EventsFragment(true), "Derneğimizden Etkinlikler");
        adapter.addFrag(new EventsFragment(false), "Üyelerimizden Etkinlikler");

        // Swipes update the selected tab. Without this listener the tab strip would stay on the
        // old tab while the page changes.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabStrip));
        tabStrip.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the page index, e.g. the second tab
                // (position 1) shows the member events page.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The adapter is attached after both listeners are set. The pager opens on page 0, which
        // matches the first tab, the one selected when it was added.
        viewPager.setAdapter(adapter);
    }
}
