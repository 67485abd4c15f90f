/*
 * Shows one content tab of a member profile, such as events, discounts, adverts, articles,
 * announcements or quote requests, chosen by the title argument. The five-argument constructor
 * stores its values in the argument bundle, and onCreate copies them into fields. onCreateView
 * builds the list, the "add new" row and its icon, then calls getData, which asks
 * memberServices.getProfileTabs for items by id and constans. The callback tags each item with a
 * type number and the title, and drops inactive items unless the stored "profileMail" equals
 * "mail". Tapping an item or the add row opens another screen with request code 100, and a
 * RESULT_OK return reloads the list.
 */
package com.ixlelio.ggyd.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlelio.ggyd.ContentDetailActivity;
import com.ixlelio.ggyd.NewContentActivity;
import com.ixlelio.ggyd.NewQuestionActivity;
import com.ixlelio.ggyd.QuestionDetailActivity;
import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.adapter.ActivitiesProfileAdapter;
import com.ixlelio.ggyd.helper.PrefencesHelper;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.ActivitiesProfile;
import com.ixlelio.ggyd.model.Event;
import com.ixlelio.ggyd.model.Question;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;

public class ActivitiesProfileFragment extends Fragment implements ActivitiesProfileAdapter.ItemClickListener {
    private View v;
    private RecyclerView recyclerView;
    private ActivitiesProfileAdapter adapter;
    private RelativeLayout newItemLayout;
    private boolean isActivated = false;
    /**
     * True when the id argument is 0; it controls the add row and is passed to the adapter and to
     * every detail screen.
     */
    Boolean isMe = false;

    private TextView titleText;

    private IconTextView logo;

    /**
     * Endpoint key passed with id to getProfileTabs.
     */
    private String constans;
    /**
     * Member whose tab is shown; defaults to 0, meaning the user's own profile.
     */
    private int id;
    /**
     * Chooses the creation screen, header text, icon, item type and item const; six Turkish labels
     * are recognized.
     */
    private String title;
    private ArrayList<Question> questionList;

    /**
     * Fallback member name for quote-request details whose item carries an empty member name.
     */
    private String name;


    public ActivitiesProfileFragment()
    {

    }


    // Set when the fragment already has a view, so onCreateView skips rebuilding it
    private boolean isViewShown = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Records whether the view already exists when visibility changes; if it does,
        // onCreateView returns the cached view without rebuilding it.
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            isViewShown = true;
        } else {
            isViewShown = false;
        }
    }

    public ActivitiesProfileFragment(boolean isActivated, int id, String constant, String title,  String name)
    {
        // The values go into the argument bundle, so they come back through getArguments in
        // onCreate rather than being kept only in fields.
        Bundle args = new Bundle();
        args.putBoolean("active", isActivated);
        args.putInt("id", id);
        args.putString("constans", constant);

        args.putString("title", title);

        args.putString("name", name);

        setArguments(args);
    }

    private ListCallback listCallback;

    /**
     * Refilled in place by the callback and indexed by position in onItemClick.
     */
    private ArrayList<ActivitiesProfile> arrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception here is printed, and fields not yet read keep their defaults: false, 0 and
        // null.
        try
        {
            isActivated = getArguments().getBoolean("active");
            id = getArguments().getInt("id", 0);
            constans = getArguments().getString("constans");

            title = getArguments().getString("title");

            name = getArguments().getString("name");

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Inflation, adapter setup and the first fetch happen only while no earlier view has been
        // recorded.
        if(!isViewShown) {

            Iconify.with(new FontAwesomeModule());
            v = inflater.inflate(R.layout.fragment_profileact, container, false);

            Iconify.with(new FontAwesomeModule());


            newItemLayout  = v.findViewById(R.id.newItemLayout);

            recyclerView = v.findViewById(R.id.recyclerView);
            titleText = v.findViewById(R.id.titleText);
            logo = v.findViewById(R.id.logo);
            arrayList = new ArrayList<>();


            // An id of 0 means the user's own profile, so the add row and owner controls are
            // enabled.
            if(id == 0)
            {
                isMe = true;
            }


            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new ActivitiesProfileAdapter(getActivity(), arrayList, isMe);
            adapter.setClickListener(this);
            recyclerView.setAdapter(adapter);


            if (isMe)
            {
                newItemLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                newItemLayout.setVisibility(View.GONE);
            }


            // Each content title opens NewContentActivity with its own type; "Teklif İste" opens
            // NewQuestionActivity, and any other title makes the tap do nothing.
            newItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (title.equals("Etkinlikler")) {
                        Intent intent = new Intent(getActivity(), NewContentActivity.class);
                        intent.putExtra("type", "Activity");
                        startActivityForResult(intent, 100);
                    } else if (title.equals("İndirimler")) {
                        Intent intent = new Intent(getActivity(), NewContentActivity.class);
                        intent.putExtra("type", "Discount");
                        startActivityForResult(intent, 100);
                    } else if (title.equals("İlanlar")) {
                        Intent intent = new Intent(getActivity(), NewContentActivity.class);
                        intent.putExtra("type", "Advert");
                        startActivityForResult(intent, 100);
                    } else if (title.equals("Makaleler")) {
                        Intent intent = new Intent(getActivity(), NewContentActivity.class);
                        intent.putExtra("type", "Article");
                        startActivityForResult(intent, 100);
                    } else if (title.equals("Duyurular")) {
                        Intent intent = new Intent(getActivity(), NewContentActivity.class);
                        intent.putExtra("type", "Announcement");
                        startActivityForResult(intent, 100);
                    } else if (title.equals("Teklif İste")) {
                        Intent intent = new Intent(getActivity(), NewQuestionActivity.class);
                        startActivityForResult(intent, 100);
                    }
                }
            });

            // An unknown title gets an empty header and the question icon.
            FontAwesomeIcons icon;
            if (title.equals("Etkinlikler"))
            {
                titleText.setText("Yeni Etkinlik Ekle");
                icon = FontAwesomeIcons.fa_calendar;
            }
            else if (title.equals("İndirimler"))
            {
                titleText.setText("Yeni İndirim Ekle");
                icon = FontAwesomeIcons.fa_percent;
            }
            else if (title.equals("İlanlar"))
            {
                titleText.setText("Yeni İlanlar Ekle");
                icon = FontAwesomeIcons.fa_bullhorn;
            }
            else if (title.equals("Makaleler"))
            {
                titleText.setText("Yeni Makaleler Ekle");
                icon = FontAwesomeIcons.fa_book;
            }
            else if (title.equals("Duyurular"))
            {
                titleText.setText("Yeni Duyurular Ekle");
                icon = FontAwesomeIcons.fa_bell;
            }
            else if (title.equals("Teklif İste"))
            {
                titleText.setText("Yeni Teklif Ekle");
                icon = FontAwesomeIcons.fa_question;
            }
            else
            {
                titleText.setText("");
                icon = FontAwesomeIcons.fa_question;
            }
            // The FontAwesome glyph is drawn as the logo background, tinted with colorBlue.
            logo.setBackground(new IconDrawable(getContext(), icon).colorRes(R.color.colorBlue));

            // Starts the first fetch, which fills the list through the callback.
            getData();
        }
        return v;
    }



    public void getObjectCallback(){

        // Rebuilt by every getData call, so each request gets a fresh callback.
        listCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList list)
            {
                // Clearing first stops a reload after onActivityResult from duplicating rows.
                arrayList.clear();
                for (int i = 0; i < list.size(); i++)
                {
                    ActivitiesProfile activitiesProfile = (ActivitiesProfile) list.get(i);
                    // Events and announcements get type 1, adverts, discounts and articles type 2,
                    // quote requests type 3; an unknown title leaves the type unchanged.
                    if (title.equals("Etkinlikler") || title.equals("Duyurular"))
                    {
                        activitiesProfile.setType(1);
                    }
                    else if (title.equals("İlanlar") || title.equals("İndirimler") || title.equals("Makaleler"))
                    {
                        activitiesProfile.setType(2);
                    }
                    else if (title.equals("Teklif İste"))
                    {
                        activitiesProfile.setType(3);
                    }

                    // The const copies the title whenever it is one of the six known labels;
                    // onItemClick later chooses the detail screen from it.
                    if (title.equals("Etkinlikler"))
                    {
                        activitiesProfile.setConst("Etkinlikler");
                    }
                    else if (title.equals("İndirimler"))
                    {
                        activitiesProfile.setConst("İndirimler");
                    }
                    else if (title.equals("İlanlar"))
                    {
                        activitiesProfile.setConst("İlanlar");
                    }
                    else if (title.equals("Makaleler"))
                    {
                        activitiesProfile.setConst("Makaleler");
                    }
                    else if (title.equals("Duyurular"))
                    {
                        activitiesProfile.setConst("Duyurular");
                    }
                    else if (title.equals("Teklif İste"))
                    {
                        activitiesProfile.setConst("Teklif İste");
                    }

                    Log.d("mail",PrefencesHelper.sharedInstance().getPrefences(getActivity(), "mail"));
                    Log.d("profileMail", PrefencesHelper.sharedInstance().getPrefences(getActivity(), "profileMail"));

                    // Own profile shows all items, others only active ones
                    if(PrefencesHelper.sharedInstance().getPrefences(getActivity(), "profileMail").equals(PrefencesHelper.sharedInstance().getPrefences(getActivity(), "mail")))
                    {
                        arrayList.add(activitiesProfile);
                    }
                    else
                    {
                        // When viewing another member, for example 3 returned items with one
                        // inactive show as 2 rows.
                        if(activitiesProfile.getActive())
                        {
                            arrayList.add(activitiesProfile);
                        }
                    }
                }
                // One notify after the loop redraws the whole refilled list.
                adapter.notifyDataSetChanged();

            }

            @Override
            public void notifyError() {
                // On error the list keeps its previous contents.
                Toast.makeText(getActivity(), "Bir hata oluştu.", Toast.LENGTH_SHORT).show();
            }
        };
    }

    public void getData()
    {
        // The callback must exist before the request, because the service receives the
        // listCallback field.
        getObjectCallback();
        memberServices.sharedInstance().getProfileTabs(getActivity(), listCallback, id, constans);
    }


    @Override
    public void onItemClick(View view, int position)
    {


        // The const was set in the callback, so every row carries its own tab label.
        String constant = arrayList.get(position).getConst();

        Intent intent = null;


        // The Event is built on every tap, but only the five content branches send it.
        Event event = new Event();
        event.setValue(arrayList.get(position).getValue());
        event.setUrl(arrayList.get(position).getCover());
        event.setId(arrayList.get(position).getId());
        event.setName("");

        Question question;


        // The five content labels open ContentDetailActivity with the same extras; only "Teklif
        // İste" goes to QuestionDetailActivity.
        if(constant.equals("Etkinlikler"))
        {
            intent = new Intent(getActivity(), ContentDetailActivity.class);
            intent.putExtra("detail", event);
            intent.putExtra("isMe", isMe);
        }
        else if(constant.equals("İndirimler"))
        {
            intent = new Intent(getActivity(), ContentDetailActivity.class);
            intent.putExtra("detail", event);
            intent.putExtra("isMe", isMe);
        }
        else if(constant.equals("İlanlar"))
        {
            intent = new Intent(getActivity(), ContentDetailActivity.class);
            intent.putExtra("detail", event);
            intent.putExtra("isMe", isMe);
        }
        else if(constant.equals("Makaleler"))
        {
            intent = new Intent(getActivity(), ContentDetailActivity.class);
            intent.putExtra("detail", event);
            intent.putExtra("isMe", isMe);
        }
        else if(constant.equals("Duyurular"))
        {
            intent = new Intent(getActivity(), ContentDetailActivity.class);
            intent.putExtra("detail", event);
            intent.putExtra("isMe", isMe);
        }
        else if(constant.equals("Teklif İste"))
        {
            intent = new Intent(getActivity(), QuestionDetailActivity.class);
             question = new Question();
            question.setValue(arrayList.get(position).getValue());
            question.setActive(arrayList.get(position).getActive());
            question.setDate(arrayList.get(position).getDate());
            question.setId(arrayList.get(position).getId());
            // An empty member name on the item falls back to the name argument.
            if(arrayList.get(position).getMember_name().equals(""))
            {
                question.setMember_name(name);
            }
            else
            {
                question.setMember_name(arrayList.get(position).getMember_name());
            }
            question.setText(arrayList.get(position).getText());
            intent.putExtra("detail", question);
            intent.putExtra("isMe", isMe);
        }


        // The same request code 100 is used for the creation screens, so onActivityResult treats
        // both alike.
        startActivityForResult(intent, 100);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100)
        {


            // Only RESULT_OK triggers a reload; cancelled or other results leave the list
            // unchanged.
            if (resultCode == Activity.RESULT_OK)
            {
                getData();
            }
        }
    }


}
