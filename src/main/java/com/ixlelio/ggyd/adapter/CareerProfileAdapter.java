/*
 * Fills each profile career row from one Career. The base adapter inflates item_company per holder
 * and hands bind the list item at that position.
 */
package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.Career;

import java.util.ArrayList;

/**
 * Career rows of a profile: company and position.
 */
public class CareerProfileAdapter extends RecyclerRowsAdapter<Career> {

    public CareerProfileAdapter(Activity activity, ArrayList<Career> list) {
        super(activity, list, R.layout.item_company);
    }

    /**
     * Runs for new and recycled holders alike, so both texts are set on every bind and no old
     * value stays.
     */
    @Override
    void bind(View view, Career career) {
        ((TextView) view.findViewById(R.id.nameText)).setText(career.getName());
        ((TextView) view.findViewById(R.id.positionText)).setText(career.getPosition());
    }
}
