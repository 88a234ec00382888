/*
 * Shows the circle message list in a pull-to-refresh RecyclerView, using CircleMessagePresenter to
 * load messages and updating rows in place. initViews gives one shared CircleMessageOperate to
 * every style from MessageStylesManager, then builds the adapter from the same style map. It shows
 * cached database rows first, then asks for a server refresh. The presenter reports back through
 * setRefreshing, loadSuccess, loadFail and loadLocalData. EventBus subscriptions are registered in
 * onCreateView and removed in onDestroyView; they refresh the list when new messages arrive, mark
 * a message when its comment is deleted, and update follow state after a user is followed.
 */
package com.galvafen.miao.circle.message;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ns.yc.ycstatelib.StateLayoutManager;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.BaseMiaoFragment;
import com.galvafen.miao.circle.message.operate.CircleMessageOperate;
import com.galvafen.miao.circle.message.operate.ItemUtils;
import com.galvafen.miao.circle.message.operate.MessageStylesManager;
import com.galvafen.miao.view.CircleMessageLoadMoreView;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.event.circle.EventCleanCircleMessages;
import com.galvafen.mini.event.circle.EventMessageDeleteComment;
import com.galvafen.mini.event.circle.EventNewCircleMessages;
import com.galvafen.mini.event.follow.EventFocusUser;
import com.galvafen.mini.info.circle.CircleMessageInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleMessageFragment extends BaseMiaoFragment implements IListDataContact.IListDataView<CircleMessageInfo> {
    private IListDataContact.IListDataPresenter<CircleMessageInfo> presenter;
    private CircleMessageAdapter adapter;
    private RefreshRecyclerViewLayout refreshLayout;
    private NoBugLinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * One instance is shared by every registered message style and by the row click handler, so
     * all of their callbacks go through the same CircleMessageOperate.
     */
    private IMessageOperateActions operateActions;

    public CircleMessageFragment() {
    }

    public static CircleMessageFragment newInstance() {
        return newInstance(null);
    }

    /**
     * Arguments are set only for a non-null bundle, so newInstance() leaves getArguments() null.
     */
    public static CircleMessageFragment newInstance(Bundle bundle) {
        CircleMessageFragment fragment = new CircleMessageFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens once per created view and is matched by the unregister in
        // onDestroyView, so a recreated view does not register twice.
        EventBus.getDefault().register(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // The presenter is created only once per fragment instance, so a recreated view keeps the
        // same presenter, and that presenter keeps its reference to this fragment.
        if (presenter == null) {
            presenter = new CircleMessagePresenter(this);
        }

        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv_list);
        layoutManager = new NoBugLinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // With no item animator, notifyItemChanged and notifyDataSetChanged redraw rows in place
        // without change animations.
        recyclerView.setItemAnimator(null);

        // 注册消息类型
        operateActions = new CircleMessageOperate(this);
        // Each style must get its operate actions before the adapter is built from this map;
        // otherwise the styles' click callbacks would have nothing to call.
        Map<String, BaseMessageStyle> supportMessageStyle = MessageStylesManager.getSupportMessageStyle();
        for (Map.Entry<String, BaseMessageStyle> entry : supportMessageStyle.entrySet()) {
            entry.getValue().setOperateActions(operateActions);
        }

        // 创建adapter
        adapter = new CircleMessageAdapter(supportMessageStyle);
        adapter.setHasStableIds(true);
        adapter.setAnimationEnable(true);

        // CircleMessagePresenter returns null, so no header is added, and getHeaderLayoutCount()
        // is 0 in the position offsets used by the event handlers.
        View headerView = presenter.getHeaderView();
        if (headerView != null) {
            adapter.setHeaderView(headerView);
        }
        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        adapter.setHeaderWithEmptyEnable(true);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setLoadMoreView(new CircleMessageLoadMoreView());
        recyclerView.setAdapter(adapter);
        // CircleMessagePresenter.getPage() returns 0, so a load-more request passes false as its
        // refresh flag and shows no swipe spinner.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadServerData(presenter.getPage() == 1, false));
        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // Clicks do nothing while offline, apart from a toast, so the click action never runs
            // without a network.
            if (!NetWorkUtils.isNetworkConnected(activity)) {
                ToastWrapper.showToast(RWrapper.getString(R.string.api_net_error));
                return;
            }

            CircleMessageInfoItem item = adapter.getData().get(position);
            ActionUtils.next(operateActions.clickItemAction(), item.getMessageInfo());
        });

        // The loading view stays up until one of the presenter callbacks switches to content,
        // empty or error. Cached rows are requested first and a server refresh with spinner
        // second.
        statusLayoutManager.showLoading();
        presenter.loadLocalData();
        presenter.loadServerData(true, true);
        EventBus.getDefault().post(new EventCleanCircleMessages());
    }

    @Override
    protected void initStatusLayout() {
        // Both retry and the network prompt do the same thing: show loading again and request a
        // full server refresh.
        statusLayoutManager = StateLayoutManager.newBuilder(activity, false)
                .contentView(R.layout.base_recycler_view)
                .emptyDataView(R.layout.view_empty)
                .emptyDataIconImageId(R.id.imv_empty)
                .emptyDataTextTipId(R.id.tv_empty)
                .errorView(R.layout.view_miao_error)
                .errorTextTipId(R.id.tv_error_message)
                .loadingView(R.layout.view_miao_loading)
                .onRetryListener(() -> {
                    statusLayoutManager.showLoading();
                    presenter.loadServerData(true, true);
                })
                .onNetworkListener(() -> {
                    statusLayoutManager.showLoading();
                    presenter.loadServerData(true, true);
                })
                .build();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Every time the fragment becomes visible to the user it asks the server for fresh data,
        // showing the swipe spinner.
        presenter.loadServerData(true, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {

    }

    @Override
    public List<CircleMessageInfo> getShowData() {
        List<CircleMessageInfoItem> data = adapter.getData();
        return ItemUtils.convert2InfoList(data);
    }

    // 下拉刷新
    @Override
    public void setRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void scrollTop() {
        recyclerView.scrollToPosition(0);
    }

    // 上拉加载更多
    @Override
    public void loadFail(String message) {
        // The load-more footer is marked as failed. The full error page replaces the list only
        // when there are no rows; otherwise the existing rows stay visible.
        adapter.getLoadMoreModule().loadMoreFail();

        if (adapter.getData() == null  || adapter.getData().size() == 0) {
            statusLayoutManager.showError(R.drawable.icon_common_empty, message);
        } else {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void loadComplete() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<CircleMessageInfo> list, boolean noMoreData) {
        list = MessageStylesManager.filterUnhandMessageType(list);

        updateList(list);
        // CircleMessagePresenter always passes true here, so load-more ends after every server
        // response and only one page is ever fetched.
        if (noMoreData) {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
        // This check uses the adapter after the merge. updateList ignores an empty list, so an
        // empty server reply still shows content if earlier rows exist.
        if (adapter.getData() == null  || adapter.getData().size() == 0) {
            statusLayoutManager.showEmptyData(R.drawable.icon_common_empty, RWrapper.getString(R.string.message_empty_hint));
        } else {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void loadLocalData(List<CircleMessageInfo> list) {
        list = MessageStylesManager.filterUnhandMessageType(list);

        // Cached data replaces everything in the adapter instead of merging with it.
        adapter.getData().clear();
        List<CircleMessageInfoItem> items = ItemUtils.convert2Items(list);
        ViewUtils.updateLocalDataAdapter(items, adapter);
        // The footer, which holds the load-more view, is hidden while only cached rows are shown.
        LinearLayout footerLayout = adapter.getFooterLayout();
        if (footerLayout != null) {
            footerLayout.setVisibility(View.GONE);
        }

        if (adapter.getData() == null  || adapter.getData().size() == 0) {
            statusLayoutManager.showEmptyData(R.drawable.icon_common_empty, RWrapper.getString(R.string.message_empty_hint));
        } else {
            statusLayoutManager.showContent();
        }
    }

    /**
     * Merges server messages into the current rows. If the adapter is empty, the new rows are
     * added as they are. Otherwise each message replaces the row it equals, or is inserted at the
     * top, and all rows are then re-sorted. For example, with rows [A, B], an incoming list [B',
     * C] replaces B with B', puts C at index 0, and the sort then orders the rows by time.
     */
    public void updateList(List<CircleMessageInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        List<CircleMessageInfoItem> items = adapter.getData();
        List<CircleMessageInfo> infos = ItemUtils.convert2InfoList(items);
        List<CircleMessageInfoItem> itemsNew = ItemUtils.convert2Items(list);
        if (items.isEmpty()) {
            items.addAll(itemsNew);
            ViewUtils.updateLocalDataAdapter(itemsNew, adapter);
        } else {
            for (CircleMessageInfo info : list) {
                // The match relies on CircleMessageInfo.equals, so what counts as "the same
                // message" depends on that class.
                int index = infos.indexOf(info);
                CircleMessageInfoItem item = new CircleMessageInfoItem(info);
                if (index == -1) {
                    // keep infos aligned with items so later indexes match
                    infos.add(0, info);
                    items.add(0, item);
                } else {
                    infos.set(index, info);
                    items.set(index, item);
                }
            }

            // The rows are sorted by time, newest first.
            Collections.sort(items, (o1, o2) -> TimeUtils.compareDesc(o1.getMessageInfo().getTime(), o2.getMessageInfo().getTime()));
            // Inserts and re-sorting can move any row, so the whole data set is refreshed instead
            // of single positions.
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewCircleMessages event) {
        // 当处于最顶部时，更新新增的消息
        View view = layoutManager.findViewByPosition(0);
        int[] location = new int[2];
        Rect visibleRect = new Rect();
        if (view != null) {
            view.getLocationOnScreen(location);
            view.getGlobalVisibleRect(visibleRect);
        }
        boolean atTopNow = location[1] > 0 && location[1] == visibleRect.top;

        if (atTopNow) {
            // The refresh runs without the swipe spinner, so new messages appear quietly.
            presenter.loadServerData(true, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageDeleteComment event) {
        // A null id can match no row, so the event is ignored.
        Long messageId = event.getMessageId();
        if (messageId == null) {
            return;
        }

        List<CircleMessageInfoItem> data = adapter.getData();
        int size = data.size();
        // Only the first row with this id is changed: its status is set to 0 and the row is
        // redrawn. The header count is added because adapter positions include header rows.
        for (int i = 0; i < size; i++) {
            CircleMessageInfoItem item = data.get(i);
            CircleMessageInfo info = item.getMessageInfo();
            if (info == null) {
                continue;
            }

            if (java.util.Objects.equals(info.getId(), messageId)) {
                info.setStatus(0);
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                return;
            }
        }
    }

    // 关注的消息需要更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFocusUser event) {
        // A null event or user, or a followed value of 0, is ignored, so only non-zero follow
        // states reach the rows.
        if (event == null || event.getUserId() == null || java.util.Objects.equals(event.getFollowed(), 0)) {
            return;
        }

        List<CircleMessageInfoItem> data = adapter.getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            CircleMessageInfoItem item = data.get(i);
            CircleMessageInfo info = item.getMessageInfo();
            if (info == null) {
                continue;
            }

            // Every row of message type "f" whose operating user matches is updated, not just the
            // first one, unlike the delete handler above.
            if (Objects.equals(info.getOpUserId(), event.getUserId()) && Objects.equals(info.getMessageType(), "f")) {
                info.setFollowed(event.getFollowed());
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
            }
        }
    }


}
