/*
 * Counts the footer as one extra row after the getItemCountHF items, gives it its own view type,
 * and forwards creation and binding of every other row to the subclass.
 */
package com.selrolia.swipeloadview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView adapter that can show a footer view after its items. Subclasses supply the items
 * through the *HF methods.
 */
public abstract class HFAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Integer.MIN_VALUE keeps the footer apart from item rows, which all report type 0, so
     * onCreateViewHolderHF always receives viewType 0.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private View footer;

    public void setFooterView(View footer) {
        this.footer = footer;
        // Refreshes the whole list because the row count changes by one.
        notifyDataSetChanged();
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolderHF(ViewGroup parent, int viewType);

    public abstract void onBindViewHolderHF(RecyclerView.ViewHolder holder, int position);

    public abstract int getItemCountHF();

    @Override
    public int getItemCount() {
        return getItemCountHF() + (footer == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < getItemCountHF() ? 0 : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onCreateViewHolderHF(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row is never bound; its view is shown as passed to setFooterView and is
        // updated by whoever owns it.
        if (position < getItemCountHF()) {
            onBindViewHolderHF(holder, position);
        }
    }
}
