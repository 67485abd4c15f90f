/*
 * Shows a list of activities fetched from one of two endpoints and opens a detail screen for a
 * tapped row. onCreate reads the "active" flag from the arguments. createPage inflates the layout,
 * attaches an EventsAdapter built on an empty list and calls getData. getData creates the
 * ListCallback and passes it to the shared memberServices instance, whose success result is copied
 * into that list before the adapter is refreshed; taps then read the Event at the tapped position.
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

public class EventsFragment extends Fragment {

    private View v;
    private EventsAdapter eventsAdapter;

    /**
     * Reassigned by mListCallback each time getData runs, right before the request that uses it.
     */
    ListCallback listCallback = null;
    private ArrayList<Event> eventsListArray;
    private boolean isActivated = false;

    private ListView listView;

    public EventsFragment(){}

    /**
     * Storing the flag in the arguments lets it be read back in onCreate even when the fragment is
     * recreated through the empty constructor.
     */
    public EventsFragment(boolean isActivated){
        Bundle args = new Bundle();
        args.putBoolean("active",isActivated);
        this.setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // When no arguments were set, getArguments() returns null. The resulting exception is
            // caught, leaving isActivated false, so the member activities endpoint is chosen.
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

        // True picks the association activities endpoint and false the member activities endpoint;
        // the list setup is identical in both branches.
        if(isActivated) {
            String url = Constants.GetAssociationActivities;
            eventsListArray = new ArrayList<>();
            eventsAdapter = new EventsAdapter(getActivity(),eventsListArray);
            listView = v.findViewById(R.id.listView);
            listView.setAdapter(eventsAdapter);
            getData(url);

        }else{
            String url = Constants.GetMemberActivities;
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
                // The Event is taken from the same list the callback fills, so the index matches
                // the row shown.
                intent.putExtra("detail",eventsListArray.get(position));
                intent.putExtra("isMe",false);
                startActivity(intent);
            }
        });



    }



    /**
     * mListCallback must run before the request so that a non-null callback is passed to
     * getEvents.
     */
    void getData(String url){
        mListCallback();
        memberServices.sharedInstance().getEvents(getActivity(),listCallback,url);
    }

    void mListCallback(){
        listCallback = new ListCallback() {
            @Override
            public void notifySuccess(ArrayList objectArrayList) {
                // The old contents are cleared, then the result is added to the same list object,
                // so a repeated load replaces rows instead of duplicating them.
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
