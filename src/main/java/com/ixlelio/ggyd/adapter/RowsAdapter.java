/*
 * Base for ListView adapters. Subclasses supply one layout and bind; the base reuses the view
 * ListView passes back or inflates a new one, then binds the item at that position. The list is
 * the caller's own, so changes show after notifyDataSetChanged.
 */
package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List rows over the caller's list, each inflated from one layout and filled by bind.
 */
public abstract class RowsAdapter<T> extends BaseAdapter {
    protected final Activity activity;
    protected final ArrayList<T> list;
    private final int layout;

    RowsAdapter(Activity activity, ArrayList<T> list, int layout) {
        this.activity = activity;
        this.list = list;
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reusing the passed view is sound because every row of the adapter comes from the same
        // layout.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(layout, parent, false);
        }
        // bind runs for fresh and reused views alike, so it must overwrite every field it shows.
        bind(view, list.get(position));
        return view;
    }

    abstract void bind(View view, T item);
}
