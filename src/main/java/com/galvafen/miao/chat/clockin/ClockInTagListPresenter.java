/*
 * Loads and pages the works of one clock-in card for the list view. loadLocalData shows cached
 * works first. loadServerData requests pages by group and card, stores each page locally, merges
 * locally stored work objects, comments and likes into every item, and reports the result to the
 * view. The fields page and lastLoadPage together decide whether a load-more request may run. The
 * presenter also lazily creates the shared header view and the item-action handler.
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
import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.message.ClockInList;
import com.galvafen.mini.api.interfaces.IMessageApi;
import com.galvafen.mini.configs.MiaoConfig;
import com.galvafen.mini.info.message.ClockInCommentInfo;
import com.galvafen.mini.info.message.ClockInLikeListInfo;
import com.galvafen.mini.info.message.ClockInListInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.ClockInCommentDBUtils;
import com.galvafen.mini.util.ClockInLikeDBUtils;
import com.galvafen.mini.util.ClockInListDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;

import java.util.ArrayList;
import java.util.List;

public class ClockInTagListPresenter implements IClockInContact.IClockInPresenter {

    private static final String TAG = ClockInTagListPresenter.class.getName();
    private Activity activity;
    private ClockInHeadView clockInHeadView;
    private ClockInTagListItemOperate clockInListItemOperate;
    /**
     * This is the next page to request; refresh and local loads reset it to 1.
     */
    private int page = 1;
    /**
     * This is the page last requested. When it equals page, load-more requests return early.
     */
    private int lastLoadPage = 1;
    private IClockInContact.IClockInView clockInView;

    private Long cardId;//打卡卡片id
    private Long groupId;
    private Long masterId;


    public ClockInTagListPresenter(IClockInContact.IClockInView clockInView,
            Activity activity, Long cardId, Long groupId,Long masterId) {
        this.clockInView = clockInView;
        this.activity = activity;

        this.cardId = cardId;
        this.groupId = groupId;
        this.masterId = masterId;
    }

    @Override
    public void start() {

    }

    @Override
    public IClockInItemActions circleItemActions() {
        // A new handler is built on each call, and only the latest one receives setGroupStatus.
        clockInListItemOperate = new ClockInTagListItemOperate(clockInView, groupId,masterId);
        return clockInListItemOperate;
    }

    @Override
    public int getSource() {
        return MiaoConfig.CLOCK_IN_LIST_SOURCE_TAG;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public View getHeaderView() {
        // The header is created once and the same instance is returned on every call; the activity
        // casts it to ClockInHeadView.
        if(clockInHeadView == null){
            clockInHeadView = new ClockInHeadView(activity);
        }
        return clockInHeadView;
    }

    @Override
    public void loadServerData(boolean isRefresh, boolean showRefreshProgress) {
        // A refresh always proceeds from page 1. Load-more is refused when the current page was
        // already requested and never advanced.
        if (isRefresh) {
            page = 1;
        } else {
            if (lastLoadPage == page) {
                LogWrapper.e(TAG, "load more page is loaded>> " + page);
                return;
            }
        }
        ClockInList.Request request = new ClockInList.Request();
        request.page = page;
        request.rows = ViewConstants.PAGE_SIZE;

        request.groupId = groupId;
        request.cardId = cardId;

        // This is recorded before the request is sent; a failed load-more releases it again.
        lastLoadPage = page;
        Api.load(this.clockInView.getActivity(), Api.api(IMessageApi.class).groupCardWorksList(request.toMap()),
                (activity, isShow) -> clockInView.setRefreshing(isShow && isRefresh && showRefreshProgress),
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<ClockInListInfo> list = response.getContent().getList();
                        long total = response.getContent().getTotal();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // These are the items already on screen. Load-more adds their count to the
                        // new page's size when comparing with total.
                        List<ClockInListInfo> showData = showRemoteData();

                        boolean noMoreData = false;
                        if (isRefresh) {
                            // For example, with total 25, a refresh returning 20 keeps going and
                            // page becomes 2. A later load-more returning 5 gives 20 + 5 >= 25, so
                            // noMoreData is true and page stays 2.
                            if (list.size() >= total) {//如果服务器数据全返回直接不加载
                                noMoreData = true;
                            }
                        } else {
                            if (list.size() + showData.size() >= total) {//如果服务器数据全返回直接不加载
                                noMoreData = true;
                            }
                        }
                        // The page number advances only while more data remains, which is what
                        // makes the load-more guard stop further requests.
                        if (!noMoreData) {//如果服务器数据全返回直接不加载
                            lastLoadPage = page;
                            page++;
                        }
                        // The list is replaced by the result of
                        // ClockInListDBUtils.checkDeleteWorks before enrichment, so listSize
                        // counts the filtered list.
                        list = ClockInListDBUtils.checkDeleteWorks(list);

                        int listSize = list.size();

                        // Each work is merged with local work objects, comments and likes, all
                        // looked up by the work's ID.
                        for (int i = 0; i < listSize; i++) {
                            ClockInListInfo info = list.get(i);
                            Long workId = info.getId();
                            List<WorkObj> workObjInfos = WorkObjDBUtils.loadWorkObjsWithWorkId(workId);
                            ClockInHelper.transferWorkInfoMemory(info, workObjInfos);
                            List<ClockInCommentInfo> commentInfos = ClockInCommentDBUtils.loadCommentWithWorkId(workId);
                            ClockInHelper.mergeComments(info, commentInfos);
                            List<ClockInLikeListInfo> likedInfoList = ClockInLikeDBUtils.loadLikesWithWorkId(workId);
                            ClockInHelper.mergeLikes(info, likedInfoList);
                        }
                        clockInView.loadSuccess(isRefresh, list, noMoreData);


                    } else {
                        if (!isRefresh) lastLoadPage = page - 1;
                        clockInView.loadFail(RWrapper.getString(com.galvafen.miao.R.string.load_data_empty));
                    }
                }, response -> {
                    // This second callback stores the page through ClockInListDBUtils, with the
                    // group ID and the refresh flag, whenever the response carries content.
                    if (BaseResponse.checkContent(response, false)) {
                        List<ClockInListInfo> groupWorkInfos = ((BasePage.Response<ClockInListInfo>)
                                response.getContent()).getList();
                        ClockInListDBUtils.saveClockInWorkInfoList(groupWorkInfos, groupId, isRefresh);
                    }
                }, (status, message) -> {
                    // On failure the spinner is cleared explicitly and the message is passed to
                    // the view.
                    if (!isRefresh) lastLoadPage = page - 1;
                    clockInView.setRefreshing(false);
                    clockInView.loadFail(message);
                });
    }

    private List<ClockInListInfo> showRemoteData() {
        return clockInView.getShowData();
    }

    @Override
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<ClockInListInfo>>() {
            @Override
            public List<ClockInListInfo> execute() {
                int row = ViewConstants.PAGE_SIZE;
                // When offline, the row limit is lifted so every cached work for this group and
                // card is shown instead of one page.
                if (!NetWorkUtils.isNetworkConnected(clockInView.getActivity())) {
                    row = Integer.MAX_VALUE;
                }
                return ClockInListDBUtils.localClockInWorkInfo(row, groupId,cardId,null, System.currentTimeMillis());
            }

            @Override
            public void executeSuccess(List<ClockInListInfo> list) {
                // After the cached list is shown, the next server load starts from page 1, and the
                // view scrolls back to the top.
                page = 1;
                clockInView.loadLocalData(list);
                clockInView.setRefreshing(false);
                clockInView.scrollTop();
            }
        });
    }

    @Override
    public void clickItem(Object o) {

    }

    @Override
    public Long getMasterId() {
        return masterId;
    }

    @Override
    public void setGroupStatus(Integer status) {
        if(clockInListItemOperate != null && status !=null){
            clockInListItemOperate.setGroupStatus(status);
        }
    }

    @Override
    public void getGroupCardDetail() {

    }
}
