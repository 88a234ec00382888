/*
 * Fetches a group's members from the server in one request, stores them locally, and hands a
 * stored list to a UI callback. loadServerData passes two success handlers to Api.load. One saves
 * the response, and the other reads the group's members back from GroupChatDBUtils and passes them
 * to the callback. Saving pulls out the owner matching masterId and stores it separately. It then
 * gives every other member a pinyin and an index letter, sorts them, flags each letter's first
 * member, and saves the list. The error handler is empty.
 */
package com.galvafen.miao.chat.group;

import android.text.TextUtils;

import com.jalvovio.im.group.constant.GroupConstants;
import com.jalvovio.im.group.util.ChinesePinYinUtil;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.GroupChatUserList;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.info.message.GroupMemberInfo;
import com.galvafen.mini.util.GroupChatDBUtils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 加载群组用户数据服务
 *
 */

public class GetGroupMemberService {

    private static volatile GetGroupMemberService instance;
    private int PAGE = 1;
    /**
     * Page 1 with Integer.MAX_VALUE rows asks for all members in a single page.
     */
    private int ROWS = Integer.MAX_VALUE;
    private final String GROUP_AZ = "[A-Z]";

    private OnNextAction<List<GroupMemberInfo>> updateUIAction;

    /**
     * Creates the single instance lazily with double-checked locking. Because the field is
     * volatile, other threads cannot see a partly built object.
     */
    public static GetGroupMemberService getInstance() {
        if (instance == null) {
            synchronized (GetGroupMemberService.class) {
                if (instance == null) {
                    instance = new GetGroupMemberService();
                }
            }
        }
        return instance;
    }

    public void loadServerData(Long groupId, OnNextAction<List<GroupMemberInfo>> updateUIAction, Long masterId) {
        this.updateUIAction = updateUIAction;

        GroupChatUserList.Request groupUserRequest = new GroupChatUserList.Request();
        groupUserRequest.page = PAGE;
        groupUserRequest.rows = ROWS;
        groupUserRequest.groupId = groupId;

        Api.load(null
                , Api.api(IMessageApi.class).getGroupMembers(groupUserRequest.toMap())
                , null
                , value -> {
                    // A response that fails checkContent triggers no UI update. Otherwise the
                    // callback gets members reloaded from the database by group id, not the list
                    // in the response.
                    if (!BaseResponse.checkContent(value)) {
                        return;
                    }
                    if(updateUIAction != null){
                        ActionUtils.next(updateUIAction, GroupChatDBUtils.loadGroupMemberWithWorkGroupId(groupId));
                    }
                }, value -> {
                    GroupChatUserList.Response groupUser = value;
                    if (!BaseResponse.checkContent(groupUser, false)) {
                        return;
                    }
                    // Only a response passing checkContent is saved, with its member list and the
                    // owner id.
                    saveGroupMembers(groupUser.getContent().getList(), groupId, masterId);
                }, (status, message) -> {
                });
    }


    private void saveGroupMembers(List<GroupMemberInfo> groupMemberInfos, Long groupId, Long masterId) {
        // A null or empty list returns without saving, so previously stored members stay as they
        // were.
        if (groupMemberInfos == null || groupMemberInfos.size() == 0) {
            return;
        }
        //拼音首字母加入会员数组中；
        int length = groupMemberInfos.size() - 1;
        // The loop walks backwards so that removing the owner at index i never shifts elements
        // that are still unvisited.
        for (int i = length; i >= 0; i--) {
            // Objects.equals means a null masterId matches only members whose user id is also
            // null.
            if (Objects.equals(masterId, groupMemberInfos.get(i).getUserId())) {
                //群主单独存储，并不显示在界面中；
                saveGroupMasterInfo(groupMemberInfos.get(i));
                groupMemberInfos.remove(i);
                continue;
            }
            final String pinYin = ChinesePinYinUtil.getPinYin(groupMemberInfos.get(i).getNickName());
            String firstLetter;
            // Empty pinyin, or pinyin whose upper-cased first character is outside A–Z, files the
            // member under "#". For example, "zhang" gives "Z" and "3d" gives "#".
            if (TextUtils.isEmpty(pinYin)) {
                firstLetter = "#";
            } else {
                firstLetter = pinYin.substring(0, 1).toUpperCase();
                if (!firstLetter.matches(GROUP_AZ)) {
                    firstLetter = "#";
                }
            }

            groupMemberInfos.get(i).setPinyin(pinYin);
            groupMemberInfos.get(i).setFirstLetter(firstLetter);
        }
        // 根据a-z进行排序源数据
        Collections.sort(groupMemberInfos);
        // For each letter in BAR_LETTERS, only the first member in sorted order with that letter
        // gets showIndex. Letters with no members flag nobody.
        for (int i = 0; i < GroupConstants.BAR_LETTERS.length; i++) { //对拼音进行展示
            for (int j = 0; j < groupMemberInfos.size(); j++) {
                if (GroupConstants.BAR_LETTERS[i].equals(groupMemberInfos.get(j).getFirstLetter())) {
                    groupMemberInfos.get(j).setShowIndex(true);
                    break;
                }
            }
        }
        // Saves the sorted members, with the owner already removed, under the group id.
        GroupChatDBUtils.saveGroupMember(groupMemberInfos, groupId);
    }

    /**
     * Stores the owner as a single member record, apart from the list saved for the group.
     */
    public void saveGroupMasterInfo(GroupMemberInfo groupMasterInfo) {
            GroupChatDBUtils.saveSingleGroupMember(groupMasterInfo);
    }
}
