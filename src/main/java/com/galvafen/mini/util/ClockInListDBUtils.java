/*
 * Manages clock-in works together with their child rows: work objects, comments and likes, all
 * linked by work id. A save replaces the local placeholder that has the same client id, drops
 * comments and likes already marked deleted, writes the children through the other DB utils and
 * then writes the work row. Loads go the other way: they read the work rows, attach the children,
 * convert the photo URLs and set a missing like count to zero. A work is removed either
 * physically, with its children deleted before the work row, or logically, with Operate set to -3
 * on the work and on every child.
 */
package com.galvafen.mini.util;

import android.text.TextUtils;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.ClockInCommentInfoDao;
import com.galvafen.mini.dao.ClockInLikeListInfoDao;
import com.galvafen.mini.dao.ClockInListInfoDao;
import com.galvafen.mini.dao.WorkObjDao;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ClockInCommentInfo;
import com.galvafen.mini.info.message.ClockInLikeListInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;

public class ClockInListDBUtils {

    /**
     * ------------列表相关DB操作------------
     * 保存一批作业信息
     */
    public static void saveClockInWorkInfoList(List<ClockInListInfo> workInfoList, Long groupId, boolean isRefresh) {
        if (groupId == null){
            return;
        }
        // A refresh removes only the group's works with Operate 0, through the full cascade. Works
        // with any other Operate value, such as ones marked -3, survive the refresh.
        if (isRefresh) {
            List<ClockInListInfo> list = DaoWrapper.getInstance().getSession()
                    .getClockInListInfoDao()
                    .queryBuilder()
                    .where(ClockInListInfoDao.Properties.Operate.eq(0))
                    .where(ClockInListInfoDao.Properties.GroupId.eq(groupId))
                    .list();
            if (list != null && !list.isEmpty()) {
                for (ClockInListInfo workInfo : list) {
                    deleteClockInWorkInfo(workInfo);
                }
            }
        }
        if (workInfoList == null || workInfoList.isEmpty()) {
            return;
        }
        for (ClockInListInfo workInfo : workInfoList) {
            // The group id is set before saving so that localClockInWorkInfo can find these works
            // by group.
            workInfo.setGroupId(groupId);
            saveClockInWorkInfo(workInfo);
        }
    }

    /**
     * 检查 删除的作业
     */
    public static List<ClockInListInfo> checkDeleteWorks(List<ClockInListInfo> info) {
        // Removes items from the caller's list in place and returns that same list, or null if
        // null was passed. Works with no id, or with no stored row, are kept.
        if (info != null && !info.isEmpty()) {
            Iterator<ClockInListInfo> iterator = info.iterator();
            while (iterator.hasNext()) {
                ClockInListInfo next = iterator.next();
                // The stored row is read directly, without the -3 filter of loadClockInWorkInfo,
                // so soft-deleted works can be matched below.
                if (next.getId() == null) {
                    continue;
                }
                List<ClockInListInfo> stored = DaoWrapper.getInstance().getSession().getClockInListInfoDao()
                        .queryBuilder()
                        .where(ClockInListInfoDao.Properties.Id.eq(next.getId()))
                        .limit(1)
                        .list();
                if (stored == null || stored.isEmpty()) {
                    continue;
                }
                ClockInListInfo work = stored.get(0);
                if (Objects.equals(work.getOperate(), -3)) {
                    iterator.remove();
                }
            }
        }
        return info;
    }

    /**********
     * ------------单条相关DB操作------------
     *********/

    /**
     * 查询单条打卡信息
     */
    public static ClockInListInfo loadClockInWorkInfo(Long workInfoId) {
        if (workInfoId != null) {
            // limit(1) with list() is used instead of unique(), so duplicate rows do not cause an
            // error. Rows marked -3 or -1 give null.
            List<ClockInListInfo> workInfoList = DaoWrapper.getInstance().getSession().getClockInListInfoDao()
                    .queryBuilder()
                    .where(ClockInListInfoDao.Properties.Id.eq(workInfoId))
                    .where(ClockInListInfoDao.Properties.Operate.notEq(-3))
                    .where(ClockInListInfoDao.Properties.Operate.notEq(-1))
                    .limit(1)
                    .list();
            if (workInfoList != null && !workInfoList.isEmpty()) {
                ClockInListInfo workInfo = workInfoList.get(0);
                // Work objects are attached before transferWorkInfoReverse, because that method
                // converts their URLs as well as the work's photo.
                workInfo.setWorkObject(WorkObjDBUtils.loadWorkObjsWithWorkId(workInfo.getId()));
                transferWorkInfoReverse(workInfo);
                workInfo.setComments(ClockInCommentDBUtils.loadCommentWithWorkId(workInfo.getId()));
                workInfo.setLikeList(ClockInLikeDBUtils.loadLikesWithWorkId(workInfo.getId()));
                checkClockInWorkInfoDelete(workInfo);
                return workInfo;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Converts the stored photo URLs with AliOssTokenInfo.transferUrl on the live objects and
     * replaces a null like count with 0, so callers can treat the count as a number.
     */
    private static void transferWorkInfoReverse(ClockInListInfo workInfo) {
        workInfo.setPhoto(AliOssTokenInfo.transferUrl(workInfo.getPhoto()));
        WorkObjDBUtils.transferWorkObjReverse(workInfo.getWorkObject());
        if (workInfo.getLikeCount() == null) {
            workInfo.setLikeCount(0);
        }
    }

    /**
     * Does nothing for a null work or a null id. Otherwise it marks the work and its children with
     * -3 rather than deleting them.
     */
    public static void logicDeleteClockInWorkInfo(ClockInListInfo workInfo) {
        if (workInfo == null || workInfo.getId() == null) {
            return;
        }
        logicDeleteClockIneWorkInfo(workInfo.getId());
    }

    /**
     * 物理删除一条打卡信息
     */
    public static void deleteClockInWorkInfo(ClockInListInfo workInfo) {
        if (workInfo == null) {
            return;
        }
        // A null id is passed on unchecked to the overload below.
        deleteClockInWorkInfo(workInfo.getId());
    }

    /**
     * 物理删除一条打卡信息
     */
    public static void deleteClockInWorkInfo(Long workId) {
        // Children are removed before the work row. All work objects for the id go, but only likes
        // and comments with Operate 0 are removed, so rows with other Operate values stay after
        // their work is gone.
        DaoWrapper.getInstance().getSession().getWorkObjDao()
                .queryBuilder().where(WorkObjDao.Properties.WorkId.eq(workId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        DaoWrapper.getInstance().getSession().getClockInLikeListInfoDao()
                .queryBuilder()
                .where(ClockInLikeListInfoDao.Properties.WorkId.eq(workId))
                .where(ClockInLikeListInfoDao.Properties.Operate.eq(0))
                .buildDelete().executeDeleteWithoutDetachingEntities();

        DaoWrapper.getInstance().getSession().getClockInCommentInfoDao()
                .queryBuilder()
                .where(ClockInCommentInfoDao.Properties.WorkId.eq(workId))
                .where(ClockInCommentInfoDao.Properties.Operate.eq(0))
                .buildDelete().executeDeleteWithoutDetachingEntities();

        DaoWrapper.getInstance().getSession().getClockInListInfoDao()
                .queryBuilder().where(ClockInListInfoDao.Properties.Id.eq(workId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    public static void logicDeleteClockIneWorkInfo(Long workId) {
        // Each of the four tables is updated in its own transaction, so the marking is not atomic
        // across the work and its children. Every child is set to -3, whatever its Operate value
        // was.
        List<WorkObj> workObjs = DaoWrapper.getInstance().getSession().getWorkObjDao()
                .queryBuilder().where(WorkObjDao.Properties.WorkId.eq(workId)).list();
        for (WorkObj workObj : workObjs) {
            workObj.setOperate(-3);
        }
        DaoWrapper.getInstance().getSession().getWorkObjDao().updateInTx(workObjs);


        List<ClockInLikeListInfo> clockInLikeListInfos = DaoWrapper.getInstance().getSession().getClockInLikeListInfoDao()
                .queryBuilder().where(ClockInLikeListInfoDao.Properties.WorkId.eq(workId)).list();
        for (ClockInLikeListInfo workDetailLikeInfo : clockInLikeListInfos) {
            workDetailLikeInfo.setOperate(-3);
        }
        DaoWrapper.getInstance().getSession().getClockInLikeListInfoDao()
                .updateInTx(clockInLikeListInfos);

        List<ClockInCommentInfo> clockInCommentInfos = DaoWrapper.getInstance().getSession().getClockInCommentInfoDao()
                .queryBuilder().where(ClockInCommentInfoDao.Properties.WorkId.eq(workId)).list();
        for (ClockInCommentInfo workDetailCommentInfo : clockInCommentInfos) {
            workDetailCommentInfo.setOperate(-3);
        }
        DaoWrapper.getInstance().getSession().getClockInCommentInfoDao()
                .updateInTx(clockInCommentInfos);


        List<ClockInListInfo> list = DaoWrapper.getInstance().getSession().getClockInListInfoDao().
                queryBuilder().where(ClockInListInfoDao.Properties.Id.eq(workId)).list();
        for (ClockInListInfo workRecordDB : list) {
            workRecordDB.setOperate(-3);
        }
        DaoWrapper.getInstance().getSession().getClockInListInfoDao().updateInTx(list);
    }

    public static void saveClockInWorkInfo(ClockInListInfo workInfo) {
        if (workInfo == null){
            return;
        }
        // Any local placeholder work with the same client id and a negative id is deleted first,
        // so the saved work replaces it instead of being stored next to it.
        deleteWorkInfoByClientId(workInfo.getClientId());
        Long workId = workInfo.getId();
        // Comments and likes that are marked -3 or -1 locally are dropped from the incoming lists
        // first. The savers below then do not write them back, even though they delete the work's
        // positive-id rows.
        checkClockInWorkInfoDelete(workInfo);
        // Each saver replaces the stored children for this work id, keeping unsynced local comments
        // and likes (negative id); a null id makes them skip both delete and insert.
        ClockInCommentDBUtils.saveComments(workInfo.getComments(), workId);
        ClockInLikeDBUtils.saveLikes(workInfo.getLikeList(), workId);
        WorkObjDBUtils.saveWorkObjs(workInfo.getWorkObject(), workId);
        // The work row is written last, after all of its children.
        DaoWrapper.getInstance().getSession().getClockInListInfoDao().insertOrReplace(workInfo);
    }

    public static void deleteWorkInfoByClientId(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return;
        }
        List<ClockInListInfo> clockInListInfos = DaoWrapper.getInstance()
                .getSession()
                .getClockInListInfoDao()
                .queryBuilder()
                .where(ClockInListInfoDao.Properties.ClientId.eq(clientId))
                .where(ClockInListInfoDao.Properties.Id.lt(0))
                .list();
        if (clockInListInfos == null || clockInListInfos.isEmpty()) {
            return;
        }
        for (ClockInListInfo workInfo : clockInListInfos) {
            deleteClockInWorkInfo(workInfo);
        }
    }

    /**
     * 去掉本地已被删除的评论和点赞
     */
    public static void checkClockInWorkInfoDelete(ClockInListInfo info) {
        // Needs a non-null info, and its lists must allow removal. Items that have no stored row
        // are kept. Items whose stored row is marked -3 or -1 are removed in place.
        if (info.getComments() != null) {
            Iterator<ClockInCommentInfo> iterator = info.getComments().iterator();
            while (iterator.hasNext()) {
                ClockInCommentInfo next = iterator.next();
                ClockInCommentInfo commentInfo = ClockInCommentDBUtils.loadCommentById(next.getId());
                if (commentInfo == null) {
                    continue;
                }
                if (Objects.equals(commentInfo.getOperate(), -3) || Objects.equals(commentInfo.getOperate(), -1)) {
                    iterator.remove();
                }
            }
        }
        if (info.getLikeList() != null) {
            Iterator<ClockInLikeListInfo> iterator = info.getLikeList().iterator();
            while (iterator.hasNext()) {
                ClockInLikeListInfo next = iterator.next();
                ClockInLikeListInfo likeListInfo = ClockInLikeDBUtils.loadLikeInfoById(next.getId());
                if (likeListInfo == null) {
                    continue;
                }
                if (Objects.equals(likeListInfo.getOperate(), -3) || Objects.equals(likeListInfo.getOperate(), -1)) {
                    iterator.remove();
                }
            }
        }
    }

    public static List<ClockInListInfo> localClockInWorkInfo(int count,
                                    Long groupId, Long cardId, Long userId, Long createTime) {
        if (groupId == null) {
            return null;
        }
        QueryBuilder<ClockInListInfo> queryBuilder = DaoWrapper.getInstance().getSession()
                .getClockInListInfoDao()
                .queryBuilder();
        // Conditions added with where are combined with AND, so each non-null filter narrows the
        // result.
        queryBuilder.where(ClockInListInfoDao.Properties.Operate.notEq(-3))
                .where(ClockInListInfoDao.Properties.Operate.notEq(-1));
        if (cardId != null) {
            queryBuilder.where(ClockInListInfoDao.Properties.CardId.eq(cardId));
        }
        if (groupId != null) {
            queryBuilder.where(ClockInListInfoDao.Properties.GroupId.eq(groupId));
        }
        if (userId != null) {
            queryBuilder.where(ClockInListInfoDao.Properties.UserId.eq(userId));
        }
        if (createTime != null) {
            // createTime is an exclusive cursor for paging. Example: if the last page ended at
            // createTime 1000, passing 1000 with count 20 returns the next 20 works created before
            // 1000, newest first.
            queryBuilder.where(ClockInListInfoDao.Properties.CreateTime.lt(createTime));
        }

        queryBuilder.orderDesc(ClockInListInfoDao.Properties.CreateTime);
        List<ClockInListInfo> infos = queryBuilder.limit(count)
                .list();
        transferWorkInfo(infos);
        return infos;
    }

    /**
     * Same attachment order as loadClockInWorkInfo: objects first, then the URL conversion, then
     * comments and likes.
     */
    private static void transferWorkInfo(List<ClockInListInfo> infos) {
        for (ClockInListInfo workInfo : infos) {
            workInfo.setWorkObject(WorkObjDBUtils.loadWorkObjsWithWorkId(workInfo.getId()));
            transferWorkInfoReverse(workInfo);
            workInfo.setComments(ClockInCommentDBUtils.loadCommentWithWorkId(workInfo.getId()));
            workInfo.setLikeList(ClockInLikeDBUtils.loadLikesWithWorkId(workInfo.getId()));
        }
    }
}
