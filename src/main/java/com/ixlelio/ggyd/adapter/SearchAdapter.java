package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.Search;

import java.util.ArrayList;

/**
 * Search result rows: name and result type.
 */
public class SearchAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<Search> list;

    public SearchAdapter(Activity activity, ArrayList<Search> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Search getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_search, parent, false);
        }
        Search search = list.get(position);
        ((TextView) view.findViewById(R.id.nameText)).setText(search.getName());
        ((TextView) view.findViewById(R.id.typeText)).setText(search.getType());
        return view;
    }
}
