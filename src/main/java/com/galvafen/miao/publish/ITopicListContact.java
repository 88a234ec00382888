/*
 * Presenter and view contract for a topic list, both built on the generic list-data contract over
 * TopicInfo. The presenter adds checking, draft restore and selection. The view receives the
 * chosen topic id and updates for single positions.
 */
package com.galvafen.miao.publish;

import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.info.circle.TopicInfo;

public interface ITopicListContact {

    interface Presenter<T> extends IListDataContact.IListDataPresenter<TopicInfo> {
        void checkTopicInfo(boolean update, TopicInfo topicInfo, boolean isCheck);

        void restoreDraft(TopicInfo topicInfo);

        void selectTopic(TopicInfo topicInfo, boolean needFinish);

        boolean isCheckTopicInfo();

    }

    interface ITopicListView extends IListDataContact.IListDataView<TopicInfo> {
        void onSelectTopic(Long topicId);

        void onUpdateTopicInfo(int pos, TopicInfo topicInfo);
    }

}
