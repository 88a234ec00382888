/*
 * Stores a friend's profile together with its WorkObj list, which lives in a separate table linked
 * by a message id built from the user id. Saving stamps that id on each WorkObj and saves them
 * through WorkObjDBUtils, or deletes the linked ones when the list is null or empty, and then
 * upserts the profile. Loading reads a profile only when its Operate is 0 and attaches the linked
 * WorkObj list. isFriendUserInfoUpdate compares an incoming profile with the stored one field by
 * field to decide whether it needs saving.
 */
package com.galvafen.mini.util;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.FriendUserInfoDao;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class FriendUserInfoDBUtils
{
    /**
     * A userId of 42 gives "FriendInfo_42", and a null one gives "FriendInfo_null"; load and save
     * both build the key with the default locale, so they must keep the same format to match.
     */
    private static final String FRIEND_INFO_OBJ_FORMAT = "FriendInfo_%d";

    /**
     * 加载好友数据
     */
    public static FriendUserInfo loadFriendUserInfo(Long friendUserId)
    {
        if (null == friendUserId)
        {
            return null;
        }
        // unique() throws if more than one Operate-0 row shares this UserId.
        FriendUserInfo friendUserInfo = DaoWrapper.getInstance().getSession().getFriendUserInfoDao()
                .queryBuilder()
                .where(FriendUserInfoDao.Properties.Operate.eq(0))
                .where(FriendUserInfoDao.Properties.UserId.eq(friendUserId))
                .unique();
        if (friendUserInfo != null)
        {
            String messageId = String.format(Locale.getDefault(), FRIEND_INFO_OBJ_FORMAT, friendUserInfo.getUserId());
            // The WorkObj list is attached only to a found profile; a missing profile returns null
            // with nothing loaded.
            List<WorkObj> workObjects = WorkObjDBUtils.loadWorkObjsWithMessageId(messageId);
            friendUserInfo.setWorkObject(workObjects);
        }
        return friendUserInfo;
    }

    /**
     * 保存一个好友
     */
    public static void saveFriendUserInfo(FriendUserInfo friendUserInfo)
    {
        if (null != friendUserInfo)
        {
            List<WorkObj> workObjects = friendUserInfo.getWorkObject();
            String messageId = String.format(Locale.getDefault(), FRIEND_INFO_OBJ_FORMAT, friendUserInfo.getUserId());
            //保存或更新
            if (workObjects != null && !workObjects.isEmpty())
            {
                // Each item is stamped with this friend's message id before saving, which is what
                // lets loadFriendUserInfo find them again.
                for(WorkObj workObj : workObjects)
                {
                    workObj.setMessageId(messageId);
                }
                WorkObjDBUtils.saveWorkObjs(workObjects);
            }
            else
            {
                //删除
                WorkObjDBUtils.deleteWorkObjWithMessageId(messageId);
            }
            // The profile is upserted in either branch, after its WorkObj rows are written or
            // cleared.
            DaoWrapper.getInstance().getSession().getFriendUserInfoDao().insertOrReplaceInTx(friendUserInfo);
        }
    }

    /**
     * Returns true when no row has this UserId or when any of the twelve compared fields differs.
     * Returns false when info or its UserId is null. Other fields, WorkObject included, never make
     * it true.
     */
    public static boolean isFriendUserInfoUpdate(FriendUserInfo info)
    {
        boolean needUpdate;
        if (info != null && info.getUserId() != null)
        {
            // This lookup ignores Operate, unlike loadFriendUserInfo, so a stored row with any
            // Operate value counts as existing.
            FriendUserInfo dbFriendUserInfo = DaoWrapper.getInstance().getSession().getFriendUserInfoDao()
                    .queryBuilder()
                    .where(FriendUserInfoDao.Properties.UserId.eq(info.getUserId()))
                    .unique();
            if (dbFriendUserInfo == null)
            {
                //不存在，需要更新
                needUpdate = true;
            }
            else if (!Objects.equals(info.getPhoto(), dbFriendUserInfo.getPhoto()) ||
                    !Objects.equals(info.getNickName(), dbFriendUserInfo.getNickName()) ||
                    !Objects.equals(info.getRemark(), dbFriendUserInfo.getRemark()) ||
                    !Objects.equals(info.getGender(), dbFriendUserInfo.getGender()) ||
                    !Objects.equals(info.getProvince(), dbFriendUserInfo.getProvince()) ||
                    !Objects.equals(info.getCity(), dbFriendUserInfo.getCity()) ||
                    !Objects.equals(info.getBirth(), dbFriendUserInfo.getBirth()) ||
                    !Objects.equals(info.getAge(), dbFriendUserInfo.getAge()) ||
                    !Objects.equals(info.getConditionUrl(), dbFriendUserInfo.getConditionUrl()) ||
                    !Objects.equals(info.getStarFlag(), dbFriendUserInfo.getStarFlag()) ||
                    !Objects.equals(info.getStarDesc(), dbFriendUserInfo.getStarDesc()) ||
                    !Objects.equals(info.getBlack(),dbFriendUserInfo.getBlack())
                    )
            {
                //发生变化，需要更新
                needUpdate = true;
            }
            else
            {
                //数据不变
                needUpdate = false;
            }
        }
        else
        {
            needUpdate = false;
        }
        return needUpdate;
    }
}
