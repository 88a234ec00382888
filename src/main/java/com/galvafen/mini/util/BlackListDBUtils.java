/*
 * Reads and writes the blacklist table through the shared greenDAO session: all rows, one row by
 * user id, or a batch save.
 */
package com.galvafen.mini.util;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.BlackListInfoDao;
import com.galvafen.mini.dao.FriendUserInfoDao;
import com.galvafen.mini.info.friend.BlackListInfo;

import java.util.List;

public class BlackListDBUtils {

    public static List<BlackListInfo> loadBlackListFromDB() {
        return DaoWrapper.getInstance().getSession().getBlackListInfoDao().queryBuilder().list();
    }

    public static void saveBlackList(List<BlackListInfo> blackListInfos, boolean deleteAll) {

        BlackListInfoDao blackListInfoDao = DaoWrapper.getInstance().getSession().getBlackListInfoDao();

        // With deleteAll true the table is emptied first, so a null or empty list then leaves it
        // empty. With false the rows are merged, and an entry whose key exists replaces the stored
        // row.
        if (deleteAll) {
            blackListInfoDao.deleteAll();
        }
        if (blackListInfos != null && !blackListInfos.isEmpty()) {
            blackListInfoDao.insertOrReplaceInTx(blackListInfos);
        }
    }

    public static BlackListInfo loadBlackListInfo(Long userId) {
        if (userId == null) {
            return null;
        } else {
            // Filters with the BlackListInfoDao user id property; unique() returns null when no
            // row matches.
            return DaoWrapper.getInstance().getSession().getBlackListInfoDao().queryBuilder()
                    .where(BlackListInfoDao.Properties.UserId.eq(userId))
                    .unique();
        }
    }
}
