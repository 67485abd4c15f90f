package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.Company;

import java.util.ArrayList;

/**
 * Company rows: name and position. Filtering is done by the caller, which passes a new list.
 */
public class CompanyAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<Company> list;

    public CompanyAdapter(Activity activity, ArrayList<Company> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Company getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_company, parent, false);
        }
        Company company = list.get(position);
        ((TextView) view.findViewById(R.id.nameText)).setText(company.getName());
        ((TextView) view.findViewById(R.id.positionText)).setText(company.getPosition());
        return view;
    }
}
