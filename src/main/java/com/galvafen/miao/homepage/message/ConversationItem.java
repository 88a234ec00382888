/*
 * Wraps a ConversationInfo as an item in a multi-type list. Its view type is recomputed on each
 * call from the conversation's mode type via MessageItemUtils.transferType.
 */
package com.galvafen.miao.homepage.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvafen.mini.info.message.ConversationInfo;

public class ConversationItem implements MultiItemEntity {
    private ConversationInfo conversationInfo;

    public ConversationItem(ConversationInfo conversationInfo) {
        this.conversationInfo = conversationInfo;
    }

    public ConversationInfo getConversationInfo() {
        return conversationInfo;
    }

    @Override
    public int getItemType() {
        return MessageItemUtils.transferType(conversationInfo.getModeType());
    }
}
