/*
 * Stores the pictures the user has collected and looks them up by primary key or by object id
 * through the shared greenDAO session. Pictures are written with insert-or-replace on the primary
 * key and are listed newest first by Timestamp. deleteCollectionPicInfo removes one picture by its
 * key.
 */
package com.galvafen.mini.util;

import android.text.TextUtils;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.CollectionPicInfoDao;
import com.galvafen.mini.dao.NotificationInfoDao;
import com.galvafen.mini.info.me.CollectionPicInfo;

import java.util.List;

public class CollectionPicDBUtils {

    /**
     * Returns every stored picture, with no filter and no limit, ordered by Timestamp descending.
     */
    public static List<CollectionPicInfo> loadCollectionPicListFromDB() {
        List<CollectionPicInfo> list = DaoWrapper.getInstance().getSession().getCollectionPicInfoDao()
                .queryBuilder()
                .orderDesc(CollectionPicInfoDao.Properties.Timestamp)
                .list();
        return list;
    }

    public static void saveCollectionPicList(List<CollectionPicInfo> collectionPicInfoList) {
        if (collectionPicInfoList == null || collectionPicInfoList.isEmpty()){
            return;
        }
        DaoWrapper.getInstance().getSession().getCollectionPicInfoDao().insertOrReplaceInTx(collectionPicInfoList);
    }

    public static void saveCollectionPicInfo(CollectionPicInfo collectionPicInfo){
        if (collectionPicInfo == null){
            return;
        }
        // The single entity is passed as varargs, so even one picture is written inside a
        // transaction.
        DaoWrapper.getInstance().getSession().getCollectionPicInfoDao().insertOrReplaceInTx(collectionPicInfo);
    }

    public static void deleteCollectionPicInfo(CollectionPicInfo collectionPicInfo){
        // deleteInTx deletes by the entity's key, so an entity without an id is skipped here.
        if (collectionPicInfo == null || collectionPicInfo.getId() == null){
            return;
        }
        DaoWrapper.getInstance().getSession().getCollectionPicInfoDao().deleteInTx(collectionPicInfo);
    }

    public static CollectionPicInfo getCollectionPicInfoById(Long id){
        if (id == null){
            return null;
        }
        // Returns null when no row has the id.
        return DaoWrapper.getInstance().getSession().getCollectionPicInfoDao()
                .queryBuilder()
                .where(CollectionPicInfoDao.Properties.Id.eq(id))
                .unique();
    }

    public static CollectionPicInfo getCollectionPicInfoByObjectId(String objId){
        // Null or empty object ids return null without running a query.
        if (!TextUtils.isEmpty(objId)){
            List<CollectionPicInfo> collectionPicList = DaoWrapper.getInstance().getSession().getCollectionPicInfoDao()
                    .queryBuilder()
                    .where(CollectionPicInfoDao.Properties.ObjectId.eq(objId))
                    .build()
                    .list();
            if (collectionPicList == null || collectionPicList.isEmpty()){
                return null;
            }
            // If several pictures share the object id, the first row is returned. No order is set,
            // so the database decides which row that is.
            return collectionPicList.get(0);
        }
        return null;
    }
}
