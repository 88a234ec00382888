/*
 * Caches the likes of each work in the LikedInfo table. saveLikes replaces a work's likes in two
 * passes: it first removes rows with a positive id, then removes any remaining row of each
 * incoming user before writing the new list, so the work ends with the new likes plus local rows
 * of users not in the list. loadLikesWithWorkId reads them back, skipping Operate -3 and -1, and
 * loadLikeInfoById fetches one row by id.
 */
package com.galvafen.mini.util;

import androidx.annotation.NonNull;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.LikedInfoDao;
import com.galvafen.mini.info.circle.LikedInfo;

import java.util.ArrayList;
import java.util.List;

public class LikeDBUtils {

    /**
     * 存储点赞数据，先删除该作品已有的点赞数据
     */
    public static void saveLikes(List<LikedInfo> likes, Long workId) {
        if (workId == null) return;
        // The old server likes (Id > 0) for the work are deleted even when the new list is empty;
        // locally stored likes with a negative id are kept until the new list holds the same
        // user's like.
        DaoWrapper.getInstance().getSession().getLikedInfoDao().queryBuilder()
                .where(LikedInfoDao.Properties.WorkId.eq(workId))
                .where(LikedInfoDao.Properties.Id.gt(0))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        if (likes == null || likes.isEmpty()) return;
        for (LikedInfo liked : likes) {
            // Each like is tied to the given work before writing, overriding whatever work id it
            // carried.
            liked.setWorkId(workId);
            // A like without a user id deletes nothing, so it cannot displace a local row.
            if (liked.getUserId() != null) {
                DaoWrapper.getInstance().getSession().getLikedInfoDao().queryBuilder()
                        .where(LikedInfoDao.Properties.WorkId.eq(workId))
                        .where(LikedInfoDao.Properties.UserId.eq(liked.getUserId()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
        // All likes go in one transaction after the deletes; rows sharing a key are replaced.
        DaoWrapper.getInstance().getSession().getLikedInfoDao().insertOrReplaceInTx(likes);
    }

    /**
     * 加载点赞数据
     */
    @NonNull
    public static List<LikedInfo> loadLikesWithWorkId(Long workId) {
        // A null work id yields a new empty list rather than null, matching @NonNull.
        if (workId == null) return new ArrayList<>();
        return DaoWrapper.getInstance().getSession().getLikedInfoDao()
                .queryBuilder()
                .where(LikedInfoDao.Properties.WorkId.eq(workId))
                .where(LikedInfoDao.Properties.Operate.notEq(-3))
                .where(LikedInfoDao.Properties.Operate.notEq(-1))
                .list();
    }

    public static LikedInfo loadLikeInfoById(Long id) {
        // unique() returns null when no row has this id.
        if (id == null) return null;
        return DaoWrapper.getInstance().getSession().getLikedInfoDao()
                .queryBuilder()
                .where(LikedInfoDao.Properties.Id.eq(id))
                .unique();
    }
}
