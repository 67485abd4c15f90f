package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.CompanyDetail;

import java.util.ArrayList;

/**
 * Company rows of a profile: name and position.
 */
public class CompanyProfileAdapter extends RecyclerView.Adapter<CompanyProfileAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<CompanyDetail> list;
    private ItemClickListener clickListener;

    public CompanyProfileAdapter(Activity activity, ArrayList<CompanyDetail> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_company, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CompanyDetail company = list.get(position);
        holder.nameText.setText(company.getName());
        holder.positionText.setText(company.getPosition());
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
