/*
 * Callback that receives a GroupQuoteMessageInfo through its single method, enterPrePage.
 */
package com.galvafen.miao.chat;

import com.galvafen.mini.info.message.GroupQuoteMessageInfo;

public interface ChatMsgQuoteCallback {
    void enterPrePage(GroupQuoteMessageInfo groupQuoteMessageInfo);
}
