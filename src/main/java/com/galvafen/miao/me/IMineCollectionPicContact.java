/*
 * Pairs the view and presenter contracts for the collected-picture list; both reuse the generic
 * list-data contracts typed to CollectionPicInfo, and the presenter adds collect and uncollect
 * actions.
 */
package com.galvafen.miao.me;

import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.info.me.CollectionPicInfo;

/**
 * 描述: 收藏-图片
 */
public interface IMineCollectionPicContact {

    /**
     * Adds nothing beyond the generic list view contract.
     */
    interface IMineCollectionPicView extends IListDataContact.IListDataView<CollectionPicInfo> {

    }

    interface IMineCollectionPicPresenter extends IListDataContact.IListDataPresenter<CollectionPicInfo> {
        /**
         * 取消收藏图片
         *
         * @param collectionPicInfo collectionPicInfo
         */
        void cancelCollectionImage(CollectionPicInfo collectionPicInfo);

        /**
         * 收藏图片
         *
         * @param collectionPicInfo collectionPicInfo
         */
        void collectionImage(CollectionPicInfo collectionPicInfo);
    }
}
