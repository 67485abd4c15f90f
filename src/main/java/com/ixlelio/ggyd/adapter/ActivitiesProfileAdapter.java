/*
 * Binds one ActivitiesProfile per row for RecyclerRowsAdapter: getValue as the title, getDate as
 * the date text, and a cover loaded from the content image folder.
 */
package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.ImageHelper;
import com.ixlelio.ggyd.model.ActivitiesProfile;

import java.util.ArrayList;

/**
 * Profile tab rows: cover (none for quote requests, type 3), title and date.
 */
public class ActivitiesProfileAdapter extends RecyclerRowsAdapter<ActivitiesProfile> {

    public ActivitiesProfileAdapter(Activity activity, ArrayList<ActivitiesProfile> list, boolean isMe) {
        super(activity, list, R.layout.item_activities_profile);
    }

    @Override
    void bind(View view, ActivitiesProfile item) {
        ((TextView) view.findViewById(R.id.titleText)).setText(item.getValue());
        ((TextView) view.findViewById(R.id.dateText)).setText(item.getDate());
        ImageView imageView = view.findViewById(R.id.imageView);
        // Visibility is set in both branches. A row view bound again for a different item then
        // never keeps the hidden or shown state left by the previous item.
        if (item.getType() == 3) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ImageHelper.sharedInstance().getImageGalleryCroped(activity, item.getCover(), imageView, Constants.contentImageStarter);
        }
    }
}
