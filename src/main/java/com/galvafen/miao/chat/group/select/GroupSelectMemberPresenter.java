/*
 * Loads, caches, searches and removes the members of one group for the selection view. Server
 * pages of up to 1000 rows are saved to the local database, stripped of the current user and
 * handed to the view, together with whether every member is now loaded. loadLocalData serves the
 * cached copy in the same way. It and a refresh replace allGroupMembers, a load-more appends to
 * it, and searchGroupMember filters it by nickname. deleteMembers sends the ids of the view's
 * selected members to the server and asks the view to update on success.
 */
package com.galvafen.miao.chat.group.select;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.group.IMemberContact;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.GroupChatUserList;
import com.galvafen.mini.api.business.message.GroupMemberDelete;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.info.message.GroupMemberInfo;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.GroupChatDBUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GroupSelectMemberPresenter implements IMemberContact.IMemberContactPresenter<GroupMemberInfo> {
    private static final String TAG = GroupSelectMemberPresenter.class.getName();
    private IMemberContact.IMemberContactView dataView;
    private Long groupId;
    private Long masterId;

    /**
     * page is the next page to request and lastLoadPage is the one last requested; they differ
     * only after a response showed that more members remain, and only then can a load-more call
     * proceed.
     */
    private int lastLoadPage = 1;
    private int page = 1;
    private List<GroupMemberInfo> allGroupMembers = new ArrayList<>();
    private List<GroupMemberInfo> searchGroupMembers = new ArrayList<>();

    public GroupSelectMemberPresenter(IMemberContact.IMemberContactView dataView, @NonNull Long groupId, @NonNull Long masterId) {
        this.dataView = dataView;
        this.groupId = groupId;
        this.masterId = masterId;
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
    public void loadServerData(boolean isRefresh, boolean showRefreshProgress) {
        // A refresh always restarts at page 1, while a load-more call is dropped unless the
        // previous response advanced page, so repeating it after everything is loaded sends
        // nothing.
        if (isRefresh) {
            page = 1;
        } else {
            if (lastLoadPage == page) {
                LogWrapper.e(TAG, "load more page is loaded>> " + page);
                return;
            }
        }

        GroupChatUserList.Request request = new GroupChatUserList.Request();
        request.page = page;
        request.rows = 1000;
        request.groupId = groupId;

        // Recorded before the request, so a second load-more for the same page is ignored while
        // this one is pending; a failed load-more releases it again.
        lastLoadPage = page;

        Api.load(dataView.getActivity(),
                Api.api(IMessageApi.class).getGroupMembers(request.toMap()),
                (activity, isShow) -> dataView.setRefreshing(isShow && isRefresh && showRefreshProgress),
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        boolean isLoadAll = true;
                        List<GroupMemberInfo> list = response.getContent().getList();
                        long dataTotal = response.getContent().getTotal();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        List<GroupMemberInfo> localData = dataView.getShowData();
                        if (isRefresh) {
                            // Completeness is judged against the server total: a refresh counts
                            // only this page, and a load-more adds the rows of the earlier pages.
                            // For example, a total of 1500 gives 1000 < 1500 on refresh, so page
                            // becomes 2, and then 500 + 1000 >= 1500 on the next load.
                            isLoadAll = list.size() >= dataTotal;
                        } else {
                            isLoadAll = ((long) (request.page - 1) * request.rows + list.size()) >= dataTotal;
                        }
                        // The cache is written before the current user is filtered out, so the
                        // stored list still includes them, and loadLocalData removes them again on
                        // read.
                        GroupChatDBUtils.saveGroupMember(list,groupId);
                        if (!isLoadAll) {
                            page++;
                        }

                        if (list != null && !list.isEmpty()) {
                            Iterator<GroupMemberInfo> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                GroupMemberInfo next = iterator.next();
                                if (Objects.equals(UserInfoManager.getInstance().userId(), next.getUserId())) {
                                    iterator.remove();
                                }
                            }
                        }

                        // Search works on this list, which a refresh replaces and a load-more
                        // appends to.
                        if (isRefresh) {
                            allGroupMembers = list;
                        } else {
                            List<GroupMemberInfo> merged = new ArrayList<>(allGroupMembers);
                            merged.addAll(list);
                            allGroupMembers = merged;
                        }
                        dataView.loadSuccess(isRefresh, list, isLoadAll);
                    } else {
                        if (!isRefresh) lastLoadPage = page - 1;
                        dataView.loadFail(RWrapper.getString(R.string.load_data_empty));
                    }

                },
                response -> {
                    if (BaseResponse.checkContent(response, false)) {

                    }
                },
                (status, message) -> {
                    // On failure the refresh indicator is cleared explicitly and the error message
                    // is passed to the view.
                    if (!isRefresh) lastLoadPage = page - 1;
                    dataView.setRefreshing(false);
                    dataView.loadFail(message);
                });

    }

    @Override
    public void loadLocalData() {

        // Shows cached members without a network call, removing the current user in the same way
        // the server path does; the cached list also becomes the search source.
        List<GroupMemberInfo> groupMemberInfos = GroupChatDBUtils.loadGroupMemberWithWorkGroupId(groupId);
        if (groupMemberInfos != null && !groupMemberInfos.isEmpty()) {
            Iterator<GroupMemberInfo> iterator = groupMemberInfos.iterator();
            while (iterator.hasNext()) {
                GroupMemberInfo next = iterator.next();
                if (Objects.equals(UserInfoManager.getInstance().userId(), next.getUserId())) {
                    iterator.remove();
                }
            }
        }
        allGroupMembers = groupMemberInfos;
        dataView.loadLocalData(groupMemberInfos);
    }

    @Override
    public void clickItem(GroupMemberInfo groupMemberInfo) {

    }

    @Override
    public void deleteMembers() {
        //选中成员列表
        List<GroupMemberInfo> selectList = dataView.getSelectList();
        // An empty selection only shows a toast and sends neither the statistics event nor a
        // request.
        if (selectList == null || selectList.isEmpty()) {
            ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_delete_member_null));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("group_del_num", String.valueOf(selectList.size()));
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_delete", map);


        // The request goes out only if at least one member in the list still has isSelect set.
        String userIds = getUserIds(selectList);
        if (TextUtils.isEmpty(userIds)) {
            return;
        }
        GroupMemberDelete.Request request = new GroupMemberDelete.Request();
        request.userIds = userIds;
        request.groupId = groupId;
        Api.load(dataView.getActivity(),
                Api.api(IMessageApi.class, request).groupDelMembers(request),
                null,
                response -> {
                    // Only a successful status shows the confirmation and tells the view to
                    // update; a failure is not reported to the user.
                    if (BaseResponse.checkStatus(response)) {
                        ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_delete_member_suc));
                        dataView.deleteMembersUpdate();
                    }
                },
                response -> {

                },
                (status, message) -> {

                });

    }

    /**
     * Joins with commas, and no spaces, the user ids of members flagged isSelect, skipping
     * unflagged ones; ids 12 and 34 give "12,34", and no flagged members give an empty string.
     */
    private String getUserIds(@NonNull List<GroupMemberInfo> selectList) {
        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < selectList.size(); i++) {
            GroupMemberInfo groupMemberInfo = selectList.get(i);
            if (groupMemberInfo.isSelect()) {
                if (ids.length() == 0) {
                    ids.append(groupMemberInfo.getUserId());
                } else {
                    ids.append("," + groupMemberInfo.getUserId());
                }
            }
        }
        return ids.toString();
    }

    @Override
    public void start() {

    }

    public void searchGroupMember(String character) {
        // An empty query restores the full list with the flag false; otherwise matching is a
        // case-sensitive substring test on the nickname, and the results list is cleared and
        // refilled on every call.
        if (TextUtils.isEmpty(character)) {
            dataView.searchList(allGroupMembers, false);
        } else {
            // When there are no members to search, the view is left unchanged.
            if (!allGroupMembers.isEmpty()) {
                searchGroupMembers.clear();
                for (int i = 0; i < allGroupMembers.size(); i++) {
                    if (allGroupMembers.get(i).getNickName().contains(character)) {
                        searchGroupMembers.add(allGroupMembers.get(i));
                    }
                }
                dataView.searchList(searchGroupMembers, true);
            }
        }
    }
}
