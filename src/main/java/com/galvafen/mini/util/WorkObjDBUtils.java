/*
 * Prepares the media objects attached to works and messages and stores them in the WorkObj table
 * through the shared DAO session. The in-memory helpers turn object ids into URLs, derive
 * thumbnails and carry each object's local path over from a stored copy with the same object id.
 * Other helpers stamp a work id or message id on the objects. The persistence helpers replace a
 * work's objects wholesale, load them while skipping rows whose operate is -3 or -1, and hand out
 * negative ids for rows created locally.
 */
package com.galvafen.mini.util;

import android.text.TextUtils;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.WorkObjDao;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WorkObjDBUtils {

    /**
     * Mutates the list in place. Objects with a null or empty object id are skipped entirely, so
     * they get no URL, thumbnail or path; a null or empty list is a no-op.
     */
    public static void transferWorkObjMemory(List<WorkObj> workObjList, List<WorkObj> oldObjList) {
        if (workObjList != null && !workObjList.isEmpty()){
            for (WorkObj workObj : workObjList){
                if (!TextUtils.isEmpty(workObj.getObjectId())){
                    workObj.setObjectUrl(AliOssTokenInfo.transferUrl(workObj.getObjectId()));
                    // Only objects of type 2 get a thumbnail. When none is stored, its key is the
                    // object id plus ThumbSuffix, so id "k" becomes "k" + ThumbSuffix, and that
                    // key is then turned into a URL.
                    if (Objects.equals(workObj.getType(), 2)) {
                        if (TextUtils.isEmpty(workObj.getThumbnail())) {
                            workObj.setThumbnail(workObj.getObjectId() + AliOssTokenInfo.ThumbSuffix);
                        }
                        workObj.setThumbnailUrl(AliOssTokenInfo.transferUrl(workObj.getThumbnail()));
                    }
                    // The path is copied from the old object with the same id so it survives the
                    // rewrite. With a null or empty old list, as in transferWorkObjReverse, the
                    // current path is left as is.
                    WorkObj oldWorkObj = findOldObj(workObj, oldObjList);
                    if (oldWorkObj != null && workObj.getObjectId() != null) {
                        workObj.setObjectPath(oldWorkObj.getObjectPath());
                    }
                }
            }
        }
    }

    /**
     * Linear search that returns the first old object whose object id equals the non-null id of
     * workObj, or null when none matches or the old list is null or empty.
     */
    public static WorkObj findOldObj(WorkObj workObj, List<WorkObj> oldObjList) {
        if (oldObjList != null && !oldObjList.isEmpty()) {
            for (WorkObj tempWorkObj : oldObjList){
                if (workObj.getObjectId() != null && Objects.equals(tempWorkObj.getObjectId(), workObj.getObjectId())) {
                    return tempWorkObj;
                }
            }
        }
        return null;
    }

    /**
     * A null id leaves every object untouched rather than clearing its work id.
     */
    public static void transferWorkObjWithWorkId(List<WorkObj> workObjList, Long id) {
        if (workObjList != null && !workObjList.isEmpty()){
            for (WorkObj workObj : workObjList){
                if (id != null) {
                    workObj.setWorkId(id);
                }
            }
        }
    }

    public static void transferWorkObjWithMessageId(List<WorkObj> workObjList, String messageId) {
        if (workObjList != null && !workObjList.isEmpty()){
            for (WorkObj workObj : workObjList){
                if (!TextUtils.isEmpty(messageId)) {
                    workObj.setMessageId(messageId);
                }
            }
        }
    }

    public static void transferWorkObjReverse(List<WorkObj> workObjList) {
        transferWorkObjMemory(workObjList, null);
    }

    public static void saveWorkObjs(List<WorkObj> workObjList){
        if (workObjList != null && !workObjList.isEmpty()){
            DaoWrapper.getInstance().getSession().getWorkObjDao().insertOrReplaceInTx(workObjList);
        }
    }

    /**
     * Replaces a work's whole object set. All rows with this work id are deleted first, even when
     * the new list is null or empty, so an empty list clears the work's objects. A null work id
     * does nothing.
     */
    public static void saveWorkObjs(List<WorkObj> workObjList, Long workId){
        if (workId != null) {
            DaoWrapper.getInstance().getSession().getWorkObjDao()
                    .queryBuilder()
                    .where(WorkObjDao.Properties.WorkId.eq(workId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            if (workObjList != null && !workObjList.isEmpty()) {
                for (WorkObj workObj : workObjList) {
                    workObj.setWorkId(workId);
                }
                DaoWrapper.getInstance().getSession().getWorkObjDao().insertOrReplaceInTx(workObjList);
            }
        }
    }

    /**
     * A null id yields a fresh, mutable empty list, so callers can iterate or add without a null
     * check.
     */
    public static List<WorkObj> loadWorkObjsWithWorkId(Long workId){
        if (workId == null) {
            return new ArrayList<>();
        }
        return DaoWrapper.getInstance().getSession().getWorkObjDao().queryBuilder()
                .where(WorkObjDao.Properties.WorkId.eq(workId))
                .where(WorkObjDao.Properties.Operate.notEq(-3))
                .where(WorkObjDao.Properties.Operate.notEq(-1))
                .list();
    }

    public static List<WorkObj> loadWorkObjsWithMessageId(String messageId){
        if (TextUtils.isEmpty(messageId)) {
            return new ArrayList<>();
        }
        return DaoWrapper.getInstance().getSession().getWorkObjDao().queryBuilder()
                .where(WorkObjDao.Properties.MessageId.eq(messageId))
                .where(WorkObjDao.Properties.Operate.notEq(-3))
                .where(WorkObjDao.Properties.Operate.notEq(-1))
                .list();
    }

    public static void deleteWorkObjWithWorkId(Long workId) {
        DaoWrapper.getInstance().getSession().getWorkObjDao()
                .queryBuilder()
                .where(WorkObjDao.Properties.WorkId.eq(workId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public static void deleteWorkObjWithMessageId(String msgId) {
        DaoWrapper.getInstance().getSession().getWorkObjDao()
                .queryBuilder()
                .where(WorkObjDao.Properties.MessageId.eq(msgId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Locally created objects use negative ids, and this returns one below the smallest existing
     * one. For example, stored ids -1, -4 and 7 give -5. With no negative ids the result is -1.
     */
    public static Long getMinLocalWorkObjId(){
        List<WorkObj> workObjList = DaoWrapper.getInstance().getSession().getWorkObjDao()
                .queryBuilder()
                .where(WorkObjDao.Properties.Id.lt(0))
                .orderAsc(WorkObjDao.Properties.Id)
                .limit(1)
                .list();
        if (workObjList != null && !workObjList.isEmpty()){
            return workObjList.get(0).getId() - 1;
        }
        return -1L;
    }
}
