/*
 * Caches user profiles in a local database through the UserInfoDao session from DaoWrapper, and
 * reads them back. Each row's Source string collects one-letter list codes: "a" for a user's
 * follow list and "b" for their fans, both keyed by DependUserId, and "c" for a tribe's fans,
 * keyed by DependTribeId. The list savers can first strip their code from rows with Operate 0,
 * then pass each entry to a per-user saver. That saver merges the entry's codes with any stored
 * row for the same UserId, fills paired fields, stores backgrounds through BackgroundInfoDBUtils
 * and writes the row. The loaders filter by owner id, code and Operate, attach stored backgrounds
 * and run the photo through AliOssTokenInfo.transferUrl.
 */
package com.galvafen.mini.util;

import android.text.TextUtils;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.UserInfoDao;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.common.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers only, sharing no state beyond the DAO session that each call fetches fresh from
 * DaoWrapper.
 */
public class UserInfoDBUtils {

    /**
     * Normalises a profile held in memory without touching the database.
     */
    public static void transferUserInfoMemoryWithUserId(UserInfo info, Long userId) {
        if (info != null) {
            if (userId != null) {
                // A null userId keeps whatever DependUserId the object already has.
                info.setDependUserId(userId);
            }
            // Focused and IsFocus mirror each other: whichever is set fills the other, and both
            // stay null if neither is set.
            if (info.getFocused() == null) {
                info.setFocused(info.getIsFocus());
            }
            if (info.getIsFocus() == null) {
                info.setIsFocus(info.getFocused());
            }
            // NickName and UserName fill each other the same way, so a profile with only one name
            // still shows one under both getters.
            if (info.getNickName() == null) {
                info.setNickName(info.getUserName());
            }
            if (info.getUserName() == null) {
                info.setUserName(info.getNickName());
            }
            info.setPhoto(AliOssTokenInfo.transferUrl(info.getPhoto()));
        }
    }

    /**
     * Tribe counterpart of transferUserInfoMemoryWithUserId, which also passes the background list
     * through BackgroundInfoDBUtils.transferBackgroundInfosMemory.
     */
    public static void transferUserInfoMemoryWithTribeId(UserInfo info, Long tribeId) {
        if (info != null) {
            if (tribeId != null) {
                info.setDependTribeId(tribeId);
            }
            if (info.getFocused() == null) {
                info.setFocused(info.getIsFocus());
            }
            if (info.getIsFocus() == null) {
                info.setIsFocus(info.getFocused());
            }
            if (info.getNickName() == null) {
                info.setNickName(info.getUserName());
            }
            if (info.getUserName() == null) {
                info.setUserName(info.getNickName());
            }
            info.setPhoto(AliOssTokenInfo.transferUrl(info.getPhoto()));

            BackgroundInfoDBUtils.transferBackgroundInfosMemory(info.getBgs());
        }
    }

    /**
     * Prepares a profile for storage: owner id and focus flags as in the memory variant, but names
     * and photo are left untouched.
     */
    private static void transferUserInfoWithUserId(UserInfo info, Long userId) {
        if (info != null) {
            if (userId != null) {
                info.setDependUserId(userId);
            }
            if (info.getFocused() == null) {
                info.setFocused(info.getIsFocus());
            }
            if (info.getIsFocus() == null) {
                info.setIsFocus(info.getFocused());
            }
            // Backgrounds are linked by the profile's own UserId, not by the owner id given here.
            BackgroundInfoDBUtils.transferBackgroundInfosWithUserId(info.getUserId(), info.getBgs());
        }
    }

    /**
     * Tribe version of the storage preparation; backgrounds are still linked by the profile's
     * UserId, not by tribeId.
     */
    private static void transferUserInfoWithTribeId(UserInfo info, Long tribeId) {
        if (info != null) {
            if (tribeId != null) {
                info.setDependTribeId(tribeId);
            }
            if (info.getFocused() == null) {
                info.setFocused(info.getIsFocus());
            }
            if (info.getIsFocus() == null) {
                info.setIsFocus(info.getFocused());
            }
            BackgroundInfoDBUtils.transferBackgroundInfosWithUserId(info.getUserId(), info.getBgs());
        }
    }

    /**
     * Applied to every row after loading, so a stored photo value reaches callers only after
     * AliOssTokenInfo.transferUrl.
     */
    private static void transferUserInfoReverse(UserInfo info) {
        if (info != null) {
            info.setPhoto(AliOssTokenInfo.transferUrl(info.getPhoto()));
            BackgroundInfoDBUtils.transferBackgroundInfosReverse(info.getBgs());
        }
    }

    /**
     * With a null list this returns before the refresh cleanup runs. A refresh with zero results
     * still clears the old "a" rows.
     */
    public static void saveFollowUserList(Long userId, List<UserInfo> userInfos, boolean isRefresh) {
        if (userId == null || userInfos == null) {
            return;
        }
        // Rows flagged with a nonzero Operate keep their "a" tag through a refresh; only Operate 0
        // rows are cleaned.
        if (isRefresh) {
            List<UserInfo> localUserInfos = DaoWrapper.getInstance().getSession().getUserInfoDao()
                .queryBuilder()
                .where(UserInfoDao.Properties.DependUserId.eq(userId))
                .where(UserInfoDao.Properties.Source.like("%a%"))
                .where(UserInfoDao.Properties.Operate.eq(0))
                .list();
            deleteOrUpdateLocalUserList(localUserInfos, "a");
        }
        // Each entry is looked up and written one at a time, so a list of n users runs n lookups
        // and n writes.
        for (UserInfo userInfo : userInfos) {
            saveUserInfoWithUserId(userInfo, userId, "a");
        }
    }

    /**
     * Fans counterpart of saveFollowUserList, using source code "b". An empty list returns early,
     * before the refresh cleanup.
     */
    public static void saveFansUserList(Long userId, List<UserInfo> userInfos, boolean isRefresh) {
        if (userId == null || userInfos == null || userInfos.isEmpty()) {
            return;
        }
        // As in the follow list, only Operate 0 rows have their "b" tag removed before the new
        // page is written.
        if (isRefresh) {
            List<UserInfo> localUserInfos = DaoWrapper.getInstance().getSession().getUserInfoDao()
                .queryBuilder()
                .where(UserInfoDao.Properties.DependUserId.eq(userId))
                .where(UserInfoDao.Properties.Source.like("%b%"))
                .where(UserInfoDao.Properties.Operate.eq(0))
                .list();
            deleteOrUpdateLocalUserList(localUserInfos, "b");
        }
        for (UserInfo userInfo : userInfos) {
            saveUserInfoWithUserId(userInfo, userId, "b");
        }
    }

    /**
     * Tribe fans list under code "c", owned through DependTribeId; null or empty input returns
     * before any cleanup, like the fans saver.
     */
    public static void saveTribeFansUserList(Long tribeId, List<UserInfo> userInfos,
                                             boolean isRefresh) {
        if (tribeId == null || userInfos == null || userInfos.isEmpty()) {
            return;
        }
        if (isRefresh) {
            List<UserInfo> localUserInfos = DaoWrapper.getInstance().getSession().getUserInfoDao()
                .queryBuilder()
                .where(UserInfoDao.Properties.DependTribeId.eq(tribeId))
                .where(UserInfoDao.Properties.Source.like("%c%"))
                .where(UserInfoDao.Properties.Operate.eq(0))
                .list();
            deleteOrUpdateLocalUserList(localUserInfos, "c");
        }
        for (UserInfo userInfo : userInfos) {
            saveUserInfoWithTribeId(userInfo, tribeId, "c");
        }
    }

    /**
     * Removes a list code from each stored row, deleting rows left with no codes. For example "ab"
     * with code "a" becomes "b" and is updated, while "a" becomes empty and the row is deleted.
     * String.replace removes every occurrence, so "aa" also ends up empty.
     */
    private static void deleteOrUpdateLocalUserList(List<UserInfo> localUserInfos, String code) {
        for (UserInfo localUserInfo : localUserInfos) {
            String source = localUserInfo.getSource().replace(code, "");
            if (TextUtils.isEmpty(source)) {
                DaoWrapper.getInstance().getSession().getUserInfoDao().delete(localUserInfo);
            } else {
                localUserInfo.setSource(source);
                DaoWrapper.getInstance().getSession().getUserInfoDao().update(localUserInfo);
            }
        }
    }

    /**
     * Saves a single profile without touching its Source or owner ids: the null passed to the
     * transfer keeps any DependUserId already set.
     */
    public static void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        transferUserInfoWithUserId(userInfo, null);
        BackgroundInfoDBUtils.saveBackgroundInfosWithUserId(userInfo.getUserId(), userInfo.getBgs());

        DaoWrapper.getInstance().getSession().getUserInfoDao().insertOrReplace(userInfo);
    }

    /**
     * Looks up any stored row with the same UserId, whatever its owner, so the list tags it
     * already carries are kept. For example a stored Source of "b" saved with code "a" becomes
     * "ba", and the row then answers both the fans and the follow queries.
     */
    public static void saveUserInfoWithUserId(UserInfo info, Long userId, String code) {
        if (info != null) {
            List<UserInfo> localInfos = DaoWrapper.getInstance()
                .getSession()
                .getUserInfoDao()
                .queryBuilder()
                .where(UserInfoDao.Properties.UserId.eq(info.getUserId()))
                .limit(1)
                .list();
            if (localInfos.isEmpty()) {
                info.setSource(code);
            } else {
                String localSource = localInfos.get(0).getSource();
                // A stored row with a null Source counts as having no earlier codes.
                info.setSource((localSource == null ? "" : localSource) + code);
            }
            // The Source is merged before the transfer and the background save so the final
            // insertOrReplace writes every change in one row.
            transferUserInfoWithUserId(info, userId);
            BackgroundInfoDBUtils.saveBackgroundInfosWithUserId(info.getUserId(), info.getBgs());
            DaoWrapper.getInstance().getSession().getUserInfoDao().insertOrReplace(info);
        }
    }

    /**
     * Tribe counterpart of saveUserInfoWithUserId: codes merge the same way, but the owner is
     * written to DependTribeId.
     */
    public static void saveUserInfoWithTribeId(UserInfo info, Long tribeId, String code) {
        if (info != null) {
            List<UserInfo> localInfos = DaoWrapper.getInstance()
                .getSession()
                .getUserInfoDao()
                .queryBuilder()
                .where(UserInfoDao.Properties.UserId.eq(info.getUserId()))
                .limit(1)
                .list();
            if (localInfos.isEmpty()) {
                info.setSource(code);
            } else {
                String localSource = localInfos.get(0).getSource();
                info.setSource((localSource == null ? "" : localSource) + code);
            }
            transferUserInfoWithTribeId(info, tribeId);
            BackgroundInfoDBUtils.saveBackgroundInfosWithUserId(info.getUserId(), info.getBgs());
            DaoWrapper.getInstance().getSession().getUserInfoDao().insertOrReplace(info);
        }
    }

    /**
     * Returns up to size rows of the follow list in query order, or an empty list when userId is
     * null; it never returns null.
     */
    public static List<UserInfo> loadFollowUserList(Long userId, int size) {
        List<UserInfo> userInfos = null;
        if (userId == null) {
            userInfos = new ArrayList<>();
        } else {
            userInfos = DaoWrapper.getInstance()
                .getSession()
                .getUserInfoDao()
                .queryBuilder()
                .where(UserInfoDao.Properties.DependUserId.eq(userId))
                .where(UserInfoDao.Properties.Source.like("%a%"))
                .where(UserInfoDao.Properties.Operate.notEq(-3))
                .where(UserInfoDao.Properties.Operate.notEq(-1))
                .limit(size)
                .list();
            // Backgrounds are stored separately, so each row gets its own lookup by UserId before
            // the photo pass.
            for (UserInfo userInfo : userInfos) {
                userInfo.setBgs(BackgroundInfoDBUtils.loadBackgroundInfosWithUserId(userInfo.getUserId()));
                transferUserInfoReverse(userInfo);
            }
        }
        return userInfos;
    }

    /**
     * Same as loadFollowUserList, but for rows tagged with the fans code "b".
     */
    public static List<UserInfo> loadFansUserList(Long userId, int size) {
        List<UserInfo> userInfos = null;
        if (userId == null) {
            userInfos = new ArrayList<>();
        } else {
            userInfos = DaoWrapper.getInstance()
                .getSession()
                .getUserInfoDao()
                .queryBuilder()
                .where(UserInfoDao.Properties.DependUserId.eq(userId))
                .where(UserInfoDao.Properties.Source.like("%b%"))
                .where(UserInfoDao.Properties.Operate.notEq(-3))
                .where(UserInfoDao.Properties.Operate.notEq(-1))
                .limit(size)
                .list();
            for (UserInfo userInfo : userInfos) {
                userInfo.setBgs(BackgroundInfoDBUtils.loadBackgroundInfosWithUserId(userInfo.getUserId()));
                transferUserInfoReverse(userInfo);
            }
        }
        return userInfos;
    }

    /**
     * Tribe fans loader: matches DependTribeId and code "c"; a null tribeId gives an empty list.
     */
    public static List<UserInfo> loadTribeFansUserList(Long tribeId, int size) {
        List<UserInfo> userInfos = null;
        if (tribeId == null) {
            userInfos = new ArrayList<>();
        } else {
            userInfos = DaoWrapper.getInstance()
                .getSession()
                .getUserInfoDao()
                .queryBuilder()
                .where(UserInfoDao.Properties.DependTribeId.eq(tribeId))
                .where(UserInfoDao.Properties.Source.like("%c%"))
                .where(UserInfoDao.Properties.Operate.notEq(-3))
                .where(UserInfoDao.Properties.Operate.notEq(-1))
                .limit(size)
                .list();
            for (UserInfo userInfo : userInfos) {
                userInfo.setBgs(BackgroundInfoDBUtils.loadBackgroundInfosWithUserId(userInfo.getUserId()));
                transferUserInfoReverse(userInfo);
            }
        }
        return userInfos;
    }

    /**
     * Finds one profile by UserId regardless of its list codes or owner; null when userId is null
     * or no row passes the Operate filter.
     */
    public static UserInfo loadUserInfo(Long userId) {
        UserInfo userInfo = null;
        if (userId != null) {
            List<UserInfo> userInfos = DaoWrapper.getInstance()
                .getSession()
                .getUserInfoDao()
                .queryBuilder()
                .where(UserInfoDao.Properties.UserId.eq(userId))
                .where(UserInfoDao.Properties.Operate.notEq(-3))
                .where(UserInfoDao.Properties.Operate.notEq(-1))
                .limit(1)
                .list();
            if (!userInfos.isEmpty()) {
                userInfos.get(0).setBgs(BackgroundInfoDBUtils.loadBackgroundInfosWithUserId(userInfos.get(0).getUserId()));
                transferUserInfoReverse(userInfos.get(0));
                userInfo = userInfos.get(0);
            }
        }
        return userInfo;
    }

}
