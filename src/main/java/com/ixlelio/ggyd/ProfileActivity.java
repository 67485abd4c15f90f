/*
 * Shows a member profile: a header with picture and name, plus a seven-tab pager for profile
 * details and the member's activities, announcements, notices, questions, discounts and articles.
 * The int extra "id" picks the member. An id of 0, which is also the default when the extra is
 * absent, enables the settings menu and side drawer; any other id locks the drawer closed.
 * getProfile starts the load, and its callback stores the Profile and calls updateProfile.
 * updateProfile fills the header and then builds the pager, because the pages receive the
 * displayed name. The drawer offers editing and a confirmed logout, and both can end the screen
 * with RESULT_OK.
 */
package com.ixlelio.ggyd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.ixlelio.ggyd.adapter.ViewPagerAdapter;
import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.fragment.ActivitiesProfileFragment;
import com.ixlelio.ggyd.fragment.ProfileFragment;
import com.ixlelio.ggyd.helper.ImageHelper;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.helper.PrefencesHelper;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.Profile;
import com.google.android.material.tabs.TabLayout;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.widget.IconTextView;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

public class ProfileActivity extends BaseActivity {

    private TabLayout tabStrip;
    private ViewPager viewPager;
    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private TextView nameText;
    private SelectableRoundedImageView profileImage;
    DrawerLayout drawer;
    LinearLayout editButton,logoutButton;
    AlertDialog.Builder builder;
    private IconTextView logoutImage,detailImage;
    /**
     * Member id from the launching intent, 0 when absent. It decides which request getProfile
     * makes, whether the menu is inflated and whether the drawer can open.
     */
    int id;
    /**
     * Last loaded profile. It is null until the first load succeeds and is what the edit screen
     * receives.
     */
    Profile profile;
    ViewPagerAdapter adapter;
    ListCallback profileCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realprofile);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        viewPager = (ViewPager) findViewById(R.id.tabView);
        tabStrip = (TabLayout) findViewById(R.id.tab_layout);
        logoutImage = (IconTextView)findViewById(R.id.logoutImage);
        detailImage = (IconTextView)findViewById(R.id.detailImage);
        drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
        editButton = (LinearLayout)findViewById(R.id.editButton);
        logoutButton = (LinearLayout)findViewById(R.id.logoutButton);
         setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }
        id = getIntent().getIntExtra("id",0);
        profileImage = (SelectableRoundedImageView)findViewById(R.id.profileImage);
        nameText = (TextView)findViewById(R.id.nameText);
        // These seven labels must stay in the same order as the pages addAdapter adds, since the
        // tabs and pages are kept in step by index.
        tabStrip.addTab(tabStrip.newTab().setText("Profil"));
        tabStrip.addTab(tabStrip.newTab().setText("Etkinlikler"));
        tabStrip.addTab(tabStrip.newTab().setText("Duyurular"));
        tabStrip.addTab(tabStrip.newTab().setText("İlanlar"));
        tabStrip.addTab(tabStrip.newTab().setText("Teklif İste"));
        tabStrip.addTab(tabStrip.newTab().setText("İndirimler"));
        tabStrip.addTab(tabStrip.newTab().setText("Makaleler"));

        // Registers the FontAwesome module before the IconDrawables below are built from its
        // icons.
        Iconify.with(new FontAwesomeModule());
        logoutImage.setBackground(new IconDrawable(getContext(), FontAwesomeIcons.fa_sign_out).colorRes(R.color.white));
        detailImage.setBackground(new IconDrawable(getContext(), FontAwesomeIcons.fa_gear).colorRes(R.color.white));
        getProfile();

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming returns RESULT_OK with the launching intent and finishes; cancelling
                // only closes the dialog. The edit screen's success is passed to the caller with
                // this same result code.
                builder = new AlertDialog.Builder(ProfileActivity.this);
                builder.setTitle("")
                        .setMessage("Çıkış Yap")
                        .setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = getIntent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        })
                        .setNegativeButton("Vazgeç", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is how onActivityResult tells the edit screen's result apart. The
                // right drawer is closed as the edit screen opens.
                Intent intent = new Intent(ProfileActivity.this,EditProfileActivity.class);
                intent.putExtra("detail",profile);
                startActivityForResult(intent,1);
                drawer.closeDrawer(Gravity.RIGHT);
            }
        });
    }
    public void mProfileCallback() {
        profileCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList response) {
                // Expects at least one element and casts the first one to Profile.
                profile = (Profile)response.get(0);
                updateProfile(profile.getPicture(),profile.getName(),profile.getEmail());
                LoadingHelper.sharedInstance(ProfileActivity.this).hideDialog();
            }

            @Override
            public void notifyError() {
                Toast.makeText(ProfileActivity.this,"Bir hata oluştu.",Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(ProfileActivity.this).hideDialog();
                // A failed load closes the screen instead of leaving an empty header.
                finish();
            }
        };
    }


    @Override
    public boolean onSupportNavigateUp() {
        // app icon in action bar clicked; goto parent activity.
        onBackPressed();
        return true;
    }

    public void updateProfile(final String url,String name,String mail){

        // The picture is loaded cropped from the profile upload path; the full screen viewer below
        // gets the same path.
        ImageHelper.sharedInstance().getProfileCroped(ProfileActivity.this,url,profileImage,"/Uploads/Profile/Original/");
        nameText.setText(name);
        // Stores the e-mail under the "profileMail" preference key on every successful load,
        // whatever the id, replacing the earlier value.
        PrefencesHelper.sharedInstance().setPreferences(ProfileActivity.this,"profileMail",mail);

        // Built here, after nameText is set, because every activity page takes the displayed name.
        addAdapter(false,0);

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The viewer gets a one-element list and position 0, so only this picture is
                // shown.
                ArrayList<String> images = new ArrayList<>();
                images.add(0,url);

                Intent intent = new Intent(ProfileActivity.this, FullScreenViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("URL_ARRAY_LIST", images);
                intent.putExtras(bundle);
                intent.putExtra("position",0);
                intent.putExtra("type","/Uploads/Profile/Original/");
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if(id == 0) {
            getMenuInflater().inflate(R.menu.profmenu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id is the menu item id; it shadows the profile id field.
        int id = item.getItemId();

        // the settings item opens the side drawer
        if (id == R.id.action_settings) {
            drawer.openDrawer(Gravity.RIGHT);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the edit screen. RESULT_OK from it is passed on to this screen's caller and
        // this screen closes; any other result reloads the profile.
        if(requestCode == 1){
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK, getIntent());
                finish();
            }else{
                getProfile();
            }
        }else{
            // Any other request code rebuilds the pager and returns to the page that was showing.
            // For example, position 3 comes back on the notices page.
            addAdapter(true,viewPager.getCurrentItem());
        }
    }

    /**
     * Replaces the pager's adapter with seven newly created pages. With select true the given
     * position is restored after rebuilding; with false the pager keeps its default position.
     */
    public void addAdapter(boolean select,int position){
        adapter  = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new ProfileFragment(true,id), "Profil");
        adapter.addFrag(new ActivitiesProfileFragment(true,id,Constants.GetMemberActivitiesById,"Etkinlikler",nameText.getText().toString()),"Etkinlikler");
        adapter.addFrag(new ActivitiesProfileFragment(true,id,Constants.GetMemberAnnouncementsById,"Duyurular",nameText.getText().toString()),"Duyurular");
        adapter.addFrag(new ActivitiesProfileFragment(true,id,Constants.GetMemberNoticesById,"İlanlar",nameText.getText().toString()),"İlanlar");
        adapter.addFrag(new ActivitiesProfileFragment(true,id,Constants.GetMemberQuestionsById,"Teklif İste",nameText.getText().toString()),"Sorular");
        adapter.addFrag(new ActivitiesProfileFragment(true,id,Constants.GetMemberDiscountsById,"İndirimler",nameText.getText().toString()),"İndirimler");
        adapter.addFrag(new ActivitiesProfileFragment(true,id,Constants.GetMemberArticlesById,"Makaleler",nameText.getText().toString()),"Makaleler");
        viewPager.setAdapter(adapter);
        // Keeps the tab strip in step with swipes, while the tab listener below moves the pager on
        // taps. Together they keep both views on the same index.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabStrip));
        viewPager.setOffscreenPageLimit(0);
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
        adapter.notifyDataSetChanged();
        if(select) {
            viewPager.setCurrentItem(position);
        }
    }

    public void getProfile(){
        LoadingHelper.sharedInstance(ProfileActivity.this).showDialog();
        mProfileCallback();
        // Id 0 requests the profile with id 0 and flag true. Any other id is sent with flag false,
        // and the drawer is locked closed so its edit and logout buttons cannot be reached.
        if(id==0) {
            memberServices.sharedInstance().getProfileDetail(this, profileCallback, 0, true);
        }else{
            memberServices.sharedInstance().getProfileDetail(this, profileCallback, id, false);
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }
}
