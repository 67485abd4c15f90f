package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.QuestionDetail;

import java.util.ArrayList;

/**
 * Answer rows of a quote request: author, date and text.
 */
public class QuestionDetailAdapter extends RecyclerView.Adapter<QuestionDetailAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<QuestionDetail> list;
    private ItemClickListener clickListener;

    public QuestionDetailAdapter(Activity activity, ArrayList<QuestionDetail> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_question_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QuestionDetail answer = list.get(position);
        holder.ownerText.setText(answer.getMember_name());
        holder.dateText.setText(answer.getDate());
        holder.detailText.setText(answer.getText());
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
        final TextView ownerText, dateText, detailText;

        ViewHolder(View itemView) {
            super(itemView);
            ownerText = itemView.findViewById(R.id.ownerText);
            dateText = itemView.findViewById(R.id.dateText);
            detailText = itemView.findViewById(R.id.detailText);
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
