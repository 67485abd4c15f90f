package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.Career;

import java.util.ArrayList;

/**
 * Career rows of a profile: company and position.
 */
public class CareerProfileAdapter extends RecyclerView.Adapter<CareerProfileAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<Career> list;
    private ItemClickListener clickListener;

    public CareerProfileAdapter(Activity activity, ArrayList<Career> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_company, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Career career = list.get(position);
        holder.nameText.setText(career.getName());
        holder.positionText.setText(career.getPosition());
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
        final TextView nameText, positionText;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.nameText);
            positionText = itemView.findViewById(R.id.positionText);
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
