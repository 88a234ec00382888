/*
 * Defines the view and presenter contract for the conversation list screen. Both extend the
 * generic list-data contract for ConversationInfo items. The presenter's notify methods take the
 * adapter directly and mirror NavMessageManager's signatures, so a presenter can delegate the
 * sorting and refreshing to that class.
 */
package com.galvafen.miao.homepage.message;

import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.info.message.ConversationInfo;

import java.util.List;

public interface INavMessageContact {

    interface INavMessageView extends IListDataContact.IListDataView<ConversationInfo> {
        void updateBadgeNum();

        void loadEnd(boolean rsListLess);

        void showCondition(ConditionInfo info);

        void updateListByMode(ConversationInfo info, int mode);

        void adapterNotifyDataSetChanged();
    }

    interface INavMessagePresenter extends IListDataContact.IListDataPresenter<ConversationInfo> {

        void getPersonalCondition();

        void notificationUnread();

        void notifyItemChanged(int index, NavMessageAdapter adapter);

        void notifyDataSetChanged(List<ConversationInfo> mList, NavMessageAdapter adapter);
    }
}
