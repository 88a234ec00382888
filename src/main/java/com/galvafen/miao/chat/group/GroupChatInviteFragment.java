/*
 * Shows the user's friends as a sorted, letter-indexed list from which friends are picked to
 * invite into a group. A presenter handed in through setPresenter drives all loading. It fills the
 * list from local data first, then reloads from the server on creation, on pull-to-refresh, each
 * time the fragment becomes visible again, and when friend add, delete or update events arrive on
 * the event bus. Results come back through loadSuccess or loadLocalData, which sort them and
 * rebind the slide bar before updating the adapter. updateGroupMember marks friends already in the
 * group so taps on them are ignored, getSelectList hands the picked friends back to the presenter,
 * and inviteFriendUpdate closes the screen.
 */
package com.galvafen.miao.chat.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovio.im.group.view.SlideBar;
import com.galvafen.miao.R;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.miao.view.NoMoreDataLoadMoreView;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.event.friend.EventDeleteFriend;
import com.galvafen.mini.event.friend.EventNewFriend;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.info.friend.FriendInfo;
import com.galvafen.mini.info.message.GroupMemberInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupChatInviteFragment extends BaseFragment implements IInviteContact.IInviteContactView<FriendInfo>
{
    private GroupChatInviteAdapter groupChatInviteAdapter;
    private RecyclerView recyclerView;
    private RefreshRecyclerViewLayout refreshLayout;
    private SlideBar slideBar;
    private IInviteContact.IInviteContactPresenter<FriendInfo> presenter;
    private Long groupId;
    private Long masterId;

    public static GroupChatInviteFragment newInstance()
    {
        return newInstance(null);
    }

    public static GroupChatInviteFragment newInstance(Bundle bundle)
    {
        GroupChatInviteFragment fragment = new GroupChatInviteFragment();
        if (bundle != null)
        {
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // Registration here is paired with the unregister in onDestroyView, so event subscriptions
        // last exactly as long as the view.
        EventBus.getDefault().register(this);
        // Both ids come from the fragment arguments under the same keys the activities use, and a
        // missing key yields 0.
        groupId = getArguments() == null ? 0L : getArguments().getLong("KeyGroupId", 0L);
        masterId = getArguments() == null ? 0L : getArguments().getLong("KeyMasterId", 0L);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId()
    {
        return R.layout.fragment_group_invite;
    }

    @Override
    protected void initViews(View rootView)
    {

        // setPresenter must run before the views are built. Without a presenter the exception is
        // only printed, not thrown, and the host activity is closed instead of showing an empty
        // list.
        if (presenter == null)
        {
            new IllegalArgumentException("Group Invite presenter is null!!!").printStackTrace();
            if (activity != null)
            {
                activity.finish();
            }
            return;
        }
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_friend);
        slideBar = rootView.findViewById(R.id.slide_bar);
        recyclerView.setLayoutManager(new NoBugLinearLayoutManager(activity));
        recyclerView.setItemAnimator(null);

        groupChatInviteAdapter = new GroupChatInviteAdapter();
        groupChatInviteAdapter.setHasStableIds(true);
        // The header is optional. Its count is later passed to the slide bar so that index jumps
        // land on the right adapter positions.
        View headerView = presenter.getHeaderView();
        if (headerView != null)
        {
            groupChatInviteAdapter.setHeaderView(headerView);
        }
        EmptyView emptyView = new EmptyView(activity);
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_friend_add_empty));
        emptyView.setEmptyText("");
        groupChatInviteAdapter.setEmptyView(emptyView);
        groupChatInviteAdapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        // Keeps the header visible while the empty view is showing.
        groupChatInviteAdapter.setHeaderWithEmptyEnable(true);
        // Paging is off, so each server load delivers the whole friend list; the load-more footer
        // only reports the end state.
        groupChatInviteAdapter.getLoadMoreModule().setEnableLoadMore(false);
        groupChatInviteAdapter.getLoadMoreModule().setLoadMoreView(new NoMoreDataLoadMoreView());
        recyclerView.setAdapter(groupChatInviteAdapter);
        // Pull-to-refresh uses the same arguments as the initial load, whereas the event handlers
        // pass false as the second flag.
        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));


        // Local data goes first so the list appears at once, and the server result replaces it
        // when it arrives.
        presenter.loadLocalData();
        presenter.loadServerData(true, true);

        groupChatInviteAdapter.setOnItemClickListener((adapter, view, position) ->
        {
            FriendInfo friendInfo = (FriendInfo) adapter.getData().get(position);
            if (friendInfo == null)
            {
                return;
            }

            // Friends marked IN_GROUP by updateGroupMember cannot be selected or deselected.
            if (Objects.equals(GroupChatInviteAdapter.IN_GROUP, friendInfo.getSelectStatus()))
            {
                return;
            }

            // The adapter keeps the selection itself, and getSelectList reads it back from there.
            groupChatInviteAdapter.setSelectedInfo(friendInfo);
        });
    }

    @Override
    protected void onUserVisible()
    {
        super.onUserVisible();
        presenter.loadServerData(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewFriend event)
    {
        presenter.loadServerData(true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeleteFriend event)
    {
        // Delete events carrying a userId of -1 do not trigger a reload; any other id does.
        if (event.userId != -1)
        {
            presenter.loadServerData(true, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateFriendInfo event)
    {
        presenter.loadServerData(true, false);
    }

    @Override
    public List<FriendInfo> getShowData()
    {
        return groupChatInviteAdapter.getData();
    }

    @Override
    public void setRefreshing(boolean isRefresh)
    {
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void scrollTop()
    {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void loadFail(String message)
    {
        ToastWrapper.showToast(message);
        groupChatInviteAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadComplete()
    {
        groupChatInviteAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<FriendInfo> list, boolean noMoreData)
    {
        showData(isRefresh, list, noMoreData);
    }

    @Override
    public void loadLocalData(List<FriendInfo> list)
    {
        // Local data is always shown as a full refresh with nothing more to load.
        showData(true, list, true);
    }

    /**
     * Sorts the list in place by FriendInfo's natural order, so the list must be non-null and
     * mutable. It then binds the slide bar to the sorted list before the adapter receives it, so
     * letters and rows stay in step. Finally it stops the refresh spinner and lets updateAdapter
     * replace the rows when isRefresh is true or append them otherwise.
     */
    private void showData(boolean isRefresh, List<FriendInfo> list, boolean noMoreData)
    {
        Collections.sort(list);
        slideBar.bindViewAndDataFriend(recyclerView, list, 4.5f,
                groupChatInviteAdapter.getHeaderLayoutCount());
        refreshLayout.setRefreshing(false);
        ViewUtils.updateAdapter(isRefresh, list, groupChatInviteAdapter, noMoreData);
    }


    @Override
    public void updateGroupMember(List<GroupMemberInfo> groupMembers)
    {
        // A null or empty member list leaves every existing mark unchanged.
        if (groupMembers == null || groupMembers.isEmpty())
        {
            return;
        }
        List<FriendInfo> friendInfoList = groupChatInviteAdapter.getData();
        int friendSize = friendInfoList.size();
        int size = groupMembers.size();
        // Compares every friend with every member, for example 30 friends and 5 members make 150
        // comparisons. Any friend whose friendId equals a member's userId is marked IN_GROUP.
        // Marks are only ever added here, never cleared, so a friend stays marked until the
        // adapter data is replaced.
        for (int i = 0; i < friendSize; i++)
        {
            for (int j = 0; j < size; j++)
            {
                if (Objects.equals(friendInfoList.get(i).getFriendId(), groupMembers.get(j).getUserId()))
                {
                    friendInfoList.get(i).setSelectStatus(GroupChatInviteAdapter.IN_GROUP);
                }
            }
        }

        // A full refresh is used because any row may have changed.
        groupChatInviteAdapter.notifyDataSetChanged();
    }

    @Override
    public void inviteFriendUpdate()
    {
        activity.finish();
    }

    @Override
    public List<FriendInfo> getSelectList()
    {
        return groupChatInviteAdapter.getSelectedInfo();
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter)
    {
        // Only an invite presenter is accepted; any other kind throws at once, so wrong wiring
        // fails when it is set up, not later during loading.
        if (!(presenter instanceof IInviteContact.IInviteContactPresenter))
        {
            throw new IllegalArgumentException("No support this presenter>> " + presenter);
        }
        this.presenter = (IInviteContact.IInviteContactPresenter) presenter;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void searchFriends(List<FriendInfo> searchFriends, boolean isSeachResult)
    {

        List<FriendInfo> newList;
        // A null search result is shown as an empty list, which brings up the empty view.
        if (null == searchFriends)
        {
            newList = new ArrayList<>();
        } else
        {
            newList = searchFriends;
        }

        // Pull-to-refresh is turned off while search results are shown, so a server reload cannot
        // overwrite them; passing false turns it back on.
        boolean isRefresh = !isSeachResult;
        refreshLayout.setEnabled(isRefresh);
        groupChatInviteAdapter.setSearchResult(isSeachResult);

        // The search list replaces the adapter data wholesale, and the slide bar is rebound to
        // it.
        slideBar.bindViewAndDataFriend(recyclerView, newList, 4.5f,
                groupChatInviteAdapter.getHeaderLayoutCount());
        groupChatInviteAdapter.setNewData(newList);
        groupChatInviteAdapter.notifyDataSetChanged();
    }

}
