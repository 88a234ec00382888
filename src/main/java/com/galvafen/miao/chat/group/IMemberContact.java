/*
 * Contract for member screens: the view gives the selected members, reacts to finished deletion
 * and shows search results, and the presenter adds deleting members.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.info.message.GroupMemberInfo;

import java.util.List;

public interface IMemberContact {
    interface IMemberContactView extends IListDataContact.IListDataView<GroupMemberInfo> {
        List<GroupMemberInfo> getSelectList();

        void deleteMembersUpdate();

        void searchList(List<GroupMemberInfo> searchList, boolean isSeachResult);
    }

    interface IMemberContactPresenter<T> extends IListDataContact.IListDataPresenter<GroupMemberInfo> {
        void deleteMembers();
    }
}
