/*
 * Drives the story feed. Each request fetches a page of friends' works from the server, caches it,
 * then reads the shown page back from the local database, filters it and hands it to the
 * ICircleView. The fields page and lastLoadPage guard paging: a refresh sets both to 1, a
 * load-more is refused while lastLoadPage equals page, a non-empty result advances page, and
 * failures or empty results reset lastLoadPage to 0 so the page can be asked for again. The
 * presenter also loads topics, shows the new-message header, opens the message centre and sends
 * hide and permission requests for single works.
 */
package com.galvafen.miao.story;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.circle.CircleHelper;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.ICircleItemActions;
import com.galvafen.miao.circle.list.CircleListActivity;
import com.galvafen.miao.circle.list.CircleListItemOperate;
import com.galvafen.miao.circle.list.CircleUserWorkListActivity;
import com.galvafen.miao.circle.message.CircleMessageActivity;
import com.galvafen.miao.circle.message.MessageWrapper;
import com.galvafen.miao.circle.views.ViewNewMessage;
import com.galvafen.miao.event.ShowStoryEb;
import com.galvafen.miao.friend.view.UserInfoHeadView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.circle.CircleList;
import com.galvafen.mini.api.business.circle.CircleWorkHide;
import com.galvafen.mini.api.business.circle.CircleWorkPermission;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.event.circle.EventCleanCircleMessages;
import com.galvafen.mini.event.circle.EventReadStoryMessages;
import com.galvafen.mini.event.circle.EventRefreshCircleWorkNum;
import com.galvafen.mini.info.circle.CircleMessageInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.circle.TopicInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.CircleDBUtils;
import com.galvafen.mini.util.CommentDBUtils;
import com.galvafen.mini.util.LikeDBUtils;
import com.galvafen.mini.util.TopicDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 朋友圈Presenter
 */
public class StoryPresenter implements ICircleContact.ICirclePresenter {
    private static final String TAG = StoryPresenter.class.getName();

    private ICircleContact.ICircleView circleView;

    private StoryRecommendView storyRecommendView;

    /**
     * Rows per server request and per local read in handleData; it is public, mutable and static,
     * so a change affects every presenter.
     */
    public static int PAGE_SIZE = 5;

    public static boolean queryFriendNewWorkFinish = false;

    /**
     * The next page to request; it starts at 1 and only handleData advances it, after a local read
     * returns works.
     */
    private int page = 1;
    /**
     * Page of the last accepted request; a refresh sets it to 1, and a local load, a failure or an
     * empty result reset it to 0.
     */
    private int lastLoadPage = 1;

    /**
     * SP_NAME and SP_KEY are passed to PreWrapper.putBoolean in startCircleListActivity, which
     * stores true when the share list is opened.
     */
    private String SP_KEY = "StoryFragment";
    private String SP_NAME = "SHOW_DOT_RECOMMEND";

    private ViewNewMessage viewHeader;
    private List<CircleMessageInfo> newMessages;

    /**
     * Sent with each friend-work request; every refresh resets it to -1, and nothing else in this
     * class changes it.
     */
    private Long lastReadId = -1L;

    private boolean noMoreData = false;

    public StoryPresenter(@NonNull ICircleContact.ICircleView view) {
        circleView = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void setFriendUserInfo(FriendUserInfo friendUserInfo) {

    }

    @Override
    public ICircleItemActions circleItemActions() {
        // Builds a new CircleListItemOperate on each call, bound to the same view.
        return new CircleListItemOperate(circleView);
    }

    @Override
    public void loadWorkDetail(@NonNull Long workId) {
    }

    @Override
    public int getSource() {
        return MiaoConfig.DYNAMIC_SOURCE_STORY_LIST;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public View getHeaderView() {
        // The header is created once and reused, but viewHeader is read from it again on every
        // call, replacing any view given to setNewMessageView.
        if (storyRecommendView == null) {
            storyRecommendView = new StoryRecommendView(circleView.getActivity());
        }
        viewHeader = storyRecommendView.getNewMessageView();
        return storyRecommendView;
    }

    @Override
    public void loadServerData(boolean isLoadMore, boolean withProgress) {
        // A true isLoadMore resets paging to the first page; false asks for the next page.
        getFriendNewWorkList(isLoadMore, withProgress);
    }

    public void getAllWorksTopic() {
        // No progress callback is passed; the first response callback shows the topics and the
        // second stores them in the database.
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class).getAllWorksTopic(), null, response -> {
            if (BaseResponse.checkContent(response)) {
                List<TopicInfo> topicInfoList = response.getContent();
                circleView.showTopicList(topicInfoList);
            }
        }, response -> {
            if (BaseResponse.checkContent(response)) {
                TopicDBUtils.saveTopics(response.getContent(), true);
            }
        }, (statusCode, errorMessage) -> {
        });

    }

    public void loadLocalAllWorksTopicData() {
        // execute loads the cached topics and executeSuccess receives that list for display,
        // giving the screen topics without a network call.
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<TopicInfo>>() {
            @Override
            public List<TopicInfo> execute() {
                return TopicDBUtils.loadTopics();
            }

            @Override
            public void executeSuccess(List<TopicInfo> topicInfoList) {
                circleView.showTopicList(topicInfoList);
            }
        });
    }

    /**
     * 获取好友作品
     *
     * @param isLoadMore 是否下拉刷新
     */
    private void getFriendNewWorkList(boolean isLoadMore, boolean withProgress) {
        // A refresh starts from page 1 with lastReadId cleared; setting lastLoadPage to 1 makes a
        // load-more that arrives before this response find 1 == 1 and return.
        if (isLoadMore) {
            page = 1;
            lastReadId = -1L;
            lastLoadPage = page;
        } else {
            // Example: after a refresh succeeds page is 2 and lastLoadPage 1, so a load-more goes
            // ahead and sets lastLoadPage to 2; a second load-more in the meantime sees 2 == 2 and
            // is dropped.
            if (lastLoadPage == page) {
                LogWrapper.e(TAG, "load more page is loaded>> " + page);
                return;
            }
            lastLoadPage = page;
        }

        CircleList.Request request = new CircleList.Request();
        request.page = page;
        request.rows = PAGE_SIZE;
        request.lastReadId = lastReadId;
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class).getMine(request.toMap()), (activity, show) -> {
            // The refresh spinner shows only for a refresh requested with progress, and only while
            // the loader reports it is showing.
            circleView.setRefreshing(show && isLoadMore && withProgress);
        }, response -> {
            if (BaseResponse.checkContent(response)) {
                // The server list is not displayed directly; handleData reads the page back from
                // the database.
                handleData(isLoadMore, response);
            } else {
                // An invalid or empty response resets lastLoadPage to 0 so that the same page can
                // be requested again.
                lastLoadPage = 0;
                circleView.loadFail(RWrapper.getString(com.galvafen.miao.R.string.load_data_empty));
            }
        }, response -> {
            if (BaseResponse.checkContent(response, false)) {
                // This callback stores the server list as CIRCLE_STORY works and passes isLoadMore
                // through, and the display path reads them back in handleData.
                CircleDBUtils.saveCircleWorkInfoList(response.getContent().getList(), CircleWorkInfo.CIRCLE_STORY, isLoadMore);
            }
        }, (statusCode, errorMessage) -> {
            lastLoadPage = 0;
            circleView.setRefreshing(false);
            circleView.loadFail(errorMessage);
            // When a refresh fails while works are still on screen, an EventRefreshCircleWorkNum
            // is posted as well.
            if (isLoadMore && !circleView.getShowData().isEmpty()) {
                EventBus.getDefault().post(new EventRefreshCircleWorkNum(2, 1));
            }

        });
    }

    private void handleData(boolean isLoadMore, CircleList.Response response) {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<CircleWorkInfo>>() {
            @Override
            public List<CircleWorkInfo> execute() {
                // The local read starts from 0 on a refresh; on a load-more it passes getI() of
                // the last shown work, so the read is keyed on what is already displayed.
                Long localLastId = 0L;

                if (!isLoadMore && circleView.getShowData() != null && circleView.getShowData().size() > 0) {
                    localLastId = circleView.getShowData().get(circleView.getShowData().size() - 1).getI();
                }
                List<CircleWorkInfo> data = CircleDBUtils.localCircleWorkInfo(PAGE_SIZE, localLastId);
                // A null list from the database becomes empty, so the filter and executeSuccess
                // can take its size without checks.
                data = data == null ? new ArrayList<>() : data;
                //对其他好友的作品进行筛选
                filterFriendTheirVisible(data);
                return data;
            }

            @Override
            public void executeSuccess(List<CircleWorkInfo> data) {
                // An empty result keeps page unchanged and signals that there is no more data.
                // The breath animation is triggered once the fourth page yields data.
                if (data.size() != 0 && page == 4) {
                    circleView.showAlphaBreathAnimation();
                }
                if (data.size() > 0) {
                    page++;
                } else {
                    // Clearing lastLoadPage lets a later load-more pass the guard and ask for the
                    // same page again.
                    lastLoadPage = 0;
                }
                circleView.loadSuccess(isLoadMore, data, data.size() == 0);
                // On a refresh only, the recommend view gets the server's excellent count and the
                // new-work tag is hidden; this step casts circleView to StoryFragment, so the view
                // must be one.
                if (isLoadMore) {
                    ((StoryFragment) circleView).showRecommendView(response.getContent().getExcellentNum());
                    circleView.hideFriendNewWorkTag();
                }

            }
        });
    }

    /**
     * 对其他好友的作品进行筛选
     */
    private void filterFriendTheirVisible(List<CircleWorkInfo> list) {
        // Example: with current user 10, a work by user 20 whose friendSwitch is 2 is removed,
        // while user 10's own work with 2 and user 20's work with 1 are kept; Objects.equals also
        // copes with null ids.
        Long currentUserId = UserInfoManager.getInstance().userId();
        if (list == null || list.isEmpty()) {
            return;
        }
        // Removing through the iterator lets the list shrink in place during the loop without a
        // ConcurrentModificationException.
        Iterator<CircleWorkInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            CircleWorkInfo workInfo = iterator.next();
            //如果不是自己的作品，预览权限为只有我可见将其过滤掉
            boolean isOther = !Objects.equals(currentUserId, workInfo.getUserId());
            boolean myselfPermission = Objects.equals(workInfo.getFriendSwitch(), 2);
            if (isOther && myselfPermission) {
                iterator.remove();
            }
        }
    }

    /**
     * 获取精选数据
     */
    private void getSelected(boolean isLoadMore, boolean withProgress) {
        CircleList.Request request = new CircleList.Request();
        // Only rows is set, so no page is sent; this call has no caching callback and does not
        // touch page or lastLoadPage.
        request.rows = PAGE_SIZE;
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class).getCircleSelectedList(request.toMap()), (activity, show) -> {
            circleView.setRefreshing(show && isLoadMore && withProgress);
        }, response -> {
            if (BaseResponse.checkContent(response)) {
                List<CircleWorkInfo> circleWorkInfos = response.getContent().getList();
                circleWorkInfos = circleWorkInfos == null ? new ArrayList<>() : circleWorkInfos;
                int size = circleWorkInfos.size();
                // Each work is filled in place from the local database with its work objects,
                // comments and likes, looked up by work id, before the list is shown.
                for (int i = 0; i < size; i++) {
                    CircleWorkInfo workInfo = circleWorkInfos.get(i);
                    Long workId = workInfo.getId();
                    List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(workId);
                    CircleHelper.transferWorkInfoMemory(workInfo, workObjs);
                    //查询评论
                    List<CommentInfo> commentInfos = CommentDBUtils.loadCommentWithWorkId(workId);
                    CircleHelper.mergeComments(workInfo, commentInfos);
                    //查询点赞
                    List<LikedInfo> likedInfoList = LikeDBUtils.loadLikesWithWorkId(workId);
                    CircleHelper.mergeLikes(workInfo, likedInfoList);
                }
                circleView.loadSuccess(isLoadMore, circleWorkInfos, circleWorkInfos.size() == 0);
            } else {
                circleView.loadFail(RWrapper.getString(com.galvafen.miao.R.string.load_data_empty));
            }
        }, (code, msg) -> {
            circleView.setRefreshing(false);
            circleView.loadFail(msg);
        });
    }

    /**
     * 加载本地数据
     */
    @Override
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<CircleWorkInfo>>() {
            @Override
            public List<CircleWorkInfo> execute() {
                //如果获取不到网络，就取出全部本地数据
                int size = ViewConstants.PAGE_SIZE;
                // With no network, size becomes Integer.MAX_VALUE, so every cached story work is
                // returned rather than one page.
                if (!NetWorkUtils.isNetworkConnected(circleView.getActivity())) {
                    size = Integer.MAX_VALUE;
                }
                return CircleDBUtils.localCircleWorkInfo(true, size, 0L, CircleWorkInfo.CIRCLE_STORY);
            }

            @Override
            public void executeSuccess(List<CircleWorkInfo> data) {
                // After showing the cache, page is 1 and lastLoadPage 0, so the paging guard does
                // not refuse the next load-more, which asks for page 1.
                page = 1;
                lastLoadPage = 0;
                circleView.loadLocalData(data);
                circleView.setRefreshing(false);
                circleView.scrollTop();
            }
        });
    }


    /**
     * 获取新消息
     */
    public void loadNewMessage() {
        MessageWrapper.getInstance().updateMessageList(null, data -> {
            // A null or empty message list leaves the header as it is; errors are only logged.
            if (data != null && !data.isEmpty()) {
                updateNewMessageHeader(data);
            }
        }, (statusCode, errorMessage) -> {
            LogWrapper.i(TAG, errorMessage);
        });
    }

    /**
     * 显示新消息头部view
     */
    public void updateNewMessageHeader(@NonNull List<CircleMessageInfo> messageList) {
        newMessages = messageList;
        // The list must hold at least one message; the first message's photo, passed through
        // AliOssTokenInfo.transferUrl, is shown in the header.
        CircleMessageInfo messageInfo = messageList.get(0);
        String showUrl = messageInfo.getPhoto();
        showUrl = AliOssTokenInfo.transferUrl(showUrl);
        Activity activity = circleView.getActivity();
        // The messages are kept in newMessages, but the event and header update are skipped once
        // the activity is finishing or destroyed.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            EventBus.getDefault().post(new ShowStoryEb(true, messageList.size()));
            viewHeader.setVisibility(View.VISIBLE);
            viewHeader.updateUi(showUrl, messageList.size());
            // The list scrolls up to reveal the header only when the view reports isShowTop.
            if (circleView.isShowTop()) {
                circleView.scrollTop();
            }
        }
    }

    /**
     * 跳转消息中心
     */
    public void openMessage() {
        // With no stored messages a header click opens nothing.
        if (newMessages == null || newMessages.isEmpty()) {
            return;
        }
        // After the message centre opens, a read event, a statistics event and a clean event are
        // posted in that order.
        ActWrapper.startActivity(circleView.getActivity(), CircleMessageActivity.class);
        //通知消息已读
        EventBus.getDefault().post(new EventReadStoryMessages());
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_open_message");
        //清空消息
        EventBus.getDefault().post(new EventCleanCircleMessages());
    }

    @Override
    public void setHeaderView(UserInfoHeadView headerView) {
    }

    @Override
    public void clickItem(CircleWorkInfo workInfo) {

    }

    public void setNewMessageView(ViewNewMessage viewHeader) {
        this.viewHeader = viewHeader;
        // Clicking the header calls openMessage, which needs newMessages from
        // updateNewMessageHeader.
        this.viewHeader.setOnClickListener(v -> {
            openMessage();
        });
    }

    @Override
    public Integer getBlackListStatus() {
        // Returns null, so this presenter supplies no blacklist status.
        return null;
    }

    @Override
    public Integer getWorksLimitTime() {
        // Returns null, so no works time limit is supplied.
        return null;
    }

    @Override
    public void hideWorkInfo(@NonNull CircleWorkInfo workInfo) {
        CircleWorkHide.Request request = new CircleWorkHide.Request();
        request.workId = workInfo.getId();
        // The success check has an empty body and no failure callback is given, so nothing here
        // updates the view after hiding.
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class, request).hideWork(request), response -> {
            if (BaseResponse.checkStatus(response)) {
            }
        });
    }

    @Override
    public void setWorkPermission(@NonNull CircleWorkInfo workInfo, @NonNull Integer permission) {
        CircleWorkPermission.Request request = new CircleWorkPermission.Request();
        request.workId = workInfo.getId();
        request.friendSwitch = permission;
        // As with hiding, the permission result is not acted on here, and the shown work keeps its
        // old friendSwitch.
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class, request).setWorkPermission(request), response -> {
            if (BaseResponse.checkStatus(response)) {
            }
        });
    }

    /**
     * 跳我的分享列表
     */
    public void startCircleListActivity() {
        Intent intent = new Intent(circleView.getActivity(), CircleListActivity.class);
        intent.putExtra("value", true);
        // The list opens for a result with request code 23 and extra "value" set to true; the
        // new-work tag is hidden and the preference flag stored.
        ActWrapper.startActivityForResult(circleView.getActivity(), intent, 23);
        circleView.hideFriendNewWorkTag();
        PreWrapper.putBoolean(SP_NAME, SP_KEY, true);
    }

    public void startCircleUserWorkListActivity(Long customerId) {
        // Opens the given user's work list, tagged with the circle-list source.
        CircleUserWorkListActivity.enter(circleView.getActivity(), customerId, CircleUserWorkListActivity.SOURCE_CIRCLE_LIST, -1);
    }
}
