/*
 * Caches works in the local WorkInfo table and reads them back with their objects, comments and
 * likes attached. Each stored work carries a source string of tags, "a" for a user's list and "b"
 * for a card's list. A refresh strips the tag from local rows before the fresh page is saved
 * through saveWorkInfo, so a row shared by both lists survives until no tag remains. Reads skip
 * rows whose operate is -3 or -1 and move local works waiting to be added (negative id, operate
 * -2) to the front. Operate -3 marks a logical delete that later saves respect.
 */
package com.galvafen.mini.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.WorkInfoDao;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class WorksDBUtils {

    /**
     * Result codes of openStatus; that method decides which one applies.
     */
    public static final int WORK_OPEN_STATUS_DEFAULT = 0;
    public static final int WORK_OPEN_STATUS_PUBLICING = 1;
    public static final int WORK_OPEN_STATUS_PUBLIC_END = 2;
    public static final int WORK_OPEN_STATUS_PUBLIC_OVER = 3;

    /**
     * Prepares a work from outside the database. It turns the photo key into a URL, runs the
     * objects through transferWorkObjMemory using paths from oldObjList, and sets null counters to
     * 0 so callers can unbox them.
     */
    public static void transferWorkInfosMemory(WorkInfo workInfo, List<WorkObj> oldObjList) {
        if (workInfo != null) {
            workInfo.setPhoto(AliOssTokenInfo.transferUrl(workInfo.getPhoto()));
            WorkObjDBUtils.transferWorkObjMemory(workInfo.getWorkObject(), oldObjList);
            if (workInfo.getLikedCount() == null) {
                workInfo.setLikedCount(0);
            }
            if (workInfo.getDislikeCount() == null) {
                workInfo.setDislikeCount(0);
            }
            if (workInfo.getCommentedCount() == null) {
                workInfo.setCommentedCount(0);
            }
        }
    }

    /**
     * Stamps the work's id on its objects before they are saved. A null id leaves them unchanged.
     */
    private static void transferWorkInfo(WorkInfo workInfo) {
        WorkObjDBUtils.transferWorkObjWithWorkId(workInfo.getWorkObject(), workInfo.getId());
    }

    /**
     * Same steps as transferWorkInfosMemory but with no old list, so the object paths just loaded
     * from the database are kept.
     */
    private static void transferWorkInfoReverse(WorkInfo workInfo) {
        workInfo.setPhoto(AliOssTokenInfo.transferUrl(workInfo.getPhoto()));
        WorkObjDBUtils.transferWorkObjReverse(workInfo.getWorkObject());
        if (workInfo.getLikedCount() == null) {
            workInfo.setLikedCount(0);
        }
        if (workInfo.getDislikeCount() == null) {
            workInfo.setDislikeCount(0);
        }
        if (workInfo.getCommentedCount() == null) {
            workInfo.setCommentedCount(0);
        }
    }

    /**
     * On refresh, the card's local rows with operate 0 lose their "b" tag before the new page is
     * saved; rows with other operate values, such as pending local works, are left alone. A row of
     * the card whose source lacks "b" is rewritten unchanged, or deleted if its source is empty.
     */
    public static void savPlusOneWorkInfos(Long cardId, List<WorkInfo> workInfoList, boolean isRefresh){
        if (isRefresh) {
            List<WorkInfo> localPlusOneWorkInfo = DaoWrapper.getInstance().getSession().getWorkInfoDao().queryBuilder()
                    .where(WorkInfoDao.Properties.CardId.eq(cardId))
                    .where(WorkInfoDao.Properties.Operate.eq(0))
                    .list();
            deleteOrUpdateLocalWorkList(localPlusOneWorkInfo, "b");
        }

        saveWorkInfos(workInfoList, "b");
    }

    /**
     * User variant: only the user's operate-0 rows whose source contains "a" are stripped of that
     * tag, and then the new page is saved with tag "a".
     */
    public static void saveUserWorkInfos(Long userId, List<WorkInfo> workInfoList, boolean isRefresh){
        if (isRefresh) {
            List<WorkInfo> userLocalWorks = DaoWrapper.getInstance().getSession().getWorkInfoDao().queryBuilder()
                    .where(WorkInfoDao.Properties.UserId.eq(userId))
                    .where(WorkInfoDao.Properties.Source.like("%a%"))
                    .where(WorkInfoDao.Properties.Operate.eq(0))
                    .list();
            deleteOrUpdateLocalWorkList(userLocalWorks, "a");
        }

        saveWorkInfos(workInfoList, "a");
    }

    /**
     * replace removes every occurrence of the tag. For example, source "ab" minus "a" leaves "b"
     * and the row is updated; source "a" leaves "" and the row is deleted.
     */
    private static void deleteOrUpdateLocalWorkList(List<WorkInfo> localWorkList, String source){
        String remainingSource;
        for (WorkInfo localWorkInfo : localWorkList){
            remainingSource = localWorkInfo.getSource().replace(source, "");
            if (TextUtils.isEmpty(remainingSource)){
                DaoWrapper.getInstance().getSession().getWorkInfoDao().delete(localWorkInfo);
            } else {
                localWorkInfo.setSource(remainingSource);
                DaoWrapper.getInstance().getSession().getWorkInfoDao().update(localWorkInfo);
            }
        }
    }

    public static void saveWorkInfos(List<WorkInfo> workInfoList, String source){
        if (workInfoList != null && !workInfoList.isEmpty()){
            for (WorkInfo workInfo : workInfoList){
                saveWorkInfo(workInfo, source);
            }
        }
    }

    /**
     * Upserts one work with its objects, comments and likes. The order matters: drop local
     * placeholders with the same client id, merge the source tags, stamp the id on the objects,
     * copy object paths from the stored objects, and then replace the stored objects, comments and
     * likes before writing the work row itself.
     */
    public static void saveWorkInfo(WorkInfo workInfo, String source){
        if (workInfo != null) {
            // Local rows with the same client id and a negative id are removed together with their
            // objects, so the saved copy takes their place.
            deleteWorkInfoByClientId(workInfo.getClientId());
            Long id = workInfo.getId();
            WorkInfo oldWorkInfo = DaoWrapper.getInstance().getSession().getWorkInfoDao().queryBuilder()
                    .where(WorkInfoDao.Properties.Id.eq(id))
                    .unique();
            String tempSource = "";
            if (oldWorkInfo != null) {
                // A logically deleted row is not overwritten, so a later save does not undo a
                // local delete.
                if (Objects.equals(oldWorkInfo.getOperate(), -3)){
                    return;
                }
                // For an existing row the stored source tags are kept. The source argument is
                // appended to them below when it is missing.
                if (!TextUtils.isEmpty(oldWorkInfo.getSource())) {
                    tempSource += oldWorkInfo.getSource();
                }
            } else {
                // For a new row the incoming tags are kept only when a source argument is given.
                // So saveWorkInfo(workInfo) on a new row stores an empty source.
                if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(workInfo.getSource())) {
                    tempSource += workInfo.getSource();
                }
            }
            // For example, stored "a" with source "b" gives "ab", while stored "ab" with source
            // "a" stays "ab".
            if (!TextUtils.isEmpty(source) && !tempSource.contains(source)) {
                tempSource += source;
            }
            workInfo.setSource(tempSource);
            // Work source defaults to 1, the only value that loadUserWorkInfos lists.
            if (workInfo.getWorkSource() == null) {
                workInfo.setWorkSource(1);
            }
            transferWorkInfo(workInfo);

            List<WorkObj> workObjList = workInfo.getWorkObject();
            // Old objects are read before deleteWorkObjWithWorkId below wipes them, so their local
            // paths can still be copied onto the matching new objects.
            List<WorkObj> oldObjList = WorkObjDBUtils.loadWorkObjsWithWorkId(id);
            if (oldObjList != null && !oldObjList.isEmpty() && workObjList != null){
                WorkObj oldObj;
                for (WorkObj workObj : workObjList){
                    oldObj = WorkObjDBUtils.findOldObj(workObj, oldObjList);
                    if (oldObj != null && workObj.getObjectId() != null) {
                        workObj.setObjectPath(oldObj.getObjectPath());
                    }
                }
            }
            workInfo.setErrorCode(0);
            WorkObjDBUtils.deleteWorkObjWithWorkId(id);
            WorkObjDBUtils.saveWorkObjs(workObjList);
            CommentDBUtils.saveComments(workInfo.getComments(), id);
            LikeDBUtils.saveLikes(workInfo.getLikedList(), id);
            DaoWrapper.getInstance().getSession().getWorkInfoDao().insertOrReplace(workInfo);
        }
    }

    public static void saveWorkInfo(WorkInfo workInfo){
        saveWorkInfo(workInfo, "");
    }

    /**
     * The limit applies to the query ordered newest first. handleWorkInfos then reorders only
     * within that page, so pending works outside the page are not pulled in.
     */
    public static List<WorkInfo> loadPlusOneWorkInfos(Long cardId, int limit){
        List<WorkInfo> workInfos = DaoWrapper.getInstance().getSession().getWorkInfoDao().queryBuilder()
                .where(WorkInfoDao.Properties.CardId.eq(cardId))
                .where(WorkInfoDao.Properties.Operate.notEq(-3))
                .where(WorkInfoDao.Properties.Operate.notEq(-1))
                .orderDesc(WorkInfoDao.Properties.CreateTime)
                .limit(limit)
                .list();

        handleWorkInfos(workInfos);

        return workInfos;
    }

    /**
     * Uses the same filters as loadPlusOneWorkInfos; a null card id gives 0.
     */
    public static long plusOneWorkCount(Long cardId){
        if (cardId == null){
            return 0;
        }
        return DaoWrapper.getInstance().getSession().getWorkInfoDao().queryBuilder()
                .where(WorkInfoDao.Properties.CardId.eq(cardId))
                .where(WorkInfoDao.Properties.Operate.notEq(-3))
                .where(WorkInfoDao.Properties.Operate.notEq(-1))
                .count();
    }

    public static WorkInfo loadPlusOneLatestWorkInfo(@Nullable Long cardId){
        if (cardId != null) {
            List<WorkInfo> workInfoList = DaoWrapper.getInstance().getSession().getWorkInfoDao().queryBuilder()
                    .where(WorkInfoDao.Properties.CardId.eq(cardId))
                    .where(WorkInfoDao.Properties.Operate.notEq(-3))
                    .where(WorkInfoDao.Properties.Operate.notEq(-1))
                    .orderDesc(WorkInfoDao.Properties.CreateTime)
                    .limit(1)
                    .list();
            handleWorkInfos(workInfoList);
            if (workInfoList != null && !workInfoList.isEmpty()){
                return workInfoList.get(0);
            }
        }
        return null;
    }

    /**
     * When a PlusOneInfo exists for the card, its last work create time alone decides the answer,
     * with null passed as 0. Only otherwise are the card's visible works scanned, returning true
     * on the first one created on the same day as now.
     */
    public static boolean isTodayPublished(Long cardId){
        PlusOneInfo oneInfo = PlusOneDBUtils.loadPlusOneByCardId(cardId);
        if (oneInfo != null) {
            Long lastTime = oneInfo.getLastWorkCreateTime();
            return TimeUtils.isSameDay(lastTime == null ? 0L : lastTime, System.currentTimeMillis());
        }
        List<WorkInfo> workInfoList = DaoWrapper.getInstance().getSession().getWorkInfoDao().queryBuilder()
                .where(WorkInfoDao.Properties.CardId.eq(cardId))
                .where(WorkInfoDao.Properties.Operate.notEq(-3))
                .where(WorkInfoDao.Properties.Operate.notEq(-1))
                .orderDesc(WorkInfoDao.Properties.CreateTime)
                .list();
        if (workInfoList != null && !workInfoList.isEmpty()){
            for (WorkInfo workInfo : workInfoList) {
                if (TimeUtils.isSameDay(workInfo.getCreateTime(), System.currentTimeMillis())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static List<WorkInfo> loadUserWorkInfos(Long userId, int limit){
        List<WorkInfo> workInfoList = DaoWrapper.getInstance().getSession().getWorkInfoDao().queryBuilder()
                .where(WorkInfoDao.Properties.UserId.eq(userId))
                .where(WorkInfoDao.Properties.Operate.notEq(-3))
                .where(WorkInfoDao.Properties.Operate.notEq(-1))
                .where(WorkInfoDao.Properties.WorkSource.eq(1))
                .orderDesc(WorkInfoDao.Properties.CreateTime)
                .limit(limit)
                .list();
        handleWorkInfos(workInfoList);

        return workInfoList;
    }

    private static void handleWorkInfos(List<WorkInfo> workInfoList) {
        if (workInfoList != null && !workInfoList.isEmpty()) {
            // local works waiting to be added are moved to the front, newest first
            List<WorkInfo> pendingWorkInfoList = new ArrayList<>();
            Iterator<WorkInfo> workInfoIterator = workInfoList.iterator();
            WorkInfo workInfo;
            while (workInfoIterator.hasNext()){
                workInfo = workInfoIterator.next();
                handleWorkInfo(workInfo);
                // Pending works are picked out after handleWorkInfo, so every work is hydrated
                // whether or not it moves.
                if (workInfo.getId() < 0 && Objects.equals(workInfo.getOperate(), -2)) {
                    pendingWorkInfoList.add(workInfo);
                    workInfoIterator.remove();
                }
            }
            Collections.sort(pendingWorkInfoList, (first, second) -> TimeUtils.compareDesc(first.getCreateTime(), second.getCreateTime()));
            // Inserting at index 0 keeps the other works in query order after the pending block.
            // For example, [s1, p1, s2] with p1 pending becomes [p1, s1, s2].
            workInfoList.addAll(0, pendingWorkInfoList);
        }
    }

    /**
     * Replaces the work's objects, comments and likes with the stored ones and turns keys into
     * URLs. It then prunes comments and likes whose stored rows are marked deleted.
     */
    private static void handleWorkInfo(WorkInfo workInfo){
        workInfo.setWorkObject(WorkObjDBUtils.loadWorkObjsWithWorkId(workInfo.getId()));
        transferWorkInfoReverse(workInfo);
        workInfo.setComments(CommentDBUtils.loadCommentWithWorkId(workInfo.getId()));
        workInfo.setLikedList(LikeDBUtils.loadLikesWithWorkId(workInfo.getId()));
        checkWorkInfoDelete(workInfo);
    }

    public static WorkInfo loadWorkInfo(Long id){
        List<WorkInfo> workInfoList = DaoWrapper.getInstance().getSession().getWorkInfoDao().queryBuilder()
                .where(WorkInfoDao.Properties.Id.eq(id))
                .limit(1)
                .list();
        WorkInfo tempWorkInfo = null;
        if (workInfoList != null && !workInfoList.isEmpty()){
            tempWorkInfo = workInfoList.get(0);
            handleWorkInfo(tempWorkInfo);
        }
        return tempWorkInfo;
    }

    /**
     * Each comment and like is re-read by id and dropped when its stored operate is -3 or -1.
     * Entries with no stored row are kept.
     */
    public static void checkWorkInfoDelete(WorkInfo workInfo) {
        if (workInfo.getComments() != null) {
            Iterator<CommentInfo> commentInfoIterator = workInfo.getComments().iterator();
            CommentInfo tempCommentInfo;
            while (commentInfoIterator.hasNext()){
                tempCommentInfo = commentInfoIterator.next();
                tempCommentInfo = CommentDBUtils.loadCommentById(tempCommentInfo.getId());
                if (tempCommentInfo != null && (Objects.equals(tempCommentInfo.getOperate(), -3) || Objects.equals(tempCommentInfo.getOperate(), -1))) {
                    commentInfoIterator.remove();
                }
            }
        }
        if (workInfo.getLikedList() != null) {
            Iterator<LikedInfo> likedInfoIterator = workInfo.getLikedList().iterator();
            LikedInfo tempLikeInfo;
            while (likedInfoIterator.hasNext()){
                tempLikeInfo = likedInfoIterator.next();
                tempLikeInfo = LikeDBUtils.loadLikeInfoById(tempLikeInfo.getId());
                if (tempLikeInfo != null && (Objects.equals(tempLikeInfo.getOperate(), -3) || Objects.equals(tempLikeInfo.getOperate(), -1))) {
                    likedInfoIterator.remove();
                }
            }
        }
    }

    /**
     * Only rows with a negative id match, so a stored work with a positive id is never removed
     * here. An empty or null client id does nothing.
     */
    public static void deleteWorkInfoByClientId(String clientId) {
        if (TextUtils.isEmpty(clientId)){
            return;
        }
        List<WorkInfo> workInfoList = DaoWrapper.getInstance().getSession().getWorkInfoDao().queryBuilder()
                .where(WorkInfoDao.Properties.ClientId.eq(clientId))
                .where(WorkInfoDao.Properties.Id.lt(0))
                .list();
        if (workInfoList != null && !workInfoList.isEmpty()){
            for (WorkInfo workInfo : workInfoList){
                deleteWorkInfo(workInfo);
            }
        }
    }

    /**
     * Removes the work's objects first and then the work row with the same id.
     */
    public static void deleteWorkInfo(WorkInfo workInfo) {
        WorkObjDBUtils.deleteWorkObjWithWorkId(workInfo.getId());
        DaoWrapper.getInstance().getSession().getWorkInfoDao().queryBuilder()
                .where(WorkInfoDao.Properties.Id.eq(workInfo.getId()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Sets operate to -3 instead of removing the row, so reads skip it and saveWorkInfo refuses to
     * overwrite it. If no row has this id, nothing happens.
     */
    public static void logicDeleteWorkInfo(WorkInfo workInfo){
        WorkInfo oldWorkInfo = DaoWrapper.getInstance().getSession().getWorkInfoDao().queryBuilder()
                .where(WorkInfoDao.Properties.Id.eq(workInfo.getId()))
                .unique();
        if (oldWorkInfo != null) {
            oldWorkInfo.setOperate(-3);
            DaoWrapper.getInstance().getSession().getWorkInfoDao().update(oldWorkInfo);
        }
    }

    /**
     * Every row of the card gets the flag and is updated one at a time, each as its own write
     * rather than a single batch.
     */
    public static void markWorkInfoCardUse(Long cardId, Integer cardCanUse) {
        WorkInfoDao workInfoDao = DaoWrapper.getInstance().getSession().getWorkInfoDao();
        List<WorkInfo> workInfoList = workInfoDao.queryBuilder()
                .where(WorkInfoDao.Properties.CardId.eq(cardId))
                .list();
        if (workInfoList != null && !workInfoList.isEmpty()) {
            for (WorkInfo workInfo : workInfoList) {
                workInfo.setCardCanUse(cardCanUse);
                workInfoDao.update(workInfo);
            }
        }
    }

    public static void deleteWorkInfoByCardId(Long cardId) {
        List<WorkInfo> workInfoList = DaoWrapper.getInstance().getSession().getWorkInfoDao().queryBuilder()
                .where(WorkInfoDao.Properties.CardId.eq(cardId))
                .list();
        if (workInfoList != null && !workInfoList.isEmpty()){
            for (WorkInfo workInfo : workInfoList){
                deleteWorkInfo(workInfo);
            }
        }
    }

    /**
     * Copies the card title onto every work of the card and writes them all in one transaction.
     */
    public static void updateWorkByCard(PlusOneInfo info) {
        if (info != null) {
            WorkInfoDao workInfoDao = DaoWrapper.getInstance().getSession().getWorkInfoDao();
            List<WorkInfo> workInfoList = workInfoDao.queryBuilder()
                    .where(WorkInfoDao.Properties.CardId.eq(info.getId()))
                    .list();
            if (workInfoList != null && !workInfoList.isEmpty()) {
                for (WorkInfo workInfo : workInfoList) {
                    workInfo.setCardTitle(info.getTitle());
                }
                workInfoDao.updateInTx(workInfoList);
            }
        }
    }

    /**
     * Returns the entry of waitUpdateWorks with the same id as info, or info itself when none
     * matches or the list is null or empty.
     */
    public static WorkInfo waitUpdateInfo(WorkInfo info, List<WorkInfo> waitUpdateWorks) {
        if (waitUpdateWorks != null && !waitUpdateWorks.isEmpty()) {
            for (WorkInfo tempInfo : waitUpdateWorks) {
                if (Objects.equals(tempInfo.getId(), info.getId())) {
                    return tempInfo;
                }
            }
        }
        return info;
    }

    /**
     * Counts the user's local works still waiting to be added, meaning a negative id and operate
     * -2. A null user id gives 0.
     */
    public static long waitAddInfoCount(Long userId) {
        if (userId == null) {
            return 0;
        }
        return DaoWrapper.getInstance().getSession().getWorkInfoDao().queryBuilder()
                .where(WorkInfoDao.Properties.Id.lt(0))
                .where(WorkInfoDao.Properties.UserId.eq(userId))
                .where(WorkInfoDao.Properties.Operate.eq(-2))
                .count();
    }

    /**
     * Removes, in place, the works whose stored row has operate -3; works with no stored row stay.
     * Each check goes through loadWorkInfo, which also loads that work's objects, comments and
     * likes.
     */
    public static List<WorkInfo> checkDeleteWorks(List<WorkInfo> workInfoList) {
        if (workInfoList != null && !workInfoList.isEmpty()) {

            Iterator<WorkInfo> workInfoIterator = workInfoList.iterator();
            WorkInfo loadWorkInfo;
            WorkInfo workInfo;
            while (workInfoIterator.hasNext()) {
                workInfo = workInfoIterator.next();
                loadWorkInfo = loadWorkInfo(workInfo.getId());
                if (loadWorkInfo != null && Objects.equals(loadWorkInfo.getOperate(), -3)) {
                    workInfoIterator.remove();
                }
            }
        }
        return workInfoList;
    }

    /**
     * With a positive end time, a time still in the future gives PUBLICING. A past end time gives
     * PUBLIC_END when the talk user count is above 0, and PUBLIC_OVER otherwise, with a null count
     * treated as 0.
     */
    public static int openStatus(@NonNull WorkInfo item) {
        int status = WORK_OPEN_STATUS_DEFAULT;
        Long openTime = item.getEndTime();
        long currentTime = System.currentTimeMillis();
        if (openTime != null && openTime > 0) {
            final int total;
            if (item.getTalkUserCount() != null) {
                total = item.getTalkUserCount();
            } else {
                total = 0;
            }
            if (openTime > currentTime) {
                status = WORK_OPEN_STATUS_PUBLICING;
            } else if (total > 0) {
                status = WORK_OPEN_STATUS_PUBLIC_END;
            } else {
                status = WORK_OPEN_STATUS_PUBLIC_OVER;
            }
        } else {
            // 根据发布时间判断
            if (item.getCreateTime() + (24L * 60 * 60 * 1000) < currentTime) {
                status = WORK_OPEN_STATUS_PUBLIC_OVER;
            }
        }
        return status;
    }

}
