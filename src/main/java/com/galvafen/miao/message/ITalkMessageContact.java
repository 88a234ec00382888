/*
 * Contract pairing a list view of TalkMessageInfo items, which can also refresh a single item,
 * with a presenter that accepts locally loaded messages and deletes a conversation.
 */
package com.galvafen.miao.message;

import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.info.message.TalkMessageInfo;

import java.util.List;

public interface ITalkMessageContact {
    interface ITalkMessageView extends IListDataContact.IListDataView<TalkMessageInfo> {
        void updateTalkMessageInfo(TalkMessageInfo info);
    }
    interface ITalkMessagePresenter<T> extends IListDataContact.IListDataPresenter<TalkMessageInfo> {
        void updateLoadLocalData(List<TalkMessageInfo> messageList);
        void deleteConversation(TalkMessageInfo talkMessageInfo);
    }
}
