package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.Member;

import java.util.ArrayList;

/**
 * Member name rows. Filtering is done by the caller, which passes a new list.
 */
public class MemberAdapter extends RowsAdapter<Member> {

    public MemberAdapter(Activity activity, ArrayList<Member> list) {
        super(activity, list, R.layout.item_member);
    }

    @Override
    void bind(View view, Member member) {
        ((TextView) view.findViewById(R.id.nameText)).setText(member.getName());
    }
}
