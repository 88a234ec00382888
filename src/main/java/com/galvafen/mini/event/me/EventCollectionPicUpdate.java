/*
 * Pairs a CollectionPicInfo with the boolean isAdd, both public and set together in the
 * constructor, so receivers get the picture and the change from one object.
 */
package com.galvafen.mini.event.me;

import com.galvafen.mini.info.me.CollectionPicInfo;

public class EventCollectionPicUpdate {

    public CollectionPicInfo collectionPicInfo;
    /**
     * 是添加还是删除
     */
    public boolean isAdd;

    public EventCollectionPicUpdate(CollectionPicInfo collectionPicInfo, boolean isAdd) {
        this.collectionPicInfo = collectionPicInfo;
        this.isAdd = isAdd;
    }
}
