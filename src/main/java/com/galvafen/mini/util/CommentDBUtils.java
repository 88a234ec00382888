/*
 * Static helpers that keep comments in the DAO session from DaoWrapper. saveComments replaces all
 * stored comments for one work id. The other methods load by work id or comment id, or delete by
 * comment id. Each one returns early or does nothing when the id is null.
 */
package com.galvafen.mini.util;

import androidx.annotation.NonNull;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.CommentInfoDao;
import com.galvafen.mini.info.tribe.CommentInfo;

import java.util.ArrayList;
import java.util.List;

public class CommentDBUtils {

    public static void saveComments(List<CommentInfo> list, Long id) {
        if (id != null) {
            // All stored comments of this work are deleted before inserting, so the table then
            // matches the given list. A null or empty list leaves the work with no comments. Only
            // rows whose id is above zero are matched.
            DaoWrapper.getInstance().getSession().getCommentInfoDao().queryBuilder()
                    .where(CommentInfoDao.Properties.Id.gt(0))
                    .where(CommentInfoDao.Properties.WorkId.eq(id))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            if (list != null && !list.isEmpty()) {
                // Each comment gets this work id so that loadCommentWithWorkId can find it later.
                for (CommentInfo info : list) {
                    info.setWorkId(id);
                }
                DaoWrapper.getInstance().getSession().getCommentInfoDao().insertOrReplaceInTx(list);
            }
        }
    }

    @NonNull
    public static List<CommentInfo> loadCommentWithWorkId(Long workId) {
        if (workId == null) {
            return new ArrayList<>();
        }
        // Skip comments whose operate state is -3 or -1
        return DaoWrapper.getInstance().getSession().getCommentInfoDao().queryBuilder()
                .where(CommentInfoDao.Properties.WorkId.eq(workId))
                .where(CommentInfoDao.Properties.Operate.notEq(-3))
                .where(CommentInfoDao.Properties.Operate.notEq(-1))
                .list();
    }

    public static CommentInfo loadCommentById(Long commentId) {
        if (commentId == null) {
            return null;
        }
        // unique() gives null when no row has this id.
        return DaoWrapper.getInstance().getSession().getCommentInfoDao().queryBuilder()
                .where(CommentInfoDao.Properties.Id.eq(commentId))
                .unique();
    }

    public static void deleteComment(Long commentId) {
        if (commentId != null) {
            DaoWrapper.getInstance().getSession().getCommentInfoDao().queryBuilder()
                    .where(CommentInfoDao.Properties.Id.eq(commentId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }
}
