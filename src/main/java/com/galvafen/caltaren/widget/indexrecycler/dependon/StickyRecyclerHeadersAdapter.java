package com.galvafen.caltaren.widget.indexrecycler.dependon;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter side of sticky headers: items with the same header ID share one header view.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Returns the header ID for the item at the given position.
     *
     * @param position the item position
     * @return the header ID
     */
    long getHeaderId(int position);

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    int getContentItemCount();



    /**
     * Returns a new {@link RecyclerView.ViewHolder} that can hold the view for a header.
     *
     * @param parent the header's view parent
     * @return a view holder for the created view
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Updates the header view to reflect the header ID of the item at the given position.
     *
     * @param holder   the header's view holder
     * @param position the current position of the header itself
     */
    void onBindHeaderViewHolder(VH holder, int position);

}
