package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.Company;

import java.util.ArrayList;

/**
 * Company rows: name and position. Filtering is done by the caller, which passes a new list.
 */
public class CompanyAdapter extends RowsAdapter<Company> {

    public CompanyAdapter(Activity activity, ArrayList<Company> list) {
        super(activity, list, R.layout.item_company);
    }

    @Override
    void bind(View view, Company company) {
        ((TextView) view.findViewById(R.id.nameText)).setText(company.getName());
        ((TextView) view.findViewById(R.id.positionText)).setText(company.getPosition());
    }
}
