/*
 * Shows an organisation profile: contact rows, an HTML "about" text, social icons and two lists of
 * companies and careers, each opening its own detail screen. onCreate reads the "active" and "id"
 * arguments. onCreateView wires every view in createPage, builds the callback in getObjectCallback
 * and then requests the profile from the shared memberServices instance. On success the callback
 * stores the profile, fills both lists and the text fields, and hides rows and icons that have no
 * value. The click handlers read from the profile field and the TextViews, so before a successful
 * load they act on layout text or do nothing.
 */
package com.ixlelio.ggyd.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlelio.ggyd.CareerDetailActivity;
import com.ixlelio.ggyd.CompanyDetailActivity;
import com.ixlelio.ggyd.FullWebViewActivity;
import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.adapter.CareerProfileAdapter;
import com.ixlelio.ggyd.adapter.CompanyProfileAdapter;
import com.ixlelio.ggyd.helper.CallHelper;
import com.ixlelio.ggyd.helper.MailHelper;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.Career;
import com.ixlelio.ggyd.model.CompanyDetail;
import com.ixlelio.ggyd.model.Profile;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;

public class ProfileFragment extends Fragment
{

    /**
     * Stays 0 when no "id" argument was given. In onCreateView, 0 chooses a different request flag
     * than any other value.
     */
    private int id;
    private View v;
    private TextView konumText, telefonText, faxText, mailText, webText, contentText;
    private LinearLayout konumLayout, telefonLayout, faxLayout, mailLayout, webLayout;
    private IconTextView konum, telefon, fax, mail, web;
    private ImageView facebook, instagram, twitter, youtube, linkedin;

    private RecyclerView companyRecycler;
    private RecyclerView careerRecycler;

    private CompanyProfileAdapter companyProfileAdapter;
    private CareerProfileAdapter careerProfileAdapter;

    private ArrayList<CompanyDetail> companyArrayList;
    private ArrayList<Career> careerArrayList;

    /**
     * Null until notifySuccess runs; the social icon handlers test it before using it.
     */
    private Profile profile;

    private ListCallback listCallback;
    private boolean isActivated = false;

    public ProfileFragment()
    {
    }

    /**
     * Both values go into the arguments bundle, so onCreate can read them back after the system
     * recreates the fragment with the empty constructor.
     */
    public ProfileFragment( boolean isActivated, int id )
    {
        Bundle args = new Bundle();
        args.putBoolean( "active", isActivated );
        args.putInt( "id", id );

        this.setArguments( args );
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        // If no bundle was set, getArguments() is null and the first call throws. The catch then
        // leaves isActivated false and id 0.
        try
        {
            isActivated = getArguments().getBoolean( "active" );
            id = getArguments().getInt( "id", 0 );

        } catch ( Exception e )
        {
            e.printStackTrace();
        }

        setHasOptionsMenu( true );
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState )
    {
        // The FontAwesome module is registered before createPage builds IconDrawables from its
        // icons.
        Iconify.with( new FontAwesomeModule() );
        createPage( inflater, container );

        // This must come before the request below, which passes the current listCallback field.
        getObjectCallback();
        PreferenceManager.getDefaultSharedPreferences( getActivity() );

        // An id of 0, which is also the default when no argument was set, sends true as the last
        // argument; any other id sends false. The id itself is forwarded in both cases.
        if ( id == 0 )
        {
            memberServices.sharedInstance().getProfileDetail( getActivity(), listCallback, id, true );
        } else
        {
            memberServices.sharedInstance().getProfileDetail( getActivity(), listCallback, id, false );
        }

        return v;
    }

    void createPage( LayoutInflater inflater, ViewGroup container )
    {
        // Views are looked up once here and kept in fields, so notifySuccess can fill them later
        // without searching the layout again.
        v = inflater.inflate( R.layout.fragment_profile, container, false );
        konumText = v.findViewById( R.id.konumText );
        telefonText = v.findViewById( R.id.telefonText );
        faxText = v.findViewById( R.id.faxText );
        mailText = v.findViewById( R.id.mailText );
        webText = v.findViewById( R.id.webText );
        contentText = v.findViewById( R.id.contentText );
        konumLayout = v.findViewById( R.id.konumLayout );
        telefonLayout = v.findViewById( R.id.telefonLayout );
        faxLayout = v.findViewById( R.id.faxLayout );
        mailLayout = v.findViewById( R.id.mailLayout );
        webLayout = v.findViewById( R.id.webLayout );
        konum = v.findViewById( R.id.konum );
        telefon = v.findViewById( R.id.telefon );
        fax = v.findViewById( R.id.fax );
        mail = v.findViewById( R.id.mail );
        web = v.findViewById( R.id.web );
        facebook = v.findViewById( R.id.facebook );
        instagram = v.findViewById( R.id.instagram );
        twitter = v.findViewById( R.id.twitter );
        youtube = v.findViewById( R.id.youtube );
        linkedin = v.findViewById( R.id.linkedin );
        companyRecycler = v.findViewById( R.id.companyRecylerView );
        careerRecycler = v.findViewById( R.id.careerRecylerView );

        // Fresh empty lists are created on every createPage call and handed to the adapters below;
        // notifySuccess appends to these same objects.
        companyArrayList = new ArrayList<>();
        careerArrayList = new ArrayList<>();

        // Each contact icon gets a FontAwesome drawable, tinted with the textColor resource, as
        // its background.
        konum.setBackground( new IconDrawable( getActivity(), FontAwesomeIcons.fa_map_marker ).colorRes( R.color.textColor ) );
        telefon.setBackground( new IconDrawable( getActivity(), FontAwesomeIcons.fa_phone ).colorRes( R.color.textColor ) );
        fax.setBackground( new IconDrawable( getActivity(), FontAwesomeIcons.fa_fax ).colorRes( R.color.textColor ) );
        mail.setBackground( new IconDrawable( getActivity(), FontAwesomeIcons.fa_envelope ).colorRes( R.color.textColor ) );
        web.setBackground( new IconDrawable( getActivity(), FontAwesomeIcons.fa_mouse_pointer ).colorRes( R.color.textColor ) );

        konumLayout.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {

                // The address is read from the TextView at tap time, so it is the layout default
                // until the profile has loaded.
                MailHelper.sharedInstance().openMap(getActivity(), konumText.getText().toString());
            }
        } );

        telefonLayout.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {

                // The number passed is the text currently displayed, which notifySuccess replaces
                // with the profile's phone.
                CallHelper.sharedInstance().makeCall( getContext(), telefonText.getText().toString() );
            }
        } );

        mailLayout.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                MailHelper.sharedInstance().sendMail( getContext(), mailText.getText().toString() );
            }
        } );

        webLayout.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View v )
            {
                // The website text is passed unchanged as the "url" extra to the in-app web view.
                Intent intent = new Intent( getActivity(), FullWebViewActivity.class );
                intent.putExtra( "url", webText.getText().toString() );
                startActivity( intent );
            }
        } );


        // Both recyclers need a layout manager before they can show items; each uses a vertical
        // LinearLayoutManager.
        companyRecycler.setLayoutManager( new LinearLayoutManager( getActivity() ) );
        careerRecycler.setLayoutManager( new LinearLayoutManager( getActivity() ) );

        companyProfileAdapter = new CompanyProfileAdapter( getActivity(), companyArrayList );
        careerProfileAdapter = new CareerProfileAdapter( getActivity(), careerArrayList );

        companyRecycler.setAdapter( companyProfileAdapter );
        careerRecycler.setAdapter( careerProfileAdapter );

        companyProfileAdapter.setClickListener( new CompanyProfileAdapter.ItemClickListener()
        {
            @Override
            public void onItemClick( View view, int position )
            {
                Intent intent = new Intent( getActivity(), CompanyDetailActivity.class );
                // The company id is sent as a string; for example, id 42 becomes the extra "42".
                intent.putExtra( "id", companyArrayList.get( position ).getId() + "" );
                startActivity( intent );
            }
        } );

        careerProfileAdapter.setClickListener( new CareerProfileAdapter.ItemClickListener()
        {
            @Override
            public void onItemClick( View view, int position )
            {
                Intent intent = new Intent( getActivity(), CareerDetailActivity.class );
                // The Career object from the tapped position is put into the intent as the
                // "detail" extra.
                intent.putExtra( "detail", careerArrayList.get( position ) );
                startActivity( intent );
            }
        } );

        facebook.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                // The icons show before the profile arrives and after a failed request.
                if ( profile == null )
                {
                    return;
                }
                // Every social icon follows this pattern: it opens the web view with the matching
                // profile getter as the "url" extra.
                Intent intent = new Intent( getActivity(), FullWebViewActivity.class );
                intent.putExtra( "url", profile.getFacebook() );
                getActivity().startActivity( intent );
            }
        } );

        instagram.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                if ( profile == null )
                {
                    return;
                }
                Intent intent = new Intent( getActivity(), FullWebViewActivity.class );
                intent.putExtra( "url", profile.getInstagram() );
                getActivity().startActivity( intent );
            }
        } );

        twitter.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                if ( profile == null )
                {
                    return;
                }
                Intent intent = new Intent( getActivity(), FullWebViewActivity.class );
                intent.putExtra( "url", profile.getTwitter() );
                getActivity().startActivity( intent );
            }
        } );

        youtube.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                if ( profile == null )
                {
                    return;
                }
                Intent intent = new Intent( getActivity(), FullWebViewActivity.class );
                intent.putExtra( "url", profile.getYoutube() );
                getActivity().startActivity( intent );
            }
        } );

        linkedin.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick( View view )
            {
                if ( profile == null )
                {
                    return;
                }
                Intent intent = new Intent( getActivity(), FullWebViewActivity.class );
                intent.putExtra( "url", profile.getLinkedin() );
                getActivity().startActivity( intent );
            }
        } );

    }

    /**
     * Builds the callback given to getProfileDetail. Only notifySuccess changes the screen; the
     * error path leaves everything as createPage set it up.
     */
    public void getObjectCallback()
    {
        listCallback = new ListCallback()
        {
            @Override
            public void notifySuccess( ArrayList objectArrayList )
            {
                // Only the first element is used, and it is cast to Profile; an empty list would
                // throw IndexOutOfBoundsException here.
                profile = (Profile) objectArrayList.get( 0 );
                // Items are appended without clearing. These lists start empty from createPage, so
                // one success gives one copy of each entry.
                companyArrayList.addAll( profile.getCompanyArrayList() );
                careerArrayList.addAll( profile.getCareerArrayList() );

                // Both adapters were built on these lists while they were empty, so they have to
                // be told to redraw once the lists are filled.
                companyProfileAdapter.notifyDataSetChanged();
                careerProfileAdapter.notifyDataSetChanged();

                // The text is written first so that the checks below can read each value back from
                // its TextView.
                konumText.setText( profile.getAddress() );
                telefonText.setText( profile.getPhone() );
                faxText.setText( profile.getFax() );
                mailText.setText( profile.getEmail() );
                webText.setText( profile.getWebsite() );


                // A contact row is hidden when its text is empty or equals "null". Nothing in this
                // callback makes a hidden row visible again.
                if ( konumText.getText().length() == 0 || konumText.getText().equals( "null" ) )
                {
                    konumLayout.setVisibility( View.GONE );
                }
                if ( telefonText.getText().length() == 0 || telefonText.getText().equals( "null" ) )
                {
                    telefonLayout.setVisibility( View.GONE );
                }
                if ( faxText.getText().length() == 0 || faxText.getText().equals( "null" ) )
                {
                    faxLayout.setVisibility( View.GONE );
                }
                if ( mailText.getText().length() == 0 || mailText.getText().equals( "null" ) )
                {
                    mailLayout.setVisibility( View.GONE );
                }
                if ( webText.getText().length() == 0 || webText.getText().equals( "null" ) )
                {
                    webLayout.setVisibility( View.GONE );
                }

                // On API 24 and above, the fromHtml overload that takes a mode is used with legacy
                // mode; older versions only have the single-argument form.
                if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N )
                {
                    contentText.setText( Html.fromHtml( profile.getAbout(), Html.FROM_HTML_MODE_LEGACY ) );
                } else
                {
                    contentText.setText( Html.fromHtml( profile.getAbout() ) );
                }


                // Social icons are tested against the profile's own strings. An empty value or the
                // literal "null" hides the icon, so only icons with a link remain tappable.
                if ( profile.getFacebook().equals("") || profile.getFacebook().equals( "null" ) )
                {
                    facebook.setVisibility( View.GONE );
                }
                if ( profile.getInstagram().equals("") || profile.getInstagram().equals( "null" ) )
                {
                    instagram.setVisibility( View.GONE );
                }
                if ( profile.getTwitter().equals("") ||profile.getTwitter().equals( "null" ) )
                {
                    twitter.setVisibility( View.GONE );
                }
                if ( profile.getYoutube().equals("") || profile.getYoutube().equals( "null" ) )
                {
                    youtube.setVisibility( View.GONE );
                }
                if ( profile.getLinkedin().equals("") || profile.getLinkedin().equals( "null" ) )
                {
                    linkedin.setVisibility( View.GONE );
                }
            }

            // A failed request is ignored. The profile stays null, so the social icons do nothing,
            // and the contact rows stay visible with their layout text.
            @Override
            public void notifyError()
            {

            }
        };
    }
}
