/*
 * Shows a scrolling feed of circle work items for one of several sources chosen by the attached
 * presenter, and keeps that feed in step with app-wide EventBus events. The presenter must be set
 * through setPresenter before the view is built; initViews then builds the list, adapter,
 * load-more footer, pull-to-refresh and media calculator, and asks the presenter for local and/or
 * server data depending on the source. The presenter reports back through the ICircleView
 * callbacks such as loadSuccess, loadFail, updateWorkInfo and removeWorkInfo. Event handlers patch
 * items in adapter.getData() in place and notify the matching row, shifting each position by the
 * adapter's header count. The source value picks the loading and empty views, whether load-more
 * runs and which events have any effect.
 */
package com.galvafen.miao.circle.list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galvafen.miao.R;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.views.CircleLoadMoreView;
import com.galvafen.miao.circle.views.ScrollStatesRecyclerView;
import com.galvafen.miao.dynamic.DynamicScrollMediaCalculator;
import com.galvafen.miao.friend.view.FriendInfoHeadView;
import com.galvafen.miao.friend.view.UserCircleLoadingView;
import com.galvafen.miao.happy.views.ComplainView;
import com.galvafen.miao.story.StoryRecommendView;
import com.galvafen.miao.story.StoryScrollListener;
import com.galvafen.miao.story.voice.EventPlayVoice;
import com.galvafen.miao.story.voice.PlayManager;
import com.galvafen.miao.story.voice.PlayWorkInfo;
import com.galvafen.miao.view.IListDataContact;
import com.galvafen.miao.view.MiaoLoadingView;
import com.galvafen.miao.view.NoMoreDataLoadMoreView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.views.EmptyView;
import com.galvafen.caltaren.views.RefreshRecyclerViewLayout;
import com.galvafen.caltaren.views.utils.NoBugLinearLayoutManager;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.caltaren.views.utils.ViewUtils;
import com.galvafen.caltaren.widget.web.ui.WebViewController;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.event.circle.EventAddLocalCircleWorkInfo;
import com.galvafen.mini.event.circle.EventDeleteCircleWorkInfo;
import com.galvafen.mini.event.circle.EventFriendUserInfo;
import com.galvafen.mini.event.circle.EventNewCircleMessages;
import com.galvafen.mini.event.circle.EventReadMessages;
import com.galvafen.mini.event.circle.EventRefreshCircleComment;
import com.galvafen.mini.event.circle.EventRefreshCircleWorkInfo;
import com.galvafen.mini.event.circle.EventReportComment;
import com.galvafen.mini.event.circle.EventStoryDoubleClickType;
import com.galvafen.mini.event.circle.EventStoryHomeFraction;
import com.galvafen.mini.event.circle.EventUpdateCircleWorkInfo;
import com.galvafen.mini.event.circle.EventUserCircleList;
import com.galvafen.mini.event.circle.EventUserCircleLoad;
import com.galvafen.mini.event.circle.EventUserCircleLoadingStatus;
import com.galvafen.mini.event.common.EventOfflineOperateSuccess;
import com.galvafen.mini.event.common.EventUpdateUserInfo;
import com.galvafen.mini.event.follow.EventFocusUser;
import com.galvafen.mini.event.friend.EventUpdateFriendInfo;
import com.galvafen.mini.event.one.EventDeletePlusOneInfo;
import com.galvafen.mini.event.one.EventUpdatePlusOneInfo;
import com.galvafen.mini.info.circle.CircleTopicInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.uivisible.BaseVisibleFragment;
import com.galvafen.mini.uivisible.FragmentVisibleManager;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CircleListFragment extends BaseVisibleFragment implements ICircleContact.ICircleView {
    /**
     * Set only through setPresenter, which rejects any presenter that is not a circle presenter;
     * nearly every method reads getSource() from it, so it must be non-null before initViews runs.
     */
    private ICircleContact.ICirclePresenter presenter;

    private ScrollStatesRecyclerView recyclerView;
    private RefreshRecyclerViewLayout refreshLayout;
    private CircleAdapter adapter;
    private LinearLayoutManager layoutManager;
    private DynamicScrollMediaCalculator mediaCalculator;
    private EmptyView emptyView;
    private FriendInfoHeadView friendInfoHeadView;
    private boolean isFresh = false;
    private boolean isHeadNull = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens on every view creation and is paired with the unregister in
        // onDestroyView, so the subscriber methods below only fire while this fragment has a view.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is reported to the shared manager on both resume and pause so it tracks
        // whether this fragment is currently on screen.
        FragmentVisibleManager.getInstance().setUserVisibleHint(this, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentVisibleManager.getInstance().setUserVisibleHint(this, false);
        // The calculator exists only after initRecyclerView has run, so pausing can happen before
        // or without it.
        if (mediaCalculator != null) {
            mediaCalculator.pauseAllVideo();
        }
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaCalculator != null) {
            // On view teardown the calculator gets the stronger pause (true) and every player is
            // released before the EventBus subscription ends.
            mediaCalculator.pauseAllVideo(true);
        }
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.fragment_circle_list;
    }

    @Override
    protected void initViews(View rootView) {
        // Without a presenter none of the setup can run, so the stack trace is printed, the
        // hosting activity is closed and setup stops early.
        if (presenter == null) {
            new IllegalArgumentException("circle presenter is null!!!").printStackTrace();
            if (activity != null) activity.finish();
            return;
        }

        initRecyclerView(rootView);
        // The user-circle source skips the local cache and waits for server data only.
        if (presenter.getSource() != MiaoConfig.DYNAMIC_SOURCE_CIRCLE_USER){
            presenter.loadLocalData();
        }

        // The followed-circle list loads only local data here; the other sources also request a
        // fresh first page from the server.
        if (presenter.getSource() != MiaoConfig.DYNAMIC_SOURCE_CIRCLE_LIST) {
            presenter.loadServerData(true, false);
        }
    }

    /**
     * Listener handed to recyclerView.bindTitleView in initRecyclerView; it stays null when the
     * no-argument constructor is used.
     */
    public StoryScrollListener circleTitleView;

    /**
     * Set from EventFriendUserInfo for user sources; while true, pull-to-refresh is cancelled at
     * once and every successful load ends by showing the locked empty state.
     */
    private boolean isUserLock;

    public CircleListFragment() {

    }

    /**
     * Keeps the scroll listener that initRecyclerView later binds to the list.
     */
    public CircleListFragment(StoryScrollListener circleTitleView) {
        this.circleTitleView = circleTitleView;
    }

    private void initRecyclerView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.recycler_refresh_layout);
        recyclerView = rootView.findViewById(R.id.rv);

        // Prefetch and item animations are turned off, so rows are laid out only when visible and
        // in-place change notifications redraw without animation.
        layoutManager = new NoBugLinearLayoutManager(activity);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

        // The adapter gets the presenter so its rows can call back into it; stable ids let the
        // list match rows across the frequent notify calls made by the event handlers.
        adapter = new CircleAdapter(presenter);
        // This flag is read only here, so setEnterUserDetailPage must be called before initViews
        // to have any effect.
        adapter.setEnterUserDetailPage(isEnterUserDetailPage);
        adapter.setHasStableIds(true);

        // The loading view is set as the adapter's empty view first; setEmptyView later swaps in
        // the real empty view after a load finishes or fails.
        setLoadingView();

        // 若有头 添加
        View header = presenter.getHeaderView();
        if (header != null) {
            adapter.setHeaderView(header);
        }
        // Load-more is first turned on for every source; the two source checks below then pick the
        // footer style or turn it off again.
        adapter.getLoadMoreModule().setPreLoadNumber(ViewConstants.PRE_LOAD_NUM);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        BaseLoadMoreView loadMoreView = new CircleLoadMoreView();
        // For the user's own circle with no works limit time, the footer shows a no-more-data view
        // instead of the default loading footer.
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE) {
            if (presenter.getWorksLimitTime() == null) {
                loadMoreView = new NoMoreDataLoadMoreView();
            }
        }
        adapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
        // Each scroll to the end asks for the next page with refresh false.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> presenter.loadServerData(false, false));
        // The header stays visible while the list is empty, but the footer does not.
        adapter.setHeaderWithEmptyEnable(true); adapter.setFooterWithEmptyEnable(false);
        adapter.setItemActions(presenter.circleItemActions());
        // The detail source shows a single item, so paging is turned off and the footer is fixed
        // to the no-more-data view.
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_DETAIL) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
            adapter.getLoadMoreModule().setLoadMoreView(new NoMoreDataLoadMoreView());
        }
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(() -> {
            // While the viewed user is locked, the pull gesture is accepted but the spinner is
            // stopped at once and no request is made.
            if (isUserLock) {
                refreshLayout.setRefreshing(false);
            } else {
                presenter.loadServerData(true, true);
            }
        });

        // The calculator watches rows holding R.id.view_circle_item in this list to drive media
        // playback for the current source.
        mediaCalculator = new DynamicScrollMediaCalculator(activity, recyclerView, R.id.view_circle_item, presenter.getSource());
        if (presenter.getSource() != MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST && presenter.getSource() != MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_LIST) {
            // Except for the topic lists, the refresh layout treats the list as scrolled whenever
            // position 0 is not fully visible, so a pull only starts a refresh when the very first
            // row is completely on screen.
            refreshLayout.setOnChildScrollUpCallback((refreshLayout1, view) -> layoutManager.findFirstCompletelyVisibleItemPosition() != 0);
        }

        recyclerView.bindTitleView(circleTitleView, 48);
    }

    /**
     * Builds a new empty view on each call and installs it on the adapter, replacing any loading
     * view; showUserLock later edits this same instance.
     */
    private void setEmptyView() {
        emptyView = new EmptyView(getContext());
        emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        emptyView.setEmptyText(RWrapper.getString(R.string.empty_no_data_hint));
        // Branches are checked in order: own circle, then followed list, then user pages or any
        // other source with a works limit time, which drops the image and shows the limit time
        // inside the hint text.
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE) {
            emptyView.setEmptyText(RWrapper.getString(R.string.circle_no_work_hint));
            emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        } else if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_LIST) {
            emptyView.setEmptyText(RWrapper.getString(R.string.circle_focus_no_work_hint));
            emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_common_empty));
        } else if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_USER || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_NOT_A_FRIEND
                || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE || presenter.getWorksLimitTime() != null) {
            emptyView.setEmptyImg(null);
            emptyView.setEmptyText(RWrapper.getString(R.string.circle_load_end_time_hint, presenter.getWorksLimitTime()));
        }

        // For these sources the empty view is sized to its content instead of filling the list.
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE
                || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_USER
                || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_NOT_A_FRIEND
                || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_LIST
                || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST) {
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            emptyView.setLayoutParams(layoutParams);
        }

        adapter.setEmptyView(emptyView);
    }

    /**
     * Picks a loading placeholder by source; any source not named here goes straight to the final
     * empty view.
     */
    private void setLoadingView() {
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_LIST) {
            MiaoLoadingView loadingView = new MiaoLoadingView(getContext());
            adapter.setEmptyView(loadingView);
        } else if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_LIST || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST) {
            MiaoLoadingView loadingView = new MiaoLoadingView(getContext());
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingView.setLayoutParams(layoutParams);
            adapter.setEmptyView(loadingView);
        } else if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_USER || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_NOT_A_FRIEND) {
            UserCircleLoadingView loadingView = new UserCircleLoadingView(getContext());
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingView.setLayoutParams(layoutParams);
            adapter.setEmptyView(loadingView);
        }else{
            setEmptyView();
        }
    }

    /**
     * An empty list is stretched to full height so the adapter's empty view can fill the screen,
     * while a list with items wraps its content.
     */
    private void checkAdapterData() {
        boolean isEmpty = adapter.getData().isEmpty();
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (isEmpty) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * Only user-page sources can report being blacklisted; Objects.equals makes a null status
     * count as not blacklisted.
     */
    private boolean checkBlackListStatus() {
        boolean status = false;
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_USER || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_NOT_A_FRIEND) {
            Integer blackListStatus = presenter.getBlackListStatus();
            status = Objects.equals(MiaoConfig.BE_BLACKLISTED, blackListStatus);
        }
        return status;
    }

    private boolean isEnterUserDetailPage;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateUserInfo event) {
        // A user-info change reloads the first page from the server without the pull-to-refresh
        // flag.
        presenter.loadServerData(true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshCircleWorkInfo event) {
        // Events without a work item are ignored; the rest are matched by id in refreshWorkInfo.
        if (event.workInfo != null) {
            refreshWorkInfo(event.workInfo, event.refreshFlag, event.localWorkInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventPlayVoice eventPlayVoice) {
        // Finds the first feed item whose id matches the playing work, then copies the play status
        // and duration onto it.
        if (eventPlayVoice == null || eventPlayVoice.getWorkInfo() == null) return;

        PlayWorkInfo playWorkInfo = eventPlayVoice.getWorkInfo();

        List<CircleWorkInfo> workInfos = adapter.getData();
        CircleWorkInfo workInfo = null;
        for (int i = 0; i < workInfos.size(); i++) {
            CircleWorkInfo circleWorkInfo = workInfos.get(i);
            if (Objects.equals(circleWorkInfo.getId(), playWorkInfo.getId())) {
                workInfo = circleWorkInfo;
                break;
            }
        }

        // Skips the update once the host activity is destroyed; otherwise the row is rebound with
        // the fixed flag 200 passed through as the payload.
        if (workInfo != null && !activity.isDestroyed()) {
            workInfo.setVoicePlayStatus(eventPlayVoice.getType());
            workInfo.setPlayDuration(playWorkInfo.getPlayDuration());
            refreshWorkInfo(workInfo, 200, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeleteCircleWorkInfo event) {
        if (event.workInfo != null) {
            // In the new topic list, the topic presenter is also told to drop the work before the
            // row is removed.
            if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST && presenter instanceof TopicNewCircleListPresenter) {
                TopicNewCircleListPresenter topicCircleListPresenter = (TopicNewCircleListPresenter) presenter;
                topicCircleListPresenter.removePublishWork(event.workInfo);
            }
            removeWorkInfo(event.workInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateFriendInfo event) {
        if (event.userInfo != null) {
            // A non-empty remark replaces the nickname, and every item by that user gets the new
            // name before one full-list refresh.
            String nickName = event.userInfo.getNickName();
            if (!TextUtils.isEmpty(event.userInfo.getRemark())) {
                nickName = event.userInfo.getRemark();
            }

            List<CircleWorkInfo> workInfos = adapter.getData();
            if (!workInfos.isEmpty()) {
                for (int i = 0; i < workInfos.size(); i++) {
                    if (Objects.equals(workInfos.get(i).getUserId(), event.userInfo.getUserId())) {
                        workInfos.get(i).setNickName(nickName);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventAddLocalCircleWorkInfo event) {
        // For the followed list and the user's own circle, a locally created work is always added
        // at the top and the list scrolls there.
        if (event.workInfo != null && (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_LIST || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE)) {
            addWorkInfo(event.workInfo);
        }else if(presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST && isAddWorkInfo(event.workInfo)){
            addWorkInfo(event.workInfo);
            workCollections(adapter.getData());
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Returns true for every source except the new topic list with a topic presenter; there it is
     * true only if one of the work's topics has the presenter's topic id, and false when the work
     * has no topics.
     */
    private boolean isAddWorkInfo(CircleWorkInfo workInfo){
        boolean isAdd = true;
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST && presenter instanceof TopicNewCircleListPresenter) {
            isAdd = false;
            TopicNewCircleListPresenter topicCircleListPresenter = (TopicNewCircleListPresenter) presenter;
            if (workInfo.getTopics() != null && !workInfo.getTopics().isEmpty()) {
                for (int i = 0; i < workInfo.getTopics().size(); i++) {
                    CircleTopicInfo circleTopicInfo = workInfo.getTopics().get(i);
                    if (circleTopicInfo != null && Objects.equals(topicCircleListPresenter.getTopicId(), circleTopicInfo.getId())) {
                        isAdd = true;
                        break;
                    }
                }
            }
        }
        return isAdd;
    }

    /**
     * Sorts in place by the top value, highest first, with null counted as 0; Collections.sort is
     * stable, so items with equal top values keep their current order, for example tops 0, 5, 0
     * become 5, 0, 0 with the two zeros in their old order.
     */
    private void workCollections(List<CircleWorkInfo> list) {
        if (list != null && !list.isEmpty()) {
            Collections.sort(list, new Comparator<CircleWorkInfo>() {
                @Override
                public int compare(CircleWorkInfo o1, CircleWorkInfo o2) {
                    long top1 = o1.getTop() == null ? 0 : o1.getTop();
                    long top2 = o2.getTop() == null ? 0 : o2.getTop();
                    if (top1 == top2) {
                        return 0;
                    }
                    return top1 < top2 ? 1 : -1;
                }

            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventOfflineOperateSuccess event) {
        // Only the circle-publish type is handled; the published row first has its id updated in
        // place.
        switch (event.type) {
            case MiaoConfig.OFFLINE_TYPE_CIRCLE_PUBLISH:
                refreshWorkInfo(event.circleWorkInfo, MiaoConfig.DYNAMIC_FLAG_REFRESH_ONLY_ID, null);
                // isAddWorkInfo is true for other sources too, so the source check is what limits
                // this step to the new topic list, where the presenter learns about the published
                // work.
                if (isAddWorkInfo(event.circleWorkInfo) && presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST) {
                    TopicNewCircleListPresenter topicCircleListPresenter = (TopicNewCircleListPresenter) presenter;
                    if (topicCircleListPresenter != null) {
                        topicCircleListPresenter.setPublishSucWork(event.circleWorkInfo);
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventReadMessages event) {
        // Only the main circle presenter has a messages header to hide.
        if (presenter instanceof CircleListPresenter){
            ((CircleListPresenter)presenter).hiddenMessagesHeader();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewCircleMessages event) {
        event.getMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFocusUser event) {
        // Both the user id and the follow state are needed; every item by that user is updated,
        // and followedAction becomes true only when followed equals 1.
        if (event.getUserId() == null || event.getFollowed() == null) return;

        List<CircleWorkInfo> workInfos = adapter.getData();
        for (int i = 0; i < workInfos.size(); i++) {
            CircleWorkInfo botoworkInfo = workInfos.get(i);
            if (Objects.equals(botoworkInfo.getUserId(), event.getUserId())) {
                botoworkInfo.setFollowed(event.getFollowed());
                botoworkInfo.setFollowedAction(Objects.equals(event.getFollowed(), 1));
                workInfos.set(i, botoworkInfo);
                // Each matching row is rebound with a null payload, so the whole row is redrawn.
                adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventStoryDoubleClickType storyDoubleClickType) {
        if (storyDoubleClickType != null) {
            // Type 0 scrolls to the top and reloads with the second flag true, the same call the
            // pull-to-refresh listener makes.
            if (storyDoubleClickType.getType() == 0) {
                scrollTop();
                if (presenter != null) {
                    presenter.loadServerData(true, true);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdateCircleWorkInfo event) {
        if (event.getWorkId() != null) {
            // Fetches fresh details for that work from the presenter, which later calls
            // updateWorkInfo.
            presenter.loadWorkDetail(event.getWorkId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUpdatePlusOneInfo event) {
        if (event.plusOneInfo != null) {
            updateWorkCardInfo(event.plusOneInfo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventDeletePlusOneInfo event) {
        // Deleting a plus-one card reloads the whole list from local data rather than patching
        // single rows.
        presenter.loadLocalData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefreshCircleComment event) {
        if (event != null && event.getCircleWorkInfo() != null) {
            // Comment changes rebind the matching row with the id-only payload.
            refreshWorkInfo(event.getCircleWorkInfo(), MiaoConfig.DYNAMIC_FLAG_REFRESH_ONLY_ID, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventReportComment eventReportComment) {
        // A reported comment is dropped from its work only when both ids are present.
        if (eventReportComment == null || eventReportComment.getCommentId() == null || eventReportComment.getWorkId() == null)
            return;
        removeCommentById(eventReportComment.getWorkId(), eventReportComment.getCommentId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventStoryHomeFraction eventStoryHomeFraction) {
        // Only applies when the header is a story recommend view; its background is then set to
        // white.
        if (eventStoryHomeFraction == null || !(presenter.getHeaderView() instanceof StoryRecommendView))
            return;
        eventStoryHomeFraction.getFraction();
        StoryRecommendView storyRecommendView = (StoryRecommendView) presenter.getHeaderView();
        storyRecommendView.setBg(RWrapper.getColor(R.color.white));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFriendUserInfo eventFriendUserInfo) {
        if (eventFriendUserInfo == null || eventFriendUserInfo.getFriendUserInfo() == null)
            return;
        // Only user-page sources react; the lock becomes false only when user lock is not 1 and
        // both comment lock and works lock equal 1, and is true in every other case.
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_USER || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_NOT_A_FRIEND) {
            FriendUserInfo friendUserInfo = eventFriendUserInfo.getFriendUserInfo();
            isUserLock = !Objects.equals(friendUserInfo.getUserLock(), 1)
                    && Objects.equals(friendUserInfo.getCommentLock(), 1)
                    && Objects.equals(friendUserInfo.getWorksLock(), 1) ? false : true;
            if (isUserLock) {
                showUserLock();
            }
        }
    }

    /**
     * Clears all items, puts the lock image and HTML hint on the empty view, and makes the hint
     * open the convention page; emptyView can still be null if only a loading view has been set so
     * far.
     */
    private void showUserLock() {
        adapter.getData().clear();
        adapter.setNewData(adapter.getData());
        if (emptyView != null) {
            emptyView.setEmptyImg(RWrapper.getDrawable(R.drawable.icon_user_lock));
            emptyView.getTvEmpty().setText(Html.fromHtml(RWrapper.getString(R.string.user_lock_hint)));
            emptyView.getTvEmpty().setOnClickListener(v -> openConvention(activity));
        }
        ViewUtils.updateAdapter(true, adapter.getData(), adapter, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventUserCircleLoad userCircleLoad) {
        // Any non-null load event reloads the first page from the server.
        if (userCircleLoad != null) {
            presenter.loadServerData(true, false);
        }
    }

    /**
     * Ids that are null or 0 are ignored; otherwise the first work with that id is found and the
     * first comment with the comment id is removed from it.
     */
    private void removeCommentById(Long workId, Long commentId) {
        if (workId == null || workId == 0) return;
        if (commentId == null || commentId == 0) return;

        List<CircleWorkInfo> data = adapter.getData();
        int size = data.size();
        CircleWorkInfo workInfo = null;
        for (int i = 0; i < size; i++) {
            CircleWorkInfo info = data.get(i);
            if (Objects.equals(info.getId(), workId)) {
                workInfo = info;
                break;
            }
        }
        if (workInfo == null) return;


        List<CommentInfo> comments = workInfo.getComments();
        // A null comment list is replaced with an empty one, so the work ends up with a list in
        // either case.
        if (comments == null) {
            comments = new ArrayList<>();
        }
        Iterator<CommentInfo> iterator = comments.iterator();
        while (iterator.hasNext()) {
            CommentInfo commentInfo = iterator.next();
            if (Objects.equals(commentInfo.getId(), commentId)) {
                iterator.remove();
                break;
            }
        }
        workInfo.setComments(comments);
        // The row is rebound with the operate payload to show the shorter comment list.
        refreshWorkInfo(workInfo, MiaoConfig.DYNAMIC_FLAG_REFRESH_OPERATE, null);
    }

    /**
     * Every item using this card id gets the new title and a base-only rebind, so several rows can
     * change from one event.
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

    private void addWorkInfo(CircleWorkInfo workInfo) {
        addWorkInfo(workInfo, true);
    }

    /**
     * Inserts at data index 0, which is adapter position getHeaderLayoutCount() because the header
     * rows come first.
     */
    private void addWorkInfo(CircleWorkInfo workInfo, boolean isScrollTop) {
        boolean isEmpty = adapter.getData().isEmpty();
        adapter.getData().add(0, workInfo);
        adapter.notifyItemInserted(adapter.getHeaderLayoutCount());
        // Every row after the inserted one shifts by one, so the whole range is marked changed to
        // rebind position-dependent views. This range is offset by the header count.
        adapter.notifyItemRangeChanged(adapter.getHeaderLayoutCount(), adapter.getData().size());
        // When the list was empty before, the load-more footer is switched to its end state so it
        // does not start paging from a single item.
        if (isEmpty) {
            adapter.getLoadMoreModule().loadMoreEnd(false);
        }
        if (isScrollTop) {
            scrollTop();
        }

        // Resizes the list now that it is no longer empty.
        checkAdapterData();
    }

    /**
     * Finds the first row whose id equals the local copy's id or the new item's id, since && binds
     * tighter than ||; only that row is changed.
     */
    private void refreshWorkInfo(CircleWorkInfo newWorkInfo, int refreshFlag, CircleWorkInfo localWorkInfo) {
        List<CircleWorkInfo> items = adapter.getData();
        for (int i = 0; i < items.size(); i++) {
            CircleWorkInfo workInfo = items.get(i);
            if (workInfo != null && (localWorkInfo != null && Objects.equals(workInfo.getId(), localWorkInfo.getId()) || Objects.equals(workInfo.getId(), newWorkInfo.getId()))) {
                adapter.setRefrushContentView(false);
                // A local copy with a null or negative id is not yet on the server, so only its id
                // and error fields are copied and the row is rebound with the id-only payload,
                // keeping the rest of the local content.
                if(localWorkInfo != null && (localWorkInfo.getId() == null || localWorkInfo.getId() < 0)){
                    workInfo.setId(newWorkInfo.getId());
                    workInfo.setErrorCode(newWorkInfo.getErrorCode());
                    workInfo.setErrorReason(newWorkInfo.getErrorReason());
                    adapter.notifyItemChanged(adapter.getHeaderLayoutCount()+i, MiaoConfig.DYNAMIC_FLAG_REFRESH_ONLY_ID);
                }else{
                    // Otherwise the new item replaces the old one; a positive flag is sent as the
                    // partial-rebind payload, while 0 or less sends null for a full rebind.
                    items.set(i, newWorkInfo);
                    if (refreshFlag > 0) {
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, refreshFlag);
                    } else {
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i, null);
                    }
                }

                break;
            }
        }
    }

    /**
     * Logs a statistics event, then opens the convention page in the in-app web view with a title
     * that can change from the page's HTML.
     */
    public void openConvention(Activity activity) {
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "happy_open_convention");
        WebViewController.Builder.with(activity)
                .title(RWrapper.getString(R.string.happy_convention_title))
                .titleChangeByHTML(true)
                .url("https://image.static.example/workshop/soup/convention.html")
                .build().load();
    }

    @Override
    public DynamicScrollMediaCalculator getScrollMediaCalculator() {
        // Stays null until initRecyclerView has run.
        return mediaCalculator;
    }

    @NonNull
    @Override
    public RecyclerView recyclerView() {
        return recyclerView;
    }

    //判断第一个item是否完全在屏幕中可见
    @Override
    public boolean isShowTop() {
        // The first visible row counts as fully shown at the top when its screen y is positive and
        // equals the top of its visible rect; a clipped top makes rect.top larger than y, and a
        // missing view leaves y at 0, so both return false.
        int position = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.findViewByPosition(position);
        int[] location = new int[2];
        Rect rect = new Rect();
        if (view != null) {
            view.getLocationOnScreen(location);
            view.getGlobalVisibleRect(rect);
        }
        return location[1] > 0 && location[1] == rect.top;
    }

    @Override
    public void updateWorkInfo(@NonNull CircleWorkInfo workInfo) {
        // Looks for an existing row with the same id before deciding whether to insert or refresh.
        List<CircleWorkInfo> workInfos = adapter.getData();
        int changePosition = -1;
        for (int i = 0, size = workInfos.size(); i < size; i++) {
            CircleWorkInfo info = workInfos.get(i);
            if (Objects.equals(info.getId(), workInfo.getId())) {
                changePosition = i;
                break;
            }
        }

        if (changePosition == -1) {
            // An unknown work is inserted at the top without scrolling, except in the topic list
            // and detail sources, where it is dropped.
            if (presenter.getSource() != MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_LIST && presenter.getSource() != MiaoConfig.DYNAMIC_SOURCE_CIRCLE_DETAIL) {
                addWorkInfo(workInfo, false);
            }
        } else {
            // The current row is passed as the local copy, so refreshWorkInfo copies only id and
            // error fields when that row has a null or negative id.
            CircleWorkInfo localWorkInfo = workInfos.get(changePosition);
            refreshWorkInfo(workInfo, MiaoConfig.DYNAMIC_FLAG_REFRESH_OPERATE, localWorkInfo);
        }

    }

    @Override
    public void hideWorkInfo(@NonNull CircleWorkInfo workInfo) {
        // The row is removed from the screen before the presenter is told to hide the work.
        removeWorkInfo(workInfo);
        presenter.hideWorkInfo(workInfo);
    }

    @Override
    public void removeWorkInfo(@NonNull CircleWorkInfo workInfo) {
        // If the removed work is the one playing, playback stops first.
        PlayWorkInfo playWorkInfo = PlayManager.getPlayWorkInfo();
        if (playWorkInfo != null && Objects.equals(workInfo.getId(), playWorkInfo.getId())) {
            PlayManager.stop();
        }

        List<CircleWorkInfo> workInfos = adapter.getData();
        int position = -1;
        for (int i = 0, size = workInfos.size(); i < size; i++) {
            CircleWorkInfo info = workInfos.get(i);
            if (Objects.equals(info.getId(), workInfo.getId())) {
                position = i;
                break;
            }
        }

        if (position != -1) {
            adapter.getData().remove(position);
            // The position passed here is offset by the header count, like the change
            // notifications elsewhere in this class.
            adapter.notifyItemRemoved(adapter.getHeaderLayoutCount() + position);
            checkAdapterData();
        }
    }

    @Override
    public void hideFriendNewWorkTag() {

    }

    @Override
    public void setWorkPermission(@NonNull CircleWorkInfo workInfo, Integer permission) {
        // The presenter gets the change first; the matching row then has its excellent status
        // reset to 0 and the new permission stored before a full rebind.
        presenter.setWorkPermission(workInfo, permission);
        List<CircleWorkInfo> workInfos = adapter.getData();
        int position = -1;
        for (int i = 0, size = workInfos.size(); i < size; i++) {
            CircleWorkInfo info = workInfos.get(i);
            if (Objects.equals(info.getId(), workInfo.getId())) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            adapter.getData().get(position).setExcellentStatus(0);
            adapter.getData().get(position).setFriendSwitch(permission);
            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
        }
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
        // The footer shows the failed state whatever the source.
        adapter.getLoadMoreModule().loadMoreFail();
        // When nothing is shown, the listing sources swap their loading view for the empty view so
        // the screen does not stay on the loading placeholder.
        if (getShowData().isEmpty()) {
            if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_LIST || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_LIST
                    || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST) {
                setEmptyView();
            }
        }
        // User-page sources report the failure, with status 0 and the message, to other listeners
        // through EventBus.
        if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_USER || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_NOT_A_FRIEND
                || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE) {
            EventBus.getDefault().post(new EventUserCircleLoadingStatus(0,msg));
        }
    }

    @Override
    public void loadComplete() {
        adapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void loadSuccess(boolean refresh, List<CircleWorkInfo> workInfos, boolean noMoreData) {
        // A refresh clears the old items before the new page is applied and announces whether the
        // new page is empty.
        if (refresh) {
            adapter.getData().clear();
            adapter.setNewData(adapter.getData());
            EventBus.getDefault().post(new EventUserCircleList(workInfos.isEmpty()));
        }
        // An empty page either ends paging or only completes this load, depending on noMoreData.
        if (workInfos.isEmpty()) {
            if (noMoreData) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            ViewUtils.updateAdapter(refresh, workInfos, adapter, noMoreData);
            // In the new topic list, pages can overlap, so duplicates by id are removed, keeping
            // the first copy, followed by a full redraw.
            if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST) {
                removeDuplicateWithOrder(adapter.getData());
                adapter.notifyDataSetChanged();
            }

        }
        // After a refresh the followed list draws the last-seen line, user sources report success
        // with status 1, and the real empty view replaces any loading view.
        if (refresh) {
            if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_LIST) {
                showStoryLine(true);
            } else if (presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_USER || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_NOT_A_FRIEND || presenter.getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE) {
                EventBus.getDefault().post(new EventUserCircleLoadingStatus(1,null));
            }
           setEmptyView();
        }
        checkAdapterData();
        // A locked user always ends with the lock screen, even after data was loaded.
        if (isUserLock) {
            showUserLock();
        }
    }

    /**
     * Keeps the first item for each id and preserves order, rewriting the same list; for ids 7, 3,
     * 7, 5 the result is 7, 3, 5. Since HashSet accepts one null, only the first item with a null
     * id is kept.
     */
    public static void removeDuplicateWithOrder(List<CircleWorkInfo> list) {
        Set<Long> set = new HashSet<>();
        List<CircleWorkInfo> newList = new ArrayList<>();
        for (CircleWorkInfo element : list) {
            if (set.add(element.getId())) {
                newList.add(element);
            }
        }
        list.clear();
        list.addAll(newList);
        System.out.println(" remove duplicate " + list);
    }

    /**
     * Id of the top item saved at the previous refresh, loaded again on each refresh by
     * showStoryLine.
     */
    private Long firstId = 0L;

    /**
     * The key includes the current user id, so each account keeps its own last-seen id.
     */
    private void saveFirstId(CircleWorkInfo firstId) {
        if (firstId != null)
            PreWrapper.putLong(GlobalConfig.SP_NAME, "focus_first_id" + UserInfoManager.getInstance().userId(), firstId.getId());
    }

    private long getFirstId() {
        return PreWrapper.getLong(GlobalConfig.SP_NAME, "focus_first_id" + UserInfoManager.getInstance().userId(), 0);
    }

    /**
     * On refresh, reads the top id saved last time, marks where that item now sits, then saves the
     * new top item's id for next time; for example with saved id 42 and new ids 50, 48, 42, index
     * 2 gets the line, 2 is returned and 50 is saved.
     */
    private int showStoryLine(boolean refresh) {
        //画线，将上次看到的内容分开
        int index = 0;
        if (adapter.getData() != null) {
            if (refresh) {
                firstId = getFirstId();
            }
            index = setLine(firstId);
            if (refresh && adapter.getData().size() > 0) {
                CircleWorkInfo newFirstId = adapter.getData().get(0);
                saveFirstId(newFirstId);
            }
        } else {
            setLine(0L);
        }
        return index;
    }

    /**
     * Marks the item whose id equals firstId and clears the mark on all others; an item found at
     * index 0 is not marked, since there is nothing newer above it, and a firstId of 0 or less
     * clears every mark and returns 0.
     */
    private int setLine(Long firstId) {
        int index = 0;
        if (firstId != null) {
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                int nSize = adapter.getData().size();
                for (int i = 0; i < nSize; i++) {
                    if (firstId > 0) {
                        if (Objects.equals(adapter.getData().get(i).getId(), firstId)) {
                            if (i != 0) {
                                adapter.getData().get(i).setShowLine(true);
                            }
                            index = i;
                        } else {
                            adapter.getData().get(i).setShowLine(false);
                        }
                    } else {
                        index = 0;
                        adapter.getData().get(i).setShowLine(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
        return index;
    }

    @Override
    public void loadLocalData(List<CircleWorkInfo> workInfos) {
        // Old items are cleared before the cached items are applied, so local data always replaces
        // the list.
        adapter.getData().clear();
        ViewUtils.updateLocalDataAdapter(workInfos, adapter);
        checkAdapterData();
    }

    @Override
    public List<CircleWorkInfo> getShowData() {
        return adapter.getData();
    }

    @Override
    public void showAlphaBreathAnimation() {
    }

    @Override
    public void showTopicList(List<TopicInfo> topicInfoList) {
    }

    @Override
    public void setPresenter(@NonNull IListDataContact.IListDataPresenter presenter) {
        // Only circle presenters are accepted; any other list presenter throws at once.
        if (presenter instanceof ICircleContact.ICirclePresenter) {
            this.presenter = (ICircleContact.ICirclePresenter) presenter;
        } else {
            throw new IllegalArgumentException("No support this presenter>> " + presenter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are acted on.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case MiaoConfig.REQUEST_CODE_COMPLAIN_CIRCLE_COMMENT:
                // The complain view is shown half a second later, after the returning screen has
                // settled.
                recyclerView.postDelayed(() -> {
                    ComplainView.attach(activity).show(null);
                }, 500);

                break;
            case MiaoConfig.REQUEST_CODE_COMPLAIN:
                // For non-topic sources, a complained work with a nonzero id is shown as
                // complained and later taken off the list.
                if (presenter.getSource() != MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_LIST
                        && presenter.getSource() != MiaoConfig.DYNAMIC_SOURCE_STORY_TOPIC_NEW_LIST
                        && data != null) {
                    long workId = data.getLongExtra("KeyComplainWorkId", 0);
                    if (workId != 0) {
                        showComplainView(workId);
                    }
                }

        }
    }

    /**
     * Shows the complain view after 500 ms, then after 1800 ms removes the work using a
     * stand-alone item that holds only the id, since removeWorkInfo matches rows by id alone.
     */
    private void showComplainView(long workId) {
        recyclerView.postDelayed(() -> {
            ComplainView.attach(activity).show(null);
        }, 500);
        recyclerView.postDelayed(() -> {
            CircleWorkInfo workInfo = new CircleWorkInfo();
            workInfo.setId(workId);
            removeWorkInfo(workInfo);
        }, 1800);
    }

    /**
     * Read only in initRecyclerView, so it must be set before the view is created.
     */
    public void setEnterUserDetailPage(boolean enterUserDetailPage) {
        isEnterUserDetailPage = enterUserDetailPage;
    }
}
