package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.ImageHelper;
import com.ixlelio.ggyd.model.Event;

import java.util.ArrayList;

/**
 * Discount, article and advert rows (Event): cover, title and owner. Shows the caller's list
 * itself, so refill it in place.
 */
public class DiscountAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<Event> list;

    public DiscountAdapter(Activity activity, ArrayList<Event> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Event getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_discount, parent, false);
        }
        Event event = list.get(position);
        ((TextView) view.findViewById(R.id.titleText)).setText(event.getValue());
        ((TextView) view.findViewById(R.id.ownerText)).setText(event.getName());
        ImageHelper.sharedInstance().getImageGalleryCroped(activity, event.getUrl(), (ImageView) view.findViewById(R.id.imageView), Constants.contentImageStarter);
        return view;
    }
}
