/*
 * Loads the works of one plus-one entry for a list view, page by page from the server or from the
 * local store, and fills a detail header with summary counts. loadServerData sends each response
 * through a same-page check, then replaces each work with any pending local edit taken from the
 * shown items and merges in stored objects, comments and likes before passing items to the view.
 * The fields page, lastRefreshLastId and plusOneInfo are shared state across these loads, and
 * loadLocalSummaryInfo may replace plusOneInfo with the stored record. The header only updates
 * once setDetailHeaderView has been called.
 */
package com.galvafen.miao.one.mix;

import android.view.View;

import androidx.annotation.NonNull;

import com.galvafen.miao.account.AccountWrapper;
import com.galvafen.miao.circle.CircleHelper;
import com.galvafen.miao.circle.ICircleItemActions;
import com.galvafen.miao.dynamic.list.BaseDynamicItemController;
import com.galvafen.miao.dynamic.list.IDynamicItemController;
import com.galvafen.miao.one.PlusDetailHeaderView;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.RWrapper;
import com.galvafen.caltaren.utils.NetWorkUtils;
import com.galvafen.caltaren.views.utils.ViewConstants;
import com.galvafen.mini.DaoWrapper;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.business.plusone.PlusIOneWorks;
import com.galvafen.mini.api.business.plusone.PlusOneGather;
import com.galvafen.mini.api.interfaces.IPlusOneApi;
import com.galvafen.mini.dao.PlusOneSummaryInfoDao;
import com.galvafen.mini.info.circle.CircleWorkInfo;
import com.galvafen.mini.info.circle.LikedInfo;
import com.galvafen.mini.info.one.PlusOneInfo;
import com.galvafen.mini.info.one.PlusOneSummaryInfo;
import com.galvafen.mini.info.tribe.CommentInfo;
import com.galvafen.mini.info.tribe.WorkInfo;
import com.galvafen.mini.info.tribe.WorkObj;
import com.galvafen.mini.util.AsyncDBUtils;
import com.galvafen.mini.util.CommentDBUtils;
import com.galvafen.mini.util.LikeDBUtils;
import com.galvafen.mini.util.PlusOneDBUtils;
import com.galvafen.mini.util.WorkObjDBUtils;
import com.galvafen.mini.util.WorksDBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter side of ICircleNoteContact, and every result is pushed back through the
 * view passed to the constructor.
 */
public class PlusOneCircleDetailPresenter implements ICircleNoteContact.ICircleNotePresenter {

    private static final String TAG = PlusOneCircleDetailPresenter.class.getName();
    private ICircleNoteContact.ICircleNoteView circleNoteView;
    private PlusOneInfo plusOneInfo;
    /**
     * Page number sent with the next server request, starting at 1. It is reset to 1 by a refresh
     * or a local load, and advanced only when the server reports more works.
     */
    private int page = 1;
    /**
     * Id of the last work in the most recent refresh response that changed the list, and -1 before
     * any. It forms the second half of the same-page key.
     */
    private Long lastRefreshLastId = -1L;

    public PlusOneCircleDetailPresenter(ICircleNoteContact.ICircleNoteView circleNoteView, PlusOneInfo plusOneInfo) {
        this.circleNoteView = circleNoteView;
        this.plusOneInfo = plusOneInfo;
    }

    public void setPlusOneInfo(PlusOneInfo plusOneInfo) {
        this.plusOneInfo = plusOneInfo;
    }

    private PlusDetailHeaderView detailHeaderView;

    public void setDetailHeaderView(PlusDetailHeaderView detailHeaderView) {
        this.detailHeaderView = detailHeaderView;
    }

    @Override
    public int getSource() {
        // A fixed value that dynamicItemController also passes to BaseDynamicItemController.
        return 2;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void clickItem(CircleNoteItem item) {
    }

    @Override
    public View getHeaderView() {
        return detailHeaderView;
    }

    @Override
    public void loadServerData(final boolean isRefresh, boolean showRefreshProgress) {
        // Without a cached login the refresh indicator is stopped and no request is sent.
        if (!AccountWrapper.getInstance().isCacheLogin()) {
            circleNoteView.setRefreshing(false);
            return;
        }
        // Kept so a refresh that turns out to match the shown list can put page back.
        final int previousPage = page;
        if(isRefresh) {
            page = 1;
            // A refresh also reloads the header summary, through a separate request.
            loadSummaryInfo();
        }
        PlusIOneWorks.Request request = new PlusIOneWorks.Request();
        request.plusOneId = plusOneInfo.getId();
        request.page = page;
        request.rows = ViewConstants.PAGE_SIZE;

        // The loading callback shows the spinner only for a refresh that asked for progress, and
        // the error callback always clears it. The second response callback writes the received
        // list to the database.
        Api.load(circleNoteView.getActivity(), Api.api(IPlusOneApi.class).getPlusOneWorks(request.toMap()),
                (activity1, load) -> circleNoteView.setRefreshing(load && isRefresh && showRefreshProgress),
                response -> {
                    if (BaseResponse.checkContent(response)) {
                        List<WorkInfo> workInfos = response.getContent().getList();
                        long total = response.getContent().getTotal();
                        if(workInfos == null) {
                            workInfos = new ArrayList<>();
                        }
                        // Counts only shown items with a positive id, so items still waiting to
                        // publish do not count toward the total.
                        List<CircleNoteItem> localRemoteData = showedRemoteData();
                        // For example, with total 25: a refresh that returns 20 leaves more data.
                        // A later load of 5 with 20 remote items already shown gives 25 >= 25, so
                        // there is no more data.
                        boolean noMoreData;
                        if(isRefresh) {
                            noMoreData = workInfos.size() >= total;
                        } else {
                            noMoreData = workInfos.size() + localRemoteData.size() >= total;
                        }
                        // On refresh, compares the first shown remote item plus the last id of the
                        // previous refresh against the first and last ids of this response; if
                        // both match, the page is the same as what is shown, so the list is left
                        // as is and page returns to its value before the refresh.
                        if(isRefresh && workInfos.size() > 0 && localRemoteData.size() > 0) {
                            // For example, if the shown first id is 90 and lastRefreshLastId is
                            // 71, a response running from 90 to 71 builds "90-71" on both sides
                            // and returns early. Before the first differing refresh the stored
                            // half is -1.
                            final String lastRefreshKey = String.format(Locale.getDefault(), "%d-%d", localRemoteData.get(0).getId(), lastRefreshLastId);
                            final Long lastId = workInfos.get(workInfos.size() - 1).getId();
                            final String key = String.format(Locale.getDefault(), "%d-%d", workInfos.get(0).getId(), lastId);
                            if(Objects.equals(lastRefreshKey, key)) {
                                LogWrapper.e(TAG, "refresh key is same and return!!!");
                                page = previousPage;
                                circleNoteView.loadComplete();
                                return;
                            } else {
                                lastRefreshLastId = lastId;
                            }
                        }
                        // When no more data remains, page stays put, so a further load asks for
                        // the same page again.
                        if(!noMoreData) {
                            page += 1;
                        }
                        // The merge loop below runs over the list returned here, not over the raw
                        // response.
                        workInfos = WorksDBUtils.checkDeleteWorks(workInfos);
                        // Pending edits are gathered once from the shown items before the loop,
                        // not once for each work.
                        final List<WorkInfo> waitUpdateWorks = waitUpdateWorks();
                        for (int i = 0, size = workInfos.size(); i < size; i++) {
                            final WorkInfo workInfo = workInfos.get(i);
                            // The slot takes the pending locally edited version if one exists, and
                            // the merges below act on that slot object.
                            final WorkInfo newWorkInfo = WorksDBUtils.waitUpdateInfo(workInfo, waitUpdateWorks);
                            workInfos.set(i, newWorkInfo);
                            final Long workId = newWorkInfo.getId();
                            // Objects, comments and likes are looked up by work id in the local
                            // store and merged into the slot's work, so local state is layered
                            // over the server copy.
                            final List<WorkObj> workObjs = WorkObjDBUtils.loadWorkObjsWithWorkId(workId);
                            WorksDBUtils.transferWorkInfosMemory(newWorkInfo, workObjs);
                            final List<CommentInfo> commentInfos = CommentDBUtils.loadCommentWithWorkId(workId);
                            CircleHelper.mergeComments(newWorkInfo, commentInfos);
                            final List<LikedInfo> likedInfoList = LikeDBUtils.loadLikesWithWorkId(workId);
                            CircleHelper.mergeLikes(newWorkInfo, likedInfoList);
                        }
                        // noMoreData is handed to the view so it can stop asking for more pages.
                        circleNoteView.loadSuccess(isRefresh, WorkItemUpdater.convert2Items(workInfos), noMoreData);
                    } else {
                        circleNoteView.loadFail(RWrapper.getString(com.galvafen.miao.R.string.load_data_empty));
                    }
                }, response -> {
                    if (BaseResponse.checkContent(response, false)) {
                        // isRefresh is passed on so the save can tell a first page from an
                        // appended one.
                        WorksDBUtils.savPlusOneWorkInfos(plusOneInfo.getId(), response.getContent().getList(), isRefresh);
                    }
                }, (code, msg) -> {
                    circleNoteView.setRefreshing(false);
                    circleNoteView.loadFail(msg);
                });
    }

    @Override
    public void loadLocalData() {
        AsyncDBUtils.execute(new AsyncDBUtils.BaseDBAction<List<WorkInfo>>() {
            @Override
            public List<WorkInfo> execute() {
                // Offline, the page size is unbounded and every stored work for this entry loads.
                // Online, only the first page loads.
                int pageSize = ViewConstants.PAGE_SIZE;
                if (!NetWorkUtils.isNetworkConnected(circleNoteView.getActivity())) {
                    pageSize = Integer.MAX_VALUE;
                }
                return WorksDBUtils.loadPlusOneWorkInfos(plusOneInfo.getId(), pageSize);
            }

            @Override
            public void executeSuccess(List<WorkInfo> data) {
                // After a local load, the next server load without refresh requests page 1 again.
                page = 1;
                circleNoteView.loadLocalData(WorkItemUpdater.convert2Items(data));
                circleNoteView.setRefreshing(false);
                // The list scrolls to the top after each local load.
                circleNoteView.scrollTop();
            }
        });
    }

    /**
     * Shown items with a non-null positive id, in display order, are taken as server-backed.
     */
    private List<CircleNoteItem> showedRemoteData() {
        List<CircleNoteItem> showData = circleNoteView.getShowData();
        List<CircleNoteItem> remoteData = new ArrayList<>();
        for(CircleNoteItem item : showData) {
            if(item != null && item.getId() != null && item.getId() > 0) {
                remoteData.add(item);
            }
        }
        return remoteData;
    }

    /**
     * Collects shown items whose id is null or negative. It returns an empty list when nothing is
     * shown.
     */
    private List<CircleNoteItem> waitPublishWorks() {
        final List<CircleNoteItem> workInfos = new ArrayList<>();
        List<CircleNoteItem> allItems = circleNoteView.getShowData();
        if (allItems == null || allItems.isEmpty()) {
            return workInfos;
        }
        for (CircleNoteItem item : allItems) {
            if (item != null && (item.getId() == null || item.getId() < 0)) {
                workInfos.add(item);
            }
        }
        return workInfos;
    }

    /**
     * Collects the work of each shown item that is a work with operate equal to -2. If the item
     * holds no WorkInfo, its circle work info is converted to one. This list feeds
     * WorksDBUtils.waitUpdateInfo during merging.
     */
    private List<WorkInfo> waitUpdateWorks() {
        final List<WorkInfo> workInfos = new ArrayList<>();
        List<CircleNoteItem> allItems = circleNoteView.getShowData();
        if (allItems == null || allItems.isEmpty()) {
            return workInfos;
        }
        for (CircleNoteItem item : allItems) {
            if (item != null && item.isWork() && Objects.equals(-2, item.getOperate())) {
                final CircleWorkInfo circleWorkInfo = item.getCircleWorkInfo();
                WorkInfo workInfo = item.getWorkInfo();
                if (workInfo == null && circleWorkInfo != null) {
                    workInfo = WorkItemUpdater.circle2NoteWork(circleWorkInfo);
                }
                workInfos.add(workInfo);
            }
        }

        return workInfos;
    }

    @Override
    public ICircleItemActions circleItemActions() {
        // A new actions object is built on each call, tied to the current view.
        return new CircleNoteListItemOperate(circleNoteView);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadWorkDetail(@NonNull Long workId) {
    }

    @Override
    public IDynamicItemController dynamicItemController() {
        // Both detail-entry overrides are empty, so opening a dynamic or plus-one detail from this
        // list does nothing.
        return new BaseDynamicItemController(circleNoteView.getActivity(), getSource()) {
            @Override
            public void enterDynamicDetail(WorkInfo workInfo) {

            }

            @Override
            public void enterPlusOneDetail(WorkInfo workInfo) {
            }
        };
    }

    /**
     * The success and error paths both end in loadLocalSummaryInfo, which reads the local table.
     * The response content itself is only written by the save callback.
     */
    public void loadSummaryInfo() {
        PlusOneGather.Request request = new PlusOneGather.Request();
        request.cardId = plusOneInfo.getId();
        Api.load(Api.api(IPlusOneApi.class, request).summary(request),
                (PlusOneGather.Response response) -> {
                    if (BaseResponse.checkContent(response)) {
                        loadLocalSummaryInfo();
                    }
                },
                (PlusOneGather.Response response) -> {
                    if (BaseResponse.checkContent(response, false)) {
                        PlusOneDBUtils.saveSummaryInfo(response.getContent());
                    }
                },
                (code, msg) -> loadLocalSummaryInfo());
    }

    public void loadLocalSummaryInfo() {
        // Looks up at most one cached summary whose id equals this entry's id.
        final PlusOneSummaryInfo summaryInfo = DaoWrapper.getInstance().getSession().getPlusOneSummaryInfoDao().queryBuilder()
                .where(PlusOneSummaryInfoDao.Properties.Id.eq(plusOneInfo.getId()))
                .unique();
        if (summaryInfo != null) {
            if (detailHeaderView != null) {
                detailHeaderView.updateUi(plusOneInfo, summaryInfo);
            }
        } else {
            // No cached summary: build one from the locally stored works
            final PlusOneDBUtils.SummaryNum totalObjNum = PlusOneDBUtils.totalObjNum(plusOneInfo.getId());
            Integer days;
            // Prefers the stored plus-one record for days. If there is none, days falls back to
            // the number of locally stored works.
            PlusOneInfo oneInfo = PlusOneDBUtils.loadPlusOneByCardId(plusOneInfo.getId());
            if (oneInfo != null) {
                // Replaces the shared plusOneInfo, so the rest of this method and later requests
                // use the stored record.
                plusOneInfo = oneInfo;
                days = oneInfo.getDays();
            } else {
                days = (int) WorksDBUtils.plusOneWorkCount(plusOneInfo.getId());
            }

            final PlusOneSummaryInfo newSummaryInfo = new PlusOneSummaryInfo();
            newSummaryInfo.setId(plusOneInfo.getId());
            newSummaryInfo.setCreateTime(plusOneInfo.getCreateTime());
            // Without a create time, the day count is 0.
            if (plusOneInfo.getCreateTime() == null) {
                newSummaryInfo.setCreateDays(0);
            } else {
                // Counts days inclusively. For example, 36 hours after creation gives
                // toDays(129,600,000 ms) = 1, plus 1, so 2. Less than a day gives 1.
                newSummaryInfo.setCreateDays((int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - plusOneInfo.getCreateTime()) + 1);
            }
            newSummaryInfo.setDays(days);
            newSummaryInfo.setTextNum(totalObjNum.textNum);
            newSummaryInfo.setPictureNum(totalObjNum.pictureNum);
            newSummaryInfo.setVideoNum(totalObjNum.videoNum);
            newSummaryInfo.setWorksNum(totalObjNum.workNum);
            newSummaryInfo.setTitle(plusOneInfo.getTitle());
            // The built summary is only shown, not saved, so the fallback runs again until a
            // server summary is stored.
            if(detailHeaderView != null) {
                detailHeaderView.updateUi(plusOneInfo, newSummaryInfo);
            }
        }
    }
}
