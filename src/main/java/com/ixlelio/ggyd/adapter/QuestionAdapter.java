/*
 * Lists quote requests in a ListView. Each row shows the request's value as title, the asking
 * member's name, and its date.
 */
package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.Question;

import java.util.ArrayList;

/**
 * Quote request rows: title, owner and date.
 */
public class QuestionAdapter extends RowsAdapter<Question> {

    public QuestionAdapter(Activity activity, ArrayList<Question> list) {
        super(activity, list, R.layout.item_question);
    }

    /**
     * All three texts are set on each call because getView may pass a view that showed another
     * request.
     */
    @Override
    void bind(View view, Question question) {
        ((TextView) view.findViewById(R.id.titleText)).setText(question.getValue());
        ((TextView) view.findViewById(R.id.ownerText)).setText(question.getMember_name());
        ((TextView) view.findViewById(R.id.dateText)).setText(question.getDate());
    }
}
