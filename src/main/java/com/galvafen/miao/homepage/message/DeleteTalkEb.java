/*
 * Event payload that pairs a conversation with its list position.
 */
package com.galvafen.miao.homepage.message;

import com.galvafen.mini.info.message.ConversationInfo;

public class DeleteTalkEb {
    //位置
    public int position;

    //会话
    public ConversationInfo conversationInfo;

    public DeleteTalkEb(int position, ConversationInfo conversationInfo) {
        this.position = position;
        this.conversationInfo = conversationInfo;
    }
}
