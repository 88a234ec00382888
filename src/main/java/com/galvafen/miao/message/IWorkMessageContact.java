/*
 * Contract for a presenter that lists TalkMessageInfo items and can also be handed a locally
 * loaded message list.
 */
package com.galvafen.miao.message;

import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.info.message.TalkMessageInfo;

import java.util.List;

public interface IWorkMessageContact {
    interface IWorkMessagePresenter<T> extends IListDataContact.IListDataPresenter<TalkMessageInfo> {
        void updateLoadLocalData(List<TalkMessageInfo> messageList);
    }
}
