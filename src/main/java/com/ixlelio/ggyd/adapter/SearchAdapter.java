/*
 * Lists search results in a ListView. Each row shows the result's name and the type text that says
 * what kind of result it is.
 */
package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixlelio.ggyd.R;
import com.ixlelio.ggyd.model.Search;

import java.util.ArrayList;

/**
 * Search result rows: name and result type.
 */
public class SearchAdapter extends RowsAdapter<Search> {

    public SearchAdapter(Activity activity, ArrayList<Search> list) {
        super(activity, list, R.layout.item_search);
    }

    /**
     * Both texts are set on every call because getView may pass a row that showed another result.
     */
    @Override
    void bind(View view, Search search) {
        ((TextView) view.findViewById(R.id.nameText)).setText(search.getName());
        ((TextView) view.findViewById(R.id.typeText)).setText(search.getType());
    }
}
