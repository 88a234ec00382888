/*
 * Shows the friend list in a recycler with an index slide bar, a header with invite, group-chat
 * and add-friend entries plus a pending-application count, and a search box. initViews creates the
 * presenter, builds the adapter with its headers and a loading placeholder, then asks the
 * presenter for local data followed by a server refresh. The presenter answers through
 * loadLocalData, loadSuccess, loadFail and searchFriends. loadFriendApply fetches applications and
 * persists them through FriendDBUtils, and updateFriendNum derives the badge count from that
 * stored data. EventBus registration in onCreateView is paired with unregistration in
 * onDestroyView, and the subscribers reload data when friends or applications change.
 */
package com.galvafen.miao.friend;

import android.widget.LinearLayout;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovio.im.group.view.SlideBar;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.R;
import com.galvafen.miao.chat.SelectFriendActivity;
import com.galvafen.miao.friend.view.NavFriendHeadView;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.miao.view.MiaoLoadingView;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.BaseFragment;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.provider.Supplier;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IFriendApi;
import com.galvafen.mini.badge.BadgeManager;
import com.galvafen.mini.event.conversation.EventConversationCleanUnreadCountByMode;
import com.galvafen.mini.event.friend.EventDeleteFriend;
import com.galvafen.mini.event.friend.EventNewFriend;
import com.galvafen.mini.event.friend.EventNewFriendApply;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.info.friend.FriendApplyInfo;
import com.galvafen.mini.info.message.ConversationInfo;
import com.galvafen.mini.info.friend.FriendInfo;
import com.galvafen.mini.util.FriendDBUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Des:好友列表页
 */

public class NavFriendFragment extends BaseFragment implements IListDataContact.IListDataView<NavFriendItem> {

    private RefreshRecyclerViewLayout refreshLayout;
    private SlideBar slideBar;
    private RecyclerView recyclerView;
    private EditText searchEdit;
    private NavFriendHeadView headView;

    private NavFriendAdapter adapter;
    private INavFriendContact.INavFriendPresenter<NavFriendItem> presenter;
    private TextView tvFriendNum;//朋友申请数量


    public static NavFriendFragment newInstance() {
        return newInstance(null);
    }

    public static NavFriendFragment newInstance(Bundle bundle) {
        NavFriendFragment fragment = new NavFriendFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView means events reach this fragment
        // only while its view exists; EventBus rejects a second register of the same subscriber,
        // so the pairing must be kept.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_nav_friend;
    }

    @Override
    protected void initViews(View root) {
        // The presenter survives view recreation; only the first initViews creates it, passing
        // this fragment as the view it reports to.
        if (presenter == null) presenter = new NavFriendPresenter(this);
        refreshLayout = root.findViewById(R.id.recycler_refresh_layout);
        recyclerView = root.findViewById(R.id.rv_friend);
        slideBar = root.findViewById(R.id.slide_bar);

        recyclerView.setLayoutManager(new NoBugLinearLayoutManager(activity));
        recyclerView.setItemAnimator(null);
        adapter = new NavFriendAdapter(R.layout.item_nav_friend);
        adapter.setHasStableIds(true);

        // The presenter's optional header takes index 0 and the fixed head view is added after it,
        // so the head view sits below any presenter header.
        View headerView = presenter.getHeaderView();
        if (headerView != null) adapter.setHeaderView(headerView, 0, LinearLayout.VERTICAL);

        headView = new NavFriendHeadView(activity);
        adapter.addHeaderView(headView, -1, LinearLayout.VERTICAL);
        // updateFriendNum writes to this view, so it must be assigned before any loadFriendApply
        // callback can run.
        tvFriendNum = headView.friendNumTextView();

        // The loading placeholder fills the empty slot until data arrives; enabling
        // header-with-empty keeps the head view visible alongside it.
        showLoadingView();
        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        adapter.setHeaderWithEmptyEnable(true);
        // Load-more is off: the list arrives in one pass and is refreshed only by pulling down or
        // by events.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.setCanLeftSwipe(false);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh repeats the server load with the same arguments as the initial load.
        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));

        adapter.setOnItemClickAction((position, data) -> presenter.clickItem(data));
        //先加载本地数据
        presenter.loadLocalData();
        //再请求网络数据
        presenter.loadServerData(true, true);

        // 加载好友申请
        loadFriendApply(null);

        headView.setInvitationAction((v) -> presenter.openShare());
        //发起聊天
        headView.setCreateGroupAction(view -> {
            Intent intent = new Intent(getActivity(), SelectFriendActivity.class);
            ActWrapper.startActivity(getActivity(), intent);
        });
        //添加朋友
        headView.setToAddFriendAction((v) -> {
            // Clears unread counts for friend-apply conversations, then reloads applications with
            // a loading indicator; AddFriendActivity opens once the load ends, since every
            // response path of loadFriendApply calls the action.
            EventBus.getDefault().post(new EventConversationCleanUnreadCountByMode(ConversationInfo.MODE_TYPE_FRIEND_APPLY));
            loadFriendApply((cnt) -> ActWrapper.startActivity(activity, AddFriendActivity.class));
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "friend_open_add");
        });
        presenter.getUserInfo();

        searchEdit = root.findViewById(R.id.search_edit);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, goes to the presenter; results come back
                // through searchFriends.
                presenter.searchFriends(s.toString());
            }
        });
    }

    private void showLoadingView() {
        MiaoLoadingView loadingView = new MiaoLoadingView(getContext());
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        loadingView.setLayoutParams(params);
        adapter.setEmptyView(loadingView);
    }

    /**
     * Replaces the loading placeholder, so once any load finishes with nothing to show the user
     * sees the empty message instead.
     */
    private void showEmptyView() {
        EmptyView emptyView = new EmptyView(activity);
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        emptyView.setEmptyText(RWrapper.getString(R.string.happy_null_success));
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(params);
        adapter.setEmptyView(emptyView);
    }

    /**
     * Each time the page becomes visible, friends and applications are fetched again.
     */
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        presenter.loadServerData(true, true);
        //加载好友申请
        loadFriendApply(null);
    }

    //TODO 好友申请最多100条
    public void loadFriendApply(OnNextAction<Integer> nextAction) {
        BasePage.Request req = new BasePage.Request();
        req.page = 1;
        req.rows = 100;
        // A loading indicator is taken from the Supplier registry only when a caller supplied a
        // follow-up action.
        Api.LoadingAction loadingAction = nextAction == null ? null : (Api.LoadingAction) Supplier.getInstance().getByClazz(Api.LoadingAction.class);
        Api.load(activity, Api.api(IFriendApi.class).applyList(req.toMap()), loadingAction, response -> {
            if (BaseResponse.checkContent(response)) {
                List<FriendApplyInfo> infos = response.getContent().getList();
                if (infos != null && !infos.isEmpty()) {
                    // The action receives the raw size of the returned list, whatever each
                    // application's state, which can differ from the badge count computed in
                    // updateFriendNum.
                    int unread = infos.size();
                    ActionUtils.next(nextAction, unread);
                } else {
                    ActionUtils.next(nextAction, 0);
                }
                updateFriendNum();
            } else {
                ActionUtils.next(nextAction, 0);
            }
        }, data -> {
            // The second callback persists the fetched applications with FriendDBUtils, which
            // updateFriendNum later reads from.
            if (BaseResponse.checkContent(data, false)) {
                List<FriendApplyInfo> applyInfos = data.getContent().getList();
                FriendDBUtils.saveFriendApplies(applyInfos);
            }
        }, (code, message) -> {
            // On a failed request the badge is still recomputed from stored applications and the
            // action gets 0.
            updateFriendNum();
            ActionUtils.next(nextAction, 0);
        });
    }

    /**
     * 动态更新未读的 "可通过" 申请, 即不算申请、已通过、已拒绝的
     */
    private void updateFriendNum() {
        // The count is the entries from FriendDBUtils.unReadWaitPassApplyList that
        // FriendUtils.isApplyOverdue rejects; for example 4 stored entries with 1 overdue give 3,
        // and a null list gives 0.
        int unread = 0;
        List<FriendApplyInfo> allApplyInfos = FriendDBUtils.unReadWaitPassApplyList();
        if (allApplyInfos != null) {
            for (int i = 0; i < allApplyInfos.size(); i++) {
                FriendApplyInfo info = allApplyInfos.get(i);
                if (!FriendUtils.isApplyOverdue(info)) {
                    ++unread;
                }
            }
        }

        // 更新底Tab角标
        BadgeManager.getInstance().showBadge(40961, unread);

        // 更新好友小角标
        if (unread > 0) {
            tvFriendNum.setText(String.valueOf(unread));
            tvFriendNum.setVisibility(View.VISIBLE);
        } else {
            tvFriendNum.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewFriend eventNewFriend) {
        presenter.loadServerData(true, false);
        loadFriendApply(null);
        updateFriendNum();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeleteFriend eventDeleteFriend) {
        // Events carrying userId -1 trigger no reload.
        if (eventDeleteFriend.userId != -1) {
            presenter.loadServerData(true, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewFriendApply eventNewFriendApply) {
        loadFriendApply(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateFriendInfo eventUpdateFriendInfo) {
        presenter.loadServerData(true, false);
    }

    /**
     * The presenter is created in initViews, so the one passed here is ignored.
     */
    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {
    }

    @Override
    public List<NavFriendItem> getShowData() {
        return adapter.getData();
    }

    @Override
    public void setRefreshing(boolean refresh) {
        refreshLayout.setRefreshing(refresh);
    }

    @Override
    public void scrollTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void loadFail(String errorMsg) {
        // Existing rows are kept on failure; the empty view appears only when nothing is
        // displayed.
        ToastWrapper.showToast(errorMsg);
        adapter.getLoadMoreModule().loadMoreFail();
        if (getShowData().isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void loadComplete() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<NavFriendItem> datas, boolean isEnd) {
        showData(isRefresh, datas, isEnd);
        // Checked after the adapter update, so an empty server result swaps the loading
        // placeholder for the empty view.
        if (getShowData().isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void loadLocalData(List<NavFriendItem> datas) {
        // Local data is treated as a complete first page, replacing whatever is shown.
        showData(true, datas, true);
    }

    private void showData(boolean isRefresh, List<NavFriendItem> datas, boolean isEnd) {
        // The slide bar gets the header count so index jumps land past the header rows;
        // ViewUtils.updateAdapter then replaces or appends the rows depending on isRefresh.
        slideBar.bindViewAndDataFriend(recyclerView, FriendUtils.convert2Infos(datas), 1.0F, adapter.getHeaderLayoutCount());
        refreshLayout.setRefreshing(false);
        ViewUtils.updateAdapter(isRefresh, datas, adapter, isEnd);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null list is treated as no matches; pull-to-refresh is disabled while search results are
     * shown and re-enabled when isSearchResult is false, and the slide bar is rebuilt from the
     * results.
     */
    public void searchFriends(List<FriendInfo> list, boolean isSearchResult) {
        if (list == null) {
            list = new ArrayList<>();
        }
        refreshLayout.setEnabled(!isSearchResult);
        adapter.setSearchResult(isSearchResult);
        slideBar.bindViewAndDataFriend(recyclerView, list, 1.0F, adapter.getHeaderLayoutCount());
        adapter.setNewData(FriendUtils.convert2Items(list));
        adapter.notifyDataSetChanged();
        if (list.size() == 0) {
            showEmptyView();
        }
    }
}
