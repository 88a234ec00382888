/*
 * Shows a feed of circle works in a pull-to-refresh recycler view, driven by an ICirclePresenter
 * that setPresenter must inject before initViews runs. initViews builds the adapter, empty view,
 * load-more footer and scroll callbacks, then asks the presenter for cached and server data, which
 * comes back through loadSuccess, loadLocalData, loadFail and loadComplete. EventBus handlers,
 * registered in onCreateView and unregistered in onDestroyView, edit the adapter's list in place,
 * and each notify call adds the header count to the list index. After most list changes,
 * checkAdapterData switches the recycler height so the empty view can center. Video playback
 * tracked by the media calculator is paused in onPause and released in onDestroyView.
 */
package com.galvafen.miao.circle.recommend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.list.CircleAdapter;
import com.galvafen.miao.circle.list.CircleListPresenter;
import com.galvafen.miao.circle.views.CircleLoadMoreView;
import com.galvafen.miao.circle.views.ScrollStatesRecyclerView;
import com.galvafen.miao.dynamic.DynamicScrollMediaCalculator;
import com.galvafen.miao.friend.view.FriendInfoHeadView;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.miao.view.NoMoreDataLoadMoreView;
import com.galvafen.miao.view.SelectedTaggingDialog;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.wrapper.DensityUtil;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.event.circle.EventAddLocalCircleWorkInfo;
import com.galvafen.mini.event.circle.EventDeleteCircleWorkInfo;
import com.galvafen.mini.event.circle.EventNewCircleMessages;
import com.galvafen.mini.event.circle.EventReadMessages;
import com.galvafen.mini.event.circle.EventRefreshCircleWorkInfo;
import com.galvafen.mini.event.circle.EventUpdateCircleWorkInfo;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.event.common.EventUpdateUserInfo;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.event.one.EventDeletePlusOneInfo;
import com.galvafen.mini.event.one.EventUpdatePlusOneInfo;
import com.galvafen.mini.info.circle.CircleMessageInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.uivisible.BaseVisibleFragment;
import com.galvafen.mini.uivisible.FragmentVisibleManager;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the ICircleView for its presenter: the presenter pushes loaded works and load states in
 * here, and this view calls back into the presenter for loading, hiding and item actions.
 */
public class RecommendListFragment extends BaseVisibleFragment implements ICircleContact.ICircleView {

    private FriendInfoHeadView friendInfoHeadView;
    private RefreshRecyclerViewLayout refreshLayout;
    private ScrollStatesRecyclerView recyclerView;
    private CircleAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ICircleContact.ICirclePresenter presenter;
    /**
     * 滚动媒体计算器
     */
    private DynamicScrollMediaCalculator mediaCalculator;
    /**
     * Kept so onDestroyView can detach the header-size listener from the decor view if that
     * listener has not already removed itself.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView, so events are delivered only while
        // this fragment has a view.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tagging dialog opens on every resume until this stored flag reads true; the cast
        // requires the host context to be a BaseActivity.
        boolean isFirstEnterStory = PreWrapper.getBoolean("FIRST_ENTER_RECOMMEND_STORY", "FIRST_ENTER_RECOMMEND_STORY");
        if (!isFirstEnterStory) {
            SelectedTaggingDialog.showSelectedTaggingDialog((BaseActivity) getContext());
        }
        // Visibility is reported as true on resume and false on pause, so the manager's state
        // follows the fragment lifecycle.
        FragmentVisibleManager.getInstance().setUserVisibleHint(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentVisibleManager.getInstance().setUserVisibleHint(this, false);
        // Videos are paused but not released, so they can continue after onResume.
        if (mediaCalculator != null) {
            mediaCalculator.pauseAllVideo();
        }
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaCalculator != null) {
            // On view teardown every video is paused with the extra flag, and then all players are
            // released, because the recycler that hosts them is going away.
            mediaCalculator.pauseAllVideo(true);
        }
        GSYVideoManager.releaseAllVideos();
        if (layoutListener != null && activity != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_circle_list;
    }

    @Override
    protected void initViews(View rootView) {
        // Without a presenter nothing can be loaded, so the host activity is finished instead of
        // building views.
        if (presenter == null) {
            new IllegalArgumentException("circle presenter is null!!!").printStackTrace();
            if (activity != null) {
                activity.finish();
            }
        } else {
            initRecyclerView(rootView);
            // 除陌生人的信息流外, 其他情况都需要加载本地缓存数据
            if (presenter.getSource() != MiaoConfig.DYNAMIC_SOURCE_CIRCLE_USER) {
                presenter.loadLocalData();
            }
            // Initial load and pull-to-refresh pass (true, true), load-more passes (false, false),
            // and the event handlers pass (true, false).
            presenter.loadServerData(true, true);
        }
    }

    private void initRecyclerView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv);
        // Prefetch is disabled, so item views are created only when they scroll into view.
        layoutManager = new NoBugLinearLayoutManager(activity);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, payload-based notifyItemChanged calls rebind in place without
        // change animations.
        recyclerView.setItemAnimator(null);
        adapter = new CircleAdapter(presenter);
        adapter.setHasStableIds(true);
        // The empty view starts with the generic hint; the source checks below may replace its
        // text.
        final EmptyView emptyView = new EmptyView(getContext());
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        emptyView.setEmptyText(RWrapper.getString(R.string.empty_no_data_hint));
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_LIST
                || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE) {
            emptyView.setEmptyText(RWrapper.getString(R.string.circle_no_work_hint2));
            emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        } else if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_USER
                && presenter.getWorksLimitTime() != null) {
            emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
            emptyView.setEmptyText(RWrapper.getString(R.string.circle_load_end_time_hint, presenter.getWorksLimitTime()));
        }

        // A header is supplied only by some presenters; without one, no layout listener is
        // registered and layoutListener stays null.
        final View headerView = presenter.getHeaderView();
        if (headerView != null) {
            adapter.setHeaderView(headerView);
            // 为了防止Header太大, 导致emptyView超出屏幕, 这里需要进行处理
            ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Example: with a screen height of 2000 px and a header of 1400 px, lastHeight
                    // is 600, so a parent 900 px tall is cut to 600 px and the listener detaches.
                    int screenHeight = DensityUtil.getScreenHeight(activity);
                    int lastHeight = screenHeight - headerView.getHeight();
                    ViewParent parent = emptyView.getParent();
                    if (parent instanceof View) {
                        View view = (View) parent;
                        int height = view.getHeight();
                        if (height > lastHeight) {
                            // 当emptyView的高度大于最大高度时, 需要把高度调为最大高度
                            ViewGroup.LayoutParams params = view.getLayoutParams();
                            params.height = lastHeight;
                            view.setLayoutParams(params);
                            // The listener removes itself once it shrinks the parent; while the
                            // parent fits, it runs on every global layout until onDestroyView.
                            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            };
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(listener);
            layoutListener = listener;
        }
        // For these three sources the empty view fills the width but only wraps its own height.
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE
                || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_USER
                || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_NOT_A_FRIEND) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            emptyView.setLayoutParams(layoutParams);
        }
        adapter.setEmptyView(emptyView);
        // Loading more starts PRE_LOAD_NUM items before the end of the list.
        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        BaseLoadMoreView loadMoreView = new CircleLoadMoreView();

        // The plain CircleLoadMoreView is kept only when the source is not MINE and the presenter
        // reports a works limit time.
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE
                || presenter.getWorksLimitTime() == null) {
            loadMoreView = new NoMoreDataLoadMoreView();
        }
        adapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
        // Each load-more request asks for the next page without refreshing.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadServerData(false, false));
        // The header stays visible over an empty list, but the footer is hidden while the list is
        // empty.
        adapter.setHeaderWithEmptyEnable(true); adapter.setFooterWithEmptyEnable(false);
        // 设置作品操作列表
        adapter.setItemActions(presenter.circleItemActions());
        // 设置adapter是否支持加载更多
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_DETAIL) {
            // 该列表不支持加载更多
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            // Set after the general setup, so the detail source ends with loading more turned off
            // whatever was chosen above.
            adapter.getLoadMoreModule().setLoadMoreView(new NoMoreDataLoadMoreView());
        }
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(() -> presenter.loadServerData(true, true));

        // The calculator is created only after the adapter is attached, and it tracks items whose
        // view id is view_circle_item.
        mediaCalculator = new DynamicScrollMediaCalculator(activity, recyclerView, R.id.view_circle_item, presenter.getSource());

        // The child counts as scrolled up unless position 0 is fully visible, so pull-to-refresh
        // starts only at the very top; NO_POSITION (-1) also blocks it.
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> layoutManager.findFirstCompletelyVisibleItemPosition() != 0);
    }

    /**
     * Called after adds, removes, server loads and local loads; only the data list is counted, not
     * the header.
     */
    private void checkAdapterData() {
        boolean empty = adapter.getData().isEmpty();
        // 无数据时高度改为match_parent, 使空布局可以居中; 有数据时为wrap_content
        // 该值的处理只应该在checkAdapterData中
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.width = RecyclerView.LayoutParams.MATCH_PARENT;
        if (empty) {
            params.height = RecyclerView.LayoutParams.MATCH_PARENT;
        } else {
            params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(params);
    }

    /**
     * Returns true only for the USER and NOT_A_FRIEND sources, and only when the presenter's
     * status equals BE_BLACKLISTED.
     */
    private boolean checkBlackListStatus() {
        boolean blacked = false;
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_USER
                || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_NOT_A_FRIEND) {
            Integer blackListStatus = presenter.getBlackListStatus();
            if (Objects.equals(MiaoConfig.BE_BLACKLISTED, blackListStatus)) {
                blacked = true;
            }
        }
        return blacked;
    }

    //
    // @ Event(s) / Broadcast(s) receiver(s), and etc.
    //

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateUserInfo event) {
        // After a user info change, the first page is reloaded from the server.
        presenter.loadServerData(true, false);
    }

    /**
     * 刷新作品
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshCircleWorkInfo event) {
        if (event.workInfo != null) {
            refreshWorkInfo(event.workInfo, event.refreshFlag, event.localWorkInfo);
        }
    }

    /**
     * 删除作品
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeleteCircleWorkInfo event) {
        // Items are found with indexOf, so matching follows CircleWorkInfo.equals and not the id
        // comparison used in removeWorkInfo.
        if (event.workInfo != null) {
            List<CircleWorkInfo> data = adapter.getData();
            if (!data.isEmpty()) {
                int index = data.indexOf(event.workInfo);
                if (index != -1) {
                    // After the removal, the whole list is redrawn with notifyDataSetChanged.
                    adapter.remove(index);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 刷新好友信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateFriendInfo event) {
        if (event.userInfo != null) {
            String nickName = event.userInfo.getNickName();
            // A non-empty remark takes the place of the nickname on every work by that user.
            if (!TextUtils.isEmpty(event.userInfo.getRemark())) {
                nickName = event.userInfo.getRemark();
            }
            final List<CircleWorkInfo> data = adapter.getData();
            if (!data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    // Every work by the matching user is renamed, followed by a single full
                    // redraw.
                    if (Objects.equals(data.get(i).getUserId(), event.userInfo.getUserId())) {
                        data.get(i).setNickName(nickName);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 接收到添加本地作品信息事件, 需要在list中添加本地作品信息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventAddLocalCircleWorkInfo event) {
        if (event.workInfo != null) {
            addWorkInfo(event.workInfo);
        }
    }

    /**
     * 离线重试成功
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOfflineOperateSuccess event) {
        switch (event.type) {
            // Both plus-one offline operations need a full server reload, because the card data on
            // the works may have changed.
            case MiaoConfig.OFFLINE_TYPE_PLUS_ONE_UPDATE:
            case MiaoConfig.OFFLINE_TYPE_PLUS_ONE_DELETE:
                // 重新加载服务端数据
                presenter.loadServerData(true, false);
                break;
            // A published work only needs its id and error fields synced, so only that item is
            // refreshed.
            case MiaoConfig.OFFLINE_TYPE_CIRCLE_PUBLISH:
                // 小面积刷新
                refreshWorkInfo(event.circleWorkInfo, MiaoConfig.DYNAMIC_FLAG_REFRESH_ONLY_ID, null);
                break;
            default:
                break;
        }
    }

    /**
     * 已查看留言, 隐藏留言header
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventReadMessages event) {
        // Only CircleListPresenter has a messages header; other presenters ignore this event.
        if (presenter instanceof CircleListPresenter) {
            ((CircleListPresenter) presenter).hiddenMessagesHeader();
        }
    }

    /**
     * 接收到新的留言事件, 更新header中的新留言
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewCircleMessages event) {
        List<CircleMessageInfo> messages = event.getMessages();
        // Null message lists and presenters without a messages header are ignored.
        if (messages != null && presenter instanceof CircleListPresenter) {
            ((CircleListPresenter) presenter).updateNewMessageHeader(messages);
        }
    }

    /**
     * 更新作品
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateCircleWorkInfo event) {
        // Events without a work id are dropped; otherwise the presenter loads that work's details.
        if (event.getWorkId() != null) {
            presenter.loadWorkDetail(event.getWorkId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdatePlusOneInfo event) {
        // Events without a PlusOneInfo are ignored.
        if (event.plusOneInfo != null) {
            updateWorkCardInfo(event.plusOneInfo);
        }
    }

    /**
     * 删除卡片
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeletePlusOneInfo event) {
        // Reloading local data clears the list and rebuilds it from the cache, which drops the
        // deleted card.
        presenter.loadLocalData();
    }

    /**
     * Every work whose card id matches gets the new title. Example: with one header and a match at
     * index 3, adapter position 4 is rebound using the BASE payload.
     */
    private void updateWorkCardInfo(PlusOneInfo plusOneInfo) {
        List<CircleWorkInfo> items = adapter.getData();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            CircleWorkInfo workInfo = items.get(i);
            if (Objects.equals(workInfo.getCardId(), plusOneInfo.getId())) {
                workInfo.setCardTitle(plusOneInfo.getTitle());
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, MiaoConfig.DYNAMIC_FLAG_REFRESH_ONLY_BASE);
            }
        }
    }

    //
    //
    // Internal helpers
    //

    /**
     * 添加作品到列表头部
     *
     * @param workInfo
     */
    private void addWorkInfo(CircleWorkInfo workInfo) {
        // Inserting a new local work also scrolls to the top so it can be seen.
        addWorkInfo(workInfo, true);
    }

    /**
     * 添加作品详情
     *
     * @param workInfo
     * @param scrollTop 是否需要滚动到顶部
     */
    private void addWorkInfo(CircleWorkInfo workInfo, boolean scrollTop) {
        // 修改作品列表数据
        final boolean isEmpty = adapter.getData().isEmpty();
        // The item goes in at data index 0, which is adapter position header count.
        adapter.getData().add(0, workInfo);
        adapter.notifyItemInserted(adapter.getHeaderLayoutCount());
        // The shifted items are rebound. Example: with one header and three old items, the new
        // item goes in at position 1 and positions 2 to 4 (three items) are marked as changed.
        adapter.notifyItemRangeChanged(adapter.getHeaderLayoutCount() + 1, adapter.getData().size() - 1);
        // 如果之前是空, 需要主动设置为加载完毕
        if (isEmpty) {
            // A list that was empty has no paging state, so it is marked as ended; false keeps the
            // end footer visible.
            adapter.getLoadMoreModule().loadMoreEnd(false);
        }
        if (scrollTop) {
            scrollTop();
        }
        // Runs last so the recycler height matches the non-empty list.
        checkAdapterData();
    }

    /**
     * 刷新作品列表作品
     *
     * @param workInfo  作品数据
     * @param flag      刷新flag, 刷新部分payload的作品数据, flag决定刷新部分
     * @param localData 更新多作品本地更新时的数据
     */
    private void refreshWorkInfo(CircleWorkInfo workInfo, int flag, CircleWorkInfo localData) {
        final List<CircleWorkInfo> workInfos = adapter.getData();
        for (int i = 0; i < workInfos.size(); i++) {
            CircleWorkInfo circleWorkInfo = workInfos.get(i);
            if (circleWorkInfo == null) {
                continue;
            }
            // A work matches when its id equals either the local data's id or the incoming work's
            // id, and only the first match is changed.
            if ((localData != null && Objects.equals(circleWorkInfo.getId(), localData.getId()))
                    || Objects.equals(circleWorkInfo.getId(), workInfo.getId())) {
                // A local work with a null or negative id is kept as the same object; only the
                // server id and error fields are copied in. Example: local id -5 becomes 1234 from
                // the server work, and the item is rebound with the ONLY_ID payload.
                if (localData != null && (localData.getId() == null || localData.getId() < 0)) {
                    // 修改作品列表数据
                    circleWorkInfo.setId(workInfo.getId());
                    circleWorkInfo.setErrorCode(workInfo.getErrorCode());
                    circleWorkInfo.setErrorReason(workInfo.getErrorReason());
                    adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, MiaoConfig.DYNAMIC_FLAG_REFRESH_ONLY_ID);
                } else {
                    // 修改作品列表数据
                    workInfos.set(i, workInfo);
                    // A positive flag becomes a partial-bind payload; zero or below rebinds the
                    // whole item with a null payload.
                    if (flag > 0) {
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, flag);
                    } else {
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, null);
                    }
                }
                break;
            }
        }
    }

    //
    // GalvafenPlayer, and etc.
    //

    /**
     * 获取当前滑动的播放器的控制类
     *
     * @return
     */
    @Override
    public DynamicScrollMediaCalculator getScrollMediaCalculator() {
        // Returns null before initViews has created the calculator.
        return mediaCalculator;
    }

    //
    // ICircleView
    //

    @NonNull
    @Override
    public RecyclerView recyclerView() {
        return recyclerView;
    }

    @Override
    public boolean isShowTop() {
        // 判断当前的第一个item是否顶部可见
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(position);
        int[] rawLoc = new int[2];
        Rect rect = new Rect();
        // If there is no view, rawLoc stays {0, 0} and the result is false. Example: a view at
        // screen y 300 whose visible rect top is 300 gives true; a view at y 250 that is clipped
        // to a top of 320 gives false.
        if (firstView != null) {
            firstView.getLocationOnScreen(rawLoc);
            firstView.getGlobalVisibleRect(rect);
        }
        // rect的顶部和loc的高度一致时, 才算上边界可见
        return rawLoc[1] > 0 && rawLoc[1] == rect.top;
    }

    @Override
    public void hideWorkInfo(@NonNull CircleWorkInfo workInfo) {
        // The work is removed from the screen before the presenter is told to hide it.
        removeWorkInfo(workInfo);
        presenter.hideWorkInfo(workInfo);
    }

    @Override
    public void removeWorkInfo(@NonNull CircleWorkInfo workInfo) {
        // Works are matched by id only, so a stub that carries just the id is enough; only the
        // first match is removed.
        final List<CircleWorkInfo> list = adapter.getData();
        int index = -1;
        for (int i = 0, size = list.size(); i < size; i++) {
            CircleWorkInfo circleWorkInfo = list.get(i);
            if (Objects.equals(circleWorkInfo.getId(), workInfo.getId())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            adapter.getData().remove(index);
            // The adapter position is offset by the header count, and then the recycler height is
            // updated.
            adapter.notifyItemRemoved(adapter.getHeaderLayoutCount() + index);
            checkAdapterData();
        }
    }

    @Override
    public void updateWorkInfo(@NonNull CircleWorkInfo workInfo) {
        // Finds the shown work with the same id, or -1 if there is none.
        final List<CircleWorkInfo> list = adapter.getData();
        int index = -1;
        for (int i = 0, size = list.size(); i < size; i++) {
            CircleWorkInfo circleWorkInfo = list.get(i);
            if (Objects.equals(circleWorkInfo.getId(), workInfo.getId())) {
                index = i;
                break;
            }
        }
        // An unknown work is inserted at the top without scrolling; a known one is refreshed, with
        // the shown item passed as the local data, so an unsent item with a negative id keeps its
        // object.
        if (index == -1) {
            // 没有找到, 调用addWorkInfo进行添加和刷新
            addWorkInfo(workInfo, false);
        } else {
            // 找到, 刷新该作品
            refreshWorkInfo(workInfo, MiaoConfig.DYNAMIC_FLAG_REFRESH_OPERATE, list.get(index));
        }
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void scrollTop() {
        // Position 0 is the header when one is set.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void loadFail(String message) {
        // The toast is skipped for empty messages, but the footer is still set to its failed
        // state.
        if (!TextUtils.isEmpty(message)) {
            ToastWrapper.showToast(message);
        }
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void loadComplete() {
        // Marks the current page as done so the next load-more can fire.
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<CircleWorkInfo> list, boolean noMoreData) {
        // A refresh first swaps in a new empty list, so an empty refresh result shows the empty
        // view.
        if (isRefresh) {
            adapter.setNewData(new ArrayList<>());
        }
        // Example: an empty page with noMoreData shows the end footer; an empty page with more
        // data available only completes the current load.
        if (list.isEmpty()) {
            // 没有新数据时, 根据是否还有更多数据设置加载状态
            if (noMoreData) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            ViewUtils.updateAdapter(isRefresh, list, adapter, noMoreData);
        }
        checkAdapterData();
    }

    @Override
    public void loadLocalData(List<CircleWorkInfo> list) {
        // The current list is cleared in place before the cached works are applied.
        adapter.getData().clear();
        ViewUtils.updateLocalDataAdapter(list, adapter);
        checkAdapterData();
    }

    @Override
    public List<CircleWorkInfo> getShowData() {
        // Returns the list the adapter draws from, so changes to it show up only after a notify
        // call.
        return adapter.getData();
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {
        // Any presenter that is not an ICirclePresenter is rejected immediately.
        if (presenter instanceof ICircleContact.ICirclePresenter) {
            this.presenter = (ICircleContact.ICirclePresenter) presenter;
        } else {
            throw new IllegalArgumentException("No support this presenter>> " + presenter);
        }
    }

    @Override
    public void hideFriendNewWorkTag() {
        // 隐藏推荐列表中的新作品提示
        ((RecommendListActivity) getActivity()).hideFriendNewWorkTag();
    }

    /**
     * Work permissions are not handled in this list.
     */
    @Override
    public void setWorkPermission(@NonNull CircleWorkInfo workInfo, Integer friendSwitch) {
    }

    //
    // Overrides
    //

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful complaint result is handled; a missing intent or a work id of 0 does
        // nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == MiaoConfig.REQUEST_CODE_COMPLAIN) {
            // 屏蔽作品时, 将此作品隐藏
            if (data != null) {
                long workId = data.getLongExtra("KeyComplainWorkId", 0);
                if (workId != 0) {
                    showComplainView(workId);
                }
            }
        }
    }

    private void showComplainView(long workId) {
        // 先显示投诉提示, 再从列表中移除该作品
        recyclerView.postDelayed(() -> ComplainView.attach(activity).show(null), 500);
        recyclerView.postDelayed(() -> {
            // A stub that carries only the id is enough, because removeWorkInfo matches works by
            // id.
            CircleWorkInfo workInfo = new CircleWorkInfo();
            workInfo.setId(workId);
            removeWorkInfo(workInfo);
        }, 1800);
    }

    /**
     * This list does not show a breathing animation.
     */
    @Override
    public void showAlphaBreathAnimation() {
    }

    /**
     * Topic lists are not shown in this list.
     */
    @Override
    public void showTopicList(List<TopicInfo> topicInfoList) {
    }
}
