/*
 * Drives a screen for removing members from a group chat, filling the view from the local database
 * or from GetGroupMemberService. Before any list reaches the view, the entry for the group owner
 * (masterId) is taken out, so the owner can never be picked. The local load also caches the list
 * in allGroupMemberInfoList, which nickname search then filters. deleteMembers reads the view's
 * selection, records a statistics event, joins the selected user ids and sends one removal
 * request; on success it broadcasts EventLoadGroupInfo and tells the view to refresh.
 */
package com.galvafen.miao.chat.group;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.GroupMemberDelete;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.group.EventLoadGroupInfo;
import com.galvafen.mini.info.message.GroupMemberInfo;
import com.galvafen.mini.util.GroupChatDBUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class GroupDeleteMemberPresenter implements IMemberContact.IMemberContactPresenter<GroupMemberInfo> {

  private static final String TAG = GroupDeleteMemberPresenter.class.getName();
  private IMemberContact.IMemberContactView dataView;
  private int lastLoadPage = 1;
  private int page = 1;
  private Long groupId;
  private List<GroupMemberInfo> allGroupMemberInfoList = new ArrayList<>();
  private List<GroupMemberInfo> searchGroupMemberInfoList = new ArrayList<>();
  private Long masterId;

  /**
   * Both ids are required: groupId picks the members to load and remove, and masterId marks the
   * owner stripped from every loaded list.
   */
  public GroupDeleteMemberPresenter(IMemberContact.IMemberContactView dataView,
      @NonNull Long groupId, @NonNull Long masterId) {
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
    // Nothing in this class changes page, so this returns 1.
    return page;
  }

  @Override
  public View getHeaderView() {
    return null;
  }

  @Override
  public void loadServerData(final boolean isRefresh, boolean showRefreshProgress) {
    // Server results are filtered and handed straight to the view, but allGroupMemberInfoList is
    // not replaced, so search keeps using the list from loadLocalData.
    GetGroupMemberService.getInstance().loadServerData(groupId, (groupMemberInfos) -> {
      moveGroupMaster(groupMemberInfos);
      dataView.loadSuccess(isRefresh, groupMemberInfos, true);
    }, masterId);
  }

  @Override
  public void loadLocalData() {
    List<GroupMemberInfo> list = GroupChatDBUtils.loadGroupMemberWithWorkGroupId(groupId);
    moveGroupMaster(list);
    // This is the only place the search cache is filled; if it has not run, a non-empty search key
    // returns without updating the view.
    allGroupMemberInfoList = list;
    dataView.loadLocalData(list);
  }

  /**
   * Removes owner entries from the given list in place through the iterator, so the caller's list
   * object changes. A null or empty list returns at once.
   */
  private void moveGroupMaster(List<GroupMemberInfo> groupMemberInfos) {
    if (groupMemberInfos == null || groupMemberInfos.isEmpty()) {
      return;
    }
    Iterator<GroupMemberInfo> iterator = groupMemberInfos.iterator();
    while (iterator.hasNext()) {
      GroupMemberInfo groupMemberInfo = iterator.next();
      if (Objects.equals(masterId, groupMemberInfo.getUserId())) {
        iterator.remove();
      }
    }
  }

  @Override
  public void clickItem(GroupMemberInfo groupMemberInfo) {

  }

  @Override
  public void deleteMembers() {
    List<GroupMemberInfo> infoList = dataView.getSelectList();
    if (infoList == null || infoList.isEmpty()) {
      ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_delete_member_null));
      return;
    }
    // The count sent is the size of the whole selection list, and the event is sent even when no
    // ids come out of getUserIds.
    Map<String, String> map = new HashMap<>();
    map.put("group_del_num", String.valueOf(infoList.size()));
    StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_delete", map);

    String idsStr = getUserIds(infoList);
    // No request goes out for an empty id string. On success the EventLoadGroupInfo post lets
    // other listeners reload the group before the view updates; the other two callbacks ignore
    // failures.
    if (!TextUtils.isEmpty(idsStr)) {
      GroupMemberDelete.Request request = new GroupMemberDelete.Request();
      request.userIds = idsStr;
      request.groupId = groupId;
      Api.load(dataView.getActivity(), Api.api(IMessageApi.class, request)
              .groupDelMembers(request), null, response -> {
        if (BaseResponse.checkStatus(response)) {
          ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_delete_member_suc));
          EventBus.getDefault().post(new EventLoadGroupInfo());
          dataView.deleteMembersUpdate();
        }
      }, response -> {
      }, (status, message) -> {
      });
    }
  }

  /**
   * Joins the ids of members whose isSelect is true, and decides on a leading comma from the list
   * index i. Example: selected members at indexes 0 and 2 with ids 5 and 9 give "5,9".
   */
  private String getUserIds(@NonNull List<GroupMemberInfo> infoList) {
    StringBuffer userIds = new StringBuffer();
    for (int i = 0; i < infoList.size(); i++) {
      GroupMemberInfo memberInfo = infoList.get(i);
      if (memberInfo.isSelect()) {
        if (i == 0) {
          userIds.append(memberInfo.getUserId());
        } else {
          userIds.append("," + memberInfo.getUserId());
        }
      }
    }
    return userIds.toString();
  }

  @Override
  public void start() {

  }

  /**
   * 按昵称搜索群成员
   */
  public void searchGroupMember(String key) {
    // An empty key shows the full cached list again, with the flag false to mark that no search is
    // active.
    if (TextUtils.isEmpty(key)) {
        dataView.searchList(allGroupMemberInfoList,false);
    } else {
      if (allGroupMemberInfoList.isEmpty()) {
        return;
      }
      // The same result list is cleared and refilled on each search. Matching uses case-sensitive
      // contains, so key "an" matches "Dan" but not "Anna".
      searchGroupMemberInfoList.clear();
      for (int i = 0; i < allGroupMemberInfoList.size(); i++) {
        if (allGroupMemberInfoList.get(i).getNickName().contains(key)) {
          searchGroupMemberInfoList.add(allGroupMemberInfoList.get(i));
        }
      }

      dataView.searchList(searchGroupMemberInfoList,true);
    }
  }
}
