/*
 * Wraps one CircleMessageInfo as a multi-type adapter entity; getItemType maps the message type
 * string through ItemUtils.transferType, so the wrapped info must not be null.
 */
package com.galvafen.miao.circle.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvafen.miao.circle.message.operate.ItemUtils;
import com.galvafen.mini.info.circle.CircleMessageInfo;

public class CircleMessageInfoItem implements MultiItemEntity {
    private CircleMessageInfo messageInfo;

    public CircleMessageInfoItem(CircleMessageInfo messageInfo) {
        this.messageInfo = messageInfo;
    }

    public CircleMessageInfo getMessageInfo() {
        return messageInfo;
    }

    @Override
    public int getItemType() {
        return ItemUtils.transferType(messageInfo.getMessageType());
    }
}
