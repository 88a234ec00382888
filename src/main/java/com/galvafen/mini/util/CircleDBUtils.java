/*
 * Caches circle works and their child rows (work objects, likes, comments and topics) in the local
 * greenDAO database, and reads them back for feeds. Saves go through saveCircleWorkInfo. It first
 * drops any negative-id row with the same client id, then writes the children keyed by work id,
 * then the work itself. Reads skip works whose operate column is -3 or -1. Most reads then attach
 * children from the other DB utility classes and convert stored photo paths with
 * AliOssTokenInfo.transferUrl. Removal is either physical, through deleteCircleWorkInfo, or
 * logical, by writing -3 into operate so that later reads skip the rows.
 */
package com.galvafen.mini.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.CircleTopicInfoDao;
import com.galvafen.mini.dao.CircleWorkInfoDao;
import com.galvafen.mini.dao.CommentInfoDao;
import com.galvafen.mini.dao.LikedInfoDao;
import com.galvafen.mini.dao.WorkObjDao;
import com.galvafen.mini.info.circle.CircleTopicInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;

public class CircleDBUtils {

    /**
     * 保存拉取到的作品数据到本地数据库
     * @param workInfoList 服务器数据
     * @param circleType 圈子分类
     * @param isRefresh 是否刷新
     */
    public static void saveCircleWorkInfoList(
            List<CircleWorkInfo> workInfoList,
            @NonNull Integer circleType,
            boolean isRefresh) {
        // On refresh, every cached work of this circle type whose operate is 0 is removed along
        // with its children before the new data is written. This happens even when the server list
        // is null or empty, which leaves the circle type with no such cached works.
        if (isRefresh) {
            List<CircleWorkInfo> localWorkInfos = DaoWrapper.getInstance().getSession().getCircleWorkInfoDao()
                    .queryBuilder()
                    .where(CircleWorkInfoDao.Properties.CircleType.eq(circleType))
                    .where(CircleWorkInfoDao.Properties.Operate.eq(0))
                    .list();
            if (localWorkInfos != null && !localWorkInfos.isEmpty()) {
                for (CircleWorkInfo info : localWorkInfos) {
                    deleteCircleWorkInfo(info);
                }
            }
        }
        if (workInfoList == null || workInfoList.isEmpty()) {
            return;
        }
        // The circle type is stamped onto each item so the per-type queries below can find it; any
        // circle type the server sent is overwritten.
        for (CircleWorkInfo info : workInfoList) {
            info.setCircleType(circleType);
            saveCircleWorkInfo(info);
        }
    }

    /**
     @return 本地非本地作品（即 ID大于0的）ID列表
     */
    public static List<Long> getNotLocalCircleWorkInfoIds() {
        // Example: stored ids -4, 7 and 12 give [7, 12]. The query sets no sort, so the order is
        // whatever the database returns.
        List<CircleWorkInfo> workInfos = DaoWrapper.getInstance().getSession().getCircleWorkInfoDao()
                .queryBuilder()
                .where(CircleWorkInfoDao.Properties.Id.gt(0))
                .list();
        List<Long> ids = new ArrayList<>();
        for (CircleWorkInfo workInfo : workInfos) {
            ids.add(workInfo.getId());
        }
        return ids;
    }

    public static CircleWorkInfo loadCircleWorkInfo(Long workInfoId) {
        // Returns null when the id is null, when no row has that id, or when the row's operate is
        // -3 or -1.
        CircleWorkInfo workInfo = null;
        if (workInfoId != null) {
            List<CircleWorkInfo> list = DaoWrapper.getInstance().getSession().getCircleWorkInfoDao()
                    .queryBuilder()
                    .where(CircleWorkInfoDao.Properties.Id.eq(workInfoId))
                    .where(CircleWorkInfoDao.Properties.Operate.notEq(-3))
                    .where(CircleWorkInfoDao.Properties.Operate.notEq(-1))
                    .limit(1).list();
            if (list != null && !list.isEmpty()) {
                workInfo = list.get(0);
                // Work objects must be attached before transferWorkInfoReverse, which converts the
                // URLs of whatever getWorkObject returns at that moment.
                workInfo.setWorkObject(WorkObjDBUtils.loadWorkObjsWithWorkId(workInfo.getId()));
                transferWorkInfoReverse(workInfo);
                workInfo.setTopics(CircleTopicDBUtils.loadTopicWithWorkId(workInfo.getId()));
                workInfo.setComments(CommentDBUtils.loadCommentWithWorkId(workInfo.getId()));
                workInfo.setLikedList(LikeDBUtils.loadLikesWithWorkId(workInfo.getId()));
                // Comments and likes whose own local row is marked -3 or -1 are dropped from the
                // lists just attached.
                checkCircleWorkInfoDelete(workInfo);
            }
        }
        return workInfo;
    }

    /**
     * Pages the signed-in user's works, newest CreateTime first, ten at a time. A refresh applies
     * no id bound, so works with negative ids are included. A later page keeps only ids above 0
     * and, when lastId is positive, below lastId; for example, lastId 120 gives works with 0 < id
     * < 120. Children are not loaded here, so checkCircleWorkInfoDelete only touches comment and
     * like lists the loaded entities already hold.
     */
    @NonNull
    public static List<CircleWorkInfo> localMineCircleWorkInfo(boolean isRefresh, Long lastId) {
        QueryBuilder<CircleWorkInfo> queryBuilder = DaoWrapper.getInstance().getSession().getCircleWorkInfoDao()
                .queryBuilder();
        long uid = UserInfoManager.getInstance().userId();
        queryBuilder.where(CircleWorkInfoDao.Properties.UserId.eq(uid));
        queryBuilder.where(CircleWorkInfoDao.Properties.Operate.notEq(-3));
        queryBuilder.where(CircleWorkInfoDao.Properties.Operate.notEq(-1));
        queryBuilder.orderDesc(CircleWorkInfoDao.Properties.CreateTime);
        if (!isRefresh) {
            if (lastId != null && lastId > 0) {
                queryBuilder.where(CircleWorkInfoDao.Properties.Id.lt(lastId));
            }
            queryBuilder.where(CircleWorkInfoDao.Properties.Id.gt(0));
        }
        List<CircleWorkInfo> result = queryBuilder.limit(10).list();
        for(CircleWorkInfo workInfo: result) {
            checkCircleWorkInfoDelete(workInfo);
        }
        return result;
    }

    /**
     * Uses the same paging as localMineCircleWorkInfo, but for any user id and one circle type,
     * with a page size the caller chooses. Each result gets its children and converted URLs
     * through transferWorkInfo. Unlike in loadCircleWorkInfo, the comment and like lists here are
     * not passed through checkCircleWorkInfoDelete.
     */
    @NonNull
    public static List<CircleWorkInfo> localCircleWorkInfoByUserId(boolean isRefresh, int limit, Long lastId, Long userId, Integer circleType) {
        QueryBuilder<CircleWorkInfo> queryBuilder = DaoWrapper.getInstance().getSession().getCircleWorkInfoDao()
                .queryBuilder();
        queryBuilder.where(CircleWorkInfoDao.Properties.UserId.eq(userId));
        queryBuilder.where(CircleWorkInfoDao.Properties.Operate.notEq(-3));
        queryBuilder.where(CircleWorkInfoDao.Properties.Operate.notEq(-1));
        queryBuilder.where(CircleWorkInfoDao.Properties.CircleType.eq(circleType));
        queryBuilder.orderDesc(CircleWorkInfoDao.Properties.CreateTime);
        if (!isRefresh) {
            if (lastId != null && lastId > 0) {
                queryBuilder.where(CircleWorkInfoDao.Properties.Id.lt(lastId));
            }
            queryBuilder.where(CircleWorkInfoDao.Properties.Id.gt(0));
        }
        List<CircleWorkInfo> result = queryBuilder.limit(limit).list();
        transferWorkInfo(result);
        return result;
    }

    /**
     * Fills each work in place in the same order as loadCircleWorkInfo: work objects first,
     * because transferWorkInfoReverse reads them, then topics, comments and likes by work id.
     */
    private static void transferWorkInfo(List<CircleWorkInfo> result) {
        for (CircleWorkInfo workInfo : result) {
            workInfo.setWorkObject(WorkObjDBUtils.loadWorkObjsWithWorkId(workInfo.getId()));
            transferWorkInfoReverse(workInfo);
            workInfo.setTopics(CircleTopicDBUtils.loadTopicWithWorkId(workInfo.getId()));
            workInfo.setComments(CommentDBUtils.loadCommentWithWorkId(workInfo.getId()));
            workInfo.setLikedList(LikeDBUtils.loadLikesWithWorkId(workInfo.getId()));
        }
    }

    public static List<CircleWorkInfo> localCircleWorkInfo(int limit,Long id) {
    if (id == null) return null;

        QueryBuilder<CircleWorkInfo> queryBuilder = DaoWrapper.getInstance().getSession().getCircleWorkInfoDao()
                .queryBuilder();
                queryBuilder
                .where(CircleWorkInfoDao.Properties.Operate.notEq(-3))
                .where(CircleWorkInfoDao.Properties.Operate.notEq(-1))
                .where(CircleWorkInfoDao.Properties.CircleType.eq(CircleWorkInfo.CIRCLE_STORY))
                .where(CircleWorkInfoDao.Properties.WorkSource.eq(2));
                    queryBuilder.where(CircleWorkInfoDao.Properties.I.gt(id));
                    queryBuilder.orderAsc(CircleWorkInfoDao.Properties.I);
           List<CircleWorkInfo> result = queryBuilder.limit(limit).list();
           transferWorkInfo(result);

        return result;
    }
    /**
     * Builds a feed page for one circle type among works with source 2, the value
     * saveCircleWorkInfo assigns when the server gives none. Story circles get no CreateTime
     * order, so their rows come in whatever order the database returns; other types come newest
     * first. Paging bounds follow the same rule as localMineCircleWorkInfo.
     */
    @NonNull
    public static List<CircleWorkInfo> localCircleWorkInfo(boolean isRefresh, int limit, Long lastId, Integer circleType) {
        QueryBuilder<CircleWorkInfo> queryBuilder = DaoWrapper.getInstance().getSession().getCircleWorkInfoDao()
                .queryBuilder();
                queryBuilder
                .where(CircleWorkInfoDao.Properties.Operate.notEq(-3))
                .where(CircleWorkInfoDao.Properties.Operate.notEq(-1))
                .where(CircleWorkInfoDao.Properties.CircleType.eq(circleType))
                .where(CircleWorkInfoDao.Properties.WorkSource.eq(2));
                if (!Objects.equals(circleType, CircleWorkInfo.CIRCLE_STORY))
                    queryBuilder.orderDesc(CircleWorkInfoDao.Properties.CreateTime);
            
        if (!isRefresh) {
            if (lastId != null && lastId > 0) {
                queryBuilder.where(CircleWorkInfoDao.Properties.Id.lt(lastId));
            }
            queryBuilder.where(CircleWorkInfoDao.Properties.Id.gt(0));
        }
        List<CircleWorkInfo> result = queryBuilder.limit(limit).list();
        transferWorkInfo(result);
        return result;
    }

    /**
     * Returns null for a null topic id and an empty list when no topic rows exist. Otherwise it
     * returns one entry per topic row, in topic-row order, each loaded through loadCircleWorkInfo.
     * A work id that appears in two topic rows is loaded twice.
     */
    public static List<CircleWorkInfo> localCircleWorkInfoByTopicId(Long topicId) {
        List<CircleWorkInfo> workInfoList = null;
        if(topicId == null) {
            return workInfoList;
        }
        workInfoList = new ArrayList<>();
        List<CircleTopicInfo> topicInfoList = CircleTopicDBUtils.loadTopicByTopicId(topicId);
        if(topicInfoList == null || topicInfoList.isEmpty()) {
            return workInfoList;
        }
        int size = topicInfoList.size();
        for (int i=0; i<size; i++) {
            CircleTopicInfo topicInfo = topicInfoList.get(i);
            CircleWorkInfo localWork = loadCircleWorkInfo(topicInfo.getWorkId());
            if(workInfoList != null) {
                workInfoList.add(localWork);
            }
        }
        return workInfoList;
    }

    /**
     * Converts the stored photo path and the work objects' URLs for display. It also turns null
     * like and comment counts into 0, so callers can read them without null checks.
     */
    private static void transferWorkInfoReverse(CircleWorkInfo info) {
        info.setPhoto(AliOssTokenInfo.transferUrl(info.getPhoto()));
        WorkObjDBUtils.transferWorkObjReverse(info.getWorkObject());
        if(info.getLikedCount() == null) {
            info.setLikedCount(0);
        }
        if(info.getCommentedCount() == null) {
            info.setCommentedCount(0);
        }
    }

    @NonNull
    public static List<CircleWorkInfo> localFriendCircleWorkInfo(boolean isRefresh, Long lastId, FriendInfo friendInfo) {
        List<CircleWorkInfo> result = null;
        if(friendInfo == null || friendInfo.getFriendId() == null) {
            result = new ArrayList<>();
            return result;
        }
        QueryBuilder<CircleWorkInfo> queryBuilder = DaoWrapper.getInstance().getSession().getCircleWorkInfoDao()
                .queryBuilder();
        queryBuilder.where(CircleWorkInfoDao.Properties.UserId.eq(friendInfo.getFriendId()));
        queryBuilder.where(CircleWorkInfoDao.Properties.Operate.notEq(-3));
        queryBuilder.where(CircleWorkInfoDao.Properties.Operate.notEq(-1));
        queryBuilder.orderDesc(CircleWorkInfoDao.Properties.CreateTime);
        if (!isRefresh) {
            if (lastId != null && lastId > 0) {
                queryBuilder.where(CircleWorkInfoDao.Properties.Id.lt(lastId));
            }
            queryBuilder.where(CircleWorkInfoDao.Properties.Id.gt(0));
        }
        result = queryBuilder.limit(10).list();
        for(CircleWorkInfo workInfo: result) {
            checkCircleWorkInfoDelete(workInfo);
        }
        return result;
    }

    /**
     * The local row is looked up by each item's id. Items with no local row are kept, so only an
     * explicit -3 or -1 mark removes an entry. The lists are changed in place through their
     * iterators, so they must support removal.
     */
    public static void checkCircleWorkInfoDelete(CircleWorkInfo workInfo) {
        // 过滤本地状态为 -3 或 -1 的评论和点赞
        if(workInfo.getComments() != null) {
            Iterator<CommentInfo> iterator = workInfo.getComments().iterator();
            while (iterator.hasNext()) {
                CommentInfo next = iterator.next();
                CommentInfo local = CommentDBUtils.loadCommentById(next.getId());
                if(local != null && (Objects.equals(local.getOperate(), Integer.valueOf(-3)) || Objects.equals(local.getOperate(), Integer.valueOf(-1)))) {
                    iterator.remove();
                }
            }
        }

        // Likes follow the same rule as the comments above.
        if(workInfo.getLikedList() != null) {
            Iterator<LikedInfo> iterator = workInfo.getLikedList().iterator();
            while (iterator.hasNext()) {
                LikedInfo next = iterator.next();
                LikedInfo local = LikeDBUtils.loadLikeInfoById(next.getId());
                if(local != null && (Objects.equals(local.getOperate(), Integer.valueOf(-3)) || Objects.equals(local.getOperate(), Integer.valueOf(-1)))) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Order matters here. First the row with a negative id and the same client id is removed. Then
     * the delete check strips comments and likes marked locally as -3 or -1, so saveComments and
     * saveLikes do not receive them. Next the children are written under the work id. Finally
     * insertOrReplace writes the work, replacing any existing row with the same key.
     */
    public static void saveCircleWorkInfo(CircleWorkInfo workInfo) {
        if(workInfo != null) {
            deleteWorkInfoByClientId(workInfo.getClientId());
            // A null source becomes 2, the value the feed queries in localCircleWorkInfo filter
            // on.
            if(workInfo.getWorkSource() == null) {
                workInfo.setWorkSource(2);
            }
            Long workId = workInfo.getId();
            checkCircleWorkInfoDelete(workInfo);
            CommentDBUtils.saveComments(workInfo.getComments(), workId);
            LikeDBUtils.saveLikes(workInfo.getLikedList(), workId);
            WorkObjDBUtils.saveWorkObjs(workInfo.getWorkObject(), workId);
            CircleTopicDBUtils.saveTopicsByWork(workInfo.getTopics(), workId, workInfo.getCreateTime());
            DaoWrapper.getInstance().getSession().getCircleWorkInfoDao().insertOrReplace(workInfo);
        }
    }


    /**
     * Only rows with a negative id are removed, so a work already stored under a positive id with
     * the same client id stays. A null or empty client id does nothing.
     */
    public static void deleteWorkInfoByClientId(String clientId) {
        if(!TextUtils.isEmpty(clientId)) {
            List<CircleWorkInfo> list = DaoWrapper.getInstance().getSession().getCircleWorkInfoDao()
                    .queryBuilder()
                    .where(CircleWorkInfoDao.Properties.ClientId.eq(clientId))
                    .where(CircleWorkInfoDao.Properties.Id.lt(0))
                    .list();
            if(list != null && !list.isEmpty()) {
                for(CircleWorkInfo info: list) {
                    deleteCircleWorkInfo(info);
                }
            }
        }

    }

    public static void deleteCircleWorkInfo(CircleWorkInfo workInfo) {
        if (workInfo != null) {
            deleteCircleWorkInfo(workInfo.getId());
        }
    }

    /**
     * All work objects for the id are removed, but likes, comments and topics only when their
     * operate is 0. Child rows carrying another mark, such as -3, stay in the database after the
     * work row itself is deleted. Each delete runs as its own statement.
     */
    public static void deleteCircleWorkInfo(Long workId) {
        DaoWrapper.getInstance().getSession().getWorkObjDao()
                .queryBuilder()
                .where(WorkObjDao.Properties.WorkId.eq(workId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        DaoWrapper.getInstance().getSession().getLikedInfoDao()
                .queryBuilder()
                .where(LikedInfoDao.Properties.WorkId.eq(workId))
                .where(LikedInfoDao.Properties.Operate.eq(0))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        DaoWrapper.getInstance().getSession().getCommentInfoDao()
                .queryBuilder()
                .where(CommentInfoDao.Properties.WorkId.eq(workId))
                .where(CommentInfoDao.Properties.Operate.eq(0))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        DaoWrapper.getInstance().getSession().getCircleTopicInfoDao()
                .queryBuilder()
                .where(CircleTopicInfoDao.Properties.WorkId.eq(workId))
                .where(CircleTopicInfoDao.Properties.Operate.eq(0))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        DaoWrapper.getInstance().getSession().getCircleWorkInfoDao()
                .queryBuilder()
                .where(CircleWorkInfoDao.Properties.Id.eq(workId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Does nothing for a null work or a null id.
     */
    public static void logicDeleteCircleWorkInfo(CircleWorkInfo workInfo) {
        if (workInfo != null && workInfo.getId() != null) {
            Long workId = workInfo.getId();
            logicDeleteCircleWorkInfo(workId);
        }
    }
    /**
     * Marks the work and every child row for the id with -3 instead of deleting them, whatever
     * their current operate value. Reads then skip them through the notEq(-3) filters and
     * checkCircleWorkInfoDelete. Each table is updated in its own updateInTx call, with the work
     * row last.
     */
    public static void logicDeleteCircleWorkInfo(Long workId) {
            List<WorkObj> workBeans = DaoWrapper.getInstance().getSession().getWorkObjDao()
                    .queryBuilder()
                    .where(WorkObjDao.Properties.WorkId.eq(workId))
                    .list();
            for (WorkObj bean : workBeans) {
                bean.setOperate(-3);
            }
            DaoWrapper.getInstance().getSession().getWorkObjDao()
                    .updateInTx(workBeans);

            List<LikedInfo> likedInfos = DaoWrapper.getInstance().getSession().getLikedInfoDao()
                    .queryBuilder()
                    .where(LikedInfoDao.Properties.WorkId.eq(workId))
                    .list();
            for(LikedInfo likedInfo: likedInfos) {
                likedInfo.setOperate(-3);
            }
            DaoWrapper.getInstance().getSession().getLikedInfoDao().updateInTx(likedInfos);

            List<CommentInfo> commentInfos = DaoWrapper.getInstance().getSession().getCommentInfoDao()
                    .queryBuilder()
                    .where(CommentInfoDao.Properties.WorkId.eq(workId))
                    .list();
            for(CommentInfo comment: commentInfos) {
                comment.setOperate(-3);
            }
            DaoWrapper.getInstance().getSession().getCommentInfoDao().updateInTx(commentInfos);

            List<CircleTopicInfo> topicInfoList =
            DaoWrapper.getInstance().getSession().getCircleTopicInfoDao()
                    .queryBuilder()
                    .where(CircleTopicInfoDao.Properties.WorkId.eq(workId))
                    .list();
            if(topicInfoList != null && topicInfoList.size() > 0) {
                for(CircleTopicInfo topicInfo: topicInfoList) {
                    topicInfo.setOperate(-3);
                }
                DaoWrapper.getInstance().getSession().getCircleTopicInfoDao().updateInTx(topicInfoList);
            }

            List<CircleWorkInfo> workInfos = DaoWrapper.getInstance().getSession().getCircleWorkInfoDao()
                    .queryBuilder()
                    .where(CircleWorkInfoDao.Properties.Id.eq(workId))
                    .list();
            for(CircleWorkInfo workInfo: workInfos) {
                workInfo.setOperate(-3);
            }
            DaoWrapper.getInstance().getSession().getCircleWorkInfoDao().updateInTx(workInfos);
    }
    // 移除本地已标记删除的作品
    public static List<CircleWorkInfo> checkDeleteWorks(List<CircleWorkInfo> workInfos) {
        // The list passed in is changed in place and returned. A work is removed only when its
        // local row exists and is marked -3. Works without an id, without a local row, or marked
        // -1 stay. Example: ids 3 and 8, where only row 8 is marked -3, return [3].
        if(workInfos != null && !workInfos.isEmpty()) {
            Iterator<CircleWorkInfo> iterator = workInfos.iterator();
            while (iterator.hasNext()) {
                CircleWorkInfo next = iterator.next();
                List<CircleWorkInfo> localWorks = next.getId() == null ? null : DaoWrapper.getInstance().getSession().getCircleWorkInfoDao()
                        .queryBuilder().where(CircleWorkInfoDao.Properties.Id.eq(next.getId())).limit(1).list();
                CircleWorkInfo localWork = localWorks == null || localWorks.isEmpty() ? null : localWorks.get(0);
                if(localWork != null && Objects.equals(localWork.getOperate(), Integer.valueOf(-3))) {
                    iterator.remove();
                }
            }
        }
        return workInfos;
    }

    /**
     * Marks only the work row -3 and leaves its children unchanged, unlike
     * logicDeleteCircleWorkInfo. A null id or an unknown work does nothing.
     */
    public static void remarkWorkDeleted(Long workId) {
        if(workId != null) {
            CircleWorkInfoDao dao = DaoWrapper.getInstance().getSession().getCircleWorkInfoDao();
            CircleWorkInfo info = dao.queryBuilder().where(CircleWorkInfoDao.Properties.Id.eq(workId)).unique();
            if(info != null) {
                info.setOperate(-3);
                dao.update(info);
            }
        }
    }

    /**
     * Copies the card's title onto every cached work that references the card id, in one
     * transaction.
     */
    public static void updateCircleWorkByCard(PlusOneInfo oneInfo) {
        if(oneInfo != null) {
            CircleWorkInfoDao workInfoDao = DaoWrapper.getInstance().getSession().getCircleWorkInfoDao();
            List<CircleWorkInfo> list = workInfoDao.queryBuilder().where(CircleWorkInfoDao.Properties.CardId.eq(oneInfo.getId())).list();
            if(list != null && !list.isEmpty()) {
                for(CircleWorkInfo info: list) {
                    info.setCardTitle(oneInfo.getTitle());
                }
                workInfoDao.updateInTx(list);
            }
        }
    }
    /**
     * Sets the card availability flag on every cached work that uses this card, updating rows one
     * by one rather than in a batch.
     */
    public static void markWorkInfoCardUse(Long cardId, Integer canUse) {
        CircleWorkInfoDao workInfoDao = DaoWrapper.getInstance().getSession().getCircleWorkInfoDao();
        List<CircleWorkInfo> list = workInfoDao.queryBuilder().where(CircleWorkInfoDao.Properties.CardId.eq(cardId)).list();
        if(list != null && !list.isEmpty()) {
            for(CircleWorkInfo info: list) {
                info.setCardCanUse(canUse);
                workInfoDao.update(info);
            }
        }
    }
}
