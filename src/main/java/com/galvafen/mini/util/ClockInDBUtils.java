/*
 * Writes clock-in rows for a group in one transaction and reads them back by group id. Neither
 * method deletes anything or filters on Operate.
 */
package com.galvafen.mini.util;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.ClockInInfoDao;
import com.galvafen.mini.info.message.ClockInInfo;

import java.util.List;

/**
 * <p> Description: 数据库相关
 */
public class ClockInDBUtils {

    /**
     * 保存打卡所有信息
     */
    public static void saveClockInInfoList(List<ClockInInfo> clockInInfos, Long groupId) {
        // Nothing is deleted before the write, so rows for the group that are missing from the new
        // list stay stored. Group ids of zero or below are ignored.
        if (clockInInfos == null || clockInInfos.size() == 0 || groupId == null || groupId <= 0L) {
            return;
        }
        for (ClockInInfo info : clockInInfos){
            info.setGroupId(groupId);
        }
        DaoWrapper.getInstance().getSession().getClockInInfoDao().insertOrReplaceInTx(clockInInfos);
    }

    /**
     * 本地查询打卡信息
     */
    public static List<ClockInInfo> getLocalClockInInfoListByGroupId(Long groupId) {
        if (groupId == null){
            return null;
        }
        // Returns null for a null group id, otherwise a list that may be empty.
        return DaoWrapper.getInstance().getSession().getClockInInfoDao()
                .queryBuilder().where(ClockInInfoDao.Properties.GroupId.eq(groupId))
                .list();
    }

}
