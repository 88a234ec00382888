/*
 * saveCondition replaces the stored condition list. loadConditionFromDB reads back only entries
 * with Enable equal to 1, in ascending Sort order.
 */
package com.galvafen.mini.util;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.ConditionInfoDao;
import com.galvafen.mini.info.condition.ConditionInfo;

import java.util.List;

public class ConditionDBUtils {

    public static void saveCondition(List<ConditionInfo> info) {
        ConditionInfoDao infoDao = DaoWrapper.getInstance().getSession().getConditionInfoDao();
        // Because the table is cleared first, a null or empty list leaves it empty.
        infoDao.deleteAll();
        if (info != null && !info.isEmpty()) {
            infoDao.insertOrReplaceInTx(info);
        }
    }

    public static List<ConditionInfo> loadConditionFromDB() {
        return DaoWrapper.getInstance().getSession().getConditionInfoDao()
                .queryBuilder()
                .orderAsc(ConditionInfoDao.Properties.Sort)
                .where(ConditionInfoDao.Properties.Enable.eq(1))
                .list();
    }
}
