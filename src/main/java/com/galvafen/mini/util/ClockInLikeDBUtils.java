/*
 * Keeps the like rows of each clock-in work. saveLikes first removes the work's positive-id rows.
 * For each incoming like that has a user id, it also removes every stored row of that user for the
 * work. It then writes the list in one transaction. loadLikesWithWorkId leaves out rows whose
 * Operate is -3 or -1. loadLikeInfoById reads one row with no filter.
 */
package com.galvafen.mini.util;

import androidx.annotation.NonNull;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.ClockInLikeListInfoDao;
import com.galvafen.mini.info.message.ClockInLikeListInfo;

import java.util.ArrayList;
import java.util.List;

public class ClockInLikeDBUtils {


    public static void saveLikes(List<ClockInLikeListInfo> list, Long workId){
        if (workId == null){
            return;
        }
        // Like the comment and topic savers, this delete has an Id > 0 condition, so locally
        // stored like rows for the work are kept until the server list holds the same user's like.
        DaoWrapper.getInstance().getSession().getClockInLikeListInfoDao()
                .queryBuilder()
                .where(ClockInLikeListInfoDao.Properties.WorkId.eq(workId))
                .where(ClockInLikeListInfoDao.Properties.Id.gt(0))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        if (list == null || list.isEmpty()){
            return;
        }
        for (ClockInLikeListInfo item : list){
            item.setWorkId(workId);
            // This delete has no id condition, so it also removes the negative-id local rows that
            // the first delete kept. Example: a local row with id -5 for user 7 is removed when
            // the incoming list holds user 7's like. Likes with a null user id remove nothing
            // here.
            if (item.getUserId() != null){
                DaoWrapper.getInstance().getSession().getClockInLikeListInfoDao()
                        .queryBuilder()
                        .where(ClockInLikeListInfoDao.Properties.WorkId.eq(workId))
                        .where(ClockInLikeListInfoDao.Properties.UserId.eq(item.getUserId()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
        // insertOrReplace matches on the primary key, so an incoming like whose id is already
        // stored overwrites that row.
        DaoWrapper.getInstance().getSession().getClockInLikeListInfoDao().insertOrReplaceInTx(list);
    }

    @NonNull
    public static List<ClockInLikeListInfo> loadLikesWithWorkId(Long workId){
        if (workId == null){
            return new ArrayList<>();
        }
        return DaoWrapper.getInstance().getSession().getClockInLikeListInfoDao()
                .queryBuilder()
                .where(ClockInLikeListInfoDao.Properties.WorkId.eq(workId))
                .where(ClockInLikeListInfoDao.Properties.Operate.notEq(-3))
                .where(ClockInLikeListInfoDao.Properties.Operate.notEq(-1))
                .list();
    }

    /**
     * No Operate filter, so checkClockInWorkInfoDelete can see rows marked -3 or -1. Returns null
     * when no row has the id.
     */
    public static ClockInLikeListInfo loadLikeInfoById(Long likeId){
        if (likeId ==null){
            return null;
        }
        return DaoWrapper.getInstance().getSession().getClockInLikeListInfoDao()
                .queryBuilder()
                .where(ClockInLikeListInfoDao.Properties.Id.eq(likeId))
                .unique();
    }
}
