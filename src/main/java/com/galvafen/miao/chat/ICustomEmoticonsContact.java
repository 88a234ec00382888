/*
 * Pairs a presenter contract and a view contract for a custom emoticons list, both built on the
 * generic list-data contract with CustomEmoticonsInfo items. The presenter saves uploaded works as
 * an emoticon, deletes one by id and collects an existing one, returning results through
 * OnNextAction. The view adds or removes single entries by object or id, and the presenter's
 * onDestroy ends its lifetime.
 */
package com.galvafen.miao.chat;

import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.mini.info.meme.CustomEmoticonsInfo;
import com.galvafen.mini.info.tribe.WorkObj;

import java.util.List;

public interface ICustomEmoticonsContact {
    interface ICustomEmoticonsPresenter<T> extends IListDataContact.IListDataPresenter<CustomEmoticonsInfo> {

        void onDestroy();

        void saveCustomEmoticons(List<WorkObj> allEmoticons, OnNextAction<CustomEmoticonsInfo> onNextAction);

        void deleteCustomEmoticons(Long customEmoticonId);

        void collectCustomEmoticons(CustomEmoticonsInfo customEmoticons, OnNextAction<CustomEmoticonsInfo> onNextAction);
    }

    interface ICustomEmoticonsView<T> extends IListDataContact.IListDataView<CustomEmoticonsInfo> {
        void addCustomEmoticons(CustomEmoticonsInfo customEmoticonsInfo);
        void delCustomEmoticons(Long customEmoticonId);
    }

}
