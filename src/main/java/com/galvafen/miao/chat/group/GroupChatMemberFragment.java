/*
 * Shows group members in a five-column grid in which the delete and invite sentinels act as
 * buttons. The fragment builds its own GroupChatMemberPresenter from the group and master ids in
 * its arguments. It loads local data once when the views are built and reloads from the server on
 * every resume and on pull-to-refresh. Typing in the search box passes the text to the presenter,
 * which sends the results back through searchList. A tap opens the delete screen, the invite
 * screen or the tapped member's works, depending on which item was tapped.
 */
package com.galvafen.miao.chat.group;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.util.ViewTextChangedListenerUtil;
import com.galvafen.miao.view.GridSpaceItemDecoration;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.info.message.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupChatMemberFragment extends BaseFragment implements IListDataContact.IListDataView<GroupMemberInfo>
{

    private GroupChatMemberAdapter groupChatMemberAdapter;

    private RefreshRecyclerViewLayout refreshLayout;
    private RecyclerView recyclerView;

    private GroupChatMemberPresenter presenter;
    private Long groupId;
    private Long masterId;
    private EditText searchEdit;

    public static GroupChatMemberFragment newInstance(Bundle bundle)
    {
        GroupChatMemberFragment fragment = new GroupChatMemberFragment();
        if (bundle != null)
        {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // The presenter built in initViews takes these ids, so they must be read before the views
        // are set up; a missing key gives 0.
        Bundle args = getArguments();
        groupId = args != null ? args.getLong("KeyGroupId", 0L) : 0L;
        masterId = args != null ? args.getLong("KeyMasterId", 0L) : 0L;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId()
    {
        return R.layout.fragment_group_user_list;
    }

    @Override
    protected void initViews(View rootView)
    {
        if (presenter == null)
        {
            // The presenter is created only once and keeps the ids it was first built with, even
            // if the view is recreated.
            presenter = new GroupChatMemberPresenter(this, groupId, masterId);
        }
        // Letter mode is off and the master id is 0, so the cells show no index or master tag and
        // only avatar taps are reported.
        groupChatMemberAdapter = new GroupChatMemberAdapter(R.layout.item_grup_chat_member, false, 0L);
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_user_list);
        // The decoration's column count must match the layout manager's span count of 5, or the
        // spacing will be misaligned.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 5);
        gridLayoutManager.setItemPrefetchEnabled(false);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(5,
                DensityUtil.dp2px(16), DensityUtil.dp2px(16)));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(null);
        groupChatMemberAdapter.getLoadMoreModule().setEnableLoadMore(false);

        recyclerView.setAdapter(groupChatMemberAdapter);
        // Ties the adapter to this RecyclerView. The library refuses to bind an adapter twice,
        // which holds here because initViews builds a new adapter each time.
        recyclerView.setAdapter(groupChatMemberAdapter);
        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));
        groupChatMemberAdapter.setItemOnClickListener(infoMember ->
        {

            // The sentinels are matched by identity, exactly as the adapter draws them.
            if (infoMember == GroupChatMemberAdapter.DELETE_IMAGE)
            {
                GroupDeleteMemberActivity2.jump(activity, groupId, masterId);
            } else if (infoMember == GroupChatMemberAdapter.ADD_IMAGE)
            {
                StatisticsWrapper.onEvent(BaseApp.getInstance(), "chat_group_detail_invite");
                GroupChatInviteActivity2.jump(activity, groupId, masterId);
            } else
            {

                CircleUserWorkListActivity.enter(activity, infoMember.getUserId()
                        , 6, -1);
            }
        });


        presenter.loadLocalData();
        searchEdit = rootView.findViewById(R.id.search_edit);

        ViewTextChangedListenerUtil.textChangedListener(searchEdit, new OnNextAction<Editable>()
        {
            @Override
            public void onNext(Editable s)
            {
                // Every change searches with the whole current text, including an empty string
                // after the box is cleared.
                presenter.searchGroupMember(s.toString());
            }
        });

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloading on every resume picks up changes made in the delete or invite screens this
        // fragment opens.
        presenter.loadServerData(true, true);
    }

    @Override
    public List<GroupMemberInfo> getShowData()
    {
        return groupChatMemberAdapter.getData();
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
        groupChatMemberAdapter.getLoadMoreModule().loadMoreFail();
        ToastWrapper.showToast(message);
    }

    @Override
    public void loadComplete()
    {
        groupChatMemberAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<GroupMemberInfo> list, boolean noMoreData)
    {
        // On refresh the grid is cleared first, so an empty server result really empties it. For
        // example, an empty list with noMoreData true leaves no items and ends the load-more
        // state.
        if (isRefresh)
        {
            groupChatMemberAdapter.setNewData(new ArrayList<>());
        }
        if (list.isEmpty())
        {
            if (noMoreData)
            {
                groupChatMemberAdapter.getLoadMoreModule().loadMoreEnd(false);
            } else
            {
                groupChatMemberAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else
        {
            ViewUtils.updateAdapter(isRefresh, list, groupChatMemberAdapter, noMoreData);
        }
    }

    @Override
    public void loadLocalData(List<GroupMemberInfo> list)
    {
        // Local data always replaces the grid and reports that there is nothing more to load.
        ViewUtils.updateAdapter(true, list, groupChatMemberAdapter, true);
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter)
    {
    }


    /**
     * Search results replace all shown items, and the next refresh or local load replaces them in
     * turn.
     */
    public void searchList(List<GroupMemberInfo> searchList)
    {
        groupChatMemberAdapter.setNewData(searchList);
        groupChatMemberAdapter.notifyDataSetChanged();
    }
}
