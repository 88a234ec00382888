/*
 * Contract for the invite screen: the view lists FriendInfo items, gives the chosen friends and
 * receives group members, the end of an invite and search results, while the presenter loads
 * members and sends invites.
 */
package com.galvafen.miao.chat.group;

import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.info.friend.FriendInfo;
import com.galvafen.mini.info.message.GroupMemberInfo;

import java.util.List;

public interface IInviteContact {
    interface IInviteContactView<T> extends IListDataContact.IListDataView<FriendInfo> {
        List<FriendInfo> getSelectList();

        void updateGroupMember(List<GroupMemberInfo> data);

        void inviteFriendUpdate();

        void searchFriends(List<FriendInfo> searchList, boolean isSearch);
    }

    interface IInviteContactPresenter<T> extends IListDataContact.IListDataPresenter<FriendInfo> {
        void loadGroupMembers();

        void inviteMembers();
    }
}
