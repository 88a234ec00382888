/*
 * Stores and pages the group's clock-in messages. Before they are written, their icon and photo
 * URLs are converted with AliOssTokenInfo.transferUrl, so stored rows already hold the converted
 * URLs. Loading returns the group's Operate 0 messages, newest first. deleteComment does not
 * remove a row; it sets the message's status to 0.
 */
package com.galvafen.mini.util;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.ClockInMessageInfoDao;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.message.ClockInMessageInfo;

import java.util.List;

public class ClockInMessageDBUtils {

    /**
     * Returns null for a null group id. Otherwise it returns up to count messages with Operate 0,
     * ordered by Time descending.
     */
    public static List<ClockInMessageInfo> loadMineMessage(int count, Long groupId) {
        if (groupId == null){
            return null;
        }
        return DaoWrapper.getInstance().getSession().getClockInMessageInfoDao()
                .queryBuilder()
                .where(ClockInMessageInfoDao.Properties.Operate.eq(0))
                .where(ClockInMessageInfoDao.Properties.GroupId.eq(groupId))
                .orderDesc(ClockInMessageInfoDao.Properties.Time)
                .limit(count)
                .list();
    }

    /**
     * Changes the given objects in place. A null or empty list is ignored.
     */
    public static void transferUrl(List<ClockInMessageInfo> list){
        if (list == null || list.isEmpty()){
            return;
        }
        for (ClockInMessageInfo clockInMessageInfo : list){
            clockInMessageInfo.setIconUrl(AliOssTokenInfo.transferUrl(clockInMessageInfo.getIconUrl()));
            String url = AliOssTokenInfo.transferUrl(clockInMessageInfo.getPhoto());
            clockInMessageInfo.setPhoto(url);
        }
    }

    public static void saveMessages(List<ClockInMessageInfo> list, Long groupId) {
        if (list == null || list.isEmpty() || groupId == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++){
            ClockInMessageInfo message = list.get(i);
            message.setGroupId(groupId);
        }
       // The URLs are converted before the insert, and loadMineMessage does not convert them
       // again.
       transferUrl(list);
        DaoWrapper.getInstance().getSession().getClockInMessageInfoDao().insertOrReplaceInTx(list);
    }

    /**
     * Despite the name, no row is deleted: the message's status is set to 0 and the row is
     * updated. loadMineMessage filters on Operate, not status, so it still returns this message.
     */
    public static void deleteComment(Long messageId) {
        if (messageId == null){
            return;
        }
        ClockInMessageInfoDao dao = DaoWrapper.getInstance().getSession().getClockInMessageInfoDao();
        // unique() gives null when no row has the id, which the next line handles.
        ClockInMessageInfo clockInMessageInfo = dao.queryBuilder()
                .where(ClockInMessageInfoDao.Properties.Id.eq(messageId))
                .unique();
        if (clockInMessageInfo == null ) return;
        clockInMessageInfo.setStatus(0);
        dao.update(clockInMessageInfo);
    }
}
