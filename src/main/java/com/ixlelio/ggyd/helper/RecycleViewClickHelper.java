package com.ixlelio.ggyd.helper;

import android.view.View;

/**
 * Click on a RecyclerView row; position is the adapter position of the tapped row.
 */
public interface RecycleViewClickHelper {
    void onItemClick(View view, int position);
}
