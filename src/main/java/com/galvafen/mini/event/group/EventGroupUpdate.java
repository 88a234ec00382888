/*
 * Wraps one GroupInfo object, set only by the constructor and returned as the same reference by
 * the getter.
 */
package com.galvafen.mini.event.group;

import com.galvafen.mini.info.message.GroupInfo;

/**
 * 更新群的信息
 */
public class EventGroupUpdate {
    private GroupInfo groupInfo;

    public EventGroupUpdate(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }
}
