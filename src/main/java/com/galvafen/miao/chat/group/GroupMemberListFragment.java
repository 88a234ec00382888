/*
 * Shows a group's members with pull-to-refresh, a letter slide bar and a search box, and sends a
 * tap on a member, or on the adapter's add and delete markers, to another screen. onViewCreated
 * reads the group and master ids from the arguments before handing over to the base class.
 * initViews builds the presenter and adapter, shows cached members first, then asks the presenter
 * for server data. The presenter's callbacks go through showData, which sorts the list and pins
 * the master on top, while searchList swaps in search results.
 */
package com.galvafen.miao.chat.group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovio.im.group.view.SlideBar;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.util.ViewTextChangedListenerUtil;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.miao.view.MiaoLoadingView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.info.message.GroupMemberInfo;
import com.galvafen.mini.util.GroupChatDBUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群聊 群成员列表
 */
public class GroupMemberListFragment extends BaseFragment implements IListDataContact.IListDataView<GroupMemberInfo> {
    private RefreshRecyclerViewLayout refreshLayout;
    private RecyclerView recyclerView;
    private GroupChatMemberAdapter groupChatMemberAdapter;
    private GroupChatMemberPresenter presenter;
    private Long groupId;
    private Long masterId;
    private EditText searchEdit;
    private SlideBar slideBar;

    /**
     * With null args no arguments are attached, and onViewCreated then falls back to 0 for both
     * ids.
     */
    public static GroupMemberListFragment newInstance(Bundle args) {
        GroupMemberListFragment fragment = new GroupMemberListFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // A missing bundle or key gives 0L, so the presenter and adapter always receive a non-null
        // id.
        groupId = args != null ? args.getLong("KeyGroupId", 0) : 0L;
        masterId = args != null ? args.getLong("KeyMasterId", 0) : 0L;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_group_user_list;
    }

    @Override
    protected void initViews(View rootView) {
        // The presenter is built only once, so a repeated initViews keeps the existing one and its
        // state; setPresenter ignores what it is given, so this is the only presenter.
        if (presenter == null) {
            presenter = new GroupChatMemberPresenter(this, groupId, masterId);
        }

        groupChatMemberAdapter = new GroupChatMemberAdapter(R.layout.item_grup_list_member, true, masterId);

        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_user_list);
        slideBar = rootView.findViewById(R.id.slide_bar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Without an item animator, the full redraws from setNewData and notifyDataSetChanged show
        // no change animations.
        recyclerView.setItemAnimator(null);
        groupChatMemberAdapter.setAnimationEnable(true);
        // Load-more is off because members arrive as one whole list, though loadComplete and
        // loadFail still report to the load-more module.
        groupChatMemberAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // The loading view is the adapter's empty view until the first data arrives; an empty
        // search later replaces it with a "no result" view.
        setLoadingView();
        recyclerView.setAdapter(groupChatMemberAdapter);

        // Pull-to-refresh passes (true, true), while the first load below passes (true, false);
        // the presenter decides what the second flag means.
        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));
        groupChatMemberAdapter.setItemOnClickListener(groupMemberInfo -> {
            // Compared by identity with the adapter's marker objects, so only those exact
            // instances open the delete or invite screens.
            if (groupMemberInfo == GroupChatMemberAdapter.DELETE_IMAGE) {
                GroupDeleteMemberActivity2.jump(activity, groupId, masterId);
            } else if (groupMemberInfo == GroupChatMemberAdapter.ADD_IMAGE) {
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_detail_invite");
                GroupChatInviteActivity2.jump(activity, groupId, masterId);
            } else {
                // Any other row is a real member and opens that user's work list.
                CircleUserWorkListActivity.enter(activity, groupMemberInfo.getUserId(), groupMemberInfo.getNickName(), groupMemberInfo.getPhoto(), 6, -1);
            }
        });
        // Cached members are shown first so the list is filled before the server answers.
        presenter.loadLocalData();
        searchEdit = rootView.findViewById(R.id.search_edit);
        // Each edit sends the whole current query to the presenter, which replies through
        // searchList.
        ViewTextChangedListenerUtil.textChangedListener(searchEdit, editable -> presenter.searchGroupMember(editable.toString()));

        presenter.loadServerData(true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public List<GroupMemberInfo> getShowData() {
        return groupChatMemberAdapter.getData();
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void scrollTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void loadFail(String message) {
        groupChatMemberAdapter.getLoadMoreModule().loadMoreFail();
        ToastWrapper.showToast(message);
    }

    @Override
    public void loadComplete() {
        groupChatMemberAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<GroupMemberInfo> groupChatUserInfoList, boolean isNoMoreData) {
        showData(isRefresh, groupChatUserInfoList, isNoMoreData);
    }

    @Override
    public void loadLocalData(List<GroupMemberInfo> localData) {
        showData(true, localData, true);
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {

    }

    /**
     * Shared by the local and server callbacks; loadLocalData always passes isRefresh and
     * isNoMoreData as true.
     */
    private void showData(boolean isRefresh, List<GroupMemberInfo> data, boolean isNoMoreData) {
        // Sorts the caller's list in place using GroupMemberInfo's natural order, so the list must
        // be mutable and its items comparable.
        Collections.sort(data);
        slideBar.bindViewAndData(recyclerView, data, 1.0f, 1);
        refreshLayout.setRefreshing(false);

        // the group master is pinned at the top of the list
        GroupMemberInfo masterInfo = GroupChatDBUtils.loadSingleGroupMember(masterId, groupId);
        // The master is read from the local database; if it is not found, no pinned row is added.
        if (masterInfo != null) {
            masterInfo.setIsShowIndex(true);
            // The master's index header shows this string label instead of a letter.
            masterInfo.setFirstLetter(RWrapper.getString(R.string.system_work_comment_user_tag));
            // Inserting at index 0 after sorting keeps the master above the sorted members.
            data.add(0, masterInfo);
        }

        ViewUtils.updateAdapter(isRefresh, data, groupChatMemberAdapter, isNoMoreData);
    }

    /**
     * A null list is treated as an empty result.
     */
    public void searchList(List<GroupMemberInfo> searchList, boolean isSeachResult) {
        if (searchList == null) {
            searchList = new ArrayList<>();
        }
        // With no results, an empty view with image and text replaces the loading view; the
        // adapter shows it only while its data is empty.
        if (searchList.size() == 0) {
            EmptyView emptyView = new EmptyView(getActivity());
            emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setEmptyText(RWrapper.getString(R.string.group_seacher_group_number_null));
            groupChatMemberAdapter.setEmptyView(emptyView);
        }
        // Pull-to-refresh is disabled while search results are shown and enabled again when
        // isSeachResult is false.
        refreshLayout.setEnabled(!isSeachResult);
        groupChatMemberAdapter.setSearchResult(isSeachResult);
        slideBar.bindViewAndData(recyclerView, searchList, 1.0f, 1);
        groupChatMemberAdapter.setNewData(searchList);
        groupChatMemberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard for the search box when the screen pauses.
        ViewUtils.showSoftInput(getActivity(), searchEdit, false);
    }

    private void setLoadingView() {
        final MiaoLoadingView loadingView = new MiaoLoadingView(getContext());
        groupChatMemberAdapter.setEmptyView(loadingView);
    }
}
