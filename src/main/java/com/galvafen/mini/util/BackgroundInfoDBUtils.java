/*
 * Stores and loads background entries in the local database, keyed either by tribe id or by user
 * id. Saving replaces the whole set for one owner: it deletes the rows for that id, stamps each
 * entry with the id, and inserts the list in one transaction. Loading filters by owner id and
 * operate value, then fills each entry's url from its OSS object id through
 * AliOssTokenInfo.transferUrl.
 */
package com.galvafen.mini.util;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.BackgroundInfoDao;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.tribe.BackgroundInfo;

import java.util.ArrayList;
import java.util.List;

public class BackgroundInfoDBUtils {

    /**
     * Sets each entry's url from its OSS object id; a null or empty list is left alone.
     */
    public static void transferBackgroundInfosMemory(List<BackgroundInfo> backgroundInfos) {
        if (backgroundInfos != null && !backgroundInfos.isEmpty()) {
            for (BackgroundInfo info : backgroundInfos) {
                info.setUrl(AliOssTokenInfo.transferUrl(info.getOssObjId()));
            }
        }
    }

    public static void transferBackgroundInfosWithTribeId(Long tribeId, List<BackgroundInfo> backgroundInfos) {
        if (backgroundInfos != null && !backgroundInfos.isEmpty()) {
            for (BackgroundInfo info : backgroundInfos) {
                // A null tribeId leaves each entry's existing tribe id as it is.
                if (tribeId != null) {
                    info.setTribeId(tribeId);
                }
            }
        }
    }

    public static void transferBackgroundInfosWithUserId(Long userId, List<BackgroundInfo> backgroundInfos) {
        if (backgroundInfos != null && !backgroundInfos.isEmpty()) {
            for (BackgroundInfo info : backgroundInfos) {
                if (userId != null) {
                    info.setUserId(userId);
                }
            }
        }
    }

    /**
     * Fills url the same way as transferBackgroundInfosMemory, here applied to rows loaded from
     * the database.
     */
    public static void transferBackgroundInfosReverse(List<BackgroundInfo> backgroundInfos) {
        if (backgroundInfos != null && !backgroundInfos.isEmpty()) {
            for (BackgroundInfo info : backgroundInfos) {
                info.setUrl(AliOssTokenInfo.transferUrl(info.getOssObjId()));
            }
        }
    }

    public static void saveBackgroundInfosWithTribeId(Long tribeId, List<BackgroundInfo> backgroundInfos) {
        if (backgroundInfos != null && !backgroundInfos.isEmpty()) {
            // A null or empty list skips this delete too, so the stored rows for the tribe
            // survive. The delete does not detach already loaded entities from the greenDAO
            // session.
            DaoWrapper.getInstance().getSession().getBackgroundInfoDao().queryBuilder()
                    .where(BackgroundInfoDao.Properties.TribeId.eq(tribeId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            transferBackgroundInfosWithTribeId(tribeId, backgroundInfos);
            // insertOrReplace overwrites rows that have the same key, so an entry whose key exists
            // is rewritten with the stamped tribe id.
            DaoWrapper.getInstance().getSession().getBackgroundInfoDao().insertOrReplaceInTx(backgroundInfos);
        }
    }

    public static void saveBackgroundInfosWithUserId(Long userId, List<BackgroundInfo> backgroundInfos) {
        if (backgroundInfos != null && !backgroundInfos.isEmpty()) {
            // Same delete-then-insert as the tribe version, scoped by user id.
            DaoWrapper.getInstance().getSession().getBackgroundInfoDao().queryBuilder()
                    .where(BackgroundInfoDao.Properties.UserId.eq(userId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            transferBackgroundInfosWithUserId(userId, backgroundInfos);
            DaoWrapper.getInstance().getSession().getBackgroundInfoDao().insertOrReplaceInTx(backgroundInfos);
        }
    }

    public static List<BackgroundInfo> loadBackgroundInfosWithTribeId(Long tribeId) {
        List<BackgroundInfo> backgroundInfos;
        // A null id returns a new empty list without touching the database.
        if (tribeId == null) {
            backgroundInfos = new ArrayList<>();
        } else {
            backgroundInfos = DaoWrapper.getInstance().getSession().getBackgroundInfoDao().queryBuilder()
                    .where(BackgroundInfoDao.Properties.TribeId.eq(tribeId))
                    .where(BackgroundInfoDao.Properties.Operate.notEq(-3))
                    .where(BackgroundInfoDao.Properties.Operate.notEq(-1))
                    .list();
            transferBackgroundInfosReverse(backgroundInfos);
        }
        return backgroundInfos;
    }

    public static List<BackgroundInfo> loadBackgroundInfosWithUserId(Long userId) {
        List<BackgroundInfo> backgroundInfos;
        if (userId == null) {
            backgroundInfos = new ArrayList<>();
        } else {
            // Same filter as the tribe query: rows with operate -3 or -1 are excluded.
            backgroundInfos = DaoWrapper.getInstance().getSession().getBackgroundInfoDao().queryBuilder()
                    .where(BackgroundInfoDao.Properties.UserId.eq(userId))
                    .where(BackgroundInfoDao.Properties.Operate.notEq(-3))
                    .where(BackgroundInfoDao.Properties.Operate.notEq(-1))
                    .list();
            transferBackgroundInfosReverse(backgroundInfos);
        }
        return backgroundInfos;
    }
}
