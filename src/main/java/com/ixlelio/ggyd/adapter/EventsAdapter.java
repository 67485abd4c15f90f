/*
 * Shows events in a ListView. Each row gets the event's value as title, its name as owner, and a
 * cover image from its URL.
 */
package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.ImageHelper;
import com.ixlelio.ggyd.model.Event;

import java.util.ArrayList;

/**
 * Event rows: cover, title and owner. Shows the caller's list itself, so refill it in place.
 */
public class EventsAdapter extends RowsAdapter<Event> {

    public EventsAdapter(Activity activity, ArrayList<Event> list) {
        super(activity, list, R.layout.item_event);
    }

    @Override
    void bind(View view, Event event) {
        ((TextView) view.findViewById(R.id.titleText)).setText(event.getValue());
        ((TextView) view.findViewById(R.id.ownerText)).setText(event.getName());
        // The image is requested on every bind, so a reused row asks for the new event's cover.
        // Constants.contentImageStarter is handed to ImageHelper unchanged.
        ImageHelper.sharedInstance().getImage(activity, event.getUrl(), (ImageView) view.findViewById(R.id.imageView), Constants.contentImageStarter);
    }
}
