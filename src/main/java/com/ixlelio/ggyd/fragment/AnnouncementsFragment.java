/*
 * Shows a list of announcements fetched from one of two endpoints and opens a detail screen for a
 * tapped row. The "active" flag from the one-argument constructor is read in onCreate. createPage
 * then inflates the layout, binds an EventsAdapter to an empty list and calls getData, which
 * builds a ListCallback and asks the shared memberServices instance for the data. On success the
 * callback refills that same list and refreshes the adapter, and the item click handler reads rows
 * from it by position.
 */
package com.ixlelio.ggyd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixlelio.ggyd.ContentDetailActivity;
import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.adapter.EventsAdapter;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.layer.ListCallback;
import com.ixlelio.ggyd.layer.memberServices;
import com.ixlelio.ggyd.model.Event;

import java.util.ArrayList;

public class AnnouncementsFragment extends Fragment {

    private View v;
    private EventsAdapter eventsAdapter;

    /**
     * Set by mListCallback just before each request, so getEvents always receives a freshly built
     * instance.
     */
    ListCallback listCallback = null;
    private ArrayList<Event> eventsListArray;
    private boolean isActivated = false;

    private ListView listView;

    public AnnouncementsFragment(){}

    /**
     * The flag goes into the arguments bundle rather than a field, so onCreate can still read it
     * after the system recreates the fragment through the no-argument constructor.
     */
    public AnnouncementsFragment(boolean isActivated){
        Bundle args = new Bundle();
        args.putBoolean("active",isActivated);
        this.setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the no-argument constructor getArguments() is null. The exception is caught,
        // isActivated stays false, and the member endpoint is used.
        try {
            isActivated = getArguments().getBoolean("active");
        } catch (Exception e) {
            e.printStackTrace();
        }
        setHasOptionsMenu(true);    //BUTONLARI AKTİFLEŞTİR
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        createPage(inflater,container);
        return v;
    }

    void createPage(LayoutInflater inflater, ViewGroup container){
        v = inflater.inflate(R.layout.fragment_events,container,false);

        // True selects the association announcements endpoint and false the member one; both
        // branches otherwise set up the list the same way.
        if(isActivated) {
            String url = Constants.GetAssociationAnnouncements;

            eventsListArray = new ArrayList<>();
            eventsAdapter = new EventsAdapter(getActivity(),eventsListArray);
            listView = v.findViewById(R.id.listView);
            listView.setAdapter(eventsAdapter);
            getData(url);
        }else{
            String url = Constants.GetMemberAnnouncements;
            eventsListArray = new ArrayList<>();
            eventsAdapter = new EventsAdapter(getActivity(),eventsListArray);
            listView = v.findViewById(R.id.listView);
            listView.setAdapter(eventsAdapter);
            getData(url);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent  =new Intent(getActivity(), ContentDetailActivity.class);
                // The position indexes the list filled by the callback, so each row maps to the
                // Event at the same index.
                intent.putExtra("detail",eventsListArray.get(position));
                intent.putExtra("isMe",false);
                startActivity(intent);
            }
        });



    }



    /**
     * The callback has to exist before the request starts, so mListCallback runs first.
     */
    void getData(String url){
        mListCallback();
        memberServices.sharedInstance().getEvents(getActivity(),listCallback,url);
    }

    void mListCallback(){
        listCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList objectArrayList) {
                // Clearing first makes a new result replace the old rows instead of appending to
                // them. The list is refilled in place, so the adapter and the click handler keep
                // using one object.
                eventsListArray.clear();
                eventsListArray.addAll(objectArrayList);
                eventsAdapter.notifyDataSetChanged();
            }

            @Override
            public void notifyError() {

            }
        };
    }
}
