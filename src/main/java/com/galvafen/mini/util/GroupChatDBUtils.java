/*
 * Keeps group member lists and per-user status rows in the local greenDAO store. Saving a group's
 * list deletes every row of that group and inserts the new list stamped with the group id. Saving
 * a single member replaces only rows that match both its user and its group. Status rows, built
 * from chat messages or passed in, stay one per sender because rows with the same FromUserId are
 * deleted before each insert. Loaders read members by group or by user, and status rows all at
 * once or by sender.
 */
package com.galvafen.mini.util;

import androidx.annotation.NonNull;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.GroupMemberInfoDao;
import com.galvafen.mini.dao.GroupMemberStatusInfoDao;
import com.galvafen.mini.info.condition.GroupMemberStatusInfo;
import com.galvafen.mini.info.message.ChatMessageInfo;
import com.galvafen.mini.info.message.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊数据库工具类
 */
public class GroupChatDBUtils
{
    /**
     * A null groupId does nothing. Otherwise the group's rows are deleted even when the list is
     * null or empty, so an empty list clears that group's members.
     */
    public static void saveGroupMember(List<GroupMemberInfo> groupMemberInfoList, Long groupId)
    {
        if (groupId != null)
        {
            //删除操作
            DaoWrapper.getInstance().getSession().getGroupMemberInfoDao()
                    .queryBuilder()
                    .where(GroupMemberInfoDao.Properties.GroupId.eq(groupId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();

            //保存成员列表
            if(groupMemberInfoList != null && !groupMemberInfoList.isEmpty()){
                //保存群Id到每一条数据
                for (GroupMemberInfo groupMemberInfo : groupMemberInfoList)
                {
                    // Each member takes this groupId, replacing whatever it held, so the list
                    // loads back under loadGroupMemberWithWorkGroupId.
                    groupMemberInfo.setGroupId(groupId);
                }
                DaoWrapper.getInstance().getSession().getGroupMemberInfoDao().insertOrReplaceInTx(groupMemberInfoList);
            }
        }
    }

    @NonNull
    public static List<GroupMemberInfo> loadGroupMemberWithWorkGroupId(Long groupId)
    {
        // This empty list is what a null groupId returns, so callers never receive null.
        List<GroupMemberInfo> groupMemberInfos = new ArrayList<>();
        if (groupId == null)
        {
            return groupMemberInfos;
        }

        groupMemberInfos =  DaoWrapper.getInstance()
                .getSession()
                .getGroupMemberInfoDao()
                .queryBuilder()
                .where(GroupMemberInfoDao.Properties.GroupId.eq(groupId))
                .list();

        return groupMemberInfos;
    }

    /**
     * The delete pairs UserId with either GroupId equal to the member's group or GroupId IS NULL,
     * because SQL "= NULL" matches nothing. A member without a group therefore replaces only that
     * user's group-less rows.
     */
    public static void saveSingleGroupMember(GroupMemberInfo groupMemberInfo)
    {
        //只有存在userId，对应的数据才是有效的
        if (groupMemberInfo != null && groupMemberInfo.getUserId() != null)
        {
            //删除数据
            DaoWrapper.getInstance().getSession().getGroupMemberInfoDao()
                    .queryBuilder()
                    .where(GroupMemberInfoDao.Properties.UserId.eq(groupMemberInfo.getUserId()),
                            groupMemberInfo.getGroupId() != null
                                    ? GroupMemberInfoDao.Properties.GroupId.eq(groupMemberInfo.getGroupId())
                                    : GroupMemberInfoDao.Properties.GroupId.isNull())
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();

            //保存
            DaoWrapper.getInstance().getSession().getGroupMemberInfoDao().insertOrReplaceInTx(groupMemberInfo);
        }
    }

    /**
     * Filters on UserId alone and returns the first row in query order, or null when there is none
     * or userId is null.
     */
    public static GroupMemberInfo loadSingleGroupMember(Long userId,Long groupId)
    {
        GroupMemberInfo groupMemberInfo = null;
        if(userId != null)
        {
            List<GroupMemberInfo> groupMemberInfos = DaoWrapper.getInstance()
                    .getSession()
                    .getGroupMemberInfoDao()
                    .queryBuilder().where(GroupMemberInfoDao.Properties.UserId.eq(userId)).list();
            if(groupMemberInfos != null && groupMemberInfos.size() > 0){
                groupMemberInfo = groupMemberInfos.get(0);
            }
        }
        return groupMemberInfo;
    }

    //保存多个用户的动态信息
    public static void saveMoreUserStatus(List<ChatMessageInfo> chatMessageInfos){
        if (chatMessageInfos != null && chatMessageInfos.size() != 0){
            for(int i = 0; i < chatMessageInfos.size(); i++){
                // Each message is handled in turn with a delete and an insert. Example: two
                // messages from user 5 leave only the row built from the later one.
                GroupMemberStatusInfo groupMemberStatusInfo = new GroupMemberStatusInfo();
                groupMemberStatusInfo.setFromUserId(chatMessageInfos.get(i).getFromUserId());
                groupMemberStatusInfo.setCircle(chatMessageInfos.get(i).getCircle());
                groupMemberStatusInfo.setIconUrl(chatMessageInfos.get(i).getIconUrl());
                //删除
                DaoWrapper.getInstance().getSession().getGroupMemberStatusInfoDao().queryBuilder()
                        .where(GroupMemberStatusInfoDao.Properties.FromUserId.eq(groupMemberStatusInfo.getFromUserId()))
                        .buildDelete()
                        .executeDeleteWithoutDetachingEntities();
                //保存
                DaoWrapper.getInstance().getSession().getGroupMemberStatusInfoDao().insertOrReplaceInTx(groupMemberStatusInfo);
            }
        }
    }

    //加载所有用户状态
    public static List<GroupMemberStatusInfo> loadAllGroupMemberStatus(){
        // No filter, so status rows for every sender are returned.
        return DaoWrapper.getInstance()
                .getSession()
                .getGroupMemberStatusInfoDao()
                .queryBuilder()
                .list();
    }

    //保存单个用户的动态
    public static void saveSingleUserStatus(GroupMemberStatusInfo groupMemberStatusInfo){
        // A null entity or FromUserId is skipped. Otherwise the same delete-then-insert keeps at
        // most one row per sender.
        if (groupMemberStatusInfo != null && groupMemberStatusInfo.getFromUserId() != null){
            //删除
            DaoWrapper.getInstance().getSession().getGroupMemberStatusInfoDao()
                    .queryBuilder()
                    .where(GroupMemberStatusInfoDao.Properties.FromUserId.eq(groupMemberStatusInfo.getFromUserId()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            //保存
            DaoWrapper.getInstance().getSession().getGroupMemberStatusInfoDao().insertOrReplaceInTx(groupMemberStatusInfo);
        }
    }

    //加载单个用户动态
    @NonNull
    public static List<GroupMemberStatusInfo> loadSingleUserStatus(Long fromUserId){
       // The query result is returned directly; an unknown sender gives an empty list.
       return  DaoWrapper.getInstance()
                .getSession()
                .getGroupMemberStatusInfoDao()
                .queryBuilder()
                .where(GroupMemberStatusInfoDao.Properties.FromUserId.eq(fromUserId))
                .list();

    }
}
