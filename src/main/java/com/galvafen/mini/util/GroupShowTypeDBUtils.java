/*
 * Stores one display type per group id in the GroupShowTypeInfo table. Reads take the first row
 * found for a group, and updateGroupShowTypeByGroupId uses that read to either change the found
 * row's type or insert a new row, so callers need not know whether the group was stored before.
 */
package com.galvafen.mini.util;

import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.dao.GroupShowTypeInfoDao;
import com.galvafen.mini.info.message.GroupShowTypeInfo;

import java.util.List;

public final class GroupShowTypeDBUtils {

    /**
     * 保存群聊消息显示的样式
     */
    public static void saveGroupShowType(List<GroupShowTypeInfo> groupShowTypes) {
        // A null or empty list writes nothing; otherwise rows with matching keys are replaced in
        // one transaction.
        if (groupShowTypes == null || groupShowTypes.isEmpty()) return;
        DaoWrapper.getInstance()
                .getSession()
                .getGroupShowTypeInfoDao()
                .insertOrReplaceInTx(groupShowTypes);
    }

    /**
     *  根据groupId取出群聊信息样式
     */
    public static GroupShowTypeInfo getGroupShowTypeByGroupId(Long groupId) {
        GroupShowTypeInfo groupShowType = null;
        do {
            //根据群Id去得群样式类型
            if (groupId == null) {
                break;
            }
            // limit(1) returns at most one row even if several share the group id, and the query
            // sets no order for which one comes first.
            List<GroupShowTypeInfo> groupShowTypes = DaoWrapper.getInstance().getSession().getGroupShowTypeInfoDao().queryBuilder()
                    .where(GroupShowTypeInfoDao.Properties.GroupId.eq(groupId))
                    .limit(1)
                    .list();
            if (groupShowTypes != null && groupShowTypes.size() > 0) {
                groupShowType = groupShowTypes.get(0);
            }
        } while (false);
        return groupShowType;
    }

    public static void updateGroupShowTypeByGroupId(Long groupId, Integer type) {
        // Either argument being null leaves the table unchanged.
        if (groupId == null || type == null) {
            return;
        }
        GroupShowTypeInfo groupShowTypeInfo = getGroupShowTypeByGroupId(groupId);
        // An existing row is updated in place; otherwise a new row carrying only group id and type
        // is inserted.
        if (groupShowTypeInfo != null) {
            groupShowTypeInfo.setType(type);
            DaoWrapper.getInstance().getSession().getGroupShowTypeInfoDao().update(groupShowTypeInfo);
        } else {
            groupShowTypeInfo = new GroupShowTypeInfo();
            groupShowTypeInfo.setGroupId(groupId);
            groupShowTypeInfo.setType(type);
            DaoWrapper.getInstance().getSession().getGroupShowTypeInfoDao().insert(groupShowTypeInfo);
        }
    }
}
