/*
 * Fills each company row of a profile with the name and position of one CompanyDetail, using the
 * shared item_company layout and the base RecyclerView holder.
 */
package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.CompanyDetail;

import java.util.ArrayList;

/**
 * Company rows of a profile: name and position.
 */
public class CompanyProfileAdapter extends RecyclerRowsAdapter<CompanyDetail> {

    public CompanyProfileAdapter(Activity activity, ArrayList<CompanyDetail> list) {
        super(activity, list, R.layout.item_company);
    }

    /**
     * Both texts are set on every bind because a holder may be recycled from another company.
     */
    @Override
    void bind(View view, CompanyDetail company) {
        ((TextView) view.findViewById(R.id.nameText)).setText(company.getName());
        ((TextView) view.findViewById(R.id.positionText)).setText(company.getPosition());
    }
}
