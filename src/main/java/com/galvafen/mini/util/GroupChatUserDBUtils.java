/*
 * Keeps the local table of group-chat senders (GroupChatUserInfo rows keyed by sender user id) in
 * step with fresh profile data. Every lookup goes through getUserInfoByUserId, which matches
 * FromUserId and hides rows whose Operate is -3 or -1, so the write paths only ever compare
 * against those visible rows. The writers first compare the incoming photo and nickname with the
 * stored row and touch the database only when one differs or no visible row exists.
 * getGroupChatUserByFriendUserInfo builds such a row from a friend record, preferring a non-empty
 * remark over the nickname.
 */
package com.galvafen.mini.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.GroupChatUserInfoDao;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.message.GroupChatUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GroupChatUserDBUtils {
    //更新时间间隔，30秒
    private static final long UPDATE_TIME = 30 * 1000L;

    /**
     * 保存或者更新群聊用户信息
     * @param groupChatUserInfo groupchat user info
     */
    public static void saveGroupUserInfoList(List<GroupChatUserInfo> groupChatUserInfo) {
        // A null or empty list is skipped; otherwise all rows are written in one transaction,
        // replacing rows that share a key.
        if (groupChatUserInfo != null && !groupChatUserInfo.isEmpty()) {
            DaoWrapper.getInstance().getSession().getGroupChatUserInfoDao().insertOrReplaceInTx(groupChatUserInfo);
        }
    }

    /**
     * 根据用户ID获取用户DB存储信息
     * @param userId uid
     */
    public static GroupChatUserInfo getUserInfoByUserId(Long userId) {
        if (userId == null) {
            return null;
        }
        // unique() expects at most one visible row for the user and returns null when there is
        // none; greenDAO throws if more than one matches.
        return DaoWrapper.getInstance().getSession().getGroupChatUserInfoDao().queryBuilder()
                .where(GroupChatUserInfoDao.Properties.FromUserId.eq(userId))
                .where(GroupChatUserInfoDao.Properties.Operate.notEq(-3))
                .where(GroupChatUserInfoDao.Properties.Operate.notEq(-1))
                .unique();
    }

    /**
     * 同步更新数据库中该用户的群聊消息中的昵称和头像
     */
    public static boolean saveOrUpdateGroupUserInfo(GroupChatUserInfo groupUserInfo) {
        boolean update = false;
        // The do-while(false) block lets each failed check break straight to the return with
        // update still false.
        do {
            //如果传的值有空，防止报错
            if (groupUserInfo == null || groupUserInfo.getFromUserId() == null) {
                break;
            }
            List<GroupChatUserInfo> groupChatUserInfos = new ArrayList<>();
            // The stored row is fetched first so the two-argument comparison can decide; a missing
            // visible row counts as a change.
            GroupChatUserInfo stored = getUserInfoByUserId(groupUserInfo.getFromUserId());
            update = isUpdateGroupChatUserInfo(groupUserInfo, stored);
            // The method returns true only when this write was made, so callers can tell whether
            // anything changed.
            if (update) {
                groupChatUserInfos.add(groupUserInfo);
                DaoWrapper.getInstance()
                        .getSession()
                        .getGroupChatUserInfoDao()
                        .insertOrReplaceInTx(groupChatUserInfos);
            }
        } while (false);

        return update;
    }

    /**
     * 更新群聊用户备注
     * according userId
     */
    public static void updateGroupUserRemarkByUserId(Long userId, String remark) {
        if (userId == null) return;
        List<GroupChatUserInfo> groupChatUserInfos = new ArrayList<>();
        GroupChatUserInfo groupChatUserInfo = getUserInfoByUserId(userId);
        // Only an existing visible row is changed; with no such row nothing is inserted, and a
        // null remark stores a null name.
        if (groupChatUserInfo != null) {
            // The remark goes into the nickname field, which is the same field the comparison
            // methods check.
            groupChatUserInfo.setFromUserNickName(remark);
            groupChatUserInfos.add(groupChatUserInfo);
            DaoWrapper.getInstance()
                    .getSession()
                    .getGroupChatUserInfoDao()
                    .updateInTx(groupChatUserInfos);
        }
    }

    /**
     * 判断好友信息与群聊缓存表中的头像或昵称是否不一致
     */
    public static boolean isUserInfoUpdate(FriendUserInfo newUserInfo) {
        boolean update = false;
        do {
            // Null input or a missing user id gives false.
            if (newUserInfo == null || newUserInfo.getUserId() == null) {
                break;
            }
            GroupChatUserInfo userInfo = getUserInfoByUserId(newUserInfo.getUserId());
            // No visible stored row means the sender is unknown here, which counts as an update.
            if (userInfo == null) {
                update = true;
                break;
            }
            // The name compared is the remark when set, else the nickname, the same rule
            // getGroupChatUserByFriendUserInfo uses. Example: nickname "A", remark "B", stored
            // nickname "B" and equal photos gives false; with an empty remark "A" is compared and
            // the result is true.
            String remark = newUserInfo.getNickName();
            if (!TextUtils.isEmpty(newUserInfo.getRemark())) {
                remark = newUserInfo.getRemark();
            }
            // Objects.equals treats two nulls as equal, so a null photo matches a null stored
            // photo.
            if (!Objects.equals(newUserInfo.getPhoto(), userInfo.getFromUserPhoto())
                            || !Objects.equals(remark, userInfo.getFromUserNickName())) {
                update = true;
            }
        } while (false);
        return update;
    }

    /**
     * 对比群聊信息和输入信息是否一致，如果一致不做更新操作
     */
    public static boolean isUpdateGroupChatUserInfo(GroupChatUserInfo newUserInfo) {
        boolean update = false;
        do {
            if (newUserInfo == null || newUserInfo.getFromUserId() == null) {
                break;
            }
            // Same checks as the two-argument overload, except the cached row is read from the
            // database here and the incoming nickname is used as is.
            GroupChatUserInfo userInfo = getUserInfoByUserId(newUserInfo.getFromUserId());
            if (userInfo == null) {
                update = true;
                break;
            }
            String remark = newUserInfo.getFromUserNickName();
            if (!Objects.equals(newUserInfo.getFromUserPhoto(), userInfo.getFromUserPhoto())
                    || !Objects.equals(remark, userInfo.getFromUserNickName())) {
                update = true;
            }
        } while (false);
        return update;
    }


    /**
     * 判断添加进数据库的缓存数据是否是需要更新的
     */
    public static boolean isUpdateGroupChatUserInfo(GroupChatUserInfo user, GroupChatUserInfo cache) {
        boolean update = false;
        do {
            // Pure comparison with no database access; saveOrUpdateGroupUserInfo supplies the
            // cached row.
            if (user == null || user.getFromUserId() == null) break;
            if (cache == null) {
                update = true;
                break;
            }
            String remark = user.getFromUserNickName();
            if (!Objects.equals(user.getFromUserPhoto(), cache.getFromUserPhoto())
                    || !Objects.equals(remark, cache.getFromUserNickName())) {
                update = true;
            }
        } while (false);
        return update;
    }

    /**
     * 根据好友信息，来转换为消息群友
     */
    public static GroupChatUserInfo getGroupChatUserByFriendUserInfo(@NonNull FriendUserInfo friendUserInfo) {
        GroupChatUserInfo userInfo = new GroupChatUserInfo();
        userInfo.setFromUserId(friendUserInfo.getUserId());
        String name = friendUserInfo.getNickName();
        if (!TextUtils.isEmpty(friendUserInfo.getRemark())) {
            name = friendUserInfo.getRemark();
        }
        userInfo.setFriend(friendUserInfo.getFriend());
        userInfo.setFromUserNickName(name);
        userInfo.setFromUserPhoto(friendUserInfo.getPhoto());
        // SendTime is set to the current clock and Operate to 0, so the built row is visible to
        // getUserInfoByUserId, which hides only -3 and -1.
        userInfo.setSendTime(System.currentTimeMillis());
        userInfo.setOperate(0);
        userInfo.setSessionId(friendUserInfo.getSessionId());
        return userInfo;
    }
}
