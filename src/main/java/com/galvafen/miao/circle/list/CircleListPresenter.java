/*
 * Loads the circle list screen's works and reports every result to the view it is built with. A
 * server page of works is enriched with locally stored objects, comments and likes, cut down, and
 * handed to the view, while the unmodified server list is saved to the database. The page and
 * lastLoadPage counters stop a load-more from requesting the same page twice. loadLocalData fills
 * the screen from the database first and falls back to a server refresh when the cache is empty.
 * The presenter also fetches new circle messages and sends hide and permission requests for single
 * works.
 */
package com.galvafen.miao.circle.list;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.caltaren.wrappers.statistics.StatisticsWrapper;
import com.galvafen.miao.circle.CircleHelper;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.ICircleItemActions;
import com.galvafen.miao.circle.message.CircleMessageActivity;
import com.galvafen.miao.circle.message.MessageWrapper;
import com.galvafen.miao.friend.view.UserInfoHeadView;
import com.galvafen.miao.homepage.message.ConversationHelper;
import com.galvafen.miao.story.StoryRecommendView;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.ActWrapper;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.CleanCircle;
import com.galvafen.mini.api.business.circle.CircleCleanCircleEvent;
import com.galvafen.mini.api.business.circle.CircleList;
import com.galvafen.mini.api.business.circle.CircleWorkHide;
import com.galvafen.mini.api.business.circle.CircleWorkPermission;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.event.circle.EventCleanCircleMessages;
import com.galvafen.mini.event.circle.EventRefreshCircleWorkNum;
import com.galvafen.mini.info.circle.CircleMessageInfo;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.circle.NewCircleWorkInfo;
import com.galvafen.mini.info.common.AliOssTokenInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.CircleDBUtils;
import com.galvafen.mini.util.CommentDBUtils;
import com.galvafen.mini.util.ConversationDBUtils;
import com.galvafen.mini.util.LikeDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 * Presenter for the circle list
 */
public class CircleListPresenter implements ICircleContact.ICirclePresenter {

    /**
     * Supplies the activity for every request and the currently shown works; all load results and
     * refresh-indicator changes are reported back through it.
     */
    private ICircleContact.ICircleView circleView;

    private static final String TAG = CircleListPresenter.class.getName();

    private StoryRecommendView storyRecommendView;

    public static boolean isResponseCopyEvent = true;
    private OnNextAction<UserInfoHeadView> userInfoHeadViewOnNextAction;

    @Override
    public void start() {

    }


    public void setUserInfoHeadViewOnNextAction(OnNextAction<UserInfoHeadView> userInfoHeadViewOnNextAction) {
        this.userInfoHeadViewOnNextAction = userInfoHeadViewOnNextAction;
    }

    public CircleListPresenter(@NonNull ICircleContact.ICircleView circleView) {
        this.circleView = circleView;
    }

    @Override
    public void setFriendUserInfo(FriendUserInfo info) {
    }

    @Override
    public ICircleItemActions circleItemActions() {
        // A new operate object is created on every call, each bound to the same view.
        return new CircleListItemOperate(circleView);
    }

    @Override
    public void loadWorkDetail(@NonNull Long workId) {
        // The loading callback is empty, so no indicator is shown; the first response callback
        // merges local data and updates the view, the second saves the work to the database, and
        // errors are only logged.
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class).workDetail(workId),
                (activity, isShow) -> {
                }
                , response -> {
                    if (BaseResponse.checkContent(response)) {
                        CircleWorkInfo circleWorkInfo = response.getContent();

                        // The id comes from the server response rather than from the workId
                        // argument, so local data is matched to the returned work.
                        Long detailWorkId = circleWorkInfo.getId();
                        List<WorkObj> objList = WorkObjDBUtils.loadWorkObjsWithWorkId(detailWorkId);
                        CircleHelper.transferWorkInfoMemory(circleWorkInfo, objList);

                        //merge comment from local db
                        List<CommentInfo> commentList = CommentDBUtils.loadCommentWithWorkId(detailWorkId);
                        CircleHelper.mergeComments(circleWorkInfo, commentList);

                        //merge likes from local db
                        List<LikedInfo> likedList = LikeDBUtils.loadLikesWithWorkId(detailWorkId);
                        CircleHelper.mergeLikes(circleWorkInfo, likedList);
                        circleView.updateWorkInfo(circleWorkInfo);
                    }
                }, response -> {
                    if (BaseResponse.checkContent(response)) {
                        CircleDBUtils.saveCircleWorkInfo(response.getContent());
                    }
                }, (status, message) -> {
                    LogWrapper.e(TAG, message);
                });
    }

    @Override
    public int getSource() {
        return MiaoConfig.DYNAMIC_SOURCE_CIRCLE_LIST;
    }

    /**
     * The next server page to request; it starts at 1 and advances only after a response that
     * contained works.
     */
    private int page = 1;

    /**
     * The page of the last request, used to reject a repeated load-more; failures roll it back to
     * page - 1 so the same page can be retried.
     */
    private int lastLoadPage = 1;

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public View getHeaderView() {
        // Created lazily on first request and reused afterwards, so the header is built only once.
        if (storyRecommendView == null) {
            storyRecommendView = new StoryRecommendView(circleView.getActivity());
        }
        return storyRecommendView;
    }

    @Override
    public void loadServerData(boolean isRefresh, boolean showDialog) {
        // A refresh always restarts at page 1 and skips the duplicate check. For load-more with
        // page 2 and lastLoadPage 1, page 2 is requested and lastLoadPage becomes 2; a second
        // load-more before the response returns early.
        if (isRefresh) {
            page = 1;
        } else if (lastLoadPage == page) {
            LogWrapper.e(TAG, "load more page is loaded>> " + page);
            return;
        }
        CircleList.Request request = new CircleList.Request();
        request.page = page;
        request.rows = ViewConstants.PAGE_SIZE;
        lastLoadPage = page;

        request.lastReadId = 0L;
        Api.load(circleView.getActivity(),
                Api.api(ICircleApi.class).getMine(request.toMap())
                , (activity, isShow) -> {
                    // The refresh indicator is shown only for a refresh that asked for a dialog;
                    // load-more and silent refreshes never show it.
                    circleView.setRefreshing(isShow && isRefresh && showDialog);
                }
                , response -> {
                    if (BaseResponse.checkContent(response)) {

                        List<CircleWorkInfo> list = response.getContent().getList();

                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // Counted before pending works are prepended and before filtering, so the
                        // page advance and the end-of-data flag reflect only what the server sent.
                        int serverSize = list.size();
                        if (isRefresh) {
                            // On refresh, works still waiting to be published are taken from the
                            // shown data and placed at the head of the new list.
                            List<CircleWorkInfo> waitPublishWorks = waitPublishWorks();
                            if (!waitPublishWorks.isEmpty()) {
                                list.addAll(0, waitPublishWorks);
                            }
                        }

                        // The returned list replaces the local reference, so all later steps work
                        // on the checked list.
                        list = CircleDBUtils.checkDeleteWorks(list);
                        // Each remaining work gets its stored objects, comments and likes merged
                        // in before it is shown.
                        for (int i = 0, size = list.size(); i < size; i++) {
                            CircleWorkInfo circleWorkInfo = list.get(i);
                            Long workId = circleWorkInfo.getId();

                            List<WorkObj> objList = WorkObjDBUtils.loadWorkObjsWithWorkId(workId);
                            CircleHelper.transferWorkInfoMemory(circleWorkInfo, objList);

                            //merge comment from local db
                            List<CommentInfo> commentList = CommentDBUtils.loadCommentWithWorkId(workId);
                            CircleHelper.mergeComments(circleWorkInfo, commentList);

                            //merge likes from local db
                            List<LikedInfo> likedList = LikeDBUtils.loadLikesWithWorkId(workId);
                            CircleHelper.mergeLikes(circleWorkInfo, likedList);
                        }

                        // Runs before the visibility filter, so users whose works are removed
                        // below are still included in the clean request.
                        cleanCircle(list);

                        filterFriendTheirVisible(list);

                        if (serverSize > 0) {
                            // The page advances whenever the server returned works, even if all of
                            // them are filtered out, so later server pages can still be loaded.
                            page++;
                        }
                        // The third argument is true only when the server returned no works. If it
                        // returned 10 works and all were filtered out, the view receives an empty
                        // list, the flag is false and page has still advanced.
                        circleView.loadSuccess(isRefresh, list, serverSize == 0);

                        //合集
                        if (getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_LIST && isRefresh) {
                            //作品列表，仅在第一页时刷新
                            EventBus.getDefault().post(new EventRefreshCircleWorkNum(0, response.getContent().getExcellentNum()));
                        }
                    } else {
                        // A response without content undoes the load-more bookkeeping: with page 3
                        // and lastLoadPage 3, lastLoadPage becomes 2 and page 3 can be requested
                        // again.
                        if (!isRefresh) lastLoadPage = page - 1;
                        circleView.loadFail(RWrapper.getString(com.galvafen.miao.R.string.load_data_empty));
                    }

                }, response -> {
                    // Saves the server list as received, without pending works, merges or
                    // filtering, and passes isRefresh along with it.
                    if (BaseResponse.checkContent(response, false)) {
                        CircleDBUtils.saveCircleWorkInfoList(response.getContent().getList()
                                , CircleWorkInfo.CIRCLE_LIST, isRefresh);
                    }
                }, (status, message) -> {
                    // Network errors roll back lastLoadPage the same way and always stop the
                    // indicator.
                    if (!isRefresh) lastLoadPage = page - 1;
                    circleView.setRefreshing(false);
                    circleView.loadFail(message);
                    if (isRefresh) {
                        //在合集界面下拉刷新失败处理
                        if (!circleView.getShowData().isEmpty()) {
                            // Posted only on a failed refresh while works are still shown.
                            EventBus.getDefault().post(new EventRefreshCircleWorkNum(2, 1));
                        }
                    }
                });
    }

    private void filterFriendTheirVisible(List<CircleWorkInfo> list) {
        // Removes works by other users whose friendSwitch equals 2; the user's own works are kept
        // whatever their switch. Objects.equals keeps the comparisons working when an id or the
        // switch is null.
        Long me = UserInfoManager.getInstance().userId();
        if (list == null || list.isEmpty()) {
            return;
        }

        // The iterator removes entries in place, so the caller's list shrinks.
        Iterator<CircleWorkInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            CircleWorkInfo circleWorkInfo = iterator.next();
            if (!Objects.equals(me, circleWorkInfo.getUserId())) {
                if (Objects.equals(circleWorkInfo.getFriendSwitch(), 2)) {
                    iterator.remove();
                }
            }
        }
    }

    private List<CircleWorkInfo> showRemoteData() {
        return circleView.getShowData();
    }

    /**
     * return waiting publish circle works
     *
     * @return list
     */
    private List<CircleWorkInfo> waitPublishWorks() {
        List<CircleWorkInfo> workInfos = new ArrayList<>();
        List<CircleWorkInfo> allItems = circleView.getShowData();
        if (allItems == null || allItems.isEmpty()) {
            return workInfos;
        }

        for (CircleWorkInfo info : allItems) {
            // A null or negative id marks a work not yet published: ids null and -3 are collected,
            // while 0 and 15 are not.
            if (info != null && (info.getId() == null || info.getId() < 0)) {
                workInfos.add(info);
            }
        }
        return workInfos;
    }


    /**
     * Asks the server to clean the circle state of the users of the listed works
     */
    private void cleanCircle(List<CircleWorkInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // One id is added per work, so a user with three works appears three times.
        CleanCircle.Request request = new CleanCircle.Request();
        //添加每个作品的 userId
        request.targetUserIds = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            request.targetUserIds.add(list.get(i).getUserId());
        }

        // No loading callback is passed. The second response callback marks the matching
        // conversations as cleaned in the database and posts the event, while the first callback
        // is empty.
        Api.load(circleView.getActivity(), Api.api(IUserApi.class, request).cleanCircle(request)
                , null, response -> {

                }, response -> {
                    List<NewCircleWorkInfo> dataList =
                            ConversationHelper.getNewCircleWorkInfoByCircleWorkInfo(list);
                    ConversationDBUtils.updateConversationUserUserCircle(dataList
                            , 0, false);
                    EventBus.getDefault().post(new CircleCleanCircleEvent(dataList));
                }, (status, message) -> {
                });
    }

    @Override
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<CircleWorkInfo>>() {
            @Override
            public List<CircleWorkInfo> execute() {
                // Offline, the whole cache is loaded; online, only the first page, since later
                // pages come from the server.
                int pageSize = ViewConstants.PAGE_SIZE;
                if (!NetWorkUtils.isNetworkConnected(circleView.getActivity())) {
                    pageSize = Integer.MAX_VALUE;
                }
                return CircleDBUtils.localCircleWorkInfo(true
                        , pageSize
                        , 0L
                        , CircleWorkInfo.CIRCLE_LIST);
            }

            @Override
            public void executeSuccess(List<CircleWorkInfo> result) {

                // An empty cache starts a silent server refresh, yet the empty or null result is
                // still passed to the view below.
                if (result == null || result.size() == 0) {
                    //local data is empty
                    loadServerData(true, false);
                }
                // Reset so that the next load-more from the cached screen starts at page 1.
                page = 1;
                circleView.loadLocalData(result);
                circleView.setRefreshing(false);
                circleView.scrollTop();
            }
        });
    }

    /**
     * Set by updateNewMessageHeader; openMessage does nothing while this is null or empty.
     */
    private List<CircleMessageInfo> newMessages;

    @Override
    public Integer getBlackListStatus() {
        return null;
    }

    @Override
    public Integer getWorksLimitTime() {
        return null;
    }

    /**
     * load the latest message from remote server
     */
    public void loadNewMessage() {
        // Null or empty results leave the stored messages unchanged, which also keeps list.get(0)
        // below safe for this caller.
        MessageWrapper.getInstance().updateMessageList(null, list -> {
            if (list == null) {
                return;
            }
            if (list.isEmpty()) {
                return;
            }
            updateNewMessageHeader(list);
        }, (status, message) -> {
            LogWrapper.i(TAG, message);
        });

    }


    /**
     * The messages are stored before the activity check, so openMessage works even if the activity
     * is finishing.
     */
    public void updateNewMessageHeader(@NonNull List<CircleMessageInfo> list) {
        newMessages = list;
        // Requires a non-empty list; an empty list throws here.
        CircleMessageInfo info = list.get(0);
        String url = info.getPhoto();
        AliOssTokenInfo.transferUrl(url);

        Activity activity = circleView.getActivity();
        // Stops before touching the view when the activity is going away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (circleView.isShowTop()) {
            circleView.scrollTop();
        }
    }

    @Override
    public void setHeaderView(UserInfoHeadView userInfoHeadView) {
    }

    @Override
    public void clickItem(CircleWorkInfo circleWorkInfo) {
    }

    public void hiddenMessagesHeader() {

    }

    @Override
    public void hideWorkInfo(@NonNull CircleWorkInfo workInfo) {
        CircleWorkHide.Request request = new CircleWorkHide.Request();
        request.workId = workInfo.getId();
        // Only sends the hide request; the shown list is not changed here.
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class, request).hideWork(request)
                , response -> {
                    if (BaseResponse.checkStatus(response)) {
                    }
                });
    }


    @Override
    public void setWorkPermission(@NonNull CircleWorkInfo workInfo, @NonNull Integer friendSwitch) {
        CircleWorkPermission.Request request = new CircleWorkPermission.Request();
        request.workId = workInfo.getId();
        request.friendSwitch = friendSwitch;
        // The new friendSwitch is sent to the server only; the shown works keep their old value
        // until reloaded.
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class, request).setWorkPermission(request)
                , response -> {
                    if (BaseResponse.checkStatus(response)) {
                    }
                });

    }


    /**
     * Returns without doing anything until new messages have been received; otherwise it opens the
     * message screen, records the statistic and posts an event to clear circle messages.
     */
    public void openMessage() {
        if (newMessages == null || newMessages.isEmpty()) {
            return;
        }
        //圈子-消息中心
        ActWrapper.startActivity(circleView.getActivity()
                , CircleMessageActivity.class);
        hiddenMessagesHeader();
        StatisticsWrapper.onEvent(BaseApp.getInstance(), "circle_open_message");
        EventBus.getDefault().post(new EventCleanCircleMessages());
    }
}
