/*
 * Runs the home screen. It stores the image host prefix, builds the drawer menu from
 * mainServices.getMenuList, and fills one ListView from three feeds loaded in parallel: home page,
 * mixed events and mixed announcements. Each feed lives in its own list inside feeds, and showFeed
 * copies the chosen one into feedList, the adapter's backing list. Every load callback calls
 * showFeed(shownFeed), so a late answer refreshes the visible tab without switching it. The
 * profile button opens LoginActivity or ProfileActivity depending on the stored token, and
 * onActivityResult links the two: a successful login opens the profile, and a profile RESULT_OK
 * clears token and mail.
 */
package com.ixlelio.ggyd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.tabs.TabLayout;
import com.ixlelio.ggyd.adapter.EventsAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.PrefencesHelper;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.ResultService;
import com.ixlelio.ggyd.layer.mainServices;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.DrawerMenu;
import com.ixlelio.ggyd.model.Event;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The launcher: the side menu read from assets/menu.json and the home feed in three tabs (the home
 * page, then five association and five member events, then the same for announcements).
 */
public class MainActivity extends BaseActivity {
    /**
     * Request codes for the two screens whose results onActivityResult handles. They only need to
     * differ from each other.
     */
    static final int REQUEST_LOGIN = 10;
    static final int REQUEST_PROFILE = 11;

    private DrawerLayout drawer;
    private TextView profileButton;
    private EventsAdapter feedAdapter;
    /**
     * The list EventsAdapter was built with. showFeed refills it in place rather than replacing
     * it, so the adapter keeps reading the same object.
     */
    private final ArrayList<Event> feedList = new ArrayList<>();
    /**
     * Index 0 is the home page, 1 events and 2 announcements, matching the tab positions. setFeed
     * creates all three before starting any request, so callbacks can index them safely.
     */
    private final ArrayList<ArrayList<Event>> feeds = new ArrayList<>();
    /**
     * The tab index on screen, starting at 0. The load callbacks redraw this one, not the feed
     * that just arrived.
     */
    private int shownFeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // ImageHelper prefixes every image path with the service's scheme, host and port.
        Uri service = Uri.parse(Constants.starter);
        // Scheme plus encoded authority keeps any port and drops the path. For example, a starter
        // with port 8080 and path /api keeps the scheme, the host and ":8080" and loses "/api".
        PrefencesHelper.sharedInstance().setPreferences(this, "imageStarter", service.getScheme() + "://" + service.getEncodedAuthority());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        findViewById(R.id.menuButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.LEFT);
            }
        });
        profileButton = (TextView) findViewById(R.id.profileButton);
        profileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoggedIn()) {
                    openOwnProfile();
                } else {
                    startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), REQUEST_LOGIN);
                }
            }
        });
        updateProfileButton();

        setMenu();
        setFeed();
    }

    private void setMenu() {
        final ListView menuList = (ListView) findViewById(R.id.menuList);
        mainServices.sharedInstance().getMenuList(this, new ListCallback<DrawerMenu>() {
            @Override
            public void notifySuccess(final ArrayList<DrawerMenu> menus) {
                ArrayList<String> titles = new ArrayList<>();
                for (DrawerMenu menu : menus) {
                    titles.add(menu.getMenuTitle());
                }
                menuList.setAdapter(new ArrayAdapter<>(MainActivity.this, android.R.layout.simple_list_item_1, titles));
                menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        drawer.closeDrawer(Gravity.LEFT);
                        try {
                            // A menu target is a simple class name looked up inside the app
                            // package. A name with no such class is only logged, and nothing
                            // opens.
                            Intent intent = new Intent(MainActivity.this, Class.forName(getPackageName() + "." + menus.get(i).getMenuTarget()));
                            // CompaniesActivity reads isDetail; false lists every company.
                            intent.putExtra("isDetail", false);
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void notifyError() {
            }
        });
    }

    private void setFeed() {
        // Three empty lists, one per tab, must exist before showFeed or any callback reads feeds
        // by index.
        for (int i = 0; i < 3; i++) {
            feeds.add(new ArrayList<Event>());
        }
        ListView feedView = (ListView) findViewById(R.id.feedList);
        feedAdapter = new EventsAdapter(this, feedList);
        feedView.setAdapter(feedAdapter);
        feedView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MainActivity.this, ContentDetailActivity.class);
                intent.putExtra("detail", feedList.get(i));
                intent.putExtra("isMe", false);
                startActivity(intent);
            }
        });
        TabLayout tabs = (TabLayout) findViewById(R.id.tab_layout);
        tabs.addTab(tabs.newTab().setText("Öne Çıkanlar"));
        tabs.addTab(tabs.newTab().setText("Etkinlikler"));
        tabs.addTab(tabs.newTab().setText("Duyurular"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFeed(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        memberServices.sharedInstance().getHomePage(this, new ResultService() {
            @Override
            public void notifySuccess(JSONArray arr) {
                try {
                    // Each array item becomes an Event. A JSONException stops parsing at the bad
                    // item but keeps the items already parsed, and the visible tab is redrawn
                    // either way.
                    for (int i = 0; i < arr.length(); i++) {
                        feeds.get(0).add(new Event(arr.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showFeed(shownFeed);
            }

            @Override
            public void notifyError() {
            }
        });
        // Events and announcements load alongside the home page. Their callbacks may arrive in any
        // order, because each one writes only its own index.
        memberServices.sharedInstance().getMixEvents(this, feedCallback(1));
        memberServices.sharedInstance().getMixAnns(this, feedCallback(2));
    }

    /**
     * Builds a callback tied to one feed index. A successful answer is appended to that feed's
     * stored list.
     */
    private ListCallback<Event> feedCallback(final int feed) {
        return new ListCallback<Event>() {
            @Override
            public void notifySuccess(ArrayList<Event> events) {
                feeds.get(feed).addAll(events);
                // Redraws the tab on screen, which shows the new items only if the user is on this
                // feed's tab.
                showFeed(shownFeed);
            }

            @Override
            public void notifyError() {
            }
        };
    }

    private void showFeed(int feed) {
        shownFeed = feed;
        // Clear followed by addAll swaps the content but keeps the list object the adapter holds,
        // and notifyDataSetChanged makes the ListView redraw it.
        feedList.clear();
        feedList.addAll(feeds.get(feed));
        feedAdapter.notifyDataSetChanged();
    }

    private boolean isLoggedIn() {
        String token = PrefencesHelper.sharedInstance().getPrefences(this, "token");
        // A token counts as logged in unless it is empty or the text "null", the value
        // onActivityResult writes when the session ends.
        return !token.equals("null") && !token.isEmpty();
    }

    private void updateProfileButton() {
        profileButton.setText(isLoggedIn() ? "Profilim" : "Giriş Yap");
    }

    private void openOwnProfile() {
        Intent intent = new Intent(this, ProfileActivity.class);
        // Passes id 0 to ProfileActivity. Both ways into the own profile, the button and a
        // finished login, come through here.
        intent.putExtra("id", 0);
        startActivityForResult(intent, REQUEST_PROFILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful login the own profile opens straight away.
        if (requestCode == REQUEST_LOGIN && resultCode == RESULT_OK) {
            openOwnProfile();
        } else if (requestCode == REQUEST_PROFILE && resultCode == RESULT_OK) {
            // The profile returns RESULT_OK on logout and after an account change: the session ends.
            PrefencesHelper.sharedInstance().setPreferences(this, "token", "null");
            PrefencesHelper.sharedInstance().setPreferences(this, "mail", "null");
        }
        // Runs after every result, including cancelled ones, so the button label always matches
        // the current token.
        updateProfileButton();
    }
}
