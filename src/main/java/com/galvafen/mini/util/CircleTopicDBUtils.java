/*
 * Stores and reads circle topic rows grouped by a work id through the shared greenDAO session. The
 * save method replaces a work's stored topics: it deletes the work's rows that have a positive id,
 * then gives each incoming topic the work id and creation time and writes them all in one
 * transaction. Both loaders leave out rows whose Operate is -3 or -1.
 */
package com.galvafen.mini.util;

import androidx.annotation.NonNull;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.CircleTopicInfoDao;
import com.galvafen.mini.info.circle.CircleTopicInfo;

import java.util.ArrayList;
import java.util.List;

public class CircleTopicDBUtils {

    public static void saveTopicsByWork(List<CircleTopicInfo> topics, Long workId, Long workCreateTime){
        if (workId == null){
            return;
        }
        // Only rows with a positive id are removed, so rows for the work with id zero or below
        // stay next to the new list.
        DaoWrapper.getInstance().getSession().getCircleTopicInfoDao()
                .queryBuilder()
                .where(CircleTopicInfoDao.Properties.Id.gt(0)).where(CircleTopicInfoDao.Properties.WorkId.eq(workId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // The delete above has already run, so a null or empty list clears the work's positive-id
        // topics and stops there.
        if (topics == null || topics.isEmpty()){
            return;
        }
        for (CircleTopicInfo item : topics){
            item.setWorkId(workId);
            // Each topic takes the work's creation time, so any creation time on the incoming
            // topic is overwritten.
            item.setCreateTime(workCreateTime);
        }
        DaoWrapper.getInstance().getSession().getCircleTopicInfoDao().insertOrReplaceInTx(topics);
    }

    @NonNull
    public static List<CircleTopicInfo> loadTopicWithWorkId(Long workId){
        if (workId == null){
            return new ArrayList<>();
        }
        return DaoWrapper.getInstance().getSession().getCircleTopicInfoDao()
                .queryBuilder()
                .where(CircleTopicInfoDao.Properties.WorkId.eq(workId))
                .where(CircleTopicInfoDao.Properties.Operate.notEq(-3))
                .where(CircleTopicInfoDao.Properties.Operate.notEq(-1))
                .list();
    }

    /**
     * A null id gives null, not an empty list as in loadTopicWithWorkId, so callers must check for
     * null and for empty.
     */
    public static List<CircleTopicInfo> loadTopicByTopicId(Long topicId){
        if (topicId == null){
            return null;
        }
        return DaoWrapper.getInstance().getSession().getCircleTopicInfoDao()
                .queryBuilder()
                .where(CircleTopicInfoDao.Properties.Id.eq(topicId))
                .where(CircleTopicInfoDao.Properties.Operate.notEq(-3))
                .where(CircleTopicInfoDao.Properties.Operate.notEq(-1))
                .list();
    }
}
