/*
 * Wraps a BottleListInfo as a multi-type list entity. getItemType chooses a view-type constant
 * from the item's talk type and from whether the current user sent it.
 */
package com.galvafen.miao.happy;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvafen.mini.info.bottle.BottleListInfo;
import com.galvafen.mini.user.UserInfoManager;

import java.util.Objects;

public class BottleListItem implements MultiItemEntity {

    public static final int SOLVE_TYPE_TIPS = 30;
    public static final int RECEIVE_PUBLISH_TYPE_CHAT = 1; //接收提问的类型
    public static final int RECEIVE_PUBLISH_TYPE_GROUP = 2; //接收圈子的类型
    public static final int SEND_PUBLISH_TYPE_CHAT = 11; //自己发送的聊天类型
    public static final int SEND_PUBLISH_TYPE_GROUP = 21; //自己发送的圈子类型

    private BottleListInfo bottleListInfo;

    public BottleListItem(BottleListInfo bottleListInfo) {
        this.bottleListInfo = bottleListInfo;
    }

    public BottleListInfo getBottleListInfo() {
        return bottleListInfo;
    }

    public void setBottleListInfo(BottleListInfo bottleListInfo) {
        this.bottleListInfo = bottleListInfo;
    }

    @Override
    public int getItemType() {
        // Talk type 2 is always a group item. Talk type 1 is a chat item, split by whether userId
        // equals the current user. A null or any other talk type gives SOLVE_TYPE_TIPS (30). For
        // example, talk type 1 sent by the current user gives 11. Objects.equals avoids unboxing a
        // null talk type.
        if (Objects.equals(2, bottleListInfo.getTalkType())) {
            return RECEIVE_PUBLISH_TYPE_GROUP;
        } else if (Objects.equals(1, bottleListInfo.getTalkType())) {
            if (Objects.equals(UserInfoManager.getInstance().userId(), bottleListInfo.getUserId()))
                return SEND_PUBLISH_TYPE_CHAT;
            else return RECEIVE_PUBLISH_TYPE_CHAT;
        } else {
            return SOLVE_TYPE_TIPS;
        }
    }
}
