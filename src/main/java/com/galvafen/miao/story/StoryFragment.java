/*
 * Shows a pull-to-refresh list of story works with a recommendation and topic header, fed by
 * StoryPresenter. The presenter calls back into this view through loadLocalData, loadSuccess,
 * loadFail, updateWorkInfo and the other overridden contract methods. The fragment registers on
 * EventBus when its view is created and unregisters when the view is destroyed. In between,
 * main-thread handlers either patch single adapter items by matching ids (follow state, nicknames,
 * comments, voice playback, deletions) or trigger a reload. A per-user stored first story id
 * decides which item shows the story divider line and is rewritten on every refresh, while video
 * playback is paused in onPause and released in onDestroyView.
 */
package com.galvafen.miao.story;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.ns.yc.ycstatelib.StateLayoutManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.BaseMiaoFragment;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.StoryTopicAdapter;
import com.galvafen.miao.circle.list.CircleAdapter;
import com.galvafen.miao.circle.views.CircleLoadMoreView;
import com.galvafen.miao.dynamic.DynamicScrollMediaCalculator;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.publish.PublishDialogHelper;
import com.galvafen.miao.story.voice.EventPlayVoice;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.story.voice.PlayWorkInfo;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.miao.view.SelectedTaggingDialog;
import com.galvafen.caltaren.base.BaseActivity;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.circle.EventAddLocalCircleWorkInfo;
import com.galvafen.mini.event.circle.EventCircleNewMsg;
import com.galvafen.mini.event.circle.EventDeleteCircleWorkInfo;
import com.galvafen.mini.event.circle.EventRefreshCircleComment;
import com.galvafen.mini.event.circle.EventRefreshCircleWorkInfo;
import com.galvafen.mini.event.circle.EventRefreshCircleWorkNum;
import com.galvafen.mini.event.circle.EventReportComment;
import com.galvafen.mini.event.circle.EventStoryDoubleClickType;
import com.galvafen.mini.event.circle.EventStoryHomeFraction;
import com.galvafen.mini.event.circle.EventUpdateCircleWorkInfo;
import com.galvafen.mini.event.circle.EventUpdateTopicList;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.event.common.EventUpdateUserInfo;
import com.galvafen.mini.event.follow.EventFocusUser;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.event.one.EventDeletePlusOneInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.uivisible.FragmentVisibleManager;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter reaches the list only through the ICircleView methods below. Item notifications
 * add getHeaderLayoutCount() to data indexes because the recommend view sits in front of the data
 * as a header.
 */
public class StoryFragment extends BaseMiaoFragment implements ICircleContact.ICircleView {

    private RefreshRecyclerViewLayout refreshLayout;
    private StoryPresenter presenter;
    private StoryRecyclerView recyclerView;
    private CircleAdapter adapter;
    private LinearLayoutManager layoutManager;
    private DynamicScrollMediaCalculator mediaCalculator;
    private StoryRecommendView storyRecommendView;
    /**
     * Id of the first story stored at the previous refresh, reread from preferences in
     * showStoryLine and passed to setLine; the starting value 0 makes setLine draw no line.
     */
    private Long firstId = 0L;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard matters because onCreateView can run again for the same fragment instance, and
        // EventBus throws if an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the analytics page span that onPause closes with onPageEnd under the same class
        // name.
        MobclickAgent.onPageStart(getClass().getName());
        UserInfoManager.getInstance().userInfo();
        // Runs on every resume, so the tagging dialog keeps appearing until the stored flag reads
        // true.
        showFirstEnterStoryDialog();
        EventBus.getDefault().post(new EventCircleNewMsg());
        FragmentVisibleManager.getInstance().setUserVisibleHint(StoryFragment.this, true);
    }

    @Override
    protected void initStatusLayout() {
        // Retry and network callbacks do the same thing: switch to the loading view and reload the
        // first page with the second argument false, unlike the pull-to-refresh call, which passes
        // true.
        statusLayoutManager = StateLayoutManager.newBuilder(activity, false)
                .contentView(R.layout.fragment_story_list)
                .emptyDataView(R.layout.view_empty)
                .emptyDataIconImageId(R.id.imv_empty)
                .emptyDataTextTipId(R.id.tv_empty)
                .errorView(R.layout.view_miao_error)
                .errorTextTipId(R.id.tv_error_message)
                .loadingView(R.layout.view_miao_loading)
                .onRetryListener(() -> {
                    statusLayoutManager.showLoading();
                    presenter.loadServerData(true, false);
                })
                .onNetworkListener(() -> {
                    statusLayoutManager.showLoading();
                    presenter.loadServerData(true, false);
                }).build();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
    }

    @Override
    protected void onUserInvisible() {
        super.onUserInvisible();
        // The key is suffixed with the user id, so each account keeps its own timestamp in
        // milliseconds of when this page was last hidden.
        PreWrapper.putLong(GlobalConfig.SP_NAME, "key_is_refresh" + UserInfoManager.getInstance().userId(), System.currentTimeMillis());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        FragmentVisibleManager.getInstance().setUserVisibleHint(this, false);
        // mediaCalculator is only created in initRecyclerView, so the null check covers a pause
        // that happens before the views are built.
        if (mediaCalculator != null) {
            mediaCalculator.pauseAllVideo();
        }
        GSYVideoManager.onPause();
        // Drops Glide's in-memory image cache on every pause while the list is off screen.
        Glide.get(context).clearMemory();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops handlers from touching the adapter or
        // recycler after their views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        if (mediaCalculator != null) {
            // Passes true here, unlike onPause, and then releases every GSY player because the
            // list's item views are being destroyed.
            mediaCalculator.pauseAllVideo(true);
        }
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // 初始化Presenter
        presenter = new StoryPresenter(this);
        storyRecommendView = new StoryRecommendView(context);
        presenter.setNewMessageView(storyRecommendView.getNewMessageView());
        // Order matters: addListeners sets actions on the adapter that initRecyclerView creates.
        initRecyclerView(rootView);
        addListeners();
    }

    private void addListeners() {

        adapter.setRemoveAdAction(object -> {
            // The adapter hands back the data position as a plain Object; a null value is ignored.
            Integer position = (Integer) object;
            if (position != null) {
                removeAd(position);
            }
        });

        storyRecommendView.setTopicInfoOnNextAction(object -> {
            TopicInfo topicInfo = (TopicInfo) object;
            if (topicInfo != null) {
                // Identity comparison against the shared StoryTopicAdapter.MORE entry: that entry
                // opens the full topic list, and any other topic opens its own detail page.
                if ((topicInfo == StoryTopicAdapter.MORE)) {
                    TopicAllListActivity.jump(activity);
                } else {
                    TopicDetailActivity.jump(activity, topicInfo);
                }
            }
        });
    }

    private void initRecyclerView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv);
        layoutManager = new NoBugLinearLayoutManager(activity);
        layoutManager.setItemPrefetchEnabled(false);

        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, payload-based notifyItemChanged calls rebind rows in place
        // instead of running a change animation.
        recyclerView.setItemAnimator(null);
        adapter = new CircleAdapter(presenter);
        adapter.setEnterUserDetailPage(true);
        // Stable ids let RecyclerView keep item views across the many notifyDataSetChanged calls,
        // which requires each item id to be unique.
        adapter.setHasStableIds(true);
        // The load-more module fires the listener when the user scrolls within PRE_LOAD_NUM items
        // of the end; the listener loads the next page with isRefresh false.
        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        BaseLoadMoreView loadView = new CircleLoadMoreView();
        adapter.getLoadMoreModule().setLoadMoreView(loadView);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadServerData(false, false));
        // The header stays visible while the data list is empty, so the recommend and topic header
        // shows even with no works.
        adapter.setHeaderWithEmptyEnable(true); adapter.setFooterWithEmptyEnable(false);
        adapter.setItemActions(presenter.circleItemActions());
        recyclerView.setAdapter(adapter);

        // 下拉刷新
        refreshLayout.setOnRefreshListener(() -> {
            // Only this manual pull sends the analytics event; reloads from events and retries do
            // not.
            StatisticsWrapper.onEvent(BaseApp.getInstance(), "story_recommend_refresh_manual");
            presenter.loadServerData(true, true);
        });

        // Tracks media inside items through the R.id.view_circle_item view as the list scrolls,
        // tagged with the presenter's source.
        mediaCalculator = new DynamicScrollMediaCalculator(activity, recyclerView, R.id.view_circle_item, presenter.getSource());

        // Returning true means the child can still scroll up, which blocks the refresh gesture.
        // Pull-to-refresh therefore starts only when position 0, the header, is completely
        // visible.
        refreshLayout.setOnChildScrollUpCallback((swipeRefreshLayout, view) ->
                layoutManager.findFirstCompletelyVisibleItemPosition() != 0
        );

        // The header is added before any data arrives, so every offset computed with
        // getHeaderLayoutCount already includes it.
        adapter.addHeaderView(storyRecommendView);
        statusLayoutManager.showLoading();

        // Cached topics and works are loaded first for immediate display. The network topic fetch
        // and the first server page follow, and the server page replaces the list through
        // loadSuccess with isRefresh true.
        presenter.loadLocalAllWorksTopicData();
        presenter.getAllWorksTopic();
        presenter.loadLocalData();
        presenter.loadServerData(true, true);
    }

    private void checkAdapterData() {
        // An empty list makes the recycler fill its parent; otherwise its height wraps its
        // content. Both add and load paths call this after changing data.
        boolean empty = adapter.getData().isEmpty();
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (empty) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(params);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventUpdateUserInfo event) {
        // Any user info change reloads the whole first page rather than patching items.
        presenter.loadServerData(true, false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventRefreshCircleWorkInfo event) {
        if (event.workInfo == null)
            return;
        // refreshFlag is passed through and becomes the notifyItemChanged payload when positive.
        refreshWorkInfo(event.workInfo, event.refreshFlag, event.localWorkInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventPlayVoice eventPlayVoice) {
        if (eventPlayVoice == null || eventPlayVoice.getWorkInfo() == null) return;
        PlayWorkInfo playWorkInfo = eventPlayVoice.getWorkInfo();
        List<CircleWorkInfo> workInfos = adapter.getData();
        CircleWorkInfo workInfo = null;
        // Linear search by id; the first matching item is used and later duplicates are left
        // alone.
        for (int i = 0; i < workInfos.size(); i++) {
            CircleWorkInfo item = workInfos.get(i);
            if (Objects.equals(item.getId(), playWorkInfo.getId())) {
                workInfo = item;
                break;
            }
        }
        if (workInfo != null) {
            // Skipped when the host activity is already destroyed. Otherwise the play status and
            // duration are written onto the list item itself before it is rebound.
            if (!activity.isDestroyed()) {
                workInfo.setVoicePlayStatus(eventPlayVoice.getType());
                workInfo.setPlayDuration(playWorkInfo.getPlayDuration());
                // 200 is positive, so refreshWorkInfo passes it as a partial-bind payload rather
                // than null.
                refreshWorkInfo(workInfo, 200, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventStoryHomeFraction eventStoryHomeFraction) {
        if (eventStoryHomeFraction == null || storyRecommendView == null) return;
        eventStoryHomeFraction.getFraction();
        storyRecommendView.setBg(RWrapper.getColor(R.color.white));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventFocusUser event) {
        // Both the user id and the follow value are required; a missing one leaves the list
        // unchanged.
        if (event.getUserId() == null || event.getFollowed() == null) return;
        List<CircleWorkInfo> workInfos = adapter.getData();

        for (int i = 0; i < workInfos.size(); i++) {
            CircleWorkInfo item = workInfos.get(i);
            if (Objects.equals(item.getUserId(), event.getUserId())) {
                item.setFollowed(event.getFollowed());
                // Every item by the same author is updated, not only the first. followedAction is
                // true only when followed equals 1; for example, followed 0 or 2 gives false.
                item.setFollowedAction(Objects.equals(event.getFollowed(), 1));
                workInfos.set(i, item);
                // A null payload requests a full rebind of that row at its header-adjusted
                // position.
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventDeleteCircleWorkInfo event) {
        if (event.workInfo == null)
            return;
        removeWorkInfo(event.workInfo);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventUpdateFriendInfo event) {

        if (event.userInfo == null) {
            return;
        }

        // A non-empty remark wins over the nickname. For example, remark "Ann" and nickname "A1"
        // shows "Ann"; an empty remark keeps "A1".
        String nickName = event.userInfo.getNickName();

        if (!TextUtils.isEmpty(event.userInfo.getRemark())) {
            nickName = event.userInfo.getRemark();
        }

        List<CircleWorkInfo> data = adapter.getData();
        if (!data.isEmpty()) {
            for (int i = 0; i < data.size(); i++) {
                if (Objects.equals(data.get(i).getUserId(), event.userInfo.getUserId())) {
                    data.get(i).setNickName(nickName);
                }
            }
            // Rebinds the whole list whenever it is non-empty, even if no item matched the user
            // id.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 向故事广场添加作品
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventAddLocalCircleWorkInfo event) {
        if (event.workInfo == null)
            return;
        // The one-argument overload inserts at the top and also scrolls the list there.
        addWorkInfo(event.workInfo);
    }

    /**
     * 离线事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventOfflineOperateSuccess event) {
        // Types other than the three listed are ignored. A publish result replaces the matching
        // item by id with the ONLY_ID payload, and plus-one updates or deletes reload the first
        // page.
        switch (event.type) {
            case MiaoConfig.OFFLINE_TYPE_PLUS_ONE_UPDATE:
                presenter.loadServerData(true, false);
                break;
            case MiaoConfig.OFFLINE_TYPE_CIRCLE_PUBLISH:
                refreshWorkInfo(event.circleWorkInfo, MiaoConfig.DYNAMIC_FLAG_REFRESH_ONLY_ID, null);
                break;
            case MiaoConfig.OFFLINE_TYPE_PLUS_ONE_DELETE:
                presenter.loadServerData(true, false);
                break;
        }
    }

    /**
     * 更新某个作品信息
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventUpdateCircleWorkInfo event) {
        if (event.getWorkId() != null) {
            // A null work id is ignored; otherwise the presenter fetches that work's detail by id.
            presenter.loadWorkDetail(event.getWorkId());
        }
    }

    /**
     * 刷新某条作品评论信息
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventRefreshCircleComment event) {

        if (event != null && event.getCircleWorkInfo() != null) {
            refreshWorkInfo(event.getCircleWorkInfo(), MiaoConfig.DYNAMIC_FLAG_REFRESH_ONLY_ID, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventDeletePlusOneInfo event) {
        presenter.loadLocalData();
    }

    /**
     * Updates the card title on every work whose card id equals the plus-one id, using the
     * ONLY_BASE payload so only that part of each row is rebound.
     */
    private void updateWorkCardInfo(@NonNull PlusOneInfo plusOneInfo) {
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

    /**
     * 添加作品到广场 [会从第一位开始添加]
     *
     * @param workInfo 作品数据
     */
    private void addWorkInfo(@NonNull CircleWorkInfo workInfo) {
        addWorkInfo(workInfo, true);
    }

    private void addWorkInfo(@NonNull CircleWorkInfo workInfo, boolean isScrollTop) {
        // Emptiness is read before inserting, because afterwards the list always holds at least
        // one item.
        boolean isEmpty = adapter.getData().isEmpty();
        adapter.getData().add(0, workInfo);
        // With one header and 3 items after the insert, the new row is notified at position 1. The
        // range change then starts at position 2 with a count of 2, covering positions 2 and 3,
        // the rows that shifted down.
        adapter.notifyItemInserted(adapter.getHeaderLayoutCount());
        adapter.notifyItemRangeChanged(adapter.getHeaderLayoutCount() + 1, adapter.getData().size() - 1);

        // When the list was empty before this insert, load-more is ended right away so no further
        // page is requested for it.
        if (isEmpty) {
            adapter.getLoadMoreModule().loadMoreEnd(false);
        }

        if (isScrollTop) {
            scrollTop();
        }
        checkAdapterData();
    }

    /**
     * 刷新Recycler数据
     *
     * @param workInfo      CircleWorkInfo 数据
     * @param refreshFlag   刷新的数据类型
     * @param localWorkInfo 可以是null,如果不为null，是查找本地数据定位
     */
    private void refreshWorkInfo(@NonNull CircleWorkInfo workInfo, int refreshFlag,
                                 CircleWorkInfo localWorkInfo) {
        // An item matches if its id equals workInfo's id, or, when localWorkInfo is given, if its
        // id equals localWorkInfo's id. Null items are skipped, and only the first match is
        // handled because of the break.
        List<CircleWorkInfo> workInfos = adapter.getData();
        for (int i = 0; i < workInfos.size(); i++) {
            CircleWorkInfo item = workInfos.get(i);
            if (item == null ||
                    ((localWorkInfo == null || !Objects.equals(item.getId(), localWorkInfo.getId()))
                            && !Objects.equals(item.getId(), workInfo.getId()))) {
                continue;
            }
            adapter.setRefrushContentView(false);
            // When the local copy has a null or negative id, the existing item object is kept and
            // only id, error code and error reason are copied onto it. For example, local id -5
            // takes server id 1234 in place and rebinds with ONLY_ID.
            if (localWorkInfo != null && (localWorkInfo.getId() == null || localWorkInfo.getId() < 0)) {
                item.setId(workInfo.getId());
                item.setErrorCode(workInfo.getErrorCode());
                item.setErrorReason(workInfo.getErrorReason());
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, MiaoConfig.DYNAMIC_FLAG_REFRESH_ONLY_ID);
            } else {
                // Otherwise the item is replaced wholesale. A positive flag is sent as a
                // partial-bind payload, while zero or negative sends null for a full rebind.
                workInfos.set(i, workInfo);

                if (refreshFlag > 0) {
                    adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, refreshFlag);
                } else {
                    adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, null);
                }
            }

            break;
        }
    }


    //第一次进入弹出推荐感兴趣标签dialog
    private void showFirstEnterStoryDialog() {

        // The same string is used as both the preference file and the key. A false result,
        // including the absent case, shows the dialog.
        boolean isFirstEnterStory = PreWrapper.getBoolean("FIRST_ENTER_RECOMMEND_STORY", "FIRST_ENTER_RECOMMEND_STORY");

        if (!isFirstEnterStory) {
            // Casts the context to BaseActivity, so the hosting activity must be one.
            SelectedTaggingDialog.showSelectedTaggingDialog((BaseActivity) getContext());
        }
    }

    /**
     * 打开发布界面
     */
    public void openPublish() {
        PublishDialogHelper.getInstance().openPublish(getActivity());
    }

    @Override
    public DynamicScrollMediaCalculator getScrollMediaCalculator() {
        return mediaCalculator;
    }

    @NonNull
    @Override
    public RecyclerView recyclerView() {
        return recyclerView;
    }

    @Override
    public boolean isShowTop() {
        // True only when the first visible row's on-screen top is below 0 and equals its visible
        // rect top, meaning its top edge is not clipped. For example, a top at y=200 with rect.top
        // 200 gives true, while y=-30 gives false. With no view, location stays {0,0} and the
        // result is false.
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(position);

        int[] location = new int[2];
        Rect rect = new Rect();
        if (firstView != null) {
            firstView.getLocationOnScreen(location);
            firstView.getGlobalVisibleRect(rect);
        }

        return location[1] > 0 && location[1] == rect.top;
    }

    @Override
    public void hideWorkInfo(@NonNull CircleWorkInfo workInfo) {
        // The item leaves the list first, and then the presenter is told to hide it.
        removeWorkInfo(workInfo);
        presenter.hideWorkInfo(workInfo);
    }

    /**
     * 移除Recycler数据
     *
     * @param workInfo CircleWorkInfo 数据
     */
    @Override
    public void removeWorkInfo(@NonNull CircleWorkInfo workInfo) {

        // Stops voice playback when the work being removed is the one currently playing.
        PlayWorkInfo playWorkInfo = PlayManager.getPlayWorkInfo();

        if (playWorkInfo != null) {
            if (Objects.equals(workInfo.getId(), playWorkInfo.getId())) {
                PlayManager.stop();
            }
        }


        List<CircleWorkInfo> list = adapter.getData();
        int position = -1;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CircleWorkInfo info = list.get(i);
            if (Objects.equals(info.getId(), workInfo.getId())) {
                position = i;

                // 判断当前删除的id和故事第一条id是否一致-》 那么本地存储后面的一条正常作品id 隐藏故事界面的一条横线
                if (Objects.equals(getFirstId(), workInfo.getId()) && i + 1 < size) {
                    saveFirstId(list.get(i + 1));
                }
                break;
            }
        }
        // If no item has that id, nothing is removed and no notification is sent.
        if (position != -1) {
            adapter.getData().remove(position);
            adapter.notifyItemRemoved(adapter.getHeaderLayoutCount() + position);
        }
    }

    /**
     * 修改权限刷新状态
     */
    @Override
    public void setWorkPermission(@NonNull CircleWorkInfo workInfo, Integer permission) {

        // The presenter is told first, and then only the first matching item gets excellentStatus
        // reset to 0 and friendSwitch set to the new permission before it is fully rebound.
        presenter.setWorkPermission(workInfo, permission);
        List<CircleWorkInfo> list = adapter.getData();
        int size = list.size();

        for (int i = 0; i < size; i++) {
            CircleWorkInfo info = list.get(i);
            if (Objects.equals(info.getId(), workInfo.getId())) {
                adapter.getData().get(i).setExcellentStatus(0);
                adapter.getData().get(i).setFriendSwitch(permission);
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                break;
            }
        }
    }

    /**
     * 更新作品信息，列表中没有时添加到列表
     *
     * @param workInfo 作品数据
     */
    @Override
    public void updateWorkInfo(@NonNull CircleWorkInfo workInfo) {
        List<CircleWorkInfo> list = adapter.getData();
        int position = -1;
        for (int i = 0, size = list.size(); i < size; i++) {
            CircleWorkInfo info = list.get(i);
            if (Objects.equals(info.getId(), workInfo.getId())) {
                position = i;
                break;
            }
        }
        // A work that is not in the list is prepended without scrolling. Otherwise the matched
        // item is passed as the local copy, so an item with a null or negative id takes the new id
        // in place.
        if (position == -1) {
            addWorkInfo(workInfo, false);
        } else {
            CircleWorkInfo localWorkInfo = list.get(position);
            refreshWorkInfo(workInfo, MiaoConfig.DYNAMIC_FLAG_REFRESH_OPERATE, localWorkInfo);
        }
    }

    @Override
    public void hideFriendNewWorkTag() {

    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        refreshLayout.setRefreshing(isRefresh);
    }

    @Override
    public void scrollTop() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void loadFail(String message) {
        // Load-more failure is shown immediately, but the status view is chosen 500 ms later: the
        // error view if the list is still empty, the content view otherwise.
        adapter.getLoadMoreModule().loadMoreFail();
        recyclerView.postDelayed(() -> {
            if (getShowData() == null || getShowData().size() == 0) {
                statusLayoutManager.showError(R.drawable.icon_common_empty, message);
            } else {
                statusLayoutManager.showContent();
            }
        }, 500);
    }

    @Override
    public void loadComplete() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    public void showRecommendView(int recommendWorkNum) {
        if (!adapter.getData().isEmpty()) {
            // Posts the count only when the list has items, so an empty list produces no event.
            EventBus.getDefault().post(new EventRefreshCircleWorkNum(1, recommendWorkNum));
        }
    }

    @Override
    public void loadSuccess(boolean isRefresh, List<CircleWorkInfo> list, boolean noMoreData) {
        // A refresh empties the list and hands the same list back to setNewData before the new
        // page is appended.
        if (isRefresh) {
            adapter.getData().clear();
            adapter.setNewData(adapter.getData());
        }
        // An empty page ends load-more when noMoreData is true; otherwise it only completes this
        // round, so scrolling can request again.
        if (list.isEmpty()) {
            if (noMoreData) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            ViewUtils.updateAdapter(isRefresh, list, adapter, noMoreData);
        }
        checkAdapterData();

        if (isRefresh) {
            scrollTop();
        }

        // The divider is recomputed after the data is in place. On a refresh the stored id is
        // reread before the new first item's id overwrites it.
        showStoryLine(isRefresh);
        // The empty view appears only when a refresh returns nothing; an empty later page keeps
        // the content view.
        if (isRefresh && list.isEmpty()) {
            statusLayoutManager.showEmptyData(R.drawable.icon_common_empty, RWrapper.getString(R.string.circle_no_work_hint2));
        } else {
            statusLayoutManager.showContent();
        }
    }


    /**
     * For a positive id, the item with that id gets showLine true unless it sits at index 0, every
     * other item gets false, and the match's index is returned (0 if none). For example, ids
     * [9,7,5] with id 7 marks index 1 and returns 1, while id 9 marks nothing and returns 0. A
     * zero or negative id clears every line; a null id changes nothing.
     */
    private int setLine(Long id) {
        int position = 0;
        if (id != null && adapter.getData() != null && adapter.getData().size() > 0) {
            List<CircleWorkInfo> list = adapter.getData();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (id > 0) {
                    if (Objects.equals(adapter.getData().get(i).getId(), id)) {
                        if (i != 0) {
                            adapter.getData().get(i).setShowLine(true);
                        }
                        position = i;
                    } else {
                        adapter.getData().get(i).setShowLine(false);
                    }
                } else {
                    position = 0;
                    adapter.getData().get(i).setShowLine(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
        return position;
    }


    /**
     * The loop only acts when 0 <= position < size, clearing showAd on that one data item. Any
     * other position leaves the list untouched, although the analytics event is still sent.
     */
    private void removeAd(int position) {

        StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_story_remove_ad");

        if (adapter.getData() != null && adapter.getData().size() > 0) {
            List<CircleWorkInfo> list = adapter.getData();
            int index = -1;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (i == position) {
                    index = i;
                    adapter.getData().get(i).setShowAd(false);
                    break;
                }
            }
            if (index != -1) {
                adapter.setNewData(adapter.getData());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadLocalData(List<CircleWorkInfo> list) {
        // The list is cleared before the cached works are loaded, so local data never appends to
        // stale items.
        adapter.getData().clear();
        ViewUtils.updateLocalDataAdapter(list, adapter);
        checkAdapterData();
        // The content view is only shown for non-empty cached data; otherwise the loading view set
        // in initRecyclerView stays up until the server answers.
        if (adapter.getData() != null && adapter.getData().size() > 0)
            statusLayoutManager.showContent();
    }

    @Override
    public List<CircleWorkInfo> getShowData() {
        return adapter.getData();
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {
        // Rejects any presenter that is not a circle presenter with IllegalArgumentException;
        // accepted ones are cast to StoryPresenter.
        if (!(presenter instanceof ICircleContact.ICirclePresenter)) {
            throw new IllegalArgumentException("No support this presenter>> " + presenter);
        } else {
            this.presenter = (StoryPresenter) presenter;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //举报弹窗
        if (resultCode == Activity.RESULT_OK && requestCode == MiaoConfig.REQUEST_CODE_COMPLAIN && data != null) {
            // A missing extra reads as 0, and a zero id skips the complaint view and the removal.
            long workId = data.getLongExtra("KeyComplainWorkId", 0);
            if (workId != 0) {
                showComplainView(workId);
            }
        }
        // A complaint about a comment only shows the complaint view after 500 ms; unlike a work
        // complaint, no item is removed.
        if (resultCode == Activity.RESULT_OK && requestCode == MiaoConfig.REQUEST_CODE_COMPLAIN_CIRCLE_COMMENT) {
            recyclerView.postDelayed(() -> {
                ComplainView.attach(activity).show(null);
            }, 500);
        }
    }

    private void removeCommentById(@Nullable Long workId, @Nullable Long commentId) {
        // Null or zero ids for either the work or the comment end the call with no change.
        if (workId == null || workId == 0L || commentId == null || commentId == 0L) {
            return;
        }

        List<CircleWorkInfo> infoList = adapter.getData();
        CircleWorkInfo target = null;

        for (int i = 0, size = infoList.size(); i < size; i++) {
            CircleWorkInfo info = infoList.get(i);
            if (Objects.equals(info.getId(), workId)) {
                target = info;
                break;
            }
        }

        if (target == null) {
            return;
        }

        // A work with null comments gets an empty list set back onto it, so after this call its
        // comments are never null.
        List<CommentInfo> data = target.getComments();
        if (data == null) {
            data = new ArrayList<>();
        }

        Iterator<CommentInfo> iterator = data.iterator();
        while (iterator.hasNext()) {
            CommentInfo info = iterator.next();
            if (Objects.equals(info.getId(), commentId)) {
                iterator.remove();
                break;
            }
        }

        target.setComments(data);

        // The same item object is refreshed with the OPERATE payload so its comment area is
        // rebound.
        refreshWorkInfo(target, MiaoConfig.DYNAMIC_FLAG_REFRESH_OPERATE, null);
    }

    /**
     * 存储第一条故事信息id
     */
    private void saveFirstId(CircleWorkInfo workInfo) {
        if (workInfo != null) {
            // Null is ignored. The key carries the user id, so each account keeps its own first
            // story id.
            PreWrapper.putLong(GlobalConfig.SP_NAME, "story_first_id" + UserInfoManager.getInstance().userId(), workInfo.getId());
        }
    }

    /**
     * 获取第一条故事信息id
     */
    private long getFirstId() {
        // Defaults to 0 when nothing is stored, which setLine treats as no divider.
        return PreWrapper.getLong(GlobalConfig.SP_NAME, "story_first_id" + UserInfoManager.getInstance().userId(), 0L);
    }

    /**
     * 是否显示故事线
     *
     * @param isRefresh 是否是下拉刷新
     * @return 第一条故事的position
     */
    private int showStoryLine(boolean isRefresh) {
        int position = 0;
        if (adapter.getData() != null) {
            if (isRefresh) {
                // 下拉刷新时 重新获取本地存储的第一条已读故事id
                firstId = getFirstId();
            }
            position = setLine(firstId);
            if (isRefresh && adapter.getData().size() > 0) {
                CircleWorkInfo workInfo = adapter.getData().get(0);
                saveFirstId(workInfo);
            }
        } else {
            setLine(0L);
        }

        return position;
    }

    private void showComplainView(long workId) {
        // The complaint view appears at 500 ms and the work is removed at 1800 ms. The removal
        // uses a new CircleWorkInfo holding only the id, because removeWorkInfo matches by id.
        recyclerView.postDelayed(() -> {
            ComplainView.attach(activity).show(null);
        }, 500);
        recyclerView.postDelayed(() -> {
            CircleWorkInfo workInfo = new CircleWorkInfo();
            workInfo.setId(workId);
            removeWorkInfo(workInfo);
        }, 1800);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull EventReportComment event) {
        if (event != null && event.getCommentId() != null && event.getWorkId() != null) {
            removeCommentById(event.getWorkId(), event.getCommentId());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventStoryDoubleClickType eventStoryDoubleClickType) {
        if (eventStoryDoubleClickType != null) {
            // Only type 1 scrolls to the top and reloads the first page; other types are ignored.
            if (eventStoryDoubleClickType.getType() == 1) {
                scrollTop();
                if (presenter != null) {
                    presenter.loadServerData(true, true);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateTopicList eventUpdateTopicList) {
        if (eventUpdateTopicList != null) {
            // A non-empty topic list is shown directly, while a null or empty one makes the
            // presenter fetch topics again.
            if (eventUpdateTopicList.getTopicInfoList() != null && !eventUpdateTopicList.getTopicInfoList().isEmpty()) {
                showTopicList(eventUpdateTopicList.getTopicInfoList());
            } else {
                //重新获取话题列表
                presenter.getAllWorksTopic();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusNotifyList eventBusNotifyList) {
        // Rebinds every row with no other change to the data.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showAlphaBreathAnimation() {
        // Posts EventBusDoubleDialog with true; this method makes no change to its own views.
        EventBus.getDefault().post(new EventBusDoubleDialog(true));
    }

    @Override
    public void showTopicList(List<TopicInfo> topicInfoList) {
        if (storyRecommendView != null) {
            storyRecommendView.showTopic(topicInfoList);
        }
    }

}
