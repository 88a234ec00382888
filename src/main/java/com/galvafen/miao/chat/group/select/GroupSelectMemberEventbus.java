/*
 * Wraps a list of selected group members in one event object whose public list is set by the
 * constructor.
 */
package com.galvafen.miao.chat.group.select;

import com.galvafen.mini.info.message.GroupMemberInfo;

import java.util.List;

public class GroupSelectMemberEventbus {
    public List<GroupMemberInfo> selectGroupMemberInfos;

    public GroupSelectMemberEventbus(List<GroupMemberInfo> selectGroupMemberInfos) {
        this.selectGroupMemberInfos = selectGroupMemberInfos;
    }
}
