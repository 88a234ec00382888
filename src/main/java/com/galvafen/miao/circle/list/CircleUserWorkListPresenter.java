/*
 * Loads and presents one user's circle works for a list view, combining a local database read with
 * paged server requests. loadLocalData fills the view from stored works first, then loadServerData
 * fetches pages, using page and lastLoadPage to avoid re-requesting a page and the server total to
 * decide when nothing remains. Every result is narrowed to works authored by userId before it
 * reaches the view. On the signed-in user's own list, unsent drafts already shown are merged into
 * a refresh. The lock flag from setFriendUserInfo only stops loads that start after it is set.
 */
package com.galvafen.miao.circle.list;

import android.view.View;

import androidx.annotation.NonNull;

import com.galvafen.miao.circle.CircleHelper;
import com.galvafen.miao.circle.ICircleContact;
import com.galvafen.miao.circle.ICircleItemActions;
import com.galvafen.miao.friend.view.UserInfoHeadView;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.account.CleanCircle;
import com.galvafen.mini.api.business.circle.CircleCleanCircleEvent;
import com.galvafen.mini.api.business.circle.CircleList;
import com.galvafen.mini.api.business.circle.CircleWorkPermission;
import com.galvafen.mini.api.interfaces.ICircleApi;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.NewCircleWorkInfo;
import com.galvafen.mini.info.friend.FriendUserInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.CircleDBUtils;
import com.galvafen.mini.util.ConversationDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;
import com.galvafen.mini.configs.MiaoConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class CircleUserWorkListPresenter implements ICircleContact.ICirclePresenter {

    private static final String TAG = CircleUserWorkListPresenter.class.getName();
    private long userId;
    private FriendUserInfo friendUserInfo;
    /**
     * Next page to request from the server. It advances only after a successful page that leaves
     * data remaining, and resets to 1 on a refresh or a local load.
     */
    private int page = 1;
    /**
     * When set, neither local nor server works are loaded.
     */
    private boolean isUserLock;
    private UserInfoHeadView userInfoHeadView;
    /**
     * Page most recently requested. A load-more is skipped while this equals page, so a page is
     * not fetched twice. Both start at 1, so a load-more before any refresh that advanced page is
     * skipped.
     */
    private int lastLoadPage = 1;
    /**
     * Works dropped by filterFriendTheirVisible since the last refresh. They are added back when
     * counting shown items, so hidden works still count toward the server total.
     */
    private int filterFriendTheirNum = 0;
    private ICircleContact.ICircleView circleView;

    public CircleUserWorkListPresenter(ICircleContact.ICircleView circleView, long userId) {
        this.circleView = circleView;
        this.userId = userId;
    }

    @Override
    public void start() {

    }

    @Override
    @NonNull
    public void setFriendUserInfo(@NonNull FriendUserInfo friendUserInfo) {
        this.friendUserInfo = friendUserInfo;
        if (friendUserInfo != null && Objects.equals(friendUserInfo.getUserLock(), 1)
            || !Objects.equals(friendUserInfo.getCommentLock(), 1)
            || !Objects.equals(friendUserInfo.getWorksLock(), 1)) {
            isUserLock = true;
        }
    }

    @Override
    public ICircleItemActions circleItemActions() {
        // A fresh actions object is built on each call, bound to the same view and user.
        return new CircleUserWorkListItemOperate(circleView, userId);
    }

    @Override
    public void loadWorkDetail(@NonNull Long workId) {
        // Fetches one work, attaches its locally stored WorkObj entries and hands it to the view.
        // The second response handler stores the work in the database. Errors are only logged, and
        // the progress callback does nothing.
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class).workDetail(workId),
                (activity, isShow) -> {

                }, response -> {
                    if (BaseResponse.checkContent(response)) {
                        CircleWorkInfo workInfo = response.getContent();
                        List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(workInfo.getId());
                        CircleHelper.transferWorkInfoMemory(workInfo, workObjs);
                        circleView.updateWorkInfo(workInfo);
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
        boolean isFriend = false;
        if (friendUserInfo != null) {
            isFriend = Objects.equals(friendUserInfo.getFriend(), 1);
        }
        // The own profile wins over the friend flag. Otherwise a friend flag of 1 gives the user
        // source, and anything else, including missing friend info, gives the not-a-friend source.
        return Objects.equals(userId, UserInfoManager.getInstance().userId())
                ? MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE : !isFriend ? MiaoConfig.DYNAMIC_SOURCE_CIRCLE_NOT_A_FRIEND : MiaoConfig.DYNAMIC_SOURCE_CIRCLE_USER;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void setHeaderView(UserInfoHeadView userInfoHeadView) {
        this.userInfoHeadView = userInfoHeadView;
    }

    @Override
    public View getHeaderView() {
        return userInfoHeadView;
    }

    @Override
    public void loadServerData(boolean isRefresh, boolean showRefreshProgress) {
        if (isUserLock) {
            return;
        }
        if (isRefresh) {
            page = 1;
        } else {
            // Only load-more is guarded. A refresh resets page to 1 and always proceeds.
            if (lastLoadPage == page) {
                LogWrapper.e(TAG, "load more page is loaded>> " + page);
                return;
            }
        }
        CircleList.Request request = new CircleList.Request();
        request.page = page;
        request.rows = ViewConstants.PAGE_SIZE;
        request.userId = userId;
        // This is recorded before the request finishes; a failed load-more releases it again.
        lastLoadPage = page;
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class).getUserWorks(request.toMap()),
                (activity, isShow) -> circleView.setRefreshing(isShow && isRefresh && showRefreshProgress), response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<CircleWorkInfo> list = response.getContent().getList();
                        long total = response.getContent().getTotal();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // These are the items the view already shows, before this page is
                        // appended. Except unsent drafts, they count toward total when deciding
                        // whether more data remains.
                        List<CircleWorkInfo> localRemoteData = showRemoteData();
                        if (isRefresh) {
                            filterFriendTheirNum = 0;
                        }
                        boolean noMoreData;
                        // Example: a refresh returns 20 of total 45, so more remains and page
                        // becomes 2. A load-more then returns 20 with 20 shown, no drafts and none
                        // filtered, giving 40 < 45, so page becomes 3. The next returns 5, giving
                        // 45 >= 45, and page stays, which blocks further load-more.
                        if (isRefresh) {
                            noMoreData = list.size() >= total;
                        } else {
                            noMoreData = list.size() + localRemoteData.size() - waitPublishWorks().size()
                                    + filterFriendTheirNum >= total;
                        }
                        if (!noMoreData) {
                            page++;
                        }
                        // 获取待发送作品
                        if (isRefresh && getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE) {
                            List<CircleWorkInfo> waitWorks = waitPublishWorks();
                            if (!waitWorks.isEmpty()) {
                                list.addAll(0, waitWorks);
                                // Drafts are prepended, then the whole list is sorted newest first
                                // by creation time, so drafts sit among server works by date.
                                Collections.sort(list, (o1, o2)
                                        -> TimeUtils.compareDesc(o1.getCreateTime(), o2.getCreateTime()));
                            }
                        }
                        list = CircleDBUtils.checkDeleteWorks(list);
                        int size = list.size();
                        // Each work gets its WorkObj entries from the local database before
                        // display.
                        for (int i = 0; i < size; i++) {
                            CircleWorkInfo workInfo = list.get(i);
                            List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(workInfo.getId());
                            CircleHelper.transferWorkInfoMemory(workInfo, workObjs);
                        }
                        if (getSource() == MiaoConfig.DYNAMIC_SOURCE_CIRCLE_MINE) {
                            filterFriendTheirVisible(list);
                        }
                        // Drops works whose author is not userId, after the draft merge and the
                        // friend filter.
                        delete(list);
                        circleView.loadSuccess(isRefresh, list, noMoreData);
                    } else {
                        if (!isRefresh) lastLoadPage = page - 1;
                        circleView.loadFail(RWrapper.getString(com.galvafen.miao.R.string.load_data_empty));
                    }
                    // Runs after both the content and the no-content outcomes, but not from the
                    // error callback. It clears the circle for this user on the server, in the
                    // conversation table and through an event.
                    cleanCircle();
                    List<NewCircleWorkInfo> infoList = new ArrayList<>();
                    infoList.add(new NewCircleWorkInfo(userId, null, null));
                    ConversationDBUtils.updateConversationUserUserCircle(infoList, 0, false);
                    EventBus.getDefault().post(new CircleCleanCircleEvent(infoList));
                }, response -> {
                    // This second handler writes the raw page to the database, passing isRefresh
                    // along. The filtering done in the first handler does not apply here.
                    if (BaseResponse.checkContent(response, false)) {
                        CircleDBUtils.saveCircleWorkInfoList(response.getContent().getList(),
                                CircleWorkInfo.CIRCLE_USER, isRefresh);
                    }
                }, (status, message) -> {
                    // Besides releasing the page for a retry, this hides the indicator, since the
                    // error path may not reach the progress callback.
                    if (!isRefresh) lastLoadPage = page - 1;
                    circleView.setRefreshing(false);
                    circleView.loadFail(message);
                });
    }

    /**
     * Removes works by other users whose friendSwitch is 2. Each removal is counted in
     * filterFriendTheirNum so later no-more-data checks still match the server total.
     */
    private void filterFriendTheirVisible(List<CircleWorkInfo> list) {
        Long userId = UserInfoManager.getInstance().userId();
        if (list == null || list.isEmpty()) {
            return;
        }
        Iterator<CircleWorkInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            CircleWorkInfo circleWorkInfo = iterator.next();
            if (!Objects.equals(userId, circleWorkInfo.getUserId())
                    && Objects.equals(circleWorkInfo.getFriendSwitch(), 2)) {
                filterFriendTheirNum++;
                iterator.remove();
            }
        }
    }

    private void cleanCircle() {
        CleanCircle.Request request = new CleanCircle.Request();
        request.targetUserIds = new ArrayList<>();
        request.targetUserIds.add(userId);
        Api.load(circleView.getActivity(), Api.api(IUserApi.class, request).cleanCircle(request),
                null,
                response -> {

                },
                response -> {

                }, (status, message) -> {

                });
    }

    private List<CircleWorkInfo> showRemoteData() {
        return circleView.getShowData();
    }

    /**
     * Shown items with a null or negative id are treated as unsent drafts. The result is empty
     * when the view shows nothing.
     */
    private List<CircleWorkInfo> waitPublishWorks() {
        List<CircleWorkInfo> workInfos = new ArrayList<>();
        List<CircleWorkInfo> allItems = circleView.getShowData();
        if (allItems == null || allItems.isEmpty()) {
            return workInfos;
        }
        for (CircleWorkInfo workInfo : allItems) {
            if (workInfo != null && (workInfo.getId() == null || workInfo.getId() < 0)) {
                workInfos.add(workInfo);
            }
        }
        return workInfos;
    }

    @Override
    public void loadLocalData() {
        if (isUserLock) {
            return;
        }
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<CircleWorkInfo>>() {

            @Override
            public List<CircleWorkInfo> execute() {
                // Offline, every stored work for the user is read, because no server page will
                // follow. Online, only the first page is read.
                int pageSize = ViewConstants.PAGE_SIZE;
                if (!NetWorkUtils.isNetworkConnected(circleView.getActivity())) {
                    pageSize = Integer.MAX_VALUE;
                }
                return CircleDBUtils.localCircleWorkInfoByUserId(true, pageSize, 0L,
                        userId, CircleWorkInfo.CIRCLE_USER);
            }

            @Override
            public void executeSuccess(List<CircleWorkInfo> workInfos) {
                // Resets paging so the following server load starts from page 1. lastLoadPage is
                // left unchanged.
                page = 1;
                delete(workInfos);
                circleView.loadLocalData(workInfos);
                circleView.setRefreshing(false);
                circleView.scrollTop();
            }
        });
    }

    @Override
    public void clickItem(CircleWorkInfo circleWorkInfo) {

    }

    /**
     * Removes in place any work not authored by userId. After a removal, i steps back so the
     * shifted element is checked: for authors [A, B, B, A] with userId A, index 1 and then index 1
     * again are removed, leaving [A, A].
     */
    public void delete(List<CircleWorkInfo> workInfos) {
        for (int i = 0; i < workInfos.size(); i++) {
            if (!Objects.equals(workInfos.get(i).getUserId(), userId)) {
                workInfos.remove(i);
                i--;
            }
        }
    }

    @Override
    public void hideWorkInfo(@NonNull CircleWorkInfo workInfo) {

    }

    @Override
    public void setWorkPermission(@NonNull CircleWorkInfo workInfo, @NonNull Integer friendSwitch) {
        // Sends the work id and the new friendSwitch value to the server. The list is not changed
        // locally here.
        CircleWorkPermission.Request request = new CircleWorkPermission.Request();
        request.workId = workInfo.getId();
        request.friendSwitch = friendSwitch;
        Api.load(circleView.getActivity(), Api.api(ICircleApi.class, request).setWorkPermission(request), response -> {
            if (BaseResponse.checkStatus(response)) {
            }
        });
    }

    @Override
    public Integer getBlackListStatus() {
        // Returns -1 before friend info has been set, otherwise the black value from that info,
        // which may itself be null.
        return friendUserInfo == null ? Integer.valueOf(-1) : friendUserInfo.getBlack();
    }

    @Override
    public Integer getWorksLimitTime() {
        // Returns null before friend info has been set.
        return friendUserInfo == null ? null : friendUserInfo.getWorksLimitTime();
    }
}
