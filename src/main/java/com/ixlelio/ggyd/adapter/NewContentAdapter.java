package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.helper.RecycleViewClickHelper;
import com.ixlelio.ggyd.helper.imagepicker.model.Image;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Thumbnails of picked local images; a tap goes to the click helper with the row position.
 */
public class NewContentAdapter extends RecyclerView.Adapter<NewContentAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<Image> list;
    private final RecycleViewClickHelper clickHelper;

    public NewContentAdapter(Activity activity, ArrayList<Image> list, RecycleViewClickHelper clickHelper) {
        this.activity = activity;
        this.list = list;
        this.clickHelper = clickHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_new_content, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Picasso.with(activity).load(new File(list.get(position).getPath())).fit().centerCrop().into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            clickHelper.onItemClick(view, getAdapterPosition());
        }
    }
}
