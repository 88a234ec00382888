package com.galvafen.caltaren.widget.indexrecycler.dependon;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets header layout follow the LayoutManager's direction and reverse setting.
 */
public interface OrientationProvider {

    /**
     * Returns the orientation provided.
     *
     * @param recyclerView The {@link RecyclerView} to check.
     *
     * @see android.widget.LinearLayout#getOrientation()
     */
    int getOrientation(RecyclerView recyclerView);

    /**
     * Returns if any reverse layout has been applied.
     *
     * @param recyclerView The {@link RecyclerView} to check.
     */
    boolean isReverseLayout(RecyclerView recyclerView);
}
