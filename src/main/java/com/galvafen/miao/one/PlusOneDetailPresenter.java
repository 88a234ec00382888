/*
 * Shows the works feed and header summary for one plus-one card. loadLocalList reads cached works
 * and resets paging. loadDynamicList fetches server pages, saves them, and merges in unsent drafts
 * and pending edits taken from the list on screen before handing the list to the view. The page
 * counter, lastRefreshLastId and plusOneInfo are shared between these calls, and
 * loadLocalSummaryInfo can replace plusOneInfo. A call with isSuccessLoadLocal true restarts
 * paging at 1 and also refreshes the header summary.
 */
package com.galvafen.miao.one;

import android.view.View;

import com.galvafen.miao.R;
import com.galvafen.miao.account.AccountWrapper;
import com.galvafen.miao.dynamic.list.BaseDynamicItemController;
import com.galvafen.miao.dynamic.list.BaseDynamicPresenter;
import com.galvafen.miao.dynamic.list.IDynamicItemController;
import com.galvafen.miao.dynamic.list.IDynamicView;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.utils.TimeUtils;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BasePage;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.plusone.PlusIOneWorks;
import com.galvafen.mini.api.business.plusone.PlusOneGather;
import com.galvafen.mini.api.interfaces.IPlusOneApi;
import com.galvafen.mini.dao.PlusOneSummaryInfoDao;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.one.PlusOneSummaryInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.PlusOneDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;
import com.galvafen.mini.util.WorksDBUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class PlusOneDetailPresenter extends BaseDynamicPresenter {
    private static final String TAG = PlusOneDetailPresenter.class.getName();

    private PlusOneInfo plusOneInfo;
    /**
     * A 1-based page number for the next request. It is reset to 1 by loadLocalList or by a
     * refresh, and it only advances when a response shows more rows remain.
     */
    private int page = 1;
    private PlusDetailHeaderView detailHeaderView;

    /**
     * The id of the last item of the previous refresh response, or -1 before one has arrived.
     * Paired with the first shown remote id, it lets a repeated refresh with identical bounds be
     * detected.
     */
    private Long lastRefreshLastId = -1L;

    public PlusOneDetailPresenter(IDynamicView dynamicView, PlusOneInfo plusOneInfo) {
        super(dynamicView);
        this.plusOneInfo = plusOneInfo;
    }

    public void setPlusOneInfo(PlusOneInfo plusOneInfo) {
        this.plusOneInfo = plusOneInfo;
    }

    public void setDetailHeaderView(PlusDetailHeaderView detailHeaderView) {
        this.detailHeaderView = detailHeaderView;
    }

    @Override
    public int getSource() {
        // This value is also passed to the item controller built in dynamicItemController.
        return 2;
    }

    @Override
    public View getHeaderView() {
        return detailHeaderView;
    }

    @Override
    public void loadDynamicList(boolean isSuccessLoadLocal, boolean showRefreshProgress) {

        // Without a cached login, the spinner is stopped and no request is made.
        if (!AccountWrapper.getInstance().isCacheLogin()) {
            dynamicView.setRefreshing(false);
            return;
        }

        // A refresh from the top restarts paging and reloads the header summary as well.
        if (isSuccessLoadLocal) {
            page = 1;
            loadSummaryInfo();
        }

        PlusIOneWorks.Request request = new PlusIOneWorks.Request();
        request.plusOneId = plusOneInfo.getId();
        request.page = page;
        request.rows = ViewConstants.PAGE_SIZE;
        IPlusOneApi plusOneApi = Api.api(IPlusOneApi.class);
        // The spinner is shown only for refreshes that asked for progress; load-more requests
        // never show it.
        Api.load(dynamicView.getActivity(), plusOneApi.getPlusOneWorks(request.toMap()), (activity, isShow) -> dynamicView.setRefreshing(isShow && isSuccessLoadLocal && showRefreshProgress), response -> {
            if (BaseResponse.checkContent(response)) {
                List<WorkInfo> workInfos = response.getContent().getList();
                long total = response.getContent().getTotal();
                if (workInfos == null) {
                    workInfos = new ArrayList<>();
                }
                List<WorkInfo> localRemoteData = showedRemoteData();
                boolean noMoreData;
                // A refresh compares only its own rows with the total, while load-more adds rows
                // already shown. For example, with a total of 25, page 2 returning 5 rows and 20
                // already shown gives 25 >= 25, so there is no more data.
                if (isSuccessLoadLocal) {
                    noMoreData = workInfos.size() >= total;
                } else {
                    noMoreData = workInfos.size() + localRemoteData.size() >= total;
                }
                // This guards against a repeated refresh. For example, if the shown list starts at
                // id 90, the last refresh ended at 71, and the new response runs from 90 to 71,
                // both keys are "90-71". The view just completes, and the list, page and
                // onLoadFinish are left untouched.
                if (isSuccessLoadLocal && workInfos.size() > 0 && localRemoteData.size() > 0) {
                    String lastRefreshKey = String.format(Locale.getDefault(), "%d-%d", localRemoteData.get(0).getId(), lastRefreshLastId);
                    Long lastId = workInfos.get(workInfos.size() - 1).getId();
                    String key = String.format(Locale.getDefault(), "%d-%d", workInfos.get(0).getId(), lastId);
                    if (Objects.equals(lastRefreshKey, key)) {
                        LogWrapper.e(TAG, "refresh key is same and return!!!");
                        dynamicView.loadComplete();
                        return;
                    }
                    lastRefreshLastId = lastId;
                }
                if (!noMoreData) {
                    page++;
                }

                // Drafts on screen would be lost when a refresh replaces the list, so they are
                // merged in and everything is sorted newest first by createTime.
                if (isSuccessLoadLocal) {
                    List<WorkInfo> waitWorks = waitPublishWorks();
                    if (!waitWorks.isEmpty()) {
                        workInfos.addAll(0, waitWorks);
                        Collections.sort(workInfos, (o1, o2) -> TimeUtils.compareDesc(o1.getCreateTime(), o2.getCreateTime()));
                    }
                }

                // The list is replaced by whatever checkDeleteWorks returns, before the per-item
                // pass below.
                workInfos = WorksDBUtils.checkDeleteWorks(workInfos);

                List<WorkInfo> waitUpdateWorks = waitUpdateWorks();
                int size = workInfos.size();
                for (int i = 0; i < size; i++) {

                    WorkInfo workInfo = workInfos.get(i);
                    // Each item is replaced by waitUpdateInfo's choice, given the pending-update
                    // items on screen.
                    WorkInfo info = WorksDBUtils.waitUpdateInfo(workInfo, waitUpdateWorks);
                    workInfos.set(i, info);

                    // Stored objects are loaded by the item's id and attached with
                    // transferWorkInfosMemory.
                    List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(workInfo.getId());
                    WorksDBUtils.transferWorkInfosMemory(workInfo, workObjs);
                }
                dynamicView.loadSuccess(isSuccessLoadLocal, workInfos, noMoreData);
                onLoadFinish(isSuccessLoadLocal, showRefreshProgress);

            } else {
                // A response that fails the content check is reported to the view as empty data.
                dynamicView.loadFail(RWrapper.getString(R.string.load_data_empty));
            }
        }, response1 -> {
            // This callback persists the page for this card and passes the refresh flag along to
            // savPlusOneWorkInfos.
            BasePage.Response pageResponse = (BasePage.Response) response1;
            if (BaseResponse.checkContent(pageResponse, false)) {
                WorksDBUtils.savPlusOneWorkInfos(plusOneInfo.getId(), ((BasePage.Response) pageResponse.getContent()).getList(), isSuccessLoadLocal);
            }
        }, (status, message) -> {
            // On a request failure, the spinner stops and the server message is shown.
            dynamicView.setRefreshing(false);
            dynamicView.loadFail(message);
        });

    }

    /**
     * Only shown items with a positive id count as server data. Drafts with a null or negative id,
     * and id 0, are excluded, which keeps the load-more arithmetic based on server rows alone.
     */
    private List<WorkInfo> showedRemoteData() {
        List<WorkInfo> showData = dynamicView.getShowData();
        List<WorkInfo> remoteData = new ArrayList<>();
        for (WorkInfo info : showData) {
            if (info != null && info.getId() != null && info.getId() > 0) {
                remoteData.add(info);
            }
        }
        return remoteData;
    }

    /**
     * 获取到等待发布的work
     */
    private List<WorkInfo> waitPublishWorks() {
        List<WorkInfo> workInfos = new ArrayList<>();
        List<WorkInfo> allItems = dynamicView.getShowData();
        if (allItems != null && !allItems.isEmpty()) {
            for (WorkInfo workInfo : allItems) {
                // A null or negative id is what marks an item as awaiting publish. Id 0 matches
                // neither this filter nor showedRemoteData.
                if (workInfo != null && (workInfo.getId() == null || workInfo.getId() < 0)) {
                    workInfos.add(workInfo);
                }
            }
        }
        return workInfos;
    }

    private List<WorkInfo> waitUpdateWorks() {
        List<WorkInfo> workInfos = new ArrayList<>();
        List<WorkInfo> allItems = dynamicView.getShowData();
        if (allItems != null && !allItems.isEmpty()) {
            for (WorkInfo workInfo : allItems) {
                // Items with operate equal to -2 count as pending updates. Objects.equals means a
                // null operate simply does not match.
                if (workInfo != null && Objects.equals(-2, workInfo.getOperate())) {
                    workInfos.add(workInfo);
                }
            }
        }
        return workInfos;
    }


    @Override
    public void loadLocalList() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<WorkInfo>>() {
            @Override
            public List<WorkInfo> execute() {
                int pageSize = ViewConstants.PAGE_SIZE;
                // When offline, every cached work is loaded at once, because no remote paging can
                // follow.
                if (!NetWorkUtils.isNetworkConnected(dynamicView.getActivity())) {
                    pageSize = Integer.MAX_VALUE;
                }
                return WorksDBUtils.loadPlusOneWorkInfos(plusOneInfo.getId(), pageSize);
            }

            @Override
            public void executeSuccess(List<WorkInfo> workInfos) {
                // After local data is shown, paging restarts and the list jumps to the top.
                page = 1;
                dynamicView.loadLocalData(workInfos);
                dynamicView.setRefreshing(false);
                dynamicView.scrollTop();
            }
        });
    }


    @Override
    public IDynamicItemController dynamicItemController() {
        // Both navigation hooks are no-ops, so those taps lead nowhere from this screen.
        return new BaseDynamicItemController(dynamicView.getActivity(), getSource()) {
            @Override
            public void enterDynamicDetail(WorkInfo workInfo) {

            }

            @Override
            public void enterPlusOneDetail(WorkInfo workInfo) {

            }
        };
    }

    /**
     * The server summary is saved by the second callback, and then the header is redrawn from the
     * local database. On failure, the header falls back to local data as well.
     */
    public void loadSummaryInfo() {
        // update summary
        PlusOneGather.Request gatherRequest = new PlusOneGather.Request();
        gatherRequest.cardId = plusOneInfo.getId();

        Api.load(Api.api(IPlusOneApi.class, gatherRequest).summary(gatherRequest), response -> {
            if (BaseResponse.checkContent(response)) {
                loadLocalSummaryInfo();
            }
        }, response -> {
            if (BaseResponse.checkContent(response, false)) {
                PlusOneDBUtils.saveSummaryInfo(response.getContent());
            }
        }, (status, message) -> loadLocalSummaryInfo());
    }

    public void loadLocalSummaryInfo() {
        // The summary cached for this card id is used when present.
        PlusOneSummaryInfo summaryInfo = DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao().queryBuilder().where(PlusOneSummaryInfoDao.Properties.Id.eq(plusOneInfo.getId())).unique();
        if (null != summaryInfo) {
            if (null != detailHeaderView) {
                detailHeaderView.updateUi(plusOneInfo, summaryInfo);
            }
        } else {
            // With no cached summary, one is built from local counts instead.
            PlusOneDBUtils.SummaryNum totalObjNum = PlusOneDBUtils.totalObjNum(plusOneInfo.getId());
            // This local variable shadows the field. If the card is found in the database it
            // replaces the field and supplies days; otherwise days is the number of locally stored
            // works for the card.
            PlusOneInfo plusOneInfo = PlusOneDBUtils.loadPlusOneByCardId(this.plusOneInfo.getId());
            Integer days;
            if (null != plusOneInfo) {
                this.plusOneInfo = plusOneInfo;
                days = plusOneInfo.getDays();
            } else {
                days = (int) WorksDBUtils.plusOneWorkCount(this.plusOneInfo.getId());
            }

            PlusOneSummaryInfo newSummaryInfo = new PlusOneSummaryInfo();
            newSummaryInfo.setId(this.plusOneInfo.getId());
            newSummaryInfo.setCreateTime(this.plusOneInfo.getCreateTime());
            if (this.plusOneInfo.getCreateTime() == null) {
                newSummaryInfo.setCreateDays(0);
            } else {
                // Elapsed whole days plus one, so a card created today shows 1. For example, one
                // created 36 hours ago gives toDays 1, then 2. A null createTime gives 0.
                newSummaryInfo.setCreateDays((int) (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - this.plusOneInfo.getCreateTime())) + 1);
            }
            newSummaryInfo.setDays(days);
            newSummaryInfo.setTextNum(totalObjNum.textNum);
            newSummaryInfo.setPictureNum(totalObjNum.pictureNum);
            newSummaryInfo.setVideoNum(totalObjNum.videoNum);
            newSummaryInfo.setWorksNum(totalObjNum.workNum);
            newSummaryInfo.setTitle(this.plusOneInfo.getTitle());

            // If no header view has been set, the built summary is discarded.
            if (null != detailHeaderView) {
                detailHeaderView.updateUi(this.plusOneInfo, newSummaryInfo);
            }
        }
    }
}
