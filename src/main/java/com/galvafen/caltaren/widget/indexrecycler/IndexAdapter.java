/*
 * Gives index lookups access to the item stored at a data position.
 */
package com.galvafen.caltaren.widget.indexrecycler;

public interface IndexAdapter {

    /**
     * 获取分组中 index item
     */
    public Indexable getContentItem(int position);

}
