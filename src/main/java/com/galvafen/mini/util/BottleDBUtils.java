/*
 * Keeps bottle rows and their attached work objects in the local greenDAO database. Saving writes
 * a bottle's work objects under its id and then the bottle row, and loading reads bottle rows and
 * then attaches the work objects found by that same id. The Operate column controls visibility:
 * logicDeleteCircleWorkInfo marks rows -3, loadMineBottles hides -3 and -1, checkDeleteBottles
 * drops list items whose stored row is -3, and a resetting saveBottles clears only rows with 0.
 * Every method goes through the shared session from DaoWrapper.
 */
package com.galvafen.mini.util;

import android.text.TextUtils;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.BottleInfoDao;
import com.galvafen.mini.dao.WorkObjDao;
import com.galvafen.mini.info.bottle.BottleInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class BottleDBUtils {
    public static void saveBottle(BottleInfo bottleInfo) {
        if (bottleInfo == null) {
            return;
        }
        // Work objects are written under the bottle's id before the row itself, and
        // loadMineBottles and getBottleByi read them back by that id.
        WorkObjDBUtils.saveWorkObjs(bottleInfo.getWorkObject(), bottleInfo.getId());
        DaoWrapper.getInstance().getSession().getBottleInfoDao().insertOrReplaceInTx(bottleInfo);
    }

    public static void updateBottle(BottleInfo bottleInfo) {
        if (bottleInfo == null) {
            return;
        }
        WorkObjDBUtils.saveWorkObjs(bottleInfo.getWorkObject(), bottleInfo.getId());
        // updateInTx only changes a row that already exists, unlike the insertOrReplaceInTx in
        // saveBottle, so bottles not yet stored need saveBottle.
        DaoWrapper.getInstance().getSession().getBottleInfoDao().updateInTx(bottleInfo);
    }

    /**
     * The argument caps the row count and rows come newest CreateTime first; for example, 20
     * returns at most the 20 newest visible bottles, each then given its work objects by id.
     */
    public static List<BottleInfo> loadMineBottles(int offset) {
        // operate -3: logically deleted, -1: excluded from the list
        List<BottleInfo> bottleInfos =
                DaoWrapper.getInstance().getSession().getBottleInfoDao().queryBuilder().where(BottleInfoDao.Properties.Operate.notEq(-3))
                        .where(BottleInfoDao.Properties.Operate.notEq(-1))
                        .orderDesc(BottleInfoDao.Properties.CreateTime).limit(offset).list();
        if (bottleInfos != null && !bottleInfos.isEmpty()) {
            for (BottleInfo bottleInfo : bottleInfos) {
                List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(bottleInfo.getId());
                bottleInfo.setWorkObject(workObjs);
            }
        }
        return bottleInfos;
    }

    public static void deleteBottle(BottleInfo bottleInfo) {
        // Removes the bottle row and every work object whose WorkId equals its id, in two bulk
        // deletes; a bottle without an id deletes nothing.
        if (bottleInfo != null && bottleInfo.getId() != null) {
            DaoWrapper.getInstance().getSession().getBottleInfoDao().queryBuilder()
                    .where(BottleInfoDao.Properties.Id.eq(bottleInfo.getId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            DaoWrapper.getInstance().getSession().getWorkObjDao().queryBuilder()
                    .where(WorkObjDao.Properties.WorkId.eq(bottleInfo.getId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public static BottleInfo loadBottle(Long id) {
        // A null id returns null, and unique() also gives null when no row matches.
        if(id==null)return null;
        return DaoWrapper.getInstance().getSession().getBottleInfoDao().queryBuilder()
                .where(BottleInfoDao.Properties.Id.eq(id)).unique();

    }

    /**
     * Edits the caller's list in place and returns that same list; an item is dropped only when
     * its stored copy exists with Operate -3, so items missing from the database stay.
     */
    public static List<BottleInfo> checkDeleteBottles(List<BottleInfo> datas) {
        if (datas != null && !datas.isEmpty()) {
            Iterator<BottleInfo> iterator = datas.iterator();
            while (iterator.hasNext()) {
                BottleInfo bottleInfo = iterator.next();
                BottleInfo bottle = loadBottle(bottleInfo.getId());
                if (bottle != null && Objects.equals(bottle.getOperate(), -3)) {
                    iterator.remove();
                }
            }
        }
        return datas;
    }

    public static void deleteWorkInfoByClientId(String clientId) {
        if (!TextUtils.isEmpty(clientId)) {
            // Only rows with this client id and a negative id are removed, each with its work
            // objects through deleteBottle; rows with positive ids are kept.
            List<BottleInfo> bottleInfos = DaoWrapper.getInstance().getSession().getBottleInfoDao().queryBuilder()
                    .where(BottleInfoDao.Properties.ClientId.eq(clientId))
                    .where(BottleInfoDao.Properties.Id.lt(0))
                    .list();
            if (bottleInfos != null && !bottleInfos.isEmpty()) {
                for (BottleInfo bottleInfo : bottleInfos) {
                    deleteBottle(bottleInfo);
                }
            }
        }
    }

    public static void logicDeleteCircleWorkInfo(BottleInfo bottleInfo) {
        if (bottleInfo != null && bottleInfo.getId() != null) {
            List<BottleInfo> bottleInfoList = DaoWrapper.getInstance().getSession().getBottleInfoDao().queryBuilder()
                    .where(BottleInfoDao.Properties.Id.eq(bottleInfo.getId()))
                    .list();
            if (bottleInfoList != null && !bottleInfoList.isEmpty()) {
                for (BottleInfo circleWorkInfo : bottleInfoList) {
                    // Rows are marked -3 instead of deleted, so loadMineBottles skips them and
                    // checkDeleteBottles removes them from lists, while their work objects stay
                    // stored.
                    circleWorkInfo.setOperate(-3);
                }
                DaoWrapper.getInstance().getSession().getBottleInfoDao().updateInTx(bottleInfoList);
            }
        }
    }

    /**
     * @param reset          是否清库
     */
    public static void saveBottles(List<BottleInfo> bottleInfoList, boolean reset) {
        BottleInfoDao infoDao = DaoWrapper.getInstance().getSession().getBottleInfoDao();
        // 先清库
        if (reset) {
            // Reset removes only Operate 0 rows and their work objects, so rows marked -3 or -1
            // survive it.
            List<BottleInfo> list =
                    infoDao.queryBuilder().where(BottleInfoDao.Properties.Operate.eq(0)).list();
            if (list != null && !list.isEmpty()) {
                for (BottleInfo bottleInfo : list) {
                    WorkObjDBUtils.deleteWorkObjWithWorkId(bottleInfo.getId());
                }
                infoDao.deleteInTx(list);
            }
        }
        if (bottleInfoList != null && !bottleInfoList.isEmpty()) {
            for (BottleInfo bottleInfo : bottleInfoList) {
                List<WorkObj> workObject = bottleInfo.getWorkObject();
                if (workObject != null && !workObject.isEmpty()) {
                    for (WorkObj workObj : workObject) {
                        // Clears the work objects already stored under this bottle id so the new
                        // set replaces the old one.
                        WorkObjDBUtils.deleteWorkObjWithWorkId(bottleInfo.getId());
                        workObj.setWorkId(bottleInfo.getId());
                        // A missing thumbnail defaults to the object id plus ThumbSuffix, and both
                        // the object id and the thumbnail then go through transferUrl to give the
                        // stored URLs.
                        workObj.setObjectUrl(AliOssTokenInfo.transferUrl(workObj.getObjectId()));
                        if (TextUtils.isEmpty(workObj.getThumbnail())) {
                            workObj.setThumbnail(AliOssTokenInfo.transferUrl(workObj.getObjectId() + AliOssTokenInfo.ThumbSuffix));
                        }
                        workObj.setThumbnailUrl(AliOssTokenInfo.transferUrl(workObj.getThumbnail()));
                    }
                }
                WorkObjDBUtils.saveWorkObjs(workObject);
            }
            // Bottle rows are written in one transaction after all their work objects.
            infoDao.insertOrReplaceInTx(bottleInfoList);
        }
    }


    public static List<BottleInfo> getBottleByi(Long i) {
        List<BottleInfo> bottleInfoList = DaoWrapper.getInstance().getSession().getBottleInfoDao().queryBuilder()
             .where(BottleInfoDao.Properties.I.eq(i))
                .list();

        if(bottleInfoList!=null&&!bottleInfoList.isEmpty()){
            for(BottleInfo bottleInfo:bottleInfoList){
                List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(bottleInfo.getId());
                bottleInfo.setWorkObject(workObjs);
            }
        }

        return bottleInfoList;
    }
}
