package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.Question;

import java.util.ArrayList;

/**
 * Quote request rows: title, owner and date.
 */
public class QuestionAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<Question> list;

    public QuestionAdapter(Activity activity, ArrayList<Question> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Question getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_question, parent, false);
        }
        Question question = list.get(position);
        ((TextView) view.findViewById(R.id.titleText)).setText(question.getValue());
        ((TextView) view.findViewById(R.id.ownerText)).setText(question.getMember_name());
        ((TextView) view.findViewById(R.id.dateText)).setText(question.getDate());
        return view;
    }
}
