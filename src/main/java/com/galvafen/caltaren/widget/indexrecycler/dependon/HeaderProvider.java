package com.galvafen.caltaren.widget.indexrecycler.dependon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies header views for sticky headers, usually caching them per header ID.
 */
public interface HeaderProvider {

    /**
     * Returns the header view for the given position.
     *
     * @param recyclerView the parent view
     * @param position     the position
     * @return the view of the header at this position
     */
    View getHeader(RecyclerView recyclerView, int position);

    /**
     * Informs the {@link HeaderProvider} that the data-set has changed, this should clear all cached headers
     */
    void invalidate();
}
