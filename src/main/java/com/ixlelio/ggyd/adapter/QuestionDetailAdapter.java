/*
 * Shows the answers to one quote request in a RecyclerView. Each row sets the author's member
 * name, the date and the answer text from one QuestionDetail.
 */
package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.QuestionDetail;

import java.util.ArrayList;

/**
 * Answer rows of a quote request: author, date and text.
 */
public class QuestionDetailAdapter extends RecyclerRowsAdapter<QuestionDetail> {

    public QuestionDetailAdapter(Activity activity, ArrayList<QuestionDetail> list) {
        super(activity, list, R.layout.item_question_detail);
    }

    /**
     * Every field is written on each bind, since recycled holders still carry the previous
     * answer's texts.
     */
    @Override
    void bind(View view, QuestionDetail answer) {
        ((TextView) view.findViewById(R.id.ownerText)).setText(answer.getMember_name());
        ((TextView) view.findViewById(R.id.dateText)).setText(answer.getDate());
        ((TextView) view.findViewById(R.id.detailText)).setText(answer.getText());
    }
}
