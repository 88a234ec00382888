/*
 * Shows the user's friends as a list where several can be selected, with search and a side index
 * bar. The fragment builds the list and hands loading to a SelectFriendPresenter, which calls back
 * into loadLocalData, loadSuccess and searchFriends. Local data is shown first, then a server
 * refresh replaces it, and EventBus friend events trigger further reloads while the view exists. A
 * friend id passed in the arguments is marked selected and flagged isNoUnChecked in every loaded
 * list. Tapping an item toggles its isSelected flag and asks the hosting SelectFriendActivity to
 * update its finish button.
 */
package com.galvafen.miao.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovio.im.group.view.SlideBar;
import com.galvafen.miao.R;
import com.galvafen.miao.friend.FriendUtils;
import com.galvafen.miao.friend.NavFriendItem;
import com.galvafen.miao.util.ViewTextChangedListenerUtil;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.miao.view.NoMoreDataLoadMoreView;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.event.friend.EventDeleteFriend;
import com.galvafen.mini.event.friend.EventNewFriend;
import com.galvafen.mini.event.friend.EventNewFriendApply;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectFriendFragment extends BaseFragment implements IListDataContact.IListDataView<NavFriendItem> {

    /**
     * Argument key for the id of the friend to preselect.
     */
    private final static String VALUE = "value";
    private SlideBar slideBar;
    private RefreshRecyclerViewLayout refreshLayout;
    private RecyclerView recyclerView;
    private SelectFriendAdapter adapter;
    private EditText searchEdit;
    /**
     * Stays null when no arguments were given; otherwise holds the id read in initViews.
     */
    private Long friendId = null;

    private SelectFriendPresenter presenter;

    /**
     * Creates the fragment without arguments, so no friend is preselected.
     */
    public static SelectFriendFragment newInstance() {

        return newInstance(null);
    }

    public static SelectFriendFragment newInstance(Bundle arguments) {

        SelectFriendFragment fragment = new SelectFriendFragment();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the subscribers below run only
        // while the view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_nav_friend;
    }

    @Override
    protected void initViews(View view) {
        if (null != getArguments()) {
            // getLong returns 0 when the key is absent, and the friendId > 0 checks then skip
            // preselection.
            this.friendId = getArguments().getLong(VALUE);
        }
        // The existing presenter is kept if initViews runs again for the same fragment.
        if (null == this.presenter) {
            this.presenter = new SelectFriendPresenter(this);
        }
        this.refreshLayout = view.findViewById(R.id.recycler_refresh_layout);
        this.recyclerView = view.findViewById(R.id.rv_friend);
        this.slideBar = view.findViewById(R.id.slide_bar);
        recyclerView.setLayoutManager(new NoBugLinearLayoutManager(activity));
        // With no item animator, toggling a row's selection redraws it without the change
        // animation.
        recyclerView.setItemAnimator(null);
        adapter = new SelectFriendAdapter();
        adapter.setHasStableIds(true);
        View header = presenter.getHeaderView();
        if (null != header) {
            adapter.setHeaderView(header);
        }
        EmptyView emptyView = new EmptyView(activity);
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_friend_add_empty));
        emptyView.setEmptyText("");
        adapter.setEmptyView(emptyView);
        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        // Lets the header stay visible when the friend list is empty.
        adapter.setHeaderWithEmptyEnable(true);
        // Paging is switched off because each load delivers the full friend list.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.getLoadMoreModule().setLoadMoreView(new NoMoreDataLoadMoreView());
        adapter.setCanLeftSwipe(false);
        recyclerView.setAdapter(adapter);
        // Pull to refresh asks the server for the whole list again.
        refreshLayout.setOnRefreshListener(() -> {
            presenter.loadServerData(true, true);
        });

        adapter.setOnItemClickAction((position, item) -> {
            // Flips the selection of the tapped row in the adapter's own data, then redraws only
            // that row.
            adapter.getData().get(position).isSelected = !adapter.getData().get(position).isSelected;
            adapter.notifyItemChanged(position);
            ((SelectFriendActivity)getActivity()).updateFinishButton();
        });
        // Cached friends are shown right away, and the server load that follows replaces them.
        presenter.loadLocalData();
        presenter.loadServerData(true, true);
        presenter.getUserInfo();

        searchEdit = view.findViewById(R.id.search_edit);
        // Each text change runs a presenter search, which reports back through searchFriends.
        ViewTextChangedListenerUtil.textChangedListener(searchEdit, e -> presenter.searchFriends(e.toString()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventNewFriend event) {
        presenter.loadServerData(true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventDeleteFriend event) {
        // A delete event with userId -1 does not reload the list.
        if (event.userId != -1) {
            presenter.loadServerData(true, false);
        }
    }

    /**
     * Friend requests do not change this list, so the event is received and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventNewFriendApply event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final EventUpdateFriendInfo event) {
        presenter.loadServerData(true, false);
    }

    @Override
    public List<NavFriendItem> getShowData() {
        return adapter.getData();
    }
    /**
     * Returns the presenter's full friend list, which is not limited by the current search.
     */
    public List<NavFriendItem> getAllData() {
        return presenter.allFriends;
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
    public void loadFail(String msg) {
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadComplete() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean refresh, List<NavFriendItem> list, boolean noMoreData) {
        // Marks the preselected friend, for example id 42 from the arguments, as selected and
        // flags it isNoUnChecked; the loop stops at the first match.
        if (null != friendId && friendId > 0) {
            for (int i = 0 ; i<list.size();i++) {
                if (list.get(i).getFriendInfo().getFriendId().equals(friendId)) {
                    list.get(i).isSelected = true;
                    list.get(i).isNoUnChecked = true;
                    break;
                }
            }
        }
        // The adapter data is cleared, and refresh and noMoreData are passed on as false, so the
        // server result replaces what was shown.
        adapter.getData().clear();
        showData(false, list, false);
    }

    @Override
    public void loadLocalData(List<NavFriendItem> list) {
        if (null != friendId && friendId > 0) {
            for (int i = 0 ; i<list.size();i++) {
                if (list.get(i).getFriendInfo().getFriendId().equals(friendId)) {
                    list.get(i).isSelected = true;
                    list.get(i).isNoUnChecked = true;
                    break;
                }
            }
        }
        adapter.getData().clear();
        showData(false, list, false);
        // The footer may not exist yet, so it is hidden only when present.
        if (null != adapter.getFooterLayout()) {
            adapter.getFooterLayout().setVisibility(View.GONE);
        }
    }

    public void showData(boolean refresh, List<NavFriendItem> list, boolean noMoreData) {
        // Sorts the list produced by FriendUtils.convert2Infos, and the slide bar is then bound to
        // a list from a second convert2Infos call.
        Collections.sort(FriendUtils.convert2Infos(list));
        // The header count is passed so the index bar can offset adapter positions by the header
        // rows.
        slideBar.bindViewAndDataFriend(recyclerView, FriendUtils.convert2Infos(list), 1.5f, adapter.getHeaderLayoutCount());
        refreshLayout.setRefreshing(false);
        ViewUtils.updateAdapter(refresh, list, adapter, noMoreData);
        loadComplete();
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter's work before the fragment leaves the EventBus.
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null result is shown as an empty list.
     */
    public void searchFriends(List<NavFriendItem> list, boolean isSeachResult) {
        if (list == null) {
            list = new ArrayList<>();
        }
        // Pull to refresh is turned off while search results are shown, and turned back on when
        // they are not.
        refreshLayout.setEnabled(!isSeachResult);
        adapter.setSearchResult(isSeachResult);
        slideBar.bindViewAndDataFriend(recyclerView, FriendUtils.convert2Infos(list), 1.5f, adapter.getHeaderLayoutCount());
        // The adapter data is replaced by the search list, and notifyDataSetChanged then redraws
        // every row.
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }
}
