/*
 * Drives a screen for inviting friends into a group chat. loadLocalData shows friends from the
 * local database with nameless ones removed, then fetches the group's full member list from the
 * server into groupMemberInfos. loadServerData reloads friends through GetFriendListService and
 * uses that stored member list to mark friends already in the group as IN_GROUP, so the marking
 * only takes effect once loadGroupMembers has finished. inviteMembers sends the ids of friends
 * whose select status is 1 and, on success, posts EventLoadGroupInfo and GroupDetailUpdateInfoEb.
 * Name search filters the cached allFriends list.
 */
package com.galvafen.miao.chat.group;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.GetFriendListService;
import com.galvafen.miao.constant.CommonConstants;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.GroupChatInvite;
import com.galvafen.mini.api.business.message.GroupChatUserList;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.event.group.EventLoadGroupInfo;
import com.galvafen.mini.info.common.UserInfo;
import com.galvafen.mini.info.friend.FriendInfo;
import com.galvafen.mini.info.message.GroupMemberInfo;
import com.galvafen.mini.util.FriendDBUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class GroupInvitePresenter implements IInviteContact.IInviteContactPresenter<FriendInfo> {

  private static final String TAG = GroupInvitePresenter.class.getName();
  private int page = 1;
  private int lastLoadPage = 1;
  private IInviteContact.IInviteContactView<FriendInfo> dataView;
  private int loadedCount = 0;
  private List<FriendInfo> allFriends = new ArrayList<>();
  private List<FriendInfo> searchFriends = new ArrayList<>();
  private Long groupId;
  private String dialogUuid;
  private Bitmap shareBitmap;
  private UserInfo userInfo;
  /**
   * Starts empty and is replaced only after a successful member response, so friends loaded before
   * then are not marked as already in the group.
   */
  private List<GroupMemberInfo> groupMemberInfos = new ArrayList<>();
  private Long masterId;

  public GroupInvitePresenter(IInviteContact.IInviteContactView<FriendInfo> dataView,
          @NonNull Long groupId, @NonNull Long masterId) {
    this.dataView = dataView;
    this.groupId = groupId;
    this.masterId = masterId;
  }

  @Override
  public int getPage() {
    return page;
  }

  @Override
  public int getSource() {
    return 0;
  }

  @Override
  public View getHeaderView() {
    return null;
  }

  @Override
  public void loadServerData(final boolean isRefresh, boolean showRefreshProgress) {
    GetFriendListService.getInstance().loadServerData(data -> {
      if (data == null || data.isEmpty()) {
        return;
      }
      // friendSize is taken before checkNormalUser removes nameless friends, so it can be larger
      // than allFriends.size(); the loop below is bounded by allFriends.size() instead.
      int friendSize = data.size();
      int size = groupMemberInfos.size();
      // allFriends now points at the list the service passed in, so the name filter removes
      // entries from that same list object.
      allFriends = data;
      checkNormalUser();// 过滤
      // Compares every friend with every member. For example, 3 friends and 2 members make 6
      // comparisons, and a friend whose friendId equals a member's userId is marked IN_GROUP.
      for (int i = 0; i < allFriends.size(); i++) {
        for (int j = 0; j < size; j++) {
          if (Objects.equals(allFriends.get(i).getFriendId(), groupMemberInfos.get(j).getUserId())) {
            allFriends.get(i).setSelectStatus(GroupChatInviteAdapter.IN_GROUP);
          }
        }
      }
      dataView.loadSuccess(isRefresh, allFriends, true);
    });
  }

  /**
   * 加载群里的人员信息
   */
  @Override
  public void loadGroupMembers() {
    GroupChatUserList.Request request = new GroupChatUserList.Request();
    request.page = 1;
    // Asking for Integer.MAX_VALUE rows on page 1 fetches the whole membership in a single
    // response.
    request.rows = Integer.MAX_VALUE;
    request.groupId = groupId;
    Api.load(dataView.getActivity(), Api.api(IMessageApi.class)
            .getGroupMembers(request.toMap()), (activity, refreshProcess) -> {

    }, (GroupChatUserList.Response response) -> {
      // On a failed content check groupMemberInfos keeps its previous value, and the view is not
      // updated.
      if (BaseResponse.checkContent(response)) {
        groupMemberInfos = response.getContent().getList();
        dataView.updateGroupMember(groupMemberInfos);
      }
    }, (GroupChatUserList.Response response) -> {
      if (BaseResponse.checkContent(response, false)) {

      }
    }, (status, message) -> {
    });
  }

  @Override
  public void loadLocalData() {
    // The local list is capped at CommonConstants.ROWS friends. Loading members afterwards means
    // the view sees friends first and group members later.
    allFriends = FriendDBUtils.loadMyFriend(CommonConstants.ROWS);
    checkNormalUser();// 过滤
    dataView.loadLocalData(allFriends);
    loadGroupMembers();
  }

  private void checkNormalUser() {
    if (!allFriends.isEmpty()) {
      // Walking from the end keeps remove(i) from shifting entries that are still unvisited. For
      // example, removing index 3 of 5 leaves indexes 0 to 2 unchanged.
      for (int i = allFriends.size() - 1; i >= 0; i--) {
        if (TextUtils.isEmpty(allFriends.get(i).getName())) {
          allFriends.remove(i);
        }
      }
    }
  }
  /**
   * 增加群成员
   */
  @Override
  public void inviteMembers() {

    List<FriendInfo> infoList = dataView.getSelectList();
    if (infoList == null || infoList.isEmpty()) {
      ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_invite_friend_null));
      return;
    }

    String idsStr = getUserIds(infoList);

    Map<String, String> map = new HashMap<>();
    // The count is the size of the whole selection list, not the number of ids that end up in the
    // request.
    map.put("invite_user_num", String.valueOf(infoList.size()));
    StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_invite", map);

    if (!TextUtils.isEmpty(idsStr)) {
      GroupChatInvite.Request request = new GroupChatInvite.Request();
      request.targetUserId = idsStr;
      request.groupId = groupId;

      // On success two events go out, EventLoadGroupInfo and GroupDetailUpdateInfoEb, with the
      // view updated between them. The error callback shows the server's message as a toast.
      Api.load(dataView.getActivity(), Api.api(IMessageApi.class, request).groupInvite(request),
          null,
          response -> {
            if (BaseResponse.checkStatus(response)) {
              ToastWrapper.showToast(RWrapper.getString(R.string.chat_group_invite_suc));
              EventBus.getDefault().post(new EventLoadGroupInfo());
              dataView.inviteFriendUpdate();
              EventBus.getDefault().post(new GroupDetailUpdateInfoEb());
            }
          }, response -> {
          }, (code, message) -> {
            ToastWrapper.showToast(message);
          });
    }
  }

  @Override
  public void clickItem(FriendInfo info) {
  }

  @Override
  public void start() {

  }

  private String getUserIds(@NonNull List<FriendInfo> infoList) {
    StringBuffer userIds = new StringBuffer();
    for (int i = 0; i < infoList.size(); i++) {
      FriendInfo info = infoList.get(i);
      // Only a select status equal to 1 adds an id, and the comma depends on the list index i. For
      // example, selected friends at indexes 0 and 1 with ids 7 and 8 give "7,8".
      if (Objects
          .equals(1, info.getSelectStatus())) {
        if (i == 0) {
          userIds.append(info.getFriendId());
        } else {
          userIds.append("," + info.getFriendId());
        }
      }
    }
    return userIds.toString();
  }

  /**
   * 按名称搜索好友
   */
  public void searchGroupMember(String key) {
    if (TextUtils.isEmpty(key)) {// 全部人的数据
      // An empty key shows all cached friends again, with the flag false.
      dataView.searchFriends(allFriends, false);
    } else {
      if (allFriends.isEmpty()) {
        return;
      }
      searchFriends.clear();
      for (int i = 0; i < allFriends.size(); i++) {
        // Null or nameless entries are skipped so the contains call below always has a name to
        // search. The result list is reused and cleared on each search.
        if (allFriends.get(i) == null || TextUtils.isEmpty(allFriends.get(i).getName())) {
          continue;
        }
        if (allFriends.get(i).getName().contains(key)) {
          searchFriends.add(allFriends.get(i));
        }
      }
      dataView.searchFriends(searchFriends, true);
    }
  }
}
