/*
 * Base for RecyclerView lists. Subclasses give a layout and a bind method; the base inflates one
 * row per holder, binds the item at each position, and counts rows from the caller's list. Row
 * taps go to an optional click helper with the tapped position.
 */
package com.ixlelio.ggyd.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlelio.ggyd.helper.RecycleViewClickHelper;

import java.util.ArrayList;

/**
 * RecyclerView rows over the caller's list, each inflated from one layout and filled by bind; a tap
 * on a row goes to the click listener with its position.
 */
public abstract class RecyclerRowsAdapter<T> extends RecyclerView.Adapter<RecyclerRowsAdapter<T>.ViewHolder> {
    protected final Activity activity;
    protected final ArrayList<T> list;
    private final int layout;
    /**
     * Null until setClickListener is called; taps before that are ignored.
     */
    private RecycleViewClickHelper clickListener;

    RecyclerRowsAdapter(Activity activity, ArrayList<T> list, int layout) {
        this.activity = activity;
        // The list is kept by reference, not copied, so whoever changes it must call a notify
        // method before the rows show the change.
        this.list = list;
        this.layout = layout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the item and the holder's root view reach bind, so subclasses find child views by
        // id on each bind.
        bind(holder.itemView, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Called for new and recycled holders alike, so it must set every view it touches.
     */
    abstract void bind(View view, T item);

    public void setClickListener(RecycleViewClickHelper itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener extends RecycleViewClickHelper {
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ViewHolder(View itemView) {
            super(itemView);
            // Each holder listens on its row once, at creation. The helper is read when the tap
            // happens, so setClickListener also works for rows that already exist.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // The position is read at tap time, so after removals it is the row's current
                // place. During pending updates it can be RecyclerView.NO_POSITION.
                clickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
