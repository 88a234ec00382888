/*
 * Loads one group's list of clock-in posts for the "mine" source, first from the local database
 * through loadLocalData and then page by page from the server through loadServerData, and hands
 * each result to the IClockInView it was built with. Paging state lives in page and lastLoadPage,
 * which the request and all three response callbacks read and change. Each server page is merged
 * with locally stored work objects, comments and likes before display, and its raw list is also
 * passed to the database for saving. The header view is built once and reused, while item actions
 * are rebuilt on every circleItemActions call.
 */
package com.galvafen.miao.chat.clockin;

import android.app.Activity;
import android.view.View;

import com.galvafen.miao.chat.view.ClockInHeadView;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInList;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.info.message.ClockInCommentInfo;
import com.galvafen.mini.info.message.ClockInLikeListInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.user.UserInfoManager;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.ClockInCommentDBUtils;
import com.galvafen.mini.util.ClockInLikeDBUtils;
import com.galvafen.mini.util.ClockInListDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;

import java.util.ArrayList;
import java.util.List;

public class ClockInMineListPresenter implements IClockInContact.IClockInPresenter {

    private static final String TAG = ClockInMineListPresenter.class.getName();

    private Activity activity;
    private Long groupId;// 群id
    private Long masterId;

    /**
     * page is the next page to request and lastLoadPage is the page last sent. A load-more is
     * refused while the two are equal, which holds after every request until a response finds more
     * data and advances page, or a load-more request fails.
     */
    private int page = 1;// 当次加载的页数
    private int lastLoadPage = 1;// 最后加载的页数
    /**
     * Holds the object last returned by circleItemActions; setGroupStatus forwards to it.
     */
    private ClockInListItemOperate clockInListItemOperate;// 帖子操作辅助类
    private IClockInContact.IClockInView clockInView;
    private ClockInHeadView clockInHeadView;

    public ClockInMineListPresenter(IClockInContact.IClockInView clockInView, Activity activity, Long groupId, Long masterId) {
        this.clockInView = clockInView;
        this.activity = activity;
        this.groupId = groupId;
        this.masterId = masterId;
    }

    @Override
    public IClockInItemActions circleItemActions() {
        // A new instance replaces the stored one on each call, so setGroupStatus only reaches the
        // most recently returned actions object.
        clockInListItemOperate = new ClockInListItemOperate(clockInView, groupId, masterId);
        return clockInListItemOperate;
    }

    @Override
    public Long getMasterId() {
        return this.masterId;
    }

    @Override
    public void getGroupCardDetail() {

    }

    @Override
    public int getSource() {
        return MiaoConfig.CLOCK_IN_LIST_SOURCE_MINE;
    }

    @Override
    public int getPage() {
        return this.page;
    }

    @Override
    public void start() {
    }

    @Override
    public View getHeaderView() {
        // Built on the first call; later calls return the same view.
        if(clockInHeadView==null) {
            clockInHeadView = new ClockInHeadView(activity);
        }
        return clockInHeadView;

    }

    @Override
    public void clickItem(Object info) {

    }

    @Override
    public void setGroupStatus(Integer status) {
        // A null status is dropped, as is any status that arrives before circleItemActions has
        // run.
        if (clockInListItemOperate != null) {
            if (status != null) clockInListItemOperate.setGroupStatus(status);
        }
    }

    @Override
    public void loadServerData(boolean isPullRefresh, boolean showRefreshProgress) {// isPullRefresh 是否下拉刷新
        // A pull refresh restarts at page 1 and is never refused; only load-more is checked
        // against lastLoadPage.
        if (isPullRefresh) {// 下拉刷新，首页数据
            this.page = 1;
        } else if (lastLoadPage == page) {// 加载更多，判断当前页是否已加载
            LogWrapper.e(TAG, "load more page is loaded>> " + page);
            return;
        }

        ClockInList.Request request = new ClockInList.Request();
        request.page = this.page;
        request.rows = ViewConstants.PAGE_SIZE;
        request.groupId = groupId;
        // Recorded before the request is sent, so a second load-more for the same page is dropped
        // while the first one is in flight; a failed load-more releases it again.
        lastLoadPage = page;

        // Shows the refresh spinner only when the network is reachable, this is a pull refresh and
        // the caller asked for progress; in every other case it is turned off.
        Api.load(clockInView.getActivity(),
                Api.api(IMessageApi.class).
                        myCardWorksList(request.toMap()),
                (activity1, isNetWork) ->
                        clockInView.setRefreshing(isNetWork
                                && isPullRefresh
                                && showRefreshProgress),
                response -> {
                    // Works out whether every item is now fetched, advances the paging state,
                    // merges local data into each item and shows the page.
                    if (BaseResponse.checkContent(response)) {
                        List<ClockInListInfo> infos = response.getContent().getList();

                        long total = response.getContent().getTotal();
                        if (infos == null) {
                            infos = new ArrayList<>();
                        }


                        //是否获取到所有数据了。
                        boolean isFullData;

                        //加载更多时，列表中已展示的数据也计入总数
                        List<ClockInListInfo> remoteData = showRemoteData();
                        // A pull refresh replaces the list, so only this page counts toward total;
                        // a load-more adds the items already shown. Example: total 25, a refresh
                        // returns 20, so the list is not full and page goes from 1 to 2; the next
                        // load-more returns 5, 5 + 20 = 25 reaches total, page stays 2, and later
                        // load-more calls are refused because lastLoadPage is also 2.
                        if (isPullRefresh) {
                            if (infos.size() >= total) {
                                isFullData = true;
                            } else {
                                isFullData = false;
                            }

                        } else {
                            if ((infos.size() + remoteData.size()) >= total) {
                                isFullData = true;
                            } else {
                                isFullData = false;
                            }
                        }

                        if (!isFullData) {
                            lastLoadPage = page;
                            page++;
                        }

                       // infos is replaced by the list checkDeleteWorks returns, so size and
                       // everything shown come from that list.
                       infos = ClockInListDBUtils.checkDeleteWorks(infos);
                        int size = infos.size();
                        // For each work id, the locally stored work objects, comments and likes
                        // are read from the database and merged into the item through
                        // ClockInHelper.
                        for (int i = 0; i < size; i++) {
                            ClockInListInfo info = infos.get(i);
                            Long workId = info.getId();

                           List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(workId);
                            ClockInHelper.transferWorkInfoMemory(info, workObjs);

                            List<ClockInCommentInfo> clockInCommentInfos = ClockInCommentDBUtils.loadCommentWithWorkId(workId);
                            ClockInHelper.mergeComments(info, clockInCommentInfos);

                           List<ClockInLikeListInfo> clockInLikeListInfos = ClockInLikeDBUtils.loadLikesWithWorkId(workId);
                            ClockInHelper.mergeLikes(info, clockInLikeListInfos);
                        }

                        // The view receives the merged list, not the raw response list that the
                        // save handler below stores.
                        clockInView.loadSuccess(isPullRefresh, infos, isFullData);
                    } else {
                        // lastLoadPage is stepped back only if it still names this request's page.
                        // A failed pull refresh leaves page and lastLoadPage both at 1, so
                        // load-more stays refused until a refresh finds more data.
                        if (!isPullRefresh && lastLoadPage == request.page) {
                            lastLoadPage = request.page - 1;
                        }
                        clockInView.loadFail(RWrapper.getString(com.galvafen.miao.R.string.load_data_empty));
                    }
                },
                response -> {
                    // Stores the raw server list for this group, passing isPullRefresh along to
                    // the save.
                    if (BaseResponse.checkContent(response, false)) {
                        ClockInListDBUtils.saveClockInWorkInfoList(response.getContent().getList(), groupId, isPullRefresh);
                    }
                },
                (status, msg) -> {
                    // Clears the spinner, releases lastLoadPage under the same rule as the
                    // empty-response branch, then reports the error message.
                    clockInView.setRefreshing(false);
                    if (!isPullRefresh && lastLoadPage == request.page) {
                        lastLoadPage = request.page - 1;
                    }
                    clockInView.loadFail(msg);
                }
        );
    }

    private List<ClockInListInfo> showRemoteData() {
        // The items the view currently shows; only the load-more count uses them.
        List<ClockInListInfo> showData = clockInView.getShowData();
        return showData;
    }

    @Override
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<ClockInListInfo>>() {

            @Override
            public List<ClockInListInfo> execute() {
                int size = ViewConstants.PAGE_SIZE;
                // Online, one page is read from the database; offline, size becomes
                // Integer.MAX_VALUE so every cached item is shown.
                if (!NetWorkUtils.isNetworkConnected(clockInView.getActivity())) {// 如果当前无网络，展示全部
                    size = Integer.MAX_VALUE;
                }
                Long userId = UserInfoManager.getInstance().userId();
                List<ClockInListInfo> localData = ClockInListDBUtils.localClockInWorkInfo(size, groupId,null , userId, System.currentTimeMillis());


                return localData;
            }

            @Override
            public void executeSuccess(List<ClockInListInfo> clockInListInfos) {
                // Resets page so the next server load starts from the first page; lastLoadPage is
                // left unchanged.
                page = 1;

                clockInView.loadLocalData(clockInListInfos);
                clockInView.setRefreshing(false);
                clockInView.scrollTop();
            }
        });
    }
}
