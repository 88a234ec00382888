/*
 * Lets the user pick one group member: tapping a row posts that member on the default EventBus and
 * closes the activity. setPresenter must supply the presenter before initViews, or initViews
 * prints a stack trace, finishes the activity and builds nothing. Otherwise the list shows local
 * members, then server data, and search text goes to the presenter, which replies through
 * searchList. Server and local results reach the adapter through ViewUtils.updateAdapter.
 */
package com.galvafen.miao.chat.group;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.galvafen.miao.R;
import com.galvafen.miao.chat.group.select.GroupSelectMemberEventbus;
import com.galvafen.miao.chat.group.select.GroupSelectMemberPresenter;
import com.galvafen.miao.util.ViewTextChangedListenerUtil;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.info.message.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupSelectMemberFragment extends BaseFragment implements IMemberContact.IMemberContactView {
    private RefreshRecyclerViewLayout refreshLayout;
    private RecyclerView recyclerView;
    private GroupSelectMemberAdapter groupChatMemberAdapter;
    private GroupSelectMemberPresenter presenter;
    private Long groupId;
    private Long masterId;
    /**
     * The last member tapped, exposed through getSelectedGroupMemberInfo.
     */
    private GroupMemberInfo selectedGroupMemberInfo = null;
    /**
     * Reused for every tap: cleared and refilled, so each posted event carries exactly one member.
     */
    private List<GroupMemberInfo> groupMemberInfos = new ArrayList<>();

    public static GroupSelectMemberFragment newInstance(Bundle args) {
        GroupSelectMemberFragment fragment = new GroupSelectMemberFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Missing keys give 0 for both ids.
        groupId = getArguments().getLong("KeyGroupId", 0);
        masterId = getArguments().getLong("KeyMasterId", 0);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_group_selete_user;
    }

    @Override
    protected void initViews(View rootView) {
        if (presenter == null) {
            // The exception is only printed, not thrown; leaving the screen takes its place.
            new IllegalArgumentException("circle presenter is null!!!").printStackTrace();
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        groupChatMemberAdapter = new GroupSelectMemberAdapter();
        groupChatMemberAdapter.setMasterId(masterId);

        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_user_list);
        recyclerView.setLayoutManager(new NoBugLinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(null);
        groupChatMemberAdapter.getLoadMoreModule().setEnableLoadMore(false);
        recyclerView.setAdapter(groupChatMemberAdapter);

        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));
        // This uses the base adapter's item click; it is reached because the adapter's own
        // itemOnClickListener is never set here.
        groupChatMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
            GroupMemberInfo groupMemberInfo = (GroupMemberInfo) adapter.getData().get(position);
            if (groupMemberInfo != null) {
                selectedGroupMemberInfo = groupMemberInfo;
                groupMemberInfos.clear();
                groupMemberInfos.add(groupMemberInfo);
                // Posted before finish so the waiting screen receives the choice as this one
                // closes.
                EventBus.getDefault().post(new GroupSelectMemberEventbus(groupMemberInfos));
                getActivity().finish();
            }
        });
        presenter.loadLocalData();
        presenter.loadServerData(true, false);

        EditText edit = rootView.findViewById(R.id.search_edit);
        ViewTextChangedListenerUtil.textChangedListener(edit, editable -> presenter.searchGroupMember(editable.toString()));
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
    public void loadSuccess(boolean isRefresh, List<GroupMemberInfo> data, boolean isNoMoreData) {
        if (isRefresh) {
            // A refresh clears the list first, so an empty refresh result leaves it empty.
            groupChatMemberAdapter.setNewData(new ArrayList<>());
        }
        // Empty data only updates load-more state: with isNoMoreData true, loadMoreEnd(false),
        // otherwise loadMoreComplete.
        if (data.isEmpty()) {
            if (isNoMoreData) {
                groupChatMemberAdapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                groupChatMemberAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            ViewUtils.updateAdapter(isRefresh, data, groupChatMemberAdapter, isNoMoreData);
        }
    }

    @Override
    public void loadLocalData(List<GroupMemberInfo> data) {
        // Local data always counts as a full refresh with no more pages.
        ViewUtils.updateAdapter(true, data, groupChatMemberAdapter, true);
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {
        // Only IMemberContactPresenter instances are accepted; the cast that follows also needs
        // GroupSelectMemberPresenter, or it throws ClassCastException.
        if (!(presenter instanceof IMemberContact.IMemberContactPresenter)) {
            throw new IllegalArgumentException("No support this presenter>> " + presenter);
        }
        this.presenter = (GroupSelectMemberPresenter) presenter;
    }

    @Override
    public List<GroupMemberInfo> getSelectList() {
        // Returns the items flagged through the adapter's toggle, separate from the member chosen
        // by a tap.
        return groupChatMemberAdapter.getSelectedInfo();
    }

    public GroupMemberInfo getSelectedGroupMemberInfo() {
        return selectedGroupMemberInfo;
    }

    @Override
    public void deleteMembersUpdate() {
        activity.finish();
    }

    @Override
    public void searchList(List<GroupMemberInfo> searchList, boolean isSeachResult) {
        if (searchList == null) {
            searchList = new ArrayList<>();
        }
        // Unlike the member list screen, no empty view is set here for an empty search; refresh is
        // disabled only while results are shown.
        refreshLayout.setEnabled(!isSeachResult);
        groupChatMemberAdapter.setSearchResult(isSeachResult);
        groupChatMemberAdapter.setNewData(searchList);
        groupChatMemberAdapter.notifyDataSetChanged();
    }
}
