package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.constants.Constants;
import com.ixlelio.ggyd.helper.ImageHelper;
import com.ixlelio.ggyd.model.ActivitiesProfile;

import java.util.ArrayList;

/**
 * Profile tab rows: cover (none for quote requests, type 3), title and date.
 */
public class ActivitiesProfileAdapter extends RecyclerView.Adapter<ActivitiesProfileAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<ActivitiesProfile> list;
    private ItemClickListener clickListener;

    public ActivitiesProfileAdapter(Activity activity, ArrayList<ActivitiesProfile> list, boolean isMe) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_activities_profile, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ActivitiesProfile item = list.get(position);
        holder.titleText.setText(item.getValue());
        holder.dateText.setText(item.getDate());
        if (item.getType() == 3) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            ImageHelper.sharedInstance().getImageGalleryCroped(activity, item.getCover(), holder.imageView, Constants.contentImageStarter);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView imageView;
        final TextView titleText, dateText;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            titleText = itemView.findViewById(R.id.titleText);
            dateText = itemView.findViewById(R.id.dateText);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
