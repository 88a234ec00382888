/*
 * Loads a group's members and filters them by nickname for GroupMemberListFragment or
 * GroupChatMemberFragment. loadLocalData reads the members from the local database, caches them in
 * allGroupMembers and hands them to the view. searchGroupMember filters only that cache. Until
 * loadLocalData has run, a search finds nothing. loadServerData passes server results straight to
 * the view without touching the cache.
 */
package com.galvafen.miao.chat.group;

import android.text.TextUtils;
import android.view.View;

import com.galvafen.miao.view.IListDataContact;
import com.galvafen.mini.info.message.GroupMemberInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.GroupChatDBUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupChatMemberPresenter implements IListDataContact.IListDataPresenter<GroupMemberInfo> {
    private static final String TAG = GroupChatMemberPresenter.class.getName();
    private int page = 1;
    private IListDataContact.IListDataView<GroupMemberInfo> dataView;
    private Long groupId;
    private Long masterId;
    private Long userId;
    private List<GroupMemberInfo> allGroupMembers = new ArrayList<>();
    private List<GroupMemberInfo> searchGroupMembers = new ArrayList<>();

    public GroupChatMemberPresenter(IListDataContact.IListDataView dataView, Long groupId, Long masterId) {
        // Either member fragment may be the view; searchGroupMember hands results to each in its
        // own form.
        this.dataView = dataView;
        this.groupId = groupId;
        this.masterId = masterId;
        userId = UserInfoManager.getInstance().userId();
    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public void loadServerData(boolean isShowDialog, boolean isUpdate) {

        // The server result goes straight to the view with the last flag true. allGroupMembers is
        // not refreshed, so searches still run over the local list.
        GetGroupMemberService.getInstance()
                .loadServerData(groupId, groupMemberInfos -> dataView.loadSuccess(isShowDialog, groupMemberInfos, true), masterId);

    }

    @Override
    public void loadLocalData() {
        List<GroupMemberInfo> localGroupMembers = GroupChatDBUtils.loadGroupMemberWithWorkGroupId(groupId);
        // The cached list is replaced, not merged, and it is the only source searchGroupMember
        // reads.
        allGroupMembers = localGroupMembers;
        dataView.loadLocalData(localGroupMembers);
    }

    @Override
    public void clickItem(GroupMemberInfo data) {

    }

    @Override
    public void start() {

    }

    public void searchGroupMember(String text) {
        if (TextUtils.isEmpty(text)) {
            showSearchList(allGroupMembers, false);
        } else {
            // With an empty cache the method returns early and the view keeps whatever it showed
            // before.
            if (allGroupMembers.isEmpty()) {
                return;
            }

            // The same list instance is reused and cleared on each search, so the view receives a
            // list that the next search will overwrite.
            searchGroupMembers.clear();

            for (int i = 0; i < allGroupMembers.size(); i++) {

                // The match is a case-sensitive substring test. For example, "ab" matches "cab"
                // but not "AB".
                if (allGroupMembers.get(i).getNickName().contains(text)) {
                    searchGroupMembers.add(allGroupMembers.get(i));
                }
            }

            showSearchList(searchGroupMembers, true);
        }
    }

    /** Hands the members to the view in its own form; GroupChatMemberFragment's list takes no flag. */
    private void showSearchList(List<GroupMemberInfo> members, boolean isSearchResult) {
        if (dataView instanceof GroupChatMemberFragment) {
            ((GroupChatMemberFragment) dataView).searchList(members);
        } else {
            ((GroupMemberListFragment) dataView).searchList(members, isSearchResult);
        }
    }
}
