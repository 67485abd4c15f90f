/*
 * Shows one company's profile, looked up by the numeric id in the launching intent's "id" extra.
 * onCreate wires up the views and click handlers, builds the detail callback and requests the
 * company. That callback fills the texts, hides contact rows and social icons that have no value,
 * and then builds a second callback and requests the company's sectors. The loading dialog opened
 * in onCreate is hidden only when the sector request succeeds or either request fails, so it
 * covers both calls. Click handlers read either companyDetail, which the first callback sets, or
 * the texts it displayed.
 */
package com.ixlelio.ggyd;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ixlelio.ggyd.base.BaseActivity;
import com.ixlelio.ggyd.helper.CallHelper;
import com.ixlelio.ggyd.helper.ImageHelper;
import com.ixlelio.ggyd.helper.LoadingHelper;
import com.ixlelio.ggyd.helper.MailHelper;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.CompanyDetail;
import com.ixlelio.ggyd.model.SectorCompany;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.widget.IconTextView;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;

public class CompanyDetailActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView toolbarTitle;
    private TextView nameText;
    private TextView sectorText;
    private TextView contentText;
    private TextView konumText;
    private TextView telefonText;
    private TextView faxText;
    private TextView mailText;
    private TextView webText;
    private TextView userText;
    private IconTextView konum;
    private IconTextView telefon;
    private IconTextView fax;
    private IconTextView mail;
    private IconTextView web;
    private ImageView facebook;
    private ImageView instagram;
    private ImageView twitter;
    private ImageView youtube;
    private ImageView linkedin;
    private SelectableRoundedImageView profileImage;
    private LinearLayout konumLayout;
    private LinearLayout telefonLayout;
    private LinearLayout faxLayout;
    private LinearLayout webLayout;
    private LinearLayout mailLayout;
    private RelativeLayout userLayout;
    /**
     * Callback for the detail request, created by getObjectCallback before the request is sent.
     */
    private ListCallback listCallback;
    /**
     * Callback for the sector request, created inside the detail callback's success branch.
     */
    private ListCallback companySectorCallback;
    /**
     * Set from the first element of the detail response, and read by the social icon and picture
     * handlers when they are tapped.
     */
    CompanyDetail companyDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companydetail);

        mToolbar = findViewById(R.id.toolbar);
        toolbarTitle = mToolbar.findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("Firma Detay");

        nameText = findViewById(R.id.nameText);
        contentText = findViewById(R.id.contentText);
        sectorText = findViewById(R.id.sectorText);
        konumText = findViewById(R.id.konumText);
        telefonText = findViewById(R.id.telefonText);
        faxText = findViewById(R.id.faxText);
        mailText = findViewById(R.id.mailText);
        webText = findViewById(R.id.webText);
        konumLayout = findViewById(R.id.konumLayout);
        telefonLayout = findViewById(R.id.telefonLayout);
        faxLayout = findViewById(R.id.faxLayout);
        mailLayout = findViewById(R.id.mailLayout);
        webLayout = findViewById(R.id.webLayout);
        userLayout = findViewById(R.id.userLayout);
        userText = findViewById(R.id.userText);
        konum = findViewById(R.id.konum);
        telefon = findViewById(R.id.telefon);
        fax = findViewById(R.id.fax);
        mail = findViewById(R.id.mail);
        web = findViewById(R.id.web);
        facebook = findViewById(R.id.facebook);
        instagram = findViewById(R.id.instagram);
        twitter = findViewById(R.id.twitter);
        youtube = findViewById(R.id.youtube);
        linkedin = findViewById(R.id.linkedin);
        profileImage = findViewById(R.id.profileImage);

        // Registers the FontAwesome icon font so that the IconDrawables built below can draw its
        // glyphs.
        Iconify.with(new FontAwesomeModule());

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_ustbar_back);
        }

        LoadingHelper.sharedInstance(this).showDialog();

        // The id arrives as a String, and a missing or non-numeric value makes Integer.valueOf
        // throw.
        String companyDetailId = getIntent().getExtras().getString("id");

        // The callback must exist before the request that receives it. It keeps the same id for
        // the later sector request.
        getObjectCallback(Integer.valueOf(companyDetailId));

        memberServices.sharedInstance().getCompanyDetail(this, listCallback, Integer.valueOf(companyDetailId));

        // Each contact row gets its FontAwesome glyph, tinted with textColor, as the icon view's
        // background.
        konum.setBackground(new IconDrawable(this, FontAwesomeIcons.fa_map_marker).colorRes(R.color.textColor));
        telefon.setBackground(new IconDrawable(this, FontAwesomeIcons.fa_phone).colorRes(R.color.textColor));
        fax.setBackground(new IconDrawable(this, FontAwesomeIcons.fa_fax).colorRes(R.color.textColor));
        mail.setBackground(new IconDrawable(this, FontAwesomeIcons.fa_envelope).colorRes(R.color.textColor));
        web.setBackground(new IconDrawable(this, FontAwesomeIcons.fa_mouse_pointer).colorRes(R.color.textColor));

        // Each of the five social handlers opens the matching link from companyDetail in
        // FullWebViewActivity. They read the field when tapped, not when attached, so they use the
        // detail loaded by then.
        facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompanyDetailActivity.this, FullWebViewActivity.class);
                intent.putExtra("url", companyDetail.getFacebook());
                startActivity(intent);
            }
        });

        instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompanyDetailActivity.this, FullWebViewActivity.class);
                intent.putExtra("url", companyDetail.getInstagram());
                startActivity(intent);
            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompanyDetailActivity.this, FullWebViewActivity.class);
                intent.putExtra("url", companyDetail.getTwitter());
                startActivity(intent);
            }
        });

        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompanyDetailActivity.this, FullWebViewActivity.class);
                intent.putExtra("url", companyDetail.getYoutube());
                startActivity(intent);
            }
        });

        linkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompanyDetailActivity.this, FullWebViewActivity.class);
                intent.putExtra("url", companyDetail.getLinkedin());
                startActivity(intent);
            }
        });

        // The contact handlers use the text shown on screen rather than companyDetail fields, so
        // they act on exactly what the success callback displayed: the address goes to the map,
        // the phone number to the dialer, the address to mail and the website to the web view.
        konumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MailHelper.sharedInstance().openMap(CompanyDetailActivity.this, konumText.getText().toString());
            }
        });

        telefonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallHelper.sharedInstance().makeCall(CompanyDetailActivity.this, telefonText.getText().toString());
            }
        });

        mailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MailHelper.sharedInstance().sendMail(CompanyDetailActivity.this, mailText.getText().toString());
            }
        });

        webLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CompanyDetailActivity.this, FullWebViewActivity.class);
                intent.putExtra("url", webText.getText().toString());
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the detail callback. companyDetailId is captured so that the sector request can be
     * sent for the same company once the detail arrives. Chaining it here means the sectors are
     * requested only after a successful detail response.
     */
    public void getObjectCallback(final int companyDetailId) {
        listCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList arrayList) {
                // Only the first element is used, as the response for the requested company.
                companyDetail = (CompanyDetail) arrayList.get(0);

                nameText.setText(companyDetail.getName());
                konumText.setText(companyDetail.getAddress());
                telefonText.setText(companyDetail.getPhone());
                faxText.setText(companyDetail.getFax());
                mailText.setText(companyDetail.getEmail());
                webText.setText(companyDetail.getWebsite());
                userText.setText(companyDetail.getMember_name());
                // The member row opens that member's profile, passing the member id as the "id"
                // extra.
                userLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(CompanyDetailActivity.this, ProfileActivity.class);
                        intent.putExtra("id", companyDetail.getMember_id());
                        startActivity(intent);
                    }
                });

                // A contact row is removed with GONE, so it leaves no blank space, when its text
                // has length zero or equals "null". The same test repeats for phone, fax, mail and
                // web.
                if (konumText.getText().length() == 0 || konumText.getText().equals("null")) {
                    konumLayout.setVisibility(View.GONE);
                }

                if (telefonText.getText().length() == 0 || telefonText.getText().equals("null")) {
                    telefonLayout.setVisibility(View.GONE);
                }

                if (faxText.getText().length() == 0 || faxText.getText().equals("null")) {
                    faxLayout.setVisibility(View.GONE);
                }

                if (mailText.getText().length() == 0 || mailText.getText().equals("null")) {
                    mailLayout.setVisibility(View.GONE);
                }

                if (webText.getText().length() == 0 || webText.getText().equals("null")) {
                    webLayout.setVisibility(View.GONE);
                }

                // From API 24 the Html.fromHtml overload that takes flags is used, and older
                // releases only have the one-argument form. Either way, the about text is rendered
                // as HTML, so its tags become formatting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    contentText.setText(Html.fromHtml(companyDetail.getAbout(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    contentText.setText(Html.fromHtml(companyDetail.getAbout()));
                }

                // The same upload folder is passed here and as the "type" extra of the full-screen
                // viewer, so both look up the picture under one path.
                ImageHelper.sharedInstance().getProfileCroped(CompanyDetailActivity.this, companyDetail.getPicture(), profileImage, "/Uploads/Company/Original/");

                // A social icon is hidden when its link is an empty string or the text "null". The
                // same check runs for each of the five networks.
                if (companyDetail.getFacebook().equals("") || companyDetail.getFacebook().equals("null")) {
                    facebook.setVisibility(View.GONE);
                }

                if (companyDetail.getInstagram().equals("") || companyDetail.getInstagram().equals("null")) {
                    instagram.setVisibility(View.GONE);
                }

                if (companyDetail.getTwitter().equals("") || companyDetail.getTwitter().equals("null")) {
                    twitter.setVisibility(View.GONE);
                }

                if (companyDetail.getYoutube().equals("") || companyDetail.getYoutube().equals("null")) {
                    youtube.setVisibility(View.GONE);
                }

                if (companyDetail.getLinkedin().equals("") || companyDetail.getLinkedin().equals("null")) {
                    linkedin.setVisibility(View.GONE);
                }

                profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The viewer takes a list of picture names and a start position; here the
                        // list has one entry, shown at position 0.
                        ArrayList<String> arrayList = new ArrayList<>();
                        arrayList.add(0, companyDetail.getPicture());

                        Intent intent = new Intent(CompanyDetailActivity.this, FullScreenViewActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("URL_ARRAY_LIST", arrayList);
                        intent.putExtras(bundle);
                        intent.putExtra("position", 0);
                        intent.putExtra("type", "/Uploads/Company/Original/");
                        startActivity(intent);
                    }
                });

                // The sector callback is built right before its request, so companySectorCallback
                // is set when it is passed.
                getSectorsCallback();

                memberServices.sharedInstance().getCompanySectors(CompanyDetailActivity.this, companySectorCallback, companyDetailId);
            }

            @Override
            public void notifyError() {
                // A failed detail request closes the screen after the toast and drops the loading
                // dialog.
                Toast.makeText(CompanyDetailActivity.this, "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(CompanyDetailActivity.this).hideDialog();
                finish();
            }
        };
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Builds the sector callback. On success it joins the sector names into one comma-separated
     * line and ends the loading dialog that began in onCreate. On error it shows a toast and
     * closes the screen.
     */
    public void getSectorsCallback() {

        companySectorCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList arrayList) {
                String sectors = "";

                for (int i = 0; i < arrayList.size(); i++) {
                    sectors = sectors + ((SectorCompany) arrayList.get(i)).getName();

                    // A separator follows every name but the last, so "Food", "Textile", "Energy"
                    // gives "Food, Textile, Energy". A single name gives just that name, and an
                    // empty list leaves the text empty.
                    if ((i + 1) < arrayList.size()) {
                        sectors = sectors + ", ";
                    }
                }

                sectorText.setText(sectors);

                // Hiding the dialog here, after the second request, keeps it visible through both
                // network calls.
                LoadingHelper.sharedInstance(CompanyDetailActivity.this).hideDialog();
            }

            @Override
            public void notifyError() {
                Toast.makeText(CompanyDetailActivity.this, "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
                LoadingHelper.sharedInstance(CompanyDetailActivity.this).hideDialog();
                finish();
            }
        };
    }
}
