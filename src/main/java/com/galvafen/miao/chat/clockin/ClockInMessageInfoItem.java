/*
 * Wraps a ClockInMessageInfo so the multi-type adapter can choose its view type, which
 * ItemUtils.transferType derives from the message type; a null messageInfo makes getItemType
 * throw.
 */
package com.galvafen.miao.chat.clockin;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvafen.miao.chat.clockin.operate.ItemUtils;
import com.galvafen.mini.info.message.ClockInMessageInfo;

public class ClockInMessageInfoItem implements MultiItemEntity {
    private ClockInMessageInfo messageInfo;

    public ClockInMessageInfoItem(ClockInMessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public ClockInMessageInfo getMessageInfo() {
        return messageInfo;
    }

    @Override
    public int getItemType() {
        return ItemUtils.transferType(messageInfo.getMessageType());
    }
}
