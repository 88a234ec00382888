/*
 * Keeps the stored comments of each clock-in work. saveComments deletes the work's positive-id
 * comments, gives each incoming comment the work id and writes the list in one transaction.
 * loadCommentWithWorkId leaves out rows whose Operate is -3 or -1. loadCommentById reads one row
 * with no Operate filter, so callers can see those marks.
 */
package com.galvafen.mini.util;

import androidx.annotation.NonNull;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.ClockInCommentInfoDao;
import com.galvafen.mini.info.message.ClockInCommentInfo;

import java.util.ArrayList;
import java.util.List;

public class ClockInCommentDBUtils {

    public static void saveComments(List<ClockInCommentInfo> comments, Long workId){
        if (workId == null){
            return;
        }
        // The Id > 0 condition keeps rows with a negative id, so comments stored locally for this
        // work survive the server refresh.
        DaoWrapper.getInstance().getSession().getClockInCommentInfoDao()
                .queryBuilder()
                .where(ClockInCommentInfoDao.Properties.Id.gt(0)).where(ClockInCommentInfoDao.Properties.WorkId.eq(workId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        if (comments == null || comments.isEmpty()){
            return;
        }
        for (ClockInCommentInfo clockInCommentInfo : comments){
            // The work id must be set here because every loader matches on WorkId. Incoming
            // comments without it would not be found again.
            clockInCommentInfo.setWorkId(workId);
        }
        DaoWrapper.getInstance().getSession().getClockInCommentInfoDao().insertOrReplaceInTx(comments);
    }

    @NonNull
    public static List<ClockInCommentInfo> loadCommentWithWorkId(Long workId){
        if (workId == null){
            return new ArrayList<>();
        }
        return DaoWrapper.getInstance().getSession().getClockInCommentInfoDao()
                .queryBuilder()
                .where(ClockInCommentInfoDao.Properties.WorkId.eq(workId))
                .where(ClockInCommentInfoDao.Properties.Operate.notEq(-3))
                .where(ClockInCommentInfoDao.Properties.Operate.notEq(-1))
                .list();
    }

    /**
     * Unlike the list loader, this does not filter on Operate, so checkClockInWorkInfoDelete can
     * see -3 and -1 rows. unique() gives null when no row matches.
     */
    public static ClockInCommentInfo loadCommentById(Long commentId){
        if (commentId == null){
            return null;
        }
        return DaoWrapper.getInstance().getSession().getClockInCommentInfoDao()
                .queryBuilder()
                .where(ClockInCommentInfoDao.Properties.Id.eq(commentId))
                .unique();
    }

    /**
     * This is a physical delete by id, whatever the row's Operate value.
     */
    public static void deleteComment(Long commentId) {
        if (commentId == null){
            return;
        }
        DaoWrapper.getInstance().getSession().getClockInCommentInfoDao()
                .queryBuilder()
                .where(ClockInCommentInfoDao.Properties.Id.eq(commentId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }


}
