/*
 * Keeps the local greenDAO tables of friends and friend applications in step with synced data.
 * Friend reads skip rows whose Operate is -3 or -1. checkDeleteFriends strips from a synced list
 * the contacts stored locally with Operate -3, so that saveFriends, which upserts and can first
 * clear rows with Operate 0, does not overwrite them. Applications are replaced wholesale by
 * saveFriendApplies, which carries over the IsRead and IsPass flags already stored. They are later
 * changed one by one by marking them passed or read, setting circle, or deleting them by Id or
 * UserId.
 */
package com.galvafen.mini.util;

import androidx.annotation.Nullable;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.FriendApplyInfoDao;
import com.galvafen.mini.dao.FriendInfoDao;
import com.galvafen.mini.info.friend.FriendApplyInfo;
import com.galvafen.mini.info.friend.FriendInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 好友数据库操作
 */
public final class FriendDBUtils
{
    /**
     * 加载好友
     */
    public static List<FriendInfo> loadMyFriend(int count)
    {
        // No ordering is set, so when more than count rows match, which ones come back is left to
        // the database.
        return DaoWrapper.getInstance().getSession().getFriendInfoDao().queryBuilder()
                .where(FriendInfoDao.Properties.Operate.notEq(-3))
                .where(FriendInfoDao.Properties.Operate.notEq(-1))
                .limit(count).list();
    }

    /**
     * 加载好友
     */
    @Nullable
    public static FriendInfo loadFriend(Long friendId)
    {
        if (null == friendId)
        {
            return null;
        }
        // Matches on FriendId rather than the primary key; unique() returns null for no match and
        // throws if two rows share the FriendId.
        return DaoWrapper.getInstance().getSession().getFriendInfoDao().queryBuilder()
                .where(FriendInfoDao.Properties.FriendId.eq(friendId)).unique();
    }

    /**
     * 过滤同步下来的新好友中已存在本地数据库数据与即将被删除列表中的用户（保证数据库被删除的用户不会被新的联系人覆盖）
     *
     * @param contractList 即将同步到数据库的新联系人
     * @return 过滤并已处理后的新联系人
     */
    public static List<FriendInfo> checkDeleteFriends(List<FriendInfo> contractList)
    {
        if (contractList != null && !contractList.isEmpty())
        {
            // An iterator is needed because removing from a list during a for-each loop throws
            // ConcurrentModificationException; the caller's list is changed in place and then
            // returned.
            Iterator<FriendInfo> iterator = contractList.iterator();
            while (iterator.hasNext())
            {
                FriendInfo friendInfo = iterator.next();
                FriendInfo info = loadFriend(friendInfo.getFriendId());
                // Objects.equals avoids unboxing, so a null Operate simply fails the test and the
                // contact is kept.
                if (info != null && Objects.equals(info.getOperate(), -3))
                {
                    // 已存在本地数据库中且状态为删除，不添加，否则会覆盖之前保存的数据
                    iterator.remove();
                }
            }
        }
        return contractList;
    }

    /**
     * 缓存好友
     */
    public static void saveFriends(List<FriendInfo> friendInfos, boolean clear)
    {
        FriendInfoDao friendInfoDao = DaoWrapper.getInstance().getSession().getFriendInfoDao();
        // Only rows with Operate exactly 0 are cleared, so rows with any other value, such as -3,
        // survive a clearing save.
        if (clear)
        {
            // 删除本地operate为0的数据
            List<FriendInfo> dbFriend = friendInfoDao.queryBuilder()
                    .where(FriendInfoDao.Properties.Operate.eq(0))
                    .list();
            if (dbFriend != null && !dbFriend.isEmpty())
            {
                friendInfoDao.deleteInTx(dbFriend);
            }
        }

        if (friendInfos != null && !friendInfos.isEmpty())
        {
            // Entries sharing a stored key overwrite those rows; a null or empty list leaves the
            // table as the clear step left it.
            friendInfoDao.insertOrReplaceInTx(friendInfos);
        }
    }

    /**
     * 删除好友申请数据
     */
    public static void deleteFriendApply(Long friendApplyId)
    {
        if (friendApplyId != null)
        {
            FriendApplyInfoDao applyInfoDao = DaoWrapper.getInstance().getSession().getFriendApplyInfoDao();
            FriendApplyInfo info = applyInfoDao.queryBuilder()
                    .where(FriendApplyInfoDao.Properties.Id.eq(friendApplyId))
                    .unique();
            if (info != null)
            {
                applyInfoDao.deleteInTx(info);
            }
        }
    }

    /**
     * 删除好友申请数据
     */
    public static void deleteFriendApplyByUserId(Long userId)
    {
        if (userId != null)
        {
            FriendApplyInfoDao applyInfoDao = DaoWrapper.getInstance().getSession().getFriendApplyInfoDao();
            // Every application from this user is selected, whatever its Operate value.
            List<FriendApplyInfo> infos = applyInfoDao.queryBuilder()
                    .where(FriendApplyInfoDao.Properties.UserId.eq(userId))
                    .list();
            if (infos != null)
            {
                applyInfoDao.deleteInTx(infos);
            }
        }
    }

    /**
     * 删除好友数据
     */
    public static void deleteFriend(Long friendId)
    {
        // The null test must come first because comparing a Long with -1 unboxes it, which would
        // throw on null.
        if (friendId != null && friendId != -1)
        {
            FriendInfoDao friendInfoDao = DaoWrapper.getInstance().getSession().getFriendInfoDao();
            FriendInfo info = friendInfoDao.queryBuilder()
                    .where(FriendInfoDao.Properties.FriendId.eq(friendId))
                    .unique();
            if (info != null)
            {
                friendInfoDao.delete(info);
            }
        }
    }

    /**
     * 缓存好友申请
     */
    public static void saveFriendApplies(List<FriendApplyInfo> applyInfos)
    {
        if (applyInfos != null && !applyInfos.isEmpty())
        {
            FriendApplyInfoDao friendApplyInfoDao = DaoWrapper.getInstance().getSession().getFriendApplyInfoDao();

            // Example: stored application 7 has IsRead 1 and an incoming copy of 7 has IsRead 0;
            // the incoming copy takes IsRead 1, so a resync does not undo local read or pass
            // state.
            for (FriendApplyInfo applyInfo : applyInfos)
            {
                FriendApplyInfo dbInfo = friendApplyInfoDao.queryBuilder()
                        .where(FriendApplyInfoDao.Properties.Id.eq(applyInfo.getId()))
                        .unique();
                if (dbInfo != null)
                {
                    applyInfo.setIsRead(dbInfo.getIsRead());
                    applyInfo.setIsPass(dbInfo.getIsPass());
                }
            }

            // This runs only after the flag copy, which still needs the stored rows. Stored
            // applications missing from the new list are gone afterwards, while a null or empty
            // list returns earlier and leaves the table untouched.
            friendApplyInfoDao.deleteAll();
            friendApplyInfoDao.insertOrReplaceInTx(applyInfos);
        }
    }

    /**
     * 加载本地所有好友申请
     */
    public static List<FriendApplyInfo> loadLocalApply()
    {
        // Newest first by Timestamp, limited to applications with Operate 0.
        return DaoWrapper.getInstance().getSession().getFriendApplyInfoDao().queryBuilder()
                .where(FriendApplyInfoDao.Properties.Operate.eq(0))
                .orderDesc(FriendApplyInfoDao.Properties.Timestamp)
                .list();
    }

    /**
     * 查询userId的申请记录
     *
     * @param userId 用户id
     * @return 申请信息，没有返回null
     */
    public static FriendApplyInfo queryApplyInfo(Long userId)
    {
        if (userId == null)
        {
            return null;
        }
        List<FriendApplyInfo> applyInfoList = DaoWrapper.getInstance().getSession().getFriendApplyInfoDao().queryBuilder()
                .where(FriendApplyInfoDao.Properties.Operate.eq(0))
                .where(FriendApplyInfoDao.Properties.UserId.eq(userId))
                .list();

        if (applyInfoList == null || applyInfoList.isEmpty())
        {
            return null;
        }
        else
        {
            // When several matching applications exist, the first in query order is returned, and
            // no ordering is set.
            return applyInfoList.get(0);
        }
    }

    /**
     * 忽略此申请
     */
    public static void ignoreApply(FriendApplyInfo applyInfo)
    {
        if (applyInfo != null)
        {
            // Removes the row outright by the entity's key instead of flagging it.
            DaoWrapper.getInstance().getSession().getFriendApplyInfoDao().delete(applyInfo);
        }
    }

    /**
     * 本地未读且未通过的申请
     */
    public static List<FriendApplyInfo> unReadWaitPassApplyList()
    {
        // All three conditions are ANDed, so an application must have Operate 0, IsPass 0 and
        // IsRead 0.
        return DaoWrapper.getInstance().getSession().getFriendApplyInfoDao().queryBuilder()
                .where(FriendApplyInfoDao.Properties.Operate.eq(0))
                .where(FriendApplyInfoDao.Properties.IsPass.eq(0))
                .where(FriendApplyInfoDao.Properties.IsRead.eq(0))
                .list();
    }

    /**
     * 通过本地好友申请
     */
    public static void passFriendApply(Long applyInfoId)
    {
        if (applyInfoId != null)
        {
            FriendApplyInfoDao friendApplyInfoDao = DaoWrapper.getInstance().getSession().getFriendApplyInfoDao();
            FriendApplyInfo info = friendApplyInfoDao.queryBuilder()
                    .where(FriendApplyInfoDao.Properties.Id.eq(applyInfoId)).unique();
            if (info != null)
            {
                // Only IsPass changes in memory, but updateInTx writes back the whole entity by
                // its key.
                info.setIsPass(1);
                friendApplyInfoDao.updateInTx(info);
            }
        }
    }

    /**
     * 设置所有申请消息状态为已读
     */
    public static void readAllApply()
    {
        FriendApplyInfoDao applyInfoDao = DaoWrapper.getInstance().getSession().getFriendApplyInfoDao();
        // Selects unread applications whatever their Operate value, unlike the loaders above,
        // which require Operate 0.
        List<FriendApplyInfo> infos = applyInfoDao.queryBuilder()
                .where(FriendApplyInfoDao.Properties.IsRead.eq(0)).list();
        if (infos != null && !infos.isEmpty())
        {
            for (FriendApplyInfo info : infos)
            {
                info.setIsRead(1);
            }
            applyInfoDao.updateInTx(infos);
        }
    }

    /**
     * 修改对应用户申请记录的circle
     * @param userId 朋友的id
     * @param shieldDynamic circle值
     */
    public static void updateCircle(Long userId,Integer shieldDynamic)
    {
        if (userId != null)
        {
            FriendApplyInfoDao friendApplyInfoDao = DaoWrapper.getInstance().getSession().getFriendApplyInfoDao();
            // Every application from this user gets the new circle value, null included.
            List<FriendApplyInfo > list =  friendApplyInfoDao.queryBuilder()
                    .where(FriendApplyInfoDao.Properties.UserId.eq(userId)).list();
            if (list != null && !list.isEmpty() )
            {
                for (FriendApplyInfo info : list)
                {
                    info.setCircle(shieldDynamic);
                }
                friendApplyInfoDao.updateInTx(list);
            }
        }
    }
}
