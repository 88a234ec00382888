/*
 * Hosts the member list, building the adapter, the side letter bar and pull-to-refresh. It
 * implements the IMemberContactView callbacks through which the presenter pushes local data,
 * server data, search results and the end of a deletion. setPresenter must be called before the
 * views are built, because initViews finishes the activity when no presenter is set. A row tap
 * toggles that member's selection, except on the masterId row. getSelectList gives the presenter
 * the checked members to delete.
 */
package com.galvafen.miao.chat.group;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovio.im.group.view.SlideBar;
import com.galvafen.miao.R;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.info.message.GroupMemberInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class GroupDeleteMemberFragment extends BaseFragment implements IMemberContact.IMemberContactView {

    private Long groupId;
    private Long masterId;

    private GroupDeleteMemberAdapter groupChatMemberAdapter;
    private RefreshRecyclerViewLayout refreshLayout;
    private RecyclerView recyclerView;
    private SlideBar slideBar;

    private IMemberContact.IMemberContactPresenter<GroupMemberInfo> presenter;

    public static GroupDeleteMemberFragment newInstance(Bundle bundle) {
        GroupDeleteMemberFragment fragment = new GroupDeleteMemberFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both ids come from the arguments that newInstance attached, and a missing key reads as
        // 0.
        groupId = getArguments().getLong("KeyGroupId", 0);
        masterId = getArguments().getLong("KeyMasterId", 0);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_group_delete_user;
    }

    @Override
    protected void initViews(View rootView) {
        // Without a presenter the list cannot load, so the stack trace is logged and the host
        // activity is closed.
        if (presenter == null) {
            new IllegalArgumentException("circle presenter is null!!!").printStackTrace();

            if (activity != null) {
                activity.finish();
            }
            return;
        }
        groupChatMemberAdapter = new GroupDeleteMemberAdapter();
        groupChatMemberAdapter.setMasterId(masterId);
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_user_list);
        slideBar = rootView.findViewById(R.id.slide_bar);

        recyclerView.setLayoutManager(new NoBugLinearLayoutManager(getActivity()));
        // With no item animator, the full rebinds caused by selection toggles redraw without
        // change animations.
        recyclerView.setItemAnimator(null);
        // Load-more is off, so the whole member list arrives through refreshes rather than pages.
        groupChatMemberAdapter.getLoadMoreModule().setEnableLoadMore(false);
        recyclerView.setAdapter(groupChatMemberAdapter);

        refreshLayout.setOnRefreshListener(() -> {
            // A pull-to-refresh passes true as the second flag, whereas the first load below
            // passes false.
            presenter.loadServerData(true, true);
        });

        groupChatMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupMemberInfo info = (GroupMemberInfo) adapter.getData().get(position);
            // The masterId row ignores taps, matching its hidden checkbox, so the master can never
            // be selected for deletion.
            if (info == null || Objects.equals(masterId, info.getUserId())) return;
            groupChatMemberAdapter.setSelectedInfo(info);
        });

        // Local data is shown first, and the server request then replaces it when it returns.
        presenter.loadLocalData();

        // 请求群成员
        presenter.loadServerData(true, false);
    }

    @Override
    public List<GroupMemberInfo> getShowData() {
        return groupChatMemberAdapter.getData();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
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
    public void loadSuccess(boolean refresh, List<GroupMemberInfo> infoList, boolean isAll) {
        showData(refresh, infoList, isAll);
    }

    @Override
    public void loadLocalData(List<GroupMemberInfo> list) {
        // Local data is treated as a complete refresh with nothing more to load.
        showData(true, list, true);
    }

    private void showData(boolean refresh, List<GroupMemberInfo> infoList, boolean isAll) {
        // Sorts the given list in place by GroupMemberInfo's natural order, so the list must be
        // mutable. The slide bar is bound to the sorted list, so its letters line up with adapter
        // positions.
        Collections.sort(infoList);

        slideBar.bindViewAndData(recyclerView, infoList, 4.5f, 0);
        // Stops the refresh spinner before the adapter is updated with the new data.
        refreshLayout.setRefreshing(false);
        ViewUtils.updateAdapter(refresh, infoList, groupChatMemberAdapter, isAll);
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter iListDataPresenter) {
        // Only an IMemberContactPresenter is accepted, and any other presenter type fails at once
        // with an exception.
        if (!(iListDataPresenter instanceof IMemberContact.IMemberContactPresenter)) {
            throw new IllegalArgumentException("No support this presenter>> " + iListDataPresenter);
        }
        presenter = (IMemberContact.IMemberContactPresenter) iListDataPresenter;
    }

    @Override
    public List<GroupMemberInfo> getSelectList() {
        return groupChatMemberAdapter.getSelectedInfo();
    }

    @Override
    public void deleteMembersUpdate() {
        // A finished deletion closes the whole host activity rather than reloading the list.
        activity.finish();
    }

    @Override
    public void searchList(List<GroupMemberInfo> matchDataSource, boolean isSearchResult) {
        // A null result is shown as an empty list. Pull-to-refresh is disabled while a search
        // result is showing, so a pull cannot replace it, and the adapter is told to hide index
        // headers.
        if (matchDataSource == null) {
            matchDataSource = new ArrayList<>();
        }
        refreshLayout.setEnabled(!isSearchResult);
        groupChatMemberAdapter.setSearchResult(isSearchResult);
        slideBar.bindViewAndData(recyclerView, matchDataSource, 4.5f, 0);
        groupChatMemberAdapter.setNewData(matchDataSource);
        groupChatMemberAdapter.notifyDataSetChanged();
    }
}
