package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.Member;

import java.util.ArrayList;

/**
 * Member name rows. Filtering is done by the caller, which passes a new list.
 */
public class MemberAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<Member> list;

    public MemberAdapter(Activity activity, ArrayList<Member> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Member getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_member, parent, false);
        }
        ((TextView) view.findViewById(R.id.nameText)).setText(list.get(position).getName());
        return view;
    }
}
